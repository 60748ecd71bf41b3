package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The StoragePolicy interface represents a storage policy.
 */
public interface StoragePolicy extends RepositoryObject, Replicable,
        Subscribable, IndependentlyPersistableObject {

    /**
     * Gets the user who created the StoragePolicy.
     *
     * @return The user who created the StoragePolicy.
     */
    public String get_Creator();

    /**
     * Sets the user who created the StoragePolicy.
     * @param Creator The user who created the StoragePolicy.
     */
    public void set_Creator(String Creator);

    /**
     * Gets the date when the StoragePolicy was created.
     *
     * @return The date when the StoragePolicy was created.
     */
    public Date get_DateCreated();

    /**
     * Sets the date when the StoragePolicy was created.
     * @param DateCreated The date when the StoragePolicy was created.
     */
    public void set_DateCreated(Date DateCreated);

    /**
     * Gets the user who last modified the StoragePolicy.
     *
     * @return The user who last modified the StoragePolicy.
     */
    public String get_LastModifier();

    /**
     * Sets the user who last modified the StoragePolicy.
     * @param LastModifier The user who last modified the StoragePolicy.
     */
    public void set_LastModifier(String LastModifier);

    /**
     * Gets the date when the StoragePolicy was last modified.
     *
     * @return The date when the StoragePolicy was last modified.
     */
    public Date get_DateLastModified();

    /**
     * Sets the date when the StoragePolicy was last modified.
     * @param DateLastModified The date when the StoragePolicy was last modified.
     */
    public void set_DateLastModified(Date DateLastModified);

    /**
     * Gets the GUID of the StoragePolicy.
     *
     * @return The GUID of the StoragePolicy.
     */
    public Id get_Id();

    /**
     * Gets the name of the StoragePolicy.
     *
     * @return The name of the StoragePolicy.
     */
    public String get_Name();

    /**
     * Gets the events that generate audit records for the StoragePolicy.
     *
     * @return The events that generate audit records for the StoragePolicy.
     */
    public EventSet get_AuditedEvents();

    /**
     * Gets the user who owns the StoragePolicy.
     *
     * @return The user who owns the StoragePolicy.
     */
    public String get_Owner();

    /**
     * Sets the user who owns the StoragePolicy.
     * @param Owner The user who owns the StoragePolicy.
     */
    public void set_Owner(String Owner);

    /**
     * Gets the ACL that represents the access restrictions for this StoragePolicy.
     *
     * @return The ACL that represents the access restrictions for this StoragePolicy.
     */
    public AccessPermissionList get_Permissions();

    /**
     * Sets the ACL that represents the access restrictions for this StoragePolicy.
     * @param Permissions The ACL that represents the access restrictions for this StoragePolicy.
     */
    public void set_Permissions(AccessPermissionList Permissions);

    /**
     * Gets the display name for the StoragePolicy.
     *
     * @return The display name for the StoragePolicy.
     */
    public String get_DisplayName();

    /**
     * Sets the display name for the StoragePolicy.
     * @param DisplayName The display name for the StoragePolicy.
     */
    public void set_DisplayName(String DisplayName);

    /**
     * Gets the text describing the StoragePolicy.
     *
     * @return The text describing the StoragePolicy.
     */
    public String get_DescriptiveText();

    /**
     * Sets the text describing the StoragePolicy.
     * @param DescriptiveText The text describing the StoragePolicy.
     */
    public void set_DescriptiveText(String DescriptiveText);

    /**
     * Gets an expression that the Content Engine resolves to a Boolean value for each object
     * that the user tries to store. When the result of the expression is true, the engine selects
     * the referenced StoragePolicy as the one to use for the object; otherwise, the engine selects
     * the default StoragePolicy. If the Content Engine encounters more than one StoragePolicy object
     * whose FilterExpression resolves to true, it selects only one to use for the object.
     *
     * @return A FilterExpression that the engine resolves to a Boolean value.
     */
    public String get_FilterExpression();

    /**
     * Sets a Boolean expression that the engine resolves to true or false. The expression must use
     * properties and operators that are legal in a SQL WHERE clause.
     * @param FilterExpression A FilterExpression that the engine resolves to a Boolean.
     */
    public void set_FilterExpression(String FilterExpression);

    /**
     * Gets a set of references to StorageArea objects to which the Content Engine stores documents
     * on behalf of this StoragePolicy when the StoragePolicy is the default policy.
     * The ObjectStore property of all objects in this collection must match the ObjectStore property
     * of the StoragePolicy.
     *
     * @return A StorageAreaSet representing the set of references to StorageArea objects.
     */
    public StorageAreaSet get_StorageAreas();
}
