/*
 * Exposes a participant's Id and ReplicationMode as typed accessors over the property collection
 * inherited from EngineObjectImpl. The mode is stored as an integer code: it is mapped to
 * ReplicationMode with getInstanceFromInt on read and unwrapped with getValue on write, and null
 * stays null both ways.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ReplicationMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.replication.ReplicationParticipant;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class ReplicationParticipantImpl extends EngineObjectImpl implements ReplicationParticipant
{

   protected ReplicationParticipantImpl(Connection connection,
                                             String className,
                                             ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }

   public Id get_Id() {
      return this.getProperties().getIdValue("Id");
   }

   public void set_Id(Id value) {
      this.getProperties().putValue("Id", value);
   }

   /**
    * A missing code returns null without calling getInstanceFromInt.
    */
   public ReplicationMode get_ReplicationMode() {
      Integer i = this.getProperties().getInteger32Value("ReplicationMode");
      if (i == null)
         return null;
      return ReplicationMode.getInstanceFromInt(i);
   }

   /**
    * The (Integer) cast on null selects the Integer putValue overload; without it the call would
    * not resolve to a single overload.
    */
   public void set_ReplicationMode(ReplicationMode value) {
      if (value == null)
         this.getProperties().putValue("ReplicationMode", (Integer)null);
      else
         this.getProperties().putValue("ReplicationMode", new Integer(value.getValue()));
   }

   private static final ObjectStreamField[] serialPersistentFields =
   new ObjectStreamField[] { };

   private static final long serialVersionUID = -4846791583317622768L;

}
