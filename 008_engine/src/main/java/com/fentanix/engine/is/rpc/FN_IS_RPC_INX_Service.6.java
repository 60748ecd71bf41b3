package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_INX_KeyCompare;
import com.fentanix.engine.is.fntypes.FN_IS_INX_KeyCondition;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Menu;
import com.fentanix.engine.is.fntypes.FN_IS_INX_MenuItem;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_LongInteger;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.SSI_EM_DCLMap;
import com.fentanix.engine.is.fntypes.SSI_EM_DocClassGUIDs;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * RPC client for INX operations. Each request carries m_INXHandle and is resent after a fresh
 * logon when the server reports an invalid session handle.
 */
public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService
{
	/********************************************************
	 * Static data
	 ********************************************************/
	private static final Logger logger = Logger.getLogger(FN_IS_RPC_INX_Service.class, SubSystem.SSI);

	/********************************************************
	 * Instance data
	 ********************************************************/
	private FN_IS_LongCardinal m_INXHandle = null;

	/**
	 * Maps a document class id to its default domain GUID
	 * and default object store GUID
	 */
	private FN_IS_ErrorTuple mapDocClassIdToGUIDs(FN_IS_Cardinal dc_id, SSI_EM_DocClassGUIDs ent)
	throws FN_IS_RPCException
	{
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
		FN_IS_ErrorTuple err;

		// A reply of 2 means the session handle is invalid: log on again and resend the whole
		// request. The loop repeats for as long as logon succeeds and the server keeps replying 2.
		// The first failed logon ends the loop.
		do
		{
			// create the request output stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

	
			// write out the operation to be performed
			FN_IS_RPC_Util.writeCardinal(dos, 89);

			// write dc_id and INXHandle
			try 
			{
				// The request body is the handle followed by dc_id, after the operation code.
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dc_id.serialize(dos, m_CharSetEncoding);
				dos.flush();
			} 
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}

			// Open Connection with Server
			openConnection(false);

			// send the request to the server
			sendRPC(baos);

			// read in the response data
			ByteArrayInputStream bais = receiveRPC(error);

			// 2 means the session handle is invalid
			if (error.getErrorValue() != 2)
			{
				// close the socket
				closeConnection(false);

				// on success, read the returned GUIDs
				if (error.isSuccess())
				{
					// initialize data input stream
					DataInputStream dis = new DataInputStream(bais);
					
					FN_IS_String CE_domain_name = new FN_IS_String();
					FN_IS_String CE_domain_GUID = new FN_IS_String();
					FN_IS_String CE_OS_name     = new FN_IS_String();
					FN_IS_String CE_OS_GUID     = new FN_IS_String();
	
					// All four strings must be read in reply order to reach the GUIDs, even though
					// both names are discarded.
					CE_domain_name.deSerialize(dis, m_CharSetEncoding);
					CE_domain_GUID.deSerialize(dis, m_CharSetEncoding);
					CE_OS_name.deSerialize(dis, m_CharSetEncoding);
					CE_OS_GUID.deSerialize(dis, m_CharSetEncoding);
	
					ent.setDefDomainGUID(CE_domain_GUID);
					ent.setDefObjStoreGUID(CE_OS_GUID);
				}
				// On any failure ent is left untouched.
				return error;
			}
			if(logger.isModerateTraceEnabled())
				logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

			// re-logon and retry the operation if it succeeds
			err = new FN_IS_ErrorTuple();
			// The tuple built on the line above is replaced by the logon result.
			err = logon();
			
		} while (err.isSuccess());
		
		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		// The caller receives the logon failure, not the invalid-handle error, so it can see why
		// retrying stopped.
		error.reset(err);
		closeConnection(false);
		return error;
	}

	/**
	 * Sends the object store DCL map to the server
	 * @param dclMap
	 * @throws FN_IS_RPCException
	 */
	public FN_IS_ErrorTuple ceConfigOSDCLMap(SSI_EM_DCLMap dclMap)
	throws FN_IS_RPCException
	{
		FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
		// Both preconditions are checked before anything is written or any connection is opened.
		if(m_INXHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "INX_ce_config_object_store_dcl_map"), "IS_SSI_5120");
			throw rpcEx;
		}
		if(dclMap == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "INX_ce_config_object_store_dcl_map"), "IS_SSI_5113");
			throw rpcEx;
		}
		FN_IS_ErrorTuple err;
		do
		{
			
			// create the request output stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// write out the operation to be performed
			FN_IS_RPC_Util.writeCardinal(dos, 91);
			// write variables
			try
			{
				m_INXHandle.serialize(dos, m_CharSetEncoding);
				dclMap.serialize(dos,m_CharSetEncoding);
				dos.flush();
			}
			catch (IOException ioe)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
				throw rpcEx;
			}
			
			openConnection(false);
			sendRPC(baos);
			// Only the status is used; any reply body is ignored.
			receiveRPC(error);
			
			// 2 means the session handle is invalid
			if (error.getErrorValue() != 2)
			{
				closeConnection(false);
				return error;
			}
			if(logger.isModerateTraceEnabled())
				logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());

			// re-logon and retry the operation if it succeeds
			err = new FN_IS_ErrorTuple();
			err = logon();
			
		} while (err.isSuccess());
		
		logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
		error.reset(err);
		closeConnection(false);
		return error;
	}

	/**
	 * Fill in a keyCondition object from a parsed key condition string
	 * @param key_condition
	 * @param keyConditionObj
	 * @param error
	 * @throws FN_IS_RPCException
	 */
	private void fillKeyCondition(FN_IS_String key_condition, FN_IS_INX_KeyCondition keyConditionObj, FN_IS_ErrorTuple error)
	throws FN_IS_RPCException
	{
		FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
		int keyConditionType = 1;
		String TOKEN = "IN RANGE";
		
		if (key_condition != null) 
		{
			// The check uses > 0, so "IN RANGE" counts only after at least one character. A range
			// condition builds two comparisons; anything else builds one.
			if(key_condition.getString().indexOf(TOKEN) > 0) 
			{
				keyConditionType = 2;
			} 
			
			Vector keys = new Vector();
			Vector op = new Vector();
			Vector values = new Vector();
			//Store all the keys, op, values
			parseKeyCondition(key_condition.getString(), keys, op, values, err);
			// Parse errors are returned through error. Every later validation failure is thrown
			// instead.
			if (!err.isSuccess()) {
				error.reset(err);
				return;
			}
			// this is used to get the key Id of the field
			FN_IS_String index_name = new FN_IS_String((String) keys.get(0));
			FN_IS_Cardinal keyId = null;

			if (getIndexDesc(index_name)!=null)
			{
				keyId = getIndexDesc(index_name).getIndexId();
			}

			FN_IS_INX_KeyCompare keyCompare[] = null;

			if (keyConditionType == 1)
				keyCompare = new FN_IS_INX_KeyCompare[1];
			else if (keyConditionType == 2)
				keyCompare = new FN_IS_INX_KeyCompare[2];

			// Pass count uses the operator and value at the same position. A range condition
			// therefore needs two of each.
			for (int count = 0; count < keyConditionType; count++) 
			{
				keyCompare[count] = new FN_IS_INX_KeyCompare();
				
				if (op.size() == 0) 
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5339", null, ""), "IS_SSI_5339");
					throw rpcEx;
				}
				else if (count >= op.size()) 
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5340", null, ""), "IS_SSI_5340");
					throw rpcEx;
				}
				// set the key operator
				keyCompare[count].setKeyOp((FN_IS_Cardinal) op.elementAt(count));

				// Now fill the number of indexes which is equal to 1
				FN_IS_Vector indexes = new FN_IS_Vector();
				// Each comparison carries exactly one index value.
				FN_IS_INX_IndexValue index_value = new FN_IS_INX_IndexValue();
				FN_IS_INX_IndexChoice indexChoice = new FN_IS_INX_IndexChoice();
				Object obj = null;
				FN_IS_Cardinal valueType = getIndexDesc(index_name).getType();
				indexChoice.setValueType(valueType);
				String value = (String) values.elementAt(count);
				// Check types of the values
				validateType(index_name.getString(), value, null);
				
				// String-typed indexes (type 50) require a quoted value.
				if (valueType.getCardinal() == 50)
					if (!value.startsWith("'")) {
					    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
						throw rpcEx;
					}
					
				/**
				 * Try to convert the types of the values to the
				 * correct index type.
				 */
				try
				{
					// Type 65 accepts only "true" or "false", in any case. The numeric types
					// reject quoted values.
					if (valueType.getCardinal() == 65)
					{
						if (value.equalsIgnoreCase("true"))
							obj = new FN_IS_Boolean(true);
						else if (value.equalsIgnoreCase("false"))
							obj = new FN_IS_Boolean(false);
						else {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					}
					else if (valueType.getCardinal() == 66) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_Cardinal(Integer.parseInt(value));
					} 
					else if (valueType.getCardinal() == 67) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_Cardinal(Integer.parseInt(value)); 
					} 
					else if (valueType.getCardinal() == 68) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_Cardinal(Integer.parseInt(value));
					} 
					else if (valueType.getCardinal() == 69) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_Cardinal(Integer.parseInt(value));
					} 
					else if (valueType.getCardinal() == 70) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_LongInteger(Integer.parseInt(value));
					}
					else if (valueType.getCardinal() == 71) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
					    obj = new FN_IS_LongCardinal(Long.parseLong(value));
					}
					else if (valueType.getCardinal() == 49) 
					{
						if (value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
						BigDecimal bd = new BigDecimal(value);
						obj = new FN_IS_FPNumber(bd);
					}
					else if (valueType.getCardinal() == 50) 
					{
						if (!value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
						value = getStringWithoutQuotes(value);
						obj = new FN_IS_String(value);
					}
					else if (valueType.getCardinal() == 56
						     || valueType.getCardinal() == 55
						     || valueType.getCardinal() == 57
						     || valueType.getCardinal() == 51)
					{
						// Quoted values are parsed as date text. Unquoted values are taken as
						// milliseconds since the epoch. Both are converted to days and must lie
						// within ±2932600 days. Either way the choice is sent as type 71, set
						// below.
						if (!value.startsWith("'"))
						{
							// unquoted value is taken as milliseconds since the epoch
							long date_value = 0;
							if (date_value==0)
								date_value = Long.parseLong(value);

							Date dt = new Date(date_value);
							date_value = FN_IS_RPC_Util.getFNDays(dt);
							if((date_value > 2932600L) || (date_value < -2932600L))
							{
								FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
								throw rpcEx;
							}
							obj = new FN_IS_LongInteger((int)date_value);
						}
						else
						{
							value = getStringWithoutQuotes(value);
							Date date = null;
							if (value.indexOf("(")>=0 || value.indexOf(")")>=0)
							{
								FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5343", null));
								throw rpcEx;
							}
							SimpleDateFormat date_format = null;
							try
							{	
								// Uses the default pattern and locale, so accepted date text
								// depends on the JVM locale. Non-lenient parsing rejects
								// out-of-range fields instead of rolling them over.
								date_format = new SimpleDateFormat();  
								date_format.setLenient(false);
								date = date_format.parse(value);
							} 
							catch (ParseException prs_exc)
							{
								// The default pattern may require a time, so a date-only string is
								// tried again with midnight appended. If both attempts fail, the
								// error reports the first parse exception, not the second.
								String new_element = value + " 0:00 am";
								try
								{
									date = date_format.parse(new_element);  
								} 
							    catch (ParseException new_prs_exc)
								{	FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5343", prs_exc));
									throw rpcEx;
								}
							}
							
							int days = 0;
							long timeInMillis = FN_IS_RPC_Util.getFNDays(date);
							if (days == 0)
								days = (int)timeInMillis;
							if((days > 2932600) || (days < -2932600))
							{
								FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5311", null, ""), "IS_SSI_5311");
								throw rpcEx;
							}
							obj = new FN_IS_LongCardinal(days);
						}
						indexChoice.setValueType(new FN_IS_Cardinal(71));
					} 
					else if (valueType.getCardinal() == 52) 
					{
						if (!value.startsWith("'")) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
							throw rpcEx;
						}
						if (value.startsWith("'"))
							value = getStringWithoutQuotes(value);
						FN_IS_String menu_name = (getIndexDesc(new FN_IS_String(index_name.getString()))).getMenuName();
						FN_IS_INX_Menu menu = getMenuDesc(menu_name);
						FN_IS_INX_MenuItem menu_item = null;
						Vector menu_items_vector = menu.getItems().getVector();
						boolean found = false;

						/**
						 * For a menu index, look up the menu value array for
						 * the string (return error if not found)
						 */
						int int_menu_value = -1;
						// A value is read as a number only if it has more than one character and
						// starts with a digit. A single character is matched against the item's
						// value taken as a character code, so for an item value of 65 both "A" and
						// "65" match. The item name also matches, and the first match wins. Text
						// like "1a" fails to parse and becomes IS_SSI_5306 through the outer
						// catch.
						if ((value.length() > 1) && (Character.isDigit(value.charAt(0))))
							int_menu_value = Integer.parseInt(value);
						for (int j = 0; j < menu_items_vector.size(); j++) 
						{
							menu_item = (FN_IS_INX_MenuItem) menu_items_vector.elementAt(j);		

							if (value.startsWith("'"))
								value = getStringWithoutQuotes(value);
							int i = menu_item.getValue().getCardinal();
							char[] ch = {(char)i};
							String item_value = new String(ch);
							if (menu_item.getItemName().getString().equals(value) ||
								item_value.equals(value) || 
								menu_item.getValue().getCardinal() == int_menu_value)
							{
								obj = new FN_IS_String(item_value);
								indexChoice.setValueType(
									new FN_IS_Cardinal(50));
								found = true;
								break;
							}
						}
						if (!found) {
						    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5341", null, ""), "IS_SSI_5341");
							throw rpcEx;
						}// not in the menu
					} 
				} 
				catch (NumberFormatException numb_exc) 
			    {
				    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5306", null, ""), "IS_SSI_5306");
					throw rpcEx;
				}
				
				indexChoice.setValue(obj);
				index_value.setIndexId(keyId);
				index_value.setValue(indexChoice);
				indexes.add(index_value);
				keyCompare[count].setIndexes(indexes);
			}
			// With a null target the string is still parsed and every value checked, so an invalid
			// condition still throws. Only storing the result is skipped.
			if (keyConditionObj == null)
				return;

			FN_IS_Cardinal keyConTyp = new FN_IS_Cardinal(keyConditionType);
			keyConditionObj.setKeyId(keyId);
			keyConditionObj.setKeyConditionType(keyConTyp);
			keyConditionObj.setKeyCond(keyCompare);

		} 
		else
		{
			// A missing condition raises the same error as a condition with no operators.
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5339", null, ""), "IS_SSI_5339");
			throw rpcEx;
		}
	}
	
}
