package com.fentanix.api.exception;
import com.fentanix.apiimpl.util.LString;

import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ExceptionCode extends LString implements Serializable
{
	/**
	 * This map must be declared before the constants below, because static initializers run in
	 * text order and every constructor puts into it. If it were moved after them, the first
	 * constant would hit a null map and class loading would fail. It is written only while the
	 * class initializes and is read-only afterwards.
	 */
	static final private Map mapNameToExceptionCodeInstance = new HashMap(); 
	/**
	 * This is transient and excluded from the serial form, so it is restored only through
	 * readResolve. It is false for codes built with the three-argument constructor.
	 */
	private transient boolean isFatal;
	/**
	 * Codes built with the three-argument constructor keep this default of Required.
	 */
	private transient ErrorLoggingLevel mErrorLoggingLevel = ErrorLoggingLevel.Required;
	
	/**
	 * The default locale is captured once, when the class loads. Later calls to Locale.setDefault
	 * do not change which locale toString(Object[]) uses.
	 */
	public final static Locale stDefaultLocale = Locale.getDefault();
	
	/**
	 * Each constant registers itself under its key when the class loads. Keys must be unique: a
	 * repeated key replaces the earlier map entry, and getExceptionCode and readResolve would then
	 * return the later instance.
	 */
	public final static ExceptionCode SECURITY_SORT_TYPE_DESCENDING_NOT_SUPPORTED = new ExceptionCode("SECURITY_SORT_TYPE_DESCENDING_NOT_SUPPORTED", "Sort type specified {0} is not supported in eDirectory.", 590);
	public final static ExceptionCode SECURITY_TOO_MANY_MATCHES = new ExceptionCode("SECURITY_TOO_MANY_MATCHES", "More than one principal was found {0}.", 591);
	public final static ExceptionCode SECURITY_UNEXPECTED_ACE_TYPE = new ExceptionCode("SECURITY_UNEXPECTED_ACE_TYPE", "Unexpected ACE type {0}.", 592);
	public final static ExceptionCode SECURITY_UNEXPECTED_VERSION = new ExceptionCode("SECURITY_UNEXPECTED_VERSION", "Unexpected Security Descriptor, ACL or ACE version {0}.", 593);
	public final static ExceptionCode SECURITY_WSI_NO_LOGIN_MODULES_SUCCEEDED = new ExceptionCode("SECURITY_WSI_NO_LOGIN_MODULES_SUCCEEDED", "Web services login failed: no login modules succeeded.", 594);
	public final static ExceptionCode SECURITY_WSI_KERBEROS_CREDENTIAL_INVALID = new ExceptionCode("SECURITY_WSI_KERBEROS_CREDENTIAL_INVALID", "Web services Kerberos credential invalid: {0}.", 595);
	public final static ExceptionCode SECURITY_WSI_KERBEROS_LOGIN_FAILED = new ExceptionCode("SECURITY_WSI_KERBEROS_LOGIN_FAILED", "Web services Kerberos login failed: {0}.", 596);
	public final static ExceptionCode SECURITY_DOMAIN_ENCRYPTION_UNDEFINED = new ExceptionCode("SECURITY_DOMAIN_ENCRYPTION_UNDEFINED", "The {0} property is undefined for this domain.  This property is automatically defined when the domain object is created, so if you have an old GCD, you may want to recreate the GCD.", 597);
	public final static ExceptionCode SECURITY_DEFAULT_CONFIG_EXCEPTION = new ExceptionCode("SECURITY_DEFAULT_CONFIG_EXCEPTION", "An unexpected exception occurred while parsing the default JAAS configuration file. Line: {0}, Exception: {1}.", 598);
	/**
	 * Each pair of apostrophes yields one literal quote, so the argument x renders as ''x'' with
	 * two quotes on each side.
	 */
	public final static ExceptionCode SECURITY_DEFAULT_CONFIG_EXPAND_ERROR = new ExceptionCode("SECURITY_DEFAULT_CONFIG_EXPAND_ERROR", "Cannot expand ''''{0}'''' in the default JAAS configuration file. Line: {1}.", 599);
	public final static ExceptionCode SECURITY_DEFAULT_CONFIG_PARSE_ERROR = new ExceptionCode("SECURITY_DEFAULT_CONFIG_PARSE_ERROR", "Error parsing the default JAAS configuration file. Line: {0}, Expected token: {1}.", 600);
	public final static ExceptionCode SECURITY_INVALID_INHERITANCE = new ExceptionCode("SECURITY_INVALID_INHERITANCE", "This object {0} was designated as one that has inherited security and has no inheritable security object values.", 601, true, ErrorLoggingLevel.Required);
	/**
	 * Doubled apostrophes are MessageFormat's escape for a literal quote. With the argument bob,
	 * this renders as 'bob'.
	 */
	public final static ExceptionCode SECURITY_LDAP_PROVIDER_FAILED = new ExceptionCode("SECURITY_LDAP_PROVIDER_FAILED", "LDAP Provider Access failed for principal ''{0}''. Root cause: {1}", 602, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode TRANSPORT_CALL_CONTEXT_ALREADY_SETUP = new ExceptionCode("TRANSPORT_CALL_CONTEXT_ALREADY_SETUP", "The current thread already has a call context associated with it.", 603, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode TRANSPORT_CALL_CONTEXT_NOT_SETUP = new ExceptionCode("TRANSPORT_CALL_CONTEXT_NOT_SETUP", "The current thread has no call context associated to it.", 604, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode TRANSPORT_CORRELATION_ID_MISSING = new ExceptionCode("TRANSPORT_CORRELATION_ID_MISSING", "The server returned a response and the correlation id is missing.", 605);
	public final static ExceptionCode TRANSPORT_EXECUTE_CHG_MISSING_RESPONSE = new ExceptionCode("TRANSPORT_EXECUTE_CHG_MISSING_RESPONSE", "The server was expected to return a response for an execute change execution and it is missing.", 606);
	public final static ExceptionCode TRANSPORT_EXPECTED_CLASS_DESCRIPTION = new ExceptionCode("TRANSPORT_EXPECTED_CLASS_DESCRIPTION", "The server was expected to return a class description set result for a metadata search request; there is no response.", 607);
	public final static ExceptionCode TRANSPORT_EXPECTED_ENGINEOBJECTCOLLECTION_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_ENGINEOBJECTCOLLECTION_RESPONSE", "The server was expected to return an engine object collection and it did not.", 608);
	public final static ExceptionCode TRANSPORT_EXPECTED_ENGINEOBJECT_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_ENGINEOBJECT_RESPONSE", "The server was expected to return an engine object.", 609);
	public final static ExceptionCode TRANSPORT_EXPECTED_PROPERTY_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_PROPERTY_RESPONSE", "The server was expected to return the value of the specified property {0}.", 610);
	public final static ExceptionCode TRANSPORT_EXPECTED_REPOSITORYROWCOLLECTION_RESPONSE = new ExceptionCode("TRANSPORT_EXPECTED_REPOSITORYROWCOLLECTION_RESPONSE", "The server was expected to return a repository row collection and it did not.", 611);
	public final static ExceptionCode TRANSPORT_FAILED_SERVER_CALL_CONTEXT_CREATE = new ExceptionCode("TRANSPORT_FAILED_SERVER_CALL_CONTEXT_CREATE", "Failed to create the server call context.", 612);
	public final static ExceptionCode TRANSPORT_INVALID_CORRELATION_ID = new ExceptionCode("TRANSPORT_INVALID_CORRELATION_ID", "The server returned a correlation id of {0} and there is no corresponding request.", 613);
	public final static ExceptionCode TRANSPORT_INVALID_SEARCH_REQUEST = new ExceptionCode("TRANSPORT_INVALID_SEARCH_REQUEST", "Invalid search request {0}.", 614);
	public final static ExceptionCode TRANSPORT_MISSING_SERVER_RESPONSE = new ExceptionCode("TRANSPORT_MISSING_SERVER_RESPONSE", "The server failed to return a response for each request.", 615);
	public final static ExceptionCode TRANSPORT_MUST_BE_SUBCLASS = new ExceptionCode("TRANSPORT_MUST_BE_SUBCLASS", "The class {0} must be a subclass of {1}.", 616);
	public final static ExceptionCode TRANSPORT_NO_INITIAL_CONTEXT = new ExceptionCode("TRANSPORT_NO_INITIAL_CONTEXT", "Unable to create a J2EE JNDI initial context.", 617);
	public final static ExceptionCode TRANSPORT_SCC_CANNOT_GET_USER_TRANSACTION = new ExceptionCode("TRANSPORT_SCC_CANNOT_GET_USER_TRANSACTION", "This exception code is not used as of CE 4.5.1", 618);
	public final static ExceptionCode TRANSPORT_SCC_DISALLOWED_MULTIPLE_TX_SUSPENSION = new ExceptionCode("TRANSPORT_SCC_DISALLOWED_MULTIPLE_TX_SUSPENSION", "Disallowed multiple transaction suspension.", 619);
	public final static ExceptionCode TRANSPORT_SCC_FAILED_REGISTER_SYNC = new ExceptionCode("TRANSPORT_SCC_FAILED_REGISTER_SYNC", "Failed registering the synchronization listener.", 620);
	public final static ExceptionCode TRANSPORT_SCC_NO_TRANSACTION = new ExceptionCode("TRANSPORT_SCC_NO_TRANSACTION", "No transaction exists in the current context.", 621);
	public final static ExceptionCode TRANSPORT_UNABLE_TO_LOCATE_EJB = new ExceptionCode("TRANSPORT_UNABLE_TO_LOCATE_EJB", "Unable to locate the servers EJB interface given the end point {0}.", 622, true, ErrorLoggingLevel.Required);
	public final static ExceptionCode TRANSPORT_UNABLE_TO_LOCATE_EJB_SESSION = new ExceptionCode("TRANSPORT_UNABLE_TO_LOCATE_EJB_SESSION", "This exception code is not used as of CE 4.5.1", 623);
	public final static ExceptionCode TRANSPORT_WAITING_QUEUE_FULL = new ExceptionCode("TRANSPORT_WAITING_QUEUE_FULL", "Waiting queue exceeds upper limit {0}.", 624);
	public final static ExceptionCode TRANSPORT_WSI_COLLECTION_RESPONSE_EXPECTED = new ExceptionCode("TRANSPORT_WSI_COLLECTION_RESPONSE_EXPECTED", "This exception code is not used as of CE 4.5.1", 625);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_EXPECTED = new ExceptionCode("TRANSPORT_WSI_CONTENT_EXPECTED", "This exception code is not used as of CE 4.5.1", 626);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_GET_FAILED = new ExceptionCode("TRANSPORT_WSI_CONTENT_GET_FAILED", "An error occurred getting content data for property {0}.", 627);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_RETRIEVAL_FAILED = new ExceptionCode("TRANSPORT_WSI_CONTENT_RETRIEVAL_FAILED", "This exception code is not used as of CE 4.5.1", 628);
	public final static ExceptionCode TRANSPORT_WSI_CONTENT_SEND_FAILED = new ExceptionCode("TRANSPORT_WSI_CONTENT_SEND_FAILED", "This exception code is not used as of CE 4.5.1", 629);
	public final static ExceptionCode TRANSPORT_WSI_CREATE_ACTION_TYPE_FAILURE = new ExceptionCode("TRANSPORT_WSI_CREATE_ACTION_TYPE_FAILURE", "An error occurred creating action type {0}.", 630);
	public final static ExceptionCode TRANSPORT_WSI_DESERIALIZATION_ERROR = new ExceptionCode("TRANSPORT_WSI_DESERIALIZATION_ERROR", "Error deserializing a web services instance of {0} (path when error was detected: {1}).", 631);
	public final static ExceptionCode TRANSPORT_WSI_END_TOKEN_EXPECTED = new ExceptionCode("TRANSPORT_WSI_END_TOKEN_EXPECTED", "Web services closing element expected.", 632);
	public final static ExceptionCode TRANSPORT_WSI_HEADER_REGISTRATION_FAILURE = new ExceptionCode("TRANSPORT_WSI_HEADER_REGISTRATION_FAILURE", "This exception code is not used as of CE 4.5.1", 633);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_DEPENDENT_OBJ_ACTION = new ExceptionCode("TRANSPORT_WSI_INVALID_DEPENDENT_OBJ_ACTION", "Invalid dependent object action type {0}.", 634);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_HEADER_VALUE = new ExceptionCode("TRANSPORT_WSI_INVALID_HEADER_VALUE", "The SOAP header {0} must have a value.", 635);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_INDEPENDENT = new ExceptionCode("TRANSPORT_WSI_INVALID_INDEPENDENT", "This exception code is not used as of CE 4.5.1", 636);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_LIST_UPDATE_MODS = new ExceptionCode("TRANSPORT_WSI_INVALID_LIST_UPDATE_MODS", "A list of dependent objects was not properly sent as ListUpdate modifications.", 637);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_MESSAGE_CONTEXT = new ExceptionCode("TRANSPORT_WSI_INVALID_MESSAGE_CONTEXT", "This exception code is not used as of CE 4.5.1", 638);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_OBJECT_VALUE_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_OBJECT_VALUE_TYPE", "An invalid object value of type {0} was received from the server for property {1}.", 639);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_RESPONSE_NO_EO = new ExceptionCode("TRANSPORT_WSI_INVALID_RESPONSE_NO_EO", "Invalid server response; expected engine object.", 640);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_SEARCH_REQUEST_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_SEARCH_REQUEST_TYPE", "Invalid search request type {0}.", 641);
	public final static ExceptionCode TRANSPORT_WSI_LOOKUP_FAILURE = new ExceptionCode("TRANSPORT_WSI_LOOKUP_FAILURE", "This exception code is not used as of CE 4.5.1", 642);
	public final static ExceptionCode TRANSPORT_WSI_MISSING_ACTION_TYPE = new ExceptionCode("TRANSPORT_WSI_MISSING_ACTION_TYPE", "The PendingAction {0} does not have a corresponding ActionType", 643);
	public final static ExceptionCode TRANSPORT_WSI_NETWORK_ERROR = new ExceptionCode("TRANSPORT_WSI_NETWORK_ERROR", "A network error occurred when processing a Web service request or response.", 644);
	public final static ExceptionCode TRANSPORT_WSI_SERIALIZATION_ERROR = new ExceptionCode("TRANSPORT_WSI_SERIALIZATION_ERROR", "Error serializing a web services instance of {0}.", 645);
	public final static ExceptionCode TRANSPORT_WSI_SERIALIZATION_HANDLER_NOT_FOUND = new ExceptionCode("TRANSPORT_WSI_SERIALIZATION_HANDLER_NOT_FOUND", "Web services serialization handler for {0} not found.", 646);
	public final static ExceptionCode TRANSPORT_WSI_SERIALIZATION_REGISTRY_NOT_FOUND = new ExceptionCode("TRANSPORT_WSI_SERIALIZATION_REGISTRY_NOT_FOUND", "Web services serialization registry for {0} not found.", 647);
	public final static ExceptionCode TRANSPORT_WSI_START_TOKEN_EXPECTED = new ExceptionCode("TRANSPORT_WSI_START_TOKEN_EXPECTED", "Web services opening element expected.", 648);
	public final static ExceptionCode TRANSPORT_WSI_UNEXPECTED_RESPONSE = new ExceptionCode("TRANSPORT_WSI_UNEXPECTED_RESPONSE", "An unexpected CEWS response of object type {0} was received from the server.", 649);
	public final static ExceptionCode TRANSPORT_WSI_UNKNOWN_LIFECYCLE_CHANGE_TYPE = new ExceptionCode("TRANSPORT_WSI_UNKNOWN_LIFECYCLE_CHANGE_TYPE", "Unknown life cycle action type {0}.", 650);
	public final static ExceptionCode TRANSPORT_WSI_UNKNOWN_RESERVATION_TYPE = new ExceptionCode("TRANSPORT_WSI_UNKNOWN_RESERVATION_TYPE", "Unknown reservation type {0}.", 651);
	public final static ExceptionCode TRANSPORT_WSI_UNSUPPORTED_PROPERTY_TYPE = new ExceptionCode("TRANSPORT_WSI_UNSUPPORTED_PROPERTY_TYPE", "Unsupported property type {0}.", 652);
	public final static ExceptionCode TRANSPORT_WSI_VALUE_EXPECTED = new ExceptionCode("TRANSPORT_WSI_VALUE_EXPECTED", "Web services value for {0} expected.", 653);
	public final static ExceptionCode TRANSPORT_WSI_WSDL_FILE_NOT_FOUND = new ExceptionCode("TRANSPORT_WSI_WSDL_FILE_NOT_FOUND", "This exception code is not used as of CE 4.5.1", 654);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_ENUM_VALUE = new ExceptionCode("TRANSPORT_WSI_INVALID_ENUM_VALUE", "The value ''{0}'' specified for the web services XML attribute {1} is not one of the permitted values.", 655);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_CONTENT_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_CONTENT_TYPE", "Invalid Content type {0}", 656);
	public final static ExceptionCode TRANSPORT_WSI_INVALID_CONTENT_RESPONSE_TYPE = new ExceptionCode("TRANSPORT_WSI_INVALID_CONTENT_RESPONSE_TYPE", "Invalid ContentResponse type {0}", 657);
	/**
	 * Ids are not contiguous: this block runs 590 to 657, resumes at 801, and skips 807. Nothing
	 * checks ids for uniqueness.
	 */
	public final static ExceptionCode TRANSPORT_WSI_CLASS_MISSING = new ExceptionCode("TRANSPORT_WSI_CLASS_MISSING", "This exception code is not used as of CE 4.5.1", 801);
	public final static ExceptionCode TRANSPORT_WSI_MULTIPART_PROBLEM = new ExceptionCode("TRANSPORT_WSI_MULTIPART_PROBLEM", "There was a problem in deserializing a multipart SOAP request or response.", 802);
	public final static ExceptionCode TRANSPORT_WSI_UNEXPECTED_REQUEST = new ExceptionCode("TRANSPORT_WSI_UNEXPECTED_REQUEST", "An unexpected CEWS request of object type {0} was received from a client.", 803);
	public final static ExceptionCode TRANSPORT_WSI_SOAP_HEADER_NOT_UNDERSTOOD = new ExceptionCode("TRANSPORT_WSI_SOAP_HEADER_NOT_UNDERSTOOD", "A SOAP request included a header ({0}) with the mustUnderstand attribute, but that SOAP header is not understood by CEWS.", 804);
	public final static ExceptionCode TRANSPORT_WSI_HTTPS_REQUIRED = new ExceptionCode("TRANSPORT_WSI_HTTPS_REQUIRED", "A connection cannot be made to the server using the specified URI ''{0}''. HTTPS is required.", 805);
	public final static ExceptionCode TRANSPORT_WSI_NO_RUNTIME = new ExceptionCode("TRANSPORT_WSI_NO_RUNTIME", "The operation cannot be completed because a supported web service runtime is not present. Either Microsoft Web Services Extensions (WSE) 3.0 or the Windows Communication Foundation is required.", 806);
	public final static ExceptionCode TRANSPORT_WSI_MALFORMED_VALUE = new ExceptionCode("TRANSPORT_WSI_MALFORMED_VALUE", "Deserialization parsing of data type {0} failed for malformed value {1}.", 808);
	
	/**
	* Field required by <code>java.io.Serializable</code> interface.
	*/
	private static final long serialVersionUID	= -4846791583317622768L;

	// Set empty Serializable fields array; deserialized instances are resolved through readResolve
	private static final ObjectStreamField[] serialPersistentFields = {};

	/**
	 * The id is informational: lookups go by key, never by id.
	 */
	private int id; // Numeric id of this exception code.

   private ExceptionCode(String key, String englishString, int eid) {
		// Key String is used to retrieve the localized message from the java.util.ResourceBundle.
		// mKey and mEnglishString fields belong to the LString class.
		this.mKey = key;
		this.mEnglishString = englishString; // non-localized; used when the localized message cannot be loaded or formatted.
		this.id = eid;
		mapNameToExceptionCodeInstance.put(key, this); // register this instance so it can be looked up by its key.
   }

   /**
	 * @param isFatal whether the exception is of fatal severity
	 */
   private ExceptionCode(String key, String englishString, int errId, boolean isFatal, ErrorLoggingLevel errLogLevel) {
		// Delegating here keeps key registration in the map in one place for both constructors.
		this( key,englishString,errId);
	   this.isFatal = isFatal;
	   this.mErrorLoggingLevel = errLogLevel;
   }
   
   /**
    * Returns whether an EngineRuntimeExceptions created using this ExceptionCode constructor is of fatal severity. 
    * 
    * @return The fatal severity level
    */
   public boolean isFatal() {
	   return this.isFatal;
   }

   /**
    * Returns the exception logging level.
    * 
    * @return The logging level
    */
   public ErrorLoggingLevel getErrorLoggingLevel() {
      return mErrorLoggingLevel;
   }

   /**
    * Returns the key for this ExceptionCode.
    * @return String The ExceptionCode key
    */
   public String getKey() {

      return mKey;
   }

   /**
    * Gets the exception id. 
    * @return int exception id
    */
   public int getId() {
      return id;
   }

   /**
    * Returns the default English string for this ExceptionCode.
    * @return String The default string
    */
   public String getDefaultEnglishString() {
      return mEnglishString;
   }

   /**
    * Returns the resource string for this ExceptionCode in the default locale.
    * @param aObjectArray An Object array of replaceable arguments for the message
    * @return String The compound resource string
    */
   public String toString(Object[] aObjectArray) {
      // This uses the same bundle base name as the locale-taking overload. It differs only in
      // using the locale captured at class load.
      return toStringHelper("res/ExceptionCode", stDefaultLocale, aObjectArray);
   }
   
  
   /**
    * Returns the resource string for this ExceptionCode in the locale specified.
    * @param aLocale The local to be used
    * @param aObjectArray An Object array of replaceable arguments for the message
    * @return String The compound resource string
    */
   public String toString(Locale aLocale, Object[] aObjectArray) {
      return toStringHelper("res/ExceptionCode", aLocale, aObjectArray);
   }

   /**
    * Resolve ExceptionCode using reserved key String token and the static Map mapNameToExceptionCodeInstance
    * @param key  String
    * @return ExceptionCode
    */
   public static ExceptionCode getExceptionCode(String key) {

	      // This returns null for an unknown key, including null, since no constant is registered
	      // under a null key.
	      return (ExceptionCode)mapNameToExceptionCodeInstance.get(key);
   }
   /**
    * Load message corresponding to this ExceptionCode from ResourceBundle associated with this ExceptionCode.
    * @param aBaseName The ResourceBundle's base name
    * @param aLocale The locale for the resource string
    * @param aObjectArray  An Object array
    * @return String  The compound resource string
    */
   private synchronized String toStringHelper(String aBaseName, Locale aLocale, Object[] aObjectArray) {
      ResourceBundle rb;
      MessageFormat messageFormat;
      
      String retVal = null;
      try {
         // ResourceBundle.getBundle and getString reject null arguments, so any null input skips
         // the lookup and goes straight to the English text.
         if( (aBaseName != null) && (aLocale != null) && (mKey != null) ) {
		    // The bundle is looked up again on every call. Any caching is left to ResourceBundle.
		    rb = ResourceBundle.getBundle( aBaseName, aLocale );
		    retVal = rb.getString(mKey);
         } else {
            retVal = mEnglishString;
         }
      } catch (MissingResourceException ex) {
         retVal = mEnglishString;

         /* always set to English */
         aLocale = Locale.US;
      }

      try {
         // The locale here also governs how arguments are rendered. For example, with Locale.US
         // the Integer argument 1234 becomes "1,234". After a missing bundle, the locale was
         // forced to US above, so an English text never gets another locale's number style.
         messageFormat = new MessageFormat(retVal, aLocale);
         // A null array, or fewer arguments than placeholders, does not throw. MessageFormat
         // leaves each unfilled placeholder as literal text, so "Invalid search request {0}."
         // comes back unchanged.
         retVal = messageFormat.format(aObjectArray);
      } catch (Exception ex) {
         // Logging is wrapped separately so that neither a bad pattern nor a failing logger can
         // make building a message throw.
         try
         {
            stLogger.error("Failed formating resource string: " + retVal , ex);
         }
         catch (Exception e)
         {
            // logging failures are ignored
         }
         // This fallback returns the raw pattern, not formatted. Placeholders stay as "{0}", and
         // doubled apostrophes such as ''{0}'' appear doubled in the text.
         retVal = mEnglishString;
      }

      return retVal;
   }
   
   /**
    * Helper method to resolve singletons
    * @return Object the replacement object
    * @throws ObjectStreamException exception during serialization
    */
   private Object readResolve() throws ObjectStreamException {
		// Deserialization yields a fresh object, and returning the registered instance keeps ==
		// comparisons between codes working. Because isFatal and mErrorLoggingLevel are transient,
		// this is also the only way the deserialized code gets its flags back.
		String keyTokenSentFromClient = this.mKey;

		ExceptionCode exceptionCodeTrueSingleton = ExceptionCode.getExceptionCode(keyTokenSentFromClient);

		// If the key is not registered in this JVM, this is null, so the deserialized reference
		// becomes null rather than an unregistered copy.
		return (exceptionCodeTrueSingleton);
	}

}
