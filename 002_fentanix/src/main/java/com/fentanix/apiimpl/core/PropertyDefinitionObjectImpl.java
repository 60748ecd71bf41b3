package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionObject;
import com.fentanix.api.constants.DeletionAction;
import com.fentanix.api.constants.SecurityProxyType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Property Definition Object Extension
 */
public class PropertyDefinitionObjectImpl extends PropertyDefinitionImpl
		implements
			RepositoryObject,
			PropertyDefinitionObject {

	/**
	 * An empty serialPersistentFields means default serialization writes no field declared in this
	 * class. Any state added here is not serialized unless it is listed in this array.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	    new ObjectStreamField[0]; 
	/**
	 * All the property definition and description classes share this value. Changing it makes
	 * streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

  // ***** constructor 

  /**
   * Creates the instance of this class.
   * @param con
   * @param className
   * @param oa
   */
  protected PropertyDefinitionObjectImpl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDefinitionObjectImpl()
  
  // ***** returns property propertyDefaultObject described by accessor set_PropertyDefaultObject/get_PropertyDefaultObject

  public IndependentObject get_PropertyDefaultObject() {
    // Throws ClassCastException if the stored engine object is not an IndependentObject. A null
    // value passes the cast unchanged.
    return ( IndependentObject ) getProperties().getEngineObjectValue( "PropertyDefaultObject" );
  }// end get_PropertyDefaultObject()

  // ***** sets property propertyDefaultObject described by accessor set_PropertyDefaultObject/get_PropertyDefaultObject

  public void set_PropertyDefaultObject( IndependentObject value ) {
    // The argument must be an EngineObjectImpl or null. Any other IndependentObject implementation
    // throws ClassCastException here.
    getProperties().putValue( "PropertyDefaultObject", ( EngineObjectImpl ) value );
  }// end set_PropertyDefaultObject()
  
  // ***** returns property requiredClassId described by accessor set_RequiredClassId/get_RequiredClassId

  public Id get_RequiredClassId() {
    return getProperties().getIdValue( "RequiredClassId" );
  }// end get_RequiredClassId()

  // ***** sets property requiredClassId described by accessor set_RequiredClassId/get_RequiredClassId

  public void set_RequiredClassId( Id value ) {
    getProperties().putValue( "RequiredClassId", value );
  }// end set_RequiredClassId()
  
  // ***** returns property reflectivePropertyId described by accessor set_ReflectivePropertyId/get_ReflectivePropertyId

  public Id get_ReflectivePropertyId() {
    return getProperties().getIdValue( "ReflectivePropertyId" );
  }// end get_ReflectivePropertyId()

  // ***** sets property reflectivePropertyId described by accessor set_ReflectivePropertyId/get_ReflectivePropertyId

  public void set_ReflectivePropertyId( Id value ) {
    getProperties().putValue( "ReflectivePropertyId", value );
  }// end set_ReflectivePropertyId()
  
  // ***** returns property deletionAction described by accessor set_DeletionAction/get_DeletionAction

  public DeletionAction get_DeletionAction() {
    // The property holds the enum's integer code. A null code means the property is unset and maps
    // to null, not to an enum constant.
    Integer i = getProperties().getInteger32Value( "DeletionAction" );
    if ( i == null )
      return null;
    return DeletionAction.getInstanceFromInt( i );
  }// end get_DeletionAction()

  // ***** sets property deletionAction described by accessor set_DeletionAction/get_DeletionAction

  public void set_DeletionAction( DeletionAction value ) {
    // Null clears the property, and the Integer cast selects the Integer overload of putValue.
    // Other values are stored as getValue() so that get_DeletionAction can map them back.
    if ( value == null )
      getProperties().putValue( "DeletionAction", ( Integer ) null );
    else
      getProperties().putValue( "DeletionAction", new Integer( value.getValue() ) );
  }// end set_DeletionAction()
  
  
  // ***** returns property targetAccessRequired described by accessor set_TargetAccessRequired/get_TargetAccessRequired

  public Integer get_TargetAccessRequired() {
    // Returned as a raw Integer, possibly null. Unboxing it without a check throws
    // NullPointerException.
    return getProperties().getInteger32Value( "TargetAccessRequired" );
  }// end get_TargetAccessRequired()

  // ***** sets property targetAccessRequired described by accessor set_TargetAccessRequired/get_TargetAccessRequired

  public void set_TargetAccessRequired( Integer value ) {
    getProperties().putValue( "TargetAccessRequired", value );
  }// end set_TargetAccessRequired()
  
  // ***** returns property allowsForeignObject described by accessor set_AllowsForeignObject/get_AllowsForeignObject

  public Boolean get_AllowsForeignObject() {
    // May be null, so the result has three states rather than two.
    return getProperties().getBooleanValue( "AllowsForeignObject" );
  }// end get_AllowsForeignObject()

  // ***** sets property allowsForeignObject described by accessor set_AllowsForeignObject/get_AllowsForeignObject

  public void set_AllowsForeignObject( Boolean value ) {
    getProperties().putValue( "AllowsForeignObject", value );
  }// end set_AllowsForeignObject()
  
  // ***** returns property securityProxyType described by accessor set_SecurityProxyType/get_SecurityProxyType

  public SecurityProxyType get_SecurityProxyType() {
    // Uses the same code-to-enum mapping as get_DeletionAction. A null code gives null.
    Integer i = getProperties().getInteger32Value( "SecurityProxyType" );
    if ( i == null )
      return null;
    return SecurityProxyType.getInstanceFromInt( i );
  }// end get_SecurityProxyType()

  // ***** sets property securityProxyType described by accessor set_SecurityProxyType/get_SecurityProxyType

  public void set_SecurityProxyType( SecurityProxyType value ) {
    // Follows the same rule as set_DeletionAction: null clears the property, and otherwise the
    // enum's integer code is stored.
    if ( value == null )
      getProperties().putValue( "SecurityProxyType", ( Integer ) null );
    else
      getProperties().putValue( "SecurityProxyType", new Integer( value.getValue() ) );
  }// end set_SecurityProxyType()
  
}// end class PropertyDefinitionObjectImpl
