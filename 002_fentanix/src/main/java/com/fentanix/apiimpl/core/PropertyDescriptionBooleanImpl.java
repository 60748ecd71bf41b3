package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.PropertyDescriptionBoolean;

import java.io.ObjectStreamField;

/**
 * Property Description Boolean Extension
 */
public class PropertyDescriptionBooleanImpl extends PropertyDescriptionImpl
		implements
			PropertyDescriptionBoolean {

	/**
	 * An empty serialPersistentFields means default serialization writes no field declared in this
	 * class.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	    new ObjectStreamField[0]; 
	/**
	 * Same value as the sibling classes. Changing it breaks reading older serialized streams.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

  // ***** constructor 

  /**
   * Creates the instance of this class.
   * @param con
   * @param className
   * @param oa
   */
  protected PropertyDescriptionBooleanImpl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDescriptionBooleanImpl()
  
  // ***** returns property propertyDefaultBoolean described by accessor set_PropertyDefaultBoolean/get_PropertyDefaultBoolean

  public Boolean get_PropertyDefaultBoolean() {
    // Null means no default is set, which is not the same as a default of false.
    return getProperties().getBooleanValue( "PropertyDefaultBoolean" );
  }// end get_PropertyDefaultBoolean()

  // ***** sets property propertyDefaultBoolean described by accessor set_PropertyDefaultBoolean/get_PropertyDefaultBoolean

  public void set_PropertyDefaultBoolean( Boolean value ) {
    getProperties().putValue( "PropertyDefaultBoolean", value );
  }// end set_PropertyDefaultBoolean()
  
  // ***** returns property propertySelectionsBoolean described by accessor set_PropertySelectionsBoolean/get_PropertySelectionsBoolean

  public BooleanList get_PropertySelectionsBoolean() {
    // Stored and read under its own key. Nothing here ties the default to one of these selections.
    return getProperties().getBooleanListValue( "PropertySelectionsBoolean" );
  }// end get_PropertySelectionsBoolean()

  // ***** sets property propertySelectionsBoolean described by accessor set_PropertySelectionsBoolean/get_PropertySelectionsBoolean

  public void set_PropertySelectionsBoolean( BooleanList value ) {
    getProperties().putValue( "PropertySelectionsBoolean", value );
  }// end set_PropertySelectionsBoolean()
  
}// end class PropertyDescriptionBooleanImpl
