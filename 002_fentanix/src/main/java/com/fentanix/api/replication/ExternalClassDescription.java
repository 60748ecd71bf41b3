package com.fentanix.api.replication;

import com.fentanix.api.collection.ExternalPropertyDescriptionList;
import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ObjectStore;

/** Represents information on a class on a partner repository. This object does
 * not represent a class that exists on the local repository.
 *
 */
public interface ExternalClassDescription
	extends IndependentObject 

{
	/** Returns the symbolic name of the external class.
	 *
	 * @return the symbolic name of the external class.
	 *
	 */
	public String get_ClassIdentity();

	/** Returns the display name of the external class.
	 *
	 * @return the display name of the external class.
	 */
	public String get_DisplayName();

	/** Returns the description of the external class.
	 *
	 * @return the description of the external class.
	 */
	public String get_DescriptiveText();

	/** Returns the direction of data flow supported on the partner repository.
	 *
	 * @return the direction of data flow supported on the partner repository.
	 */
	public ReplicationDirection get_ReplicableDirection();

	/** Returns the class family of the external class description.
	 *
	 * @return the class family of the external class description.
	 */
	public String get_ClassFamily();

	/** Returns the superclass of the external class description.
	 *
	 * @return the superclass of the external class description.
	 */
	public String get_SuperclassIdentity();

	/** Returns the target object store for this external class.
	 *
	 * @return the target object store.
	 */
	public ObjectStore get_TargetObjectStore();

	/** Returns the properties of this class on the external repository.
	 *
	 * @return the properties of this class on the external repository.
	 */
	public ExternalPropertyDescriptionList get_ExternalPropertyDescriptions();

}
