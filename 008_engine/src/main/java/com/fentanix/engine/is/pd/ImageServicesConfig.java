package com.fentanix.engine.is.pd;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassIndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Menu;
import com.fentanix.engine.is.fntypes.FN_IS_INX_MenuItem;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_EM_DocClassGUIDs;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.SSI_PD;
import com.fentanix.engine.is.ssi.SSI_Worker;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Caches the document class information as well as the index definition
 * information for an Image Services library.
 *
 */
public class ImageServicesConfig {

    private static final Logger logger = Logger.getLogger(ImageServicesConfig.class, SubSystem.CFSDaemon);

    /**
     * Interval in milliseconds between data dictionary time stamp checks: 5 * 60 * 1000 = 300000.
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    /**
     * SSI_ConnectionParameters
     */
    private SSI_ConnectionParameters m_ssiConnectParams;

    /**
     * Cache needs to be refreshed
     */
    private volatile boolean m_needRefresh;

    /**
     * The last known IS data dictionary time stamp
     */
    private volatile long m_dictTimeStamp;

    /**
     * The last time stamp we checked
     */
    private volatile long m_lastTimeStampCheck;

    /**
     * The read/write lock for this cached object
     */
    private ReentrantReadWriteLock m_lock;

    private volatile int m_tsRetryCount;


    /**
     * The list of all document classes and their GUIDS -  cached
     */
    private HashMap<String, SSI_EM_DocClassGUIDs> m_classObjStMap;

     /**
     * The doc class description map
     */
    private HashMap<String, FN_IS_INX_DocClassDesc> m_classDescMap;

    /**
     * The class name map
     */
    private HashMap<String, Integer> m_classNameMap;

    /**
     * The class id map
     */
    private HashMap<Integer, String> m_classIdMap;

    /**
     * The class family map, by document class name
     */
    private HashMap<String, Long> m_classFamilyMap;

    /**
     * Cache of security names mapped by document class name.
     * Element 0 is the read security name, element 1 is the write
     * security name and element 2 is the execute security name.
     */
    private HashMap<String, String[]> m_classSecMap;

    /**
     * The index descriptors from IS cached
     */
    private FN_IS_Vector m_indexDescs = null;

    /**
     * The index name map on index descriptors
     */
    private HashMap<String, FN_IS_INX_IndexDesc> m_indexNameMap = null;

    /**
     * The index id map on id descriptors
     */
    private HashMap<Integer, FN_IS_INX_IndexDesc> m_indexIdMap = null;

    /**
     * The doc class GUID string Length
     */
    private static final int GUIDStringLen = 38;

    /**
     * The menu descriptor vector
     */
    private FN_IS_Vector m_menuDescs = null;

    /**
     * The index validation error constants
     */
    //Index not found
    private static final long INDEX_NOT_FOUND = 1509949458L;
    //Invalid index type
    private static final long INVALID_INDEX_TYPE = 1509949473L;
    //String too long
    private static final long STRING_TOO_LONG = 1510014981L;
    //Invalid menu value
    private static final long INVALID_MENU_VALUE = 1509949448L;
    //Precision overflow
    private static final long PRECISION_OVERFLOW = 1509949544L;
    //Date out of range
    private static final long DATE_OUT_OF_RANGE = 553648168L;


    /**
     * Constructor
     *
     * @param ssiConnectParams
     */
    public ImageServicesConfig(SSI_ConnectionParameters ssiConnectParams) {
        m_needRefresh = true;
        m_dictTimeStamp = 0L;
        m_lastTimeStampCheck = 0L;
        m_ssiConnectParams = ssiConnectParams;
        m_lock = new ReentrantReadWriteLock();
        m_tsRetryCount = 0;
        m_classObjStMap = null;
        m_classDescMap = null;
        m_classNameMap = null;
        m_classIdMap = null;
        m_classFamilyMap = null;
        m_classSecMap = null;
        m_indexDescs = null;
        m_indexNameMap = null;
        m_indexIdMap = null;
        m_menuDescs = null;
    }


    /**
     * Initialize the cache
     *
     */
    public void initialize() {
        // A fresh session is opened for each full load and always logged off in finally, even when
        // loading fails.
        SSI_Worker ssi = new SSI_PD();
        try {
            ssi.logon(m_ssiConnectParams);
            initialize(ssi);
        } catch (SSI_Exception ex) {
            throw new RepositoryErrorException( RepositoryErrorException.SUSPEND_BOTH, ex,
                         ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_ssiConnectParams.isNCHName });
        } finally {
            ssi.logoff();
        }
    } // initialize()


    /**
     * Initialize the cache, reuse the ssi object
     *
     * @param ssi
     */
    public void initialize(SSI_Worker ssi) {

        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }

        //***** build up all the doc class GUIDs first

        List<SSI_EM_DocClassGUIDs> allDclGUIDs = null;

        try {
            allDclGUIDs = ssi.getAllDocClassGUIDs();
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("Retrieved all doc class GUIDS in ISConfig");
            }
        } catch (SSI_Exception se) {
            EngineRuntimeException ex = new EngineRuntimeException(se,
                ExceptionCode.IS_PD_DCL_TO_ID_ERROR, null);
            if (logger.isDetailTraceEnabled()) {
                logger.error("MappingConfig.loadISConfigInfo failed on "
                                + "getDclNamesToIds with error code: "
                                + se.getErrorCode(), ex);
            }
            throw ex;
        }

        // Each map is replaced by a new instance, not cleared, so a load that fails partway leaves
        // a mix of new and old maps.
        int  numClasses = allDclGUIDs.size();

        m_classObjStMap = new HashMap<String, SSI_EM_DocClassGUIDs>(numClasses);

        for (int i = 0; i < numClasses; i++)
        {
            SSI_EM_DocClassGUIDs elt = allDclGUIDs.get(i);
            // Names are trimmed before use as keys, so lookups must pass names without padding.
            String docName = elt.getDocClassName().trim();
            elt.setDocClassName(new FN_IS_String(docName));
            //removing the blanks in the passed guid string to ensure not passing in a bad guid
            elt.setDefDomainGUID(new FN_IS_String((elt.getDefDomainGUID().trim()).substring(0,GUIDStringLen)));
            elt.setDefObjStoreGUID(new FN_IS_String((elt.getDefObjStoreGUID().trim()).substring(0, GUIDStringLen)));
            m_classObjStMap.put(docName, elt);
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("Doc class: " + docName
                   + ", dom guid: " + elt.getDefDomainGUID()
                   + ", OS guid: " + elt.getDefObjStoreGUID());
            }
        } // for all doc classes


        //**** initialize the maps for the doc class descriptors

        Vector<FN_IS_INX_DocClassDesc> allDclDescs = null;

        try {
            allDclDescs = ssi.getAllDclDescs();
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("Retrieved all doc class descs in ISConfig");
            }
        } catch (SSI_Exception se) {
            EngineRuntimeException ex = new EngineRuntimeException(se,
                ExceptionCode.IS_PD_DCL_TO_ID_ERROR, null);
            if (logger.isDetailTraceEnabled()) {
                logger.error("MappingConfig.loadISConfigInfo failed on "
                                        + "getDclNamesToIds with error code: "
                                        + se.getErrorCode(), ex);
            }
            throw ex;
        }

        numClasses = allDclDescs.size();

        m_classDescMap = new HashMap<String, FN_IS_INX_DocClassDesc>(numClasses);
        m_classNameMap = new HashMap<String, Integer>(numClasses);
        m_classIdMap = new HashMap<Integer, String>(numClasses);
        m_classFamilyMap = new HashMap<String, Long>(numClasses);
        m_classSecMap = new HashMap<String, String[]>(numClasses);

        for (int i = 0; i < numClasses; i++)
        {
            FN_IS_INX_DocClassDesc elt = allDclDescs.get(i);
            String dclName = elt.getDocClassName().getString();
            Integer dclId = elt.getDocClassId().getCardinal();
            Long dclFamily = elt.getFamilyId().getLongCardinal();
            String[] secNames = null;
            try {
                // A class whose security names cannot be read is stored with null, so
                // getISDocClassSecurity may return null for a known class.
                secNames = ssi.getSecNames(elt);
            } catch (FN_IS_RPCException rpce) {
                // ignore
            }

            m_classDescMap.put(dclName, elt);
            m_classNameMap.put(dclName, dclId);
            // If two classes share an id, the later one wins in m_classIdMap while both stay in
            // the name maps.
            m_classIdMap.put(dclId, dclName);
            m_classFamilyMap.put(dclName, dclFamily);
            m_classSecMap.put(dclName, secNames);
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("Doc class name: " + dclName
                    + ", doc class id: " + dclId
                    + ", doc class family: " + dclFamily
                    + ", catalog flag: " + elt.getCatalogFlag());

                if (secNames != null) {
                    logger.traceDetail("   secNames read: " + secNames[0]
                               + ", write: " + secNames[1]
                               + ", execute: " + secNames[2]);
                }
            }
        } // for all doc classes

        // ***  Init the index and menu maps
        try {
            m_indexDescs = ssi.getAllIndexDesc();
            m_menuDescs = ssi.getAllMenuDesc();
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("Retrieved all index descs in ISConfig");
            }
        } catch (SSI_Exception se) {
            EngineRuntimeException ex = new EngineRuntimeException(se,
                 ExceptionCode.IS_PD_PROP_TO_ID_ERROR, null);
            if (logger.isDetailTraceEnabled()) {
                logger.error("MappingConfig.loadISConfigInfo failed on "
                                 + "getAllIndexDesc with error code: "
                                 + se.getErrorCode(), ex);
            }
            throw ex;
        }

        int numIndexes = m_indexDescs.size();
        m_indexNameMap = new HashMap<String, FN_IS_INX_IndexDesc>(numIndexes);
        m_indexIdMap = new HashMap<Integer, FN_IS_INX_IndexDesc>(numIndexes);

        try {
            // build the name and id map
            for (int i = 0; i < numIndexes; i++)
            {
                FN_IS_INX_IndexDesc elt
                    = (FN_IS_INX_IndexDesc)m_indexDescs.elementAt(i);
                m_indexNameMap.put(elt.getIndexName().getString(), elt);
                m_indexIdMap.put(elt.getIndexId().getCardinal(), elt);
                if (logger.isDetailTraceEnabled()) {
                   logger.traceDetail("Index name: " + elt.getIndexName().getString()
                        + ", index id: " + elt.getIndexId().getCardinal()
                        + ", index type: " + elt.getType().getCardinal()
                        + ", system flag: " + elt.getSystemFlag()
                        + ", uppercase flag: " + elt.getUpperCaseFlag());
                }
            } // for all indexes
        } catch (FN_IS_RPCException rpce) {
            throw new EngineRuntimeException(rpce,
                 ExceptionCode.IS_PD_PROP_TO_ID_ERROR, null);
        }

        //*** save the latest time stamp

        try {
            // The stamp is read last, after all maps are built, so a failure earlier never records
            // a stamp for data that was not loaded.
            FN_IS_LongCardinal time_stamp = new FN_IS_LongCardinal(0L);
            time_stamp = ssi.getDictTS();
            m_dictTimeStamp = time_stamp.getLongCardinal();
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("IS data dictionary time stamp: "
                   + m_dictTimeStamp);
            }
        } catch (SSI_Exception se) {
            throw new EngineRuntimeException(se,
                ExceptionCode.IS_PD_GET_DICT_TS_ERROR, null);
        }

        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
    } // initialize()

    /**
     * Get doc ID for class name
     *
     * @param name class name
     * @return class Id, or -1 if not found
     */
    public int isClassNameToId(String name)
    {
        // Returns -1 for names that are unknown or were not trimmed like the cached keys.
        Integer index = m_classNameMap.get(name);
        if (index == null) {
            return -1;
        }
        return index.intValue();
    } // isClassNameToId()

    /**
     * Get doc class name for a class Id
     *
     * @param id class id
     * @return class name
     */
    public String isClassIdToName(int id) {
        return m_classIdMap.get(id);
    } // isClassIdToName()

    /**
     * Get the class family for a class name
     *
     * @param name class name
     * @return class family id, or -1 if not found
     */
    public int isClassNameToFamily(String name) {
        int index = -1;
        if (m_classFamilyMap.containsKey(name)) {
            // The family is stored as a Long and narrowed here with intValue, so values beyond the
            // int range wrap.
            index = m_classFamilyMap.get(name).intValue();
        }
        return index;
    } // isClassNameToFamily()

    /**
     * Get the index descriptor for a property name, or null if not found
     *
     * @param name property name
     * @return index descriptor
     */
    public FN_IS_INX_IndexDesc getIndexDesc(String name) {
        return m_indexNameMap.get(name);
    } // getIndexDesc()

    /**
     * Get the index descriptor for a property ID, or null if not found
     *
     * @param propId the property id
     * @return index descriptor
     */
    public FN_IS_INX_IndexDesc getIndexDesc(int propId) {
        return m_indexIdMap.get(propId);
    } // getIndexDesc()

    /**
     * Get ISDocClassDesc for a class name
     *
     * @param name class name
     * @return document class descriptor
     */
    public  FN_IS_INX_DocClassDesc getISDocClassDesc(String name) {
        return  m_classDescMap.get(name);
    } // getISDocClassDesc

    /**
     * Get the SSI_EM_DocClassGUIDs for a class name
     *
     * @param name class name
     * @return class GUIDs descriptor
     */
    public SSI_EM_DocClassGUIDs getISDocClassGUIDs(String name) {
        return m_classObjStMap.get(name);
    } // getISDocClassGUIDs


    /**
     * Get the security names for a class name
     *
     * @param name class name
     * @return an array of security names, read, write, execute
     */
    public String[] getISDocClassSecurity(String name) {
        return m_classSecMap.get(name);
    } // getISDocClassSecurity()

    /**
     * Get the list of class names
     *
     * @return a list of class names as strings
     */
    public ArrayList<String> getISDocClassList() {
        // The order of the returned names follows HashMap iteration and is not sorted.
        return new ArrayList<String>(m_classNameMap.keySet());
    } // getISDocClassList()


    /**
     * Get the list of properties for a class name
     *
     * @param className class name
     * @return a list of property names
     */
    public ArrayList<String>  getISDocClassPropList(String className) {
        if (logger.isDetailTraceEnabled()) {
            logger.traceEnter();
        }

        ArrayList<String> propList = new ArrayList<String>();
        // Get a list of all system indexes that are mapped first
        int count =  m_indexDescs.size();
        for (int i = 0; i < count; i++) {
           try {
                FN_IS_INX_IndexDesc idxDesc =
                    (FN_IS_INX_IndexDesc) m_indexDescs.elementAt(i);
                // System indexes come first and only those in the mappable set are listed;
                // class-specific indexes follow. A name present in both is added twice.
                if ( idxDesc.getSystemFlag().getBoolean() && checkMappableSystemIndex(idxDesc) ) {
                    String propName = idxDesc.getIndexName().getString();
                    propList.add(propName);
                }
            } catch (FN_IS_RPCException e) {
                // If exception, don't add to list
                 e.printStackTrace();
            }
         } // for each property

        // Get a list of properties for this doc class
        FN_IS_INX_DocClassDesc classDesc = getISDocClassDesc(className);
        // An unknown class name gives a null descriptor here and a NullPointerException.
        FN_IS_Vector indexList = classDesc.getIndexes();

        count = indexList.size();

        for (int i = 0; i < count; i++) {
           try {
               FN_IS_INX_DocClassIndexDesc dclIdxDesc =
                   (FN_IS_INX_DocClassIndexDesc)indexList.elementAt(i);
               // Assumes every index id on the class is present in m_indexIdMap; a missing id
               // fails on the next line.
               FN_IS_INX_IndexDesc idxDesc = getIndexDesc(dclIdxDesc.getIndexId().getCardinal());
               String propName = idxDesc.getIndexName().getString();
               propList.add(propName);
           } catch (FN_IS_RPCException e) {
                 // If exception, don't add to list
                 e.printStackTrace();
           }
        } // for each property

        if (logger.isDetailTraceEnabled()) {
            logger.traceExit();
        }
        return propList;
    } // getISDocClassPropList()


    /**
     * Check whether a system index is one of the mapped system indexes.
     *
     * @param  indexDesc index descriptor to check
     * @return boolean result
     */
    private boolean checkMappableSystemIndex(FN_IS_INX_IndexDesc indexDesc) {

        boolean property_return = false;
        String indexName = indexDesc.getIndexName().getString();
        // The check is case-insensitive and covers a fixed list of ten system index names.
        if (indexName.equalsIgnoreCase("F_ARCHIVEDATE") ||
                indexName.equalsIgnoreCase("F_DELETEDATE")  ||
                indexName.equalsIgnoreCase("F_DOCCLASSNUMBER") ||
                indexName.equalsIgnoreCase("F_DOCFORMAT")||
                indexName.equalsIgnoreCase("F_DOCLOCATION") ||
                indexName.equalsIgnoreCase("F_DOCNUMBER") ||
                indexName.equalsIgnoreCase("F_DOCTYPE") ||
                indexName.equalsIgnoreCase("F_ENTRYDATE") ||
                indexName.equalsIgnoreCase("F_PAGES") ||
                indexName.equalsIgnoreCase("F_RETENTOFFSET") ) {
         property_return = true;
        }
        return property_return;
    } // checkMappableSystemIndex()


    /**
     * Verify the IS data dictionary has not changed.  If so, flush and re-init cached data
     *
     */
    private void checkRefresh() {
        // The time stamp is checked first, since it is what sets m_needRefresh when the dictionary
        // changed.
        checkTimeStamp();
        if (m_needRefresh) {
            try {
                // it's ok if the writeLock is held by this thread
                while (!m_lock.isWriteLocked() &&
                       !m_lock.writeLock().tryLock(10, TimeUnit.SECONDS)) {
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("Timed out getting write lock on ISConfig");
                    }
                }
                // Only the thread holding the write lock reloads. The second m_needRefresh test
                // stops a thread that waited behind an earlier refresher from loading again.
                if (m_lock.isWriteLockedByCurrentThread()) {
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("Got write lock on ISConfig");
                    }
                    // we only want to refresh the first thread to get the lock
                    // in case it's not this thread.
                    if (m_needRefresh) {
                        if (logger.isDetailTraceEnabled()) {
                            logger.traceDetail("Initializing ISConfig");
                        }
                        // This uses the overload that opens its own SSI session, then clears the
                        // flag only after a full load succeeds; a throw leaves the flag set so the
                        // next caller retries.
                        initialize();
                        setRefreshFlag(false);
                    }
                }
            } catch (InterruptedException ie) {
                throw new EngineRuntimeException(ie,
                     ExceptionCode.IS_LOCK_INTERRUPT, new Object[] { "checkRefesh" });
            } finally {
                // Releases only a write lock this thread took, never one held elsewhere.
                if (m_lock.isWriteLockedByCurrentThread()) {
                    m_lock.writeLock().unlock();
                }
            }
        }
    } // checkRefresh()


    /**
     * Mark this configuration as in use so that it is not refreshed
     * while in use.
     *
     */
    public void beginUse() {
        // Refresh runs before the read lock is taken, because a thread holding a read lock cannot
        // acquire the write lock in a ReentrantReadWriteLock.
        checkRefresh();
        try {
            // Each successful beginUse must be paired with one endUse, or writers wait forever on
            // the read lock.
            while (!m_lock.readLock().tryLock(10, TimeUnit.SECONDS)) {
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("Timed out getting read lock on ISConfig");
                }
            }
        } catch (InterruptedException ie) {
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail(ie);
            }
            throw new EngineRuntimeException(ie, ExceptionCode.IS_LOCK_INTERRUPT,
               new Object[] { "beginUse" });
        }
    } // beginUse()


    /**
     * Mark this configuration as no longer in use.
     *
     */
    public void endUse() {
        // Throws IllegalMonitorStateException if this thread holds no read lock, so call this only
        // after beginUse returned normally.
        m_lock.readLock().unlock();
    } // endUse()


    /**
     * Set that the cache needs to be refreshed
     *
     */
    public void setRefreshNeeded() {
        setRefreshFlag(true);
    } // setRefreshNeeded()


    /**
     * Set flag indicating whether or not refresh is needed
     *
     * @param refreshNeeded flag indicating whether refresh is needed
     */
    private synchronized void
    setRefreshFlag(boolean refreshNeeded) {
        m_needRefresh = refreshNeeded;
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("Setting ISConfig refresh flag to: "
                + (refreshNeeded ? "true" : "false"));
        }
    } // setRefreshFlag()

    /**
     * Verify the given index name - value pairs are valid for the class
     *
     * @param  fbc_indexes document index name - value pairs
     * @param  ret_status  error status
     * @return true if validation passes; false otherwise
     * @exception FN_IS_RPCException RPC exception
     */
    public boolean validateISIndexes(FN_IS_Vector fbc_indexes,
         FN_IS_ErrorTuple[] ret_status) throws FN_IS_RPCException {

        // Loop through and validate that:
        // 1) Each index provided exists on the server
        // 2) That index is of the same type as the host index of the same name
        // 3) The value is valid for the index.  If not, an error number is
        //    set in the status for that index

        int num_fbc_indexes = fbc_indexes.size();
        int num_host_indexes = m_indexDescs.size();
        int fbc_index_type, host_index_type = 0;
        FN_IS_INX_IndexDesc inx_id = null;
        boolean error_found = false;
        boolean index_found;

        for (int i = 0; i < num_fbc_indexes; i++)
        {
            FN_IS_DOC_IndexValue dciv = (FN_IS_DOC_IndexValue)fbc_indexes.elementAt(i);
            // Get the index value
            FN_IS_INX_IndexChoice fbc_value = dciv.getIndexValue();
            // Compare the index type to what is defined at host
            String fbc_index_name = dciv.getIndexName().getString();

            fbc_index_type = fbc_value.getValueType().getCardinal();

            // look for index on the host
            index_found = false;
            // Linear search by exact, case-sensitive name; m_indexNameMap holds the same data but
            // is not used here.
            for (int j = 0; j < num_host_indexes; j++) {
                inx_id = (FN_IS_INX_IndexDesc)m_indexDescs.elementAt(j);
                String host_index_name = inx_id.getIndexName().getString();
                host_index_type = inx_id.getType().getCardinal();
                if  (fbc_index_name.compareTo(host_index_name) == 0){
                    index_found = true;
                    break;
                }
            }
            // Index name unknown on the host: flag this entry and skip the value checks, as there
            // is no host descriptor to check against.
            if (!index_found){
                ret_status[i].setErrNum(INDEX_NOT_FOUND);
                error_found = true;
                continue;
            } else {
                 // date and time index types (55, 56, 57) are interchangeable
                if (fbc_index_type == 56 ||
                    fbc_index_type == 55 ||
                    fbc_index_type == 57) {
                    if (host_index_type == 56 ||
                        host_index_type == 55 ||
                        host_index_type == 57) {
                        //valid, no extra clause needed
                    } else {
                        ret_status[i].setErrNum(INVALID_INDEX_TYPE);
                        error_found = true;
                        continue;
                    }
                //for other index types, just compare them
                }else if (fbc_index_type != host_index_type) {
                    ret_status[i].setErrNum(INVALID_INDEX_TYPE);
                    error_found = true;
                    continue;
                }
            }// index found

            // Only reached once the index exists and its type matches; inx_id still holds the host
            // descriptor found by the search loop. Each case sets ret_status[i] to 0 on success,
            // so the array must have at least as many entries as fbc_indexes.
            switch (fbc_index_type) {
                case 49: // floating point
                    // Compare the precision
                    // Cracking into decimal digits and digits to the right of the
                    // decimal point.

                    FN_IS_FPNumber fp_num =
                        (FN_IS_FPNumber)fbc_value.getValue();
                    boolean overflow = false;

                    // Crack the mask into precision and scale
                    FN_IS_String host_mask = inx_id.getMask();
                    int digitLeftDecimal = 0;
                    int digitRightDecimal = 0;
                    int host_digitLeftDecimal = 0;
                    int host_digitRightDecimal = 0;

                    byte[] host_mask_ba = new byte[100];
                    byte[] value_ba = new byte[100];

                    host_mask_ba = Charsets.getBytes(host_mask.getString()) ;
                    int host_mask_len = host_mask.getString().length();

                    // An empty mask puts no limit on precision, so the value is accepted without
                    // counting digits.
                    if (host_mask_len == 0){  // no mask
                        ret_status[i].setErrNum(0L);
                        continue;
                    }
                    boolean decimal_found = false;
                    // break down the mask into digits to the left and right of decimal
                    for (int index =0; index < host_mask_len; index++){
                        // Commas are grouping marks and '.' flips counting to the right side;
                        // every other mask character counts as one digit position.
                        if (host_mask_ba[index] == ',' || host_mask_ba[index] == '.'){
                            if (host_mask_ba[index] == '.'){
                                decimal_found = true;
                            }
                            continue;
                        } else {
                            if (decimal_found){ // mask is digits to the right of decimal point
                                host_digitRightDecimal++;
                            } else {
                                host_digitLeftDecimal++; // mask is digits to the left
                            }
                        }
                    }
                    // crack up the index string value into digits
                    value_ba = Charsets.getBytes(fp_num.toString());
                    int value_len = fp_num.toString().length();
                    decimal_found = false;
                    // Counting indexes value_ba by the String length, which matches the byte count
                    // only while the number text is single-byte.
                    for (int index =0; index <  value_len; index++){
                        if (value_ba[index] == ',' || value_ba[index] == '.' ||
                           value_ba[index] == '+' ||  value_ba[index] == '-' ){
                            if (value_ba[index] == '.'){
                                decimal_found = true;
                            }
                            continue;
                        } else {
                            if (decimal_found){ // digits to the right of decimal point
                                digitRightDecimal++;
                            } else {
                                digitLeftDecimal++;  // digits to the left
                            }
                        }
                    }

                    // trailing zeros do not count for the precision check
                    if (digitRightDecimal > 0){
                        // Walks back from the last character over trailing '0' bytes, stopping at
                        // '.', so "12.500" counts one right digit, not three. With
                        // digitRightDecimal above zero a '.' is present, so the walk cannot run
                        // past the start.
                        int index = value_len-1;
                        while (value_ba[index] != '.' && value_ba[index]== '0'){
                            digitRightDecimal--;
                            index--;
                        }
                    }

                    // Verify the values do not exceed the mask
                    if ( (digitLeftDecimal > host_digitLeftDecimal) ||
                         (digitRightDecimal > host_digitRightDecimal)){
                        overflow = true;
                    }

                    if (overflow){
                        ret_status[i].setErrNum(PRECISION_OVERFLOW);
                        error_found = true;
                        break;
                    } else {
                        ret_status[i].setErrNum(0L);
                    }
                    break;
                case 50: // string
                    // error if the string is larger than the MaxStringLen
                    FN_IS_String str = (FN_IS_String)fbc_value.getValue();
                    String strValue = str.toString();

                    if (strValue.length() > inx_id.getMaxStringLen().getCardinal()){
                        ret_status[i].setErrNum(STRING_TOO_LONG);
                        error_found = true;
                        break;
                    } else {
                        ret_status[i].setErrNum(0L);
                    }
                    break;
                case 52: // menu
                    // error if the menu value is not a valid menu value

                        int host_menu_size = m_menuDescs.size();
                        boolean menu_found = false;
                        boolean menu_values_matched = false;
                        // Check that the menu name exists on the host first
                        FN_IS_INX_Menu is_menu = null;
                        // Looks up the menu named by the host index; if none matches,
                        // menu_values_matched stays false and the value is reported invalid.
                        for (int k = 0; k < host_menu_size; k++)
                        {
                            is_menu = (FN_IS_INX_Menu)m_menuDescs.elementAt(k);
                            String host_menu_name = inx_id.getMenuName().getString();
                            if (host_menu_name.compareTo(is_menu.getMenuName().toString())== 0){
                                menu_found = true;
                                break;
                            }
                        }
                        // if menu found, check if the menu value found
                        if (menu_found){
                            FN_IS_Vector menu_items = new FN_IS_Vector();
                            menu_items = is_menu.getItems();
                            int menu_size = menu_items.size();
                            for (int k = 0; k < menu_size; k++){
                                FN_IS_INX_MenuItem menu_item =
                                   (FN_IS_INX_MenuItem)menu_items.elementAt(k);
                                FN_IS_Cardinal host_menu_value = menu_item.getValue();
                                FN_IS_Cardinal fbc_menu_value =
                                    (FN_IS_Cardinal)fbc_value.getValue();
                                if (fbc_menu_value.getCardinal() == host_menu_value.getCardinal()){
                                    menu_values_matched = true;
                                    break;
                                }
                            }
                        }

                        // now, menu_found and menu_values_matched both need to be true
                        if (menu_values_matched){
                            ret_status[i].setErrNum(0L);
                        } else {
                            ret_status[i].setErrNum(INVALID_MENU_VALUE);
                            error_found = true;
                        }
                    break;
                case 55:
                case 56:
                case 57: // date and time
                    // error if the number of days is out of range
                    FN_IS_Date date = (FN_IS_Date)fbc_value.getValue();
                    long num_of_days =    date.getDays();

                    // A day count beyond plus or minus 2932600 is rejected with DATE_OUT_OF_RANGE
                    // for all three date/time types.
                    if ((num_of_days > 2932600L)  || (num_of_days < -2932600L)) {
                         ret_status[i].setErrNum(DATE_OUT_OF_RANGE);
                         error_found = true;
                         break;
                    } else {
                        ret_status[i].setErrNum(0L);
                    }
                    break;
                default:
                   ret_status[i].setErrNum(0L);
           }//switch
       } // index field

       // Every entry is checked and flagged even after a failure, so the caller sees all errors at
       // once.
       if (error_found) {
           return false;
       }
       return true;
    }// validateISIndexes

    /**
     * Verify that the IS data dictionary has not changed, at most once every
     * five minutes.  If it has changed, the cache is flagged for refresh.
     *
     */
    private synchronized void
    checkTimeStamp() {
        // Limits the server round trip to once per FIVE_MINUTES. The check time is updated only
        // after a successful call, so a failure is retried on the next use.
        if (m_lastTimeStampCheck + FIVE_MINUTES < System.currentTimeMillis())
        {
            //  check the IS data dictionary time stamp
            //
            SSI_Worker ssi = new SSI_PD();
            try {
                FN_IS_LongCardinal time_stamp=new FN_IS_LongCardinal(0L);
                ssi.logon(m_ssiConnectParams);
                time_stamp = ssi.getDictTS();
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("Old IS data dictionary time stamp = "
                                          + m_dictTimeStamp + ", "
                                          + "New IS data dictionary time stamp = "
                                          + time_stamp.toString());
                }
                // Any difference, not only a newer stamp, marks the cache stale.
                if (time_stamp.getLongCardinal() != m_dictTimeStamp) {
                    setRefreshNeeded();
                }
            } catch (SSI_Exception ex) {
                throw new RepositoryErrorException( RepositoryErrorException.SUSPEND_BOTH, ex,
                         ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_ssiConnectParams.isNCHName });
            } finally {
                ssi.logoff();
            }
            m_lastTimeStampCheck = System.currentTimeMillis();
        }
    } // checkTimeStamp()


    /**
     * Validate that the mandatory indexes are provided in the list of indexes
     * passed in by the caller.
     *
     * @param  ISdocClass - FileNet IS document class
     * @param  ISprops - List of FileNet IS properties
     * @return FN_IS_Vector of required index names that are missing
     * @exception FN_IS_RPCException RPC exception
     */
    public FN_IS_Vector validateRequiredIndexes(String ISdocClass, FN_IS_Vector ISprops)
      throws FN_IS_RPCException {
       //Loop through and validate that each required index is provided as one of the ISprops
       // Return: a vector of strings for required indexes that are missing from ISprops

       FN_IS_Vector missingProps = new FN_IS_Vector();

       // get all name-value pair in ISprops first
       int numISprops = ISprops.size();
       HashMap<String, String> ISpropsMap = new HashMap<String, String>(numISprops);
       String indexName;
       for (int i = 0; i < numISprops; i++) {
           FN_IS_DOC_IndexValue dciv = (FN_IS_DOC_IndexValue) ISprops.elementAt(i);
           indexName = dciv.getIndexName().getString();
           // Only the presence of names matters, so every value is null.
           ISpropsMap.put(indexName, null);
       }

       // get the indexes of the document class
       FN_IS_INX_DocClassDesc dclDesc = getISDocClassDesc(ISdocClass);
       FN_IS_Vector dclIndexes = dclDesc.getIndexes();
       int numIndexesInDcl = dclIndexes.size();

       for (int i = 0; i < numIndexesInDcl; i++) {
           FN_IS_INX_DocClassIndexDesc dclIdxDesc = (FN_IS_INX_DocClassIndexDesc) (FN_IS_INX_DocClassIndexDesc) dclIndexes
                   .elementAt(i);
           if (dclIdxDesc.isRequiredIndex().getBoolean()) { // check each required index
               int indexId = dclIdxDesc.getIndexId().getCardinal();
               FN_IS_INX_IndexDesc idxDesc = getIndexDesc(indexId);
               String reqIndex = idxDesc.getIndexName().getString();

               // Name comparison is exact and case-sensitive against the host index name.
               if (!ISpropsMap.containsKey(reqIndex)) {
                     missingProps.add(reqIndex);
               }
           } // required index
       } // check each required prop
       return missingProps;
    } // validateRequiredIndexes()
}
