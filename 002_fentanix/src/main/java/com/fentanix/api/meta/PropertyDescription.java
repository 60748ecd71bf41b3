package com.fentanix.api.meta;

import com.fentanix.api.admin.ChoiceList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyPersistence;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

/**
 * Describes one property of a class. The typed subinterfaces (Binary, Boolean, DateTime, Float64,
 * Id, Integer32, Object, String) add the default value and selectable values for that type, and
 * for some types bounds or a maximum length. Settability and privileged settability are separate
 * getters that return the same type. It extends DependentObject, unlike ClassDescription. The
 * Boolean getters are boxed, so unboxing a null result into boolean throws NullPointerException.
 */
public interface PropertyDescription extends Metadata, EngineObject, DependentObject 
{
   /**
    * Accessor method available for retrieving the data type of the property.
    * @return
    */
   public TypeID get_DataType();

   /**
    * Accessor method available for retrieving a value indicating whether the property is single-valued or a list of
    * values.
    * @return
    */
   public Cardinality get_Cardinality();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property can be included in a
    * query select list.
    * @return
    */
   public Boolean get_IsSelectable();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property can be used in query
    * search conditions.
    * @return
    */
   public Boolean get_IsSearchable();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property can be used in a query
    * order by clause.
    * @return
    */
   public Boolean get_IsOrderable();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether this property is system-generated.
    * @return
    */
   public Boolean get_IsSystemGenerated();

   /**
    * Accessor method available for retrieving whether a property is read-only.
    * @return
    */
   public Boolean get_IsReadOnly();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether a value is required for the property.
    * @return
    */
   public Boolean get_IsValueRequired();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property is hidden.
    * @return
    */
   public Boolean get_IsHidden();

   /**
    * Accessor method available for retrieving the symbolic name of the property.
    * @return
    */
   public String get_SymbolicName();

   /**
    * Accessor method available for retrieving the ID of the property.
    * @return
    */
   public Id get_Id();

   /**
    * Accessor method available for retrieving the name of the property.
    * @return
    */
   public String get_Name();

   /**
    * Accessor method available for retrieving a value indicating the way the property value is persisted.
    * @return
    */
   public PropertyPersistence get_PersistenceType();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the property is system-owned.
    * @return
    */
   public Boolean get_IsSystemOwned();

   /**
    * Accessor method available for retrieving the settability of the property.
    * @return
    */
   public PropertySettability get_Settability();

   /**
    * Accessor method available for retrieving the privileged settability of the property.
    * @return
    */
   public PropertySettability get_PrivilegedSettability();

   /**
    * Accessor method available for retrieving the ChoiceList instance for the property.
    * @return
    */
   public ChoiceList get_ChoiceList();

   /**
    * Accessor method available for retrieving a Boolean value indicating whether the list property value elements must
    * be unique.
    * @return
    */
   public Boolean get_RequiresUniqueElements();
}
