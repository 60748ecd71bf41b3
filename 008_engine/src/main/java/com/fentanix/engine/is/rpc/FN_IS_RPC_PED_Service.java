/*
 * Supplies the public key for a named Image Services domain. It reads the key from a shared
 * FN_IS_PED_Cache and, on a miss, runs a three-call exchange with the server that fetches the key
 * and stores it in that cache. pedInterlock builds fresh per-exchange state (GUID, timestamp,
 * domain hash, random client challenge, symmetric keys), then calls pedRPC1, pedRPC2 and pedRPC3
 * in that order, because each reads fields the one before it filled in. The first call is
 * protected by a key derived only from the domain name; the later two send a session key encrypted
 * under the server's returned public key. Every reply must echo the exchange GUID and timestamp,
 * and the exchange fails once the protocol lifetime has passed; all of this state lives in
 * instance fields, so one instance must not run two exchanges at once.
 */
package com.fentanix.engine.is.rpc;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.engine.is.fntypes.FN_IS_ByteArray;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.util.FN_IS_ED_Asym;
import com.fentanix.engine.is.rpc.util.FN_IS_ED_Sym;
import com.fentanix.engine.is.rpc.util.FN_IS_PED_Cache;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Checksum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

/**
 * The base service supplies openConnection, sendRPC, receiveRPC, closeConnection and
 * m_CharSetEncoding, which every request and reply here goes through.
 */
public class FN_IS_RPC_PED_Service extends FN_IS_RPC_AbstractRPCService {

    private static final String   CLASS                             = "FN_IS_RPC_PED_Service";
    /**
     * Number of random bytes in the client challenge; all of them go into the client data and
     * later serve as the base A when checking the server's response.
     */
    private static final int      CLIENT_CHALLENGE_LEN              = 64;
    private static final int      GUID_LEN                          = 16;
    /**
     * Bytes of the domain hash written into each message and the length of the derived initial
     * domain key; the Checksum output must be at least this long or the writes and the key loop
     * fail.
     */
    private static final int      DOMAIN_HASH_LEN                   = 32;
    /**
     * Only this many leading bytes of the serialized client data are hashed into m_ClientDataHash.
     */
    private static final int      CLIENT_DATA_LEN                   = 124;
    /**
     * Size of the buffer the modulus C is stored into, and the largest response length
     * pedComputeResponse returns.
     */
    private static final int      SERVER_RESPONSE_LEN               = 64;
    /**
     * Size of the buffer the recomputed server-data hash is stored into before it is compared with
     * the decrypted server hash.
     */
    private static final int      SERVER_DATA_HASH_LEN              = 64;
    /**
     * Proposed as the asymmetric minimum in the first call and used as the default m_AsymKeyLen
     * that the server must echo back.
     */
    private static final long     ASYM_KEY_SIZE_MIN                 = 128;
    private static final long     DOM_KEY_ALGORITHM                 = 1;
    /**
     * Fixed byte length of the server key number, both when read from the first reply and when
     * written into the second and third requests.
     */
    public static final int KEY_NUMBER_LEN                       = 8;
    /**
     * 30 * 60 = 1800 seconds allowed between m_DateTime and the time checked after each call.
     */
    private static final long     ILK_PROTOCOL_LIFETIME             = 30 * 60;
    private static final String   SERVICE_NAME                      = "FN_IS_RPC_PED_Service : ";
    /**
     * Procedure numbers written first in each outer request frame, one per call of the exchange.
     */
    private static final int      PED_PROC_INTERLOCK1               = 1;
    private static final int      PED_PROC_INTERLOCK2               = 2;
    private static final int      PED_PROC_INTERLOCK3               = 3;

    /**
     * Source of the time for the lifetime checks that follow each of the three calls.
     */
    Calendar               m_Calendar        = Calendar.getInstance();
    /**
     * Shared key store; getPublicKey reads it and pedInterlock adds the key it obtains to it.
     */
    FN_IS_PED_Cache        m_KeyCache        = null;
    FN_IS_String           m_DomainName      = null;
    byte[]                 m_GUID            = null;
    /**
     * Exchange timestamp in whole seconds; every reply must return exactly this value.
     */
    FN_IS_LongCardinal     m_DateTime        = null;
    /**
     * Serialized client data; its hash goes out encrypted in the second call, and the data itself
     * goes out in the third.
     */
    byte[]                 m_ClientData      = null;
    byte[]                 m_ClientDataHash  = null;
    byte[]                 m_DomainHash      = null;
    byte[]                 m_ClientChallenge = null;
    /**
     * Server challenge from the second reply; pedComputeResponse uses it as the base of its
     * exponentiation.
     */
    byte[]                 m_ServerChallenge = null;
    /**
     * Encrypted server hash from the second reply; it can only be checked once the third reply
     * supplies the server key.
     */
    byte[]                 m_ServerHash      = null;
    /**
     * Key derived only from the domain name; it protects the first call in both directions.
     */
    FN_IS_ED_Sym           m_InitDomSymKey   = null;
    /**
     * Key that encrypts the bodies of the second and third requests and decrypts their replies.
     */
    FN_IS_ED_Sym           m_SessionSymKey   = null;
    /**
     * Key that encrypts the client data hash in the second call; the key itself is revealed in the
     * third.
     */
    FN_IS_ED_Sym           m_ClientSymKey    = null;
    /**
     * Filled from the third reply and used to decrypt m_ServerHash.
     */
    FN_IS_ED_Sym           m_ServerSymKey    = null;
    /**
     * Set from the server public key in the first reply, then used to encrypt the session key in
     * the later calls.
     */
    FN_IS_ED_Asym          m_Asym            = null;
    /**
     * Filled by pedRPC1 and used as the cache key number when the result is stored.
     */
    FN_IS_ByteArray        m_ServerPubKeyNum = new FN_IS_ByteArray();
    FN_IS_ByteArray        m_ServerPubKey    = new FN_IS_ByteArray();
    /**
     * Values proposed to the server; the first reply's required values must equal each of them or
     * the exchange fails.
     */
    FN_IS_LongCardinal     m_AsymAlg         = new FN_IS_LongCardinal(
                                                     1L);
    FN_IS_LongCardinal     m_SymAlg          = new FN_IS_LongCardinal(
                                                     1L);
    FN_IS_LongCardinal     m_DomKeyApproach  = new FN_IS_LongCardinal(
                                                     DOM_KEY_ALGORITHM);
    /**
     * Null until pedInterlock sets it to 32, so pedRPC1 cannot run before pedInterlock.
     */
    FN_IS_LongCardinal     m_SymKeyLen       = null;
    FN_IS_LongCardinal     m_AsymKeyLen      = new FN_IS_LongCardinal(
                                                     ASYM_KEY_SIZE_MIN);


    /**
     * ctor
     * @param nchService - Network connection handle
     */
    public FN_IS_RPC_PED_Service(FN_IS_PED_Cache pedCache,
            FN_IS_RPC_NCH_Service nchService)
    {
        // Passes the fixed constants shown, together with the connection handle, to the base
        // service.
        super(134231080,
              (short) 1, nchService);

        final String METHOD = "FN_IS_RPC_PED_Service";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        // The connection's charset is used for every serialize and deSerialize call in this class.
        m_CharSetEncoding = nchService.getCharSet();
        m_KeyCache = pedCache;

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    public FN_IS_ED_Asym getPublicKey(FN_IS_GUID           GUID,
                                      FN_IS_String         IS_DomainName,
                                      FN_IS_ByteArray      pubKeyNum) throws FN_IS_RPCException
    {
        FN_IS_ByteArray  key = new FN_IS_ByteArray();
        final String METHOD = "getPublicKey";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        // The lookup is by domain and key number, but the exchange stores the key under the number
        // the server returns. If that number differs from pubKeyNum, the retry below still misses
        // and the method throws.
        if (!m_KeyCache.getKey(IS_DomainName, pubKeyNum, key))
        {
            // No public key available. Contact Image Services to
            // get it.
            pedInterlock(GUID, IS_DomainName);

            // See if we've got the key we need now.  If not, we
            // have to give up & not try again.
            if (!m_KeyCache.getKey(IS_DomainName, pubKeyNum, key))
            {
                // Reached when the exchange completed and the key still isn't cached; there is
                // only one exchange per call.
                FN_IS_RPCException rpce = new FN_IS_RPCException();
                Object[] args = new Object[] { "Failed to obtain the public RSA key from Image Services." };
                Log.error("IS_SSI_8703", rpce, args);
                Log.debug("IS_SSI_8703", rpce, args);
                throw rpce;
            }
        }

        // Return public key.
        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }

        // Each call builds a new asymmetric object from the cached key bytes.
        return new FN_IS_ED_Asym(1,
                key.getBytes());
    }

    public void deletePublicKey(FN_IS_String IS_DomainName)
            throws FN_IS_RPCException
    {
        final String METHOD = "deletePublicKey";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        // Removes the domain's entry so the next getPublicKey lookup misses and triggers a new
        // exchange.
        m_KeyCache.deleteKey(IS_DomainName);

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    public void savePublicKey(FN_IS_String IS_DomainName,
            FN_IS_ByteArray pubKeyNum, FN_IS_ByteArray pubKey)
            throws FN_IS_RPCException
    {
        final String METHOD = "savePublicKey";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        // Lets a caller seed the cache directly, which avoids an exchange on the next lookup for
        // this domain and key number.
        m_KeyCache.addKey(IS_DomainName, pubKeyNum, pubKey);

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    /**
     * @param GUID                 - this thread's incoming connection GUID
     * @param IS_DomainName        - Image Services Domain name
     * @throws FN_IS_RPCException
     */
    private void pedInterlock(FN_IS_GUID            GUID,
                              FN_IS_String          IS_DomainName) throws FN_IS_RPCException
    {
        // Holds the name of the step in progress so that the error raised by a catch block names
        // the step that failed.
        String                  field             = new String("");
        final String     METHOD = "pedInterlock";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        // Generate a unique GUID for this operation
        try
        {
            // A fresh GUID for each exchange; every reply must echo these exact bytes.
            m_GUID = Id.createId().getBytes();
            
            Log.debug("pedInterlock: IS Domain=" + IS_DomainName + ", Thread=" + Thread.currentThread() + ", PED GUID=" + Arrays.toString(m_GUID));            
        }
        catch (Exception exception)
        {
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8705", rpce);
            Log.debug("IS_SSI_8705", rpce);
            throw rpce;
        }

        // Must be set before initDomainKey runs, because that method hashes m_DomainName.
        m_DomainName = IS_DomainName;

        // Private data
        try
        {
            field = new String("m_InitDomSymKey");
            // The key object must exist before initDomainKey calls setKey on it.
            m_InitDomSymKey = new FN_IS_ED_Sym(1);

            initDomainKey();

            field = new String("m_SessionSymKey");
            // The session key object's key is sent to the server, encrypted under the server
            // public key, in both the second and third calls.
            m_SessionSymKey = new FN_IS_ED_Sym(1);

            field = new String("m_ClientSymKey");
            m_ClientSymKey = new FN_IS_ED_Sym(1);

            field = new String("m_ServerSymKey");
            m_ServerSymKey = new FN_IS_ED_Sym(1);

            field = new String("m_Asym");
            m_Asym = new FN_IS_ED_Asym(1);

            // The same 32 is proposed as both the minimum and the maximum symmetric key length,
            // and the reply must echo it.
            m_SymKeyLen = new FN_IS_LongCardinal(
                    32L);
        }
        catch (Exception exception)
        {
            String s = "Error creating encryption key: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8701", rpce, args);
            Log.debug("IS_SSI_8701", rpce, args);
            throw rpce;
        }

        // Public data
        m_DateTime = new FN_IS_LongCardinal(System
                .currentTimeMillis() / 1000);

        // Computes the same domain hash that initDomainKey has already stored in m_DomainHash.
        Checksum checksum = new Checksum(9);
        int checksumSize = checksum.getChecksumLength();
        m_DomainHash = new byte[checksumSize];
        checksum.compute(Charsets.getBytes(m_DomainName.toString()), 0, m_DomainName.toString()
                .length());
        checksum.store(m_DomainHash, 0);

        // The client challenge comes from SecureRandom, so each exchange gets new challenge bytes.
        Random rand = new SecureRandom();
        m_ClientChallenge = new byte[CLIENT_CHALLENGE_LEN];
        rand.nextBytes(m_ClientChallenge);

        try
        {
            // Client data is the fixed ASCII tag, then the timestamp, the GUID, the first 32
            // domain-hash bytes and the 64 challenge bytes.
            ByteArrayOutputStream   baos = new ByteArrayOutputStream(CLIENT_DATA_LEN);
            DataOutputStream        dos  = new DataOutputStream(baos);

            field = new String("IS Clien");
            dos.write(Charsets.getBytes(field));

            field = new String("m_DateTime");
            m_DateTime.serialize(dos, m_CharSetEncoding);

            field = new String("m_GUID");
            dos.write(m_GUID);

            field = new String("m_DomainHash");
            dos.write(m_DomainHash, 0, DOMAIN_HASH_LEN);

            field = new String("m_ClientChallenge");
            dos.write(m_ClientChallenge, 0, CLIENT_CHALLENGE_LEN);

            dos.flush();
            
            m_ClientData = baos.toByteArray();

            Checksum checksum2 = new Checksum(11);
            int checksumSize2 = checksum2.getChecksumLength();
            m_ClientDataHash = new byte[checksumSize2];
            // Only the first CLIENT_DATA_LEN bytes are hashed; if the serialized data were
            // shorter, compute would read past its end.
            checksum2.compute(m_ClientData, 0, CLIENT_DATA_LEN);
            checksum2.store(m_ClientDataHash, 0);
        }
        catch (Exception exception)
        {
            String s = "Error serializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8702", rpce, args);
            Log.debug("IS_SSI_8702", rpce, args);
            throw rpce;
        }

        // Each call depends on the one before it: pedRPC1 sets m_Asym and the key number, and
        // pedRPC2 sets the server challenge and hash that pedRPC3 needs.
        pedRPC1();
        pedRPC2();
        pedRPC3();

        // The key is stored under the key number the server returned, not under the number the
        // caller asked for.
        m_KeyCache.addKey(m_DomainName, m_ServerPubKeyNum,
            m_ServerPubKey);

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    private void pedRPC1()
        throws FN_IS_RPCException
    {
        String          field = new String("");
        final String    METHOD = "pedRPC1";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        try
        {
            ByteArrayOutputStream baos;
            DataOutputStream      dos;

            // The inner blob holds the GUID and timestamp. Only the holder of the domain-derived
            // key can read or forge it.
            baos = new ByteArrayOutputStream(500);
            dos  = new DataOutputStream(baos);
            field = new String("m_GUID");
            dos.write(m_GUID);
            field = new String("m_DateTime");
            m_DateTime.serialize(dos, m_CharSetEncoding);
            dos.flush();
            byte[] encryptedGuidAndTime = m_InitDomSymKey.encrypt(baos
                    .toByteArray());

            // Parameter block: a count of 1 followed by the asymmetric algorithm, then min 128 and
            // max 1024; a count of 1 followed by the symmetric algorithm and its length range;
            // then the chosen values and the encrypted blob.
            baos = new ByteArrayOutputStream(500);
            dos = new DataOutputStream(baos);
            field = new String("asym algs");
            FN_IS_RPC_Util.writeLongCardinal(dos,
                    1L);
            field = new String("m_AsymAlg");
            m_AsymAlg.serialize(dos, m_CharSetEncoding);
            field = new String("asym min");
            FN_IS_RPC_Util.writeLongCardinal(dos,
                    ASYM_KEY_SIZE_MIN);
            field = new String("asym max");
            FN_IS_RPC_Util.writeLongCardinal(dos,
                    1024L);
            field = new String("sym algs");
            FN_IS_RPC_Util.writeLongCardinal(dos,
                    1L);
            field = new String("m_SymAlg");
            m_SymAlg.serialize(dos, m_CharSetEncoding);
            field = new String("m_SymKeyLen min");
            m_SymKeyLen.serialize(dos, m_CharSetEncoding);
            field = new String("m_SymKeyLen max");
            m_SymKeyLen.serialize(dos, m_CharSetEncoding);
            // After the ranges come the specific choices, which the reply's required values are
            // compared against.
            field = new String("m_AsymAlg");
            m_AsymAlg.serialize(dos, m_CharSetEncoding);
            field = new String("m_AsymKeyLen");
            m_AsymKeyLen.serialize(dos, m_CharSetEncoding);
            field = new String("m_SymAlg");
            m_SymAlg.serialize(dos, m_CharSetEncoding);
            field = new String("m_SymKeyLen");
            m_SymKeyLen.serialize(dos, m_CharSetEncoding);
            field = new String("m_DomKeyApproach");
            m_DomKeyApproach.serialize(dos, m_CharSetEncoding);
            field = new String("encryptedGuidAndTime");
            FN_IS_RPC_Util.writeBytes2(dos, encryptedGuidAndTime);
            dos.flush();
            byte[] rpc1Data = baos.toByteArray();

            baos = new ByteArrayOutputStream(500);
            dos = new DataOutputStream(baos);
            // The outer frame is the procedure number followed by the payload, written with
            // writeBytes2.
            field = new String("PED_PROC_INTERLOCK1");
            FN_IS_RPC_Util.writeCardinal(dos, PED_PROC_INTERLOCK1);
            field = new String("rpc1Data");
            FN_IS_RPC_Util.writeBytes2(dos, rpc1Data);
            dos.flush();

            // Each call opens its own connection and closes it right after the reply is read.
            this.openConnection(false);
            sendRPC(baos);
        }
        catch (Exception exception)
        {
            String s = "Error serializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8702", rpce, args);
            Log.debug("IS_SSI_8702", rpce, args);
            throw rpce;
        }

        try
        {
            FN_IS_ErrorTuple  error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            // The connection is closed before the error is examined, so it is released on both the
            // success path and the failure path.
            closeConnection(false);

            // This is a transport-level failure reported by receiveRPC, separate from the result
            // tuple in the body.
            if (!error.isSuccess())
            {
                Object[] args = { error.getString() };
                FN_IS_RPCException rpce = new FN_IS_RPCException();
                Log.error("IS_SSI_8704", rpce, args);
                Log.debug("IS_SSI_8704", rpce, args);
                throw rpce;
            }

            DataInputStream     dis;

            dis = new DataInputStream(bais);
            field = new String("result");
            FN_IS_ErrorTuple result = new FN_IS_ErrorTuple();
            result.deSerialize(dis, m_CharSetEncoding);
            // Only a tuple that both reports success and carries error value 0 counts as success;
            // anything else goes to the failure branch.
            if (result.isSuccess() && result.getErrorValue() == 0)
            {

                field = new String("okay");
                FN_IS_LongCardinal okay = new FN_IS_LongCardinal();
                okay.deSerialize(dis, m_CharSetEncoding);
                field = new String("asymReqd");
                FN_IS_LongCardinal asymReqd = new FN_IS_LongCardinal();
                asymReqd.deSerialize(dis, m_CharSetEncoding);
                field = new String("asymKeylenReqd");
                FN_IS_LongCardinal asymKeylenReqd = new FN_IS_LongCardinal();
                asymKeylenReqd.deSerialize(dis, m_CharSetEncoding);
                field = new String("symReqd");
                FN_IS_LongCardinal symReqd = new FN_IS_LongCardinal();
                symReqd.deSerialize(dis, m_CharSetEncoding);
                field = new String("symKeylenReqd");
                FN_IS_LongCardinal symKeylenReqd = new FN_IS_LongCardinal();
                symKeylenReqd.deSerialize(dis, m_CharSetEncoding);
                field = new String("domApproachReqd");
                FN_IS_LongCardinal domApproachReqd = new FN_IS_LongCardinal();
                domApproachReqd.deSerialize(dis, m_CharSetEncoding);
                field = new String("svrData");
                FN_IS_ByteArray svrData = new FN_IS_ByteArray();
                // Variable-length fields are preceded by a long cardinal length, which is cast to
                // int before the bytes are read.
                int len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                svrData.deSerialize(dis, len, m_CharSetEncoding);

                // A non-zero okay value means the server rejected the proposal, and that value is
                // included in the message.
                if (okay.getLongCardinal() != 0)
                {
                    String s = "Incompatible encryption alg/key len. Reason = "
                            + okay;
                    Object[] args = { s };
                    FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                    Log.error("IS_SSI_8704", rpce, args);
                    Log.debug("IS_SSI_8704", rpce, args);
                    throw rpce;
                }

                // Each required value must exactly equal what was proposed. A server asking for a
                // 256 asymmetric key length, for example, fails here because 128 was sent.
                if (!asymReqd.isEquivalent(m_AsymAlg)
                        || !asymKeylenReqd.isEquivalent(m_AsymKeyLen)
                        || !symReqd.isEquivalent(m_SymAlg)
                        || !symKeylenReqd.isEquivalent(m_SymKeyLen)
                        || !domApproachReqd.isEquivalent(m_DomKeyApproach))
                {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Log.error("IS_SSI_8706", rpce);
                    Log.debug("IS_SSI_8706", rpce);
                    throw rpce;
                }

                // The server data is encrypted under the same domain-derived key, so it decrypts
                // correctly only when both sides used the same domain name.
                byte[] decryptedSvrData = m_InitDomSymKey.decrypt(svrData
                        .getBytes());

                bais = new ByteArrayInputStream(decryptedSvrData);
                dis = new DataInputStream(bais);

                FN_IS_ByteArray guid = new FN_IS_ByteArray();
                // The echoed GUID is read as exactly GUID_LEN bytes and compared with the bytes
                // generated in pedInterlock.
                guid.deSerialize(dis, GUID_LEN, m_CharSetEncoding);
                if (!Arrays.equals(m_GUID, guid.getBytes()))
                {
                    String s = "GUID returned by server is invalid.";
                    Object[] args = { s };
                    FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                    Log.error("IS_SSI_8707", rpce, args);
                    Log.debug("IS_SSI_8707", rpce, args);
                    throw rpce;
                }

                field = new String("dateTime");
                FN_IS_LongCardinal dateTime = new FN_IS_LongCardinal();
                dateTime.deSerialize(dis, m_CharSetEncoding);
                // The echoed timestamp must match exactly; together with the GUID, it ties this
                // reply to the current exchange.
                if (dateTime.getLongCardinal() != m_DateTime
                        .getLongCardinal())
                {
                    String s = "Date/Time returned by server is invalid.";
                    Object[] args = { s };
                    FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                    Log.error("IS_SSI_8707", rpce, args);
                    Log.debug("IS_SSI_8707", rpce, args);
                    throw rpce;
                }

                field = new String("m_ServerPubKeyNum");
                // The key number is a fixed 8 bytes, followed by the length-prefixed public key.
                m_ServerPubKeyNum.deSerialize(dis, KEY_NUMBER_LEN,
                        m_CharSetEncoding);

                field = new String("m_ServerPubKey");
                len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                m_ServerPubKey.deSerialize(dis, len, m_CharSetEncoding);

                field = new String("m_Asym.setKey");
                // From this point on, m_Asym encrypts with the server's key, which the next two
                // calls depend on.
                m_Asym.setKey(m_ServerPubKey.getBytes());
            }
            else
            {
                String s = "pedRPC1 failed with error "
                        + result.getErrorValue() + "."
                        + " Message: " + result.getString();
                Object[] args = { s };
                FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                Log.error("IS_SSI_8704", rpce, args);
                Log.debug("IS_SSI_8704", rpce, args);
                throw rpce;
            }
        }
        catch (Exception exception)
        {
            String s = "Deserialization error in field: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8713", rpce, args);
            Log.debug("IS_SSI_8713", rpce, args);
            throw rpce;
        }

        // Elapsed seconds are m_Calendar's time divided by 1000 minus m_DateTime. For example,
        // 2801 - 1000 = 1801 exceeds 1800 and throws, while exactly 1800 passes.
        if ((m_Calendar.getTimeInMillis() / 1000 - m_DateTime.getLongCardinal()) > ILK_PROTOCOL_LIFETIME)
        {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8708", rpce);
            Log.debug("IS_SSI_8708", rpce);
            throw rpce;
        }

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    private void pedRPC2()
        throws FN_IS_RPCException
    {
        String         field = "";
        final String    METHOD = "pedRPC2";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        try
        {
            ByteArrayOutputStream   baos;
            DataOutputStream        dos;

            // The session key is written with writeBytes2 and then encrypted with the server
            // public key from the first reply.
            baos = new ByteArrayOutputStream(500);
            dos  = new DataOutputStream(baos);
            field = "m_SessionSymKey";
            FN_IS_RPC_Util.writeBytes2(dos, m_SessionSymKey.getKey());
            dos.flush();
            byte[] encryptedKey = m_Asym.encrypt(baos.toByteArray());

            // The body holds the GUID, the timestamp and the encrypted client data hash, and the
            // whole body is then encrypted with the session key.
            baos = new ByteArrayOutputStream(500);
            dos  = new DataOutputStream(baos);
            field = "m_GUID";
            dos.write(m_GUID);
            field = "m_DateTime";
            m_DateTime.serialize(dos, m_CharSetEncoding);
            dos.flush();
            // The client data hash goes out encrypted under the client key. That key is revealed
            // only in the third call, so the hash is fixed before the client learns anything from
            // the server's reply.
            byte[] encryptedClientData = m_ClientSymKey
                    .encrypt(m_ClientDataHash);
            field = "encryptedClientData";
            FN_IS_RPC_Util.writeBytes2(dos, encryptedClientData);
            dos.flush();
            byte[] encryptedMsg = m_SessionSymKey.encrypt(baos
                    .toByteArray());

            baos = new ByteArrayOutputStream(500);
            dos  = new DataOutputStream(baos);
            field = "PED_PROC_INTERLOCK2";
            FN_IS_RPC_Util.writeCardinal(dos, PED_PROC_INTERLOCK2);
            field = "m_ServerPubKeyNum";
            // Echoes the 8-byte key number from the first reply ahead of the encrypted key.
            dos.write(m_ServerPubKeyNum.getBytes(), 0, KEY_NUMBER_LEN);
            field = "encryptedKey";
            FN_IS_RPC_Util.writeBytes2(dos, encryptedKey);
            field = "encryptedMsg";
            FN_IS_RPC_Util.writeBytes2(dos, encryptedMsg);
            dos.flush();

            this.openConnection(false);
            sendRPC(baos);
        }
        catch (Exception exception)
        {
            String s = "Error serializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8702", rpce, args);
            Log.debug("IS_SSI_8702", rpce, args);
            throw rpce;
        }

        try
        {
        	FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = this.receiveRPC(error);
            closeConnection(false);

            if (!error.isSuccess())
            {
                Object[] args = { error.getString() };
                FN_IS_RPCException rpce = new FN_IS_RPCException();
                Log.error("IS_SSI_8709", rpce, args);
                Log.debug("IS_SSI_8709", rpce, args);
                throw rpce;
            }

            DataInputStream dis = new DataInputStream(bais);

            field = new String("result");
            FN_IS_ErrorTuple result = new FN_IS_ErrorTuple();
            result.deSerialize(dis, m_CharSetEncoding);
            if (result.isSuccess() && result.getErrorValue() == 0)
            {
                field = "encryptedData";
                FN_IS_ByteArray encryptedData = new FN_IS_ByteArray();
                int len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                encryptedData.deSerialize(dis, len, m_CharSetEncoding);

                // The reply body is decrypted with the session key sent in this call, and it then
                // yields the echoed GUID and timestamp.
                byte[] decryptedData = m_SessionSymKey
                        .decrypt(encryptedData.getBytes());

                bais = new ByteArrayInputStream(decryptedData);
                dis = new DataInputStream(bais);

                field = "guid";

                FN_IS_ByteArray guid = new FN_IS_ByteArray();
                guid.deSerialize(dis, GUID_LEN, m_CharSetEncoding);

                if (!Arrays.equals(m_GUID, guid.getBytes()))
                {
                    String s = "GUID returned by server is invalid.";
                    Object[] args = { s };
                    FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                    Log.error("IS_SSI_8707", rpce, args);
                    Log.debug("IS_SSI_8707", rpce, args);
                    throw rpce;
                }

                field = "dateTime";
                FN_IS_LongCardinal dateTime = new FN_IS_LongCardinal();
                dateTime.deSerialize(dis, m_CharSetEncoding);
                if (dateTime.getLongCardinal() != m_DateTime
                        .getLongCardinal())
                {
                    String s = "Date/Time returned by server is invalid.";
                    Object[] args = { s };
                    FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                    Log.error("IS_SSI_8707", rpce, args);
                    Log.debug("IS_SSI_8707", rpce, args);
                    throw rpce;
                }

                field = "m_ServerChallenge";
                FN_IS_ByteArray ServerChallenge = new FN_IS_ByteArray();
                len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                ServerChallenge.deSerialize(dis, len, m_CharSetEncoding);
                // Kept for pedComputeResponse, which the third call invokes.
                m_ServerChallenge = ServerChallenge.getBytes();

                field = "m_ServerHash";
                FN_IS_ByteArray ServerHash = new FN_IS_ByteArray();
                len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                ServerHash.deSerialize(dis, len, m_CharSetEncoding);
                // Stored still encrypted; pedRPC3 decrypts it once the server key arrives and
                // compares it with a hash it computes.
                m_ServerHash = ServerHash.getBytes();
            }
            else
            {
                String s = "pedRPC2 failed with error "
                        + result.getErrorValue() + "."
                        + " Message: " + result.getString();
                Object[] args = { s };
                FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                Log.error("IS_SSI_8709", rpce, args);
                Log.debug("IS_SSI_8709", rpce, args);
                throw rpce;
            }
        }
        catch (Exception exception)
        {
            String s = "Error deserializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
            Log.error("IS_SSI_8713", rpce, args);
            Log.debug("IS_SSI_8713", rpce, args);
            throw rpce;
        }

        // Same 1800-second limit, measured from the exchange timestamp, not from the start of this
        // call.
        if ((m_Calendar.getTimeInMillis() / 1000 - m_DateTime.getLongCardinal()) > ILK_PROTOCOL_LIFETIME)
        {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8708", rpce);
            Log.debug("IS_SSI_8708", rpce);
            throw rpce;
        }

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    private void pedRPC3()
        throws FN_IS_RPCException
    {
        String          field = "";
        final String    METHOD = "pedRPC3";
        byte[]                  response = null;

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        try
        {
            ByteArrayOutputStream   baos;
            DataOutputStream        dos;

            baos = new ByteArrayOutputStream(500);
            dos = new DataOutputStream(baos);
            field = "m_SessionSymKey";
            // The session key is encrypted again under the server public key, in the same framing
            // as the second call.
            FN_IS_RPC_Util.writeBytes2(dos, m_SessionSymKey.getKey());
            dos.flush();
            byte[] encryptedKey = m_Asym.encrypt(baos.toByteArray());

            baos = new ByteArrayOutputStream(500);
            dos = new DataOutputStream(baos);
            field = "m_GUID";
            dos.write(m_GUID);
            field = "m_DateTime";
            m_DateTime.serialize(dos, m_CharSetEncoding);

            field = "response";
            // Must run after pedRPC2, because it uses m_ServerChallenge as its base.
            response = pedComputeResponse();
            FN_IS_RPC_Util.writeBytes2(dos, response);

            field = "m_ClientSymKey";
            // Reveals the client key and the client data whose encrypted hash was sent in the
            // second call.
            FN_IS_RPC_Util.writeBytes2(dos, m_ClientSymKey.getKey());

            field = "m_ClientData";
            FN_IS_RPC_Util.writeBytes2(dos, m_ClientData);

            dos.flush();
            byte[] encryptedMsg = m_SessionSymKey.encrypt(baos.toByteArray());

            baos = new ByteArrayOutputStream(500);
            dos = new DataOutputStream(baos);
            field = "PED_PROC_INTERLOCK3";
            FN_IS_RPC_Util.writeCardinal(dos, PED_PROC_INTERLOCK3);
            field = "m_ServerPubKeyNum";
            dos.write(m_ServerPubKeyNum.getBytes(), 0, KEY_NUMBER_LEN);
            field = "encryptedKey";
            FN_IS_RPC_Util.writeBytes2(dos, encryptedKey);
            field = "encryptedMsg";
            FN_IS_RPC_Util.writeBytes2(dos, encryptedMsg);
            dos.flush();

            this.openConnection(false);
            this.sendRPC(baos);
        }
        catch (Exception exception)
        {
            String s = "Error serializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8702", rpce, args);
            Log.debug("IS_SSI_8702", rpce, args);
            throw rpce;
        }

        try
        {
        	FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = this.receiveRPC(error);
            closeConnection(false);

            if (!error.isSuccess())
            {
                Object[] args = { error.getString() };
                FN_IS_RPCException rpce = new FN_IS_RPCException();
                Log.error("IS_SSI_8710", rpce, args);
                Log.debug("IS_SSI_8710", rpce, args);
                throw rpce;
            }
            DataInputStream dis = new DataInputStream(bais);
            field = new String("result");
            FN_IS_ErrorTuple result = new FN_IS_ErrorTuple();
            result.deSerialize(dis, m_CharSetEncoding);
            if (result.isSuccess() && result.getErrorValue() == 0)
            {
                field = "encryptedData";
                FN_IS_ByteArray encryptedData = new FN_IS_ByteArray();
                int len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                encryptedData.deSerialize(dis, len, m_CharSetEncoding);

                byte[] decryptedData = m_SessionSymKey
                        .decrypt(encryptedData.getBytes());

                bais = new ByteArrayInputStream(decryptedData);
                dis = new DataInputStream(bais);

                field = "guid";
                FN_IS_ByteArray guid = new FN_IS_ByteArray();
                guid.deSerialize(dis, GUID_LEN, m_CharSetEncoding);

                if (!Arrays.equals(m_GUID, guid.getBytes()))
                {
                    String s = "GUID returned by server is invalid.";
                    Object[] args = { s };
                    FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                    Log.error("IS_SSI_8707", rpce, args);
                    Log.debug("IS_SSI_8707", rpce, args);
                    throw rpce;
                }

                field = "dateTime";
                FN_IS_LongCardinal dateTime = new FN_IS_LongCardinal();
                dateTime.deSerialize(dis, m_CharSetEncoding);
                if (dateTime.getLongCardinal() != m_DateTime
                        .getLongCardinal())
                {
                    String s = "Date/Time returned by server is invalid.";
                    Object[] args = { s };
                    FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                    Log.error("IS_SSI_8707", rpce, args);
                    Log.debug("IS_SSI_8707", rpce, args);
                    throw rpce;
                }

                field = "serverResponse";
                FN_IS_ByteArray ServerResponse = new FN_IS_ByteArray();
                len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                ServerResponse.deSerialize(dis, len, m_CharSetEncoding);
                
                // The server's answer is checked against an exponentiation built on the client
                // challenge before any server key material is used.
                if (!pedCheckServerResponse(ServerResponse.getBytes()))
                {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Log.error("IS_SSI_8711", rpce);
                    Log.debug("IS_SSI_8711", rpce);
                    throw rpce;
                }

                field = "serverKey";
                FN_IS_ByteArray serverKey = new FN_IS_ByteArray();
                len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                serverKey.deSerialize(dis, len, m_CharSetEncoding);
                // The server key from this reply is the key that decrypts the server hash received
                // in the second call.
                m_ServerSymKey.setKey(serverKey.getBytes());

                field = "serverData";
                FN_IS_ByteArray serverData = new FN_IS_ByteArray();
                len = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                serverData.deSerialize(dis, len, m_CharSetEncoding);
                
                // Hashes the revealed server data with Checksum type 11 and requires it to equal
                // the decrypted m_ServerHash byte for byte, which ties this data to what the
                // server committed to earlier.
                Checksum checksum = new Checksum(11);
                checksum.compute(serverData.getBytes(), 0, serverData.getLength(m_CharSetEncoding));
                byte[] serverHash = new byte[SERVER_DATA_HASH_LEN];
                checksum.store(serverHash, 0);
                byte[] decServerHash = m_ServerSymKey.decrypt(m_ServerHash);
                if (!Arrays.equals(serverHash, decServerHash))
                {
                    FN_IS_RPCException rpce = new FN_IS_RPCException();
                    Log.error("IS_SSI_8712", rpce);
                    Log.debug("IS_SSI_8712", rpce);
                    throw rpce;
                }
            }
            else
            {
                String s = "pedRPC3 failed with error "
                        + result.getErrorValue() + "."
                        + " Message: " + result.getString();
                Object[] args = { s };
                FN_IS_RPCException rpce = new FN_IS_RPCException(s);
                Log.error("IS_SSI_8710", rpce, args);
                Log.debug("IS_SSI_8710", rpce, args);
                throw rpce;
            }
        }
        catch (Exception exception)
        {
            String s = "Error deserializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8713", rpce, args);
            Log.debug("IS_SSI_8713", rpce, args);
            throw rpce;
        }

        // Final elapsed-time check; the key is cached only if this passes.
        if ((m_Calendar.getTimeInMillis() / 1000 - m_DateTime.getLongCardinal()) > ILK_PROTOCOL_LIFETIME)
        {
            FN_IS_RPCException rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8708", rpce);
            Log.debug("IS_SSI_8708", rpce);
            throw rpce;
        }

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    private void initDomainKey()
        throws FN_IS_RPCException
    {
        int         i;
        // The fixed starting seed makes the key stream identical on every run, so the derived key
        // depends only on the domain name.
        int         seed = 0xc2b9b3c9;
        final String    METHOD = "initDomainKey";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        // The domain name is hashed with Checksum type 9, and m_DomainHash must hold at least 32
        // bytes for the loop below.
        Checksum checksum = new Checksum(9);
        int checksumSize = checksum.getChecksumLength();
        m_DomainHash = new byte[checksumSize];
        checksum.compute(Charsets.getBytes(m_DomainName.toString()), 0, m_DomainName.toString()
                .length());
        checksum.store(m_DomainHash, 0);

        byte    key[] = new byte[DOMAIN_HASH_LEN];

        // Each key byte advances the seed once and XORs one byte of the result into one hash byte.
        for (i = 0; i < DOMAIN_HASH_LEN; i++)
        {
            seed = FNL_random(seed);
            
            // Subtraction binds tighter than the shift, so the value is ((seed - 1) >> 7) & 0xff.
            // For example, a seed of 129 gives (128 >> 7) & 0xff = 1.
            key[i] = (byte) (m_DomainHash[i] ^ (seed -1 >> 7 & 0xff));
        }

        try
        {
            // A setKey failure is reported under the same error code as a failed key construction.
            m_InitDomSymKey.setKey(key);
        }
        catch (Exception exception)
        {
            String s = "Error creating encryption key: "
                    + "m_InitDomSymKey";
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8701", rpce, args);
            Log.debug("IS_SSI_8701", rpce, args);
            throw rpce;
        }

        if (Log.d_enter)
        {
            Log.exit(CLASS, METHOD);
        }
    }

    private int FNL_random(int FNL_seed)
    {
        // Local variables
        int hi  = FNL_seed / 127773;
        // Splits the seed so that the 16807 multiply is computed from hi and lo. For example, seed
        // 1 gives hi 0, lo 1 and test 16807.
        int lo  = FNL_seed % 127773;
        int test = 16807 * lo - 2836 * hi;

        if (test > 0)
        {
            FNL_seed = test;
        }
        else
        {
            // Applies when test is zero or negative. For example, seed 127773 gives hi 1 and lo 0,
            // so test is -2836, and adding Integer.MAX_VALUE yields 2147480811.
            FNL_seed = test + Integer.MAX_VALUE;
        }

        return FNL_seed;
    }

    private byte[] pedComputeResponse()
        throws FN_IS_RPCException
    {
        String          field = "";
        final String    METHOD = "pedComputeResponse";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }

        try
        {
            ByteArrayOutputStream   baos;
            DataOutputStream        dos;

            // The hashed input is the timestamp, then the first 32 domain-hash bytes, then the
            // GUID. pedCheckServerResponse uses a different order, so its C and B differ.
            baos = new ByteArrayOutputStream(52);
            dos = new DataOutputStream(baos);
            
            field = "m_DateTime";
            m_DateTime.serialize(dos, m_CharSetEncoding);

            field = "m_DomainHash";
            dos.write(m_DomainHash, 0, DOMAIN_HASH_LEN);

            field = "m_GUID";
            dos.write(m_GUID);
            dos.flush();

            // The modulus C is the Checksum type 11 result stored into 64 bytes and read as an
            // unsigned number.
            Checksum checksum = new Checksum(11);
            checksum.compute(baos.toByteArray(), 0,  baos.toByteArray().length);
            byte[]  c = new byte[SERVER_RESPONSE_LEN];
            checksum.store(c, 0);
            BigInteger  C;
            C = FN_IS_RPC_Util.makeUnsignedBigInteger(c);

            // The exponent B is the Checksum type 7 result over the same bytes, stored into a
            // GUID_LEN buffer.
            checksum = new Checksum(7);
            checksum.compute(baos.toByteArray(), 0, baos.toByteArray().length);
            byte[] b = new byte[GUID_LEN];
            checksum.store(b, 0);
            BigInteger  B;
            B = FN_IS_RPC_Util.makeUnsignedBigInteger(b);

            BigInteger  A;
            A = FN_IS_RPC_Util.makeUnsignedBigInteger(m_ServerChallenge);

            BigInteger  D;
            if (Log.d_enter)
            {
                Log.exit(CLASS, METHOD);
            }
            // D = A^B mod C. If C is zero, modPow throws ArithmeticException, and the catch
            // reports it as a serializing error.
            D = (A.modPow(B, C));

            // D is less than C, which comes from 64 bytes, so toByteArray gives at most 65 bytes.
            // The extra byte can only be a leading zero sign byte, and dropping it keeps the
            // value, so 65 bytes become the last 64.
            byte[] response = D.toByteArray();
            if (response.length > SERVER_RESPONSE_LEN)
            {
                byte[] trimResponse = new byte[SERVER_RESPONSE_LEN];
                System.arraycopy(response, response.length - SERVER_RESPONSE_LEN, 
                        trimResponse, 0, SERVER_RESPONSE_LEN);
                response = trimResponse;
            }
            
            return response;
        }
        catch (Exception exception)
        {
            String s = "Error serializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8702", rpce, args);
            Log.debug("IS_SSI_8702", rpce, args);
            throw rpce;
        }
    }

    private boolean pedCheckServerResponse(byte[] serverResponse)
        throws FN_IS_RPCException
    {
        String          field = "";
        BigInteger          result;
        final String    METHOD = "pedCheckServerResponse";

        if (Log.d_enter)
        {
            Log.enter(CLASS, METHOD);
        }
        
        try
        {
            ByteArrayOutputStream   baos;
            DataOutputStream        dos;

            // Here the hashed order is the domain hash, the GUID, then the timestamp, so the
            // resulting modulus and exponent differ from those in the response this client sends.
            baos = new ByteArrayOutputStream(52);
            dos = new DataOutputStream(baos);
            field = "m_DomainHash";
            dos.write(m_DomainHash, 0, DOMAIN_HASH_LEN);
            field = "m_GUID";
            dos.write(m_GUID);
            field = "m_DateTime";
            m_DateTime.serialize(dos, m_CharSetEncoding);
            dos.flush();
            
            Checksum checksum = new Checksum(11);
            checksum.compute(baos.toByteArray(), 0, baos.toByteArray().length);
            byte[]    c = new byte[SERVER_RESPONSE_LEN];
            checksum.store(c, 0);
            BigInteger      C;
            C = FN_IS_RPC_Util.makeUnsignedBigInteger(c);

            checksum = new Checksum(7);
            checksum.compute(baos.toByteArray(), 0, baos.toByteArray().length);
            byte[] b = new byte[GUID_LEN];
            checksum.store(b, 0);
            BigInteger      B;
            B = FN_IS_RPC_Util.makeUnsignedBigInteger(b);

            BigInteger      A;
            // The base is the client's own random challenge, so only a party that can compute this
            // exponentiation over it produces a matching response.
            A = FN_IS_RPC_Util.makeUnsignedBigInteger(m_ClientChallenge);

            result =(A.modPow(B, C));
            BigInteger  prevResult =  FN_IS_RPC_Util.makeUnsignedBigInteger(serverResponse);
            if (Log.d_enter)
            {
                Log.exit(CLASS, METHOD);
            }

            // Values are compared as numbers rather than as byte arrays, so differences only in
            // leading zero bytes of the server response don't cause a mismatch.
            return (result.compareTo(prevResult) == 0);
        }
        catch (Exception exception)
        {
            String s = "Error serializing: " + field;
            Object[] args = { exception.getMessage(), s };
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                    exception);
            Log.error("IS_SSI_8702", rpce, args);
            Log.debug("IS_SSI_8702", rpce, args);
            throw rpce;
        }
    }
}
