package com.fentanix.api.replication;

import com.fentanix.api.constants.ReplicationMode;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

/** Represents a participant in a replication group.
*/
public interface ReplicationParticipant 
    extends EngineObject, DependentObject 
{
    /** Gets the unique identifier of this object.
    *  @return the unique identifier of this object.
     */
    public Id get_Id();

    /**  Gets the participant mode for replication.
    * @return the participant mode for replication.
    */
    public ReplicationMode get_ReplicationMode();

    /**  Sets the participant mode for replication.
    * @param replicationMode the participant mode for replication.
    */
    public void set_ReplicationMode(ReplicationMode replicationMode);

}
