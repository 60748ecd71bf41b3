package com.fentanix.api.property;

import java.util.Date;

/**
 * Represents date properties.
 * <p/>Details of the property:
 * <br/>Datatype: DateTime
 * <br/>Java datatype: Date
 * <br/>Property field and cardinality: DateTime edit field
 * <br/>Valid values: A Date object
 * <br/>Default value: None
 */
public interface PropertyDateTime extends Property
{
    //Setter
	public void setValue(Date value);
} //end public interface PropertyDateTime
