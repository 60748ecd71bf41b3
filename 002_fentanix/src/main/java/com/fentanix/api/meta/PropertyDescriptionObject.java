package com.fentanix.api.meta;

import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.constants.DeletionAction;
import com.fentanix.api.constants.SecurityProxyType;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.util.Id;

/**
 * Adds object-reference settings. The default is an IndependentObject, while selectable values
 * come as a DependentObjectList. get_RequiredClass links back to a ClassDescription. The
 * reflective property is given only by its Id, and deletion action and security proxy type use
 * their own constant types.
 */
public interface PropertyDescriptionObject extends PropertyDescription, DependentObject 
{
   /**
    * Accessor method available for retrieving the default value of the property.
    * @return
    */
   public IndependentObject get_PropertyDefaultObject();

   /**
    * Accessor method available for retrieving a list of object values selectable for the property.
    * @return
    */
   public DependentObjectList get_PropertySelectionsObject();

   /**
    * Accessor method available for retrieving the ID of the reflective property.
    * @return
    */
   public Id get_ReflectivePropertyId();

   /**
    * Accessor method available for retrieving the deletion action of the property.
    * @return
    */
   public DeletionAction get_DeletionAction();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property allows foreign objects.
    * @return
    */
   public Boolean get_AllowsForeignObject();

   /**
    * Accessor method available for retrieving the security proxy type of the property.
    * @return
    */
   public SecurityProxyType get_SecurityProxyType();

   /**
    * Accessor method available for retrieving the class description required for values of the property.
    * @return
    */
   public ClassDescription get_RequiredClass();
}
