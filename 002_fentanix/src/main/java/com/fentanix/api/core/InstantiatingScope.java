package com.fentanix.api.core;

import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;

/**
 * <p>
 * Represents a scope that can instantiate objects.
 * </p>
 */
public interface InstantiatingScope extends Scope {

	/**
	 * Gets the object from the baseclass name and identifier without
	 * getting values of the properties.
	 *
	 * @param p_String
	 * @param p_String2
	 * @return IndependentObject
	 */
    public IndependentObject getObject(String p_String, String p_String2);

	/**
	 * Gets the object from the base class name and identifier
	 * without getting the values of the properties.
	 *
	 * @param p_String
	 * @param p_Id
	 * @return IndependentObject
	 */
    public IndependentObject getObject(String p_String, Id p_Id);

	/**
	 * Gets the named object and any values of the properties described by the property filter.
	 *
	 * @param p_String
	 * @param p_String2
	 * @param p_PropertyFilter
	 * @return IndependentObject
	 */
    public IndependentObject fetchObject(String p_String, String p_String2, PropertyFilter p_PropertyFilter);

	/**
	 * Gets the named object and any values of the properties described by the property filter.
	 *
	 * @param p_String
	 * @param p_Id
	 * @param p_PropertyFilter
	 * @return IndependentObject
	 */
    public IndependentObject fetchObject(String p_String, Id p_Id, PropertyFilter p_PropertyFilter);

	/**
	 * Instantiates an object without any values of the properties.
	 *
	 * @param p_ClassIdentifier
	 * @return IndependentObject
	 */
    public IndependentObject createObject(String p_ClassIdentifier);

	/**
	 * Instantiates an object without any values of the properties and with the id given by the caller.
	 *
	 * @param p_ClassIdentifier
	 * @param p_DesiredId
	 * @return IndependentObject
	 */
    public IndependentObject createObject(String p_ClassIdentifier, Id p_DesiredId);

}
