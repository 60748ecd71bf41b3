package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyDefinitionString;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.MarkingSet;

import java.io.ObjectStreamField;

/**
 * Property Definition String Extension
 *  
 */
public class PropertyDefinitionStringImpl extends PropertyDefinitionImpl
		implements
			RepositoryObject,
			PropertyDefinitionString {

	/**
	 * An empty serialPersistentFields means default serialization writes no field declared in this
	 * class. Any new field must be listed here to be serialized.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	    new ObjectStreamField[0]; 
	/**
	 * Shared with the sibling property classes. Changing it breaks deserialization of streams
	 * written with the old value.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

  // ***** constructor 

  /**
   * Creates the instance of this class.
   * @param con
   * @param className
   * @param oa
   */
  protected PropertyDefinitionStringImpl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDefinitionStringImpl()
  
  // ***** returns property propertyDefaultString described by accessor set_PropertyDefaultString/get_PropertyDefaultString

  public String get_PropertyDefaultString() {
    return getProperties().getStringValue( "PropertyDefaultString" );
  }// end get_PropertyDefaultString()

  // ***** sets property propertyDefaultString described by accessor set_PropertyDefaultString/get_PropertyDefaultString

  public void set_PropertyDefaultString( String value ) {
    getProperties().putValue( "PropertyDefaultString", value );
  }// end set_PropertyDefaultString()
  
  // ***** returns property maximumLengthString described by accessor set_MaximumLengthString/get_MaximumLengthString

  public Integer get_MaximumLengthString() {
    // Null when unset. Nothing here checks the default string against this maximum; each property
    // is stored on its own.
    return getProperties().getInteger32Value( "MaximumLengthString" );
  }// end get_MaximumLengthString()

  // ***** sets property maximumLengthString described by accessor set_MaximumLengthString/get_MaximumLengthString

  public void set_MaximumLengthString( Integer value ) {
    getProperties().putValue( "MaximumLengthString", value );
  }// end set_MaximumLengthString()
  
  // ***** returns property markingSet described by accessor set_MarkingSet/get_MarkingSet

  public MarkingSet get_MarkingSet() {
    // Throws ClassCastException if the stored engine object is not a MarkingSet.
    return ( MarkingSet ) getProperties().getEngineObjectValue( "MarkingSet" );
  }// end get_MarkingSet()

  // ***** sets property markingSet described by accessor set_MarkingSet/get_MarkingSet

  public void set_MarkingSet( MarkingSet value ) {
    // The argument must be an EngineObjectImpl or null, or the cast throws ClassCastException.
    getProperties().putValue( "MarkingSet", ( EngineObjectImpl ) value );
  }// end set_MarkingSet()
  
  // ***** returns property usesLongColumn described by accessor set_UsesLongColumn/get_UsesLongColumn

  public Boolean get_UsesLongColumn() {
    return getProperties().getBooleanValue( "UsesLongColumn" );
  }// end get_UsesLongColumn()

  // ***** sets property usesLongColumn described by accessor set_UsesLongColumn/get_UsesLongColumn

  public void set_UsesLongColumn( Boolean value ) {
    getProperties().putValue( "UsesLongColumn", value );
  }// end set_UsesLongColumn()
  
  // ***** returns property isCBREnabled described by accessor set_IsCBREnabled/get_IsCBREnabled

  public Boolean get_IsCBREnabled() {
    // May be null, which is distinct from false.
    return getProperties().getBooleanValue( "IsCBREnabled" );
  }// end get_IsCBREnabled()

  // ***** sets property isCBREnabled described by accessor set_IsCBREnabled/get_IsCBREnabled

  public void set_IsCBREnabled( Boolean value ) {
    getProperties().putValue( "IsCBREnabled", value );
  }// end set_IsCBREnabled()
  
}// end class PropertyDefinitionStringImpl
