package com.fentanix.api.meta;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.security.MarkingSet;

/**
 * Adds a marking set, a default, selectable values and a length limit for string properties. The
 * limit counts characters, whereas PropertyDescriptionBinary counts bytes. The CBR flag here is
 * per property, separate from ClassDescription.get_IsCBREnabled.
 */
public interface PropertyDescriptionString extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the marking set of the property, if any.
    * @return
    */
   public MarkingSet get_MarkingSet();

   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public String get_PropertyDefaultString();

   /**
    * Accessor method available for retrieving a list of String values selectable for the property.
    * @return
    */
   public StringList get_PropertySelectionsString();

   /**
    * Accessor method available for retrieving the maximum allowed number of characters of the property value.
    * @return
    */
   public Integer get_MaximumLengthString();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property uses a long column to
    * store its value.
    * @return
    */
   public Boolean get_UsesLongColumn();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property is CBR-enabled.
    * @return
    */
   public Boolean get_IsCBREnabled();
}
