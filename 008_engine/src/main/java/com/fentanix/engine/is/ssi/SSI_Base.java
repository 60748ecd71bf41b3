/*
 * Manages logons to an IMS server set for the SSI layer, together with the JVM-wide state those
 * logons share. g_logon finds or creates the shared SSI_IMS for the IMS name and class id and
 * takes a pooled SSI_Handle. It then logs that handle on to the name, security, document, index
 * and cache services in turn; if any step fails, it tears the handle down through g_logoff and
 * dealloc_handle. Static lists of handles, IMS objects and local cache names, each guarded by its
 * own SSI_BCB lock, are shared by every instance. A JVM index fixed once per JVM feeds both the
 * terminal names and the temporary file names. Document numbers come from a per-IMS list of free
 * id ranges that is refilled in blocks from the document service and merged back on release, and a
 * shutdown hook saves unused doc ids and orphan ids to files that the read methods load and delete
 * later.
 */
package com.fentanix.engine.is.ssi;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_SecurityInfo;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_EM_DocClassGUIDs;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.FN_IS_RPC_CSM_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_DOC_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_INX_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_NCH_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_PED_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_SEC_Service;
import com.fentanix.engine.is.rpc.util.FN_IS_PED_Cache;
import com.fentanix.engine.is.ssi.util.SSI_IMS;
import com.fentanix.engine.is.ssi.util.SSI_docid_elt;
import com.fentanix.engine.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Each instance is tied to one IMS through b_ims and, after a successful g_logon, to one logged-on
 * handle through b_handle. All g-prefixed fields are static, so every instance in the JVM sees the
 * same handle pool, IMS list, cache names, temp directory and JVM index.
 */
abstract class SSI_Base {
    private static final Logger logger =
        Logger.getLogger(SSI_Base.class, SubSystem.SSI);
    private static final String CLASS = "SSI_Base";

    // client types
    public static final int SSI_CLIENT_TYPE_CFS_WORKER      = 1;
    /**
     * Codes for the client_type argument of g_logon, which copies the value onto the handle
     * unchanged.
     */
    public static final int SSI_CLIENT_TYPE_PULL_DEMON      = 2;
    public static final int SSI_CLIENT_TYPE_EM              = 3;
    public static final int SSI_CLIENT_TYPE_OTHER           = 4;

    /**
     * 256*1024 = 262,144 bytes.
     */
    public static final long     CSM_DEFAULT_OBJECT_LENGTH
                                            = 256*1024;
    /**
     * 64*1024 = 65,536 bytes.
     */
    public static final int      CSM_IO_BUFFER_LENGTH
                                            = 64*1024;
    public static final int      MAX_COLD_PAGE_LENGTH
                                            = 49999;

    /**
     * Number of doc ids requested from the document service in one allocateIds call when the
     * free-id cache is empty. The returned block is recorded as a single range whose count is this
     * value.
     */
    private static final int DOCID_CHUNK_SIZE       = 20;
    /**
     * Upper bound on records per read or write buffer for the temporary id files: 5451*12 = 65,412
     * bytes for doc id records and 5451*8 = 43,608 bytes for orphan ids.
     */
    private static final int MAX_ELTS       = 5451;

    public static final int BATCH_SLOP_SIZE         = 3*1024;

    /**
     * Set to true as the first action of the shutdown hook and read by g_check_shutdown without a
     * lock. It is volatile so that other threads see the change.
     */
    public static volatile boolean JVM_shutdown      = false;

    // INSTANCE (for each object created) fields
    SSI_IMS b_ims                   = null; // class object for ims, docclasses, etc.- shared by all sessions and threads
    /**
     * Assigned only at the very end of a successful g_logon. It stays null until then, which is
     * why getAllDocClassGUIDs checks it, and a failed logon leaves the earlier value in place.
     */
    SSI_Handle b_handle                = null; // contains services for logged on ims


    // STATIC (for all objects created in this JVM/JAVA script) fields
    /*
     *  Variables which start with g are static
     *  (i.e. reside in the global class space in
     *    java)
     *  All static variables are assigned initial
     *  values
     */

    static Vector g_handle                = new Vector(); // Vector of all in-use
                                                          // and unused handles
                                                          // handles which are in-use are so marked
                                                          // by variable inuse
    static SSI_BCB  g_lock_handles           = new SSI_BCB(1);// lock for g_handle

    /**
     * Holds FN_IS_ThreePartName objects, with no two sharing the same three-part name string.
     * logon_to_appropriate_csm prefers the first entry, in this list's order, that also appears in
     * the server's page cache list.
     */
    static Vector g_LocalCacheNames       = new Vector(); // names of caches local to this CE
    /**
     * Set once under g_lock_cacheNames when the shutdown hook is registered. By the time g_logon
     * reaches its CSM step the flag has already been set, so that step always runs.
     */
    static boolean g_globals_inited_flag  = false; // True if globals have been initialized
    static SSI_BCB  g_lock_cacheNames        = new SSI_BCB(1);// lock for g_LocalCacheNames

    /**
     * The first non-null directory passed to g_logon is kept, and later values are ignored. It
     * locates the PED cache and the doc id and orphan id files.
     */
    static String g_tempFileDir           = null;    // folder to use to store temporary files
    /**
     * Fixed once per JVM, either from the caller's non-negative jvmx or by hashing the temp
     * directory. g_logon rejects values of 100 or more, so an assigned index lies between 0 and
     * 99.
     */
    static int    g_jvmx                  = -1;      // -1 if unassigned, unique # for jvm

    /**
     * One SSI_IMS per distinct pair of IMS name and class id, appended by allocateIMS and never
     * removed. The shutdown hook walks this list to save each IMS's unused ids.
     */
    static ArrayList g_ims                = new ArrayList();       // vector of all IMSes in use
    static SSI_BCB  g_lock_ims              = new SSI_BCB(1);        // lock for g_ims

    /**
     * Created on the first successful name-service initialization from the temp directory and
     * character set in effect at that moment. It is then reused by the PED service of every later
     * logon.
     */
    static volatile FN_IS_PED_Cache g_ped_cache = null; // saving PED cache info from sample logon

    /**
     * Bounds the JVM index. g_logon rejects a jvmx of 100 or more and setJvmIndex reduces its hash
     * modulo 100, so g_getJvmString can always encode the index in two decimal digits.
     */
    static final long g_JVMx_modulus = 100;

    /**
     * Maps an IMS name to the text of the last logon failure logged for it, so an identical
     * failure repeated on every retry is logged only once. A successful logon resets the entry to
     * null.
     */
    static Map lastLogonError = new HashMap();

    static final String charSet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Logs this instance on to the named IMS, then binds the resulting handle and the IMS to
     * b_handle. Services are started in a fixed order, NCH, SEC, DOC, INX and then CSM, because
     * each later service is built from the earlier ones. On any error or exception the partly
     * built handle is logged off and returned to the pool, and an FN_IS_RPCException is thrown.
     */
    protected void g_logon(String ims_name,
                String user_name,
                String password,
                int client_type,
                String tempFileDir,
                int jvmx,
                FN_IS_ThreePartName localCSMcacheName, // may be null
                String FCD_GUID) // Class Id of the ObjectStore


        throws FN_IS_RPCException {
        String METHOD = "g_logon";

        if(Log.d_enter)Log.enter(CLASS, "g_logon");

        // Checked before any shared state is touched. A jvmx of 100 throws immediately, while 99
        // is accepted.
        if(jvmx >= g_JVMx_modulus) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8543", rpce);
            throw rpce;
        }

        // Must run first, because b_ims is used later to store the character set and the docclass
        // descriptors.
        allocateIMS(ims_name, FCD_GUID);

        // Guards the temp directory, JVM index, local cache names and hook registration together.
        // Every exit from this block, including the setJvmIndex failure below, releases the lock.
        g_lock_cacheNames.lock();

        if (g_tempFileDir == null
        &&  tempFileDir != null)
            g_tempFileDir = tempFileDir;

        // The JVM index is chosen once. A non-negative caller value is used as given; otherwise
        // the index is hashed from this call's tempFileDir argument. For example, a null or empty
        // directory yields index 0.
        if (g_jvmx < 0) {
            if (jvmx >= 0) {
                g_jvmx = jvmx;
            }
            else {
                try {
                    setJvmIndex(tempFileDir);
                }
                catch (FN_IS_RPCException rpce) {
                    g_lock_cacheNames.unlock();
                    throw rpce;
                }

            }
        }

        // Add local cache names to list.
        int i, n;
        // Compares by three-part name string, so passing the same cache name on two logons stores
        // it only once.
        if (localCSMcacheName != null) {
            String name = localCSMcacheName.getThreePartName();

            for (i=0, n=g_LocalCacheNames.size(); i < n; i++) {
                String g_name = ((FN_IS_ThreePartName)g_LocalCacheNames.elementAt(i)).getThreePartName();
                if (g_name.compareTo(name) == 0)
                    break;
            }
            // Reaching i == n means the loop found no match, so the name is new.
            if (i == n) {
                g_LocalCacheNames.addElement(localCSMcacheName);
            }
        }

        // Only the first logon in the JVM registers the hook. The hook runs shutdown on that first
        // instance, which works through the static handle and IMS lists.
        if (!g_globals_inited_flag) {
            g_globals_inited_flag = true; // don't re-do this code
            Runtime.getRuntime().addShutdownHook(new Thread () {
                                                    public void run() {
                                                        shutdown();
                                                    }
                                                 });
        }

        g_lock_cacheNames.unlock();

        String       log_string       = null;
        // err is replaced by each step, and every later step and the checks after the try test it.
        // As a result, the first failure skips all remaining steps and falls into the error path
        // below.
        FN_IS_ErrorTuple err              = new FN_IS_ErrorTuple();
        FN_IS_ThreePartName combName      = null;
        FN_IS_RPC_NCH_Service nch         = null;
        FN_IS_String user                 = new FN_IS_String(user_name);
        FN_IS_String pwd                  = new FN_IS_String(password);
        FN_IS_RPC_SEC_Service sec         = null;
        FN_IS_RPC_DOC_Service doc         = null;
        FN_IS_RPC_DOC_Service doc_fb      = null;
        FN_IS_RPC_INX_Service inx         = null;

        // alloc_handle returns the handle with m_lock_handle already held. Both failure paths
        // release that lock before tearing the handle down.
        SSI_Handle h                = alloc_handle();

        try {
            h.client_type = client_type;
            // Parsed inside the try, so a malformed class id goes through the same teardown as a
            // failed service call.
            h.FCD_GUID = new FN_IS_GUID(FCD_GUID);

            // log_string is updated before each step, so the logged error names the step that was
            // running when the failure or exception happened.
            log_string = "called FN_IS_ThreePartName("+ims_name+")";
            // The domain and organization parts of this name are used both to initialize NCH and
            // to log on to SEC.
            combName = new FN_IS_ThreePartName(ims_name);

            FN_IS_String domain = new FN_IS_String(combName.getDomainName());
            FN_IS_String org    = new FN_IS_String(combName.getOrgName());

            log_string = "called initializeNCH( "+combName.getDomainName()+", "
                                                  +combName.getOrgName()+")";
            nch = new FN_IS_RPC_NCH_Service();

            // The handle is passed so that NCH can associate itself with it. The handle's nch and
            // ssn fields are filled only if this call succeeds.
            err = nch.initializeNCH(domain, // domain
                                         org,
                                         h);     // assoc with

            if(err.isSuccess()) {
                h.nch = nch;
                h.ssn = nch.getSSN();
                // Overwritten by every successful logon to the same IMS, so the shared IMS keeps
                // the most recent character set reported by the name service.
                b_ims.char_set = nch.getCharSet();

                // instantiate the ped cache if not already done
                if (g_ped_cache == null)
                    g_ped_cache = new FN_IS_PED_Cache(g_tempFileDir, nch.getCharSet());

                FN_IS_RPC_PED_Service ped = new FN_IS_RPC_PED_Service(g_ped_cache, nch);

                log_string = "called sec.logon()";
                sec = new FN_IS_RPC_SEC_Service(nch);


                // The terminal name is created by alloc_handle from the JVM index and the handle's
                // pool position.
                err = sec.logon(user,
                         pwd,
                         h.terminalName, // terminalName - a string word unique to TE on which logged on
                         domain,
                         org,
                         h.FCD_GUID, // Class Id of the ObjectStore
                         ped); // PED interface
            }

            if (err.isSuccess()) {
                h.sec = sec;
                log_string = "called doc.logon()";
                // DOC is built on the SEC and NCH services that just logged on successfully.
                // doc.logon runs with its default chunk size.
                doc = new FN_IS_RPC_DOC_Service(sec, nch);
                err = doc.logon(); // use default chunksize
            }

            if (err.isSuccess()) {
                log_string = "called doc.logon() for fb";
                // This second DOC service does not log on itself; it reuses the first one's doc
                // handle. For that reason g_logoff calls logoff only on h.doc and simply drops
                // doc_fb.
                doc_fb = new FN_IS_RPC_DOC_Service(sec, nch);
                doc_fb.setDocHandle(doc.getDocHandle());
                // Stored before the INX step so that, if INX fails, g_logoff still logs off the
                // DOC service.
                h.doc = doc;
                h.doc_fb = doc_fb;

                log_string = "called inx.logon()";
                inx = new FN_IS_RPC_INX_Service(sec, nch);
                err = inx.logon();
                if(err.isSuccess()){
                    // Docclass descriptors are loaded once per IMS under its own lock. A null
                    // dclMap means no logon has loaded them yet. If the fetch fails the map stays
                    // null, and the next logon tries again.
                    b_ims.lock_DclDesc.lock();
                    try {
                    if(b_ims.dclMap == null) {
                        FN_IS_Vector allDcls = new FN_IS_Vector();
                        FN_IS_INX_DocClassDesc dcl;

                        log_string = "called inx.getAllDCLDescs";
                        err = inx.getAllDclDescs(allDcls);
                        if (err.isSuccess()){
                            // After sorting, allDcls is in ascending name order. The map keyed by
                            // name keeps the last descriptor for any name that occurs twice.
                            sortDocClassInfoVector(allDcls);

                            // n is reused here as the descriptor count, so the map is sized to
                            // hold every descriptor.
                            HashMap dclMap = new HashMap(n=allDcls.size());
                            String dclName;
                            for (i = 0; i < n; i++) {
                                dcl = (FN_IS_INX_DocClassDesc)allDcls.elementAt(i);
                                FN_IS_String IncompleteDclName = dcl.getDocClassName();
                                dclName = IncompleteDclName.getString();
                                dclMap.put(dclName, dcl);
                            }
                            b_ims.allDcls = allDcls;
                            b_ims.dclMap = dclMap;
                        }
                    }
                    } finally {
                        // Released in a finally so that an exception thrown while fetching
                        // descriptors cannot leave the lock held for other sessions of this IMS.
                        b_ims.lock_DclDesc.unlock();
                    }
                }
            }

            if (err.isSuccess()) {
                // Set only after INX has logged on, so a failed INX logon leaves h.inx null and
                // g_logoff skips it.
                h.inx = inx;

                // set up csm services
                log_string = "called csm.logon";

                // The flag was set earlier in this call, so CSM logon is attempted on every logon
                // that gets this far.
                if (g_globals_inited_flag)
                    err = logon_to_appropriate_csm(h);
            }


            if (err.isSuccess()) {
                // Only log logon exception once.
                lastLogonError.put(ims_name, null);
            }

        }
        catch (Exception e) {
            // Any exception, including runtime ones, is wrapped in an FN_IS_RPCException and
            // logged together with the step recorded in log_string.
            Object[] args = {log_string};
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);

            // Only log logon exception once.
            String lastLogMsg = "" + lastLogonError.get(ims_name);
            if (lastLogMsg.compareTo(e.toString()) != 0) {
                lastLogonError.put(ims_name, e.toString());
                Log.error("IS_SSI_8503", rpce, args);
            }

            // g_logoff runs before dealloc_handle because dealloc_handle clears the service fields
            // that g_logoff needs in order to log each service off.
            h.m_lock_handle.unlock();
            g_logoff(h);
            dealloc_handle(h);
            throw rpce;
        }

        // Same teardown as the exception path, applied when a service returned an error tuple
        // instead of throwing.
        if (!err.isSuccess()) {
            FN_IS_RPCException e = new FN_IS_RPCException(err);
            Object [] args = { log_string+" err = "+err.getString() };

            // Only log logon exception once.
            String lastLogMsg = "" + lastLogonError.get(ims_name);
            if (lastLogMsg.compareTo(e.toString()) != 0) {
                lastLogonError.put(ims_name, e.toString());
                Log.error("IS_SSI_8502", e, args);
            }

            h.m_lock_handle.unlock();
            g_logoff(h);
            dealloc_handle(h);
            throw e;
        }


        // Reached only when every step succeeded.
        b_handle = h; // assoc with current logon
        b_handle.m_ims = b_ims;  // assoc with current ims

        if(Log.d_enter)Log.exit(CLASS, "g_logon");
    }

    /**
     * Sorts the descriptors in place by name, ascending according to String.compareTo, using a
     * simple exchange sort that costs O(n²) comparisons. Each outer pass leaves the smallest
     * remaining name at position i. For example, the names C, A, B become A, C, B after the first
     * pass and A, B, C after the second.
     */
    private void sortDocClassInfoVector(FN_IS_Vector allDcls)
        throws FN_IS_RPCException {

        FN_IS_INX_DocClassDesc dcl_i,dcl_j;
        for (int i=0, n=allDcls.size(); i < n; i++)
            for (int j=i+1; j < n; j++) {
                // Both elements are re-read on every inner step, so after a swap dcl_i holds the
                // element now at position i.
                dcl_i = (FN_IS_INX_DocClassDesc)allDcls.elementAt(i);
                dcl_j = (FN_IS_INX_DocClassDesc)allDcls.elementAt(j);
                FN_IS_String dclName_i = dcl_i.getDocClassName();
                FN_IS_String dclName_j = dcl_j.getDocClassName();
                String name_i = dclName_i.getString();
                String name_j = dclName_j.getString();

                if (name_i.compareTo(name_j) > 0) {
                    allDcls.getVector().set(i, dcl_j);
                    allDcls.getVector().set(j, dcl_i);
                }
            }
    }

    /**
     * Returns the default docclass entries of the logged-on IMS as a raw list of whatever the
     * index service returned. It throws if the JVM is shutting down or if no logon has set
     * b_handle. inprogress is true while the call runs, so the shutdown loop waits for it instead
     * of logging the handle off mid-call.
     */
    public List<SSI_EM_DocClassGUIDs> getAllDocClassGUIDs() throws SSI_Exception {
        String METHOD = "getAllDocClassGUIDs";
        if(Log.d_enter)Log.enter(CLASS, METHOD);

        FN_IS_Vector dcl_list = new FN_IS_Vector();
        ArrayList ret_list = new ArrayList();

        g_check_shutdown();
        if (b_handle == null) {
            SSI_Exception ex = new SSI_Exception();
            Log.error("IS_SSI_8408", ex);
            throw ex;
        }

        // Lock first and only then flag the call; the finally clause undoes both in reverse order.
        b_handle.m_lock_handle.lock();
        b_handle.inprogress = true;


        try {
            try {
                // Backward compatability with IS.  If IS version is older than 4.0.50 use
                // inx.getAllDCLDefaults_old() instead of inx.getAllDCLDefaults()
                long v_target[] = {4L, 0L, 50L, 0L};
                int cmp = compareIsSoftwareVersion(v_target);
                FN_IS_ErrorTuple err;
                if (cmp < 0) {
                    err = b_handle.inx.getAllDCLDefaults_old(dcl_list);
                } else {
                    err = b_handle.inx.getAllDCLDefaults(dcl_list);
                }

                if (!err.isSuccess()) {
                    SSI_Exception ex = new SSI_Exception(err);
                    Object[] errLogArgs = new Object[]{err.getString()};
                    Log.error("IS_SSI_8404", ex, errLogArgs);
                    throw ex;
                }
            } catch (FN_IS_RPCException rpce) {
                SSI_Exception ex = new SSI_Exception(rpce);
                Log.error("IS_SSI_8409", ex);
                throw ex;
            }

            // Copies each entry into the result list. elementAt is declared to throw an RPC
            // exception, which is wrapped in an SSI_Exception.
            int counter = 0;
            while (counter < dcl_list.size()) {
                try {
                    ret_list.add(dcl_list.elementAt(counter));
                } catch (FN_IS_RPCException rpce) {
                    SSI_Exception ex = new SSI_Exception(rpce);
                    Log.error("IS_SSI_8414", ex);
                    throw ex;
                }

                counter++;
            }
        } finally {
            b_handle.inprogress = false;
            b_handle.m_lock_handle.unlock();
        }

        if(Log.d_enter)Log.exit(CLASS, METHOD);
        return ret_list;
    }

    /***************************************************************************************
     *
     * Compare the current IS version with a min, version number.  If the current IS version
     *   is older than min return -1.  If its newer, return 1.  If equal, return 0
     *
     ***************************************************************************************/
    public int compareIsSoftwareVersion(long[] target_version){
        long[] v = null;
        v = b_handle.nch.getSystemDesc().getReleaseLevelArray();
        int i;
        for (i = 0; i < 4; i++) {
            if (v[i] != target_version[i]) {
                if (v[i] < target_version[i]) {
                    return -1;  /* SERVER VERSION OLDER THAN TARGET */
                } else {
                    return 1;   /* SERVER VERSION NEWER THAN TARGET  */
                }
            }
        }
        return 0;  /* BOTH VERSIONS ARE EQUAL  */
    }

    /*********************************************************************
     * getSecNames
     *
     * Given a docclass desc and the b_handle which services the current
     * session and thread, find and load the names of the read, write,
     * and executeAppend SecurityInfo Objects for the DCLDesc.
     *
     *********************************************************************/
    public String[] getSecNames(FN_IS_INX_DocClassDesc dcl)
        throws FN_IS_RPCException {

        // The three result slots are read, write and executeAppend, in that order. A group number
        // of 0 means no restriction and is reported as "(NONE)". Any other number is looked up
        // through the security service. secInfo is reused, and each lookup overwrites it before
        // its name is copied out.
        String names[]                      = new String[3];
        FN_IS_SEC_AccessRestrictions ACR    = dcl.getSecurity();
        FN_IS_SEC_SecurityInfo secInfo      = new FN_IS_SEC_SecurityInfo();
        FN_IS_ErrorTuple err                = null;

        try {
            if(ACR.getReadAccess().getLongCardinal() == 0)
                names[0] = "(NONE)";
            else {
                err = b_handle.sec.getSecurityInfo(null,
                                                ACR.getReadAccess(),
                                                secInfo);

                // An exception thrown here is caught by the outer catch below, which logs again
                // with the docclass name and rethrows the same exception.
                if (! err.isSuccess()) {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Object[] args = { err.getString()
                                        +" (read) dcl="
                                        +dcl.getDocClassName().getString()
                                        +" grp num="
                                        +ACR.getReadAccess().getLongCardinal()
                    };
                    Log.error("IS_SSI_5813", rpce, args);
                    throw rpce;
                }
                // else get name
                names[0] = secInfo.getSecurityName().getThreePartName();
            }

            // get write access name
            if (ACR.getWriteAccess().getLongCardinal() == 0)
                names[1] = "(NONE)";
            else {
                err = b_handle.sec.getSecurityInfo(null,
                                                ACR.getWriteAccess(),
                                                secInfo);
                if (! err.isSuccess()) {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Object[] args = { err.getString()
                                        +" (write) dcl="
                                        +dcl.getDocClassName().getString()
                                        +" grp num="
                                        +ACR.getWriteAccess().getLongCardinal()
                    };
                    Log.error("IS_SSI_5813", rpce, args);
                    throw rpce;
                }
                // else get name
                names[1] = secInfo.getSecurityName().getThreePartName();
            }

            // get executeAppendAccess
            if (ACR.getExecuteAppendAccess().getLongCardinal() == 0)
                names[2] = "(NONE)";
            else {
                err = b_handle.sec.getSecurityInfo(null,
                                                ACR.getExecuteAppendAccess(),
                                                secInfo);
                if (! err.isSuccess()) {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Object[] args = { err.getString()
                                        +" (exe/apnd) dcl="
                                        +dcl.getDocClassName().getString()
                                        +" grp num="
                                        +ACR.getExecuteAppendAccess().getLongCardinal()
                    };
                    Log.error("IS_SSI_5813", rpce, args);
                    throw rpce;
                }
                // else get name
                names[2] = secInfo.getSecurityName().getThreePartName();
            }
        }
        catch (FN_IS_RPCException rpce) {
            Object[] args = { " dcl="+dcl.getDocClassName().getString()};
            Log.error("IS_SSI_5813", rpce, args);
            throw rpce;
        }
        return names;
    }

    /*********************************************************************
     * g_logoff
     *
     * This call closes any open session associated with the
     * session handle. It deletes the associated objects and frees up
     * the internal resources associated with the logon call.
     *
     *********************************************************************/
    protected void g_logoff(SSI_Handle h) {
        // Logs off, in this order, every CSM service, then DOC, then INX, then SEC. The DOC, INX
        // and CSM services were all built on SEC. A failure in one service is logged, or only
        // traced while the server is shutting down, and does not stop the others. Each field is
        // cleared after its logoff, so a second call on the same handle skips services that are
        // already gone. inprogress is true for the duration, so the shutdown loop treats the
        // handle as busy.
        String METHOD = "g_logoff";
        FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();

        if(Log.d_enter)Log.enter(CLASS, "g_logoff");

        h.inprogress = true;
        // CSM server logoffs
        if (h.csm_svc != null) {
            h.nch.getPageCacheList();
            int i = 0;

            if(logger.isModerateTraceEnabled()){
                StringBuffer csmSvcList = new StringBuffer("current CSM logons: size=" + h.csm_svc.size() + ", num_csm_svc=" + h.num_csm_svc);
                int j = 0;
                Iterator iter = h.csm_svc.iterator();
                while(iter.hasNext()){
                    csmSvcList.append(", [" + j++ + "]=[");
                    FN_IS_RPC_CSM_Service csmSvc = (FN_IS_RPC_CSM_Service) iter.next();
                    if(csmSvc != null){
                        csmSvcList.append(csmSvc.getCacheName().toString());
                    }else{
                        csmSvcList.append("null");
                    }
                    csmSvcList.append("]");
                }
                logger.traceModerate("SSI_Base.g_logoff: Logging off " + csmSvcList.toString());
            }

            // Only the first num_csm_svc slots are visited. Each non-null slot is cleared after
            // its logoff, so a repeated g_logoff does not log the same cache off twice.
            for (i=0; i < h.num_csm_svc; i++) {
                FN_IS_RPC_CSM_Service csm = (FN_IS_RPC_CSM_Service)h.csm_svc.elementAt(i);
                if (csm != null) {
                    try {
                        if(logger.isModerateTraceEnabled())logger.traceModerate("Beginning logoff of CSM [" + i + "] " + csm.getCacheName().getString());
                        err = csm.logoff();
                    }
                    catch (Exception e) {
                        if(StartupUtility.isShuttingDown()){
                            if(logger.isModerateTraceEnabled())logger.traceModerate("IS_SSI_8504 CSM logoff exception during shutdown: " + e.getLocalizedMessage());
                        }else{
                            Log.error("IS_SSI_8504", e);
                        }
                    }

                    if (!err.isSuccess()) {
                        FN_IS_RPCException e = new FN_IS_RPCException();
                        Object [] args = { err.getString() };
                        Log.error("IS_SSI_8505", e, args);
                    }
                    h.csm_svc.set(i, null);
                }
            }
        }

        // DOC server logoffs
        if (h.doc != null) {
            try {
                err = h.doc.logoff();
            }
            catch (Exception e) {
                if(StartupUtility.isShuttingDown()){
                    if(logger.isModerateTraceEnabled())logger.traceModerate("IS_SSI_8506 DOC logoff exception during shutdown: " + e.getLocalizedMessage());
                }else{
                    Log.error("IS_SSI_8506", e);
                }
            }

            if (!err.isSuccess()) {
                FN_IS_RPCException e = new FN_IS_RPCException();
                Object [] args = { err.getString() };
                Log.error("IS_SSI_8507", e, args);
            }
            h.doc = null;
        }

        // doc_fb shares the DOC handle that was logged off above, so it is only dropped.
        if (h.doc_fb != null) {
            h.doc_fb = null;
        }

        // INX server logoffs
        if (h.inx != null) {
            try {
                err = h.inx.logoff();
            }
            catch (Exception e) {
                if(StartupUtility.isShuttingDown()){
                    if(logger.isModerateTraceEnabled())logger.traceModerate("IS_SSI_8510 INX logoff exception during shutdown: " + e.getLocalizedMessage());
                }else{
                    Log.error("IS_SSI_8510", e);
                }
            }

            if (!err.isSuccess()) {
                FN_IS_RPCException e = new FN_IS_RPCException();
                Object [] args = { err.getString() };
                Log.error("IS_SSI_8511", e, args);
            }
            h.inx = null;
        }

        // SEC server logoffs
        if (h.sec != null) {
            try {
                err = h.sec.logoff();
            }
            catch (Exception e) {
                if(StartupUtility.isShuttingDown()){
                    if(logger.isModerateTraceEnabled())logger.traceModerate("IS_SSI_8508 SEC logoff exception during shutdown: " + e.getLocalizedMessage());
                }else{
                    Log.error("IS_SSI_8508", e);
                }
            }

            if (!err.isSuccess()) {
                FN_IS_RPCException e = new FN_IS_RPCException();
                Object [] args = { err.getString() };
                Log.error("IS_SSI_8509", e, args);
            }
            h.sec = null;
        }

        h.inprogress = false;

        if(Log.d_enter)Log.exit(CLASS, "g_logoff");
    }


    /**
     * Runs as the JVM shutdown hook. It first sets JVM_shutdown so that g_check_shutdown rejects
     * new work. It then repeatedly logs off in-use handles that are idle and counts the busy ones,
     * sleeping 10 ms between passes. The loop stops once no handle is busy or 1,000 ms have
     * passed, which allows roughly a hundred passes. A handle already logged off is visited again
     * on later passes, but its cleared fields make that a no-op.
     */
    private void shutdown() {
        String METHOD = "shutdown";
        SSI_Handle h;
        long maxwait = 1000;  // in msec
        long T0 = System.currentTimeMillis();
        int i;
        if(Log.d_enter)Log.enter(CLASS, "shutdown");

        JVM_shutdown = true;
        int wait_count;
        do {
            wait_count = 0;
            for (i=0; i < g_handle.size(); i++) {
                h = (SSI_Handle)g_handle.elementAt(i);
                if (h.inuse) {
                    if (!h.inprogress)
                        g_logoff(h);
                    else
                        wait_count++;
                }
            }

            if (wait_count != 0)
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ie) {;}

        } while (wait_count != 0
        &&  System.currentTimeMillis() - T0 < maxwait);

        // Saved after the logoff loop so that ids still held in memory by each IMS survive into
        // the next JVM that uses the same file names.
        for (i=0; i < g_ims.size(); i++) {
            SSI_IMS IMS = (SSI_IMS)g_ims.get(i);
            /*
             *  Docid cache must be written to a file
             *  now, so that any other JVM that starts
             *  up later can read it and as a result,
             *  not skip any free doc ids.
             */
            writeDocidsToFile(IMS);
            writeOrphanidsToFile(IMS);
        }

        if(Log.d_enter)Log.exit(CLASS, "shutdown");
    }

    /**
     * Called at the start of public operations. Once the shutdown hook has set JVM_shutdown, every
     * such call fails instead of touching services that are being logged off.
     */
    protected void g_check_shutdown()
        throws SSI_Exception {

        if (JVM_shutdown) {
            SSI_Exception ex = new SSI_Exception("JVM is going down");
            throw ex;
        }
    }

    /*********************************************************************
     * logon_to_appropriate_csm
     *
     * Logon to one of the CSM servers that the secuity context
     * has access to.
     *********************************************************************/
    private FN_IS_ErrorTuple logon_to_appropriate_csm(SSI_Handle h)
        throws FN_IS_RPCException {
        // Logs on to exactly one cache server and stores it both at its position in the handle's
        // csm_svc vector and in h.csm. It throws if the page cache list is empty or lacks the
        // default cache. A failed logon is logged and returned as err, which makes g_logon fail.
        // Example: with caches [A, B, C], default B and local names [C], csm_doc_svr_inx is 1 and
        // csm_inx and csm_local_inx are 2, so the logon goes to C.
        String METHOD = "logon_to_appropriate_csm";

        FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
        String def_cache_name = h.nch.getDefaultCacheName().getThreePartName();
        FN_IS_Cardinal access_mode = new FN_IS_Cardinal(0x0007);
        Vector name_vect = h.nch.getPageCacheList();

        if(Log.d_enter)Log.enter(CLASS, "logon_to_appropriate_csm");
        h.csm_doc_svr_inx = name_vect.indexOf(def_cache_name);


        // The vector of CSM slots is sized to the full page cache list, even though only one slot
        // is filled here.
        h.num_csm_svc = name_vect.size();
        if(h.num_csm_svc < 1) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8512", rpce);
            throw rpce;
        }

        // A reused handle has had csm_svc cleared by dealloc_handle, so it gets a fresh vector.
        // setSize pads the vector with nulls so that the set at csm_inx below stays in range.
        if (h.csm_svc == null)
            h.csm_svc = new Vector(h.num_csm_svc);

        if(h.csm_svc.size() < h.num_csm_svc)
            h.csm_svc.setSize(h.num_csm_svc);

        if (h.csm_doc_svr_inx < 0) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8513", rpce);
            throw rpce;
        }

        // if there is a local cache, find it
        // (first one in the cache list!)
        h.csm_inx = h.csm_doc_svr_inx; // default, use doc server's csm server

        // -1 records that no local cache was found, in which case csm_inx stays at the default
        // cache's position.
        h.csm_local_inx = -1;
        if (g_LocalCacheNames != null) {
            int n = g_LocalCacheNames.size();
            int inx;
            for (int i=0; i < n; i++) {
                inx = name_vect.indexOf(((FN_IS_ThreePartName)g_LocalCacheNames.elementAt(i)).getThreePartName());
                if (inx >= 0) {
                    h.csm_inx  = inx;
                    h.csm_local_inx  = inx;
                    def_cache_name = ((FN_IS_ThreePartName)g_LocalCacheNames.elementAt(i)).getThreePartName();
                    break;
                }
            }
        }

        FN_IS_String IS_def_cache_name = new FN_IS_String(def_cache_name);

        FN_IS_RPC_CSM_Service csm =
            new FN_IS_RPC_CSM_Service(h.sec,                // security service to assoc with
                                      IS_def_cache_name,    // cache to logon to
                                      access_mode,          // cache access mode to use
                                      h.nch);               // assoc with

        // The cache name is that of the chosen local cache, if one was found, and otherwise the
        // default cache.
        err = csm.logon();

        if (err.isSuccess()){
            h.csm_svc.set(h.csm_inx, csm);
            h.csm = csm;
            if(logger.isModerateTraceEnabled())logger.traceModerate("SSI_Base.logon_to_appropriate_csm: Successfully logged on to default CSM cache: " + def_cache_name + "; csm_inx= " + h.csm_inx + "; num_csm_svc=" + h.num_csm_svc);
        }else{
            logger.warn("SSI_Base.logon_to_appropriate_csm: Failed to log on to default CSM cache: " + def_cache_name + "; csm_inx= " + h.csm_inx + "; num_csm_svc=" + h.num_csm_svc);

            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Object[] args = {err.getString()};
            Log.error("IS_SSI_8542", rpce, args);
        }

        if(Log.d_enter)Log.exit(CLASS, "logon_to_appropriate_csm");
        return err;
    }


    /*******************************************
     * dealloc_handle
     *
     * Deallocates the handle. Places it in the
     * g_handle table as a free handle that can
     * be reallocated.
     *******************************************/
    private void dealloc_handle(SSI_Handle h) {
        // Marks the handle free and clears its logon state under the pool lock. self_inx and
        // terminalName are kept, so the next logon that reuses this pool position gets the same
        // terminal name.
        String METHOD = "dealloc_handle";

        g_lock_handles.lock();
            h.inuse = false;
            h.inprogress = false;
            h.nch = null;
            h.sec = null;
            h.doc = null;
            h.inx = null;
            h.csm_inx = -1;
            h.csm_local_inx = -1;
            h.csm_doc_svr_inx = -1;
            h.csm_svc = null;
            h.num_csm_svc = 0;
            h.FCD_GUID = null;
        g_lock_handles.unlock();
    }

    /*****************************************************
     * alloc_handle
     *
     * Allocate an SSI_Handle from g_handle. If there are
     * any that are not currently in use, return the first
     * one. Otherwise, create a new SSI_Handle.
     * The handle is fully initialized except for the
     * logon fields (SSN, rpc services, etc...)
     *****************************************************/
    SSI_Handle alloc_handle() {
        // Returns the first free handle by position, or appends a new one whose index is the
        // current pool size. The returned handle is marked in use and its m_lock_handle is held,
        // so the caller must unlock it. A new handle's terminal name is built once, here.
        final String METHOD = "alloc_handle";
        SSI_Handle h = null;

        g_lock_handles.lock();

        int n = g_handle.size();
        for (int i=0; i < n; i++) {
            SSI_Handle t = (SSI_Handle)g_handle.elementAt(i);
            if (!t.inuse) {
                h = t;
                h.inuse = true;
                break;
            }
        }

        if(h == null) {
            h = new SSI_Handle();
            h.inuse = true;
            h.self_inx = n;
            h.terminalName = createTerminalName(h.self_inx);
            g_handle.addElement(h);
        }

        // to avoid a race condition with the shutdown procedure
        // lock the handle while the g_handle lock is being held
        h.m_lock_handle.lock();
        g_lock_handles.unlock();

        return h;
    }


    /**
     * Reuses the SSI_IMS whose name and class id both match exactly. Otherwise it appends a new
     * one whose index equals the list size, and either way it makes the result b_ims. The whole
     * search and append runs under g_lock_ims, so two logons to the same pair share one IMS.
     */
    private void allocateIMS(String ims_name, String FCD_GUID) {
        String METHOD = "allocateIMS";

        int i, n;

        g_lock_ims.lock();

        for(i=0, n=g_ims.size(); i < n; i++) {
            SSI_IMS IMS = (SSI_IMS)g_ims.get(i);

            if (IMS.ims_name.compareTo(ims_name) == 0
            &&  IMS.FCD_GUID.compareTo(FCD_GUID) == 0) {
                b_ims = IMS;
                break;
            }
        }

        if (i == n) {
            SSI_IMS IMS = new SSI_IMS(ims_name, FCD_GUID, i);
            g_ims.add(i, IMS);
            b_ims = IMS;
        }

        g_lock_ims.unlock();

    }

    /**
     * Derives the JVM index from the temp directory path, so JVMs using different directories
     * usually get different id file names; two paths can still map to the same index. Each UTF-8
     * byte updates the hash as hash*257 + byte, since (hash<<8)+hash is hash*257, and int overflow
     * wraps. The unsigned 32-bit result is then reduced modulo 100. Example: "ab" gives 97, then
     * 97*257+98 = 25027, and 25027 % 100 = 27.
     */
    private void setJvmIndex(String tempFileDir)
        throws FN_IS_RPCException {
        String METHOD = "setJVMIndex";

        if (g_jvmx >= 0)
            return;

        // A null or empty directory yields index 0 instead of a hash.
        if (tempFileDir == null
        ||  tempFileDir.length() == 0) {
            g_jvmx = 0;
            return;
        }

        byte [] bytes = null;
        String  enc = "UTF-8";
        try {
            bytes = tempFileDir.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException ue) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(ue);
            Object[] args = {enc};
            Log.error("IS_SSI_8544", rpce, args);
            throw rpce;
        }

        int m = bytes.length;
        int i, hash;

        for(i=0, hash=0; i < m; i++)
            hash = (hash<<8)+hash+(int)(bytes[i]&0xff);

        hash = (int)(((long)hash&0xffffffffL)%g_JVMx_modulus)
                                                        &0xffffffff;
        g_jvmx = hash;
    }

    /**
     * Encodes the JVM index as two decimal digits, tens then units, for example 27 as "27" and 5
     * as "05". Callers check that the index is assigned before calling.
     */
    protected String g_getJvmString() {
        char[] buf = new char[2];

        buf[0] = this.decimalDigit(g_jvmx/10);
        buf[1] = this.decimalDigit(g_jvmx);

        return new String(buf);
    }


    /**
     * Builds an eight-character name from the letter S, three base-36 digits of the JVM index and
     * the last four decimal digits of the handle index. Example: JVM index 27 with handle 12 gives
     * "S00R0012", since 27/1296 = 0, 27/36 = 0 and 27 % 36 = 27, which is R. Handle indexes 12 and
     * 10012 produce the same four digits.
     */
    private FN_IS_String createTerminalName(int inx) {
        // creates a unique name for the server
        // which MUST be unique to any servers in
        // the domain
        char[] buf = new char[8];

        buf[0] = 'S';

        buf[1] = base36Char(g_jvmx/1296);
        buf[2] = base36Char(g_jvmx/36);
        buf[3] = base36Char(g_jvmx);

        buf[4] = decimalDigit(inx/1000);
        buf[5] = decimalDigit(inx/100);
        buf[6] = decimalDigit(inx/10);
        buf[7] = decimalDigit(inx);

        return new FN_IS_String(new String(buf));
    }

    private char decimalDigit(int x) {
        // For a non-negative x, returns the last decimal digit of x as a character.
        return (char)((x%10)+'0');
    }

    private static final char[] ENCODE_TBL = {'0','1','2','3','4','5','6','7','8','9','A','B',
                                          'C','D','E','F','G','H','I','J','K','L',
                                          'M','N','O','P','Q','R','S','T','U','V',
                                          'W','X','Y','Z'};
    private char base36Char(int x) {
        // For a non-negative x, returns the base-36 character for x mod 36, using digits first and
        // then letters.
        return ENCODE_TBL[x%36];
    }


    /**
     * Each call returns a new SSI_BCB built with the no-argument constructor.
     */
    protected SSI_BCB g_allocBCB() {
        return new SSI_BCB();
    }

    protected void g_deallocBCB(SSI_BCB bcb) {
    }


/*****************************************************************
 **
 **           Doc Number Cache Functions
 **
 */

    private void g_readDocidCache()
    throws FN_IS_RPCException {
        // Callers must run this only while docid_cache_read_flag is false, because the cache is
        // replaced by an empty list before that flag is checked. g_allocDocNumber obeys this rule.
        b_ims.docid_cache = new ArrayList();
        String METHOD = "g_readDocidCache";

        if(Log.d_enter)Log.enter(CLASS, "g_readDocidCache");

        if (g_jvmx < 0) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8517", rpce);
            throw rpce;
        }

        if (b_ims.docid_cache_read_flag) {
            if(Log.d_enter)Log.exit(CLASS, "g_readDocidCache");
            return;
        }

        // open file and read contents
        StringBuffer name = new StringBuffer(b_ims.ims_name);
        // Builds the file name from the IMS name with every ':' replaced by '_', followed by
        // "_docids." and the two-digit JVM index. For example, IMS "a:b:c" with index 27 uses
        // "a_b_c_docids.27" in the temp directory, the same name writeDocidsToFile writes.
        int n = name.length();
        for (int i=0; i < n; i++) {
            if (name.charAt(i) == ':')
                name.setCharAt(i, '_');
        }

        name.append("_docids.");
        name.append(this.g_getJvmString());

        File f = new File(this.g_tempFileDir, new String(name));
        String abspath = f.getAbsolutePath();
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(f);
        }
        catch (FileNotFoundException nf) {
            // no warning of error: the file only exists if unused
            // doc ids were written out on a previous shutdown
            b_ims.docid_cache_read_flag = true;

            if(Log.d_enter)Log.exit(CLASS, "g_readDocidCache");
            return;
        }


        // A path that exists but is not a regular file is an error and leaves the read flag false.
        // A file that cannot be read or written is only warned about and treated as already
        // loaded, leaving the cache empty.
        if (!f.isFile()) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8518", rpce);
            throw rpce;
        }

        if (!f.canRead()) {
            Log.warn("IS_SSI_8519", null);
            b_ims.docid_cache_read_flag = true;

            if(Log.d_enter)Log.exit(CLASS, "g_readDocidCache");
            return;
        }

        if (!f.canWrite()) {
            Log.warn("IS_SSI_8520", null);
            b_ims.docid_cache_read_flag = true;

            if(Log.d_enter)Log.exit(CLASS, "g_readDocidCache");
            return;
        }


        // set up input buffer
        long length = f.length();
        // Each record is 12 bytes: an 8-byte big-endian starting doc id followed by a 4-byte
        // big-endian count. A length that is not a multiple of 12 is rejected. For example, a
        // 24-byte file holds two ranges.
        int elt_size = 12; // def 8+4
        if (length%elt_size != 0) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8521", rpce);
            throw rpce;
        }

        long chunk, rem;

        rem = length;
        int num_elts, buffer_size, i;
        byte[] buffer2;
        buffer_size = MAX_ELTS*elt_size;
        buffer2 = new byte[buffer_size];

        int inx = 0;
        try {

            // Reads up to 65,412 bytes per pass. A read that returns fewer bytes than requested is
            // treated as an error.
            while (rem != 0) {
                chunk = rem;
                if (chunk > buffer_size)
                    chunk = buffer_size;
                num_elts = (int)chunk/elt_size;
                int bytes_read = fis.read(buffer2, 0, (int)chunk);

                if (bytes_read != (int)chunk) {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Object[] args = {new Long(chunk),
                                        new Integer(bytes_read)};

                    Log.error("IS_SSI_8522", rpce, args);
                    throw rpce;
                }

                i = 0;
                for (int k = 0; k < num_elts; k++) {
                    long docid =(long)((buffer2[i++]&0xff))<<56|
                                (long)((buffer2[i++]&0xff))<<48|
                                (long)((buffer2[i++]&0xff))<<40|
                                (long)((buffer2[i++]&0xff))<<32|
                                (long)((buffer2[i++]&0xff))<<24|
                                (long)((buffer2[i++]&0xff))<<16|
                                (long)((buffer2[i++]&0xff))<<8|
                                (long)((buffer2[i++]&0xff));

                    int num =((buffer2[i++]&0xff))<<24|
                              ((buffer2[i++]&0xff))<<16|
                              ((buffer2[i++]&0xff))<<8|
                              ((buffer2[i++]&0xff));

                    SSI_docid_elt elt = new SSI_docid_elt();

                    elt.docid = docid;
                    elt.num = num;
                    // Ranges are kept in file order, which is the order writeDocidsToFile saved
                    // them in.
                    b_ims.docid_cache.add(inx, elt);

                    inx++;
                }

                rem -= num_elts*elt_size;
            }
        }
        catch (Exception e) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);
            Log.error("IS_SSI_8523", rpce);
            throw rpce;
        }
        finally {
            try {
                fis.close();
            }
            catch (Exception e) {
                FN_IS_RPCException rpce = new FN_IS_RPCException(e);
                Log.error("IS_SSI_8524", rpce);
                Log.debug("IS_SSI_8524", rpce);
                throw rpce;
            }
        }

        boolean isDocIdCacheFileDeleted = false;
        try {
            fis.close();
        }
        catch (Exception e) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);
            Log.error("IS_SSI_8524", rpce);
            Log.debug("IS_SSI_8524", rpce);
            throw rpce;
        }

        try {
            // now that the doc ids were read, lets delete the
            // doc id file so another instance of this server
            // does not read in the same set of doc ids.
            if (f.delete()) {
                String infoMsg = "Successfully deleted temporary IS doc Id file: " + abspath;
                Log.debug(infoMsg);
                isDocIdCacheFileDeleted = true;
            }
            else {
                String debugMsg = "Unable to delete temporary IS doc Id file: " + abspath;
                Log.debug(debugMsg);
            }
        }
        catch (Exception e) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);
            Log.error("IS_SSI_8524", rpce);
            Log.debug("IS_SSI_8524", rpce);
            throw rpce;
        }

        if (!isDocIdCacheFileDeleted) {
            Object[] args = new Object[] {abspath};
            Log.warn("IS_SSI_8545", null, args);
        }

        b_ims.docid_cache_read_flag = true;
        if(Log.d_enter)Log.exit(CLASS, "g_readDocidCache");
    }

    /**
     * Saves the given IMS's free doc id ranges in the 12-byte big-endian layout that
     * g_readDocidCache parses. It is called from the shutdown hook, so every failure is logged and
     * the method returns instead of throwing. A null IMS, a null cache or an empty cache writes
     * nothing.
     */
    private void writeDocidsToFile(SSI_IMS b_ims) {
        String METHOD = "writeDocidsToFile";

        if(Log.d_enter)Log.enter(CLASS, "writeDocidsToFile");

        if (b_ims == null
        ||  b_ims.docid_cache == null
        ||  b_ims.docid_cache.size() == 0) {
            if(Log.d_enter)Log.exit(CLASS, "writeDocidsToFile");
            return;
        }

        if (g_jvmx < 0) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8517", rpce);
            if(Log.d_enter)Log.exit(CLASS, "writeDocidsToFile");
            return;
        }

        // open file for writing
        StringBuffer name = new StringBuffer(b_ims.ims_name);
        int n = name.length();
        for (int i=0; i < n; i++) {
            if (name.charAt(i) == ':')
                name.setCharAt(i, '_');
        }
        name.append("_docids.");
        name.append(this.g_getJvmString());

        File f = new File(this.g_tempFileDir, new String(name));
        String abspath = f.getAbsolutePath();

        // Any earlier file is deleted and a new one created, so the file holds only the ranges in
        // memory now.
        if (f.isFile())
            f.delete();

        try {
            if (!f.createNewFile()) {
                FN_IS_RPCException rpce = new FN_IS_RPCException();
                Object[] args = {abspath};
                Log.error("IS_SSI_8525", rpce, args);
                if(Log.d_enter)Log.exit(CLASS, "writeDocidsToFile");
                return;
            }
        }
        catch (IOException ioe) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(ioe);
            Log.error("IS_SSI_8526", rpce);
            if(Log.d_enter)Log.exit(CLASS, "writeDocidsToFile");
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        }
        catch (FileNotFoundException nf) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(nf);
            Log.error("IS_SSI_8527", rpce);
            if(Log.d_enter)Log.exit(CLASS, "writeDocidsToFile");
            return;
        }


        // set up output buffer
        int elt_size = 12; // def 8+4
        int chunk, rem_elts, num_elts, buffer_size, i;
        rem_elts = b_ims.docid_cache.size();

        // The buffer holds min(count, 5451) records. Example: 6,000 ranges give a 65,412-byte
        // buffer, a first write of 5,451 records and a second write of 549 records, which is 6,588
        // bytes.
        if (rem_elts > MAX_ELTS)
            buffer_size = MAX_ELTS*elt_size;
        else
            buffer_size = rem_elts*elt_size;

        byte[] buffer2 = new byte[buffer_size];

        SSI_docid_elt elt;
        int inx; inx = 0;
        int ymax;

        Log.debug("Writing " + rem_elts + " allocated, but unused IS doc ids to " + abspath);

        try {
            do {
                chunk = rem_elts*elt_size;

                if (chunk > buffer_size) {
                    ymax = buffer_size/elt_size;
                    chunk = ymax*elt_size;
                }
                num_elts = chunk/elt_size;
                rem_elts -= num_elts;

                i = 0;
                do {

                    elt = (SSI_docid_elt)b_ims.docid_cache.get(inx);
                    long docid = elt.docid;
                    int  num = elt.num;

                    buffer2[i++] = (byte)(docid>>>56);
                    buffer2[i++] = (byte)(docid>>>48);
                    buffer2[i++] = (byte)(docid>>>40);
                    buffer2[i++] = (byte)(docid>>>32);
                    buffer2[i++] = (byte)(docid>>>24);
                    buffer2[i++] = (byte)(docid>>>16);
                    buffer2[i++] = (byte)(docid>>>8);
                    buffer2[i++] = (byte) docid;

                    buffer2[i++] = (byte)(num>>>24);
                    buffer2[i++] = (byte)(num>>>16);
                    buffer2[i++] = (byte)(num>>>8);
                    buffer2[i++] = (byte) num;
                    inx++;

                    num_elts--;
                } while (num_elts != 0);

                fos.write(buffer2, 0, chunk);
            } while (rem_elts != 0);

        }
        catch (Exception e) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);
            Log.error("IS_SSI_8528", rpce);
        }
        finally {
            try {
                fos.close();
            }
            catch (Exception e) {
                FN_IS_RPCException rpce = new FN_IS_RPCException(e);
                Log.error("IS_SSI_8529", rpce);
            }
        }

        if(Log.d_enter)Log.exit(CLASS, "writeDocidsToFile");
    }


    /**
     * Loads the orphan ids saved at the last shutdown into b_ims.orphanids as 8-byte big-endian
     * longs and deletes the file afterwards. Unlike the doc id reader, every failure is logged and
     * returns without throwing. An unreadable, unwritable or malformed file leaves the read flag
     * false, so a later call tries again; a path that is not a regular file sets the flag. The
     * file name follows the doc id scheme but uses "_orphans.".
     */
    protected void g_readOrphanids() {
        String METHOD = "g_readOrphanids";

        if(Log.d_enter)Log.enter(CLASS, "g_readOrphanids");

        if (g_jvmx < 0) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8517", rpce);
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }

        if (b_ims.orphanids_read_flag) {
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }

        // open file and read contents
        StringBuffer name = new StringBuffer(b_ims.ims_name);
        int n = name.length();
        for (int i=0; i < n; i++) {
            if (name.charAt(i) == ':')
                name.setCharAt(i, '_');
        }

        name.append("_orphans.");
        name.append(this.g_getJvmString());

        File f = new File(this.g_tempFileDir, new String(name));
        String abspath = f.getAbsolutePath();
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(f);
        }
        catch (FileNotFoundException nf) {
            // no need to do anything..still a valid state if there are no orphans
            b_ims.orphanids_read_flag = true;

            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }


        if (!f.isFile()) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8530", rpce);
            b_ims.orphanids_read_flag = true;
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }

        if (!f.canRead()) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8531", rpce);
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }

        if (!f.canWrite()) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8532", rpce);
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }


        // set up input buffer
        long length = f.length();
        int elt_size = 8; // large cardinal
        if (length%elt_size != 0) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8533", rpce);
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }

        long chunk, rem;

        rem = length;
        int num_elts, buffer_size, i;
        byte[] buffer2;
        buffer_size = MAX_ELTS*elt_size;
        buffer2 = new byte[buffer_size];

        int inx = 0;
        // The list is replaced just before reading. If the read stops partway, it keeps the ids
        // read so far while the flag stays false.
        b_ims.orphanids = new ArrayList();

        try {

            while (rem != 0) {
                chunk = rem;
                if (chunk > buffer_size)
                    chunk = buffer_size;
                num_elts = (int)chunk/elt_size;
                int bytes_read = fis.read(buffer2, 0, (int)chunk);

                if (bytes_read != (int)chunk) {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Object[] args = {new Long(chunk),
                                        new Integer(bytes_read)};

                    Log.error("IS_SSI_8534", rpce, args);
                    if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
                    return;
                }

                i = 0;
                for (int k = 0; k < num_elts; k++) {
                    long orphanid =(long)((buffer2[i++]&0xff))<<56|
                                    (long)((buffer2[i++]&0xff))<<48|
                                    (long)((buffer2[i++]&0xff))<<40|
                                    (long)((buffer2[i++]&0xff))<<32|
                                    (long)((buffer2[i++]&0xff))<<24|
                                    (long)((buffer2[i++]&0xff))<<16|
                                    (long)((buffer2[i++]&0xff))<<8|
                                    (long)((buffer2[i++]&0xff));

                    b_ims.orphanids.add(inx, new Long(orphanid));

                    inx++;
                }

                rem -= num_elts*elt_size;
            }
        }
        catch (Exception e) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);
            Log.error("IS_SSI_8535", rpce);
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }

        try {
            fis.close();
            // The result of delete is not checked here, so a file that cannot be deleted is read
            // again by a JVM with the same index.
            f.delete();
        }
        catch (Exception e) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);
            Log.error("IS_SSI_8536", rpce);
            if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
            return;
        }

        b_ims.orphanids_read_flag = true;
        if(Log.d_enter)Log.exit(CLASS, "g_readOrphanids");
    }


    /**
     * Saves the given IMS's orphan ids as 8-byte big-endian longs under the "_orphans." file name,
     * using the same chunked scheme as writeDocidsToFile. Errors are logged and not thrown. It
     * expects orphanids to be a non-null list; an empty list means there is nothing to save.
     */
    private void writeOrphanidsToFile(SSI_IMS b_ims) {
        String METHOD = "writeOrphanidsToFile";
        if(Log.d_enter)Log.enter(CLASS, "writeOrphanidsToFile");


        if (b_ims.orphanids.size() == 0) {
            // no orphans
            if(Log.d_enter)Log.exit(CLASS, "writeOrphanidsToFile");
            return;
        }

        if (g_jvmx < 0) {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8517", rpce);
            if(Log.d_enter)Log.exit(CLASS, "writeOrphanidsToFile");
            return;
        }

        // open file for writing
        StringBuffer name = new StringBuffer(b_ims.ims_name);
        int n = name.length();
        for (int i=0; i < n; i++) {
            if (name.charAt(i) == ':')
                name.setCharAt(i, '_');
        }
        name.append("_orphans.");
        name.append(this.g_getJvmString());

        File f = new File(this.g_tempFileDir, new String(name));
        String abspath = f.getAbsolutePath();

        if (f.isFile())
            f.delete();

        try {
            if (!f.createNewFile()) {
                FN_IS_RPCException rpce = new FN_IS_RPCException();
                Log.error("IS_SSI_8537", rpce);
                if(Log.d_enter)Log.exit(CLASS, "writeOrphanidsToFile");
                return;
            }
        }
        catch (IOException ioe) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(ioe);
            Log.error("IS_SSI_8538", rpce);
            if(Log.d_enter)Log.exit(CLASS, "writeOrphanidsToFile");
            return;
        }


        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
        }
        catch (FileNotFoundException nf) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(nf);
            Log.error("IS_SSI_8539", rpce);
            if(Log.d_enter)Log.exit(CLASS, "writeOrphanidsToFile");
            return;
        }


        // set up output buffer
        int elt_size = 8; // def large cardinal
        int chunk, rem_elts, num_elts, buffer_size, i;
        rem_elts = b_ims.orphanids.size();

        // The buffer holds min(count, 5451) ids. Example: 6,000 ids give a 43,608-byte buffer, a
        // first write of 43,608 bytes and a second write of 549*8 = 4,392 bytes.
        if (rem_elts > MAX_ELTS)
            buffer_size = MAX_ELTS*elt_size;
        else
            buffer_size = rem_elts*elt_size;

        byte[] buffer2 = new byte[buffer_size];

        Long elt;
        int inx; inx = 0;
        int ymax;

        try {
            do {
                chunk = rem_elts*elt_size;

                if (chunk > buffer_size) {
                    ymax = buffer_size/elt_size;
                    chunk = ymax*elt_size;
                }
                num_elts = chunk/elt_size;
                rem_elts -= num_elts;

                i = 0;
                do {

                    elt = (Long)b_ims.orphanids.get(inx);
                    long num = elt.longValue();

                    buffer2[i++] = (byte)(num>>>56);
                    buffer2[i++] = (byte)(num>>>48);
                    buffer2[i++] = (byte)(num>>>40);
                    buffer2[i++] = (byte)(num>>>32);
                    buffer2[i++] = (byte)(num>>>24);
                    buffer2[i++] = (byte)(num>>>16);
                    buffer2[i++] = (byte)(num>>>8);
                    buffer2[i++] = (byte) num;

                    inx++;
                    num_elts--;
                } while (num_elts != 0);

                fos.write(buffer2, 0, chunk);
            } while (rem_elts != 0);

        }
        catch (Exception e) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(e);
            Log.error("IS_SSI_8540", rpce);
        }
        finally {
            try {
                fos.close();
            }
            catch (Exception e) {
                FN_IS_RPCException rpce = new FN_IS_RPCException(e);
                Log.error("IS_SSI_8541", rpce);
            }
        }
        if(Log.d_enter)Log.exit(CLASS, "writeOrphanidsToFile");
    }


    /**
     * Hands out one doc number under the IMS's doc id lock and needs a logged-on b_handle for
     * refills. On first use it loads ids saved by an earlier JVM. When the cache is empty it
     * fetches a block of 20 from the document service. Example: a returned base of 1000 becomes
     * the range {1000, 20}; the first call returns 1000 and leaves {1001, 19}, and after twenty
     * calls the range is removed and the next call fetches a new block.
     */
    protected FN_IS_LongCardinal g_allocDocNumber()
        throws FN_IS_RPCException {
        String METHOD = "g_allocDocNumber";
        if(Log.d_enter)Log.enter(CLASS, "g_allocDocNumber");


        FN_IS_LongCardinal docnum = new FN_IS_LongCardinal(0L);
        SSI_docid_elt elt = null;

        // 1) get doc id cache from IMS
        b_ims.lock_docid_cache.lock();

        try {
            if (!b_ims.docid_cache_read_flag)
                g_readDocidCache();

            // 2) if necessary, alloc more ids from DCS and
            //      add them to list

            if (b_ims.docid_cache.size() == 0) {
                // alloc 20 numbers

                FN_IS_ErrorTuple err = b_handle.doc.allocateIds(new FN_IS_Cardinal(DOCID_CHUNK_SIZE), // get this many docids
                                                                    docnum); // if succeed, this is the base docnum of the returned range

                if (!err.isSuccess()) {
                    FN_IS_RPCException rpce = new FN_IS_RPCException(err);
                    Object[] args = {err.getString()};

                    Log.error("IS_SSI_8118", rpce, args);
                    throw rpce;
                }
                else {
                    elt = new SSI_docid_elt();
                    elt.docid = docnum.getLongCardinal();
                    elt.num = DOCID_CHUNK_SIZE;

                    b_ims.docid_cache.add(elt);
                }
            }

        //3) always use first available doc id

            elt = (SSI_docid_elt)b_ims.docid_cache.get(0);
            docnum.setLongCardinal(elt.docid);

            elt.docid++;
            elt.num--;

            if (elt.num == 0)
                b_ims.docid_cache.remove(0);
        }
        catch (FN_IS_RPCException rpce) {
            // The lock must be released before rethrowing, otherwise every later allocation for
            // this IMS would block.
            b_ims.lock_docid_cache.unlock();
            throw rpce;
        }

        b_ims.lock_docid_cache.unlock();
        if(Log.d_enter)Log.exit(CLASS, "g_allocDocNumber");
        return docnum;
    }

    /**
     * Returns one doc number to the IMS's free ranges, merging it with neighbouring ranges where
     * possible. docid_cache must already exist, which g_readDocidCache ensures. Example: with
     * ranges {10, 3} and {14, 2}, which cover 10 to 12 and 14 to 15, releasing 13 finds index 1
     * and extends {14, 2} down to {13, 3}. Because 10+3 = 13, it then folds that range into {10,
     * 6}, leaving one range that covers 10 to 15.
     */
    protected void g_deallocDocNumber(long docnum) {
        String METHOD = "g_deallocDocNumber";


        if(Log.d_enter)Log.enter(CLASS, "g_deallocDocNumber");
        //1) search ids for ranges: a) less than this num, adjacent
        //                           b) greater than this num, adjacent
        b_ims.lock_docid_cache.lock();

        ArrayList ents = b_ims.docid_cache;
        int num_ents = ents.size();
        int inx = this.searchDocidCache(docnum);
        SSI_docid_elt elt  = null;
        SSI_docid_elt elt1 = null;

        if (inx < num_ents)
            elt = (SSI_docid_elt)b_ims.docid_cache.get(inx);
        if (inx > 0)
            elt1 = (SSI_docid_elt)b_ims.docid_cache.get(inx-1);

        // The number sits just below the range at inx, so that range grows downward.
        if (inx < num_ents
        &&  docnum+1 == elt.docid) {
            // will be adjacent
            elt.docid = docnum;
            elt.num++;

            // If the previous range now ends exactly where this one starts, both are merged into
            // one range held by the earlier element.
            if (inx > 0
            &&  elt1.docid+elt1.num == docnum) {
                // could be extreme case where there's only 1 step between
                // elements preceding and following this one
                elt1.num += elt.num;

                ents.set(inx, elt1);
                ents.remove(inx-1);
            }
        }
        else if (inx > 0
        &&      (elt1.docid+elt1.num) == docnum) {
            elt1.num++;
        }
        else {
            // nothing adjacent
            elt = new SSI_docid_elt();
            elt.docid = docnum;
            elt.num = 1;
            ents.add(inx, elt);
        }

        b_ims.lock_docid_cache.unlock();
        if(Log.d_enter)Log.exit(CLASS, "g_deallocDocNumber");
        return;
    }

    /**
     * Binary search for the index of the first range whose starting id is at least docnum. It
     * returns the list size when every range starts below docnum, and 0 when the list is empty.
     * The caller must hold lock_docid_cache.
     */
    private int searchDocidCache(long docnum) {
        String METHOD = "searchDocidCache";
        int hi, lo, m;


        if(Log.d_enter)Log.enter(CLASS, "searchDocidCache");


        int num_ents = b_ims.docid_cache.size();
        if (num_ents == 0) {
            if(Log.d_enter)Log.exit(CLASS, "searchDocidCache");
            return 0;
        }

        ArrayList ents = b_ims.docid_cache;

        // lo and hi begin one step outside the list. Entries at or before lo start below docnum
        // and entries at or after hi start at or above it, and the loop ends when they are
        // adjacent. Example: starts [10, 14, 20] with docnum 15 give m = 1, so lo = 1; then m = 2,
        // so hi = 2; the search returns 2.
        lo = -1;
        hi = num_ents;
        do {
            m = (hi+lo)>>>1;
            SSI_docid_elt elt = (SSI_docid_elt)ents.get(m);
            if (elt.docid >= docnum)
                hi = m;
            else
                lo = m;
        } while (hi != lo+1);
        if(Log.d_enter)Log.exit(CLASS, "searchDocidCache");
        return hi; // may equal num_ents if doc id is greater
                   // than all doc ids in cache
    }

}
