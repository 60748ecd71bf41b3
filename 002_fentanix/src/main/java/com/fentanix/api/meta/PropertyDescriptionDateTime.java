package com.fentanix.api.meta;

import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.core.DependentObject;

/**
 * Adds a default, selectable values and minimum and maximum bounds for date-time properties. All
 * three single values use java.util.Date.
 */
public interface PropertyDescriptionDateTime extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public java.util.Date get_PropertyDefaultDateTime();

   /**
    * Accessor method available for retrieving a list of DateTime values selectable for the property.
    * @return
    */
   public DateTimeList get_PropertySelectionsDateTime();

   /**
    * Accessor method available for retrieving the minimum datetime value allowed for the property.
    * @return
    */
   public java.util.Date get_PropertyMinimumDateTime();

   /**
    * Accessor method available for retrieving the maximum datetime value allowed for the property.
    * @return
    */
   public java.util.Date get_PropertyMaximumDateTime();
}
