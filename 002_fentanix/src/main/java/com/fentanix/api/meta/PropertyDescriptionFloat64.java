package com.fentanix.api.meta;

import com.fentanix.api.collection.Float64List;
import com.fentanix.api.core.DependentObject;

/**
 * Adds a default, selectable values and bounds for Float64 properties. All are boxed Double, so
 * unboxing a null result into double throws NullPointerException.
 */
public interface PropertyDescriptionFloat64 extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public Double get_PropertyDefaultFloat64();

   /**
    * Accessor method available for retrieving a list of Float64 values selectable for the property.
    * @return
    */
   public Float64List get_PropertySelectionsFloat64();

   /**
    * Accessor method available for retrieving the minimum float64 value allowed for the property.
    * @return
    */
   public Double get_PropertyMinimumFloat64();

   /**
    * Accessor method available for retrieving the maximum float64 value allowed for the property.
    * @return
    */
   public Double get_PropertyMaximumFloat64();
}
