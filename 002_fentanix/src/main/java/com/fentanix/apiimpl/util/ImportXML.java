/*
 * Imports repository objects described by an XML DOM tree into an object store. The public entry
 * points store the domain in MetadataCacheIE, turn the optional flags into an int and hand over to
 * importObject for one element or importManifest for a whole manifest. importObject finds or
 * creates the engine object from its class element, persistableImport and the helpers below it
 * fill properties, nested lists and content, and securityImport applies owner and permissions.
 * Documents are grouped by version series and rebuilt through checkin and checkout in version
 * order. Failures go into an ImportErrors DOM report. The instance field existingObject is shared
 * state between the dependent-matching methods and the property importers, so calls on one
 * instance must not overlap.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.action.Create;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.admin.AuditDefinition;
import com.fentanix.api.admin.Choice;
import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.admin.LocalizedString;
import com.fentanix.api.admin.PropertyDefinition;
import com.fentanix.api.admin.PropertyTemplate;
import com.fentanix.api.collection.AuditDefinitionList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.collection.MarkingSetSet;
import com.fentanix.api.collection.PermissionList;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.collection.PropertyTemplateSet;
import com.fentanix.api.constants.AccessType;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.PermissionSource;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.constants.SpecialPrincipal;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.DocumentState;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.api.security.MarkingSet;
import com.fentanix.api.security.SecurityTemplate;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.authentication.util.B64;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.exception.CompatibilityException;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ImportXML {
	/**
	 * Used only to log EngineRuntimeExceptions as they are written into the error report.
	 */
	private static final BaseLogger logger = BaseLogger.getBaseLogger(ImportXML.class, SubSystem.API);	

	/**
	 * Set by the prepare*DependentImport methods when a nested XML element matched an object
	 * already in the owner's list. propertyListImport reads it to avoid appending that object
	 * twice, and genericPersistableImport reads it to leave LocaleName untouched on a matched
	 * localized string.
	 */
	private boolean existingObject = false;
	
	/**
	 * Holds one value parsed from XML together with a flag telling whether a value was found; the
	 * data type is fixed at construction and setProperty requires it to equal the property's
	 * declared type.
	 */
	public static class TElement {
		
		private Object value;
		private boolean valueSet;
		private TypeID type;
		
		/**
		 * Strings lose the XML entity escapes, so "R&amp;D" is stored as "R&D"; any call, even
		 * with null, marks the value as set.
		 */
		public void setValue(Object val) {
			if (val instanceof String) {
				value = unformatXMLString((String)val);
			}
			else {
				value = val;
			}
			valueSet = true;
		}
		
		public Object getValue() {
			return this.value;
		}
		
		public boolean isValueSet() {
			return this.valueSet;
		}
		
		public TypeID getDataType() {
			return this.type;
		}
		
		/**
		 * Starts unset, so callers can tell an empty or missing XML node from a parsed value.
		 */
		public TElement(TypeID typeId) {
			this.type = typeId;
			this.valueSet = false;
		}
	}

	
	/**
	 * Imports a single element and returns the engine object without saving it; the caller must
	 * save. The source must be a DOM Element, and optFlags, when present, must be an Integer or
	 * the cast throws ClassCastException.
	 */
	public Object importObject(Domain domain, ObjectStore objectStore, Object importSource, Object optFlags) {
		
		if (null == importSource || false == importSource instanceof Element) {
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
		}

		int flags = 0;
		if (ImportExportUtil.isOptionalParamPresent(optFlags)) {
			flags = ((Integer)optFlags).intValue();
		}
		// The domain is stored before any import work because objectRefImport and
		// MetadataCacheIE.createObject read it back later.
		MetadataCacheIE.setLocalDomain(domain);

		Object importedObject = importObject(objectStore, (Element)importSource, flags);
		return importedObject;
	}

	/**
	 * Accepts either a whole Document or one Element as the manifest; errReport must be a DOM
	 * Document or a node inside one, since createXMLErrorNode writes into its owner document.
	 */
	public void importManifest(Domain domain, ObjectStore objectStore, Object importManifest, Object errReport, Object optFlags) {
		
		int flags = 0;
		if (ImportExportUtil.isOptionalParamPresent(optFlags)) {
			flags = ((Integer)optFlags).intValue();
		}
		MetadataCacheIE.setLocalDomain(domain);

		Element domNode = null;
		if (importManifest instanceof Document) {
			domNode = ((Document)importManifest).getDocumentElement();
		} else if (importManifest instanceof Element) {
			domNode = (Element)importManifest;
		} else {
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
		}
		
		importManifest(objectStore, domNode, errReport, flags);
	}

	/**
	 * Maps names from the manifest's importflags attribute to flag bits. For example
	 * "OWNER,PERMISSIONS" adds 8 | 2 = 10. Names are matched case-sensitively and without
	 * trimming, so " PERMISSIONS" with a leading space adds nothing.
	 */
	private static HashMap<String, Integer> flagOptionToMask = new HashMap<String, Integer>();

	static {
		flagOptionToMask.put("OWNER", 8);
		flagOptionToMask.put("PERMISSIONS", 2);
		flagOptionToMask.put("NULL_VALUES", 16);
	}

	/**
	 * Walks the manifest in two levels: each non-text child of the root is a section, and each
	 * non-text child of a section is one object to import and save. Each object is handled on its
	 * own, so one failure is reported and the loop goes on, unless flag 0x200 is set.
	 */
	private void importManifest(ObjectStore objectStore, Element domNode, Object errReport, int flags) {

		if (null == domNode) {
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
		}				

		// getAttribute returns an empty string when the attribute is absent, so the length check
		// skips parsing; unknown names are ignored and manifest flags can only add bits, never
		// clear the caller's.
		String addFlags = domNode.getAttribute("importflags");
		if (null != addFlags && 0 < addFlags.length()) {
			String[] splitFlags = addFlags.split(",");
			for (int i = 0; i < splitFlags.length; i++) {
				Integer addFlag = flagOptionToMask.get(splitFlags[i]);
				if (null != addFlag) {
					flags |= addFlag;
				}
			}
		}
		
		NodeList importManifest = domNode.getChildNodes();
		int length = importManifest.getLength();
		for (int i = 0; i < length; i++) {
			// Only whitespace text nodes between elements are skipped; every other child is
			// treated as a section element.
			if (importManifest.item(i).getNodeType() == Node.TEXT_NODE) { 
				continue;
			}
			Node objectManifest = importManifest.item(i);
			String manifestName = objectManifest.getNodeName();

			boolean isClassDef = false;
			if (manifestName.equalsIgnoreCase("ClassDefinitions")) {
				isClassDef = true;
			}
			// Documents take a separate path because their versions must be rebuilt in order
			// through checkin and checkout instead of a single save.
			if (manifestName.equalsIgnoreCase("Documents")) {
				importDocuments(objectStore, objectManifest, flags, errReport);
			}
			else {		
				NodeList importObjects = objectManifest.getChildNodes();
				int size = importObjects.getLength();
				for (int j = 0; j < size; j++) {
					if (importObjects.item(j).getNodeType() == Node.TEXT_NODE) {
						continue;
					}

					Node importObject = importObjects.item(j);
					try {
						Object newObj = importObject(objectStore, (Element)importObject, flags);
						// A null result is reported as an error entry with no exception details,
						// or raised as E_UNEXPECTED when 0x200 is set.
						if (newObj == null) {
							// 0x200: abort on the first failure instead of only reporting it
							if ((flags & 0x200) != 0) {
								throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null, 
									ExceptionContext.E_IMPORT_RETURNED_NULL, 
									new Object[] { ((Element)importObject).getNodeName() });
							}
							createXMLErrorNode((Element)importObject, manifestName, errReport, null);
						} 
						else {
							((IndependentlyPersistableObject)newObj).save(RefreshMode.NO_REFRESH);
						}
					} catch (Exception e) {
						// Outside the ClassDefinitions section, an EngineRuntimeException coded
						// DB_NOT_UNIQUE or E_NOT_UNIQUE fails both halves of this test and is
						// dropped without an error entry, so objects that already exist are
						// skipped quietly. In ClassDefinitions every failure is reported. For
						// example, E_NOT_UNIQUE while importing a property template is ignored,
						// while the same code on a class definition is recorded.
						if ((!(e instanceof EngineRuntimeException) ||
							 !ExceptionCode.DB_NOT_UNIQUE.equals(((EngineRuntimeException)e).getExceptionCode()) ||
							 isClassDef) &&
							(!(e instanceof EngineRuntimeException) ||
							 !ExceptionCode.E_NOT_UNIQUE.equals(((EngineRuntimeException)e).getExceptionCode()) ||
							 isClassDef)) 
						{
							createXMLErrorNode((Element)importObject, manifestName, errReport, e);
							// With 0x200 the failing entry is written to the report first and then
							// rethrown, so the report still names the object that stopped the
							// import.
							if ((flags & 0x200) != 0) 
							{
								if (e instanceof EngineRuntimeException)
								throw (EngineRuntimeException)e;
									throw new EngineRuntimeException(e, 
										ExceptionCode.E_UNEXPECTED, null);
							}
						}
					}
				}
				
				// The store is refreshed once the whole ClassDefinitions section is done, so later
				// sections work against a store that reflects the saved class definitions.
				if (manifestName.equalsIgnoreCase("ClassDefinitions"))
					objectStore.refresh();
			}
		}
	}

	/**
	 * True when the report's first child, the ImportErrors root built by createXMLErrorNode, has
	 * any entries. Unlike importManifest, errReport must be a Document here or the cast fails.
	 */
	public static boolean manifestHasErrors(Object errReport) {

		boolean hasErrors = false;
		Document errDoc = (Document)errReport;
		Node rootErrNode = errDoc.getFirstChild();
		if (rootErrNode != null && rootErrNode.hasChildNodes()) {
			hasErrors = true;
		}
		return hasErrors;
	}

	/**
	 * Returns null when the report holds no entries, otherwise the serialized ImportErrors tree
	 * starting at indent level 0, pretty-printed when formatted is true.
	 */
	public static String getErrorReportString(Object errReport, boolean formatted) {

		String errReportString = null;
		Document errDoc = (Document)errReport;
		Node rootErrNode = errDoc.getFirstChild();
		if (rootErrNode != null && rootErrNode.hasChildNodes()) {
			StringBuffer sb = new StringBuffer();
			ImportExportUtil.nodeToBuffer(rootErrNode, sb, 0, formatted);
			errReportString = sb.toString();
		}

		return errReportString;
	}
	
	/**
	 * One exported document version: its Id text, its element, and an ordering key built as major
	 * * 10000 + minor.
	 */
	private static class VersionInfo {
		String docVersionId;
		long version;
		private org.w3c.dom.Node docNode;
	}

	/**
	 * All versions of one version series, kept sorted by ascending version key.
	 */
	private static class VersionSeriesList {
		String versionSeriesId;
		LinkedList listVersions;
	}

	/**
	 * Makes two passes: the first groups document elements by version series and sorts each group,
	 * the second imports the groups. Elements lacking a Properties child, an Id, or a
	 * VersionSeries ObjectRef ObjectId are skipped with no error entry.
	 */
	private void importDocuments(ObjectStore objectStore, Node objectManifest, int flags, Object errReport) {

		NodeList importObjects = objectManifest.getChildNodes();
		int objCount = importObjects.getLength();
		if (objCount > 0) {
			LinkedList setVersionSeries = new LinkedList();
			for (int i = 0; i < objCount; i++) {
				if (importObjects.item(i).getNodeType() == Node.TEXT_NODE) {
					continue;
				}

				Node docNode = importObjects.item(i);
				Node propsNode = ImportExportUtil.selectSingleNode(docNode, docNode.getNodeName() + "Properties");
				if (!isValidParentNode(propsNode)) {
					continue;
				}
				
				String docId = "";
				String verSerId = "";
				Node idNode = ImportExportUtil.selectSingleNode(propsNode, "Id");
				if (isValidParentNode(idNode)) {
					docId = ImportExportUtil.getNodeValue(idNode);
				}
				Node verNode = ImportExportUtil.selectSingleNode(propsNode, "VersionSeries");
				if (isValidParentNode(verNode)) {
					Node objRefNode = ImportExportUtil.selectSingleNode(verNode, "ObjectRef");
					if (isValidParentNode(objRefNode)) {
						verSerId = getObjRefValue(objRefNode, "ObjectId");
					}
				}
				
				if (docId == null || docId.length() <= 0 ||
					verSerId == null || verSerId.length() <= 0) 
				{
					continue;
				}
				Node node = ImportExportUtil.selectSingleNode(propsNode, "MajorVersionNumber");
				
				// Non-numeric or missing version numbers throw NumberFormatException, which
				// nothing in this import path catches.
				long majorVersion = (Integer.valueOf(ImportExportUtil.getNodeValue(node))).intValue();
				node = ImportExportUtil.selectSingleNode(propsNode, "MinorVersionNumber");
				long minorVersion = (Integer.valueOf(ImportExportUtil.getNodeValue(node))).intValue();
				// Example: version 2.5 gives 2 * 10000 + 5 = 20005 and version 1.0 gives 10000;
				// the ordering holds as long as minor numbers stay below 10000.
				long verNumber = majorVersion * 10000 + minorVersion;

				VersionInfo verInfo = new VersionInfo();
				verInfo.docVersionId = docId;
				verInfo.docNode = docNode;
				verInfo.version = verNumber;

				VersionSeriesList verSeries = null;
				// Each new version is inserted before the first entry with a larger key, so the
				// list stays ascending and equal keys keep their file order. For example,
				// inserting 10001 into [10000, 20000] stops at index 1 and gives [10000, 10001,
				// 20000].
				if ((verSeries = findVersionSeries(setVersionSeries, verSerId)) != null) {
					boolean versionAdded = false;
					int size = verSeries.listVersions.size();
					for (int j = 0; j < size; j++) {
						VersionInfo temp = (VersionInfo)verSeries.listVersions.get(j);
						if (temp.version > verNumber) {
							verSeries.listVersions.add(j, verInfo);
							versionAdded = true;
							break;
						}
					}
					if (!versionAdded) {
						verSeries.listVersions.add(size, verInfo);
					}
				}
				else {
					verSeries = new VersionSeriesList();
					verSeries.versionSeriesId= verSerId;
					verSeries.listVersions = new LinkedList();
					verSeries.listVersions.add(verInfo);
					setVersionSeries.add(verSeries);
				}
			}

			// Series are imported in the order their first version appeared in the manifest.
			Iterator iter = setVersionSeries.iterator();
			while (iter.hasNext()) {
				VersionSeriesList verSeries = (VersionSeriesList)iter.next();
				importVersionSeries(objectStore, verSeries.listVersions, flags, errReport);
			}
		}
	}

	/**
	 * Rebuilds one version series. The lowest version creates the document, gets its properties
	 * and security, and is checked in. Each later version is then checked out, its reservation
	 * gets that version's properties, and it is checked in as the next version.
	 */
	private void importVersionSeries(ObjectStore objectStore, LinkedList listVersions, int flags, Object errReport) {
		
		EngineObject eo = null;
		String className = null;
		// The class element and class name of the first version are reused when looking up the
		// security element for every later version.
		VersionInfo verInfo = (VersionInfo)listVersions.getFirst();
		Node docNode = verInfo.docNode;
		Node classNode = getClassNode(docNode);
		Node propsNode = ImportExportUtil.selectSingleNode(docNode, docNode.getNodeName() + "Properties");
		if (isValidParentNode(classNode) && isValidParentNode(propsNode)) {
			className = classNode.getNodeName();
			Id docId = null;
			// 0x1: keep the ids from the import data
			if ((flags & 1) == 1) {
				Node idNode = ImportExportUtil.selectSingleNode(propsNode, "Id");
				docId = new Id(ImportExportUtil.formatId(ImportExportUtil.getNodeValue(idNode)));
			}
			// With a null id, createObject is left to assign a new one.
			eo = MetadataCacheIE.createObject(className, objectStore, docId);
			
			if ((flags & 1) == 1) {
				// Rewrites the pending Create so the new document joins the series id taken from
				// the XML instead of starting a new series.
				eo = importVersionSeriesId(eo, propsNode);
			}
		}
		
		// eo stays null when the first version lacks a class element or a Properties child, and
		// then no properties or security are imported.
		if (eo != null) {
			try {
				eo = persistableImport(eo, propsNode, flags);
				// 0x8: owner, 0x2: permissions
				if ((flags & 8) != 0 ||
					(flags & 2) != 0) 
				{
					Node securityNode = ImportExportUtil.selectSingleNode(classNode, className + "Security");
					if (isValidParentNode(securityNode)) {
						eo = securityImport(eo, securityNode, flags);
					}
				}
			} catch (Exception e) {
				// A property or security failure is recorded, but the code still goes on to check
				// the document in with whatever was set.
				createXMLErrorNode((Element)docNode, "Documents", errReport, e);
			}
		}

		com.fentanix.api.core.Document doc = (com.fentanix.api.core.Document)eo;
					
		// Example: key 20005 gives 20005 % 10000 = 5 and a MINOR_VERSION checkin, while 30000
		// gives 0 and a MAJOR_VERSION checkin.
		long minorVersion = verInfo.version % 10000;
		CheckinType type = (minorVersion > 0)? CheckinType.MINOR_VERSION : CheckinType.MAJOR_VERSION;
		try {
			doc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, type);
			// Saving with REFRESH reloads the checked-in state, which the checkout of the next
			// version starts from.
			doc.save(RefreshMode.REFRESH);
		} catch (Exception e) {
			createXMLErrorNode((Element)docNode, "Documents", errReport, e);
			doc = null;
		}
		
		if (doc != null) {
			int size = listVersions.size();
			// Starts at index 1 because index 0 was the version created and checked in above.
			for (int i = 1; i < size; i++) {
				Id resId = null;
				docNode = ((VersionInfo)listVersions.get(i)).docNode;
				// With flag 1 the reservation is created with the exported version's Id, so each
				// imported version keeps its id.
				if ((flags & 1) == 1) {
					String temp = ((VersionInfo)(listVersions.get(i))).docVersionId;
					if (temp != null && temp.length() > 0) {
						resId = new Id(ImportExportUtil.formatId(temp));
					}
				}
				
				doc.checkout(ReservationType.OBJECT_STORE_DEFAULT, resId, null, null);
				// The checkout is saved before get_Reservation is read, so the reservation
				// returned is the one the server created.
				doc.save(RefreshMode.REFRESH);
				com.fentanix.api.core.Document res = (com.fentanix.api.core.Document)doc.get_Reservation();
				propsNode = ImportExportUtil.selectSingleNode(docNode, docNode.getNodeName() + "Properties");
				try {
					eo = persistableImport(res, propsNode, flags);
					if ((flags & 8) != 0 ||
						(flags & 2) != 0) 
					{
						Node securityNode = ImportExportUtil.selectSingleNode(classNode, className + "Security");
						if (isValidParentNode(securityNode)) {
							eo = securityImport(eo, securityNode, flags);
						}
					}
					
					// From here doc refers to the version just imported, so the next iteration
					// checks out from the newest version.
					doc = (com.fentanix.api.core.Document)eo;
					minorVersion = ((VersionInfo)listVersions.get(i)).version % 10000;
					type = (minorVersion > 0)? CheckinType.MINOR_VERSION : CheckinType.MAJOR_VERSION;
					doc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, type);
					doc.save(RefreshMode.REFRESH);
				} catch (Exception e) {
					// On failure the checkout is cancelled and saved before the error is recorded,
					// and the loop moves on to the next version.
					doc.cancelCheckout();
					doc.save(RefreshMode.REFRESH);
					createXMLErrorNode((Element)docNode, "Documents", errReport, e);
				}
			}
		}
	}
	
	/**
	 * Linear search by series id, ignoring case; returns null when no group matches.
	 */
	private static VersionSeriesList findVersionSeries(LinkedList verList, String verSerId) {

		VersionSeriesList verSerList = null;
		Iterator iter = verList.iterator();
		while (iter.hasNext()) {
			VersionSeriesList tempList = (VersionSeriesList)iter.next();
			if (tempList.versionSeriesId.equalsIgnoreCase(verSerId)) {
				verSerList = tempList;
				break;
			}
		}

		return verSerList;
	}

	/**
	 * Appends one entry per failed object under ImportErrors/<manifestName>/<element name>,
	 * creating the root and section elements on first use. The entry carries the object's Id (or
	 * PrimaryId), Name (or SymbolicName) and, with an exception, its message, code key and
	 * HRESULT. Any exception raised while building the entry is swallowed, so writing the report
	 * never replaces the import error.
	 */
	private static void createXMLErrorNode(Element importObject, String manifestName, Object errReport, Exception importEx) {

		try {
			if (importEx != null && importEx instanceof EngineRuntimeException) {
					logger.logError((EngineRuntimeException)importEx);
			}
			Document docErrLog = null;
			if (errReport instanceof Document) {
				docErrLog = (Document)errReport;
			}
			else {
				// A report given as a node writes into that node's owning document, always under
				// its document element and not under the node itself.
				docErrLog = ((Node)errReport).getOwnerDocument();
			}

			Element domElement = docErrLog.getDocumentElement();
			// If the top level is not there, create it
			if (domElement == null) {
				domElement = docErrLog.createElement("ImportErrors");
				docErrLog.appendChild(domElement);
			}

			// If the appropriate manifest node is not there, create it
			Node manifestNode = ImportExportUtil.selectSingleNode(domElement, manifestName);
			if (manifestNode == null) {
				manifestNode = docErrLog.createElement(manifestName);
				domElement.appendChild(manifestNode);
			}
		
			String nodeName = importObject.getNodeName();
			Element entryElem = docErrLog.createElement(nodeName);
			if (entryElem != null) {
				manifestNode.appendChild(entryElem);
				
				// Id and Name details are only added when the failed element has its own
				// <name>Properties child; otherwise the entry is left empty.
				Node propsNode = ImportExportUtil.selectSingleNode(importObject, nodeName + "Properties");
				if (isValidParentNode(propsNode)) {
					Node idNode = ImportExportUtil.selectSingleNode(propsNode, "Id");
					if (idNode == null) {
						idNode = ImportExportUtil.selectSingleNode(propsNode, "PrimaryId");
					}
					if (isValidParentNode(idNode)) {
						String text = ImportExportUtil.getNodeValue(idNode);
						if (text != null && text.length() > 0) {
							Element errIdElem = docErrLog.createElement("Id");
							Text textNode = docErrLog.createTextNode(text);
							errIdElem.appendChild(textNode);
							entryElem.appendChild(errIdElem);
						}
					}
	
					Node nameNode = ImportExportUtil.selectSingleNode(propsNode, "Name");
					if (nameNode == null) {
						nameNode = ImportExportUtil.selectSingleNode(propsNode, "SymbolicName");
					}
					if (isValidParentNode(nameNode)) {
						String text = ImportExportUtil.getNodeValue(nameNode);
						if (text != null && text.length() > 0) {
							Element errNameElem = docErrLog.createElement("Name");
							Text textNode = docErrLog.createTextNode(text);
							errNameElem.appendChild(textNode);
							entryElem.appendChild(errNameElem);
						}
					}
	
					// The exception details are only written inside the Properties block. For an
					// exception that is not an EngineRuntimeException, the cast below fails and
					// the outer catch ends the entry after the message.
					if (importEx != null) {
						Element elem = docErrLog.createElement("ExceptionMessage");
						Text textNode = docErrLog.createTextNode(importEx.getLocalizedMessage());
						elem.appendChild(textNode);
						entryElem.appendChild(elem);
	
						ExceptionCode ec = ((EngineRuntimeException)importEx).getExceptionCode();
						elem = docErrLog.createElement("ExceptionCode");
						textNode = docErrLog.createTextNode(ec.getKey());
						elem.appendChild(textNode);
						entryElem.appendChild(elem);
	
						CompatibilityException ce = new CompatibilityException(ec);
						elem = docErrLog.createElement("HRESULT");
						textNode = docErrLog.createTextNode(ce.getHResult());
						elem.appendChild(textNode);
						entryElem.appendChild(elem);
					}
				}
			}
		} catch (Exception e) {
			// Failures while building the error report are ignored
		}
	}
	
	/**
	 * Finds or creates the engine object for one element and imports its properties and, when
	 * flags ask for it, its security. ClassDefinitions are created as subclasses of the referenced
	 * superclass. Other classes are created through MetadataCacheIE. With flag 1, ids from the XML
	 * are kept, and ClassDefinitions, PropertyTemplates and ChoiceLists already in the store with
	 * the same Id are reused instead of created.
	 */
	private Object importObject(ObjectStore objStore, Element domNode, int flags) {

		if (null == domNode) {
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
		}
								
		Node classNode = getClassNode(domNode);				
		// The class element's name is used as the class name for the ClassDescription lookup and
		// for object creation.
		String className = classNode.getNodeName();

		Node propsNode = ImportExportUtil.selectSingleNode(classNode, className + "Properties");
		Node securityNode = ImportExportUtil.selectSingleNode(classNode, className + "Security");
		
		EngineObject eo = null;
		ClassDescription classDesc = Factory.ClassDescription.getInstance(objStore, className);
		if (classDesc.describedIsOfClass("ClassDefinition")) {
			// Without flag 1 a new object is always built; with it, the store is searched by the
			// exported Id first and creation only happens when nothing is found.
			if ((flags & 1) == 0 ||
				(eo = findExistingEngineObject(objStore, className, propsNode)) == null)
			{
				Node propNode = ImportExportUtil.selectSingleNode(propsNode, "SuperclassDefinition");
				if (isValidParentNode(propNode)) {
					Node objRefNode = ImportExportUtil.selectSingleNode(propNode, "ObjectRef");
					String objId = null;
					if (isValidParentNode(objRefNode)) {
						objId = getObjRefValue(objRefNode, "ObjectId");
					}

					// The superclass is fetched by the Id in the ObjectRef's ObjectId, so it must
					// already exist in the store, for example from an earlier entry in the same
					// section.
					ClassDefinition classDef = Factory.ClassDefinition.fetchInstance(objStore, new Id(objId), ImportExportUtil.propFilter());
					if ((flags & 1) == 1) {
						String id = getNodeText(propsNode, "Id"); 
						if (id == null || id.length() == 0) {
							eo = classDef.createSubclass();
						}
						else {
							eo = classDef.createSubclass(new Id(ImportExportUtil.formatId(id)));
						}
					} 
					else {
						eo = classDef.createSubclass();
					}
				}
			}

			// eo is still null when no existing object was found and there was no
			// SuperclassDefinition with content to create a subclass from.
			if (null == eo) {
				String name = getNodeText(propsNode, "SymbolicName");
				if (null == name) {
					name = getNodeText(propsNode, "Id");						
				}

				// 0x800: report missing metadata instead of a missing superclass
				if ((flags & 0x800) == 0x800) {
					throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, null,
						ExceptionContext.E_UAO_MISSING_METADATA, 
						new Object[] { "ClassDefinition", name });
				}
				else {
					throw new EngineRuntimeException(ExceptionCode.E_REQUIRED_VALUE_ABSENT, null,
						ExceptionContext.E_MISSING_SUPERCLASS_DEFINITION,
						new Object[] { name });						
				}
			}
		} else if (classDesc.describedIsOfClass("PropertyTemplate")) {
			if ((flags & 1) == 0 ||
				(eo = findExistingEngineObject(objStore, className, propsNode)) == null)
			{
				if ((flags & 1) == 1) {
					String id = getNodeText(propsNode, "Id"); 
					// A ChoiceList is looked up again under the ChoiceList class, and only if that
					// finds nothing is a new object created with the exported Id.
					if (classDesc.describedIsOfClass("ChoiceList")) {
						eo = findExistingEngineObject(objStore, "ChoiceList", propsNode);
					}
					if (eo == null) {
						if (id == null || id.length() == 0) {
							eo  = MetadataCacheIE.createObject(className, objStore, null);
						}
						else {
							eo = MetadataCacheIE.createObject(className, objStore, new Id(ImportExportUtil.formatId(id)));
						}
						eo = importVersionSeriesId(eo, propsNode);
					}
				}
				else {
					eo = MetadataCacheIE.createObject(className, objStore, null);
				}
			}
		} else {
			// For all other classes an existing object is reused only for ChoiceLists; everything
			// else is created new, carrying the exported Id when one is present.
			if ((flags & 1) == 1) {
				String id = getNodeText(propsNode, "Id");					
				if (classDesc.describedIsOfClass("ChoiceList")) {
					eo = findExistingEngineObject(objStore, "ChoiceList", propsNode);
				}
				if (eo == null) {
					if (id == null || id.length() == 0) {
						eo = MetadataCacheIE.createObject(className, objStore, null);
					}
					else {
						eo = MetadataCacheIE.createObject(className, objStore, new Id(ImportExportUtil.formatId(id)));
					}
					eo = importVersionSeriesId(eo, propsNode);
				}
			}
			else {
				eo = MetadataCacheIE.createObject(className, objStore, null);
			}
		}
		// A reused object that is already deleted cannot be updated, so the import fails with
		// E_OBJECT_DELETED.
		if (ImportExportUtil.isDeleted((IndependentlyPersistableObject)eo)) {
			throw new EngineRuntimeException(ExceptionCode.E_OBJECT_DELETED, null);
		}
		eo = persistableImport(eo, propsNode, flags);

	    // With 0x800, a newly created PropertyTemplate whose XML did not supply Cardinality is
	    // reported as missing metadata instead of being saved.
	    if (classDesc.describedIsOfClass("PropertyTemplate") &&
			(flags & 0x800) == 0x800) {
		    IndependentlyPersistableObjectImpl ipoi = (IndependentlyPersistableObjectImpl)eo;
		    if (ipoi.isNew() &&
				!ipoi.getProperties().isPropertyPresent("Cardinality")) {
				String name = getNodeText(propsNode, "SymbolicName");
				if (null == name) {
					name = getNodeText(propsNode, "Id");						
				}
				throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, null,
					ExceptionContext.E_UAO_MISSING_METADATA,
					new Object[] { "PropertyTemplate", name });
		    }
	    }
		
		// Security is imported only when the owner bit 8 or the permissions bit 2 is set and the
		// Security element has content.
		if ((flags & 8) != 0 ||
			(flags & 2) != 0) 
		{
			if (isValidParentNode(securityNode)) {
				eo = securityImport(eo, securityNode, flags);
			}
		}
		
		return ((Object)eo);
	}
	
	/**
	 * Only changes new Documents that have a VersionSeries ObjectRef; every other object is
	 * returned as it is. The single pending Create is rebuilt with the same class, object id,
	 * naming, reservation and security-parent settings plus the exported series id. Because
	 * isNewEO already requires a leading Create, the E_CONFLICTING_OPERATION branch is reached
	 * only when more actions follow it.
	 */
	private static EngineObject importVersionSeriesId(EngineObject eo, Node propsNode) {
		if (eo == null || (!(eo instanceof com.fentanix.api.core.Document))) {
			return eo;
		}
		
		Node vsNode = ImportExportUtil.selectSingleNode(propsNode, "VersionSeries");
		if (isValidParentNode(vsNode)) {
			Node objRefNode = ImportExportUtil.selectSingleNode(vsNode, "ObjectRef");
			String objId = null;
			if (isValidParentNode(objRefNode)) {
				objId = getObjRefValue(objRefNode, "ObjectId");
			}

			if (!isNewEO(eo)) {
				throw new EngineRuntimeException(ExceptionCode.E_NOT_SUPPORTED, null);
			}

			if (objId != null && objId.length() > 0) {
				IndependentlyPersistableObject ipo = (IndependentlyPersistableObject)eo;
				PendingAction[] pa = ipo.getPendingActions();
				
				if (pa.length == 1 && pa[0] instanceof Create) {
					Create createAction = (Create)pa[0];
					Boolean paAutoUnique = createAction.getAutoUniqueContainmentName();
					String paClassId = createAction.getClassId();
					Boolean paSecParent = createAction.getDefineSecurityParentage();
					String paObjectId = createAction.getObjectId();
					ReservationType paResType =  createAction.getReservationType();

					// Passing the id through Id normalizes its text form before it goes into the
					// Create action.
					String paVerSerId = (new Id(objId)).toString();

					ipo.clearPendingActions();
					ipo.addPendingAction(new Create(paClassId, paObjectId, paAutoUnique, paResType, paSecParent, paVerSerId));
				}
				else if (pa.length != 0) {
					throw new EngineRuntimeException(ExceptionCode.E_CONFLICTING_OPERATION, null);
				}
			}
		}
		
		return eo;
	}
	
	/**
	 * Chooses the import routine by object type. Nothing is imported when the Properties element
	 * is missing or empty.
	 */
	private EngineObject persistableImport(EngineObject eo, Node classProps, int flags) {
											
		ObjectStore objStore = ((RepositoryObject)eo).getObjectStore();
		
		if (isValidParentNode(classProps)) {
			// Security templates, document states and choices get their own import handling
			if (eo instanceof SecurityTemplate) {
				eo = securityTemplateImport(eo, objStore, classProps, flags);
			} else if (eo instanceof DocumentState) {
				eo = documentStateImport(eo, objStore, classProps, flags);
			} else if (eo instanceof Choice) {
				eo = cvlElementImport(eo, objStore, classProps, flags);
			} else { // All other Engine Objects can be imported in an Generic persistable Object import
				CachePropertiesIE cacheProps = new CachePropertiesIE(eo);
				eo = genericPersistableImport(eo, objStore, cacheProps, classProps, flags);
			}
		}
			
		return eo;
	}


	/**
	 * Imports the plain properties first, then TemplatePermissions, which the generic pass skips
	 * through isPropertyImported. New ACEs are merged into the existing list, or into a new list
	 * stored on the object; unlike securityImport, existing direct ACEs are kept here.
	 */
	private EngineObject securityTemplateImport(EngineObject eo, ObjectStore objStore,
		Node classProps, int flags) 
	{
		CachePropertiesIE cacheProps = new CachePropertiesIE(eo);
		eo = genericPersistableImport(eo, objStore, cacheProps, classProps, flags);
		
		if (classProps.hasChildNodes()) {
			Node permsNode = ImportExportUtil.selectSingleNode(classProps, "TemplatePermissions");
			if (permsNode != null) {
				PermissionList perms = null;
				if (eo.getProperties().isPropertyPresent("TemplatePermissions")) {
					perms = (PermissionList)eo.getProperties().get("TemplatePermissions").getObjectValue();
				} else {
					perms = Factory.Permission.createList();
					eo.getProperties().putValue("TemplatePermissions", perms);
				}
				
				perms = permissionsImport(perms, permsNode);
			}
		}
	
		return eo;
	}


	/**
	 * Same steps as securityTemplateImport, for document states: generic properties first, then
	 * TemplatePermissions merged into the existing or a new list.
	 */
	private EngineObject documentStateImport(EngineObject eo, ObjectStore objStore,
		Node classProps, int flags) 
	{
		CachePropertiesIE cacheProps = new CachePropertiesIE(eo);
		eo = genericPersistableImport(eo, objStore, cacheProps, classProps, flags);
		
		if (classProps.hasChildNodes()) {
			Node permsNode = ImportExportUtil.selectSingleNode(classProps, "TemplatePermissions");
			if (permsNode != null) {
				PermissionList perms = null;
				if (eo.getProperties().isPropertyPresent("TemplatePermissions")) {
					perms = (PermissionList)eo.getProperties().get("TemplatePermissions").getObjectValue();
				} else {
					perms = Factory.Permission.createList();
					eo.getProperties().putValue("TemplatePermissions", perms);
				}
			
				perms = permissionsImport(perms, permsNode);
			}				
		}
		
		return eo;
	}


	/**
	 * After the generic properties, content comes either from a file path in ExternalRef or from
	 * base64 text in EncodedContent; when both are present ExternalRef wins.
	 */
	private EngineObject contentTransferImport(EngineObject eo, ObjectStore objStore,
			Node classProps, int flags) 
	{
		CachePropertiesIE cacheProps = new CachePropertiesIE(eo);
		eo = genericPersistableImport(eo, objStore, cacheProps, classProps, flags);
		
		Node node = ImportExportUtil.selectSingleNode(classProps, "ExternalRef");
		if (isValidParentNode(node)) {
			eo = refContentImport(eo, node);
		} else {
			node = ImportExportUtil.selectSingleNode(classProps, "EncodedContent");
			if (node != null) {
				eo = encodedImport(eo, node);
			}
		}
		
		return eo;
	}


	/**
	 * The ExternalRef text is used as a local file path. A missing file raises
	 * E_URL_PROTOCOL_NOT_SUPPORTED, which the catch wraps, like every other failure here, as
	 * E_VALUE_NOT_SET. An empty file opens a stream but sets no capture source.
	 */
	private static EngineObject refContentImport(EngineObject eo, Node extRefNode) {		
		ContentTransfer contTrans = (ContentTransfer)eo;
		String filePath = null;
		
		if (isValidNode(extRefNode)) {
			filePath = ImportExportUtil.getNodeValue(extRefNode);
		}

		if (filePath != null && filePath.length() > 0) {
			try {
				File file = new File(filePath);
				if (!file.exists()) {
					throw new EngineRuntimeException(ExceptionCode.E_URL_PROTOCOL_NOT_SUPPORTED, null);
				}
					
				FileInputStream inputStream = new FileInputStream(file);
				if (inputStream != null && file.length() > 0) {
					contTrans.setCaptureSource(inputStream);
				}
			} catch (Exception e) {
				throw new EngineRuntimeException(e, ExceptionCode.E_VALUE_NOT_SET, null);				
			}
		}
		
		return eo;
	}


	/**
	 * The element's text is base64-decoded into memory and set as the capture source; missing text
	 * is treated as empty text before decoding.
	 */
	private static EngineObject encodedImport(EngineObject eo, Node encodedNode) {			
		ContentTransfer contTrans = (ContentTransfer)eo;
		
		String nodeValue = ImportExportUtil.getNodeValue(encodedNode);
		if (null == nodeValue) {
			nodeValue = "";
		}
		byte[] content = B64.decodeToBytes(nodeValue);

		ByteArrayInputStream inputStream = new ByteArrayInputStream(content);
		if (inputStream != null) {
			
			contTrans.setCaptureSource(inputStream);
		}
		
		return eo;
	}


	/**
	 * After the generic pass, DisplayName is read from its own element and set again through
	 * setProperty. cacheProps.Item returns null when the class has no DisplayName property, and
	 * then this step is skipped.
	 */
	private EngineObject cvlElementImport(EngineObject eo, ObjectStore objStore,
			Node classProps, int flags) 
	{
		CachePropertiesIE cacheProps = new CachePropertiesIE(eo);
		eo = genericPersistableImport(eo, objStore, cacheProps, classProps, flags);

		
		CachePropIE cacheProp = cacheProps.Item("DisplayName");
		if (cacheProp != null) {			
			Node node = ImportExportUtil.selectSingleNode(classProps, cacheProp.getPropertyDescription().get_SymbolicName());
			TElement elemValue = new TElement(cacheProp.getPropertyDescription().get_DataType());
			elemValue = elementValueImport(node, elemValue);
			if (elemValue.isValueSet()) {
				Properties updateProps = eo.getProperties();
				updateProps = setProperty(updateProps, cacheProp, elemValue, flags);
			}
		}
		
		return eo;
	}


	/**
	 * Goes through every cached property of the object and looks for a child element with the same
	 * name. A property is imported when it is one of the four audit properties allowed by flag
	 * 0x100, or when it is persistent, settable on create (access bit 2), not excluded, and
	 * present in the XML. Single values are parsed or resolved from an ObjectRef. Lists go to
	 * propertyListImport.
	 */
	private EngineObject genericPersistableImport(EngineObject eo, ObjectStore objStore,
		CachePropertiesIE cacheProps , Node classProps, int flags) 
	{
		if (classProps.hasChildNodes()) {
			Properties updateProps = eo.getProperties();
				
			Node propNode = null;
			CachePropIE cacheProp = null;
			int count = cacheProps.size();
			for (int i = 0; i < count; i++) {
				cacheProp = cacheProps.Item(i);
					
				boolean isPersistent = ImportExportUtil.isPersistentProperty(cacheProp.getPropertyDescription());
				propNode = ImportExportUtil.selectSingleNode(classProps, cacheProp.getName());
		
				if (isPrivilegedSettabilityProperty(cacheProp.getName(), flags) || 
					(isPersistent &&
					 isPropState(cacheProp,
					 (byte)2) &&
					 isPropertyImported(cacheProp.getName()) &&
					 propNode != null)) 
				{
					// canSetTrustedOnlyProps is fixed to false, so only properties not restricted
					// to trusted callers pass. Example: Creator with flags 0 is not privileged, is
					// trusted-only and is skipped; with 0x100 it is privileged and not
					// trusted-only, so it is imported.
					if (!isSettableOnlyByTrusted(cacheProp.getName(), flags) || canSetTrustedOnlyProps()) {
						Cardinality card = cacheProp.getPropertyDescription().get_Cardinality();
						if(card == Cardinality.SINGLE) {
							TElement elemValue = new TElement(cacheProp.getPropertyDescription().get_DataType());
			
							if(cacheProp.getTypeID() == TypeID.OBJECT){
								// An empty ChoiceList element clears the current value before any
								// ObjectRef lookup.
								if (cacheProp.getName().equalsIgnoreCase("ChoiceList") && !propNode.hasChildNodes()) {
									updateProps = clearPropertyValue(updateProps, cacheProp);
								}
								Node objRefNode = ImportExportUtil.selectSingleNode(propNode, "ObjectRef");
								if (objRefNode!=null) {
									elemValue = objectRefImport(objRefNode, elemValue, eo, objStore);
								} else if (cacheProp.getName().equalsIgnoreCase("SecurityPolicy") &&
									(flags & 0x10) != 0) 
								{
									updateProps = setProperty(updateProps, cacheProp, elemValue, flags);						
								}
							} else {
								elemValue = elementValueImport(propNode, elemValue);						
							}

							// On a localized string matched by locale, LocaleName is the match key
							// and is left as it is.
							boolean ignoreLocalName = false;
							if (existingObject && cacheProp.getName().equalsIgnoreCase("LocaleName")) {
								ignoreLocalName = true;
							}
						
							// An unset value, from an empty element or a missing ObjectRef, leaves
							// the property as it was instead of clearing it.
							if (elemValue.isValueSet() && !ignoreLocalName) {
								updateProps = setProperty(updateProps, cacheProp, elemValue, flags);
							}
							elemValue = null;
						} else {
							updateProps = propertyListImport(updateProps, cacheProp, propNode, eo, flags);
						}
					}
				}
			}
		}
			
		return eo;
	}


	/**
	 * True only when every bit of propAccess is present in the property's access value. Example:
	 * access 3 with propAccess 2 gives true, access 1 gives false.
	 */
	private static boolean isPropState(CachePropIE cacheProp, byte propAccess) {
		
		int access = propAccess;
		if ((cacheProp.getAccess() & access) == access) {
			return true;
		}
		
		return false;
	}


	/**
	 * TemplatePermissions is imported by the template-specific routines, and PrimaryId is only
	 * read to match property definitions, so the generic pass skips both.
	 */
	private static boolean isPropertyImported(String propName) {
		
		if (propName.equalsIgnoreCase("TemplatePermissions") ||
			propName.equalsIgnoreCase("PrimaryId")) 
		{
			return false;
		} else {
			return true;
		}
	}


	/**
	 * With 0x100 none of the four audit properties count as trusted-only. The names are compared
	 * ignoring case here, while isPrivilegedSettabilityProperty compares them exactly.
	 */
	private static boolean isSettableOnlyByTrusted(String propName, int flags) {		
		if (propName.equalsIgnoreCase("Creator") ||
			propName.equalsIgnoreCase("DateCreated") ||
			propName.equalsIgnoreCase("LastModifier") ||
			propName.equalsIgnoreCase("DateLastModified")) 
		{
			if ((flags & 0x100) != 0) {
				return false;
			} else {
				return true;
			}
		}		
		
		return false;
	}

	
	/**
	 * True only with flag 0x100 and an exact, case-sensitive match on one of the four audit
	 * property names. For example "creator" is not privileged even with 0x100 set.
	 */
	private static boolean isPrivilegedSettabilityProperty(String propName, int flags) {		
		if ((flags & 0x100) != 0 &&
			(propName.equals("Creator") ||
			 propName.equals("DateCreated") ||
			 propName.equals("LastModifier") ||
			 propName.equals("DateLastModified"))) 
		{				
			return true;
		}
			
		return false;
	}


	/**
	 * Fixed to false, so trusted-only properties are never set through genericPersistableImport.
	 */
	private static boolean canSetTrustedOnlyProps() {
		return false;
	}


	/**
	 * Resolves an ObjectRef element into the referenced object. With ObjectId and ClassId it
	 * fetches from the owner's store, or from the store named by StoreId. With Name instead of
	 * ObjectId it searches the domain's marking sets by display name. A ref with neither id nor
	 * name, or without ClassId, raises E_BAD_VALUE, and a reference that resolves to nothing
	 * raises E_OBJECT_NOT_FOUND.
	 */
	private static TElement objectRefImport(Node objRefNode, TElement elemValue, 
		EngineObject eo, ObjectStore objStore) 
	{
		String objectId = null;
		String classId = null;
		String objectStoreId = null;
		
		boolean isMarkingSet = false;
	
		if (objRefNode.hasChildNodes()) {
			Node objectNode = ImportExportUtil.selectSingleNode(objRefNode, "ObjectId");
			if (objectNode == null) {
				isMarkingSet = true;
				objectNode = ImportExportUtil.selectSingleNode(objRefNode, "Name");
			}
			Node classNode = ImportExportUtil.selectSingleNode(objRefNode, "ClassId");
			if (objectNode == null || classNode == null) {
				throw new EngineRuntimeException(ExceptionCode.E_BAD_VALUE, null);
			}

			if (isMarkingSet) {
				// Marking set names are kept as raw text, while object ids go through formatId.
				objectId = ImportExportUtil.getNodeValue(objectNode);
			}
			else {
				objectId = ImportExportUtil.formatId(ImportExportUtil.getNodeValue(objectNode));
			}
			classId = ImportExportUtil.formatId(ImportExportUtil.getNodeValue(classNode));

			Node objStoreNode = ImportExportUtil.selectSingleNode(objRefNode, "StoreId");
			if (objStoreNode != null) {
				objectStoreId = ImportExportUtil.formatId(ImportExportUtil.getNodeValue(objStoreNode));
			}
		}
		
		Object obj = null;
		if (isMarkingSet) {
			Domain dom = MetadataCacheIE.getLocalDomain();
			// The domain's MarkingSets are fetched only when they are not already in its property
			// cache.
			if (!dom.getProperties().isPropertyPresent("MarkingSets")) {
				dom.fetchProperty("MarkingSets", null);
			}
			MarkingSetSet mss = dom.get_MarkingSets();
			Iterator it = mss.iterator();
			while (it.hasNext()) {
				MarkingSet ms = (MarkingSet)it.next();
				// Marking sets with an empty display name cannot match and are skipped; the
				// comparison ignores case.
				if (ms.get_DisplayName().length() > 0) {
					String name = ms.get_DisplayName();
					if (name.equalsIgnoreCase(ImportExportUtil.unFormatId(objectId))) {
						obj = ms;
						break;
					}
				}
			}
		}
		else {
			// A null store falls back to the owner object's store; an explicit StoreId then
			// overrides both.
			if (objStore == null) {
				 objStore = ((RepositoryObject)eo).getObjectStore();
			}
			
			if (objectStoreId != null && objectStoreId.length() > 0) {
				objStore = Factory.ObjectStore.getInstance(MetadataCacheIE.getLocalDomain(), objectStoreId);
			}
			
			try {
				// Any fetch failure is wrapped as E_BAD_OBJECT, so a missing referenced object is
				// reported with that code rather than as not found.
				obj = objStore.fetchObject(classId, objectId, null);
			} catch (Exception e) {
				throw new EngineRuntimeException(e, ExceptionCode.E_BAD_OBJECT, null);
			}
		}
		
		if (obj == null) {
			throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, null);
		}
		
		elemValue.setValue(obj);		
		return elemValue;
	}


	/**
	 * Parses the node's text by the TElement's data type code; a missing or empty node leaves the
	 * value unset. Booleans are true only for "1", so "true" is stored as FALSE. Longs go through
	 * Integer.valueOf, so text outside the int range throws NumberFormatException. Codes without a
	 * case, such as object, raise E_BAD_PARAMETER.
	 */
	private static TElement elementValueImport(Node propNode, TElement elemValue) {
		if ((propNode != null) && (ImportExportUtil.getNodeValue(propNode) != null) &&
			(ImportExportUtil.getNodeValue(propNode).length() > 0)) 
		{				
			byte[] binaryVal = null;
			switch(elemValue.getDataType().getValue()) {
				case 8: // string
					elemValue.setValue(ImportExportUtil.getNodeValue(propNode));
	
					break;
				case 6: // long
					elemValue.setValue(Integer.valueOf(ImportExportUtil.getNodeValue(propNode)));
	
					break;
				case 4: // double
					elemValue.setValue(Double.valueOf(ImportExportUtil.getNodeValue(propNode)));
	
					break;
				case 1: // binary
					binaryVal = B64.decodeToBytes(ImportExportUtil.getNodeValue(propNode));
					elemValue.setValue(binaryVal);
	
					break;
				case 2: // boolean
					if (ImportExportUtil.getNodeValue(propNode).equals("1")) {
						elemValue.setValue(Boolean.TRUE);
					}
					else {
						elemValue.setValue(Boolean.FALSE);					
					}
					break;
				case 5: // guid
					elemValue.setValue(new Id(ImportExportUtil.formatId(ImportExportUtil.getNodeValue(propNode))));
					break;
				case 3: // date
					elemValue.setValue(ImportExportUtil.fromXmlDateTime(ImportExportUtil.getNodeValue(propNode)));

					break;
				default:
					throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
			}
		}
		return elemValue;
	}


	/**
	 * Imports a list-valued property. When the object has no value yet, an empty list of the
	 * declared type is created and stored first (isNew). Scalar lists and the SecurityTemplates,
	 * DocumentStates and ChoiceValues lists are cleared and rebuilt from the XML. Other object
	 * lists are merged: children matching an existing entry update it in place, and the rest are
	 * appended.
	 */
	private Properties propertyListImport(Properties updateProps, CachePropIE cacheProp, 
		Node propNode, EngineObject eo, int flags) 
	{
		if (!isValidParentNode(propNode)) {
			return updateProps;
		}
		
		List propList = null;
		EngineObject newEO = null;
		TypeID type;
		boolean isNew = false;

		if (!updateProps.isPropertyPresent(cacheProp.getName())) {
			isNew = true;
			type = cacheProp.getPropertyDescription().get_DataType();
			if (type == TypeID.STRING) {
				propList = Factory.StringList.createList();
			} else if (type == TypeID.LONG) {
				propList = Factory.Integer32List.createList();
			} else if (type == TypeID.DATE) {
				propList = Factory.DateTimeList.createList();
			} else if (type == TypeID.BINARY) {
				propList = Factory.BinaryList.createList();
			} else if (type == TypeID.DOUBLE) {
				propList = Factory.Float64List.createList();
			} else if (type == TypeID.BOOLEAN) {
				propList = Factory.BooleanList.createList();
			} else if (type == TypeID.GUID) {
				propList = Factory.IdList.createList();
			} else if (type == TypeID.OBJECT) {
				propList = new SubListImpl(EngineObject.class);				
			}
			updateProps.putObjectValue(cacheProp.getName(), propList);
		}
		// The list is read back from the properties, so the additions below act on the value the
		// object holds.
		propList = (List)updateProps.getObjectValue(cacheProp.getName());
				
		
		if (propList != null && isValidParentNode(propNode)) {
			// Non-object lists and these object lists are replaced rather than merged
			if (cacheProp.getTypeID() != TypeID.OBJECT ||
				(cacheProp.getName().equalsIgnoreCase("SecurityTemplates") ||
				 cacheProp.getName().equalsIgnoreCase("DocumentStates") ||
				 cacheProp.getName().equalsIgnoreCase("ChoiceValues"))) 
			{
				propList.clear();
			}

			ObjectStore objStore = ((RepositoryObject)eo).getObjectStore();
			
			// The property element is cast to NodeList to walk its children, which relies on the
			// DOM node object also implementing NodeList.
			NodeList propNodes = (NodeList)propNode;
			int length = propNodes.getLength();
			for (int i = 0; i < length; i++) {
				if (propNodes.item(i).getNodeType() == Node.TEXT_NODE) { 
					continue;
				}
				Node node = propNodes.item(i);
				type = cacheProp.getPropertyDescription().get_DataType();				
				if (type == TypeID.OBJECT) {
					// existingObject is reset before each child and copied into dependentExists
					// right after matching, because the nested imports below can reach
					// propertyListImport again and reset it.
					existingObject = false;
					newEO = null;
					// Chooses how a child is matched: entries under a ClassDefinition use
					// PrimaryId or Id, localized strings use the locale, and all other children
					// are created new.
					if (eo instanceof ClassDefinition) {
						newEO = classDefPrepareDependentImport(node, cacheProp, propList, objStore, isNew);
					} else if (propList instanceof LocalizedStringList) {
						newEO = metadataPrepareDependentImport(node, cacheProp, propList, objStore, isNew);
					} else {
						newEO = prepareDependentImport(node, objStore);
					}
					
					boolean dependentExists = existingObject;
					if (newEO instanceof SecurityTemplate) {
						newEO = securityTemplateImport(newEO, objStore, node, flags);
					} else if (newEO instanceof DocumentState) {
						newEO = documentStateImport(newEO, objStore, node, flags);
					} else if (newEO instanceof Choice) {
						newEO = cvlElementImport(newEO, objStore, node, flags);
					} else if (newEO instanceof ContentTransfer) {
						newEO = contentTransferImport(newEO, objStore, node, flags);
					} else {
						// The nested object's property cache is built against the owner's object
						// store.
						CachePropertiesIE cacheProps = new CachePropertiesIE(newEO, ((RepositoryObject)eo).getObjectStore());
						newEO = genericPersistableImport(newEO, objStore, cacheProps, node, flags);
					}
					
					if (!dependentExists) {
						// Only unmatched objects are appended, at the end, so new entries keep
						// their XML order after the existing ones.
						propList.add(propList.size(), newEO);
					}				
				} else {
					// Only children named after the list's item type are read; others are ignored.
					if (isSimpleNode(node, type)) {
						TElement elemValue = new TElement(type);
						elemValue = elementValueImport(node, elemValue);
						if (elemValue.isValueSet()) {
							if (type == TypeID.OBJECT) {
								throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);						
							}							
							
							propList.add(elemValue.getValue());
						}
						else if (type == TypeID.STRING) {
							// An empty string is stored as a single blank
							String blank = " ";
							propList.add(blank);
						}
					}
				}
			}
		}
		 
		return updateProps;
	}


	/**
	 * Writes one single-valued property. Lists raise E_ILLEGAL_OPERATION. A property not settable
	 * on create raises E_READ_ONLY unless it is a privileged audit property, and for settable ones
	 * the parsed type must match the declared type or E_DATATYPE_MISMATCH is raised. An unset
	 * value clears the property instead of writing.
	 */
	private static Properties setProperty(Properties updateProps, CachePropIE cacheProp, 
			TElement elemValue, int flags) 
	{
		if (cacheProp.getPropertyDescription().get_Cardinality() != Cardinality.SINGLE) {
			throw new EngineRuntimeException(ExceptionCode.E_ILLEGAL_OPERATION, null);
		}

		if (!isPropState(cacheProp, (byte)2)) {
			if (!isPrivilegedSettabilityProperty(cacheProp.getName(), flags))
			{
				// this property doesn't support getting set on create
				throw new EngineRuntimeException(ExceptionCode.E_READ_ONLY, null);
			}
		}
		else {
			if (elemValue == null) {
				throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, null);
			}
		
			if (elemValue.getDataType() != cacheProp.getPropertyDescription().get_DataType()) {
				throw new EngineRuntimeException(ExceptionCode.E_DATATYPE_MISMATCH, null);
			}
		}
			
		if (elemValue.isValueSet()) {
			updateProps.putObjectValue(cacheProp.getName(), elemValue.getValue());
		}
		else {
			updateProps = clearPropertyValue(updateProps, cacheProp);			
		}

		return updateProps;
	}


	/**
	 * Writes a typed null only when the cached property holds a value; the cast picks the putValue
	 * overload matching the property's type. Type codes without a case raise
	 * API_UNSUPPORTED_PROPERTY_TYPE.
	 */
	private static Properties clearPropertyValue(Properties updateProps, CachePropIE cacheProp) {
		if (cacheProp.isValueSet()) {
			TypeID type = cacheProp.getTypeID();
			switch(type.getValue()) {
			case 8: // string
				updateProps.putValue(cacheProp.getName(), (String)null);
				break;
			case 6: // long
				updateProps.putValue(cacheProp.getName(), (Integer)null);
				break;
			case 4: // double
				updateProps.putValue(cacheProp.getName(), (Double)null);
				break;
			case 1: // binary
				updateProps.putValue(cacheProp.getName(), (byte[])null);
				break;
			case 2: // boolean
				updateProps.putValue(cacheProp.getName(), (Boolean)null);
				break;
			case 5: // guid
				updateProps.putValue(cacheProp.getName(), (Id)null);
				break;
			case 3: // date
				updateProps.putValue(cacheProp.getName(), (Date)null);
				break;
			case 7: // object
				updateProps.putValue(cacheProp.getName(), (EngineObject)null);
				break;
			default:
				throw new EngineRuntimeException(ExceptionCode.API_UNSUPPORTED_PROPERTY_TYPE, type);
			}
		}
		return updateProps;
	}


	/**
	 * Always creates a new object whose class is the child element's name, with no explicit id.
	 */
	private EngineObject prepareDependentImport(Node node, ObjectStore objStore) {
		EngineObject eo = null;
		
		existingObject = false;

		// create a new object of the class named by the node
		eo = MetadataCacheIE.createObject(node.getNodeName(), objStore, null);

		return eo;
	}


	/**
	 * Matches children of a ClassDefinition's lists. PropertyDefinitions are matched by PrimaryId,
	 * and when none matches a new definition is built from the PropertyTemplate with that Id,
	 * raising API_PROPERTY_TEMPLATE_NOT_FOUND with the element's Name if there is none.
	 * AuditDefinitions are matched by Id, or created new. Every other case, including children
	 * without an id, falls back to metadataPrepareDependentImport.
	 */
	private EngineObject classDefPrepareDependentImport(Node node,  
		CachePropIE cacheProp, List propList, ObjectStore objStore, boolean isNew) 
	{
		EngineObject eo = null;
		
		existingObject = false;
		// property definitions are matched by their primary id
		if (cacheProp.getName().equalsIgnoreCase("PropertyDefinitions")) {
			
			String nodePrimaryId = "";		
			Node idNode = ImportExportUtil.selectSingleNode(node, "PrimaryId");
			if (idNode != null && ImportExportUtil.getNodeValue(idNode).length() > 0) {
				nodePrimaryId = ImportExportUtil.formatId(ImportExportUtil.getNodeValue(idNode));
				
				// look for an existing property definition with the same primary id
				PropertyDefinitionList propDefs = (PropertyDefinitionList)propList;
				Iterator it = propDefs.iterator();
				while (it.hasNext()) {
					PropertyDefinition propDef = (PropertyDefinition)it.next();
					
					
					if (propDef.getProperties().isPropertyPresent("PrimaryId")) {
						String pdPrimaryId = propDef.get_PrimaryId().toString();
						if (pdPrimaryId.equalsIgnoreCase(nodePrimaryId)) {
							existingObject = true;
							eo = propDef;
							break;
						}
					}
				}
			}
			if (!existingObject && nodePrimaryId.length() > 0) {
				//create a new property definition from a property template
				PropertyTemplateSet propTemplates = null;
				// The store's PropertyTemplates are fetched with the shared filter only when not
				// already cached on the store.
				if (!objStore.getProperties().isPropertyPresent("PropertyTemplates")) {
					Property pts = objStore.fetchProperty("PropertyTemplates", ImportExportUtil.propFilter());
					propTemplates = (PropertyTemplateSet)pts.getIndependentObjectSetValue();

				} else {
					propTemplates = objStore.get_PropertyTemplates();
				}
				
				
				Iterator it = propTemplates.iterator();
				PropertyTemplate propTemp = null;
				while (it.hasNext()) {
					propTemp = (PropertyTemplate)it.next();
					
					String ptId = propTemp.get_Id().toString();
					if (ptId.equalsIgnoreCase(nodePrimaryId)) {
						break;
					}
					// Reset after each mismatch, so propTemp is null once the loop runs out
					// without a match.
					propTemp = null;
				}
				if (propTemp == null) {
					Node tempNode = ImportExportUtil.selectSingleNode(node, "Name");
					String temp = ImportExportUtil.getNodeValue(tempNode);
					throw new EngineRuntimeException(ExceptionCode.API_PROPERTY_TEMPLATE_NOT_FOUND, temp);
				}
				eo = propTemp.createClassProperty();
			}
		} else if (cacheProp.getName().equalsIgnoreCase("AuditDefinitions")) {
			
			String nodeId = "";		
			Node idNode = ImportExportUtil.selectSingleNode(node, "Id");
			if (idNode != null && ImportExportUtil.getNodeValue(idNode).length() > 0) {
				nodeId = ImportExportUtil.formatId(ImportExportUtil.getNodeValue(idNode));
				
				AuditDefinitionList auditDefs = (AuditDefinitionList)propList;
				Iterator it = auditDefs.iterator();
				while (it.hasNext()) {
					AuditDefinition auditDef = (AuditDefinition)it.next();
					
					if (auditDef.getProperties().isPropertyPresent("Id")) {
						String pdPrimaryId = auditDef.get_Id().toString();
						if (pdPrimaryId.equalsIgnoreCase(nodeId)) {
							existingObject = true;
							eo = auditDef;
							break;
						}
					}
				}
			}
			if (!existingObject && nodeId.length() > 0) {
				eo = prepareDependentImport(node, objStore);
			}
		}
			
		if (eo == null) {
			eo = metadataPrepareDependentImport(node, cacheProp, propList, objStore, isNew);
		}
		return eo;
	}


	/**
	 * For existing DisplayNames or DescriptiveTexts lists, a child is matched to an entry by
	 * LocaleName, ignoring case; a child without LocaleName raises E_UNEXPECTED. For a list
	 * created in this import, or any other property, a new object is always made.
	 */
	private EngineObject metadataPrepareDependentImport(Node node,
		CachePropIE cacheProp, List propList, ObjectStore objStore, boolean isNew) 
	{
		EngineObject eo = null;

		existingObject = false;
		// localized strings are matched by their locale name
		if (!isNew &&
			(cacheProp.getName().equalsIgnoreCase("DisplayNames") ||
			 cacheProp.getName().equalsIgnoreCase("DescriptiveTexts")))
		{
			Node locNameNode=ImportExportUtil.selectSingleNode(node, "LocaleName");
			
			if (locNameNode != null && ImportExportUtil.getNodeValue(locNameNode).length() > 0) {
				String localeName = ImportExportUtil.getNodeValue(locNameNode);
				
				Iterator it = propList.iterator();
				while (it.hasNext()) {
					LocalizedString ls = (LocalizedString)it.next();
					if (localeName.equalsIgnoreCase(ls.get_LocaleName())) {
						eo = ls;
						existingObject = true;
						break;
					}
				}
			}
			else {
				throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null);
			}
		}

		if (!existingObject) {
			eo = prepareDependentImport(node, objStore);
		}
		return eo;
	}
	

	/**
	 * With flag 8 the Owner element's SID and Name are resolved through lookupPrincipal and the
	 * resulting name becomes the owner when not empty. With flag 2 the existing Permissions list
	 * loses its direct and default ACEs and is then merged with the imported ones, so inherited
	 * ACEs survive. Class definitions also get their default instance security, whatever the
	 * flags.
	 */
	private static EngineObject securityImport(EngineObject eo, Node securityNode, int flags) {
		if ((flags & 8) != 0) {
			Node ownerNode=ImportExportUtil.selectSingleNode(securityNode, "Owner");
			if (isValidParentNode(ownerNode)) {

				ImportExportUtil.Principal principal = new ImportExportUtil.Principal();
				principal.sid = getNodeText(ownerNode, "SID");
				principal.name = getNodeText(ownerNode, "Name");
				principal.principalType = SecurityPrincipalType.USER;		

				ImportExportUtil.lookupPrincipal(principal);
				
				if (principal.name.length() > 0) {
					eo.getProperties().putValue("Owner", principal.name);
				}
			}
		}
		
		if ((flags & 2) != 0) {
			Node permissionsNode=ImportExportUtil.selectSingleNode(securityNode, "Permissions");
			if (permissionsNode != null) {
				PermissionList perms = null;
				if (eo.getProperties().isPropertyPresent("Permissions")) {
					perms = (PermissionList)eo.getProperties().get("Permissions").getObjectValue();
					perms = removeDirectAces(perms);
				} else {
					perms = Factory.Permission.createList();
					eo.getProperties().putValue("Permissions", perms);
				}
					
				perms = permissionsImport(perms, permissionsNode);
			}
		}
		
		if (eo instanceof ClassDefinition) {
			eo = cdImportDefInstanceSecurity(eo, securityNode, flags);
		}
		
		return eo;
	}


	/**
	 * Only AccessPermission children are imported; other element names are ignored.
	 */
	private static PermissionList permissionsImport(PermissionList perms, Node permissionsNode) {
		if (isValidParentNode(permissionsNode)) {
			NodeList nodes = permissionsNode.getChildNodes();
			int length = nodes.getLength();
			for (int i = 0; i < length; i++) {
				if (nodes.item(i).getNodeType() == Node.TEXT_NODE) {
					continue;
				}
					Node accessNode = nodes.item(i);
					if ("AccessPermission".equals(accessNode.getNodeName())) {
						perms = aceImport(perms, accessNode);
					}
			}
		}
		
		return perms;
	}


	/**
	 * Applies DefaultInstancePermissions the same way as Permissions, dropping direct and default
	 * ACEs first. DefaultInstanceOwner comes from its SID: two special SIDs map to CREATOR_OWNER
	 * and AUTHENTICATED_USERS, others are resolved to a name, and an empty SID clears the
	 * property.
	 */
	private static EngineObject cdImportDefInstanceSecurity(EngineObject eo, Node securityNode, 
		int flags) 
	{
		// import the default instance permissions
		PermissionList accessPerms = null;
		Node permsNode = ImportExportUtil.selectSingleNode(securityNode, "DefaultInstancePermissions");
		if (isValidParentNode(permsNode)) {
			if (eo.getProperties().isPropertyPresent("DefaultInstancePermissions")) {
				accessPerms = (PermissionList)eo.getProperties().get("DefaultInstancePermissions").getObjectValue();
				accessPerms = removeDirectAces(accessPerms);
			} else {
				accessPerms = Factory.AccessPermission.createList(); 
				eo.getProperties().putValue("DefaultInstancePermissions", accessPerms);
			}
			
			accessPerms = permissionsImport(accessPerms, permsNode);
		}
		
		Node ownerNode = ImportExportUtil.selectSingleNode(securityNode, "DefaultInstanceOwner");
		if (isValidParentNode(ownerNode)) {
			Node sidNode = ImportExportUtil.selectSingleNode(ownerNode, "SID");
			if (sidNode != null) {
				CachePropertiesIE cacheProps = new CachePropertiesIE(eo);
				CachePropIE cacheProp = cacheProps.Item("DefaultInstanceOwner");
				Properties updateProps = eo.getProperties();
				
				String owner = ImportExportUtil.getNodeValue(sidNode);				
				if (owner != null && owner.length() > 0) {
					TElement elemValue = new TElement(TypeID.STRING);
					if (owner.equalsIgnoreCase("S-1-3-0")) {
						elemValue.setValue(SpecialPrincipal.CREATOR_OWNER.toString());
					}
					else if (owner.equalsIgnoreCase("S-1-5-11")) {
						elemValue.setValue(SpecialPrincipal.AUTHENTICATED_USERS.toString());
					}
					else {
						ImportExportUtil.Principal principal = new ImportExportUtil.Principal();
						principal.sid = owner;
						principal.principalType = SecurityPrincipalType.USER;
						ImportExportUtil.lookupPrincipal(principal);
						elemValue.setValue(principal.name);
					}
					if (elemValue.isValueSet()) {
						updateProps = setProperty(updateProps, cacheProp, elemValue, flags);
					}
				}
				else {
					updateProps = clearPropertyValue(updateProps, cacheProp);
				}
			}
		}
		
		return eo;
	}


	/**
	 * True when the element's name equals the TypeToString entry at the type's value, for example
	 * the entry at index 8 for a string list item.
	 */
	private static boolean isSimpleNode(Node node, TypeID type) {
		if (node.getNodeName() != null && node.getNodeName().length() > 0 &&
			node.getNodeName().equals(ImportExportUtil.TypeToString[type.getValue()])) 
		{
			return true;
		}
		return false;
	}


	/**
	 * Builds or merges one ACE, and only for direct or default sources; template, parent and
	 * marking ACEs are read but not added, and an unlisted source value leaves source null and is
	 * skipped too. The grantee comes from SID when present, otherwise Name. Missing fields default
	 * to DENY, mask 0 and depth 0.
	 */
	private static PermissionList aceImport(PermissionList perms, Node accessNode) {
		Node sourceNode = ImportExportUtil.selectSingleNode(accessNode, "PermissionSource");
		int inheritDepth = 0;
		AccessType type = AccessType.DENY;
		int accessMask = 0;
		String ownerSID = "";
		PermissionSource source = null;
		String name = "";

		if (isValidNode(sourceNode)) {
			// The source value must be decimal text; a non-numeric value throws
			// NumberFormatException.
			int sourceVal = (Integer.valueOf(ImportExportUtil.getNodeValue(sourceNode))).intValue();
			switch (sourceVal) {
			case 0x00: source = PermissionSource.SOURCE_DIRECT; break;
			case 0x01: source = PermissionSource.SOURCE_DEFAULT; break;
			case 0x02: source = PermissionSource.SOURCE_TEMPLATE; break;
			case 0x03: source = PermissionSource.SOURCE_PARENT; break;
			case 0x04: source = PermissionSource.MARKING; break;

			// 0xFF is treated as a marking source
			case 0xFF: source = PermissionSource.MARKING; break;
			}
			
		
			if (source == PermissionSource.SOURCE_DEFAULT ||
				source == PermissionSource.SOURCE_DIRECT) 
			{
				Node granteeNode = ImportExportUtil.selectSingleNode(accessNode, "Grantee");
				if (isValidParentNode(granteeNode)) {
					Node sidNode = ImportExportUtil.selectSingleNode(granteeNode, "SID");
					if (isValidNode(sidNode)) {
						ownerSID = ImportExportUtil.getNodeValue(sidNode);
					}
					else {
						Node nameNode = ImportExportUtil.selectSingleNode(granteeNode, "Name");
						if (isValidNode(nameNode)) {
							name = ImportExportUtil.getNodeValue(nameNode);
						}
					}
				}

				Node depthNode = ImportExportUtil.selectSingleNode(accessNode, "InheritableDepth");
				if (isValidNode(depthNode)) {
					inheritDepth = Integer.parseInt(ImportExportUtil.getNodeValue(depthNode));
				}
				
				Node accessTypeNode = ImportExportUtil.selectSingleNode(accessNode, "AccessType");
				if (isValidNode(accessTypeNode)) {
					int accessType = Integer.parseInt(ImportExportUtil.getNodeValue(accessTypeNode));
					if (accessType == 1) {
						type = AccessType.ALLOW;
					}
					else if (accessType == 2){
						type = AccessType.DENY;
					}					
				}
				
				Node accessMaskNode = ImportExportUtil.selectSingleNode(accessNode, "AccessMask");
				if (isValidNode(accessMaskNode)) {
					accessMask = Integer.parseInt(ImportExportUtil.getNodeValue(accessMaskNode));
				}
				
				SecurityPrincipalType principalType = SecurityPrincipalType.USER;
				
				// These two SIDs map to special principals without a lookup; any other SID or name
				// is resolved through lookupPrincipal, which also supplies the principal type.
				if (ownerSID.equalsIgnoreCase("S-1-3-0")) {
					name = SpecialPrincipal.CREATOR_OWNER.toString();
					principalType = SecurityPrincipalType.USER;
				}
				else if (ownerSID.equalsIgnoreCase("S-1-5-11")) {
					name = SpecialPrincipal.AUTHENTICATED_USERS.toString();
					principalType = SecurityPrincipalType.GROUP;				
				}
				else {
					ImportExportUtil.Principal principal = new ImportExportUtil.Principal();
					principal.sid = ownerSID;
					principal.name = name;
					principal.principalType = principalType;
					ImportExportUtil.lookupPrincipal(principal);
					name = principal.name;
					principalType = principal.principalType;
				}
				
				// A matching ACE gets the access mask merged instead of a duplicate entry
				boolean duplicate = false;
				AccessPermission perm = null;
				Iterator it = perms.iterator();
				while (it.hasNext() && !duplicate) {
					perm = (AccessPermission)it.next();
			
					if (perm.get_PermissionSource() == source &&
						perm.get_InheritableDepth().intValue() == inheritDepth &&
						 perm.get_AccessType() == type &&
						 perm.get_GranteeName().equalsIgnoreCase(name) &&
						 perm.get_GranteeType() == principalType)
					{
						duplicate = true;
						int permAccessMask = perm.get_AccessMask().intValue() | accessMask;
						perm.set_AccessMask(new Integer(permAccessMask));						
					}				
				}
				
				if (!duplicate) {
					perm = Factory.AccessPermission.createInstance();
					perm.getProperties().putValue("PermissionSource", source.getValue());
					perm.getProperties().putValue("GranteeType", principalType.getValue());
					perm.set_GranteeName(name);
					perm.set_InheritableDepth(new Integer(inheritDepth));
					perm.set_AccessMask(new Integer(accessMask));
					perm.set_AccessType(type);
					perms.add(perm);
				}
			}
		}
		
		return perms;
	}
	

	/**
	 * Removes direct and default ACEs, keeping inherited ones. The loop runs backwards so removing
	 * index i does not shift entries not yet visited; with [direct, parent, direct] it removes
	 * index 2 and then index 0, leaving [parent].
	 */
	private static PermissionList removeDirectAces(PermissionList perms) {
		if (perms != null && perms.size() > 0) {
			for (int i = perms.size() - 1; i >= 0; i--) {
				AccessPermission perm = ((AccessPermission)perms.get(i));
				if (perm.get_PermissionSource() == PermissionSource.SOURCE_DEFAULT ||
					perm.get_PermissionSource() == PermissionSource.SOURCE_DIRECT)
				{
					perms.remove(i);
				}
			}
		}
		return perms;
	}


	/**
	 * Returns the first child that is not a text node, or null when there is none.
	 */
	private static Node getFirstChildNode(Node parentNode) {
		Node firstChild = null;
		if (isValidParentNode(parentNode)) {
			NodeList nodes = parentNode.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i).getNodeType() != Node.TEXT_NODE) {
					firstChild = nodes.item(i);
					break;
				}
			}
		}
		return firstChild;
	}


	/**
	 * Returns the text of the named child element by reading its first child, or null when the
	 * parent has no children or the element is missing.
	 */
	private static String getNodeText(Node parentNode, String name) {
		Node node = null;
		if (isValidParentNode(parentNode)) {
			node = ImportExportUtil.selectSingleNode(parentNode, name);
			if (node != null) {
				if (node.getNodeType() != Node.TEXT_NODE) {
					node = node.getFirstChild();
				}
				return ImportExportUtil.getNodeValue(node);
			}
		}
		return null;
	}


	/**
	 * True for a node whose value text is not empty.
	 */
	private static boolean isValidNode(Node node) {
		if (node != null && ImportExportUtil.getNodeValue(node).length() > 0) {
			return true;
		}
		return false;
	}


	/**
	 * True for a node with any children; an element holding only whitespace text also counts.
	 */
	private static boolean isValidParentNode(Node node) {
		if (node != null && node.hasChildNodes()) {
			return true;
		}
		return false;
	}


	/**
	 * True only for persistable objects whose first pending action is a Create.
	 */
	private static boolean isNewEO(EngineObject eo) {
		IndependentlyPersistableObject ipo = null;
		
		if (eo instanceof IndependentlyPersistableObject) {
			ipo = (IndependentlyPersistableObject)eo;
		} else {
			return false;
		}

		PendingAction[] acts = ipo.getPendingActions();
		if (acts.length > 0 && acts[0] instanceof Create) { //just want to confirm it is New
			return true;
		}
		return false;
	}


	/**
	 * Fetches an object by class and the formatted exported Id. Not found returns null, and any
	 * other failure is wrapped as E_UNEXPECTED_EXCEPTION.
	 */
	private static EngineObject findExistingEngineObject(ObjectStore objStore, 
		String className, Node propsNode) 
	{
		EngineObject eo = null;
		String id = getNodeText(propsNode, "Id");
		try {
			eo = objStore.fetchObject(className, ImportExportUtil.formatId(id), null);
		} catch (EngineRuntimeException ere) {
			if (!ere.getExceptionCode().equals(ExceptionCode.E_OBJECT_NOT_FOUND)) {
				throw new EngineRuntimeException(ere, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
			}
		} catch (Exception e) {
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
		return eo;
	}


	/**
	 * Returns the named ObjectRef child's text as a formatted id, or null when the child is
	 * missing or empty.
	 */
	private static String getObjRefValue(Node objRefNode, String nodeName) {
		Node node=ImportExportUtil.selectSingleNode(objRefNode, nodeName);
		if (node != null && ImportExportUtil.getNodeValue(node).length() > 0) {
			return ImportExportUtil.formatId(ImportExportUtil.getNodeValue(node));
		}
		return null;
	}
		
		
	/**
	 * Returns the node itself when it has its own <name>Properties child, otherwise the first
	 * direct child that has one, or null. For example, a wrapper element holding a Folder element
	 * with FolderProperties returns the Folder element.
	 */
	private static Node getClassNode(Node domNode) {
		Node classNode = domNode;
		String name = classNode.getNodeName() + "Properties";
		Node propsNode = ImportExportUtil.selectSingleNode(classNode, name);
		if (propsNode == null) {
			NodeList classNodes = domNode.getChildNodes();
			for (int i = 0; i < classNodes.getLength(); i++) {					
				classNode = classNodes.item(i);
				name = classNode.getNodeName() + "Properties";
				propsNode = ImportExportUtil.selectSingleNode(classNode, name);
				if (propsNode != null) {
					return classNode;
				}
				classNode = null;
			}
		}
		else {
			return classNode;
		}
		
		return classNode;
	}


	/**
	 * Replaces &amp; first, then &lt;, &gt; and &quot;, so "R&amp;D &lt;x&gt;" becomes "R&D <x>".
	 * The patterns contain no regex metacharacters, so replaceAll matches them literally.
	 */
	private static String unformatXMLString(String inString) {
		if (null == inString) {
			return inString;
		}
		
		if (inString.indexOf("&amp;") > -1) {
			inString = inString.replaceAll("&amp;", "&");
		}
		if (inString.indexOf("&lt;") > -1) {
			inString = inString.replaceAll("&lt;", "<");
		}
		if (inString.indexOf("&gt;") > -1) {
			inString = inString.replaceAll("&gt;", ">");
		}
		if (inString.indexOf("&quot;") > -1) {
			inString = inString.replaceAll("&quot;", "\"");
		}
		
		return inString;
	}
}
