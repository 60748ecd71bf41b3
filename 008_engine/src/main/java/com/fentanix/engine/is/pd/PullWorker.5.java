package com.fentanix.engine.is.pd;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.AsyncUpgradeType;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.SSI_PD_logEntry;
import com.fentanix.engine.queueitem.AsyncUpgrade;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.util.Logger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PullWorker extends ImageServicesWorker 
{ 
	private static final Logger	logger = Logger.getLogger(PullWorker.class, SubSystem.CFSDaemon);
	
 
	// Counter for the number of catalog entries we process
	private long				m_totalDocs = 0;
	
	// Amount of time spent in saveDocBatch() that runs the Batch
	private long				m_docBatchTime = 0;
	
	// Amount of time spent in SSI calls
	private long				m_docTimeInSSI = 0;

	// We use this number formatter to format a DocID with a ',' separator
	private static final NumberFormat DOC_ID_FORMATTER = NumberFormat.getNumberInstance();
 
	// ReplicationGroup object that we use to set the replicationGroup property of mode 2 docs
	private ReplicationGroup	m_repGroup;
	
	// Use this name when auto generating Document titles
	private String 				m_fcdName;
	
	// Save the Worker ID for diagnostic purposes
	private String				m_workerId;
	
	
	/*
	 * Worker thread specific cumulative counters for the ProcessCatalogEntries() call. 
	 * There is one set of these per worker thread
	 */
	class PCHCounters
	{
	    int numInsert;
	    int numExport;
	    int numUpdate;
	    int numDelete;
	    int numSkipped;
	    
	    PCHCounters()
	    {
	        numInsert = 0;
	        numExport = 0;
	        numUpdate = 0;
	        numDelete = 0;
	        numSkipped = 0;
	    }
	};
	
	
	/*******************************************************************************************
	 * This method saves a batch of documents to the CE repository
	 * and processes the errors of the individual batch entries
	 * @param docBatch - the IndependentlyPersistableObject[] Batch of document objects
	 * @param logEntries - the list of SSI_PD_logEntry entries for this batch
	 * @param recsInBatch - is the number of log entries in the docBatch array
	 * @param counter - is the class that keeps the counters of each PD action
	 * @param errorMap - is the HashMap that keeps track of the batch entry records that have errors
	 * @return none
	 ******************************************************************************************/
	private void saveDocBatch(IndependentlyPersistableObject[] docBatch, 
				List<SSI_PD_logEntry> logEntries,
				int recsInBatch, 
	            PCHCounters counter, 
	            HashMap<Long, EngineRuntimeException> errorMap)
	{
		
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceEnter();
		}
		
		// Save the info in the current batch of CFS requests to the CE repository
		if (recsInBatch > 0)
		{
			try
			{
				// Create a new batch array that is the same size as the number of elements
				IndependentlyPersistableObject[] saveBatch = null;
				// When every slot is filled the caller's array is passed through unchanged;
				// otherwise only the first recsInBatch entries are copied, so stale objects left
				// in the tail of docBatch from an earlier, larger batch are never saved again.
				if (recsInBatch == docBatch.length)
				{
					// optimization for when batches are full
				    saveBatch = docBatch;
				}
				else
				{
				    saveBatch = new IndependentlyPersistableObject[recsInBatch];
					for (int i = 0; i < recsInBatch; i++)
				    {
						saveBatch[i] = docBatch[i];
				    }
				}
								
				long beforeUpdateBatch = 0;
				long afterUpdateBatch = 0;
	
				// Run the batch to make the changes to the contents of the repository
				
				if (logger.isTimerTraceEnabled() )
				{
					beforeUpdateBatch = System.currentTimeMillis();
				}				
				EngineRuntimeException ers[] = null;
				try
				{
					ers = ReplicationUtil.saveReplicationBatch( m_repository, 
								saveBatch,
								RefreshMode.NO_REFRESH,
								false );
				}
				catch( EngineRuntimeException ex )
				{	
					if (logger.isSummaryTraceEnabled() )
					{
						logger.traceSummary( m_workerId + " saveReplicationBatch returned exception."
									+ " Retrying individual documents." + " ERROR: " + ex );
					}
					
					// If the call to ReplicationUtil.saveReplicationBatch() had a problem we will
					// now re-submit each document on its own with the last boolean parameter set to 'true'
					ers = new EngineRuntimeException[recsInBatch];
					for( int i = 0; i < recsInBatch; i++ )
					{
						IndependentlyPersistableObject[] oneBatch = new IndependentlyPersistableObject[1];
						oneBatch[0] = docBatch[i];
						if (logger.isSummaryTraceEnabled() )
						{
							SSI_PD_logEntry curRec = logEntries.get(i);
							long imDocId = curRec.getDocId().getLongCardinal();							
							logger.traceSummary( m_workerId + " retrying doc batch entry #" + i +
									  	" doc " + imDocId);
						}
						// Each retried document is sent as a one-element batch with the last
						// argument true, so one failing document yields its own error in
						// oneErrors[0] instead of failing the whole batch again.
						EngineRuntimeException[] oneErrors = ReplicationUtil.saveReplicationBatch( m_repository, 
								oneBatch,
								RefreshMode.NO_REFRESH,
								true );
						ers[i] = oneErrors[0];
					}
				}	
				if (logger.isTimerTraceEnabled() )
				{
					afterUpdateBatch = System.currentTimeMillis();
					logger.traceTimer( m_workerId + " saveDocBatch: after saveReplicationBatch, batch length="+saveBatch.length +
							   " elapsed time=" + (afterUpdateBatch - beforeUpdateBatch) + " ms.");
					m_docBatchTime += (afterUpdateBatch - beforeUpdateBatch);
					m_totalDocs += recsInBatch;
					// The running totals are logged only when m_totalDocs lands exactly on a
					// multiple of 10000; since it grows by whole batches, this happens only when
					// the batch sizes make the sum hit such a multiple.
					if( (m_totalDocs % 10000) == 0 )
					{
						logger.traceTimer( m_workerId + " catalog entries=" + m_totalDocs +
								", saveReplicationBatch=" + m_docBatchTime +
								" msec, SSI=" + m_docTimeInSSI +
								" msec");
					}
				}
				boolean batchHasError = false;
				for (int i = 0; i < recsInBatch; i++)
				{
				    if (ers[i] == null)
				    {
				        // the batch entry was successful
				    }
				    else
					{
						// if the DB_not_unique error occurs then we will try to recover from error
						// and fall through and process the error as if it occurred the first time!
						
						FN_IS_ErrorTuple curRecErr = new FN_IS_ErrorTuple();
						SSI_PD_logEntry curRec = logEntries.get(i);
						long imDocId = curRec.getDocId().getLongCardinal();
			
						// A DB_NOT_UNIQUE error gets one more attempt through retryDoc; if that
						// returns null the entry counts as a success and none of the error
						// handling below runs for it.
						if (ers[i].getExceptionCode() == ExceptionCode.DB_NOT_UNIQUE)
						{
			
							// retry the doc
							ers[i] = retryDoc(curRec, ers[i] );
			
							// check to see if we were able to recover or not
							if (logger.isDetailTraceEnabled() )
							{
								if (ers[i] == null)
								{
									logger.traceDetail(m_workerId + " saveDocBatch() " +
										      "Recovered DB_NOT_UNIQUE for document " + imDocId);
								}
							}
						}
			
						// After retry if still have an error then process is normally
						if (ers[i] != null)
						{
							if (logger.isSummaryTraceEnabled() )
							{
								long seqNumMs =  curRec.getSeqNumMs().getLongCardinal();
								long seqNumLs =  curRec.getSeqNumLs().getLongCardinal();
			
								// log the exception to the PD trace log
								logger.traceSummary( m_workerId + " saveDocBatch exception for document " + imDocId + ". seqNums " + seqNumMs + " " + seqNumLs + ". "
										+ "Batch entry " + i + ". " + ers[i].toString());
							}
			
							// do the follow-up processing
							curRecErr.setErrNum(1510342687L);
							errorMap.put(curRec.getDocId().getLongCardinal(), ers[i]);
							setISError(curRec, curRecErr, ers[i]);
			
							// The counters were raised for each entry before the batch ran, so a
							// failed entry takes its action back off the matching counter; actions
							// 2 and 4 share the export counter and 3 and 6 share the update
							// counter.
							switch (curRec.getAction().getInteger())
							{				
							case 1:
								counter.numInsert--;		// Reset counters for Inserts	
								if (keepLogEntry(ers[i].getExceptionCode()) || ers[i].getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
								{
			
									// reset error number to show non batch error
									curRecErr.setErrNum(1510342705L);
									setISError(curRec, curRecErr, ers[i]);
								}
								break;
							case 2:
							case 4:
								counter.numExport--;
								if (keepLogEntry(ers[i].getExceptionCode()) || ers[i].getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND)
								{
									// reset error number to show non batch error
									curRecErr.setErrNum(1510342705L);
									setISError(curRec, curRecErr, ers[i]);
								}
								break;
							case 3:
							case 6:
								counter.numUpdate--;
								if (keepLogEntry(ers[i].getExceptionCode()) )
								{
									// reset error number to show non batch error
									curRecErr.setErrNum(1510342705L);
									setISError(curRec, curRecErr, ers[i]);
								}
								break;
							case 5:
								// A delete of a document that is already gone is not counted back
								// and keeps the batch error number, so its error stays in errorMap
								// and is still logged as a batch error below.
								if (ers[i].getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND )
								{
									// do nothing for a document that is not found
								}
								else
								{
									counter.numDelete--;
									if (keepLogEntry(ers[i].getExceptionCode()))
									{
										// reset error number to show non batch error
										curRecErr.setErrNum(1510342705L);
										setISError(curRec, curRecErr, ers[i]);
									}
								}
								break;
							// An unknown action code throws out of the loop, so later entries in
							// the same batch are left unprocessed and the outer handler rethrows
							// the exception.
							default:
								throw new EngineRuntimeException(ExceptionCode.IS_PD_ACTION_NOT_SUP, 
											new Object[] {Short.toString(curRec.getAction().getInteger())});
							}
			
							// log error information
							if (curRecErr.getErrNum() == 1510342687L)
							{
								long seqNumMs =  curRec.getSeqNumMs().getLongCardinal();
								long seqNumLs =  curRec.getSeqNumLs().getLongCardinal();
								short action = curRec.getAction().getInteger();
			
								// log the batch error to the event log
								EngineRuntimeException ex = new EngineRuntimeException(ers[i], ExceptionCode.IS_PD_DOC_ERROR, null,
													     ExceptionContext.IS_EXPORTLOG_INFO,
													     new Object[] {Integer.toString(action), Long.toString(imDocId), Long.toString(seqNumMs), Long.toString(seqNumLs)});
								logger.error("CFS-IS exception ", ex);
			
							}
							batchHasError = true;
						}						
					}
				}
				
				if (logger.isModerateTraceEnabled() )
				{
					if (batchHasError == false)
					{
				        logger.traceModerate( m_workerId + " saveDocBatch() successful");
				    }
				}
			}
			catch( Throwable t )
			{
				if (logger.isTimerTraceEnabled() )
				{
					logger.traceTimer( m_workerId + " saveDocBatch: Throwable exception.");
				}
				EngineRuntimeException ex = null;
				// Engine exceptions are rethrown unchanged; any other Throwable, including errors,
				// is wrapped as IS_PD_MISC_ERROR so callers only see EngineRuntimeException.
				if (t instanceof EngineRuntimeException)
				{
					ex = (EngineRuntimeException)t;
				}
				else
				{
					ex = new EngineRuntimeException(t, ExceptionCode.IS_PD_MISC_ERROR, null);
				}
				if (logger.isTimerTraceEnabled() )
				{
				    logger.traceTimer(m_workerId + " saveDocBatch() " +
				    	      "Throwable exception. Error - " + ex.toString());
				}
				
				throw ex;
			}
		}
		
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceExit();
		}
		
	}
	
	
	/*************************************************************************************************
	 * This method sets the document properties
	 * @param doc - Document
	 * @param docDesc - INXDocDesc class containing information from Dir
	 * @param indexes - the index values from Dir
	 * @param ceDocIdStr the formatted CE DocID string (e.g., 123,456,789)
	 * @param imDocIdStr the formatted IM DocID string (e.g., 123,456,789)
	 * @return boolean - true if document properties were changed, false if no prop changes
	 * throws EngineRuntimeException
	 *************************************************************************************************/	
	private boolean setDocProps(Document doc, INXDocDesc docDesc, Collection<FN_IS_INX_IndexValue> indexes, String ceDocIdStr, String imDocIdStr)
	{
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceEnter();
		}

		int numIndexes = indexes.size();
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceDetail("setDocProps: numIndexes="+numIndexes);
		}
		PropInfo propMapping;
		Properties docProps = doc.getProperties();

		if (logger.isDetailTraceEnabled() )
		{ 
			Iterator<Property> itProps = docProps.iterator();
			while (itProps.hasNext()) 
			{
				Property prop = itProps.next();
				if (prop.isSettable())
				{

					if (prop.getState() == PropertyState.VALUE)
					{
						Object propValue1 = prop.getObjectValue();
						logger.traceDetail( "CE prop name: " + prop.getPropertyName() + " value: " + propValue1);			
					}
					else if (prop.getState() == PropertyState.NO_VALUE)
					{
						logger.traceDetail( "CE prop name: " + prop.getPropertyName() + " value: null");
					}
				}
			}
		}

		int imDclId = docDesc.get_DclId();
		boolean docModified = false;
		Iterator<FN_IS_INX_IndexValue> iterIndexes = indexes.iterator();
		int count = 0;
		while (iterIndexes.hasNext())
		{
			FN_IS_INX_IndexValue indexVal = (FN_IS_INX_IndexValue)iterIndexes.next();
			int indexId = indexVal.getIndexId().getCardinal();
			if (logger.isDetailTraceEnabled() )
			{   
				FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
				logger.traceDetail("setDocProps: Count=" + (count++) + ", Index Id=" + Long.toString(indexId) + ", Index Choice=" + (indexChoice == null ? "null" : indexChoice.toString()) );
			}
			// Find the mapping for the index in the configuration
			propMapping = m_config.getPropInfo(imDclId, indexId);
			// Index ids with no mapping for this document class are skipped, so they never change
			// the document.
			if (propMapping == null)
			{
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail("setDocProps: indexId=" + indexId + " is not mapped");
				}
			}
			else
			{
				String ceSymName = propMapping.get_ceSymName();
				int ceType = propMapping.get_ceType();

				Object docVerValue = docProps.getObjectValue(ceSymName);
				if (logger.isDetailTraceEnabled() )
				{
					FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
					int indexType = 0;
					Object indexData = null;
					if (indexChoice != null)
					{
						indexType = indexChoice.getValueType().getCardinal();
						indexData = indexChoice.getValue();
					}
					logger.traceDetail( "setDocProps: indexId=" + indexId + " is mapped" +
							", indexType=" + indexType +
							", indexData object=" + (indexData == null ? "null" : indexData.toString()) +
							", ceSymName=" + ceSymName + ", ceType=" + ceType);
				}
				// true when the CE value already matches the index value
				boolean propValueSame = comparePropValues(ceDocIdStr, imDocIdStr, ceSymName, ceType, docVerValue, indexVal, false);
				if (!propValueSame)	// Set the new property value
				{
					// Set property values to docProps
					setDocPropertyValue(docProps, propMapping, indexVal, imDocIdStr);
					docModified = true;
				}
			}
		}
		// If we found changes to the document then refresh the modifier string
		if (docModified)
		{
			doc.set_LastModifier("[CFS-IS Import Service]");
		}
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceExit();
		}
		return docModified;
    }


	/***************************************************************************************************************
	 * This method sets the document properties
	 * @param doc - Document
	 * @param Dir - FN_IS_INX_DocIndexRec for a record
	 * @param catInDoctaba - True for mode 2, false for mode 3.
	 * @param extDocIdStr - The external document identifier to be used in mode 2.
	 * @param newDocument - true means new document, false existing document
	 * throws EngineRuntimeException
	 ***************************************************************************************************************/
	private void setNewDocProps(Document doc, FN_IS_INX_DocIndexRec Dir, boolean catInDoctaba, String extDocIdStr, boolean newDocument)
	{
		int count;
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceEnter();
		}

		INXDocDesc docDesc = new INXDocDesc(Dir);
		long imDocId = docDesc.get_DocId();
		String imDocIdStr = DOC_ID_FORMATTER.format(imDocId);

		Vector<FN_IS_INX_IndexValue> vIndexes = Dir.getIndexes().getVector();
		int numIndexes = vIndexes.size();
		if (logger.isDetailTraceEnabled() )
		{
			logger.traceDetail("setNewDocProps: numIndexes="+numIndexes);
		}
		Properties docProps = doc.getProperties();

		int imDclId = docDesc.get_DclId();

		// Create DocumentTitle value if not already present
		String docTitle = "";
		// Reading DocumentTitle throws when the property is not defined in the object store; the
		// exception is swallowed and the title is then treated as empty.
		try // needed if 'DocumentTitle' does not exist in the Object Store
		{
			docTitle = docProps.getStringValue("DocumentTitle");
		}
		catch (EngineRuntimeException ex)
		{
		}

		// A missing or empty title becomes m_fcdName, a space and the grouped document id, so id
		// 1234567 gives a title ending in " 1,234,567" in a locale that groups with commas.
		if (docTitle == null || docTitle.length() == 0)
		{
			// put in a Document Title value
			String newDocTitle = m_fcdName + " " + imDocIdStr;
			docProps.putValue("DocumentTitle", newDocTitle);
		}

		/*
		 *  We now have to map the property values that come in from the Index object.
		 *  Store the information away in a single hash map keyed by the index Id.
		 *  A mapped index without a value is stored as an index value holding null.
		 */

		// This part moves all index values from Dir to a hash map
		// for each property in the list of values from Dir
		// check the following:
		// a. check if property name is mapped for this class. If not skip this property
		// b. if mapped, check the CE type from PropInfo.
		//    If it is a supported type then move the value to the hash map
		// else we have an unsupported property type

		Iterator<FN_IS_INX_IndexValue> dirIndexes = Dir.getIndexes().getVector().iterator();
		HashMap<Integer, FN_IS_INX_IndexValue> indexMap = new HashMap<Integer, FN_IS_INX_IndexValue>();
		count = 0;

		// Loop through all the index entries for this Dir
		while (dirIndexes.hasNext())
		{
			FN_IS_INX_IndexValue indexVal = (FN_IS_INX_IndexValue)dirIndexes.next();
			Integer indexIdInt = indexVal.getIndexId().getCardinal();
			
			FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();

			PropInfo propMapping = m_config.getPropInfo(imDclId, indexIdInt.intValue());

			if (propMapping == null)
			{
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail("setNewDocProps: " + "Count=" + (count++) + ",index Id=" + Integer.toString(indexIdInt.intValue()) + 
								", Index Choice=" + (indexChoice == null ? "null" : indexChoice.toString()) + " is not mapped");
				}
			}
			else
			{
				int ceType = propMapping.get_ceType();
				// Only CE types 8, 6, 4 and 3 are accepted for a mapped index; any other mapped
				// type stops the whole document with IS_PD_CE_PROP_TYPE_NOT_SUP, even if that
				// index holds no value.
				if ((ceType != 8)
				&&  (ceType != 6)
				&&  (ceType != 4)
				&&  (ceType != 3) )
				{
					if (logger.isDetailTraceEnabled() )
					{
						logger.traceDetail( "setNewDocProps: Invalid ceType=" + ceType 
								+ " for Count=" + (count++) 
								+ ", Index Id=" + Integer.toString(indexIdInt.intValue()));
					}
					throw new EngineRuntimeException( ExceptionCode.IS_PD_CE_PROP_TYPE_NOT_SUP, new Object[] {Integer.toString(ceType)});
				}

				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail("setNewDocProps: Count=" + (count++) + 
						      ", Mapping Index Id=" + Integer.toString(indexIdInt.intValue()) + 
						      ", Index Choice=" + (indexChoice == null ? "null" : indexChoice.toString()) );
				}
				indexMap.put(indexIdInt, indexVal);
			}
		}

		/* Now that we have the list of index values from Dir
		 * we have to get the list of possible ISDoc Class attribute names
		 */

		String isDclName = m_config.getDclInfo(imDclId).get_imDclName();

		ArrayList<String> isPropList = m_isConfig.getISDocClassPropList(isDclName);

		// for each ISDoc Class property name
		Iterator<String> isPropName = isPropList.iterator();
		while (isPropName.hasNext())
		{
			String propName = (String)isPropName.next();

			// Get IndexDesc object from configuration info for that name
			FN_IS_Cardinal isPropId = m_isConfig.getIndexDesc(propName).getIndexId();

			// Get the mapped property by index id
			PropInfo propMapping = m_config.getPropInfo(imDclId, isPropId.getCardinal());

			if (propMapping != null)
			{
				// default it to null if not there
				if (!indexMap.containsKey(isPropId.getCardinal()))
				{
					FN_IS_INX_IndexValue nullIndexVal = new FN_IS_INX_IndexValue();
					nullIndexVal.setValue(null);
					nullIndexVal.setIndexId(isPropId);

					if (logger.isDetailTraceEnabled() )
					{
						logger.traceDetail( "setNewDocProps: Count=" + (count++) + 
									", Index Id=" + isPropId.toString() + 
									", index name=" + propName + ", Index Choice=null");
					}
					indexMap.put(isPropId.getCardinal(), nullIndexVal);
				}
				// pull the value from the hash map by the Id
				FN_IS_INX_IndexValue indexVal = indexMap.get(isPropId.getCardinal());
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail( "setNewDocProps: Calling SetDocPropertyValue for indexId=" + isPropId.toString());
				}
				setDocPropertyValue(docProps, propMapping, indexVal, imDocIdStr);
			}
			else
			{
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail( "setNewDocProps: index ID=" + isPropId.toString() + ", index name=" + propName + " is not mapped");
				}
			}
		}

		// set the last modifier
		doc.set_LastModifier("[CFS-IS Import Service]");

		// Now do the ReplicationGroup setting for the Pull Worker
		// If the catalog entry for the document was in doctaba then we need 
		// to set the replicationGroup object
		// If not then we need to set that object to null.
		if (catInDoctaba)
		{
			// The check reads the async upgrade state for this object store; task 4 decides
			// whether existing mode 2 documents may get a replication group and external identity
			// yet.
			boolean asyncUpgradeDone = AsyncUpgradeType.isTaskCompleted( 
					AsyncUpgrade.getAsyncUpgradeState(CallState.getCallContext().getDBContext(m_OS.get_Id())), 
					4 );
			
			// During the upgrade only new documents get the replication group and external
			// identity; existing documents are left as they are.
			if (asyncUpgradeDone == false)
			{
				// Until the async upgrade is done only new docs get the
				// replicationGroup and the external identity.
				if (newDocument == true)
				{
					// set the Ext Identity
					doc.getProperties().putValue("ReplicationGroup", m_repGroup);	 		
					ReplicationUtil.addExternalIdentity(doc, m_repository, extDocIdStr, null);

					if (logger.isDetailTraceEnabled() )
					{
						logger.traceDetail("setNewDocProps: Async upgrade in progress."
							+ " Setting replication group for new mode 2 doc to: " + m_repGroup.get_DisplayName() 
							+ " and external identity to: " + extDocIdStr);
					}
				}				
			}
			else
			{
				// if the document exists in the CE repository 
				// and has an external identity with
				// the external repository that matches our repository Id
				// then we do not have to do any more.  any other external identities do not
				// matter.

				// if the match is not found then 
				// add an Ext Identity

				doc.getProperties().putValue("ReplicationGroup", m_repGroup);	 		
				boolean found = false;
				if (newDocument == false)
				{
					// fetch the ExternalReplicaIdentities property from the referenced CE document
					// and check the external identity and external repository for all identities
					// in the list

					PropertyFilter pf = new PropertyFilter();
					// Level 1 brings in the identity list and level 2 brings in the fields of each
					// identity, which the matching loop below reads.
					pf.addIncludeProperty
					(
						1,
						null,
						null,
						"ExternalReplicaIdentities",
						null // subprops
					);

					pf.addIncludeProperty(
						2, //FilterLevels
						null ,//MaxRecursion
						null,//FilterElement
						"ExternalObjectIdentity", //PropertyName
						null //IncludeProperties
					);

					pf.addIncludeProperty(
						2, //FilterLevels
						null ,//MaxRecursion
						null,//FilterElement
						"ExternalRepository", //PropertyName
						null //IncludeProperties
					);

					pf.addIncludeProperty(
						2, //FilterLevels
						null ,//MaxRecursion
						null,//FilterElement
						"Id", //PropertyName
						null //IncludeProperties
					);

					doc.fetchProperty("ExternalReplicaIdentities", pf);
					ExternalIdentityList eil = doc.get_ExternalReplicaIdentities();
					Iterator<ExternalIdentity> ieil = eil.iterator();

					while (ieil.hasNext())
					{
						Id repId = m_repository.get_Id();
						ExternalIdentity ei = ieil.next();
						// Only an identity whose object id and repository both match counts;
						// identities for other repositories are left alone and a new one is added
						// for ours.
						if (ei.get_ExternalObjectIdentity().equals(extDocIdStr) && 
							      ei.get_ExternalRepository().get_Id().equals(repId))
						{
							// The external identity for this repository matches our repository
							//Therefore, we have already set it up and can set the flag showing found.
							found = true;
							break;
						}
					}
				}

				if (found == false)
				{
					// did not find the right external identity
					ReplicationUtil.addExternalIdentity(doc, m_repository, extDocIdStr, null);
				}	   		
				if (logger.isDetailTraceEnabled() )
				{
					logger.traceDetail( "setNewDocProps: Setting replication group for mode 2 doc to: " +
						      		 m_repGroup.get_DisplayName() +                    
						      		 (found ? "" : " and external identity to: " + extDocIdStr));
				}
			}
		}
		else
		{
			// Mode 3 documents always have their replication group cleared, whatever they held
			// before.
			doc.getProperties().putValue("ReplicationGroup", (ReplicationGroup)null);
			if (logger.isDetailTraceEnabled() )
			{
				logger.traceDetail("setNewDocProps: Setting replication group for mode 3"
								+ "doc to null.");
			}
		}

		// For existing documents whose content has not moved
		// update the mode in the referral
		if ((newDocument == false) && (hasContentMoved(doc, m_fixedStorageArea) == false))
		{			
			int mode;
			if (catInDoctaba)
			{
				// A catalog entry found in doctaba means mode 2, otherwise mode 3, matching the
				// replication group handling above.
				mode = 2;
			}
			else
			{
				mode = 3;
			}

			ImageServicesWorker.updateModeInReferral(m_OS.get_Id(), doc.get_Id(), mode);
		}

		if (logger.isDetailTraceEnabled() )
		{
			logger.traceExit();
		}

		return;
	}
	
}
