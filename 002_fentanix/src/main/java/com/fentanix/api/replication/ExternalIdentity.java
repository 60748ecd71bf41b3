package com.fentanix.api.replication;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/** Represents an association between an object on this
repository (the source) and an object on another repository. Each
ExternalIdentity object has an identity of the external
object on another repository.
*/
public interface ExternalIdentity 
    extends RepositoryObject, EngineObject, DependentObject 
{
    /** Gets the unique ID of this object.
    * @return the unique ID of this object.
    */
    public Id get_Id();
    
    /**
    * Gets the configuration of the external repository object is obtained from.
    * @return the configuration of the external repository object is obtained from.
    */
    public ExternalRepository get_ExternalRepository();
    
    /**
    * Sets the configuration of the external repository object is obtained from.
    * @param externalRepository the configuration of the external repository object is obtained from.
    */
    public void set_ExternalRepository(ExternalRepository externalRepository);
    
    /** Gets the external object identity.
    * @return the external object identity.
    */
    public String get_ExternalObjectIdentity();
    
    /**  Sets the external object identity.
    * @param externalObjectIdentity the external object identity.
    */
    public void set_ExternalObjectIdentity(String externalObjectIdentity);
    
    /**
    * Gets the local data associated with a replica.
    * @return the local data associated with a replica.
    */
    public byte[] get_ReplicationData();

    /**
    * Sets the optional replication data associated with a replica.
    * @param replicationData the optional replication data.
    */
    public void set_ReplicationData(byte[] replicationData);
}
