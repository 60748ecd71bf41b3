package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.constants.ConnectionType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.ConfigurationParameters;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.ConfigValueLookup;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * A client connection identified by its URI string, with configuration parameters that must keep
 * the rules in validateParameters.
 */
public class ConnectionImpl implements Connection 
{
	/**
	 * Holds the URI information.
	 */
    private String uri;

    /**
     * Holds the URI information after parsing.
     */
	private transient URI asURI;
    /**
     * Never null after construction or deserialization, since init creates an empty set when none
     * is given.
     */
    private ConfigurationParameters parameters;

    /**
     * constructs a ConnectionImpl object.
     */
    public ConnectionImpl()
    {
        super();
        init();
    }

    /**
     * constructs a ConnectionImpl object
     * @param URI - a String URI representing the host
     */
    public ConnectionImpl(String URI)
    {
        super();
        this.uri = URI;
        init();
    }

    /**
     * constructs a ConnectionImpl object
     * @param URI - a String URI representing the host
     * @param parameters - configuration information for this connection
     *
     */
    public ConnectionImpl(String URI, ConfigurationParameters parameters)
    {
        super();
        if (parameters != null)
        {
            // The caller's parameters are copied so later changes to their object cannot get round
            // validation.
            parameters = new ConfigurationParameters(parameters);
        }
        this.uri = URI;
        this.parameters = parameters;
        init();
    }

    /**
     * set the value of the URI for this object.
     * @param URI - a String used for URI
     */
    public void setURI(String URI)
    {
        uri = URI;
        // asURI must be cleared first, otherwise init would keep the old parsed URI and leave the
        // two forms out of step.
        asURI = null;
        init();
    }

    /**
     * parse the URI and set up any default configuration
     */
	private void init()
	{
        // If the uri value has been set, parse it and build an asURI value if necessary.
        // If the asURI value has been set, construct a uri value if necessary
        try 
        {
            // Parses only when the string form is present and the parsed form is missing; a syntax
            // error becomes an EngineRuntimeException naming "overRideURI".
            if (uri != null && asURI == null)
            {
                asURI = new URI(uri);
            }
            else if (asURI != null && uri == null)
            {
                uri = asURI.toString();
            }
        }
        catch (URISyntaxException urise)
        {
        	throw new EngineRuntimeException(urise,
                                             ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,
                                             new Object[]{"overRideURI"}); //$NON-NLS-1$
        }
        
        // Initialize the parameters object if necessary
        if (parameters == null)
        {
            // An empty parameter set is created here so getParameter and setParameter never see
            // null.
            parameters = new ConfigurationParameters();
        }
        else
        {
            // enforce some rules on the parameters that depend on the ConnectionType
            validateParameters(parameters);
        }
	}

    /**
     * get the configuration parameter associated with this Connection object
     * @param confParam - {@link com.fentanix.api.constants.ConfigurationParameter ConfigurationParameter}
     * @return Object - the configuration object from the parameter
     */
    public synchronized Object getParameter(ConfigurationParameter confParam)
    {
        return parameters.getParameter(confParam);
    }

    /**
     * set the object associated with this ConfigurationParameter
     * @param confParam - {@link com.fentanix.api.constants.ConfigurationParameter ConfigurationParameter}
     * @param value - the object associated with the configuration parameter
     * @return Object the old value of the object
     */
    public synchronized Object setParameter(ConfigurationParameter confParam,
                                            Object value)
    {
        // The old value is kept so that a failed validation restores it, and it is also the return
        // value.
        Object previousValue = parameters.getParameter(confParam);
        // Set the new value and validate them. If any are invalid, revert back to the old value.
        boolean success = false;
        try
        {
            parameters.setParameter(confParam, value);
            validateParameters(parameters);
            success = true;
        }
        finally
        {
            // Runs on any exception from set or validate, so the parameters never stay invalid;
            // the exception still propagates.
            if (! success)
            {
                parameters.setParameter(confParam, previousValue);
            }
        }

        return previousValue;
    }

    /**
     * set the ConfigurationParameters for this ConnectionImpl object
     * @param parameters - the ConfigurationParameters object containing all of the configuration information
     */
    public synchronized void setParameters(ConfigurationParameters parameters)
    {
        if (parameters == null)
        {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_ARGUMENT,
                                             "parameters"); //$NON-NLS-1$
        }
        // Copy the new parameters into a temporary parameters object, and if they pass validation,
        // then make it the real one, so a failed validation leaves the current parameters untouched.
        ConfigurationParameters tempParameters = new ConfigurationParameters(this.parameters);
        tempParameters.setParameters(parameters);

        // Throws an EngineRuntimeException if there are any errors
        validateParameters(tempParameters);
        this.parameters = tempParameters;    
    }

    /**
     * get the ConfigurationParameter object associated with this ConnectionImpl object
     * @return ConfigurationParameters - the configuration parameters for this ConnectionImpl object
     */
    public synchronized ConfigurationParameters getParameters()
    {
        if (parameters == null)
        {
            return null;
        }
        else
        {
            // Returns a copy, so callers cannot change the settings without validation.
            return new ConfigurationParameters(parameters);
        }
    }

    /**
     * enforce some rules on the parameters that depend on the connection type
     * @param parms - ConfigurationParameters to be validated
     */
    private void validateParameters(ConfigurationParameters parms)
    {
        // The rule depends on the URI prefix; for a null or short URI the type is null and nothing
        // is checked.
        ConnectionType connType = this.getConnectionType();

        boolean isSOAP = connType == ConnectionType.SOAP;

        // May not have CONNECTION_PARTICIPATES_IN_TRANSACTION=true for SOAP connections
        if (isSOAP)
        {   // SOAP connection
            // Only an explicit true fails; an absent value counts as false.
            boolean participatesInTransaction = ConfigValueLookup.getBoolean(parms,
                                                                             ConfigurationParameter.CONNECTION_PARTICIPATES_IN_TRANSACTION,
                                                                             false);
            if (participatesInTransaction)
            {
                throw new EngineRuntimeException(ExceptionCode.API_INVALID_CONNECTION_PARAMETER,
                                                 new Object[] { ConfigurationParameter.CONNECTION_PARTICIPATES_IN_TRANSACTION.toString() },
                                                 ExceptionContext.API_CONNECTION_PARAMETER_NOT_SUPPORTED_FOR_URI,
                                                 new Object[] { uri });

            }

        }
    }

    /**
     * Get the path portion of the URI for this connection object.
     * @return String - the path, or everything from the first slash on when the URI has no path
     */
    public String getPath()
    {
        // This throws NullPointerException when no URI has been set, because asURI is then null.
        String path = asURI.getPath();
        if (path == null)
        {
            // Opaque URI: take the text from the first slash on
        	String scheme = asURI.getScheme();
            if (scheme != null)
            {
                String thePath = asURI.toString();
                // For an opaque URI with no slash, indexOf gives -1 and substring throws
                // StringIndexOutOfBoundsException.
                int endIndex = thePath.indexOf("/"); //$NON-NLS-1$
                
                path = thePath.substring(endIndex);
            }
        }
        return path;
    }

    /**
     * Get the <code>Provider URL</code> portion of the URI for this connection object.
     * This is the URI without the path portion.
     *
     * @return String - a String representation of the <code>Provider URL</code>
     * @see java.net.URI#getPath()
     */
    public String getProviderURL()
    {
        String providerURL = null;
        if (asURI != null)
        {
            String scheme = asURI.getScheme();
            String authority = asURI.getAuthority();
            if (scheme != null)
            {
                // Without an authority, the provider is the text before the first slash; with no
                // slash, substring(0, -1) throws.
                if (authority == null)
                {
                    String thePath = asURI.toString();
                    int endIndex = thePath.indexOf("/"); //$NON-NLS-1$
                    providerURL = thePath.substring(0, endIndex);
                }
                else
                {
                    providerURL = scheme + "://" + authority; //$NON-NLS-1$
                }
            }
        }

        return providerURL;
    }

    /**
     * get the String URI value for this object
     * @return String - the URI used by this object
     */
    public String getURI()
    {
        return uri;
    }

    public URI getAsURI()
    {
        return asURI;
    }

    /**
     * Get whether this connection participates in a transaction; never true for SOAP connections.
     * @return boolean - the configured value, false by default
     */
    public synchronized boolean participatesInTransaction()
    {
        // SOAP always gives false, matching validateParameters, whatever is stored.
        if (getConnectionType() == ConnectionType.SOAP)
        {
            return false;
        }
        return ConfigValueLookup.getBooleanDefault(parameters,
                                                   ConfigurationParameter.CONNECTION_PARTICIPATES_IN_TRANSACTION,
                                                   false);
    }

    /**
     * Get the connection type from the URI: SOAP for URIs starting with "http", EJB otherwise.
     * @return ConnectionType - the type, or null if the URI is missing or shorter than 4 characters
     */
    public ConnectionType getConnectionType()
    {
        // The test is case-insensitive, so "HTTPS" also counts as SOAP; any other scheme of four
        // or more characters is EJB.
        if (uri != null && uri.length() >= 4)
        {
            if (uri.substring(0, 4).equalsIgnoreCase("http")) //$NON-NLS-1$
            {
                return ConnectionType.SOAP;
            }
            return ConnectionType.EJB;
        }
        return null;
    }

    /**
     * check the equality of this object to another object.
     * @param object - object to compare this object with
     * @return boolean - true if connections are equal
     */
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (!(object instanceof ConnectionImpl)) 
        {
            return false;
        }
        ConnectionImpl connectionObject = (ConnectionImpl) object;
        // URIs are compared ignoring case and parameters are ignored; two null URIs are equal.
        return (
                (this.uri == connectionObject.uri) ||
                ((this.uri != null) && (this.uri.equalsIgnoreCase(connectionObject.uri)))
               );
    }

    /**
     * get the hash code for this object
     * @return int - the hashcode for this object
     */
    public int hashCode() {
        int result = 17;
        // Lower-casing keeps this consistent with the case-insensitive equals.
        result = 37 * result + ((uri != null) ? uri.toLowerCase().hashCode() : 0);
        return result;
    }
    
    /**
     * get a string reoresentation for this object
     * @return String - a representation of this object
     */
    public synchronized String toString() 
    {
    	
    	// When a real connection is set, this object only shows it, prefixed with "@".
    	if (realConnection!=null)
    	{
    		return "@" + realConnection.toString();
    	}

        StringBuffer sb = new StringBuffer(128);
        sb.append(" Class=").append(this.getClass().getName()); //$NON-NLS-1$
        sb.append(" URI=").append(uri); //$NON-NLS-1$
        sb.append(" Parameters=").append(parameters);       //$NON-NLS-1$

        return sb.toString();
    }

    /**
     * Not serialized, because writeObject writes only uri and parameters.
     */
    private Connection realConnection = null;
    
    public void setRealConnection(Connection realConnection)
    {
    	this.realConnection = realConnection;
    }
    
    public Connection getRealConnection()
    {
    	return realConnection;
    }


    /**
     * This flag is only stored here; the stored exception itself is per thread and kept
     * separately.
     */
    private static boolean saveLastERE = false;

    public static synchronized void setSaveLastERE(boolean saveEre)
    {
        saveLastERE = saveEre;
    }

    public static boolean isSaveLastERE()
    {
        return saveLastERE;
    }

    /**
     * Each thread keeps its own last exception, so threads never see each other's.
     */
    private static ThreadLocal<EngineRuntimeException> lastERE = 
    	new ThreadLocal<EngineRuntimeException>();

    static public void setLastERE(EngineRuntimeException theERE)
    {
        lastERE.set(theERE);
    }

    static public EngineRuntimeException getLastERE()
    {
        // The read clears the value, so a second call returns null.
        EngineRuntimeException ere = lastERE.get();

        // Reset the stored exception after reading it.
        setLastERE(null);

        return ere;
    }

    /**
     * The List of Serializable Fields in this object.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * Custom writeObject and readObject fix the stream layout as an int version, then uri, then
     * parameters.
     */
    private static final long serialVersionUID = -689050182764384929L;
    private static final int  CURRENT_SERIAL_VERSION = 5;

    /**
     * write this object to an object output stream
     * @param s - a java.io.ObjectOutputStream to write to
     * @throws IOException
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException
    {
        // readObject depends on this order, so the write and read sides must change together.
        s.writeInt(CURRENT_SERIAL_VERSION);
        s.writeObject(uri);
        s.writeObject(parameters);
    }

    /**
     * read an object from an object input stream
     * @param s - a java.io.ObjectInputStream to read from
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream s)
    throws IOException, ClassNotFoundException
    {
        // The stream version is read but not checked
        s.readInt();
        // Reads in the same order as writeObject, then init rebuilds asURI and re-validates the
        // parameters.
        uri = (String)s.readObject();
        parameters = (ConfigurationParameters) s.readObject();

        init();
    }
}
