package com.fentanix.api.jdbc;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.jdbc.NotImplemented;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * JDBC driver for URLs of the form jdbc:filenetp8:<uri>?objectstores=...&user=...&password=...,
 * with optional mergemode, jaasconfigname and locale keys. Loading the class registers one
 * instance with DriverManager.
 */
public class Driver implements java.sql.Driver {


    // Class driver is registered when it is statically initialized
    static 
    {
        // Set before the instance is built so the constructor skips its own registration check,
        // because registration happens right below. The field's declaration has no initializer, so
        // it does not later reset this value.
        inStaticInit = true;
        try 
        {
            DriverManager.registerDriver(new Driver());
            inStaticInit = false;
        } 
        catch (SQLException e ) 
        {
            // Fatal error if we cannot register as a JDBC driver.
            throw new EngineRuntimeException(ExceptionCode.JDBC_DRIVER_STATIC_ERROR);
        }
    }

    /**
     * An instance built outside the static block registers itself unless an equal driver is
     * already registered. Because equals compares only the fixed version numbers, any Driver
     * already registered counts as a match, so normally no second one is added.
     */
    public Driver()
    {
        // The instance created by the static initializer is registered there.
        if (!inStaticInit)   
        {
            //  Check for the presence of this driver among the already
            //  registered drivers, just in case someone did explicitly run
            //  DriverManager.registerDriver (this)

            boolean driverAlreadyRegistered	= false;

            Enumeration activeDrivers = DriverManager.getDrivers();
            while (activeDrivers.hasMoreElements())
            {
                java.sql.Driver drv = (java.sql.Driver) activeDrivers.nextElement();
                if (drv.equals(this))
                {
                    driverAlreadyRegistered	= true;
                    break;
                }
            }	//	end of while

            if (!driverAlreadyRegistered)
            {
                //	This driver is not registered. Go for it.
                try
                {
                    DriverManager.registerDriver (this);
                }
                catch (SQLException e)
                {
                    // Indicate a static initialization failure.
                    throw new EngineRuntimeException(ExceptionCode.JDBC_DRIVER_STATIC_ERROR);
                }
            }
        }
    }

    /**
     * The prefix is matched case-insensitively and needs at least one character after it.
     * "jdbc:filenetp8:" (15 chars) alone is rejected, while "JDBC:FileNetP8:x" is accepted.
     */
    public boolean acceptsURL(String url) throws SQLException
    {
        // Check if the URL is null
        if (url == null) return false;

        // Check if the prefix of the URL matches FileNetP8's URL prefix.
        if (url.length() <= FP8_LENGTH) return false;

        if (!url.substring(0, FP8_LENGTH).equalsIgnoreCase(FP8)) return false;

        // URL is valid
        return true; // its a match ok to process 
    }

    /**
     * Returns null for a URL meant for another driver, as DriverManager expects, so it can try the
     * next registered driver. A matching URL that lacks object stores, user or password still
     * makes parseURL throw.
     */
    public java.sql.Connection connect(String url, Properties info) throws SQLException
    {
        try
        {
            // null is returned if the URL is not supported by this driver
            Properties props = null;
            if ((props = parseURL(url, info)) == null)
                return null;

            // A valid URL and the Properties cannot be null at this point.
            // Process the URL and create a JDBC Connection
            java.sql.Connection conn = new com.fentanix.apiimpl.jdbc.Connection(props, url, this);
            return conn;
        }
        catch(SQLException sqlEx)
        {
            // SQLExceptions from parsing pass through unchanged. Only other failures are wrapped
            // below.
            throw sqlEx;
        }
        catch(EngineRuntimeException eRe)
        {
            // Throw the got exception
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;
        }
        catch(Exception ex)
        {
            // Wrap the got exception into an exception we throw.
            EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.JDBC_CONNECT_ERROR, new Object[] { url });
            // Any other failure, such as the NoSuchElementException from a key written without a
            // value, is reported as a connect error that names the URL, with the original
            // exception kept as the cause.
            eRe.initCause(ex);
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;
        }
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    /**
     * Lists the seven supported keys. Values come from the parsed URL, with info as fallback,
     * because getProperty consults the defaults chain. A matching URL that is missing required
     * keys makes this throw instead of returning the list.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException 
    {
	ExceptionContext eContext;
        Properties prop = new Properties();
        if(info == null)
            info = new Properties();

        // Associate the input Properties with the URL.
        // Get a new set of Properties to populate.
        // Check for the known and acceptable properties
        if(url != null && url.startsWith(FP8))
        {
            // The prefix test above is case-sensitive, unlike acceptsURL. With other casing
            // nothing is parsed, and values come only from info.
            Properties parsed = parseURL(url, info);
            if(parsed != null)
                prop = parsed;
        }

        DriverPropertyInfo uriProp = new DriverPropertyInfo(URI_PROPERTY_KEY, prop.getProperty(URI_PROPERTY_KEY));
        uriProp.required = true;
	eContext = ExceptionContext.JDBC_DRIVER_URI;
        uriProp.description = eContext.toString(null);
        uriProp.value = prop.getProperty(URI_PROPERTY_KEY);

        DriverPropertyInfo objectStoresProp = new DriverPropertyInfo(OBJECTSTORES_PROPERTY_KEY, prop.getProperty(OBJECTSTORES_PROPERTY_KEY));
        objectStoresProp.required = true;
	eContext = ExceptionContext.JDBC_DRIVER_OBJECTSTORE;
        objectStoresProp.description = eContext.toString(null);
        objectStoresProp.value = prop.getProperty(OBJECTSTORES_PROPERTY_KEY);

        DriverPropertyInfo mergeModeProp = new DriverPropertyInfo(MERGEMODE_PROPERTY_KEY, prop.getProperty(MERGEMODE_PROPERTY_KEY));
        mergeModeProp.required = false;
	eContext = ExceptionContext.JDBC_DRIVER_MERGEMODE;
        // The choices are advisory. parseURL stores any mergemode text without checking it against
        // them.
        mergeModeProp.description = eContext.toString(null) + " Available options are Union and Intersection.";
        // Set the available Choices for this property
        String[] mergeModeChoices = new String[2];
        mergeModeChoices[0] = "Union";
        mergeModeChoices[1] = "Intersection";
        mergeModeProp.choices = mergeModeChoices;
        mergeModeProp.value = prop.getProperty(MERGEMODE_PROPERTY_KEY);

        DriverPropertyInfo localeProp = new DriverPropertyInfo(LOCALE_PROPERTY_KEY, prop.getProperty(LOCALE_PROPERTY_KEY));
        localeProp.required = false;
	eContext = ExceptionContext.JDBC_DRIVER_LOCALE;
        localeProp.description = eContext.toString(null);
        localeProp.value = prop.getProperty(LOCALE_PROPERTY_KEY);

        DriverPropertyInfo userProp = new DriverPropertyInfo(USER_PROPERTY_KEY, prop.getProperty(USER_PROPERTY_KEY));
        userProp.required = true;
	eContext = ExceptionContext.JDBC_DRIVER_USER;
        userProp.description = eContext.toString(null);
        userProp.value = prop.getProperty(USER_PROPERTY_KEY);

        DriverPropertyInfo passwordProp = new DriverPropertyInfo(PASSWORD_PROPERTY_KEY, prop.getProperty(PASSWORD_PROPERTY_KEY));
        passwordProp.required = true;
	eContext = ExceptionContext.JDBC_DRIVER_PASSWORD;
        passwordProp.description = eContext.toString(null);
        passwordProp.value = prop.getProperty(PASSWORD_PROPERTY_KEY);

        DriverPropertyInfo jassConfigName = new DriverPropertyInfo(JAASCONFIGNAME_PROPERTY_KEY, prop.getProperty(JAASCONFIGNAME_PROPERTY_KEY));
        jassConfigName.required = false;
	eContext = ExceptionContext.JDBC_DRIVER_JAASCONFIGNAME;
        jassConfigName.description = eContext.toString(null);
        jassConfigName.value = prop.getProperty(JAASCONFIGNAME_PROPERTY_KEY);

        // The array order differs from the build order above, and locale comes last. Callers that
        // read entries by position depend on this order.
        DriverPropertyInfo[] dpi = new DriverPropertyInfo[]{uriProp, objectStoresProp, mergeModeProp, userProp, passwordProp, jassConfigName, localeProp};
        return dpi;
    }

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new NotImplemented(this, "getParentLogger").getSE();
    }

    public boolean jdbcCompliant()
    {
        // This means that the JDBC-FileNetP8 is not fully Jdbc compliant
        return false;
    }

    /**
     * Two drivers are equal when both are instances of this class with the same
     * major and minor versions.
     */
    @Override
    public boolean equals(Object obj) 
    { 
    	
        // The versions are the constants 1 and 0, so every Driver, including a subclass instance,
        // equals every other.
        if (!(obj instanceof Driver)) return false;
        
        Driver drv = (Driver)obj;
        
        if (drv.getMajorVersion() != Driver.this.getMajorVersion()) 
        {
            return false;
        }
        
        if (drv.getMinorVersion() != Driver.this.getMinorVersion()) 
        {
            return false;
        }
        
        // The Driver is identical enough, just for this implementation to suffice.
        return true; 
    }
    
    // Function to parse the URL.
    // Returns null if the URL is not accepted, else returns a Properties object.
    private Properties parseURL(String url, Properties defaults) throws SQLException
    {        
        // Get a new set of Properties to populate.
        Properties urlProps = (defaults != null) ? new Properties(defaults) : new Properties();
        // This is replaced only after urlProps is built, so null input gives a result with no
        // defaults chain. The lookups below use get, not getProperty, so only entries stored
        // directly in the caller's Properties count, and each must be a String or the cast throws
        // ClassCastException.
        if(defaults == null)
            defaults = new Properties();    

        if (url == null) return null;

        if (url.length() <= FP8_LENGTH) return null;
        if (!url.substring(0, FP8_LENGTH).equalsIgnoreCase(FP8))
            return null;

        // Get the query string that has the properties to connect to the FileNet Server.
        int uriSplit = url.indexOf('?');

        String paramsSplit = null;
        String uriName = null;

        // Split the URI from the query string, if there is one.
        if(uriSplit == -1)
            uriName = url.substring(15);
        else
        {
            // Everything after the first '?' is the query, and a later '?' stays inside it. The
            // hard-coded 15 equals FP8_LENGTH, so both substrings must change with the prefix. An
            // empty URI, as in "jdbc:filenetp8:?objectstores=OS1", is kept as an empty string.
            paramsSplit = url.substring(uriSplit + 1, url.length());
            uriName = url.substring(15, uriSplit);
        }

        // Get the FileNet URI String for the URL.
        // Check is the URI String is empty.
        if(null != uriName)
        {
            // URI was provided. Associate it with the URI property.
            urlProps.put(URI_PROPERTY_KEY, uriName);

            // Build the objectstore, mergeMode, locale, jaasConfiguration, user and password strings by parsing the query string
            String objectStoreNames = null;
            String mergeModeName = null;
            String jaasConfigName = null;
            String user = null;
            String pwd = null;
            String localeString = null;

            // PropsSplit handle.
            if(null != paramsSplit)
            {
                // Parse the rest of the URL string and get the different properties.
                // All parameters are separated by the & symbol
                StringTokenizer tokenizer = new StringTokenizer(paramsSplit, "&");
                // StringTokenizer drops empty tokens, so "a=1&&b=2" reads as two parameters. A
                // later duplicate key overwrites an earlier one: "user=a&user=b" gives b.
                while(tokenizer.hasMoreTokens())
                {
                    String token = tokenizer.nextToken();
                    StringTokenizer internalTokenizer = new StringTokenizer(token, "=");
                    int count = 0;
                    while(internalTokenizer.hasMoreTokens())
                    {
                        String internaltoken = internalTokenizer.nextToken();
                        // Check the first token.
                        if(count == 0)
                        {
                            // Keys match case-insensitively and unknown keys are skipped. A key
                            // with no value, such as "user" or "user=", makes nextToken throw
                            // NoSuchElementException. A value runs to the end of its parameter,
                            // so "password=a=b" yields "a=b". Values are not URL-decoded.
                            if(internaltoken.equalsIgnoreCase(OBJECTSTORES_PROPERTY_KEY))
                                objectStoreNames = valueAfterKey(token, internaltoken, internalTokenizer);
                            if(internaltoken.equalsIgnoreCase(MERGEMODE_PROPERTY_KEY))
                                mergeModeName = valueAfterKey(token, internaltoken, internalTokenizer);
                            if(internaltoken.equalsIgnoreCase(LOCALE_PROPERTY_KEY))
                                localeString = valueAfterKey(token, internaltoken, internalTokenizer);
                            if(internaltoken.equalsIgnoreCase(JAASCONFIGNAME_PROPERTY_KEY))
                                jaasConfigName = valueAfterKey(token, internaltoken, internalTokenizer);
                            if(internaltoken.equalsIgnoreCase(USER_PROPERTY_KEY))
                                user = valueAfterKey(token, internaltoken, internalTokenizer);
                            if(internaltoken.equalsIgnoreCase(PASSWORD_PROPERTY_KEY))
                                pwd = valueAfterKey(token, internaltoken, internalTokenizer);
                            // Only the first token of each parameter is treated as a key. The
                            // remaining tokens are consumed and ignored.
                            count++;
                        }
                    }
                }
            }

            //look for the objectstore name
            if(null == objectStoreNames)
                objectStoreNames = (String)defaults.get(OBJECTSTORES_PROPERTY_KEY);

            // Do the same for all the other properties
            if(null != objectStoreNames)
            {
                //Now add this objectstore id to the properties
                urlProps.put(OBJECTSTORES_PROPERTY_KEY, objectStoreNames);

                // MergeMode settings
                // Check if this option is supplied.
                if (null == mergeModeName) 
                    mergeModeName = (String) defaults.get(MERGEMODE_PROPERTY_KEY);
                try
                {
                    // For each key the URL value wins, then the caller's Properties, then a fixed
                    // default: Union here and FileNetP8 for the JAAS name. The mode text is not
                    // checked against Union or Intersection.
                    if(null != mergeModeName)
                        urlProps.put(MERGEMODE_PROPERTY_KEY, mergeModeName);
                    else 
                        urlProps.put(MERGEMODE_PROPERTY_KEY, "Union");
                }
                catch(Exception excep)
                {
                    // Fall back to the Union merge mode.
                    urlProps.put(MERGEMODE_PROPERTY_KEY, "Union");
                }
                // Look for the locale info.
                if (null == localeString) 
                    localeString = (String) defaults.get(LOCALE_PROPERTY_KEY);
                if (null != localeString)
                    urlProps.put(LOCALE_PROPERTY_KEY, localeString);

                if (null == jaasConfigName) 
                    jaasConfigName = (String) defaults.get(JAASCONFIGNAME_PROPERTY_KEY);
                try
                {
                    if(null != jaasConfigName)
                        urlProps.put(JAASCONFIGNAME_PROPERTY_KEY, jaasConfigName);
                    else
                        urlProps.put(JAASCONFIGNAME_PROPERTY_KEY, "FileNetP8");
                }
                catch(Exception excep)
                {
                    // Fall back to the default FileNetP8 configuration name.
                    urlProps.put(JAASCONFIGNAME_PROPERTY_KEY, "FileNetP8");
                }

                // The ambient configuration ("!") does not require user and password.
                boolean isJaasConfigAmbient = false;
                // This test runs after the defaults lookup, so "!" from either the URL or info
                // counts. The comparison is exact, so " !" does not match, and the FileNetP8
                // fallback is never ambient.
                if( null != jaasConfigName &&  jaasConfigName.equals("!"))
                        isJaasConfigAmbient = true;

                // Check if this property is provided
                if(null == user)
                    user = (String)defaults.get(USER_PROPERTY_KEY);

                // set the property.
                if(null != user)
                    urlProps.put(USER_PROPERTY_KEY, user);
                else if (!isJaasConfigAmbient) 
                {
                    // Parsing fails when neither source gives a user and the JAAS name is not
                    // ambient. The checks run in the order object stores, user, password, so only
                    // the first missing key is reported.
                    EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.JDBC_USER_IS_EMPTY_ERROR);
                    SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
                    sqlEx.initCause(eRe);
                    throw sqlEx;
                }

                // Check if this property is provided
                if(null == pwd)
                    pwd = (String)defaults.get(PASSWORD_PROPERTY_KEY);

                // Set the property.
                if(null != pwd)
                    urlProps.put(PASSWORD_PROPERTY_KEY, pwd);
                else if (!isJaasConfigAmbient) 
                {
                    EngineRuntimeException eRe1 = new EngineRuntimeException(ExceptionCode.JDBC_PASSWORD_IS_EMPTY_ERROR);
                    SQLException sqlEx1 = new SQLException(eRe1.getLocalizedMessage());
                    sqlEx1.initCause(eRe1);
                    throw sqlEx1;
                }
            }
            else
            {
                EngineRuntimeException eRe1 = new EngineRuntimeException(ExceptionCode.JDBC_OBJECTSTORE_IS_EMPTY_ERROR);
                SQLException sqlEx1 = new SQLException(eRe1.getLocalizedMessage());
                sqlEx1.initCause(eRe1);
                throw sqlEx1;
            }				
        }
        else
        {
            EngineRuntimeException eRe2 = new EngineRuntimeException(ExceptionCode.JDBC_URI_IS_EMPTY_ERROR);
            SQLException sqlEx2 = new SQLException(eRe2.getLocalizedMessage());
            sqlEx2.initCause(eRe2);
            throw sqlEx2;
        }
        // Holds the resolved keys, with the caller's Properties behind them as defaults for
        // getProperty.
        return urlProps;
    }

    // Returns the text after the '=' that follows the key. A missing value still throws
    // NoSuchElementException from the tokenizer.
    private static String valueAfterKey(String token, String key, StringTokenizer internalTokenizer)
    {
        internalTokenizer.nextToken();
        int keyEnd = token.indexOf(key) + key.length();
        return token.substring(token.indexOf('=', keyEnd) + 1);
    }

    // Static variables to represent some constants.
    private static final String FP8 = "jdbc:filenetp8:";
    /**
     * This is assigned when static initialization reaches this line, after the static block above,
     * so code in that block would see 0 here. FP8 is a compile-time constant and is usable there.
     */
    private static final int FP8_LENGTH = FP8.length();

    // Variables used for checking if the creation is because of a static Initialization.
    private static boolean inStaticInit;

    // Variables used to represent the various different components of the Properties.
    public static final String URI_PROPERTY_KEY = "uri";
    public static final String OBJECTSTORES_PROPERTY_KEY = "objectstores";
    public static final String MERGEMODE_PROPERTY_KEY = "mergemode";
    public static final String PASSWORD_PROPERTY_KEY = "password";
    public static final String USER_PROPERTY_KEY = "user";
    public static final String LOCALE_PROPERTY_KEY = "locale";
    public static final String JAASCONFIGNAME_PROPERTY_KEY = "jaasconfigname";
}
