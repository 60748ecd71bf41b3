package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.CmRecoveryItem;
import com.fentanix.api.util.Id;

/*******************************************************************************
 * Event raised when an object is marked for deletion.
 ******************************************************************************/
public interface CmMarkForDeletionEvent extends RepositoryObject,
        ObjectChangeEvent
{

    /**************************************************************************
     * The Id of the version series of the object being marked 
     * for deletion.
     * 
     * @return value of type Id
     *************************************************************************/
    Id get_VersionSeriesId();

    /**************************************************************************
     * Provides access to the CmRecoveryItem associated with this event
     * 
     * @return value of type CmRecoveryItem
     *************************************************************************/
    CmRecoveryItem get_CmRecoveryItem();
}
