/*
 * Wraps an Apache BSF scripting engine chosen by the subclass through getEngineType and
 * getEngineClassName. initialize registers and loads that engine, then runs the whole script text
 * once. execute then calls a named function on that loaded engine. initialize must run first,
 * because engine stays null until then. Any BSFException from either step is rethrown as an
 * EngineRuntimeException with SCRIPT_ERROR.
 */
package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;

import org.apache.bsf.BSFEngine;
import org.apache.bsf.BSFException;
import org.apache.bsf.BSFManager;

public abstract class BaseBSFScriptEngine
	implements ScriptEngine
{
	private static final BaseLogger logger = 
		   BaseLogger.getBaseLogger(JavaScriptEngine.class, SubSystem.Events);
	private String scriptText;
	private BSFEngine engine;
	
	public void initialize(String scriptText) 
	{
		this.scriptText = scriptText;
		try
		{
			BSFManager.registerScriptingEngine(getEngineType(), getEngineClassName(), null);
			BSFManager manager = new BSFManager(); 
			engine = manager.loadScriptingEngine(getEngineType());
			engine.exec("", 1, 1, scriptText);
		}
		catch (BSFException e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.SCRIPT_ERROR, null);
		}
	}

	public Object execute(String scriptMethod, Object[] parameters) 
	{
		// The trace identifies the script by its text's hash code rather than by printing the
		// text.
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("SCRIPT: " + this.getClass().getSimpleName() +
					   " begin executing script function '"+ scriptMethod + "', script hash=" +
					   scriptText.hashCode());
		
		Object retObj = null;						
		
		try
		{			
			// A null target object makes BSF call a top-level script function by name.
			retObj = engine.call(null, scriptMethod, parameters);
		}
		catch (BSFException e)
		{			
			throw new EngineRuntimeException(e, ExceptionCode.SCRIPT_ERROR, null);
		}
	
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("SCRIPT: " + this.getClass().getSimpleName() +
					   " end   executing script function '"+ scriptMethod + "', script hash=" +
					   scriptText.hashCode());
		return retObj;
	}

	protected abstract String getEngineType();
	protected abstract String getEngineClassName();

	/**
	 * Accepts the method names but performs no check.
	 */
	public void verify(@SuppressWarnings("unused") String[] scriptMethodNames)
	{
	}
}
