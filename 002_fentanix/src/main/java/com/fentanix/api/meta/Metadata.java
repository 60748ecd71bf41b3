package com.fentanix.api.meta;

import com.fentanix.api.collection.IdList;

/**
 * Common base of ClassDescription and PropertyDescription, which both extend it. It holds the
 * display text and IDs shared by both.
 */
public interface Metadata 
{
   /**
    * Accessor method available for retrieving the display name of the object.
    * @return
    */
   public String get_DisplayName();

   /**
    * Accessor method available for retrieving the descriptive text of the object.
    * @return
    */
   public String get_DescriptiveText();

   /**
    * Accessor method available for retrieving the list of IDs of the metadata object.
    * @return
    */
   public IdList get_Ids();
}
