package com.fentanix.api.property;

import com.fentanix.api.collection.DateTimeList;

/**
 * Represents date list property values.
 * <p/>Details of the property:
 * <br/>Datatype: DateTime List
 * <br/>Java datatype: DateTimeList
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A DateTimeList object
 * <br/>Default value: None
 */
public interface PropertyDateTimeList extends Property
{
    //Setter
    public void setValue(DateTimeList value);	 
} //end public interface PropertyDateTimeList
