package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.PropertyDescriptionBinary;

import java.io.ObjectStreamField;

/**
 * Property Description Binary Extension
 */
public class PropertyDescriptionBinaryImpl extends PropertyDescriptionImpl
		implements
			PropertyDescriptionBinary {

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
  protected PropertyDescriptionBinaryImpl( Connection con, String className, ObjectReferenceBase oa ) {
    super( con, className, oa );
  }// end PropertyDescriptionBinaryImpl()
  
  // ***** returns property propertyDefaultBinary described by accessor set_PropertyDefaultBinary/get_PropertyDefaultBinary

  public byte[] get_PropertyDefaultBinary() {
    // The cast is applied to the result of getBinaryValue. A null value passes through as null.
    return ( byte[] ) getProperties().getBinaryValue( "PropertyDefaultBinary" );
  }// end get_PropertyDefaultBinary()

  // ***** sets property propertyDefaultBinary described by accessor set_PropertyDefaultBinary/get_PropertyDefaultBinary

  public void set_PropertyDefaultBinary( byte[] value ) {
    getProperties().putValue( "PropertyDefaultBinary", value );
  }// end set_PropertyDefaultBinary()
  
  // ***** returns property propertySelectionBinary described by accessor set_PropertySelectionBinary/get_PropertySelectionBinary

  public BinaryList get_PropertySelectionBinary() {
    return getProperties().getBinaryListValue( "PropertySelectionBinary" );
  }// end get_PropertySelectionBinary()

  // ***** sets property propertySelectionBinary described by accessor set_PropertySelectionBinary/get_PropertySelectionBinary

  public void set_PropertySelectionBinary( BinaryList value ) {
    getProperties().putValue( "PropertySelectionBinary", value );
  }// end set_PropertySelectionBinary()
  
  // ***** returns property maximumLengthBinary described by accessor set_MaximumLengthBinary/get_MaximumLengthBinary

  public Integer get_MaximumLengthBinary() {
    // Null when unset, so check before unboxing. The length of the default value is not compared
    // with this maximum here.
    return getProperties().getInteger32Value( "MaximumLengthBinary" );
  }// end get_MaximumLengthBinary()

  // ***** sets property maximumLengthBinary described by accessor set_MaximumLengthBinary/get_MaximumLengthBinary

  public void set_MaximumLengthBinary( Integer value ) {
    getProperties().putValue( "MaximumLengthBinary", value );
  }// end set_MaximumLengthBinary()
  
}// end class PropertyDescriptionBinaryImpl
