package com.fentanix.engine.is.pd;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class PushWorker extends ImageServicesWorker
{	
	private static Logger logger = Logger.getLogger(PushWorker.class, SubSystem.CFSDaemon);

	// Encoding used to compute the length of the IS property vectors
	private String m_charSetEncoding= "";
	// Number format
	private NumberFormat m_numFormat = NumberFormat.getInstance();

	private int m_numDocErrors = 0;
	private int m_numDocErrorRetry = 0;
	private int m_numItemSkipped = 0;	
	
	// Push normal outbound replication items to Image Services.
	private void pushDocUpdates(
					ObjectStore srcObjStore,
					ArrayList<PDOutboundInfo> docUpdatesList,
					Object[] results,
					Integer OSidx
	)
	{
		String METHOD = "#" + m_workerIndex + "_pushDocUpdates:";
		final int ISWRITE_BATCH = 50;
		int numInDocUpdList = docUpdatesList.size();
		if (logger.isDetailTraceEnabled())
		{
			logger.traceDetail(METHOD + "OS=" + srcObjStore.get_Id() + "; docUpdatesList size=" + numInDocUpdList);
		}

		// Build the IS index values for each document.
		// Store the property vectors and their lengths.
		for (int docUpdListIdx = 0; docUpdListIdx < numInDocUpdList; docUpdListIdx++)
		{	
			PDOutboundInfo outboundInfo = docUpdatesList.get(docUpdListIdx);
			Document initialObj = (Document) outboundInfo.get_initialObj();
			Document finalObj = (Document) outboundInfo.get_finalObj();
			try
			{
				Id ceDocId = finalObj.get_Id();
				// save the doc id
				outboundInfo.set_ceDocId(ceDocId);
				if (logger.isDetailTraceEnabled())
					logger.traceDetail(METHOD + "ceDocId=" + ceDocId);
				String ceDclName = finalObj.get_ClassDescription().get_SymbolicName();
				Id ceDclId = finalObj.get_ClassDescription().get_Id();
				if (logger.isDetailTraceEnabled())
					logger.traceDetail(METHOD + "ceDclId " + ceDclId +	" ceDclName " + ceDclName);
				
				// get the map of document class to family
				DclInfo curDclInfo = m_config.getDclInfo(ceDclId.toString());
				if (curDclInfo == null)
				{
					// There is no mapping for this type.
					ReplicaPoisonException pEx = new ReplicaPoisonException(
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null,
									ExceptionContext.IS_CE_DCL_NOT_MAPPED,
									new Object[] { ceDclId.toString(), srcObjStore.get_Id().toString(), m_isFcdIdStr });
					results[outboundInfo.get_batchOrdinal()] = pEx;
					m_numDocErrors++;
					continue;
				}
				String ISdclName = curDclInfo.get_imDclName();
				outboundInfo.set_ISdclName(ISdclName);
				int ISFamId = curDclInfo.get_imFamilyId();
				outboundInfo.set_ISfamId(ISFamId);
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail(METHOD + "IS Dcl=" + ISdclName + ", IS Fam Id=" + ISFamId);
				}
				// Convert CE prop value into IS index value
				// Each property is stored as an FN_IS_INX_IndexValue element.
				FN_IS_Vector imInitialProps = new FN_IS_Vector();
				FN_IS_Vector imFinalProps = new FN_IS_Vector();
				FN_IS_INX_IndexValue indexVal = null;
				try
				{
					// Add the F_CE_OS_ID property.
					indexVal = cvtToINXIndexValue(
									OSidx,
									new PropInfo("f_ce_os_id", 6, "f_ce_os_id", "F_CE_OS_ID", String.valueOf(69), 15),
									ceDocId.toString(), false, false);
					// F_CE_OS_ID is part of both the initial and final state.
					imInitialProps.add(indexVal);
					imFinalProps.add(indexVal);
				}
				catch(Exception propEx)
				{
					ReplicaPoisonException pEx = new ReplicaPoisonException(
									propEx,
									ExceptionCode.IS_OUTBOUND_REPL_ERROR,
									null,
									ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
									new Object[] { "f_ce_os_id", ceDocId.toString() });
					results[outboundInfo.get_batchOrdinal()] = pEx;
					m_numDocErrors++;
					continue;
				}
				
				// ChangeRequest has List of PropertyImpl which can be processed to find the changed properties.
				
				boolean propError = false;
				ChangeRequest chgRequest = outboundInfo.get_changeRequest();
				Iterator<PropertyImpl> propIter = chgRequest.getProperties().iterator();
				PropInfo propinfo = null;
				Object cePropInitialValue = null;
				Object cePropFinalValue = null;
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(METHOD + "Begin Changed properties for doc " + ceDocId.toString());
				}
				while (propIter.hasNext())
				{
					PropertyImpl prop = (PropertyImpl) propIter.next();
					String propSymName = prop.getPropertyName();
					if (logger.isDetailTraceEnabled())
					{
						logger.traceDetail(METHOD + "ChangeRequest property=" + propSymName);
					}

					// Only properties mapped for this class are processed; their CE values
					// are read from the finalObj and initialObj.
					propinfo = m_config.getPropInfo(ceDclId.toString(), propSymName);
					// Changed properties with no mapping for this class are left out of both
					// vectors.
					if (propinfo == null)
					{
						// skip processing this property
						continue;
					}

					// Initial state properties will only contain the changed properties.
					try
					{
						// Both values are reset on each pass so a value from the previous property
						// cannot leak into this one if a read throws.
						cePropInitialValue = null;
						cePropFinalValue = null;
						cePropInitialValue = initialObj.getProperties().getObjectValue(propinfo.get_ceSymName());
						// A null CE value adds no entry, so the initial and final vectors can hold
						// different numbers of properties.
						if (cePropInitialValue != null)
						{
							// convert from CE type to IS type
							indexVal = cvtToINXIndexValue(cePropInitialValue, propinfo, ceDocId.toString(), true, true);
							imInitialProps.add(indexVal);
						}
						else
						{
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName() + " initial value is null.");
							}						
						}
						
						cePropFinalValue = finalObj.getProperties().getObjectValue(propinfo.get_ceSymName());
						if (cePropFinalValue != null)
						{
							// convert from CE type to IS type
							indexVal = cvtToINXIndexValue(cePropFinalValue, propinfo, ceDocId.toString(), false, true);
							imFinalProps.add(indexVal);
						}
						else
						{
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + "ceProp " + propinfo.get_ceSymName() + " final value is null.");
							}						
						}
					}
					catch(Exception propEx)
					{
						ReplicaPoisonException pEx = new ReplicaPoisonException(
										propEx,
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null,
										ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
										new Object[] { propinfo.get_ceSymName(), ceDocId.toString() });
						results[outboundInfo.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						propError = true;
						// The first conversion failure poisons the whole document, and its
						// remaining properties are not examined.
						break;
					}
				}
				if (logger.isModerateTraceEnabled())
				{
					logger.traceModerate(METHOD + "End Changed properties for doc " + ceDocId.toString());
				}
				if (propError)
				{
					// report error on this doc and go to the next
					continue;
				}

				ExternalIdentityList extIdList = finalObj.get_ExternalReplicaIdentities();

				// Without exactly one external identity on finalObj, the document is fetched again
				// with the worker's property filter, and the list is checked once more before it
				// is treated as poison.
				if ((extIdList == null) || (extIdList.size() != 1))
				{
					// The list does not contain exactly one entry:
					// fetch the current version of the document.
					Document fetchedDoc = null;
					try
					{
						PropertyFilter pf = getPropFilter();
						fetchedDoc = Factory.Document.fetchInstance(srcObjStore, finalObj.get_Id(), pf);
					}
					catch (EngineRuntimeException fetchEx)
					{
						// When the document is not found, ignore this entry
						// and skip its journal.
						if (fetchEx.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
						{
							results[outboundInfo.get_batchOrdinal()] = null;
							m_numItemSkipped++;
							if (logger.isModerateTraceEnabled())
							{
								logger.traceModerate(METHOD + "E_OBJECT_NOT_FOUND for doc " + finalObj.get_Id().toString() + ". Skip the journal.");
							}
						}
						else
						{
							EngineRuntimeException rEx = new EngineRuntimeException(
										fetchEx,
										ExceptionCode.IS_REPL_CANT_FETCH_OBJ,
										new Object[] { finalObj.get_Id().toString() });
							results[outboundInfo.get_batchOrdinal()] = rEx;
							m_numDocErrors++;
							// Failures on items that have already been retried are also counted in
							// m_numDocErrorRetry.
							if (outboundInfo.get_retryCount() != 0)
							{
								m_numDocErrorRetry++;
							}
						}
						continue;
					}
					extIdList = fetchedDoc.get_ExternalReplicaIdentities();
					if ((extIdList == null) || (extIdList.size() != 1))
					{
						// Replication poison condition: exactly one external
						// identity (the F_DOCNUMBER) is expected for the document.
						ReplicaPoisonException pEx = new ReplicaPoisonException(
										ExceptionCode.IS_OUTBOUND_REPL_ERROR,
										null,
										ExceptionContext.IS_INV_NUM_EXTOBJID,
										new Object[] { finalObj.get_Id().toString() });
						results[outboundInfo.get_batchOrdinal()] = pEx;
						m_numDocErrors++;
						continue;
					}
				}
				
				ExternalIdentity extIdent = (ExternalIdentity) extIdList.get(0);
				String extObjId = extIdent.get_ExternalObjectIdentity();
				// The single external identity must be a decimal string; Long.valueOf throws
				// NumberFormatException otherwise, and that exception is not caught by this
				// method.
				Long ISDocId = Long.valueOf(extObjId);
				outboundInfo.set_ISdocId(ISDocId);
				
				try
				{
					// Add the F_DOCNUMBER property.
					indexVal = cvtToINXIndexValue(
							Double.valueOf(ISDocId.toString()),
							new PropInfo("f_docnumber", 4, "f_docnumber", "F_DOCNUMBER", String.valueOf(71), 1),
							ceDocId.toString(), false, false);
					// F_DOCNUMBER is part of both the initial and final state.
					imInitialProps.add(indexVal);
					imFinalProps.add(indexVal);
				}
				catch(Exception propEx)
				{
					ReplicaPoisonException pEx = new ReplicaPoisonException(
							propEx,
							ExceptionCode.IS_OUTBOUND_REPL_ERROR,
							null,
							ExceptionContext.IS_CANNOT_CONVERT_CE_PROP,
							new Object[] { "f_docnumber", ceDocId.toString() });
					results[outboundInfo.get_batchOrdinal()] = pEx;
					m_numDocErrors++;
					continue;
				}

				// Store the initial and final state FN_IS_Vector objects and their lengths.
				outboundInfo.set_initialISprops(imInitialProps);
				outboundInfo.set_initialISpropsLen(imInitialProps.getLength(m_charSetEncoding));
				outboundInfo.set_finalISprops(imFinalProps);
				outboundInfo.set_finalISpropsLen(imFinalProps.getLength(m_charSetEncoding));
			}
			catch (EngineRuntimeException rEx)
			{
				// Catch any engine errors that were not already caught.
				results[outboundInfo.get_batchOrdinal()] = rEx;
				m_numDocErrors++;
				if (outboundInfo.get_retryCount() != 0)
				{
					m_numDocErrorRetry++;
				}
			}
		}
		
		// Commit the documents without errors in batches of at most ISWRITE_BATCH items.
		// docUpdListIdx iterates through the docUpdatesList and processes every item exactly once.

		ArrayList<Integer> ISbatch = new ArrayList<Integer>(ISWRITE_BATCH);
		ISbatch.clear();
		Object updateEx = null;
		int docUpdListIdx = 0;
			
		// One extra iteration commits the last batch, if any.
		while (docUpdListIdx <= numInDocUpdList)
		{
			// commit batches, catching exceptions
			try
			{
				// Break processing into ISWRITE_BATCH sized batches.					
				// When the last allowed entry has been examined, commit it.
				if (docUpdListIdx == numInDocUpdList)
				{
					commitUpdates(srcObjStore, ISbatch, docUpdatesList, results);
					break;
				}
				PDOutboundInfo outboundInfo = (PDOutboundInfo) docUpdatesList.get(docUpdListIdx);
				int batchOrdinal = outboundInfo.get_batchOrdinal();
				// Only items whose result still holds the "ISPushWorkerException" marker are committed.
				if ( (results[batchOrdinal] instanceof String) && ( ((String) results[batchOrdinal]).compareTo("ISPushWorkerException") == 0) )
				{
					// A full batch is committed before the current item is added, so no commit
					// holds more than ISWRITE_BATCH items. For example, 120 eligible documents go
					// out as 50, 50 and then 20 on the final pass.
					if (ISbatch.size() >= ISWRITE_BATCH)
					{
						// commit the full batch
						commitUpdates(srcObjStore, ISbatch, docUpdatesList, results);
					}
					// indicate that this item is ready for commit
					ISbatch.add(Integer.valueOf(docUpdListIdx));
				}
			} catch (Exception e)
			{	
				// A RepositoryErrorException ends the whole push; any other exception from a
				// commit is kept only in updateEx, and the loop moves on to the next item.
				updateEx = e;
				if (updateEx instanceof RepositoryErrorException)
				{
					throw (RepositoryErrorException) updateEx;
				}
			}
			docUpdListIdx++;
		} // end set of ISWRITE_BATCH size batches within docUpdList
	}

	/**
	 * Converts a CE value to an IS index choice. The CE value is first normalised to a String or a
	 * Date by its CE type (3 date, 4 double, 6 integer, 8 string), then parsed into the IS type. A
	 * null value gives a choice that carries only the value type.
	 */
	private FN_IS_INX_IndexChoice cvtToIndexChoice(
					Object cePropValue,
					PropInfo propinfo,
					String ceDocStr,
					boolean newDateType,
					boolean tracePropValue)
		{
		String METHOD = "#" + m_workerIndex + "_cvtToIndexChoice:";
		int ceType = propinfo.get_ceType();
		int imType = Integer.valueOf(propinfo.get_imType());
		String ceStrVal = "";
		Date ceDateVal = null;
		String cePropTrace = " ";
		
		if (logger.isDetailTraceEnabled() || (tracePropValue && logger.isModerateTraceEnabled()))
		{
			cePropTrace = "ceProp=" + propinfo.get_ceSymName() +
							", ceType=" + ceType +
							", cePropValue='" + ((cePropValue != null)? cePropValue: "null") + "'. ";
		}

		// Check for ceProp and cePropType conformance.
		// Convert CE value to CE string
		Object indexData = null;
		if (cePropValue != null)
		{
			switch (ceType)
			{
				case 3: // date
					ceDateVal = (Date) cePropValue;
					break;

				case 4: // double
					double dValue = ((Double) cePropValue).doubleValue();
					// Integers and doubles go through m_numFormat before they are parsed again. A
					// locale format that adds grouping separators would make the later
					// Integer.valueOf or Long.valueOf calls fail for values of 1000 or more.
					ceStrVal = m_numFormat.format(dValue);
					break;

				case 6: // integer
					int iValue = ((Integer) cePropValue).intValue();
					ceStrVal = m_numFormat.format(iValue);
					break;
										
				case 8: // string
					ceStrVal = (String) cePropValue;
					break;
			  
				default:
					throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, new Object[]{Integer.toString(ceType)} );
			}
			
			// Convert to the IS index type of this property
			switch (imType)
			{
				case 67:
				case 69:
					// Integer.valueOf throws NumberFormatException on a fractional or out-of-range
					// string; that exception is not wrapped here.
					int intValue = Integer.valueOf(ceStrVal).intValue();
					indexData = new FN_IS_Cardinal(intValue);
					break;

				case 71:
					long longValue = 0;
					if (ceType == 4)
					{
						// Doubles are truncated toward zero when converted to a long, so 12.9
						// becomes 12.
						longValue = Double.valueOf(ceStrVal).longValue();
					} else
					{
						longValue = Long.valueOf(ceStrVal).longValue();
					}
					indexData = new FN_IS_LongCardinal(longValue);
					break;

				case 56:
					try
					{
						if (ceType == 8)
						{
							indexData = new FN_IS_Date(ceStrVal);
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + cePropTrace +
													"CE Date String=" + ceStrVal + 
													", FN_IS_Date(Date)=" + ((FN_IS_Date)indexData).getDate() + 
													", FN_IS_Date(String)=" + ((FN_IS_Date)indexData).getStringDate() + 
													", FN_IS_Date(Days)=" + ((FN_IS_Date)indexData).getDays());
							}

						}
						else if (ceType == 3)
						{
							indexData = new FN_IS_Date(ceDateVal);
							if (logger.isDetailTraceEnabled())
							{
								logger.traceDetail(METHOD + cePropTrace +
													"CE UTC Date=" + ceDateVal + 
													", FN_IS_Date(Date)=" + ((FN_IS_Date)indexData).getDate() + 
													", FN_IS_Date(String)=" + ((FN_IS_Date)indexData).getStringDate() + 
													", FN_IS_Date(Days)=" + ((FN_IS_Date)indexData).getDays());
							}

						}
						else
							throw new EngineRuntimeException(ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, new Object[]{Integer.toString(ceType)} );
					}
					catch(FN_IS_RPCException dateEx)
					{
						// The value that failed to parse is reported in its original form: the
						// string for CE strings, the Date otherwise.
						Object dateValue = null;
						if (ceType == 8)
						{
							dateValue = ceStrVal;
						} else
						{
							dateValue = ceDateVal;
						}
						throw new EngineRuntimeException(
										dateEx,
										ExceptionCode.IS_DATE_PARSE_ERR,
										new Object[] { dateValue.toString(), ceDocStr });
					}
					break;

				case 49:
					indexData = new FN_IS_FPNumber(new BigDecimal(ceStrVal));
					break;

				case 52:
					// 16 bit Character
					int menuValue = ceStrVal.charAt(0);
					indexData = new FN_IS_Cardinal(menuValue);
					break;

				case 50:
					// Strings longer than 239 characters are rejected rather than truncated; 239
					// itself is accepted.
					if (ceStrVal.length() > 239)
					{
						throw new EngineRuntimeException(ExceptionCode.IS_STRING_EXCEED_MAX, new Object[]{propinfo.get_ceSymName()});
					}
					indexData = new FN_IS_String(ceStrVal);
					break;

				default:
					throw new EngineRuntimeException(
						ExceptionCode.IS_PD_UNEXPECTED_INDEX_TYPE,
						new Object[]{Integer.toString(imType), ceDocStr} );
			}
		}
		
		String imProp = propinfo.get_imProp();
		if (logger.isDetailTraceEnabled() || (tracePropValue && logger.isModerateTraceEnabled()))
		{
			logger.traceModerate(METHOD + cePropTrace + 
							"imProp=" + imProp + ", imType=" + imType + ", indexData='" + ((indexData != null)? indexData: "null") + "'");
		}

		// Build IS_INX Index Choice from converted CE Property Value (IS_String, IS_FPNumber, IS_Cardinal, IS_Date, IS_LongCardinal, etc.)
		FN_IS_INX_IndexChoice indexChoice = new FN_IS_INX_IndexChoice();
		// Add a default value type in case the set below has no value.
		indexChoice.setValueType(new FN_IS_Cardinal(imType));
		if (indexData != null)
		{
			indexChoice.setValue(indexData);
		}
		
		// For dates, ensure that the associated index value type specifies
		// which value should be used of the following:  the date, date - 1 day, or date + 1 day.
		if ((imType == 56) && (indexData != null))
		{
			FN_IS_Date utcDate = (FN_IS_Date) indexData;
			FN_IS_Date localDate = null;
			try
			{
				localDate = FN_IS_Date.getDateInLocalTimezone(utcDate);
			} catch (FN_IS_RPCException rpcEx)
			{
				throw new EngineRuntimeException(
								ExceptionCode.IS_OUTBOUND_REPL_ERROR,
								null,
								ExceptionContext.IS_ERROR_CONVERTING_TO_LOCALDATE,
								new Object [] { propinfo.get_ceSymName(), cePropValue, ceDocStr });
			}
			if (newDateType)
			{
				int type = FN_IS_Date.getDateType(utcDate, localDate);
				indexChoice.setValueType(new FN_IS_Cardinal(type));
				if (logger.isDetailTraceEnabled() || (tracePropValue && logger.isModerateTraceEnabled()))
				{
					String typeStr = "";
					if (type == 57)
					{
						typeStr = "VALUE_TYPE_DATE_PLUS_1";
					}
					else if (type == 55)
					{
						typeStr = "VALUE_TYPE_DATE_MINUS_1";
					}
					else
					{
						typeStr = "VALUE_TYPE_DATE";
					}
					logger.traceModerate(
									METHOD + cePropTrace + "CE UTC Date=" + utcDate.getStringDate() +
													", converted CE local Date=" + localDate.getStringDate() +
													", type=" + typeStr);
				}
			}
			else
			{
				indexChoice.setValue(localDate);
			}
		}
		return indexChoice;
	}

}
