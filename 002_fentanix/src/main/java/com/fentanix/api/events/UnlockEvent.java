package com.fentanix.api.events;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * An UnlockEvent occurs when the lock property of a Document is set to False. 
 * It can only occur when the Document's isCurrentVersion method returns True. 
 * Unlocking a Document enables new versions to be checked into the Document.
 * 
 */
public interface UnlockEvent extends RepositoryObject, ObjectChangeEvent
{

    /**
     * Gets the VersionSeriesId of the Document that was unlocked.
     */
    Id get_VersionSeriesId();

    /**
     * Gets the names of the properties modified by the unlock.
     */
    StringList get_ModifiedProperties();

    /**
     * Gets the object as it was before unlocking.
     */
    IndependentObject get_OriginalObject();
}
