/*
 * Supplies its BaseBSFScriptEngine superclass with the "Jython" engine type and the class name of
 * the BSF Jython engine.
 */
package com.fentanix.apiimpl.util.classloader;

/**
 * class JythonEngine
 */
public class JythonEngine extends BaseBSFScriptEngine
{

    @Override
    protected String getEngineType()
    {
        return "Jython";
    }

    @Override
    protected String getEngineClassName()
    {
        return "org.apache.bsf.engines.jython.JythonEngine";
    }


}
