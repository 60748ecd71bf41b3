/*
 * Locates a naming server for a domain and organization pair and reads the layout of the server
 * system from it. initializeNCH finds the server address by a DNS name or, failing that, by a UDP
 * broadcast. It then issues list-objects and retrieve-item RPCs over the inherited connection to
 * read the system attributes, the character set, the export-annotation flag and the FIPS mode. It
 * also reads the addresses of three named services and of every cache service, and caches them in
 * maps. The getters read those maps and return null or 0 until initializeNCH has filled them.
 * Separate setters fill the menu, index and document-class caches, and their lookups throw on a
 * miss. Static helpers hash with SHA-1 and repack a 252-byte credential into a 524-byte block.
 */
package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocClassDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Menu;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_NCH_AttributesDesc;
import com.fentanix.engine.is.fntypes.FN_IS_NCH_CacheDesc;
import com.fentanix.engine.is.fntypes.FN_IS_NCH_DocServDesc;
import com.fentanix.engine.is.fntypes.FN_IS_NCH_Item;
import com.fentanix.engine.is.fntypes.FN_IS_NCH_NetworkAddress;
import com.fentanix.engine.is.fntypes.FN_IS_NCH_OptionalCharSet;
import com.fentanix.engine.is.fntypes.FN_IS_Stream;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.util.FN_IS_CharSet;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.is.ssi.SSI_Handle;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FN_IS_RPC_NCH_Service extends FN_IS_RPC_AbstractRPCService
{
	/**
	 * Logs under the CFS daemon subsystem; detail traces are guarded by isDetailTraceEnabled so
	 * messages are only built when tracing is on.
	 */
	private static final Logger PD_LOGGER = Logger.getLogger(FN_IS_RPC_NCH_Service.class, SubSystem.CFSDaemon);
	/**
	 * The header values from here to PROGRAM_VER are written into the broadcast request in
	 * lookupServer, and the client type and version pair are checked again in the reply.
	 */
	private static final int NCH_ID = 0;
	private static final short NCH_CLIENT_TYPE = 2;
	private static final short NCH_VERSION_LO = 2;
	private static final short NCH_VERSION_HI = 2;
	private static final int NCH_PROGRAM_NUM = 2;
	private static final short NCH_PROGRAM_VER = 2;
	/**
	 * Opcodes written as the first cardinal of a request: address lookup for the broadcast, then
	 * item retrieval and object listing for the RPCs.
	 */
	private static final short RETRIEVE_SPEC_ADDRESS = 200;
	private static final short RETRIEVE_ITEM = 116;
	/**
	 * The leading zero makes this an octal literal, which still equals 7.
	 */
	private static final short LIST_OBJECTS = 07;
	private static final String HOST = "255.255.255.255";
	/**
	 * UDP port that the lookup broadcast is sent to.
	 */
	private static final int PORT = 32770;

	//Compatible IS release level
	private static final int IS_RELEASE_LEVEL_MAJOR = 4;
	/**
	 * Together with the major level and the two values below, this is the lowest server release
	 * accepted by the component-by-component check in initializeNCH.
	 */
	private static final int IS_RELEASE_LEVEL_MINOR = 0;
	private static final int IS_RELEASE_LEVEL_SUB_MINOR = 30;
	private static final int IS_RELEASE_LEVEL_CYCLE = 55;

	/**
	 * Receive timeout in milliseconds for the broadcast reply; when it expires, the receive throws
	 * an IOException, which lookupServer reports as the server being unavailable.
	 */
	private static final int SO_TIMEOUT = 5000;
	/**
	 * Property codes from here on are passed as the property argument of listObjects or
	 * retrieveItem to choose which object list or item the server returns.
	 */
	private static final long NCH_SYSTEM = 60009L;
	private static final long NCH_INX_SERVICE = 60000L;
	private static final long NCH_DOC_SERVICE = 60001L;
	private static final long NCH_CSM_SERVICE = 60003L;
	private static final long NCH_WQS_SERVICE = 60010L;
	private static final long NCH_SEC_SERVICE = 60027L;
	private static final long NCH_PRI_SERVICE = 60004L;
	private static final long NCH_IMS_SERVICE = 60015L;
	private static final long NCH_ADDRESS_LIST = 4L;
	private static final long NCH_DNS_PROPERTY_VALUE = 60123L;
	/**
	 * Error number from a failed DNS-property retrieval that initializeNCH tolerates; it then
	 * falls back to the NCH address list instead of aborting.
	 */
	private static final long DNS_RETRIEVAL_ERROR = 2617442324L;
	private static final long NCH_ATTRIB_DESC = 60119L;
	private static final long NCH_OPTIONAL_CHAR_SET = 60124L;
	private static final long NCH_EXPORT_ANNOTATION = 60126L;
	private static final long NCH_CACHE_DESC = 60102L;
	private static final long NCH_DOCSERV_DESC = 60101L;
	private static final long NCH_FIPS_MODE = 60125L;
	
	/**
	 * Static, so it is shared by every instance: the provider check in initializeNCH runs once per
	 * loaded class, whatever it finds.
	 */
	private static boolean fips_provider_initialized = false;

	/**
	 * FIPS mode reported by the server; initializeNCH resets it to 0, so a server without FIPS
	 * support leaves it at 0.
	 */
	private FN_IS_Cardinal m_FIPSMode = null;
	/**
	 * Sixteen zero bytes used as the CBC initialisation vector when fips_reformat_252_to_524
	 * encrypts the credential.
	 */
	public static final IvParameterSpec CBC_SALT = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
	/**
	 * These sizes match the literal offsets and lengths used in fips_reformat_252_to_524: a
	 * 270-byte stored key, a 257-byte modulus starting at byte 8, and 256 bytes of RSA output.
	 */
	public static final int RSA_PUB_KEY_SIZE = 270;
	public static final int RSA_ENCRYPTED_DATA_SIZE = 256;
	public static final int RSA_MODULUS_SIZE = 257;
	public static final int RSA_MODULUS_BEGIN_POSITION = 8;

	/**
	 * Length of the short that each reply places after its three-part name (or at its start),
	 * which the parsers skip.
	 */
	private static final int TWO_BYTES = 2;
	private FN_IS_NCH_NetworkAddress m_ISServerNetworkAddress = null;
	private FN_IS_ThreePartName m_NCHSystem = null;
	private FN_IS_NCH_AttributesDesc m_SystemAttributesDesc = null;
	private FN_IS_NCH_OptionalCharSet m_OptionalCharSetObj = null;
	private String m_OptionalCharSet = "";
	private FN_IS_NCH_DocServDesc m_DocServDesc = null;
	/**
	 * Maps the keys "INX", "DOC" and "SEC" to the object name listed for that service.
	 */
	private HashMap m_ServiceNamesMap = null;
	private HashMap m_CacheDescMap = null;
	/**
	 * Holds addresses under two kinds of key: service object names (strings) and cache ids from
	 * the cache descriptors, so getAddress and getPort each have a string overload and a numeric
	 * overload.
	 */
	private HashMap m_ServiceAddressMap = null;
	private HashMap m_MenuCacheMap = null;
	private HashMap m_DocClassCacheMap = null;
	private HashMap m_IndexCacheMap = null;
	private HashMap m_NameIdCacheMap = null;
	/**
	 * Encoding used for all serialization and, through getCharSet, for the names packed into each
	 * request; initializeNCH replaces the default from the server's character-set attributes.
	 */
	private String m_Language = "ISO8859_1";
	private HashMap m_SecurityCacheMap = null;
	private String m_Domain = null;
	private String m_Organization = null;
	private FN_IS_Vector m_SecurityCacheVector = null;
	/**
	 * Names of caches whose ageable parameter is 1; initializeNCH only adds to this list and does
	 * not clear it.
	 */
	private Vector m_PageCacheVector = new Vector();
	private SSI_Handle m_handle = null;

	/**
	 * Same as the three-argument form, with no SSI handle.
	 */
	public FN_IS_ErrorTuple initializeNCH(FN_IS_String domain, FN_IS_String organization) throws FN_IS_RPCException
	{
		return initializeNCH(domain, organization, (SSI_Handle)null);
	}

	/**
	 * Each failed RPC returns its error tuple at once, except the optional character set, the FIPS
	 * mode with one known error, and the DNS property with DNS_RETRIEVAL_ERROR. IO failures and
	 * RPC exceptions close the connection and are thrown as RPC exceptions. On success, it returns
	 * the tuple from the last RPC.
	 */
	public FN_IS_ErrorTuple initializeNCH(FN_IS_String domain, FN_IS_String organization, SSI_Handle h) throws FN_IS_RPCException
	{		
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", (Object)null, "initializeNCH()");
		// Sets the encoding before the first RPC so that the requests before the character set is
		// known use the default.
		m_CharSetEncoding = m_Language;
		m_handle = h;

		String objectPattern = "*";
		short sinkVal = 1;
		long credentialsVal = 0L;
		long verifierVal = 0L;

		// To be used as [in] parameter for listObjects()
		FN_IS_Cardinal sink = new FN_IS_Cardinal(1);

		// To be used as [in] parameter for listObjects()
		FN_IS_LongCardinal credentials = new FN_IS_LongCardinal(0L);

		// To be used as [in] parameter for listObjects()
		FN_IS_LongCardinal verifier = new FN_IS_LongCardinal(0L);


		FN_IS_Cardinal objectCount = new FN_IS_Cardinal();
		FN_IS_ThreePartName objectName = new FN_IS_ThreePartName();
		FN_IS_Stream stream = new FN_IS_Stream();
		FN_IS_NCH_Item item = new FN_IS_NCH_Item();
		FN_IS_NCH_NetworkAddress networkAddress = null;
		FN_IS_ErrorTuple errorTuple = null;
		m_DocServDesc = new FN_IS_NCH_DocServDesc();
		// Reset before any lookup so that a server which does not report FIPS mode leaves the mode
		// at 0 and skips the provider check.
		m_FIPSMode = new FN_IS_Cardinal(0);

		m_nProgramNumber = NCH_PROGRAM_NUM;
		m_nProgramVersion = NCH_PROGRAM_VER;
		m_Domain = domain.getString();
		m_Organization = organization.getString();
		m_OptionalCharSet = new String();
		// The address and map objects are created afresh on each call, so a repeated
		// initialization replaces the earlier service names, addresses and cache descriptors.
		m_ISServerNetworkAddress = new FN_IS_NCH_NetworkAddress();
		m_NCHSystem = new FN_IS_ThreePartName();
		m_ServiceNamesMap = new HashMap();
		m_ServiceAddressMap = new HashMap();
		m_CacheDescMap = new HashMap();

		try
		{
			// Fills m_ISServerNetworkAddress in place or throws; the connection below is opened to
			// whatever address it leaves.
			lookupServer(domain, organization, m_ISServerNetworkAddress);
			FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)m_ISServerNetworkAddress);
			String ipAddress = m_ISServerNetworkAddress.getAddress();
			int portNumber = m_ISServerNetworkAddress.getPort();
			m_CorConnection = new FN_IS_CorConnection(ipAddress, portNumber);

			// Lists the system object; only the first name in the reply is used as the system
			// object for the attribute retrievals that follow.
			errorTuple = listObjects(m_Organization, m_Domain, "*", NCH_SYSTEM, sink, credentials, verifier, stream);
			if(!errorTuple.isSuccess())
			{
				return errorTuple;
			}

			// A listing reply begins with a short, which the cache loop below reads as the
			// last-batch flag; it is followed by an object count and then the object names.
			DataInputStream dis = stream.getDisStream();
			dis.skipBytes(TWO_BYTES);
			objectCount.deSerialize(dis, m_Language);
			m_NCHSystem.deSerialize(dis, m_Language);
			FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)m_NCHSystem);			

			errorTuple = retrieveItem(m_NCHSystem.getOrgName(), m_NCHSystem.getDomainName(), m_NCHSystem.getObject(), NCH_ATTRIB_DESC, credentials, verifier, item);
			if(!errorTuple.isSuccess())
			{
				return errorTuple;
			}

			dis = null;
			// Each retrieved item stream holds a three-part name, a two-byte field and the
			// property payload, so every parser reads the name, skips two bytes, then decodes the
			// payload.
			dis = item.getStream();
			objectName.deSerialize(dis, m_Language);
			dis.skipBytes(TWO_BYTES);
			m_SystemAttributesDesc = new FN_IS_NCH_AttributesDesc();
			m_SystemAttributesDesc.deSerialize(dis, m_Language);

			// The map key is "CS" followed by the character-set number; for example, set 11 gives
			// "CS11".
			String key = "CS";
			String value = "";

			// Default CharSet 11
			long defaultCharSet = 11L;

			if(m_SystemAttributesDesc == null)
			{
				key = key + defaultCharSet;
				m_Language = (String)FN_IS_CharSet.CHAR_SET_MAP.get(key);
			}
			else
			{
				long charSet = this.m_SystemAttributesDesc.getCharSet();
				key = key + charSet;
				m_Language = (String)FN_IS_CharSet.CHAR_SET_MAP.get(key);
			}

			// A failure here is tolerated: the language stays as the map gave it, and only a
			// non-empty optional character set overrides it.
			errorTuple = retrieveItem(m_NCHSystem.getOrgName(), m_NCHSystem.getDomainName(), m_NCHSystem.getObject(), NCH_OPTIONAL_CHAR_SET, credentials, verifier, item);
			if(errorTuple.isSuccess())
			{
				dis = null;
				dis = item.getStream();

				objectName.deSerialize(dis, m_Language);
				dis.skipBytes(TWO_BYTES);
				m_OptionalCharSetObj = new FN_IS_NCH_OptionalCharSet();
				m_OptionalCharSetObj.deSerialize(dis, m_Language);

				m_OptionalCharSet = m_OptionalCharSetObj.getOptCharSet();

				if((m_OptionalCharSet != null) && !m_OptionalCharSet.equals(""))
				{
					m_Language = m_OptionalCharSet;

					if(PD_LOGGER.isDetailTraceEnabled())
					{
						PD_LOGGER.traceDetail("initializeNCH: Setting m_Language to " + m_Language + " from NCH database");
					}
				}
			}

			// If 60124 is present then we'll be using the language from it; otherwise,
			// stick with the one from the char set map.
			m_CharSetEncoding = m_Language;
			if (PD_LOGGER.isDetailTraceEnabled())
			{
				PD_LOGGER.traceDetail("initializeNCH: m_CharSetEncoding=" + m_CharSetEncoding);
			}

			// Release level components are compared as major then minor; for example, 4.2 or 5.0
			// triggers the export-annotation query, while 4.1 and 4.0 skip it.
			long[] version = getSystemDesc().getReleaseLevelArray(); 
			if ((version[0] > 4) || ((version[0] == 4) && (version[1] > 1))) // Release level above 4.1
			{
				errorTuple = retrieveItem(m_NCHSystem.getOrgName(), m_NCHSystem.getDomainName(), m_NCHSystem.getObject(), NCH_EXPORT_ANNOTATION, credentials, verifier, item);
				if(!errorTuple.isSuccess())
				{
					return errorTuple;
				}
				dis = null;
				dis = item.getStream();
				FN_IS_ThreePartName objectName2 = new FN_IS_ThreePartName();
				objectName2.deSerialize(dis, m_Language);
				dis.skipBytes(TWO_BYTES);
				FN_IS_Cardinal value1 = new FN_IS_Cardinal();
				value1.deSerialize(dis, m_Language);
				// The second read overwrites the first, so only the second cardinal of the payload
				// decides whether annotations are exported.
				value1.deSerialize(dis, m_Language);
				if(value1.getCardinal() == 1) //save Annotations attribute value from NCH in attribute m_exportAnnotations
				{
					m_exportAnnotations = true;
				}
			}

			FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)m_SystemAttributesDesc);      
			long[] supported = { IS_RELEASE_LEVEL_MAJOR, IS_RELEASE_LEVEL_MINOR, IS_RELEASE_LEVEL_SUB_MINOR, IS_RELEASE_LEVEL_CYCLE};
			long[] IS_level = m_SystemAttributesDesc.getReleaseLevelArray();

			for(int i=0; i<4; i++) 
			{
				if(IS_level[i] == supported[i])
					continue;
				if(IS_level[i] < supported[i]) 
				{
					Object[] args = {""+IS_level[0]+"."+IS_level[1]+"."+IS_level[2]+"."+IS_level[3],""+supported[0]+"."+supported[1]+"."+supported[2]+"."+supported[3]};
					FN_IS_RPCException rpce = new FN_IS_RPCException();
					Log.error("IS_SSI_5155", rpce, args);
					Log.debug("IS_SSI_5155", rpce, args);
					throw rpce;
				}
				break;
			}

			// The organization and domain given by the caller are used here instead of those of
			// the listed system object.
			errorTuple = retrieveItem(m_Organization, m_Domain, m_NCHSystem.getObject(), NCH_FIPS_MODE, credentials, verifier, item);
			if(!errorTuple.isSuccess())
			{
				// This error triple means the server does not support FIPS mode, so it is not
				// treated as a failure and the mode stays 0.
				if (errorTuple.getCategory() == 156 && errorTuple.getFunction() == 3 && errorTuple.getNumber() == 20)
				{
					// We are communicating with an IS that does not have support for FIPS mode. 
				}
				else
				{
					return errorTuple;
				}
			}
			else
			{
				dis = null;
				dis = item.getStream();
				objectName.deSerialize(dis, m_Language);
				dis.skipBytes(TWO_BYTES);
				// A leading cardinal of the payload is read and discarded before the mode value.
				FN_IS_RPC_Util.readCardinal(dis);
				m_FIPSMode.deSerialize(dis, m_Language);
			}
			// In FIPS mode, check that IBMJCEFIPS is the first security provider.
			if ( (m_FIPSMode.getCardinal() & 3) == 1 || (m_FIPSMode.getCardinal() & 3) == 2 )
			{
				if (fips_provider_initialized == false)
				{
					boolean fips_ok = true;

					if (PD_LOGGER.isDetailTraceEnabled())
					{
						PD_LOGGER.traceDetail("CFS-IS FIPS: Initializing IBM Java FIPS Mode begins ...");
					}

					// The check compares the version strings character by character, for example
					// "1.4.2" sorts below "1.5.0"; a lower value only adds a trace message.
					if ( System.getProperty("java.version").compareTo("1.5.0") < 0 )
					{
						fips_ok = false;
						if (PD_LOGGER.isDetailTraceEnabled())
						{
							PD_LOGGER.traceDetail("CFS-IS FIPS: Found JVM Version = " +
								System.getProperty("java.version") + ", " +
								"which might not be working properly with FIPS." +
								" Version 1.5.0 and up is expected.");
						}
					}

					int pos = 0;
					Provider[] providers = java.security.Security.getProviders();
					// Only the provider in the first position is examined; later providers only
					// advance the counter.
					for(Provider provider : providers) 
					{
						pos++;
						if(pos == 1) 
						{
							if( (provider.toString().substring(0,10)).equals("IBMJCEFIPS") ) 						
							{
								PD_LOGGER.info("CFS-IS FIPS: Using IBMJCEFIPS provider found in position #1.");
							}
							else
							{
								fips_ok = false;
								PD_LOGGER.warn("CFS-IS FIPS: In order to correctly authenticate users to the designated IS server with the enabled FIPS mode, IBMJCEFIPS security provider is required to be active and be placed in the #1 position in the java.security file. Otherwise, unpredictable errors might be reported stating that certain algorithms are not available.");
							}
						}
					}

					if (PD_LOGGER.isDetailTraceEnabled())
					{
						PD_LOGGER.traceDetail("CFS-IS FIPS: Initializing IBM Java FIPS Mode completes ...");
					}

					// Set whatever the outcome, so the warnings are logged at most once.
					fips_provider_initialized = true;
				}
			}

			// Service codes and map keys are paired by index.
			long[] propertiesArray = { NCH_INX_SERVICE, NCH_DOC_SERVICE, NCH_SEC_SERVICE };
			String[] keysArray = { "INX", "DOC", "SEC" };
			FN_IS_ThreePartName threePartName = null;
			DataInputStream disNew = null;
			dis = null;

			for(int i=0;i<propertiesArray.length; i++)
			{
				FN_IS_Stream streamNew = new FN_IS_Stream();
				FN_IS_ThreePartName objectNameLocal = new FN_IS_ThreePartName();
				FN_IS_ThreePartName threePartNameLocal = new FN_IS_ThreePartName();
				// For each service, only the first listed object is taken.
				errorTuple = listObjects(m_Organization, m_Domain, objectPattern, propertiesArray[i], sink, credentials, verifier, streamNew);
				if(!errorTuple.isSuccess())
				{
					return errorTuple;
				}
				dis = null;
				dis = streamNew.getDisStream();
				dis.skipBytes(TWO_BYTES);
				objectCount.deSerialize(dis, m_Language);
				objectNameLocal.deSerialize(dis, m_Language);
				FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)objectNameLocal);
				m_ServiceNamesMap.put(keysArray[i], objectNameLocal.getObject());
				FN_IS_NCH_NetworkAddress networkAddressLocal = null;
				String serviceName = null;
				// The DNS property is tried first; if it is absent with DNS_RETRIEVAL_ERROR or its
				// name does not resolve, the address list below supplies the address.
				errorTuple = retrieveItem(objectNameLocal.getOrgName(), objectNameLocal.getDomainName(), objectNameLocal.getObject(), NCH_DNS_PROPERTY_VALUE, credentials, verifier, item);
				if(!errorTuple.isSuccess())
				{
					if(errorTuple.getErrNum() != DNS_RETRIEVAL_ERROR)
					{
						return errorTuple;
					}
				}
				else
				{
					dis = item.getStream();
					threePartNameLocal.deSerialize(dis, m_Language);
					serviceName = threePartNameLocal.getObject();
					dis.skipBytes(TWO_BYTES);
					networkAddressLocal = getValidNetworkAddressFromDNS(dis, m_Language);
				}
				if(networkAddressLocal == null)
				{
					errorTuple = retrieveItem(objectNameLocal.getOrgName(), objectNameLocal.getDomainName(), objectNameLocal.getObject(), NCH_ADDRESS_LIST, credentials, verifier, item);
					if(!errorTuple.isSuccess())
						return errorTuple;
					dis = item.getStream();
					threePartNameLocal.deSerialize(dis, m_Language);
					serviceName = threePartNameLocal.getObject();
					dis.skipBytes(TWO_BYTES);
					networkAddressLocal = getValidNetworkAddressFromNCHAddressList(dis);
				}
				// Neither source gave an address, so initialization stops with an exception rather
				// than leaving the service unmapped.
				if(networkAddressLocal == null) 
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5164", null), "FN_IS_RPC_6001");
					FN_IS_RPC_Logging.writeLog("IS_SSI_5164", rpcEx, "initializeNCH()");
					throw rpcEx;
				}

				FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)networkAddressLocal);
				// Keyed by the object name from the retrieved item, which is the name that
				// getAddress(String) and getPort(String) expect.
				m_ServiceAddressMap.put(serviceName, networkAddressLocal);
				// The document service also supplies its descriptor, which getSSN and
				// getDefaultCacheName read.
				if(keysArray[i].equals("DOC"))
				{
					errorTuple = retrieveItem(objectNameLocal.getOrgName(), objectNameLocal.getDomainName(), objectNameLocal.getObject(), NCH_DOCSERV_DESC, credentials, verifier, item);
					if(!errorTuple.isSuccess()) 
					{
						return errorTuple;
					}
					dis = null;
					dis = item.getStream();
					threePartNameLocal.deSerialize(dis, m_Language);
					dis.skipBytes(TWO_BYTES);
					m_DocServDesc.deSerialize(dis, m_Language);
					FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)m_DocServDesc);
				}
			}

			// The cache-service listing may come in several batches in the same stream; a leading
			// short of 1 marks the last batch, and each batch carries its own count.
			errorTuple = listObjects(m_Organization, m_Domain, objectPattern, NCH_CSM_SERVICE, sink, credentials, verifier, stream);
			if(!errorTuple.isSuccess())
			{
				return errorTuple;
			}
			dis = stream.getDisStream();
			boolean isLastBatch = false;
			while(!isLastBatch) 
			{
				isLastBatch = dis.readShort() == 1;
				objectCount.deSerialize(dis, m_Language);

				for(int i=0;i<objectCount.getCardinal();i++)
				{
					FN_IS_NCH_CacheDesc cacheDesc = new FN_IS_NCH_CacheDesc();
					FN_IS_ThreePartName objectNameLocal = new FN_IS_ThreePartName();
					FN_IS_ThreePartName threePartNameLocal = new FN_IS_ThreePartName();
					objectNameLocal.deSerialize(dis, m_Language);
					FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)objectNameLocal);
					errorTuple = retrieveItem(objectNameLocal.getOrgName(), objectNameLocal.getDomainName(), objectNameLocal.getObject(), NCH_CACHE_DESC, credentials, verifier, item);
					if(!errorTuple.isSuccess())
					{
						return errorTuple;
					}
					disNew = item.getStream();
					threePartNameLocal.deSerialize(disNew, m_Language);
					// The full three-part name is the key used by getCacheId.
					String csmServiceName = threePartNameLocal.getThreePartName();
					disNew.skipBytes(TWO_BYTES);
					cacheDesc.deSerialize(disNew, m_Language);
					FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)cacheDesc);
					m_CacheDescMap.put(csmServiceName, cacheDesc);

					// Caches whose ageable parameter is 1 are recorded as page caches for
					// getPageCacheList.
					int cacheType = cacheDesc.getCacheAgeableParam();
					if(cacheType == 1)
						m_PageCacheVector.add(csmServiceName);

					FN_IS_NCH_NetworkAddress networkAddressLocal = null;
					String serviceName = null;

					errorTuple = retrieveItem(objectNameLocal.getOrgName(), objectNameLocal.getDomainName(), objectNameLocal.getObject(), NCH_DNS_PROPERTY_VALUE, credentials, verifier, item);
					if(!errorTuple.isSuccess())
					{
						if(errorTuple.getErrNum() != DNS_RETRIEVAL_ERROR)
						{
							return errorTuple;
						}
					}
					else
					{
						disNew = item.getStream();
						threePartNameLocal.deSerialize(disNew, m_Language);
						disNew.skipBytes(TWO_BYTES);
						networkAddressLocal = getValidNetworkAddressFromDNS(disNew, m_Language);
					}
					if(networkAddressLocal == null)
					{
						errorTuple = retrieveItem(objectNameLocal.getOrgName(), objectNameLocal.getDomainName(), objectNameLocal.getObject(), NCH_ADDRESS_LIST, credentials, verifier, item);
						if(errorTuple.isSuccess())
						{
							disNew = null;
							disNew = item.getStream();
							threePartNameLocal.deSerialize(disNew, m_Language);
							disNew.skipBytes(TWO_BYTES);
							networkAddressLocal = getValidNetworkAddressFromNCHAddressList(disNew);
						}
						else
						{
							return errorTuple;
						}
					}
					if(networkAddressLocal == null) 
					{
						FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5164", null), "FN_IS_RPC_6001");
						FN_IS_RPC_Logging.writeLog("IS_SSI_5164", rpcEx, "initializeNCH()");
						throw rpcEx;
					}
					FN_IS_RPC_Logging.writeLog("Deserialized Object :", (Object)networkAddressLocal);
					// Cache addresses are keyed by cache id, not by name, for getAddress(long) and
					// getPort(long).
					m_ServiceAddressMap.put(cacheDesc.getCacheId(), networkAddressLocal);
				}
			}
		}

		catch(IOException ioe)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5161", ioe), "FN_IS_RPC_6001");
			FN_IS_RPC_Logging.writeLog("IS_SSI_5161", rpcEx, "initializeNCH()");
			// Forces the connection closed before throwing, so a failed initialization does not
			// leave it open.
			closeConnection(true);
			throw rpcEx;
		}

		catch(FN_IS_RPCException rpcEx)
		{    
			FN_IS_RPC_Logging.writeLog("IS_SSI_5161", rpcEx, "initializeNCH()");
			closeConnection(true);
			throw rpcEx;
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", (Object)null, "initializeNCH()");
		return errorTuple;
	}

	/**
	 * Writes the found address and port into networkAddress. A DNS failure falls back to a UDP
	 * broadcast; failures of the broadcast throw an RPC exception marked as unavailable. An
	 * exception other than an unknown host is caught and ignored, which leaves networkAddress
	 * unchanged.
	 */
	private void lookupServer(FN_IS_String domain, FN_IS_String organization, FN_IS_NCH_NetworkAddress networkAddress) throws FN_IS_RPCException
	{
		FN_IS_RPC_Logging.writeLog("IS_SSI_1001", (Object)null, "lookupServer()");
		FN_IS_ErrorTuple error = null;
		String domainName = domain.getString();
		String orgName = organization.getString();
		int NCH_ID_VALUE = 4;
		String nchFormat = "-nch-server";
		int ARRAY_SIZE = 200;
		int LENGTH = 20;
		Exception exception = null; 
		Locale defaultLocale = Locale.getDefault();
		Locale enLocale = new Locale("en", "US");
		try
		{
			String dom = formatString(domainName, defaultLocale);
			String org = formatString(orgName, defaultLocale);
			// Unless SSI.NCHServerName is configured, the host name is built from the cleaned
			// names; for example, domain "Sales Dept" and organization "North" give
			// "salesdept-north-nch-server".
			String hostName = ConfigValueLookup.getValue("SSI.NCHServerName", dom+"-"+org+"-nch-server");
			InetAddress inetAddress = null;
			try
			{
				inetAddress = InetAddress.getByName(hostName);
			}
			catch(UnknownHostException uhe)
			{
				// Retry with the en_US lower-casing only if the default
				// locale is not already en_US, to prevent the same value
				// from getting tried twice.
				if (defaultLocale.equals(enLocale))
				{
					throw uhe;
				}
				// Lower-casing depends on the locale (for example, the Turkish locale maps 'I' to
				// a dotless i), so the retry uses en_US and always builds the name from the domain
				// and organization, even when a name was configured.
				dom = formatString(domainName, enLocale);
				org = formatString(orgName, enLocale);
				hostName = dom+"-"+org+"-nch-server";
				inetAddress = InetAddress.getByName(hostName);
			}
        	    String ipAddress = inetAddress.getHostAddress();
			networkAddress.setAddress(ipAddress);
			// A name found by DNS gets the port from SSI.NCHServerPort, which defaults to 32769.
			networkAddress.setPort(ConfigValueLookup.getValueAsInt("SSI.NCHServerPort", 32769));
			FN_IS_RPC_Logging.writeLog("IS_SSI_1301", (Object)null, "lookupServer()");
		}
		catch(Exception ex)
		{
			exception = ex;	
		}
		// Only an unknown host leads to the broadcast; after a DNS success, the exception is null
		// and this block is skipped.
		if(exception instanceof UnknownHostException)
		{
			try
			{
				// The request is an int id, five shorts (client type, low and high version, and
				// two zeros), the program number and version, the lookup opcode, then the
				// organization and domain strings.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				dos.writeInt(NCH_ID);
				dos.writeShort(NCH_CLIENT_TYPE);
				dos.writeShort(NCH_VERSION_LO);
				dos.writeShort(NCH_VERSION_HI);
				dos.writeShort(0);
				dos.writeShort(0);
				dos.writeInt(NCH_PROGRAM_NUM);
				dos.writeShort(NCH_PROGRAM_VER);
				dos.writeShort(RETRIEVE_SPEC_ADDRESS);
				FN_IS_RPC_Util.writeString(dos, orgName, m_Language);
				FN_IS_RPC_Util.writeString(dos, domainName, m_Language);
				byte[] inputArray = baos.toByteArray();
				DatagramSocket dataSocket = new DatagramSocket();
				InetAddress inetAddress = InetAddress.getByName("255.255.255.255");
				DatagramPacket sendPacket = new DatagramPacket(inputArray, inputArray.length, inetAddress, PORT);
				// The reply buffer holds 200 bytes; a longer datagram is truncated on receipt.
				byte[] outputArray = new byte[ARRAY_SIZE];
				DatagramPacket recievePacket = new DatagramPacket(outputArray, outputArray.length);
				dataSocket.setSoTimeout(SO_TIMEOUT);
				dataSocket.send(sendPacket);
				dataSocket.receive(recievePacket);
				byte[] data = recievePacket.getData();
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
				// The reply repeats the header layout: a 4-byte id, which is skipped, then client
				// type, low and high version, and a message type.
				dis.skipBytes(4);
				short clientType = dis.readShort();
				short NCHlowVersion = dis.readShort();
				short NCHhighVersion = dis.readShort();
				short messageType = dis.readShort();
				if(NCHlowVersion != NCH_VERSION_LO || NCHhighVersion != NCH_VERSION_HI ||  clientType != NCH_CLIENT_TYPE)
					throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5151", null), "FN_IS_RPC_6002");
				else if(messageType != 2) 
				{
					if(messageType == 1)
						throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5152", null), "FN_IS_RPC_6002");
					if(messageType == 3)
						throw new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5153", null), "FN_IS_RPC_6002");
				}
				else 
				{
					dis.skipBytes(TWO_BYTES);
					networkAddress.deSerialize(dis, m_Language);
				}
			}
			catch(IOException ioe)
			{
				Object[] arguments = { domainName, orgName };
				String customException = FN_IS_RPC_LocaleException.customMessage("IS_SSI_5154", null, "lookupServer()", arguments);
				FN_IS_RPCException rpcEx = new FN_IS_RPCException(customException, "FN_IS_RPC_6001");
				// Marks the failure as the server being unavailable, as the RPC branch below also
				// does.
				rpcEx.setImsUnavailable(true);
				FN_IS_RPC_Logging.writeLog(customException);
				throw rpcEx;
			}
			catch(FN_IS_RPCException rpcEx)
			{
				rpcEx.setImsUnavailable(true);
				throw rpcEx;
			}
			FN_IS_RPC_Logging.writeLog("IS_SSI_1302", (Object)null, "lookupServer()");
		}
		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", (Object)null, "lookupServer()");
	}

	/**
	 * Sends a list-objects request and returns the server's error tuple without judging it; the
	 * caller checks isSuccess. The bulk reply is received into data while the connection is in
	 * mode 2, then the mode goes back to 1 after closing.
	 */
	private FN_IS_ErrorTuple listObjects(String organization, String domain, String objectNamePattern, long property, FN_IS_Cardinal list, FN_IS_LongCardinal credentials, FN_IS_LongCardinal verifier, FN_IS_Stream data) throws FN_IS_RPCException
	{
		FN_IS_ErrorTuple error = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try
		{
			// The request is the opcode, the packed 86-byte name, then the property, credentials,
			// verifier and sink flag, in the order the server reads them.
			FN_IS_RPC_Util.writeCardinal(dos, LIST_OBJECTS);
			byte[] arr = createFullServiceName(organization, domain, objectNamePattern);
			dos.write(arr);
			FN_IS_LongCardinal propertyObj = new FN_IS_LongCardinal(property);
			propertyObj.serialize(dos, m_Language);
			credentials.serialize(dos, m_Language);
			verifier.serialize(dos, m_Language);
			list.serialize(dos, m_Language);
			dos.flush();

			// Open client connection
			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();
			m_CorConnection.setConnMode(2);
			receiveBDTRPC(error, data);

			// Close client connection
			closeConnection(false);
			m_CorConnection.setConnMode(1);

			if(error.isSuccess())
				return error;
			else 
				return error;
		}

		catch(IOException ioe)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5162", ioe), "FN_IS_RPC_6001");
			FN_IS_RPC_Logging.writeLog("IS_SSI_5162", rpcEx, "listObjects()");
			throw rpcEx;
		}

		catch(FN_IS_RPCException rpcEx)
		{
			throw rpcEx;
		}
	}

	/**
	 * Like listObjects, but the reply goes through receiveRPC and is decoded into value only on
	 * success. On failure, value keeps its earlier contents, which matters because initializeNCH
	 * reuses one item across calls.
	 */
	private FN_IS_ErrorTuple retrieveItem(String orgName, String domainName, String object, long property, FN_IS_LongCardinal credentials, FN_IS_LongCardinal verifier, FN_IS_NCH_Item value) throws FN_IS_RPCException
	{
		FN_IS_ErrorTuple error = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		try
		{
			FN_IS_RPC_Util.writeCardinal(dos, RETRIEVE_ITEM);
			byte[] arr = createFullServiceName(orgName, domainName, object);
			dos.write(arr);
			FN_IS_LongCardinal propertyObj = new FN_IS_LongCardinal(property);
			propertyObj.serialize(dos, m_Language);
			credentials.serialize(dos, m_Language);
			verifier.serialize(dos, m_Language);
			dos.flush();

			// Open client connection
			openConnection(false);
			sendRPC(baos);
			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			closeConnection(false);

			if(error.isSuccess())
			{
				DataInputStream dis = new DataInputStream(bais);
				value.deSerialize(dis, m_Language);
			}
			else 
				return error;
		}
		catch(IOException ioe)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5163", ioe), "FN_IS_RPC_6001");
			FN_IS_RPC_Logging.writeLog("IS_SSI_5163", rpcEx, "retrieveItem()");
			throw rpcEx;
		}
		return error;
	}

	/**
	 * Keeps only letters, digits and hyphens, then lower-cases with the given locale; for example,
	 * "Sales Dept." becomes "salesdept", and a name with no such characters becomes "".
	 */
	private String formatString(String name, Locale locale)
	{
		char[] charArray = name.toCharArray();
		Character charObj = null;
		ArrayList validCharList = new ArrayList();
		for(int i = 0; i < charArray.length; i++)
		{
			if(Character.isLetterOrDigit(charArray[i]) || charArray[i] == '-')
			{
				charObj = new Character(charArray[i]);
				validCharList.add(charObj);
			}
		}

		int size = validCharList.size();
		Character[] charObjArr = new Character[size];
		char[] finalCharArr = new char[size];
		for(int j=0; j < finalCharArr.length; j++)
		{
			charObjArr[j] = (Character)validCharList.get(j);
			finalCharArr[j] = charObjArr[j].charValue();
		}
		String formattedString = new String(finalCharArr).toLowerCase(locale);
		return formattedString;
	}

	/**
	 * This method and the three after it return null or 0 both before initialization and for an
	 * unknown key.
	 */
	String getAddress(String serviceName)
	{
		if(m_ServiceAddressMap == null)
			return null;
		FN_IS_NCH_NetworkAddress networkAddr = (FN_IS_NCH_NetworkAddress)m_ServiceAddressMap.get(serviceName);
		if(networkAddr == null)
			return null;
		return networkAddr.getAddress();		
	}

	public String getAddress(long id)
	{
		if(m_ServiceAddressMap == null)
			return null;
		Long cacheId = new Long(id);
		FN_IS_NCH_NetworkAddress networkAddr = (FN_IS_NCH_NetworkAddress)m_ServiceAddressMap.get(cacheId);
		if(networkAddr == null)
			return null;
		return networkAddr.getAddress();
	}

	int getPort(String serviceName)
	{
		if(m_ServiceAddressMap == null)
			return 0;
		FN_IS_NCH_NetworkAddress networkAddr = (FN_IS_NCH_NetworkAddress)m_ServiceAddressMap.get(serviceName);
		if(networkAddr == null)
			return 0;
		return networkAddr.getPort();
	}

	int getPort(long id)
	{
		if(m_ServiceAddressMap == null)
			return 0;
		Long cacheId = new Long(id);
		FN_IS_NCH_NetworkAddress networkAddr = (FN_IS_NCH_NetworkAddress)m_ServiceAddressMap.get(cacheId);
		if(networkAddr == null)
			return 0;
		return networkAddr.getPort();
	}

	/**
	 * The keys are "INX", "DOC" or "SEC"; the result is null if the key is unknown or the service
	 * is not initialized.
	 */
	public String getServiceName(String serviceKey)
	{
		if(m_ServiceNamesMap == null)
			return null;
		String objectName = (String)m_ServiceNamesMap.get(serviceKey);
		return objectName;
	}

	public String getCharSet()
	{
		return this.m_Language;
	}

	/**
	 * The name must be the full three-part name string of the cache service; an unknown name gives
	 * 0.
	 */
	public long getCacheId(String cacheName)
	{
		if(m_CacheDescMap == null)
			return 0L;
		FN_IS_NCH_CacheDesc cacheDesc = (FN_IS_NCH_CacheDesc)m_CacheDescMap.get(cacheName);
		if(cacheDesc == null)
			return 0L;
		return cacheDesc.getCacheId();
	}

	/**
	 * m_DocServDesc is created at the start of initializeNCH, so 0 is only returned before the
	 * first initialization.
	 */
	public long getSSN()
	{
		if(m_DocServDesc == null)
			return 0L;
		return m_DocServDesc.getSSN().getLongCardinal();
	}

	public FN_IS_ThreePartName getDefaultCacheName()
	{
		if(m_DocServDesc == null)
			return null;
		return m_DocServDesc.getDefaultCache();
	}

	String getISVersion()
	{
		if(m_SystemAttributesDesc == null)
			return null;
		return m_SystemAttributesDesc.getReleaseLevel();
	}

	/**
	 * Replaces any earlier menu cache; if two menus share a name, the later one wins.
	 */
	void setMenuCache(FN_IS_Vector menuDesc) throws FN_IS_RPCException
	{
		m_MenuCacheMap = new HashMap();
		for (int counter = 0; counter < menuDesc.size(); counter ++)
		{
			this.m_MenuCacheMap.put(((FN_IS_INX_Menu)menuDesc.elementAt(counter)).getMenuName().getString(), menuDesc.elementAt(counter));
		}

	}

	/**
	 * Each descriptor is stored twice, under its name string and under its Integer id; the two key
	 * types never collide.
	 */
	void setIndexCache(FN_IS_Vector indexDesc) throws FN_IS_RPCException
	{
		m_IndexCacheMap = new HashMap();
		for (int counter = 0; counter < indexDesc.size(); counter ++)
		{
			m_IndexCacheMap.put(((FN_IS_INX_IndexDesc)indexDesc.elementAt(counter)).getIndexName().getString(), indexDesc.elementAt(counter));
			m_IndexCacheMap.put( new Integer(((FN_IS_INX_IndexDesc)indexDesc.elementAt(counter)).getIndexId().getCardinal()), indexDesc.elementAt(counter));
		}

	}

	void setDocClassCache(FN_IS_Vector docClassDesc) throws FN_IS_RPCException
	{
		m_DocClassCacheMap = new HashMap();
		for (int counter = 0; counter < docClassDesc.size(); counter++)
		{
			m_DocClassCacheMap.put(((FN_IS_INX_DocClassDesc)docClassDesc.elementAt(counter)).getDocClassName().getString(), docClassDesc.elementAt(counter));
			m_DocClassCacheMap.put(new Integer(((FN_IS_INX_DocClassDesc)docClassDesc.elementAt(counter)).getDocClassId().getCardinal()), docClassDesc.elementAt(counter));
		}

	}

	/**
	 * Returns null if no cache was set, and throws if the menu name is absent.
	 */
	FN_IS_INX_Menu getMenu(FN_IS_String menuName) throws FN_IS_RPCException
	{
		if(m_MenuCacheMap == null)
			return null;

		String menuNameLocal = menuName.getString();

		if(m_MenuCacheMap.get(menuNameLocal) != null)
			return (FN_IS_INX_Menu)m_MenuCacheMap.get(menuNameLocal);

		else
		{
			Object[] arguments = { menuNameLocal };
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.customMessage("IS_SSI_5156", null, "", arguments));
			FN_IS_RPC_Logging.writeLog("IS_SSI_5156", rpcEx, "getMenu()");
			throw rpcEx;
		}
	}

	/**
	 * Same rule as getMenu: null with no cache, an exception for an unknown name.
	 */
	FN_IS_INX_DocClassDesc getDocClassDesc(FN_IS_String docClassName) throws FN_IS_RPCException
	{    	
		if(m_DocClassCacheMap == null)
			return null;

		String docClassNameLocal = docClassName.getString();
		if(m_DocClassCacheMap.get(docClassNameLocal) != null)
			return (FN_IS_INX_DocClassDesc)m_DocClassCacheMap.get(docClassNameLocal);

		else
		{
			Object[] arguments = { docClassNameLocal };
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.customMessage("IS_SSI_5157", null, "", arguments));
			FN_IS_RPC_Logging.writeLog("IS_SSI_5157", rpcEx, "getDocClassDesc()");
			throw rpcEx;
		}
	}

	/**
	 * Looks up by the Integer id key that setDocClassCache stores next to the name key.
	 */
	FN_IS_INX_DocClassDesc getDocClassDesc(FN_IS_Cardinal docId) throws FN_IS_RPCException
	{
		if(m_DocClassCacheMap == null)
			return null;        

		Integer docIdLocal = new Integer(docId.getCardinal());
		if(m_DocClassCacheMap.get(docIdLocal) != null)
			return (FN_IS_INX_DocClassDesc)m_DocClassCacheMap.get(docIdLocal);
		else
		{
			Object[] arguments = { docIdLocal };
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.customMessage("IS_SSI_5157", null, "", arguments));
			FN_IS_RPC_Logging.writeLog("IS_SSI_5158", rpcEx, "getDocClassDesc()");
			throw rpcEx;

		}
	}

	String getLanguage()
	{
		return m_Language;
	}

	/**
	 * Names are encoded with the character set current at call time, so the requests sent before
	 * initializeNCH settles the language use the default encoding.
	 */
	private byte[] createFullServiceName(String org, String domain, String service) throws FN_IS_RPCException
	{   	 
		// Layout: [len 20][org 20][len 20][domain 20][len 40][object 40]
		byte[] serviceName = new byte[86];
		FN_IS_RPC_Util.shortIntoArray(20, serviceName, 0);
		FN_IS_RPC_Util.strIntoArray(org, serviceName, TWO_BYTES, getCharSet());
		FN_IS_RPC_Util.shortIntoArray(20, serviceName, 22);
		FN_IS_RPC_Util.strIntoArray(domain, serviceName, 24, getCharSet());
		FN_IS_RPC_Util.shortIntoArray(40, serviceName, 44);
		FN_IS_RPC_Util.strIntoArray(service, serviceName, 46, getCharSet());
		return serviceName;
	}

	/**
	 * Skips a short, then reads bytes up to the first zero byte or until the available bytes run
	 * out, and decodes them as a host name in the given encoding. Returns an address with port
	 * 32769, or null if the name cannot be resolved or the encoding is unsupported.
	 */
	private FN_IS_NCH_NetworkAddress getValidNetworkAddressFromDNS(DataInputStream dis, String m_Language) throws IOException
	{
		dis.skipBytes(TWO_BYTES);
		byte[] arr = new byte[dis.available()];
		int index = 0;
		int nextByte;

		while(index < arr.length && (nextByte = dis.read()) > 0)
			arr[index++] = (byte)nextByte;

		Socket testClientSocket = null;
		FN_IS_NCH_NetworkAddress networkAddressLocal = null;

		try
		{
			String dnsRegisteredName = new String(arr, m_Language).trim();
			InetAddress inetAddress = InetAddress.getByName(dnsRegisteredName);
			networkAddressLocal = new FN_IS_NCH_NetworkAddress(new FN_IS_LongCardinal(), null, inetAddress.getHostAddress(), new FN_IS_Cardinal(32769));
		}

		catch(UnknownHostException uhe)
		{
			return networkAddressLocal;
		}

		catch(UnsupportedEncodingException ue)
		{
			return networkAddressLocal;
		}
		finally
		{
			if(testClientSocket != null)
				testClientSocket.close();
		}
		return networkAddressLocal;
	}

	/**
	 * Reads a short count followed by that many addresses. The loop stops after the first entry,
	 * so the first address is returned without any connection probe. A count of zero or less
	 * returns null, which makes initializeNCH throw.
	 */
	private FN_IS_NCH_NetworkAddress getValidNetworkAddressFromNCHAddressList(DataInputStream dis) throws IOException, FN_IS_RPCException
	{
		short numberOfIPs = dis.readShort();
		FN_IS_NCH_NetworkAddress networkAddressLocal = null;
		Socket testClientSocket = null;

		for(int count = 0; count < numberOfIPs; count++)
		{
			networkAddressLocal = new FN_IS_NCH_NetworkAddress();
			networkAddressLocal.deSerialize(dis, m_Language);
			String ip = networkAddressLocal.getAddress();
			int port = networkAddressLocal.getPort();

			// Use the first address without testing the connection
			if(count == 0)
				break;

			try
			{
				InetAddress inetAddress = InetAddress.getByName(ip);
				testClientSocket = new Socket(inetAddress, port);
			}
			catch(UnknownHostException uhe)
			{
				continue;
			}
			catch(IOException ioe)
			{
				continue;
			}
			if(networkAddressLocal != null && testClientSocket != null)
			{
				try
				{
					testClientSocket.close();
					return networkAddressLocal;	
				}
				catch(IOException ioe)
				{
					return networkAddressLocal;
				}
			}
		}
		return networkAddressLocal;
	}

	public Vector getPageCacheList()
	{
		return m_PageCacheVector;
	}

	public FN_IS_NCH_AttributesDesc getSystemDesc()
	{
		return m_SystemAttributesDesc;
	}

	public SSI_Handle getHandle()
	{
		return this.m_handle;
	}

	public void setHandle(SSI_Handle h)
	{
		this.m_handle = h;
	}

	public boolean getExportAnnotations()
	{
		return m_exportAnnotations;
	}

	/**
	 * Never returns null: before initialization it creates and keeps a mode of 0.
	 */
	public FN_IS_Cardinal getFIPSMode()
	{
		if (m_FIPSMode == null)
			m_FIPSMode = new FN_IS_Cardinal(0);
		return m_FIPSMode;
	}

	/**
	 * Encodes as ISO-8859-1, one byte per character, so text.length() covers all bytes; the result
	 * is the 20-byte digest, which replaces the 40-byte array.
	 */
	public static byte[] SHA1(String text) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] sha1hash = new byte[40];
		md.update(text.getBytes("iso-8859-1"), 0, text.length());
		sha1hash = md.digest();
		return sha1hash;
	}

	public static byte[] SHA1(byte[] text) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] sha1hash = new byte[40];
		md.update(text, 0, text.length);
		sha1hash = md.digest();
		return sha1hash;
	}

	/**
	 * Gives two lowercase hex digits per byte, high nibble first; for example, byte 0x3F gives
	 * "3f" and byte -1 gives "ff", so 20 digest bytes give 40 characters.
	 */
	public static String toHex(byte[] data)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++)
		{
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do
			{
				if ((0 <= halfbyte) && (halfbyte <= 9))
					buf.append((char) ('0' + halfbyte));
				else
					buf.append((char) ('a' + (halfbyte - 10)));
				halfbyte = data[i] & 0x0F;
			} while (two_halfs++ < 1);
		}
		return buf.toString();
	}

	/**
	 * The first 20 bytes are the SHA-1 of the whole string, and the next 12 are the first 12 bytes
	 * of the SHA-1 without its first character. Every byte is then XORed and two bytes are
	 * swapped. For an empty string, substring(1, 0) throws after the first copy, so the buffer
	 * returned holds the raw first hash followed by zeros.
	 */
	public static byte[] FIPS_Domain_Key(String dom_org)
	{
		byte[] sha1_part1;
		byte[] sha1_part2;
		byte[] buf = new byte[32];
		try
		{
			sha1_part1 = SHA1(dom_org);
			for (int i=0; i < 20; i++)
			{
				buf[i] = sha1_part1[i];
			}

			sha1_part2 = SHA1(dom_org.substring(1, dom_org.length() - 0));
			for (int i=20; i < 32; i++)
			{
				buf[i] = sha1_part2[i-20];
			}
			// XOR all 32 bytes of the domain hash key with 0xab
			// and swap byte #3 with byte #19.
			for (int i=0; i < 32; i++)
			{
				buf[i] ^= 0xab;
			}
			byte tmp = buf[3];
			buf[3] = buf[19];
			buf[19] = tmp;
		} 
		catch (Exception e)
		{
			System.err.println("FIPS ERROR: FIPS_Domain_Key() exception.");
			e.printStackTrace();
		}

		return buf;
	}

	/**
	 * Output layout: bytes 0-255 hold the AES-encrypted credential, 256-259 the key number as four
	 * ASCII digits, 260-267 two fixed four-byte fields, and 268-523 the RSA block. If any step
	 * throws, the partly filled buffer is still returned.
	 */
	public byte[] fips_reformat_252_to_524(byte[] old_cred252)
	{
		byte[] new_data = new byte[524];
		byte[] old_cred256 = new byte[256];

		// The input is zero-padded to 256 bytes, a multiple of the AES block size, which NoPadding
		// requires; an input longer than 256 bytes throws here, before the try block.
		System.arraycopy(old_cred252, 0, old_cred256, 0, old_cred252.length);

		try
		{
			// Encrypt the credentials with a random AES-256 session key.
			byte[] session_key = {97, 98, 99, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
			SecureRandom r = null;
			try {
				// If this DRBG algorithm is not available, the default SecureRandom is used
				// instead.
				r = SecureRandom.getInstance("SHA2DRBG");
			} catch ( Exception e) {
				r = new SecureRandom();
			};
			// All 32 bytes are overwritten with random data, so the initial contents of
			// session_key do not reach the key; 32 bytes select AES-256.
			r.nextBytes(session_key);
			SecretKeySpec skeySpec = new SecretKeySpec(session_key, "AES" );

			// Use 256 bytes block for the transfer without padding
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, CBC_SALT);
			byte[] encr_cred = cipher.doFinal(old_cred256);
			System.arraycopy(encr_cred, 0, new_data, 0, 256);

			// Read the key number and public key from the key file.
			FN_IS_String serviceName = new FN_IS_String(m_Domain+":"+m_Organization);
			String dir_name = File.separator+"fnsw"+File.separator+"client"+File.separator+"config"+File.separator;
			// The key file name is the prefix followed by the first 20 hex characters of the SHA-1
			// of "domain:organization".
			String file_name = "pkcf_fips.jssi" + toHex(SHA1(serviceName.getString())).substring(0, 20);
			File f = new File(dir_name, file_name);

			byte[] keynum_bytes = new byte[16];
			byte[] real_pub_key = new byte[270];
			// If the file is absent, both buffers stay zero, which gives key number "0000" and a
			// zero modulus; RSA key creation then fails and the catch returns the partial block.
			if (f.isFile())
			{
				FileInputStream fis = new FileInputStream(f);
				fis.read(keynum_bytes);
				fis.read(real_pub_key);
				fis.close();
			}

			// Key number is stored big-endian in bytes 12..15.
			int keynum = (keynum_bytes[12] & 0xff) << 24 | (keynum_bytes[13] & 0xff) << 16 | (keynum_bytes[14] & 0xff) << 8 | (keynum_bytes[15] & 0xff) << 0;
			// Zero-pads to at least four digits; for example, key number 7 gives "0007", and only
			// the first four bytes are copied.
			String tmp_string = String.format("%04d", keynum);
			byte[] tmp_buff = Charsets.getBytes(tmp_string);
			System.arraycopy(tmp_buff, 0, new_data, 256, 4);

			byte[] sizeof_sha1_of_session_key = {48, 48, 50, 48};
			System.arraycopy(sizeof_sha1_of_session_key, 0, new_data, 260, 4);
			byte[] sizeof_session_key = {48, 48, 51, 50};
			System.arraycopy(sizeof_session_key, 0, new_data, 264, 4);

			// The modulus starts at byte 8 of the stored public key.
			byte[] raw_modulus = new byte[257];
			System.arraycopy(real_pub_key, 8, raw_modulus, 0, 257);
			// The modulus uses a fixed public exponent of 65537; its 257 bytes are read as a
			// signed BigInteger, so a leading zero byte keeps it positive.
			RSAPublicKeySpec keyspec = new RSAPublicKeySpec(new BigInteger(raw_modulus), new BigInteger("65537"));
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PublicKey pub = kf.generatePublic(keyspec);

			// Wrap SHA-1 of the session key followed by the session key with RSA.
			byte[] rsa_buff = new byte[52];
			System.arraycopy(SHA1(session_key), 0, rsa_buff, 0, 20);
			System.arraycopy(session_key, 0, rsa_buff, 20, 32);
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, pub);
			byte[] encr_rsa_buff = cipher.doFinal(rsa_buff);
			System.arraycopy(encr_rsa_buff, 0, new_data, 268, 256);
		}
		catch (Exception e)
		{
			System.err.println("FIPS ERROR: fips_reformat_252_to_524() exception.");
			e.printStackTrace();
		}

		return new_data;
	}
}
