package com.fentanix.engine.replication.provider;

import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.constants.TypeID;

/**
 * Data passed to/from the listProperties operation.
 *
 */
public class ExternalPropertyInfo
{
	/** The property external (repository) identity. */
	public String propertyIdentity;
	
	/** The display name of the property. */
	public String displayName;								
	
	/** A description of the property. */
	public String descriptiveText;				
	
	/** The data type of the property. */
	public TypeID datatype;							
	
	/** The cardinality of the property. */
	public Cardinality cardinality;					
	
	/** The direction in which values of the property can be mapped. */
	public ReplicationDirection mappableDirection;
}
