package com.fentanix.api.property;

import com.fentanix.api.collection.Integer32List;

/**
 * Represents integer list property values.
 * <p/>Details of the property:
 * <br/>Datatype: Integer32 List
 * <br/>Java datatype: Integer32List
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A Integer32List object
 * <br/>Default value: None
 */
public interface PropertyInteger32List extends Property
{
    //Setter	 
    public void setValue(Integer32List value);
} //end public interface PropertyInteger32List
