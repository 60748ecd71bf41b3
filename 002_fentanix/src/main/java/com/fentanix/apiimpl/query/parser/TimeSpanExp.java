/*
 * Tree node holding two raw strings, a value expression and a unit expression, each with a plain
 * getter and setter.
 */
package com.fentanix.apiimpl.query.parser;

public class TimeSpanExp extends SimpleNode 
{

    public TimeSpanExp(int id) {
        super(id);
    }

    public TimeSpanExp(QueryParser p, int id) {
        super(p, id);
    }
    
    /**
     * These fields are package-private, so code in this package can set them directly. Nothing
     * here checks or converts their content, and both stay null until set.
     */
    String valueExpression;
    String unitExpression;
    
    public String getValueExpression()
    {
        return valueExpression;
    }
    
    public void setValueExpression(String value)
    {
        valueExpression = value;
    }    

    public String getUnitExpression()
    {
        return unitExpression;
    }
    
    public void setUnitExpression(String value)
    {
        unitExpression = value;
    }
}
