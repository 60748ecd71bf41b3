package com.fentanix.apiimpl.exception;
import java.io.Serializable;

/**
 * Each constant pairs a key, spelled exactly like its field name, with a default message whose {n}
 * placeholders are filled by arguments in order from {0}. When adding a constant, keep the key and
 * field name identical, and write a literal apostrophe as two, as in "couldn''t" and "Can''t"
 * elsewhere here.
 */
public class ExceptionContext implements Serializable
{
   /**
    * Invalid Filter Classname.
    * {0} - Classname - String.</br>
    */
   public static final ExceptionContext E_FEXP_INVALID_CLASS_NAME                 = 
      new ExceptionContext( "E_FEXP_INVALID_CLASS_NAME", "Invalid class name \"{0}\"." );
   
   /**
    * Invalid Filter Date Format.
    * {0} - Format string - String.</br>
    */   
   public static final ExceptionContext E_FEXP_INVALID_DATE_FORMAT               = 
      new ExceptionContext( "E_FEXP_INVALID_DATE_FORMAT", "Invalid date format \"{0}\"." );
   
   /**
    * Invalid Filter Like Element.
    */      
   public static final ExceptionContext E_FEXP_INVALID_LIKE_ELEMENT               = 
      new ExceptionContext( "E_FEXP_INVALID_LIKE_ELEMENT", "The LIKE element must have exactly 2 parameters" );
     
   /**
    * Invalid Filter Left Condition.
    */                                                      
   public static final ExceptionContext E_FEXP_LEFT_IN_ELEMENT_BAD                = 
      new ExceptionContext( "E_FEXP_LEFT_IN_ELEMENT_BAD", "The left IN element must be an EngineObject property." );

   /**
    * Invalid Filter Left Condition.
    */      
   public static final ExceptionContext E_FEXP_LEFT_LIKE_ELEMENT_BAD              = 
      new ExceptionContext( "E_FEXP_LEFT_LIKE_ELEMENT_BAD", "The left LIKE element must be a string value." );

   /**
    * Invalid Filter Right Condition.
    */      
   public static final ExceptionContext E_FEXP_RIGHT_IN_ELEMENT_BAD               = 
      new ExceptionContext( "E_FEXP_RIGHT_IN_ELEMENT_BAD", "The right IN element must be a list or enum property." );

   /**
    * Invalid Filter Right Condition.
    */      
   public static final ExceptionContext E_FEXP_RIGHT_LIKE_ELEMENT_BAD             = 
      new ExceptionContext( "E_FEXP_RIGHT_LIKE_ELEMENT_BAD", "The right LIKE element must be a literal string" );
   
   /**
    * Invalid Filter Left Condition.  May not use anything other than "Source".
    * {0} - Alias - String.</br>
    */      
   public static final ExceptionContext E_FEXP_UNEXPECTED_ALIAS                   = 
      new ExceptionContext( "E_FEXP_UNEXPECTED_ALIAS", "Unexpected alias \"{0}\", only \"Source\" is supported." );

   /**
    * Invalid Filter Operator.
    * {0} - Operator Token - String
    */          
   public static final ExceptionContext E_FEXP_UNSUPPORTED_OPERATOR               = 
      new ExceptionContext( "E_FEXP_UNSUPPORTED_OPERATOR", "Unsupported operator {0}." );

   /**
    * Java Reflection Exception - Could not find the field
    * {0} - Field Name - String
    */
   public static final ExceptionContext E_REF_NO_SUCH_FIELD                       = 
      new ExceptionContext( "E_REF_NO_SUCH_FIELD", "Cannot find a Java field, {0}." );
   
   /**
    * Java Reflection Exception - Could not access the field
    * {0} - Field Name - String
    */
   public static final ExceptionContext E_REF_CANNOT_ACCESS_FIELD                 = 
      new ExceptionContext( "E_REF_CANNOT_ACCESS_FIELD", "Cannot access a Java field, {0}." );

   /**
    * Java Reflection Exception - Could not instantiate the class
    * {0} - Class Name - String
    */
   public static final ExceptionContext E_REF_CANNOT_INSTANTIATE                 = 
      new ExceptionContext( "E_REF_CANNOT_INSTANTIATE", "Cannot instantiate a Java class, {0}." );

   /**
    * Java Reflection Exception - Could not find the method
    * {0} - Method Name - String
    */ 
   public static final ExceptionContext E_REF_NO_SUCH_METHOD                      = 
      new ExceptionContext( "E_REF_NO_SUCH_METHOD", "Cannot find a Java method, {0}." );

   /**
    * Java Reflection Exception - Could not access the method
    * {0} - Method Name - String
    */
   public static final ExceptionContext E_REF_CANNOT_ACCESS_METHOD                =
      new ExceptionContext( "E_REF_CANNOT_ACCESS_METHOD", "Cannot access a Java method, {0}." );

   /**
    * {0} - class name.
    */
   public static final ExceptionContext E_REF_CLASS_NOT_FOUND                     =
      new ExceptionContext( "E_REF_CLASS_NOT_FOUND", "A Java class, {0}, couldn''t be found." );


   /**
    * {0} - class name.
    */
   public static final ExceptionContext E_REF_ILLEGAL_ACCESS                      =
      new ExceptionContext( "E_REF_ILLEGAL_ACCESS", "Cannot access a Java class, {0}." );


   /**
    * {0} - Class name. This is the same single argument as E_REF_CLASS_NOT_FOUND and
    * E_REF_ILLEGAL_ACCESS. The message reports that the class could not be loaded, not that it is
    * absent.
    */
   public static final ExceptionContext E_REF_LINKAGE_ERROR                       =
      new ExceptionContext( "E_REF_LINKAGE_ERROR", "Cannot load a Java class, {0}." );


    /**
     * {0} - Method name. The message carries only the name, so any detail of the thrown exception
     * has to travel separately.
     */
    public static final ExceptionContext E_REF_METHOD_THREW_EXCEPTION              =
      new ExceptionContext( "E_REF_METHOD_THREW_EXCEPTION", "Invocation of Java method, {0}, threw an exception." );


    /**
     * {0} - Node whose import returned null.
     */
    public static final ExceptionContext E_IMPORT_RETURNED_NULL                    =
      new ExceptionContext( "E_IMPORT_RETURNED_NULL", "The import of node {0} returned a null value." );

    /**
     * Takes two arguments in a fixed order: {0} - list index, then {1} - property name. Passing
     * the property first would print the values in the wrong slots.
     */
    public static final ExceptionContext E_INVALID_LIST_INDEX                      =
      new ExceptionContext( "E_INVALID_LIST_INDEX", "Invalid dependent object list index {0} property {1}." );

    /**
     * Required Property Absent.
     *
     *  {0} - Property Name
     */
       public static final ExceptionContext E_REQUIRED_PROPERTY_ABSENT                =
      new ExceptionContext( "E_REQUIRED_PROPERTY_ABSENT", "Required property {0} is missing." );

    /**
     * Property value out of range.
     *
     *  {0} - Property Name
     *  {1} - Lower bound
     *  {2} - Upper bound
     */
     public static final ExceptionContext E_NOT_IN_RANGE                            = 
        new ExceptionContext("E_NOT_IN_RANGE",
                             "Property {0} must have a value between {1} and {2}");

   /**
    * Name not unique.
    *
    * {0} - name
    */
   public static final ExceptionContext E_NAME_NOT_UNIQUE                         = 
      new ExceptionContext( "E_NAME_NOT_UNIQUE", "Name not unique: {0}." );

   /**
    * Used to identify a object identity object.
    *
    * {0} - Identity object as a string.
    * {1} - Class name.
    */
   public static final ExceptionContext E_OBJECT_IDENTIFICATION                         =
   new ExceptionContext( "E_OBJECT_IDENTIFICATION", "Object identity: {0}.  Class name: {1}." );

    /**
     * Invalid User Exception
     *
     * {0} - User Name
     */
    public static final ExceptionContext E_INVALID_USER                            = 
      new ExceptionContext( "E_INVALID_USER", "Invalid user {0}." );

    /**
     * Invalid Password Exception
     *
     * {0} - User Name
     */
    public static final ExceptionContext E_INVALID_PASSWORD                        =  
       new ExceptionContext( "E_INVALID_PASSWORD", "Invalid password for user {0}." );

   /**
    * {0} - directory structure
    * {1} - bad value
    */
   public static final ExceptionContext E_INVALID_DIRECTORY_STRUCTURE             = 
      new ExceptionContext( "E_INVALID_DIRECTORY_STRUCTURE", "Invalid directory structure: [{0}].  Bad value for: [{1}]." );

   /**
    * {0} - directory
    */
   public static final ExceptionContext E_INVALID_DIRECTORY_LEVELS                = 
      new ExceptionContext( "E_INVALID_DIRECTORY_LEVELS", "Too many directory levels: [{0}]." );

   /**
    * {0} - source from which the provider was to be determined.
    */
   public static final ExceptionContext E_WEBLOGIC_UNABLE_TO_DETERMINE_PROVIDER   = 
      new ExceptionContext( "E_WEBLOGIC_UNABLE_TO_DETERMINE_PROVIDER", "Unable to determine provider from {0}." );

   /**
    * {0} - Prior status of the transaction.
    */
   public static final ExceptionContext E_TRANSACTION_COMMIT_FAILED               = 
      new ExceptionContext( "E_TRANSACTION_COMMIT_FAILED", "An attempt to commit the distributed transaction failed (prior status={0})." );
  
   /**
    * {0} - Prior status of the transaction.
    */
   public static final ExceptionContext E_TRANSACTION_ROLLBACK_FAILED             = 
      new ExceptionContext( "E_TRANSACTION_ROLLBACK_FAILED", "An attempt to rollback the distributed transaction failed (prior status={0})." );
 
   /**
    * Has no placeholder, so any arguments passed with it do not appear in the text.
    */
   public static final ExceptionContext E_TRANSACTION_REQUIRED                    = 
      new ExceptionContext( "E_TRANSACTION_REQUIRED", "Specified operation requires an active transaction." );

   /**
    * Has no placeholder. The message states that the unfinished distributed transaction has
    * already been rolled back. It is paired with E_UNFINISHED_LOCAL_TRANSACTION.
    */
   public static final ExceptionContext E_UNFINISHED_DISTRIBUTED_TRANSACTION      = 
      new ExceptionContext( "E_UNFINISHED_DISTRIBUTED_TRANSACTION", "Internal error; an unfinished distributed transaction was rolled back." );

   /**
    * Has no placeholder. This is the local-transaction counterpart of
    * E_UNFINISHED_DISTRIBUTED_TRANSACTION, and the text likewise reports that a rollback already
    * happened.
    */
   public static final ExceptionContext E_UNFINISHED_LOCAL_TRANSACTION            = 
      new ExceptionContext( "E_UNFINISHED_LOCAL_TRANSACTION", "Internal error; an unfinished local transaction was rolled back." );

   /**
    * Has no placeholder, and the text does not identify which local transaction was already
    * present.
    */
   public static final ExceptionContext E_ONE_LOCAL_TRANSACTION_ALLOWED           = 
      new ExceptionContext( "E_ONE_LOCAL_TRANSACTION_ALLOWED", "Only one local transaction is allowed." );

   /**
    * This exception message is used to indicate an internal error. It is used by developers to indicate an expectation
    * that the transaction is active.
    */
   public static final ExceptionContext E_EXPECTED_ACTIVE_TRANSACTION             = 
      new ExceptionContext( "E_EXPECTED_ACTIVE_TRANSACTION", "The current transaction is not active." );

   /**
    * {0} - Transaction state as reported by the transaction manager.
    */
   public static final ExceptionContext E_EXPECTED_ACTIVE_TRANSACTION_STATE       = 
      new ExceptionContext( "E_EXPECTED_ACTIVE_TRANSACTION_STATE", "The current transaction state is {0} and it was expected to be active" );

   /**
    * The called method is only valid for local transactions.
    */
   public static final ExceptionContext E_ONLY_VALID_WITH_LOCAL_TRANSACTION       = 
      new ExceptionContext( "E_ONLY_VALID_WITH_LOCAL_TRANSACTION", "The current method is only valid for local transactions" );

   /**
    * A domain object was requested from an object store.
    */
   public static final ExceptionContext E_WRONG_TYPE_OBJECT                       = 
      new ExceptionContext( "E_WRONG_TYPE_OBJECT", "Can''t retrieve a domain object from an object store" );

   /**
    * Attempt to modify the security of a proxied object.
    */
   public static final ExceptionContext E_UPDATE_SECURITY_OF_PROXIED_OBJECT       = 
      new ExceptionContext( "E_UPDATE_SECURITY_OF_PROXIED_OBJECT", "Attempt to modify security of proxied object." );

   /**
    * {0} - Parameter name.
    */
   public static final ExceptionContext E_MISSING_REQUIRED_PARAMETER              = 
      new ExceptionContext( "E_MISSING_REQUIRED_PARAMETER", "A required parameter, {0}, is either missing or empty/null." );

   /**
    * MODIFY OBJECTS permission on the object store not granted.
    */
   public static final ExceptionContext E_MODIFY_OBJECTS_DENIED                   = 
      new ExceptionContext( "E_MODIFY_OBJECTS_DENIED", "Not granted MODIFY OBJECTS permission on the object store." );

   /**
    * Marking access denied.
    */
   public static final ExceptionContext E_MARKING_ACCESS_DENIED                   = 
      new ExceptionContext( "E_MARKING_ACCESS_DENIED", "Marking access denied." );


   /**
    * Identifies a property.
    * {0} - Property name.</br>
    */
   public static final ExceptionContext E_PROPERTY_NAME                           = 
      new ExceptionContext( "E_PROPERTY_NAME", "Property {0}." );

    /**
     * Storage policy not found
     * {0} - Storage policy id
     */
    public static final ExceptionContext E_STORAGE_POLICY_NOT_FOUND               = 
       new ExceptionContext( "E_STORAGE_POLICY_NOT_FOUND", "StoragePolicy {0} not found." );

    /**
     * Table definition not found
     * {0} - Table definition id
     */
    public static final ExceptionContext E_TABLE_DEFINITION_NOT_FOUND             = 
       new ExceptionContext( "E_TABLE_DEFINITION_NOT_FOUND", "TableDefinition {0} not found." );

   /**
    * An object identified by an obectStoreId could not be found.
    * {0} - objectStoreId.</br>
    */   
   public static final ExceptionContext E_OBJECT_STORE_NOT_FOUND                  = 
      new ExceptionContext( "E_OBJECT_STORE_NOT_FOUND", "Object store {0} not found." );

   /**
    * A non-repository object identified by an objectId could not be found.
    * {0} - objectId.</br>
    */   
   public static final ExceptionContext E_NONREPOSITORY_OBJECT_NOT_FOUND          = 
      new ExceptionContext( "E_NONREPOSITORY_OBJECT_NOT_FOUND", "Non-repository object {0} not found." );

   /**
    * A object identified by a classId and an objectId could not be found.
    * {0} - classId.</br>
    * {1} - objectId.</br>
    */   
   public static final ExceptionContext E_GENERIC_INSTANCE_NOT_FOUND              = 
      new ExceptionContext( "E_GENERIC_INSTANCE_NOT_FOUND", "Object {0}, {1} (ClassId, ObjectId) not found." );

   /**
    * A Principal could not be found.
    * {0} - name.</br>
    */   
   public static final ExceptionContext E_PRINCIPAL_NOT_FOUND                     = 
      new ExceptionContext( "E_PRINCIPAL_NOT_FOUND", "Principal {0} not found." );
 
   /**
    * A Principal referenced by a property could not be found.
    * {0} - property name.</br>
    * {1} - principal.</br>
    */   
   public static final ExceptionContext E_PRINCIPAL_NOT_FOUND_FOR_PROPERTY        = 
      new ExceptionContext( "E_PRINCIPAL_NOT_FOUND_FOR_PROPERTY", "propertyName={0}, referenced principal={1}" );

   /**
    * The name of the server instance cannot be determined; the property CEMPServerInstanceName
    * has to be set.
    */
   public static final ExceptionContext E_SERVER_INSTANCE_NOT_DETERMINED         = 
      new ExceptionContext( "E_SERVER_INSTANCE_NOT_DETERMINED", "The server instance name cannot be determined.  Set the property CEMPServerInstanceName and restart the application server." );


   /**
    * A property definition could not be retrieved.
    * {0} - property definition index.</br>
    */
   public static final ExceptionContext E_PROPERTY_DEFINITION_NOT_FOUND           = 
      new ExceptionContext( "E_PROPERTY_DEFINITION_NOT_FOUND", "Can''t retrieve property definition for index {0}." );

   /**
    * SQL Statement for debugging purposes.
    * {0} - SQL Statement.
    */
   public static final ExceptionContext E_SQL_STMT_USED                           = 
      new ExceptionContext( "E_SQL_STMT_USED", "SQL: {0}." );

   /**
    * An object referenced by an object valued property does not exist.
    * {0} - propertyName.
    * {1} - referenced objectId.
    * {2} - referenced className.
    * {3} - referenced classId.
    */
   public static final ExceptionContext E_OVP_INSTANCE_NOT_FOUND         = 
      new ExceptionContext( "E_OVP_INSTANCE_NOT_FOUND", "propertyName={0}, referenced objectId={1}, referenced className={2}, referenced classId={3}" );

   /**
    * A property definition list on a superclass is empty.
    */   
   public static final ExceptionContext E_SUPERCLASS_PROPERTIES_EMPTY = 
      new ExceptionContext( "E_SUPERCLASS_PROPERTIES_EMPTY", "Property definition list is empty on superclass." );

   /**
    * A maximum value is less than a corresponding prune threshold value.
    */  
   public static final ExceptionContext E_MAX_LESS_THAN_PRUNE_THRESHOLD =
      new ExceptionContext( "E_MAX_LESS_THAN_PRUNE_THRESHOLD", "A maximum cache level is less than the corresponding pruning threshold." );

   /**
    * Utility Exception
    */
   public static final ExceptionContext E_UTIL_READ_EXCEPTION                     = 
      new ExceptionContext( "E_UTIL_READ_EXCEPTION", "Exception while reading data." );

   /**
    * Utility Exception
    */
   public static final ExceptionContext E_UTIL_WRITE_EXCEPTION                    = 
      new ExceptionContext( "E_UTIL_WRITE_EXCEPTION", "Exception while writing data." );

   /**
    * Utility Exception
    */
   public static final ExceptionContext E_UTIL_NOT_ENOUGH_DATA_AVAILABLE          = 
      new ExceptionContext( "E_UTIL_NOT_ENOUGH_DATA_AVAILABLE", "Unable to read {0} bytes." );
   
   
   /**
    * Storage Queue Item not found exception.
    * {0} - storage queue item.</br>
    */   
   public static final ExceptionContext EVENT_STORAGE_QUEUE_NOT_FOUND             = 
      new ExceptionContext( "EVENT_STORAGE_QUEUE_NOT_FOUND", "StorageQueue item {0}, not found." );
 
   /**
    * Event deserialized object checked: not instance of ContentElementList
    */
   public static final ExceptionContext EVENT_QUEUED_OBJ_NOT_OF_REQUIRED_CLASS   = 
      new ExceptionContext( "EVENT_QUEUED_OBJ_NOT_OF_REQUIRED_CLASS", "The object serialized on the storage queue is not an instance of ContentElementList" );
     
   /** 
    * Object type not unique.
    * {0} is for object type, for example, Document.
    */
   public static final ExceptionContext GCD_OBJECT_TYPE_NOT_UNIQUE                =
      new ExceptionContext( "GCD_OBJECT_TYPE_NOT_UNIQUE", "Object type not unique: {0}." );
        
   /** {0} attribute has the wrong type. */
   public static final ExceptionContext GCD_BAD_ATTRIBUTE_TYPE                    = 
      new ExceptionContext( "GCD_BAD_ATTRIBUTE_TYPE", "The attribute is of the wrong type: {0}." );

   /** The container for class {0} cannot be found. */
   public static final ExceptionContext GCD_CONTAINER_MISSING                     = 
      new ExceptionContext( "GCD_CONTAINER_MISSING", "The container for class {0} cannot be found." );

   /**
    * GCDCache initialize not called.
    */
   public static final ExceptionContext GCD_INITIALIZE_NOT_CALLED                = 
      new ExceptionContext( "GCD_INITIALIZE_NOT_CALLED", "GCDCache.initialize has not been called." );

   /**
    * The persister epoch and the XML epoch do not match.
    * {0} - epoch from persister.</br>
    * {1} - epoch from XML.</br>
    */
   public static final ExceptionContext GCD_MISMATCHED_EPOCH_IDS                  = 
      new ExceptionContext( "GCD_MISMATCHED_EPOCH_IDS", "Persister epoch, {0}, is not the same as the XML epoch, {1}." );
   
   /**
    * A bootstrap parameter cannot be accessed from the resource.
    * {0} - detail message
    */
   public static final ExceptionContext GCD_MISSING_BOOTSTRAP_PARAMETER           = 
      new ExceptionContext( "GCD_MISSING_BOOTSTRAP_PARAMETER", "Cannot access bootstrap parameter from resource. {0}" );

   /**
    * Refers to a missing parent.
    * {0} - object type.</br>
    * {1} - parent object type.</br>
    */
   public static final ExceptionContext GCD_MISSING_PARENT                        = 
      new ExceptionContext( "GCD_MISSING_PARENT", "The {0} object could not locate its parent {1} object." );

   /**
    * Has no placeholder. The text names only the ServerInstance object type, not an id. See
    * E_SERVER_INSTANCE_NOT_DETERMINED for the case where the instance name itself is unknown.
    */
   public static final ExceptionContext GCD_MISSING_SERVER_INSTANCE               =
      new ExceptionContext( "GCD_MISSING_SERVER_INSTANCE", "The ServerInstance object does not exist." );

   /** Missing object id */
   public static final ExceptionContext GCD_OBJECT_ID_MISSING                     = 
      new ExceptionContext( "GCD_OBJECT_ID_MISSING", "Missing object id." );

   /** Missing object type */
   public static final ExceptionContext GCD_OBJECT_TYPE_MISSING                   = 
      new ExceptionContext( "GCD_OBJECT_TYPE_MISSING", "Missing object type." );
   
   /** Unknown GCD value type. */
   public static final ExceptionContext GCD_VALUE_TYPE                            = 
      new ExceptionContext( "GCD_VALUE_TYPE", "Unknown GCD value type {0}." );

   /**
   * MarkingSet not found
   * {0} - MarkingSet id
   */
  public static final ExceptionContext GCD_MARKINGSET_NOT_FOUND                     = 
	 new ExceptionContext( "GCD_MARKINGSET_NOT_FOUND", "MarkingSet {0} not found." );
  
  /**
   * Non-repository object not found.  It had been deleted.
   * {0} - objectId.</br>
   */   
  public static final ExceptionContext GCD_DELETED_NONREPOSITORY_OBJECT_NOT_FOUND        =
      new ExceptionContext("GCD_DELETED_NONREPOSITORY_OBJECT_NOT_FOUND", "non-repository object {0} not found, it''s been deleted.");

  /**
   * Fixed Content Device not found
   * {0} - Fixed Content Device id
   */
  public static final ExceptionContext GCD_FIXED_CONTENT_DEVICE_NOT_FOUND         = 
	 new ExceptionContext( "GCD_FIXED_CONTENT_DEVICE_NOT_FOUND", "TableDefinition {0} not found." );


  /**
   * Export disk cache SQL error.
   * {0} - detail message
   */
  public static final ExceptionContext IMEX_DB_ERROR_SQL_STATEMENT               = 
	 new ExceptionContext( "IMEX_DB_ERROR_SQL_STATEMENT", "{0}" );

  /**
   * Derby export disk cache failed to start
   */
  public static final ExceptionContext IMEX_DB_DERBY_STARTUP_ERROR               = 
	 new ExceptionContext( "IMEX_DB_DERBY_STARTUP_ERROR", "Derby temporary export disk cache failed to startup." );

 
  /**
   * Derby driver not found
   */
  public static final ExceptionContext IMEX_DB_DERBY_DRIVER_NOT_FOUND            = 
	 new ExceptionContext( "IMEX_DB_DERBY_DRIVER_NOT_FOUND", "Could not find the Apache Derby driver for the temporary export disk cache." );

  /**
   * Class map XML parse error
   */
  public static final ExceptionContext IS_CLASSMAP_SAX_PARSE_ERROR               = 
	 new ExceptionContext( "IS_CLASSMAP_SAX_PARSE_ERROR", "Message: {0} at line {1}, col {2}" );

  /**
   * XML Parser state machine
   */
  public static final ExceptionContext IS_CLASSMAP_PARSER_UNEXPECTED_STATE       = 
	 new ExceptionContext( "IS_CLASSMAP_PARSER_UNEXPECTED_STATE", "Unexpected state. Current state: {0} Expected state {1} at line {2}, col {3}" );

  /**
   * XML Parser unexpected element
   */
  public static final ExceptionContext IS_CLASSMAP_UNEXPECTED_ELEMENT            = 
	 new ExceptionContext( "IS_CLASSMAP_UNEXPECTED_ELEMENT", "Parse error. Unexpected element {0} at line {1}, col {2}" );

  /**
   * Classmapping Exception - invalid version number
   */
  public static final ExceptionContext IS_CLASSMAP_INVALID_VERSION               = 
	 new ExceptionContext( "IS_CLASSMAP_INVALID_VERSION", "Invalid Version. Expected version: {0}, Found version: {1}" );
   
  /**
   * Annotation Export Log action not supported.
   */

  public static final ExceptionContext IS_PD_ANNOT_ACTION_NOT_SUP                  = 
	 new ExceptionContext( "IS_PD_ANNOT_ACTION_NOT_SUP", "Annotation Export Log action {0} is not supported." );
  
  /**
   * Not all annotation entries were completed.
   */
  public static final ExceptionContext IS_PD_ANNOT_COMMIT_ERROR                   = 
	 new ExceptionContext( "IS_PD_ANNOT_COMMIT_ERROR", "Got {0} annotation entries, only completed {1} entries." );

  /**
   * Error while processing a CFS-IS annotation.
   */
  public static final ExceptionContext IS_PD_ANNOT_INFO                            = 
	 new ExceptionContext( "IS_PD_ANNOT_INFO", "Error occurred while processing CFS-IS annotation for document {0} page {1} annotation id {2} {3}." );
  
  /**
   * Annotation has been modified.
   */
  public static final ExceptionContext IS_PD_ANNOT_MODIFIED                        = 
	 new ExceptionContext( "IS_PD_ANNOT_MODIFIED", "Document {0} page {1} annotation id {2} {3} has been modified by [{4}]." );

  /**
   * Annotation creation skipped because the annotation already exists.
   */
  public static final ExceptionContext IS_PD_ANNOT_NOT_CREATED                     = 
	 new ExceptionContext( "IS_PD_ANNOT_NOT_CREATED", "Annotation creation is skipped. Annotation {0} for CFS-IS document {1} page {2} annotation id {3} {4} already exists." );

  /**
   * Annotation deletion skipped because the annotation does not exist.
   */
  public static final ExceptionContext IS_PD_ANNOT_NOT_DELETED                     = 
	 new ExceptionContext( "IS_PD_ANNOT_NOT_DELETED", "Annotation deletion is skipped. Annotation for CFS-IS document {0} page {1} annotation id {2} {3} does not exist." );

  /**
   * Annotation content could not be read completely.
   */
  public static final ExceptionContext IS_PD_ANNOT_XML_LEN                         = 
	 new ExceptionContext( "IS_PD_ANNOT_XML_LEN", "Failed to read CFS-IS annotation content for document {0} page {1} annotation id {2} {3}. Available content length is {4}, only read {5}." );

  /**
   * Document could not be added to the completed entries.
   */
  public static final ExceptionContext IS_PD_CANNOT_ADD_COMPENT                    = 
	 new ExceptionContext( "IS_PD_CANNOT_ADD_COMPENT", "Failed to add CFS-IS document {0} to the list of completed entries." );

  /**
   * IS (DOC) could not be notified to clear the shared memory.
   */
  public static final ExceptionContext IS_PD_CANNOT_CLEAR_DOC_SHM                  = 
	 new ExceptionContext( "IS_PD_CANNOT_CLEAR_DOC_SHM", "Failed to notify IS (DOC) to clear the shared memory." );
 
  /**
   * Completed entry for a document could not be found.
   */
  public static final ExceptionContext IS_PD_CANNOT_FIND_COMPENT                   = 
	 new ExceptionContext( "IS_PD_CANNOT_FIND_COMPENT", "Failed to find the completed entry for document {0}." );
  
  /**
   * Completed entry for a document could not be retrieved.
   */
  public static final ExceptionContext IS_PD_CANNOT_GET_COMPENT                    = 
	 new ExceptionContext( "IS_PD_CANNOT_GET_COMPENT", "Failed to get the completed entry for document {0}." );


   /**
    * Has no placeholder. It is the one-parameter counterpart of E_FEXP_INVALID_LIKE_ELEMENT, which
    * requires exactly 2 parameters.
    */
   public static final ExceptionContext E_FEXP_INVALID_ISMODIFIED_ELEMENT          = 
	      new ExceptionContext( "E_FEXP_INVALID_ISMODIFIED_ELEMENT", "The ISMODIFIED element must have exactly 1 parameter." );
   
   /**
    * Has no placeholder. It covers a parameter of the wrong kind, while
    * E_FEXP_INVALID_ISMODIFIED_ELEMENT covers a wrong parameter count.
    */
   public static final ExceptionContext E_FEXP_ISMODIFIED_ELEMENT_BAD              =
      new ExceptionContext( "E_FEXP_ISMODIFIED_ELEMENT_BAD", "The ISMODIFIED element must be of property type." );
   
   
    
   /*
    * Auto-Upgrader related exceptions.
    */
   
   public static final ExceptionContext E_UPGRADE_TARGET_NOT_FOUND          =
      new ExceptionContext( "E_UPGRADE_TARGET_NOT_FOUND", "Upgrade target id {0} not found in GCD - ObjectStore or Domain expected!" );
   
   /**
    * {0} - Upgrade target id. Unlike E_UPGRADE_TARGET_NOT_FOUND, the id here resolves to
    * something, but that object is neither an ObjectStore nor a Domain.
    */
   public static final ExceptionContext E_INVALID_UPGRADE_TARGET            =
      new ExceptionContext( "E_INVALID_UPGRADE_TARGET", "Upgrade target id {0} is not an ObjectStore or a Domain!" );
   
   /**
    * {0} - Starting phase that has no associated upgrader class.
    */
   public static final ExceptionContext E_INVALID_UPGRADE_START_PHASE       =
      new ExceptionContext( "E_INVALID_UPGRADE_START_PHASE", "Starting phase {0} has no associated upgrader class!" );
   
   /**
    * {0} - Ending phase. One message covers two conditions: the phase has no upgrader class, or it
    * is not a final phase. The text alone does not say which one failed.
    */
   public static final ExceptionContext E_INVALID_UPGRADE_END_PHASE         =
      new ExceptionContext( "E_INVALID_UPGRADE_END_PHASE", "Ending phase {0} has no associated upgrader class or is not a final phase!" );
   
   /**
    * {0} - inRevision value that the auto-upgrader does not support.
    */
   public static final ExceptionContext E_UPGRADE_INREVISION_NOT_SUPPORTED  =
      new ExceptionContext( "E_UPGRADE_INREVISION_NOT_SUPPORTED", "inRevision {0} not supported by auto-upgrader." );
   
   /*
    * End of Auto-Upgrader related exceptions.
    */

}
