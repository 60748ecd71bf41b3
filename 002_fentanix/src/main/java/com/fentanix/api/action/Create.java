package com.fentanix.api.action;

import com.fentanix.api.constants.ReservationType;

import java.io.ObjectStreamField;

/**
 * Pending action used to create a document.
 */
public class Create extends PendingAction
{
   /**
    * Protected keys, readable by subclasses. Their case differs from the other actions, for
    * example "classId" here and "classid" in RaiseEvent, so lookups by name must match exactly.
    */
   protected static final String CLASS_ID = "classId";
   protected static final String OBJECT_ID = "objectId";
   protected static final String AUTO_UNIQUE_CONTAINMENT = "autouniquecontainmentname";
   protected static final String RESERVATION_TYPE = "reservationtype";
   protected static final String DEFINE_SECURITY_PARENTAGE = "defineSecurityParentage";
   protected static final String VERSION_SERIES_ID = "versionSeriesId";

   /**
    * A serial UID.
    */
   private static final long serialVersionUID = -5985063568538192554L;

   /**
    * Returns a PendingAction instance for creating document objects.
    * 
    * @param classId
    *           the Id of the class of this object.
    * @param objectId
    *           the object Id for the new object.
    * @param autoUniqueContainmentName
    *           true if AutoUniqueContainmentName is to be set, false otherwise.
    * @param reservationType
    *           the reservation type.
    * @param defineSecurityParentage
    *           the defineSecurityParentage value.
    * @param versionSeriesId
    *           Version series for the new document.
    */
   public Create(String classId, String objectId, Boolean autoUniqueContainmentName, ReservationType reservationType, Boolean defineSecurityParentage, String versionSeriesId)
   {
      // Each argument is stored only when non-null, so every getter returns null for a value that
      // was omitted.
      super();

      if (classId != null)
         vals.put(CLASS_ID, classId);
      if (objectId != null)
         vals.put(OBJECT_ID, objectId);
      // The Boolean is kept as given, so a stored false is distinct from an absent entry, which
      // reads as null.
      if (autoUniqueContainmentName != null)
         vals.put(AUTO_UNIQUE_CONTAINMENT, autoUniqueContainmentName);
      if (reservationType != null)
         vals.put(RESERVATION_TYPE, reservationType);
      if (defineSecurityParentage != null)
         vals.put(DEFINE_SECURITY_PARENTAGE, defineSecurityParentage);
      if (versionSeriesId != null)
         vals.put(VERSION_SERIES_ID, versionSeriesId);
   }
   
   /**
    * Get the defineSecurityParentage value.
    * 
    * @return defineSecurityParentage.
    */
   public Boolean getDefineSecurityParentage()
   {
      return (Boolean) vals.get(DEFINE_SECURITY_PARENTAGE);
   }
   

   /**
    * Get the class Id.
    * 
    * @return class Id.
    */
   public String getClassId()
   {
      return (String) vals.get(CLASS_ID);
   }

   /**
    * Get the object ID for the new document object.
    * 
    * @return object ID.
    */
   public String getObjectId()
   {
      return (String) vals.get(OBJECT_ID);
   }

   /**
    * Get the AutoUniqueContainmentName value.
    * 
    * @return true if AutoUniqueContainmentName is to be set, false otherwise.
    */
   public Boolean getAutoUniqueContainmentName()
   {
      return (Boolean) vals.get(AUTO_UNIQUE_CONTAINMENT);
   }

   /**
    * Gets the reservation type.
    * 
    * @return reservation type.
    */
   public ReservationType getReservationType()
   {
      return (ReservationType) vals.get(RESERVATION_TYPE);
   }

   /**
    * Gets the Version Series Id.
    * 
    * @return versionSeriesId.
    */
   public String getVersionSeriesId()
   {
      return (String) vals.get(VERSION_SERIES_ID);
   }

   /**
    * Empty, so all six values are serialized through the parent's vals map.
    */
   private static final ObjectStreamField[] serialPersistentFields =
   {};
}
