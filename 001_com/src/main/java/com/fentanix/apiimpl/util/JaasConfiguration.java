/*
 * Builds a JAAS login configuration that sits on top of whatever configuration the JVM already
 * had, with a fallback set of entries read from a context file on the class path. The static
 * setConfiguration reads the current Configuration, and unless it is already this wrapper or the
 * WebSphere one, installs a new JaasConfiguration around it. The constructor parses the context
 * file through parseJAASConfig, readAppEntry and expand, which share the tokenizer field st.
 * Lookups in getAppConfigurationEntry ask the original configuration first, then its "other"
 * entry, and only then the parsed defaults.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.apiimpl.exception.Exceptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * Implements the JAAS Configuration interface and allows this client to install a default
 * JAAS context file and use that as the login configuration.  The default configuration will only
 * be used if the original Configuration (before installing this one) does not have a matching entry.
 *
 */
public class JaasConfiguration extends Configuration
{
    private static final BaseLogger logger = BaseLogger.getBaseLogger(JaasConfiguration.class, SubSystem.Security);

    /* The original Configuration to use as default. */
    private Configuration origConfig = null;

    /* Configuration entries read from the default JAAS context file */
    private HashMap defaultEntries = null;

    /* Used by the parser. */
    private StreamTokenizer st = null;

    /* Class name of subclass used by WebSphere */
    private static final String WEBSPHERE_CONFIGURATION = "com.ibm.ws.security.auth.login.Configuration"; // $NON-NLS-1$

    /* Constructor can't be called.  Create one using the static method. */
    private JaasConfiguration(Configuration config)
    {
        // May be null when setConfiguration could not read the existing configuration;
        // getAppConfigurationEntry and refresh then skip the original and use only the defaults.
        origConfig = config;
        try
        {
        	String file = J2EEUtil.getInstance().getJaasContextFile();
            // The file name is resolved as a class path resource, so a missing file gives a null
            // URL and an empty default map rather than an error.
            URL url = JaasConfiguration.class.getClassLoader().getResource(file);
            
            if (url != null)
            {
                defaultEntries = parseJAASConfig(url);
            }

		    if (logger.isSummaryTraceEnabled())
		    {
		        logger.traceSummary("Default JAAS Configuration: " + getDefaultTraceEntries()); // $NON-NLS-1$
		    }
        }
        catch (SecurityException se)
        {
            // Parse and expansion errors are already SecurityExceptions carrying a line number, so
            // they pass through unwrapped.
            throw se;
        }
        catch (Throwable t)
        {
            // We need to wrap all exceptions into something we can throw.
            throw (SecurityException)new SecurityException(ExceptionCode.SECURITY_DEFAULT_CONFIG_EXCEPTION.toString(new Object[]{lineno(), t.getLocalizedMessage()})).initCause(t);   // $NON-NLS-1$
        }

        // After construction defaultEntries is never null, so later code can use it without a null
        // check.
        if (defaultEntries == null)
        {
            defaultEntries = new HashMap();
        }
    }

    private String getDefaultTraceEntries()
    {
        StringBuffer retVal = new StringBuffer();
        
        // Produces one block per context in "name { module flag; }" form for the summary trace, or
        // "None" when nothing was parsed.
        if ((defaultEntries != null) && (defaultEntries.isEmpty() == false))
        {
            Iterator iter = defaultEntries.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry ent = (Map.Entry)iter.next();
                AppConfigurationEntry[] ce = (AppConfigurationEntry[])ent.getValue();
                retVal.append("\n");    // $NON-NLS-1$
                retVal.append((String)ent.getKey());
                retVal.append(" {\n");  // $NON-NLS-1$
                retVal.append(getLogString(ce));
                retVal.append("}\n ");  // $NON-NLS-1$
            }
            return retVal.toString();
        }
        return ("None"); // $NON-NLS-1$
    }

    private String getLogString(AppConfigurationEntry[] ce)
    {
        StringBuffer retVal = new StringBuffer();

        if ((ce != null) && (ce.length > 0))
        {
            for (int lp = 0; lp < ce.length; lp++)
            {
                retVal.append("    ");   // $NON-NLS-1$
                retVal.append(ce[lp].getLoginModuleName());
                retVal.append(" ");     // $NON-NLS-1$
                retVal.append(getLMControlFlag(ce[lp].getControlFlag()));
                retVal.append(";\n");   // $NON-NLS-1$
            }
        }
        return retVal.toString();
    }

    private String getLMControlFlag(AppConfigurationEntry.LoginModuleControlFlag lmcf)
    {
        // The flags are compared by identity against the four JAAS constants; any other value
        // yields an empty string in the trace output.
        if (lmcf == AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL)
        {
            return "optional"; // $NON-NLS-1$
        }
        else if (lmcf == AppConfigurationEntry.LoginModuleControlFlag.REQUIRED)
        {
            return "required"; // $NON-NLS-1$
        }
        else if (lmcf == AppConfigurationEntry.LoginModuleControlFlag.REQUISITE)
        {
            return "requisite";  // $NON-NLS-1$
        }
        else if (lmcf == AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT)
        {
            return "sufficient"; // $NON-NLS-1$
        }
        return (""); //$NON-NLS-1$
    }

    /**
     * One-shot guard shared by all callers; once set, later calls return at once, even if
     * installing the wrapper failed.
     */
    private static boolean isInitialized = false;
    
    public static synchronized void setConfiguration()
    {
        if (isInitialized)
        {
            return;
        }
        
        // Get original config (if any)
        Configuration config = null;
        try
        {
            PrivilegedAction paGet = new PrivilegedAction() 
            {
	                public Object run() 
	                {return Configuration.getConfiguration();}
            };

            config = (Configuration)AccessController.doPrivileged(paGet);
            
            // Matching by class name as well as instanceof also catches a same-named class that
            // instanceof does not match, such as one loaded by another class loader. In every
            // matching case nothing is installed, so the wrapper is never stacked on itself.
            if((config != null) && ((config instanceof JaasConfiguration) || 
                                    (JaasConfiguration.class.getName().equals(config.getClass().getName()))|| 
                                    (WEBSPHERE_CONFIGURATION.equals(config.getClass().getName()))))
            {
                isInitialized = true;
                return;
            }
        }
        catch (IllegalStateException t)
        {
            if (logger.isSummaryTraceEnabled())
            {
                logger.traceSummary(Exceptions.printStackTrace(t, null, true));
            }
        }
        catch(SecurityException se)
        {
            if (logger.isSummaryTraceEnabled())
            {
                logger.traceSummary(Exceptions.printStackTrace(se, null, true));
            }
        }
        
        // If reading failed, config is still null here and the wrapper is installed with no
        // original configuration.
        final Configuration fConfig = config;
        // Set our wrapper on top
        PrivilegedAction paSet = new PrivilegedAction() 
        {
                public Object run() 
                {Configuration.setConfiguration(new JaasConfiguration(fConfig));
                 return null;}
        };

        try
        {
            // The JaasConfiguration constructor runs inside this action, so parse errors in the
            // context file surface as the SecurityException caught below and are only traced.
            AccessController.doPrivileged(paSet);
        }
        catch(SecurityException se)
        {
            if (logger.isSummaryTraceEnabled())
            {
                logger.traceSummary(Exceptions.printStackTrace(se, null, true));
            }
        }
        
        // Set even when installation threw, so a failed install is not retried on later calls.
        isInitialized = true;
    }

    /**
     * Calls the original configuration's refresh method only.  Doesn't re-read the default
     * configuration file at all.
     */
    public void refresh()
    {
        // The parsed defaults are fixed for the life of this object; only the wrapped
        // configuration is reloaded.
        if (origConfig != null)
        {
            origConfig.refresh();
        }
    }

    /**
     * Retrieve all of the config entries for the specified application name.  If there is an entry
     * in the current system JAAS configuration, return that, otherwise return all all of the entries
     * from the 'other' section in the current system JAAS configuration.  If there isn't one of those
     * either and this configuration has entries, check there.
     *
     * @param applicationName - the name of the application requesting configuration information
     * 
     * @return an array of AppConfigurationEntry objects containing information that was configured.
     */
    public AppConfigurationEntry[] getAppConfigurationEntry(String applicationName)
    {
        AppConfigurationEntry[] entries = null;
        
        // Lookup order is the original entry for applicationName, then the original "other" entry,
        // then the defaults. An IllegalArgumentException from the original is treated the same as
        // a null result.
        if (origConfig != null)
        {
            try
            {
                entries = origConfig.getAppConfigurationEntry(applicationName);
                if (entries != null)
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail("Configured JAAS entry found (Default not used) for: '" + applicationName + "' " + getLogString(entries)); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$ // $NON-NLS-4$
                    }
                }
                else
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail("No configured JAAS entry found for: '" + applicationName + "'...trying 'other'"); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
                    }
                }
            }
            catch (IllegalArgumentException e)
            {
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail("No configured JAAS entry found for:" + applicationName +  " " + Exceptions.printStackTrace(e, null, true)); // $NON-NLS-1$ // $NON-NLS-2$
                }
            }
            if (entries == null)
            {
                try
                {
                    entries = origConfig.getAppConfigurationEntry("other"); // $NON-NLS-1$
                    if (entries != null)
                    {
                        if (logger.isDetailTraceEnabled())
                        {
                            logger.traceDetail("Configured JAAS entry found for 'other' (Default not used): " + getLogString(entries)); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
                        }
                    }
                    else
                    {
                        if (logger.isDetailTraceEnabled())
                        {
                            logger.traceDetail("No configured JAAS entry found for: 'other'"); // $NON-NLS-1$ // $NON-NLS-2$
                        }
                    }
                }
                catch (IllegalArgumentException e)
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail("No configured JAAS entry found for: 'other' " + Exceptions.printStackTrace(e, null, true)); // $NON-NLS-1$
                    }
                }
            }
        }
        
        // The defaults are searched only by the exact application name. There is no "other"
        // fallback among them, so a name absent from both sources returns null.
        if ((defaultEntries != null) && (entries == null))
        {
            entries = (AppConfigurationEntry[])defaultEntries.get(applicationName);
            if (entries != null)
            {
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail("Default JAAS entry found for:" + applicationName); // $NON-NLS-1$
                }
            }
            else
            {
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail("No default JAAS entry found for:" + applicationName); // $NON-NLS-1$
                }
            }
            
        }
        return entries;
    }

    /**
     * Grammar is a repeated "label { entry ... } ;". Each context becomes an AppConfigurationEntry
     * array keyed by its label; a later context with the same label replaces the earlier one, and
     * a context with no entries maps to an empty, non-null array.
     */
    private HashMap parseJAASConfig(URL url)
        throws SecurityException, IOException
    {
        HashMap contexts = new HashMap();

        InputStream is = null;
        if (url != null)
        {
            is = url.openStream();
        }

        BufferedReader r = null;

        if (is != null)
        {
            r = new BufferedReader(new InputStreamReader(is, Charsets.CHARSET_UTF_8));
        }

        if (r != null)
        {
            // st is an instance field because readAppEntry, parseError and lineno all read the
            // same tokenizer while a parse is running.
            st = new StreamTokenizer(r);
        }

        if (st != null)
        {
            // These allow words that have a $, _ or a digit in them to be valid words
            st.wordChars('$', '$'); // $NON-NLS-1$
            st.wordChars('_', '_'); // $NON-NLS-1$
            // Digits are first removed from number parsing and then made word characters, so a
            // name such as Module2 stays one TT_WORD token instead of being split into a word and
            // a number.
            st.ordinaryChars('0', '9');
            st.wordChars('0', '9');

            // Shut off quoting so that single quotes can't be used
            st.ordinaryChar('\'');

            // In StreamTokenizer '/' is a comment character by default; making it ordinary leaves
            // comment handling to the two settings below, so a lone slash is no longer a comment
            // start.
            st.ordinaryChar('/');
            
            st.slashSlashComments(true);
            st.slashStarComments(true);
            st.eolIsSignificant(false);

            int ttype = st.nextToken();
            while(ttype != StreamTokenizer.TT_EOF)		// -1
            {
                // Double quotes remain a quote character, so a quoted string arrives with ttype
                // '"' and its text in sval, and is accepted wherever a word is.
                if ((ttype != StreamTokenizer.TT_WORD) && (ttype != '\"'))	// -3
                {
                    throw parseError("stanza_label"); // $NON-NLS-1$
                }

                String contextName = st.sval;
                ttype = st.nextToken();
                if (ttype != '{')	// 123
                {
                    throw parseError("'{'"); // $NON-NLS-1$
                }

                AppConfigurationEntry appEntry = null;
                ArrayList alist = new ArrayList();
                // readAppEntry consumes the closing '}' itself and returns null there, which ends
                // this loop; the ';' after the brace is checked next.
                while((appEntry = readAppEntry()) != null)
                {
                    alist.add(appEntry);
                }

                ttype = st.nextToken();
                if (ttype != ';')	// 59
                {
                    throw parseError("';'"); // $NON-NLS-1$
                }

                contexts.put(contextName, alist.toArray(new AppConfigurationEntry[alist.size()]));

                ttype = st.nextToken();
            }
        }
        // Cleared after a full parse so lineno() afterwards reports "?" instead of a stale line.
        st = null;
        return contexts;
    }

    /**
     * Read an individual app config entry.
     *
     * @return An AppConfigurationEntry containing the entry that was parsed
     */
    private AppConfigurationEntry readAppEntry()
        throws SecurityException, IOException
    {
        String loginModuleName = null;
        AppConfigurationEntry.LoginModuleControlFlag controlFlag = null;
        HashMap options = new HashMap();
        // Entry form is "moduleName flag key=value ... ;". A '}' in the first position instead
        // signals the end of the context to the caller.
        int ttype = st.nextToken();

        if (ttype == '}')				// 125
        {
            return null;
        }
        else if ((ttype == StreamTokenizer.TT_WORD) || (ttype == '\"'))	// -3
        {
            loginModuleName = st.sval;
        }
        else
        {
            throw parseError("login_module_class"); // $NON-NLS-1$
        }

        ttype = st.nextToken();
        if ((ttype == StreamTokenizer.TT_WORD) || (ttype == '\"'))	// -3
        {
            // The flag word is matched without regard to case, so "Required" and "REQUIRED" both
            // map to REQUIRED; any other word is a parse error.
            if (st.sval.equalsIgnoreCase("optional")) // $NON-NLS-1$
            {
                controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
            }
            else if (st.sval.equalsIgnoreCase("required")) // $NON-NLS-1$
            {
                controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
            }
            else if (st.sval.equalsIgnoreCase("requisite")) // $NON-NLS-1$
            {
                controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
            }
            else if (st.sval.equalsIgnoreCase("sufficient")) // $NON-NLS-1$
            {
                controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
            }
            else
            {
                throw parseError("valid_control_flag"); // $NON-NLS-1$
            }
        }
        else
        {
            throw parseError("control_flag"); // $NON-NLS-1$
        }

        ttype = st.nextToken();
        // Options are read until ';'. A repeated key overwrites the earlier value in the options
        // map.
        while(ttype != ';') // 59
        {
            String name = null;
            String value = null;
            if ((ttype == StreamTokenizer.TT_WORD) || (ttype == '\"'))	// -3
            {
                name = st.sval;
            }
            else
            {
                throw parseError("option_key"); // $NON-NLS-1$
            }

            ttype = st.nextToken();
            if (ttype != '=') // 61
            {
                throw parseError("'='"); // $NON-NLS-1$
            }

            ttype = st.nextToken();
            if ((ttype == StreamTokenizer.TT_WORD) || (ttype == '\"'))	// -3
            {
                value = st.sval;
                // Only quoted values go through ${...} expansion; a bare word value is stored as
                // written. A quoted value that expands to nothing is rejected.
                if ((ttype == '\"') && (value != null) && (value.length() > 0))
                {
                    value = expand(value);
                    if (value.length() == 0)
                    {
                        throw parseError("non_empty_value"); // $NON-NLS-1$
                    }
                }
            }
            else
            {
                throw parseError("option_value" + ttype); // $NON-NLS-1$
            }
            options.put(name, value);

            ttype = st.nextToken();
        }
        return new AppConfigurationEntry(loginModuleName, controlFlag, options);
    }

    private SecurityException parseError(String expected)
    {
        // Both the line number from lineno() and the expected token name are passed into the
        // localized message.
        return new SecurityException(ExceptionCode.SECURITY_DEFAULT_CONFIG_PARSE_ERROR.toString(new Object[] {lineno(), expected}));
    }

    private String lineno()
    {
        String retVal = null;

        if (st == null)
        {
            retVal = "?"; // $NON-NLS-1$
        }
        else
        {
            retVal = Integer.toString(st.lineno());
        }

        return retVal;
    }

    /* Expand line buffer for conifguration variables */
    private String expand(String value)
    {
        // Replaces ${key} with a system property and ${/} with the file separator. For example,
        // "${user.home}${/}jaas": the first match gives key "user.home" (end brace at 11) and ps
        // 12; the second gives key "/" (brace at 15) and ps 16; then the tail "jaas" is copied.
        int ps, pe, len;
        StringBuffer buf;
        String key;

        if (value == null || value.length() == 0)
        {
            return value;
        }

        /* Look for ${... */
        ps = value.indexOf("${"); // $NON-NLS-1$
        if (ps < 0)
        {
            return value;
        }

        len = value.length();
        buf = new StringBuffer(len);
        int copied = 0;

        for (; ps >= 0; ps = value.indexOf("${", ps))
        {
            // Text before each "${" is copied, and copied marks how much of value is already in
            // buf.
            if (ps > copied)
            {
                buf.append(value.substring(copied, ps));
                copied = ps;
            }

            // See if closing brace exists
            ps += 2;
            if (ps >= len)
            {
                break;
            }

            // See if double braces
            if (value.charAt(ps) == '{')
            {
                pe = value.indexOf("}}", ps); // $NON-NLS-1$
                if (pe < 0)
                {
                    // With no closing brace the loop stops and the text from copied onward,
                    // including the unmatched "${", is appended unchanged.
                    break;
                }
                ps = pe + 2;
            }
            else
            {
                pe = value.indexOf('}', ps);
                if (pe < 0)
                {
                    break;
                }

                key = value.substring(ps, pe);
                if (key.equals("/")) // $NON-NLS-1$
                {
                    buf.append(File.separatorChar);
                }
                else
                {
                    // An unset or unreadable property aborts the parse, with the key and line
                    // number in the message, rather than leaving the placeholder in place.
                    String repl = getPrivilegedProperty(key);
                    if (repl == null)
                    {
                        throw new SecurityException(ExceptionCode.SECURITY_DEFAULT_CONFIG_EXPAND_ERROR.toString(new Object[] { key, lineno() }));
                    }
                    buf.append(repl);
                }
                ps = pe + 1;
                copied = ps;
            }
            if (ps >= len)
            {
                break;
            }
        }

        if (copied < len)
        {
            buf.append(value.substring(copied));
        }

        return buf.toString();
    }

    /**
     * Runs the lookup in a privileged block so the property can be read under a security manager;
     * a SecurityException is turned into null, which expand reports as an unresolved key.
     */
    private static final String getPrivilegedProperty(
        final String propertyName)
    {
        PrivilegedAction paProp = new PrivilegedAction() 
        {
                public Object run() 
                {
                	return System.getProperty(propertyName);
                }
        };

        try
        {
            return (String)AccessController.doPrivileged(paProp);
        }
        catch(SecurityException e)
        { 
            return null;
        }        
    }

    /**
     * Installs the wrapper, reads the active configuration back and prints the login module names
     * for one fixed application name; any failure is logged, not rethrown.
     */
    public static void main(String[] args)
    {
        try
        {
            setConfiguration();

            PrivilegedAction paGet = new PrivilegedAction()
            {
                public Object run() 
                {return Configuration.getConfiguration();}
            };
            
            Configuration c = (Configuration)AccessController.doPrivileged(paGet);

            AppConfigurationEntry[] entries = c.getAppConfigurationEntry("FileNetP8WSI"); // $NON-NLS-1$
            if (entries != null)
            {
                for(int i = 0; i < entries.length; i++)
                {
                    System.out.println(entries[i].getLoginModuleName());
                }
            }
        }
        catch (Throwable t)
        {
            logger.error("Exception in main", t); //$NON-NLS-1$
        }
    }
}
