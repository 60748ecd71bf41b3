/*
 * Wraps single calls to the index, document and security services reached through the worker's
 * b_handle (log entries, annotation log entries, DN lookup, export-log and document existence
 * checks, and lockdown). Every method locks the handle's m_lock_handle, sets inprogress, makes its
 * call and then, in a finally block, clears inprogress and unlocks, so the handle serves one
 * request at a time. RPC exceptions and non-success error tuples are turned into SSI_Exception,
 * usually after logging. lockdown validates its input before taking the lock, then calls the
 * document service and then the index service, each with the same set of ids.
 */
package com.fentanix.engine.is.ssi;

import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.fntypes.SSI_PD_AnnotLogEntry;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.util.ArrayList;
import java.util.List;

public class SSI_PD extends SSI_Worker {

    private static final String CLASS = "SSI_PD";

    // index server error number meaning the document was not found
    private static final long INX_ERR_NOT_FOUND = 1509949446L;

    public static final String NO_DN = "IS_SSI_5811";


  //---------------------------------------------
  //---------- M e t h o d s     P U B L I C ----------
  //---------------------------------------------

//*************************************************************************
//**** getLogEntries  **********************************************************
//*************************************************************************
    public List getLogEntries( FN_IS_Vector  completedEnts  // in-out param
                             , short maxEnts                // in param
                             ) throws SSI_Exception
    {
        // Uses the worker's own object store GUID and bidi = false, so callers only choose the
        // batch position and size.
        return getLogEntries(m_OS_GUID.getString(), false, completedEnts, maxEnts);
    }

    //retrieve a list of log entries from the index service
    //completedEnts is used for blocking of results so that client may request a definite
    //amount of entries.
    public List<SSI_PD_logEntry> getLogEntries( String  osIdStr
                                              , FN_IS_Vector completedEnts
                                              , short maxEnts
                                              ) throws SSI_Exception
    {
        return getLogEntries(osIdStr, false, completedEnts, maxEnts);
    }//getLogEntries

    /*****************************************************************************/
    //retrieve a list of log entries from the index service
    //completedEnts is used for blocking of results so that client may request a definite
    //amount of entries.
    public List<SSI_PD_logEntry> getLogEntries( String  osIdStr
                                              , boolean bidi
                                              , FN_IS_Vector completedEnts
                                              , short maxEnts
                                              ) throws SSI_Exception
    {
        final String             METHOD       = "getLogEntries";
        List<SSI_PD_logEntry>    newEnts;
        if ( Log.d_enter )  Log.enter(CLASS, METHOD);
        // The lock is taken before inprogress is set, and the finally block undoes both in reverse
        // order; this holds even when the RPC throws.
        b_handle.m_lock_handle.lock();
        b_handle.inprogress = true;
        try {
            // completedEnts is handed straight to the index service, which uses it to track what
            // has already been returned, so repeated calls with the same vector walk through the
            // log in blocks of at most maxEnts.
            newEnts = b_handle.inx.getLogEntries( new FN_IS_GUID(osIdStr), m_CeHostId, bidi, completedEnts, maxEnts );
        }
        catch( FN_IS_RPCException rpce) {
            SSI_Exception e = new SSI_Exception(rpce);
            throw e;
        }
        finally {
            b_handle.inprogress = false;
            b_handle.m_lock_handle.unlock();
        }
        // Exit tracing runs only on success; a thrown SSI_Exception leaves the method without the
        // exit trace.
        if ( Log.d_enter )  Log.exit(CLASS, METHOD);
        return  newEnts;
    }//getLogEntries


    /*****************************************************************************/
    //retrieve a list of annotation log entries from the document service
    //completedEnts is used for blocking of results so that client may request a definite
    //amount of entries.
    public List getAnnotLogEntries( FN_IS_Vector completedEnts
                                  , int maxEnts
                                  ) throws SSI_Exception
    {
        // Same defaults as the log-entry overload: this worker's object store and bidi = false.
        return getAnnotLogEntries(m_OS_GUID.getString(), false, completedEnts, maxEnts);
    }//getAnnotLogEntries

    /*****************************************************************************/
    //retrieve a list of annotation log entries from the document service
    //completedEnts is used for blocking of results so that client may request a definite
    //amount of entries.
    public List<SSI_PD_AnnotLogEntry> getAnnotLogEntries( String  osIdStr
                                                        , boolean bidi
                                                        , FN_IS_Vector completedEnts
                                                        , int maxEnts
                                                        ) throws SSI_Exception
    {
        final String             METHOD        = "getAnnotLogEntries";
        ArrayList<SSI_PD_AnnotLogEntry> newEnts = new ArrayList<SSI_PD_AnnotLogEntry>();
        if ( Log.d_enter )  Log.enter(CLASS, METHOD);
        b_handle.m_lock_handle.lock();
        b_handle.inprogress = true;
        try {
            // The pre-built empty list is replaced by whatever the document service returns.
            // Unlike the index call above, bidi comes before m_CeHostId here.
            newEnts = b_handle.doc.getAnnotLogEntries( new FN_IS_GUID(osIdStr), bidi, m_CeHostId, completedEnts, maxEnts );
        }
        catch( FN_IS_RPCException rpce ) {
            SSI_Exception ex = new SSI_Exception(rpce);
            throw ex;
        }
        finally {
            b_handle.inprogress = false;
            b_handle.m_lock_handle.unlock();
        }

        if ( Log.d_enter )  Log.exit(CLASS, METHOD);
        return newEnts;
    }//getAnnotLogEntries

  /*****************************************************************************/
  public String mapIdToDN(int which) throws SSI_Exception {
    final String METHOD = "mapIdToDN";
    String DN = null;

    if ( Log.d_enter )
      Log.enter(CLASS, METHOD);

    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;
    try {
      // Resolves the numeric id to a DN within the worker's CE domain; the result is returned as
      // given.
      DN = b_handle.sec.getDnById(which, m_CeDomainGuid);
    }
    catch( FN_IS_RPCException rpce) {
      SSI_Exception ex = new SSI_Exception(rpce);
      Log.error( "IS_SSI_8308", ex);
      Log.debug( "IS_SSI_8308", ex);
      throw ex;
    }
    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();
    }
    
    if ( Log.d_enter )
      Log.exit(CLASS, METHOD);
    return DN;
  }//mapIdToDN

  /*****************************************************************************/
  public boolean hasExportLog(String OS_ID, long doc_id)
                        throws SSI_Exception {

    // Out parameter that inx.hasExportLog fills in; it is read only after the call succeeds.
    FN_IS_Cardinal ret_value = new FN_IS_Cardinal();
    final String METHOD = "hasExportLog";
    
    if ( Log.d_enter )
      Log.enter(CLASS, METHOD);

    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;
    try {
      FN_IS_GUID OS_GUID = new FN_IS_GUID(OS_ID);
      
      FN_IS_LongCardinal fn_doc_id = new FN_IS_LongCardinal(doc_id);

      FN_IS_ErrorTuple err = b_handle.inx.hasExportLog ( OS_GUID, fn_doc_id, ret_value);

      // A reply that is not an RPC exception but carries a failing error tuple is still treated as
      // an error, logged as 5356 with the tuple text.
      if (!err.isSuccess() ) {
        SSI_Exception ex = new SSI_Exception(err);
        Object []args = { err.getString() };
        Log.error("IS_SSI_5356", ex, args);
        Log.debug("IS_SSI_5356", ex, args);
        throw ex;
      }
    }
    catch( FN_IS_RPCException rpce) {
      SSI_Exception ex = new SSI_Exception(rpce);
      Log.error( "IS_SSI_8315", ex);
      Log.debug( "IS_SSI_8315", ex);
      throw ex;
    }
    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();
    }

    if ( Log.d_enter )
      Log.exit(CLASS, METHOD);

    // Only a cardinal of exactly 1 means true; 0 or any other value, e.g. 2, gives false.
    return ret_value.getCardinal() == 1 ? true : false;

  }                        

  /*****************************************************************************/
  public boolean docExists ( long doc_id) throws SSI_Exception {

    final String METHOD = "docExists";
    boolean docExists = false;
    
    if ( Log.d_enter )
      Log.enter(CLASS, METHOD);

    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;
    try {

      FN_IS_LongCardinal dirDocId = new FN_IS_LongCardinal(doc_id);

      FN_IS_INX_Capability capability = new FN_IS_INX_Capability();

      FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();

      // No filters are passed; capability and dir receive output but are discarded, because only
      // the success of the lookup matters.
      FN_IS_ErrorTuple err = b_handle.inx.getSingleDIR(dirDocId, null, null, capability,dir);

      if ( err.isSuccess() ) { 
        docExists = true;
      }   
      else {
        long errorNumber = err.getErrNum();
        // The index server's not-found error is the one failure that yields false rather than an
        // exception; any other error number is logged and thrown.
        if ( errorNumber == INX_ERR_NOT_FOUND) {
          docExists = false;
        }
        else {
          SSI_Exception ex = new SSI_Exception(err);
          Object []args = { err.getString() };
          Log.error("IS_SSI_5353", ex, args);
          Log.debug("IS_SSI_5353", ex, args);
          throw ex;
        }
      } 

    }
    catch( FN_IS_RPCException rpce) {
      SSI_Exception ex = new SSI_Exception(rpce);
      // RPC failures here are only debug-logged, unlike the error-tuple path above, which logs at
      // error level too.
      Log.debug("IS_SSI_5353", ex);
      throw ex;
    }
    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();
    }

    if ( Log.d_enter )
      Log.exit(CLASS, METHOD);

    return docExists;

  }                        

  /*****************************************************************************/
  public void lockdown(FN_IS_DocIdAndMode[] docIdAndMode) throws SSI_Exception {
    final String METHOD = "lockdown";
    FN_IS_Vector docId;
    boolean do_not_lock_down_DIR[];
    boolean any_to_lock_down;
    FN_IS_ErrorTuple err;
    
    if ( Log.d_enter )
      Log.enter(CLASS, METHOD);

    // Runs before any validation, so no work starts once shutdown has begun.
    g_check_shutdown();

    // Validate parameters:
    if (docIdAndMode == null || docIdAndMode.length == 0) {
      // A null or empty array and an array longer than SSI.SSI_MAX_LOCKDOWN both report
      // IS_SSI_8110, and nothing is sent to any service.
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8110", ex);
      Log.debug("IS_SSI_8110", ex);
      throw ex;
    }
    int n = docIdAndMode.length;
    if (n > SSI.SSI_MAX_LOCKDOWN) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8110", ex);
      Log.debug("IS_SSI_8110", ex);
      throw ex;
    }
    // Every entry is set by the loop below, so the default false values are never relied on.
    do_not_lock_down_DIR = new boolean[n];  // Initialized to all false
    for(int i=0; i<n; i++) {
      int mode = docIdAndMode[i].getMode();
      // Only modes 1 to 3 are accepted; e.g. mode 4 at index 0 fails with " docIdAndMode[0] = 4 is
      // out of range". A bad entry rejects the whole request, even if earlier entries were valid.
      if (mode < 1 || mode > 3) {
        SSI_Exception ex = new SSI_Exception();
        Object []args = { " docIdAndMode["+i+"] = "+mode+" is out of range" };
        Log.error("IS_SSI_8110", ex, args);
        Log.debug("IS_SSI_8110", ex, args);
        throw ex;
      }
      // A flag of false means "lock down". Only mode 2 entries are sent, and the same flags gate
      // both the document-service and the index-service calls. Example: modes [2,1,2] send the ids
      // at positions 0 and 2.
      if (mode == 2)
        do_not_lock_down_DIR[i] = false;  // Only if mode is 2, should we lock down the DIR too
      else
        do_not_lock_down_DIR[i] = true;
    }

    // The handle is reserved only after all input checks pass, so invalid input never touches it.
    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;
    try {

      // Determine if we actually have any DIR ids to lock down:
      any_to_lock_down = false;
      for(int i=0; i<n; i++) {
        if (!do_not_lock_down_DIR[i]) {
          any_to_lock_down = true;
          break;
        }
      }

      // If no entry has mode 2, neither service is called and the method just returns.
      if (any_to_lock_down) {

        // Lock down on the doc server:
        try {
          docId = new FN_IS_Vector();
          for(int i=0; i<n; i++) {
            if (!do_not_lock_down_DIR[i])
              docId.add(new FN_IS_LongCardinal(docIdAndMode[i].getDocId()));
          }
          // The document service is locked down first. Any failure throws before the index service
          // is reached, so the index server is only asked after the doc server has succeeded.
          err = b_handle.doc.lockdown(docId);
          if ( !err.isSuccess() ) {
            // A failing tuple is rethrown as FN_IS_RPCException so that the catch below handles
            // it: it logs 8137 with the tuple text, then 8138, and surfaces as an SSI_Exception.
            FN_IS_RPCException ex = new FN_IS_RPCException(err);
            Object []args = { err.getString() };
            Log.error("IS_SSI_8137", ex, args);
            Log.debug("IS_SSI_8137", ex, args);
            throw ex;
          }
        }
        catch(FN_IS_RPCException rpce) {
          SSI_Exception ex = new SSI_Exception(rpce);
          Log.error("IS_SSI_8138", ex);
          Log.debug("IS_SSI_8138", ex);
          throw ex;
        }
      }

      // Determine if we actually have any DIR ids to lock down (again):
      any_to_lock_down = false;
      // The flags do not change after validation, so this scan gives the same answer as the first
      // one.
      for(int i=0; i<n; i++) {
        if (!do_not_lock_down_DIR[i]) {
          any_to_lock_down = true;
          break;
        }
      }

      if (any_to_lock_down) {
        // Lock down on the index server:
        docId = new FN_IS_Vector();
        // The list is rebuilt from the same flags, so the index server receives exactly the ids
        // that the document service accepted.
        for(int i=0; i<n; i++) {
          if (!do_not_lock_down_DIR[i])
            try {
              docId.add(new FN_IS_LongCardinal(docIdAndMode[i].getDocId()));
            }
            catch(FN_IS_RPCException rpce) {
              // An RPC exception raised while building an id is reported as 8139, separately from
              // failures of the index call itself.
              SSI_Exception ex = new SSI_Exception(rpce);
              Log.error("IS_SSI_8139", ex);
              Log.debug("IS_SSI_8139", ex);
              throw ex;
            }
        }
        try {
          err = b_handle.inx.lockdown(docId);
          if ( !err.isSuccess() ) {
            // Same pattern as the document step: the tuple is logged as 8140, then caught and
            // logged as 8141 before surfacing as an SSI_Exception.
            FN_IS_RPCException ex = new FN_IS_RPCException(err);
            Object []args = { err.getString() };
            Log.error("IS_SSI_8140", ex, args);
            Log.debug("IS_SSI_8140", ex, args);
            throw ex;
          }
        }
        catch(FN_IS_RPCException rpce) {
          SSI_Exception ex = new SSI_Exception(rpce);
          Log.error("IS_SSI_8141", ex);
          Log.debug("IS_SSI_8141", ex);
          throw ex;
        }
      }

    }
    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();
      // Exit tracing sits in the finally block here, so unlike the other methods it is logged on
      // failure as well.
      if ( Log.d_enter )
        Log.exit(CLASS, METHOD);
    }
  }

}//SSI_PD class
///////////////////////////////////////////////////////
