package com.fentanix.engine.replication.provider;

import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.util.Id;

/**
 * Data passed to/from the enumerateClasses and getClassInfo operations.
 *
 */
public class ExternalClassInfo
{
	/** The class external (repository) identity. */
	public String classIdentity;
	
	/** The display name of the class. */
	public String displayName;						
	
	/** A description of the class. */
	public String descriptiveText;
	
	/** The family of the class, for example "Document". */
	public String classFamily;
	
	/** The external repository identifier of the superclass, if any. */
	public String superclassIdentity;
	
	/** The Id of the target object store, if any. */
	public Id targetObjectStoreId;
	
	/** The direction in which this class can be replicated. */
	public ReplicationDirection replicableDirection;
}
