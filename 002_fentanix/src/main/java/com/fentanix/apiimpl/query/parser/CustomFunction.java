/*
 * Query parser tree node that holds a custom function's name and prefix, set after construction
 * and printed by toString.
 */
package com.fentanix.apiimpl.query.parser;

public class CustomFunction extends com.fentanix.apiimpl.query.parser.SimpleNode {

	/**
	 * Both fields stay null until their setters run, and nothing here checks the values passed in.
	 */
	private String functionName;
	private String functionPrefix;

	public CustomFunction(int id) {
		super(id);
	}

	public CustomFunction(QueryParser p, int id) {
		super(p, id);
	}

	/**
	 * @return Returns the functionName.
	 */
	public String getFunctionName() {
		return functionName;
	}

	/**
	 * @param a_functionName
	 *            The functionName to set.
	 */
	public void setFunctionName(String a_functionName) {
		functionName = a_functionName;
	}

	/**
	 * @return Returns the functionPrefix.
	 */
	public String getFunctionPrefix() {
		return functionPrefix;
	}

	/**
	 * @param a_functionPrefix
	 *            The functionPrefix to set.
	 */
	public void setFunctionPrefix(String a_functionPrefix) {
		functionPrefix = a_functionPrefix;
	}

    /**
     * Unlike PropertySpec, both fields are always appended, even when they are still null, so a
     * half-filled node still shows two fields between the brackets.
     */
    public String toString(){
        String ts = super.toString();
        ts += "[";
        ts+=tsField("functionName", functionName );
        ts+=tsField("functionPrefix", functionPrefix );
        ts += "]";
        return ts;
    }
	
}
