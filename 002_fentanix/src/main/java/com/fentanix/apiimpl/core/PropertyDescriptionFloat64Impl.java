package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.Float64List;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.PropertyDescriptionFloat64;

import java.io.ObjectStreamField;

/**
 * Property Description Float64 Extension
 */
public class PropertyDescriptionFloat64Impl extends PropertyDescriptionImpl
		implements
			PropertyDescriptionFloat64 {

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
  protected PropertyDescriptionFloat64Impl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDescriptionFloat64Impl()
  
  // ***** returns property propertyDefaultFloat64 described by accessor set_PropertyDefaultFloat64/get_PropertyDefaultFloat64

  public Double get_PropertyDefaultFloat64() {
    // Returned as a Double that may be null. Unboxing it without a check throws
    // NullPointerException.
    return getProperties().getFloat64Value( "PropertyDefaultFloat64" );
  }// end get_PropertyDefaultFloat64()

  // ***** sets property propertyDefaultFloat64 described by accessor set_PropertyDefaultFloat64/get_PropertyDefaultFloat64

  public void set_PropertyDefaultFloat64( Double value ) {
    getProperties().putValue( "PropertyDefaultFloat64", value );
  }// end set_PropertyDefaultFloat64()
  
  // ***** returns property propertySelectionsFloat64 described by accessor set_PropertySelectionsFloat64/get_PropertySelectionsFloat64

  public Float64List get_PropertySelectionsFloat64() {
    return getProperties().getFloat64ListValue( "PropertySelectionsFloat64" );
  }// end get_PropertySelectionsFloat64()

  // ***** sets property propertySelectionsFloat64 described by accessor set_PropertySelectionsFloat64/get_PropertySelectionsFloat64

  public void set_PropertySelectionsFloat64( Float64List value ) {
    getProperties().putValue( "PropertySelectionsFloat64", value );
  }// end set_PropertySelectionsFloat64() 
  
  // ***** returns property propertyMinimumFloat64 described by accessor set_PropertyMinimumFloat64/get_PropertyMinimumFloat64

  public Double get_PropertyMinimumFloat64() {
    return getProperties().getFloat64Value( "PropertyMinimumFloat64" );
  }// end get_PropertyMinimumFloat64()

  // ***** sets property propertyMinimumFloat64 described by accessor set_PropertyMinimumFloat64/get_PropertyMinimumFloat64

  public void set_PropertyMinimumFloat64( Double value ) {
    // Not checked against the maximum or the default. For example, a minimum of 10.0 with a
    // maximum of 5.0 is stored as given.
    getProperties().putValue( "PropertyMinimumFloat64", value );
  }// end set_PropertyMinimumFloat64()
  
  // ***** returns property propertyMaximumFloat64 described by accessor set_PropertyMaximumFloat64/get_PropertyMaximumFloat64

  public Double get_PropertyMaximumFloat64() {
    // Null means there is no upper bound value, not zero.
    return getProperties().getFloat64Value( "PropertyMaximumFloat64" );
  }// end get_PropertyMaximumFloat64()

  // ***** sets property propertyMaximumFloat64 described by accessor set_PropertyMaximumFloat64/get_PropertyMaximumFloat64

  public void set_PropertyMaximumFloat64( Double value ) {
    getProperties().putValue( "PropertyMaximumFloat64", value );
  }// end set_PropertyMaximumFloat64()
  
}// end class PropertyDescriptionFloat64Impl
