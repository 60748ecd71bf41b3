/*
 * Runs one script text through Mozilla Rhino and lets callers invoke its named functions, keeping
 * a pool of compiled copies of the script. initialize refuses text containing a banned string,
 * stores the text and compiles a first copy. execute and verify each enter a Context with the
 * class filter set. They then take a copy from the queue, or compile a new one, and put it back
 * afterwards unless the pool is full. While a copy is out of the queue only one call uses it, and
 * each copy caches the functions it has looked up. initialize must run first, since later compiles
 * use the stored text.
 */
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
 * Mozilla Rhino JavaScript engine.
 */
@SuppressWarnings("deprecation")
public class JavaScriptEngine implements ScriptEngine
{
	private static final BaseLogger logger = BaseLogger.getBaseLogger(JavaScriptEngine.class, SubSystem.Events);

	/**
	 * Upper bound on idle copies kept in the queue, default 4; releaseScope drops a copy once the
	 * queue has reached it.
	 */
	private static final int maxPoolSize = ConfigValueLookup.getValueAsInt("com.fentanix.engine.script.JavaScriptPoolSize", 4);
	/**
	 * Rhino optimization level set on the Context for each new compile, default 9.
	 */
	private static final int optimizationLevel = ConfigValueLookup.getValueAsInt("com.fentanix.engine.script.JavaScriptOptimizationLevel", 9);

	private String
		scriptText;
	private ConcurrentLinkedQueue<CompiledScope>
		compiledScopes = new ConcurrentLinkedQueue<CompiledScope>();
	/**
	 * Matched as plain substrings in initialize before any compile, so the text is refused with
	 * E_ACCESS_DENIED wherever either string appears, even inside a comment or a string literal.
	 */
	private static String[]
		bannedKeywords = new String[] {
			"ProcessBuilder",
			"Runtime.getRuntime"
		};

	// classes, and packages (ending in '.'), that scripts may not reach: those that start processes
	// or load native code, load or reflect on classes, call methods by name, or run scripts
	// without this filter. Class loaders are hidden too, see isVisibleToScripts.
	private static String[]
		hiddenClasses = new String[] {
			"java.lang.Runtime", "java.lang.ProcessBuilder", "java.lang.Process", "java.lang.ProcessHandle",
			"java.lang.System", "java.lang.Class", "java.lang.reflect.", "java.lang.invoke.", "java.beans.",
			"javax.management.", "javax.script.", "org.mozilla.javascript.", "org.apache.bsf."
		};


		static {
			// Runs once at class load and does nothing unless detail tracing is on.
			logScriptEngineInfo();
		}

		private static void logScriptEngineInfo() {
			if (logger.isDetailTraceEnabled()) {
				Context context = Context.enter();
				try {
					ProtectionDomain	protectionDomain = context.getClass().getProtectionDomain();
					CodeSource			codeSource = protectionDomain.getCodeSource();
					// getCodeSource may return null, so the location falls back to null rather
					// than throwing.
					URL					location = (codeSource == null) ? null : codeSource.getLocation();
					logger.traceDetail("SCRIPT: JavaScript engine version " + context.getImplementationVersion() + ", from " + location);
					if (location == null) {
						// When Rhino's own location is unknown, the location of ScriptHandler is
						// logged as a hint instead.
						protectionDomain = ScriptHandler.class.getProtectionDomain();
						codeSource = protectionDomain.getCodeSource();
						location = (codeSource == null) ? null : codeSource.getLocation();
						logger.traceDetail("SCRIPT: JavaScript engine version " + context.getImplementationVersion() + ", probably near " + location);
					}
					logger.traceDetail("SCRIPT: JavaScript engine classloader " + context.getClass().getClassLoader());
				}
				finally {
					// Balances the Context.enter above on this thread even if tracing throws.
					Context.exit();
				}
			}
		}

	// the class filter of the Contexts that compile and run the scripts
	private static boolean isVisibleToScripts(String className) {
		for (String hidden : hiddenClasses) {
			// Entries ending in '.' hide a whole package by prefix, e.g. "java.lang.reflect."
			// hides java.lang.reflect.Method. Other entries hide only the exact name, so
			// "java.lang.Class" does not match java.lang.ClassLoader; that class is caught by the
			// check below.
			if (hidden.endsWith(".") ? className.startsWith(hidden) : className.equals(hidden)) {
				return false;
			}
		}
		try {
			// Loads the class without initializing it, through the current Context's application
			// class loader, and hides it if it is ClassLoader or any subclass.
			return !ClassLoader.class.isAssignableFrom(Class.forName(className, false, Context.getCurrentContext().getApplicationClassLoader()));
		}
		catch (ClassNotFoundException | LinkageError e) {
			// no class of that name loads: Rhino takes the name for a package too
			return true;
		}
	}

	// enters a Rhino Context with the class filter set; a Context already entered on this thread keeps the filter it has
	private static Context enterContext() {
		Context context = Context.enter();
		Context.ClassShutterSetter setter = context.getClassShutterSetter();
		if (setter != null) {
			setter.setClassShutter(JavaScriptEngine::isVisibleToScripts);
		}
		return context;
	}

	public void initialize(String scriptText) {
		for (int i=0; i<bannedKeywords.length; i++) {
			if (scriptText.indexOf(bannedKeywords[i]) != -1) {
				logger.error("SCRIPT: banned keyword '" + bannedKeywords[i] + "' found in script");
				throw new EngineRuntimeException(ExceptionCode.E_ACCESS_DENIED);
			}
		}
		// Kept so getScope can compile further copies later and so trace lines can log its hash.
		this.scriptText = scriptText;
		// create an initial scope with the script text loaded
		Context context = enterContext();
		try {
			CompiledScope compiledScope = new CompiledScope(context, scriptText);
			// This first copy seeds the pool, so the first execute reuses it rather than compiling
			// again.
			compiledScopes.add(compiledScope);
		}
		finally {
			// Runs even when compiling throws; scriptText is then already set but no copy is
			// pooled.
			Context.exit();
		}
	}

	public Object execute(String scriptMethod, Object[] parameters) {
		if (logger.isDetailTraceEnabled()) logger.traceDetail("SCRIPT: " + JavaScriptEngine.class.getSimpleName() + " begin executing script function '" + scriptMethod + "', script hash=" + scriptText.hashCode());
		Context context = enterContext();
		CompiledScope scope = null;
		try {
			// poll removes the copy from the queue, so no other thread can use it during this
			// call.
			scope = getScope(context);
			return scope.execute(context, scriptMethod, parameters);
		}
		finally {
			// scope is still null if compiling a new copy failed, and releaseScope skips null.
			releaseScope(scope);
			Context.exit();
			if (logger.isDetailTraceEnabled()) logger.traceDetail("SCRIPT: " + JavaScriptEngine.class.getSimpleName() + " end   executing script function '" + scriptMethod + "', script hash=" + scriptText.hashCode());
		}
	}

	public void verify(String[] scriptMethods) {
		Context context = enterContext();
		CompiledScope scope = null;
		try {
			scope = getScope(context);
			// Found functions are cached only in this copy; other pooled copies look them up on
			// their first execute.
			scope.verify(context, scriptMethods);
		}
		finally {
			releaseScope(scope);
			Context.exit();
		}
	}

	private CompiledScope getScope(Context context) {
		// poll does not block; an empty queue means every copy is in use, so a fresh one is
		// compiled on the calling thread.
		CompiledScope scope = compiledScopes.poll();
		if (scope == null) {
			scope = new CompiledScope(context, scriptText);
		}
		return scope;
	}

	private void releaseScope(CompiledScope scope) {
		if (scope != null) {
			// if we are running too many in parallel and have too big a pool, just allow the scope
			// to be garbage collected.
			if (compiledScopes.size() < maxPoolSize) {
				// For example, with the default 4 and six calls running at once, the first four
				// copies returned are kept and the last two are left for garbage collection.
				compiledScopes.add(scope);
			}
		}
	}

	/**
	 * One compiled copy of the script in its own top-level scope, plus a per-copy cache of
	 * functions resolved by name.
	 */
	private static class CompiledScope
	{
		private Scriptable
			scope;
		private ConcurrentHashMap<String, Function>
			functions = new ConcurrentHashMap<String, Function>();

		CompiledScope(Context context, String scriptText) {
			try {
				// These settings apply to the compile below: debug information on, and source text
				// not kept.
				context.setGeneratingDebug(true);
				context.setOptimizationLevel(optimizationLevel);
				context.setGeneratingSource(false);
				scope = new ImporterTopLevel(context);
				// The script's top-level code runs once per compiled copy, so its side effects
				// repeat every time the pool compiles another copy.
				context.evaluateString(scope, scriptText, "" , 1, null);
			}
			catch (JavaScriptException e) {
				throw new EngineRuntimeException(e, ExceptionCode.SCRIPT_ERROR, null);
			}
			catch (EvaluatorException ee) {
				throw new EngineRuntimeException(ee, ExceptionCode.SCRIPT_ERROR, null);
			}
		}

		Object execute(Context context, String scriptMethod, Object[] parameters) {
			try {
				Function func = functions.get(scriptMethod);
				if (func == null) {
					Object funObj = scope.get(scriptMethod, scope);
					// A name that is not found, or that names a non-function value, fails this
					// test and becomes SCRIPT_NO_SUCH_METHOD.
					if (!(funObj instanceof Function)) {
						throw new EngineRuntimeException(ExceptionCode.SCRIPT_NO_SUCH_METHOD, new Object[] {scriptMethod});
					}
					func = (Function) funObj;
					// Later calls on this copy skip the lookup and reuse the Function found here.
					functions.put(scriptMethod, func);
				}
				@SuppressWarnings("deprecation")
				Object retObj = ScriptRuntime.call(context, func, scope, parameters, scope);
				if (retObj != null && retObj instanceof NativeJavaObject) {
					NativeJavaObject njo = (NativeJavaObject) retObj;
					// A Java object returned by the script arrives wrapped, so it is unwrapped for
					// the caller. Other values are returned as Rhino gives them.
					retObj = njo.unwrap();
				}
				return retObj;
			}
			catch (JavaScriptException e) {
				throw new EngineRuntimeException(e, ExceptionCode.SCRIPT_ERROR, null);
			}
			catch (EvaluatorException ee) {
				throw new EngineRuntimeException(ee, ExceptionCode.SCRIPT_ERROR, null);
			}
		}

		void verify(Context context, String[] scriptMethods) {
			for (int i=0; i<scriptMethods.length; i++) {
				// Stops at the first missing name; the names checked before it stay cached in this
				// copy.
				Object funObj = scope.get(scriptMethods[i], scope);
				if (!(funObj instanceof Function)) {
					throw new EngineRuntimeException(ExceptionCode.SCRIPT_NO_SUCH_METHOD, new Object[] {scriptMethods[i]});
				}
				functions.put(scriptMethods[i], (Function) funObj);
			}
		}
	}
}
