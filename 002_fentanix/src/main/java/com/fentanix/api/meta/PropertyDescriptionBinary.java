package com.fentanix.api.meta;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.core.DependentObject;

/**
 * Adds a default, selectable values and a byte-length limit for binary properties. The selection
 * getter is get_PropertySelectionBinary, without the plural s used by the other subtypes.
 */
public interface PropertyDescriptionBinary extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public byte[] get_PropertyDefaultBinary();

   /**
    * Accessor method available for retrieving a list of binary values selectable for the property.
    * @return
    */
   public BinaryList get_PropertySelectionBinary();

   /**
    * Accessor method available for retrieving the maximum allowed number of bytes.
    * @return
    */
   public Integer get_MaximumLengthBinary();
}
