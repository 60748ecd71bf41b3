/*
 * Query parser tree node for an extended function. Setting its name also sets a numeric function
 * type, so the name and the type stay in step as long as callers use only setFunctionName. Until
 * that setter runs, the type is 0, which is EXTENDED_FUNC_NONE. The literal expression is stored
 * separately and is not part of toString.
 */
package com.fentanix.apiimpl.query.parser;

public class ExtendedFunction extends com.fentanix.apiimpl.query.parser.SimpleNode {
    
	public ExtendedFunction(int id) {
		super(id);
	}
	
	public ExtendedFunction(QueryParser p, int id) {
		super(p, id);
	}
	
	private String functionName;
    private int functionType;
    private String literalExpression;
    
    /**
     * Type codes that setFunctionName assigns; any name it does not recognise gets
     * EXTENDED_FUNC_NONE.
     */
    public static final int EXTENDED_FUNC_NONE = 0;
    public static final int EXTENDED_FUNC_COUNT = 1;
    public static final int EXTENDED_FUNC_MAX = 2;
    public static final int EXTENDED_FUNC_MIN = 3;
    public static final int EXTENDED_FUNC_SUM = 4;
    public static final int EXTENDED_FUNC_CURRENTUSER = 5;
    public static final int EXTENDED_FUNC_SECURITYPRINCIPAL = 6;
    public static final int EXTENDED_FUNC_ACCESSALLOWED = 7;
    
    public String getFunctionName() {
        return functionName;
    }
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
        // The match ignores case, so "count" and "COUNT" both give type 1, while "avg" gives 0. A
        // null name throws a NullPointerException here after the field has already been set.
        if(functionName.equalsIgnoreCase("COUNT"))
            functionType = EXTENDED_FUNC_COUNT;
        else if(functionName.equalsIgnoreCase("MAX"))
            functionType = EXTENDED_FUNC_MAX;
        else if(functionName.equalsIgnoreCase("MIN"))
            functionType = EXTENDED_FUNC_MIN;
        else if(functionName.equalsIgnoreCase("SUM"))
            functionType = EXTENDED_FUNC_SUM;
        else if(functionName.equalsIgnoreCase("CURRENTUSER"))
        	functionType = EXTENDED_FUNC_CURRENTUSER;
        else if(functionName.equalsIgnoreCase("SECURITYPRINCIPAL"))
        	functionType = EXTENDED_FUNC_SECURITYPRINCIPAL;
        else if(functionName.equalsIgnoreCase("ACCESSALLOWED"))
        	functionType = EXTENDED_FUNC_ACCESSALLOWED;
        else
            functionType = EXTENDED_FUNC_NONE;
    }
    public int getFunctionType() {
        return functionType;
    }

    public String toString(){
        String ts = super.toString();
        ts += "[";
        ts+=tsField("functionName", functionName );
        ts += "]";
        return ts;
    }
	/**
	 * Not set by setFunctionName and not shown by toString.
	 */
	public String getLiteralExpression() {
		return literalExpression;
	}
	public void setLiteralExpression(String a_literalExpression) {
		this.literalExpression = a_literalExpression;
	}


}
