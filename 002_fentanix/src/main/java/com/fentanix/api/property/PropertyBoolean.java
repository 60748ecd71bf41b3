package com.fentanix.api.property;

/**
 * Represents boolean property values.
 * <p/>Details of the property:
 * <br/>Datatype: Boolean
 * <br/>Java datatype: Boolean
 * <br/>Property field and cardinality: 
 * <br/>Valid values: 1-entry dropdown with (blank, true, false)
 * <br/>Default value: None
 */
public interface PropertyBoolean extends Property
{
    //Setter
    public void setValue(Boolean value);
} //end public interface PropertyBoolean
