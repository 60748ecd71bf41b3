package com.fentanix.api.engine;

import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.Control;
import javax.naming.ldap.InitialLdapContext;

/**
 * This is an internal class used for setting and getting the directory context
 * used to communicate with an external directory service.
 * 
 */
public class DirectoryContext
{
    /**
     * The LDAP context for a specific directory service provider
     */
    private InitialLdapContext mContext;

    /**
     * The URL
     */
    private String mUrl;

    /**
     * The host
     */
    private String mHost;

    /**
     * The port
     */
    private String mPort;

    /**
     * The SSL flag
     */
    private boolean mIsSSLenabled;

    /**
     * The username
     */
    private String mPrincipal;

    /**
     * The password
     */
    private String mCredential;

    /**
     * Instantiates an Ldap context used for communicating with the specified
     * LDAP directory service provider.
     * 
     * @param env
     *            is the environment in which the LDAP context for the
     *            corresponding service provider is instantiated.
     * @param host
     *            is an IP address, host name, or the Fully Qualified Domain Name
     *            (FQDN) of a host running a directory server.
     * @param port
     *            is the port on which the directory server response to queries.
     * @param principal
     *            is the user login name.
     * @param credential
     *            is the user password.
     * @param isSSLenalbed
     *            is the value that indicates whether to use SSL for LDAP
     *            connection.
     * @throws NamingException
     */
    public DirectoryContext(Hashtable env, String host, String port,
            String principal, String credential, boolean isSSLenalbed)
            throws NamingException
    {
        mHost = host;
        mPort = port;
        mPrincipal = principal;
        mCredential = credential;
        mIsSSLenabled = isSSLenalbed;
        // The fields are assigned before the context is built. If InitialLdapContext throws
        // NamingException, no instance is returned at all, so those values are never seen.
        mContext = new InitialLdapContext(env, null);
    }

    /**
     * Gets the LDAP context for the specified directory service provider.
     * 
     * @return InitialLdapContext
     */
    public InitialLdapContext getInitialLdapContext()
    {
        // This returns null after close() has run.
        return mContext;
    }

    /**
     * Sets the LDAP context for the specified directory service provider.
     * 
     * @param context
     */
    public void setInitialLdapContext(InitialLdapContext context)
    {
        // Replacing the context does not close the previous one. The caller owns the old context
        // and must close it if needed.
        mContext = context;
    }

    /**
     * Gets the environment in which the LDAP context for the specified
     * directory service provider is instantiated.
     * 
     * @return Hashtable
     * @throws NamingException
     */
    public Hashtable getEnvironment() throws NamingException
    {
        // This throws NullPointerException after close(), because the context has been set to
        // null.
        return mContext.getEnvironment();
    }

    /**
     * Gets the URL used to communicate with an external directory service.
     * 
     * @return String
     */
    public String getUrl()
    {
        // Nothing in this class assigns mUrl, so this returns whatever the field holds by default.
        return mUrl;
    }

    /**
     * Gets the host used to communicate with an external directory service.
     * 
     * @return String
     */
    public String getHost()
    {
        return mHost;
    }

    /**
     * Gets the port used to communicate with an external directory service.
     * 
     * @return String
     */
    public String getPort()
    {
        return mPort;
    }

    /**
     * Gets the user's login name used to communicate with an external directory
     * service.
     * 
     * @return String
     */
    public String getPrincipal()
    {
        return mPrincipal;
    }

    /**
     * Gets the user's password used to communicate with an external directory
     * service.
     * 
     * @return String
     */
    public String getCredential()
    {
        return mCredential;
    }

    /**
     * Indicates whether the Secure Socket Layer (SSL) is enabled to communicate
     * with an external directory service.
     * 
     * @return boolean
     */
    public boolean isSSLenabled()
    {
       return mIsSSLenabled;
   }

    /**
     * Updates the request controls of the corresponding LDAP context.
     * 
     * @param requestCtrls
     * @throws NamingException
     */
    public void setRequestControls(Control[] requestCtrls)
            throws NamingException
    {
        // The controls apply to every later operation on this same context until they are
        // replaced.
        mContext.setRequestControls(requestCtrls);
    }

    /**
     * Searches for all objects within a scope of this context that match the
     * corresponding filter and search controls.
     * 
     * @param baseDN
     * @param filter
     * @param controls
     * @param useCompositeName
     * @return NamingEnumeration
     * @throws NamingException
     */
    public NamingEnumeration search(String baseDN, String filter,
            SearchControls controls, boolean useCompositeName)
            throws NamingException
    {
        if (useCompositeName)
        {
            // Since base DN is a JNDI URL encoded DN, we must treat it as
            // CompositeName
            CompositeName name = new CompositeName();
            // The DN is added as a single component. Any '/' characters inside it are therefore
            // not treated as name separators by JNDI.
            name.add(baseDN);
            return mContext.search(name, filter, controls);
        }
        // Here the string is parsed by the context's own name parser, which is right for a plain
        // DN.
        return mContext.search(baseDN, filter, controls);
    }

    /**
     * Returns all the attributes in the corresponding directory entry.
     * 
     * @param principalDN
     * @param searchAttributes
     * @param useCompositeName
     * @return Attributes
     * @throws NamingException
     */
    public Attributes getAttributes(String principalDN, String[] searchAttributes, boolean useCompositeName)
    throws NamingException
    {
        Attributes attributes;
        if (useCompositeName)
        {
            // Since principalDN is a JNDI URL encoded DN, we must treat it as
            // CompositeName
            CompositeName name = new CompositeName();
            // The DN is wrapped as one component, as in search(), so that a URL-encoded DN is not
            // split at '/'.
            name.add(principalDN);
            attributes = mContext.getAttributes(name, searchAttributes);
        }
        else
        {
            attributes = mContext.getAttributes(principalDN, searchAttributes);
        }
        return attributes;
    }

    /**
     * Closes the LDAP context for the specified directory service provider and
     * releases all the associated system resources.
     * 
     * @throws NamingException
     */
    public void close() throws NamingException
    {
        // This guard makes close() safe to call more than once. Later calls do nothing.
        if (mContext != null)
        {
            mContext.close();
            // The field is cleared so that a repeated close() skips the call. Any other method
            // used afterwards fails with NullPointerException.
            mContext = null;
        }
    }
}
