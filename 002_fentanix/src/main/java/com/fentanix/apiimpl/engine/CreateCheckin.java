/*
 * Bundles a create request and a checkin's options into one pending action. The Create base holds
 * the creation settings, and the two checkin flags go into the inherited vals map under lower-case
 * keys and come back through typed getters. Both constructors leave a flag out of the map when it
 * is null.
 */
package com.fentanix.apiimpl.engine;

import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Create;
import com.fentanix.api.constants.ReservationType;

import java.io.ObjectStreamField;

public class CreateCheckin extends Create {
   private static final long serialVersionUID = 2793038108511421622L;

   private static final String AUTO_CLASSIFY = "autoclassify";
   private static final String CHECKIN_MINOR_VERSION = "checkinminorversion";

   /** @exclude */
   public CreateCheckin(String classId, String newVersionId, Boolean autoUniqueContainmentName,
                        ReservationType reservationType, Boolean defineSecurityParentage,
                        String creatingVSId, Boolean autoClassify, Boolean checkinMinorVersion) {
      super(classId, newVersionId, autoUniqueContainmentName, reservationType,
              defineSecurityParentage, creatingVSId);

      // A null flag is skipped, so the map holds no entry for it rather than a stored null.
      if (autoClassify != null) {
         vals.put(AUTO_CLASSIFY, autoClassify);
      }
      if (checkinMinorVersion != null) {
         vals.put(CHECKIN_MINOR_VERSION, checkinMinorVersion);
      }
   }

   /**
    * Copies the Create's values by position: its object id fills the new-version id slot and its
    * version series id fills the creating version-series slot.
    */
   public CreateCheckin(Create create, Checkin checkin) {
      super(create.getClassId(), create.getObjectId(), create.getAutoUniqueContainmentName(),
            create.getReservationType(), create.getDefineSecurityParentage(),
            create.getVersionSeriesId());
      if (checkin.getAutoClassify() != null) {
         vals.put(AUTO_CLASSIFY, checkin.getAutoClassify());
      }
      if (checkin.getCheckinMinorVersion() != null) {
         vals.put(CHECKIN_MINOR_VERSION, checkin.getCheckinMinorVersion());
      }
   }

   public Boolean getAutoClassify() {
      return (Boolean)vals.get(AUTO_CLASSIFY);
   }

   public Boolean getCheckinMinorVersion() {
      return (Boolean)vals.get(CHECKIN_MINOR_VERSION);
   }

   private static final ObjectStreamField[] serialPersistentFields = {};
}
