package com.fentanix.engine.replication.provider;

import com.fentanix.api.replication.ObjectStoreParticipant;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.replication.ReplicationParticipant;

/**
 * Context handed to providers for group and work operations. DummyProvider casts getParticipant()
 * to ExternalParticipant, so in that use the participant must be external.
 */
public interface ReplicationGroupContext {
	/**
	 * Gets a reference to the object store's {@link ReplicationGroup ReplicationGroup } object that represents the container  for the replication participants of a replication group.
	 * @return The object store's {@link ReplicationGroup ReplicationGroup } object that represents the container  for the replication participants of a replication group.
	 */
	public abstract ReplicationGroup getReplicationGroup();
	
	/**
	 * Gets a reference to the object store's {@link ReplicationParticipant ReplicationParticipant} object that represents a repository participating in a replication group.
	 * @return The object store's {@link ReplicationParticipant ReplicationParticipant} object that represents a repository participating in a replication group.
	 */	
	public abstract ReplicationParticipant getParticipant();	
	
	/**
	 * Gets a reference to the object store's {@link ObjectStoreParticipant ObjectStoreParticipant} object that represents a object store repository participating in a replication group.
	 * A value of <b>null</b> is returned if an external participant is being used in the replication group and not an object store partner participant.
	 * @return The object store's {@link ObjectStoreParticipant ObjectStoreParticipant} object that represents a object store repository participating in a replication group.
	 *         A value of <b>null</b> is returned if an external participant is being used in the replication group and not an object store partner participant.
	 */
	public abstract ObjectStoreParticipant getPartnerParticipant();	
}
