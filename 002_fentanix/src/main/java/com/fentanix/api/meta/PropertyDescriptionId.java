package com.fentanix.api.meta;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.util.Id;

/**
 * Adds only a default and selectable values for Id properties. No bounds or length limit is
 * declared.
 */
public interface PropertyDescriptionId extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public Id get_PropertyDefaultId();

   /**
    * Accessor method available for retrieving a list of Id values selectable for the property.
    * @return
    */
   public IdList get_PropertySelectionsId();
}
