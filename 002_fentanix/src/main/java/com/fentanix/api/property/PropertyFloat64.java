package com.fentanix.api.property;

/**
 * Represents float properties.
 * <p/>Details of the property:
 * <br/>Datatype: Float64
 * <br/>Java datatype: Double
 * <br/>Property field and cardinality: Editable Float field
 * <br/>Valid values: A double precision floating point number
 * <br/>Default value: None
 */
public interface PropertyFloat64 extends Property 
{
    //Setter
    public void setValue(Double value);
} //end public interface PropertyFloat64
