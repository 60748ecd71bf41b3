/*
 * Exposes an event export store's settings as typed getter and setter pairs over the property
 * collection inherited from IndependentlyPersistableObjectImpl. Each accessor reads or writes one
 * entry under a fixed property name, so the string in a getter must match the one in its setter.
 * Strings, dates and ids pass through with only a cast. Object references are written through an
 * EngineObjectImpl cast. The exporter type enum is stored as its Integer code and rebuilt on each
 * read. The class declares no instance fields, so all state sits in the inherited properties.
 */
package com.fentanix.apiimpl.core;

/**
 * @asdk.exclude
 */
public class CmEventExportStoreImpl extends 
com . fentanix . apiimpl . core . IndependentlyPersistableObjectImpl implements com . 
fentanix . api . admin . CmEventExportStore 
{
  /**
   * An empty serialPersistentFields array tells Java serialization that this class contributes no
   * serializable fields of its own, so anything serialized comes from its superclasses.
   */
  private static final java.io.ObjectStreamField 
  serialPersistentFields[] = 
  {
  };
  /**
   * The same serialVersionUID appears on every class shown here; changing it makes instances
   * serialized under the old value fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = -4846791583317622768l;

  /**
   * Protected, so only code in this package or a subclass can construct it; all three arguments
   * are handed unchanged to the superclass constructor.
   */
  protected CmEventExportStoreImpl ( 
  com . fentanix . api . core . Connection  connection, 
  java . lang . String  className, 
  com . fentanix . apiimpl . core . ObjectReferenceBase  oa )
  {
    super ( 
    connection, className, oa );
  }  

  //
  // abstract methods from com.fentanix.api.admin.CmEventExportStore
  //
  public java . lang . String  get_Creator ( ) 
  {  
    return  (java.lang.String)  getProperties ( ) . 
    getStringValue ( "Creator" ) ;
  }  

  public void set_Creator (java . lang . String  value ) 
  {  
    getProperties ( ) . putValue ( "Creator", value);
  }  

  public java . util . Date  get_DateCreated ( ) 
  {  
    return  (java.util.Date)  getProperties ( ) . 
    getDateTimeValue ( "DateCreated" ) ;
  }  

  public void set_DateCreated (java . util . Date  value ) 
  {  
    getProperties ( ) . putValue ( "DateCreated", value);
  }  

  public java . lang . String  get_LastModifier ( ) 
  {  
    return  (java.lang.String)  getProperties ( ) . 
    getStringValue ( "LastModifier" ) ;
  }  

  public void set_LastModifier (java . lang . String  value ) 
  {  
    getProperties ( ) . putValue ( "LastModifier", value);
  }  

  public java . util . Date  get_DateLastModified ( ) 
  {  
    return  (java.util.Date)  getProperties ( ) . 
    getDateTimeValue ( "DateLastModified" ) ;
  }  

  public void set_DateLastModified (java . util . Date  value ) 
  {  
    getProperties ( ) . putValue ( "DateLastModified", value);
  }  

  public com . fentanix . api . util . Id  get_Id ( ) 
  {  
    return  (com.fentanix.api.util.Id)  getProperties ( ) . 
    getIdValue ( "Id" ) ;
  }  

  public void set_Id (com . fentanix . api . util . Id  value ) 
  {  
    getProperties ( ) . putValue ( "Id", value);
  }  

  public java . lang . String  get_DisplayName ( ) 
  {  
    return  (java.lang.String)  getProperties ( ) . 
    getStringValue ( "DisplayName" ) ;
  }  

  public void set_DisplayName (java . lang . String  value ) 
  {  
    getProperties ( ) . putValue ( "DisplayName", value);
  }  

  public java . lang . String  get_DescriptiveText ( ) 
  {  
    return  (java.lang.String)  getProperties ( ) . 
    getStringValue ( "DescriptiveText" ) ;
  }  

  public void set_DescriptiveText (java . lang . String  value ) 
  {  
    getProperties ( ) . putValue ( "DescriptiveText", value);
  }  

  public com . fentanix . api . admin . CmDatabaseConnection  get_DatabaseConnection ( ) 
  {  
    // Object-valued properties are read as engine objects and cast to the interface, so a stored
    // object of another type fails here with ClassCastException.
    return  (com.fentanix.api.admin.CmDatabaseConnection)  
    getProperties ( ) . getEngineObjectValue ( "DatabaseConnection" ) ;
  }  

  public void set_DatabaseConnection (com . fentanix . api . admin . CmDatabaseConnection  value ) 
  {  
    // The EngineObjectImpl cast makes the compiler pick the putValue overload for that static
    // type; null passes the cast, but an implementation not derived from EngineObjectImpl throws
    // ClassCastException before anything is stored.
    getProperties ( ) . putValue ( "DatabaseConnection", (EngineObjectImpl) value);
  }  

  public java . lang . String  get_DatabaseSchemaName ( ) 
  {  
    return  (java.lang.String)  getProperties ( ) . 
    getStringValue ( "DatabaseSchemaName" ) ;
  }  

  public void set_DatabaseSchemaName (java . lang . String  value ) 
  {  
    getProperties ( ) . putValue ( "DatabaseSchemaName", value);
  }  

  public com . fentanix . api . constants . EventExporterType  get_ExporterType ( ) 
  {  
    // The exporter type is kept as a 32-bit integer code rather than as the enum object.
    Integer  i = getProperties ( ) . getInteger32Value ( "ExporterType" ) ;
    // An unset code yields null instead of reaching getInstanceFromInt.
    if( i == null)
    {
      return null ;
    }
    // Maps the stored code back to its constant: a code written by set_ExporterType from
    // value.getValue() comes back here as the same constant.
    return  com . fentanix . api . constants . EventExporterType . getInstanceFromInt ( (i)) ;
  }  

  public void set_ExporterType (com . fentanix . api . constants . EventExporterType value ) 
  {  
    if( value == null)
    {
      // The explicit (Integer) cast routes null to the Integer overload of putValue, which matches
      // how get_ExporterType reads this property with getInteger32Value.
      getProperties ( ) . putValue ( "ExporterType", (Integer)null);
    }
    else
    {
      // Only the integer code from getValue() is stored, so the round trip depends on
      // getInstanceFromInt accepting every code that getValue produces.
      getProperties ( ) . putValue ( "ExporterType", value.getValue ( ));
    }
  }  

  public com . fentanix . api . core . ObjectStore  get_SourceObjectStore ( ) 
  {  
    return  (com.fentanix.api.core.ObjectStore)  
    getProperties ( ) . getEngineObjectValue ( "SourceObjectStore" ) ;
  }  

  public void set_SourceObjectStore (com . fentanix . api . core . ObjectStore  value ) 
  {  
    // The source store and source connection are separate properties from DatabaseConnection and
    // DatabaseSchemaName, so setting one pair leaves the other untouched.
    getProperties ( ) . putValue ( "SourceObjectStore", (EngineObjectImpl) value);
  }  

  public com . fentanix . api . admin . CmDatabaseConnection  get_SourceDatabaseConnection ( ) 
  {  
    return  (com.fentanix.api.admin.CmDatabaseConnection)  
    getProperties ( ) . getEngineObjectValue ( "SourceDatabaseConnection" ) ;
  }  

  public void set_SourceDatabaseConnection (com . fentanix . api . admin . CmDatabaseConnection  value ) 
  {  
    getProperties ( ) . putValue ( "SourceDatabaseConnection", (EngineObjectImpl) value);
  }  

  public java . lang . String  get_SourceDatabaseSchemaName ( ) 
  {  
    return  (java.lang.String)  getProperties ( ) . 
    getStringValue ( "SourceDatabaseSchemaName" ) ;
  }  

  public void set_SourceDatabaseSchemaName (java . lang . String  value ) 
  {  
    getProperties ( ) . putValue ( "SourceDatabaseSchemaName", value);
  }  

}
