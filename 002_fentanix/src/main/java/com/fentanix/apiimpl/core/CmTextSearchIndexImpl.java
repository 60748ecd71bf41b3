/*
 * Exposes a text search index's identity, name, status, size, object count, serving host id, lease
 * expiry and partition constraints as typed accessors over the inherited property store. Most
 * accessors pass values straight through. ResourceStatus is stored as an int and converted to and
 * from its constant type, so the getter and setter together form a round trip.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchIndex;
import com.fentanix.api.collection.CmIndexPartitionConstraintList;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmTextSearchIndexImpl extends EngineObjectImpl implements com.fentanix.api.core.RepositoryObject, CmTextSearchIndex 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * The constructor passes its arguments unchanged to EngineObjectImpl.
    */
   protected CmTextSearchIndexImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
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
   
   public java.util.Date get_DateCreated()
   {
      return getProperties().getDateTimeValue("DateCreated");
   }
   
   public void set_DateCreated(java.util.Date value)
   {
      getProperties().putValue("DateCreated", value);
   }
   
   public com.fentanix.api.collection.IdList get_BaseClassIds()
   {
      return getProperties().getIdListValue("BaseClassIds");
   }
   
   public void set_BaseClassIds(com.fentanix.api.collection.IdList value)
   {
      getProperties().putValue("BaseClassIds", value);
   }
   
   public String get_IndexName()
   {
      return getProperties().getStringValue("IndexName");
   }
   
   public void set_IndexName(String value)
   {
      getProperties().putValue("IndexName", value);
   }
   
   public com.fentanix.api.constants.ResourceStatus get_ResourceStatus()
   {
      // Reads the raw int code; a missing value yields null, which the next line returns instead
      // of converting.
      Integer i = getProperties().getInteger32Value("ResourceStatus");
      if (i == null) return null;
      // Maps the stored int back to its constant through getInstanceFromInt; for example, a value
      // written as getValue() of a constant is read back as that constant.
      return com.fentanix.api.constants.ResourceStatus.getInstanceFromInt(i);
   }
   
   public void set_ResourceStatus(com.fentanix.api.constants.ResourceStatus value)
   {
      // The explicit (Integer) cast on null selects the Integer overload of putValue, so a null
      // status clears the entry instead of making the call ambiguous.
      if (value == null)
         getProperties().putValue("ResourceStatus", (Integer)null);
      else
         getProperties().putValue("ResourceStatus", new Integer(value.getValue()));
   }
   
   public Double get_IndexSizeKbytes()
   {
      return getProperties().getFloat64Value("IndexSizeKbytes");
   }
   
   public void set_IndexSizeKbytes(Double value)
   {
      getProperties().putValue("IndexSizeKbytes", value);
   }
   
   /**
    * The object count is held as a Double, so callers needing a whole number must convert it
    * themselves.
    */
   public Double get_IndexedObjectCount()
   {
      return getProperties().getFloat64Value("IndexedObjectCount");
   }
   
   public void set_IndexedObjectCount(Double value)
   {
      getProperties().putValue("IndexedObjectCount", value);
   }
   
   /**
    * Only the server's Id is kept here, not a server object, so resolving it to a server happens
    * elsewhere.
    */
   public Id get_CurrentIndexServer()
   {
      return getProperties().getIdValue("CurrentIndexServer");
   }
   
   public void set_CurrentIndexServer(Id value)
   {
      getProperties().putValue("CurrentIndexServer", value);
   }
   
   public java.util.Date get_LeaseExpiryTime()
   {
      return getProperties().getDateTimeValue("LeaseExpiryTime");
   }
   
   public void set_LeaseExpiryTime(java.util.Date value)
   {
      getProperties().putValue("LeaseExpiryTime", value);
   }
   
   public CmIndexPartitionConstraintList get_IndexPartitionConstraints()
   {
      // Casts the stored dependent list to CmIndexPartitionConstraintList; a list of another kind
      // throws ClassCastException.
      return (CmIndexPartitionConstraintList)getProperties().getDependentObjectListValue("IndexPartitionConstraints");
   }
   
   public void set_IndexPartitionConstraints(CmIndexPartitionConstraintList value)
   {
      getProperties().putValue("IndexPartitionConstraints", value);
   }
   
}
