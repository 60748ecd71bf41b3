package com.fentanix.api.security;

import com.fentanix.api.constants.ManagedUserStatus;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Represents the data in a FileNet P8 domain object of type CmManagedUser.
 */
 
public interface CmManagedUser
	extends IndependentlyPersistableObject
{

    /**
     * Specifies the identifier corresponding to this object.
     *
     * @return the identifier of this CmManagedUser object
     */
    Id get_Id();

    /**
     * Specifies the name of the person who created that object.
     *
     * @return the creator of this CmManagedUser object
     */
    String get_Creator();

    /**
     * Specifies the date and time that the object was created.
     *
     * @return the date and time when the object was created
     */
    Date get_DateCreated();

    /**
     * Specifies the person who updated the object most recently.
     *
     * @return the last modifier of this CmManagedUser object
     */
    String get_LastModifier();

    /**
     * Specifies the date and time that the object was most recently modified.
     *
     * @return the date and time when the object was last modified
     */
    Date get_DateLastModified();

    /**
     * Specifies the email address of this object.
     *
     * @return the email address
     */
    String get_Email();

    /**
     * Sets the email address of this object.
     *
     * @param email the email address to set
     */
    void set_Email(String email);

    /**
     * Specifies the display name of this object.
     *
     * @return the display name
     */
    String get_DisplayName();

    /**
     * Sets the display name of this object.
     *
     * @param displayName the display name to set
     */
    void set_DisplayName(String displayName);

    /**
     * Specifies the realm of this object.
     *
     * @return the realm
     */
    Realm get_Realm();

    /**
     * Sets the realm of this object.
     *
     * @param realm the realm to set
     */
    void set_Realm(Realm realm);

    /**
     * Specifies the status of this object.
     *
     * @return the {@link ManagedUserStatus} of this object
     */
    ManagedUserStatus get_ManagedUserStatus();

    /**
     * Specifies the date and time that this object was confirmed.
     *
     * @return the date this object was confirmed
     */
    Date get_DateConfirmed();


}
