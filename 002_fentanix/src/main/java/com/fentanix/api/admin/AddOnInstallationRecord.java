package com.fentanix.api.admin;

import com.fentanix.api.constants.InstallationStatus;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Defines the properties of an AddOnInstallationRecord object.
 * An AddOn installation record tracks the installation of an add-on object and
 * reports the occurrence and resulting status of installing an add-on.
 *
 */
public interface AddOnInstallationRecord
   extends RepositoryObject, EngineObject, DependentObject
{
   /**
    * Get "_Id" property.
    * Unique ID of the object.
    */
	Id get_Id();

   /**
    * Get "_Installer" property.
    * The name of the user who installed this add-on.
    */
	String get_Installer();

   /**
    * Get "_InstallationDate" property.
    * The date when the add-on was installed.
    */
	Date get_InstallationDate();

   /**
    * Get "_InstallationReport" property.
    * A text report if the add-on installation failed or the add-on resulted in
    * warnings.
    */
	String get_InstallationReport();

   /**
    * Get "_InstallationStatus" property.
    * The status of the add-on installation.
    */
	InstallationStatus get_InstallationStatus();

   /**
    * Get "_AddOn" property.
    * The add-on associated with this installation record.
    */
    AddOn get_AddOn();

   /**
    * Get "_AddOnName" property.
    * The name of the add-on. This property may be used to correlate this
    * installation record with an add-on that has been deleted.
    */
	String get_AddOnName();
}
