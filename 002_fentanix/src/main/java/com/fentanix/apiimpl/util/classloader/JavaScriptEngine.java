package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

/**
 * Script engine running JavaScript through Rhino, with a pool of compiled scopes.
 */
public class JavaScriptEngine implements ScriptEngine
{

    /** string containing JavaScript function */
    private String scriptText;

    /** logging facility */
    private static final BaseLogger logger = BaseLogger.getBaseLogger(JavaScriptEngine.class, SubSystem.Events);

    /** size of a pool of precompiled 'scopes' */
    private static final int maxPoolSize = ConfigValueLookup.getValueAsInt("com.fentanix.engine.script.JavaScriptPoolSize", 4);

    /** Optimization level to use. Range is -1..9 */
    private static final int optimizationLevel = ConfigValueLookup.getValueAsInt("com.fentanix.engine.script.JavaScriptOptimizationLevel", 9);

    /**
     * Classes, and packages (ending in '.'), that scripts may not reach: those that start processes
     * or load native code, load or reflect on classes, call methods by name, or run scripts
     * without this filter. Class loaders are hidden too, see isVisibleToScripts.
     */
    private static final String[] hiddenClasses = new String[] {
        "java.lang.Runtime", "java.lang.ProcessBuilder", "java.lang.Process", "java.lang.ProcessHandle",
        "java.lang.System", "java.lang.Class", "java.lang.reflect.", "java.lang.invoke.", "java.beans.",
        "javax.management.", "javax.script.", "org.mozilla.javascript.", "org.apache.bsf."
    };

    static
    {
        // Runs once, when the class is loaded; it enters a Rhino Context only while detail tracing
        // is on.
        logScriptEngineInfo();
    }

    /**
     * find what classloader, version, code source, etc. the JavaScript engine is in
     */
    private static void logScriptEngineInfo()
    {
        if (logger.isDetailTraceEnabled())
        {
            Context context = Context.enter();
            try
            {
                ProtectionDomain protectionDomain = context.getClass().getProtectionDomain();
                CodeSource codeSource = protectionDomain.getCodeSource();
                // getCodeSource may return null, for instance for bootstrap-loaded classes, and
                // then no location is known.
                URL location = (codeSource == null) ? null : codeSource.getLocation();
                logger.traceDetail("SCRIPT: JavaScript engine version " + context.getImplementationVersion()
                        + ", from " + location);

                // Only the location is retried through ScriptHandler; the version printed is the
                // same.
                if (location == null)
                {
                    // No location for the engine itself; report where ScriptHandler comes from instead.
                    protectionDomain = ScriptHandler.class.getProtectionDomain();
                    codeSource = protectionDomain.getCodeSource();
                    location = (codeSource == null) ? null : codeSource.getLocation();
                    logger.traceDetail("SCRIPT: JavaScript engine version " + context.getImplementationVersion()
                            + ", probably near " + location);
                }
                logger.traceDetail("SCRIPT: JavaScript engine classloader " + context.getClass().getClassLoader());
            }
            finally
            {
                Context.exit();
            }
        }
    }

    /**
     * The class filter of the Contexts that compile and run the scripts.
     * @return false for the hidden classes and for class loaders
     */
    private static boolean isVisibleToScripts(String className)
    {
        for (String hidden : hiddenClasses)
        {
            if (hidden.endsWith(".") ? className.startsWith(hidden) : className.equals(hidden))
            {
                return false;
            }
        }
        try
        {
            return !ClassLoader.class.isAssignableFrom(
                    Class.forName(className, false, Context.getCurrentContext().getApplicationClassLoader()));
        }
        catch (ClassNotFoundException | LinkageError e)
        {
            // no class of that name loads: Rhino takes the name for a package too
            return true;
        }
    }

    /**
     * Enters a Rhino Context with the class filter set; a Context already entered on this thread
     * keeps the filter it has.
     */
    private static Context enterContext()
    {
        Context context = Context.enter();
        Context.ClassShutterSetter setter = context.getClassShutterSetter();
        if (setter != null)
        {
            setter.setClassShutter(JavaScriptEngine::isVisibleToScripts);
        }
        return context;
    }

    /**
     * Pool of compiled scopes ready for reuse
     */
    private ConcurrentLinkedQueue<CompiledScope> compiledScopes = new ConcurrentLinkedQueue<CompiledScope>();

    /**
     * Compiles the script and puts the first scope into the pool.
     * @param scriptText
     */
    public void initialize(String scriptText)
    {
        this.scriptText = scriptText;
        Context context = enterContext();
        try
        {
            // Compiling eagerly makes script errors surface at initialize time, as
            // EngineRuntimeException, and gives the pool its first scope.
            CompiledScope compiledScope = new CompiledScope(context, scriptText);
            this.compiledScopes.add(compiledScope);
        }
        finally
        {
            Context.exit();
        }
    }

    /**
     *
     * @param scriptMethod
     * @param parameters
     * @return Returned object -- if it's still scriptable-wrapped, instead here it is unwrapped
     * @throws EngineRuntimeException
     */
    public Object execute(String scriptMethod, Object[] parameters)
    {
        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("SCRIPT: " + JavaScriptEngine.class.getSimpleName()
                    + " begin executing script function '" + scriptMethod + "', script hash=" + scriptText.hashCode());
        }

        Context context = enterContext();
        CompiledScope scope = null;
        try
        {
            scope = getScope(context);
            // Each scope is used by one thread at a time because poll() hands it to only one
            // caller. The pool itself is shared and concurrent.
            return scope.execute(context, scriptMethod, parameters);
        }
        finally
        {
            // Runs even after a failed call, so a scope whose state a script may have changed goes
            // back into the pool. A null scope, from getScope throwing, is ignored.
            releaseScope(scope);
            Context.exit();

            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("SCRIPT: " + JavaScriptEngine.class.getSimpleName()
                        + " end   executing script function '" + scriptMethod + "', script hash="
                        + scriptText.hashCode());
            }
        }
    }

    /**
     *
     * @param scriptMethods
     * @throws EngineRuntimeException
     */
    public void verify(String[] scriptMethods)
    {
        Context context = enterContext();
        CompiledScope scope = null;
        try
        {
            scope = getScope(context);
            scope.verify(context,scriptMethods);
        }
        finally
        {
            releaseScope(scope);
            Context.exit();
        }
    }

    /**
     *
     * @return the next available scope, or a newly compiled one if the pool is empty
     */
    private CompiledScope getScope(Context context)
    {
        // On an empty pool the script is compiled again, so under load more scopes exist at once
        // than maxPoolSize.
        CompiledScope scope = this.compiledScopes.poll();
        if (scope==null)
        {
            scope = new CompiledScope(context, scriptText);
        }
        return scope;
    }

    /**
     * Returns the scope to the pool unless the pool is full.
     * @param scope
     */
    private void releaseScope(CompiledScope scope)
    {
        // size() and add() are two separate steps, so concurrent releases can briefly push the
        // pool past maxPoolSize; any extras are dropped for the GC.
        if ((scope != null) && (this.compiledScopes.size() < maxPoolSize))
        {
            this.compiledScopes.add(scope);
        }
    }

    /**
     * A compiledScope hold a complete Javascript scope ready to be executed
     */
    private static class CompiledScope
    {
        /** compiled scope */
        private Scriptable scope;

        /** map of functions */
        private ConcurrentHashMap<String, Function> functions = new ConcurrentHashMap<String, Function>();

        /**
         *
         * @param context
         * @param scriptText
         */
        CompiledScope(Context context, String scriptText)
        {
            try
            {
                // These Context settings are changed for the current thread's context and stay in
                // effect after this constructor.
                context.setGeneratingDebug(true);
                context.setOptimizationLevel(optimizationLevel);
                context.setGeneratingSource(false);
                this.scope = new ImporterTopLevel(context);
                context.evaluateString(this.scope, scriptText, "",1, null);
            }
            catch (JavaScriptException e)
            {
                // Both Rhino failure types map to SCRIPT_ERROR, with the cause kept.
                throw new EngineRuntimeException(e, ExceptionCode.SCRIPT_ERROR, null);
            }
            catch (EvaluatorException ee)
            {
                throw new EngineRuntimeException(ee, ExceptionCode.SCRIPT_ERROR, null);
            }
        }

        /**
         *
         * @param context context used to run the scriptMethod
         * @param scriptMethod method to execute
         * @param parameters array of values
         * @return Returned object -- if it's still scriptable-wrapped, instead here it is unwrapped
         */
        Object execute(Context context, String scriptMethod, Object[] parameters)
        {
            try
            {
                Function func = functions.get(scriptMethod);
                if(func == null)
                {
                    // The lookup result is cached per scope, so a name is resolved only once in
                    // each scope. A non-function or missing name throws SCRIPT_NO_SUCH_METHOD and
                    // is not cached.
                    Object funObj = this.scope.get(scriptMethod, this.scope);
                    if (! (funObj instanceof Function))
                    {
                        throw new EngineRuntimeException(ExceptionCode.SCRIPT_NO_SUCH_METHOD, new Object[]{scriptMethod});
                    }
                    func = (Function)funObj;
                    functions.put(scriptMethod, func);
                }
                Object retObj = ScriptRuntime.call(context, func, scope, parameters, scope);
                // A Java object wrapped by Rhino is unwrapped, so callers get the plain Java
                // value; other results, such as JS strings or numbers, go back unchanged.
                if (retObj!=null&&retObj instanceof NativeJavaObject)
                {
                    NativeJavaObject njo = (NativeJavaObject)retObj;
                    retObj = njo.unwrap();
                }
                return retObj;
            }
            catch (JavaScriptException e)
            {
                throw new EngineRuntimeException(e, ExceptionCode.SCRIPT_ERROR, null);
            }
            catch (EvaluatorException ee)
            {
                throw new EngineRuntimeException(ee, ExceptionCode.SCRIPT_ERROR, null);
            }
        }

        /**
         *
         * @param context context used to verify the scriptMethod
         * @param scriptMethods methods to verify
         */
        void verify(Context context, String[] scriptMethods)
        {
            // Stops at the first missing name. Names checked before it stay cached in functions.
            for (int i =0; i < scriptMethods.length; i++)
            {
                Object funObj = this.scope.get(scriptMethods[i], this.scope);
                if (! (funObj instanceof Function))
                {
                    throw new EngineRuntimeException(ExceptionCode.SCRIPT_NO_SUCH_METHOD, new Object[]{scriptMethods[i]});
                }
                functions.put(scriptMethods[i], (Function)funObj);
            }
        }
    }
}
