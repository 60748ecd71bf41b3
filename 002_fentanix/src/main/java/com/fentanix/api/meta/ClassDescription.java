package com.fentanix.api.meta;

import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.PropertyDescriptionList;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.Scope;
import com.fentanix.api.util.Id;

/**
 * Describes one class: its property descriptions, its place in the hierarchy through
 * get_SuperclassDescription and get_ImmediateSubclassDescriptions, and the permissions and owner
 * applied by default to new instances. It extends IndependentObject, whereas PropertyDescription
 * extends DependentObject. Most getters return boxed Integer or Boolean, and unboxing a null
 * result into int or boolean throws NullPointerException. describedIsOfClass here returns Boolean,
 * while the MetadataCache methods describedIsOfClass and objectIsOfClass return primitive boolean.
 * get_SymbolicName gives the form of name that MetadataCache.getClassDescription takes as Input2.
 */
public interface ClassDescription extends Metadata, IndependentObject 
{
   /**
    * Accessor method available for retrieving a count of the properties defined in the superclass.
    * @return
    */
   public Integer get_SuperclassPropertyCount();

   /**
    * Accessor method available for retrieving the index of the name property of the class.
    * @return
    */
   public Integer get_NamePropertyIndex();

   /**
    * Accessor method available for retrieving the list of property descriptions of the class.
    * @return
    */
   public PropertyDescriptionList get_PropertyDescriptions();

   /**
    * Accessor method available for retrieving a Boolean value that indicates whether the class includes subclasses.
    * @return
    */
   public Boolean get_HasIncludeSubclasses();

   /**
    * Accessor method available for retrieving a value indicating whether this class has any proper subclass properties.
    * @return
    */
   public Boolean get_HasProperSubclassProperties();

   /**
    * Accessor method available for retrieving the list of proper subclass property descriptions.
    * @return
    */
   public PropertyDescriptionList get_ProperSubclassPropertyDescriptions();

   /**
    * Accessor method available for retrieving a Boolean value that indicates whether instances of this class can be
    * created.
    * @return
    */
   public Boolean get_AllowsInstances();

   /**
    * Accessor method available for retrieving the symbolic name of the class description.
    * @return
    */
   public String get_SymbolicName();

   /**
    * Accessor method available for retrieving the ID of the class description.
    * @return
    */
   public Id get_Id();

   /**
    * Accessor method available for retrieving the name of the class description.
    * @return
    */
   public String get_Name();

   /**
    * Accessor method available for retrieving a Boolean value that indicates whether instances of the class are
    * persisted.
    * @return
    */
   public Boolean get_IsPersistent();

   /**
    * Accessor method available for retrieving whether the metadata object is hidden.
    * @return
    */
   public Boolean get_IsHidden();

   /**
    * Accessor method available for retrieving whether instances of the class can be secured.
    * @return
    */
   public Boolean get_IsSecurable();

   /**
    * Accessor method available for retrieving a collection of AccessPermissionDescription instances for the class.
    * @return
    */
   public AccessPermissionDescriptionList get_PermissionDescriptions();

   /**
    * Accessor method available for retrieving a collection of AccessPermission instances applied by default to
    * instances of the class.
    * @return
    */
   public AccessPermissionList get_DefaultInstancePermissions();

   /**
    * Accessor method available for retrieving the default owner of instances of the class.
    * @return
    */
   public String get_DefaultInstanceOwner();

   /**
    * Accessor method available for retrieving a Boolean value that indicates whether the class is CBR-enabled.
    * @return
    */
   public Boolean get_IsCBREnabled();

   /**
    * Accessor method available for retrieving the default retention period.
    * @return
    */
   public Integer get_DefaultRetentionPeriod();

   /**
    * Method available for determining whether the described class is of the supplied class.
    * @param Input
    * @return
    */
   public Boolean describedIsOfClass(java.lang.String Input);

   /**
    * Accessor method available for retrieving the scope of the object.
    * @return The scope of the object.
    */
   public Scope getScope();

   /**
    * Accessor method available for retrieving the superclass description, if applicable.
    * @return
    */
   public ClassDescription get_SuperclassDescription();

   /**
    * Accessor method available for retrieving a collection of ClassDescription instances that represent the immediate
    * subclasses of the class.
    * @return
    */
   public ClassDescriptionSet get_ImmediateSubclassDescriptions();
}
