/*
 * Picks, once per class load, a single application-server helper that getInstance returns, and
 * supplies default JNDI, JTA, JAAS and JMX access that the helper subclasses can override. The
 * static initializer first reads the initial-context factory name from a default JNDI environment
 * and matches it against the three APPSERVER constants. If that gives nothing, it probes the
 * classpath for each server's factory class, and otherwise it falls back to this base class.
 * getInitialContextWithParameters and getEJBJndiEnvironment build JNDI environments from a
 * connection parameter or a process-wide config value, deriving a provider URL from the connection
 * URI when none is given. The static fields appServerUtilRef, canInstantiateInitialContext and
 * propFactory are shared by detection and these lookups, and where they are declared relative to
 * the static block decides their final values.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.perflog.Perflog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.security.auth.Subject;
import javax.transaction.Status;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * @exclude
 */
@SuppressWarnings("unchecked")
public class J2EEUtil
{
	/**
	 * Declared before the static block so that it is already set when the detection code traces.
	 * Static initializers run in textual order, so a later declaration would leave it null while
	 * the block runs.
	 */
	private static final BaseLogger logger = BaseLogger.getBaseLogger(
			J2EEUtil.class, SubSystem.API);
	
	/**
	 * During JNDI-based detection each name is lowercased and searched for in the factory class
	 * name. The special case in detectAppserverByInitialContextFactoryName also relies on
	 * APPSERVER_JBOSS lowercasing to the literal it compares against.
	 */
	static final String APPSERVER_WEBLOGIC = "WebLogic";
	static final String APPSERVER_WEBSPHERE = "WebSphere";
	static final String APPSERVER_JBOSS = "JBoss";
	
	protected J2EEUtil()
	{
	}

	/**
	 * Returns the helper chosen by the static initializer. Once this class has finished
	 * initializing the field is never null, because the last detection step assigns a plain
	 * J2EEUtil when nothing else matched.
	 */
	public static final J2EEUtil getInstance()
	{
		return appServerUtilRef;
	}

	public void initializeORB()
	{
		// intentionally empty; subclasses may override
	}

	/**
	 * Subject.doAs wraps a checked exception from the action in a PrivilegedActionException, so
	 * the cause is checked first. An EngineRuntimeException reaches the caller unwrapped whether
	 * it arrives bare or as the cause, and anything else is wrapped as E_UNEXPECTED_EXCEPTION.
	 */
	public Object doAs(Subject subject, PrivilegedExceptionAction action)
	{
		try
		{
			return Subject.doAs(subject, action);
		}
		catch (Throwable t)
		{
			if (t.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException)t.getCause();
			else if (t instanceof EngineRuntimeException)
				throw (EngineRuntimeException)t;
			else	
				throw new EngineRuntimeException(t,ExceptionCode.E_UNEXPECTED_EXCEPTION,null);									
		}
	}

	/**
	 * Standard lookup of the Subject bound to the current access control context; it returns null
	 * when none is bound. Both subclasses shown here override it with a server-specific fallback.
	 */
	public Subject getCurrentSubject()
	{
		return Subject.getSubject(AccessController.getContext());
	}

	/**
	 * @return the Subject of the current access control context, or null
	 */
	public Subject getAmbientSubject()
	{
		// Neither subclass shown here overrides this method, so it reports only the standard
		// access-control binding even where their getCurrentSubject fallback would find a Subject.
		return Subject.getSubject(AccessController.getContext());
	}
	
	/**
	 * getTransactionManager and getUserTransaction look up these names, so a subclass can redirect
	 * both lookups by overriding only the path methods.
	 */
	public String getTransactionManagerPath()
    {
        return "java:/TransactionManager";
    }

    public String getUserTransactionPath()
    {
        return "UserTransaction";
    }

    /**
     * Looks up the UserTransaction under getUserTransactionPath. A NamingException or a failed
     * cast is wrapped as E_UNEXPECTED_EXCEPTION, while an EngineRuntimeException, bare or as a
     * cause, is rethrown as it is.
     */
    public UserTransaction getUserTransaction(Context context)
	{
		try
		{
			return (UserTransaction) context.lookup(getUserTransactionPath());
		}
		catch (Throwable e)
		{
			if (e.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e.getCause();
			else if (e instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e;
			else	
				throw new EngineRuntimeException(e,ExceptionCode.E_UNEXPECTED_EXCEPTION,null);									
		}

	}

	/**
	 * Same lookup and exception handling as getUserTransaction, applied to the TransactionManager
	 * path.
	 */
	public TransactionManager getTransactionManager(Context context)
	{
		try
		{
			return (TransactionManager) context.lookup(getTransactionManagerPath());
		}
		catch (Throwable e)
		{
			if (e.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e.getCause();
			else if (e instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e;
			else	
				throw new EngineRuntimeException(e,ExceptionCode.E_UNEXPECTED_EXCEPTION,null);									
		}
	}

	/**
	 * Any status other than STATUS_NO_TRANSACTION counts as a global transaction, so one that is
	 * marked for rollback or already committing still returns true.
	 */
	public boolean isInGlobalTrans(Context context)
	{
		long startTime = System.currentTimeMillis();
		
		// The lookup sits before the try, so if it fails the exception leaves without entering the
		// finally block and no timing is recorded.
		UserTransaction userTransaction = getUserTransaction(context);
		try
		{
			return (userTransaction.getStatus() != Status.STATUS_NO_TRANSACTION);
		}
		catch (Throwable e)
		{
			if (e.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException) e.getCause();
			else if (e instanceof EngineRuntimeException)
				throw (EngineRuntimeException) e;
			else
				throw new EngineRuntimeException(e,
						ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
		finally
		{
			// Records the elapsed milliseconds under "isInGlobalTransaction" whether getStatus
			// returned or threw.
			Perflog.Instance().countIn("isInGlobalTransaction",
					System.currentTimeMillis() - startTime, true);
		}
	}

	/**
	 * Returns the first MBeanServer found by
	 * javax.management.MBeanServerFactory.findMBeanServer(null).
	 */
	public Object getMBeanServer()
	{
		try
		{
		    Class[] params = {String.class}; 
		    Object[] args = {null};
			Class MBeanServerFactoryClass = Class.forName("javax.management.MBeanServerFactory");
			Method findMBeanServerMethod = MBeanServerFactoryClass.getDeclaredMethod("findMBeanServer", params);
			ArrayList mbeanServers = (ArrayList) findMBeanServerMethod.invoke(null,args);
			// If no MBeanServer is registered, the list is empty and get(0) throws
			// IndexOutOfBoundsException. The catch wraps that as E_UNEXPECTED_EXCEPTION, so this
			// method never returns null.
			return mbeanServers.get(0);
		}
		catch (Exception ex)
		{
			throw new EngineRuntimeException(ex,
					ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}

	/**
	 * Paths read through ConfigValueLookup can be replaced by the named config key and fall back
	 * to the literal default. The Core, content-core and J2C connection factory paths are fixed.
	 */
	public String getRemoteEnginePath()
	{
		return ConfigValueLookup.getValue("RemoteEnginePath",
				"FileNet/Engine");
	}
	
    public String getLocalEnginePath()
    {
        return ConfigValueLookup.getValue("LocalEnginePath",
                "FileNet/Local/Engine");
    }
    
    public String getLocalEngineCorePath()
    {
        return "FileNet/Local/EngineCore";
    }

    public String getLocalEngineContentPath()
    {
        return ConfigValueLookup.getValue("LocalContentPath",
                "FileNet/Local/EngineContent");
    }
	
    public String getRemoteEngineContentPath()
    {
        return ConfigValueLookup.getValue("RemoteContentPath",
                "FileNet/EngineContent");
    }
    
    public String getLocalEngineContentCorePath()
    {
        return "FileNet/Local/EngineContentCore";
    }

    public String getLocalEngineContentAffinityPath()
    {
        return ConfigValueLookup.getValue("LocalContentAffinityPath",
                "FileNet/Local/EngineContentAffinity");
    }

    public String getRemoteEngineContentAffinityPath()
    {
        return ConfigValueLookup.getValue("RemoteContentAffinityPath",
                "FileNet/EngineContentAffinity");
    }

    public String getLocalJ2CConnectionFactoryPath()
    {
        return "FileNet/Local/ConnectionFactory";
    }
    
    public Principal getCurrentPrincipal()
    {
    	// Goes through getCurrentSubject, so a subclass fallback applies. It returns null when
    	// there is no Subject or the principal set is empty.
    	Subject subject = getCurrentSubject();
    	if (subject != null
    			&& subject.getPrincipals() != null 
    			&& !subject.getPrincipals().isEmpty())
    	{
    		Object[] principals = subject.getPrincipals().toArray();
    		// Takes the first element in the principal set's iteration order. With several
    		// principals, which one is returned depends on the set, not on any ranking.
    		return (Principal) principals[0];
    	}
    	else
    	{
    		return null;
    	}
    }
    
    /**
     * Its initializer runs before the static block, so a true value set during detection survives.
     * It is set when the default JNDI environment names a factory or when a server factory class
     * is found on the classpath.
     */
    static boolean canInstantiateInitialContext = false;
	/**
	 * Assigned only by the static block and the detection methods it calls; it has no initializer,
	 * so nothing resets it afterwards.
	 */
	private static J2EEUtil appServerUtilRef;
    static
    {
        if (appServerUtilRef == null)
        {
            // Determine which appserver we're on by looking at the InitialContextFactory
            String initCntxFactory = getInitialContextFactory();
            if (appServerUtilRef == null && initCntxFactory != null)
            {
                // A match whose helper class fails to load or initialize is not retried by
                // classpath probing. The wrapped exception propagates and this class fails to
                // initialize with an ExceptionInInitializerError.
                detectAllAppserversByInitialContextFactoryName(initCntxFactory);
            }
        }

        // Runs only when JNDI named no factory, or named one that matched none of the three
        // servers.
        if (appServerUtilRef == null)
        {
        	if (logger.isDetailTraceEnabled())
        		logger.traceDetail("JNDI did not reveal an appserver, so looking for known classes on the classpath");
            detectAllAppServersByFixedClassNames();
        }

        if (appServerUtilRef == null)
        {
        	if (logger.isDetailTraceEnabled())
        		logger.traceDetail("The code has NOT detected a need to introduce specific application server logic and is defaulting to using standard J2EE calls");
            // Final fallback; after this line appServerUtilRef is non-null.
            appServerUtilRef = new J2EEUtil();
        }
    }
    
    /**
     * Stays false when neither JNDI nor classpath probing found a factory.
     */
    public boolean canInstantiateInitialContext()
    {
        return canInstantiateInitialContext;
    }
	
	public String getJaasContextFile()
	{
		return "jaas.conf.WSI";
	}
	
    /**
     * Tries APPSERVER_WEBLOGIC, then APPSERVER_WEBSPHERE, then APPSERVER_JBOSS, and stops at the
     * first match. J2EEUtilClass holds the helper being tried, so a failure reports that class
     * name with API_J2EE_UTIL_INIT_FAILED. If none matches, appServerUtilRef stays null.
     */
    private static void detectAllAppserversByInitialContextFactoryName(
            String initCntxFactory)
    {
        String J2EEUtilClass = null;
        try
        {
        	J2EEUtilClass = "com.fentanix.apiimpl.util.J2EEUtilWL";
            if (!detectAppserverByInitialContextFactoryName(
            		APPSERVER_WEBLOGIC, J2EEUtilClass, initCntxFactory)) 
            {
            	J2EEUtilClass = "com.fentanix.apiimpl.util.J2EEUtilWS";
                if (!detectAppserverByInitialContextFactoryName(
                		APPSERVER_WEBSPHERE, J2EEUtilClass, initCntxFactory)) 
                {
                	J2EEUtilClass = "com.fentanix.apiimpl.util.J2EEUtilJB";
                    detectAppserverByInitialContextFactoryName(
                    		APPSERVER_JBOSS, J2EEUtilClass, initCntxFactory);
                }
            }
        }
        catch (Exception ex)
        {
            throw new EngineRuntimeException(
                    ex,
                    ExceptionCode.API_J2EE_UTIL_INIT_FAILED,
                    new Object[] {J2EEUtilClass});
        }
    }

    /**
     * Matching is a case-sensitive substring search of the factory name for the lowercased server
     * name, plus one rule for APPSERVER_JBOSS: a name containing "jnp" also matches. For example,
     * "org.jnp.interfaces.NamingContextFactory" contains neither "weblogic", "websphere" nor
     * "jboss", but it does contain "jnp", so J2EEUtilJB is chosen. On a match the helper is loaded
     * by name and its no-arg constructor is called, which also runs its static initializer.
     */
    private static boolean detectAppserverByInitialContextFactoryName(
            String appServerName, String J2EEUtilClass, String initCntxFactory)
            throws Exception
    {
        // find out what appserver we're on using the InitialContextFactory
        String appServer = appServerName.toLowerCase();  // lowercase for comparison
        if ((initCntxFactory.indexOf(appServer) == -1)  &&
            !(appServer.equals("jboss") && initCntxFactory.indexOf("jnp") != -1))
        {
            if (logger.isDetailTraceEnabled())
            {
                logger
                    .traceDetail("Detected that the application server is NOT "
                            + appServerName + ": " + initCntxFactory);
            }
            return false;
        }
        else
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("Detected that the application server is "
                        + appServerName + ": " + initCntxFactory);
            }
            Class utilClass = Class.forName(J2EEUtilClass);
            appServerUtilRef = (J2EEUtil) utilClass.newInstance();
            return true;
        }
    }
    
    /**
     * Detect whether we are running in Websphere, Weblogic, or JBoss based on the 
     * presence of the initial context factory class of each app server.  The caller
     * should use this logic only if the JNDI logic did not return an answer.
     */
	private static void detectAllAppServersByFixedClassNames()
	{
		// The order differs from JNDI detection: APPSERVER_WEBSPHERE is probed first, then
		// APPSERVER_WEBLOGIC, then APPSERVER_JBOSS. The first factory class that loads and whose
		// helper instantiates wins; if none does, appServerUtilRef stays null.
		String initCtxClass = "com.ibm.websphere.naming.WsnInitialContextFactory";
		String J2EEUtilClass = "com.fentanix.apiimpl.util.J2EEUtilWS";
		if (detectAppServerByFixedClassName(APPSERVER_WEBSPHERE, J2EEUtilClass,
				initCtxClass))
		{
			return;
		}

		initCtxClass = "weblogic.jndi.WLInitialContextFactory";
		J2EEUtilClass = "com.fentanix.apiimpl.util.J2EEUtilWL";
		if (detectAppServerByFixedClassName(APPSERVER_WEBLOGIC, J2EEUtilClass,
				initCtxClass))
		{
			return;
		}

		initCtxClass = "org.jnp.interfaces.NamingContextFactory";
		J2EEUtilClass = "com.fentanix.apiimpl.util.J2EEUtilJB";
		if (detectAppServerByFixedClassName(APPSERVER_JBOSS, J2EEUtilClass,
				initCtxClass))
		{
			return;
		}

	}

	/**
	 * Any Throwable, including a missing factory class or a helper whose static initializer
	 * throws, is logged and turned into false, so the caller moves on to the next server.
	 */
	private static boolean detectAppServerByFixedClassName(String appServer,
			String J2EEUtilClass, String initCntxFactory)
	{
		final String initialContextParam = "java.naming.factory.initial";

		try
		{
			// Loading the factory class by name is the probe itself. ClassNotFoundException means
			// that server's classes are absent and falls through to the catch.
			Class initCntxClass = Class.forName(initCntxFactory);
			if (initCntxClass == null)
			{
				return false;
			}

			if (logger.isDetailTraceEnabled())
			{
				logger.traceDetail("Detected that the application server is "
						+ appServer + ".");
			}

			if (logger.isDetailTraceEnabled())
			{
				logger.traceDetail(appServer + " class " + initCntxFactory + " found defaulting the configuration to this application server");
			}

			if (logger.isDetailTraceEnabled())
			{
				logger.traceDetail("Defaulting " + initialContextParam + " to "
						+ initCntxFactory);
			}
			
			// Marks that an initial context should be creatable, since the server's factory class
			// is present.
			canInstantiateInitialContext = true;

			Class utilClass = Class.forName(J2EEUtilClass);
			appServerUtilRef = (J2EEUtil) utilClass.newInstance();

			return true;
		}
		catch (Throwable t)
		{
			if (logger.isDetailTraceEnabled())
			{
				logger.traceDetail(appServer + " class " + initCntxFactory
						+ " not used because of the following error: "
						+ t.toString());
			}
			return false;
		}
	}

    /**
     * Builds a context through getInitialContextWithParameters(null), so only process-wide
     * properties and the JVM's JNDI defaults apply, then reads the factory name back from it. Any
     * Throwable, such as a failure to create the default context or a bad config value, is logged
     * and yields null, which sends detection on to classpath probing.
     */
    private static String getInitialContextFactory()
    {
        String initCntxFactory = null;
        try
        {
            InitialContext context = getInitialContextWithParameters(null);
            initCntxFactory = (String)context.getEnvironment().get("java.naming.factory.initial");
            if (initCntxFactory != null)
            {
                canInstantiateInitialContext = true;
            }
        }
        catch (Throwable ex)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("getInitialContextFactory() failed because of the following error: "
                        + ex.toString());
            }
        }
        return initCntxFactory;
    }

    // Declared after the static initializer so that it is reset to null once detection is done
    private static String propFactory = null;
    
    /**
     * Builds the environment from getEJBJndiEnvironment and adds a java.naming.factory.initial
     * value, cached in propFactory, only when that environment is empty. For example, a connection
     * with an absolute URI yields a derived provider URL, so the environment is non-empty, no
     * factory is added and JNDI chooses one itself. NamingException from creating the context
     * reaches the caller.
     */
    public static InitialContext getInitialContextWithParameters(ConnectionImpl conn)
            throws NamingException
    {
        Properties jndiEnvironment = J2EEUtil.getEJBJndiEnvironment(conn);
        
        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("J2EEUtil.getInitialContextWithParameters JNDI Environment (a): "
                    + jndiEnvironment);
        }
        
        if (jndiEnvironment == null)
        {
            jndiEnvironment = new Properties();
        }
        
        // Only compute the initial context factory when no environment
        // parameters or config values have been specified
        if (jndiEnvironment.size() == 0)
        {
            // Once propFactory is non-null it is reused; while it is null, each call tries again.
            if (propFactory == null)
            {
                try
                {
                    // A default InitialContext reports whatever factory the JVM's JNDI setup
                    // names. NoInitialContextException is ignored, leaving propFactory null for
                    // the fallback below.
                    InitialContext ic = new InitialContext();
                    propFactory = (String)ic.getEnvironment().get("java.naming.factory.initial");
                }
                catch (NoInitialContextException noic)
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail("J2EEUtil.getInitialContextWithParameters caught and ignored (harmless): "
                                + noic);
                    }
                }
            }

            // This fallback works only after class initialization, because during detection
            // appServerUtilRef is still null. It maps the helper type back to the same factory
            // class names probed in detectAllAppServersByFixedClassNames. A plain J2EEUtil matches
            // no branch and leaves propFactory null.
            if ((propFactory == null) && (appServerUtilRef != null))
            {
                // In some configurations we cannot create an InitialContext, so we have to 
                // derive the Java naming factory value from the appServerUtilRef singleton.
                if (appServerUtilRef instanceof J2EEUtilWS)
                {
                    propFactory = "com.ibm.websphere.naming.WsnInitialContextFactory";
                }
                else if (appServerUtilRef instanceof J2EEUtilWL)
                {
                    propFactory = "weblogic.jndi.WLInitialContextFactory";
                }
                else if (appServerUtilRef instanceof J2EEUtilJB)
                {
                    propFactory = "org.jnp.interfaces.NamingContextFactory";
                }

                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail("J2EEUtil.getInitialContextWithParameters forced java.naming.factory.initial: "
                            + propFactory);
                }
            }

            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("J2EEUtil.getInitialContextWithParameters computed java.naming.factory.initial: "
                        + propFactory);
            }
            
            // With no factory name the environment stays empty, and new InitialContext uses JNDI's
            // standard defaults.
            if (propFactory != null)
            {
                jndiEnvironment.put("java.naming.factory.initial", propFactory);
            }
        }
       
        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("J2EEUtil.getInitialContextWithParameters JNDI Environment (b): "
                    + jndiEnvironment);
        }
        
        InitialContext initialContext = new InitialContext(jndiEnvironment);      
        
        return initialContext;
    }
    
    /**
     * Reads context properties from the connection's EJB_CONTEXT_PROPERTIES parameter, or, when
     * that is absent or conn is null, from the process-wide config key, and parses them as
     * java.util.Properties text. It always returns a new non-null Properties, which is empty when
     * there are no properties and no usable connection URI. A non-String value and unparseable
     * text both fail as API_INVALID_CONFIGURATION_PARAMETER.
     */
    public static Properties getEJBJndiEnvironment(ConnectionImpl conn)
    {
        Properties env = null;
        
        String propsAsString = null;
        Object propsAsParameter = null;

        if (conn != null)
        {
            propsAsParameter = conn.getParameter(ConfigurationParameter.EJB_CONTEXT_PROPERTIES);
            
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("Connection-specific FileNet.EJB.ContextProperties: "
                        + propsAsParameter);
            }
        }
        
        if (propsAsParameter == null)
        {
            // There are no connection-specific properties, but perhaps there are process-wide ones
            propsAsParameter = ConfigValueLookup.getValue(
                    "FileNet.EJB.ContextProperties", null);
            
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("JVM global FileNet.EJB.ContextProperties: "
                        + propsAsParameter);
            }
        }

        try
        {
            // A non-String parameter fails here; null casts without error and leaves the parsed
            // properties empty.
            propsAsString = (String)propsAsParameter;
        }
        catch (ClassCastException e)
        {
            throw new EngineRuntimeException(e, 
                    ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER, 
                    new Object[] {"FileNet.EJB.ContextProperties"});
        }
        
        env = new Properties();
        
        if (propsAsString != null)
        {
            try
            {
                // Properties.load(InputStream) reads ISO-8859-1, so encoding the string the same
                // way keeps each character below 256 intact. Characters outside that range become
                // '?'.
                env.load(new ByteArrayInputStream(propsAsString.getBytes("ISO-8859-1")));
            }
            catch (Exception e)
            {
                throw new EngineRuntimeException(e, 
                        ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER, 
                        new Object[] {"FileNet.EJB.ContextProperties"},
                        ExceptionContext.API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE,
                        new Object[] {"java.util.Properties", propsAsString});
            }
        }

        // A provider URL of "!" removes the value, leaving it to the
        // underlying JNDI algorithm to compute it.
        String providerPropertyValue = (String)env.get("java.naming.provider.url");
        
        // An explicit provider URL, including "!", is never replaced by the connection-derived one
        // below.
        if (providerPropertyValue != null)
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("FileNet.EJB.ContextProperties has "
                        + "java.naming.provider.url" + "=" + providerPropertyValue);
            }
            
            if (providerPropertyValue.equals("!"))
            {
                env.remove("java.naming.provider.url");
            }
        }
        else
        {
            // Fixup www.host.example/bar => www.host.example, ftp://host.example/bar => ftp://host.example, etc.
            if (conn != null)
            {
                // Only an absolute URI, one with a scheme, is reduced. A relative or missing URI
                // leaves the provider URL unset.
                URI connURI = conn.getAsURI();
                
                if (connURI != null && connURI.isAbsolute())
                {
                	String origURI = conn.getURI();
                	
                	// If the URI has an authority, build the provider URL
                	// strictly from the scheme, "://" separator and authority
                	String authority = connURI.getAuthority();
                	if (authority != null)
                	{
						String scheme = connURI.getScheme();
						providerPropertyValue = scheme + "://" + authority;
                	}
                	else
                	{
                		// Otherwise, make do by deleting everything from the first slash (/)
                		int firstSlash = origURI.indexOf('/');
                		providerPropertyValue = origURI;
                		// This branch uses the original URI string. For example, the opaque
                		// "x:host.example/bar" has no authority and firstSlash is 14, so the
                		// result is "x:host.example". With no slash (-1) or a leading slash (0)
                		// the whole string is kept.
                		if (firstSlash > 0)
                		{
                			providerPropertyValue = origURI.substring(0, firstSlash);
                		}
                	}

                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail("Reducing " + origURI + " to "
                                + "java.naming.provider.url" + "=" + providerPropertyValue);
                    }
                    env.setProperty("java.naming.provider.url", providerPropertyValue);
                }
            }
        }
        
        return env;
    }
}
