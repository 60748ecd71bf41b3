/*
 * Extends the fixed content device with one string property, ConfigurationParameters, stored under
 * that key in the inherited property collection. The getter and the setter must keep the same key
 * string.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.GenericFixedContentDevice;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class GenericFixedContentDeviceImpl extends FixedContentDeviceImpl implements GenericFixedContentDevice
{
      private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
      private static final long serialVersionUID = -4846791583317622768L;

    protected GenericFixedContentDeviceImpl(Connection conn, String className, ObjectReferenceBase objectReference) {
        super(conn, className, objectReference);
    }      
  
    public java.lang.String get_ConfigurationParameters() {    
        return (java.lang.String)(getProperties().getStringValue("ConfigurationParameters"));
    }
    
     
    public void set_ConfigurationParameters(
            java.lang.String xostringObj)
            {
      // The string is stored as given; this class neither parses nor validates its contents.
      getProperties().putValue("ConfigurationParameters", xostringObj);
    }
    
     

}
