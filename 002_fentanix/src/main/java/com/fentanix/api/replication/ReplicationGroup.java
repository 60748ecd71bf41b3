package com.fentanix.api.replication;

import com.fentanix.api.collection.ReplicationParticipantList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Represents a group that consists of representations of a single object
 * residing on multiple repositories.
 *
 */
public interface ReplicationGroup extends IndependentlyPersistableObject {
	/** Gets the principal user who created this object.
	 *
	 * @return the user who created this object
	 */
	public String get_Creator();

	/** Sets the principal user who created this object.
	 *
	 * @param creator the user who created this object
	 */
	public void set_Creator(String creator);

	/** Gets the date this object was created.
	 *
	 * @return the date this object was created
	 */
	public Date get_DateCreated();

	/** Sets the date this object was created.
	 *
	 * @param dateCreated the date this object was created
	 */
	public void set_DateCreated(Date dateCreated);

	/** Gets the user who most recently modified this object.
	 *
	 * @return the user who most recently modified this object
	 */
	public String get_LastModifier();

	/** Gets the date this object was most recently modified.
	 *
	 * @return the date this object was most recently modified
	 */
	public Date get_DateLastModified();

	/** Gets the replication group unique identifier of this object.
	 *
	 * @return the replication group unique identifier of this object.
	 */
	public Id get_Id();

	/** Gets the display name of this object.
	 *
	 * @return the display name of this object
	 */
	public String get_DisplayName();

	/** Sets the display name of this object.
	 *
	 * @param displayName the display name of this object
	 */
	public void set_DisplayName(String displayName);

	/** Gets the replication participants configured in this group.
	 * @return The replication particpants configured in this group.
	 */
	public ReplicationParticipantList get_ReplicationParticipants();

	/** Sets replication participants for this group.
	 * @param participants Replication participants for this group.
	 */
	public void set_ReplicationParticipants(ReplicationParticipantList participants);
}
