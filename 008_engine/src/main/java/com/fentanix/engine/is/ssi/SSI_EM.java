package com.fentanix.engine.is.ssi;

import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassIndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_EM_DCLMap;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.util.ArrayList;
import java.util.List;

public class SSI_EM extends SSI_Base {

	private static final String CLASS = "SSI_EM";

	/**
	 * Index value type codes as compared with the cardinal returned by the index descriptor's
	 * getType.
	 */
	private static final short INX_VT_FPNUM = 49;
	private static final short INX_VT_ASCII = 50;
	private static final short INX_VT_DATE = 56;
	private static final short INX_VT_UNS_BYTE = 67;
	private static final short INX_VT_UNS_SHORT = 69;
	private static final short INX_VT_UNS_LONG = 71;

	public static final int SSI_CE_DATATYPE_IGNORE = 0;
	public static final int SSI_CE_DATATYPE_STRING = 1;
	public static final int SSI_CE_DATATYPE_INTEGER = 2;
	public static final int SSI_CE_DATATYPE_REAL = 3;
	public static final int SSI_CE_DATATYPE_DATETIME = 4;


	/**
	 * logon method
	 * @param IMS - IP name or IP address of Image Services
	 * @param user - Image Services user ID
	 * @param password - Image Services password associated with user ID
	 * @throws SSI_Exception
	 */
	public void logon(String IMS, String user, String password) throws SSI_Exception {
		String tempFileDir = null;
		// Null temp directory, JVM id -1 and an all-zero GUID are passed as the defaults for the
		// short form.
		logon(IMS, user, password, tempFileDir, -1,
				"{00000000-0000-0000-0000-000000000000}");
	}

	/**
	 * logon method
	 * @param IMS - IP name or IP address of Image Services
	 * @param user - Image Services user ID
	 * @param password - Image Services password associated with user ID
	 * @param tempFileDir - temporary file directory
	 * @param jvmx - this is the Java Virtual Machine ID (for multiple JVMs on a machine)
	 * @param FCD_GUID - GUID identifying the caller's FileCabinetDocument
	 */
	public void logon(String IMS, String user, String password, String tempFileDir, int jvmx, String FCD_GUID)
	throws SSI_Exception {

		final String METHOD = "logon";
		FN_IS_ThreePartName localCSMcacheName = null;

		if (Log.d_enter) Log.enter(CLASS, METHOD);

		g_check_shutdown();
		try{
			// SSI_CLIENT_TYPE_EM is passed through to g_logon unchanged.
			g_logon(IMS, user, password, SSI_CLIENT_TYPE_EM, tempFileDir, jvmx, localCSMcacheName, FCD_GUID); //login to Image Services
		}catch(FN_IS_RPCException rpce){
			SSI_Exception ex = new SSI_Exception(rpce);
			Log.error("IS_SSI_8407", rpce);
			Log.debug("IS_SSI_8407", rpce);
			throw ex;
		}
		finally{
			// Releases the handle lock in the finally block, even when logon fails, so later calls
			// on b_handle are not left blocked; this assumes the lock is already held when g_logon
			// returns or throws.
			if(b_handle != null){
				b_handle.inprogress = false;
				b_handle.m_lock_handle.unlock();
			}
		}
		if (Log.d_enter) Log.exit(CLASS, METHOD);
	}

	/**
	 * logoff method
	 * @throws SSI_Exception
	 */
	public void logoff() throws SSI_Exception {
		final String METHOD = "logoff";
		if (Log.d_enter) Log.enter(CLASS, METHOD);

		if(b_handle != null)
			g_logoff(b_handle);

		if (Log.d_enter) Log.exit(CLASS, METHOD);
	}

	/**
	 * get the software version
	 * @return array containing the release level
	 */
	public long[] getSoftwareVersion() {
		final String METHOD = "getSoftwareVersion"; 
		if (Log.d_enter) Log.enter(CLASS, METHOD);
		if (Log.d_enter) Log.exit(CLASS, METHOD);
		// Throws NullPointerException if called before a logon has set b_handle.
		return b_handle.nch.getSystemDesc().getReleaseLevelArray();
	}

	/**this method gets the index descriptions for the given document class
	 * @param docClassName - name of document class to get information for
	 * @param CEdatatype - one of the SSI_CE_DATATYPE_* values
	 */
	@SuppressWarnings("unchecked")
	public List getPropertiesOfDocClass(String docClassName, int CEdatatype) throws SSI_Exception {
		// The logged method name differs from the real method name, so log entries for this call
		// read getAllDocClassGUIDs.
		final String METHOD = "getAllDocClassGUIDs";
		if (Log.d_enter) Log.enter(CLASS, METHOD);
		if (b_handle == null) {
			SSI_Exception ex = new SSI_Exception();
			Log.error("IS_SSI_8408", ex);
			Log.debug("IS_SSI_8408", ex);
			throw ex;
		}
		g_check_shutdown();

		ArrayList propertyList = new ArrayList();
		FN_IS_Vector allIndexes = new FN_IS_Vector();
		propertyList.clear();
		// The handle lock is held for the whole lookup and released in finally, so an exception
		// cannot leave other callers blocked.
		b_handle.m_lock_handle.lock();
		b_handle.inprogress = true;
		try{

			//this gets a master list of all of the indexes - populates allIndexes
			try{
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = b_handle.inx.getAllIndexDesc(allIndexes);
				if(!err.isSuccess()){
					SSI_Exception ex = new SSI_Exception(err);
					Object[] args = {err.getString()};
					Log.error("IS_SSI_8403", ex, args);
					Log.debug("IS_SSI_8403", ex, args);
					throw ex;
				}
			}catch(FN_IS_RPCException rpce){
				SSI_Exception ex = new SSI_Exception(rpce);
				Log.error("IS_SSI_8411", ex);
				Log.debug("IS_SSI_8411", ex);
				throw ex;
			}

			for(int counter = 0, indexCount = allIndexes.size(); counter<indexCount ; counter++){
				FN_IS_INX_IndexDesc currentIndex;

				try{
					currentIndex = (FN_IS_INX_IndexDesc) allIndexes.elementAt(counter); 
				}catch(FN_IS_RPCException rpce){
					SSI_Exception ex = new SSI_Exception(rpce);
					Log.error("IS_SSI_8414", rpce);
					Log.debug("IS_SSI_8414", rpce);
					throw ex;
				}

				//see if it is a system/mappable index
				if(currentIndex.getSystemFlag().getBoolean() && checkMappableSysIdx(currentIndex)){
					//checks if the index is compatible with the datatype
					if(checkCompatibleIndex(currentIndex, CEdatatype)){
						propertyList.add(currentIndex);
					}
				}
			}
			//now add in the docclass specific ones
			FN_IS_String dclName = new FN_IS_String (docClassName);
			FN_IS_INX_DocClassDesc dcl; 
			try{
				dcl = b_handle.inx.getDclDesc(dclName);
			}catch(FN_IS_RPCException rpce){
				SSI_Exception ex = new SSI_Exception(rpce);
				Log.error("IS_SSI_8413", ex);
				Log.debug("IS_SSI_8413", ex);
				throw ex;
			}
			// Second pass adds the document class's own indexes. Each is inserted at position 0,
			// so they come out in reverse order ahead of the system indexes.
			FN_IS_Vector dclIndexes = dcl.getIndexes(); //this is a vector of indexes for the docclass

			//loops through a list of indexes for the docclass
			for(int counter = 0, indexCount = dclIndexes.size(); counter<indexCount ; counter++){
				//checks if the index is compatible with the datatype
				FN_IS_INX_IndexDesc currentIndex = null;
				try{
					FN_IS_INX_DocClassIndexDesc IdxRecord = (FN_IS_INX_DocClassIndexDesc)dclIndexes.elementAt(counter);

					//find this index record in the aggregated index list
					int currIdx = IdxRecord.getIndexId().getCardinal();
					for(int loopCount = 0; loopCount<allIndexes.size(); loopCount++){
						FN_IS_INX_IndexDesc tempIndexRec =  (FN_IS_INX_IndexDesc) allIndexes.elementAt(loopCount);
						if(tempIndexRec.getIndexId().getCardinal() == currIdx){
							currentIndex =  tempIndexRec;
							break;
						}
					}
				}catch(FN_IS_RPCException rpce){
					SSI_Exception ex = new SSI_Exception(rpce);
					Log.error("IS_SSI_8414", ex);
					Log.debug("IS_SSI_8414", ex);
					throw ex;
				}

				// If no id matched, currentIndex stays null; checkCompatibleIndex returns true for
				// IGNORE without reading it, so a null can be added to the list.
				if(checkCompatibleIndex(currentIndex, CEdatatype)){
					propertyList.add(0, currentIndex);
				}
			}
		}finally {
			b_handle.inprogress = false;
			b_handle.m_lock_handle.unlock();
		}

		if (Log.d_enter) Log.exit(CLASS, METHOD);

		return propertyList;
	}

	/**
	 * this method associates the object store with the document classes it needs to look at
	 * @param CEdomainName - the domain name
	 * @param CEdomainGUID - the domain guid
	 * @param CEobjectStoreName - the object store name
	 * @param CEobjectStoreGUID - the object store guid to add docclasses to
	 * @param ISdocClassNames - array of docclass names to add to the object store
	 * @throws SSI_Exception
	 */
	public void configDocClasses(String CEdomainName, String CEdomainGUID, 
			String CEobjectStoreName, String CEobjectStoreGUID,
			String[] ISdocClassNames) throws SSI_Exception {
		final String METHOD = "configDocClasses ";
		if (Log.d_enter) Log.enter(CLASS, METHOD);
		if (b_handle == null) {
			SSI_Exception ex = new SSI_Exception();
			Log.error("IS_SSI_8408", ex);
			Log.debug("IS_SSI_8408", ex);
			throw ex;
		}
		g_check_shutdown();

		FN_IS_Vector allDocClasses = new FN_IS_Vector();
		FN_IS_ErrorTuple err;
		b_handle.m_lock_handle.lock();
		b_handle.inprogress = true;

		try{

			try{
				err = b_handle.inx.getAllDclDescs(allDocClasses);
			}catch(FN_IS_RPCException rpce){
				SSI_Exception ex = new SSI_Exception(rpce);
				Log.error("IS_SSI_8415", ex);
				Log.debug("IS_SSI_8415", ex);
				throw ex;
			}

			if(!err.isSuccess()){
				SSI_Exception ex = new SSI_Exception(err);
				Object[] args = {err.getString()};
				Log.error("IS_SSI_8406", ex, args);
				Log.debug("IS_SSI_8406", ex, args);
				throw ex;
			}

			// With a null name array, an empty id array is sent to the map, so the object store
			// ends up with no document classes.
			int[] ISdocClassIDs =  new int[0];

			//now need to loop through the passed in set of document class names, and look up their ids - for each name here
			int counter = 0, nameCount = 0;
			if (ISdocClassNames != null) {
				nameCount = ISdocClassNames.length;
				ISdocClassIDs = new int[ISdocClassNames.length];
			}
			String currDCName;
			FN_IS_INX_DocClassDesc currDCL;

			//looping through all of the passed in document classes
			for(; counter<nameCount; counter++){
				Log.debug("configDocClasses Looking for ISdocClassNames["+counter+"]="+ISdocClassNames[counter]);
				//loop through all document classes to find the id of the passed in one
				ISdocClassIDs[counter] = 0;
				innercounter:
					for(int innercounter = 0; innercounter<allDocClasses.size(); innercounter++){
						//this is a DocClassDesc
						try{
							currDCL = (FN_IS_INX_DocClassDesc) allDocClasses.elementAt(innercounter); 
							currDCName = currDCL.getDocClassName().getString();
						}catch(FN_IS_RPCException rpce){
							SSI_Exception ex = new SSI_Exception(rpce);
							Log.error("IS_SSI_8414", ex);
							Log.debug("IS_SSI_8414", ex);
							throw ex;
						}

						// Names are matched exactly and case-sensitively, and only the first match
						// is used.
						if(ISdocClassNames[counter].compareTo(currDCName) == 0){
							ISdocClassIDs[counter] = currDCL.getDocClassId().getCardinal();
							break innercounter;
						}
					}

				if(ISdocClassIDs[counter] == 0){
					SSI_Exception ex = new SSI_Exception();
					Object[] args = {ISdocClassNames[counter]};
					Log.error("IS_SSI_8417", ex, args);
					// The first unknown name aborts the call before the map is sent, so nothing
					// partial is configured.
					throw ex;
				}else Log.debug("configDocClasses ISdocClassNames["+counter+"]="+ISdocClassNames[counter]+". Found dclid="+ISdocClassIDs[counter]);
			}

			SSI_EM_DCLMap dclMap = new SSI_EM_DCLMap(CEdomainName, CEdomainGUID, CEobjectStoreName, CEobjectStoreGUID, ISdocClassIDs);
			try{
				// A failed tuple throws SSI_Exception, which is not an FN_IS_RPCException, so it
				// skips the catch below and keeps its own message.
				err = b_handle.inx.ceConfigOSDCLMap(dclMap);
				if(!err.isSuccess()){
					SSI_Exception ex = new SSI_Exception(err);
					Object[] args = {err.getString()};
					Log.error("IS_SSI_8405", ex, args);
					Log.debug("IS_SSI_8405", ex, args);
					throw ex;
				}
			}catch(FN_IS_RPCException rpce){
				SSI_Exception ex = new SSI_Exception(rpce);
				Log.error("IS_SSI_8416", ex);
				Log.debug("IS_SSI_8416", ex);
				throw ex;
			}
		} finally {
			b_handle.inprogress = false;
			b_handle.m_lock_handle.unlock();
		}
		if (Log.d_enter) Log.exit(CLASS, METHOD);
	}

	//	precheck index if it is compatible
	private boolean checkCompatibleIndex(FN_IS_INX_IndexDesc indexDesc, int ce_datatype ){

		final String METHOD = "checkCompatibleIndex";

		boolean compatible = false;
		if (Log.d_enter) Log.enter(CLASS, METHOD);

		// CE datatype to IS index type mapping: string takes ASCII; integer takes FP number and
		// unsigned byte, short and long; real takes FP number only; datetime takes date; ignore
		// takes any type. Unknown datatypes match nothing.
		switch (ce_datatype){
		case SSI_CE_DATATYPE_IGNORE:
			compatible = true;
			break;
		case SSI_CE_DATATYPE_STRING:
			if(indexDesc.getType().getCardinal() == INX_VT_ASCII)
				compatible = true;
			break;
		case SSI_CE_DATATYPE_INTEGER:
			if(
					(indexDesc.getType().getCardinal() == INX_VT_FPNUM)
					|| (indexDesc.getType().getCardinal() == INX_VT_UNS_LONG)
					|| (indexDesc.getType().getCardinal() == INX_VT_UNS_SHORT)
					|| (indexDesc.getType().getCardinal() == INX_VT_UNS_BYTE)
			)
				compatible = true;
			break;
		case SSI_CE_DATATYPE_REAL:
			if(indexDesc.getType().getCardinal() == INX_VT_FPNUM)
				compatible = true;
			break;
		case SSI_CE_DATATYPE_DATETIME:
			if(indexDesc.getType().getCardinal() == INX_VT_DATE)
				compatible = true;
			break;
		default:
			break;
		}
		if (Log.d_enter) Log.exit(CLASS, METHOD);
		return compatible;
	}


	//this method is used to validate a system index as mappable
	private boolean checkMappableSysIdx(FN_IS_INX_IndexDesc indexDesc){

		final String METHOD = "checkMappableSysIdx";
		boolean property_return = false;
		if (Log.d_enter) Log.enter(CLASS, METHOD);

		String indexName = indexDesc.getIndexName().getString();
		// Only these system index names count as mappable, compared ignoring case.
		if(
				indexName.equalsIgnoreCase("F_ARCHIVEDATE") ||
				indexName.equalsIgnoreCase("F_DELETEDATE") ||
				indexName.equalsIgnoreCase("F_DOCCLASSNUMBER") ||
				indexName.equalsIgnoreCase("F_DOCFORMAT") ||
				indexName.equalsIgnoreCase("F_DOCLOCATION") ||
				indexName.equalsIgnoreCase("F_DOCNUMBER") ||
				indexName.equalsIgnoreCase("F_DOCTYPE") ||
				indexName.equalsIgnoreCase("F_ENTRYDATE") ||
				indexName.equalsIgnoreCase("F_PAGES") ||
				indexName.equalsIgnoreCase("F_RETENTOFFSET")
		){
			property_return = true;
		}

		if (Log.d_enter) Log.exit(CLASS, METHOD);
		return property_return;
	}


}
