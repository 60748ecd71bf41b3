package com.fentanix.api.meta;

import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.core.DependentObject;

/**
 * Adds a default, selectable values and bounds for Integer32 properties. All are boxed Integer, so
 * unboxing a null result into int throws NullPointerException.
 */
public interface PropertyDescriptionInteger32 extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public Integer get_PropertyDefaultInteger32();

   /**
    * Accessor method available for retrieving a list of Integer32 values selectable for the property.
    * @return
    */
   public Integer32List get_PropertySelectionsInteger32();

   /**
    * Accessor method available for retrieving the minimum integer value allowed for the property.
    * @return
    */
   public Integer get_PropertyMinimumInteger32();

   /**
    * Accessor method available for retrieving the maximum integer value allowed for the property.
    * @return
    */
   public Integer get_PropertyMaximumInteger32();
}
