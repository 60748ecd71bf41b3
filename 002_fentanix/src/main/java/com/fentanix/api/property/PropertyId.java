package com.fentanix.api.property;

import com.fentanix.api.util.Id;

/**
 * Represents ID property values.
 * <p/>Details of the property:
 * <br/>Datatype: ID
 * <br/>Java datatype: Id
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A com.fentanix.api.util.Id object
 * <br/>Default value: None
 */
public interface PropertyId extends Property
{
    //Setter
	public void setValue(Id value);
} //end public interface PropertyId
