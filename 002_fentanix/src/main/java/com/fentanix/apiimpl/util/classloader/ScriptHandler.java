/*
 * Maps a script language name to an engine class, loads that class and hands out initialized
 * engine objects that run a named method of a script. The static initializer registers two
 * configurations keyed by lower-cased language name. getEngine first looks in a cache keyed by
 * script text; on a miss it creates an engine through ScriptEngineConfig.getInstance, initializes
 * it with the text and stores it. ScriptEngineConfig's own static initializer runs when the first
 * configuration is built, works out a base URL beside the Jace.jar holding this class, and turns
 * CMCL loading off when it can't. Engine classes then come either from a CodeModuleClassLoader
 * over the listed jars or from Class.forName.
 */
package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScriptHandler
{
    private static final BaseLogger logger = BaseLogger
            .getBaseLogger(
                    ScriptHandler.class,
                    SubSystem.Events);

    public static final String SCRIPT_JAVASCRIPT = "JavaScript";
    public static final String SCRIPT_JYTHON = "Jython";

    /**
     * Read once at class load with a default of true; when false, every getEngine call builds and
     * initializes a fresh engine and nothing is stored.
     */
    private static boolean cacheEngines = ConfigValueLookup.getValueAsBoolean(
            "com.fentanix.apiimpl.util.classloader.CacheEngines",
            true);
    /**
     * Declared before the static block below, so it is already read when the first new
     * ScriptEngineConfig triggers that class's static initializer, which reads this flag and may
     * then overwrite it with false (no usable base URL) or true.
     */
    private static boolean useCMCL = ConfigValueLookup
            .getValueAsBoolean(
                    "com.fentanix.apiimpl.util.classloader.UseCMCL",
                    true);

    /**
     * Keys are lower-cased language names, so lookups must lower-case too; the map is filled only
     * in the static initializer and only read after that.
     */
    private static Map<String, ScriptEngineConfig> scriptIdToConfig = new HashMap<String, ScriptEngineConfig>();
    /**
     * Keyed by the full script text, not by language: two calls with identical text get the same
     * engine object whatever language name they pass. ConcurrentHashMap rejects null keys, so a
     * null scriptText throws NullPointerException while caching is on.
     */
    private static ConcurrentHashMap<String, ScriptEngine> cachedEngines;
    static
    {
        // the immutable config is created here; engine instances
        // are created on demand

        List<String> augmentedWhiteListForCMCL_JS = new ArrayList<String>(
                2);
        // Both names go to the CodeModuleClassLoader as this config's augmented white list,
        // together with the jar list below.
        augmentedWhiteListForCMCL_JS
                .add("com.fentanix.apiimpl.util.classloader.JavaScriptEngine");
        augmentedWhiteListForCMCL_JS
                .add("com.fentanix.apiimpl.util.classloader.JavaScriptEngine$CompiledScope");

        // Registered under "javascript"; loading this engine needs only js.jar from the base URL.
        scriptIdToConfig
                .put(SCRIPT_JAVASCRIPT.toLowerCase(),
                        new ScriptEngineConfig(
                                "com.fentanix.apiimpl.util.classloader.JavaScriptEngine",
                                "JavaScriptEngine",
                                new String[] { "js.jar" },
                                augmentedWhiteListForCMCL_JS));

        List<String> augmentedWhiteListForCMCL_Jy = new ArrayList<String>(
                2);
        augmentedWhiteListForCMCL_Jy
                .add("com.fentanix.apiimpl.util.classloader.JythonEngine");
        augmentedWhiteListForCMCL_Jy
                .add("com.fentanix.apiimpl.util.classloader.BaseBSFScriptEngine");
        // Registered under "jython"; loading this engine needs both jython.jar and bsf.jar, and
        // its white list also names BaseBSFScriptEngine.
        scriptIdToConfig
                .put(SCRIPT_JYTHON.toLowerCase(),
                        new ScriptEngineConfig(
                                "com.fentanix.apiimpl.util.classloader.JythonEngine",
                                "JythonEngine",
                                new String[] { "jython.jar",
                                        "bsf.jar" },
                                augmentedWhiteListForCMCL_Jy));

        cachedEngines = new ConcurrentHashMap<String, ScriptEngine>();
    }

    /**
     * Resolves or builds the engine for the text, then calls the named method with the parameters;
     * with caching on, the engine may be the same object earlier calls used.
     */
    public static Object execute(String scriptOrClassName,
            String scriptText, String scriptMethod,
            Object[] parameters)
    {
        ScriptEngine engine = getEngine(
                scriptOrClassName,
                scriptText);
        return engine.execute(scriptMethod, parameters);
    }

    public static ScriptEngine getEngine(
            String scriptOrClassName, String scriptText)
    {
        // Used only in trace messages; keeps the text before the last dot, so "a.b.Engine" logs
        // "a.b", while "JavaScript" or a name whose only dot is at index 0 stays whole.
        String simpleClassName = scriptOrClassName;
        int lastDotAt = simpleClassName.lastIndexOf('.');
        if (lastDotAt > 0)
        {
            simpleClassName = simpleClassName.substring(
                    0,
                    lastDotAt);
        }
        ScriptEngine engine = null;
        // With caching off, engine stays null here and a new one is always built below.
        if (cacheEngines)
            engine = cachedEngines.get(scriptText);
        if (logger.isDetailTraceEnabled())
        {
            if (engine == null)
            {
                logger.traceDetail("SCRIPT: "
                        + simpleClassName
                        + " script engine cache miss, script hash="
                        + scriptText.hashCode());
            }
            else
            {
                logger.traceDetail("SCRIPT: "
                        + simpleClassName
                        + " script engine cache hit, script hash="
                        + scriptText.hashCode() + " "
                        + engine);
            }
        }
        if (engine == null)
        {
            // Case is ignored, so "JavaScript", "javascript" and "JAVASCRIPT" all find the same
            // config; any other name, including a full class name, ends in SCRIPT_ERROR carrying
            // the name as its argument.
            ScriptEngineConfig config = scriptIdToConfig
                    .get(scriptOrClassName.toLowerCase());
            if (config == null)
            {
                throw new EngineRuntimeException(
                        ExceptionCode.SCRIPT_ERROR,
                        null,
                        ExceptionContext.E_REF_CLASS_NOT_FOUND,
                        new Object[] { scriptOrClassName });
            }

            // will NOT return null, or we explode
            engine = config.getInstance();

            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("SCRIPT: "
                        + simpleClassName
                        + " script engine instantiated, script text hash="
                        + scriptText.hashCode() + " "
                        + engine);
            }
            // Initialized before it is stored, so the cache never hands out an engine that skipped
            // initialize; if initialize throws, nothing is cached and the next call for the same
            // text tries again.
            engine.initialize(scriptText);
            if (cacheEngines)
                cachedEngines.put(scriptText, engine);
        }
        return engine;
    }

    /**
     * Not instantiable; every member is static.
     */
    private ScriptHandler()
    {
    }

    /**
     * Holds the class name, jar names and white list for one language, plus the engine Class once
     * loaded; its static part works out the base URL shared by all configs.
     */
    private static class ScriptEngineConfig
    {
        /** jar used to locate the base URL of the deployed jars */
        private static final String STALKING_HORSE_JAR_NAME = "Jace.jar";
        private final String className;
        private String classSimpleName;
        private final String[] specialJars;
        /**
         * Loaded on the first getInstance call and reused afterwards; stays null if loading fails,
         * so a later call tries again.
         */
        private Class<?> clazz;
        private final Collection<String> augmentedWhiteList;
        /**
         * URL prefix ending just before "Jace.jar", e.g. "file:/opt/app/lib/"; each special jar
         * URL is this prefix plus the jar name. Stays null whenever CMCL is off.
         */
        static String urlBase;
        static
        {
            // When the configuration already turned CMCL off, discovery is skipped and urlBase
            // stays null.
            if (useCMCL)
            {
                try
                {
                    // first try the code source location of this class
                    urlBase = findUrlBaseFromProtectionDomain();
                    if (logger.isDebugEnabled())
                    {
                        logger.traceDetail("SCRIPT: PD.CS.Loc base = "
                                + urlBase);
                    }
                    // fall back to the class loader's resource location
                    if (urlBase == null)
                    {
                        urlBase = findUrlBaseFromGetResource();
                        if (logger.isDebugEnabled())
                        {
                            logger.traceDetail("SCRIPT: CL.gR loc base = "
                                    + urlBase);
                        }
                    }
                    // make sure the base actually points at a readable jar
                    if (urlBase != null && !isViableBaseUrl())
                    {
                        // A base whose Jace.jar cannot be opened is dropped, which turns CMCL off
                        // below.
                        urlBase = null;
                    }
                }
                catch (Throwable t)
                {
                    // Any failure, such as getCodeSource returning null and the chained
                    // getLocation call throwing NullPointerException, lands here and also disables
                    // CMCL instead of failing class initialization.
                    logger.traceDetail("SCRIPT: ScriptHandler error when attempting to determine base URL: "
                            + t);
                    urlBase = null;
                }
                // The flag ends up true only when a checked base URL exists, so getInstance can
                // count on urlBase being set whenever it takes the CMCL branch.
                if (urlBase == null)
                {
                    useCMCL = false;
                    logger.traceDetail("SCRIPT: Disabling CMCL usage due to null baseURL");
                }
                else
                {
                    useCMCL = true;
                    logger.traceDetail("SCRIPT: Enabling CMCL usage for baseURL "
                            + urlBase);
                }
            }
        }

        /**
         * Builds urlBase + "Jace.jar", opens a stream on it and closes it at once; any exception,
         * including a malformed URL or a missing file, yields false instead of propagating.
         */
        private static boolean isViableBaseUrl()
        {
            try
            {
                String stalkingHorseUrl = urlBase
                        + STALKING_HORSE_JAR_NAME;
                if (logger.isDebugEnabled())
                {
                    logger.traceDetail("SCRIPT: Opening resource as stream "
                            + stalkingHorseUrl);
                }
                URL theJar = new URL(stalkingHorseUrl);
                InputStream is = theJar.openStream();
                is.close();
                if (logger.isDebugEnabled())
                {
                    logger.traceDetail("SCRIPT: success "
                            + stalkingHorseUrl);
                }
                return true;
            }
            catch (Exception e)
            {
                if (logger.isDebugEnabled())
                {
                    logger.traceDetail("SCRIPT: Exception caught: "
                            + e);
                }
                return false;
            }
        }

        /**
         * Takes the code source location of this class, e.g. "file:/opt/app/lib/Jace.jar", and
         * cuts it at the first "Jace.jar" to give "file:/opt/app/lib/"; a location without that
         * name, such as a classes directory, gives null so the resource lookup is tried next.
         */
        private static String findUrlBaseFromProtectionDomain()
        {
            String resultBaseUrl = null;
            URL urlPD = ScriptHandler.class
                    .getProtectionDomain().getCodeSource()
                    .getLocation();
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("SCRIPT: PD.CS.Loc for "
                        + ScriptHandler.class
                                .getSimpleName() + " is "
                        + urlPD);
            }
            if (urlPD != null)
            {
                resultBaseUrl = urlPD.toExternalForm();
                int jarNameAt = resultBaseUrl
                        .indexOf(STALKING_HORSE_JAR_NAME);
                if (jarNameAt != -1)
                {
                    resultBaseUrl = resultBaseUrl.substring(
                            0,
                            jarNameAt);
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail("SCRIPT: PD.CS.Loc trimmed to "
                                + resultBaseUrl);
                    }
                }
                else
                {
                    if (logger.isDetailTraceEnabled())
                    {
                        logger.traceDetail("SCRIPT: PD.CS.Loc could not be trimmed");
                    }
                    resultBaseUrl = null;
                }
            }
            return resultBaseUrl;
        }

        /**
         * Second attempt: turns the class name into a resource path and cuts the resulting URL
         * just before "Jace.jar", so "jar:file:/opt/app/lib/Jace.jar!/com/..." gives
         * "jar:file:/opt/app/lib/". A null resource makes toExternalForm throw, which the static
         * initializer's catch turns into a null base.
         */
        private static String findUrlBaseFromGetResource()
        {
            String withDots = ScriptHandler.class.getName();
            String withSlashes = withDots.replace(
                    '.',
                    '/') + ".class";
            // The class is looked up as a resource, e.g.
            // "com/fentanix/apiimpl/util/classloader/ScriptHandler.class", giving a
            // "jar:file:.../Jace.jar!/..." URL when it is loaded from that jar.
            URL urlGR = ScriptHandler.class
                    .getClassLoader()
                    .getResource(withSlashes);
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("SCRIPT: CL.gR loc for "
                        + ScriptHandler.class
                                .getSimpleName() + " is "
                        + urlGR);
            }
            String resultBaseUrl = urlGR.toExternalForm();
            int jarNameAt = resultBaseUrl
                    .indexOf(STALKING_HORSE_JAR_NAME);
            if (jarNameAt != -1)
            {
                resultBaseUrl = resultBaseUrl.substring(
                        0,
                        jarNameAt);
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail("SCRIPT: CL.gR loc trimmed to "
                            + resultBaseUrl);
                }
            }
            else
            {
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail("SCRIPT: CL.gR loc could not be trimmed");
                }
                resultBaseUrl = null;
            }
            return resultBaseUrl;
        }

        ScriptEngineConfig(String className,
                String classSimpleName,
                String[] specialJars,
                Collection<String> augmentedWhiteList)
        {
            this.className = className;
            this.classSimpleName = classSimpleName;
            this.specialJars = specialJars;
            this.augmentedWhiteList = augmentedWhiteList;
        }

        /**
         * Appends the jar name to urlBase, e.g. "file:/opt/app/lib/" + "js.jar" gives
         * "file:/opt/app/lib/js.jar"; a malformed result is rethrown unchecked as
         * E_UNEXPECTED_EXCEPTION, so this never returns null.
         */
        private static final URL jarNameToUrl(
                String jarName)
        {
            try
            {
                return new URL(urlBase + jarName);
            }
            catch (MalformedURLException e)
            {
                throw new EngineRuntimeException(
                        e,
                        ExceptionCode.E_UNEXPECTED_EXCEPTION,
                        null);
            }
        }

        /**
         * @return not null
         */
        ScriptEngine getInstance()
        {
            try
            {
                // Only the first successful call loads the class; every call returns a new
                // instance from newInstance, so the engine class needs an accessible no-argument
                // constructor.
                if (clazz == null)
                {
                    if (useCMCL)
                    {
                        // attempt to find ourselves using the CMCL
                        List<URL> specialJarUrls = null;
                        if (specialJars != null
                                && specialJars.length > 0)
                        {
                            specialJarUrls = new ArrayList<URL>();
                            for (String specialJar : specialJars)
                            {
                                URL url = jarNameToUrl(specialJar);
                                if (url != null)
                                {
                                    specialJarUrls
                                            .add(url);
                                }
                            }
                        }
                        if (logger.isDetailTraceEnabled())
                        {
                            logger.traceDetail("SCRIPT: "
                                    + classSimpleName
                                    + " engine config: "
                                    + specialJarUrls);
                        }
                        // Builds a class loader over the special jar URLs with this config's white
                        // list; specialJarUrls stays null when the config lists no jars.
                        ClassLoader cmcl = CodeModuleClassLoader
                                .getInstance(
                                        specialJarUrls,
                                        augmentedWhiteList,
                                        false,
                                        false,
                                        null);
                        clazz = cmcl.loadClass(className);
                    }
                    else
                    {
                        // attempt to find ourselves using the normal
                        // mechanism
                        clazz = Class.forName(className);
                    }
                }
                // A loaded class that is not a ScriptEngine fails this cast with
                // ClassCastException, which the generic handler below wraps.
                return (ScriptEngine) clazz.newInstance();
            }
            catch (ClassNotFoundException e)
            {
                // Only a missing class maps to SCRIPT_ERROR with the class name as argument.
                throw new EngineRuntimeException(
                        e,
                        ExceptionCode.SCRIPT_ERROR,
                        null,
                        ExceptionContext.E_REF_CLASS_NOT_FOUND,
                        new Object[] { className });
            }
            catch (Throwable t)
            {
                // Every other failure, including instantiation and access errors or a failing
                // class loader, is wrapped as E_UNEXPECTED_EXCEPTION with the cause kept.
                throw new EngineRuntimeException(
                        t,
                        ExceptionCode.E_UNEXPECTED_EXCEPTION,
                        null);
            }
        }
    }
}
