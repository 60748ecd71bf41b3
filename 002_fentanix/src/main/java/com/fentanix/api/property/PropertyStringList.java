package com.fentanix.api.property;

import com.fentanix.api.collection.StringList;

/**
 * Represents string list property values.
 * <p/>Details of the property:
 * <br/>Datatype: String List
 * <br/>Java datatype: StringList
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A StringList object
 * <br/>Default value: None
 */
public interface PropertyStringList extends Property
{
    //Setter
    public void setValue(StringList value);
} //end public interface PropertyStringList
