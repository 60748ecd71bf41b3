package com.fentanix.engine.is.ssi;

import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.rpc.FN_IS_RPC_CSM_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_DOC_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_INX_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_NCH_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_SEC_Service;
import com.fentanix.engine.is.ssi.util.SSI_IMS;

import java.util.Vector;

/**
 * One pooled set of service connections; a request reserves it through m_lock_handle and marks
 * inprogress while the call runs.
 */
public class SSI_Handle {

    /**
     * Every remote call made through this handle must lock this first and unlock it in a finally
     * block, so that only one request uses the service handles at a time.
     */
    public   SSI_BCB                m_lock_handle  = new SSI_BCB(1);   // bcb for handle reservation
    /**
     * Volatile so another thread sees the reservation without taking m_lock_handle.
     */
    public   volatile boolean       inuse          = false;     // true while temporarily reserved for a request
    public   volatile boolean       inprogress     = false;     // true while being used for a request
    public   int                    self_inx;                   // index of handle
    public   int                    client_type;                // triage, user, background_import, adm ...
    public   int                    ce_os_inx;                  // index into CE which corresponds to OSCONN to which handle is bound
    public   SSI_IMS                m_ims;                      // Instrumentation mode for this CE, or null
    public   FN_IS_String           terminalName     = null;    // Terminal name (if any) this handle is connected to
    public   FN_IS_RPC_NCH_Service  nch              = null;    // Connection Handle
    public   FN_IS_RPC_SEC_Service  sec              = null;    // Security Handle
    public   FN_IS_RPC_DOC_Service  doc              = null;    // Document Handle
    public   FN_IS_RPC_INX_Service  inx              = null;    // Index Handle
    public   FN_IS_RPC_DOC_Service  doc_fb           = null;    // Fallback Document Handle
    public   FN_IS_RPC_CSM_Service  csm              = null;    // Content Server Manager Handle
    /**
     * Starts at -1, meaning no content service has been chosen yet.
     */
    public   int                    csm_inx          = -1;      // index into csm_svc_names vector of currently chosen content service
    /**
     * Stays -1 whenever the chosen content service is not local.
     */
    public   int                    csm_local_inx    = -1;      // index of csm content service if local, or -1 if not local
    public   int                    csm_doc_svr_inx  = -1;      // index into ci_doc_svr_hash, the document service that is running on the same OS as the chosen csm content service
    public   Vector                 csm_svc          = null;    // List of content services for the OS which this handle is currently connected to
    /**
     * Kept separately from csm_svc, so when csm_svc changes this count must change with it.
     */
    public   int                    num_csm_svc      = 0;       // Number of content services for the OS which this handle is currently connected to
    public   long                   ssn;                        // Session Number
    public   FN_IS_GUID             FCD_GUID         = null;    // FCD_GUID of the connected services

    SSI_Handle() {}
  }
