package com.fentanix.api.core;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.property.PropertyFilter;

/**
 * <p>
 * Defines methods for independently persistable objects.
 * </p>
 */
public interface IndependentlyPersistableObject extends IndependentObject {

    /**
     * Gets the value of the Update Sequence Number property.
     *
     * @return the property value
     */
    public Integer getUpdateSequenceNumber();

    /**
     * Sets the value of the Update Sequence Number property.
     *
     * @param usn the new property value
     */
    public void setUpdateSequenceNumber(Integer usn);

    /**
     * Verifies if the object is current.
     *
     * @return whether the object is current
     */
    public Boolean isCurrent();

    /**
     * Deletes the object.
     *
     */
    public void delete();

    /**
     * Saves changes made to the object.
     *
     * @param refreshMode the refresh mode in which to save the object
     */
    public void save(RefreshMode refreshMode);

    /**
     * Saves changes made to the object with the given refresh mode
     * and property filter.
     *
     * @param refreshMode the RefreshMode in which to save the object
     * @param filter the property filter
     */
    public void save(RefreshMode refreshMode, PropertyFilter filter);

    /**
     * Get the pending actions for the object.
     *
     * @return the pending actions
     */
    public PendingAction[] getPendingActions();

    /**
     * Add a pending action for the object.
     *
     * @param action the action to add
     */
    public void addPendingAction(PendingAction action);

    /**
     * Clear the list of pending actions for the object.
     */
    public void clearPendingActions();

    /**
     * Returned as a boxed Integer, so unboxing without a null check can throw
     * NullPointerException. It has no setter here, unlike the update sequence number, which
     * callers may set before save.
     */
    public Integer getAccessAllowed();

}
