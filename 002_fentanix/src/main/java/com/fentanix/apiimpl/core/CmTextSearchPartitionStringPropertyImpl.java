/*
 * Adds no members to CmTextSearchPartitionPropertyImpl, so it carries only the inherited Id and
 * name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchPartitionStringProperty;

import java.io.ObjectStreamField;

public class CmTextSearchPartitionStringPropertyImpl extends CmTextSearchPartitionPropertyImpl implements CmTextSearchPartitionStringProperty 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * Passes its arguments unchanged to the superclass constructor.
    */
   protected CmTextSearchPartitionStringPropertyImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
}
