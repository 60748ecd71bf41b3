package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.util.Iterator;

// This file holds one excerpt of the PushWorker class: the helpers that resolve
// document security principals and refresh document properties before a push.
// Members used from the rest of the class:
//   private SSI_PushWorker getConnection()
public class PushWorker extends ImageServicesWorker
{

	private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);

	private String[] getDclSec(Annotation annot, String SysAdminG_DN)
	{

		String METHOD = "#" + m_workerIndex + "_getDclSec:";

		// Get the DCL of the annotated document, fetched through the m_OS of this Worker.
		Id docId = ((Document) annot.get_AnnotatedObject()).get_Id();

		// Level 1 includes ClassDescription itself, and level 2 brings in its singleton object and
		// GUID values, so get_Id on the class description needs no further fetch.
		PropertyFilter pf = new PropertyFilter();
		pf.addIncludeProperty(1, null, null, "ClassDescription", null);
		pf.addIncludeType(2, null, null, FilteredPropertyType.SINGLETON_OBJECT, null);
		pf.addIncludeType(2, null, null, FilteredPropertyType.SINGLETON_GUID, null);

		Document doc = Factory.Document.fetchInstance(m_OS, docId, pf);
		Id ceDclId = doc.get_ClassDescription().get_Id();
		boolean unlockISConfig = false;

		try
		{
			FN_IS_String[] isSecNames;
			FN_IS_INX_DocClassDesc dclDesc;
			FN_IS_SEC_AccessRestrictions dclSec;
			String[] DNs;
			int readAccess;
			int writeAccess;
			int axAccess;

			// beginUse must be matched by exactly one endUse; the flag records that the lock was
			// taken so the finally block releases it only then, even when a poison exception is
			// thrown below.
			m_isConfig.beginUse();
			unlockISConfig = true;

			DclInfo curDclInfo = m_config.getDclInfo(ceDclId.toString());
			// A CE document class with no IS mapping cannot be pushed; retrying would fail the
			// same way, so it is reported as a poison replica and not as a repository error.
			if (curDclInfo == null)
			{

				throw new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_CE_DCL_NOT_MAPPED,
						new Object[] { ceDclId.toString(), m_OS.get_Id().toString(), m_isFcdIdStr });
			}

			String ISdclName = curDclInfo.get_imDclName();
			dclDesc = m_isConfig.getISDocClassDesc(ISdclName);
			dclSec = dclDesc.getSecurity();

			String[] secNames = m_isConfig.getISDocClassSecurity(ISdclName);
			// Slots 0, 1 and 2 hold read, write and execute/append in that order, and DNs uses the
			// same order; callers index the returned array by these positions.
			isSecNames = new FN_IS_String[3];
			// When the class has no security object of its own for a right, the name comes from
			// the class security list at the same index.
			if (dclSec.getReadSecObjectDesc() == null)
			{
				isSecNames[0] = new FN_IS_String(secNames[0]);
			}
			else
			{
				isSecNames[0] = dclSec.getReadSecObjectDesc().getObjectName();
			}
			if (dclSec.getWriteSecObjectDesc() == null)
			{
				isSecNames[1] = new FN_IS_String(secNames[1]);
			}
			else
			{
				isSecNames[1] = dclSec.getWriteSecObjectDesc().getObjectName();
			}
			if (dclSec.getExecuteAppendSecObjectDesc() == null)
			{
				isSecNames[2] = new FN_IS_String(secNames[2]);
			}
			else
			{
				isSecNames[2] = dclSec.getExecuteAppendSecObjectDesc().getObjectName();
			}

			if (logger.isDetailTraceEnabled())
			{

				logger.traceDetail(METHOD + "DCL isSecNames[0]=" + isSecNames[0].getString() + ", isSecNames[1]=" + isSecNames[1].getString() + ", isSecNames[2]="
						+ isSecNames[2].getString());
			}

			DNs = new String[3];
			DNs[0] = "";
			DNs[1] = "";
			DNs[2] = "";

			readAccess = (int) dclSec.getReadAccess().getLongCardinal();
			DNs[0] = getDN(readAccess, isSecNames[0].getString(), SysAdminG_DN);
			writeAccess = (int) dclSec.getWriteAccess().getLongCardinal();
			// Equal access ids map to the same DN, so the read DN is reused instead of asking the
			// IS server again; each skipped getDN call saves one round trip.
			if (writeAccess == readAccess)
			{
				DNs[1] = DNs[0];
			}
			else
			{
				DNs[1] = getDN(writeAccess, isSecNames[1].getString(), SysAdminG_DN);
			}
			axAccess = (int) dclSec.getExecuteAppendAccess().getLongCardinal();
			// Read is checked before write, so when all three ids match, the AX DN comes from
			// DNs[0] and no lookup is made.
			if (axAccess == readAccess)
			{
				DNs[2] = DNs[0];
			}
			else if (axAccess == writeAccess)
			{
				DNs[2] = DNs[1];
			}
			else
			{
				DNs[2] = getDN(axAccess, isSecNames[2].getString(), SysAdminG_DN);
			}

			if (logger.isDetailTraceEnabled())
			{

				logger.traceDetail(METHOD + "Annot=" + annot.get_Id().toString() + ", Dcl read id=" + readAccess + ", read DN=" + DNs[0]
						+ ", Dcl write id=" + writeAccess + ", write DN=" + DNs[1] + ", Dcl AX id=" + axAccess + ", AX DN=" + DNs[2]);
			}

			return DNs;
		}
		catch (EngineRuntimeException ex)
		{

			throw ex;
		}
		finally
		{
			if (unlockISConfig)
			{
				m_isConfig.endUse();
				unlockISConfig = false;
			}
		}
	}

	private String getDN(int id, String secName, String SysAdminG_DN)
	{
		String mappedDN = "";
		// Ids 0 and 1 are mapped locally and never sent to the IS server; every other id needs a
		// live connection.
		if (id == 0)
		{
			mappedDN = SysAdminG_DN;
		}
		else if (id == 1)
		{
			mappedDN = "#AUTHENTICATED-USERS";
		}
		else
		{
			try
			{
				mappedDN = getConnection().getDN(id);
			}
			catch (SSI_Exception getDnEx)
			{

				// On an ImageServices Get DN error, throw a RepositoryErrorException in the case the
				// IS server or network connection is down.
				if (getDnEx.isImsUnavailable())
				{

					throw new RepositoryErrorException(3, getDnEx, ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_ssiCP.isNCHName });
				}

				throw new ReplicaPoisonException(getDnEx, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ExceptionContext.IS_PD_NO_DN, new Object[] { secName,
						Integer.toString(id), m_ssiCP.isNCHName });
			}
		}
		return mappedDN;
	}

	private void refreshDocIfNecessary(Document doc)
	{
		boolean doRefresh = false;

		PropertyFilter pf = new PropertyFilter();
		pf.addIncludeProperty(0, null, null, "VersionSeries", null);
		pf.addIncludeProperty(0, null, null, "ClassDescription", null);
		pf.addIncludeProperty(1, null, null, "Id", null);
		pf.addIncludeProperty(0, null, null, "VersionStatus", null);
		pf.addIncludeProperty(0, null, null, "ContentElements", null);
		pf.addIncludeProperty(1, null, null, "ContentSize", null);
		pf.addIncludeProperty(0, null, null, "StorageArea", null);
		pf.addIncludeProperty(0, null, null, "MimeType", null);

		// Do we need to refresh?

		if (!doc.getProperties().isPropertyPresent("VersionSeries") || !doc.getProperties().isPropertyPresent("ClassDescription")
				|| !doc.getProperties().isPropertyPresent("Id") || !doc.getProperties().isPropertyPresent("VersionStatus")
				|| !doc.getProperties().isPropertyPresent("ContentElements") || !doc.getProperties().isPropertyPresent("ContentSize")
				|| !doc.getProperties().isPropertyPresent("StorageArea") || !doc.getProperties().isPropertyPresent("MimeType"))
		{
			doRefresh = true;
		}
		else
		{
			// check for CE.ContentSize
			ContentElementList contentElements = doc.get_ContentElements();
			// Only ContentTransfer elements carry ContentSize; other element kinds are skipped,
			// and an empty list leaves doRefresh false.
			Iterator<ContentElement> conElmIter = contentElements.iterator();
			while (conElmIter.hasNext())
			{

				ContentElement conElmObj = conElmIter.next();
				if (conElmObj instanceof ContentTransfer)
				{
					ContentTransfer contentXfer = (ContentTransfer) conElmObj;
					if (!contentXfer.getProperties().isPropertyPresent("ContentSize"))
					{
						doRefresh = true;
						break;
					}
				}
			}
		}

		if (doRefresh)
		{
			try
			{
				// The cast expects getProperties to return a PropertiesImpl; the dump only builds
				// its output when detail trace is on.
				dumpPropertyNames("Calling doc.fetchProperties when these are present: ", (PropertiesImpl) doc.getProperties());
				doc.fetchProperties(pf);
			}
			catch (EngineRuntimeException ere)
			{
				logger.error("An exception was raised in PushWorker.refreshDocIfNecessary() when trying to refresh the document"
						+ " because a necessary property was not present in the property cache: " + ere.getLocalizedMessage(), ere);
				// The error is logged here for context, then passed on unchanged so the caller
				// still sees the original failure.
				throw ere; // re-throw the exception anyway
			}
		}
	}

	private void dumpPropertyNames(String preamble, PropertiesImpl props)
	{

		if (!logger.isDetailTraceEnabled())
		{
			return;
		}

		// Names are joined with ", " and no leading separator, for example "Id, MimeType".
		StringBuffer propertyName = new StringBuffer();
		Iterator<PropertyImpl> propsIter = props.iterator();
		while (propsIter.hasNext())
		{

			PropertyImpl prop = propsIter.next();
			if (propertyName.length() > 0)
			{

				propertyName.append(", ");
			}
			propertyName.append(prop.getPropertyName());
		}
		logger.traceDetail(preamble + propertyName.toString());
	}
}
