package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.authentication.util.B64;
import com.fentanix.apiimpl.wsi.WSICredential;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

/**
 * This class performs two major operations.
 *  1) Generate credential between the client and server
 *  2) Determines if the credential from the client is valid at the server
 */
public class CBRPasswordUtil {
	
    /**
     * The recognized token name for "CBR" authentication.
     */
    public static final String CBR_H12Q = "#Forsooth";
    
    /** The maximum tolerated milliseconds to allow client clock time to be later than server clock time.  */
    private static int preTimeSkewMaxMillisecs = ConfigValueLookup.getValueAsInt("CBR.TimestampMaxPreSkewSeconds",5000);
    
    /** The maximum tolerated milliseconds to allow client clock time to be earlier than server clock time. */
    private static int postTimeSkewMaxMillisecs = ConfigValueLookup.getValueAsInt("CBR.TimestampMaxPostSkewSeconds",30000);
    
    /** The shared secret used to create and validate credentials **/
    private static byte[] theSharedSecret = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The initial size in number of entries of nonce cache.
     */
    private static int initialCapacity = 500;
    
    /**
     * The maximum size in number of entries of nonce cache.
     */
    private static int maxCapacity = 1000;
    
    /**
     * The time in seconds that objects will live in the cache before
     * the oldest are eligible for removal.  For good measure,
     * the value should be somewhat greater than the amount allowed for
     * skew between client and server time.
     */
    private static int timeToLiveSeconds = 40;
    
    /**
     * Nonce cache used to prevent duplicate processing of a request.
     */
    private static NonceCache cache = null;
    

    /**
     * Checks if the given nonce is novel and inserts it into the nonce cache.
     * 
     * @param nonce a random value which should not be seen again for this running server.
     * @return true if successful; false if nonce was previously observed.
     */
    private static synchronized boolean checkAndRecordNonce(Long nonce, BaseLogger logger) {
        // The time of first sighting is stored as the cache value.
        long startInCache = System.currentTimeMillis();
        
        // The cache is created lazily on first use. This is safe only because the method is
        // synchronized.
        if (cache == null) {
            cache = new NonceCache(
                    ConfigValueLookup.getValueAsInt("CBR.NonceCacheInitialCapacity", initialCapacity),
                    ConfigValueLookup.getValueAsLong("CBR.NonceCacheTimeToLiveSeconds", timeToLiveSeconds));
        }
        
        // A null previous value is taken as a first sighting of this nonce.
        if (cache.put(nonce, new Long(startInCache)) == null) {
            if (logger != null && logger.isDetailTraceEnabled()) logger.traceDetail("Nonce added to cache: " + nonce);
            return true;
        }
        logger.warn("Duplicate nonce");
        return false;
    }

    /**
     * Generates a new (random) shared secret. 
     * @return the secret key that the server can use to validate a SharedSecret token.
     */
    public static byte[] generateSharedSecret()
    {
        try
        {
            KeyGenerator gen = KeyGenerator.getInstance("AES");
            gen.init(128);
            // This replaces the secret that both createWSICredential and isValidPassword use. The
            // AES key of 128 bits encodes to 16 bytes.
            theSharedSecret = gen.generateKey().getEncoded();
        }
        catch(NoSuchAlgorithmException ex)
        {
            throw new EngineRuntimeException(ex, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        return theSharedSecret;
    }

    /**
     * Stores the known secret for the system.
     */
    public static void setSharedSecret(byte[] sharedSecret)
    {
    	// The array is stored as given, so later changes to it by the caller affect validation.
    	theSharedSecret = sharedSecret;
    }

    /**
     * Uses the stored shared secret to determine that client holds the same secret. 
     * @param clientPassword The password token received from the client. 
     * @return <code>true</code> if client knows what is also known by this system.
     */
    public static boolean isValidPassword(String clientPassword, BaseLogger logger)
    {
        return isValidPassword(clientPassword, theSharedSecret, logger);
    }

    /**
     * Uses the provided shared secret to determine that client holds the same secret. 
     * @param clientPassword The password token received from the client. 
     * @return <code>true</code> if client knows what is also known by this system.
     */
    private static boolean isValidPassword(String clientPassword, byte[] sharedSecret, BaseLogger logger)
    {
        long now = System.currentTimeMillis();

        // The token must decode to at least 36 bytes: 8 nonce, 8 timestamp and 20 SHA-1 digest
        // bytes. Fewer makes the copies below throw an index exception, and any bytes past 36 are
        // ignored.
        byte[] token	 = B64.decodeToBytes(clientPassword);
        byte[] clientNonce = NIOUtils.copyBytes(token, 0, 8);
        byte[] clientTimestamp = NIOUtils.copyBytes(token, 8, 8);
        byte[] clientDigest = NIOUtils.copyBytes(token, 16, 20);
        byte[] serverDigest = null;

        try
        {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA-1");
            // The order nonce, secret, timestamp must match createPassword exactly, or every
            // digest differs.
            msgDigest.update(clientNonce);
            msgDigest.update(sharedSecret);
            msgDigest.update(clientTimestamp);

            serverDigest = msgDigest.digest();
        }
        catch(NoSuchAlgorithmException ex)
        {
            throw new EngineRuntimeException(ex, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }

        // The digest is checked before the nonce is recorded, so tokens with a wrong digest never
        // fill the nonce cache.
        if (!MessageDigest.isEqual(clientDigest, serverDigest))
        {
            logger.warn("isValidPassword: Failed digest test");
            return false;
        }

        // The same 8 bytes become the cache key, read big-endian as produced by longToByteArray.
        Long nonce = new Long(NIOUtils.byteArrayToLong(clientNonce));
        long timestamp = NIOUtils.byteArrayToLong(clientTimestamp);

        // The nonce is recorded before the time check, so a token later rejected for skew still
        // uses up its nonce.
        if (!checkAndRecordNonce(nonce, logger)) return false;

        boolean invalidTimeSkew = false;
        
        // The window is asymmetric. With now = 100000, a timestamp of 70000 passes (diff 30000 is
        // not above 30000), but 69999 fails. A client clock ahead of the server gets the pre-skew
        // limit instead.
        if (now >= timestamp) {
        	invalidTimeSkew = (now - timestamp) > postTimeSkewMaxMillisecs;
        }
        else {
        	invalidTimeSkew = (timestamp - now) > preTimeSkewMaxMillisecs;
        }
        
		if (invalidTimeSkew) {
			logger.warn("isValidPassword: Failed time skew test");
			return false;
		}
        return true;
    }

    /**
     * Generates a credential from the stored shared secret.
     */
    public static WSICredential createWSICredential() {
        String pwd = CBRPasswordUtil.createPassword(theSharedSecret);
        return new WSICredential(CBR_H12Q, pwd);
    }


    /**
     * Creates the password which can be validated by a receiver of one's server domain. 
     * <p>
     * The password is formed by:<ul>
     * <li> creating 8 random bytes (nonce)
     * <li> creating SHA1 digest from (nonce+sharedSecret+timestamp)
     * <li> base-64 encoding (nonce+timestamp+digest)
     * </ul><br>
     * @param sharedSecret
     * @return A credential usable by any CPE server partnered to this shared secret.
     */
    private static String createPassword(byte[] sharedSecret)
    {
        byte[] digest = null;
        byte[] nonce = getNonce();
        byte[] timestamp = getTimestamp();

        try
        {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA-1");
            msgDigest.update(nonce);
            msgDigest.update(sharedSecret);
            msgDigest.update(timestamp);

            digest = msgDigest.digest();
        }
        catch(NoSuchAlgorithmException ex)
        {
            throw new EngineRuntimeException(ex, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }

        int len1 = nonce.length;
        int len2 = timestamp.length;
        int len3 = digest.length;

        // Layout: nonce (8) + timestamp (8) + digest (20) = 36 bytes, which is 48 base-64
        // characters.
        byte[] token = new byte[len1 + len2 + len3];
        NIOUtils.copyBytes(nonce, 0, len1, token, 0);
        NIOUtils.copyBytes(timestamp, 0, len2, token, len1);
        NIOUtils.copyBytes(digest, 0, len3, token, len1+len2);

        return B64.encodeToString(token);
    }

    private static byte[] getTimestamp() {
		long time = System.currentTimeMillis();
        return NIOUtils.longToByteArray(time);
	}

    private static byte[] getNonce()
    {
        // Eight bytes, so the nonce can be read back as one long key on the receiving side.
        byte[] nonce = new byte[8];
        try
        {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(nonce);
        }
        catch(NoSuchAlgorithmException ex)
        {
            throw new EngineRuntimeException(ex, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        return nonce;
    }

    private static class NIOUtils {

		static byte[] longToByteArray(long value) {
			byte[] buffer = new byte[8];
			for (int i = 0; i < 8; i++) {
				// The lowest byte goes last (big-endian). For example, 0x0102030405060708 gives
				// bytes 01 02 03 04 05 06 07 08.
				buffer[7 - i] = (byte)(value & 0xFF);
	            value >>>= 8;
			}
			return buffer;
		}
		
		static long byteArrayToLong(byte[] buffer) {
			// This is the inverse of longToByteArray. It masks with 0xFFL so negative bytes do not
			// sign-extend. The buffer needs at least 8 bytes.
			long val = (buffer[0] & 0xFFL) << 56 |
			           (buffer[1] & 0xFFL) << 48 |
			           (buffer[2] & 0xFFL) << 40 |
			           (buffer[3] & 0xFFL) << 32 |
			           (buffer[4] & 0xFFL) << 24 |
			           (buffer[5] & 0xFFL) << 16 |
			           (buffer[6] & 0xFFL) <<  8 |
			           (buffer[7] & 0xFFL);
			return val;
		}
		
		/**
		 * This throws if src has fewer than offset + length bytes.
		 */
		static byte[] copyBytes(byte[] src, int offset, int length ) {
			byte[] dest = new byte[length];
			int pos = 0;
			for (int ix = offset; ix < (offset + length); ix++) {
				dest[pos++] = src[ix];
			}
			return dest;
		}
		
		/**
		 * dest must have room for length bytes from offset2.
		 */
		static void copyBytes(byte[] src, int offset1, int length, byte[] dest, int offset2) {
			for (int ix = offset1; ix < (offset1 + length); ix++) {
				dest[offset2++] = src[ix];
			}
		}
    }

    
    private static String bytesToHex(byte[] hash) {
        String res = "";
        for (int i=0; i<hash.length; i++) {
            // Pads one-digit values, so 0x0A prints as "0a". A space follows every fourth byte.
            if ((hash[i] & 0xF0) == 0) {
                res += "0";
            }
            res += Integer.toHexString(hash[i] & 0xFF);
            if (i%4==3) {
                res += " ";
            }
        }
        return res.trim();
    }
    
}
