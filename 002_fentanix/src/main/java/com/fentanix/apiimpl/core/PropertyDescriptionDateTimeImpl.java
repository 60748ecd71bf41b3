package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.PropertyDescriptionDateTime;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Property Description DateTime Extension
 */
public class PropertyDescriptionDateTimeImpl extends PropertyDescriptionImpl
		implements
			PropertyDescriptionDateTime {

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
  protected PropertyDescriptionDateTimeImpl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDescriptionDateTimeImpl()
  
  // ***** returns property propertyDefaultDateTime described by accessor set_PropertyDefaultDateTime/get_PropertyDefaultDateTime

  public Date get_PropertyDefaultDateTime() {
    // Null when no default is set.
    return getProperties().getDateTimeValue( "PropertyDefaultDateTime" );
  }// end get_PropertyDefaultDateTime()

  // ***** sets property propertyDefaultDateTime described by accessor set_PropertyDefaultDateTime/get_PropertyDefaultDateTime

  public void set_PropertyDefaultDateTime( Date value ) {
    getProperties().putValue( "PropertyDefaultDateTime", value );
  }// end set_PropertyDefaultDateTime()
  
  // ***** returns property propertySelectionsDateTime described by accessor set_PropertySelectionsDateTime/get_PropertySelectionsDateTime

  public DateTimeList get_PropertySelectionsDateTime() {
    // Kept separately from the default. Nothing here requires the default to appear in this list.
    return getProperties().getDateTimeListValue( "PropertySelectionsDateTime" );
  }// end get_PropertySelectionsDateTime()

  // ***** sets property propertySelectionsDateTime described by accessor set_PropertySelectionsDateTime/get_PropertySelectionsDateTime

  public void set_PropertySelectionsDateTime( DateTimeList value ) {
    getProperties().putValue( "PropertySelectionsDateTime", value );
  }// end set_PropertySelectionsDateTime() 
  
  // ***** returns property propertyMinimumDateTime described by accessor set_PropertyMinimumDateTime/get_PropertyMinimumDateTime

  public Date get_PropertyMinimumDateTime() {
    return getProperties().getDateTimeValue( "PropertyMinimumDateTime" );
  }// end get_PropertyMinimumDateTime()

  // ***** sets property propertyMinimumDateTime described by accessor set_PropertyMinimumDateTime/get_PropertyMinimumDateTime

  public void set_PropertyMinimumDateTime( Date value ) {
    // Minimum and maximum are stored independently. Nothing here checks that the minimum is at
    // most the maximum, or that the default lies between them.
    getProperties().putValue( "PropertyMinimumDateTime", value );
  }// end set_PropertyMinimumDateTime()
  
  // ***** returns property propertyMaximumDateTime described by accessor set_PropertyMaximumDateTime/get_PropertyMaximumDateTime

  public Date get_PropertyMaximumDateTime() {
    return getProperties().getDateTimeValue( "PropertyMaximumDateTime" );
  }// end get_PropertyMaximumDateTime()

  // ***** sets property propertyMaximumDateTime described by accessor set_PropertyMaximumDateTime/get_PropertyMaximumDateTime

  public void set_PropertyMaximumDateTime( Date value ) {
    getProperties().putValue( "PropertyMaximumDateTime", value );
  }// end set_PropertyMaximumDateTime()
  
}// end class PropertyDescriptionDateTimeImpl
