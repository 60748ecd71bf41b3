/*
 * Wraps remote calls on the services held by b_handle (doc, doc_fb, inx, nch, csm, sec) for a
 * worker that pushes documents, catalog entries and annotations to the image services side. Most
 * methods make a single call, then turn either an FN_IS_RPCException or an unsuccessful
 * FN_IS_ErrorTuple into an SSI_Exception after a debug log under a message id. batch_create is the
 * only method here that sets the fast-batch address on doc_fb, so the batch page, header, close
 * and abort calls depend on it having run first. deleteDocuments, deleteAnnotation and lockdown
 * hold b_handle.m_lock_handle with b_handle.inprogress set for their whole run. Each of those
 * three compares a document's catalog entry object store index, read through getCeOsInx, with a
 * requested store before acting.
 */
package com.fentanix.engine.is.ssi;

import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_ByteArray;
import com.fentanix.engine.is.fntypes.FN_IS_CSM_ObjectDesc;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_DocIdAndMode;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.FN_IS_RPC_DOC_Service;

import java.io.InputStream;

/**
 * Each public method reports failure only by throwing SSI_Exception, except get_single_DIR, which
 * returns the service error tuple unchecked.
 */
public class SSI_PushWorker extends SSI_Worker {
	private static final String CLASS = "SSI_PushWorker";

	/**
	 * The not-found number tested in deleteDocuments, deleteAnnotation and
	 * lockdown.
	 */
	private static final long INX_ERR_NOT_FOUND = 1509949446L;

	public static final String NO_DN = "IS_SSI_5811";

	/**
	 * Makes one g_allocDocNumber call per requested id, so n ids cost n round trips. A count of
	 * zero returns an empty array, and a negative count makes the array allocation throw
	 * NegativeArraySizeException. If a call fails partway, the ids already allocated are dropped
	 * along with the exception.
	 */
	public long[] alloc_doc_ids(int num_doc_ids) throws SSI_Exception {
		long[] docids = new long[num_doc_ids];
		for (int i = 0; i < num_doc_ids; i++) {
			FN_IS_LongCardinal X;
			try {
				X = this.g_allocDocNumber();
			} catch (FN_IS_RPCException rpce) {
				SSI_Exception ex = new SSI_Exception(rpce);
				Log.debug("IS_SSI_5707", ex);
				throw ex;
			}
			docids[i] = X.getLongCardinal();
		}
		return docids;
	}

	/**
	 * Resolves the cache service for the family, points doc_fb at that cache's fast-batch address,
	 * and creates the batch there. The size is rounded and padded before any remote call, so a
	 * size or name that is too large fails without touching the network.
	 */
	public void batch_create(int family_id, long batch_size, String batch_name)
			throws SSI_Exception {
		// round up to a multiple of 1024 bytes
		batch_size = batch_size + 1024L - 1L & -1024L;

		// Java's + binds tighter than &, so the mask is applied to batch_size + 1023. For example,
		// 5000 becomes 6023 & -1024 = 5120, and adding 4096 here gives 9216. Zero stays 0 after
		// rounding and becomes 4096.
		batch_size += 4096L;
		// The limit is the largest unsigned 32-bit value, and it is checked after the 4096
		// padding, so a request a little under it can still be rejected.
		if (batch_size > 4294967295L) {
			SSI_Exception ex = new SSI_Exception();
			Object[] args = { "batch size is too large:" + batch_size };
			Log.debug("IS_SSI_8110", ex, args);
			throw ex;
		}
		// The length is counted in UTF-16 chars by String.length. A null name throws
		// NullPointerException here instead of an SSI_Exception.
		if (batch_name.length() > 22) {
			SSI_Exception ex = new SSI_Exception();
			Object[] args = { "batch name is too long:" + batch_name.length() };
			Log.debug("IS_SSI_8110", ex, args);
			throw ex;
		}
		try {
			FN_IS_ThreePartName cache_service_name = new FN_IS_ThreePartName();
			// cache_service_name is an output argument that getServerInfo fills with the
			// three-part name of the family's cache service.
			FN_IS_ErrorTuple err = this.b_handle.doc
					.getServerInfo(new FN_IS_LongCardinal(family_id),
							cache_service_name);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5723", ex, args);
				throw ex;
			}
			long cache_id = this.b_handle.nch.getCacheId(cache_service_name
					.getThreePartName());
			// A cache id of zero is treated as "no cache known for this name".
			if (cache_id == 0L) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5724", ex, args);
				throw ex;
			}
			String fb_address = this.b_handle.nch.getAddress(cache_id);
			if (fb_address == null) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5725", ex, args);
				throw ex;
			}
			// The address has to be set before batchCreate, because batchCreate and every later
			// doc_fb batch call go to this fast-batch endpoint.
			this.b_handle.doc_fb.setFastBatchAddr(fb_address);
			// The size sent is the rounded and padded value, not the size the caller passed.
			err = this.b_handle.doc_fb.batchCreate(cache_service_name,
					new FN_IS_LongCardinal(family_id), new FN_IS_LongCardinal(
							batch_size), new FN_IS_String(batch_name));
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5708", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5709", ex);
			throw ex;
		}
	}

	/**
	 * Sends num_bytes from sin as page page_num of the open batch. It returns the byte count left
	 * in the batch, which the service reports through the bytes_rem output holder. The stream is
	 * neither closed nor reset here.
	 */
	public long batch_write_page(int page_num, InputStream sin, long num_bytes)
			throws SSI_Exception {
		FN_IS_LongCardinal bytes_rem = new FN_IS_LongCardinal(0L);
		try {
			FN_IS_ErrorTuple err = this.b_handle.doc_fb.batchWritePage(
					page_num, sin, num_bytes, bytes_rem);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5710", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5711", ex);
			throw ex;
		}
		return bytes_rem.getLongCardinal();
	}

	/**
	 * secNames must hold at least three entries, and entries 0, 1 and 2 are passed in that order.
	 * The return value is the remaining batch byte count that the service wrote into bytes_rem.
	 */
	public long batch_write_header_with_doc_type(long doc_id,
			String doc_class_name, int doc_type, FN_IS_String[] secNames,
			FN_IS_Vector properties) throws SSI_Exception {
		FN_IS_LongCardinal bytes_rem = new FN_IS_LongCardinal(0L);
		try {
			FN_IS_ErrorTuple err = this.b_handle.doc_fb
					.batchWritePageHeaderWithDocType(new FN_IS_LongCardinal(
							doc_id), secNames[0], secNames[1], secNames[2],
							doc_class_name, doc_type, properties, bytes_rem);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5712", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5713", ex);
			throw ex;
		}
		return bytes_rem.getLongCardinal();
	}

	/**
	 * Sends only the lengths of the class name and the three security names, not their text, along
	 * with the page count and properties. A null name or a short secNames array fails locally with
	 * a Java runtime exception.
	 */
	public long batch_get_doc_header_size(String doc_class_name,
			String[] secNames, int num_pages, FN_IS_Vector properties)
			throws SSI_Exception {
		try {
			long size = this.b_handle.doc_fb.getDocHeaderSize(num_pages,
					properties, doc_class_name.length(),
					secNames[0].length(), secNames[1].length(),
					secNames[2].length());
			// No error tuple comes back from this call, so only an RPC exception counts as
			// failure.
			return size;
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5714", ex);
			throw ex;
		}
	}

	/**
	 * Ends the batch with no id lists. The id-list overload below shares the same two log ids.
	 */
	public void batch_close() throws SSI_Exception {
		try {
			FN_IS_ErrorTuple err = this.b_handle.doc_fb.batchClose();
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5715", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5716", ex);
			throw ex;
		}
	}

	/**
	 * The two arrays are handed to batchClose unchanged. Whether the service reads them or fills
	 * them is decided by doc_fb.
	 */
	public void batch_close(FN_IS_LongCardinal[] rm_doc_ids,
			FN_IS_LongCardinal[] inbound_doc_ids) throws SSI_Exception {
		try {
			FN_IS_ErrorTuple err = this.b_handle.doc_fb.batchClose(rm_doc_ids,
					inbound_doc_ids);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5715", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5716", ex);
			throw ex;
		}
	}

	/**
	 * Sends batchAbort to the same fast-batch endpoint that batch_create set.
	 */
	public void batch_abort() throws SSI_Exception {
		try {
			FN_IS_ErrorTuple err = this.b_handle.doc_fb.batchAbort();
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5717", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5718", ex);
			throw ex;
		}
	}

	/**
	 * The OS_ID text becomes a GUID inside the try block, and the index arrives through the
	 * ce_os_inx holder. Its default of 0 is returned only when the call succeeds.
	 */
	public int get_CE_object_store_inx(String OS_ID) throws SSI_Exception {
		FN_IS_Cardinal ce_os_inx = new FN_IS_Cardinal(0);
		try {
			FN_IS_GUID OS_GUID = new FN_IS_GUID(OS_ID);
			FN_IS_ErrorTuple err = this.b_handle.inx.getCeObjectStoreInx(
					OS_GUID, ce_os_inx);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5348", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5349", ex);
			throw ex;
		}
		return ce_os_inx.getCardinal();
	}

	/**
	 * The service tuple is returned as is, so callers must test isSuccess themselves and read dir
	 * only on success. Only a transport RPC exception is turned into an SSI_Exception.
	 */
	public FN_IS_ErrorTuple get_single_DIR(FN_IS_LongCardinal doc_id,
			FN_IS_Boolean isLockDesired, FN_IS_Boolean override,
			FN_IS_INX_Capability capability_typ, FN_IS_INX_DocIndexRec dir)
			throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.inx.getSingleDIR(doc_id, isLockDesired,
					override, capability_typ, dir);
			return err;
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5353", ex);
			throw ex;
		}
	}

	/**
	 * new_dir is the output holder for the updated record, and wantNewDIR tells the service
	 * whether to fill it.
	 */
	public void update_single_DIR(FN_IS_INX_Capability capability_typ,
			FN_IS_INX_DocIndexRec dir, FN_IS_Boolean wantNewDIR,
			FN_IS_INX_DocIndexRec new_dir) throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.inx.updateDIR(
					capability_typ, dir, wantNewDIR, new_dir);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5335", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5352", ex);
			throw ex;
		}
	}

	/**
	 * Only the overall tuple is checked. Per-document outcomes stay in ret_status for the caller
	 * to inspect.
	 */
	public void update_DIRs(int num_docs, FN_IS_Vector old_dirVector,
			FN_IS_Vector new_dirVector, FN_IS_ErrorTuple[] ret_status)
			throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.inx.updateDIRs(num_docs,
					old_dirVector, new_dirVector, ret_status);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5350", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5351", ex);
			throw ex;
		}
	}

	/**
	 * Reads the character set from b_ims without any remote call.
	 */
	public String get_charset() {
		return this.b_ims.char_set;
	}

	/**
	 * Only the overall result throws. Per-document results stay in ret_status, which the caller
	 * sizes to hold num_docs entries.
	 */
	public void CE_delete_docs(int num_docs, FN_IS_Cardinal ce_os_id,
			FN_IS_LongCardinal[] doc_ids, FN_IS_ErrorTuple[] ret_status)
			throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.doc.ceDeleteDocs(
					num_docs, ce_os_id, doc_ids, ret_status);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5719", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5720", ex);
			throw ex;
		}
	}

	/**
	 * Uses the same argument shape as CE_delete_docs but a different service call and different
	 * message ids.
	 */
	public void dereplicate_docs(int num_docs, FN_IS_Cardinal ce_os_id,
			FN_IS_LongCardinal[] doc_ids, FN_IS_ErrorTuple[] ret_status)
			throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.doc.dereplicateDocs(
					num_docs, ce_os_id, doc_ids, ret_status);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5721", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5722", ex);
			throw ex;
		}
	}

	/**
	 * Boxes each primitive and String into its FN_IS wrapper for the RPC layer. annot_id is an
	 * output holder that the service fills on success.
	 */
	public void create_CE_annotation(long doc_id, int page_num, int ce_os_id,
			String ce_annot_guid, String read_dn, String write_dn,
			String execute_dn, long create_date, byte[] annot_data,
			FN_IS_DOC_AnnotationID annot_id) throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			FN_IS_LongCardinal fn_doc_id = new FN_IS_LongCardinal(doc_id);

			FN_IS_Cardinal fn_pg_num = new FN_IS_Cardinal(page_num);

			FN_IS_Cardinal fn_ce_os_id = new FN_IS_Cardinal(ce_os_id);

			FN_IS_GUID annot_guid = new FN_IS_GUID(ce_annot_guid);

			FN_IS_String fn_read_dn = new FN_IS_String(read_dn);

			FN_IS_String fn_write_dn = new FN_IS_String(write_dn);

			FN_IS_String fn_execute_dn = new FN_IS_String(execute_dn);

			FN_IS_LongCardinal fn_create_date = new FN_IS_LongCardinal(
					create_date);

			FN_IS_ByteArray fn_annot_data = new FN_IS_ByteArray(annot_data);

			err = this.b_handle.doc.createCEannotation(fn_doc_id,
					fn_pg_num, fn_ce_os_id, annot_guid, fn_read_dn,
					fn_write_dn, fn_execute_dn, fn_create_date, fn_annot_data,
					annot_id);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5726", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5727", ex);
			throw ex;
		}
	}

	/**
	 * image is the annotation content sent as a byte array, and modify_date travels as a long
	 * cardinal.
	 */
	public void update_CE_annotation(long doc_id, int page_num,
			FN_IS_DOC_AnnotationID annot_id, int ce_os_id, long modify_date,
			byte[] image) throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			FN_IS_LongCardinal fn_doc_id = new FN_IS_LongCardinal(doc_id);

			FN_IS_Cardinal fn_pg_num = new FN_IS_Cardinal(page_num);

			FN_IS_Cardinal fn_ce_os_id = new FN_IS_Cardinal(ce_os_id);

			FN_IS_LongCardinal fn_modify_date = new FN_IS_LongCardinal(
					modify_date);

			FN_IS_ByteArray fn_image = new FN_IS_ByteArray(image);

			err = this.b_handle.doc.updateCEannotation(fn_doc_id,
					fn_pg_num, annot_id, fn_ce_os_id, fn_modify_date, fn_image);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5728", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5729", ex);
			throw ex;
		}
	}

	/**
	 * The document, page, annotation id and store index all go to deleteCEannotation. Unlike
	 * deleteAnnotation below, this path makes no object store check.
	 */
	public void delete_CE_annotation(long doc_id, int page_num,
			FN_IS_DOC_AnnotationID annot_id, int ce_os_id) throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			FN_IS_LongCardinal fn_doc_id = new FN_IS_LongCardinal(doc_id);

			FN_IS_Cardinal fn_pg_num = new FN_IS_Cardinal(page_num);

			FN_IS_Cardinal fn_ce_os_id = new FN_IS_Cardinal(ce_os_id);

			err = this.b_handle.doc.deleteCEannotation(fn_doc_id,
					fn_pg_num, annot_id, fn_ce_os_id);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5730", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5731", ex);
			throw ex;
		}
	}

	/**
	 * The six distinguished names go out as bi/ai pairs in read, write, execute order. Swapping
	 * any pair changes what the service receives.
	 */
	public void update_CE_annotation_security(long doc_id, int page_num,
			FN_IS_DOC_AnnotationID annot_id, int ce_os_id, long modify_date,
			String bi_read_dn, String ai_read_dn, String bi_write_dn,
			String ai_write_dn, String bi_execute_dn, String ai_execute_dn)
			throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			FN_IS_LongCardinal fn_doc_id = new FN_IS_LongCardinal(doc_id);

			FN_IS_Cardinal fn_pg_num = new FN_IS_Cardinal(page_num);

			FN_IS_Cardinal fn_ce_os_id = new FN_IS_Cardinal(ce_os_id);

			FN_IS_LongCardinal fn_modify_date = new FN_IS_LongCardinal(
					modify_date);

			FN_IS_String fn_bi_read_dn = new FN_IS_String(bi_read_dn);

			FN_IS_String fn_ai_read_dn = new FN_IS_String(ai_read_dn);

			FN_IS_String fn_bi_write_dn = new FN_IS_String(bi_write_dn);

			FN_IS_String fn_ai_write_dn = new FN_IS_String(ai_write_dn);

			FN_IS_String fn_bi_exe_dn = new FN_IS_String(bi_execute_dn);

			FN_IS_String fn_ai_exe_dn = new FN_IS_String(ai_execute_dn);

			err = this.b_handle.doc.updateCEannotationSecurity(fn_doc_id,
					fn_pg_num, annot_id, fn_ce_os_id, fn_modify_date,
					fn_bi_read_dn, fn_ai_read_dn, fn_bi_write_dn, fn_ai_write_dn,
					fn_bi_exe_dn, fn_ai_exe_dn);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5732", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5733", ex);
			throw ex;
		}
	}

	/**
	 * Sorts each id into catalog-entry and content deletions, then deletes catalog entries in a
	 * single call before content. For example, with modes 1, 2, 2, where the second id has no
	 * catalog entry and the third sits in OS_ID's store, catalogEntry is [f,f,t] and content is
	 * [t,t,t].
	 */
	public void deleteDocuments(FN_IS_DocIdAndMode[] docIdAndMode, String OS_ID)
			throws SSI_Exception {
		String METHOD = "deleteDocuments";
		if (Log.d_enter) {
			Log.enter("SSI_PushWorker", "deleteDocuments");
		}

		// A null array throws NullPointerException here, before the lock is taken.
		int n = docIdAndMode.length;
		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
		// An array length is never negative, so only an empty array reaches this branch.
		if (n <= 0) {
			SSI_Exception ex = new SSI_Exception();

			Log.error("IS_SSI_8142", ex);
			Log.debug("IS_SSI_8142", ex);
			throw ex;
		}

		// Shutdown is checked before the lock, so a worker that is shutting down never takes the
		// lock.
		g_check_shutdown();

		// The lock is taken outside the try block, and the finally block clears inprogress and
		// unlocks on every exit after this point.
		this.b_handle.m_lock_handle.lock();
		this.b_handle.inprogress = true;
		try {
			int deleteCatalogEntryCount = 0;

			int deleteContentCount = 0;

			// The store index is fetched lazily and at most once, and only if some mode-2 id has a
			// catalog entry.
			boolean getObjectStoreInx = true;

			FN_IS_Cardinal ce_os_inx = new FN_IS_Cardinal();
			FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();
			FN_IS_INX_Capability capability = new FN_IS_INX_Capability();
			boolean[] deleteCatalogEntry = new boolean[n];
			boolean[] deleteContent = new boolean[n];
			FN_IS_GUID OS_GUID = new FN_IS_GUID(OS_ID);

			int i;
			for (i = 0; i < n; i++) {
				// Mode 2 ids are checked against the catalog. Every other mode goes straight to
				// content-only deletion.
				if (docIdAndMode[i].getMode() == 2) {
					err = this.b_handle.inx.getSingleDIR(
							new FN_IS_LongCardinal(docIdAndMode[i].getDocId()),
							new FN_IS_Boolean(false), new FN_IS_Boolean(false),
							capability, dir);
					if (!err.isSuccess()) {
						// An id with no catalog entry still has its content deleted.
						if (err.getErrNum() == INX_ERR_NOT_FOUND) {
							deleteCatalogEntry[i] = false;

							deleteContent[i] = true;

							deleteContentCount++;
						} else {
							// Thrown as an RPC exception so the outer catch logs it again under
							// 8128 and rethrows it as SSI_Exception.
							FN_IS_RPCException rpce = new FN_IS_RPCException(
									err);

							Object[] args = { err.getString() };

							Log.error("IS_SSI_8123", rpce, args);
							Log.debug("IS_SSI_8123", rpce, args);
							throw rpce;
						}
					} else {
						// A negative value means the catalog entry has no index with id 15, which
						// is treated as an error for that document.
						int CatEntOSInx = getCeOsInx(dir);

						if (CatEntOSInx < 0) {
							FN_IS_RPCException rpce = new FN_IS_RPCException();

							Object[] args = { new Long(docIdAndMode[i]
									.getDocId()) };

							Log.error("IS_SSI_8124", rpce, args);
							Log.debug("IS_SSI_8124", rpce, args);
							throw rpce;
						}

						if (getObjectStoreInx) {
							getObjectStoreInx = false;

							err = this.b_handle.inx.getCeObjectStoreInx(
									OS_GUID, ce_os_inx);

							if (!err.isSuccess()) {
								FN_IS_RPCException rpce = new FN_IS_RPCException(
										err);
								Object[] args = { err.getString() };
								Log.error("IS_SSI_8125", rpce, args);
								Log.debug("IS_SSI_8125", rpce, args);
								throw rpce;
							}

						}

						// An entry in a different store is skipped entirely. For example, with
						// OS_ID's index 3 and the entry's index 5, neither catalog nor content is
						// deleted.
						if (ce_os_inx.getCardinal() != CatEntOSInx) {
							deleteCatalogEntry[i] = false;

							deleteContent[i] = false;
						} else {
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

			if (deleteCatalogEntryCount > 0) {
				FN_IS_Vector delCatEnt = new FN_IS_Vector();

				for (i = 0; i < n; i++)
					if (deleteCatalogEntry[i]) {
						delCatEnt.add(new FN_IS_LongCardinal(docIdAndMode[i]
								.getDocId()));
					}

				// The ids are sent as one vector, and any failure aborts the method before content
				// deletion starts.
				err = this.b_handle.inx.deleteDirsNoExportLog(delCatEnt, new FN_IS_Boolean(true), new FN_IS_Boolean(true));

				if (!err.isSuccess()) {
					SSI_Exception ex = new SSI_Exception(err);

					Object[] args = { err.getString() };

					Log.error("IS_SSI_8126", ex, args);
					Log.debug("IS_SSI_8126", ex, args);
					throw ex;
				}
			}

			if (deleteContentCount > 0) {
				// m equals deleteContentCount, because every true content flag incremented that
				// counter.
				int m = 0;

				for (i = 0; i < n; i++) {
					if (deleteContent[i])
						m++;
				}
				FN_IS_LongCardinal[] delContent = new FN_IS_LongCardinal[m];

				i = 0;
				int j = 0;
				// Compacts the chosen ids in their original order into a dense array of length m.
				while (i < n) {
					if (deleteContent[i]) {
						delContent[j] = new FN_IS_LongCardinal(docIdAndMode[i].getDocId());
						j++;
					}
					i++;
				}
				
				err = this.b_handle.doc.deleteDocuments(delContent);

				if (!err.isSuccess()) {
					SSI_Exception ex = new SSI_Exception(err);

					Object[] args = { err.getString() };

					Log.error("IS_SSI_8127", ex, args);
					Log.debug("IS_SSI_8127", ex, args);
					throw ex;
				}

				// When these two csm fields differ, each deleted document also gets its cache
				// object removed, one call per id. A failure stops the loop, leaving earlier
				// objects removed and later ones in place.
				if (this.b_handle.csm_inx != this.b_handle.csm_doc_svr_inx) {
					for (i = 0; i < delContent.length; i++) {
						FN_IS_CSM_ObjectDesc obj_desc = new FN_IS_CSM_ObjectDesc(
								new FN_IS_LongCardinal(this.b_handle.ssn),
								delContent[i], new FN_IS_Cardinal(65534));

						err = this.b_handle.csm.deleteObject(obj_desc);

						if (!err.isSuccess()) {
							SSI_Exception ex = new SSI_Exception(err);

							Object[] args = { err.getString() };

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
			this.b_handle.inprogress = false;
			this.b_handle.m_lock_handle.unlock();

			if (Log.d_enter)
				Log.exit("SSI_PushWorker", "deleteDocuments");
		}
	}

	/**
	 * Deletes one annotation only if the document's catalog entry sits in OS_ID's store. A missing
	 * catalog entry, an entry in another store, or an annotation that is already gone all end
	 * without error.
	 */
	public void deleteAnnotation(long docNumber, int pageNumber,
			FN_IS_DOC_AnnotationID annotationID, String OS_ID)
			throws SSI_Exception {
		String METHOD = "deleteAnnotation";
		if (Log.d_enter)
			Log.enter("SSI_PushWorker", "deleteAnnotation");

		// This check runs before g_check_shutdown and before the lock, because both the lock and
		// the inprogress flag live on b_handle.
		if (this.b_handle == null) {

			SSI_Exception ex = new SSI_Exception();

			Log.error("IS_SSI_8110", ex);
			Log.debug("IS_SSI_8110", ex);
			throw ex;
		}

		g_check_shutdown();

		this.b_handle.m_lock_handle.lock();
		this.b_handle.inprogress = true;
		try {
			FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();

			FN_IS_INX_Capability capability = new FN_IS_INX_Capability();
			FN_IS_ErrorTuple err = this.b_handle.inx.getSingleDIR(
					new FN_IS_LongCardinal(docNumber), new FN_IS_Boolean(
							false), new FN_IS_Boolean(false), capability, dir);
			if (!err.isSuccess()) {
				// Returning here still runs the finally block, so the lock is released.
				if (err.getErrNum() == INX_ERR_NOT_FOUND) {
					return;
				}
				FN_IS_RPCException rpce = new FN_IS_RPCException(err);

				Object[] args = { err.getString() };

				Log.error("IS_SSI_8123", rpce, args);
				Log.debug("IS_SSI_8123", rpce, args);
				throw rpce;
			}

			int CatEntOSInx = getCeOsInx(dir);

			if (CatEntOSInx < 0) {
				FN_IS_RPCException rpce = new FN_IS_RPCException();

				Object[] args = { new Long(docNumber) };

				Log.error("IS_SSI_8124", rpce, args);
				Log.debug("IS_SSI_8124", rpce, args);
				throw rpce;
			}

			// This method looks up the store index on every call. Only deleteDocuments keeps it
			// across its ids.
			FN_IS_Cardinal ce_os_inx = new FN_IS_Cardinal();
			FN_IS_GUID OS_GUID = new FN_IS_GUID(OS_ID);
			err = this.b_handle.inx
					.getCeObjectStoreInx(OS_GUID,
							ce_os_inx);

			if (!err.isSuccess()) {
				FN_IS_RPCException rpce = new FN_IS_RPCException(err);

				Object[] args = { err.getString() };

				Log.error("IS_SSI_8125", rpce, args);
				Log.debug("IS_SSI_8125", rpce, args);
				throw rpce;
			}

			// A document in another store is left alone without raising an error.
			if (ce_os_inx.getCardinal() != CatEntOSInx) {
				return;
			}

			FN_IS_LongCardinal fn_DocNum = new FN_IS_LongCardinal(docNumber);

			FN_IS_Cardinal fn_PageNum = new FN_IS_Cardinal(pageNumber);

			err = this.b_handle.doc.deleteAnnotation(fn_DocNum, fn_PageNum,
					annotationID);

			// An annotation that is already missing counts as success, so repeating a delete does
			// not fail.
			if ((!err.isSuccess()) && (err.getErrNum() != FN_IS_RPC_DOC_Service.ANNOTATION_NOT_FOUND)) {
				SSI_Exception ex = new SSI_Exception(err);

				Object[] args = { err.getString() };

				Log.error("IS_SSI_8108", ex, args);
				Log.debug("IS_SSI_8108", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.error("IS_SSI_8135", ex);
			Log.debug("IS_SSI_8135", ex);
			throw ex;
		} finally {
			this.b_handle.inprogress = false;
			this.b_handle.m_lock_handle.unlock();

			if (Log.d_enter)
				Log.exit("SSI_PushWorker", "deleteAnnotation");
		}
	}

	/**
	 * Scans the record's index values in order and returns the first one whose index id is 15,
	 * read as a cardinal. It returns -1 when none matches. The cast assumes that value's choice
	 * holds an FN_IS_Cardinal, and a different type would throw ClassCastException. The exit log
	 * runs only on the not-found path, because the early return skips it.
	 */
	private int getCeOsInx(FN_IS_INX_DocIndexRec dir) throws FN_IS_RPCException {
		String METHOD = "getCeOsInx";
		if (Log.d_enter) {
			Log.enter("SSI_PushWorker", "getCeOsInx");
		}

		FN_IS_Vector x = dir.getIndexes();
		int n = x.size();

		for (int i = 0; i < n; i++) {
			FN_IS_INX_IndexValue val = (FN_IS_INX_IndexValue) x.elementAt(i);

			if (val.getIndexId().getCardinal() == 15) {
				FN_IS_INX_IndexChoice value = val.getValue();
				FN_IS_Cardinal card = (FN_IS_Cardinal) value.getValue();
				int ce_os_inx = card.getCardinal();

				return ce_os_inx;
			}
		}

		if (Log.d_enter) {
			Log.exit("SSI_PushWorker", "getCeOsInx");
		}

		return -1;
	}

	/**
	 * Locks down in both the doc and the index service those mode-2 ids whose catalog entry exists
	 * and sits in store ce_os_id. All input is checked before the lock is taken.
	 */
	public void lockdown(FN_IS_DocIdAndMode[] docIdAndMode, int ce_os_id)
			throws SSI_Exception {
		String METHOD = "lockdown";
		if (Log.d_enter)
			Log.enter("SSI_PushWorker", "lockdown");

		g_check_shutdown();

		// g_check_shutdown runs before this validation, so a shutdown takes precedence over bad
		// arguments.
		if ((docIdAndMode == null) || (docIdAndMode.length == 0) || (ce_os_id <= 0)) {

			SSI_Exception ex = new SSI_Exception();

			Log.error("IS_SSI_8110", ex);
			Log.debug("IS_SSI_8110", ex);
			throw ex;
		}

		int n = docIdAndMode.length;
		// The batch is capped at SSI.SSI_MAX_LOCKDOWN ids, and a larger batch is rejected outright
		// rather than split.
		if (n > SSI.SSI_MAX_LOCKDOWN) {

			SSI_Exception ex = new SSI_Exception();

			Log.error("IS_SSI_8110", ex);
			Log.debug("IS_SSI_8110", ex);
			throw ex;
		}

		boolean[] do_not_lock_down_DIR = new boolean[n];
		int i = 0;
		while (i < n) {
			int mode = docIdAndMode[i].getMode();

			// Valid modes are 1 to 3. Any other mode rejects the whole call before the lock is
			// taken.
			if ((mode < 1) || (mode > 3)) {

				SSI_Exception ex = new SSI_Exception();

				Object[] args = { " docIdAndMode[" + i + "] = " + mode + " is out of range" };

				Log.error("IS_SSI_8110", ex, args);
				Log.debug("IS_SSI_8110", ex, args);
				throw ex;
			}

			// Only mode 2 starts as a lockdown candidate. Modes 1 and 3 are excluded from the
			// start.
			if (mode == 2)
				do_not_lock_down_DIR[i] = false;
			else {
				do_not_lock_down_DIR[i] = true;
			}

			i++;
		}

		this.b_handle.m_lock_handle.lock();
		this.b_handle.inprogress = true;
		i = 0;
		try {
			while (i < n) {
				// Each candidate's catalog entry is read. A missing entry or an entry in another
				// store clears it from the lockdown set without failing.
				if (!do_not_lock_down_DIR[i]) {
					try {
						FN_IS_INX_Capability cap = new FN_IS_INX_Capability();

						FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();

						FN_IS_ErrorTuple err = this.b_handle.inx
								.getSingleDIR(new FN_IS_LongCardinal(
										docIdAndMode[i].getDocId()),
										new FN_IS_Boolean(false),
										new FN_IS_Boolean(false), cap, dir);
						if (!err.isSuccess()) {
							if (err.getErrNum() == INX_ERR_NOT_FOUND)
								do_not_lock_down_DIR[i] = true;
							else {
								SSI_Exception ex = new SSI_Exception(err);

								Object[] args = { err.getString()
										+ "retrieving catalog entry for doc id "
										+ docIdAndMode[i].getDocId() };

								Log.error("IS_SSI_8136", ex, args);
								Log.debug("IS_SSI_8136", ex, args);
								throw ex;
							}
						} else {
							int doc_ce_os_id = getCeOsInx(dir);

							if (doc_ce_os_id < 0) {
								FN_IS_RPCException rpce = new FN_IS_RPCException();

								Object[] args = { new Long(docIdAndMode[i]
										.getDocId()) };

								Log.error("IS_SSI_8124", rpce, args);
								Log.debug("IS_SSI_8124", rpce, args);
								throw rpce;
							}

							if (doc_ce_os_id != ce_os_id)
								do_not_lock_down_DIR[i] = true;
						}
					} catch (FN_IS_RPCException rpce) {
						SSI_Exception ex = new SSI_Exception(rpce);

						throw ex;
					}
				}
				i++;
			}

			boolean any_to_lock_down = false;
			for (i = 0; i < n; i++) {
				if (!do_not_lock_down_DIR[i]) {
					any_to_lock_down = true;
					break;
				}
			}
			if (any_to_lock_down) {
				try {
					FN_IS_Vector doc_id = new FN_IS_Vector();

					for (i = 0; i < n; i++) {
						if (!do_not_lock_down_DIR[i]) {
							doc_id.add(new FN_IS_LongCardinal(docIdAndMode[i]
									.getDocId()));
						}
					}
					// The doc service lockdown runs first, and a failure throws before the index
					// service is asked.
					FN_IS_ErrorTuple err = this.b_handle.doc.lockdown(doc_id);
					if (!err.isSuccess()) {
						FN_IS_RPCException ex = new FN_IS_RPCException(err);

						Object[] args = { err.getString() };

						Log.error("IS_SSI_8137", ex, args);
						Log.debug("IS_SSI_8137", ex, args);
						throw ex;
					}
				} catch (FN_IS_RPCException rpce) {
					SSI_Exception ex = new SSI_Exception(rpce);

					Log.error("IS_SSI_8138", ex);
					Log.debug("IS_SSI_8138", ex);
					throw ex;
				}
			}

			any_to_lock_down = false;
			for (i = 0; i < n; i++) {
				if (!do_not_lock_down_DIR[i]) {
					any_to_lock_down = true;
					break;
				}
			}
			// Sends the same set of ids to the index service. The flags are not changed between
			// the two calls, so both services receive identical lists.
			if (any_to_lock_down) {
				FN_IS_Vector docId = new FN_IS_Vector();

				for (i = 0; i < n; i++)
					if (!do_not_lock_down_DIR[i])
						try {
							docId.add(new FN_IS_LongCardinal(docIdAndMode[i]
									.getDocId()));
						} catch (FN_IS_RPCException rpce) {
							SSI_Exception ex = new SSI_Exception(rpce);

							Log.error("IS_SSI_8139", ex);
							Log.debug("IS_SSI_8139", ex);
							throw ex;
						}
				try {
					FN_IS_ErrorTuple err = this.b_handle.inx.lockdown(docId);
					if (!err.isSuccess()) {
						FN_IS_RPCException ex = new FN_IS_RPCException(err);

						Object[] args = { err.getString() };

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
			this.b_handle.inprogress = false;
			this.b_handle.m_lock_handle.unlock();
			if (Log.d_enter)
				Log.exit("SSI_PushWorker", "lockdown");
		}
	}

	/**
	 * The counts go with their arrays unchanged, so each count must match the number of entries
	 * actually supplied. Per-directory results land in ret_status.
	 */
	public void import_dirs2(int num_dirs, FN_IS_Vector dirs_vector,
			int num_rm_docs, FN_IS_LongCardinal[] rm_docs_ids,
			int num_mapped_docs, FN_IS_LongCardinal[] mapped_docs_ids,
			FN_IS_ErrorTuple[] ret_status) throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.inx.importDirs2(
					num_dirs, dirs_vector, num_rm_docs, rm_docs_ids,
					num_mapped_docs, mapped_docs_ids, ret_status);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5359", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5360", ex);
			throw ex;
		}
	}

	/**
	 * num_docs is already an FN_IS_Cardinal, so no boxing happens here, unlike the annotation
	 * methods.
	 */
	public void CE_set_os_id(FN_IS_Cardinal ce_os_id,
			FN_IS_Cardinal num_docs, FN_IS_LongCardinal[] doc_ids,
			FN_IS_ErrorTuple[] ret_status) throws SSI_Exception {
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.doc.ceSetOsId(ce_os_id,
					num_docs, doc_ids, ret_status);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5734", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5735", ex);
			throw ex;
		}
	}

	/**
	 * Reads the setting of an IS trigger into trigger_setting.
	 */
	public void CE_get_trigger_setting(String trigger_name,
			FN_IS_Boolean trigger_setting) throws SSI_Exception {
		// trigger_setting is filled in place, and the caller reads it only after a normal return.
		FN_IS_ErrorTuple err = null;
		try {
			err = this.b_handle.doc.getTriggerSetting(trigger_name,
					trigger_setting);
			if (!err.isSuccess()) {
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = { err.getString() };
				Log.debug("IS_SSI_5736", ex, args);
				throw ex;
			}
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_5737", ex);
			throw ex;
		}
	}

	/**
	 * Returns the distinguished name of an IS security id in this worker's CE domain.
	 */
	public String getDN(int id) throws SSI_Exception {
		// Uses m_CeDomainGuid as the domain and returns whatever string the security service gives
		// back. Only an RPC exception is turned into an SSI_Exception.
		try {
			return this.b_handle.sec.getDnById(id, m_CeDomainGuid);
		} catch (FN_IS_RPCException rpce) {
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.debug("IS_SSI_8308", ex);
			throw ex;
		}
	}
}
