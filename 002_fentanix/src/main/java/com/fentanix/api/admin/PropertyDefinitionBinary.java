/*
 * Adds a binary default value and a maximum length to PropertyDefinition, both readable and
 * writable through get/set pairs.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

public interface PropertyDefinitionBinary extends RepositoryObject, PropertyDefinition, DependentObject
{
	public byte[] get_PropertyDefaultBinary();
	
	public void set_PropertyDefaultBinary(byte[] _PropertyDefaultBinary);
	
	public Integer get_MaximumLengthBinary();
	
	public void set_MaximumLengthBinary(Integer _MaximumLengthBinary);
}
