/*
 * Base for text search partition properties: holds an Id and a property name in the inherited
 * property store. Date and string variants extend it, and the date variant adds its own interval
 * setting.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchPartitionProperty;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmTextSearchPartitionPropertyImpl extends EngineObjectImpl implements CmTextSearchPartitionProperty 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * The constructor is protected so subclasses can pass their own class name through to
    * EngineObjectImpl.
    */
   protected CmTextSearchPartitionPropertyImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
   public Id get_Id()
   {
      return getProperties().getIdValue("Id");
   }
   
   public void set_Id(Id value)
   {
      getProperties().putValue("Id", value);
   }
   
   public String get_PartitionPropertyName()
   {
      // The name is stored and returned as given; this class does not check it against any other
      // property.
      return getProperties().getStringValue("PartitionPropertyName");
   }
   
   public void set_PartitionPropertyName(String value)
   {
      getProperties().putValue("PartitionPropertyName", value);
   }
   
}
