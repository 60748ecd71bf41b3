package com.fentanix.api.property;

/**
 * Represents Integer properties.
 * <p/>Details of the property:
 * <br/>Datatype: Integer32
 * <br/>Java datatype: Integer
 * <br/>Property field and cardinality: Editable Integer field
 * <br/>Valid values: An integer number within the range of 2147483647 and 
 * -2147483648
 * <br/>Default value: None
 */
public interface PropertyInteger32 extends Property 
{
    //Setter	 
	public void setValue(Integer value);
} //end public interface PropertyInteger32
