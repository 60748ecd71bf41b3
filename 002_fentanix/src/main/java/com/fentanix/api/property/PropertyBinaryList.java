package com.fentanix.api.property;

import com.fentanix.api.collection.BinaryList;

/**
 * Represents binary list property values.
 * <p/>Details of the property:
 * <br/>Datatype: Binary List
 * <br/>Java datatype: BinaryList
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A BinaryList object
 * <br/>Default value: None
 */
public interface PropertyBinaryList extends Property
{
    
    //Setter
    public void setValue(BinaryList value);
} //end public interface PropertyBinaryList
