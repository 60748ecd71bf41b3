/*
 * Extends an index area with a root directory, a dependent list of text search indexes, and
 * capacity limits. Each accessor reads or writes one named entry in the inherited property store.
 * Object and size limits are 64-bit floating values, while the index count limit is a 32-bit
 * integer.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchIndexArea;
import com.fentanix.api.collection.CmTextSearchIndexList;

import java.io.ObjectStreamField;

public class CmTextSearchIndexAreaImpl extends IndexAreaImpl implements com.fentanix.api.core.RepositoryObject, CmTextSearchIndexArea 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * The arguments are passed unchanged to IndexAreaImpl.
    */
   protected CmTextSearchIndexAreaImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
   public String get_RootDirectoryPath()
   {
      return getProperties().getStringValue("RootDirectoryPath");
   }
   
   public void set_RootDirectoryPath(String value)
   {
      getProperties().putValue("RootDirectoryPath", value);
   }
   
   public CmTextSearchIndexList get_TextSearchIndexes()
   {
      // Casts the stored dependent list, so a list of another kind under this name throws
      // ClassCastException.
      return (CmTextSearchIndexList)getProperties().getDependentObjectListValue("TextSearchIndexes");
   }
   
   public void set_TextSearchIndexes(CmTextSearchIndexList value)
   {
      getProperties().putValue("TextSearchIndexes", value);
   }
   
   public Integer get_MaxIndexes()
   {
      return getProperties().getInteger32Value("MaxIndexes");
   }
   
   public void set_MaxIndexes(Integer value)
   {
      getProperties().putValue("MaxIndexes", value);
   }
   
   public Double get_MaxObjectsPerIndex()
   {
      // Read as a float64 entry, so large counts beyond the int range fit but are returned as
      // Double and may be null.
      return getProperties().getFloat64Value("MaxObjectsPerIndex");
   }
   
   public void set_MaxObjectsPerIndex(Double value)
   {
      getProperties().putValue("MaxObjectsPerIndex", value);
   }
   
   public Double get_MaxSizePerIndexKbytes()
   {
      return getProperties().getFloat64Value("MaxSizePerIndexKbytes");
   }
   
   public void set_MaxSizePerIndexKbytes(Double value)
   {
      getProperties().putValue("MaxSizePerIndexKbytes", value);
   }
   
}
