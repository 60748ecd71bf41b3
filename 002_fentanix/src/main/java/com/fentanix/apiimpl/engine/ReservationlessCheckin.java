/*
 * Describes a checkin that needs no earlier reservation as a pending action. The action holds the
 * new version's class, id, properties and minor-version flag in the inherited vals map. The
 * constructor stores each non-null argument under its own key, and the getters cast the stored
 * values back to their types.
 */
package com.fentanix.apiimpl.engine;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.property.Properties;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class ReservationlessCheckin extends PendingAction {
   private static final long serialVersionUID = -5985063568538192554L;

   private static final String NEW_VERSION_CLASS = "newVersionClass";
   private static final String NEW_VERSION_ID = "newVersionId";
   private static final String NEW_VERSION_PROPERTIES = "newVersionProperties";
   private static final String CHECKIN_MINOR_VERSION = "checkinMinorVersion";

   public ReservationlessCheckin(String newVersionClass, Id newVersionId, Properties newVersionProperties,
                                 Boolean checkinMinorVersion) {
      // Each argument is optional; a null one leaves its key out of the map instead of storing
      // null.
      if (newVersionClass != null) {
         vals.put(NEW_VERSION_CLASS, newVersionClass);
      }
      if (newVersionId != null) {
         vals.put(NEW_VERSION_ID, newVersionId);
      }
      if (newVersionProperties != null) {
         vals.put(NEW_VERSION_PROPERTIES, newVersionProperties);
      }
      if (checkinMinorVersion != null) {
         vals.put(CHECKIN_MINOR_VERSION, checkinMinorVersion);
      }
   }

   public String getNewVersionClass() {
      return (String)vals.get(NEW_VERSION_CLASS);
   }

   public Id getNewVersionId() {
      return (Id)vals.get(NEW_VERSION_ID);
   }

   public Properties getNewVersionProperties() {
      return (Properties)vals.get(NEW_VERSION_PROPERTIES);
   }

   /**
    * The class adds no serialized fields of its own; everything it carries lives in vals.
    */
   private static final ObjectStreamField[] serialPersistentFields = {};
}
