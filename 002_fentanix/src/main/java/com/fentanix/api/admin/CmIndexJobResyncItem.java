package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

import java.util.Date;

/**
 * <p>Represents an item for an object that needs to sync with the index server.</p>
 * @superclass RepositoryObject
 * @interface IndexJobItem
 * @interface DependentObject
 */
public interface CmIndexJobResyncItem extends RepositoryObject, IndexJobItem, DependentObject
{
    // Property getters/setters


    /**
     * Gets the value of the IndexArea property.
     */
    IndexArea get_IndexArea();

    /**
     * Gets the value of the IndexationId property.
     */
    com.fentanix.api.util.Id get_IndexationId();

    /**
     * Sets the value of the IndexationId property.
     * @param IndexationId IndexationId new value of the property
     */
    void set_IndexationId(com.fentanix.api.util.Id IndexationId);

    /**
     * Gets the value of the ResyncModificationDate property.
     */
    Date get_ResyncModificationDate();

    /**
     * Sets the value of the ResyncModificationDate property.
     * @param ResyncModificationDate ResyncModificationDate new value of the property
     */
    void set_ResyncModificationDate(Date ResyncModificationDate);
}
