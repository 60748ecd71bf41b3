package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferOverflowException;
import java.util.ArrayList;

/**
 * Pushes outbound updates to Image Services.
 */

public class PushWorker extends ImageServicesWorker {
	private static Logger logger = Logger.getLogger(PushWorker.class,
			SubSystem.CFSDaemon);

	private String m_charSetEncoding = ""; // Character set encoding
	private String m_dnSysAdmin = ""; // DN of the system administrator
	private String m_dnSysAdminG = ""; // DN of the system administrator group
	private boolean m_gotAdminDN = false; // Have the admin DNs been retrieved?
	/** Number of annotations successfully updated on IS */
	private int m_numAnnotUpdated = 0;
	/** Number of annotation update errors */
	private int m_numAnnotErrors = 0;
	/** Annotation update errors on retried items */
	private int m_numAnnotErrorRetry = 0;
	/** Number of item skipped */
	private int m_numItemSkipped = 0;

	/**
	 * Pushes annotation updates to IS and stores the outcome of each update
	 * in the results array.
	 * 
	 * @param srcObjStore
	 *            Source object store
	 * @param annotUpdatesList
	 *            Array list of annotation updates
	 * @param results
	 *            Place results in proper location (batch ordinal of each
	 *            update)
	 * @param OSidx
	 *            Object store index
	 * @param annotSec
	 *            True if Security is enabled on Annotation 
	 */
	private void pushAnnotUpdates(ObjectStore srcObjStore,
			ArrayList<PDOutboundInfo> annotUpdatesList, Object[] results,
			Integer OSidx, boolean annotSec) {
		final String METHOD = "#" + m_workerIndex + "_pushAnnotUpdates:";
		long ISdocId;
		int ISpageNum;
		FN_IS_DOC_AnnotationID ISannotId;
		long modifyDate;
		int numInAnnotUpdList = annotUpdatesList.size();

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail(METHOD + "OS="
					+ srcObjStore.get_Id() + "; annotUpdatesList size="
					+ numInAnnotUpdList);
		}

		// Collect the annotation data for the object
		int annotUpdListIdx = 0;
		while (annotUpdListIdx < numInAnnotUpdList) {
			// Get the information associated with this update
			PDOutboundInfo outboundInfo = annotUpdatesList
					.get(annotUpdListIdx);
			int batchOrdinal = outboundInfo.get_batchOrdinal();
			Annotation finalObj = (Annotation) outboundInfo.get_finalObj();
			Annotation initialObj = (Annotation) outboundInfo
					.get_initialObj();
			String annotIdStr = finalObj.get_Id().toString();
			String extObjId = null;
			InputStream annotXML = null;
			byte[] ISannotData = null;
			String []initialDNs = null;
			String []finalDNs = null;
			boolean contentUpdatedOnCE = false;
			boolean contentUpdatedOnIS = false;
			boolean permUpdatedOnCE = false;
			boolean permUpdatedOnIS = false;
			
			// Every early exit below uses continue, so the finally block still closes annotXML.
			// Any content stream opened later in the loop body would not be covered by it.
			try { // <try-finally> making sure that inputStream be closed
				// Get the external ID for the original object from the final
				// object

				ExternalIdentityList extIdList = finalObj
						.get_ExternalReplicaIdentities();
				// The cached list must hold exactly one identity; zero or several both count as
				// invalid. The list is fetched explicitly once before the item is failed as
				// poison.
				if (extIdList == null || extIdList.size() != 1) {

					// If external identies are missing from attributes, get
					// them explicitly
					PropertyFilter pf = getPropFilter();
					Property extIdProp = finalObj.fetchProperty(
							"ExternalReplicaIdentities", pf);
					extIdList = (ExternalIdentityList) extIdProp
							.getDependentObjectListValue();
					if (extIdList == null || extIdList.size() != 1) {
						// external id was not obtained; report as an error
						ReplicaPoisonException pEx = new ReplicaPoisonException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
								ExceptionContext.IS_INV_NUM_EXTOBJID,
								new Object[] { finalObj.get_Id().toString() });
						results[batchOrdinal] = pEx;
						m_numAnnotErrors++;
						// Increment the offset and continue processing by
						// skipping following steps
						annotUpdListIdx++;
						continue;
					}
				}
				ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
				extObjId = extIdent.get_ExternalObjectIdentity();
				// The external id is split into four tokens: IS document id, page number, and the
				// high and low halves of the annotation id. A token that is not numeric throws
				// NumberFormatException, which the generic handler turns into a poison result.
				String[] tokens = parseAnnotExtId(extObjId, annotIdStr);
				ISdocId = (Long.valueOf(tokens[0])).longValue();
				ISpageNum = (Integer.valueOf(tokens[1])).intValue();
				FN_IS_LongCardinal[] annotHiLow = new FN_IS_LongCardinal[2];
				annotHiLow[0] = new FN_IS_LongCardinal((Long.valueOf(
						tokens[2])).longValue());
				annotHiLow[1] = new FN_IS_LongCardinal((Long.valueOf(
						tokens[3])).longValue());
				ISannotId = new FN_IS_DOC_AnnotationID(annotHiLow);

				if (logger.isModerateTraceEnabled()) {
					logger.traceModerate(METHOD + "Processing update annot="
							+ annotIdStr + ", IS (" + ISdocId + "," + ISpageNum
							+ "," + annotHiLow[0] + "," + annotHiLow[1] + ")");
				}

				// Modification date of the final object, in seconds
				Property dateLastModified = finalObj.getProperties().get(
						"DateLastModified");
				// IS takes the modification time in whole seconds, so milliseconds are truncated.
				// For example, 1700000000999 ms becomes 1700000000.
				modifyDate = dateLastModified.getDateTimeValue().getTime() / 1000;
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail(METHOD + "DateLastModified="
							+ dateLastModified.getDateTimeValue()
							+ ", modifyDate (in secs)=" + modifyDate);
				}

				Property contentProp = finalObj.getProperties().get(
						"ContentElements");

				Property permsProp = finalObj.getProperties().get(
						"Permissions");
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail(METHOD + "Content.isDirty="
							+ contentProp.isDirty() + ", Permission.isDirty="
							+ permsProp.isDirty());
				}

				// No update to process
				if (!contentProp.isDirty() && !permsProp.isDirty()) {
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD
								+ "No real update."
								+ "Will not call IS. Journal will be deleted.");
					}
					results[batchOrdinal] = null;
					m_numItemSkipped++;
					// Increment the offset and continue
					annotUpdListIdx++;
					continue;
				}

				if (contentProp.isDirty()) {
					// Only content element 0 is read. The annotation XML is converted to the IS
					// binary form before any IS call, so a conversion failure never leaves a
					// partial update.
					annotXML = finalObj.accessContentStream(0);
					AnnotUtil aUtil = new AnnotUtil(annotXML, annotIdStr,
							m_charSetEncoding);
					ISannotData = aUtil.convertXMLToBinary();
					contentUpdatedOnCE = true;
				}

				if (permsProp.isDirty()) {

					if (annotSec) {

						// Annotation security is enforced: make sure the
						// admin DNs are loaded
						if (!m_gotAdminDN) {
							// The admin DNs are loaded lazily once per worker and are then reused
							// for every later annotation.
							getAdminDN();
						}

					}

					AccessPermissionList initialAPL = initialObj
							.get_Permissions();
					try {
						initialDNs = AnnotUtil.mapDN(initialAPL, m_dnSysAdmin,
								m_dnSysAdminG, annotIdStr, annotSec);
					} catch (EngineRuntimeException dnEx)
                    {
                        if (logger.isDetailTraceEnabled())
                        {
                            logger.traceDetail(METHOD + "Cannot map Initial DN. "
                                + "Change initialDNs[] to Dummy. Exception: " + dnEx.toString());
                        }

                        // If the initial ACL cannot be mapped, placeholder DNs are used. They will
                        // differ from any real final DN, so a security update still gets sent.
                        initialDNs = new String[] { "Dummy", "Dummy", "Dummy" };
                    }
					AccessPermissionList finalAPL = finalObj
							.get_Permissions();
					try {
						finalDNs = AnnotUtil.mapDN(finalAPL, m_dnSysAdmin,
								m_dnSysAdminG, annotIdStr, annotSec);
					} catch (EngineRuntimeException dnEx) {
						// A mapping failure on the final ACL falls back to getDclSec instead of
						// failing the item. Any exception thrown from getDclSec is handled by the
						// outer catch blocks.
						finalDNs = getDclSec(finalObj, m_dnSysAdminG);
					}
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD
								+ "Initial DN. " + "READ=" + initialDNs[0]
								+ ", WRITE=" + initialDNs[1] + ", AX="
								+ initialDNs[2]);
						logger.traceDetail(METHOD
								+ "Final DN. " + "READ=" + finalDNs[0]
								+ ", WRITE=" + finalDNs[1] + ", AX="
								+ finalDNs[2]);
					}

					// The security call is made only when at least one of the READ, WRITE or AX
					// DNs differs between the initial and final ACL.
					if (initialDNs[0].equals(finalDNs[0])
							&& initialDNs[1].equals(finalDNs[1])
							&& initialDNs[2].equals(finalDNs[2])) {
						if (contentUpdatedOnCE) {
							// Permissions unchanged; only the content is pushed
							permUpdatedOnCE = false;
						} else {
							// Neither annotation or its permission is changed.
							// Don't touch the IS part
							if (logger.isDetailTraceEnabled()) {
								logger.traceDetail(METHOD
										+ "No real permission "
										+ "change. Will not call IS. Journal will be "
										+ "deleted.");
							}
							results[batchOrdinal] = null;
							m_numItemSkipped++;
							// Increment the offset and continue
							annotUpdListIdx++;
							continue;
						}
					}
					else
					{
					permUpdatedOnCE = true;
					}
				}

			} catch (EngineRuntimeException rEx) {
				ExceptionCode exCode = rEx.getExceptionCode();
				if (exCode == ExceptionCode.IS_ANNOT_NOT_SUPPORTED) {
					ReplicaPoisonException pEx = new ReplicaPoisonException(
							ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
							ExceptionContext.IS_ANNOT_NOT_SUPPORTED,
							new Object[]{annotIdStr});
					// annotIdStr Annotation ID
					results[batchOrdinal] = pEx;
					m_numAnnotErrors++;
				}
				else if (exCode == ExceptionCode.E_OBJECT_NOT_FOUND) {
					// The source object no longer exists; skip the journal
					results[batchOrdinal] = null;
					m_numItemSkipped++;
					if (logger.isModerateTraceEnabled()) {
						logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for annotation "
								+ annotIdStr + ". Skip the journal.");
					}
				}
				else if ((exCode == ExceptionCode.IS_ANNOT_PERM_ERR)
						|| (exCode == ExceptionCode.IS_PD_NO_DN)
						|| (exCode == ExceptionCode.IS_PD_DN_NOT_FOUND)) {
					// The permission cannot be mapped. Won't retry in this
					// case.
					ReplicaPoisonException pEx = new ReplicaPoisonException(
							rEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
							ExceptionContext.IS_ANNOT_CANT_MAP_PERMISSION,
							new Object[]{annotIdStr});
					results[batchOrdinal] = pEx;
					m_numAnnotErrors++;
				}
				else {
					// Report other exceptions as runtime errors to retry.
					results[batchOrdinal] = rEx;
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
				}

				// Increment the offset and continue processing
				annotUpdListIdx++;
				continue;
			} catch (BufferOverflowException boe) {
				// Report the exception if the annotation content is too large

				ReplicaPoisonException pEx = new ReplicaPoisonException(
						boe, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
						ExceptionContext.IS_ANNOT_EXCEED_MAX_SIZE, new Object[]{
								annotIdStr,
								Integer.toString(800)});
				results[batchOrdinal] = pEx;
				m_numAnnotErrors++;
				// Increment the offset and continue processing
				annotUpdListIdx++;
				continue;
			} catch (Exception otherEx) {
				// Report and continue
				ReplicaPoisonException pEx = new ReplicaPoisonException(otherEx,
						ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
						ExceptionContext.IS_UNEXPECTED_ANNOT_CONTENT,
						new Object[]{annotIdStr});
				results[batchOrdinal] = pEx;
				m_numAnnotErrors++;
				// Increment the offset and continue processing
				annotUpdListIdx++;
				continue;
			}
			finally	// Close the content stream if necessary
			{
				try {
					if (annotXML != null) {
						annotXML.close();
					}
				} catch (IOException ioe) {
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail(METHOD + "IOException closing the "
								+ "content stream for annotation " + annotIdStr);
					}
				}
			}

			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail(METHOD
						+ "Counters before the update. "
						+ "m_numAnnotUpdated=" + m_numAnnotUpdated
						+ ", m_numAnnotErrors=" + m_numAnnotErrors);
			}

			// Update the annotation data
			try {
				// Is there content update for the annotation.
				if (contentUpdatedOnCE) {
				// Update the annotation
				getConnection().update_CE_annotation(ISdocId, ISpageNum,
						ISannotId, OSidx, modifyDate, ISannotData);
				// Successful update
				results[batchOrdinal] = null;
				// When both content and permissions change, counting is deferred to the combined
				// check at the end. Each item adds to exactly one counter, updated or errors, at
				// most once.
				if (!permUpdatedOnCE) {
					m_numAnnotUpdated++;
				}
				else {
					contentUpdatedOnIS = true;
				}
				}
			} catch (SSI_Exception ssiEx) {

				Id docId = ((Document) finalObj.get_AnnotatedObject()).get_Id();
				EngineRuntimeException annotEx = determineResultEx(ssiEx,
						7, outboundInfo.get_retryCount(),
						annotIdStr, extObjId.toString(), docId, srcObjStore);
				results[batchOrdinal] = annotEx;
				if (!permUpdatedOnCE) {
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
				}
				else {
					contentUpdatedOnIS = false;
				}			}

			try {
				if (permUpdatedOnCE) {
				// update Annotation's security;

				getConnection().update_CE_annotation_security(ISdocId, ISpageNum,
						ISannotId, OSidx, modifyDate, 
						initialDNs[0], finalDNs[0],
						initialDNs[1], finalDNs[1],
						initialDNs[2], finalDNs[2]);

				// Clear the placeholder result
				if (results[batchOrdinal] instanceof String) {
					String ex = (String) results[batchOrdinal];
					if (ex.compareTo("ISPushWorkerException") == 0) {
						results[batchOrdinal] = null;
					}
				}
				if (!contentUpdatedOnCE) {
					m_numAnnotUpdated++;
				}
				else {
					permUpdatedOnIS = true;
				}
				}
			} catch (SSI_Exception ssiEx) {

				Id docId = ((Document) finalObj.get_AnnotatedObject()).get_Id();
				EngineRuntimeException annotEx = determineResultEx(ssiEx,
						7, outboundInfo.get_retryCount(),
						annotIdStr, extObjId.toString(), docId, srcObjStore);

				// A security failure overwrites only a null or placeholder result, so an earlier
				// content error is kept as the reported result.
				if ((results[batchOrdinal] instanceof String
						&& ((String) results[batchOrdinal]).compareTo("ISPushWorkerException") == 0)
						|| results[batchOrdinal] == null) {
					results[batchOrdinal] = annotEx;
				}
				if (!contentUpdatedOnCE) {
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
				}
				else {
					permUpdatedOnIS = false;
				}			}

			// When both parts changed, the item succeeds only if both IS calls succeeded. A single
			// failure counts as one error, not two.
			if (contentUpdatedOnCE && permUpdatedOnCE)
			{
				// both have been updated on CE
				if (contentUpdatedOnIS && permUpdatedOnIS)
				{
					m_numAnnotUpdated++;
				}
				else
				{
					m_numAnnotErrors++;
					if (outboundInfo.get_retryCount() != 0) {
						m_numAnnotErrorRetry++;
					}
					}
			}

			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail(METHOD + "contentUpdatedOnCE="
						+ contentUpdatedOnCE + ", permUpdatedOnCE="
						+ permUpdatedOnCE + ", contentUpdatedOnIS="
						+ contentUpdatedOnIS + ", permUpdatedOnIS="
						+ permUpdatedOnIS + ", m_numAnnotUpdated="
						+ m_numAnnotUpdated + ", m_numAnnotErrors="
						+ m_numAnnotErrors);
			}
			// Increment the offset and continue processing
			annotUpdListIdx++;
		}
	}
}
