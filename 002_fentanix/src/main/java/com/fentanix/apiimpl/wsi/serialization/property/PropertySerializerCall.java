package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyImpl;

public class PropertySerializerCall {

    /**
     * Must be set before serialization; the serializers dereference it without a check.
     */
    public PropertyImpl property;        // required
    public EngineObjectImpl parent;      // can be null
    
    public PropertySerializerCall(EngineObjectImpl parent) {
        this.parent = parent;
    }
    
}
