package com.fentanix.api.property;

import com.fentanix.api.collection.BooleanList;

/**
 * Represents boolean list property values.
 * <p/>Details of the property:
 * <br/>Datatype: Boolean List
 * <br/>Java datatype: BooleanList
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A BooleanList object
 * <br/>Default value: None
 */
public interface PropertyBooleanList extends Property
{
    //Setter
    public void setValue(BooleanList value);	 
} //end public interface PropertyBooleanList
