package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.PropertyDescriptionInteger32;

import java.io.ObjectStreamField;

/**
 * Property Description Integer32 Extension
 */
public class PropertyDescriptionInteger32Impl extends PropertyDescriptionImpl
		implements
			PropertyDescriptionInteger32 {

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
  protected PropertyDescriptionInteger32Impl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDescriptionInteger32Impl()
  
  // ***** returns property propertyDefaultInteger32 described by accessor set_PropertyDefaultInteger32/get_PropertyDefaultInteger32

  public Integer get_PropertyDefaultInteger32() {
    // Returned as an Integer that may be null. Unboxing it without a check throws
    // NullPointerException.
    return getProperties().getInteger32Value( "PropertyDefaultInteger32" );
  }// end get_PropertyDefaultInteger32()

  // ***** sets property propertyDefaultInteger32 described by accessor set_PropertyDefaultInteger32/get_PropertyDefaultInteger32

  public void set_PropertyDefaultInteger32( Integer value ) {
    getProperties().putValue( "PropertyDefaultInteger32", value );
  }// end set_PropertyDefaultInteger32()
  
  // ***** returns property propertySelectionsInteger32 described by accessor set_PropertySelectionsInteger32/get_PropertySelectionsInteger32

  public Integer32List get_PropertySelectionsInteger32() {
    // Stored independently of the default. Nothing here requires the default to be one of these
    // values.
    return getProperties().getInteger32ListValue( "PropertySelectionsInteger32" );
  }// end get_PropertySelectionsInteger32()

  // ***** sets property propertySelectionsInteger32 described by accessor set_PropertySelectionsInteger32/get_PropertySelectionsInteger32

  public void set_PropertySelectionsInteger32( Integer32List value ) {
    getProperties().putValue( "PropertySelectionsInteger32", value );
  }// end set_PropertySelectionsInteger32() 
  
  // ***** returns property propertyMinimumInteger32 described by accessor set_PropertyMinimumInteger32/get_PropertyMinimumInteger32

  public Integer get_PropertyMinimumInteger32() {
    return getProperties().getInteger32Value( "PropertyMinimumInteger32" );
  }// end get_PropertyMinimumInteger32()

  // ***** sets property propertyMinimumInteger32 described by accessor set_PropertyMinimumInteger32/get_PropertyMinimumInteger32

  public void set_PropertyMinimumInteger32( Integer value ) {
    // Not checked against the maximum. For example, a minimum of 100 and a maximum of 10 are both
    // stored as given.
    getProperties().putValue( "PropertyMinimumInteger32", value );
  }// end set_PropertyMinimumInteger32()
  
  // ***** returns property propertyMaximumInteger32 described by accessor set_PropertyMaximumInteger32/get_PropertyMaximumInteger32

  public Integer get_PropertyMaximumInteger32() {
    // Null means there is no upper bound value, not zero.
    return getProperties().getInteger32Value( "PropertyMaximumInteger32" );
  }// end get_PropertyMaximumInteger32()

  // ***** sets property propertyMaximumInteger32 described by accessor set_PropertyMaximumInteger32/get_PropertyMaximumInteger32

  public void set_PropertyMaximumInteger32( Integer value ) {
    getProperties().putValue( "PropertyMaximumInteger32", value );
  }// end set_PropertyMaximumInteger32()
  
}// end class PropertyDescriptionInteger32Impl
