package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.PropertyDescriptionId;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Property Description Id Extension
 *  
 */
public class PropertyDescriptionIdImpl extends PropertyDescriptionImpl
		implements
			PropertyDescriptionId {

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
  protected PropertyDescriptionIdImpl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDescriptionIdImpl()
  
  // ***** returns property propertyDefaultId described by accessor set_PropertyDefaultId/get_PropertyDefaultId

  public Id get_PropertyDefaultId() {
    // Null when unset.
    return getProperties().getIdValue( "PropertyDefaultId" );
  }// end get_PropertyDefaultId()

  // ***** sets property propertyDefaultId described by accessor set_PropertyDefaultId/get_PropertyDefaultId

  public void set_PropertyDefaultId( Id value ) {
    getProperties().putValue( "PropertyDefaultId", value );
  }// end set_PropertyDefaultId()
  
  // ***** returns property propertySelectionsId described by accessor set_PropertySelectionsId/get_PropertySelectionsId

  public IdList get_PropertySelectionsId() {
    // Stored independently of the default. The default need not be one of these ids.
    return getProperties().getIdListValue( "PropertySelectionsId" );
  }// end get_PropertySelectionsId()

  // ***** sets property propertySelectionsId described by accessor set_PropertySelectionsId/get_PropertySelectionsId

  public void set_PropertySelectionsId( IdList value ) {
    getProperties().putValue( "PropertySelectionsId", value );
  }// end set_PropertySelectionsId()
  
}// end class PropertyDescriptionIdImpl
