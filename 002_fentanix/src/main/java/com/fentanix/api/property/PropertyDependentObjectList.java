package com.fentanix.api.property;

import com.fentanix.api.collection.DependentObjectList;

/**
 * Represents dependent object list property values.
 * <p/>Details of the property:
 * <br/>Datatype: Dependent Object List
 * <br/>Java datatype: DependentObjectList
 * <br/>Property field and cardinality: 
 * <br/>Valid values: A DependentObjectList object
 * <br/>Default value: None
 */
public interface PropertyDependentObjectList extends Property
{
    //Setter
    public void setValue(DependentObjectList value);

    /**
     * Unlike getDependentObjectListValue, this takes a PropertyFilter, so the caller chooses which
     * properties of the dependent objects come back.
     */
    public DependentObjectList fetchDependentObjectListValue(PropertyFilter filter);
} //end public interface PropertyDependentObjectList
