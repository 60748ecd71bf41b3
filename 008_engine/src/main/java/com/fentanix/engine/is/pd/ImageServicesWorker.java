package com.fentanix.engine.is.pd;

import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.admin.FixedStorageArea;
import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.StorageAreaSet;
import com.fentanix.api.constants.ClassNames;
import com.fentanix.api.constants.PropertyNames;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.content.StorageAreaCache;
import com.fentanix.engine.content.fcprovider.ReferralUtil;
import com.fentanix.engine.content.fcprovider.is.ImageServicesFCP;
import com.fentanix.engine.content.fcprovider.is.ImageServicesReferral;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.ssi.SSI_Worker;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.J2EEServerUtil;
import com.fentanix.engine.util.Logger;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for Image Services workers. Holds the SSI connection, the IS fixed content device and
 * the replication repository, and provides helpers to map IS documents and annotations to CE objects.
 */
public abstract class ImageServicesWorker {

	/******************************************************************************************************************************
	 * Instance Members
	 ******************************************************************************************************************************/

	/** Tracing logger */
	private static final Logger logger = Logger.getLogger(ImageServicesWorker.class, SubSystem.CFSDaemon);
	protected String m_name;

	/******************************************************************************************************************************
	 * m_busy - designate if the worker instance is busy. typically a worker is busy when it is added to worker status and
	 * reset when it is removed
	 ******************************************************************************************************************************/
	private boolean m_busy = false;

	/******************************************************************************************************************************
	 * m_ssiCP - SSI connection parameters used to log on to the IS server
	 ******************************************************************************************************************************/
	protected SSI_ConnectionParameters m_ssiCP;

	/******************************************************************************************************************************
	 * m_repository - IS replication repository instance.
	 ******************************************************************************************************************************/
	protected ImageServicesRepository m_repository;
	
	/******************************************************************************************************************************
	 * m_OS - parent object store instance
	 ******************************************************************************************************************************/
	protected ObjectStore m_OS;
	
	/******************************************************************************************************************************
	 * m_OSIdStr - parent object store ID.  Used by SA cache
	 ******************************************************************************************************************************/
	protected String m_OSIdStr;

	/******************************************************************************************************************************
	 * m_isFcd - IS fixed content device instance
	 ******************************************************************************************************************************/
	protected IMFixedContentDevice m_isFcd;

	/******************************************************************************************************************************
	 * m_isFcdIdStr - IS fixed content device ID
	 ******************************************************************************************************************************/
	protected String m_isFcdIdStr;

	/******************************************************************************************************************************
	 * m_isConfig - Image Services configuration
	 ******************************************************************************************************************************/
	protected ImageServicesConfig m_isConfig;

	/******************************************************************************************************************************
	 * m_fixedStorageArea - fixed storage area for the IS FCD
	 ******************************************************************************************************************************/
	protected FixedStorageArea m_fixedStorageArea;

	/******************************************************************************************************************************
	 * m_ssi - IS SOAP connection. NULL until connected
	 ******************************************************************************************************************************/
	protected SSI_Worker m_ssi;

	/******************************************************************************************************************************
	 * m_workerIndex - this worker's index in the collection's pull worker cache
	 ******************************************************************************************************************************/
	protected int m_workerIndex;

	/******************************************************************************************************************************
	 * m_loggedOn - logged on flag. SSI is cached. it may not be logged on
	 ******************************************************************************************************************************/
	private boolean m_loggedOn = false;
	
	/******************************************************************************************************************************
	 * static max CE host ID length constant
	 ******************************************************************************************************************************/
	private static final int INX_MAX_CE_HOST_ID = 80;
	
	/******************************************************************************************************************************
	 * m_config -  mapping fields between IS and CE
	 ******************************************************************************************************************************/
	protected MappingConfig m_config = null;

	/******************************************************************************************************************************
	 * for IS annotations, CE annotations are of class "ISAnnotation" or subclass of it.
	 * we search for ISAnnotation class definition and use the first class implement it
	 ******************************************************************************************************************************/
	private static final String IS_ANNOT_CLASS = "ISAnnotation";
	protected String m_annotClassName = IS_ANNOT_CLASS;
	protected ClassDefinition m_annotClass = null;
	private static Map<String,ClassDefinition> m_annotClsMap = new Hashtable<String,ClassDefinition>();

	/******************************************************************************************************************************
	 * external ID separator within annotation external ID
	 ******************************************************************************************************************************/
	private static final String EXID_SEP = "."; 
	private static final String SPLIT_EXID_SEP = "\\.";

	
	/******************************************************************************************************************************
	 * inline method to get this worker's name
	 ******************************************************************************************************************************/
	public String getName() {
		return m_name;
	}
	
	/******************************************************************************************************************************
	 * inline method to get trace logger for subclass
	 ******************************************************************************************************************************/
	protected Logger getLogger() {
		return logger;
	}

	/******************************************************************************************************************************
	 * basic implementation of the initialize() method
	 * @param os
	 * @param index
	 * @param ssiCP
	 * @param isFcd
	 * @param isRepo
	 * @param isConfig
	 * @throws EngineRuntimeException Runtime error
	 ******************************************************************************************************************************/
	public void initialize(ObjectStore os, int index, SSI_ConnectionParameters ssiCP, IMFixedContentDevice isFcd, ImageServicesRepository isRepo,
			ImageServicesConfig isConfig) {
		// clone the SSI connection parameters and store as member
		m_ssiCP = ssiCP.clone();
		String serverName = J2EEServerUtil.getInstance().getServerInstanceName();
		// construct host ID
		m_ssiCP.ceHostId = serverName + ":" + Id.createId();
		if (m_ssiCP.ceHostId.length() > INX_MAX_CE_HOST_ID) {
			EngineRuntimeException ex = new EngineRuntimeException(ExceptionCode.IS_PD_DOC_ERROR, null,
					ExceptionContext.IS_PD_HOSTID_EXCEED_MAX, new Object[] { m_ssiCP.ceHostId, Integer.toString(INX_MAX_CE_HOST_ID) });
			logger.error("Error in initialize", ex);
			throw ex;
		}
		// get the engine ids of the objects needed
		Id osId = os.get_Id();
		Id fcdId = isFcd.get_Id();
		Id repId = isRepo.get_Id();
		// set instance members
		m_OS = os;
		m_OSIdStr = osId.toString();
		m_workerIndex = index;
		m_isFcd = isFcd;
		m_isFcdIdStr = fcdId.toString();
		m_repository = isRepo;
		m_isConfig = isConfig;
		// get the storage area for this FCD
		m_fixedStorageArea = getStorageAreaByFcdId(osId, fcdId);
		m_config = new MappingConfig(osId, repId, isConfig);
		m_name = "ImageServicesWorker";
	}

	/******************************************************************************************************************************
	 * close this worker attempting to release resources and reset initialized status
	 * @return clear status
	 ******************************************************************************************************************************/
	public boolean close() {
		// trace
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
		}
		// default to failed
		boolean retval = false;
		// can only clear when not busy
		if (!m_busy) {
			// disconnect from the IS server
			if (m_ssi != null) {
				// logout
				if (m_loggedOn) {
					try {
						m_ssi.logoff();
					} catch (Exception ex) {
						throw new EngineRuntimeException(ex, ExceptionCode.IS_SSI_LOGOFF_ERROR, new Object[]{getName()});
					}
				}
				m_loggedOn = false;
				m_ssi = null;
			}
			retval = true;
		}
		// trace
		if (logger.isDetailTraceEnabled()) {
			logger.traceExit();
		}
		return retval;
	}

	/******************************************************************************************************************************
	 * @return true if the worker is marked as busy (in use)
	 ******************************************************************************************************************************/
	public boolean isBusy() {
		return m_busy;
	}

	/******************************************************************************************************************************
	 * set this worker in use
	 * @return 'true' when successful; 'false' otherwise
	 ******************************************************************************************************************************/
	synchronized public boolean setBusy() {
		// default to success
		boolean retval = true;
		// can only set when not busy
		if (m_busy) {
			retval = false;
		} else {
			m_busy = true;
		}
		return retval;
	}

	/******************************************************************************************************************************
	 * set the worker not in use
	 * @return 'true' when successful; 'false' otherwise
	 ******************************************************************************************************************************/
	synchronized public boolean clearBusy() {
		// default to success
		boolean retval = true;
		// can only clear when busy
		if (!m_busy) {
			retval = false;
		} else {
			m_busy = false;
		}
		return retval;
	}

	/******************************************************************************************************************************
	 * log on to IS server with the SSI connection member and set the 'logged on' status
	 * @throws RepositoryErrorException
	 ******************************************************************************************************************************/
	private void logonSSI() {
		if (!m_loggedOn) {
			// attempt logon
			try {
				// logon
				m_ssi.logon(m_ssiCP);
				// set good logon
				m_loggedOn = true;
			} catch (Exception ex) {
				// reset the SSI control
				m_ssi = null;
				// throw an error
				throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ex, ExceptionCode.IS_CONNECT_ERROR, new Object[]{m_ssiCP.isNCHName});
			}
		}
	}

	/******************************************************************************************************************************
	 * @return a new SSI_Worker instance (not yet logged on)
	 ******************************************************************************************************************************/
	abstract protected SSI_Worker createSSI();
	
	/******************************************************************************************************************************
	 * @return a connected SSI_Worker
	 * @throws RepositoryErrorException
	 ******************************************************************************************************************************/
	protected SSI_Worker getConnectedSSI() {
		// must be a valid SSI_Worker
		if (m_ssi == null) {
			// allocate instance if first time through
			m_ssi = createSSI();
		}
		// logged in?
		logonSSI();
		return m_ssi;
	}

	/******************************************************************************************************************************
	 * fetch the replicated document
	 * @param objStore
	 * @param imDocId Image Services document ID
	 * @return CE Document object (may be null if replicated Document does not exist)
	 ******************************************************************************************************************************/
	protected Document getReplicatedDoc(ObjectStore objStore, long imDocId) {
		// attempt to retrieve the CE document matching the input ImageServices document ID
		String extDocId = createExtId(imDocId);
		Id ceDocId = new Id(createCEDocId(imDocId));
		return getReplicatedDoc(objStore, extDocId, ceDocId);
	}

	/******************************************************************************************************************************
	 * fetch the replicated Document using the replication API and external ID if the document exists. if not, fetch using
	 * internal Id
	 * 
	 * @param objStore
	 * @param extDocIdStr
	 * @param ceDocId
	 * @return CE Document object (may be null if replicated Document does not exist)
	 ******************************************************************************************************************************/
	protected Document getReplicatedDoc(ObjectStore objStore, String extDocIdStr, Id ceDocId) {
		Document ceDoc = null;
		try {
			// First lookup is by the replication external identity; a not-found result falls
			// through to the internal-ID lookup below rather than failing.
			ceDoc = (Document) ReplicationUtil.fetchObjectByExternalIdentity(objStore, ClassNames.DOCUMENT,
																			 m_repository, extDocIdStr, null);
			if (ceDoc == null) {
				if (logger.isSummaryTraceEnabled())
					logger.traceSummary("PullWorker.getReplicatedDoc: Unexpected null returned by ReplicationUtil.fetchObjectByExternalIdentity objStore Id = " + 
										objStore.get_Id().toString() + " m_repository Id = " + m_repository.get_Id().toString() +
										" extDocIdStr = " + extDocIdStr);
			}
			  
		} catch (EngineRuntimeException ex) {
			// Only not-found is treated as "no document"; every other engine error is logged and
			// rethrown so callers do not mistake a failure for absence.
			if (ex.getExceptionCode() != ExceptionCode.E_OBJECT_NOT_FOUND) {
				logger.error("Error retrieving CE Document: "+ ceDocId.toString()+ " using external Id: "+ extDocIdStr, ex);
				throw ex;
			} else {
				ceDoc = null;
				if (logger.isDetailTraceEnabled())
					logger.traceDetail("CE Document: "+ ceDocId.toString() + " not found using external Id: " + extDocIdStr);
			}
		}
		// Fallback by the derived CE ID covers documents that exist but carry no external identity
		// for this repository.
		if (ceDoc == null) {
			try {
				// if external ID search fails fall back to fetching by the CE document ID
				ceDoc = Factory.Document.fetchInstance(objStore, ceDocId, null);
				
				if (ceDoc == null) {
					if (logger.isSummaryTraceEnabled())
						logger.traceSummary("PullWorker.getReplicatedDoc: Null returned by Factory.Document.fetchInstance objStore Id = " + 
											objStore.get_Id().toString() + " ceDocId = " + ceDocId.toString() +
											" for extDocIdStr = " + extDocIdStr);
				}
				  
			} catch (EngineRuntimeException ex) {
				if (ex.getExceptionCode() != ExceptionCode.E_OBJECT_NOT_FOUND) {
					logger.error("Error retrieving CE Document using Id: "+ ceDocId.toString() + " for IS external Id: "+ extDocIdStr, ex);
					throw ex;
				} else {
					ceDoc = null;
					if (logger.isDetailTraceEnabled())
						logger.traceDetail("CE Document: "+ ceDocId.toString() + " not found, IS external Id: " + extDocIdStr);
				}
			}
		}
		
		return ceDoc;
	}

	/******************************************************************************************************************************
	 * fetch the replicated annotation
	 * @param objStore
	 * @param imDocId Image Services document ID
	 * @param pageNumber  Image Services page number
	 * @param annotIdHigh  Image Services annotation id high word
	 * @param annotIdLow  Image Services annotation id low word
	 * @return CE Annotation object  (may be null if no replicated annotation exists)
	 ******************************************************************************************************************************/
	protected Annotation getReplicatedAnnot(ObjectStore objStore,
						long imDocId, long pageNumber, long annotIdHigh, long annotIdLow) {
		// attempt to retrieve the CE annotation matching the input Image Services annotation ID
		String extAnnotId = createAnnotExtId(imDocId, pageNumber, annotIdHigh, annotIdLow);
		return getReplicatedAnnot(objStore, extAnnotId);
	}

	/******************************************************************************************************************************
	 * fetch the replicated Annotation using the replication API and external ID
	 * 
	 * @param objStore
	 * @param extAnnotId
	 * @return CE Annotation object (may be null if replicated Annotation does not exist)
	 ******************************************************************************************************************************/
	protected Annotation getReplicatedAnnot(ObjectStore objStore, String extAnnotId) {
		Annotation ceAnnot = null;
		try {
			ceAnnot = (Annotation)ReplicationUtil.fetchObjectByExternalIdentity(
					objStore, ClassNames.ANNOTATION, m_repository, extAnnotId, null);
		} catch (EngineRuntimeException ex) {
			if (ex.getExceptionCode() != ExceptionCode.E_OBJECT_NOT_FOUND) {
				logger.error("Error retrieving CE Annotation using external Id: " + extAnnotId, ex);
				throw ex;
			} else {
				ceAnnot = null;
				if (logger.isDetailTraceEnabled())
					logger.traceDetail("CE Annotation not found using external Id: " + extAnnotId);
			}
		}
		return ceAnnot;
	}
	
	/******************************************************************************************************************************
	 * Given the Image Services document ID, construct the CE document ID from the 
	 * FileNet IS fixed content device ID
	 * 
	 * @param imDocId - Image Services document ID
	 * @return FileNet internal Document ID corresponding to the Image Services document ID
	 ******************************************************************************************************************************/
	protected String createCEDocId(long imDocId) {
		char nibble;
		String FCDIdStr = m_isFcdIdStr;
		
		// The derived ID keeps the FCD ID's layout but forces the character at index 15 to differ
		// from the FCD's own, so a document ID built here can never equal the FCD ID itself.
		// Assumes m_isFcdIdStr is at least 16 characters; a shorter string throws
		// StringIndexOutOfBoundsException.
		if (FCDIdStr.charAt(15) != '5') {
			nibble = '5';
		} else { 
			nibble = '6';
		}

		String imDocIdHex = Long.toHexString(imDocId);
		String nullDocId = new String("00000000");
		// Left-pads the hex form to 8 digits, e.g. imDocId 255 gives "ff" and then "000000ff". A
		// value needing more than 8 hex digits (above 0xFFFFFFFF) or a negative one makes the
		// substring length negative and throws.
		String imDocIdFormatted = nullDocId.substring(0, 8 - imDocIdHex.length()) + imDocIdHex;

		// first character of the FCD ID
		// IS document ID as 8 hex digits
		// FCD ID characters 9 to 14
		// nibble differing from the FCD ID character at position 15
		// remainder of the FCD ID
		String ceDocIdStr 
			= FCDIdStr.substring(0, 1)
				+ imDocIdFormatted
				+ FCDIdStr.substring(9, 15)
				+ nibble
				+ FCDIdStr.substring(16);
					
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("createCEDocId: ceDocIdStr="+ceDocIdStr);
		
		return ceDocIdStr;
	}
	
	/******************************************************************************************************************************
	 * Create an external ID for a document,  given the Image Services document ID.
	 * format of the external ID is:
	 * 
	 * Document (Image Services doc ID) (10 digits)
	 * 
	 * @param ISdocId - Image Services document ID
	 * @return Created external Id string (10 digits)
	 ******************************************************************************************************************************/
	public String createExtId(long ISdocId) {
		// Fixed at exactly 10 digits with no grouping so the external ID stays stable and
		// comparable, e.g. 1234 gives "0000001234". The maximum setting truncates high-order
		// digits, so a value with more than 10 digits would collide with a smaller one.
		NumberFormat numFormatter             = NumberFormat.getNumberInstance();
		numFormatter.setMinimumIntegerDigits(10);
		numFormatter.setMaximumIntegerDigits(10);
		numFormatter.setGroupingUsed(false);
		String extId                          = numFormatter.format(ISdocId);
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("createExtId: extDocIdStr=" + extId);
		}		
		return extId;
	}


	/******************************************************************************************************************************
	 * Create an external id for an annotation,  given the Image Services document ID, page number
	 * and annotation ID.  Note this format must match the format in the method
	 * parseAnnotExtId().
	 * 
	 * Document (Image Services doc ID) (10 digits) + '.' + Page Number (4 digits)
	 *   + '.' + Idhigh (10 digits) + '.' + Idlow (4 digits) 
	 * 
	 * @param ISdocId - Image Services document ID
	 * @param pageNumber - the annotation's page number
	 * @param annotIdHigh - Image Services annotation ID high word
	 * @param annotIdLow - Image Services annotation ID low word
	 * @return Created external Id string
	 ******************************************************************************************************************************/
	public String createAnnotExtId(long ISdocId, long pageNumber, long annotIdHigh, long annotIdLow) {
		// Both formatters use the default locale's number instance; grouping is off so no
		// separators appear inside a field, which keeps the '.' separator unambiguous for
		// parseAnnotExtId.
		NumberFormat numFormatter10           = NumberFormat.getNumberInstance();
		NumberFormat numFormatter4            = NumberFormat.getNumberInstance();

		numFormatter10.setMinimumIntegerDigits(10);
		numFormatter10.setMaximumIntegerDigits(10);
		numFormatter10.setGroupingUsed(false);

		numFormatter4.setMinimumIntegerDigits(4);
		numFormatter4.setMaximumIntegerDigits(4);
		numFormatter4.setGroupingUsed(false);

		// Example: doc 1234, page 2, high 56, low 7 gives "0000001234.0002.0000000056.0007". Pages
		// or low words above 9999 lose high digits to the 4-digit maximum.
		String extId                          = numFormatter10.format(ISdocId) + EXID_SEP +
												numFormatter4.format(pageNumber) + EXID_SEP +
												numFormatter10.format(annotIdHigh) + EXID_SEP +
												numFormatter4.format(annotIdLow);

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("createAnnotExtId: extId=" + extId);
		}
		return extId;
	}

	/******************************************************************************************************************************
	 *   parse an external annotation ID created by createAnnotExtId() into its parts:
	 *   document ID, page number, annotation ID high and low words
	 * 
	* @param extIdStr - Image Services external annotation id
	* @param annotIdStr - annotation id reported in the error when parsing fails
	* @return parsed external annotation id parts 
	 ******************************************************************************************************************************/
	public String[]  parseAnnotExtId(String extIdStr, String annotIdStr) {
	

        // split takes a regular expression, so the '.' separator must be escaped; an unescaped "."
        // would match every character and yield no tokens.
        String[] tokens = extIdStr.split(SPLIT_EXID_SEP);

        // Any count other than 4 tokens is rejected, so an ID with an extra or missing field, or
        // an empty string, raises IS_INVALID_ANNOT_EXTID. The tokens themselves are not checked as
        // numbers.
        if ((tokens == null) || (tokens.length != 4))
       	// an external IS annotation id should produce 4 tokens delimited by '.'
       	throw new EngineRuntimeException(ExceptionCode.IS_INVALID_ANNOT_EXTID, new Object[]{ extIdStr, annotIdStr });

        return tokens;
	}
	
	/******************************************************************************************************************************
	 * get IS CE annotation subclass for representing IM annotation
	 * @param objStore
	 * @return IS CE annotation subclass definition
	 ******************************************************************************************************************************/
	protected ClassDefinition getISAnnotClass(ObjectStore objStore) {
		ClassDefinition annotClass = null;
		
		String osIdStr = objStore.get_Id().toString() + EXID_SEP + m_isFcdIdStr;
		// The map is static and keyed by object store ID and FCD ID, so workers share one resolved class
		// per store and device; a store with no match is not cached and is searched again on each call.
		if (!m_annotClsMap.containsKey(osIdStr)) {
			// Root class definitions are fetched only when not already present, avoiding a round
			// trip on a store object that already has them.
			if (!objStore.getProperties().isPropertyPresent(PropertyNames.ROOT_CLASS_DEFINITIONS))
				objStore.fetchProperty(PropertyNames.ROOT_CLASS_DEFINITIONS, null);
		
			// check if there is any subclass from ISAnnotation class
			ClassDefinitionSet cds = objStore.get_RootClassDefinitions();
			Iterator<ClassDefinition> iter = cds.iterator();
			ClassDefinition cd = null;
			String classname = null;
			while (iter.hasNext()) {
				cd = iter.next();
				if (!cd.getProperties().isPropertyPresent(PropertyNames.SYMBOLIC_NAME)) {
					PropertyFilter jpf = new PropertyFilter();
					jpf.addIncludeProperty(0, null, null, PropertyNames.SYMBOLIC_NAME,  null);
					cd.fetchProperties(jpf);
				}
				classname = cd.get_SymbolicName();
				
				// Only the Annotation root is searched; the loop stops after it whether or not an
				// ISAnnotation subclass was found.
				if (classname != null && classname.equals(ClassNames.ANNOTATION)) {
					annotClass = findSubClassDefinition(cd, IS_ANNOT_CLASS, true); // ISAnnotation
					if (annotClass != null) {
						// try to look for another subclass of ISAnnotation that is having
						// a matching substring with the FCD IdStr,  return that 
						// otherwise,  return ISAnnotation
						ClassDefinition isAnnotSubclass = findSubClassDefinition(annotClass, m_isFcdIdStr, false);
						if (isAnnotSubclass != null) {
							annotClass = isAnnotSubclass;	
							if (logger.isSummaryTraceEnabled())
								logger.traceSummary("getISAnnotClassName: Found subclass: " + annotClass.get_SymbolicName() + " for fcd=" + m_isFcdIdStr);	
						}
					}
					break;
				}
			}
			// cache the class for the object store only when one was found
			if (annotClass != null)
				m_annotClsMap.put(osIdStr, annotClass);
		} else {
			annotClass = m_annotClsMap.get(osIdStr);
		}

		// Reached when no ISAnnotation class exists under Annotation; callers get a generic engine
		// exception.
		if (annotClass == null)
			throw new EngineRuntimeException();  // will output Engine error
	
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("getISAnnotClassName: Using ISAnnotation subclass: " + annotClass.get_SymbolicName());

		return annotClass;
	}

	/******************************************************************************************************************************
	 * find child subclass under input cd that has matching class name
	 ******************************************************************************************************************************/
	private ClassDefinition findSubClassDefinition(ClassDefinition cd, String searchCdName, boolean exactMatch) {
		// Depth-first search: the node itself is tested first, then each immediate subclass
		// recursively, returning the first match. Any exception is logged and treated as not
		// found.
		try {
			if (!cd.getProperties().isPropertyPresent(PropertyNames.SYMBOLIC_NAME)) {
				PropertyFilter jpf = new PropertyFilter();
				jpf.addIncludeProperty(0, null, null, PropertyNames.SYMBOLIC_NAME,  null);
				jpf.addIncludeProperty(0, null, null, PropertyNames.IMMEDIATE_SUBCLASS_DEFINITIONS,  null);
				cd.fetchProperties(jpf);
			}
			
			String cdName = cd.get_SymbolicName();
			if (exactMatch && cdName != null && cdName.equals(searchCdName))
				return cd;
			else if (!exactMatch && cdName != null && cdName.indexOf(searchCdName) != -1) 
				return cd;

			if (!cd.getProperties().isPropertyPresent(PropertyNames.IMMEDIATE_SUBCLASS_DEFINITIONS)) {
				PropertyFilter jpf = new PropertyFilter();
				// Asks for symbolic names one level down too, so the recursive calls normally find
				// the name already present.
				jpf.addIncludeProperty(1, null, null, PropertyNames.SYMBOLIC_NAME,  null);
				jpf.addIncludeProperty(0, null, null, PropertyNames.IMMEDIATE_SUBCLASS_DEFINITIONS,  null);
				cd.fetchProperties(jpf);
			}
			ClassDefinitionSet cds = cd.get_ImmediateSubclassDefinitions();
			Iterator<ClassDefinition> iter = cds.iterator();
			ClassDefinition foundCd = null;
			while (iter.hasNext()) {
				ClassDefinition scd = (ClassDefinition)iter.next();
				foundCd = findSubClassDefinition(scd, searchCdName, exactMatch);
				if (foundCd != null)
					return foundCd;
			}
			return null;
		} catch (Exception e) {
			logger.warn("findSubClassDefinition: Ignoring exception looking for class definition: " + searchCdName, e);
		}
		return null;
	}


	/******************************************************************************************************************************
	 * get fixed storage area given a fcd id and object store
	 ******************************************************************************************************************************/
	static protected FixedStorageArea getStorageAreaByFcdId(Id osId, Id fcdId) {
		FixedStorageArea fsa = null;
		StorageArea sa = null;
		
		StorageAreaCache saCache = StorageAreaCache.getStorageAreaCacheForObjectStore(osId);
		
		StorageAreaSet saSet = saCache.getStorageAreaSet();
		Iterator<StorageArea> iter = saSet.iterator();
		
		// Picks the first fixed storage area that belongs to the given FCD and is OPEN;
		// non-matching areas reset fsa so a rejected area is never returned.
		while (iter.hasNext()) {
			sa = iter.next();
			if (sa instanceof FixedStorageArea) {
				fsa = (FixedStorageArea)sa;
				if (fcdId.equals(fsa.get_FixedContentDevice().get_Id())
						&& ResourceStatus.OPEN.equals(fsa.get_ResourceStatus())) {
						break;
				} else {
					fsa=null;
				}
			}
		}
		// No open area for the FCD makes initialization fail, since the worker needs one.
		if (fsa == null) {
			throw new EngineRuntimeException(ExceptionCode.CONTENT_SA_NO_OPEN_STORAGE_AREA_FOR_CFS, new Object[]{osId, fcdId});
		}
		
		return fsa;
	}
	
	/******************************************************************************************************************************
	 * Returns a FN_IS_DocIdAndMode object containing Image Services specific content information, given the object store,
	 * document and fixed content device IDs.
	 * When the document referral is empty, return null (to indicate non-IS content,  i.e. the content may belong to native CFS)
 	 ******************************************************************************************************************************/
	static public FN_IS_DocIdAndMode getDocIdAndMode(Id objStoreId, Id documentId, Id fcdId) {
		
        byte[] referralBlob = ReferralUtil.getReferralIfFor(objStoreId, documentId, fcdId);
        if(referralBlob == null)
        	return null;
		
        return getDocIdAndMode(referralBlob);
	}
        
	/******************************************************************************************************************************
	 * ... in this case the referral is already passed in.  Just decode its contents
 	 ******************************************************************************************************************************/
	static public FN_IS_DocIdAndMode getDocIdAndMode(byte[] referralBlob) {
        // if no referral,  return null.
        if (referralBlob == null) return null;
        
		ImageServicesFCP ISfcp = new ImageServicesFCP();
		ImageServicesReferral ISreferral = (ImageServicesReferral) ISfcp.getReferralData(referralBlob);
		short mode = ISreferral.getMode();
		long docNum = ISreferral.getDocNum();
	
		return new FN_IS_DocIdAndMode(docNum, mode);
	}

	/******************************************************************************************************************************
	* update the mode stored in the document's IS referral, if the document has a referral
	* @param objStoreId
	* @param documentId
	* @param newMode
	 ******************************************************************************************************************************/
	static public void updateModeInReferral(Id objStoreId, Id documentId, int newMode) {
	
		byte[] curBlob = ReferralUtil.fetchDocumentReferral(objStoreId, documentId);
		if (curBlob != null)
		{
			ImageServicesFCP ISfcp = new ImageServicesFCP();
			// A null result from changeReferralMode leaves the stored referral unchanged.
			byte[] updatedBlob = ISfcp.changeReferralMode(curBlob, (short)newMode);
			if (updatedBlob != null) {
				ReferralUtil.commitDocumentReferralUpdate(objStoreId, documentId, updatedBlob);
			}
		}
	}
}
