package com.fentanix.api.property;

import com.fentanix.api.collection.IdList;

/**
 * Represents ID list property values.
 * <p/>Details of the Property:
 * <br/>Datatype: ID List
 * <br/>Java datatype: IdList
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A IdList object
 * <br/>Default value: None
 */
public interface PropertyIdList extends Property
{
    //Setter
    public void setValue(IdList value);
} //end public interface PropertyIdList
