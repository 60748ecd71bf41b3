/*
 * Adds one list-valued property, ExternalAliases, to the class-definition behaviour inherited from
 * SubscribableClassDefinitionImpl. The getter casts the dependent-object list to
 * ExternalClassAliasList, and the setter stores the list under the same key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ReplicableClassDefinition;
import com.fentanix.api.collection.ExternalClassAliasList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class ReplicableClassDefinitionImpl extends SubscribableClassDefinitionImpl implements RepositoryObject, ReplicableClassDefinition
{

   protected ReplicableClassDefinitionImpl(Connection connection,
                                             String className,
                                             ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }

   /**
    * Throws ClassCastException if the stored list is not an ExternalClassAliasList.
    */
   public ExternalClassAliasList get_ExternalAliases() {
      return (ExternalClassAliasList)this.getProperties().getDependentObjectListValue("ExternalAliases");
   }

   public void set_ExternalAliases(ExternalClassAliasList value) {
      this.getProperties().putValue("ExternalAliases", value);
   }

   private static final ObjectStreamField[] serialPersistentFields =
   new ObjectStreamField[] { };

   private static final long serialVersionUID = -4846791583317622768L;

}
