package com.fentanix.api.replication;

import com.fentanix.api.admin.Site;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Represents a repository configured for replication.
 *
 */
public interface Repository extends IndependentlyPersistableObject {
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

	/** Gets the repository unique identifier of this object.
	 *
	 * @return the repository unique identifier of this object
	 */
	public Id get_Id();

	/** Gets the site of this repository.
	 *
	 * @return the site of this repository
	 */
	public Site get_Site();

	/** Sets the site of this repository.
	 *
	 * @param site the site of this repository
	 */
	public void set_Site(Site site);

	/** Gets the display name of this repository.
	 *
	 * @return the display name of this repository
	 */
	public String get_DisplayName();

	/** Sets the display name of this repository.
	 *
	 * @param displayName the display name of this repository
	 */
	public void set_DisplayName(String displayName);
}
