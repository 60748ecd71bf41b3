/*
 * Gives buffered, seekable read access to one document content element in a CSM cache service,
 * identified by ssn, document number and element number. The constructor opens the cached object.
 * If the cache lacks it, the constructor asks the document service to migrate it from optical
 * disk, switches to whichever cache received it, and polls until the object opens. read and seek
 * share one 64K window (m_buffer, m_offset, m_valid, m_curx), which read_buffer refills from the
 * cache while keeping a running checksum. Objects of at most 49999 bytes are also checked once for
 * a COLD text page header, whose embedded original document reference is mapped to a current docid
 * and written as a GUID into bytes 64..79 of the window. After close, seek, read, size and
 * isCachedLocally all throw.
 */
package com.fentanix.engine.is.ssi;

import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_CSM_ObjectAttr;
import com.fentanix.engine.is.fntypes.FN_IS_CSM_ObjectDesc;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_PageRange;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_PageRangeWithSsn;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_NotifyOption;
import com.fentanix.engine.is.fntypes.FN_IS_Stream;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.FN_IS_RPC_CSM_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_DOC_Service;
import com.fentanix.engine.is.ssi.util.CDCD;
import com.fentanix.engine.is.ssi.util.FN_IS_Util;
import com.fentanix.engine.is.ssi.util.SSI_IMS;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * Extends SSI_Base, whose b_ims and b_handle fields the constructor fills. All cache,
 * document-service and naming calls go through b_handle, and the docid map is shared through
 * b_ims.
 */
public class SSI_CE extends SSI_Base

{
  // Member Variables
  // ===========================================================
  private static final Logger logger = Logger.getLogger(SSI_CE.class, SubSystem.SSI);

  private static final String CLASS = "SSI_CE";

  /**
   * Set true only at the end of a successful constructor and cleared first thing in close. seek,
   * read, size and isCachedLocally refuse to run while it is false.
   */
  private boolean m_object_valid = false;
  private boolean m_own_lock_flag = false;

  /**
   * The ssn, document number and element number together form the CSM object descriptor used for
   * every open attempt.
   */
  FN_IS_LongCardinal m_ssn;
  FN_IS_LongCardinal m_docNumber;
  FN_IS_Cardinal m_contentEltNumber;
  /**
   * Object length in bytes, taken from the open attributes. Reads stop at it, and seek accepts
   * offsets from 0 up to and including it.
   */
  FN_IS_LongCardinal m_object_length;

  /**
   * Zero or negative disables the timeout, so the wait for a migrated document has no limit.
   */
  int m_timeoutMsec; // timeout for CSM polling loop (milliseconds)
  /**
   * Filled by openCsumObject. close calls closeObject only when it is nonzero.
   */
  FN_IS_LongCardinal m_object_handle = new FN_IS_LongCardinal(0);
  FN_IS_CSM_ObjectAttr m_object_attributes = new FN_IS_CSM_ObjectAttr();
  FN_IS_RPC_CSM_Service m_csm;
  /**
   * openCsumObject fills m_csum_exists and m_csum with whether the cache holds a checksum for the
   * object and its value.
   */
  FN_IS_Boolean m_csum_exists = new FN_IS_Boolean(false);
  FN_IS_LongCardinal m_csum = new FN_IS_LongCardinal(0);
  /**
   * While true, read_buffer folds each block into m_partial_csum, and m_csum_next_offset is where
   * the next block must start. It is set only by the polling loop in the constructor, so once
   * cleared it stays cleared.
   */
  boolean m_csum_valid = false;
  int m_partial_csum = 0;
  long m_csum_next_offset = 0;
  /**
   * The read window. Invariant: m_offset is the object offset just past the m_valid bytes held
   * here, and m_curx indexes the next byte to return, so the current position is m_offset -
   * (m_valid - m_curx).
   */
  byte[] m_buffer = null;
  int m_buffer_length;

  int m_curx = 0;

  int m_valid = 0;
  FN_IS_LongCardinal m_offset = new FN_IS_LongCardinal(0);

  // COLD recall staging buffer
  static final int m_COLD_staging_buffer_length = 49999;
  /**
   * Count of bytes read into the staging buffer. is_COLD_page rejects the page when it is 120 or
   * less.
   */
  int m_COLD_staging_buffer_valid = 0;
  /**
   * The arrays hold 50000 bytes while the length constants are 49999, so read fills at most 49999
   * of them.
   */
  byte m_COLD_staging_buffer[] = new byte[50000];

  // COLD unc buffer
  static final int m_COLD_unc_buffer_length = 49999;
  /**
   * Holds the count returned by the decompressor for compressed COLD pages.
   */
  int m_COLD_unc_buffer_valid = 0;
  byte m_COLD_unc_buffer[] = new byte[50000];

  /**
   * The view scanned by update_COLD_header and get_three_integers. It is either the unc buffer
   * from index 0 or the staging buffer starting past the 96-byte page header.
   */
  byte[] m_buf;
  int m_buf_offset;
  int m_buf_length;

  /** this is set after header */
  boolean m_bigendian;

  // data compression class
  CDCD m_CDCD = new CDCD();

  /**
   * Sleep times in milliseconds between cache polls, used in order, with the last one repeated. A
   * valid Content.ssi.CSMPollingIntervals setting replaces them.
   */
  static final long[] DEFAULT_CSM_POLLING_INTERVALS = { 100, 500, 1000, 2000, 3000, 5000 };

  // Seek constants
  // ===========================================================
  public final static int SEEK_REL_BEGINNING = 0;
  /**
   * These are the origins seek accepts; any other value makes seek throw.
   */
  public final static int SEEK_REL_CURRENT = 1;
  public final static int SEEK_REL_END = 2;

  // Constants
  // ===========================================================
  // page header length in bytes
  static final int FN_PAGE_HEADER_SIZE = 96;
  /**
   * The first byte of a page must equal one of these two page types for is_COLD_page to accept it.
   * Only the compressed type is decompressed before scanning.
   */
  static final int FN_TEXT_IMAGE_PAGE_TYPE = 198;
  static final int FN_CMP_TEXT_IMAGE_PAGE_TYPE = 214;
  /**
   * Compared with the big-endian int in header bytes 48..51. Matching the first value sets
   * m_bigendian and matching the second clears it; any other value means the object is not a COLD
   * page.
   */
  static final int FN_CHAR_SET_MAGIC = 1413565515;
  static final int FN_CHAR_SET_MAGIC_REV = 1263288660;

  // Types
  // ===========================================================
  // compression types
  static final int FN_NOT_COMPRESSED = 0;
  static final int FN_COMPRESSION = 1;

  // Constructors
  // ===========================================================

  SSI_CE(SSI_IMS ims, SSI_Handle handle, FN_IS_LongCardinal ssn, long docNumber, int contentEltNumber,
      int timeoutMsec) throws FN_IS_RPCException {
    // Construction ends either with an open object, a 64K window and m_object_valid set, or with
    // an FN_IS_RPCException. Failures inside the open and migration steps close the cache
    // connection in use before rethrowing.
    String METHOD = "SSI_CE";

    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    b_ims = ims;
    b_handle = handle;
    // Starts on the handle's current cache connection. The migration path below may replace it
    // with another cache's logon.
    m_csm = b_handle.csm;

    m_ssn = ssn;
    m_docNumber = new FN_IS_LongCardinal(docNumber);
    m_contentEltNumber = new FN_IS_Cardinal(contentEltNumber);
    m_timeoutMsec = timeoutMsec;

    FN_IS_CSM_ObjectDesc object_desc = new FN_IS_CSM_ObjectDesc(m_ssn, m_docNumber, m_contentEltNumber);
    FN_IS_Cardinal object_access_mode = new FN_IS_Cardinal(1);

    // open object in CSM
    try {
      // Success here skips the whole migration branch and goes straight to buffer setup.
      FN_IS_ErrorTuple err = b_handle.csm.openCsumObject(object_desc, object_access_mode, m_object_handle,
          m_object_attributes, m_csum_exists, m_csum);

      if (!err.isSuccess()) {
        // Any failure other than "no such object" is fatal; only a missing object leads to
        // migration.
        if (err.getErrNum() != FN_IS_RPC_CSM_Service.CSM_NO_SUCH_OBJECT) {
          FN_IS_RPCException rpce = new FN_IS_RPCException(err);
          Object[] args = new Object[] { err.getString() };

          Log.error("IS_SSI_8201", rpce, args);

          throw rpce;
        }

        // document is not in the cache: request migration from optical disk

        FN_IS_DOC_PageRange page_range = new FN_IS_DOC_PageRange(new FN_IS_LongCardinal(docNumber),
            new FN_IS_Cardinal(contentEltNumber), new FN_IS_Cardinal(contentEltNumber));

        FN_IS_Cardinal migrate_order = new FN_IS_Cardinal(FN_IS_RPC_DOC_Service.DOC_ASCENDING);

        FN_IS_NotifyOption notify_option = new FN_IS_NotifyOption(new FN_IS_Cardinal(2), null);

        FN_IS_Cardinal migrate_status = new FN_IS_Cardinal(0);
        FN_IS_Cardinal pages_available = new FN_IS_Cardinal(0);
        FN_IS_LongCardinal request_id = new FN_IS_LongCardinal(0);
        FN_IS_Cardinal pages_in_doc = new FN_IS_Cardinal(0);
        FN_IS_ThreePartName actual_cache_name = new FN_IS_ThreePartName();
        FN_IS_ThreePartName cache_service_name;

        // logic here is to ask migrateFromOpticalDisk to migrate the document to the
        // local CSM cache. if the local CSM cache is unavailable, then let the
        // caller designate an acceptable remote cache service name.

        if (b_handle.csm_local_inx < 0) {
          cache_service_name = new FN_IS_ThreePartName();
        } else {
          // by the same token, if the caller has opened a connection to a cache server
          // other than the local CSM cache, then we will also designate that cache
          // service name for the migration.

          cache_service_name = new FN_IS_ThreePartName(b_handle.csm.getCacheName().getString());
        }

        // request migration
        err = b_handle.doc.migrateFromOpticalDisk(page_range, cache_service_name, migrate_order,
            notify_option, migrate_status, pages_available, request_id, pages_in_doc, actual_cache_name);

        // OSI_ERR_RETRY only selects a different log message; both cases throw.
        if (!err.isSuccess()) {
          FN_IS_RPCException rpce = new FN_IS_RPCException(err);
          Object[] args = new Object[] { err.getString() };
          if (err.getErrNum() == FN_IS_RPC_DOC_Service.OSI_ERR_RETRY) {
            Log.error("IS_SSI_8202", rpce, args);
          } else {
            Log.error("IS_SSI_8203", rpce, args);
          }
          throw rpce;
        }

        // Statuses 4 and 3 each abort with their own message. Any other status goes on to open the
        // object.
        if (migrate_status.getCardinal() == 4) {
          FN_IS_RPCException rpce = new FN_IS_RPCException("IS_SSI_8204");

          Log.error("IS_SSI_8204", rpce);
          throw rpce;
        } else if (migrate_status.getCardinal() == 3) {
          FN_IS_RPCException rpce = new FN_IS_RPCException("IS_SSI_8205");

          Log.error("IS_SSI_8205", rpce);
          throw rpce;
        }

        // The document service may place the pages in a cache other than the connection in use. In
        // that case the current connection is closed and a logon for the actual cache is found or
        // created.
        if (actual_cache_name.getThreePartName().compareTo(b_handle.csm.getCacheName().getString()) != 0) {
          // disconnect from default CSM cache and instead connect to non-default CSM cache

          Vector namevect = null;
          int inx = -1;

          if (logger.isModerateTraceEnabled()) {
            logger.traceModerate("SSI_CE.SSI_CE: Closing connection to default CSM cache " + "["
                + b_handle.csm.getCacheName().getString() + "] since switching to alternate cache ["
                + actual_cache_name.getThreePartName() + "]");
          }

          b_handle.csm.closeConnection(true);

          // find index position of this cache on NCH's cache name list

          namevect = b_handle.nch.getPageCacheList();
          // csm_svc is indexed in step with the NCH page cache list, so the name's position in
          // that list is the slot of its logon. A name missing from the list cannot be reached and
          // throws.
          inx = namevect.indexOf(actual_cache_name.getThreePartName());

          if (inx < 0) {
            FN_IS_RPCException e = new FN_IS_RPCException("IS_SSI_8206");

            Object[] args2 = new Object[] { actual_cache_name.getThreePartName() };
            Log.error("IS_SSI_8206", e, args2);

            throw e;
          }

          if (logger.isModerateTraceEnabled()) {
            // Trace-only dump of both lists, so the NCH names can be matched against the logon
            // slots.
            StringBuffer nchPageCacheList = new StringBuffer("NCH page cache: size=" + namevect.size());

            StringBuffer csmSvcList = new StringBuffer("Current CSM logons: size=" + b_handle.csm_svc.size()
                + ", num_csm_svc=" + b_handle.num_csm_svc);

            int i = 0;
            for (Iterator iter = namevect.iterator(); iter.hasNext();) {
              nchPageCacheList.append(", [" + (i++) + "]=[");
              nchPageCacheList.append(String.valueOf(iter.next()));
              nchPageCacheList.append("]");
            }

            i = 0;
            for (Iterator iter = b_handle.csm_svc.iterator(); iter.hasNext();) {
              csmSvcList.append(", [" + (i++) + "]=[");
              FN_IS_RPC_CSM_Service csmSvc = (FN_IS_RPC_CSM_Service) iter.next();
              if (csmSvc != null) {
                csmSvcList.append(csmSvc.getCacheName().toString());
              } else {
                csmSvcList.append("null");
              }
              csmSvcList.append("]");
            }

            logger.traceModerate("SSI_CE.SSI_CE: Accessing OSAR server at inx=" + inx + "; "
                + nchPageCacheList.toString() + "; " + csmSvcList.toString());
          }

          if (b_handle.csm_svc.elementAt(inx) == null) {
            // if there is no open logon to this cache, then create one.

            FN_IS_RPC_CSM_Service csm = null;
            FN_IS_Cardinal access_mode = new FN_IS_Cardinal(7);

            csm = new FN_IS_RPC_CSM_Service(b_handle.sec, new FN_IS_String(actual_cache_name.getThreePartName()),
                access_mode, b_handle.nch);

            // A fresh logon that fails is thrown with IS_SSI_8206, the same message used for an
            // unknown cache name.
            err = csm.logon();

            if (!err.isSuccess()) {
              FN_IS_RPCException rpce = new FN_IS_RPCException(err);
              Object[] args3 = new Object[] { err.getString() };
              Log.error("IS_SSI_8206", rpce, args3);
              rpce.setMessage("IS_SSI_8206");
              throw rpce;
            }

            m_csm = csm;
            // Storing the logon in the handle's shared slot means a later open that migrates to
            // the same cache takes the else branch below and reuses it.
            b_handle.csm_svc.set(inx, csm);

            if (logger.isModerateTraceEnabled()) {
              logger.traceModerate("SSI_CE.SSI_CE: Created new logon to non-default CSM cache "
                  + actual_cache_name.getThreePartName() + " at csm_svc element " + inx + " out of "
                  + b_handle.num_csm_svc);
            }

          } else {
            // if there is an open logon to this cache.

            m_csm = (FN_IS_RPC_CSM_Service) b_handle.csm_svc.elementAt(inx);

            if (logger.isModerateTraceEnabled()) {
              logger.traceModerate("SSI_CE.SSI_CE: Using existing logon to non-default CSM cache "
                  + actual_cache_name.getThreePartName() + " at csm_svc element " + inx + " out of "
                  + b_handle.num_csm_svc);
            }
          }

        } else {
          // switch from alternate CSM cache back to the default CSM cache

          m_csm = b_handle.csm;

          if (logger.isModerateTraceEnabled()) {
            logger.traceModerate("SSI_CE.SSI_CE: Using existing logon to default CSM cache.");
          }
        }

        // poll until the migrated document can be opened in the CSM cache

        long startTime = System.currentTimeMillis();
        long now = startTime;
        int numAttempts = 0;
        // The schedule is read once per open, and the timeout is measured from startTime.
        long[] pollingIntervals = getCsmPollingIntervals();

        // The loop ends only by opening the object, by an error other than "no such object", or by
        // the timeout. A missing object just waits and tries again.
        while (true) {
          err = m_csm.openCsumObject(object_desc, object_access_mode, m_object_handle, m_object_attributes,
              m_csum_exists, m_csum);

          if (err.isSuccess()) {
            // A checksum is tracked only when the cache reports one for this object.
            if (m_csum_exists.getBoolean()) {
              m_csum_valid = true;
            } else {
              m_csum_valid = false;
            }

            if (numAttempts > 0) {
              long elapsedTime = System.currentTimeMillis() - startTime;
              Log.debug("docNumber [" + docNumber + "] contentElementNum [" + contentEltNumber
                  + "] retrieved from CSM cache in " + elapsedTime + "(ms). attempts=" + numAttempts);
            }

            break; // finally got it, continue...
          }

          if (err.getErrNum() != FN_IS_RPC_CSM_Service.CSM_NO_SUCH_OBJECT) {
            FN_IS_RPCException rpce = new FN_IS_RPCException(err);
            Object[] args4 = new Object[] { err.getString() };
            Log.error("IS_SSI_8208", rpce, args4);
            throw rpce;
          }

          now = System.currentTimeMillis(); // used by timeout below
          // The timeout is checked after a failed attempt and before sleeping. With the default
          // intervals and a 2000 ms timeout, attempts run at about 0, 100, 600, 1600 and 3600 ms,
          // and the fifth failure throws.
          if ((m_timeoutMsec > 0) && ((now - startTime) > m_timeoutMsec)) {
            FN_IS_RPCException rpce = new FN_IS_RPCException("IS_SSI_8209");

            Log.error("IS_SSI_8209", rpce);
            m_csm.closeConnection(true);
            throw rpce;
          }

          // sleep for a while, then continue loop

          try {
            // use the intervals in order, then keep repeating the last one
            long interval = pollingIntervals[pollingIntervals.length - 1];
            // With the defaults, the first six sleeps are 100, 500, 1000, 2000, 3000 and 5000 ms,
            // and every later one is 5000 ms.
            if (numAttempts < pollingIntervals.length) {
              interval = pollingIntervals[numAttempts];
            }
            numAttempts++;

            Log.debug("Waiting " + interval + "(ms) for document to be loaded into CSM cache. docNum=" + docNumber
                + "; contentElementNum=" + contentEltNumber + "; attempt=" + numAttempts);
            // An interrupted sleep is only logged, and the loop goes on polling.
            Thread.sleep(interval);
          } catch (Exception e) {
            // don't care
            Log.debug("Received exception during CSM polling for docNum=" + docNumber + "; contentElementNum="
                + contentEltNumber + "; attempt=" + numAttempts + ".  Exception: " + e);
          }
        }
      }
    } catch (FN_IS_RPCException rpce) {
      // Closes whichever connection m_csm refers to at that moment: the original one, or the
      // alternate cache once switched.
      m_csm.closeConnection(true);
      throw rpce;
    }

    // The window size is fixed at 65536, which is also the most read_buffer fetches per call.
    m_buffer_length = 65536;
    m_buffer = new byte[m_buffer_length];
    // The length comes from the attributes filled by the last successful open.
    m_object_length = m_object_attributes.getCurrentLength();

    // Must be set before the COLD check, because that check goes through read and seek, which
    // refuse an invalid object.
    m_object_valid = true;

    check_for_COLD_document();

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }
  }

  // Class & Instance Methods
  // ===========================================================

  public void close() throws SSI_Exception

  {
    String METHOD = "close";
    SSI_Exception ex = null;

    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    // Cleared before anything else, so the object is unusable even if closing the handle fails.
    m_object_valid = false;

    g_check_shutdown();

    // The handle lock and inprogress flag bracket the remote call, and the finally block releases
    // them.
    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;

    try {
      // close object handle if one was opened

      if (m_object_handle.getLongCardinal() != 0) {
        FN_IS_ErrorTuple err = m_csm.closeObject(m_object_handle, new FN_IS_Boolean(false));

        // A failed close is thrown as an SSI_Exception carrying the error tuple. An RPC exception
        // becomes a plain SSI_Exception in the catch below.
        if (!err.isSuccess()) {
          Object[] args = new Object[] { err.getString() };
          ex = new SSI_Exception(err);
          Log.error("IS_SSI_8210", ex, args);
          throw ex;
        }
      }
    }

    catch (FN_IS_RPCException rpce) {
      ex = new SSI_Exception();
      Log.error("IS_SSI_8211", ex);
      throw ex;
    }

    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();

      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }
    }
  } // close

  // ===========================================================
  public long seek(long offset, int origin) throws SSI_Exception {
    String METHOD = "seek";
    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    if (!m_object_valid) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8212", ex);
      throw ex;
    }

    g_check_shutdown();

    long ofs;
    // Example: m_offset 65536, m_valid 65536 and m_curx 100 give position 100. curBuffBase is the
    // object offset of m_buffer[0], here 0.
    long curPosition = m_offset.getLongCardinal() - (m_valid - m_curx);
    long curBuffBase = m_offset.getLongCardinal() - m_valid;

    switch (origin) {
    case SEEK_REL_BEGINNING:
      ofs = offset;
      break;
    case SEEK_REL_CURRENT:
      ofs = curPosition + offset;
      break;
    case SEEK_REL_END:
      ofs = m_object_length.getLongCardinal() + offset;
      break;
    default:
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8110", ex);
      throw ex;
    }

    // An offset equal to the length is allowed; it leaves the position at end of object, where
    // read returns 0.
    if (ofs < 0 || ofs > m_object_length.getLongCardinal()) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8110", ex);
      throw ex;
    }

    // Only switch buffers if unavoidable...
    if (ofs >= curBuffBase && ofs <= m_offset.getLongCardinal()) {
      // A target inside the window, including its end, only moves m_curx. A target equal to
      // m_offset sets m_curx to m_valid, so the next read refills from exactly there.
      m_curx = (int) (ofs - curBuffBase);
      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }
      return ofs;
    }

    // current buffer switch, invalidate any partial checksum

    m_csum_valid = false;

    // read from the enclosing 1K boundary
    long rem = ofs & ~(0x3ff);

    // The refill starts at the 1K boundary at or below the target. For example, a seek to 70000
    // reads from 69632 and sets m_curx to 368.
    m_offset.setLongCardinal(rem);

    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;

    try {
      read_buffer();
      m_curx = (int) (ofs - rem);
    }

    catch (FN_IS_RPCException rpce) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8213", ex);
      throw ex;
    }

    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();
    }

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }

    return ofs;
  } // seek

  // ===========================================================
  public int read(byte[] buffer, int target_inx, int bytes_requested) throws SSI_Exception {
    String METHOD = "read";
    // rem counts the bytes still wanted, and bytes_returned counts those already copied.
    int rem = bytes_requested;
    int buff_leftoffx = 0;
    int bytes_returned = 0;

    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    if (!m_object_valid) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8214", ex);
      throw ex;
    }

    // A zero request skips the loop and returns 0 without touching the window.
    if (bytes_requested < 0) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8110", ex);
      throw ex;
    }

    g_check_shutdown();

    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;

    try {

      // Copies from the window and refills it when it runs out, stopping early at end of object,
      // so a short count means the end was reached. For example, length 1000, position 900 and a
      // request of 500 return 100.
      while (rem != 0) {
        int delta = m_valid - m_curx;
        if (delta > rem)
          delta = rem;

        if (delta > 0) {
          while (delta > 0) {
            buffer[target_inx] = m_buffer[m_curx];
            target_inx++;
            m_curx++;
            delta--;
            rem--;
            bytes_returned++;
          }
          continue;
        }

        // m_offset at or past the length means the window already ends at the end of the object,
        // so nothing is left to fetch.
        if (m_offset.getLongCardinal() >= m_object_length.getLongCardinal()) {
          break;
        }

        try {
          // read_buffer resets m_curx to 0 and m_valid to the bytes fetched, so the next pass
          // copies from them.
          read_buffer();
        }

        catch (FN_IS_RPCException rpce) {
          SSI_Exception ex = new SSI_Exception();
          Log.error("IS_SSI_8213", ex);
          throw ex;
        }
      } // while (rem != 0)

    }

    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();
    }

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }

    return bytes_returned;
  } // read

  // ===========================================================

  public long size() throws SSI_Exception

  {
    String METHOD = "size";

    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    if (!m_object_valid) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8215", ex);
      throw ex;
    }

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }

    return m_object_length.getLongCardinal();
  } // size

  // ===========================================================
  public boolean isCachedLocally() throws SSI_Exception

  {
    String METHOD = "isCachedLocally";
    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    if (!m_object_valid) {
      SSI_Exception ex = new SSI_Exception();
      Log.error("IS_SSI_8216", ex);
      throw ex;
    }

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }

    // Depends only on whether the handle has a local cache index, not on which cache this object
    // was opened in.
    return (b_handle.csm_local_inx >= 0);
  } // isCachedLocally

  // ===========================================================

  private void check_for_COLD_document() throws FN_IS_RPCException

  {
    String METHOD = "check_for_COLD_document";
    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    // Only objects of at most 49999 bytes are examined. Larger ones skip the COLD handling
    // entirely.
    if (m_object_length.getLongCardinal() > m_COLD_staging_buffer_length) {
      // too large to be handled as a COLD page
      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }
      return;
    }

    if (m_object_length.getLongCardinal() > m_buffer_length) {
      FN_IS_RPCException ex = new FN_IS_RPCException();

      Log.error("IS_SSI_8217", ex);
      throw ex;
    }

    // zero both staging buffers at one time

    for (int i = 0; i <= m_COLD_staging_buffer_length; i++) {
      // The inclusive bound clears all 50000 bytes of each array, so bytes past the data read are
      // zero.
      m_COLD_staging_buffer[i] = 0;
    }
    for (int i = 0; i <= m_COLD_unc_buffer_length; i++) {
      m_COLD_unc_buffer[i] = 0;
    }

    // read and seek below take this same lock again while it is held, and their finally blocks
    // clear inprogress before this one does.
    b_handle.m_lock_handle.lock();
    b_handle.inprogress = true;

    try {

      // read the object into the staging buffer
      // and check for COLD page header

      int bytes;

      try {
        // The object holds at most 49999 bytes, which fits the 64K window, so one read_buffer call
        // loads it all from offset 0. The following seek(0) falls inside that window and only
        // resets m_curx, leaving the whole object in m_buffer.
        bytes = read(m_COLD_staging_buffer, 0, m_COLD_staging_buffer_length);

        seek(0, SEEK_REL_BEGINNING);
      }

      catch (SSI_Exception ex) {
        FN_IS_RPCException rpce = new FN_IS_RPCException(ex);
        Log.error("IS_SSI_8218", rpce);
        throw rpce;
      }

      m_COLD_staging_buffer_valid = bytes;

      if (!is_COLD_page()) {
        if (Log.d_enter) {
          Log.exit(CLASS, METHOD);
        }
        return;
      }

      //
      // create value for m_buf, m_buf_offset, m_buf_length
      //
      // Use char cast to deal easily with negative bytes.
      char first = (char) (m_COLD_staging_buffer[0] & 0xFF);

      // compressed COLD page type
      if (first == FN_CMP_TEXT_IMAGE_PAGE_TYPE) // decomp_COLD_staging_buffer
      {
        // decompress into a separate "unc" buffer rather than back into
        // the staging buffer

        m_buf = m_COLD_unc_buffer; // ptr => unc buffer
        // The unc view starts at index 0, because the header is not carried into the decompressed
        // data.
        m_buf_offset = 0;
        m_buf_length = m_COLD_unc_buffer_length;

        // decompress the data following the page header

        try {
          // Decompresses what follows the 96-byte header of the staging data into the unc buffer
          // and keeps the returned count.
          m_COLD_unc_buffer_valid = m_CDCD.decompress(m_COLD_staging_buffer, FN_PAGE_HEADER_SIZE, bytes,
              m_COLD_unc_buffer, 0, m_COLD_unc_buffer_length);
        }

        catch (SSI_Exception ex) {
          FN_IS_RPCException rpce = new FN_IS_RPCException(ex);
          Log.error("IS_SSI_8219", rpce);
          throw rpce;
        }
      }

      else {
        m_buf = m_COLD_staging_buffer; // ptr => staging buff
        // Uncompressed pages are scanned in place, starting just after the 96-byte header.
        m_buf_offset = FN_PAGE_HEADER_SIZE;
        m_buf_length = m_COLD_staging_buffer_length;
      }

      // cold recall
      update_COLD_header();
    }

    finally {
      b_handle.inprogress = false;
      b_handle.m_lock_handle.unlock();
    }

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }
  } // check_for_COLD_document

  // ===========================================================
  private boolean is_COLD_page() {
    String METHOD = "is_COLD_page";
    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    // The page needs more than 120 bytes, which covers every header byte checked below.
    if (m_COLD_staging_buffer_valid <= 120)

    {
      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }
      return false;
    }

    char first = (char) (m_COLD_staging_buffer[0] & 0xFF);
    if ((first != FN_TEXT_IMAGE_PAGE_TYPE) && (first != FN_CMP_TEXT_IMAGE_PAGE_TYPE))

    {
      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }

      return false;
    }

    // extended header bytes 68..79 must be zero

    for (int i = 68; i < 80; i++) {
      // Bytes 64..79 of a page that passes are the ones update_COLD_header later overwrites in
      // m_buffer.
      if (m_COLD_staging_buffer[i] != 0) {
        if (Log.d_enter) {
          Log.exit(CLASS, METHOD);
        }

        return false;
      }
    }

    // Assembles bytes 48..51 most significant first. The match below records the page's byte order
    // in m_bigendian for update_COLD_header.
    int magic = ((m_COLD_staging_buffer[48] & 0xFF) << 24) | ((m_COLD_staging_buffer[49] & 0xFF) << 16)
        | ((m_COLD_staging_buffer[50] & 0xFF) << 8) | (m_COLD_staging_buffer[51] & 0xFF);

    if (magic == FN_CHAR_SET_MAGIC) {
      m_bigendian = true;
    } else if (magic == FN_CHAR_SET_MAGIC_REV) {
      m_bigendian = false;
    } else {
      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }

      return false;
    }

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }

    return true;
  } // is_COLD_page

  // ===========================================================
  private void update_COLD_header() throws FN_IS_RPCException {
    String METHOD = "update_COLD_Header";

    FN_IS_LongCardinal OrgDocid = new FN_IS_LongCardinal(0);
    FN_IS_LongCardinal CurDocid = new FN_IS_LongCardinal(0);
    FN_IS_Cardinal OrgPage = new FN_IS_Cardinal(0);
    FN_IS_LongCardinal OrgSsn = new FN_IS_LongCardinal(0);

    // The scan runs from m_buf_offset to the end of the array. A 16 byte starts the document
    // reference; a 0 or 32 byte before any 16 ends the scan with an error.
    int n, curx = m_buf_offset;

    int endx = m_buf.length;

    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    while (curx < endx) {
      if (m_buf[curx] == 16) {
        // Parses the three numbers after the marker. Fewer than 3 throws IS_SSI_8220.
        n = get_three_integers(curx + 1, OrgDocid, OrgPage, OrgSsn);

        if (n == 3) {
          map_org_to_current(OrgSsn, OrgDocid, CurDocid);
          // Zero means the document service did not find the original, so the header is left
          // unchanged.
          if (CurDocid.getLongCardinal() == 0) {
            if (Log.d_enter) {
              Log.exit(CLASS, METHOD);
            }
            return;
          }
        } else {
          FN_IS_RPCException ex = new FN_IS_RPCException();
          Log.error("IS_SSI_8220", ex);
          throw ex;
        }

        // build a GUID from the current docid and the FCD GUID and write it
        // into the page header
        byte[] byte8 = new byte[8];
        b_handle.FCD_GUID.getByteString();

        // The cast keeps the low 32 bits of the current docid, which become the first four GUID
        // bytes.
        int time_low = (int) (CurDocid.getLongCardinal() & 0xffffffff);

        // Hex pairs at offsets 10, 12, 15 and 17 of the FCD GUID byte string form time_mid and
        // time_hi. Together with offsets 20..35 below, the reads skip positions 14, 19 and 24, one
        // character between groups.
        short time_mid = (short) ((makeHexByte(b_handle.FCD_GUID.getByteString(), 10) << 8) | makeHexByte(
            b_handle.FCD_GUID.getByteString(), 12));

        short time_hi = (short) ((makeHexByte(b_handle.FCD_GUID.getByteString(), 15) << 8) | makeHexByte(
            b_handle.FCD_GUID.getByteString(), 17));

        // Sets the top four bits to 5; for example, 0x1234 becomes 0x5234.
        time_hi = (short) ((time_hi & 0x0FFF) | (short) 0x5000);

        byte8[0] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 20);
        byte8[1] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 22);
        byte8[2] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 25);
        byte8[3] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 27);
        byte8[4] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 29);
        byte8[5] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 31);
        byte8[6] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 33);
        byte8[7] = (byte) makeHexByte(b_handle.FCD_GUID.getByteString(), 35);

        // Bytes 64..71 follow the page's byte order, so time_low 0x00000C1A is written 00 00 0C 1A
        // big-endian and 1A 0C 00 00 little-endian. Bytes 72..79 are copied unchanged. The writes
        // go to m_buffer, which holds the whole object from offset 0, so later reads return the
        // rewritten bytes.
        if (m_bigendian) {
          m_buffer[0 + 64] = (byte) ((time_low) >> 24);
          m_buffer[1 + 64] = (byte) ((time_low) >> 16);
          m_buffer[2 + 64] = (byte) ((time_low) >> 8);
          m_buffer[3 + 64] = (byte) ((time_low));
          m_buffer[4 + 64] = (byte) ((time_mid) >> 8);
          m_buffer[5 + 64] = (byte) ((time_mid));
          m_buffer[6 + 64] = (byte) ((time_hi) >> 8);
          m_buffer[7 + 64] = (byte) ((time_hi));
        } else {
          m_buffer[0 + 64] = (byte) ((time_low));
          m_buffer[1 + 64] = (byte) ((time_low) >> 8);
          m_buffer[2 + 64] = (byte) ((time_low) >> 16);
          m_buffer[3 + 64] = (byte) ((time_low) >> 24);
          m_buffer[4 + 64] = (byte) ((time_mid));
          m_buffer[5 + 64] = (byte) ((time_mid) >> 8);
          m_buffer[6 + 64] = (byte) ((time_hi));
          m_buffer[7 + 64] = (byte) ((time_hi) >> 8);
        }

        m_buffer[0 + 72] = byte8[0];
        m_buffer[1 + 72] = byte8[1];
        m_buffer[2 + 72] = byte8[2];
        m_buffer[3 + 72] = byte8[3];
        m_buffer[4 + 72] = byte8[4];
        m_buffer[5 + 72] = byte8[5];
        m_buffer[6 + 72] = byte8[6];
        m_buffer[7 + 72] = byte8[7];

        if (Log.d_enter) {
          Log.exit(CLASS, METHOD);
        }

        return;
      }

      else if ((m_buf[curx] == 0) || (m_buf[curx] == 32))

      {
        break;
      }

      curx++;
    } // while (curx < endx)

    // Reached when the scan hits a 0 or 32 byte, or the end of m_buf, without finding a marker.
    FN_IS_RPCException ex = new FN_IS_RPCException();

    Log.error("IS_SSI_8220", ex);

    throw ex;
  } // update_COLD_Header

  // ===========================================================
  private int get_three_integers(int curx, FN_IS_LongCardinal orgDocid, FN_IS_Cardinal orgPage, FN_IS_LongCardinal orgSsn)

  {
    // Expects, for each value, a 14 byte, then decimal digits, then 44 after the first two values
    // and 10 after the third. For example, 14 '1' '2' 44 14 '3' 44 14 '7' 10 gives docid 12, page
    // 3 and ssn 7.
    int n;
    long acc;

    String METHOD = "get_three_integers";

    n = 0;

    // Every step is bounds-checked against m_buf_length; running out returns the count parsed so
    // far.
    if (curx >= m_buf_length) {
      logIllegalDocidPcode();
      return n;
    }

    while (n < 3) {
      if (m_buf[curx] == 14) {
        curx++;

        if (curx >= m_buf_length) {
          logIllegalDocidPcode();
          return n;
        }

        acc = 0;

        while ((m_buf[curx] >= '0') && (m_buf[curx] <= '9')) {
          acc = 10 * acc + (int) (m_buf[curx] - '0');
          curx++;

          if (curx >= m_buf_length) {
            logIllegalDocidPcode();
            return n;
          }
        }

        // A value of 0, including a field with no digits, or a wrong terminator rejects the field.
        if ((acc == 0) || (((n < 2) && (m_buf[curx] != 44)))
            || (((n == 2) && (m_buf[curx] != 10)))) {
          logIllegalDocidPcode();
          return n;
        }

        // Steps past the terminator. If the third value's newline is the last byte in range, this
        // check still returns 2.
        curx++;

        if (curx >= m_buf_length) {
          logIllegalDocidPcode();
          return n;
        }

        switch (n) {
        case 0:
          orgDocid.setLongCardinal(acc);
          break;
        case 1:
          orgPage.setCardinal((int) acc);
          break;
        case 2:
          orgSsn.setLongCardinal(acc);
          break;
        }

        n++;
      }

      else

      {
        // Any byte other than 14 where a value should start stops parsing.
        logIllegalDocidPcode();
        return n;
      }
    } // while n < 3

    if (n != 3) {
      logIllegalDocidPcode();
    }

    return n;
  } // get_three_integers

  // ===========================================================

  private void logIllegalDocidPcode() {
    // Only logs and returns. get_three_integers then returns its short count, and
    // update_COLD_header turns that into an IS_SSI_8220 exception.
    String METHOD = "logIllegalDocidPcode";

    // this is ERROR-level log, but continue as if COLD document not found here

    SSI_Exception ex = new SSI_Exception();
    Log.error("IS_SSI_8821", ex);
  }

  // ===========================================================
  private void map_org_to_current(FN_IS_LongCardinal orgSsn, FN_IS_LongCardinal orgDocid, FN_IS_LongCardinal curDocid)
      throws FN_IS_RPCException {
    String METHOD = "map_org_to_current";

    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    long org_ssn = orgSsn.getLongCardinal();
    long org_docid = orgDocid.getLongCardinal();

    // Zero tells update_COLD_header that no current docid is known.
    curDocid.setLongCardinal(0);

    // map key combines ssn and docid

    Long Key = new Long(org_ssn << 32 | org_docid);

    // The key packs the ssn into the high 32 bits: ssn 7 and docid 12 give 7 << 32 | 12 =
    // 30064771084.
    Long Value;

    // The shared map is read under b_ims's lock, which is released before the migration call, so
    // the remote call runs without the lock held.
    b_ims.lock_DocidMap.lock();
    Object target = b_ims.DocidMap.get(Key);
    b_ims.lock_DocidMap.unlock();

    if (target == null) {
      Value = null;
    } else {
      Value = new Long(((Long) target).longValue());
    }

    if (Value != null) {
      curDocid.setLongCardinal(Value);
      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }
      return;
    }

    // On a cache miss, asks the document service to migrate the original ssn and docid, with both
    // page bounds 0, into the cache at csm_inx. The call also returns the local ssn and docid.
    FN_IS_DOC_PageRangeWithSsn page_range = new FN_IS_DOC_PageRangeWithSsn(orgSsn, orgDocid, new FN_IS_Cardinal(0),
        new FN_IS_Cardinal(0));

    FN_IS_ThreePartName cache_service_name = new FN_IS_ThreePartName(
        ((FN_IS_RPC_CSM_Service) b_handle.csm_svc.elementAt(b_handle.csm_inx)).getCacheName().getString());

    FN_IS_Cardinal migrate_order = new FN_IS_Cardinal(FN_IS_RPC_DOC_Service.DOC_ASCENDING);

    FN_IS_NotifyOption notify_option = new FN_IS_NotifyOption(new FN_IS_Cardinal(2), null);

    FN_IS_Cardinal migrate_status = new FN_IS_Cardinal(0);
    FN_IS_Cardinal pages_available = new FN_IS_Cardinal(0);
    FN_IS_LongCardinal request_id = new FN_IS_LongCardinal(0);
    FN_IS_Cardinal pages_in_doc = new FN_IS_Cardinal(0);
    FN_IS_ThreePartName actual_cache_name = new FN_IS_ThreePartName();
    FN_IS_LongCardinal local_ssn = new FN_IS_LongCardinal(0);
    FN_IS_LongCardinal local_docid = new FN_IS_LongCardinal(0);

    FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();

    err = b_handle.doc.migrateWithSsnFromOpticalDisk(page_range, cache_service_name, migrate_order,
        notify_option, migrate_status, pages_available, request_id, pages_in_doc, actual_cache_name, local_ssn,
        local_docid);

    if (!err.isSuccess()) {
      // DOC_NOT_FOUND is not treated as an error here; curDocid stays 0.
      if (err.getErrNum() == FN_IS_RPC_DOC_Service.DOC_NOT_FOUND)
      {
        if (Log.d_enter) {
          Log.exit(CLASS, METHOD);
        }

        return;
      }

      FN_IS_RPCException rpce = new FN_IS_RPCException(err);

      Object[] args = new Object[] { err.getString() };
      Log.error("IS_SSI_8822", rpce, args);
      throw rpce;
    }

    b_ims.lock_DocidMap.lock();

    // another thread may have added the mapping since the lookup above,
    // so don't replace an existing entry

    if (!b_ims.DocidMap.containsKey(Key)) {
      Value = new Long(local_docid.getLongCardinal());
      b_ims.DocidMap.put(Key, Value);
    }

    b_ims.lock_DocidMap.unlock();

    // The caller gets the migrated docid even when another thread's map entry was kept.
    curDocid.setLongCardinal(local_docid.getLongCardinal());

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }
  } // map_org_to_current

  // ===========================================================
  private int makeHexByte(byte[] asciiArray, int offset) {
    String METHOD = "makeHexByte";

    // Combines two ASCII hex digits; for example, '3' and 'f' give 0x3F = 63. A non-hex character
    // is reported on standard output, and only its low four bits are used.
    int ms = asciiArray[offset] & 0x0ff;
    int ls = asciiArray[offset + 1] & 0x0ff;

    if ((ms >= '0') && (ms <= '9')) {
      ms -= '0';
    } else if ((ms >= 'a') && (ms <= 'f')) {
      ms = ms - 'a' + 10;
    } else if ((ms >= 'A') && (ms <= 'F')) {
      ms = ms - 'A' + 10;
    } else {
      System.out.println("makeHexByte: caller error");
      ms &= 0x0f;
    }

    if ((ls >= '0') && (ls <= '9')) {
      ls -= '0';
    } else if ((ls >= 'a') && (ls <= 'f')) {
      ls = ls - 'a' + 10;
    } else if ((ls >= 'A') && (ls <= 'F')) {
      ls = ls - 'A' + 10;
    } else {
      System.out.println("makeHexByte: caller error");
      ls &= 0x0f;
    }

    int return_value = (ms << 4) | ls;
    return return_value;
  } // makeHexByte

  // ===========================================================
  private void read_buffer() throws FN_IS_RPCException

  {
    String METHOD = "read_buffer";

    FN_IS_LongCardinal numberOfBytes = new FN_IS_LongCardinal(0);
    FN_IS_LongCardinal bytes_read = new FN_IS_LongCardinal(0);

    FN_IS_Stream stream = new FN_IS_Stream(m_buffer);

    if (Log.d_enter) {
      Log.enter(CLASS, METHOD);
    }

    // Fetches the smaller of the remaining bytes and 65536 at m_offset. For example, length 100000
    // and m_offset 65536 fetch 34464 bytes.
    long delta = m_object_length.getLongCardinal() - m_offset.getLongCardinal();

    if (delta > m_buffer_length) {
      numberOfBytes.setLongCardinal(m_buffer_length);
    } else if (delta == 0) {
      m_valid = 0;
      m_curx = 0;
      if (Log.d_enter) {
        Log.exit(CLASS, METHOD);
      }
      return;
    } else {
      numberOfBytes.setLongCardinal(delta);
    }

    FN_IS_ErrorTuple err = m_csm
        .readObject(m_object_handle, m_offset, numberOfBytes, stream, bytes_read);

    if (!err.isSuccess()) {
      FN_IS_RPCException rpce = new FN_IS_RPCException(err);
      Object[] args = new Object[] { err.getString() };
      Log.error("IS_SSI_8823", rpce, args);
      throw rpce;
    }

    // A short read throws, so m_valid always equals the amount requested.
    if (bytes_read.getLongCardinal() != numberOfBytes.getLongCardinal()) {
      FN_IS_RPCException rpce = new FN_IS_RPCException();
      Object[] args = new Object[] { new Long(numberOfBytes.getLongCardinal()),
          new Long(bytes_read.getLongCardinal()) };
      Log.error("IS_SSI_8824", rpce, args);
      throw rpce;
    }

    // update partial checksum on read_buffer()
    if (m_csum_valid) {
      // The checksum accumulates only for blocks read in order from offset 0. For example, a
      // 100000-byte object read as 65536 and then 34464 bytes is fully covered, while a seek that
      // refills the window clears m_csum_valid first.
      if (m_offset.getLongCardinal() == m_csum_next_offset) {
        int bytes = (int) bytes_read.getLongCardinal();
        m_partial_csum = FN_IS_Util.checksum(m_partial_csum, m_buffer, 0, bytes);
        m_csum_next_offset += bytes;
      } else {
        m_csum_valid = false;
      }
    }

    // validate checksum, comparing the partial checksum as an unsigned 32-bit value

    if (m_csum_valid
        && m_offset.getLongCardinal() + bytes_read.getLongCardinal() == m_object_length.getLongCardinal()) {
      // Compared once the block reaching the object's end has been folded in. The mask treats a
      // negative int sum as unsigned, so -1 becomes 4294967295.
      if (m_csum.getLongCardinal() != (m_partial_csum & 0xFFFFFFFFL)) {
        FN_IS_RPCException rpce = new FN_IS_RPCException();
        Object[] args = new Object[] { new Long(m_partial_csum & 0xFFFFFFFFL), new Long(m_csum.getLongCardinal()) };
        Log.error("IS_SSI_8825", rpce, args);
        throw rpce;
      }
    }

    // The window now covers the old m_offset up to the new one, with m_curx at its start.
    m_valid = (int) bytes_read.getLongCardinal();

    m_offset.setLongCardinal(m_offset.getLongCardinal() + bytes_read.getLongCardinal());
    m_curx = 0;

    ByteArrayInputStream bis = stream.getBisStream();
    bis.read(m_buffer, 0, m_valid);

    if (Log.d_enter) {
      Log.exit(CLASS, METHOD);
    }
  } // read_buffer

  // ===========================================================

  private static long[] getCsmPollingIntervals() {
    long[] csmPollingIntervals = DEFAULT_CSM_POLLING_INTERVALS;
    // The setting is a comma-separated list of milliseconds, such as "200,1000,4000". A missing
    // setting keeps the defaults.
    String configuredIntervals = ConfigValueLookup.getValue("Content.ssi.CSMPollingIntervals", null);

    if (configuredIntervals != null) {
      String intervals[] = configuredIntervals.split(",");

      if (intervals != null) {
        boolean invalidConfig = false;
        csmPollingIntervals = new long[intervals.length];
        int i = 0;

        try {
          // Any negative or unparsable entry discards the whole setting and falls back to the
          // defaults. Entries with spaces and the empty string count as unparsable, because
          // parseLong rejects them; 0 is accepted.
          for (i = 0; i < intervals.length; i++) {
            csmPollingIntervals[i] = Long.parseLong(intervals[i]);
            if (csmPollingIntervals[i] < 0) {
              Log.debug("getCsmPollingIntervals: CSM polling interval [" + i + "] has invalid value: "
                  + csmPollingIntervals[i]);
              invalidConfig = true;
              break;
            }
          }
        } catch (Exception e) {
          Log.debug("getCsmPollingIntervals: CSM polling interval [" + i + "] has invalid value. " + e);
          invalidConfig = true;
        }

        if (invalidConfig) {
          csmPollingIntervals = DEFAULT_CSM_POLLING_INTERVALS;
        } else {
          Log.debug("Using configured CSM polling interval: " + configuredIntervals);
        }
      }
    }

    return csmPollingIntervals;
  }
} // SSI_CE
