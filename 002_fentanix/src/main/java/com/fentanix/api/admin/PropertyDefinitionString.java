package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.MarkingSet;

/**
 * String property definition with default, length limit, marking set and content-based retrieval
 * flag.
 */
public interface PropertyDefinitionString extends RepositoryObject, PropertyDefinition, DependentObject {

	/**
	 * Get the default value for this property
	 * 
	 * @return String PropertyDefaultString
	 */
	public String get_PropertyDefaultString();

	/**
	 * Set the default value for this property
	 * 
	 * @param _PropertyDefaultString
	 *            the default value
	 */
	public void set_PropertyDefaultString(String _PropertyDefaultString);

	/**
	 * Get the maximum string length of this property
	 * 
	 * @return Integer MaximumLengthString
	 */
	public Integer get_MaximumLengthString();

	/**
	 * Set the maximum string length value of this property
	 * 
	 * @param _MaximumLengthString
	 *            the maximum string length
	 */
	public void set_MaximumLengthString(Integer _MaximumLengthString);

	/**
	 * Get the marking set for this property
	 * 
	 * @return MarkingSet
	 */
	public MarkingSet get_MarkingSet();

	/**
	 * Returns a Boolean value indicating whether this property uses long column
	 * 
	 * @return UsesLongColumn
	 */
	public Boolean get_UsesLongColumn();

	/**
	 * Returns a Boolean value indicating whether this property is Content Based Retrieval enabled
	 * 
	 * @return IsCBREnabled
	 */
	public Boolean get_IsCBREnabled();

	/**
	 * Sets a Boolean value indicating whether this property is Content Based Retrieval enabled
	 * 
	 * @param _IsCBREnabled
	 */
	public void set_IsCBREnabled(Boolean _IsCBREnabled);
	

}
