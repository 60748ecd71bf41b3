package com.fentanix.apiimpl.util;

import com.fentanix.apiimpl.authentication.util.AuthnUtil;

import java.lang.reflect.Method;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.naming.InitialContext;

/** A class to determine the app server type. */
public class J2EEType {
    /** AppServer flag for a type not yet determined */
    public static final int APP_SERVER_UNDETERMINED = 0;

    /** AppServer flag for everything else */
    public static final int APP_SERVER_UNKNOWN = 1;

    /** AppServer flag for JBoss */
    public static final int APP_SERVER_JBOSS = 2;

    /** AppServer flag for BEA's WebLogic */
    public static final int APP_SERVER_WEBLOGIC = 3;

    /** AppServer flag for IBM's WebSphere */
    public static final int APP_SERVER_WEBSPHERE = 4;

    /** AppServer flag for Oracle application server */
    public static final int APP_SERVER_ORACLE = 5;

    /** System property naming the app server */
    public static final String APP_SERVER_PROP_NAME = "com.fentanix.AppServer";

    /**
     * A property file on the class path that can name the app server <br>
     * when java.naming.factory.initial is not properly set
     */
    public static final String APP_SERVER_TYPE_PROP = "FileNet.properties";

    /**
     * Zero means undetermined; getAppServerType fills it lazily from AppTypeFinder.
     */
    private static int appServerType;

    private static String providerURL;

    public static final String[] APP_SERVER_NAMES = {"undetermined", "unknown", "JBoss",
            "WebLogic", "WebSphere", "Oracle",};

    private static final String FNAME = "[J2EEType] ";

    /**
     * Searched in order and the first substring match wins, so the ".jnp." entry must stay ahead
     * of "jboss". A null defaultClass means that entry is never probed by class lookup.
     */
    private static final AppInfo[] appInfo = {new AppInfo("weblogic", APP_SERVER_WEBLOGIC,
            "weblogic.jndi.WLInitialContextFactory"),
            new AppInfo("websphere", APP_SERVER_WEBSPHERE,
                    "com.ibm.websphere.naming.WsnInitialContextFactory"),
            new AppInfo(".jnp.", APP_SERVER_JBOSS, "org.jnp.interfaces.NamingContextFactory"),
            new AppInfo("jboss", APP_SERVER_JBOSS, null),
            new AppInfo("oracle", APP_SERVER_ORACLE, "oracle.j2ee.rmi.RMIInitialContextFactory")};

    private J2EEType() {
        // private to prevent instantiation of class
    }

    /** @return int one of APP_SERVER_xxxxxx */
    public static int getAppServerType() {
        // Reading AppTypeFinder here triggers its static detection once; a value set earlier
        // through a setter skips it.
        if (appServerType == 0) {
            appServerType = AppTypeFinder.innerAppServerType;
        }
        return appServerType;
    }

    /**
     * @return the type named by appServer, else the one of the given initial context factory,
     *         else the detected one
     */
    public static int getAppServerType(String appServer, String initCxtFactory) {
        int type = findType(appServer);
        if (type == APP_SERVER_UNDETERMINED) {
            type = findType(initCxtFactory);
        }
        return (type == APP_SERVER_UNDETERMINED) ? getAppServerType() : type;
    }

    /** @return whether no app server type has been set or detected yet */
    public static boolean isUndetermined() {
        return appServerType == APP_SERVER_UNDETERMINED;
    }

    public static void setAppServerType(int type) {
        // Accepts exactly the indexes of APP_SERVER_NAMES, 0 through 5.
        if (0 > type || type >= APP_SERVER_NAMES.length) {
            throw new IllegalArgumentException();
        }
        appServerType = type;
    }

    public static String getAppServer() {
        // Reads the field directly without triggering detection, so it returns "undetermined"
        // until a getter or setter has run.
        return APP_SERVER_NAMES[appServerType];
    }

    /** Set app server type ("WebLogic", "WebSphere", "JBoss", "Oracle") */
    public static void setAppServer(String appServer) {
        int type = findType(appServer);
        // An unrecognised name throws, but null resets the type to undetermined so the next
        // getAppServerType detects it again.
        if (type == APP_SERVER_UNDETERMINED && appServer != null) {
            throw new IllegalArgumentException();
        }
        appServerType = type;
    }

    /**
     * Provider URLs (URIs) <br>
     * <br>
     * JB = jnp://<host[:port]> <br>
     * LO = iiop://<host>:port <br>
     * IC = iioploc://<host>:port/NameServicePort <br>
     * <br>
     * IC = iioploc://<host1>:port;...;iioploc://<hostN>:port/NameServicePort
     */
    public static String getProviderURL() {
        if (null == providerURL) {
            providerURL = URLFinder.innerProviderURL;
        }
        return providerURL;
    }

    public static void setProviderURL(String url) {
        providerURL = url;
    }

    public static boolean isInitialContextOk() {
        // Forces the InitialContextFinder probe. Because that probe falls back to
        // APP_SERVER_UNKNOWN, its result is never 0 and this returns true.
        return (InitialContextFinder.innerAppServerType != 0);
    }

    // ***************************

    private static int findType(String serverName) {
        int type = APP_SERVER_UNDETERMINED;

        if (null != serverName) {
            // Lowercased with Locale.US so matching does not depend on the default locale.
            serverName = serverName.toLowerCase(Locale.US);
            for (int i = 0; i < appInfo.length; ++i) {
                if (0 <= serverName.indexOf(appInfo[i].matchString)) {
                    type = appInfo[i].appType;
                    break;
                }
            }
        }
        return type;
    }

    // ***************************

    /** Structure to hold app server info. */
    private static class AppInfo {
        String matchString;

        int appType;

        String defaultClass;

        AppInfo(String matchString, int appType, String defaultClass) {
            this.matchString = matchString;
            this.appType = appType;
            this.defaultClass = defaultClass;
        }
    }

    private static class AppTypeFinder {
        static int innerAppServerType = APP_SERVER_UNDETERMINED;

        // check system property, look at java.naming.factory.initial, then resource, then InitialContext
        static {
            // check system property
            innerAppServerType = findType(getPrivilegedProperty(APP_SERVER_PROP_NAME));

            // try java.naming.factory.initial before attempting InitialContext
            if (innerAppServerType == APP_SERVER_UNDETERMINED) {
                innerAppServerType = findType(getPrivilegedProperty("java.naming.factory.initial"));
            }

            // try properties file
            if (innerAppServerType == APP_SERVER_UNDETERMINED) {
                try {
                    Properties props = new Properties();
                    // If the resource is absent, url is null and the resulting exception is
                    // swallowed like any other load failure.
                    URL url = ClassLoader.getSystemResource(APP_SERVER_TYPE_PROP);
                    props.load(url.openStream());
                    innerAppServerType = findType(props.getProperty(APP_SERVER_PROP_NAME));
                } catch (Exception e) {
                    // ignore
                }
            }

            // if not found then try InitialContext
            if (innerAppServerType == APP_SERVER_UNDETERMINED) {
                innerAppServerType = InitialContextFinder.innerAppServerType;
            }
        }
    }

    /**
     * Provider URLs (URIs) <br>
     * <br>
     * JB = jnp://<host[:port]> <br>
     * LO = iiop://<host>:port <br>
     * IC = iioploc://<host>:port/NameServicePort <br>
     * <br>
     * IC = iioploc://<host1>:port;...;iioploc://<hostN>:port/NameServicePort
     */
    private static class URLFinder {
        static String innerProviderURL = null;

        static {
            // An explicit system property wins; otherwise the URL comes from the environment of
            // the InitialContext probe.
            innerProviderURL = getPrivilegedProperty("java.naming.provider.url");
            if (null == innerProviderURL) {
                innerProviderURL = InitialContextFinder.innerProviderURL;
            }
        }
    }

    private static class InitialContextFinder {
        static int innerAppServerType = APP_SERVER_UNDETERMINED;

        static String innerProviderURL = null;

        // call initial context to set vendor if not set yet
        static {
            // The first attempt uses whatever JNDI environment J2EEUtil supplies, or the default
            // one.
            tryInitialContext(null);

            // use the default factory of the first app server whose factory class is available
            if (innerAppServerType == APP_SERVER_UNDETERMINED) {
                for (int i = 0; i < appInfo.length; ++i) {
                    if (appInfo[i].defaultClass != null) {
                        try {
                            // forName either returns a class or throws, so the first vendor whose
                            // factory loads is chosen, in appInfo order. That choice is then
                            // overwritten by the context's reported factory, or left as is if the
                            // context fails.
                            Class clazz = Class.forName(appInfo[i].defaultClass);
                            if (null != clazz) {
                                innerAppServerType = appInfo[i].appType;
                                tryInitialContext(appInfo[i].defaultClass);
                                break;
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }

            // After detection the type is never left undetermined; unknown is recorded and logged.
            if (innerAppServerType == APP_SERVER_UNDETERMINED) {
                innerAppServerType = APP_SERVER_UNKNOWN;
                AuthnUtil.error("app server not known");
            }
        }

        private static void tryInitialContext(String factory) {
            InitialContext context = null;
            try {
                context = reflective_J2EEUtil_getInitialContextWithParameters(factory);

                Hashtable env = context.getEnvironment();
                innerProviderURL = (String) env.get("java.naming.provider.url");
                String initCntxFactory = (String) env.get("java.naming.factory.initial");
                innerAppServerType = findType(initCntxFactory);

                if (innerAppServerType == APP_SERVER_WEBSPHERE) {
                    // A lookup is done only for WebSphere, so its context is actually reached
                    // before closing.
                    context.lookup("");
                }
            } catch (Exception e) {
                AuthnUtil.warn(FNAME + "InitialContext failed: " + e.getLocalizedMessage());
            } finally {
                if (null != context) {
                    try {
                        context.close();
                    } catch (Exception fe) {
                        // ignore
                    }
                }
            }
        }
    }

    public static javax.naming.InitialContext reflective_J2EEUtil_getInitialContextWithParameters()
            throws javax.naming.NamingException {
        return reflective_J2EEUtil_getInitialContextWithParameters(null);
    }

    public static javax.naming.InitialContext reflective_J2EEUtil_getInitialContextWithParameters(
            String factory) throws javax.naming.NamingException {
        try {
            // J2EEUtil and ConnectionImpl are loaded reflectively so this class works when they
            // are absent. Any failure, including a thrown Throwable, drops to a plain
            // InitialContext.
            Class j2eeUtilClass = Class.forName("com.fentanix.apiimpl.util.J2EEUtil");
            Class connClass = Class.forName("com.fentanix.apiimpl.core.ConnectionImpl");
            Method getEJBJndiEnv = j2eeUtilClass.getDeclaredMethod("getEJBJndiEnvironment",
                    new Class[] {connClass});
            // Invoked statically with a null connection; a null result with no factory is passed
            // on as a null environment.
            Properties env = (Properties) getEJBJndiEnv.invoke(null, new Object[] {null});
            if (factory != null) {
                if (env == null) {
                    env = new Properties();
                }
                env.put("java.naming.factory.initial", factory);
            }

            return new javax.naming.InitialContext(env);
        } catch (Throwable t) {
            // If the J2EEUtil method failed, we'll fall back on a simple InitialContext()
        }
        return new javax.naming.InitialContext();
    }

    private static final String getPrivilegedProperty(final String propertyName) {
        // make sure all System Property calls are privileged
        PrivilegedAction paProp = new PrivilegedAction() {
            public Object run() {
                return System.getProperty(propertyName);
            }
        };

        String retval = null;
        try {
            // Run privileged so the property read works under a security manager; a
            // SecurityException yields null, as for an unset property.
            retval = (String) AccessController.doPrivileged(paProp);
        } catch (SecurityException se) {
            // do nothing
        }
        return retval;
    }
}
