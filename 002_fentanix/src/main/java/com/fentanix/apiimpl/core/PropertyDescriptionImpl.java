package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ChoiceList;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyPersistence;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.Metadata;
import com.fentanix.api.meta.PropertyDescription;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Implementation of PropertyDescription.
 */
public class PropertyDescriptionImpl extends EngineObjectImpl
		implements
			Metadata,
			PropertyDescription {

	/**
	 * An empty serialPersistentFields means default serialization writes no field declared in this
	 * class. This is the base for every typed description subclass.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	    new ObjectStreamField[0]; 
	/**
	 * Every subclass repeats this value. Changing it here or there breaks reading streams written
	 * with the old value.
	 */
	private static final long serialVersionUID = -4846791583317622768L;
	
  // ****** constructor
  
  protected PropertyDescriptionImpl( Connection con, String className, ObjectReferenceBase oa ) {
    // All accessors below read and write the property collection from getProperties(), keyed by
    // property name. A getter and its setter must use exactly the same key.
    super( con, className, oa );
  }// end PropertyDescriptionImpl()
  
  // ***** returns property displayName described by accessor set_DisplayName/get_DisplayName

  public String get_DisplayName() {
    return getProperties().getStringValue( "DisplayName" );
  }// end get_DisplayName()

  // ***** sets property displayName described by accessor set_DisplayName/get_DisplayName

  public void set_DisplayName( String value ) {
    getProperties().putValue( "DisplayName", value );
  }// end set_DisplayName()

  // ***** returns property descriptiveText described by accessor set_DescriptiveText/get_DescriptiveText

  public String get_DescriptiveText() {
    return getProperties().getStringValue( "DescriptiveText" );
  }// end get_DescriptiveText()

  // ***** sets property descriptiveText described by accessor set_DescriptiveText/get_DescriptiveText

  public void set_DescriptiveText( String value ) {
    getProperties().putValue( "DescriptiveText", value );
  }// end set_DescriptiveText()
  
  // ***** returns property ids described by accessor set_Ids/get_Ids

  public IdList get_Ids() {
    // A list of ids, held separately from the single id returned by get_Id.
    return getProperties().getIdListValue( "Ids" );
  }// end get_Ids()

  // ***** sets property ids described by accessor set_Ids/get_Ids

  public void set_Ids( IdList value ) {
    getProperties().putValue( "Ids", value );
  }// end set_Ids()
  
  // ***** returns property dataType described by accessor set_DataType/get_DataType

  public TypeID get_DataType() {
    // The property holds the TypeID integer code. A null code means unset and gives null rather
    // than a TypeID.
    Integer i = getProperties().getInteger32Value( "DataType" );
    if ( i == null )
      return null;
    return TypeID.getInstanceFromInt( i );
  }// end get_DataType()

  // ***** sets property dataType described by accessor set_DataType/get_DataType

  public void set_DataType( TypeID value ) {
    // Null clears the property, and the Integer cast selects the Integer overload of putValue.
    // Other values are stored as getValue() so that get_DataType can map them back.
    if ( value == null )
      getProperties().putValue( "DataType", ( Integer ) null );
    else
      getProperties().putValue( "DataType", new Integer( value.getValue() ) );
  }// end set_DataType()
  
  // ***** returns property cardinality described by accessor set_Cardinality/get_Cardinality

  public Cardinality get_Cardinality() {
    // The same code-to-enum mapping as get_DataType, applied to Cardinality.
    Integer i = getProperties().getInteger32Value( "Cardinality" );
    if ( i == null )
      return null;
    return Cardinality.getInstanceFromInt( i );
  }// end get_Cardinality()

  // ***** sets property cardinality described by accessor set_Cardinality/get_Cardinality

  public void set_Cardinality( Cardinality value ) {
    // Same rule as set_DataType: null clears the property, and otherwise the integer code is
    // stored.
    if ( value == null )
      getProperties().putValue( "Cardinality", ( Integer ) null );
    else
      getProperties().putValue( "Cardinality", new Integer( value.getValue() ) );
  }// end set_Cardinality()
  
  // ***** returns property isSelectable described by accessor set_IsSelectable/get_IsSelectable

  public Boolean get_IsSelectable() {
    // Every Boolean getter in this class can return null. Unboxing the result without a check
    // throws NullPointerException.
    return getProperties().getBooleanValue( "IsSelectable" );
  }// end get_IsSelectable()

  // ***** sets property isSelectable described by accessor set_IsSelectable/get_IsSelectable

  public void set_IsSelectable( Boolean value ) {
    getProperties().putValue( "IsSelectable", value );
  }// end set_IsSelectable()
  
  // ***** returns property isSearchable described by accessor set_IsSearchable/get_IsSearchable

  public Boolean get_IsSearchable() {
    return getProperties().getBooleanValue( "IsSearchable" );
  }// end get_IsSearchable()

  // ***** sets property isSearchable described by accessor set_IsSearchable/get_IsSearchable

  public void set_IsSearchable( Boolean value ) {
    getProperties().putValue( "IsSearchable", value );
  }// end set_IsSearchable()
  
  // ***** returns property isOrderable described by accessor set_IsOrderable/get_IsOrderable

  public Boolean get_IsOrderable() {
    return getProperties().getBooleanValue( "IsOrderable" );
  }// end get_IsOrderable()

  // ***** sets property isOrderable described by accessor set_IsOrderable/get_IsOrderable

  public void set_IsOrderable( Boolean value ) {
    getProperties().putValue( "IsOrderable", value );
  }// end set_IsOrderable()

  
  // ***** returns property isSystemGenerated described by accessor set_IsSystemGenerated/get_IsSystemGenerated

  public Boolean get_IsSystemGenerated() {
    return getProperties().getBooleanValue( "IsSystemGenerated" );
  }// end get_IsSystemGenerated()

  // ***** sets property isSystemGenerated described by accessor set_IsSystemGenerated/get_IsSystemGenerated

  public void set_IsSystemGenerated( Boolean value ) {
    getProperties().putValue( "IsSystemGenerated", value );
  }// end set_IsSystemGenerated()  

  // ***** returns property isReadOnly described by accessor set_IsReadOnly/get_IsReadOnly

  public Boolean get_IsReadOnly() {
    return getProperties().getBooleanValue( "IsReadOnly" );
  }// end get_IsReadOnly()

  // ***** sets property isReadOnly described by accessor set_IsReadOnly/get_IsReadOnly

  public void set_IsReadOnly( Boolean value ) {
    getProperties().putValue( "IsReadOnly", value );
  }// end set_IsReadOnly()
  
  
  // ***** returns property isValueRequired described by accessor set_IsValueRequired/get_IsValueRequired

  public Boolean get_IsValueRequired() {
    return getProperties().getBooleanValue( "IsValueRequired" );
  }// end get_IsValueRequired()

  // ***** sets property isValueRequired described by accessor set_IsValueRequired/get_IsValueRequired

  public void set_IsValueRequired( Boolean value ) {
    getProperties().putValue( "IsValueRequired", value );
  }// end set_IsValueRequired()
  
  // ***** returns property isHidden described by accessor set_IsHidden/get_IsHidden

  public Boolean get_IsHidden() {
    return getProperties().getBooleanValue( "IsHidden" );
  }// end get_IsHidden()

  // ***** sets property isHidden described by accessor set_IsHidden/get_IsHidden

  public void set_IsHidden( Boolean value ) {
    getProperties().putValue( "IsHidden", value );
  }// end set_IsHidden()
  
  // ***** returns property symbolicName described by accessor set_SymbolicName/get_SymbolicName

  public String get_SymbolicName() {
    return getProperties().getStringValue( "SymbolicName" );
  }// end get_SymbolicName()

  // ***** sets property symbolicName described by accessor set_SymbolicName/get_SymbolicName

  public void set_SymbolicName( String value ) {
    getProperties().putValue( "SymbolicName", value );
  }// end set_SymbolicName()
  
  // ***** returns property id described by accessor set_Id/get_Id

  public Id get_Id() {
    // A single id, not to be confused with the list from get_Ids.
    return getProperties().getIdValue( "Id" );
  }// end get_Id()

  // ***** sets property id described by accessor set_Id/get_Id

  public void set_Id( Id value ) {
    getProperties().putValue( "Id", value );
  }// end set_Id()
  
  // ***** returns property name described by accessor set_Name/get_Name

  public String get_Name() {
    return getProperties().getStringValue( "Name" );
  }// end get_Name()

  // ***** sets property name described by accessor set_Name/get_Name

  public void set_Name( String value ) {
    getProperties().putValue( "Name", value );
  }// end set_Name()
  
  // ***** returns property persistenceType described by accessor set_PersistenceType/get_PersistenceType

  public PropertyPersistence get_PersistenceType() {
    // The same code-to-enum mapping as get_DataType, applied to PropertyPersistence.
    Integer i = getProperties().getInteger32Value( "PersistenceType" );
    if ( i == null )
      return null;
    return PropertyPersistence.getInstanceFromInt( i );
  }// end get_PersistenceType()

  // ***** sets property persistenceType described by accessor set_PersistenceType/get_PersistenceType

  public void set_PersistenceType( PropertyPersistence value ) {
    // Null clears the property, and otherwise the PropertyPersistence integer code is stored.
    if ( value == null )
      getProperties().putValue( "PersistenceType", ( Integer ) null );
    else
      getProperties().putValue( "PersistenceType", new Integer( value.getValue() ) );
  }// end set_PersistenceType()
  
  // ***** returns property isSystemOwned described by accessor set_IsSystemOwned/get_IsSystemOwned

  public Boolean get_IsSystemOwned() {
    return getProperties().getBooleanValue( "IsSystemOwned" );
  }// end get_IsSystemOwned()

  // ***** sets property isSystemOwned described by accessor set_IsSystemOwned/get_IsSystemOwned

  public void set_IsSystemOwned( Boolean value ) {
    getProperties().putValue( "IsSystemOwned", value );
  }// end set_IsSystemOwned()
  
  // ***** returns property settability described by accessor set_Settability/get_Settability

  public PropertySettability get_Settability() {
    // Settability and PrivilegedSettability use the same enum but separate keys. Setting one never
    // changes the other.
    Integer i = getProperties().getInteger32Value( "Settability" );
    if ( i == null )
      return null;
    return PropertySettability.getInstanceFromInt( i );
  }// end get_Settability()

  // ***** sets property settability described by accessor set_Settability/get_Settability

  public void set_Settability( PropertySettability value ) {
    // Null clears the property, and otherwise the PropertySettability integer code is stored.
    if ( value == null )
      getProperties().putValue( "Settability", ( Integer ) null );
    else
      getProperties().putValue( "Settability", new Integer( value.getValue() ) );
  }// end set_Settability()
  
  // ***** returns property privilegedSettability described by accessor set_PrivilegedSettability/get_PrivilegedSettability

  public PropertySettability get_PrivilegedSettability() {
    // Read from its own key. A null here does not fall back to get_Settability.
    Integer i = getProperties().getInteger32Value( "PrivilegedSettability" );
    if ( i == null )
      return null;
    return PropertySettability.getInstanceFromInt( i );
  }// end get_PrivilegedSettability()

  // ***** sets property privilegedSettability described by accessor set_PrivilegedSettability/get_PrivilegedSettability

  public void set_PrivilegedSettability( PropertySettability value ) {
    // Stores the code under PrivilegedSettability only.
    if ( value == null )
      getProperties().putValue( "PrivilegedSettability", ( Integer ) null );
    else
      getProperties().putValue( "PrivilegedSettability", new Integer( value.getValue() ) );
  }// end set_PrivilegedSettability()
  
  // ***** returns property choiceList described by accessor set_ChoiceList/get_ChoiceList

  public ChoiceList get_ChoiceList() {
    // Throws ClassCastException if the stored engine object is not a ChoiceList.
    return ( ChoiceList ) getProperties().getEngineObjectValue( "ChoiceList" );
  }// end get_ChoiceList()

  // ***** sets property choiceList described by accessor set_ChoiceList/get_ChoiceList

  public void set_ChoiceList( ChoiceList value ) {
    // The argument must be an EngineObjectImpl or null, or the cast throws ClassCastException.
    getProperties().putValue( "ChoiceList", ( EngineObjectImpl ) value );
  }// end set_ChoiceList()
  
  // ***** returns property requiresUniqueElements described by accessor set_RequiresUniqueElements/get_RequiresUniqueElements

  public Boolean get_RequiresUniqueElements() {
    // May be null, which is distinct from false.
    return getProperties().getBooleanValue( "RequiresUniqueElements" );
  }// end get_RequiresUniqueElements()

  // ***** sets property requiresUniqueElements described by accessor set_RequiresUniqueElements/get_RequiresUniqueElements

  public void set_RequiresUniqueElements( Boolean value ) {
    getProperties().putValue( "RequiresUniqueElements", value );
  }// end set_RequiresUniqueElements()  

}// end class PropertyDescriptionImpl
