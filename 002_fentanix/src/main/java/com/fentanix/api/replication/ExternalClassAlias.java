package com.fentanix.api.replication;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/** Represents an alias configured for a partner repository class. 
 *
*/
public interface ExternalClassAlias 
	extends RepositoryObject, ExternalAlias, DependentObject 
{
	/** Gets the symbolic name, without any namespace, of the
	 * class whose alias is being defined.
	 *
	 * @return the symbolic name of the class whose alias is being defined
	 */
	public String get_ClassIdentity();

	/** Sets the symbolic name, without any namespace, of the
	 * class whose alias is being defined.
	 *
	 * @param classIdentity symbolic name of the class whose alias is being defined.
	 */
	public void set_ClassIdentity(String classIdentity);
}
