package com.fentanix.api.property;

import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ObjectReference;

/**
 * Represents Engine Object values.
 * <p/>Details of the property:
 * <br/>Datatype: Object
 * <br/>Java datatype: EngineObject
 * <br/>Property field and cardinality: Editable Object Browse field
 * <br/>Valid values: A name of an object
 * <br/>Default value: None
 */
public interface PropertyEngineObject extends Property
{
    //Setter
    public void setValue(EngineObject value);

    /**
     * Returns the referenced object itself, with the PropertyFilter deciding which of its
     * properties are fetched, rather than the reference that getEngineObjectValue may hand back.
     */
    public IndependentObject fetchIndependentObject(PropertyFilter filter);

    /**
     * Yields the reference alone, without fetching the object it points to.
     */
    public ObjectReference getObjectReference();
} //end public interface PropertyEngineObject
