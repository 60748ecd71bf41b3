/*
 * Query parser tree node naming a property, optionally qualified by a class name, both set after
 * construction.
 */
package com.fentanix.apiimpl.query.parser;

public class PropertySpec extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public PropertySpec(int id) {
        super(id);
    }

    public PropertySpec(QueryParser p, int id) {
        super(p, id);
    }

    String className;
    String propertyName;
    
    /**
     * Null fields are skipped. For example, with only propertyName set, the brackets hold just
     * that one field, and with neither set they are empty.
     */
    public String  toString(){
        String ts = super.toString();
        ts += "[";
        if ( className != null )
            ts+=tsField("className", className );
        if ( propertyName != null )
            ts+=tsField("propertyName", propertyName );
        ts += "]";
        return ts;
        
    }

    public String getClassName(){ return className;}
    public String getPropertyName(){ return propertyName;}

    /**
     * These setters do no checks, so either name can be null.
     */
    public void setClassName( String name ){ className = name; }
    public void setPropertyName( String name ){ propertyName = name; }

}
