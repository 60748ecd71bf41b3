package com.fentanix.engine.is.ssi;

import com.fentanix.engine.is.fntypes.FN_IS_ASE_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_CSM_ObjectAttr;
import com.fentanix.engine.is.fntypes.FN_IS_CSM_ObjectDesc;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_CommittalDesc;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_DocLocationDesc;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_MigrateOption;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_PageRangeWithSsn;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_LongInteger;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_Stream;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Time;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.FN_IS_RPC_CSM_Service;
import com.fentanix.engine.is.rpc.FN_IS_RPC_DOC_Service;
import com.fentanix.engine.is.ssi.util.FN_IS_Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * This is the primary class interface between JAVA programs and the FileNet Image Server Server
 * Interface (SSI).
 * 
 * The user of this class should be familiar with the functions and the responsibilities of an
 * Document Manager in the FileNet Image Server in order to understand this class.
 */
public class SSI extends SSI_Base {
	
	final private static String CLASS = "SSI"; // convenience string variable for class name

	/**
	 * Maximum size for lockdown() operations
	 */
	public static final int SSI_MAX_LOCKDOWN = 200;
	
	private static final int P8_MODE1_DOC = 54; // doc type for P8 saves using mode 1 docids.
	private static final int ASE_INVALID_PAGE_NUMBER = 65535;
	private static final long CSM_LOCKED_DURATION = 0;
	private static final long INX_ERR_NOT_FOUND = 1509949446;
	private static final long DOC_ERR_NO_MATCHES = 1342177296;
	private FN_IS_LongCardinal m_ssn; // storage set number, retrieved at logon
	private FN_IS_SEC_AccessRestrictions m_security; // catalog entry's security bit vector
	private String m_docClassName;
	private FN_IS_LongCardinal m_family_id;
	private FN_IS_LongInteger m_migrate_delay;

	/**
	 * Logs on to the IMS. Same as the 8 parameter version with a jvmx of -1; the client type is not used.
	 *
	 * @param imsName     IMS name to connect to.
	 * @param userName    Login userid.
	 * @param password    Login password.
	 * @param clientType  Unused.
	 * @param docClassName Name of the document class used for new documents.
	 * @param tempFileDir Directory for temporary files.
	 * @param localCSMcacheName The name of the CSM cache for local image files.
	 * @param FCD_ID      FileCenter Client Domain identifier.
	 * @exception SSI_Exception if a parameter is missing or the logon fails.
	 */
	public void logon(
		String imsName,
		String userName,
		String password,
		int clientType,
		String docClassName,
		String tempFileDir,
		String localCSMcacheName,
		String FCD_ID) throws SSI_Exception {

		// The clientType argument is dropped, and jvmx is always passed as -1.
		logon(imsName, userName, password, docClassName, tempFileDir, -1, localCSMcacheName, FCD_ID);
	}

	/**
	 * Logs on to the IMS and retrieves the security, family, migrate delay and storage set number
	 * for the given document class.
	 *
	 * <p>A null or empty <i>localCSMcacheName</i>, or one starting with "page_cache1:", means
	 * no local CSM cache is used. Otherwise it must be a three part name
	 * (cache_class:cache_name:disk_volume_name).</p>
	 *
	 * @param imsName     IMS name to connect to.
	 * @param userName    Login userid.
	 * @param password    Login password.
	 * @param docClassName Name of the document class used for new documents; must not be null.
	 * @param tempFileDir Directory for temporary files; must not be null.
	 * @param jvmx        Passed on to the generic logon.
	 * @param localCSMcacheName The name of the CSM cache for local image files.
	 * @param FCD_ID      FileCenter Client Domain identifier.
	 * @exception SSI_Exception This method <b>WILL</b> throw an exception to the caller.
	*/
	public void logon (
		String imsName,
		String userName,
		String password,
		String docClassName,
		String tempFileDir,
		int jvmx,
		String localCSMcacheName,
		String FCD_ID
	) throws SSI_Exception {

		String METHOD = "logon";

		if (Log.d_enter){
			Log.enter(CLASS, METHOD);
		}
		
		// initialize local variables
		FN_IS_ThreePartName cache_name = null;
		// The class name is kept even when logon fails below; the single-argument saveNewDocument
		// uses it.
		m_docClassName = docClassName;

		// check for null or missing input parms that are required except csm_cache parms
		if (imsName == null ||
			userName == null ||
			password == null ||
			docClassName == null ||
			tempFileDir == null ||
			FCD_ID == null) {

			SSI_Exception ex = new SSI_Exception();
			Log.error("IS_SSI_8110", ex);
			Log.debug("IS_SSI_8110", ex);
			throw ex;
		}

		// null, empty or a "page_cache1:" name means no local cache;
		// otherwise build the three part name passed to g_logon

		if (localCSMcacheName == null || localCSMcacheName.compareTo("") == 0 || localCSMcacheName.startsWith("page_cache1:")){
			localCSMcacheName = null;
		} else {
			try {
				cache_name = new FN_IS_ThreePartName(localCSMcacheName);
			} catch (FN_IS_RPCException rpce) {
				SSI_Exception ex = new SSI_Exception(rpce);
				Log.error("IS_SSI_8111", ex);
				Log.debug("IS_SSI_8111", ex);
				throw ex;
			}
		}

		g_check_shutdown();

		try {
			// The finally block below unlocks the handle lock, which means g_logon is taken to
			// leave it held when b_handle is set.
			g_logon(imsName, userName, password,
				SSI_CLIENT_TYPE_CFS_WORKER,
				tempFileDir, jvmx, cache_name, FCD_ID);

			// Retrieve the document class descriptor from the IMS
			FN_IS_INX_DocClassDesc dclDesc = b_handle.inx.getDclDesc(new FN_IS_String(docClassName));

		// set the security bitbyte
			m_security = dclDesc.getSecurity();
			m_family_id = dclDesc.getFamilyId();
			m_migrate_delay = dclDesc.getMigrateDelay();

		// Retrieve the storage set number
			m_ssn = b_handle.doc.getDocSsn();

		} catch (FN_IS_RPCException e) {
			SSI_Exception ex = new SSI_Exception(e);
			Log.error("IS_SSI_8101", ex);
			Log.debug("IS_SSI_8101", ex);
			throw ex;
		} finally {
			// b_handle can still be null if g_logon failed before creating it, so the unlock is
			// guarded.
			if (b_handle != null) {
				b_handle.inprogress = false;
				b_handle.m_lock_handle.unlock();
			}

			if (Log.d_enter) {
				Log.exit(CLASS, METHOD);
			}
		}
	}


	/**
	 * Logs off the IMS, ending the connection held by this handle. Does nothing if there is
	 * no handle. No exception is thrown to the caller.
	 */
	public void logoff() {

		String METHOD = "logoff";

		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}
		
		// With no handle there is no lock to take, so this method simply returns.
		if (b_handle != null) { // if there is no handle, just exit
			try {
			// Obtain handle lock
				b_handle.m_lock_handle.lock();
			// set inprogress flag
				b_handle.inprogress = true;
			// call generic SSI logoff. DO NOT throw exception, caller may not care
				g_logoff(b_handle);
			} finally {
			// Clear inprogress flag
      			b_handle.inprogress = false;
      			b_handle.m_lock_handle.unlock();

				if (Log.d_enter) {
					Log.exit(CLASS, METHOD);
				}
			}
		} else {
			if (Log.d_enter) {
				Log.exit(CLASS, METHOD);
			}
			return;
		}
	}


	/**
	 * Saves a set of files as a new FileNet document. There must be between 1 and 1000 files,
	 * each of non-zero length.
	 *
	 * @param contentElts A list of java.io File handles, one per page.
	 * @param docClassName Name of the document class; must not be null.
	 * @return The id assigned to the new document (the id of its first page).
	 */
	public long saveNewDocument(File[] contentElts, String docClassName) throws SSI_Exception {

		String METHOD = "saveNewDocument";

		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}

		// Arrays.asList(...).size() equals contentElts.length; a null array throws
		// NullPointerException before any check here.
		int num_pages = Arrays.asList(contentElts).size();
		// page_num starts as all zeros; entries stay 0 until their page's document number is
		// allocated, and addOrphans skips zero entries.
		long[] page_num = new long[num_pages];

		// if docClassName is null or if there are no pages or too many pages, generate error
		if (docClassName == null || num_pages < 1 || num_pages > 1000) {
			SSI_Exception e = new SSI_Exception();
			Log.error("IS_SSI_8110", e);
			Log.debug("IS_SSI_8110", e);
			throw e;
		}

		g_check_shutdown();

		// check to make sure the length is okay on each file being stored.

		for (int i = 0; i < num_pages; i++) {
			// A missing file also reports length 0, so it is rejected here before the handle lock
			// is taken.
			if (contentElts[i].length() <= 0) {
				SSI_Exception e = new SSI_Exception();
				Log.error("IS_SSI_8112", e);
				Log.debug("IS_SSI_8112", e);
				throw e;
			}
		}


		// Obtain the handle lock
		b_handle.m_lock_handle.lock();

      	// Set in-progress flag
		b_handle.inprogress = true;


		try {
			// check for unprocessed pages and handle them, if there are any.
			checkOrphans();

			// create all the pages that the caller asked us to create.
			// if one of these page creates fails, an exception is thrown here and the
			// pages created so far are added to the orphan list in the catch block,
			// to be deleted later by checkOrphans().

			for (int pagex = 0; pagex < num_pages; pagex++) {
				createPage(page_num, contentElts, pagex);
			}

			// finally, link those pages all together into the document

			long document_number = saveTheDocument(page_num, num_pages, new FN_IS_String(docClassName));

			return document_number;

		} catch (FN_IS_RPCException rpce) {
			// Only the RPC failure path records orphans. Pages written before an unchecked
			// exception are not added to the list.
			addOrphans(page_num);  // add any written pages to our orphan list so they get cleaned up later

			SSI_Exception ex = new SSI_Exception(rpce);
			Log.error("IS_SSI_8104", ex);
			Log.debug("IS_SSI_8104", ex);

			throw ex;
	    } finally {
        // Clear the in-progress flag
			b_handle.inprogress = false;
      		b_handle.m_lock_handle.unlock();
			if (Log.d_enter) {
				Log.exit(CLASS, METHOD);
			}
		}
	}


	/**
	 * Saves a set of files as a new FileNet document, using the document class name given at logon.
	 *
	 * @param contentElts  A list of java.io File handles, one per page.
	 * @return The id assigned to the new document (the id of its first page).
	 */
	public long saveNewDocument(File[] contentElts) throws SSI_Exception {
		return this.saveNewDocument(contentElts, m_docClassName);
	}


	/**
	 * Creates and writes to the content server all of the content and attributes for a page.
	 * The page's document number is stored in page_num[pagex].
	 */

	private void createPage(long[] page_num, File[] contentElts, int pagex) throws FN_IS_RPCException {
		String METHOD = "createPage";

		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}

		int num_pages = Arrays.asList(contentElts).size();
		SSI_BCB bcb = null; // buffer-control block used during writes
		FN_IS_LongCardinal doc_number = null;
		FileInputStream instream = null;
		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();

		// The orphan list is checked once for every page, and once more from saveNewDocument, so a
		// failing orphan delete aborts the save before anything is written.
		checkOrphans();  // clean up any orphans before starting to create new pages

		try {
		// initialize the file input stream here since it can throw an exception
			instream = new FileInputStream(contentElts[pagex]);
			long length = contentElts[pagex].length();

		// get a reusable buffer
			bcb = g_allocBCB();

		// get a unique document number
			doc_number = g_allocDocNumber();

		// build the object attribute structure for CSM
			FN_IS_CSM_ObjectAttr attr = new FN_IS_CSM_ObjectAttr();
			FN_IS_CSM_ObjectDesc desc = new FN_IS_CSM_ObjectDesc();
      		// With CSM_LOCKED_DURATION = 0 this Date is the epoch, used as the object's initial
      		// duration.
      		Date csm_locked_duration = new Date(CSM_LOCKED_DURATION);

      		attr.setMaxLength(new FN_IS_LongCardinal(length));
      		attr.setDuration(new FN_IS_Time(csm_locked_duration));
			attr.setAccessRestrictions(m_security);

      		desc.setDocId(doc_number);
      		// New pages are created under their own document number with the invalid page number
      		// 65535; saveTheDocument renames them when a local cache is in use.
      		desc.setPageNumber(new FN_IS_Cardinal(ASE_INVALID_PAGE_NUMBER));
      		desc.setSSN(m_ssn);

			// The number is recorded before createObject, so a page whose create fails is still
			// added to the orphan list and cleaned up.
			page_num[pagex] = doc_number.getLongCardinal();


		// create the object, using our custom attributes.
		// check that the object was created okay, and generate the error if not
			FN_IS_LongCardinal object_handle = new FN_IS_LongCardinal(0);
			err = b_handle.csm.createObject(desc, attr, object_handle);

			if (!err.isSuccess()) {
				FN_IS_RPCException rpce = new FN_IS_RPCException(err);
				Object[] args = {err.getString()};
				Log.error("IS_SSI_8116", rpce, args);
				Log.debug("IS_SSI_8116", rpce, args);
				throw rpce;
			}

		// prepare for main write-block loop

			FN_IS_LongCardinal offset = new FN_IS_LongCardinal(0);
			int bytes_read = 0;
			int tot_bytes_read = 0;
			int csum = 0;
			FN_IS_Stream datastream = new FN_IS_Stream(bcb.buffer);
			FN_IS_LongCardinal BytesToWrite = new FN_IS_LongCardinal();

		// perform the writes to CSM, one buffer at a time

			while (tot_bytes_read < length) {

				FN_IS_LongCardinal bytes_written = new FN_IS_LongCardinal();

				// determine if the chunk to file read matches the buffer size
				int chunk = 65536;
				// Example: a 150000 byte file is read as 65536, 65536 and a last chunk of 18928.
				if ((length - tot_bytes_read) < 65536) {
					chunk = (int) (length - tot_bytes_read);
				}

				// read from the file into the buffer.
				// for a short last chunk, the data is copied into a byte array of exactly
				// that size and wrapped in a stream

				bytes_read = instream.read(bcb.buffer, 0, chunk);
				tot_bytes_read += bytes_read;
				bcb.num_valid = bytes_read;      // may be less than the block size

				// read returns -1 at end of file, so a file that shrinks after the length check
				// ends here instead of looping.
				if (bytes_read < 1) {
					FN_IS_RPCException rpce = new FN_IS_RPCException();
					Log.error("IS_SSI_8115", rpce);
					Log.debug("IS_SSI_8115", rpce);
					throw rpce;
				}

				// Only a short chunk gets an exact-size array. A full 65536 byte chunk is sent
				// from bcb.buffer through the stream made before the loop.
				if (chunk != 65536) {
					byte[] temp_buf = new byte[bytes_read];
					datastream = new FN_IS_Stream(temp_buf);
					for (int i = 0; i < bytes_read; i++){
						temp_buf[i] = bcb.buffer[i];
					}
				}

				bcb.offset = 0;	// writes are serviced from offset 0  of the buffer to num_valid
				bcb.num_valid = bytes_read;
				BytesToWrite.setLongCardinal(bytes_read);


				err = b_handle.csm.writeObject(object_handle, offset, BytesToWrite, datastream, bytes_written);

				if (!err.isSuccess()) {
					FN_IS_RPCException rpce = new FN_IS_RPCException(err);
					Object[] args = {err.getString()};
					Log.error("IS_SSI_8117", rpce, args);
					Log.debug("IS_SSI_8117", rpce, args);
					throw rpce;
				}


			// The file read throws an IOException if it fails. That will happen automatically.

			// Update the checksum

				csum = FN_IS_Util.checksum(csum, datastream.getBuffer(), 0, bytes_read);


			// Increment the offset by the number of bytes read

				offset.setLongCardinal(offset.getLongCardinal() + bytes_read);


		// end of main write loop

			} // while


		// At this point all writes have completed, but we must still close the object.
		// Note that we pass the checksum to CSM as part of this operation too.

		// Build the final I/O call parames
			FN_IS_Boolean update_flag = new FN_IS_Boolean(true);
			FN_IS_Boolean csumExists = new FN_IS_Boolean(true);
			// Masking with 0xffffffffL keeps the checksum unsigned; for example, a csum of -1 is
			// sent as 4294967295.
			FN_IS_LongCardinal CSUM = new FN_IS_LongCardinal(csum & 0xffffffffL);
      		err = b_handle.csm.closeCsumObject (object_handle, update_flag, csumExists, CSUM);

      		if (!err.isSuccess()) {
      			FN_IS_RPCException rpce = new FN_IS_RPCException(err);
				Object[] args = {err.getString()};
				Log.error("IS_SSI_8114", rpce, args);
				Log.debug("IS_SSI_8114", rpce, args);
				throw rpce;
			}

		} catch (IOException ioe) {
			FN_IS_RPCException rpce = new FN_IS_RPCException(ioe);
			Log.error("IS_SSI_8113", rpce);
			Log.debug("IS_SSI_8113", rpce);
			throw rpce;
		} finally {
			// deallocate memory here
			if (bcb != null) {
				// The buffer is returned to the pool on every path, including a failed write.
				g_deallocBCB(bcb);
			}
			try {
				if (instream != null) {
					// A close failure is ignored so that it cannot hide an earlier exception.
					instream.close();
				}
			} catch (IOException ioe) {
				// a failed close is ignored
			}
			if (Log.d_enter) {
				Log.exit(CLASS, METHOD);
			}
		}
	}


	/**
	 * Deletes from CSM any orphaned pages that could not be deleted previously, and removes
	 * them from the orphan list. Pages whose delete fails stay in the list.
	 */
	private void checkOrphans() throws FN_IS_RPCException {

		String METHOD = "checkOrphans";

		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}

		// *lock here* (Gets mutex lock on orphanids list)
		b_ims.lock_orphanids.lock();

		FN_IS_ErrorTuple save_err = new FN_IS_ErrorTuple();

		try {
		// Make sure orphanid list has been populated and recovered
			if (!b_ims.orphanids_read_flag) {
				// The stored orphan list is loaded once, on the first call, before any entry is
				// read.
				g_readOrphanids();
			}


		// Delete each orphaned page in the list from CSM.
			int length = b_ims.orphanids.size();

			if (length == 0) {
				//unlock here
				b_ims.lock_orphanids.unlock();
				return;
			}

		// Build the constant parms for the csm.deleteObject call.
			FN_IS_LongCardinal ssn = new FN_IS_LongCardinal(b_handle.ssn);
			// Page -1 as the page number is used for every orphan delete, unlike the 65535 used
			// when pages are created.
			FN_IS_Cardinal page = new FN_IS_Cardinal(-1);

			int i = 0;
			Long DocNum;
			ArrayList orphans = b_ims.orphanids;

			// The size is re-read on every pass because entries are removed in place; i advances
			// only when an entry is kept.
			while (i < b_ims.orphanids.size()) {

			//Attempt to delete the page
				DocNum = (Long)b_ims.orphanids.get(i);

			// an id of 0 is simply dropped from the list
				if (DocNum.longValue() == 0) {
					// remove(i) shifts the next entry down to index i, so i is not incremented.
					orphans.remove(i);
			// just go on to next id in list...
					continue;
				}

			// id is not 0, so try calling the delete function.

				FN_IS_LongCardinal docid = new FN_IS_LongCardinal(DocNum.longValue());
				FN_IS_CSM_ObjectDesc obj_desc = new FN_IS_CSM_ObjectDesc(ssn, docid, page);

					FN_IS_ErrorTuple err = b_handle.csm.deleteObject(obj_desc);

				// On failure, log and keep the entry for a later try, except for the
				// object not found error (1291845642): in that case the object has already
				// been deleted and the entry is removed from the orphan list.
				if (!err.isSuccess() && (err.getErrNum() != FN_IS_RPC_CSM_Service.CSM_NO_SUCH_OBJECT)) {
					new String("CSM delete of orphan returned err " + err.getString() + "");
					FN_IS_RPCException rpce = new FN_IS_RPCException(err);
					Object[] args = {err.getString()};

					Log.error("IS_SSI_8119", rpce, args);
					Log.debug("IS_SSI_8119", rpce, args);
					// A failed delete is only logged and the entry is kept for a later try; the
					// caller does not get an exception.
					save_err = err;
					i++;
					continue;
				}

			//If CSM returned success we know the id is 'free' and can be deallocated.
				if (err.isSuccess()) {
					// The document number is freed only after CSM confirms the delete, so a number
					// is never handed out again while its object might still exist.
					g_deallocDocNumber(docid.getLongCardinal());
				}
		// no failure encountered, remove id from list.
				orphans.remove(i);

			} // while loop which drops out when we reach end of orphans list

		} catch (FN_IS_RPCException rpce) {
			// unlock the mutex on our way out
			b_ims.lock_orphanids.unlock();
			throw rpce;
		}

		// unlock the mutex of the orphanids list
        b_ims.lock_orphanids.unlock();

		if (Log.d_enter) {
			Log.exit(CLASS, METHOD);
		}

	} // end check orphans routine


	/**
	 * Adds the non-zero page ids in page_num to the orphan list, so that checkOrphans()
	 * deletes them later. This method does not throw.
	 *
	 * @param page_num An array of page ids.
	 */
	private void addOrphans(long[] page_num) {

		String METHOD = "addOrphans";

		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}

		int i = 0;
		// get mutex lock on orphanid array

        b_ims.lock_orphanids.lock();

        for(i=0; i< page_num.length; i++){
			if (page_num[i] != 0) {
				b_ims.orphanids.add(new Long(page_num[i]));
			}
		}

		// unlock here
        b_ims.lock_orphanids.unlock();

		if (Log.d_enter) {
			Log.exit(CLASS, METHOD);
		}

	} // end routine addOrphans


	private long saveTheDocument(long[]  page_num, int num_pages, FN_IS_String docClassName) throws FN_IS_RPCException {

		String METHOD = "saveTheDocument";

		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}

		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();

		FN_IS_Vector page_vector = new FN_IS_Vector();
		for (int i =0; i < num_pages; i++) {
			page_vector.add(i, new FN_IS_LongCardinal(page_num[i]));
		}

		// csm_inx picks which entry of the page cache list the document is committed to.
		FN_IS_ThreePartName page_cache_name = new FN_IS_ThreePartName((String) b_handle.nch.getPageCacheList().elementAt(b_handle.csm_inx));
		// The class descriptor is read from the cache filled at logon; a class that is not in
		// dclMap gives null here and a NullPointerException below.
		FN_IS_INX_DocClassDesc dclDesc = (FN_IS_INX_DocClassDesc) b_handle.m_ims.dclMap.get(docClassName.getString());

		// The document takes the id of its first page, which is also the value this method
		// returns.
		FN_IS_DOC_CommittalDesc desc = new FN_IS_DOC_CommittalDesc(
 			new FN_IS_LongCardinal(page_num[0]),  // beginning DocId
			page_cache_name, //page cache name
			m_ssn, 	// storage set number
 			page_vector, // page ids
			dclDesc.getFamilyId(),
			dclDesc.getSecurity(),
			docClassName,
			new FN_IS_Cardinal(P8_MODE1_DOC), // NOTE: Hardcoded value required for P8 mode 1 only.
			null, //filler in lieu of version series info
			new FN_IS_Boolean(false),
			null //filler in lieu of csum_choice
			);

		// Create the migrator option struct using the document class's migrate delay
 		Integer delay = new Integer(dclDesc.getMigrateDelay().getLongInteger());
		// The migrate delay is narrowed to int for the option; the 1 is the option type passed to
		// the server.
		FN_IS_DOC_MigrateOption option = new FN_IS_DOC_MigrateOption(FN_IS_RPC_DOC_Service.OPT_MIGRATE_DELAY, delay.intValue());

		// Add the option to the array
		FN_IS_Vector option_array = new FN_IS_Vector();
		option_array.add(option);

		// Commit the options document using the SSI
		err = b_handle.doc.commitOptionDocument(desc, new FN_IS_Cardinal(1), option_array);

  		if (!err.isSuccess()) {
  			FN_IS_RPCException ex = new FN_IS_RPCException(err);
  			Object[] args = {err.getString()};
  			Log.error("IS_SSI_8144", ex, args);
  			Log.debug("IS_SSI_8144", ex, args);
  			throw (ex);
  		}

		// With a local CSM cache, rename the cached pages to their final page numbers
		// under the first page's id and update their durations.

		try {
		if (b_handle.csm_local_inx >= 0){
			for (int i = 0; i < num_pages; i++) {
				FN_IS_CSM_ObjectDesc old_page = new FN_IS_CSM_ObjectDesc(new FN_IS_LongCardinal(b_handle.ssn), new FN_IS_LongCardinal(page_num[i]), new FN_IS_Cardinal(ASE_INVALID_PAGE_NUMBER));
				// Each page is renamed to the first page's id with page number i+1, so pages are
				// numbered from 1.
				FN_IS_CSM_ObjectDesc new_page = new FN_IS_CSM_ObjectDesc(new FN_IS_LongCardinal(b_handle.ssn), new FN_IS_LongCardinal(page_num[0]), new FN_IS_Cardinal(i+1));

				// The renameObject result is not checked, so a failed rename does not stop the
				// save.
				b_handle.csm.renameObject(old_page,new_page);
			}

			FN_IS_DOC_PageRangeWithSsn range = new FN_IS_DOC_PageRangeWithSsn(new FN_IS_LongCardinal(b_handle.ssn), new FN_IS_LongCardinal(page_num[0]), new FN_IS_Cardinal(1), new FN_IS_Cardinal(num_pages));

			FN_IS_Vector rangevect = new FN_IS_Vector();
			FN_IS_Vector errorvect = new FN_IS_Vector();
			FN_IS_Vector num_updated = new FN_IS_Vector();
			rangevect.add(0,range);
			errorvect.add(0, new FN_IS_ErrorTuple());
			num_updated.add(0, new FN_IS_Cardinal());
			err = b_handle.csm.updateDurations(new FN_IS_LongCardinal(FN_IS_RPC_CSM_Service.CSM_REFRESH_DURATION), new FN_IS_Boolean(true), new FN_IS_Boolean(true), rangevect, errorvect, num_updated);

			// 1291845642 is the CSM object not found error
  			if (!err.isSuccess() && err.getErrNum() != FN_IS_RPC_CSM_Service.CSM_NO_SUCH_OBJECT) {
				FN_IS_RPCException rpce = new FN_IS_RPCException(err);
				Object[] args = {err.getString()};
				Log.error("IS_SSI_8121", rpce, args);
				Log.debug("IS_SSI_8121", rpce, args);
				throw rpce;
  			}

		}
		} catch (FN_IS_RPCException rpce) {
			// The document is committed, so its pages must not be treated as orphans.
			Arrays.fill(page_num, 0);
			throw rpce;
		}
		if (Log.d_enter) {
			Log.exit(CLASS, METHOD);
		}

		// Once the commit succeeds, a later failure clears these page ids so the caller does
		// not add them to the orphan list.
		return page_num[0];
	}


	/**
	 * Deletes a set of documents.
	 *
	 * @param docIdAndMode An array of docId and mode pairs
	 * @param OS_ID The String representation of the Object Store ID. For mode 2 documents
	 *				with a catalog entry, catalog entry and content are only deleted
	 *				if the entry belongs to this object store.
	 *
	 *				<p>The following error codes may be generated:
	 *				<ul>
	 *				<li>IS_SSI_8142
	 *				<li>IS_SSI_8123
	 *				<li>IS_SSI_8124
	 *				<li>IS_SSI_8125
	 *				<li>IS_SSI_8126
	 *				<li>IS_SSI_8127
	 *				<li>IS_SSI_8119
	 *				<li>IS_SSI_8128
	 *				</ul>
	 */

	public void deleteDocuments(FN_IS_DocIdAndMode[] docIdAndMode, String OS_ID) throws SSI_Exception {
		String METHOD = "deleteDocuments";
		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}

		int n = docIdAndMode.length;
		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();

		// docIdAndMode must not be null; a null array throws NullPointerException before this
		// check runs.
		if (n <= 0) {
			SSI_Exception ex = new SSI_Exception();
			Log.error("IS_SSI_8142", ex);
			Log.debug("IS_SSI_8142", ex);
			throw (ex);
		}

		g_check_shutdown();

		// Obtain the handle lock
		b_handle.m_lock_handle.lock();

      	// Set in-progress flag
		b_handle.inprogress = true;

		try {

			int deleteCatalogEntryCount = 0;
			int deleteContentCount = 0;
			boolean getObjectStoreInx = true;
			FN_IS_Cardinal ce_os_inx = new FN_IS_Cardinal();

			FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();
			FN_IS_INX_Capability capability = new FN_IS_INX_Capability();

			boolean deleteCatalogEntry[] = new boolean[n];
			boolean deleteContent[] = new boolean[n];

		// Convert the OS ID to a GUID
			FN_IS_GUID OS_GUID = new FN_IS_GUID(OS_ID);

			int i,j;

		// Compare the specified OS ID with the IMOS store each document is in

			for(i=0; i<n; i++) {

			// For a mode 2 docId, the object store ID must match the store of the
			// document's catalog entry. If they match, both the catalog entry and
			// the content will be deleted

				if (docIdAndMode[i].getMode() == 2) {

					err = b_handle.inx.getSingleDIR(
						new FN_IS_LongCardinal(docIdAndMode[i].getDocId()),
						new FN_IS_Boolean(false),
						new FN_IS_Boolean(false),
						capability,
						dir );
		
					if (!err.isSuccess()) {

					// The docId may be for a nonexistent catalog entry.
					// We want to allow it to be deleted.

						if (err.getErrNum() != INX_ERR_NOT_FOUND ) {
							FN_IS_RPCException rpce = new FN_IS_RPCException(err);
							Object[] args = {err.getString()};
							Log.error("IS_SSI_8123", rpce, args);
							Log.debug("IS_SSI_8123", rpce, args);
							throw rpce;
						}
					// the catalog entry does not exist, delete the content
						deleteCatalogEntry[i] = false;
						deleteContent[i] = true;
						deleteContentCount++;
					} else {
					// The catalog entry exists.  Extract the current object
					// store index from the DIR

						int CatEntOSInx = getCeOsInx(dir);
						if (CatEntOSInx < 0) {
							FN_IS_RPCException rpce = new FN_IS_RPCException();
							Object[] args = {new Long(docIdAndMode[i].getDocId())};
							Log.error("IS_SSI_8124", rpce, args);
							Log.debug("IS_SSI_8124", rpce, args);
							throw rpce;
						}

					// Look up the object store index only once
						if (getObjectStoreInx) {
							getObjectStoreInx = false;

						// Get the object store inx for the supplied object store ID
							err = b_handle.inx.getCeObjectStoreInx(OS_GUID, ce_os_inx);
							if (!err.isSuccess()) {
								FN_IS_RPCException rpce = new FN_IS_RPCException(err);
								Object[] args = {err.getString()};
								Log.error("IS_SSI_8125", rpce, args);
								Log.debug("IS_SSI_8125", rpce, args);
								throw rpce;
							}
						}

					// Compare the specified object store index with the object
					//store index currently in the catalog

						if (ce_os_inx.getCardinal() != CatEntOSInx) {

						// If the object store ID and the current doc location do
						// not match, neither the catalog entry nor the content
						// will be deleted

							deleteCatalogEntry[i] = false;
							deleteContent[i] = false;
						} else {
						// If the object store ID and the current doc location
						// match, then both the catalog entry and the content
						// will be deleted

							deleteCatalogEntry[i] = true;
							deleteCatalogEntryCount++;
							deleteContent[i] = true;
							deleteContentCount++;
						}
					}
				} else {
					deleteCatalogEntry[i] = false;
					deleteContent[i] = true;
					deleteContentCount++;
				}
			}

			// If we have catalog entries to delete, do that now
			if (deleteCatalogEntryCount > 0) {

			// Build an array of catalog entries to delete
				FN_IS_Vector delCatEnt = new FN_IS_Vector();
				for(i=0; i<n ; i++) {
					if (deleteCatalogEntry[i]) {
						delCatEnt.add(new FN_IS_LongCardinal((docIdAndMode[i].getDocId())) );
					}
				}

			// Now delete the catalog entries
				err = b_handle.inx.deleteDirsNoExportLog(
					delCatEnt,
					new FN_IS_Boolean(true),
					new FN_IS_Boolean(true)
				);
    			if (!err.isSuccess()) {
    				SSI_Exception ex = new SSI_Exception(err);
    				Object[] args = {err.getString()};
    				Log.error("IS_SSI_8126", ex, args);
    				Log.debug("IS_SSI_8126", ex, args);
    				throw ex;
    			}
			}

			if (deleteContentCount > 0) {

			// Build an array of content to delete
				int m = 0;
				// The first pass counts the entries so the array can be sized exactly; the second
				// pass fills it in the same order as the input.
				for(i=0; i<n ; i++) {
					if (deleteContent[i]) {
						m++;
					}
				}
				FN_IS_LongCardinal[] delContent = new FN_IS_LongCardinal[m];
				for(i=0,j=0; i<n ; i++) {
					if (deleteContent[i]) {
						delContent[j] = new FN_IS_LongCardinal(docIdAndMode[i].getDocId());
						j++;
					}
				}
			// Now delete the content
				err = b_handle.doc.deleteDocuments(delContent);
    			if (!err.isSuccess()) {
    				SSI_Exception ex = new SSI_Exception(err);
    				Object[] args = {err.getString()};
    				Log.error("IS_SSI_8127", ex, args);
    				Log.debug("IS_SSI_8127", ex, args);
    				throw ex;
    			}

			// When the page cache is not the document server's, also delete the cached pages.
				if (b_handle.csm_inx != b_handle.csm_doc_svr_inx) {

				// delete the pages in the csm object store
					for(i=0; i<delContent.length ; i++) {
						FN_IS_CSM_ObjectDesc obj_desc = new FN_IS_CSM_ObjectDesc(
							new FN_IS_LongCardinal(b_handle.ssn), 
							delContent[i],
							new FN_IS_Cardinal(ASE_INVALID_PAGE_NUMBER - 1)
						);
						err = b_handle.csm.deleteObject(obj_desc);
						// The first failed cached-page delete stops the loop, and the document
						// content deleted above is not restored.
						if (!err.isSuccess()) {
							SSI_Exception ex = new SSI_Exception(err);
							Object[] args = {err.getString()};
		
							Log.error("IS_SSI_8119", ex, args);
							Log.debug("IS_SSI_8119", ex, args);
							throw ex;
						}
					}
				}
			}
    			
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.error("IS_SSI_8128", ex);
			Log.debug("IS_SSI_8128", ex);
			throw ex;
		} finally {
        // Clear the in-progress flag
			b_handle.inprogress = false;
      		b_handle.m_lock_handle.unlock();
			if (Log.d_enter) {
				Log.exit(CLASS, METHOD);
			}
		}
	}

	/**
	 * Extract the CE object store index from a docIndexRecord.
	 * This method searches thru the index-value pairs in the given
	 * FN_IS_INX_DocIndexRec until it finds the one with index id 15,
	 * which holds the CE object store index.
	 *
	 * @param dir Document Index Record
	 * @return 				Object Store Index, or -1 if not found
	 *
	 * @exception FN_IS_RPCException
	 */
	private int getCeOsInx(FN_IS_INX_DocIndexRec dir) throws FN_IS_RPCException {
		String METHOD = "getCeOsInx";
		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
		}
		
		int ce_os_inx;
		FN_IS_Vector x = dir.getIndexes();
		int n = x.size();
		FN_IS_INX_IndexValue val;
		FN_IS_INX_IndexChoice value;
		FN_IS_Cardinal card;

		for(int i=0; i < n; i++) {
			val = (FN_IS_INX_IndexValue)x.elementAt(i);
			// Index id 15 holds the object store index; the value is cast to FN_IS_Cardinal
			// without a type check.
			if (val.getIndexId().getCardinal() == 15) {
				value = val.getValue();
				card = (FN_IS_Cardinal)value.getValue();
				ce_os_inx = card.getCardinal();

				// The early return skips the exit log, so Log.exit runs only in the not-found
				// case.
				return ce_os_inx;
			}
		}

		if (Log.d_enter) {
			Log.exit(CLASS, METHOD);
		}

		return -1;
	}


  	/**
   	* Gets a SSI_CE instance for processing the document's particular content element.
    * 
    * @param docNumber          The 8-byte unique id of the document.
    * @param contentEltNumber   The content element number, from 0 to 1000.
    * @param timeoutMsec        Timeout passed on to the SSI_CE.
    * @return A handle of type SSI_CE for the content element.
    */
    public SSI_CE getContentElt(long docNumber, int contentEltNumber, int timeoutMsec) throws SSI_Exception {
		
		String METHOD = "getContentElt";

		if (Log.d_enter){
			Log.enter(CLASS, METHOD);
		}

		// The accepted range is 0 to 1000 inclusive, one wider than the range named in the logged
		// message.
		if (contentEltNumber < 0 || contentEltNumber > 1000) {
			SSI_Exception ex = new SSI_Exception();
			// This text is what gets logged; the check above also lets 1000 through.
			Object[] args = {": contentEltNumber < 0 or > 999"};
			Log.error("IS_SSI_8143", ex, args);
			Log.debug("IS_SSI_8143", ex, args);
			throw (ex);
		}
		
		g_check_shutdown();

		// Obtain the handle lock

      	b_handle.m_lock_handle.lock();

      	// Set in-progress flag
      	b_handle.inprogress = true;

      	SSI_CE ce = null;

      	try {
	      	// The SSI_CE is built while the handle lock is held; it receives the storage set
	      	// number read at logon.
	      	ce = new SSI_CE(
			      b_ims,
			      b_handle,
			      m_ssn,
			      docNumber,
			      contentEltNumber,
			      timeoutMsec);

      	} catch (FN_IS_RPCException rpce){
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.error("IS_SSI_8129", ex);
	 		Log.debug("IS_SSI_8129", ex);
	 		throw ex;
      	} finally {
        	b_handle.inprogress = false;
      		b_handle.m_lock_handle.unlock();
      	}

      	if (Log.d_enter) {
			Log.exit(CLASS, METHOD);
      	}

      	return ce;
      }


     /**
      * @return true if a local CSM cache is in use for this handle.
      */
     public boolean isCachedLocally() {

         String METHOD = "isCachedLocally";

         if (Log.d_enter) {
         	Log.enter(CLASS, METHOD);
         	Log.exit(CLASS, METHOD);
         }

         // This reads b_handle without a null check, so calling it before logon throws
         // NullPointerException.
         if (b_handle.csm_local_inx >= 0){
            return true;
         } else {
            return false;
         }
     }

     /**
      * @param docNumber The 8-byte unique id of the document of which the number of content elements is desired.
      * @return The number of pages of the FileNet document, or 0 if the document is not found.
      *
      * @exception SSI_Exception if the lookup fails.
      */
      public int getNumContentElts(long docNumber) throws SSI_Exception {

         String METHOD = "getNumContentElts";

         if (Log.d_enter) {
            Log.enter(CLASS, METHOD);
         }

         FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
         FN_IS_Vector docLocDescList = new FN_IS_Vector();  //Returns - Doc location desc for each doc found
         FN_IS_Boolean lastFlag = new FN_IS_Boolean();
         // The storage set number is read before the shutdown check and before the handle lock is
         // taken.
         FN_IS_LongCardinal ssn = b_handle.doc.getDocSsn();

         g_check_shutdown();

         // Obtain the handle lock
         b_handle.m_lock_handle.lock();

      	// Set in-progress flag
         b_handle.inprogress = true;

         try {
            // The search starts at docNumber and asks for a single result (the 1 argument).
            err = b_handle.doc.findDocuments(ssn, new FN_IS_LongCardinal(docNumber), new FN_IS_Cardinal(4), new FN_IS_Cardinal(1), docLocDescList, lastFlag);

            if (!err.isSuccess()) {
               // A document that is not found is reported as 0 pages, not as an error; the finally
               // block still releases the handle lock.
               if (err.getErrNum() == DOC_ERR_NO_MATCHES) {
                  return 0;
               }
               SSI_Exception ex = new SSI_Exception(err);
         		Object[] args = {err.getString()};
               Log.error("IS_SSI_8130", ex, args);
               Log.debug("IS_SSI_8130", ex, args);
               throw ex;
            }

            // parse the results list of document location descriptors. there can be only one match, so
            // just grab the first one.

            FN_IS_DOC_DocLocationDesc doc_loc = (FN_IS_DOC_DocLocationDesc)docLocDescList.elementAt(0);

            // we can now access the page count for the desired document. get that and return it

            FN_IS_Cardinal Pages = doc_loc.getPages();
            int n = Pages.getCardinal();

            // return the number of pages we found!
            return n;

         } catch (FN_IS_RPCException rpce) {
            SSI_Exception ex = new SSI_Exception(rpce);
            Log.error("IS_SSI_8131", ex);
            Log.debug("IS_SSI_8131", ex);
            throw ex;
         } finally {
            // Clear the in-progress flag
            b_handle.inprogress = false;
            b_handle.m_lock_handle.unlock();

            if (Log.d_enter) {
               Log.exit(CLASS, METHOD);
            }
      	}
      }


     /**
      * Creates an annotation on a page of a document, using the security given at logon.
      *
      * @param docNumber   The 8 byte unique id of the document that contains this annotation.
      * @param pageNumber  The page within the document upon which this annotation exists.
      * @param annotation  A string representing the annotation information to be applied to the document.
      * @return The FileNet identifier of the new annotation.
      */
   public FN_IS_DOC_AnnotationID createAnnotation(long docNumber, int pageNumber, String annotation) throws SSI_Exception {

      	String METHOD = "createAnnotation";

      	if (Log.d_enter) {
      	    Log.enter(CLASS, METHOD);
   		}

  		// This null check must come before the handle lock is taken, since the lock belongs to
  		// b_handle.
  		if (b_handle == null) {
   			SSI_Exception ex = new SSI_Exception();
   			Log.error("IS_SSI_8110", ex);
   			Log.debug("IS_SSI_8110", ex);
   			throw (ex);
   		}

   		g_check_shutdown();

   		FN_IS_DOC_AnnotationID fn_anno_id = new FN_IS_DOC_AnnotationID();

		// Obtain the handle lock
		b_handle.m_lock_handle.lock();

		// Set in-progress flag
		b_handle.inprogress = true;

		try {
	    	// convert the input parms into FN_IS classes

	    	FN_IS_LongCardinal fn_DocNum = new FN_IS_LongCardinal(docNumber);
	    	FN_IS_Cardinal fn_PageNum = new FN_IS_Cardinal(pageNumber);
	    	FN_IS_String fn_anno = new FN_IS_String(annotation);
	    	// The annotation takes the document class security read at logon, not the security of
	    	// the document.
	    	FN_IS_SEC_AccessRestrictions fn_SecAccess = m_security;

	    	// do the operation!
	    	
	    	FN_IS_ErrorTuple err = b_handle.doc.createAnnotation(fn_DocNum, fn_PageNum, fn_SecAccess, fn_anno, fn_anno_id);

	    	// done with fn_ creates, check for the returned status

			if (!err.isSuccess()) {
    			SSI_Exception ex = new SSI_Exception(err);
    			Object[] args = {err.getString()};
    			Log.error("IS_SSI_8106", ex, args);
    			Log.debug("IS_SSI_8106", ex, args);
    			throw (ex);
			}

		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.error("IS_SSI_8132", ex);
	 		Log.debug("IS_SSI_8132", ex);
	 		throw ex;
		} finally {
        	b_handle.inprogress = false;
      		b_handle.m_lock_handle.unlock();
		}

		if (Log.d_enter) {
			Log.exit(CLASS, METHOD);
		}

      // return the new annotation's ID to the caller
      return fn_anno_id;
   }

    /**
     * Updates a document's annotation text. The annotation is first retrieved and locked,
     * then updated with the new text.
     *
     * @param docNumber     The 8 byte unique id of the document that contains the annotation.
     * @param pageNumber    The page upon which this annotation exists.
     * @param annotationID  The id of the annotation to be updated.
     * @param newAnnotation The new annotation text.
     */
     public void updateAnnotation(long docNumber, int pageNumber, FN_IS_DOC_AnnotationID annotationID, String newAnnotation) throws SSI_Exception {

         String METHOD = "updateAnnotation";

         if (Log.d_enter) {
            Log.enter(CLASS, METHOD);
         }

         if (b_handle == null) {
            SSI_Exception ex = new SSI_Exception();
            Log.error("IS_SSI_8110", ex);
            Log.debug("IS_SSI_8110", ex);
            throw (ex);
         }

         g_check_shutdown();

         // Obtain the handle lock
         b_handle.m_lock_handle.lock();

         // Set in-progress flag
         b_handle.inprogress = true;

         try {
            // convert the input parms into FN_IS classes

            FN_IS_LongCardinal fn_DocNum = new FN_IS_LongCardinal(docNumber);
            FN_IS_Cardinal fn_PageNum = new FN_IS_Cardinal(pageNumber);
            FN_IS_Boolean fn_override = new FN_IS_Boolean(false);

// Now set up the out parameter structures from DM.

            FN_IS_SEC_AccessRestrictions fn_sec = new FN_IS_SEC_AccessRestrictions();

            FN_IS_String fn_anno = new FN_IS_String();
            FN_IS_ASE_Capability fn_capability = new FN_IS_ASE_Capability();

            // Get and lock the annotation, and check response appropriately
            try {
               // do the operation!
               FN_IS_ErrorTuple err = b_handle.doc.getAndLockAnnotation(fn_DocNum, fn_PageNum, annotationID, fn_override, fn_sec, fn_anno, fn_capability);
               if (!err.isSuccess()) {
                  SSI_Exception ex = new SSI_Exception(err);
                  // Unlike the other failures, this log call passes no err.getString() argument.
                  Log.error("IS_SSI_8109", ex);
                  Log.debug("IS_SSI_8109", ex);
                  throw (ex);
               }

            } catch (FN_IS_RPCException rpce) {
               SSI_Exception ex = new SSI_Exception(rpce);
               Log.error("IS_SSI_8133", ex);
               Log.debug("IS_SSI_8133", ex);
               throw ex;
            }

            // use capability returned from get call to update the annotation with newAnnotation

            try {
               // do the operation!
               FN_IS_String fn_newAnno = new FN_IS_String(newAnnotation);

               // The update uses the capability and security returned by the lock call above, so
               // these two calls must stay in this order.
               FN_IS_ErrorTuple err = b_handle.doc.updateAnnotation(fn_capability, fn_sec, fn_newAnno);

               // done with do, check for the returned status
               if (!err.isSuccess()) {
                  SSI_Exception ex = new SSI_Exception(err);
                  Log.error("IS_SSI_8107", ex);
                  Log.debug("IS_SSI_8107", ex);
                  throw (ex);
               }

            } catch (FN_IS_RPCException rpce) {
               SSI_Exception ex = new SSI_Exception(rpce);
               Log.error("IS_SSI_8134", ex);
               Log.debug("IS_SSI_8134", ex);
               throw ex;
            }

         } finally {
            // Clear the in-progress flag
            b_handle.inprogress = false;

            // Release handle lock
            b_handle.m_lock_handle.unlock();

            if (Log.d_enter) {
               Log.exit(CLASS, METHOD);
            }
         }
      }

     /**
      * Does nothing. Use the version that takes an object store ID to delete an annotation.
      * 
      * @param docNumber          The 8-byte unique id of the document that contains the annotation.
      * @param anno_page_number   The page upon which this annotation exists.
      * @param anno_id            The id of the annotation.
      */
      public void deleteAnnotation(long docNumber, int anno_page_number, FN_IS_DOC_AnnotationID anno_id) throws SSI_Exception {
      }


     /**
      * Deletes a document's annotation. Nothing is deleted if the document has no catalog entry
      * or if its catalog entry belongs to a different object store.
      * 
      * @param docNumber          The 8-byte unique id of the document that contains the annotation.
      * @param anno_page_number   The page upon which this annotation exists.
      * @param anno_id            The id of the annotation to be deleted.
	  * @param OS_ID                    	The String representation of the
	  *                                 Object Store ID. A Unicode character string.
	  *
	  *				<p>The following error codes may be generated:
	  *				<ul>
	  *				<li>IS_SSI_8108
	  *				<li>IS_SSI_8135
	  *				<li>IS_SSI_8123
	  *				<li>IS_SSI_8125
	  *				<li>IS_SSI_8110
	  *				<li>IS_SSI_8124
	  *				</ul>
	  *
      */
      public void deleteAnnotation(long docNumber, int anno_page_number, FN_IS_DOC_AnnotationID anno_id, String OS_ID) throws SSI_Exception {

			String METHOD = "deleteAnnotation";

			if (Log.d_enter){
				Log.enter(CLASS, METHOD);
			}

   		if (b_handle == null) {
				SSI_Exception ex = new SSI_Exception();
				Log.error("IS_SSI_8110", ex);
        		Log.debug("IS_SSI_8110", ex);
    			throw(ex);
   		}

			g_check_shutdown();

			// Obtain the handle lock
			b_handle.m_lock_handle.lock();

			// Set in-progress flag
			b_handle.inprogress = true;

			try {
				FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();
				FN_IS_INX_Capability capability = new FN_IS_INX_Capability();

				FN_IS_ErrorTuple err = b_handle.inx.getSingleDIR(
						new FN_IS_LongCardinal(docNumber),
						new FN_IS_Boolean(false),
						new FN_IS_Boolean(false),
						capability,
						dir
						);

				if (!err.isSuccess()) {
					if (err.getErrNum() == INX_ERR_NOT_FOUND ) {
						// This return still runs the finally block, so the handle lock is released
						// and the in-progress flag is cleared.
						return; // the catalog entry does not exist, nothing to delete. return here
					} else {
						FN_IS_RPCException rpce = new FN_IS_RPCException(err);
						Object[] args = {err.getString()};
						Log.error("IS_SSI_8123", rpce, args);
						Log.debug("IS_SSI_8123", rpce, args);
						throw rpce;
					}
				}

			// The catalog entry exists.  Extract the current object
			// store index from the DIR

				int CatEntOSInx = getCeOsInx(dir);
				// getCeOsInx returns -1 when the record has no index with id 15; a catalog entry
				// without one is treated as an error.
				if (CatEntOSInx < 0) {
					FN_IS_RPCException rpce = new FN_IS_RPCException();
					Object[] args = {new Long(docNumber)};
					Log.error("IS_SSI_8124", rpce, args);
					Log.debug("IS_SSI_8124", rpce, args);
					throw rpce;
				}

			// Get the object store inx for the supplied object store ID
				FN_IS_Cardinal ce_os_inx = new FN_IS_Cardinal();
				// The object store GUID is converted only after the catalog entry is found, so a
				// malformed OS_ID fails only for documents that exist.
				FN_IS_GUID OS_GUID = new FN_IS_GUID(OS_ID);

				err = b_handle.inx.getCeObjectStoreInx(OS_GUID, ce_os_inx);
				if (!err.isSuccess()) {
					FN_IS_RPCException rpce = new FN_IS_RPCException(err);
					Object[] args = {err.getString()};
					Log.error("IS_SSI_8125", rpce, args);
					Log.debug("IS_SSI_8125", rpce, args);
					throw rpce;
				}

				// Compare the object store index for the specified object store ID with
				// the one in the catalog entry

				if (ce_os_inx.getCardinal() != CatEntOSInx) {
				// If the object store ID and the current doc location do not match
				// the annotation cannot be deleted
					return;
				}

			// Attempt to do the delete and return any errors.

				FN_IS_LongCardinal DocId = new FN_IS_LongCardinal(docNumber);
				FN_IS_Cardinal pageNum = new FN_IS_Cardinal(anno_page_number);

				err = b_handle.doc.deleteAnnotation(DocId, pageNum, anno_id);

				// 1342177301 (annotation not found) is not treated as a failure
				if (!err.isSuccess() && err.getErrNum() != FN_IS_RPC_DOC_Service.ANNOTATION_NOT_FOUND) {
					SSI_Exception ex = new SSI_Exception(err);
					Object[] args = {err.getString()};
					Log.error("IS_SSI_8108", ex, args);
					Log.debug("IS_SSI_8108", ex, args);
					throw(ex);
				}
			} catch (FN_IS_RPCException rpce) {
				SSI_Exception ex = new SSI_Exception(rpce);
				Log.error("IS_SSI_8135", ex);
				Log.debug("IS_SSI_8135", ex);
				throw(ex);
			} finally {
				// Clear the in-progress flag
				b_handle.inprogress = false;
				
				// Release handle lock
				b_handle.m_lock_handle.unlock();
				
				if (Log.d_enter) {
					Log.exit(CLASS, METHOD);
				}
			}
		}

     /**
      * Locks down an array of documents. Catalog entries are locked down as well for mode 2
      * documents that have one.
      * <p>
      * The number of documents that may be locked down is limited to SSI_MAX_LOCKDOWN (200).
      * </p>
      * 
      * @param docIdAndMode The array of document ids and modes (1 to 3) used for lock down.
      */
	public void lockdown(FN_IS_DocIdAndMode[] docIdAndMode) throws SSI_Exception {	     		
	    String METHOD = "lockdown";

	    if (Log.d_enter) {
	        Log.enter(CLASS, METHOD);
	    }

	    g_check_shutdown();

	    if (docIdAndMode == null || docIdAndMode.length == 0) {
	        SSI_Exception ex = new SSI_Exception();
			Log.error("IS_SSI_8110", ex);
	 		Log.debug("IS_SSI_8110", ex);
	 		throw (ex);
	    }

	    int n = docIdAndMode.length;
		if (n > SSI.SSI_MAX_LOCKDOWN) {
			// A length of exactly SSI_MAX_LOCKDOWN (200) is accepted; only 201 or more entries are
			// rejected.
			SSI_Exception ex = new SSI_Exception();
			Log.error("IS_SSI_8110", ex);
			Log.debug("IS_SSI_8110", ex);
			throw (ex);
	}

		boolean[] do_not_lock_down_DIR = new boolean[n];

		// check modes to be sure they are in range, and note for each document
		// whether its catalog entry should be locked down (mode 2 only).
		for (int i = 0; i < n; i++) {
			int mode = docIdAndMode[i].getMode();
			// Every mode is checked before the handle lock is taken, so one bad entry rejects the
			// whole call and nothing is locked down.
			if (mode < 1 || mode > 3) {
				SSI_Exception ex = new SSI_Exception();
				Object[] args = {" docIdAndMode[" + i + "] = " + mode + " is out of range"};
				Log.error("IS_SSI_8110", ex, args);
				Log.debug("IS_SSI_8110", ex, args);
				throw (ex);
			}

			if (mode == 2) {
				// Only mode 2 documents can have their catalog entry locked down; modes 1 and 3
				// lock the content only.
				do_not_lock_down_DIR[i] = false;
			} else {
				do_not_lock_down_DIR[i] = true;
			}

		}


			// Obtain the handle lock
		b_handle.m_lock_handle.lock();

			// Set in-progress flag
		b_handle.inprogress = true;

		//Now we have to get the catalog entries to make sure they exist.

    	try {
    		for (int i = 0; i < n; i++) {

    			// read the catalog entry of each mode 2 document; if it does not
    			// exist, its catalog entry is not locked down

    			if (!do_not_lock_down_DIR[i]) {
    				// Each mode 2 catalog entry is read before anything is locked, so a read
    				// failure other than not found stops the call before any lockdown happens.
    				try {
    					FN_IS_INX_Capability cap = new FN_IS_INX_Capability();
    					FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();

    					FN_IS_ErrorTuple err = b_handle.inx.getSingleDIR(
    							new FN_IS_LongCardinal(docIdAndMode[i].getDocId()),
    							new FN_IS_Boolean(false),
    							new FN_IS_Boolean(false),
    							cap,
    							dir);

    					if (!err.isSuccess()) {
    						if (err.getErrNum() != INX_ERR_NOT_FOUND) {
								SSI_Exception ex = new SSI_Exception(err);
    							Object[] args = {"" + err.getString() + "retrieving catalog entry for doc id " + docIdAndMode[i].getDocId()};
								Log.error("IS_SSI_8136", ex, args);
								Log.debug("IS_SSI_8136", ex, args);
								throw (ex);
    						} else {
    							// A mode 2 document with no catalog entry still has its content
    							// locked down; only its catalog entry is skipped.
    							do_not_lock_down_DIR[i] = true;
    						}
    					}
    				} catch (FN_IS_RPCException rpce) {
    					// This path wraps the RPC failure without logging it, unlike the other
    					// failure paths in this method.
    					SSI_Exception ex = new SSI_Exception(rpce);
    					throw (ex);
    				}
    			}
    		}
    		// Next, we call SSI lockdown on the documents.
    		try {
    			// build the list of all document ids

    			FN_IS_Vector doc_id = new FN_IS_Vector();

    			for (int i = 0; i < n; i++) {
    				doc_id.add(new FN_IS_LongCardinal(docIdAndMode[i].getDocId()));
    			}

    			// call the server to do the lockdown.

    			FN_IS_ErrorTuple err = b_handle.doc.lockdown(doc_id);

    			if (!err.isSuccess()) {
    				// Error 1342177282 means the documents are already locked, so the catalog
    				// entries are still locked down as if the call had succeeded.
    				if (err.getErrNum() != 1342177282L) { // if already locked, that's not a failure for us...
    					FN_IS_RPCException ex = new FN_IS_RPCException(err);
    					Object[] args = {err.getString()};
    					Log.error("IS_SSI_8137", ex, args);
    					Log.debug("IS_SSI_8137", ex, args);
    					throw (ex);
					}

    				// already locked: go on and lock down the catalog entries.
    				err = new FN_IS_ErrorTuple(); // clear status
    			}
    		} catch (FN_IS_RPCException rpce) {
    			SSI_Exception ex = new SSI_Exception(rpce);
    			Log.error("IS_SSI_8138", ex);
    			Log.debug("IS_SSI_8138", ex);
    			throw ex;
    		}

    		boolean any_to_lock_down = false;
    		for (int i = 0; i < n; i++) {
    			if (!do_not_lock_down_DIR[i]) {
    				any_to_lock_down = true;
    				break;
    			}
    		}

    		// The catalog lockdown is sent only when at least one mode 2 entry exists; an empty
    		// vector is never sent.
    		if (any_to_lock_down) {
    			FN_IS_Vector docId = new FN_IS_Vector();
    			for (int i = 0; i < n; i++) {
    				if (!do_not_lock_down_DIR[i]) {
    					try {
    						docId.add(new FN_IS_LongCardinal(docIdAndMode[i].getDocId()));
    					} catch (FN_IS_RPCException rpce) {
    						SSI_Exception ex = new SSI_Exception(rpce);
    						Log.error("IS_SSI_8139", ex);
    						Log.debug("IS_SSI_8139", ex);
    						throw ex;
    					}
    				}
    			}

    			try {
    				FN_IS_ErrorTuple err = b_handle.inx.lockdown(docId);

    				if (!err.isSuccess()) {
    					FN_IS_RPCException ex = new FN_IS_RPCException(err);
    					Object[] args = {err.getString()};
    					Log.error("IS_SSI_8140", ex, args);
    					Log.debug("IS_SSI_8140", ex, args);
    					throw ex;
    				}
    			} catch (FN_IS_RPCException rpce) {
    				SSI_Exception ex = new SSI_Exception(rpce);
    				Log.error("IS_SSI_8141", ex);
    				Log.debug("IS_SSI_8141", ex);
    				throw ex;
    			}
    		}

    	} finally {
	    	// Clear the inprogress flag
	    	b_handle.inprogress = false;
	    	
	    	// Release handle lock
	    	b_handle.m_lock_handle.unlock();
	    	
	    	if (Log.d_enter) {
	    		Log.exit(CLASS, METHOD);
	    	}
    	}
  	}


  	/**
  	 * Retrieves the release level of the IMS system software.
	 * 
	 * @return The release level array from the system descriptor.
  	 */
	public long[] getSoftwareVersion() {

		String METHOD = "getSoftwareVersion";

		if (Log.d_enter) {
			Log.enter(CLASS, METHOD);
			Log.exit(CLASS, METHOD);
		}
		// This reads b_handle without taking its lock, and fails with NullPointerException before
		// logon.
		return b_handle.nch.getSystemDesc().getReleaseLevelArray();
	}
}
