package com.fentanix.api.property;

import com.fentanix.api.collection.Float64List;

/**
 * Represents float list property values.
 * <p/>Details of the property:
 * <br/>Datatype: Float64 List
 * <br/>Java datatype: Float64List
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A Float64List object
 * <br/>Default value: None
 */
public interface PropertyFloat64List extends Property
{
    //Setter
    public void setValue(Float64List value);	 
} //end public interface PropertyFloat64List
