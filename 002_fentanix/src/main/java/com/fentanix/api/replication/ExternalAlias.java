package com.fentanix.api.replication;

import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;

/** Represents an alias configured for a partner repository. 
 *
*/
public interface ExternalAlias 
	extends RepositoryObject, EngineObject, DependentObject 
{

	/** Gets the external repository configuration from which this alias is obtained.
	 *
	 * @return the external repository on which this alias is defined
	 */
	public ExternalRepository get_ExternalRepository();

	/** Sets the external repository configuration from which this alias is obtained.
	 *
	 * @param externalRepository the external repository on which this alias is defined
	 */
	public void set_ExternalRepository(ExternalRepository externalRepository);

	/** Gets the direction of replication that is allowed for this alias.
	 *
	 * @return the direction in which replication is allowed
	 */
	public ReplicationDirection get_AliasDirection();

	/** Sets the direction of replication that is allowed for this alias.
	 *
	 * @param replicationDirection the direction in which replication is allowed
	 */
	public void set_AliasDirection(ReplicationDirection replicationDirection);

}
