package com.fentanix.api.replication;

import com.fentanix.api.collection.ExternalClassDescriptionSet;

/** Represents information on a partner repository.
*/
public interface ExternalRepository 
    extends Repository 
{

    /**
    * Returns the descriptions of the classes on this external repository.
     *
    * @return the descriptions of the classes on this external repository.
    */
    public ExternalClassDescriptionSet get_ExternalClassDescriptions();
}
