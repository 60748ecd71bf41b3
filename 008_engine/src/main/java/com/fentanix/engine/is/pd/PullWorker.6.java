package com.fentanix.engine.is.pd;

import com.fentanix.api.admin.FixedStorageArea;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentReference;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.persist.MimeTypeToFileExtMap;
import com.fentanix.engine.util.Logger;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.TimeZone;

public class PullWorker extends ImageServicesWorker
{
	private static final Logger logger = Logger.getLogger(PullWorker.class, SubSystem.CFSDaemon);
	
	//Formatter for document ID with thousands separator
	private static final NumberFormat DOC_ID_FORMATTER = NumberFormat.getNumberInstance();
	private String m_fcdName;
	private String m_imDomOrg;
	private String m_workerId;
	
	/**
	 * Determine whether the storage area of the document differs from the given fixed storage area
	 * @param theDoc The P8 document to check 
	 * @param theFxsa The Fixed Storage Area to compare against
	 * @returns true if the document is in a different storage area
	 */
    private boolean hasContentMoved(Document theDoc, FixedStorageArea theFxsa)
    {
        boolean hasMoved = false;

        // Fetch the Storage Area property from the Document
		Property sap = theDoc.getProperties().find("StorageArea");
		if (sap == null) {
			sap = theDoc.fetchProperty("StorageArea", null, null);
		}	
		// The cast assumes StorageArea is an object-valued property; its reference identity is
		// parsed back into an Id for an ID-to-ID comparison.
		PropertyEngineObject saPEO = (PropertyEngineObject)sap; 

		// Get the ID of the Storage Area from the doc, and check if equal
		Id theFxsaId = ((EngineObjectImpl) theFxsa).getObjectId();
		String docSAIdStr = saPEO.getObjectReference().getObjectIdentity();
		if (!theFxsaId.equals(new Id(docSAIdStr)))
		{
			hasMoved = true;
		}

        return hasMoved;
    }
    
	/**
	 * Set the content of the document object
	 * @param doc Document to be filled 
	 * @param Dir CFS-IS document index record to get the document page counts
	 * @param catInDoctaba Selects the mode value used in the content capture source
	 */
	private void setContent(Document doc, FN_IS_INX_DocIndexRec Dir, boolean catInDoctaba) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}
		
		//Create Java friendly Image Services document descriptor data object with needed values
		INXDocDesc docDesc = new INXDocDesc(Dir);
		long imDocId = docDesc.get_DocId();
		String imDocIdStr = DOC_ID_FORMATTER.format(imDocId);
				
		// Determine the doc format file extension.
		String docFormat = docDesc.get_DocFormat();
		String mimeType = "";
		String fileExt = "";
		
		if (docFormat.length() > 0) {
			// A ';' at position 0 leaves mimeType empty, so a docformat that starts with
			// parameters gets its MIME type from the doctype switch below.
			int idx = docFormat.indexOf(';');
			// If there's a ';' and it is not the first position, then there's a mime type
			// prior to the ';'
			if (idx > 0) {
				mimeType = docFormat.substring(0, idx);
			}
			// If there's no ';' we can use the whole docFormat field
			else if (idx == -1) {
				mimeType = docFormat;
			}
			
			// If it looks like the whole docformat field is a name= parameter, ignore the whole thing
			if ((mimeType.length() > 0) && (mimeType.indexOf("name=") >= 0)) {
				mimeType = "";
			}
			
			// Get the mapped file extension from the mime type.
			// NOTE: getFileExtFromMimeType may return null
			fileExt = MimeTypeToFileExtMap.getFileExtFromMimeType(mimeType);
			logger.traceDetail("setContent: getFileExtFromMimeType mimeType=" + mimeType + ", fileExt=" + ((fileExt == null) ? "null" : fileExt));

			// A null from the map becomes "", so every later length() check on fileExt is
			// null-safe.
			if (fileExt == null) {
				fileExt = "";
			}
			else if (fileExt.startsWith(".") == false) {
				fileExt = "." + fileExt;
				logger.traceDetail("setContent: added period to fileExt=" + fileExt);
			}
			
			// The quoted name= value wins over the MIME mapping, so a docformat like
			// image/tiff;name="scan.jpg" ends up with ".jpg", not ".tif".
			idx = docFormat.indexOf("name=");
			// If there's a 'name=' value in the docFormat field, use that value instead
			if (idx != -1) {
				int idxBeginQuote = docFormat.indexOf('"', idx);
				if (idxBeginQuote != -1) {
					int idxEndQuote = docFormat.indexOf('"', idxBeginQuote + 1);
					if (idxEndQuote != -1) {
						String strFileName = docFormat.substring(idxBeginQuote + 1, idxEndQuote);
						int idxPeriod = strFileName.lastIndexOf('.');
						// Only a period followed by at least one character counts, so "scan." or a
						// name with no period keeps the MIME-derived extension; "report.final.pdf"
						// yields ".pdf" from the last period.
						if ((idxPeriod != -1) && (idxPeriod + 1 != strFileName.length())) {
							// use the portion of the string to get a file extension
							fileExt = strFileName.substring(idxPeriod);
						}
					}
				}
			}
		}

		// At this point, either we have a file extension or we still need one
		if ((mimeType.length() > 0) && (fileExt.length() == 0)) {
			if (mimeType.equals("image/tiff"))
				fileExt = ".tif";
			else if (mimeType.equals("image/jpeg"))
				fileExt = ".jpg";
			else if (mimeType.equals("image/bmp"))
				fileExt = ".bmp";
			else if (mimeType.equals("application/pdf"))
				fileExt = ".pdf";
		}
		    	                                
		int docType = docDesc.get_DocType();
		
		// Format a MIME type based on the doctype if a mime type was not in the docformat field
		if (mimeType.length() == 0)
		{
			// Runs only when docformat gave no usable MIME type; any doctype other than 0, 49, 50
			// and 51 falls to the generic value.
			switch (docType)
			{
				case 0:
					mimeType = "application/vnd.filenet.im-image";
												break;
				
				case 49:
				case 51:
					mimeType = "application/vnd.filenet.im-cold";
												break;
				
				case 50:
					mimeType = "application/vnd.filenet.im-form";
												break;
			
				default:
					mimeType = "application/vnd.filenet.im-other";
												break;
					
			}	
		}
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("setContent: CFS-IS DocID=" + imDocId +
					", docformat='" + docFormat + "', doctype=" + docType +
					", MIME Type='" + mimeType + "', File Ext=" + fileExt);				
		}
		doc.set_MimeType(mimeType);
		doc.set_StorageArea(m_fixedStorageArea);
		doc.set_Creator("[CFS-IS Import Service]");
		// Set before either content branch, so rm documents and zero-page documents get the same
		// MIME type, storage area, creator and owner.
		doc.set_Owner(null);
		
		// For an rm MIME type the content is a single content reference instead of page transfers
		if (mimeType.indexOf("application/vnd.filenet.idm-rm") != -1) {
			
			// Create a Content element list to add the ContentReference
			ContentElementList contentList = Factory.ContentElement.createList();
			if (contentList == null) {
				throw new EngineRuntimeException(
					ExceptionCode.IS_PD_CREATE_CONTENT_ELEMENT_ERROR,
					null,
					ExceptionContext.IS_PD_DOC_INFO,
					new Object[] {Long.toString(imDocId)});
			}
			
			//Create a Content Reference
			ContentReference contentRef = Factory.ContentReference.createInstance();
			if (contentRef == null) {
				throw new EngineRuntimeException(
					ExceptionCode.IS_PD_CREATE_CONTENT_REF_ERROR,
					null,
					ExceptionContext.IS_PD_DOC_INFO,
					new Object[] {Long.toString(imDocId)});
			}
			
			// Get the type of document from the docDesc
			String docLocation = docDesc.get_DocLocation();
			
			// Construct the content location of the report document
			String contentLoc = "filenet/rptmgr?libraryName=" + m_imDomOrg +
									"&id=" + imDocId + "&objectType=" + docLocation;
			contentRef.set_ContentLocation(contentLoc);
			contentRef.set_ContentType(mimeType);
			
			// Add the Content reference to the ContentList
			addContent(contentList, contentRef);
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("setNewDocProps: ContentLocation=" + contentLoc);
			}
			
			// Assign the ContentElementList to the document
			doc.set_ContentElements(contentList);
			
			// The early return also skips traceExit, so detail traces show no exit for rm
			// documents; the same holds for the zero-page return below.
			return; // No content transfer objects are created if the mime type is rm.
		}

		// If the document has no pages, don't create any content
		if (docDesc.get_Pages() <= 0) {
			return;
		}
		
		int pageCount = 1;
		
		// Set the mode depending on whether we call FCS-IS for page or all pages
		int mode;
		// The mode value is carried in every page's capture URL: 2 when catInDoctaba is true,
		// otherwise 3.
		if (catInDoctaba) {
			mode = 2;
		}
		else {
			mode = 3;
		}

		//Create a Content Transfer - one for each page
		int pagesInDoc = docDesc.get_Pages();
		
		// Create a Content element list to add the content transfers
		ContentElementList contentList = null;
		contentList = Factory.ContentElement.createList();
		if (contentList == null) {
			throw new EngineRuntimeException(
				ExceptionCode.IS_PD_CREATE_CONTENT_ELEMENT_ERROR,
				null,
				ExceptionContext.IS_PD_DOC_INFO,
				new Object[] {Long.toString(imDocId)});
		}
		
		// Create a content transfer for each page and add to the ContentElementList
		for (pageCount = 1; pageCount <= pagesInDoc; pageCount++) {
			
			// Pages are numbered from 1 up to and including pagesInDoc, e.g. doc 1234 with 3 pages
			// in mode 3 gives pagenum=1..3 with "&mode=3".
			String captureSourceStr = "x-FileNetFCS:?docid=" + imDocId +
				"&pagenum=" + pageCount + "&mode=" + mode;
			
			// The doc ID uses the locale's thousands separator, so doc 1234567 on page 2 gives
			// "<fcdName> 1,234,567 2" plus any extension.
			String retrievalName = m_fcdName + " " + imDocIdStr + " " + pageCount;

			// Append the file extension to the retrieval name if we have one
			if (fileExt.length() > 0) {
				retrievalName = retrievalName.concat(fileExt);
			}
			
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("setNewDocProps: captureSourceStr="+
						captureSourceStr + " retrievalName=" + retrievalName);
			}
			
			ContentTransfer contentXfer = Factory.ContentTransfer.createInstance();
			if (contentXfer == null) {
				throw new EngineRuntimeException(
					ExceptionCode.IS_PD_CREATE_CONTENT_XFER_ERROR,
					null,
					ExceptionContext.IS_PD_DOC_INFO,
					new Object[] {Long.toString(imDocId)});
			}
			
			//Set the page capture content property to URL of the attachable content
			contentXfer.getProperties().putValue("Content", captureSourceStr);
			contentXfer.set_ContentType(mimeType);
			contentXfer.set_RetrievalName(retrievalName);
			
			//Add this page's content transfer to the content list
			addContent(contentList, contentXfer);
		}

		//Assign the content list to the document
		doc.set_ContentElements(contentList);
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
	}

	/**
	 * Set the properties of the document object
	 * @param docProps Document properties object to set
	 * @param propMapping properties mapping list to use
	 * @param indexVal CFS-IS document index value object to provide property values
	 */	
	private void setDocPropertyValue(Properties docProps, PropInfo propMapping,
							FN_IS_INX_IndexValue indexVal, String imDocIdStr) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}
		
		//Get the mapped Filenet property to a document property
		int ceType = propMapping.get_ceType();
		String ceSymName = propMapping.get_ceSymName();
			
		//Convert the CFS-IS index value descriptor's value into the CE type with the converted value object
		Object propValue = cvtToCeType(indexVal, ceType, imDocIdStr);
		
		// The CE type numbers used here and in cvtToCeType are 3 = date, 4 = double, 6 =
		// long/integer, 8 = string.
		if (logger.isModerateTraceEnabled()) {
			String ceTypeStr = "";
			if (ceType == 3) {
				ceTypeStr = "PROP_TYPE_DATE";
			}
			else if (ceType == 4) {
				ceTypeStr = "PROP_TYPE_DOUBLE";
			}
			else if (ceType == 6) {
				ceTypeStr = "PROP_TYPE_LONG";
			}
			else if (ceType == 8) {
				ceTypeStr = "PROP_TYPE_STRING";
			}
			else
				ceTypeStr = "Unexpected CE TYPE";
			
			// Dates are logged in UTC with the full date and time format, so trace output does not
			// depend on the server's time zone.
			if (ceType == 3) {
				DateFormat df = DateFormat.getDateTimeInstance(java.text.DateFormat.FULL, java.text.DateFormat.FULL);
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				logger.traceModerate(m_workerId + " setDocPropertyValue: ceProp=" + ceSymName + " " + ceTypeStr +
					" propValue=" + (propValue == null ? "*NULL*" : df.format(propValue)));
			}
			else {
				logger.traceModerate(m_workerId + " setDocPropertyValue: ceProp=" + ceSymName + " " + ceTypeStr +
					" propValue=" + (propValue == null ? "*NULL*" : propValue));
			}
		}
		
		try {
			//Set the document property mapped to a CFS-IS property value
			if (propValue == null) {
				// The cast picks the typed putValue overload so the null carries the property's
				// type; type 6 writes an Integer null.
				if (ceType == 8) {
					docProps.putValue(ceSymName, (String)null);
				}
				else if (ceType == 6) {
					docProps.putValue(ceSymName, (Integer)null);
				}
				else if (ceType == 4) {
					docProps.putValue(ceSymName, (Double)null);
				}
				else if (ceType == 3) {
					docProps.putValue(ceSymName, (Date)null);
				}
				else {
					// This throw sits inside the try, so it is caught below and rewrapped as a
					// property update error.
					throw new EngineRuntimeException(
							ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP,
							new Object[] {Integer.toString(ceType)});
				}
			}
			else {
				docProps.putObjectValue(ceSymName, propValue);
			}
		} catch (EngineRuntimeException ex) {
			logger.error("CFS-IS exception ", ex);
			throw new EngineRuntimeException(
					ExceptionCode.IS_PD_PROPERTY_UPDATE_ERR,
					new Object[] {imDocIdStr, ex.getExceptionCode().getKey(),
					ceSymName, propMapping.get_imProp(), String.valueOf(propValue),
					ex.getLocalizedMessage()});
		} catch (Exception ex) {
			logger.error("CFS-IS exception ", ex);
			
			throw new EngineRuntimeException(
					ExceptionCode.IS_PD_PROPERTY_UPDATE_ERR,
					new Object[] {imDocIdStr, ex.getClass().toString(),
					ceSymName, propMapping.get_imProp(), String.valueOf(propValue),
					ex.getLocalizedMessage()});
		}
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
	}
	
	/**
	 * Add a content element to a list
	 * @param list list of content elements
	 * @param elem element to add
	 */	
	private boolean addContent(ContentElementList list, ContentElement elem) {
		return list.add(elem);
	}
	
	/**
	 * Add a content element to a list indexed by a position
	 * @param list list of content elements
	 * @param position position in the list to add the element
	 * @param elem element to add
	 */	
	private void addContent(ContentElementList list, int position, ContentElement elem) {
		list.add(position, elem);
	}
	
	/**
	 * Add an access permission to a list
	 * @param list list of access permissions
	 * @param elem permission to add
	 */	
	private boolean addPermission(AccessPermissionList list, AccessPermission elem) {
		return list.add(elem);
	}
	
	/**
	 * Convert a CFS-IS document property value to a CE document property object
	 * @param indexVal index value to convert
	 * @param cePropType property type to return
	 * @returns an object of the requested property type
	 */
	private Object cvtToCeType(FN_IS_INX_IndexValue indexVal, int cePropType, String docIdStr) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}

		Object cePropValue = null;
		
		//Get the index value descriptor
		FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
		
		if (indexChoice != null) {
			int indexId = indexVal.getIndexId().getCardinal();
			int indexType = indexChoice.getValueType().getCardinal();
			Object indexData = indexChoice.getValue();
			String imPropValue = "";

			// FP number
			if (indexType == 49) {
				BigDecimal fpNumValue = ((FN_IS_FPNumber)indexData).getBigDecimal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", FPNUMBER Value=" + fpNumValue);
				}
				
				if (cePropType == 6) {
					// longValue() truncates the fraction, e.g. 12.9 becomes "12", and a value
					// above the int range then fails in Integer.valueOf below.
					long fpLong = fpNumValue.longValue();
					imPropValue = String.valueOf(fpLong);
				}
				else if (cePropType == 4) {
					double fpDouble = fpNumValue.doubleValue();
					imPropValue = String.valueOf(fpDouble);
				}
			}
			// Menu
			else if (indexType == 52) {
				int menuValue = ((FN_IS_Cardinal)indexData).getCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", MENU Value=" + menuValue);
				}
				// The menu cardinal is turned into a single character, e.g. 65 becomes "A", not
				// "65"; for a type 6 target that text fails Integer parsing.
				imPropValue = String.valueOf( (char) menuValue);
			}
			// Unsigned byte
			else if (indexType == 67) {
				int unsbyteValue = ((FN_IS_Cardinal)indexData).getCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", UNSBYTE Value=" + unsbyteValue);
				}
				imPropValue = String.valueOf(unsbyteValue);
			}
			// Unsigned short
			else if (indexType == 69) {
				int unsshortValue = ((FN_IS_Cardinal)indexData).getCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", UNSSHORT Value=" + unsshortValue);
				}
				imPropValue = String.valueOf(unsshortValue);
			}
			// Unsigned long
			else if (indexType == 71) {
				long unslongValue = ((FN_IS_LongCardinal)indexData).getLongCardinal();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", UNSLONG Value=" + unslongValue);
				}
				// Values above the int range fail in Integer.valueOf for a type 6 target and end
				// as a conversion error.
				imPropValue = String.valueOf(unslongValue);
			}
			// ASCII
			else if (indexType == 50) {
				String asciiValue = ((FN_IS_String)indexData).getString();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", ASCII Value='" + asciiValue + "'");
				}
				imPropValue = asciiValue;
			}
			// Date
			else if (indexType == 56) {
				FN_IS_Date dateObj = (FN_IS_Date)indexData;
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: indexID=" + indexId +
							", DATE Value=" + dateObj.getDate());
				}
				// Only date targets use the Date object directly; a type 8 target takes the date's
				// own string form.
				if (cePropType == 3) {
					cePropValue = dateObj.getDate();
				}
				if (cePropType == 8) {
					imPropValue = dateObj.getStringDate();
				}
			}
			else {
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("cvtToCeType: unexpected index type " + indexType);
				}
				throw new EngineRuntimeException(
						ExceptionCode.IS_PD_UNEXPECTED_INDEX_TYPE,
						new Object[] {Integer.toString(indexType), docIdStr});
			}
			
			// A string target takes imPropValue as is, so an FP number or a date mapped to another
			// type yields "".
			if (cePropType == 8) {
				cePropValue = imPropValue;
			}
			else if (cePropType == 6) {
				try {
					// An empty or out-of-range string ends here and is reported with the index ID
					// and the text that failed.
					cePropValue = Integer.valueOf(imPropValue);
				}
				catch(NumberFormatException numForEx) {
					logger.error("Error converting " + imPropValue + " to an Integer - Doc ID " + docIdStr);
					throw new EngineRuntimeException(
							ExceptionCode.IS_PD_PROPERTY_CONVERT_ERR,
							new Object[] {
								docIdStr,
								NumberFormatException.class.toString(),
								indexId,
								imPropValue.toString(),
								"Integer"});
				}
			}
			else if (cePropType == 4) {
					// Unlike the integer branch, a NumberFormatException from an empty string is
					// not rewrapped and reaches the caller as is.
					cePropValue = Double.valueOf(imPropValue);
			}
			// Don't process date data here because it is saved above
			else if (cePropType != 3) {
				throw new EngineRuntimeException(
						ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP,
						new Object[] {Integer.toString(cePropType)},
						ExceptionContext.IS_PD_MAPPED_INDEX,
						new Object[] {docIdStr, Integer.toString(indexId)});
			}
		}
			
		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
		return cePropValue;
	}
	
	/**
	 * Determine if two index values should be identified as being equal to each other
	 * Index values are equal if the index ID and index values are the same.
	 * @param oldVal Indexed property value from CFS-IS
	 * @param newVal Indexed property value from CFS-IS
	 * @return 
	 * 		true - if the values are equal
	 * 		false - if they have different index ID or values
	 */
	private boolean equalIndexValues(FN_IS_INX_IndexValue oldVal, FN_IS_INX_IndexValue newVal) {
		boolean retVal = false;
		
		// First check that they are both the same index ID
		if (oldVal.getIndexId().getCardinal() == newVal.getIndexId().getCardinal()) {
			if (oldVal.getValue() == null) {
				retVal = (newVal.getValue() == null);
			}
			else if (newVal.getValue() != null) {		
				// Check if the index value types are the same too
				int indexType = newVal.getValue().getValueType().getCardinal();
				if (oldVal.getValue().getValueType().getCardinal() == indexType) {
					
					Object oldData = oldVal.getValue().getValue();
					Object newData = newVal.getValue().getValue();
		
					switch (indexType) {
					case 49: // FP number
						BigDecimal oldV = ((FN_IS_FPNumber) oldData).getBigDecimal();
						BigDecimal newV = ((FN_IS_FPNumber) newData).getBigDecimal();
						// compareTo ignores scale, so 1.0 and 1.00 compare equal;
						// BigDecimal.equals would not.
						retVal = (oldV.compareTo(newV) == 0);
						break;
						
					case 50: // ASCII
						String oldVStr = ((FN_IS_String) oldData).getString();
						String newVStr = ((FN_IS_String) newData).getString();
						retVal = oldVStr.equals(newVStr);
						break;

					case 52: // Menu
						//These and the next two are all the same type for Java type comparison
						int oldMenu = ((FN_IS_Cardinal) oldData).getCardinal();	
						int newMenu = ((FN_IS_Cardinal) newData).getCardinal();	
						retVal = (oldMenu == newMenu);
						break;
						
					case 67: // Unsigned byte
						int oldUnsbyte = ((FN_IS_Cardinal) oldData).getCardinal();	
						int newUnsbyte = ((FN_IS_Cardinal) newData).getCardinal();
						retVal = (oldUnsbyte == newUnsbyte);
						break;

					case 69: // Unsigned short
						int oldUnsshort= ((FN_IS_Cardinal) oldData).getCardinal();	
						int newUnsshort = ((FN_IS_Cardinal) newData).getCardinal();
						retVal = (oldUnsshort == newUnsshort);
						break;
					
					case 71: // Unsigned long
						long oldUnslong = ((FN_IS_LongCardinal) oldData).getLongCardinal();	
						long newUnslong = ((FN_IS_LongCardinal) newData).getLongCardinal();
						retVal = (oldUnslong == newUnslong);
						break;
						
					case 56: // Date
						// The new instances are overwritten at once; only the cast data is
						// compared.
						FN_IS_Date oldDateV = new FN_IS_Date();
						oldDateV = (FN_IS_Date)oldData;
						FN_IS_Date newDateV = new FN_IS_Date();
						newDateV = (FN_IS_Date)newData;
						retVal = (oldDateV.getDate().equals(newDateV.getDate()));
						break;

					// An unknown type gives false even for identical data, so such values always
					// count as changed.
					default:
						// Unknown value type: not treated as equal
						break;						
					}
				}
				//value types didn't match
			}
			// Old Value != null but New Value == null
		}
		// Different index IDs: not equal
			
		return retVal;
	}

}
