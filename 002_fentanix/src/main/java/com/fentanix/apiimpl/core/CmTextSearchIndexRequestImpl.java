/*
 * Adds only a constructor to CmIndexRequestImpl, so every property and behaviour of this request
 * comes from that superclass.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchIndexRequest;

import java.io.ObjectStreamField;

public class CmTextSearchIndexRequestImpl extends CmIndexRequestImpl implements com.fentanix.api.core.RepositoryObject, CmTextSearchIndexRequest 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * Passes its arguments unchanged to CmIndexRequestImpl.
    */
   protected CmTextSearchIndexRequestImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
}
