package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.authentication.util.B64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * lightweight impersonation tokens
 * made of a version byte,
 * a 64 bit nonce,
 * a 64 bit timestamp,
 * a variable length UTF-8 username
 * and a 160 bit SHA-1 digest.
 * a nonce cache protects against duplicate nonces.
 */
public class BinaryImpersonation {

   private static final BaseLogger logger =
      BaseLogger.getBaseLogger(BinaryImpersonation.class, SubSystem.Security);

   //
   // instance state
   //
   private byte[] token;
   private SecureRandom rand = null;
   private MessageDigest msgDigest = null;
   private int lenDigest;
   private boolean isOk = false;

   //
   // token format
   //
   private static final byte VERSION_ONE = 1; // version one contains a binary-encoded token
   private static final int MIN_LEN_KEY = 8;

   // byte offsets within the token
   private static final int POS_VERSION = 0;
   private static final int POS_NONCE = 1;
   private static final int POS_TIMESTAMP = 9;
   private static final int POS_USERNAME = 17;

   /**
    * With the 20-byte SHA-1 digest, 1+8+8+1+20 = 38, so the username holds at least one byte.
    */
   public static final int MIN_TOKEN_LEN = 38; // 1+8+8+1(minimal username)+lenDigest

   /**
    * maximum time interval between timestamp in
    * an impersonation token
    * and local computer clock.
    */
   private static final long MAX_IMP_SEC_DELTA =
      ConfigValueLookup.getValueAsInt("imp.TimestampTimeToLiveSeconds", 900);
   /**
    * The default of 900 seconds allows 900000 ms either side of the local clock.
    */
   private static final long MAX_IMP_MSEC_DELTA = 1000 * MAX_IMP_SEC_DELTA;

   /**
    * initial and maximum sizes of the impersonation token nonce cache.
    */
   private static final int MIN_CACHED_IMP_NONCES =
      ConfigValueLookup.getValueAsInt("imp.NonceCacheInitialSize", 500);
   private static final int MAX_CACHED_IMP_NONCES =
      ConfigValueLookup.getValueAsInt("imp.NonceCacheMaxSize", 0);

   private static NonceCache nonces = new NonceCache(MIN_CACHED_IMP_NONCES,
      MAX_CACHED_IMP_NONCES, MAX_IMP_SEC_DELTA);

   /**
    * public constructor for creating a new
    * (not received) token
    */
   public BinaryImpersonation(String username) {

      // can't do anything w/o a username
      if (username == null || username.length() == 0)
         return;

      // set up the MessageDigest
      initDigester();

      // build the token and mark it ready for use
      byte[] utf8Username = UTF8Helper.encode(username);
      // Layout is version at 0, nonce at 1 to 8, timestamp at 9 to 16, username from 17, digest
      // last. A 3-byte username with the 20-byte SHA-1 digest gives 17+3+20 = 40 bytes. Nonce,
      // timestamp and digest stay zero until generateToken fills them.
      this.token = new byte[POS_USERNAME + utf8Username.length + lenDigest];
      Arrays.fill(this.token, (byte)0);
      this.token[POS_VERSION] = VERSION_ONE;
      System.arraycopy(utf8Username, 0, this.token, POS_USERNAME, utf8Username.length);
      this.isOk = true;
   } // constructor

   public char[] generateToken(byte[] key) {

      // can't do anything w/o a key
      if (!this.isOk || key == null || key.length < MIN_LEN_KEY)
         return null;

      if (this.rand == null)
         this.rand = new SecureRandom();

      // generate and store a nonce
      long nonce = this.rand.nextLong();
      long timestamp = System.currentTimeMillis();
      // Nonce and timestamp must be written before figureDigest, because the digest covers every
      // byte ahead of the digest slot.
      long2byte(nonce, this.token, POS_NONCE);

      // store a timestamp to protect against replay attacks
      long2byte(timestamp, this.token, POS_TIMESTAMP);

      if (logger.isDetailTraceEnabled()) {
         logger.traceDetail("generate impersonation token; username=" + this.getUsername()
            + ", nonce=" + nonce + ", timestamp=" + timestamp);
      } // if detail trace

      // the first part of the xor cipher is a digest
      byte[] digest = this.figureDigest(key);

      // store the digest at the end of the token
      int posDigest = this.token.length - this.lenDigest;
      // figureDigest reads only the bytes before this slot, so a digest left by an earlier call on
      // the same instance does not affect the new one.
      System.arraycopy(digest, 0, this.token, posDigest, this.lenDigest);

      // xor everything after the nonce with the nonce bytes
      byte[] encoded = new byte[this.token.length];
      // Version and nonce stay in clear, since the receiver needs the nonce to undo the xor. Every
      // later byte, the digest included, is xored with nonce byte j%8 in turn.
      System.arraycopy(this.token, 0, encoded, 0, POS_TIMESTAMP);
      for (int i = POS_TIMESTAMP, j = 0; i < this.token.length; i++, j++)
         encoded[i] = (byte)(this.token[i] ^ this.token[POS_NONCE + j%8]);

      // return the token as base-64 chars
      return B64.encodeToChars(encoded);
   } // generateToken

   /**
    * public constructor for decoding a received token
    */
   public BinaryImpersonation(char[] b64Token, byte[] key) {

      // can't do anything w/o a token and a key
      if (b64Token == null || key == null || key.length < MIN_LEN_KEY)
         return;

      // set up the MessageDigest
      initDigester();

      // decode the token from the supplied base-64 chars
      String username = null;
      try {
         this.token = B64.decodeToBytes(b64Token);

         // verify that the token is valid
         int posDigest = this.token.length - this.lenDigest;
         // A posDigest of 17 or less leaves no username byte, so decoded tokens under 38 bytes
         // fail here. The short-circuit means an empty array never has its version byte read.
         if (posDigest <= POS_USERNAME || this.token[POS_VERSION] != VERSION_ONE) {
            logger.error("Badly formed impersonation token");
         } // if
         else {
            // decipher everything after the nonce
            for (int i = POS_TIMESTAMP, j = 0; i < this.token.length; i++, j++)
               this.token[i] ^= this.token[POS_NONCE + j%8];

            // try to duplicate the digest from the first part of the token
            byte[] digest = this.figureDigest(key);

            // verify the digest (using constant-time code)
            byte[] tokenDigest = new byte[this.lenDigest];
            // The digest is compared only after the nonce xor is removed, because it was computed
            // over the plain bytes.
            System.arraycopy(this.token, posDigest, tokenDigest, 0, this.lenDigest);

            username = this.getUsername();
            if (!MessageDigest.isEqual(digest, tokenDigest) || username == null) {
               this.token = null;
               logger.error("Impersonation token rejected due to digest mismatch; username=" + username);
            } // if
            else {
               // the second part of the xor cipher is the comparison digest
               for (int i = POS_VERSION, j = 0; i < posDigest; i++, j++)
                  this.token[i] ^= digest[j%lenDigest] ^ this.token[posDigest + j%lenDigest];

               // make sure the timestamp is within MAX_IMP_SEC_DELTA seconds of the local clock
               long now = System.currentTimeMillis();
               long ts = getTimestamp();
               long tdelta = now - ts;
               if (logger.isDetailTraceEnabled())
                  logger.traceDetail("received impersonation token; username=" + username + ", nonce=" + getNonce()
                     + ", timestamp=" + ts + ", age=" + tdelta);
               // The age is taken as absolute, so a timestamp too far in the future fails the same
               // way as one too old.
               if ((tdelta<0 ? -tdelta : tdelta) > MAX_IMP_MSEC_DELTA) {
                  logger.error("Impersonation token rejected due to timestamp; username=" + username
                     + ", age=" + tdelta);
                  this.token = null;
               } // if

               // try to block replay attacks
               else {
                  // try to cache the nonce in the nonce cache
                  long nonce = getNonce();
                  // The cache is static and shared by all instances, so the lookup and the insert
                  // must happen as one step under this lock.
                  synchronized (nonces) {
                     if (nonces == null)
                        nonces = new NonceCache(MIN_CACHED_IMP_NONCES, MAX_IMP_SEC_DELTA);
                     // put returns the timestamp stored earlier for this nonce, if any. A repeat
                     // older than the window is accepted and its entry replaced. One inside the
                     // window rejects the token.
                     Long prevTs = (Long)nonces.put(nonce, ts);
                     if (prevTs != null) {
                        long age = now - prevTs.longValue();
                        if ((age<0 ? -age : age) < MAX_IMP_MSEC_DELTA) {
                           logger.error("Impersonation token rejected because its nonce was duplicated; username="
                              + username + ", nonce=" + nonce + ", timestamp=" + prevTs.longValue()
                              + ", age=" + age);
                           this.token = null;
                        } // if duplicate nonce
                     } // if
                  } // synchronized
               } // else timestamp within range
               // isOk becomes true only here. Any earlier rejection, and any exception caught
               // below, leaves it false.
               this.isOk = (this.token != null);
            } // else digest matches
         } // else well formed
      } // try
      catch (Exception ex) {
         logger.error("Unexpected exception when handling impersonation token", ex);
      } // catch
      // Malformed input, a digest mismatch, an expired token and a reused nonce all end in the
      // same E_NOT_AUTHENTICATED.
      if (!this.isOk)
        throw new EngineRuntimeException(ExceptionCode.E_NOT_AUTHENTICATED);
   } // constructor

   public byte getVersion() {
      return this.token[POS_VERSION];
   } // getVersion

   public long getNonce() {
      return byte2long(this.token, POS_NONCE);
   } // getNonce

   public long getTimestamp() {
      return byte2long(this.token, POS_TIMESTAMP);
   } // getTimestamp

   public String getUsername() {
      // The username fills the bytes between the header and the digest. A 40-byte token gives
      // 40-20-17 = 3 bytes.
      int len = this.token.length - this.lenDigest - POS_USERNAME;
      byte[] utf8Username = new byte[len];
      System.arraycopy(this.token, POS_USERNAME, utf8Username, 0, len);
      return UTF8Helper.decodeString(utf8Username);
   } // getUsername

   /**
    * Big-endian: the most significant byte lands at offset, the least at offset+7.
    */
   private static void long2byte(long val, byte[] dest, int offset) {
      for (int i = 7; i >= 0; i--) {
         dest[offset + i] = (byte)(val & 255);
         val >>= 8;
      } // for
   } // long2byte

   private static long byte2long(byte[] src, int offset) {
      long val = 0;
      for (int i = 0; i < 8; i++)
         val = (val << 8) + (src[offset + i] & 255);
      return val;
   } // byte2long

   public boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof BinaryImpersonation)) return false;
      BinaryImpersonation that = (BinaryImpersonation)obj;
      // This also covers two instances whose token is null.
      if (this.token == that.token) return true;
      return Arrays.equals(this.token, that.token);
   } // equals

   /**
    * create the digester
    *
    */
   private void initDigester() {
      try {
         this.msgDigest = MessageDigest.getInstance("SHA-1");
         // lenDigest is known only after this call, and both constructors make it before they
         // touch the token.
         this.lenDigest = this.msgDigest.getDigestLength();
      }
      catch (NoSuchAlgorithmException e) {
         // the JVM doesn't provide the SHA-1 digest algorithm
         throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED, (Object[]) null);
      }
   } // initDigester

   /**
    * determine the digest over the token content (without the digest) + the key
    *
    */
   private byte[] figureDigest(byte[] key) {
      // digest() resets the MessageDigest, so the instance can be reused for the next token.
      this.msgDigest.update(this.token, 0, this.token.length - this.lenDigest);
      this.msgDigest.update(key);
      return this.msgDigest.digest();
   } // figureDigest

   //
   // diagnostics
   //
   private static void debugToken(String label, byte[] token, byte[] key) {

      // only with detail tracing
      if (!logger.isDetailTraceEnabled())
         return;

      StringBuffer buf = new StringBuffer(200);
      buf.append('\n');
      buf.append(label);
      buf.append(" token:");
      byte2hex(buf, token, 0, token.length);
      buf.append('\n');
      buf.append(label);
      buf.append(" key:  ");
      byte2hex(buf, key, 0, key.length);
      logger.traceDetail(buf.toString());
   } // method

   private static void byte2hex(StringBuffer buf, byte[] src, int offset, int length) {
      for (int i = 0; i < length; i++) {
         // A space goes before every pair of bytes, giving groups of four hex digits.
         if (i%2 == 0)
            buf.append(' ');
         int b = src[offset + i] & 0xff;
         if (b < 16)
            buf.append('0');
         buf.append(Integer.toHexString(b));
      } // for
   } // byte2hex

} // class BinaryImpersonation
