package com.fentanix.apiimpl.util.classloader;

/**
 * A script engine that compiles a script and runs its functions.
 */
public interface ScriptEngine
{

    /**
     *
     * @param scriptText
     */
    public void initialize(String scriptText);

    /**
     *
     * @param scriptMethod
     * @param parameters
     * @return Returned object -- if it's still scriptable-wrapped, instead here it is unwrapped
     */
    public Object execute(String scriptMethod, Object[] parameters);

    /**
     * Run through each of the given script methods, verify that they exist in the engine
     * @param scriptMethods
     */
    public void verify(String[] scriptMethods);

}
