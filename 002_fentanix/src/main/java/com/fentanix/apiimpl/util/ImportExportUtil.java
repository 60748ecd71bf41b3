/*
 * Holds shared helpers and constants for reading and writing XML import and export documents. The
 * helpers walk DOM trees one level at a time, turn nodes back into markup text, format dates and
 * braced IDs, and test property metadata and pending deletes. lookupPrincipal resolves a security
 * principal against the local domain, trying a group first and then a user, and writes the result
 * into the Principal passed in. Besides constants there is no shared state, so each method works
 * on its arguments alone.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.action.Delete;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.PropertyDescription;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.security.Group;
import com.fentanix.api.security.User;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportExportUtil
{
    // XML Tags
    public static final String XML_TAG_EXPORT_OBJECTS = "ExportObjects";
    public static final String XML_TAG_PROPERTIES = "Properties";
    public static final String XML_TAG_SECURITY = "Security";
    public static final String XML_TAG_OWNER = "Owner";
    public static final String XML_TAG_PERMISSIONS = "Permissions";
    public static final String XML_TAG_ACCESSPERM = "AccessPermission";
    public static final String XML_TAG_GRANTEE = "Grantee";
    public static final String XML_TAG_ACCESS_TYPE = "AccessType";
    public static final String XML_TAG_INHERIT_DEPTH = "InheritableDepth";
    public static final String XML_TAG_ACCESS_MASK = "AccessMask";
    public static final String XML_TAG_PERM_SOURCE = "PermissionSource";  
    public static final String XML_TAG_OBJECT_TYPE = "ObjectType";
    public static final String XML_TAG_OBJECT_REF = "ObjectRef";
    public static final String XML_TAG_OBJECT_ID = "ObjectId";
    public static final String XML_TAG_OBJECT_NAME = "Name";
    public static final String XML_TAG_SID = "SID";
    public static final String XML_TAG_SHORT_NAME = "ShortName";
    public static final String XML_TAG_DISPLAY_NAME = "DisplayName";
    public static final String XML_TAG_PRINCIPAL_TYPE = "PrincipalType";
    public static final String XML_TAG_CLASS_ID = "ClassId";
    public static final String XML_TAG_EXTERNAL = "ExternalRef";
    public static final String XML_TAG_ENCODED = "EncodedContent";
    public static final String XML_TAG_DEF_INST_PERMS = "DefaultInstancePermissions";
    public static final String XML_TAG_DEF_INST_OWNER = "DefaultInstanceOwner";
    public static final String XML_TAG_OBJECTSTORE_ID = "StoreId";
    public static final String XML_TAG_TEMPLATE_PERMS = "TemplatePermissions";
    public static final String XML_TAG_PRIMARY_ID = "PrimaryId";
    public static final String XML_TAG_LOCALE_NAME = "LocaleName";
    public static final String XML_TAG_DOCUMENTS = "Documents";
    public static final String XML_TAG_CLASSDEFINITIONS = "ClassDefinitions";
    public static final String XML_TAG_IMPORT_ERRORS = "ImportErrors";
    public static final String XML_TAG_SYMBOLIC_NAME = "SymbolicName";
    public static final String XML_TAG_MAJOR_VER_NUMBER = "MajorVersionNumber";
    public static final String XML_TAG_MINOR_VER_NUMBER = "MinorVersionNumber";
    public static final String XML_TAG_EXCEPTION_CODE = "ExceptionCode";
    public static final String XML_TAG_EXCEPTION_MSG = "ExceptionMessage";
    public static final String XML_TAG_HRESULT = "HRESULT";
    public static final String XML_TAG_EXPORT_OPTIONS = "ExportOptions";

    /**
     * Names of the value-type elements; the same eight strings fill slots 1 to 8 of TypeToString
     * below.
     */
    public static final String XML_TAG_STRING = "String";
    public static final String XML_TAG_INTEGER = "Integer32";
    public static final String XML_TAG_DATETIME = "DateTime";
    public static final String XML_TAG_BOOLEAN = "Boolean";
    public static final String XML_TAG_FLOAT = "Float64";
    public static final String XML_TAG_BINARY = "Binary";
    public static final String XML_TAG_ID= "Id";
    public static final String XML_TAG_OBJECT = "Object";

    public static final String XML_TAG_EXPORTFILTER = "ExportFilter";
    public static final String XML_TAG_OBJECTFILTER = "ObjectFilter";
    public static final String XML_TAG_INCLUDEPROPS = "IncludeProperties";
    public static final String XML_TAG_EXCLUDEPROPS = "ExcludeProperties";
    public static final String XML_TAG_OBJECT_MANIFEST = "ObjectManifest";

    // XML Attributes
    public static final String XML_ATTR_OVPRECURSION = "OVPRecursion";
    public static final String XML_ATTR_SYMBOLIC_NAME = "SymbolicName";
    public static final String XML_ATTR_ID = "Id";
    public static final String XML_ATTR_CREATED_BY = "ExportObjectsCreatedBy";
    public static final String XML_ATTR_MODIFIED_SINCE = "ExportObjectsModifiedSince";
    public static final String XML_ATTR_SUBS_ON_OBJECT = "ExportSubscriptionsOnObject";
    public static final String XML_ATTR_OBJECT_METADATA = "ExportObjectMetadata";

    // XML element names
	public static final String XML_MT_DOC_LC_ACTIONS = "DocumentLifecycleActions";
    public static final String XML_MT_DOC_LC_POLICIES = "DocumentLifecyclePolicies";
    public static final String XML_MT_CHOICE_LISTS = "ChoiceLists";
    public static final String XML_MT_PROP_TEMPLATES = "PropertyTemplates";
    /**
     * Holds the same string as XML_TAG_CLASSDEFINITIONS, and XML_MT_DOCUMENTS matches
     * XML_TAG_DOCUMENTS, so either constant matches the same element.
     */
    public static final String XML_MT_CLASS_DEFS = "ClassDefinitions";
    public static final String XML_MT_CUSTOM_OBJECTS = "CustomObjects";
    public static final String XML_MT_FOLDERS = "Folders";
    public static final String XML_MT_DOCUMENTS = "Documents";
    public static final String XML_MT_ANNOTATIONS = "Annotations";
    public static final String XML_MT_EVENT_ACTIONS = "EventActions";
    public static final String XML_MT_SUBSCRIPTIONS = "Subscriptions";
    public static final String XML_MT_OTHERS = "Others";
    public static final String XML_MT_RCRS = "ReferentialContainmentRelationships";
    public static final String XML_MT_DRCRS = "DynamicReferentialContainmentRelationships";

    
    // Misc constants
    public static final int MAX_PATH = 260;
    public static final int BUFFER_SIZE = 6144;
    /**
     * Slot 0 is a single space, and slots 1 to 8 list the type names in alphabetical order; for
     * example, index 6 yields "Integer32", the value of XML_TAG_INTEGER.
     */
    public static final String[] TypeToString = {" ", "Binary", "Boolean", "DateTime", "Float64", "Id", "Integer32", "Object", "String" };
    /**
     * Well-known Windows SIDs for the Creator Owner and Authenticated Users principals.
     */
    public static final String SID_CREATOR_OWNER = "S-1-3-0";
    public static final String SID_AUTHENTICATED_USERS = "S-1-5-11";
    public static final String THIS_PROPERTY = "This";
	
    //*************************************
    // Utility Classes
    public static class ExportOptions
    {
        /**
         * Each flag is a separate bit, so options combine with bitwise OR and are tested with AND;
         * for example, EXPORT_OBJECT_ID | EXPORT_SECURITY gives 0x3.
         */
        public static final int EXPORT_OBJECT_ID = 0x00000001;
        public static final int EXPORT_SECURITY = 0x00000002;
        public static final int EXPORT_ENCODED_CONTENT = 0x00000010;
        public static final int EXPORT_CONTENT_REF = 0x00000020;
        public static final int EXPORT_SCHEMA_REF = 0x00000040;
        public static final int EXPORT_FULL = 0x00000080;
    }

    public static class ImportOptions
    {
        /**
         * Separate bits like ExportOptions; for example, IMPORT_OWNER | IMPORT_NULL_VALUES gives
         * 0x18, and (0x18 & IMPORT_PERMISSIONS) is 0.
         */
        public static final int IMPORT_OBJECT_ID = 0x00000001;
        public static final int IMPORT_PERMISSIONS = 0x00000002;
        public static final int IMPORT_OWNER = 0x00000008;
        public static final int IMPORT_NULL_VALUES = 0x00000010;
        public static final int IMPORT_PRIVILEGED_SETTABILITY_PROPERTIES = 0x00000100;
        public static final int IMPORT_THROW_EXCEPTION = 0x00000200;
        public static final int IMPORT_ADDON = 0x00000400;
        public static final int IMPORT_UPGRADE_ADDON = 0x00000800;	   
    }

    /**
     * Mutable holder that lookupPrincipal reads for its key and then overwrites; until it is
     * resolved, its strings are empty and its type defaults to USER.
     */
    public static class Principal
    {
        public String sid = "";
        public String name = "";
        public String shortName = "";
        public String displayName = "";
        public SecurityPrincipalType principalType = SecurityPrincipalType.USER;
    }
    
    //*************************************
    // Methods
    public static Node selectSingleNode(Node parent, String nodeName) {
       // Searches only the direct children, not deeper descendants, and compares names without
       // regard to case. It returns the first match; the reset after each miss makes the loop
       // return null when nothing matches.
       Node node = null;
        NodeList nodes = parent.getChildNodes();
        for (int i=0; i<nodes.getLength(); i++) {
            node = nodes.item(i);
            if (nodeName.equalsIgnoreCase(node.getNodeName())) 
                break;
            node = null;
        }
        return node;
    }
    
    public static String getNodeValue(Node node) {
        String value = null;
        if (node != null) {
            // Node type 3 is a DOM text node. For an element, only its first child is read, so
            // <Name>abc</Name> gives "abc", and an element with no children gives null.
            if (node.getNodeType() != 3)
                node = node.getFirstChild();
            if (node != null)
                value = node.getNodeValue();
        }
        return value;
    }
    
    /**
     * Any non-null value counts as present, including an empty string.
     */
    public static boolean isOptionalParamPresent(Object optParam) {
        if (optParam == null)
           return false;
        else
           return true;
    }
    
    /**
     * Lines are joined with no separators, so the line breaks of the file are lost. On any
     * exception the stack trace is printed and whatever was read so far is returned, which may be
     * an empty string.
     */
    public static String loadXMLFile(String fileName) {
        StringBuffer sbuf = new StringBuffer();
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            String line = "";
            while ((line=in.readLine()) != null) {
                sbuf.append(line);
            }
            in.close();
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
        return sbuf.toString();
    }
    
    public static void lookupPrincipal(Principal principal) {
        // The SID is preferred as the lookup key; the name is used only when the SID is null or
        // empty.
        String Index = "";
        if ( (principal.sid != null) && (principal.sid.length() > 0) ) 
           Index = principal.sid;
        else if ( (principal.name != null) && (principal.name.length() > 0) )
           Index = principal.name;
        else {
           // A principal with neither a SID nor a name is rejected before any server call.
           throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null); 
        }
        
        Domain domain = MetadataCacheIE.getLocalDomain();
        try {
            Group group = null;
            try {
                // Not-found and invalid-request errors are rethrown as E_OBJECT_NOT_FOUND so that
                // the outer catch retries the key as a user. Other errors become E_UNEXPECTED,
                // which the outer catch rethrows unchanged.
                group = Factory.Group.fetchInstance(domain.getConnection(), Index, new PropertyFilter()); 
            }
            catch (EngineRuntimeException e) {
                ExceptionCode ec = e.getExceptionCode();
                if ( ec.equals(ExceptionCode.E_OBJECT_NOT_FOUND) || ec.equals(ExceptionCode.E_INVALID_REQUEST) )
                   throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND);
                else
                   throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED, null);
            }
            if (group != null) {
               // Every field is overwritten with the server's values, so a lookup by name also
               // fills in the SID.
               principal.sid = group.get_Id();
               principal.name = group.get_Name();
               principal.shortName = group.get_ShortName();
               principal.displayName = group.get_DisplayName();
               principal.principalType = SecurityPrincipalType.GROUP;
            }
        }
        catch (EngineRuntimeException e) {
            // not a group, so try it as a user
            ExceptionCode ec = e.getExceptionCode();
            // Only the two codes that mean "not a group" lead to a user lookup; any other
            // EngineRuntimeException propagates as is.
            if ( ec.equals(ExceptionCode.E_OBJECT_NOT_FOUND) || ec.equals(ExceptionCode.E_INVALID_REQUEST) ) {
                try {
                    User user = Factory.User.fetchInstance(domain.getConnection(), Index, new PropertyFilter()); 
                    if (user != null) {
                        principal.sid = user.get_Id();
                        principal.name = user.get_Name();
                        principal.shortName = user.get_ShortName();
                        principal.displayName = user.get_DisplayName();
                        principal.principalType = SecurityPrincipalType.USER;
                    }
                }
                catch (Exception el) {
                    // Any failure of the user lookup, including the user not being found, surfaces
                    // as E_VALUE_NOT_SET with the original exception as its cause.
                    throw new EngineRuntimeException(el, ExceptionCode.E_VALUE_NOT_SET, null);
                }
            }
            else
                throw e;
        }
    }

    public static boolean isPersistentProperty(PropertyDescription propDesc) {
        // An explicit IsPersistent flag takes precedence; otherwise any non-zero PersistenceType
        // counts as persistent, so 0 gives false and 1 gives true.
        if ( propDesc.getProperties().isPropertyPresent("IsPersistent") )
            return propDesc.getProperties().getBooleanValue("IsPersistent");
        return (propDesc.getProperties().getInteger32Value("PersistenceType").intValue() != 0);
    }
    
    public static String toXmlDateTime(Date dateTime) {
        // A new formatter is built on every call because SimpleDateFormat instances are not
        // thread-safe. The 'Z' is a literal character, so the JVM default time zone is what
        // applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'");
        String xmlDateTime = dateFormat.format(dateTime);
        return xmlDateTime;
    }

    public static Date fromXmlDateTime(String xmlDateTime) {
         // Uses the same pattern as toXmlDateTime, so text written there parses back to the same
         // millisecond under the same default time zone.
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'");
         Date date = null;
         try {
             date = dateFormat.parse(xmlDateTime);
         }
         catch (Exception e) {
             // A malformed or null string surfaces as E_UNEXPECTED_EXCEPTION that wraps the parse
             // error.
             throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
         }
         return date;
     }
    
    public static String formatId(String id) {
        // Each brace is added on its own: "abc" becomes "{abc}" and "{abc" becomes "{abc}". Null
        // or empty input is returned unchanged, and letter case is kept.
        if (id != null && id.length() > 0) {
            if (! id.startsWith("{"))
                id = "{" + id;
            if (!id.endsWith("}"))
                id = id + "}";
        }
        return id;
    }
    
    public static String unFormatId(String id) {
        // Removes at most one brace at each end, then lower-cases the result, so "{ABC}" becomes
        // "abc" and "ABC}" also becomes "abc".
        if (id != null && id.length() > 0) {
            if (id.startsWith("{"))
                id = id.substring(1);
            if (id.endsWith("}"))
                id = id.substring(0, id.length()-1);
        }
        return id.toLowerCase();
    }    

    public static boolean isDeleted(IndependentlyPersistableObject ipo) {
       // Returns true as soon as any pending action on the object is a Delete; an object with no
       // pending actions returns false.
       PendingAction[] pas = ipo.getPendingActions();
       if (pas.length > 0) {
           for (int i=0; i<pas.length; i++) {
               if (pas[i] instanceof Delete)
                  return true;
           }
       }
       return false;
    }

    public static PropertyFilter propFilter() {
        // A new filter is built per call, so callers may change it freely; it fetches dependent
        // objects and leaves out QueryOperatorDescriptions.
        PropertyFilter propFilter = new PropertyFilter();
        propFilter.setLevelDependents(true);
        propFilter.addExcludeProperty("QueryOperatorDescriptions");
        return propFilter;
    }
    
    // function to generate a string representation of the xml
    public static void nodeToBuffer(Node node, StringBuffer sb, int level, boolean formatted) {
        // Writes element names and text content only, never attributes. With formatted set, each
        // element starts on a new line indented four spaces per level, so the output itself begins
        // with a newline.
        StringBuffer sbIndent = new StringBuffer();
        if (formatted) {
            for (int i=0; i<level*4; i++) {
                sbIndent.append(" ");
            }
            sb.append("\n");
            sb.append(sbIndent);
        }
        
        if (node.hasChildNodes()) {
            Node firstChild = node.getFirstChild();
            // When the first child is text, only that text is written and any later children are
            // skipped; for example, <A>x<B/></A> is written as <A>x</A>.
            if (firstChild.getNodeType() == 3) {
                // An empty first text node turns the element into a self-closing tag.
                if (firstChild.getNodeValue() != null && firstChild.getNodeValue().length() > 0)
                    sb.append("<" +
                               node.getNodeName() + ">" +
                               escapeXml(firstChild.getNodeValue()) +
                               "</" + node.getNodeName() + ">");
                else
                    sb.append("<" + node.getNodeName() + "/>");
            }
            else {
                sb.append("<" + node.getNodeName() + ">");
                NodeList nodes = node.getChildNodes();
                for (int i=0; i<nodes.getLength(); i++) {
                    Node child = nodes.item(i);
                    // Text mixed among child elements is written in full, untrimmed, but text that
                    // is only whitespace, such as indentation, is dropped.
                    if (child.getNodeType() == 3) {
                        if (child.getNodeValue() != null && child.getNodeValue().trim().length() > 0)
                            sb.append(escapeXml(child.getNodeValue()));
                    }
                    else
                        nodeToBuffer(child, sb, level+1, formatted);
                }
                // In formatted output the closing tag goes on its own line, indented to match its
                // opening tag.
                if (formatted) {
                    sb.append("\n");
                    sb.append(sbIndent);
                }
                sb.append("</" + node.getNodeName() + ">");
            }            
        }
        else {
            // An element with no children at all is written as a self-closing tag.
            sb.append("<" + node.getNodeName() + "/>");
        }
     }

    private static String escapeXml(String s) {
        // The ampersand is replaced first so that the "&" inside "&lt;" is not escaped again; for
        // example, "a<b&c" becomes "a&lt;b&amp;c".
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

}
