package com.fentanix.api.replication;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.ObjectStore;

/** Represents an object store participant in a replication group.
 */
public interface ObjectStoreParticipant 
    extends ReplicationParticipant, DependentObject 
{

	/** Gets the local object store this object is obtained from.
	 *
	 * @return the local object store this object is obtained from.
	 */
	public ObjectStore get_ObjectStore();

	/** Sets the local object store this object is obtained from.
	 *
	 * @param objectStore the local object store this object is obtained from.
	 */
	public void set_ObjectStore(ObjectStore objectStore);

}
