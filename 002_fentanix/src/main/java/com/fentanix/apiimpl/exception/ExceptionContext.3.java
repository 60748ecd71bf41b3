package com.fentanix.apiimpl.exception;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Pairs a lookup key with an English message template. Each constant below uses its own field name
 * as its key. In the templates, {n} is replaced by argument n, and a doubled apostrophe stands for
 * one apostrophe. A single apostrophe would quote the text after it, placeholders included, so
 * apostrophes in the templates must stay doubled.
 */
public class ExceptionContext implements Serializable {
    /**
     * Declared above the constants because static initializers run in textual order, so any code
     * run while the constants below are built already sees this map. If it were moved below them,
     * it would still be null at that point. The map is raw, so lookups need a cast.
     */
    private static Map mapNameToExceptionContextInstance = new HashMap();
    /**
     * Not final, because readObject assigns both after construction. mKey is the value readResolve
     * looks up; mEnglishString holds the template text.
     */
    protected String mKey, mEnglishString;
    
    /**
     * Document in this state cannot be promoted.
     */
    public static final ExceptionContext PERSIST_STATE_PREVENT_PROMOTION = new ExceptionContext(
            "PERSIST_STATE_PREVENT_PROMOTION",
            "Document in this state cannot be promoted."
    );

    /**
     * Storage area {0} has instances.
     */
    public static final ExceptionContext PERSIST_STORAGE_AREA_HAS_INSTANCES = new ExceptionContext(
            "PERSIST_STORAGE_AREA_HAS_INSTANCES",
            "Storage area {0} has instances."
    );

    /**
     * Not granted STORE OBJECTS permission on the object store.
     */
    public static final ExceptionContext PERSIST_STORE_OBJECTS_DENIED = new ExceptionContext(
            "PERSIST_STORE_OBJECTS_DENIED",
            "Not granted STORE OBJECTS permission on the object store."
    );

    /**
     * String {0} contains {1} bytes, which exceeds max limit of {2} bytes.
     */
    public static final ExceptionContext PERSIST_STRING_BYTES_OVER_MAX = new ExceptionContext(
            "PERSIST_STRING_BYTES_OVER_MAX",
            "String {0} contains {1} bytes, which exceeds max limit of {2} bytes."
    );

    /**
     * The string''s max length value is too large.
     */
    public static final ExceptionContext PERSIST_STRING_MAXLEN_TOO_LARGE = new ExceptionContext(
            "PERSIST_STRING_MAXLEN_TOO_LARGE",
            "The string''s max length value is too large."
    );

    /**
     * String {0} has repeated {1} times, which exceeds max limit of {2} times.
     */
    public static final ExceptionContext PERSIST_STRING_REPEATS_OVER_MAX = new ExceptionContext(
            "PERSIST_STRING_REPEATS_OVER_MAX",
            "String {0} has repeated {1} times, which exceeds max limit of {2} times."
    );

    /**
     * Subclassing of class definition {0} is not permitted.
     */
    public static final ExceptionContext PERSIST_SUBCLASSING_NOT_ALLOWED = new ExceptionContext(
            "PERSIST_SUBCLASSING_NOT_ALLOWED",
            "Subclassing of class definition {0} is not permitted."
    );

    /**
     * The attempt to replicate this object cannot occur because subsequent versions of this object are already replicated.
     */
    public static final ExceptionContext PERSIST_SUBSEQUENT_VERSIONS_ALREADY_REPLICATED = new ExceptionContext(
            "PERSIST_SUBSEQUENT_VERSIONS_ALREADY_REPLICATED",
            "The attempt to replicate this object cannot occur because subsequent versions of this object are already replicated."
    );

    /**
     * The symbolic name ({0}) must be unique within the class family (e.g., Document, Folder, CustomObject, etc.) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation.
     */
    public static final ExceptionContext PERSIST_SYMBOLIC_NAME_NOT_UNIQUE = new ExceptionContext(
            "PERSIST_SYMBOLIC_NAME_NOT_UNIQUE",
            "The symbolic name ({0}) must be unique within the class family (e.g., Document, Folder, CustomObject, etc.) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation."
    );

    /**
     * The symbolic name ({0}) must be unique within a given class hierarchy (i.e., amongst subclasses) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation.
     */
    public static final ExceptionContext PERSIST_SYMBOLIC_NAME_NOT_UNIQUE_IN_HIERARCHY = new ExceptionContext(
            "PERSIST_SYMBOLIC_NAME_NOT_UNIQUE_IN_HIERARCHY",
            "The symbolic name ({0}) must be unique within a given class hierarchy (i.e., amongst subclasses) and currently exists on class {1}.  Rename the corresponding PropertyTemplate (id={2}) and reattempt the operation."
    );

    /**
     * The table id cannot be determined for persistent property {0}.
     */
    public static final ExceptionContext PERSIST_TABLE_ID_NOT_SET = new ExceptionContext(
            "PERSIST_TABLE_ID_NOT_SET",
            "The table id cannot be determined for persistent property {0}."
    );

    /**
     * Unable to delete object {0} in enum property {1}.
     */
    public static final ExceptionContext PERSIST_UNABLE_TO_DELETE_OBJECT_IN_ENUM = new ExceptionContext(
            "PERSIST_UNABLE_TO_DELETE_OBJECT_IN_ENUM",
            "Unable to delete object {0} in enum property {1}."
    );

    /**
     * Unable to delete referenced object {0} from property {1}.
     */
    public static final ExceptionContext PERSIST_UNABLE_TO_DELETE_REF_OBJECT = new ExceptionContext(
            "PERSIST_UNABLE_TO_DELETE_REF_OBJECT",
            "Unable to delete referenced object {0} from property {1}."
    );

    /**
     * Unexpected security propagation.
     */
    public static final ExceptionContext PERSIST_UNEXPECTED_SECURITY_PROPAGATION = new ExceptionContext(
            "PERSIST_UNEXPECTED_SECURITY_PROPAGATION",
            "Unexpected security propagation."
    );

    /**
     * Unexpected version series change op.
     */
    public static final ExceptionContext PERSIST_UNEXPECTED_VER_SER_CHANGE_OP = new ExceptionContext(
            "PERSIST_UNEXPECTED_VER_SER_CHANGE_OP",
            "Unexpected version series change op."
    );

    /**
     * Updates to property ''{0}'' must occur during CheckIn action.
     */
    public static final ExceptionContext PERSIST_UPDATE_NOT_CHECKIN_ACTION = new ExceptionContext(
            "PERSIST_UPDATE_NOT_CHECKIN_ACTION",
            "Updates to property ''{0}'' must occur during CheckIn action."
    );

    /**
     * Not allowed on object with proxy.
     */
    public static final ExceptionContext PERSIST_UPDATE_OBJECT_WITH_PROXY = new ExceptionContext(
            "PERSIST_UPDATE_OBJECT_WITH_PROXY",
            "Not allowed on object with proxy."
    );

    /**
     * Attempt to modify settable only on create property, {0}.
     */
    public static final ExceptionContext PERSIST_UPDATE_SETTABLE_ONLY_ON_CREATE_PROP = new ExceptionContext(
            "PERSIST_UPDATE_SETTABLE_ONLY_ON_CREATE_PROP",
            "Attempt to modify settable only on create property, {0}."
    );

    /**
     * Attempt to modify settable only before checkin property, {0}.
     */
    public static final ExceptionContext PERSIST_UPDATE_SETTABLE_ONLY_BEFORE_CHECKIN_PROP = new ExceptionContext(
            "PERSIST_UPDATE_SETTABLE_ONLY_BEFORE_CHECKIN_PROP",
            "Attempt to modify settable only before checkin property, {0}."
    );

    /**
     * Property modifications are not permitted on class definition {0}.
     */
    public static final ExceptionContext PERSIST_USERPROPS_NOT_ALLOWED = new ExceptionContext(
            "PERSIST_USERPROPS_NOT_ALLOWED",
            "Property modifications are not permitted on class definition {0}."
    );

    /**
     * Update sequence number mismatch; requested USN = {0}, database USN = {1}
     */
    public static final ExceptionContext PERSIST_USN_MISMATCH = new ExceptionContext(
            "PERSIST_USN_MISMATCH",
            "Update sequence number mismatch; requested USN = {0}, database USN = {1}"
    );

    /**
     * The value ({1}) specified for property {0} is not within the range of permitted values.
     */
    public static final ExceptionContext PERSIST_VALUE_NOT_IN_CVL = new ExceptionContext(
            "PERSIST_VALUE_NOT_IN_CVL",
            "The value ({1}) specified for property {0} is not within the range of permitted values."
    );

    /**
     * Unable to create a document with the specified version series id {0} because the VS id already exists.
     */
    public static final ExceptionContext PERSIST_VERSION_SERIES_ID_EXISTS = new ExceptionContext(
            "PERSIST_VERSION_SERIES_ID_EXISTS",
            "Unable to create a document with the specified version series id {0} because the VS id already exists."
    );

    /**
     * Storage Policy {0} has instances.
     */
    public static final ExceptionContext PERSIST_STORAGE_POLICY_HAS_INSTANCES = new ExceptionContext(
            "PERSIST_STORAGE_POLICY_HAS_INSTANCES",
            "Storage Policy {0} has instances."
    );

    /**
     * The reservation type of {0} is not valid in this context.
     */
    public static final ExceptionContext PERSIST_INVALID_RESERVATION_TYPE = new ExceptionContext(
            "PERSIST_INVALID_RESERVATION_TYPE",
            "The reservation type of {0} is not valid in this context."
    );

    /**
     * Invalid lifecycle change state flag for current task state: {0}.
     */
    public static final ExceptionContext PERSIST_TASK_BAD_LIFECYCLE_CHANGE_STATE_FLAG = new ExceptionContext(
            "PERSIST_TASK_BAD_LIFECYCLE_CHANGE_STATE_FLAG",
            "Invalid lifecycle change state flag for current task state: {0}."
    );

   /**
    * Demoting a task in Complete state is not allowed if it has successors which have already moved beyond Ready state
    */
   public static final ExceptionContext PERSIST_TASK_INVALID_DEMOTE_ON_COMPLETE = new ExceptionContext(
           "PERSIST_TASK_INVALID_DEMOTE_ON_COMPLETE", "Demoting a task in Complete state is " +
                   "not allowed if it has successors which have already moved beyond Ready state");

   /**
    * SuccessorTask should be different from PredecessorTask in a TaskRelationship: {0}
    */
   public static final ExceptionContext PERSIST_TASK_RELATIONSHIP_INVALID_SUCCESSOR = new ExceptionContext(
      "PERSIST_TASK_RELATIONSHIP_INVALID_SUCCESSOR", "SuccessorTask should be different from PredecessorTask in a TaskRelationship: {0}");
   
   /**
    * The Coordinator of SuccessorTask {0} should be the same as that of PredecessorTask {1} in a TaskRelationship and should not be null
    */
   public static final ExceptionContext PERSIST_TASK_RELATIONSHIP_INVALID_COORDINATOR = new ExceptionContext(
         "PERSIST_TASK_RELATIONSHIP_INVALID_COORDINATOR", "The Coordinator of SuccessorTask {0} should be the same as that of PredecessorTask {1} in a TaskRelationship and should not be null");
   
   /**
    * Circular reference detected when creating CmTaskRelationship with predecessor {0} and successor {1}
    */
   public static final ExceptionContext PERSIST_TASK_RELATIONSHIP_CIRCULAR_REFERENCE = new ExceptionContext(
         "PERSIST_TASK_RELATIONSHIP_CIRCULAR_REFERENCE", "Circular reference detected when creating CmTaskRelationship with predecessor {0} and successor {1}");
   
	/**
	 * Incompatible data types when calculate arithmetic value. v1:{0} and v2:{1}
	 */
	public static final ExceptionContext PERSIST_FILTERPROCESSOR_DATATYPE_MISMATCH = new ExceptionContext(
			"PERSIST_FILTERPROCESSOR_DATATYPE_MISMATCH",
			"Incompatible data types when calculate arithmetic value. v1:{0} and v2:{1}");

	/**
	 * Attempt to modify settable only on {0} change state property: {1}.
	 */
	public static final ExceptionContext PERSIST_TASK_UPDATE_SETTABLE_ONLY_ON_CHANGE_STATE_PROP = new ExceptionContext(
			"PERSIST_TASK_UPDATE_SETTABLE_ONLY_ON_CHANGE_STATE_PROP",
			"Attempt to modify settable only on {0} change state property: {1}.");

    /**
     * Failed to read content {0}.
     */
    public static final ExceptionContext PUBLISH_CONTENT_READ_ERROR =
        new ExceptionContext("PUBLISH_CONTENT_READ_ERROR",
                             "Failed to read content {0}.");

    /**
     * Text value in element {0} is invalid or not supported -- value is: {1}.
     */
    public static final ExceptionContext PUBLISH_XML_ELEM_TEXT_INVALID =
        new ExceptionContext("PUBLISH_XML_ELEM_TEXT_INVALID",
                             "Text value in element {0} is invalid or not supported -- value is: {1}.");

    /**
     * Failed to find child element {0} in element {1}.
     */
    public static final ExceptionContext PUBLISH_XML_MISSING_CHILD_ELEM =
        new ExceptionContext("PUBLISH_XML_MISSING_CHILD_ELEM",
                             "Failed to find child element {0} in element {1}.");

    /**
     * Failed to find element {0}.
     */
    public static final ExceptionContext PUBLISH_XML_MISSING_ELEM =
        new ExceptionContext("PUBLISH_XML_MISSING_ELEM",
                             "Failed to find element {0}.");

    /**
     * Failed to find value for {0} to apply on publication.
     */
    public static final ExceptionContext PUBLISH_MISSING_APPLY_VALUE =
        new ExceptionContext("PUBLISH_MISSING_APPLY_VALUE",
                             "Failed to find value for {0} to apply on publication.");

    /**
     * Found invalid datatype {0} for property {1}.
     */
    public static final ExceptionContext PUBLISH_BAD_PROPERTY_DATATYPE =
        new ExceptionContext("PUBLISH_BAD_PROPERTY_DATATYPE",
                             "Found invalid datatype {0} for property {1}.");

    /**
     * Folder {0} not found.
     */
    public static final ExceptionContext RETRIEVE_FOLDER_NOT_FOUND =
        new ExceptionContext("RETRIEVE_FOLDER_NOT_FOUND",
                             "Folder {0} not found.");

    /**
     * Folder {0} or a parent of this folder not found.
     */
    public static final ExceptionContext RETRIEVE_FOLDER_OR_PARENT_NOT_FOUND =
        new ExceptionContext("RETRIEVE_FOLDER_OR_PARENT_NOT_FOUND",
                             "Folder {0} or a parent of this folder not found.");

    /**
     * Invalid containment name.
     */
    public static final ExceptionContext RETRIEVE_INVALID_CONTAINMENT_NAME =
        new ExceptionContext("RETRIEVE_INVALID_CONTAINMENT_NAME",
                             "Invalid containment name.");

    /**
     * Error occurred while retrieving object {0} from property {1} with the deletion action set to prevent.
     */
    public static final ExceptionContext RETRIEVE_PREVENT_OBJECT =
        new ExceptionContext("RETRIEVE_PREVENT_OBJECT",
                             "Error occurred while retrieving object {0} from property {1} with the deletion action set to prevent.");

    /**
     * IdentityToken property cannot be retrieved because the RegionKey property is not initialized for IsolatedRegion {0}.  RegionKey is indirectly initialized by setting the Password property.
     */
    public static final ExceptionContext RETRIEVE_IDENTITY_TOKEN =
        new ExceptionContext("RETRIEVE_IDENTITY_TOKEN",
                             "IdentityToken property cannot be retrieved because the RegionKey property is not initialized for IsolatedRegion {0}.  RegionKey is indirectly initialized by setting the Password property.");

    public static final ExceptionContext RETRIEVE_INVALID_DATETIME_ARITHMETIC = new ExceptionContext(
        "RETRIEVE_INVALID_DATETIME_ARITHMETIC",
        "The datetime property or expression is not allowed in its present location.  Only the TimeSpan function may be added to another datetime expression."
    );

    public static final ExceptionContext RETRIEVE_INVALID_TIMESPAN_EXPRESSION = new ExceptionContext(
        "RETRIEVE_INVALID_TIMESPAN_EXPRESSION",
        "The TimeSpan function is not valid in its present location.  TimeSpan cannot be the first or only function in an expression or parenthesized alone with other TimeSpan functions."
    );

    /**
     * {0} is the rejected parameter and {1} the expression that contains it. Both sit between
     * doubled apostrophes, so they print quoted and are still substituted.
     */
    public static final ExceptionContext RETRIEVE_INVALID_TIMESPAN_PARAMETER = new ExceptionContext(
        "RETRIEVE_INVALID_TIMESPAN_PARAMETER",
        "The parameter ''{0}'' in ''{1}'' is invalid.  The allowed values for the units are ''seconds'', ''minutes'', ''hours'' or ''days''.  The value parameter must fit in a long datatype but additional range limits may apply, depending on the database vendor and version."
    );

	/**
	 * Takes three arguments in this order: the external identifier, the ExternalRepository, then
	 * the ObjectStore.
	 */
	public static final ExceptionContext RETRIEVE_REPLICA_NOT_FOUND =
		new ExceptionContext(
				"RETRIEVE_REPLICA_NOT_FOUND",
				"The replica externally identified by ''{0}'' in ExternalRepository ''{1}'' could not be found in ObjectStore ''{2}''.");

    /**
     * As with the documented constants above, each key equals its field name. Templates containing
     * {0} take one argument; the rest take none.
     */
    public static final ExceptionContext SECURITY_CANNOT_GET_PROVIDERS = new ExceptionContext("SECURITY_CANNOT_GET_PROVIDERS", "Unable to get Security Providers.");
    public static final ExceptionContext SECURITY_DESC_NOT_FOUND = new ExceptionContext("SECURITY_DESC_NOT_FOUND", "Security descriptor {0} not found.");
    public static final ExceptionContext SECURITY_INVALID_MARKINGSET = new ExceptionContext("SECURITY_INVALID_MARKINGSET", "Invalid MarkingSet {0}");
    public static final ExceptionContext SECURITY_INVALID_MARKING_VALUE = new ExceptionContext("SECURITY_INVALID_MARKING_VALUE", "The specified marking value is invalid");
    public static final ExceptionContext SECURITY_NO_PROVIDERS_CONFIGURED = new ExceptionContext("SECURITY_NO_PROVIDERS_CONFIGURED", "No Security Providers were discovered.");
    public static final ExceptionContext SECURITY_POLICY_DOC_REFERENCES = new ExceptionContext("SECURITY_POLICY_DOC_REFERENCES", "This security policy is in use by one or more documents.");
    public static final ExceptionContext SECURITY_POLICY_FOLDER_REFERENCES = new ExceptionContext("SECURITY_POLICY_FOLDER_REFERENCES", "This security policy is in use by one or more folders.");
    public static final ExceptionContext SECURITY_POLICY_GENERIC_REFERENCES = new ExceptionContext("SECURITY_POLICY_GENERIC_REFERENCES", "This security policy is in use by one or more custom objects.");
    public static final ExceptionContext SECURITY_POLICY_NOT_FOUND = new ExceptionContext("SECURITY_POLICY_NOT_FOUND", "SecurityPolicy {0} not found.");
    public static final ExceptionContext SECURITY_PROVIDER_AUTHENTICATION_FAILURE = new ExceptionContext("SECURITY_PROVIDER_AUTHENTICATION_FAILURE", "Authentication failure - {0}");
    /**
     * {0} is the timeout, in seconds.
     */
    public static final ExceptionContext SECURITY_PROVIDER_RETRIEVAL_TIMEOUT = new ExceptionContext("SECURITY_PROVIDER_RETRIEVAL_TIMEOUT", "Provider retrieval timed out in {0} seconds. The most likely reason is the ApplicationServerUrl property in your CEMPBoot.properties file points to a wrong server.");
    public static final ExceptionContext SECURITY_PROVIDER_UNKNOWN_HOST = new ExceptionContext("SECURITY_PROVIDER_UNKNOWN_HOST", "Unknown application server host: {0}");
    public static final ExceptionContext SECURITY_REALM_NOT_FOUND = new ExceptionContext("SECURITY_REALM_NOT_FOUND", "Realm {0} not found. Please make sure this realm is configured in FEM (as a DirectoryConfiguration object).");
    public static final ExceptionContext SECURITY_TEMPLATE_DISABLED = new ExceptionContext("SECURITY_TEMPLATE_DISABLED", "Security template disabled.");
    public static final ExceptionContext SECURITY_REPORTED_AS_ANONYMOUS = new ExceptionContext("SECURITY_REPORTED_AS_ANONYMOUS", "The application server reported that the user was anonymous.");
    public static final ExceptionContext SECURITY_NO_SECURITY_CONTEXT = new ExceptionContext("SECURITY_NO_SECURITY_CONTEXT", "No security context was found.");
    public static final ExceptionContext SECURITY_MISSING_CREDENTIALS = new ExceptionContext("SECURITY_MISSING_CREDENTIALS", "Expected credentials were not found in the security context.");
    public static final ExceptionContext SECURITY_CANNOT_RETRIEVE_CREDENTIALS = new ExceptionContext("SECURITY_CANNOT_RETRIEVE_CREDENTIALS", "Failed to retrieve the security context and credentials.");

    /**
     * The configured SID attribute value, is either missing or empty/null.
     */
    public static final ExceptionContext SECURITY_MISSING_REQUIRED_SID_VALUE = new ExceptionContext(
            "SECURITY_MISSING_REQUIRED_SID_VALUE", "The configured SID attribute value, is either missing or empty/null.");

    public static final ExceptionContext TRANSPORT_WSI_BINDING_FAILED = new ExceptionContext(
            "TRANSPORT_WSI_BINDING_FAILED",
            "Unable to determine the binding for {0}."
    );

    public static final ExceptionContext TRANSPORT_WSI_DESERIALIZATION_PATH = new ExceptionContext(
            "TRANSPORT_WSI_DESERIALIZATION_PATH",
            "Path when error was detected {0}."
    );

    /**
     * {0} carries the response contents, because a non-HTTP reply has no Content-Type to report.
     */
    public static final ExceptionContext TRANSPORT_WSI_RESPONSE_NOT_HTTP = new ExceptionContext(
            "TRANSPORT_WSI_RESPONSE_NOT_HTTP",
            "A Web services request received a non-HTTP response.  Response contents: {0}"
    );

    /**
     * {0} is the Content-Type that was received and {1} the response contents; callers must pass
     * them in this order.
     */
    public static final ExceptionContext TRANSPORT_WSI_RESPONSE_NOT_SOAP = new ExceptionContext(
            "TRANSPORT_WSI_RESPONSE_NOT_SOAP",
            "A Web services request received an HTTP response that did not have a SOAP Content-Type: ({0}).  Response contents: {1}"
    );

    public static final ExceptionContext TRANSPORT_WSI_UNFAMILIAR_SOAP_FAULT = new ExceptionContext(
            "TRANSPORT_WSI_UNFAMILIAR_SOAP_FAULT",
            "A SOAP fault was received, but its contents were unfamiliar.  This usually indicates an environmental problem.  {0}"
    );

    public static final ExceptionContext TRANSPORT_WSI_NO_MIME_BOUNDARY = new ExceptionContext(
            "TRANSPORT_WSI_NO_MIME_BOUNDARY",
            "The MIME boundary was missing or was an empty string."
    );

    public static final ExceptionContext TRANSPORT_WSI_BAD_HTTP_CONTENT_TYPE = new ExceptionContext(
            "TRANSPORT_WSI_BAD_HTTP_CONTENT_TYPE",
            "HTTP Content-Type header could not be parsed:  {0}"
    );

    public static final ExceptionContext TRANSPORT_WSI_NO_CONTENT_ID = new ExceptionContext(
            "TRANSPORT_WSI_NO_CONTENT_ID",
            "A message body part had a missing or empty Content-ID value."
    );

    public static final ExceptionContext TRANSPORT_WSI_UNSUPPORTED_ENCODING = new ExceptionContext(
            "TRANSPORT_WSI_UNSUPPORTED_ENCODING",
            "A message body part has an unsupported Content-Transfer-Encoding value:  {0}"
    );
    public static final ExceptionContext TRANSPORT_WSI_MISSING_BODY_PART = new ExceptionContext(
            "TRANSPORT_WSI_MISSING_BODY_PART",
            "The multipart body was missing a body part with this Content-ID:  {0}"
    );

    public static final ExceptionContext TRANSPORT_WSI_UNEXPECTED_EOF = new ExceptionContext(
            "TRANSPORT_WSI_UNEXPECTED_EOF",
            "Premature end of file on the CEWS input stream."
    );
    public static final ExceptionContext TRANSPORT_WSI_STAX_MUST_COALESCE = new ExceptionContext(
            "TRANSPORT_WSI_STAX_MUST_COALESCE",
            "The StAX parser class javax.xml.stream.XMLInputFactory must support javax.xml.stream.isCoalescing being set to true.  Implementation {0} does not.  This is a configuration problem."
    );
    public static final ExceptionContext TRANSPORT_WSI_STAX_MUST_REPAIR_NAMESPACES = new ExceptionContext(
            "TRANSPORT_WSI_STAX_MUST_REPAIR_NAMESPACES",
            "The StAX parser class javax.xml.stream.XMLOutputFactory must support javax.xml.stream.isRepairingNamespaces being set to true.  Implementation {0} does not.  This is a configuration problem."
    );
    public static final ExceptionContext TRANSPORT_WSI_NO_STAX_PARSER = new ExceptionContext(
            "TRANSPORT_WSI_NO_STAX_PARSER",
            "Cannot find a StAX XML parser XLXP in this environment.  Check application configuration and FileNet P8 documentation.  You may need to put stax-api.jar, xlxpScanner.jar, and xlxpScannerUtils.jar on your classpath."
    );

    public static final ExceptionContext TRANSPORT_WSI_NETWORK_PROBLEMS_DETAILS = new ExceptionContext(
            "TRANSPORT_WSI_NETWORK_PROBLEMS_DETAILS",
            "See full stack trace for details.  Message: {0}"
    );

    /**
     * Returns the instance registered under the key, or null when there is none. A null key also
     * gives null unless something was registered under null. readResolve calls this for every
     * deserialized instance, so a null result here becomes a null reference in the deserialized
     * object graph.
     */
    public static ExceptionContext getExceptionContext(String key)
    {
        return (ExceptionContext)mapNameToExceptionContextInstance.get(key);
    }

    /**
     * Fixed so that instances already written to a stream still deserialize after the class is
     * recompiled. Changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;
    // no fields are serialized by default; writeObject writes them explicitly
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
     * Writes the key, then the English text, as two separate objects, and readObject must read
     * them back in exactly this order. Neither method uses the default field mechanism, so these
     * two strings are the whole serialized state of this class. A null field is written as a null
     * reference and comes back as null.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeObject(mKey);
        s.writeObject(mEnglishString);
    }


    /**
     * Mirrors writeObject: key first, then English text. The casts throw ClassCastException if the
     * stream holds anything other than a string or null in these positions. The values assigned
     * here only matter until readResolve swaps this object for the registered one.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        mKey = (String)s.readObject();
        mEnglishString = (String)s.readObject();
    }


    // resolves a deserialized instance to the one registered under its key
    private Object readResolve() throws ObjectStreamException
    {
        // Serialization replaces the object just read with whatever this method returns. A
        // deserialized context therefore becomes the instance registered under its key in this
        // JVM, and == comparisons against the constants keep working. The message text read from
        // the stream is dropped in favour of the registered instance's text. If nothing is
        // registered under the key here, this returns null, and the reference that held the
        // context deserializes as null. Because the method is private, it applies to this class
        // only, not to subclasses.
        return getExceptionContext(mKey);
    }
}
