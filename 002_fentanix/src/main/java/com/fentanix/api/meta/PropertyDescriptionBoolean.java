package com.fentanix.api.meta;

import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.core.DependentObject;

/**
 * Adds only a default and selectable values for Boolean properties. No minimum, maximum or length
 * limit is declared.
 */
public interface PropertyDescriptionBoolean extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public Boolean get_PropertyDefaultBoolean();

   /**
    * Accessor method available for retrieving a list of Boolean values selectable for the property.
    * @return
    */
   public BooleanList get_PropertySelectionsBoolean();
}
