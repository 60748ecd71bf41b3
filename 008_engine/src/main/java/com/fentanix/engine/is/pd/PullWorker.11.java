package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.constants.AccessType;
import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Factory;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.query.RepositoryRow;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.api.security.SecurityPrincipal;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.smm.PCH;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.ssi.SSI_PD;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import com.fentanix.pch.Event;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PullWorker extends ImageServicesWorker {
	private final static Logger	logger			= com.fentanix.engine.util.Logger.getLogger(PullWorker.class, SubSystem.CFSDaemon);

	private String				m_imDomOrg;
	private Connection			m_connection;
	private String				m_workerId;
	private long				m_queryDocId		= 0;
	private int					m_queryDocPage		= 0;
	private RepositoryRowSet	m_queryResult		= null;
	private String				m_dnSysAdmin		= "";
	private String				m_dnSysAdminG		= "";
	private boolean				m_SysAdminNoDnLogged	= false;
	private boolean				m_SysAdminBadDnLogged	= false;
	private boolean				m_SysAdminGNoDnLogged	= false;
	private boolean				m_SysAdminGBadDnLogged	= false;

	// PCH
	private Event				m_annotStats;
	private Event				m_AnnotCreateEvent;
	private Event				m_annotExportEvent;
	private Event				m_annotUpdateEvent;
	private Event				m_annotDeleteEvent;
	private Event				m_annotErrorEvent;

	// Document and annotation counters in PCH
	class PCHCounters {
		int	numInsert	= 0;
		int	numExport	= 0;
		int	numUpdate	= 0;
		int	numDelete	= 0;
		int	numSkipped	= 0;
	}

	/**
	 * Runs the page query and caches its rows for later findAnnots calls; it does not return the
	 * rows.
	 */
	private void queryAnnots(String ceDocIdStr, long imDocId, int imDocPage) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		// Query Annot table to get all annots for the document page
		String queryString = "SELECT " + "Id" + "," + "AnnotIdHi" + "," + "AnnotIdLow" + "," + "DateLastModified" + "," + "DescriptiveText" + " FROM " + m_annotClassName + " WHERE "
				+ "AnnotatedObject" + "= Object('" + ceDocIdStr + "')" + " AND " + "AnnotatedContentElement" + "=" + (imDocPage - 1) + " ORDER BY " + "DateLastModified" + " DESC";

		SearchSQL sql = new SearchSQL(queryString);
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("queryAnnots: " + sql.toString());
		}

		PropertyFilter pf = new PropertyFilter();
		pf.addIncludeProperty(new FilterElement(0, null, null, "Id", null));
		pf.addIncludeProperty(new FilterElement(0, null, null, "AnnotatedObject", null));
		pf.addIncludeProperty(new FilterElement(0, null, null, "AnnotatedContentElement", null));

		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BINARY, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_BOOLEAN, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DATE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_DOUBLE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_GUID, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_LONG, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.SINGLETON_STRING, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BINARY, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_BOOLEAN, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DATE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_DOUBLE, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_GUID, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_LONG, null));
		pf.addIncludeType(new FilterElement(2, null, null, FilteredPropertyType.LIST_OF_STRING, null));

		SearchScope ss = new SearchScope(m_OS);

		RepositoryRowSet rrs = ss.fetchRows(sql, null, pf, Boolean.TRUE);

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("Query returned " + (rrs.isEmpty() ? "no" : "one or more") + " rows for IS Doc: " + imDocId + ", page: " + imDocPage);
		}

		// The result set is cached with the document and page it belongs to; findAnnots reads only
		// this cache.
		m_queryResult = rrs;
		m_queryDocId = imDocId;
		m_queryDocPage = imDocPage;

		if (logger.isDetailTraceEnabled())
			logger.traceExit();
	}

	/**
	 * Returns the CE ids of every cached row whose high and low id pair matches; more than one
	 * match means duplicates exist.
	 */
	private ArrayList<Id> findAnnots(long imSSN, long imAnnotId) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		// Both ids are narrowed to int because AnnotIdHi and AnnotIdLow are 32-bit properties;
		// values above the int range wrap and then compare against the wrapped stored value.
		int int_imSSN = (int) imSSN;
		int int_imAnnotId = (int) imAnnotId;

		ArrayList<Id> annotIdList = new ArrayList<Id>();

		// With no prior queryAnnots call this returns an empty list; otherwise it scans whatever
		// page was last queried, so callers must query the matching document page first.
		if (m_queryResult != null) {
			Iterator it = m_queryResult.iterator();

			while (it.hasNext()) {
				RepositoryRow rr = (RepositoryRow) it.next();
				
				// skip if no annotation ID
				if (rr.getProperties().getInteger32Value("AnnotIdHi") == null)
					continue;
				int annotHi = (int) rr.getProperties().getInteger32Value("AnnotIdHi");
				int annotLo = (int) rr.getProperties().getInteger32Value("AnnotIdLow");

				if (annotHi == int_imSSN && annotLo == int_imAnnotId) {
					Id annotId = rr.getProperties().getIdValue("Id");
					annotIdList.add(annotId);

					if (logger.isDetailTraceEnabled()) {
						String descText = rr.getProperties().getStringValue("DescriptiveText");
						Date modifyDate = rr.getProperties().getDateTimeValue("DateLastModified");
						logger.traceDetail("findAnnot: found " + annotId + ", Date last modified=" + modifyDate + ", " + descText);
					}
				}
			}

			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("Found " + annotIdList.size() + " annotations for id: <" + imSSN + " " + imAnnotId + ">");
			}
		}

		if (logger.isDetailTraceEnabled())
			logger.traceExit();

		return annotIdList;
	}

	/**
	 * Builds the ACL for an annotation. When all three grantees are (ANYONE), one full-access
	 * grant to authenticated users is added and the admin names are never resolved. Otherwise the
	 * admin user and admin group get full access, and the read, write and delete grantees get
	 * cumulative masks.
	 */
	private AccessPermissionList createAccessPermission(String readGrantee, String writeGrantee, String axGrantee, AccessPermissionList perms) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceEnter();
			logger.traceDetail("Creating access permission for read = " + readGrantee + ", write = " + writeGrantee + ", execute/delete = " + axGrantee + ", perms = "
					+ (perms == null ? "null" : "not null"));
		}

		// The read mask is its base value less 8, so the read grant omits that one right; write
		// and delete grants below add to this mask, so changing it changes all three.
		int readAccessMask = 131209 - 8;
		int writeAccessMask = 262402;
		int axAccessMask = 589824;

		int allAccessMask = readAccessMask + writeAccessMask + axAccessMask;
		AccessPermissionList apl = null;

		if (perms == null) {
			apl = Factory.AccessPermission.createList();
		} else {
			// A passed-in list is added to in place and returned, so the caller's list is changed.
			apl = perms;
		}

		// This check must come before DN resolution so an all-(ANYONE) mapping works even when IS
		// cannot supply admin DNs.
		if (readGrantee.equals("(ANYONE)") && writeGrantee.equals("(ANYONE)") && axGrantee.equals("(ANYONE)")) {
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("Setting default access permission.");

			AccessPermission apAll = Factory.AccessPermission.createInstance();
			apAll.set_AccessType(AccessType.ALLOW);
			apAll.set_AccessMask(allAccessMask);
			apAll.set_GranteeName("#AUTHENTICATED-USERS");
			addPermission(apl, apAll);
			return apl;
		}

		// Resolve and verify the SysAdmin distinguished name
		if (m_dnSysAdmin.length() <= 0) {
			// Retrieve the actual Distinguished Name
			m_dnSysAdmin = getDistinguishedName(11);
			if (m_dnSysAdmin == null || m_dnSysAdmin.length() <= 0) {
				EngineRuntimeException noDnError = new EngineRuntimeException(ExceptionCode.IS_PD_NO_DN, new Object[] { Integer.toString(11) });

				if (logger.isDetailTraceEnabled())
					logger.exception(noDnError);

				if (!m_SysAdminNoDnLogged) {
					m_SysAdminNoDnLogged = true;
				}

				m_dnSysAdmin = "";
				throw noDnError;
			}

			// Retrieve the Security Principal based on the Distinguished Name
			try {
				// The principal is fetched only to prove the DN exists in the directory; the
				// object itself is used only for tracing.
				SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(m_connection, m_dnSysAdmin, null);

				if (logger.isDetailTraceEnabled())
					logger.traceDetail("Security Principal fetched: " + prinObj.toString());
			} catch (EngineRuntimeException ex) {
				EngineRuntimeException badDnError = new EngineRuntimeException(ex, ExceptionCode.IS_PD_DN_NOT_FOUND, new Object[] { m_dnSysAdmin }, ExceptionContext.IS_PD_IS_SEC_ID, new Object[] { Integer
						.toString(11) });

				if (logger.isDetailTraceEnabled())
					logger.exception(badDnError);

				if (!m_SysAdminBadDnLogged) {
					m_SysAdminBadDnLogged = true;
				}
				m_dnSysAdmin = "";
				throw (badDnError);
			}
		}

		// Resolve and verify the SysAdmin Group distinguished name
		if (m_dnSysAdminG.length() <= 0) {
			// Retrieve the actual Distinguished Name
			m_dnSysAdminG = getDistinguishedName(2);
			if (m_dnSysAdminG == null || m_dnSysAdminG.length() <= 0) {
				EngineRuntimeException noDnError = new EngineRuntimeException(ExceptionCode.IS_PD_NO_DN, new Object[] { Integer.toString(2) });

				if (logger.isDetailTraceEnabled())
					logger.exception(noDnError);

				if (!m_SysAdminGNoDnLogged) {
					m_SysAdminGNoDnLogged = true;
				}
				m_dnSysAdminG = "";
				throw noDnError;
			}

			// Retrieve the Security Principal based on the Distinguished Name
			try {
				SecurityPrincipal prinObj = Factory.SecurityPrincipal.fetchInstance(m_connection, m_dnSysAdminG, null);

				if (logger.isDetailTraceEnabled())
					logger.traceDetail("Security Principal fetched: " + prinObj.toString());
			} catch (EngineRuntimeException ex) {
				EngineRuntimeException badDnError = new EngineRuntimeException(ex, ExceptionCode.IS_PD_DN_NOT_FOUND, new Object[] { m_dnSysAdminG }, ExceptionContext.IS_PD_IS_SEC_ID, new Object[] { Integer
						.toString(2) });

				if (logger.isDetailTraceEnabled())
					logger.exception(badDnError);

				if (!m_SysAdminGBadDnLogged) {
					m_SysAdminGBadDnLogged = true;
				}
				m_dnSysAdminG = "";
				throw (badDnError);
			}
		}

		AccessPermission apSysAdmin = Factory.AccessPermission.createInstance();
		apSysAdmin.set_AccessType(AccessType.ALLOW);
		apSysAdmin.set_AccessMask(allAccessMask);
		apSysAdmin.set_GranteeName(m_dnSysAdmin);
		addPermission(apl, apSysAdmin);

		AccessPermission apSysAdminG = Factory.AccessPermission.createInstance();
		apSysAdminG.set_AccessType(AccessType.ALLOW);
		apSysAdminG.set_AccessMask(allAccessMask);
		apSysAdminG.set_GranteeName(m_dnSysAdminG);
		addPermission(apl, apSysAdminG);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Admin access masks set.");

		// apWrite starts as an alias of apRead and is replaced by a new instance before use, so
		// the two grants stay separate objects.
		AccessPermission apRead = Factory.AccessPermission.createInstance();
		AccessPermission apWrite = apRead;
		AccessPermission apExecute = null;

		// Set the default read permission
		apRead.set_AccessType(AccessType.ALLOW);
		apRead.set_AccessMask(readAccessMask);

		if (readGrantee.equals("(ANYONE)")) {
			apRead.set_GranteeName("#AUTHENTICATED-USERS");
		} else {
			apRead.set_GranteeName(readGrantee);
		}
		addPermission(apl, apRead);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Annotation read access (" + readAccessMask + ") set for: " + readGrantee + ".");

		// Set the default update permission
		apWrite = Factory.AccessPermission.createInstance();
		apWrite.set_AccessType(AccessType.ALLOW);
		// Write grantees also get read rights, so write access never comes without read.
		apWrite.set_AccessMask(readAccessMask + writeAccessMask);

		if (writeGrantee.equals("(ANYONE)")) {
			apWrite.set_GranteeName("#AUTHENTICATED-USERS");
		} else {
			apWrite.set_GranteeName(writeGrantee);
		}
		addPermission(apl, apWrite);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Annotation write access (" + (readAccessMask + writeAccessMask) + ") set for: " + writeGrantee + ".");

		// Set the default delete permission
		apExecute = Factory.AccessPermission.createInstance();
		apExecute.set_AccessType(AccessType.ALLOW);
		// The delete grant carries the read and write rights too, equal to the full mask.
		apExecute.set_AccessMask(readAccessMask + writeAccessMask + axAccessMask);

		if (axGrantee.equals("(ANYONE)")) {
			apExecute.set_GranteeName("#AUTHENTICATED-USERS");
		} else {
			apExecute.set_GranteeName(axGrantee);
		}
		addPermission(apl, apExecute);

		if (logger.isDetailTraceEnabled())
			logger.traceDetail("Annotation delete access (" + (readAccessMask + writeAccessMask + axAccessMask) + ") set for: " + axGrantee + ".");

		if (logger.isDetailTraceEnabled())
			logger.traceExit();

		return (apl);
	}

	/**
	 * Maps an IS security id to a DN. Returns null when IS reports IS_SSI_5811; an unavailable IS
	 * becomes a repository error; all other SSI errors become annotation errors.
	 */
	private String getDistinguishedName(int id) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		SSI_PD conn = getConnection();

		String returnDN = null;
		try {
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("Retrieving DN: " + Integer.toString(id));

			returnDN = conn.mapIdToDN(id);

			if (logger.isDetailTraceEnabled())
				logger.traceDetail("Retrieved DN: " + returnDN);
		} catch (SSI_Exception se) {
			if (se.isImsUnavailable()) {
				throw new RepositoryErrorException(3, se, ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_imDomOrg });
			} else if (!se.getErrorCode().equals("IS_SSI_5811")) {
				// IS_SSI_5811 is not treated as an error; a null DN is returned
				throw new EngineRuntimeException(se, ExceptionCode.IS_PD_ANNOT_ERROR, null);
			}

			if (logger.isDetailTraceEnabled())
				logger.traceDetail(se);
		}
		if (logger.isDetailTraceEnabled())
			logger.traceExit();

		return returnDN;
	}

	/**
	 * Deletes one duplicate annotation by id. If it is already gone, this returns quietly, so
	 * running it again on the same id is harmless.
	 */
	private void deleteDupAnnot(Id annotId, long imDocId, int imDocPage, long imSSN, long imAnnotId) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		Annotation annot = null;
		try {
			annot = Factory.Annotation.getInstance(m_OS, m_annotClassName, annotId);
		} catch (EngineRuntimeException ex) {
			if (ex.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND) {
				if (logger.isModerateTraceEnabled())
					logger.traceModerate(m_workerId + " deleteDupAnnot: annotation " + annotId + " for CFS-IS document " + imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId
							+ " is not found.");

				return;
			}

			throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, ExceptionContext.IS_PD_FETCH_ANNOT_ERROR, new Object[] { annotId, Long.toString(imDocId),
					Integer.toString(imDocPage), Long.toString(imSSN), Long.toString(imAnnotId) });
		}
		deleteAnnotWithoutReflect(annot, annotId, imDocId, imDocPage, imSSN, imAnnotId);

		if (logger.isDetailTraceEnabled())
			logger.traceExit();
	}

	/**
	 * Marks, deletes and saves the annotation. The metadata flag must be set before the save, or
	 * the delete would be sent back to IS. A not-found error on save is treated as already
	 * deleted.
	 */
	private void deleteAnnotWithoutReflect(Annotation annot, Id annotId, long imDocId, int imDocPage, long imSSN, long imAnnotId) {
		// Set the metadata property so the deletion is not sent back to IS
		annot.getProperties().putValue("@IS_IA_ANNO_DELETE", "true");

		annot.delete();
		try {
			saveAnnot(annot, imDocId, imDocPage, imSSN, imAnnotId);
		} catch (EngineRuntimeException ex) {
			if (ex.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND) {
				if (logger.isModerateTraceEnabled())
					logger.traceModerate(m_workerId + " deleteAnnotWithoutReflect: annotation " + annotId + " for CFS-IS document " + imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " "
							+ imAnnotId + " is not found.");

				return;
			}

			throw new EngineRuntimeException(ex, ExceptionCode.IS_PD_ANNOT_ERROR, null, ExceptionContext.IS_PD_DELETE_ANNOT_ERROR, new Object[] { annotId, Long.toString(imDocId),
					Integer.toString(imDocPage), Long.toString(imSSN), Long.toString(imAnnotId) });
		}

		if (logger.isModerateTraceEnabled())
			logger.traceModerate(m_workerId + " deleteAnnotWithoutReflect: deleted " + annotId + " <CFS-IS doc " + imDocId + " Page " + imDocPage + " AnnotId " + imSSN + " " + imAnnotId + ">");
	}

	/**
	 * Records non-zero counters in PCH. The numSkipped count is never recorded, and nothing
	 * happens when PCH is not running or all counts are zero.
	 */
	private void updateAnnotPCHCounter(PCHCounters counter, int numAnnotErrors) {
		if (logger.isDetailTraceEnabled())
			logger.traceEnter();

		// Update PCH counters
		if (PCH.isRunning && ((counter.numInsert + counter.numExport + counter.numUpdate + counter.numDelete + numAnnotErrors) > 0)) {
			// Events are looked up once, on first use, and then reused; all five are set together,
			// so m_annotStats being non-null means the rest are set as well.
			if (m_annotStats == null) {
				// Create events if not yet created
				m_annotStats = PCH.lookupEventByObjectStore(m_OS.get_SymbolicName(), m_repository.get_DisplayName(), "CFS-IS Inbound - Annotations");
				m_AnnotCreateEvent = m_annotStats.lookupEvent("Inserts", true);
				m_annotUpdateEvent = m_annotStats.lookupEvent("Updates", true);
				m_annotDeleteEvent = m_annotStats.lookupEvent("Deletes", true);
				m_annotExportEvent = m_annotStats.lookupEvent("Exports", true);
				m_annotErrorEvent = m_annotStats.lookupEvent("Errors", true);
			}

			if (counter.numInsert > 0)
				m_AnnotCreateEvent.recordEvent(counter.numInsert);
			if (counter.numExport > 0)
				m_annotExportEvent.recordEvent(counter.numExport);
			if (counter.numUpdate > 0)
				m_annotUpdateEvent.recordEvent(counter.numUpdate);
			if (counter.numDelete > 0)
				m_annotDeleteEvent.recordEvent(counter.numDelete);
			if (numAnnotErrors > 0)
				m_annotErrorEvent.recordEvent(numAnnotErrors);
		}

		if (logger.isDetailTraceEnabled())
			logger.traceExit();
	}
}
