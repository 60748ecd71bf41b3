package com.fentanix.api.property;

/**
 * Represents binary property values.
 * <p/>Details of the property:
 * <br/>Datatype: Binary
 * <br/>Java datatype: byte[]
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A byte array
 * <br/>Default value: None
 */
public interface PropertyBinary extends Property
{
    //Setter
    public void setValue(byte[] value);
} //end public interface PropertyBinary
