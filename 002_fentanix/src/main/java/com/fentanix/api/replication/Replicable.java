package com.fentanix.api.replication;

import com.fentanix.api.collection.ExternalIdentityList;

/**
 * Represents the member object of a replication group that exists in more than
 * one repository.
 *
 */
public interface Replicable {
	/** Gets the replication group in which this object is a member.
	 *
	 * @return the replication group in which this object is a member
	 */
	public ReplicationGroup get_ReplicationGroup();

	/** Sets the replication group in which this object is a member.
	 *
	 * @param replicationGroup the replication group in which this object is a member
	 */
	public void set_ReplicationGroup(ReplicationGroup replicationGroup);

	/** Gets replication identities of member objects on partner repositories.
	 *
	 * @return the external replica matched to this replicable object.
	 */
	public ExternalIdentityList get_ExternalReplicaIdentities();

	/** Sets replication identities of member objects on partner repositories.
	 *
	 * @param externalIdentityList external replica matched to this replicable object
	 */
	public void set_ExternalReplicaIdentities(
			ExternalIdentityList externalIdentityList);

}
