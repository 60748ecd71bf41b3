package com.fentanix.api.property;

/**
 * Represents string property values.
 * <p/>Details of the property:
 * <br/>Datatype: String
 * <br/>Java datatype: String
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A string
 * <br/>Default value: None
 */
public interface PropertyString extends Property
{
    //Setter
    public void setValue(String value);
} //end public interface PropertyString
