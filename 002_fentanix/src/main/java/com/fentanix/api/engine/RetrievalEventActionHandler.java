package com.fentanix.api.engine;

import com.fentanix.api.events.RetrievalEvent;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.util.Id;

/*******************************************************************************
 * Interface to be implemented to extend repository functionality by performing
 * actions when objects are retrieved.
 ******************************************************************************/
public interface RetrievalEventActionHandler
{
    /**************************************************************************
     * Implemented in the user's handler class to perform java actions on
     * retrieval events.
     * 
     * @param retrievalEvent
     *           The retrieval event.
     * @param id
     *           The id associated with the event.
     ************************************************************************/
    void onEvent(RetrievalEvent retrievalEvent, Id id)
            throws EngineRuntimeException;
}
