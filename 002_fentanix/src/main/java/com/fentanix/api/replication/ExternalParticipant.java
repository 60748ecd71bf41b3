package com.fentanix.api.replication;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.ObjectStore;

/** Represents a participant for an external repository that is a member of a
replication group.
 *
*/
public interface ExternalParticipant   
    extends ReplicationParticipant, DependentObject 
{

    /**
    * Gets the configuration of the external repository of this participant.
    * @return the configuration of the external repository of this participant.
    */
    public ExternalRepository get_ExternalRepository();
    
    /**
    * Sets the configuration of the external repository of this participant.
    * @param externalRepository the configuration of the external repository of this participant.
    */
    public void set_ExternalRepository(ExternalRepository externalRepository);
    
    /** Gets an object store to replicate content to on the partner repository.
     *
     * @return the partner object store to replicate to on a remote partner repository.
     */
    public ObjectStore get_PartnerObjectStore();

    /** Sets an object store to replicate content to on the partner repository.
     *
     * @param partnerObjectStore the partner object store to replicate to on a partner repository.
     */
    public void set_PartnerObjectStore(ObjectStore partnerObjectStore);
    
}
