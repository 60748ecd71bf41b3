/*
 * Holds one user's credentials and runs a security session with a remote server over RPC. logon()
 * picks one of three logon exchanges from the server version string and a FIPS mode flag, then
 * stores the returned session handle and looks up the user's security id. The query methods send
 * that handle, and logoff() ends the session. Each request is built in a byte buffer that starts
 * with a cardinal tag, sent over a connection opened and closed around that one call, and its
 * reply is parsed only when the error tuple reports success. Every query loops: on error value 4
 * or error number 1543504106 it calls logon() to refresh the handle and resends, and a failed
 * re-logon ends the loop.
 */
package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.init.StartupUtility;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_ByteArray;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_SecurityInfo;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_SystemDesc;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Time;
import com.fentanix.engine.is.rpc.util.FN_IS_ED_Asym;
import com.fentanix.engine.is.rpc.util.FN_IS_ED_Sym;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.StringTokenizer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * This class establishes the security session between the Content Java API
 * Client and ContentENGINE.
 * </p>
 */
public class FN_IS_RPC_SEC_Service extends FN_IS_RPC_AbstractRPCService
{
        /**
         * Trace calls are guarded by isModerateTraceEnabled, and none of the trace strings built
         * in this class include the password.
         */
        private static final Logger logger = Logger.getLogger(FN_IS_RPC_SEC_Service.class, SubSystem.SSI);

	/**
	 * The credential fields are set by the parameterized constructor or by logon(...). Every logon
	 * variant reads them again, so each automatic re-logon after a stale handle uses the same
	 * values.
	 */
	private FN_IS_String m_UserName = null;
	private FN_IS_String m_Password = null;
	private FN_IS_String m_TerminalName = null;
	private FN_IS_String m_DomainName = null;
	private FN_IS_String m_OrganizationName = null;
	private FN_IS_GUID   m_GUID = null;

	/**
	 * The session handle is read from the head of a successful logon reply. A null or zero handle
	 * makes logoff, getMessage, getSystemDefaults, getSecurityInfo and getDnById throw
	 * IS_SSI_5120. logoff sets it to zero after a successful reply.
	 */
	private FN_IS_LongCardinal m_SECHandle = null;
	/**
	 * Updated only when the getSecurityInfo call that follows a successful logon succeeds, so
	 * otherwise it keeps its earlier value.
	 */
	private FN_IS_LongCardinal m_SECId = null;

	private FN_IS_Time 	 m_PwdExpiresTime = null;
	private FN_IS_Boolean  m_PwdGracePeriod = null;

	/**
	 * Both logon_w_ped and logon_w_fips require this to be non-null, but only logon_w_ped uses it,
	 * to get, save and delete cached public keys. logon_no_ped ignores it.
	 */
	private FN_IS_RPC_PED_Service 	m_PED = null;

	public static final long SYSADMIN_GRP_ID=2;

	// Error code returned from IS when a DN to ID lookup fails
	private static final long DN_NOT_FOUND = 1543504006L;

	// Max length accepted from IS for a supplied distinguished name (DN).
	public static final long MAX_DN_LENGTH = 1024L;

	/**
	 * All three logon variants pass this type to createUserId2. logon_w_ped writes a literal 0 or
	 * 2 into its request header separately.
	 */
	private static final long SEC_ENCRYPTION_TYPE_DATA_ITSELF          = 0x0000L;
	private static final long SEC_ENCRYPTION_TYPE_DATA_ITSELF_LONGPWD  = 0x0002L;
	/* Maximum password lengths in bytes, without and with long password support */
	private static final long SEC_OLDPWD_LENGTH  = 8L;
	/**
	 * logon() checks these byte limits against the password encoded in m_CharSetEncoding: 8 bytes
	 * when the server release is 4.1 or lower, 63 when it is higher. For example, a 10-byte
	 * password passes against release 4.2 but is rejected against release 4.1.
	 */
	private static final long SEC_PWD_LENGTH  = 63L;

	/**
	 * Prefix for the entry and exit log lines written under IS_SSI_1001 and IS_SSI_1002.
	 */
	private final String SERVICE_NAME = "FN_IS_RPC_SEC_Service : ";

    /**
     * Class Constructor
     */
    public FN_IS_RPC_SEC_Service(FN_IS_RPC_NCH_Service nchService)
    {
            // Both constructors pass the same fixed arguments to the base class; only the naming
            // service differs.
            super(134231060, (short)1, nchService);
            // This constructor leaves every credential field null, so logon(...) must supply them
            // before logon() or any re-logon path can work.
            m_CharSetEncoding = nchService.getCharSet();
            FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                            SERVICE_NAME + "Default Constructor " );

    }

    /*
     * Class constructor
     */
    public FN_IS_RPC_SEC_Service(FN_IS_String username, FN_IS_String password,
                    FN_IS_String terminalName, FN_IS_String domainName,
                    FN_IS_String organizationName,
                    FN_IS_RPC_NCH_Service nchService,
                    FN_IS_GUID guid, FN_IS_RPC_PED_Service ped)
    {      
        super(134231060, (short) 1, nchService);
      
        if (logger.isModerateTraceEnabled())
        {
           // The trace names the user, terminal, domain, organization and GUID, but never the
           // password.
           logger.traceModerate("FN_IS_RPC_SEC_Service: user=[" + username + "]"
               + " terminalName=[" + terminalName + "]"
               + " domain=[" + domainName + "]"
               + " org=[" + organizationName + "]"
               + " fcdId=[" + guid + "]");
        }
       
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                SERVICE_NAME + "Constructor With Params ");
		// Values are stored as given, without checks; nulls and lengths are checked only when a
		// logon runs.
		m_UserName   		= username;
		m_Password   		= password;
		m_TerminalName 		= terminalName;
		m_DomainName 		= domainName;
		m_OrganizationName 	= organizationName;
		m_GUID 				= guid;
		m_PED  				= ped;
		// Every string written to or read from the server in this class uses the naming service's
		// character set, except the DN in getDnById, which is read as UTF-8.
		m_CharSetEncoding 	= nchService.getCharSet();

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                        SERVICE_NAME + "Constructor With Params ");
    }


    /*
     * Used for user logon to the ContentEngine
     */
    public FN_IS_ErrorTuple logon() throws FN_IS_RPCException
	{
        FN_IS_ErrorTuple error=new FN_IS_ErrorTuple();

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                        SERVICE_NAME + "logon()");

        // FIPS mode takes precedence over the version test. doPed is used only when FIPS is off.
        boolean doPed=false;
        boolean doFIPS=false;
		// The PED logon is chosen when the server version is at least 4.1.2.0.
		int pedVersion[]={4,1,2,0};
		int version[]={0,0,0,0};
        boolean allow_long_pwd = false;

        // Up to four dot-separated fields are parsed as integers, and missing fields stay 0, so
        // "4.1" compares as 4.1.0.0. A field that is not a number makes parseInt throw
        // NumberFormatException, which leaves this method uncaught.
        String ISVersion=m_NCHObject.getISVersion();

        StringTokenizer token=new StringTokenizer(ISVersion,".");
        for (int i=0;(token.hasMoreTokens()) && (i < 4);i++)
		{
            String s=token.nextToken();
            version[i]=Integer.parseInt(s);
        }

        for(int i=0;i < 4;i++)
		{
            if (version[i] > pedVersion[i])
			{
                doPed=true;
                break;
            }
			else if (version[i] < pedVersion[i])
			{
                doPed=false;
                break;
            }
			// Ver is equal
			else
			{
				doPed=true;
			}
        }


        // Only the low two bits of the FIPS mode matter: 1 or 2 enables FIPS, while 0 or 3 does
        // not. For example, 5 (binary 101) masks to 1 and enables it.
        if((m_NCHObject.getFIPSMode().getCardinal() & 3) == 1 ||
            (m_NCHObject.getFIPSMode().getCardinal() & 3) == 2 )
        {
            doFIPS = true;
        }


       	// This test uses the system descriptor's release level array, not the parsed version
       	// string. It is true when the major level is above 4, or when it is 4 and the minor level
       	// is above 1. For example, 4.2 allows long passwords and 4.1 does not.
       	long version2[]= m_NCHObject.getSystemDesc().getReleaseLevelArray();
        if ((version2[0] > 0x04L) || (version2[0] == 0x04L && version2[1] > 0x01L))
			allow_long_pwd = true;

		/////////////////////////////////////////////////////////////////////////////////////////
		// Verify password size. */
		byte[] pwd_bytes;
		try
		{
			// The length is counted in encoded bytes, so multibyte characters count more than
			// once. In UTF-8, for example, eight characters that include one two-byte character
			// make 9 bytes and exceed the old limit. getBytes throws UnsupportedEncodingException,
			// an IOException, when the charset name is unknown.
			pwd_bytes = m_Password.toString().getBytes(m_CharSetEncoding);
		}
		catch(IOException ioe)
		{
			//Throw an exception in case it fails
			FN_IS_RPCException rpcEx = 
				new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5006" , 
					(Throwable)ioe));
            FN_IS_RPC_Logging.writeLog( " ", (Exception)rpcEx );
            throw rpcEx;
		}
		int pwd_len = pwd_bytes.length;

		// Only callers that enter through logon() get this check. The three variant methods are
		// public and do not repeat it when called directly.
		if( (!allow_long_pwd && (pwd_len > SEC_OLDPWD_LENGTH)) ||
			 (allow_long_pwd && (pwd_len > SEC_PWD_LENGTH))   )
        {
 			FN_IS_RPCException rpcEx = new FN_IS_RPCException
 				(FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5113" ,
 														null, "logon()" ), "IS_SSI_5113");
			throw rpcEx;			 
        }


		///////////////////////////////////////////
		//
		if(doFIPS)
		{
			// Call FIPS logon .
			error = logon_w_fips();
		}
   		else if(doPed) //call the new logon2 method
        {
            // Servers older than the PED threshold that are not in FIPS mode fall through to
            // logon_no_ped.
            error=logon_w_ped();
        }
		else 
        {
            error=logon_no_ped();
        }

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                        SERVICE_NAME + "logon()");

        // The chosen variant's tuple is returned. Server-side refusals arrive here as tuple
        // values, while failures in local checks, encoding and I/O are thrown as
        // FN_IS_RPCException.
        return error;
	}

	/**
	 * This method logs on when an old CE version is detected.
	 */
	public FN_IS_ErrorTuple logon_no_ped() throws FN_IS_RPCException
	{
        FN_IS_ErrorTuple error=null;

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                        SERVICE_NAME + "logon()");

		// All five credential strings are required. This variant needs neither a GUID nor a PED
		// service.
		if ((m_DomainName == null) || (m_OrganizationName == null) ||
			(m_TerminalName == null) || (m_UserName == null) ||
			(m_Password == null))
        {
 			FN_IS_RPCException rpcEx = new FN_IS_RPCException
 				(FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5113" ,
 														null, "logon()" ),"IS_SSI_5113");
            FN_IS_RPC_Logging.writeLog ("IS_SSI_5113", rpcEx, "logon()");
			throw rpcEx;			 
        }

		// getLength measures in the session charset: at most 20 for the domain and organization,
		// at most 40 for the user.
		if (m_DomainName.getLength(m_CharSetEncoding) > 20 ||
			m_OrganizationName.getLength(m_CharSetEncoding) > 20 ||
			m_UserName.getLength(m_CharSetEncoding) > 40){
 			FN_IS_RPCException rpcEx = new FN_IS_RPCException
 				(FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5113" ,
 														null, "logon()" ), "IS_SSI_5113");
			FN_IS_RPC_Logging.writeLog ("IS_SSI_5113", rpcEx, "logon()");
			throw rpcEx;
		}


		// Request layout: tag 0x37, a cardinal length, the user id blob from createUserId2, then
		// the organization, domain and service names, then a long cardinal 1.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

        FN_IS_RPC_Util.writeCardinal(dos, 0x37 );

       	// The server release level goes to createUserId2 together with the encryption type and the
       	// naming service's charset.
       	long version[]= m_NCHObject.getSystemDesc().getReleaseLevelArray();

        // The blob is built from all five credentials, including the password, and is written in
        // the clear apart from whatever createUserId2 applies.
        byte [] encryptedData=FN_IS_RPC_Util.createUserId2(m_DomainName.getString(),
                                    m_OrganizationName.getString(),
                                    m_TerminalName.getString(),
                                    m_UserName.getString(),
                                    m_Password.getString(),
                                    SEC_ENCRYPTION_TYPE_DATA_ITSELF,
                                    m_NCHObject.getCharSet(),version);

        if (logger.isModerateTraceEnabled())
            logger.traceModerate("FN_IS_RPC_SEC_Service.logon_no_ped(): " + getLogonInfo());
       
        // The length prefix must come before the blob so the server can split it from the names
        // that follow.
        FN_IS_RPC_Util.writeCardinal(dos,encryptedData.length);

        try
		{
			dos.write(encryptedData,0,encryptedData.length);

            m_OrganizationName.serialize(dos, m_CharSetEncoding);

            FN_IS_RPC_Logging.writeLog("Organization Name :",m_OrganizationName );

            m_DomainName.serialize(dos, m_CharSetEncoding);

            FN_IS_RPC_Logging.writeLog("Domain Name :",m_DomainName );

    		m_ServiceName.serialize(dos, m_CharSetEncoding);

            FN_IS_RPC_Logging.writeLog("Service Name :",m_ServiceName);

  			FN_IS_RPC_Util.writeLongCardinal(dos, 0x01L);
            dos.flush();
        }
		catch(Exception exception)
		{
			// Any failure while writing is wrapped into FN_IS_RPCException with the original as
			// its cause and logged under IS_SSI_5801.
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
				(exception.getMessage(), null, exception);
            FN_IS_RPC_Logging.writeLog ("IS_SSI_5801", rpcEx, "logon()");
            throw rpcEx;
        }

        try
		{
			// The connection is opened for this one exchange and closed as soon as the reply has
			// been read.
			openConnection(false);
			sendRPC(baos);

			error = new FN_IS_ErrorTuple();
			// receiveRPC fills in error from the reply header and returns the rest of the reply
			// for parsing.
			ByteArrayInputStream bais = receiveRPC(error);
			closeConnection(false);

            // On success the reply begins with the session handle. It must be stored before
            // getSecurityInfo runs, because that call sends m_SECHandle and throws when it is null
            // or zero.
            if (error.isSuccess()) 
			{
				DataInputStream dis = new DataInputStream(bais);
				m_SECHandle = new FN_IS_LongCardinal();
                m_SECHandle.deSerialize(dis, m_CharSetEncoding );

                FN_IS_RPC_Logging.writeLog("Session Handle :",m_SECHandle);

				FN_IS_SEC_SecurityInfo securityInfo = new FN_IS_SEC_SecurityInfo();
				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                // The user is identified by the three-part domain, organization and user name. The
                // null security id makes getSecurityInfo send a default LongCardinal.
                FN_IS_ThreePartName nch_name = new FN_IS_ThreePartName(m_DomainName,
                                                    m_OrganizationName, m_UserName);

                err = getSecurityInfo(nch_name, null, securityInfo);
				// A failed security-info lookup is copied into the returned tuple, but m_SECHandle
				// stays set from the logon reply.
				if (!err.isSuccess())
                    error.reset(err);
				else
                {
					m_SECId = securityInfo.getSecurityId();
                    FN_IS_RPC_Logging.writeLog("Security Id :",m_SECId );

                    // System defaults are fetched only when the naming service has no language.
                    // The result tuple and the descriptor are not used afterwards, so a failure
                    // there does not change the logon result.
                    if (m_NCHObject.getLanguage()==null)
                    {
    				    FN_IS_SEC_SystemDesc systemDesc = new FN_IS_SEC_SystemDesc();
                        err = getSystemDefaults(systemDesc);
                    }  // if getLanguage()==null
                }
			}
        } // try
		catch(Exception exception)
		{
			// Exceptions thrown by getSecurityInfo or getSystemDefaults are wrapped once more here
			// under IS_SSI_5801.
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
				(exception.getMessage(), null, exception);
			FN_IS_RPC_Logging.writeLog ("IS_SSI_5801", rpcEx, "logon()");
			throw rpcEx;
		}

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                        SERVICE_NAME + "logon()");

        return error;
	}


	// Performs a logon with PED.
	public FN_IS_ErrorTuple logon_w_ped() throws FN_IS_RPCException
	{
        FN_IS_ErrorTuple error=null;

        FN_IS_RPC_Logging.writeLog ("IS_SSI_1001", null,
                SERVICE_NAME + "logon()");

		// Adds the GUID and the PED service to the required fields, because this variant asks
		// m_PED for the public key.
		if((m_DomainName 		== null) ||
		   (m_OrganizationName 	== null) ||
		   (m_TerminalName 		== null) ||
		   (m_UserName 			== null) ||
		   (m_Password 			== null) ||
		   (m_GUID	   			== null) ||
           (m_PED               == null))   
		{
 			FN_IS_RPCException rpcEx = new FN_IS_RPCException
 				(FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5113" ,
 														null, "logon()" ), "IS_SSI_5113");
			FN_IS_RPC_Logging.writeLog ("IS_SSI_5113", rpcEx, "logon()");
			throw rpcEx;			 
        }

		// The length limits are the same as in logon_no_ped: 20 for the domain and organization,
		// 40 for the user.
		if (m_DomainName.getLength(m_CharSetEncoding) > 20 ||
			m_OrganizationName.getLength(m_CharSetEncoding) > 20 ||
			m_UserName.getLength(m_CharSetEncoding) > 40)
        {
 			FN_IS_RPCException rpcEx = new FN_IS_RPCException
 				(FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5113" ,
 														null, "logon()" ), "IS_SSI_5113");
			FN_IS_RPC_Logging.writeLog ("IS_SSI_5113", rpcEx, "logon()");
			throw rpcEx;
		}

		boolean unknownPublicKey = true;

		// Each pass builds the service name as domain, colon, organization; for example "Sales"
		// and "East" give "Sales:East". It then asks m_PED for a public key and its key number for
		// that name. There is no pass limit: the loop ends on success, on any error other than the
		// three retry codes, or on an exception.
		while (unknownPublicKey)
		{
			// Service name = domain name : organization name
			FN_IS_String serviceName = new FN_IS_String(m_DomainName.getString() +
				":" + m_OrganizationName.getString());

			// Pick Up Public Key.
			FN_IS_ByteArray pubKeyNum = new FN_IS_ByteArray();

			// Public Key.
			FN_IS_ED_Asym pubKey =
				m_PED.getPublicKey(m_GUID,serviceName,pubKeyNum);

			// Cleared right after the key is obtained, so the loop ends unless the reply brings
			// one of the retry error numbers. pubKeyNum was passed to getPublicKey and is later
			// written into the request.
			unknownPublicKey = false;

			//sequence goes as follows
			//	1. Generate a new session key
			//	2. Encrypt the session key with the public key
			//	3. Encrypt the logon data with the session key
				// Generate The Session Key.
			FN_IS_ED_Sym sessionKey = new FN_IS_ED_Sym(1);

			byte[] encryptedData=null;
            byte[] doublyEncryptedData=null;
			byte[] encryptedSessionKey=null;

			// Three stages each use their own fresh buffer. The session key is encrypted with the
			// public key, the logon data with the session key, and the third buffer holds the
			// request that is sent.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();;
			DataOutputStream dos=new DataOutputStream(baos);

			try
			{
				// Stage one: the session key is written with writeBytes2 and flushed so that the
				// bytes handed to the public key are complete.
				FN_IS_RPC_Util.writeBytes2(dos, sessionKey.getKey());
                dos.flush();
				encryptedSessionKey = pubKey.encrypt(baos.toByteArray());

				// The same release level array later chooses the encryption type written into the
				// request header.
				long version[]= m_NCHObject.getSystemDesc().getReleaseLevelArray();

                encryptedData=FN_IS_RPC_Util.createUserId2(m_DomainName.getString(),
                                            m_OrganizationName.getString(),
                                            m_TerminalName.getString(),
                                            m_UserName.getString(),
                                            m_Password.getString(),
                                            SEC_ENCRYPTION_TYPE_DATA_ITSELF,
                                            m_NCHObject.getCharSet(),version);

                if (logger.isModerateTraceEnabled())
                    logger.traceModerate("FN_IS_RPC_SEC_Service.logon_w_ped(): " + getLogonInfo());


				// Stage two starts from an empty buffer. It holds the user id blob followed by
				// long cardinal 1, and the whole buffer is encrypted with the session key.
				baos = new ByteArrayOutputStream();;
				dos=new DataOutputStream(baos);


				dos.write(encryptedData);
                FN_IS_RPC_Util.writeLongCardinal(dos, 0x01L);
                dos.flush();
                doublyEncryptedData = sessionKey.encrypt(baos.toByteArray());

				// Create fresh ByteArrayOutputStream for next stage.
 				baos = new ByteArrayOutputStream();
                // Stage three needs a buffer of its own. Reusing the stage-two buffer would send
                // the unencrypted user id blob ahead of the request.
                dos=new DataOutputStream(baos);

  				// Request layout: tag 0x52, the encryption type (2 when long passwords are
  				// allowed, else 0), the public key number, the length-prefixed encrypted session
  				// key, the length-prefixed encrypted logon data, then the organization, domain and
  				// service names.
  				FN_IS_RPC_Util.writeCardinal(dos,0x52);

                // Encryption type: long passwords are allowed after release 4.1
                if( version[0] > 0x04L || (version[0] == 0x04L && version[1] > 0x01L))
                    FN_IS_RPC_Util.writeLongCardinal(dos, 0x02L);
                else
                    FN_IS_RPC_Util.writeLongCardinal(dos, 0x00L);

                // The key number tells the server which of its keys encrypted the session key.
                pubKeyNum.serialize(dos, m_CharSetEncoding);

      		    // Each encrypted block is written with a long cardinal length in front.
      		    FN_IS_RPC_Util.writeLongCardinal(dos,encryptedSessionKey.length);

				// Session Key.
				FN_IS_RPC_Util.writeBytes(dos,encryptedSessionKey);

                FN_IS_RPC_Util.writeLongCardinal(dos,doublyEncryptedData.length);
                FN_IS_RPC_Util.writeBytes(dos,doublyEncryptedData);


                // The names follow the encrypted blocks in the same order as in logon_no_ped:
                // organization, domain, service.
                m_OrganizationName.serialize(dos, m_CharSetEncoding);

                FN_IS_RPC_Logging.writeLog("Organization Name :",m_OrganizationName );

  		    	m_DomainName.serialize(dos, m_CharSetEncoding);

                FN_IS_RPC_Logging.writeLog("Domain Name :",m_DomainName);

                m_ServiceName.serialize(dos, m_CharSetEncoding);

      		    FN_IS_RPC_Logging.writeLog("Service Name :",m_ServiceName);

                dos.flush();
            }
			catch(Exception exception)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(exception.getMessage(), null, exception);
				FN_IS_RPC_Logging.writeLog ("IS_SSI_5801", rpcEx, "logon()");
				throw rpcEx;
            }

            try
			{
				// The request goes out on a connection opened for this exchange only.
				openConnection(false);
				sendRPC(baos);

				error = new FN_IS_ErrorTuple();
				ByteArrayInputStream bais = receiveRPC(error);
				closeConnection(false);

                // The reply is parsed only on success. The retry error numbers are checked
                // afterwards in the else-if.
                if (error.isSuccess())
				{
					DataInputStream dis = new DataInputStream(bais);
					m_SECHandle = new FN_IS_LongCardinal();
                    // The session handle comes first in the reply, as in logon_no_ped.
                    m_SECHandle.deSerialize(dis, m_CharSetEncoding);

			    	FN_IS_RPC_Logging.writeLog("Session Handle :",m_SECHandle);

					// After the handle the reply holds 2 skipped bytes, a long cardinal length, 2
					// more skipped bytes, then the public key encrypted with the session key.
					dis.skipBytes(2);
					// len
					int len = (int)FN_IS_RPC_Util.readLongCardinal(dis);
					// The length is checked against the bytes still buffered, so a negative or
					// oversized value throws instead of allocating an array larger than the reply.
					if (len < 0 || len > bais.available())
					{
						throw new FN_IS_RPCException("Invalid encrypted public key length [" + len + "]");
					}
					// Encrypted public key.
					byte[] encryptedPubKey = new byte[len];

					// length
					dis.skipBytes(2);
					// The encrypted key bytes are filled from the reply buffer.
					dis.read(encryptedPubKey);


					// Have To Decrypt It.
					byte[] pubKeyData = sessionKey.decrypt(encryptedPubKey);

					// The decrypted data holds an 8-byte key number, a long cardinal length, and a
					// new public key of that length.
					ByteArrayInputStream bais2 = new ByteArrayInputStream(pubKeyData);
					DataInputStream dis2 = new DataInputStream(bais2);


					// pubKeyNum is overwritten with the new key number, so the saved key and its
					// number match for the next logon.
					pubKeyNum.deSerialize(dis2, 8, m_CharSetEncoding);

					len = (int)FN_IS_RPC_Util.readLongCardinal(dis2);
					// Public Key For Returned.
					FN_IS_ByteArray newPubKey = new FN_IS_ByteArray();

					// The new public key is read with the length just decoded.
					newPubKey.deSerialize(dis2, len, m_CharSetEncoding);

					// Saves Public Key
					m_PED.savePublicKey(serviceName,pubKeyNum,newPubKey);

					// The rest of a successful logon matches logon_no_ped: look up the security
					// id, then fetch system defaults only if no language is known.
					FN_IS_SEC_SecurityInfo securityInfo = new FN_IS_SEC_SecurityInfo();
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					FN_IS_ThreePartName nch_name = new FN_IS_ThreePartName(m_DomainName,
														m_OrganizationName, m_UserName);
					err = getSecurityInfo(nch_name, null, securityInfo);

					if (!err.isSuccess())
                    {
						error.reset(err);
                    }
					else
					{
						m_SECId = securityInfo.getSecurityId();

                        FN_IS_RPC_Logging.writeLog("Security Id :",m_SECId);

						// As in logon_no_ped, the getSystemDefaults result is assigned but not
						// used afterwards.
						if (m_NCHObject.getLanguage()==null)
						{
							FN_IS_SEC_SystemDesc systemDesc = new FN_IS_SEC_SystemDesc();
							err = getSystemDefaults(systemDesc);
						}
					}
                }
				else if ((error.getErrNum() == 3623879674L) ||
                    (error.getErrNum() == 3623879662L) ||
                    (error.getErrNum() == 3623881661L))
				{
					// Drop the cached public key and log on again with a new one.
					m_PED.deletePublicKey(serviceName);
					// Only these three error numbers cause another pass, after the cached key has
					// been deleted. Any other failure leaves unknownPublicKey false and returns
					// the tuple.
					unknownPublicKey = true;
				}
            }
			catch(Exception ex)
			{
				// Any exception in the exchange or the parsing, including the bad key length
				// above, is wrapped under IS_SSI_5801 and ends the loop.
				FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(ex.getMessage(), null, ex);
                FN_IS_RPC_Logging.writeLog("IS_SSI_5801",
                        rpcEx, "logon()");
                throw rpcEx;
            }

        } // while(unknownPublicKey)

        FN_IS_RPC_Logging.writeLog ("IS_SSI_1002", null, SERVICE_NAME + "logon()");

        // After the loop, error holds the last logon reply, possibly reset by a failed
        // security-info lookup.
        return error;
	}


	/**
	 * Gets the domain's RSA public key, either from a cache file or through a key-fetch RPC
	 * protected with a domain-derived AES key. It then sends a random 32-byte session key under
	 * RSA, prefixed by its SHA-1 digest, and sends the user id blob under AES with that session
	 * key.
	 */
	public FN_IS_ErrorTuple logon_w_fips() throws FN_IS_RPCException
	{
		// Set again when the cache file is missing or when the server rejects the key, so that the
		// next pass fetches a new key.
		boolean unknownPublicKey = true;
        FN_IS_ErrorTuple error=new FN_IS_ErrorTuple();

        FN_IS_RPC_Logging.writeLog ("IS_SSI_1001", null,
                SERVICE_NAME + "logon_w_fips()");
		FN_IS_RPC_Logging.writeLog ("FIPS DEBUG: Begin logon_w_fips.");

		// Null checks and length limits are combined into one test here, all reported as
		// IS_SSI_5113.
		if ((m_DomainName == null) || (m_OrganizationName == null) ||
			(m_TerminalName == null) || (m_UserName == null) ||
			(m_Password == null) || (m_GUID == null) ||
			(m_PED == null) || 
        	(m_DomainName.getLength(m_CharSetEncoding) > 20) ||
        	(m_OrganizationName.getLength(m_CharSetEncoding) > 20) ||
        	(m_UserName.getLength(m_CharSetEncoding) > 40))
        {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException
                (FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5113" ,
														null, "logon_w_fips()" ), "IS_SSI_5113");
			FN_IS_RPC_Logging.writeLog ("IS_SSI_5113", rpcEx, "logon_w_fips()");
            throw rpcEx;			 
        }

            // Service name = domain name : organization name
        FN_IS_String serviceName = new FN_IS_String(m_DomainName.getString() +
                                ":" + m_OrganizationName.getString());


		// Counts passes. The fourth pass throws before doing any work, so a key is fetched and
		// tried at most three times.
		int loop_count=0;
		while (unknownPublicKey)
		{
			// Get the domain public key unless it is cached, then log on with it.

			int SEC_RPC_GET_DOMAIN_PUBLIC_KEY_FIPS = 94;

			// Both session_nbr and keynum are sent as 0 in the key-fetch request; keynum is later
			// recomputed from the key-number bytes.
			int session_nbr = 0 ;
			int keynum = 0;
			int encr_domain_key_size = 32;
			byte domain_key[] = new byte[32];
			byte encr_domain_key[] = new byte[32];
			byte encr_keynum[] = new byte[16];
			byte keynum_bytes[] = new byte[16];
            byte encr_pub_key[] = {0};
            byte pub_key[] = {0};
			// Holds the 270-byte key buffer. The modulus used below is the 257 bytes starting at
			// offset 8, that is bytes 8 to 264.
			byte real_pub_key[] = new byte[270];
			int pub_key_buff_size =0;
			int pub_key_len=0;
			int encr_keynum_len=0;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			// The count rises before the pass does any work, so the error is thrown at the start
			// of a fourth pass.
			if (++loop_count > 3)
			{
				String s = "FIPS ERROR: Unknown public key after 3 attempts.";  
				FN_IS_RPCException rpce = new FN_IS_RPCException(s);
 				FN_IS_RPC_Logging.writeLog(s);
				throw rpce;
			}

			try
        	{


				// Try to use the public key from the cache file.
				String dir_name = File.separator +"fnsw"+ File.separator 
					+"client"+ File.separator +"config"+ File.separator;
				// The cache file name is pkcf_fips.jssi followed by the first 20 hex characters of
				// the SHA-1 of serviceName, inside a fixed absolute directory. Different domain
				// and organization pairs therefore use separate files.
				String file_name = "pkcf_fips.jssi"+  FN_IS_RPC_NCH_Service.toHex(FN_IS_RPC_NCH_Service.SHA1(serviceName.getString())).substring(0,20);
				File d = new File(dir_name,"");
				File f = new File(dir_name,file_name);
				// A cached file supplies 16 key-number bytes followed by 270 key bytes, the same
				// order in which a fetched key is written below, and the fetch RPC is skipped.
				if (f.isFile())
				{
					FileInputStream fis = new FileInputStream(f);
					fis.read(keynum_bytes);
					fis.read(real_pub_key);
					fis.close();
					unknownPublicKey=false;
				}

				// Key-fetch request: tag 94, session number 0, key number 0, server type "1", then
				// the domain key encrypted under itself.
				if (unknownPublicKey)
				{
					FN_IS_RPC_Util.writeCardinal(dos, SEC_RPC_GET_DOMAIN_PUBLIC_KEY_FIPS);
					//session_nbr
					FN_IS_RPC_Util.writeLongCardinal(dos, 0x0000000L);
					//keynum
					FN_IS_RPC_Util.writeLongCardinal(dos, keynum);
					// server_type
					FN_IS_RPC_Util.writeString(dos, "1", m_CharSetEncoding);

				
					// The domain key is derived from serviceName alone. AES/CBC with NoPadding
					// needs an input whose length is a multiple of 16, and the 32-byte key meets
					// that.
					domain_key = FN_IS_RPC_NCH_Service.FIPS_Domain_Key(serviceName.getString());

					SecretKeySpec skeySpec = new SecretKeySpec(domain_key, "AES");
					Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
					// The same fixed IV, CBC_SALT, is used for every AES operation in this method.
					cipher.init(Cipher.ENCRYPT_MODE, skeySpec,FN_IS_RPC_NCH_Service.CBC_SALT);
					encr_domain_key = cipher.doFinal(domain_key);

					FN_IS_RPC_Util.writeBytes(dos, encr_domain_key);

					dos.flush();

					openConnection(false);
					sendRPC(baos);
					error = new FN_IS_ErrorTuple();

					ByteArrayInputStream bais = receiveRPC(error);
					closeConnection(false);

					// A failed fetch breaks out of the loop and returns that tuple without
					// attempting the logon RPC.
					if(!error.isSuccess())
					{
						FN_IS_RPC_Logging.writeLog ("FIPS ERROR: ["+error.getErrorValue()+"]["+error.getErrNum()+"]");
						break;
					}

					// Reply layout: a cardinal encrypted key-number length, 16 encrypted
					// key-number bytes, a long cardinal public key length, a long cardinal buffer
					// size, a cardinal encrypted buffer length, then the encrypted buffer of
					// buffer-size bytes.
					DataInputStream dis = new DataInputStream(bais);
					// encr_keynum_len
					encr_keynum_len = FN_IS_RPC_Util.readCardinal(dis);
					//encr_keynum
					dis.read(encr_keynum);
					//pub_key_len
					pub_key_len = (int)FN_IS_RPC_Util.readLongCardinal(dis);
					//pub_key_buff_size
					pub_key_buff_size = (int)FN_IS_RPC_Util.readLongCardinal(dis);
					//encr_pub_key_buff_len
					int encr_pub_key_buff_len = FN_IS_RPC_Util.readCardinal(dis);
					// The buffer size is checked against the bytes remaining before arrays are
					// allocated from it.
					if (pub_key_buff_size < 0 || pub_key_buff_size > bais.available())
					{
						String s = "FIPS ERROR: Invalid public key buffer size ["+pub_key_buff_size+"]";
						FN_IS_RPCException rpce = new FN_IS_RPCException(s);
						FN_IS_RPC_Logging.writeLog(s);
						throw rpce;
					}
					encr_pub_key = new byte[pub_key_buff_size];
					pub_key = new byte[pub_key_buff_size];
					// encr_pub_key
					dis.read(encr_pub_key);


					// Only a 270-byte key is accepted, matching the cache file layout and the
					// 270-byte copy below.
					if(pub_key_len != 270)
					{
						String s = "FIPS ERROR: Expected public key size of [270], got ["+pub_key_len+"]";  
						FN_IS_RPCException rpce = new FN_IS_RPCException(s);
						FN_IS_RPC_Logging.writeLog(s);
						throw rpce;
					}

					// Decrypt the key number and the public key buffer with the domain key.

					skeySpec = new SecretKeySpec(domain_key, "AES");
					// Each decryption gets a new cipher initialised with the same key and IV, so
					// the key number and the key buffer are each decrypted from the IV.
					cipher = Cipher.getInstance("AES/CBC/NoPadding");
					cipher.init(Cipher.DECRYPT_MODE, skeySpec,FN_IS_RPC_NCH_Service.CBC_SALT);
					keynum_bytes = cipher.doFinal(encr_keynum);


					skeySpec = new SecretKeySpec(domain_key, "AES");
					cipher = Cipher.getInstance("AES/CBC/NoPadding");
					cipher.init(Cipher.DECRYPT_MODE, skeySpec,FN_IS_RPC_NCH_Service.CBC_SALT);
					// The decrypted buffer's first 270 bytes become real_pub_key.
					pub_key = cipher.doFinal(encr_pub_key);


					// public key buffer after picking up the key
					System.arraycopy(pub_key,0,real_pub_key,0,270);
					ByteArrayInputStream bais2 = new ByteArrayInputStream(pub_key);
					DataInputStream dis2 = new DataInputStream(bais2);

					// The fetched key is cached so later logons skip the fetch. The directory is
					// created if it is missing, and a failure to create it throws.
					unknownPublicKey = false;
					if(!d.exists())
					{
						if(!d.mkdirs())
						{
							String s = "FIPS ERROR: Unable to create PKCF directory: "+d.getAbsolutePath();
							FN_IS_RPCException rpce = new FN_IS_RPCException(s);
							FN_IS_RPC_Logging.writeLog(s);
							throw rpce;
						}
					}

					// Any existing cache file is deleted before the new one is written.
					if(f.isFile())
					{
						f.delete();
					}

					// The file is written in the layout read above: 16 key-number bytes, then 270
					// key bytes.
					FileOutputStream fos = new FileOutputStream(f);
					fos.write(keynum_bytes);
					fos.write(real_pub_key);
					fos.close();
				}         

				// The logon request is built for both sources of the key, cached or freshly
				// fetched.
				int SEC_RPC_LOGON2_FIPS = 93;

				// The array is 32 bytes long, and nextBytes below overwrites all of it, so only
				// its length matters.
				byte session_key[]= {0x61,0x62,0x63,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
				SecureRandom r = null;
				try
				{
					// SHA2DRBG is tried first. Any exception while getting it falls back to the
					// default SecureRandom.
					r = SecureRandom.getInstance( "SHA2DRBG" );
				}
				catch(Exception e)
				{
					r = new SecureRandom();
				}
				r.nextBytes(session_key);
					
				baos = new ByteArrayOutputStream();
				dos = new DataOutputStream(baos);
				// Logon request: tag 93, session number 0, server type "1", key number, the values
				// 20 and 32, the RSA block, the AES block, long cardinal 1, then the organization,
				// domain and service names.
				FN_IS_RPC_Util.writeCardinal(dos, SEC_RPC_LOGON2_FIPS);
				//session_nbr
				FN_IS_RPC_Util.writeLongCardinal(dos,session_nbr);
				// server_type
				FN_IS_RPC_Util.writeString(dos, "1", m_CharSetEncoding);

				// The key number is the big-endian int in the last four of the 16 key-number
				// bytes. For example, bytes 12 to 15 of 00 00 01 02 give 258.
				keynum = ((keynum_bytes[12] & 0xff)<<24)|((keynum_bytes[13] & 0xff) <<16)| ((keynum_bytes[14] & 0xff) <<8) | ((keynum_bytes[15] & 0xff) <<0);

				//keynum
				FN_IS_RPC_Util.writeLongCardinal(dos, keynum);
				//sz_data2
				FN_IS_RPC_Util.writeLongCardinal(dos,20L);
				//sz_encryption2
				FN_IS_RPC_Util.writeLongCardinal(dos,32);

				// The modulus starts after the first 8 bytes of the key buffer.
				byte[] raw_modulus = new byte[257];
				// The modulus is the 257 bytes at offset 8, with the exponent fixed at 65537.
				// BigInteger reads the bytes as signed two's complement, so the modulus is
				// positive only when the first of them is below 0x80.
				System.arraycopy(real_pub_key,8,raw_modulus,0,257);
				RSAPublicKeySpec keyspec = new RSAPublicKeySpec(new BigInteger(raw_modulus), new BigInteger("65537"));
				KeyFactory kf = KeyFactory.getInstance("RSA");
				PublicKey pub = kf.generatePublic(keyspec);


				// Encrypt SHA1( random_key ) + random_key
				byte[] rsa_buff = new byte[ 20 + session_key.length ];
				// The RSA plaintext is 52 bytes: the 20-byte SHA-1 of the session key followed by
				// the 32-byte key.
				System.arraycopy( FN_IS_RPC_NCH_Service.SHA1(session_key), 0, rsa_buff, 0, 20 );
				System.arraycopy( session_key, 0, rsa_buff, 20, session_key.length );
	
				// "RSA" with no mode or padding uses the provider's default transformation.
				Cipher cipher = Cipher.getInstance("RSA");
				cipher.init(Cipher.ENCRYPT_MODE, pub);  
				byte[] encr_rsa_buff = cipher.doFinal(rsa_buff);

				// A 2048-bit modulus gives a 256-byte result. Any other size is treated as a
				// corrupt cache: the file is deleted and the exception ends this call, so the next
				// logon fetches the key again.
				if( encr_rsa_buff.length != 256)
				{
					String s = "FIPS ERROR: Expected RSA encrypted data size of [256], got ["+encr_rsa_buff.length+"]";   
					FN_IS_RPCException rpce = new FN_IS_RPCException(s);
					FN_IS_RPC_Logging.writeLog(s);
					FN_IS_RPC_Logging.writeLog("FIPS ERROR: Corrupted PubKey.  Deleting PKCF cache file.");
					if(f.isFile())
					{
						f.delete();
					}
					unknownPublicKey=true;
					throw rpce;
				}

				// The RSA block is written without a separate length field; its size is fixed at
				// 256.
				FN_IS_RPC_Util.writeBytes(dos, encr_rsa_buff);

				long version[]= m_NCHObject.getSystemDesc().getReleaseLevelArray();

				// The user id blob is built as in the other variants. Only its first 252 bytes are
				// sent.
				byte[] encryptedData= FN_IS_RPC_Util.createUserId2(m_DomainName.getString(),
										m_OrganizationName.getString(),
										m_TerminalName.getString(),
										m_UserName.getString(),
										m_Password.getString(),
										SEC_ENCRYPTION_TYPE_DATA_ITSELF,
										m_NCHObject.getCharSet(),version);


				// The AES input is exactly 256 bytes: the blob's first 252 bytes followed by four
				// zero bytes. NoPadding accepts it because 256 is a multiple of 16. The copy needs
				// a blob of at least 252 bytes and throws otherwise.
				SecretKeySpec skeySpec = new SecretKeySpec(session_key, "AES");
				cipher = Cipher.getInstance("AES/CBC/NoPadding");
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec,FN_IS_RPC_NCH_Service.CBC_SALT);
				byte [] aes_buff = new byte[ 256 ];
				System.arraycopy(encryptedData,0,aes_buff,0,(256 - 4) );


				byte[] aes_encryptedData = cipher.doFinal( aes_buff );

				// The AES block is also written without a length field.
				FN_IS_RPC_Util.writeBytes(dos, aes_encryptedData);


				//Bypass Flag
				FN_IS_RPC_Util.writeLongCardinal(dos,1L);

				// Organisation Name
				m_OrganizationName.serialize(dos, m_CharSetEncoding);
				// Domain Name
				m_DomainName.serialize(dos, m_CharSetEncoding);
				// Service Name.
				m_ServiceName.serialize(dos, m_CharSetEncoding);
				
				// The names come after the long cardinal 1, in the same order as the other
				// variants.
				dos.flush();

				openConnection(false);
				sendRPC(baos);
				error = new FN_IS_ErrorTuple();
				ByteArrayInputStream bais = receiveRPC(error);
				closeConnection(false);

				// On success the handle and the security id are taken as in the other variants.
				if(error.isSuccess())
				{
					DataInputStream dis = new DataInputStream(bais);
					m_SECHandle = new FN_IS_LongCardinal();
					m_SECHandle.deSerialize(dis, m_CharSetEncoding);

					FN_IS_SEC_SecurityInfo securityInfo = new FN_IS_SEC_SecurityInfo();
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					FN_IS_ThreePartName nch_name = new FN_IS_ThreePartName(m_DomainName, m_OrganizationName, m_UserName);

					err = getSecurityInfo(nch_name, null, securityInfo);

					if (!err.isSuccess())
						error.reset(err);
					else
					{
						m_SECId = securityInfo.getSecurityId();

						if (m_NCHObject.getLanguage()==null)
						{
							FN_IS_SEC_SystemDesc systemDesc = new FN_IS_SEC_SystemDesc();
							// As in the other variants, this result is assigned but not used
							// afterwards.
							err = getSystemDefaults(systemDesc);
						}
					}
				}
				else if((error.getErrNum() == 3623879674L) ||
				   (error.getErrNum() == 3623879662L) ||
				   (error.getErrNum() == 3623881661L))
				{
					// Drop the cached public key and fetch a new one.
					if(f.isFile())
					{
						f.delete();
					}
					// The same three error numbers as in the PED logon delete the cache file and
					// cause another pass, which counts toward the three-pass limit.
					unknownPublicKey = true;
					FN_IS_RPC_Logging.writeLog("FIPS ERROR: Unknown PubKey ["+error.getString()+"]");
				}
				else
				{
					// Any other logon failure breaks out and returns the tuple as it is.
					FN_IS_RPC_Logging.writeLog("FIPS ERROR: error.getString() = ["+error.getString()+"]");
					break;
				}

			}//end try
            catch(Exception ex)
            {
				// Every exception, including the FIPS checks thrown above, is wrapped into a new
				// FN_IS_RPCException and logged under IS_SSI_5801.
				FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(ex.getMessage(), null, ex);
				FN_IS_RPC_Logging.writeLog("IS_SSI_5801",
						rpcEx, "logon_w_fips()");
				throw rpcEx;
            }
		} //while end

        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                        SERVICE_NAME + "logon_w_fips()");
		FN_IS_RPC_Logging.writeLog("FIPS DEBUG: End logon_w_fips().");

        // Holds the last fetch or logon reply, possibly reset by a failed security-info lookup.
        return error;
	}

	/**
	 * Used for user logon to the ContentEngine
	 */
	public FN_IS_ErrorTuple logon(FN_IS_String username, FN_IS_String password,
									FN_IS_String terminalName, FN_IS_String domainName,
									FN_IS_String organizationName, FN_IS_GUID guid,
									FN_IS_RPC_PED_Service ped) throws FN_IS_RPCException
	{
		// Replaces every credential field before logging on, so later automatic re-logons use
		// these values too.
		m_UserName = username;
		m_Password = password;
		m_TerminalName = terminalName;
		m_DomainName = domainName;
		m_OrganizationName = organizationName;
		m_GUID = guid;
		m_PED  = ped;

        if (logger.isModerateTraceEnabled())
        {
            logger.traceModerate("FN_IS_RPC_SEC_Service.logon(): user=[" + username + "]"
                + " terminalName=[" + terminalName + "]"
                + " domain=[" + domainName + "]"
                + " org=[" + organizationName + "]"
                + " fcdId=[" + guid + "]");

        }
       
        // The version and FIPS selection and the password length check all run again for these
        // credentials.
        return logon();
	}


	/**
	 * Logs off the user
	 */
	public FN_IS_ErrorTuple logoff() throws FN_IS_RPCException
	{
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                        SERVICE_NAME + "logoff()");

		// Logoff needs a live handle, otherwise it throws IS_SSI_5120.
		if ((m_SECHandle != null) && (m_SECHandle.getLongCardinal() != 0x00L))
		{
            FN_IS_ErrorTuple error=new FN_IS_ErrorTuple();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

            try
			{
				//tag for logoff
				FN_IS_RPC_Util.writeCardinal(dos,0x02);

				// The request is tag 2 followed by the handle as a long cardinal.
				FN_IS_RPC_Util.writeLongCardinal(dos, m_SECHandle.getLongCardinal());
				dos.flush();
            }
			catch(Exception exception)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(exception.getMessage(), null, exception);
				FN_IS_RPC_Logging.writeLog ("IS_SSI_5802",
						rpcEx, "logoff()");
				throw rpcEx;
            }

            // The configuration value is read on every logoff and defaults to false.
            boolean secConnCloseOnLogoff = ConfigValueLookup.getValueAsBoolean("SSI.SecConnCloseOnLogoff", false);

			try
            {
                openConnection(false);
                sendRPC(baos);
                receiveRPC(error);
				// The handle is zeroed only on success, so after a refused logoff it still holds
				// the old value.
				if (error.isSuccess())
                    m_SECHandle.setLongCardinal(0x00L);

                if (secConnCloseOnLogoff && logger.isModerateTraceEnabled())
                    logger.traceModerate("SSI.SecConnCloseOnLogoff has been enabled.  Ensuring FN_IS_RPC_SEC_Service connection is closed on logoff.");

                // The first close passes the configuration flag, and the second always passes
                // false.
                closeConnection(secConnCloseOnLogoff);
				closeConnection(false);

				
				// invalid or stale secure session handle
				if ((error.getErrorValue() == 4) || (error.getErrNum() == 1543504106L))
				{
					// A reply for an invalid or stale handle is replaced by a fresh tuple, so it
					// is not returned as an error, although m_SECHandle keeps its value in that
					// case.
					error = new FN_IS_ErrorTuple();
				}

                if (logger.isModerateTraceEnabled())
                    logger.traceModerate("FN_IS_RPC_SEC_Service.logoff(): " + getLogonInfo());

                FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                    SERVICE_NAME + "logoff()");
            }
            catch(FN_IS_RPCException rpcEx)
            {
                // Errors are logged unless the process is shutting down.
                if (!StartupUtility.isShuttingDown())
                {
                    logger.error("FN_IS_RPC_SEC_Service : RPCException during logoff.", rpcEx);
                }

                // Set a long timeout on the connection.
                m_CorConnection.setTiemout(500000);

                // Defaults to false, but is always on when SecConnCloseOnLogoff is set.
                boolean forceSecConnCloseOnError = ConfigValueLookup.getValueAsBoolean("SSI.ForceSecConnCloseOnError", false);
                // If SecConnCloseOnLogoff is enabled, then also make sure the connection is cleaned up properly on error as well.
                if (secConnCloseOnLogoff)
                    forceSecConnCloseOnError = true;
                if (forceSecConnCloseOnError && logger.isModerateTraceEnabled())
                    logger.traceModerate("SSI.ForceSecConnCloseOnError has been enabled.  Ensuring FN_IS_RPC_SEC_Service connection is closed.");

                // Only FN_IS_RPCException is caught and it is not rethrown. The method then
                // returns error in whatever state the failed exchange left it.
                closeConnection(forceSecConnCloseOnError);

           } // end catch
    
           // Return the error without throwing an exception.
           return error;
           }
           else
           {
            // Logoff without a live handle is an error here, not a no-op.
            FN_IS_RPCException rpcEx = new FN_IS_RPCException
                (FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5120" ,
                                                        null, "logoff()" ), "IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog ("IS_SSI_5120", rpcEx, "logoff()");
            throw rpcEx;
        }
    }
       
    private String getLogonInfo()
    {
       // Unset fields print as "null" and the handle prints as a number. The password is not
       // included.
       String logonInfo = "user=[" + (m_UserName == null ? "null" : m_UserName.getString()) + "] terminalName=["
           + (m_TerminalName == null ? "null" : m_TerminalName.getString()) + "] domain=["
           + (m_DomainName == null ? "null" : m_DomainName.getString()) + "] org=["
           + (m_OrganizationName == null ? "null" : m_OrganizationName.getString()) + "] secSession=["
           + (m_SECHandle == null ? "null" : m_SECHandle.getLongCardinal()) + "]";
       
       return logonInfo;
    }

	/**
	 * Gets the message for the specified error number
	 */
	public FN_IS_ErrorTuple getMessage(FN_IS_LongCardinal error_number,
									FN_IS_LongCardinal max_length,
									FN_IS_Boolean first_line,FN_IS_String message)
						throws FN_IS_RPCException
	{
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                        SERVICE_NAME + "getMessage()");

		// Like the other handle-based queries, this needs a non-null, non-zero handle.
		if ((m_SECHandle != null) && (m_SECHandle.getLongCardinal() != 0x00L))
        {
			// The error number and the output string are required, and the message is written into
			// the caller's FN_IS_String.
			if ((error_number == null) || (message == null))
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException
						( FN_IS_RPC_LocaleException.findMessage( "IS_SSI_5113" ,
                            null, "getMessage()" ), "IS_SSI_5113");
                FN_IS_RPC_Logging.writeLog ("IS_SSI_5113", rpcEx, "getMessage()");
				throw rpcEx;
            }

			FN_IS_ErrorTuple error = null;

			// Each pass rebuilds the request, so after a re-logon the new m_SECHandle is sent.
			// There is no pass limit: a server that keeps reporting an invalid handle while
			// re-logon succeeds keeps this loop going.
			while (true)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				try
				{
					//tag for getMessage
					FN_IS_RPC_Util.writeCardinal(dos,0x12);

					// Security Handle....
					m_SECHandle.serialize(dos, m_CharSetEncoding);

					// The Required Error Number...
					error_number.serialize(dos, m_CharSetEncoding);
					// The defaults replace the null parameters for the rest of the call, so a
					// resend uses the same values.
					if (max_length == null)
						max_length = new FN_IS_LongCardinal(2000L);
					max_length.serialize(dos, m_CharSetEncoding);
					if (first_line == null)
						first_line = new FN_IS_Boolean(false);
					first_line.serialize(dos, m_CharSetEncoding);

					// "English" is sent when the naming service has no language.
					if (m_NCHObject.getLanguage() != null)
						FN_IS_RPC_Util.writeString(dos,m_NCHObject.getLanguage(), m_CharSetEncoding);
					else
						FN_IS_RPC_Util.writeString(dos,"English", m_CharSetEncoding);

					dos.flush();

					FN_IS_RPC_Logging.writeLog("Error Number :",error_number);
					FN_IS_RPC_Logging.writeLog("First Line :",first_line);
					FN_IS_RPC_Logging.writeLog("Maximum Length Of Message :",max_length);
				}
				catch (Exception exception)
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException
						(exception.getMessage(), null, exception);
					FN_IS_RPC_Logging.writeLog ("IS_SSI_5803",
							rpcEx, "getMessage()");
					throw rpcEx;
				}

				openConnection(false);
				sendRPC(baos);

				error = new FN_IS_ErrorTuple();
				ByteArrayInputStream bais = receiveRPC(error);
				closeConnection(false);
				// An invalid or stale handle reply leads to re-logon and another pass. Any other
				// reply, success or failure, ends the loop.
				if ((error.getErrorValue() == 4) || (error.getErrNum() == 1543504106L)) // invalid or stale secure session handle
				{
					// log on again and resend the request

					if (logger.isModerateTraceEnabled())
						logger.traceModerate("SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " +
							getLogonInfo());

					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_SEC_Service re-logon failed after receiving SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE: " +
							getLogonInfo());
						// A failed re-logon is reported through the returned tuple, not thrown.
						error.reset(err);
						break;
					}
				}
				else
				{
					if (error.isSuccess())
					{
						DataInputStream dis = new DataInputStream(bais);
						// The message is read into the caller's object only on success.
						message.deSerialize(dis, m_CharSetEncoding);
						FN_IS_RPC_Logging.writeLog("Message :", message);
					}
					break;
				}

			} 

			FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
					SERVICE_NAME + "getMessage()");

			return error;
		}
		else
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(FN_IS_RPC_LocaleException.findMessage
					 		( "IS_SSI_5120" , null, "getMessage()" ),
					 		"IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog ("IS_SSI_5120", rpcEx, "getMessage()");
			throw rpcEx;			 
		}
	}


    /**
     * Gets the message for the specified error number
     */
    public FN_IS_ErrorTuple
        getMessageWithoutLogon(FN_IS_LongCardinal error_number,
                             FN_IS_LongCardinal max_length,
                             FN_IS_Boolean first_line, FN_IS_String message)
            throws FN_IS_RPCException
    {

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                        SERVICE_NAME + "getMessageWithoutLogon()");

        // No session handle is needed here, but the organization and domain names are, and
        // IS_SSI_5120 is thrown when either is missing.
        if ((error_number == null) || (message == null))
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
				( FN_IS_RPC_LocaleException.findMessage
				 		( "IS_SSI_5113" , null, "getMessage()" ),
				 		"IS_SSI_5113");
                FN_IS_RPC_Logging.writeLog ("IS_SSI_5113", rpcEx,
				  "getMessageWithoutLogon()");
            throw rpcEx;
        }
		if ((m_OrganizationName == null) || (m_DomainName == null))
        {
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(FN_IS_RPC_LocaleException.findMessage
					 		( "IS_SSI_5120" , null, "getMessageWithoutLogon()" ),
					 		"IS_SSI_5120");
                FN_IS_RPC_Logging.writeLog ("IS_SSI_5120", rpcEx,
				  "getMessageWithoutLogon()");
            throw rpcEx;			 
        }

        FN_IS_ErrorTuple error = null;

		for (;;)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			try
			{
                //tag for getMessageWithoutLogon
                FN_IS_RPC_Util.writeCardinal(dos, 0x39);
                // Request layout: tag 0x39, long cardinal 0, the organization, domain and service
                // names at fixed widths 20, 20 and 40, then error number, maximum length,
                // first-line flag and language.
                FN_IS_RPC_Util.writeLongCardinal(dos, 0x0L);

                FN_IS_RPC_Util.writeString(dos, m_OrganizationName.getString(), 20, m_CharSetEncoding);
                FN_IS_RPC_Util.writeString(dos, m_DomainName.getString(), 20, m_CharSetEncoding);
                FN_IS_RPC_Util.writeString(dos, m_ServiceName.getString(), 40, m_CharSetEncoding);

                // The Required Error Number...
                error_number.serialize(dos, m_CharSetEncoding);

                // The default maximum length here is 100, against 2000 in getMessage.
                if(max_length == null)
                    max_length = new FN_IS_LongCardinal(100L);
                max_length.serialize(dos, m_CharSetEncoding);
                if(first_line == null)
                    first_line = new FN_IS_Boolean(false);

                first_line.serialize(dos, m_CharSetEncoding);

				if(m_NCHObject.getLanguage() != null)
					FN_IS_RPC_Util.writeString(dos,m_NCHObject.getLanguage(), m_CharSetEncoding);
				else
					FN_IS_RPC_Util.writeString(dos,"English", m_CharSetEncoding);

                dos.flush();

                // These log calls pass the charset, unlike those in getMessage.
                FN_IS_RPC_Logging.writeLog("Error Number :",error_number,m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("First Line :",first_line, m_CharSetEncoding);
                FN_IS_RPC_Logging.writeLog("Maximum Length Of Message :",max_length, m_CharSetEncoding);
			}
			catch (Exception exception)
			{
	            FN_IS_RPCException rpcEx = new FN_IS_RPCException
	               (exception.getMessage(), null, exception);
				FN_IS_RPC_Logging.writeLog ("IS_SSI_5804", rpcEx,
	                "getMessageWithoutLogon()");
	               throw rpcEx;
	        }


            openConnection(false);
            sendRPC(baos);
			error = new FN_IS_ErrorTuple();
			ByteArrayInputStream bais = receiveRPC(error);
			closeConnection(false);
			// Even though no handle is sent, an invalid-handle reply still triggers logon() and a
			// resend, which needs the credential fields to be set.
			if ((error.getErrorValue() == 4) || (error.getErrNum() == 1543504106L)) // invalid or stale secure session handle
			{
				// log on again and resend the request

				if (logger.isModerateTraceEnabled())
					logger.traceModerate("SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " +
						getLogonInfo());

				FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
				err = logon();
				if (!err.isSuccess())
				{
					logger.warn("FN_IS_RPC_SEC_Service re-logon failed after receiving SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE: " +
						getLogonInfo());
					error.reset(err);
					break;
				}
			}
			else
			{
				if (error.isSuccess())
				{
					DataInputStream dis = new DataInputStream(bais);
					// The message is read into the caller's object only on success.
					message.deSerialize(dis, m_CharSetEncoding);
					FN_IS_RPC_Logging.writeLog("Message :", message);
				}
				break;
			}
		}
        FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                               SERVICE_NAME + "getMessageWithoutLogon()");

		return error;
	}

	/**
	 * Gets the system defaults from ContentEngine
	 */
	public FN_IS_ErrorTuple getSystemDefaults(FN_IS_SEC_SystemDesc system_defaults)
												throws FN_IS_RPCException
	{

        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                        SERVICE_NAME + "getSystemDefaults()");

		// Needs a non-null, non-zero handle.
		if ((m_SECHandle != null) && (m_SECHandle.getLongCardinal() != 0x00L))
        {
			if (system_defaults == null)
			{
				FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(FN_IS_RPC_LocaleException.findMessage
					 		( "IS_SSI_5113" , null, "getSystemDefaults()" ),
					 		"IS_SSI_5113");
                FN_IS_RPC_Logging.writeLog("IS_SSI_5113", rpcEx, "getSystemDefaults()");
				throw rpcEx;
			}

			FN_IS_ErrorTuple error = null;
			while (true)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				try
	            {
					//tag for getSystemDefaults
					FN_IS_RPC_Util.writeCardinal(dos,0x13);

					// The request is tag 0x13 followed by the handle.
					m_SECHandle.serialize(dos, m_CharSetEncoding);

					dos.flush();
	            }
				catch(Exception exception)
	            {
					FN_IS_RPCException rpcEx = new FN_IS_RPCException
						(exception.getMessage(), null, exception);
					FN_IS_RPC_Logging.writeLog ("IS_SSI_5805",
							rpcEx, "getSystemDefaults()");
					throw rpcEx;
				}


				openConnection(false);
				sendRPC(baos);
				error = new FN_IS_ErrorTuple();

				ByteArrayInputStream bais = receiveRPC(error);
				closeConnection(false);
				// The re-logon is handled as in getMessage. logon() may itself call this method,
				// when no language is known, before it returns.
				if ((error.getErrorValue() == 4) || (error.getErrNum() == 1543504106L)) // invalid or stale secure session handle
				{
					// log on again and resend the request

					if (logger.isModerateTraceEnabled())
						logger.traceModerate("SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " +
							getLogonInfo());

					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_SEC_Service re-logon failed after receiving SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE: " +
							getLogonInfo());
						error.reset(err);
						break;
					}
				}
				else
				{
					if (error.isSuccess())
					{
						DataInputStream dis = new DataInputStream(bais);
						try
						{
							// The first 60 bytes of a successful reply are skipped; the descriptor
							// starts after them.
							dis.skipBytes(60);
						}
						catch(Exception exception)
						{
							FN_IS_RPCException rpcEx = new FN_IS_RPCException
								(exception.getMessage(), null, exception);
							FN_IS_RPC_Logging.writeLog ("IS_SSI_5805",
									rpcEx, "getSystemDefaults()");
							throw rpcEx;
						}
						// The descriptor is filled into the caller's object.
						system_defaults.deSerialize(dis, m_CharSetEncoding);
						FN_IS_RPC_Logging.writeLog("", system_defaults);
					}
					break;
				}
			}

            FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
                        SERVICE_NAME + "getSystemDefaults()");

			return error;
		}
		else
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
					(FN_IS_RPC_LocaleException.findMessage
					 		( "IS_SSI_5120" , null, "getSystemDefaults()" ),
					 		"IS_SSI_5120");
            FN_IS_RPC_Logging.writeLog ("IS_SSI_5120", rpcEx, "getSystemDefaults()");
			throw rpcEx;			 
		}
	}



	/**
	 * Retrieves Security info for the specified user name
	 */
	public FN_IS_ErrorTuple getSecurityInfo(FN_IS_ThreePartName NCHname,
											FN_IS_LongCardinal SecID,
											FN_IS_SEC_SecurityInfo securityInfo)
			throws FN_IS_RPCException
	{
        FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null,
                        SERVICE_NAME + "getSystemDefaults()");

		FN_IS_ErrorTuple error=null;
		// Everything inside, including the IS_SSI_5113 and IS_SSI_5120 exceptions thrown here, is
		// caught below, rewrapped and logged under IS_SSI_5806.
		try {
			while (true) {
				// The handle is checked on every pass, so it is checked again after each re-logon.
				if ((m_SECHandle != null) && (m_SECHandle.getLongCardinal() != 0x00L))
				{
					if (securityInfo == null)
					{
						FN_IS_RPCException rpcEx = new FN_IS_RPCException
								(FN_IS_RPC_LocaleException.findMessage
								 ("IS_SSI_5113" , null, "getSecurityInfo()" ),
								 "IS_SSI_5113");
                        FN_IS_RPC_Logging.writeLog("IS_SSI_5113", rpcEx, "getSecurityInfo()");
						throw rpcEx;
					}

    				ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    		DataOutputStream dos = new DataOutputStream(baos);

					//tag for getSecurityInfo
					FN_IS_RPC_Util.writeCardinal(dos,0x07);

					// Request layout: tag 0x07, handle, three-part name (empty when null),
					// security id (default when null). The logon variants send the user's name
					// with a null id.
					m_SECHandle.serialize(dos, m_CharSetEncoding);
					if (NCHname == null)
						NCHname = new FN_IS_ThreePartName();
					NCHname.serialize(dos, m_CharSetEncoding);
					FN_IS_RPC_Logging.writeLog("", NCHname);

		 			if (SecID == null)
			 			SecID = new FN_IS_LongCardinal();
					FN_IS_RPC_Logging.writeLog("Security Id :", SecID);
					SecID.serialize(dos, m_CharSetEncoding);
					dos.flush();

					openConnection(false);
					sendRPC(baos);
					error = new FN_IS_ErrorTuple();
					ByteArrayInputStream bais = receiveRPC(error);
					closeConnection(false);
					// On an invalid handle the method logs on again and resends. During a logon,
					// this runs inside that logon's own call to getSecurityInfo.
					if ((error.getErrorValue() == 4) || (error.getErrNum() == 1543504106L)) // invalid or stale secure session handle
					{
						// log on again and resend the request

						if (logger.isModerateTraceEnabled())
							logger.traceModerate("SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " +
								getLogonInfo());

						FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
						err = logon();
						if (!err.isSuccess())
						{
							logger.warn("FN_IS_RPC_SEC_Service re-logon failed after receiving SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE: " +
								getLogonInfo());
							error.reset(err);
							break;
						}
					}
					else
					{
						if (error.isSuccess())
						{
							DataInputStream dis = new DataInputStream(bais);
							// The security info is read into the caller's object only on success.
							securityInfo.deSerialize(dis, m_CharSetEncoding);
							FN_IS_RPC_Logging.writeLog("", securityInfo);
						}
						break;
					}
				}
				else
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException
						(FN_IS_RPC_LocaleException.findMessage
						 ("IS_SSI_5120" , null, "getSecurityInfo()" ),
						 "IS_SSI_5120");
                    FN_IS_RPC_Logging.writeLog("IS_SSI_5120", rpcEx, "getSecurityInfo()");
					throw rpcEx;
				}
			}
		}
		catch (Exception exception)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
				(exception.getMessage(), null, exception);
			FN_IS_RPC_Logging.writeLog ("IS_SSI_5806",
					rpcEx, "getSecurityInfo()");
			throw rpcEx;
		}

		FN_IS_RPC_Logging.writeLog("IS_SSI_1002", null,
						SERVICE_NAME + "getSecurityInfo()");

		return error;
	}


	// Given a Distinguished Name ID, find and return the corresponding 'short' DN.
	public String getDnById(long id,FN_IS_GUID CeDomainGuid) throws FN_IS_RPCException
    {
		FN_IS_ErrorTuple error=null;
		String DN = null;

		// The loop ends on success, on any error other than an invalid handle, or on a failed
		// re-logon. Every failure is turned into a thrown exception below, so the method never
		// returns a failure value.
		try
		{
			for (;;)
			{
				// The handle is checked on each pass, including after a re-logon.
				if ((m_SECHandle == null) || (m_SECHandle.getLongCardinal() == 0x00L))
				{
					FN_IS_RPCException rpcEx = new FN_IS_RPCException
						(FN_IS_RPC_LocaleException.findMessage
						 ("IS_SSI_5120" , null, "getDnById()" ),
						 "IS_SSI_5120");
    				FN_IS_RPC_Logging.writeLog("IS_SSI_5120", rpcEx, "getDnById()");
					throw rpcEx;
				}

        		// Send the RPC to the Server
    			ByteArrayOutputStream baos = new ByteArrayOutputStream();
    			DataOutputStream dos = new DataOutputStream(baos);

    			// Request layout: tag 66, handle, the DN id, the domain GUID, and MAX_DN_LENGTH as
    			// the length limit.
    			FN_IS_RPC_Util.writeCardinal(dos,66);
    			m_SECHandle.serialize(dos, m_CharSetEncoding);
               	FN_IS_LongCardinal ID = new FN_IS_LongCardinal(id);
        		ID.serialize(dos, m_CharSetEncoding);
    			// A null domain GUID fails here, inside the try, and is rewrapped by the catch.
    			CeDomainGuid.serialize(dos, m_CharSetEncoding);
    			FN_IS_LongCardinal LEN = new FN_IS_LongCardinal(MAX_DN_LENGTH);
      			LEN.serialize(dos, m_CharSetEncoding);

    			dos.flush();

    			openConnection(false);
    			sendRPC(baos);
    			error = new FN_IS_ErrorTuple();
    			ByteArrayInputStream bais = receiveRPC(error);
    			closeConnection(false);

				if (error.isSuccess())
    			{
    				DataInputStream dis = new DataInputStream(bais);
    				FN_IS_String IS_S = new FN_IS_String();
    				// The DN is always decoded as UTF-8, whatever the session charset.
    				IS_S.deSerialize(dis,"UTF-8");
                   	String S = IS_S.getString();

    				// Strip the null terminator from the end of the string.
    				int len = S.length();
                   	// One trailing NUL is dropped; for example "cn=a\0" becomes "cn=a". An empty
                   	// string makes charAt(-1) throw, which the catch rewraps.
                   	if (S.charAt(len-1) == 0x00)
                   		DN = new String(S.substring(0,len-1));
    				else
               			DN = S;

					break;
				}
				else if ((error.getErrorValue() == 4) || (error.getErrNum() == 1543504106L)) // invalid or stale secure session handle
				{
					// log on again and resend the request

					if (logger.isModerateTraceEnabled())
						logger.traceModerate("SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " +
							getLogonInfo());

					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						logger.warn("FN_IS_RPC_SEC_Service re-logon failed after receiving SEC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE: " +
							getLogonInfo());
						// After a failed re-logon, error still holds the invalid-handle reply, so
						// the check below throws with it.
						break;
					}
				}
				else
					break;
			}
		}
		catch (Exception exception)
		{
			// The prefixed wrapper is always logged, even when the original RPC exception is what
			// gets rethrown.
			FN_IS_RPCException rpcEx = new FN_IS_RPCException("getDnById: exception: " + exception.getMessage(), null, exception);
			FN_IS_RPC_Logging.writeLog("IS_SSI_5812", rpcEx, "getDnById()");
            // Only pass on SSI exceptions, otherwise cover them.
			if (exception instanceof FN_IS_RPCException)
				throw new FN_IS_RPCException(exception);
			else
				throw rpcEx;
		}

		// Any server failure is thrown here, and DN_NOT_FOUND also gets error code IS_SSI_5811.
		if (!error.isSuccess())
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException(error);
			if (error.getErrNum() == DN_NOT_FOUND)
			{
				// If bad DN, change the error code.
				rpcEx.setErrorCode("IS_SSI_5811");
			}
			FN_IS_RPC_Logging.writeLog("IS_SSI_5812", rpcEx, "getDnById()");
			throw rpcEx;
		}

		return DN;
	}


	/**
	 * Returns the User Name.
	 */
	public FN_IS_String getUserName()
	{
		return m_UserName;
	}

	/**
	 * Returns the password
	 */
	public FN_IS_String getPassword()
	{
		return m_Password;
	}

	/**
	 * Returns the terminal name
	 */
	public FN_IS_String getTerminalName()
	{
		return m_TerminalName;
	}

	/**
	 * Returns the Secure Session Handle that need to be used for all access to
	 * ContentEngine
	 */
	public FN_IS_LongCardinal getSECHandle()
	{
		return m_SECHandle;
	}

	/**
	 * Returns the Domain Name
	 */
	public FN_IS_String getDomainName()
	{
		return m_DomainName;
	}

	/**
	 * Returns the Organization Name
	 */
	public FN_IS_String getOrganizationName()
	{
		return m_OrganizationName;
	}

	/**
	 * Checks only for null. After a logoff has zeroed the handle, this still returns the last
	 * security id.
	 */
	public FN_IS_LongCardinal getSECId() throws FN_IS_RPCException
	{
		if (m_SECHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
				(FN_IS_RPC_LocaleException.findMessage
				 ("IS_SSI_5120" , null, "getSystemDefaults()" ),
				 "IS_SSI_5120");
			throw rpcEx;
		}
		else
			return m_SECId;
	}

	public String getCharSetEncoding()
	{
		return m_CharSetEncoding;
	}

	/**
	 * Checks only for a null handle, and only before the loop.
	 */
	public boolean getCFSISNoAnnotationSecurityMapping() throws FN_IS_RPCException
	{
		if (m_SECHandle == null)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
				(FN_IS_RPC_LocaleException.findMessage
				 ("IS_SSI_5120" , null, "getCFSISNoAnnotationSecurityMapping()" ),
				 "IS_SSI_5120");
			throw rpcEx;
		}

		FN_IS_Boolean value = new FN_IS_Boolean(false);

		FN_IS_ErrorTuple error = null;
		try {
			while (true)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);


				//tag for getCFSISNoAnnotationSecurityMapping
				FN_IS_RPC_Util.writeCardinal(dos,0x44);
				m_SECHandle.serialize(dos, m_CharSetEncoding);
				dos.flush();

				openConnection(false);
				sendRPC(baos);
				error = new FN_IS_ErrorTuple();
				ByteArrayInputStream bais = receiveRPC(error);
				closeConnection(false);
				// The re-logon retry works as in the other queries, but writes no trace or
				// warning.
				if ((error.getErrorValue() == 4) || (error.getErrNum() == 1543504106L)) // invalid or stale secure session handle
				{
					// log on again and resend the request
					FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
					err = logon();
					if (!err.isSuccess())
					{
						error.reset(err);
						break;
					}
				}
				else
				{
					if (error.isSuccess())
					{
						DataInputStream dis = new DataInputStream(bais);
						// The flag is read only on success.
						value.deSerialize(dis, m_CharSetEncoding);
					}
					break;
				}
			}
		}
		catch (Exception exception)
		{
			FN_IS_RPCException rpcEx = new FN_IS_RPCException
				(exception.getMessage(), null, exception);
			FN_IS_RPC_Logging.writeLog ("IS_SSI_5815",
					rpcEx, "getCFSISNoAnnotationSecurityMapping()");
			throw rpcEx;
		}

		// Server failures and failed re-logons are neither thrown nor returned, so the caller sees
		// false in those cases, just as for a real false.
		return value.getBoolean();
	}


}
