package com.fentanix.api.admin;

import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.constants.ChoiceType;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * Defines the properties of a choice object. A choice list contains a list
 * of choice objects. Each individual choice object represents a choice value
 * and a display name. A choice can be nested under a choice list and another
 * choice list can be nested under a choice object. A choice object can have a
 * string or integer value.
 *
 */
public interface Choice extends RepositoryObject, EngineObject, DependentObject
{
   /**
    * Get "_DisplayName" property.
    * Text to associate with the choice.
    */
	String get_DisplayName();

   /**
    * Set "_DisplayName" property.
    * Text to associate with the choice.
    */
	void set_DisplayName(String displayName);

   /**
    * Get "_DisplayNames" property.
    * A list of display names for the choice object.
    */
	LocalizedStringList get_DisplayNames();

   /**
    * Set "_DisplayNames" property.
    * A list of display names for the choice object.
    */
	void set_DisplayNames(LocalizedStringList displayNames);

   /**
    * Get "_Id" property.
    * An identifier that denotes the GUID that is associated with the choice
    * object.
    */
	Id get_Id();

   /**
    * Get "_Name" property.
    * The name of the choice object. This is not a user-visible property.
    */
	String get_Name();

   /**
    * Get "_ChoiceType" property.
    * The data type of the choice object, either an integer or a string value.
    */
	ChoiceType get_ChoiceType();

   /**
    * Set "_ChoiceType" property.
    * Sets the data type of the choice object, either an integer or a string
    * value.
    */
	void set_ChoiceType(ChoiceType choiceType);

   /**
    * Get "_ChoiceIntegerValue" property.
    * The integer value of the choice object.
    */
	Integer get_ChoiceIntegerValue();

   /**
    * Set "_ChoiceIntegerValue" property.
    * Sets the integer value of the choice object.
    */
	void set_ChoiceIntegerValue(Integer choiceIntegerValue);

   /**
    * Get "_ChoiceStringValue" property.
    * The string value of the choice object.
    */
	String get_ChoiceStringValue();

   /**
    * Set "_ChoiceStringValue" property.
    * Sets the string value of the choice object.
    */
	void set_ChoiceStringValue(String choiceStringValue);

   /**
    * Get "_ChoiceValues" property.
    * A list of nested choice objects. This list can be used only when the type
    * property value is a nesting type.
    */
	com.fentanix.api.collection.ChoiceList get_ChoiceValues();

   /**
    * Set "_ChoiceValues" property.
    * Sets the list of nested choices objects.
    */
	void set_ChoiceValues(com.fentanix.api.collection.ChoiceList choiceValues);
}
