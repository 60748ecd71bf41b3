package com.fentanix.apiimpl.util;

import com.fentanix.api.admin.Choice;
import com.fentanix.api.admin.ChoiceList;
import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.admin.LocalizedString;
import com.fentanix.api.admin.PropertyDefinition;
import com.fentanix.api.admin.PropertyTemplate;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyPersistence;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.constants.SpecialPrincipal;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.events.DocumentState;
import com.fentanix.api.events.Event;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.PropertyDescription;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.api.security.MarkingSet;
import com.fentanix.api.security.SecurityTemplate;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Every member is static, so the filter fields and the content file counter are shared by all
 * exports run through this class, and one call leaves them set for the calls that follow it.
 */
public class ExportXML 
{
    // this exportTypes structure is required to verify that manifest template exists
    //  in order to place the object that is being exported into the correct spot in
    //  the export template.
    // each entry holds the manifest template node name at index 0 and the
    //  object type at index 1
    static Object[][] exportTypes = {                                         
                                 { ImportExportUtil.XML_MT_DOC_LC_ACTIONS, new Integer(1154)}, 
                                 { ImportExportUtil.XML_MT_DOC_LC_POLICIES, new Integer(1148)}, 
                                 { ImportExportUtil.XML_MT_CHOICE_LISTS, new Integer(1026)}, 
                                 { ImportExportUtil.XML_MT_PROP_TEMPLATES, new Integer(1055)}, 
                                 { ImportExportUtil.XML_MT_CLASS_DEFS, new Integer(1027)}, 
                                 { ImportExportUtil.XML_MT_CUSTOM_OBJECTS, new Integer(15) }, 
                                 { ImportExportUtil.XML_MT_FOLDERS, new Integer(2) }, 
                                 { ImportExportUtil.XML_MT_DOCUMENTS, new Integer(1)}, 
                                 { ImportExportUtil.XML_MT_ANNOTATIONS, new Integer(3)}, 
                                 { ImportExportUtil.XML_MT_EVENT_ACTIONS, new Integer(1143)}, 
                                 { ImportExportUtil.XML_MT_SUBSCRIPTIONS, new Integer(1144) }, 
                                 { ImportExportUtil.XML_MT_OTHERS, new Integer(0)}, 
                                 { ImportExportUtil.XML_MT_RCRS, new Integer(1124)}, 
                                 { ImportExportUtil.XML_MT_DRCRS, new Integer(1050)}
                             };

    // global members for traversal
    static Element globalExportFilter = null;
    /**
     * Set together with globalDefaultFilter by getApplicableFilters for one class description.
     * filterProperty calls that method again during property checks, so callers copy both fields
     * into locals before properties are exported.
     */
    static Element globalClassFilter = null;
    /**
     * Holds the ObjectFilter whose symbolic name attribute is "*", which applies when no
     * class-specific filter gives a setting.
     */
    static Element globalDefaultFilter = null;
    /**
     * Reset to false before each property in genericPersistableExport. shouldExportProperty sets
     * it to the filter's include result only for persistent single object-valued properties under
     * a filter, and the recursive export reads it right after.
     */
    static boolean  globalRecursiveExport = false;
    /**
     * Incremented for each content element that has no RetrievalName and never reset, so generated
     * names keep counting across exports: ContentFile1, ContentFile2 and so on.
     */
    static int fileSeqNo=0;

    /**
     * Passes null as the external content reference. With flag 0x20 set alone, the private export
     * then throws E_BAD_PARAMETER, whether or not null counts as a present optional parameter, so
     * only the other content modes work through this form.
     */
    public static void exportObject( Domain domain,
            EngineObject engineObject,
            Object exportTarget,
            Object optFlags,
            Object exportFilter )
    {
        exportObject( domain, engineObject, exportTarget, optFlags, null, exportFilter );        
    }

    /**
     * Sets the local domain and decodes optFlags, then branches on the target type. A String is
     * used as the output file for a new document, an Element receives the exported nodes directly,
     * and anything else fails with E_BAD_PARAMETER.
     */
    public static void exportObject( Domain domain,
            EngineObject engineObject,
            Object exportTarget,
            Object optFlags,
            Object externalContentRef,
            Object exportFilter )
    {      	

        // At 0 no optional bit is set: ids are written only under an export filter, security is
        // not exported, content is encoded inline and read-only properties are skipped.
        int exportFlags = 0;

        // When present, optFlags must be an Integer; any other type fails the cast with
        // ClassCastException.
        if( ImportExportUtil.isOptionalParamPresent(optFlags) )
               exportFlags = ((Integer) optFlags).intValue();

        // Must come before the export because class lookups and the MarkingSet fetch in
        // objectPropertyExport read this domain.
        MetadataCacheIE.setLocalDomain( domain );

        // the exportTarget is either of type String (export to a file)
        //  or type Element (append to an existing DOM document)
        if (exportTarget instanceof String )
        {
            Document  exportDOMDoc = null;
            Element   exportXMLNode = null;

            try 
            {
                // Get a reference to the DOMDocument
                DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
                // A new empty document is created on every call; nothing from an earlier export is
                // reused.
                exportDOMDoc = factory.newDocumentBuilder().newDocument();

                // This root element becomes the exportXMLNode to which manifest sections or class
                // elements are appended.
                exportXMLNode = exportDOMDoc.createElement( ImportExportUtil.XML_TAG_EXPORT_OBJECTS );
                exportDOMDoc.appendChild( exportXMLNode);

                // The filter is checked inside: a non-null value that is not an Element raises
                // E_BAD_VALUE, which the catch below wraps again.
                exportObject( engineObject,
                        exportFlags,
                        externalContentRef,
                        exportXMLNode,
                        exportFilter );

                // save as a file 
                Transformer tf = TransformerFactory.newInstance().newTransformer();
                tf.setOutputProperty(OutputKeys.METHOD, "xml");
                tf.setOutputProperty(OutputKeys.INDENT, "yes");
                tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                // The String target is handed to StreamResult as a system id, so it names the file
                // that receives the serialized document.
                tf.transform ( new DOMSource(exportDOMDoc), new StreamResult((String)exportTarget) );
            } 
            catch( Exception ex )
            {
                // Any failure while building, exporting or writing, including an
                // EngineRuntimeException raised by the export, surfaces as E_UNEXPECTED_EXCEPTION
                // with the cause attached.
                throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED_EXCEPTION,ex);
            }

        }
        else if( exportTarget instanceof Element)
        {
            // No document is created or written here: nodes go into the caller's document, and
            // exceptions reach the caller unwrapped.
            exportObject( engineObject,
                    exportFlags,
                    externalContentRef,
                    (Element) exportTarget,
                    exportFilter );
        }
        else
        {
           // A null target also ends up here, because instanceof is false for null.
           throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
        }
    }	

    /**
     * Exports every object of the types in exportTypes that the filter selects. Unlike
     * exportObject, it takes the filter before the flags, and the filter is required.
     */
    public static void export( Domain domain,
            ObjectStore objectStore,
            Object exportTarget,
            Object exportFilter,
            Object optFlags,
            Object externalContentRef )
    {           	
        int exportFlags = 0;

        // Same flag decoding as exportObject: optFlags must be an Integer when present.
        if( ImportExportUtil.isOptionalParamPresent(optFlags) )
               exportFlags = ((Integer) optFlags).intValue();
        
        MetadataCacheIE.setLocalDomain(domain);
        
        // exportFilter required
        if( exportFilter == null || !(exportFilter instanceof Element) ) 
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,"exportFilter");

        // drop down to the lower level export method
        if( exportTarget instanceof String)
        {	
            Document  exportDOMDoc = null;
            Element   exportXMLNode = null;

            try 
            {
                // create DocObject element to act as home for all exported object nodes
                DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
                exportDOMDoc = factory.newDocumentBuilder().newDocument();

                exportXMLNode = exportDOMDoc.createElement( ImportExportUtil.XML_TAG_EXPORT_OBJECTS );
                exportDOMDoc.appendChild( exportXMLNode);

                // Runs the per-type search, and each object found goes through exportObject with
                // this filter.
                export( objectStore,
                        exportXMLNode,
                        (Element) exportFilter,
                        exportFlags,
                        externalContentRef ); 
         
                Transformer tf = TransformerFactory.newInstance().newTransformer();
                // Writing to a file
                tf.setOutputProperty(OutputKeys.METHOD, "xml");
                tf.setOutputProperty(OutputKeys.INDENT, "yes");
                tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                tf.transform ( new DOMSource(exportDOMDoc), new StreamResult( (String) exportTarget) );

            } 
            catch( Exception e )
            {
                // Wraps every failure, including engine exceptions from the searches, in
                // E_UNEXPECTED_EXCEPTION.
                throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED_EXCEPTION,e);
            }            
        }
        else if( exportTarget instanceof Element)
        {                            
            // With an Element target, nodes go straight into the caller's document and exceptions
            // propagate unwrapped.
            export( objectStore,
                    (Element) exportTarget,
                    (Element) exportFilter,
                    exportFlags,
                    externalContentRef ); 
        }
        else
        {
            // Reached for a null target and for any target that is neither a String nor an
            // Element.
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,"exportTarget");
        }
    }

    // Private Methods
    private static void exportObject ( EngineObject obj,
            int exportFlags,
            Object externalContentRef,
            Element exportXMLNode,
            Object exportFilter)
    {
        // Cleared first so that a filter left over from an earlier call cannot apply when this
        // call passes none.
        globalExportFilter = null;
        Element manifestNode = null;
        // Stays 0 unless a filter supplies a recursion attribute. At 0, referenced objects are
        // written only as references, and enumeration-valued properties only as empty elements.
        int recursionDepth= 0;
        // Remains false without a filter, so an unfiltered call always appends a new class
        // element, even for an object exported before.
        boolean duplicate = false;

        // a null filter is ignored
        if( exportFilter != null )
        {
            if( exportFilter instanceof Element )
                globalExportFilter = (Element) exportFilter;
            else
                throw new EngineRuntimeException(ExceptionCode.E_BAD_VALUE, null);
        }

        // test for valid inputs
        if( exportXMLNode == null)
            throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);

        // New nodes are created in the document that owns exportXMLNode so they can be appended
        // there.
        Document xmlDoc = exportXMLNode.getOwnerDocument();

        // The object must be independently persistable, and further down a repository object;
        // otherwise the cast throws ClassCastException.
        IndependentlyPersistableObject ipo = (IndependentlyPersistableObject) obj;
        Properties props = obj.getProperties();
        // An object that arrives without properties is refreshed with the shared property filter,
        // so the property loop has values to write.
        if( props.size() == 0)
            ipo.refresh( ImportExportUtil.propFilter() );           

        // is object deleted?
        if( ImportExportUtil.isDeleted(ipo) )
            throw new EngineRuntimeException(ExceptionCode.E_OBJECT_DELETED, null);

        // with an export filter the object is placed into the export manifest
        if( globalExportFilter != null)
        {
            // create manifest template nodes
            createExportManifestTemplate( xmlDoc, exportXMLNode );

            // locate collection that contains the objects of this type
            Integer objType = MetadataCacheIE.getObjectType( obj);
            // Returns the section for this object's type code, or the others section when the code
            // is not listed.
            manifestNode = locateInManifest( exportXMLNode, objType );

            // check that object has not already been exported
            String id = ipo.getProperties().getIdValue("Id").toString();
            // Compares this object's Id text with the Id or PrimaryId written under each child
            // already in that section.
            duplicate = prepareToExportNewObject( manifestNode, id); 

            if ( !duplicate )
            {
                // Subscriptions and metadata are looked up in the object's own store.
                ObjectStore objStore = ((RepositoryObject)obj).getObjectStore();
                ClassDescription classDesc = MetadataCacheIE.getClassDescription(obj, objStore);

                // look for filters for this class
                getApplicableFilters( classDesc );
                // Copied now because later property checks call getApplicableFilters again and
                // overwrite both fields.
                Element classFilter = globalClassFilter;
                Element defaultFilter = globalDefaultFilter;

                // the recursion depth set on the class filter takes precedence
                boolean recursionSet = false;
                if( classFilter != null)
                {
                    // Example: a class filter with recursion 2 and a default filter with 5 give
                    // depth 2; without the class attribute the default's 5 applies. A non-integer
                    // value throws NumberFormatException, which is not caught here.
                    String recursion = classFilter.getAttribute( ImportExportUtil.XML_ATTR_OVPRECURSION );
                    if( recursion != null && recursion.length() > 0 )
                    {
                        recursionDepth = Integer.parseInt(recursion);
                        recursionSet = true;
                    }
                }

                // does the default filter set recursion value
                if( !recursionSet && defaultFilter != null)
                {
                    String recursion = defaultFilter.getAttribute( ImportExportUtil.XML_ATTR_OVPRECURSION );
                    if( recursion != null && recursion.length() > 0 )
                    {
                        recursionDepth = Integer.parseInt(recursion);
                        recursionSet = true;
                    }
                }

                // determine export settings
                boolean exportSubscriptions = getFilterOptions( ImportExportUtil.XML_ATTR_SUBS_ON_OBJECT);
                // Each option is true only when the export options element has the attribute with
                // the value true, in any letter case.
                boolean exportMetadata = getFilterOptions( ImportExportUtil.XML_ATTR_OBJECT_METADATA);
                // These related objects are placed in their manifest sections before the object
                // itself, so they come first in the document.
                if( exportSubscriptions)
                    exportSubscriptions( exportXMLNode, objStore, classDesc, exportFlags, xmlDoc);

                if( exportMetadata)
                    exportMetadata( exportXMLNode, objStore, classDesc, exportFlags, xmlDoc);                                     
            }
        }

        if( !duplicate)
        {
            // standard processing for exporting the object passed into API
            // get the class name of the CE object and create the Element element
            // e.g. Document
            String className = obj.getClassName();		

            // The element is named after the object's class, and its child is named class name
            // plus the properties suffix; getObjectId relies on that pairing to find the Id later.
            Element classNode = xmlDoc.createElement(className);
            Element classPropertiesNode = xmlDoc.createElement(className + ImportExportUtil.XML_TAG_PROPERTIES);
            classNode.appendChild(classPropertiesNode);

            // add to export manifest
            if( manifestNode!=null)
                manifestNode.appendChild(classNode);
            else
                exportXMLNode.appendChild(classNode);

            if (classPropertiesNode != null)
            {
                // 0x10: content encoded in the XML, 0x20: content referenced externally
                int contentFlag = (exportFlags & 0x30);
                boolean exportFailed = false;

                // True only for 0x20 alone. The values 0x00, 0x10 and 0x30 take the else branch,
                // which passes no URL.
                if(contentFlag != 0 &&
                        ((contentFlag & 0x10) == 0x0))
                {
                    // In this branch the flag test is always false, so the reference alone
                    // decides, and an absent reference fails with E_BAD_PARAMETER.
                    if((contentFlag & 0x20) == 0 ||
                            !ImportExportUtil.isOptionalParamPresent (externalContentRef) )
                    {
                        throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
                    }

                    // A present reference must be a String.
                    if ( ImportExportUtil.isOptionalParamPresent (externalContentRef) &&
                            !(externalContentRef instanceof String) )

                    {
                        throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
                    }

                    String externalContentURL = (String)externalContentRef;									

                    // An empty string is rejected just like a missing one.
                    if ( externalContentURL == null || externalContentURL.length() == 0 )
                    {
                        throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
                    }

                    try
                    {			
                        // Any exception from the property or security export is swallowed here and
                        // only marks the export as failed.
                        independentlyPersistableExport( obj, classPropertiesNode, exportFlags, externalContentURL, xmlDoc, recursionDepth );
                    } 
                    catch(Exception ex) 
                    {
                        exportFailed = true;
                    }
                }
                else
                {
                    try 
                    {            
                        independentlyPersistableExport( obj, classPropertiesNode, exportFlags, null, xmlDoc, recursionDepth );
                    } 
                    catch(Exception ex) 
                    {
                        exportFailed = true ;	
                    }
                }
                // Only the class element is removed; subscriptions, metadata and recursively
                // exported objects already placed in other manifest sections stay.
                if( exportFailed )
                {                                            
                    // remove the partially exported classNode
                    if( manifestNode!=null)
                        manifestNode.removeChild(classNode);
                    else
                        exportXMLNode.removeChild(classNode);
                }               
            }
        }		
    }    

    /**
     * Walks exportTypes in order and derives a class name from each section name. It then decides
     * from the filter whether that type is searched, queries the store with optional creator and
     * modification-date criteria, and exports each result through exportObject.
     */
    private static void export( ObjectStore os, Element exportXMLNode, Element exportFilterNode, int exportFlags, Object externalContentRef )
    {
        // Set here so getFilterCriteria and getApplicableFilters can read it before the first
        // exportObject call; exportObject sets it again from the same node.
        globalExportFilter = exportFilterNode;

        // getAttribute returns an empty string when the attribute is missing, which is why both
        // values are checked for length as well as null.
        String userName = getFilterCriteria(ImportExportUtil.XML_ATTR_CREATED_BY);
        String date = getFilterCriteria(ImportExportUtil.XML_ATTR_MODIFIED_SINCE);

        SearchSQL sql = null;
        
        // Decided once from the first entry of exportTypes and then kept. Once true, later types
        // skip the class lookup and the filter checks and are searched outright.
        boolean searchAll = false;
        
        //Iterate over all object types
        for (int i = 0; i < exportTypes.length; i++)
        {    
            // try for the class description
            String exportType = (String)exportTypes[i][0]; 

            // derive the class name from the manifest node name
            if ( exportType.endsWith("ies") ) 
                exportType = exportType.substring( 0, exportType.length() - 3 ) + "y";
            else
                exportType = exportType.substring( 0, exportType.length() - 1 );

            if( !searchAll ) 
            {
                ClassDescription cd = null;
                try
                {
                    // A type unknown to this store raises E_BAD_CLASSID and is skipped; any other
                    // engine error propagates.
                    cd = MetadataCacheIE.getClassDescription(exportType, os);
                }
                catch( EngineRuntimeException e )
                {
                    if (e.getExceptionCode() == ExceptionCode.E_BAD_CLASSID)
                    {
                        continue;
                    }
                    throw e;
                }

                if( cd != null )
                {                           
                    // look for filters for this class
                    boolean hasFilter = getApplicableFilters( cd );
                    Element classFilter = globalClassFilter;
                    Element defaultFilter = globalDefaultFilter;

                    // objects within this classification are not retrieved if this
                    // class was filtered and class is NOT found in export filter
                    if( i == 0)
                    {
                        if( !hasFilter )
                            // no class filter assume all objects are desired
                            searchAll= true;
                        else if( defaultFilter != null)
                            // search by default filter, so contents need to be checked
                            searchAll= true;
                        else
                            // no default filter, so will only process if it is one of the classes
                            // that is in the exportFilter 
                            searchAll = false;
                    }

                    // skip this type without an export filter, or when no class filter
                    // applies and not everything is searched
                    if( globalExportFilter == null || (classFilter == null && !searchAll) )
                        continue;
                }
            }

            // retrieve all objects in the objectstore and call export individually
            sql = new SearchSQL();
            sql.setFromClauseInitialValue(exportType,null,true); 

            if( (userName != null && userName.length() > 0)
                    ||                            
                    (date != null && date.length() > 0) )
            {
                // Example: creator a'b plus a date give Creator = 'a''b' AND DateLastModified >
                // followed by the date. Single quotes in the name are doubled so the name stays
                // one literal.
                String whereClause = "";
                if( userName != null && userName.length() > 0)
                {
                    whereClause += "Creator = '" + userName.replace("'", "''") + "'";

                    if( date != null && date.length() > 0)
                        whereClause +=" AND ";
                }
                if( date != null && date.length() > 0)
                {
                    // The date is appended unquoted, so it must pass the character check;
                    // otherwise the whole export fails with E_NULL_OR_INVALID_PARAM_VALUE.
                    if( !isDateTimeLiteral(date) )
                        throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,"exportFilter");
                    whereClause += "DateLastModified > " + date;
                }

                sql.setWhereClause( whereClause );
            }
            SearchScope ss = new SearchScope(os);
            IndependentObjectSet objs = null;
            try
            {
                // An empty PropertyFilter is passed; exportObject refreshes any result that comes
                // back without properties.
                objs = ss.fetchObjects(sql, null, new PropertyFilter(), null);
                Iterator iter = objs.iterator();
                while (iter.hasNext())
                {
                    EngineObject eo = (EngineObject)iter.next();
                    // Each result is exported with the full filter node, and exportObject skips
                    // any object whose Id is already in its manifest section.
                    exportObject( eo, exportFlags, externalContentRef, exportXMLNode, exportFilterNode);
                }
                ss = null;
            }
            catch( EngineRuntimeException e )
            {
                // A type the store rejects during the fetch is skipped like an unknown class;
                // other errors end the export.
                if (e.getExceptionCode() != ExceptionCode.E_BAD_CLASSID)
                {
                    throw e;
                }
            }
        }        	

    }

    /**
     * Writes the properties first. When flag 0x2 is set, it then adds a security element next to
     * the properties element under the same class element.
     */
    private static void independentlyPersistableExport( EngineObject obj,
            Element classPropertiesNode,
            int exportFlags,
            String externalContentURL,
            Document xmlDoc,
            int recursionDepth )
    {
        // export the properties of the object
        boolean exported = persistableExport( obj, classPropertiesNode, exportFlags, externalContentURL, xmlDoc, recursionDepth);

        // export security information when requested (flag 0x2)
        if( exported &&
                ((exportFlags & 0x2) != 0))
        {
            String className = obj.getClassName();
            // The parent is the class element; a properties element with no parent gets no
            // security element.
            Node classNode = classPropertiesNode.getParentNode();

            if( classNode!=null)
            {
                Element securityNode = xmlDoc.createElement(className + ImportExportUtil.XML_TAG_SECURITY);
                // securityExport always returns true, so the security element is appended whenever
                // the class element exists, even when it stays empty.
                if( securityExport( obj, securityNode, exportFlags, xmlDoc) )
                    classNode.appendChild(securityNode);
            }            
        }
    }

    // create xml node with the properties populated for this object
    private static boolean persistableExport( EngineObject obj, 
            Element parentNode, 
            int exportFlags, 
            String externalContentURL,
            Document xmlDoc,
            int recursionDepth)
    {
        // Template permissions are written here because shouldExportProperty rejects
        // TemplatePermissions in the general property loop.
        if( obj instanceof SecurityTemplate )
        {
            // do the templatepermissions here before the properties
            if( obj.getProperties().isPropertyPresent("TemplatePermissions") )
            {
                // A literal null selects the parent overload of createElement, giving a detached
                // element that is appended only below.
                Element permsNode = createElement( ImportExportUtil.XML_TAG_TEMPLATE_PERMS, null, xmlDoc );
                AccessPermissionList perms = (AccessPermissionList) obj.getProperties().get("TemplatePermissions").getObjectValue();                    
                // permissionsExport always returns true, so the element is appended even for an
                // empty list.
                if( permissionsExport(perms, permsNode, xmlDoc) )
                    parentNode.appendChild(permsNode);
            }
        }

        // The result is always true; failures arrive as exceptions instead.
        return  genericPersistableExport( obj, parentNode, exportFlags, externalContentURL, xmlDoc, recursionDepth);
    }

    private static boolean genericPersistableExport( EngineObject eo, 
            Element parentNode, 
            int exportFlags ,
            String externalContentURL,
            Document xmlDoc,
            int recursionDepth)
    {
        // Supplies the cached metadata (description, type and value state) for each property name
        // of this object.
        CachePropertiesIE cacheProps   = new CachePropertiesIE(eo);
        Properties  props = eo.getProperties();
        Iterator it = props.iterator();
        ObjectStore objStore = ((RepositoryObject) eo).getObjectStore();

        // export the object type prior to the property nodes so that it heads
        // the Property block
        Integer oType = MetadataCacheIE.getObjectType(eo);
        if( oType!=null)
            parentNode.appendChild(createElement( ImportExportUtil.XML_TAG_OBJECT_TYPE, oType, xmlDoc ));           

        while( it.hasNext() )
        {
            // Cleared so that a recursion decision made for the previous property cannot trigger
            // an export for this one.
            globalRecursiveExport = false;
            Property prop   = (Property)it.next();
            String  name    = prop.getPropertyName();    // get local property name from property object

            // get a reference to the appropriate cache property 
            CachePropIE cacheProp = cacheProps.Item( name );

            // May set globalRecursiveExport as a side effect, which the object branch below reads.
            boolean shouldExportProp =  shouldExportProperty( cacheProp, prop, objStore, eo, exportFlags );
            // 0x80: full export
            boolean exportFull = ((exportFlags & 0x80) != 0);
            // Always true for objects that are not property definitions. Unless flag 0x80 is set,
            // only property definitions face this extra writability test.
            boolean shouldExportPropDef = shouldExportPropDefProperty(cacheProp, eo, exportFlags);

            if( shouldExportProp && ( exportFull || shouldExportPropDef ) )
            {
                // Cardinality and data type come from the property's description, not from its
                // value.
                Cardinality Card = cacheProp.getPropertyDescription().get_Cardinality();
                TypeID Type = cacheProp.getPropertyDescription().get_DataType();

                if ( Card == Cardinality.SINGLE )
                {                     
                    if (Type == TypeID.OBJECT)
                    {
                        // this is the section where the REFERENCE to the original object is created
                        //  an Object reference needs the class, objID (and objStoreId if external) to
                        //  be resolved
                        objectPropertyExport(cacheProp, prop, parentNode, eo, xmlDoc);

                        // when the filter includes this object valued property, export the
                        //   referenced object as well
                        if(globalRecursiveExport && !cacheProp.getName().equals("VersionSeries") && (recursionDepth > 0))
                        {   
                            // The referenced object is fetched when the property holds a reference
                            // or is unevaluated, and taken directly for a loaded value; any other
                            // state leaves it null, and nothing more is exported.
                            EngineObject eoSub = null;
                            PropertyState state = prop.getState();
                            if ( (state == PropertyState.REFERENCE) || (state == PropertyState.UNEVALUATED) ) 
                            {
                                eoSub =  ((PropertyEngineObject)prop).fetchIndependentObject( ImportExportUtil.propFilter() );
                            }
                            else if( state == PropertyState.VALUE )
                            {
                                eoSub =  (EngineObject) prop.getObjectValue();
                            }

                            if( eoSub!=null )
                            {
                                Integer objType = MetadataCacheIE.getObjectType(eoSub);
                                // Starting from the current properties element, the lookup climbs
                                // the ancestors to reach the manifest sections under the export
                                // root.
                                Element manifestNode = locateInManifest( parentNode, objType );

                                // check that object has not already been exported
                                String id = eoSub.getProperties().getIdValue("Id").toString();
                                boolean duplicate = prepareToExportNewObject( manifestNode, id);                               

                                if( !duplicate )
                                {
                                    String className = eoSub.getClassName();		

                                    Element classNode = xmlDoc.createElement(className);
                                    Element classPropertiesNode = xmlDoc.createElement(className + ImportExportUtil.XML_TAG_PROPERTIES);
                                    classNode.appendChild(classPropertiesNode);

                                    // insert at the beginning of the properties node the objtype XML element
                                    Element objectType = createElement( ImportExportUtil.XML_TAG_OBJECT_TYPE, objType, xmlDoc );
                                    // The object type element is placed first in the referenced
                                    // object's properties element.
                                    classPropertiesNode.appendChild(objectType);

                                    // Appended before its properties are written, so lookups made
                                    // while exporting it can climb from inside it to the manifest.
                                    manifestNode.appendChild(classNode);                                                                

                                    // persistableExport writes no security for the referenced
                                    // object. Depth trace: starting at 2, this child gets 1, and
                                    // its own references get 0 and are written only as references.
                                    persistableExport(eoSub, classPropertiesNode, exportFlags, externalContentURL, xmlDoc, (recursionDepth - 1) );
                                }
                            }                       	
                        }
                    }
                    else
                    {
                        // An unset single value still yields an empty element, so the property
                        // name appears in the output.
                        if( cacheProp.isValueSet() )
                            propertySingleExport(cacheProp, prop, parentNode, xmlDoc);
                        else
                            createElement(cacheProp.getPropertyDescription().get_SymbolicName(), parentNode, xmlDoc);
                    }
                }                
                else if ( Card == Cardinality.LIST )
                {
                    // List properties are written at any recursion depth, including 0.
                    propertyListExport(eo, cacheProp, prop, exportFlags, parentNode, externalContentURL, xmlDoc);
                }
                else if ( Card == Cardinality.ENUM && recursionDepth > 0 )
                {                                                                   
                    // Without a filter, shouldExportProperty already rejects enumerations, so this
                    // branch runs only under a filter and with a depth above 0.
                    EngineCollection eoc = (EngineCollection)prop.getObjectValue(); 
                    createElement(cacheProp.getPropertyDescription().get_SymbolicName(), parentNode, xmlDoc);                    
                    // The members go to their own manifest sections; the properties element gets
                    // only the empty named element.
                    enumPropertyExport( eoc, parentNode, exportFlags, externalContentURL, (recursionDepth - 1), xmlDoc);
                }
                else
                {
                    // remaining cases get an empty property element
                    createElement(cacheProp.getPropertyDescription().get_SymbolicName(), parentNode, xmlDoc);
                }                
            }
        }

        // content transfer elements carry their content
        if( eo instanceof ContentTransfer)
        {
            // Flag 0x20 records only a file name for the content; otherwise the stream is read and
            // encoded inline.
            if ( (exportFlags & 0x20) != 0 ) 
                contentRefExport(eo, parentNode, externalContentURL, xmlDoc);
            else
                encodedExport(eo, parentNode, xmlDoc);
        }

        return true;
    }

    /**
     * Reads the whole content stream into a base64 text node inside an encoded element, which is
     * appended to parentNode.
     */
    private static void encodedExport(EngineObject eo, 
            Element parentNode, 
            Document xmlDoc)
    {
        Element contElem = createElement( ImportExportUtil.XML_TAG_ENCODED, null, xmlDoc );

        ContentTransfer contTrans =(ContentTransfer)eo;
        try
        {
            byte[] buffer = new byte[ ImportExportUtil.BUFFER_SIZE ];
            StringBuffer base64 = new StringBuffer();
            InputStream inputStream = contTrans.accessContentStream();
            int bytesRead = 0;
            do
            {
                // read returns -1 at the end of the stream, which ends the loop.
                bytesRead = inputStream.read(buffer, 0, ImportExportUtil.BUFFER_SIZE);
                // Each chunk of up to BUFFER_SIZE bytes is encoded on its own and appended to the
                // text.
                if( bytesRead >0)
                    base64.append(Base64.encode(buffer, 0, bytesRead));
            }while (bytesRead > 0);

            Text textNode = xmlDoc.createTextNode(base64.toString());
            contElem.appendChild(textNode);
            inputStream.close();
        } 
        catch (Exception e)
        {
            // Any read or encoding failure becomes E_VALUE_NOT_SET and nothing is appended; the
            // top-level exportObject then removes the object's class element.
            throw new EngineRuntimeException(ExceptionCode.E_VALUE_NOT_SET,e);
        }

        parentNode.appendChild(contElem);
        return;
    }

    private static void contentRefExport(EngineObject eo, 
            Element parentNode, 
            String externalContentURL,
            Document xmlDoc)
    {
        // Only a file name is recorded, and this method writes no content. externalContentURL is
        // passed to getOutputFile, which does not read it.
        String OutputPath = getOutputFile(externalContentURL, eo);
        Element ContElem = createElement( ImportExportUtil.XML_TAG_EXTERNAL, OutputPath, xmlDoc );

        parentNode.appendChild(ContElem);
        return;    	
    }

    /**
     * Prefers the element's RetrievalName; when that is missing or empty, a counter-based name is
     * used instead.
     */
    private static String getOutputFile(String externalContentURL, EngineObject eo)
    {
        String outputFile = "";

        // try for retrievalname or just create a sequential number
        if ( eo.getProperties().isPropertyPresent("RetrievalName") )
        {
            outputFile = eo.getProperties().getStringValue("RetrievalName");
        }

        if( outputFile.length() == 0 )
        {
            // Example: the first two content elements without a name get ContentFile1 and
            // ContentFile2.
            Integer temp = new Integer(++fileSeqNo);
            outputFile = "ContentFile" + temp.toString() ;
        }

        return outputFile;

    }

    /**
     * Writes an element named after the property, holding an object reference element when a
     * reference can be obtained; without one the element stays empty.
     */
    private static void objectPropertyExport( CachePropIE cacheProp,
            Property prop, 
            Element classPropertiesNode,
            EngineObject eo,
            Document xmlDoc)
    {
        String classId="", objectId="", objectStoreId="";
        Element propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(), null, xmlDoc);

        PropertyState state = prop.getState();
        ObjectReference objRef = null;	
        // Both states expose the reference directly, without a fetch.
        if ( (state ==  PropertyState.REFERENCE) || ( state == PropertyState.VALUE) ) 
        {
            objRef = ((PropertyEngineObject)prop).getObjectReference();
        }
        else if( state == PropertyState.UNEVALUATED ) 
        {
            try
            {
                // An unevaluated property is fetched; any failure leaves the reference null and
                // the element empty.
                objRef = ((PropertyEngineObject)prop).fetchIndependentObject( ImportExportUtil.propFilter() ).getObjectReference();
            }
            catch(Exception e)
            {
                objRef = null;
            }
        }

        if( objRef!=null)
        {
            classId = objRef.getClassIdentity();
            objectId = objRef.getObjectIdentity();
            // special handler for MarkingSets - set to a markingobject & reset the objectId to marking set display name
            if ( cacheProp.getName().equals("MarkingSet") ) 
            {
                // For the MarkingSet property, the reference's class is replaced by this fixed id,
                // and the marking set is fetched from the local domain.
                classId = "{4b424567-4739-4995-80c7-ad7fd0ef3773}";
                Object obj = Factory.MarkingSet.fetchInstance(MetadataCacheIE.getLocalDomain(), new Id(objectId), ImportExportUtil.propFilter() );
                MarkingSet ms = (MarkingSet) obj;
                // The display name replaces the id only when it is non-empty.
                if( ms.get_DisplayName().length() > 0)
                    objectId = ms.get_DisplayName();
            }
            ObjectStore objStore = ((RepositoryObject) eo).getObjectStore();

            // test to see if classId is a name or GUID
            if( !Id.isId(classId))
            {
                // A class given by name is resolved to its id string through the metadata cache.
                ClassDescription classDesc = MetadataCacheIE.getClassDescription(classId, objStore);
                classId = classDesc.get_Id().toString();    
            }

            try
            {
                // A null or empty store identity leaves objectStoreId empty, so no store element
                // is written.
                String ovpOSId = objRef.getObjectStoreIdentity();
                // objectstoreId only needed if id is different than export
                if( (ovpOSId!=null) && ovpOSId.length() > 0)
                {
                    // The store is refreshed when its Id is not loaded, so get_Id below has a
                    // value.
                    if ( !objStore.getProperties().isPropertyPresent("Id") )
                    {
                        objStore.refresh();
                    }

                    // is the ovpObjectStoreId a GUID or string?
                    if( Id.isId(ovpOSId))
                    {
                        if( ovpOSId.compareToIgnoreCase(objStore.get_Id().toString())!= 0)
                            objectStoreId = ovpOSId;
                    }
                    else
                    {
                        if( ovpOSId.compareToIgnoreCase(objStore.get_Name())!= 0)
                            objectStoreId = ovpOSId;
                    }
                }
            }
            catch(Exception ex)
            {
                // Any failure during the comparison drops the store id instead of failing the
                // property.
                objectStoreId = "";
            }
            objectRefExport(classId, objectId, objectStoreId, propElem, xmlDoc);
        }
        
        // add to the properties node
        classPropertiesNode.appendChild(propElem);                
    }

    /**
     * Writes one single-valued property that is not object-valued. The case labels are TypeID
     * integer values, and a type without a case raises E_BAD_PARAMETER, which propagates out of
     * the property loop.
     */
    private static void propertySingleExport( CachePropIE cacheProp,
                                        Property prop,
                                        Element classPropertiesNode,
                                        Document xmlDoc )
    {
        Element propElem = null;

        // switch on the integer value of the property data type
        switch(cacheProp.getTypeID().getValue())
        {
        case 1: // binary
            // createElement base64-encodes the byte array.
            propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(),
                prop.getBinaryValue(), xmlDoc);
            break;
        case 2: // boolean
            // Written as 1 or 0, the same encoding createElement uses for Boolean values.
            propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(),
                prop.getBooleanValue().booleanValue()?"1":"0", xmlDoc);
            break;
        case 3: // date
            // createElement formats the Date through toXmlDateTime.
            propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(),
                prop.getDateTimeValue(), xmlDoc);
            break;
        case 4: // double
            propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(),
                prop.getFloat64Value(), xmlDoc);
            break;
        case 5: // guid
        {
            // The GUID string passes through unFormatId before it is written.
            String id = ImportExportUtil.unFormatId( prop.getIdValue().toString() ); 
            propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(),
                id , xmlDoc);
            break;
        }
        case 6: // long
            propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(),
                prop.getInteger32Value(), xmlDoc);
            break;
        case 8: // string
            propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(),
                prop.getStringValue(), xmlDoc);
            break;
        default :
            throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
        }
        
        // add single value to the properties node
        classPropertiesNode.appendChild(propElem);                
    }

    /**
     * Writes one list-valued property as an element with one child per item; an unset value still
     * produces the empty element.
     */
    private static void propertyListExport(EngineObject engObj,
            CachePropIE cacheProp,
            Property prop,
            int exportFlags,
            Element classPropertiesNode,
            String externalContentURL,
            Document xmlDoc)
    {
        Element propElem = createElement(cacheProp.getPropertyDescription().get_SymbolicName(), null, xmlDoc);

        if( cacheProp.isValueSet() )
        {
            TypeID type = cacheProp.getPropertyDescription().get_DataType();
            if (type == TypeID.OBJECT)
            {
                // Object lists are exported only when the value is an engine collection.
                Object obj = prop.getObjectValue();
                if( obj instanceof EngineCollection )
                {
                    EngineCollection eoc = (EngineCollection) obj; 
                    Iterator it = eoc.iterator();
                    while( it.hasNext())
                    {
                        EngineObject eo = (EngineObject) it.next();
                        // With flag 0x80 every member is exported; otherwise shouldExportObject
                        // decides, and it rejects only some property definitions.
                        if( !((exportFlags & 0x80) == 0) || 
                               shouldExportObject( eo ) )
                                {
                                    // Each member gets an element named after its class directly
                                    // inside the list element, and its properties are written into
                                    // that element.
                                    Element classElem = createElement(eo.getClassName(), propElem, xmlDoc);

                                    // Depth 0 stops recursion, and persistableExport writes no
                                    // security for members.
                                    persistableExport(eo, 
                                            classElem, 
                                            exportFlags, 
                                            externalContentURL,
                                            xmlDoc,
                                            0);
                                }
                    }
                }
            }
            else
            {
                // Each scalar list type has its own item tag. A type without a branch leaves list
                // null, so the element stays empty.
                String Name = "";
                List list = null;   
                if (type == TypeID.STRING)
                {
                    Name = ImportExportUtil.XML_TAG_STRING;
                    list = prop.getStringListValue();
                }
                else if (type == TypeID.LONG)
                {
                    Name = ImportExportUtil.XML_TAG_INTEGER;
                    list = prop.getInteger32ListValue();
                }
                else if (type == TypeID.DATE)
                {
                    Name = ImportExportUtil.XML_TAG_DATETIME;
                    list = prop.getDateTimeListValue();
                }
                else if (type == TypeID.BINARY)
                {
                    Name = ImportExportUtil.XML_TAG_BINARY;
                    list = prop.getBinaryListValue();
                }
                else if (type == TypeID.DOUBLE)
                {
                    Name = ImportExportUtil.XML_TAG_FLOAT;
                    list = prop.getFloat64ListValue();
                }
                else if (type == TypeID.BOOLEAN)
                {
                    Name = ImportExportUtil.XML_TAG_BOOLEAN;
                    list = prop.getBooleanListValue();
                }
                else if (type == TypeID.GUID)
                {
                    Name = ImportExportUtil.XML_TAG_ID;
                    list = prop.getIdListValue();
                }

                if( list!=null)
                {                    
                    Iterator it = list.iterator();
                    while( it.hasNext() )
                    {
                        // createElement converts each item by its runtime type, so an item of an
                        // unsupported type raises E_BAD_PARAMETER.
                        Element ItemElem = createElement(Name, it.next(), xmlDoc);                    
                        propElem.appendChild(ItemElem);
                    }
                }
            }
        }
        
        classPropertiesNode.appendChild(propElem);                
    }
    
    //Security Export Methods

    private static boolean securityExport(EngineObject eo, 
						Element securityNode,
						int exportFlags,
						Document xmlDoc) 
    {
	// do the owner first, check for existence
	if (eo.getProperties().isPropertyPresent("Owner"))
	{
	    // only exported when the value is accessible
	    Property owner = eo.getProperties().get("Owner");
	    // The owner is written only when its value is loaded; other states write nothing.
	    if (owner.getState() == PropertyState.VALUE)
	    {
		Element ownerNode = createElement( ImportExportUtil.XML_TAG_OWNER,null,xmlDoc );
						
		// sidExport resolves the name and writes the SID details, or only the name when resolution
		// fails.
		sidExport(owner.getStringValue(), ownerNode, xmlDoc);
		securityNode.appendChild(ownerNode);		
	    }
	}
	
	// do the permissions
	if (eo.getProperties().isPropertyPresent("Permissions"))
	{
	    Element permsNode = createElement( ImportExportUtil.XML_TAG_PERMISSIONS, null, xmlDoc );
	    // A present Permissions property is cast to an access permission list.
	    AccessPermissionList perms = (AccessPermissionList)eo.getProperties().get("Permissions").getObjectValue();
	    
	    if(permissionsExport(perms, permsNode, xmlDoc))
	    {
		securityNode.appendChild(permsNode);
	    } 
	}

	// is this a class definition?
	if (eo instanceof ClassDefinition)
	{
	    // the default instance permissions
	    if (eo.getProperties().isPropertyPresent("DefaultInstancePermissions"))
	    {
		// Default instance permissions and owner are exported only here, because
		// shouldExportProperty leaves both out of a class definition's property elements.
		Element permsNode = createElement( ImportExportUtil.XML_TAG_DEF_INST_PERMS, null, xmlDoc );
		AccessPermissionList perms = (AccessPermissionList)eo.getProperties().get("DefaultInstancePermissions").getObjectValue();
		
		if (permissionsExport(perms, permsNode, xmlDoc))
		{
		    securityNode.appendChild(permsNode);
		}
	    }   
	    
	    // and the instance owner
	    if (eo.getProperties().isPropertyPresent("DefaultInstanceOwner"))
	    {
		Element ownerNode = createElement( ImportExportUtil.XML_TAG_DEF_INST_OWNER, null, xmlDoc );
		
		Property owner = eo.getProperties().get("DefaultInstanceOwner");
		
		// CREATOR_OWNER and AUTHENTICATED_USERS need to be done individually
		if (owner.getStringValue().equals(SpecialPrincipal.CREATOR_OWNER.toString()) ||
		    owner.getStringValue().equals(SpecialPrincipal.AUTHENTICATED_USERS.toString()))
		{
		    // The two special principals are written with fixed SIDs instead of a lookup.
		    exportWellKnownName(owner.getStringValue(), ownerNode, xmlDoc);
		}
		else 
		{
		    sidExport(owner.getStringValue(), ownerNode, xmlDoc);
		}
		securityNode.appendChild(ownerNode);
	    }
	}
	// Returns true in every case, so callers always attach the security element.
	return true;
    }

    /**
     * Looks up the principal for a name, preset as a user. When a SID comes back, it writes the
     * SID, name, short name, display name and principal type; otherwise it writes only the name.
     */
    private static void sidExport(String name,
						  Element parentNode,
						  org.w3c.dom.Document xmlDoc) 
    {
	ImportExportUtil.Principal principal = new ImportExportUtil.Principal();
	principal.name = name;
	principal.principalType = SecurityPrincipalType.USER;
		
	// The lookup fills sid, name, short name, display name and principal type in place on the
	// passed object.
	ImportExportUtil.lookupPrincipal(principal);
		
	// If we were able to perform the conversion
	if (principal.sid.length() > 0)
	{
	    // set the SID and the principal type
	    Element elem;
	    elem = createElement( ImportExportUtil.XML_TAG_SID, principal.sid, xmlDoc);
	    parentNode.appendChild(elem);

	    // do the name now....
			   
	    elem = createElement( ImportExportUtil.XML_TAG_OBJECT_NAME, principal.name, xmlDoc);
	    parentNode.appendChild(elem);
	    
	    // shortname
	    elem = createElement( ImportExportUtil.XML_TAG_SHORT_NAME, principal.shortName, xmlDoc);
	    parentNode.appendChild(elem);
	    
	    // displayname
	    elem = createElement( ImportExportUtil.XML_TAG_DISPLAY_NAME, principal.displayName, xmlDoc);
	    parentNode.appendChild(elem);
			
	    // Type 0 means a user and 1 means any other principal type, as returned by the lookup.
	    if (principal.principalType == SecurityPrincipalType.USER)
		elem = createElement( ImportExportUtil.XML_TAG_PRINCIPAL_TYPE, "0", xmlDoc);
	    else
		elem = createElement( ImportExportUtil.XML_TAG_PRINCIPAL_TYPE, "1", xmlDoc);
	    
	    parentNode.appendChild(elem);
	    
	}
	else 
	{
	    // the SID could not be resolved, so just export the name
	    Element elem = createElement( ImportExportUtil.XML_TAG_OBJECT_NAME, principal.name, xmlDoc);
	    parentNode.appendChild(elem);		
	}    	
    }
        
    /**
     * Writes one access permission element per entry, with the grantee, the access type and, when
     * present, the inheritable depth, access mask and permission source.
     */
    private static boolean permissionsExport(AccessPermissionList perms, 
							   Element permsNode,
							   Document xmlDoc) 
    {
        Element elem = null;

	Iterator it = perms.iterator();
        
	while ( it.hasNext() )
	{
	    AccessPermission perm = (AccessPermission)it.next();
	    
	    // Created with permsNode as its parent, so it is appended at once; the later appendChild
	    // only moves it to the end, leaving a single copy.
	    Element accessPermsNode = createElement( ImportExportUtil.XML_TAG_ACCESSPERM, permsNode, xmlDoc );
			
	    // first we do the name/SID combination
	    Element GranteeNode = createElement( ImportExportUtil.XML_TAG_GRANTEE, accessPermsNode, xmlDoc );
			
	    // CREATOR_OWNER and AUTHENTICATED_USERS don't need conversion
	    if (perm.get_GranteeName().equals(SpecialPrincipal.CREATOR_OWNER.toString()) ||
		perm.get_GranteeName().equals(SpecialPrincipal.AUTHENTICATED_USERS.toString()))
	    {
		exportWellKnownName(perm.get_GranteeName(), GranteeNode, xmlDoc);
	    }
	    else 
	    {
		sidExport(perm.get_GranteeName(), GranteeNode, xmlDoc);
	    }
	    
	    // The access type is written as its integer value.
	    Integer typeasint = new Integer(perm.get_AccessType().getValue());
	    elem = createElement( ImportExportUtil.XML_TAG_ACCESS_TYPE, typeasint, xmlDoc);
	    accessPermsNode.appendChild(elem);
	    
	    // Depth and mask are optional and are left out when null.
	    Integer inheritDepth = perm.get_InheritableDepth();
	    if (inheritDepth != null)
	    {
		elem = createElement( ImportExportUtil.XML_TAG_INHERIT_DEPTH, inheritDepth, xmlDoc);
		accessPermsNode.appendChild(elem);
	    }
	    
	    Integer accessMask = perm.get_AccessMask();
	    if (accessMask != null)
	    {
		elem = createElement( ImportExportUtil.XML_TAG_ACCESS_MASK, accessMask.toString(), xmlDoc);
		accessPermsNode.appendChild(elem);
	    }
	    
	    Integer permSource = new Integer(perm.get_PermissionSource().getValue());
	    if (permSource != null)
	    {
		elem = createElement( ImportExportUtil.XML_TAG_PERM_SOURCE, permSource.toString(), xmlDoc);
		accessPermsNode.appendChild(elem);
	    }
	    permsNode.appendChild(accessPermsNode);
	}

	return true;
    }
    
    /**
     * Writes the fixed SID for the two special principals and then the name; any other name gets
     * only the name element.
     */
    private static void exportWellKnownName(String name,
								    Element parentNode,
								    Document xmlDoc) 
    {
	Element elem = null;

        // On export, send the name and the SID.
        String SID = "";
		if (name.equals(SpecialPrincipal.CREATOR_OWNER.toString()))
                    SID = ImportExportUtil.SID_CREATOR_OWNER;
		else if (name.equals(SpecialPrincipal.AUTHENTICATED_USERS.toString()))
                    SID = ImportExportUtil.SID_AUTHENTICATED_USERS;

                if (SID.length() > 0)
                {
			elem = createElement( ImportExportUtil.XML_TAG_SID, SID, xmlDoc);
			parentNode.appendChild(elem);
        }

        // dump the name upon which the SID is dependent
		elem = createElement( ImportExportUtil.XML_TAG_OBJECT_NAME, name, xmlDoc);
		parentNode.appendChild(elem);
    }

    // helper routines to facilitate the easy creation of elements and textNodes

    // used to reduce the amount of syntax and clean up code
    private static Element createElement( String name,
            Element parentNode,
            Document xmlDoc)
    {
        // Called with an Element or a literal null as the second argument. Java picks this
        // overload for null because Element is more specific than Object, so null yields a
        // detached empty element.
        Element elem = xmlDoc.createElement(name);
        if( parentNode != null )
            parentNode.appendChild(elem);

        return elem;
    }      

    // creates an element holding the given value as text
    private static Element createElement( String name,
            Object value,
            Document xmlDoc)
    {
        // A null value gives an empty element. Other values are converted by runtime type, and any
        // type not listed raises E_BAD_PARAMETER.
        Element elem = xmlDoc.createElement(name);
        Text textNode = null;

        if( value != null)
        {        
            // String values pass through formatXMLString before becoming text.
            if (value instanceof String )
                textNode = xmlDoc.createTextNode(formatXMLString((String)value));
            else if (value instanceof Integer )
                textNode = xmlDoc.createTextNode(((Integer)value).toString());
            else if (value instanceof Boolean )
            {             	
                boolean val = ((Boolean)value).booleanValue();
                textNode = xmlDoc.createTextNode(val ? "1" : "0");
            }
            else if (value instanceof Double )
                textNode = xmlDoc.createTextNode(((Double)value).toString());
            else if (value instanceof byte[] )
                textNode = xmlDoc.createTextNode(Base64.encode((byte [])value));
            else if( value instanceof Date )
                textNode = xmlDoc.createTextNode(ImportExportUtil.toXmlDateTime((java.util.Date)value));
            else if (value instanceof Id)
                textNode = xmlDoc.createTextNode(ImportExportUtil.unFormatId(((Id) value).toString()));
            else
                throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);

            if( textNode!=null)
                elem.appendChild(textNode);
        }

        return elem;
    }      


    /**
     * Builds the reference element under propElem: the object id or name, then the class id, then
     * the store id when one was recorded.
     */
    private static void objectRefExport( String classId,
            String objectId,
            String objectStoreId,
            Element propElem,
            Document xmlDoc )
    {
        Element objRefElem = createElement( ImportExportUtil.XML_TAG_OBJECT_REF, propElem, xmlDoc );

        Element objectIdElem = null;
        Text textNode = null;
        // A GUID-shaped object id is written as an id; anything else, such as a marking set
        // display name, is written as a name.
        if( Id.isId(objectId) )
        {
            objectIdElem = createElement( ImportExportUtil.XML_TAG_OBJECT_ID, objRefElem, xmlDoc);
            textNode = xmlDoc.createTextNode(ImportExportUtil.unFormatId(objectId));
        }
        else
        {
            objectIdElem = createElement( ImportExportUtil.XML_TAG_OBJECT_NAME, objRefElem, xmlDoc);
            textNode = xmlDoc.createTextNode(formatXMLString(objectId));
        }
        objectIdElem.appendChild(textNode);

        Element classIdElem = createElement( ImportExportUtil.XML_TAG_CLASS_ID, objRefElem, xmlDoc);
        textNode = xmlDoc.createTextNode(ImportExportUtil.unFormatId(classId));
        classIdElem.appendChild(textNode);

        // An empty store id, as for references within the same store, writes no store element.
        if( objectStoreId.length() > 0)
        {
            Element objStoreIdElem = createElement( ImportExportUtil.XML_TAG_OBJECTSTORE_ID, objRefElem, xmlDoc);
            textNode = xmlDoc.createTextNode(ImportExportUtil.unFormatId(objectStoreId));
            objStoreIdElem.appendChild(textNode);
        }
    }

    // support methods

    // restricting properties output will require a test to decide if build property node under
    //  classpropertiesnode
    private static boolean shouldExportProperty(CachePropIE cacheProp,
            Property prop,
            ObjectStore objStore,
            EngineObject eo,
            int exportFlags)
    {
        // Decides per property in a fixed order. Type-specific name rules come first and return at
        // once, bypassing the settability and persistence tests; then Id, SecurityParent, Name and
        // the excluded names; then object-valued properties under a filter; then the read-only and
        // persistence tests.
        String propName = cacheProp.getName();       
        boolean isPersistent = true;

        if( eo instanceof Versionable)
        {
            // For versionable objects, these storage and current-version properties are never
            // exported.
            if( propName.equals("CurrentVersion")) return false;
            if( propName.equals("StoragePolicy")) return false;
            if( propName.equals("StorageArea")) return false;
            if( propName.equals("StorageLocation")) return false;

            // These version properties are exported even when read-only, because the early return
            // skips the later tests.
            if( propName.equals("VersionSeries")) return true;
            if( propName.equals("VersionStatus")) return true;
            if( propName.equals("MajorVersionNumber")) return true;
            if( propName.equals("MinorVersionNumber")) return true;
            if( propName.equals("IsFrozenVersion")) return true;
        }
        else if( eo instanceof Annotation)
        {
            if( propName.equals("StoragePolicy")) return false;
            if( propName.equals("StorageLocation")) return false;
        }
        else if( eo instanceof com.fentanix.api.admin.ClassDefinition)
        {
            if( propName.equals("TableDefinition")) return false;

            // default instance security is exported with the security information
            if( propName.equals("DefaultInstancePermissions")) return false;
            if( propName.equals("DefaultInstanceOwner")) return false;
            if( propName.equals("SuperclassDefinition")) return true;

            // Class definitions export creator and date audit properties even when read-only.
            if( propName.equals("Creator") || 
                    propName.equals("DateCreated") ||
                    propName.equals("LastModifier") ||
                    propName.equals("DateLastModified")) return true;
        }
        else if( eo instanceof com.fentanix.api.admin.PropertyDefinition)
        {
            // Example: without flag 0x80, a property definition exports none of SymbolicName,
            // DisplayName and DescriptiveText.
            if( propName.equals("SymbolicName")) 
                return ((exportFlags & 0x80) != 0);
            if( propName.equals("PrimaryId") ) return true;
            if( propName.equals("Id")) return false;
            if( propName.equals("DisplayName"))
                    return ((exportFlags & 0x80) != 0);
            if( propName.equals("DescriptiveText"))
                return ((exportFlags & 0x80) != 0);
            if( propName.equals("TableDefinition")) return false;
            if( propName.equals("ColumnId")) return false;
        }
        else if( eo instanceof Event )
        {
            // Event properties not listed here are exported without any settability or persistence
            // test.
            if( propName.equals("ClassDescription") ||
                    propName.equals("This") ||
                    propName.equals("Owner") ||
                    propName.equals("Permissions") )
            {
                return false;
            }
            return true;
        }
        else if( eo instanceof PropertyTemplate)
        {
            // Property templates export their audit properties despite being read-only.
            if( propName.equals("Creator") || 
                    propName.equals("DateCreated") ||
                    propName.equals("LastModifier") ||
                    propName.equals("DateLastModified")) return true;
        }

        // READ_ONLY settability blocks export further down unless flag 0x80 is set.
        PropertySettability Settable  = cacheProp.getPropertyDescription().get_Settability();             
        boolean isReadOnly = false;
        if( Settable == PropertySettability.READ_ONLY)
            isReadOnly = true;

        Cardinality card = cacheProp.getPropertyDescription().get_Cardinality();

        // determine if the properties is persistent or not  
        isPersistent = ImportExportUtil.isPersistentProperty(cacheProp.getPropertyDescription());

        // Id is written only with flag 0x1 or under a filter; under a filter the manifest
        // duplicate check reads this Id element.
        if( propName.equals("Id"))
        {
            // These dependent object types never export their Id.
            if( (eo instanceof LocalizedString) ||
                    (eo instanceof Choice)||
                    (eo instanceof DocumentState) ||
                    (eo instanceof ContentElement) )
                return false;

            // 0x1: keep ids
            return ( ( (exportFlags & 0x1) != 0) || globalExportFilter!=null );
        }
        else if( propName.equals("SecurityParent")) return true;
        else if( propName.equals("Name")) return true;
        else if( ( propName.equals("This") || 
                propName.equals("Owner") ||
                propName.equals("Permissions") ||
                propName.equals("TemplatePermissions") ) ||
                (card == Cardinality.ENUM && globalExportFilter == null) )
        {
            // Enumerations are dropped without a filter, since their members are exported only
            // into manifest sections, which exist only under a filter.
            return false;
        }
        else if( (globalExportFilter !=null) && 
                (cacheProp.getTypeID() == TypeID.OBJECT) &&
                ((card == Cardinality.SINGLE) || (card==Cardinality.ENUM)) && isPersistent )
        {
            // test for the recursive property that has a child following in the exportXML

            ClassDescription classDesc = MetadataCacheIE.getClassDescription(eo, objStore);
            // filterProperty runs getApplicableFilters again and overwrites both global filter
            // fields.
            boolean include = filterProperty( classDesc, cacheProp.getPropertyDescription(), objStore );
            // A single reference is always written; the filter result only decides whether the
            // referenced object is exported too. Example: a property in the class filter's include
            // list sets the flag, and one in its exclude list clears it.
            if( card == Cardinality.SINGLE)
            {
                globalRecursiveExport = include;
                return true;
            }
            // An enumeration is written only when the filter includes it.
            globalRecursiveExport = false;
            return include;
        }
        else if( isReadOnly && ( (exportFlags & 0x80) == 0) ) return false;                

        // if the property is persistent then build the property node and place under classPropertiesNode
        if (isPersistent ) return true;

        // non persistent properties are not exported
        return false;
    }

    /**
     * Adds a writability test for the properties of property definitions. PrimaryId and Name
     * always pass, and other properties must pass isPropertyWriteable.
     */
    private static boolean shouldExportPropDefProperty(CachePropIE cacheProp,
            EngineObject eo,
            int exportFlags)
    {
        boolean shouldExport = true;

        String propName = cacheProp.getName();
        if(eo instanceof com.fentanix.api.admin.PropertyDefinition)
        {
            shouldExport = false;
            // PrimaryId, Name properties are settable
            if(propName.equals("PrimaryId")) shouldExport = true;
            else if(propName.equals("Name")) shouldExport = true;
            else
            {            
                // System ownership, cardinality and persistence belong to the property definition
                // itself, not to the property being checked.
                boolean systemProp = ((PropertyDefinition) eo).get_IsSystemOwned();
                Cardinality card = ((PropertyDefinition) eo).get_Cardinality();   

                // determine if the properties is persistent or not
                PropertyPersistence persistenceType = ((PropertyDefinition) eo).get_PersistenceType();
                boolean persistent = true;
                if(persistenceType ==  PropertyPersistence.NOT_PERSISTENT) persistent =false;

                // Settability is taken from this property on the definition object.
                boolean isSettable = eo.getProperties().get(cacheProp.getName()).isSettable();

                if( isPropertyWriteable(cacheProp, systemProp, card, persistent, isSettable))
                            shouldExport = true;
                    }
        }
        return shouldExport;
    }
	    
		    
    /**
     * For system-owned definitions, the three listed properties fail only when the definition is
     * non-persistent or the name equals THIS_PROPERTY, and every other property must be a settable
     * default-value property. For other definitions, default-value properties pass only with
     * single cardinality, ChoiceList fails for enumerations, and Name fails for any cardinality
     * other than single.
     */
    private static boolean isPropertyWriteable( CachePropIE cacheProp, 
            boolean systemProp, 
            Cardinality card,
            boolean persistent,
            boolean isSettable)
    {
        boolean writeable = true;
        String propName = cacheProp.getName();                            

        if( systemProp )
        {                                   
            // only protect certain system owned properties
            if (propName.equals("RequiredClassId") ||
                propName.equals("ReflectivePropertyId") ||
                propName.equals("DeletionAction"))
            {
                if (!persistent || (propName.equals(ImportExportUtil.THIS_PROPERTY)))
                    writeable = false;
            }
            else
            {
                // additional default value / list types
                if( !isDefaultValueProp(propName) || !isSettable)   
                    writeable = false;                                
            }
        }
        else
        {
            // Example: a non-system list definition does not export PropertyDefaultString, while a
            // single-valued one does.
            if( isDefaultValueProp(propName) && card != Cardinality.SINGLE) 
            {
                    writeable = false;      
            }
            else if ( propName.equals("ChoiceList") && 
                    (card == Cardinality.ENUM) ) 
            {                       
                    writeable = false;	
            }
            else if ( propName.equals("Name") &&
                    (card == Cardinality.ENUM) )
            {
                    writeable = false;	
            }
            else if ( (propName.equals("Name") ) && card != Cardinality.SINGLE  )
            {
                    writeable = false;
            }
        }
        return writeable;
    }

    /**
     * True only for the eight default-value property names.
     */
    private static boolean isDefaultValueProp( String propName )
    {
        boolean DefaultValue=false;
        // additional default value / list types
        if( propName.equals("PropertyDefaultBinary") ||
                propName.equals("PropertyDefaultBoolean") ||
                propName.equals("PropertyDefaultDateTime") ||
                propName.equals("PropertyDefaultFloat64") ||
                propName.equals("PropertyDefaultId") ||
                propName.equals("PropertyDefaultInteger32") ||
                propName.equals("PropertyDefaultObject") ||
                propName.equals("PropertyDefaultString") 
          )
            DefaultValue = true;
        return DefaultValue;
    }

    // additional filter test for property definitions: system owned
    // definitions are only exported when their default value is settable
    // or they are persistent single object valued properties
    private static boolean shouldExportObject( EngineObject eo)
    {
        // Anything other than a property definition is exported.
        boolean exportObject = true;
        if( eo instanceof PropertyDefinition )
        {
            exportObject = false;

            // get sybolic name, cardinality
            PropertyDefinition propDef = (PropertyDefinition)eo;
            String symbolicName = propDef.get_SymbolicName();                
            Cardinality card = propDef.get_Cardinality();   

            // determine if the properties is persistent or not
            PropertyPersistence persistenceType = propDef.get_PersistenceType();
            boolean persistent = true;
            if(persistenceType ==  PropertyPersistence.NOT_PERSISTENT) persistent =false;

            boolean systemOwned = propDef.get_IsSystemOwned();

            // Stays true for data types that have no default-value property below.
            boolean isSettable = true;

            // get datatype
            TypeID type = propDef.get_DataType();

            // Reads the settability of the default-value property that matches the definition's
            // data type.
            if ( type == TypeID.OBJECT ) 
                isSettable = eo.getProperties().get( "PropertyDefaultObject" ).isSettable();
            else if ( type == TypeID.STRING ) 
                isSettable = eo.getProperties().get ("PropertyDefaultString").isSettable();
            else if ( type == TypeID.BOOLEAN )
                isSettable = eo.getProperties().get( "PropertyDefaultBoolean").isSettable();
            else if ( type == TypeID.DATE ) 
                isSettable = eo.getProperties().get ("PropertyDefaultDateTime").isSettable();
            else if ( type == TypeID.GUID ) 
                isSettable = eo.getProperties().get ("PropertyDefaultId").isSettable();
            else if ( type == TypeID.DOUBLE ) 
                isSettable = eo.getProperties().get ("PropertyDefaultFloat64").isSettable();
            else if ( type == TypeID.LONG ) 
                isSettable = eo.getProperties().get ("PropertyDefaultInteger32").isSettable();
            else if ( type == TypeID.BINARY ) 
                isSettable = eo.getProperties().get ("PropertyDefaultBinary").isSettable();

            // Example: a system-owned string definition whose PropertyDefaultString is not
            // settable is skipped. A system-owned, persistent, non-list object definition is kept
            // unless its symbolic name equals THIS_PROPERTY.
            if( !systemOwned )
                exportObject = true;
            else if( isSettable )
                exportObject = true;
            else if (type == TypeID.OBJECT && card != Cardinality.LIST && persistent)
            {
                if (!(symbolicName.equals(ImportExportUtil.THIS_PROPERTY)))
                    exportObject = true;
            }
        }
        return exportObject;
    }

    // exports each object of the enumeration into its manifest node, skipping
    //  objects that were already exported
    private static void enumPropertyExport( EngineCollection eoc,
            Element exportXMLNode,
            int exportFlags,
            String externalContentURL,
            int recursionDepth,
            Document xmlDoc )
    {
        // Each member goes into the manifest section for its type; a member whose section is
        // missing, or whose Id is already there, is skipped.
        Iterator iter = eoc.iterator();
        while( iter.hasNext())
        {
            EngineObject eo = (EngineObject) iter.next();
            Integer objType = MetadataCacheIE.getObjectType(eo);
            Element manifestNode = locateInManifest( exportXMLNode, objType );

            // check that object has not already been exported
            String subId = eo.getProperties().getIdValue("Id").toString();
            boolean duplicate = prepareToExportNewObject( manifestNode, subId);                               

            // The element names come from the class description's symbolic name rather than from
            // the object's class name.
            String symbolicName = "";                               
            if( !duplicate && manifestNode!=null )
            {
                // find the symbolicname from classdescription metadata 
                if( symbolicName.length() == 0)
                {
                    ObjectStore objStore = ((RepositoryObject) eo).getObjectStore();
                    ClassDescription cd = MetadataCacheIE.getClassDescription(eo, objStore);
                    symbolicName = cd.get_SymbolicName();
                }

                Element classNode = xmlDoc.createElement(symbolicName);
                Element classPropertiesNode = xmlDoc.createElement(symbolicName + ImportExportUtil.XML_TAG_PROPERTIES);
                classNode.appendChild(classPropertiesNode);
                // Appended before the export so that a failure can remove just this element.
                manifestNode.appendChild(classNode);

                try
                {
                    // Failures are caught per member, so one failing member does not stop the
                    // rest.
                    independentlyPersistableExport( eo, classPropertiesNode, exportFlags, externalContentURL, xmlDoc, recursionDepth );
                }
                catch( Exception ex)
                {
                    // remove the classNode from the doc
                    manifestNode.removeChild(classNode);
                }
            }
        }
        return;
    }

    /**
     * Fetches subscriptions whose target is the given class and exports each new one into its
     * manifest section, without recursion or external content.
     */
    private static void exportSubscriptions( Element exportXMLNode, 
            ObjectStore objStore, 
            ClassDescription classDesc, 
            int exportFlags, 
            Document xmlDoc)
    {				
        // get subscriptions
        SearchSQL sql = new SearchSQL();
        sql.setFromClauseInitialValue("Subscription",null,true);

        // The target is matched by the class description's id.
        String whereClause = "SubscriptionTarget = Object('"+ classDesc.get_Id().toString() +"')";
        sql.setWhereClause(whereClause);

        SearchScope ss = new SearchScope(objStore);
        IndependentObjectSet objs = ss.fetchObjects(sql, null, new PropertyFilter(), null);
        Iterator iter = objs.iterator();


        while (iter.hasNext())
        {
            EngineObject eo = (EngineObject)iter.next();
            Integer objType = MetadataCacheIE.getObjectType(eo);
            Element manifestNode = locateInManifest( exportXMLNode, objType );

            // check that object has not already been exported
            String subId = eo.getProperties().getIdValue("Id").toString();
            boolean duplicate = prepareToExportNewObject( manifestNode, subId);                               

            if( !duplicate && manifestNode!=null ) 
            {
                // get the class symbolic name
                ClassDescription cd = MetadataCacheIE.getClassDescription(eo, objStore);

                Element classNode = xmlDoc.createElement(cd.get_SymbolicName());
                Element classPropertiesNode = xmlDoc.createElement(cd.get_SymbolicName() + ImportExportUtil.XML_TAG_PROPERTIES);
                classNode.appendChild(classPropertiesNode);                                        

                // The element is appended only after the export succeeds. An exception here is not
                // caught in this method and propagates out of exportObject.
                independentlyPersistableExport( eo, classPropertiesNode, exportFlags, null, xmlDoc, 0);
                manifestNode.appendChild(classNode);
            }
        }
        ss = null;
    }

    /**
     * Exports the class definition, then the property template and choice list of each of its
     * property definitions. The definition itself is skipped when already present. Templates and
     * choice lists are likewise skipped when already present.
     */
    private static void exportMetadata( Element exportXMLNode, 
            ObjectStore objStore, 
            ClassDescription classDesc, 
            int exportFlags, 
            Document xmlDoc)
    {
        Id classId = classDesc.get_Id();
        // The class definition is fetched by the id of the class description.
        ClassDefinition classDef =  Factory.ClassDefinition.fetchInstance( objStore, classId, ImportExportUtil.propFilter());
        if( classDef!=null)
        {
            Integer objType = MetadataCacheIE.getObjectType( classDef);
            Element manifestNode = locateInManifest( exportXMLNode, objType );

            // check that object has not already been exported
            boolean duplicate = prepareToExportNewObject( manifestNode, classId.toString());                               

            // A missing section or a duplicate skips the definition itself, but its templates and
            // choice lists are still processed below.
            if( !duplicate && manifestNode != null )
            {
                ClassDescription cdCDef = null;
                // Uses the definition's own class description when it was fetched, otherwise the
                // metadata cache.
                if( classDef.getProperties().isPropertyPresent("ClassDescription"))
                    cdCDef = classDef.get_ClassDescription();
                else
                    cdCDef =  MetadataCacheIE.getClassDescription( classDef, objStore);

                Element classNode = xmlDoc.createElement(cdCDef.get_SymbolicName());
                Element classPropertiesNode = xmlDoc.createElement(cdCDef.get_SymbolicName() + ImportExportUtil.XML_TAG_PROPERTIES);
                classNode.appendChild(classPropertiesNode);                                        

                independentlyPersistableExport( classDef, classPropertiesNode, exportFlags, null, xmlDoc, 0);
                manifestNode.appendChild(classNode);   
            }

            PropertyDefinitionList pdl = classDef.get_PropertyDefinitions();

            // only want to export propertytemplates and choicelists for the class definition

            Iterator iter = pdl.iterator();
            while( iter.hasNext() )
            {
                PropertyDefinition pd = (PropertyDefinition)iter.next();
                Property prop = pd.getProperties().get( "PropertyTemplate" );
                // Templates that are not in the value or reference state are skipped.
                if( prop.getState() == PropertyState.VALUE || prop.getState() == PropertyState.REFERENCE )
                {                    	
                    // create node for property template
                    // append node to PropertyTemplates
                    PropertyTemplate pt = (PropertyTemplate) prop.getObjectValue();

                    objType = MetadataCacheIE.getObjectType( pt);
                    manifestNode = locateInManifest( exportXMLNode, objType );

                    // get class description for property template
                    ClassDescription cd = null;
                    if( pt.getProperties().isPropertyPresent("ClassDescription"))
                        cd = pt.get_ClassDescription();
                    else
                        cd =  MetadataCacheIE.getClassDescription( pt, objStore);

                    String ptId = pt.get_Id().toString();
                    // Checked by the template id against the templates section.
                    duplicate = prepareToExportNewObject( manifestNode, ptId);

                    if( !duplicate )
                    {
                        // create nodes for property template 
                        Element classNode = xmlDoc.createElement(cd.get_SymbolicName());
                        Element classPropertiesNode = xmlDoc.createElement(cd.get_SymbolicName() + ImportExportUtil.XML_TAG_PROPERTIES);
                        classNode.appendChild(classPropertiesNode);                                        

                        independentlyPersistableExport(pt, classPropertiesNode, exportFlags, null, xmlDoc, 0);
                        manifestNode.appendChild(classNode);
                    }
                }

                prop = pd.getProperties().get( "ChoiceList" );
                // Choice lists are handled the same way, keyed by the choice list id.
                if( prop.getState() == PropertyState.VALUE || prop.getState() == PropertyState.REFERENCE )
                {                    	
                    // create node for choice list
                    // append node to ChoiceLists
                    ChoiceList cl = (ChoiceList) prop.getObjectValue();
                    objType = MetadataCacheIE.getObjectType( cl);
                    manifestNode = locateInManifest( exportXMLNode, objType );

                    // get class description for choice list
                    ClassDescription cd = MetadataCacheIE.getClassDescription( cl, objStore);

                    // check that object has not already been exported
                    duplicate = prepareToExportNewObject( manifestNode, cl.get_Id().toString());

                    if( !duplicate )
                    {
                        // create nodes for choice list 
                        Element classNode = xmlDoc.createElement(cd.get_SymbolicName());
                        Element classPropertiesNode = xmlDoc.createElement(cd.get_SymbolicName() + ImportExportUtil.XML_TAG_PROPERTIES);
                        classNode.appendChild(classPropertiesNode);                                        

                        independentlyPersistableExport(cl, classPropertiesNode, exportFlags, null, xmlDoc, 0);
                        manifestNode.appendChild(classNode);
                    }

                }
            }
        }
    }

    /**
     * A section is created only when absent, so repeated calls on the same root add nothing new;
     * new sections are appended in exportTypes order.
     */
    private static void createExportManifestTemplate( Document xmlDoc,
            Element exportXMLNode )
    {
        // structure document (user could have called twice to create these nodes
        // check to see if node exists already
        for( int i = 0 ; i < exportTypes.length; i++ )
        {
            String nodeName = (String)exportTypes[i][0];
            Node node = ImportExportUtil.selectSingleNode(exportXMLNode,nodeName);
            if( node==null)
            {
                node = xmlDoc.createElement(nodeName);
                exportXMLNode.appendChild(node);
            }

        }
    }

    /**
     * Returns false when the section is null or no child's Id matches; text nodes such as
     * indentation are skipped.
     */
    private static boolean prepareToExportNewObject( Element manifestNode, 
            String objectId )
    {
        boolean duplicate = false;
        if( manifestNode != null)
        {
            NodeList nodes = manifestNode.getChildNodes();
            int l = nodes.getLength();
            for( int i=0;i< l;i++ )
            {
                if( nodes.item(i).getNodeType() != Node.TEXT_NODE)
                {
                    // get the object object id from classNode
                    String nodeObjectId = ImportExportUtil.formatId(getObjectId( nodes.item(i)));
                    if( nodeObjectId!=null)
                    {
                        if( nodeObjectId.equalsIgnoreCase(objectId) )
                        {
                            duplicate = true;
                            break;
                        }
                    }
                }
            }                        
        }
        return duplicate;
    }

    /**
     * Reads the Id, or PrimaryId when there is no Id, from the child named after the class element
     * plus the properties suffix; without that child it returns an empty string.
     */
    private static String getObjectId(Node classNode)
    {
        String nodeId="";
        String name = classNode.getNodeName() + ImportExportUtil.XML_TAG_PROPERTIES;   
        Node node = ImportExportUtil.selectSingleNode( classNode, name );  
        if( node!=null)
        {
            Node idNode = ImportExportUtil.selectSingleNode( node, ImportExportUtil.XML_TAG_ID);
            if( idNode==null)
            {
                // primaryId is a classdescription property
                idNode = ImportExportUtil.selectSingleNode( node, ImportExportUtil.XML_TAG_PRIMARY_ID );                    
            }
            // get the object object id from classNode
            nodeId = ImportExportUtil.getNodeValue(idNode);
        }
        return nodeId;
    }

    /**
     * Returns whether the filter has any ObjectFilter child. As a side effect it clears, then
     * sets, globalClassFilter and globalDefaultFilter.
     */
    private static boolean getApplicableFilters( ClassDescription classDesc)
    {
        boolean hasFilter=false;

        globalClassFilter = null;
        globalDefaultFilter = null;

        // no filter, no need to perform any additional processing on this element
        if( globalExportFilter == null) return hasFilter;

        ClassDescription superClass =null;
        // The loop climbs the superclass chain until a class filter matches or the chain ends, so
        // a filter naming a superclass applies to its subclasses. A filter root with a different
        // element name stops the search with no filters set.
        do
        {
            // must be an exportFilter node
            if( !globalExportFilter.getNodeName().equalsIgnoreCase(ImportExportUtil.XML_TAG_EXPORTFILTER) )
                break;

            // examine each one of the filter nodes for the class name
            NodeList filters = globalExportFilter.getChildNodes();
            int filterCount = filters.getLength();
            // Within one level, a later matching ObjectFilter replaces an earlier one.
            for( int i = 0; i < filterCount; i++)
            {
                Node filter = filters.item(i);
                if( filter.getNodeType() != Node.TEXT_NODE && 
                        filter.getNodeName().equalsIgnoreCase(ImportExportUtil.XML_TAG_OBJECTFILTER) )
                {
                    hasFilter = true;

                    // get the class/interface name Use the ID attribute on ObjectFilterNode 
                    //  over the sym name
                    String id = ((Element)filter).getAttribute( ImportExportUtil.XML_ATTR_ID);

                    boolean filterFound = false;
                    // The Id attribute is formatted and compared with the class id, ignoring case;
                    // the symbolic name is tried only when that does not match.
                    if( id!=null && id.length()>0)
                    {
                        String classId = classDesc.get_Id().toString();
                        if( id!=null && id.length() > 0)
                        {
                            id = ImportExportUtil.formatId(id);
                            if( classId.equalsIgnoreCase(id))
                            {                                                               
                                // found the class specific filter
                                globalClassFilter = (Element)filter;
                                filterFound = true;
                            }
                        }
                    }

                    // use symbolicname if id did not match
                    if( !filterFound)
                    {
                        // The symbolic name "*" marks the default filter, which can be picked up
                        // at any level of the chain.
                        String symName = ((Element)filter).getAttribute( ImportExportUtil.XML_ATTR_SYMBOLIC_NAME );
                        if( symName!=null&&symName.length() > 0 )
                        {
                            if( symName.equalsIgnoreCase( classDesc.get_SymbolicName() ) )
                            {
                                // found the class specific filter
                                globalClassFilter = (Element)filter;
                            }
                            else if( symName.equalsIgnoreCase("*"))
                                // found the default filter
                                globalDefaultFilter = (Element)filter;
                        }
                    }
                }
            }

            // if the class filter was found there is no need to go to the parent 

            superClass = null;
            if( classDesc.getProperties().isPropertyPresent("SuperclassDescription"))
                superClass = classDesc.get_SuperclassDescription();

            classDesc= null;
            if( superClass != null)
                classDesc = superClass;
        }while( globalClassFilter == null && classDesc != null) ;


        return hasFilter;
    }

    /**
     * Finds the manifest section for an object type. The section is searched for under baseNode
     * first, then under each of its ancestors and the document root, so it is found even when baseNode is a nested
     * properties node. The method returns null if neither place has the section, for example when
     * no manifest template was created.
     */
    private static Element locateInManifest( Element baseNode, 
            int objectType)
    {
        Node node=null;

        // map related object types onto the manifest section they belong to
        switch ( objectType)
        {
        // These type codes share the section of another code: 1160 and 1162 go with 1, and 1165
        // and 1166 with 1144.
        case 1160:
        case 1162:
            objectType = 1;
            break;
        case 1165:
        case 1166:
            objectType = 1144;
            break;
        }

        // find the manifest node name for this object type
        String nodeName = ImportExportUtil.XML_MT_OTHERS;
        // Callers pass an Integer that is unboxed here, so a null type throws
        // NullPointerException; codes not in the table fall back to the others section.
        for( int i = 0; i < exportTypes.length; i++ )
        {
            int exportObjType = ((Integer)exportTypes[i][1]).intValue();
            if( objectType == exportObjType )
            {
                nodeName = (String)exportTypes[i][0];
                break;
            }
        }          

        node = ImportExportUtil.selectSingleNode(baseNode,nodeName);
        // look for the manifest node under each ancestor of baseNode
        Node ancestor = baseNode.getParentNode();
        // The climb stops at the document node, which is not an Element.
        while( node==null && ancestor instanceof Element )
        {
            node = ImportExportUtil.selectSingleNode(ancestor,nodeName);
            ancestor = ancestor.getParentNode();
        }
        if( node==null)
        {
            // look for the manifest node under the document root
            Document xmlDoc = baseNode.getOwnerDocument();                
            Element rootElement=xmlDoc.getDocumentElement();                    
            node = ImportExportUtil.selectSingleNode(rootElement,nodeName);
        }                

        return (Element)node;
    }

    /**
     * Returns true only when an include list names the property and no exclude list checked before
     * it does; a property named in neither filter gives false.
     */
    private static boolean filterProperty( ClassDescription classDesc, PropertyDescription pd, ObjectStore objStore )
    {
        boolean propfound=true;
        getApplicableFilters( classDesc);

        Element classFilter = globalClassFilter;
        Element defaultFilter = globalDefaultFilter;

        if( classFilter != null || defaultFilter != null)
        {
            // check the class filter for any explicit information related to this property
            if( classFilter != null)
            {
                // Exclusion beats inclusion within the class filter, and the class filter is
                // checked before the default. Example: the class filter includes X and the default
                // excludes "*": X gives true, while Y, absent from the class lists, hits the
                // default exclusion and gives false.
                if( traverseList( classFilter, pd, false) )
                    return false;
                else if( traverseList( classFilter, pd, true) )
                    return true;
            }

            // found nothing specific here check for an applicable default
            if( defaultFilter != null)
            {
                if( traverseList( defaultFilter, pd, false) )
                    return false;
                else if( traverseList( defaultFilter, pd, true) )
                    return true;
            }
        }

        return ( !propfound );
    }

    /**
     * Searches the filter's include or exclude list element. Each non-text child matches by Id
     * attribute, ignoring case, or by symbolic name, and "*" matches every property only in an
     * exclude list.
     */
    private static boolean traverseList( Element filter, PropertyDescription pd, boolean include )
    {
        boolean propertyFound = false;
        Node exInNode = null;

        String id = pd.get_Id().toString();
        String symName = pd.get_SymbolicName();

        if( include ) 
            exInNode = ImportExportUtil.selectSingleNode( filter, ImportExportUtil.XML_TAG_INCLUDEPROPS );
        else
            exInNode = ImportExportUtil.selectSingleNode( filter, ImportExportUtil.XML_TAG_EXCLUDEPROPS );

        // loop thru the include/exclude list to see if the property is in there
        if( exInNode != null)
        {
            NodeList propNodes = exInNode.getChildNodes();
            int cNodes = propNodes.getLength();
            for( int i = 0; i < cNodes; i++)
            {
                if( propNodes.item(i).getNodeType()!= Node.TEXT_NODE)
                {
                    Element elem = (Element)propNodes.item(i);
                    // first test Id, then SymbolicName
                    String filterId = elem.getAttribute( ImportExportUtil.XML_ATTR_ID );
                    if( filterId!=null && filterId.length() > 0)
                    {
                        // test that it is equal first
                        if( id!=null && filterId.equalsIgnoreCase(id))
                        {
                            propertyFound = true;
                            break;
                        }
                    }

                    // since no Ids are equal, test with symbolic names
                    if( !propertyFound)
                    {
                        String filterSymName = elem.getAttribute( ImportExportUtil.XML_ATTR_SYMBOLIC_NAME );
                        if( filterSymName!=null && filterSymName.length() > 0)
                        {
                            // a wildcard in the exclude list matches every property
                            if( filterSymName.equalsIgnoreCase("*") && !include)
                            {
                                propertyFound = true;
                                break;
                            }
                            if( filterSymName.equalsIgnoreCase( symName ))
                            {
                                propertyFound = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return propertyFound;
    }

    // an unquoted CE SQL date/time literal (ISO 8601, basic or extended form)
    private static boolean isDateTimeLiteral( String value )
    {
        // Accepts only digits, the letters T and Z in either case, colon, dot, plus and minus; the
        // order of the characters is not checked.
        return value.matches("[0-9TtZz:.+\\-]+");
    }

    /**
     * Returns null when the export options element is missing or has no attributes, and an empty
     * string when it lacks this attribute.
     */
    private static String getFilterCriteria( String optionName )
    {
        String criteria=null;
        Node expOptsNode = ImportExportUtil.selectSingleNode( globalExportFilter, ImportExportUtil.XML_TAG_EXPORT_OPTIONS );
        if( expOptsNode != null && expOptsNode.hasAttributes() )
            criteria = ((Element)expOptsNode).getAttribute(optionName);
        return criteria;
    }

    private static boolean getFilterOptions( String optionName )
    {
        boolean option=false;
        Node expOptsNode = ImportExportUtil.selectSingleNode( globalExportFilter, ImportExportUtil.XML_TAG_EXPORT_OPTIONS );
        if( expOptsNode != null && expOptsNode.hasAttributes() )
        {
            String value = ((Element)expOptsNode).getAttribute(optionName);
            // Only the value true, in any letter case, turns an option on; a missing attribute
            // reads as empty and gives false.
            if( value.equalsIgnoreCase("true") )
                option = true;
        }
        return option;
    }

    //
    //  routine: formatXMLString
    // 
    //  description: translates the special properties of XML into
    //               their equivalents
    //               &lt; &gt; &amp; &quot;
    //
    private static String formatXMLString( String inString)
    {
        if( inString == null )
        {
            return inString;
        }

        StringBuffer xml = new StringBuffer();

        int len = inString.length();

        // Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Apostrophes and all other
        // characters pass through unchanged.
        for( int i = 0; i < len; i++ )
        {
            switch( inString.charAt(i) )
            {
                case '<':
                    xml.append("&lt;");
                    break;
                case '>':
                    xml.append("&gt;");
                    break;
                case '&':
                    xml.append("&amp;");
                    break;
                case '\"':
                    xml.append("&quot;");
                    break;
                default:
                    xml.append(inString.charAt(i));
            }
        }

        return xml.toString();
    }

}
