/*
 * Encrypts a short message with an RSA public key that is read from a serialized key blob. A
 * constructor fixes the algorithm number and accepts only RSA. The inner AsymKey, built by the
 * second constructor or by setKey, reads the modulus and public exponent and checks their sizes.
 * encrypt needs that key first. It lays out a message exactly as long as the modulus in bytes,
 * holding salts, two length ints, the cleartext, random padding and a checksum. It then raises the
 * message to the public exponent and returns a result of that same length. Every failure is logged
 * and thrown as FN_IS_RPCException.
 */
package com.fentanix.engine.is.rpc.util;

import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.util.Checksum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

/****************************************************************************
*   This is a special-purpose class which implements asymmetric encryption
*   This doesn't use the Java built-in cryptography.
****************************************************************************/
public class FN_IS_ED_Asym
{
    private static final String                 CLASS                  = "FN_IS_ED_Asym";
    /**
     * These are the algorithm numbers. Only ASYM_ALGORITHM_RSA is accepted, both by the
     * constructors and as the leading int of a key blob.
     */
    public static final int                    ALGORITHM_UNDEFINED     = 0;
    public static final int                    ASYM_ALGORITHM_RSA      = 1;

    public static final String                 ALGORITHM_NAME_UNDEFINED  = "Undefined";
    public static final String                 AYSM_ALGORITHM_NAME_RSA  = "RSA";

    /**
     * These are the element type codes in a key blob. Types 1 and 2 are kept, types 3 to 6 are
     * skipped, and any other value ends parsing with an error.
     */
    public static final int                    ED_ELT_MODULUS          = 1;
    public static final int                    ED_ELT_PUB_EXP          = 2;
    public static final int                    ED_ELT_PRIV_EXP         = 3;
    public static final int                    ED_ELT_CRT_EXP          = 4;
    public static final int                    ED_ELT_CRT_FACTOR       = 5;
    public static final int                    ED_ELT_CRT_PRIME        = 6;

    /**
     * These bound the accepted modulus size in bits. The maximum also caps each kept element at
     * 8192 / 8 = 1024 bytes in checkEltLen.
     */
    public static final int                    RSA_MIN_MODULUS_BITS    = 1024;
    public static final int                    RSA_MAX_MODULUS_BITS    = 8192;
    public static final int                    RSA_MAX_MODULUS_BYTES   = RSA_MAX_MODULUS_BITS / 8;
    public static final int                    RSA_MAX_PRIMES          = 16;


    private static final String                 m_ClassName             = "FN_IS_ED_Asym";
    /**
     * These are byte sizes in the plaintext layout that encrypt builds.
     */
    private static final int                    INITIAL_SALT_SIZE       = 12;
    private static final int                    AES_DATA_BYTES          = 16;
    private static final int                    MIN_TRAIL_PAD           = 12;
    private static final int                    ZERO_BYTES              =  1;
    private static final int                    ALIGNMENT_SALT_BYTES    =  3;
    //  zero byte, alignment salt, checksum, initial salt, length and total fields
    private static final int                    MSG_HEADER_SIZE         = 28;

    /**
     * These are set only by the constructor, and encrypt refuses any algorithm other than RSA.
     */
    private int                                 AlgorithmNumber         = 0;
    private String                              AlgorithmName           = ALGORITHM_NAME_UNDEFINED;
    /**
     * This stays null until a key blob is parsed, and encrypt throws while it is null.
     */
    private AsymKey                             Key                     = null;

    /**
     * Parses a key blob made of an algorithm int, then an element count, then that many elements
     * of type, length and bytes. The count, type and length are each read with
     * FN_IS_RPC_Util.readLongCardinal.
     */
    protected class AsymKey
    {
        private static final String CLASS = "AsymKey";
        protected BigInteger    Modulus;
        protected BigInteger    PubExp;

        protected AsymKey ( byte[] key)
              throws FN_IS_RPCException
        {
            // This names the step being read, so a failure message can say where parsing stopped.
            String                  field           = "";
            ByteArrayInputStream    bais            = new ByteArrayInputStream(key);
            DataInputStream         dis             = new DataInputStream(bais);
            String                  METHOD          = "AsymKey";

            if (Log.d_enter)
                Log.enter(CLASS, METHOD);

            try {
                // The blob carries its own algorithm number, and only RSA is parsed.
                int       algNum = dis.readInt();
                if (algNum != FN_IS_ED_Asym.ASYM_ALGORITHM_RSA){
                    FN_IS_RPCException  rpce    = new FN_IS_RPCException();
                    Log.error("IS_SSI_8602", rpce);
                    Log.debug("IS_SSI_8602", rpce);
                    throw(rpce);
                }

                field = "numElts";
                // Elements may repeat in any order. A later modulus or exponent replaces an
                // earlier one.
                long numElts = FN_IS_RPC_Util.readLongCardinal(dis);
                for (int i=0; i < numElts; i++) {
                    field = "nextEltType";
                    // Type and length are narrowed to int. For the two kept types, checkEltLen
                    // rejects a bad length before any array is allocated.
                    int nextEltType = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                    field = "nextEltLen";
                    int nextEltLen = (int) FN_IS_RPC_Util.readLongCardinal(dis);
                    switch(nextEltType){
                    case ED_ELT_MODULUS:
                        field = "ED_ELT_MODULUS";
                        checkEltLen(nextEltLen);
                        byte[]  modulusBytes = new byte[nextEltLen];
                        dis.readFully(modulusBytes);
                        Modulus   = FN_IS_RPC_Util.makeUnsignedBigInteger(modulusBytes);
                        //  Total bytes must be even, so if it's not, a pad byte
                        //  follows.  Ignore the pad byte, if it's there.
                        if ((nextEltLen % 2) == 1)
                            dis.skip(1);
                        break;

                    case ED_ELT_PUB_EXP:
                        field = "ED_ELT_PUB_EXP";
                        checkEltLen(nextEltLen);
                        byte[]  pubExpBytes = new byte[nextEltLen];
                        dis.readFully(pubExpBytes);
                        //  Same pad deal as above.
                        PubExp  = FN_IS_RPC_Util.makeUnsignedBigInteger(pubExpBytes);
                        if ((nextEltLen % 2) == 1)
                            dis.skip(1);
                        break;

                    case ED_ELT_PRIV_EXP:
                    case ED_ELT_CRT_EXP:
                    case ED_ELT_CRT_FACTOR:
                    case ED_ELT_CRT_PRIME:
                        field = "unused";
                        // Private-key and CRT parts are not needed to encrypt, so their bytes are
                        // passed over using the stated length.
                        dis.skip(nextEltLen);
                        break;

                    default:
                        // An unknown element type stops parsing at once.
                        FN_IS_RPCException  rpce    = new FN_IS_RPCException();
                        Log.error("IS_SSI_8611", rpce);
                        Log.debug("IS_SSI_8611", rpce);
                        throw(rpce);
                    }

                }

                field = "key";
                // Both parts must be present, the modulus must be 1024 to 8192 bits, and the
                // exponent must lie in 1 to Modulus-1. A failure throws IOException, so it is
                // reported through the catch below with field set to key.
                if (Modulus == null || PubExp == null
                        || Modulus.bitLength() < RSA_MIN_MODULUS_BITS
                        || Modulus.bitLength() > RSA_MAX_MODULUS_BITS
                        || PubExp.signum() <= 0
                        || PubExp.compareTo(Modulus) >= 0)
                    throw new IOException("Invalid key");

            } catch (IOException exception) {
                // field holds the last step reached. For example, it reads ED_ELT_MODULUS when
                // readFully ran out of bytes part-way through the modulus.
                String              s       = "Error deserializing: " + field;
                Object[]            args    = {exception.getMessage(), s};
                FN_IS_RPCException  rpce    = new FN_IS_RPCException(exception);

                Log.error("IS_SSI_8713", rpce, args);
                Log.debug("IS_SSI_8713", rpce, args);
                throw(rpce);
            }
            if (Log.d_enter)
            {
                Log.exit(CLASS, METHOD);
            }
        }

        private void checkEltLen(int len)
              throws IOException
        {
            // Allows 1 to 1024 bytes. A zero or negative value, which a large cardinal can become
            // after the cast to int, is refused here.
            if (len <= 0 || len > RSA_MAX_MODULUS_BYTES)
                throw new IOException("Invalid element length: " + len);
        }
    }

    /**
     * Accepts only algorithm 1 (RSA); any other number is logged and thrown. The key stays null,
     * so setKey must be called before encrypt.
     */
    public FN_IS_ED_Asym ( int     algNum)
        throws FN_IS_RPCException
    {
        String              METHOD  = "FN_IS_ED_Asym";
        if (Log.d_enter)
            Log.enter(CLASS, METHOD);

        if (algNum == FN_IS_ED_Asym.ASYM_ALGORITHM_RSA) {
            AlgorithmNumber = algNum;
            AlgorithmName   = AYSM_ALGORITHM_NAME_RSA;
            Key = null;
            if (Log.d_enter) {
                Log.exit(CLASS, METHOD);
            }
            return;
        }

        FN_IS_RPCException  rpce  = new FN_IS_RPCException();
        Log.error("IS_SSI_8602", rpce);
        Log.debug("IS_SSI_8602", rpce);
        throw(rpce);
    }

    public FN_IS_ED_Asym ( int     algNum,
                       byte[]  key)
        throws FN_IS_RPCException
    {
        // The algorithm check runs first, so an unsupported number fails before the key bytes are
        // parsed.
        this(algNum);
        //  Relies on the internal key class being the only kind supported.
        Key = new AsymKey(key);
    }

    public int getAlgorithmNum(){
        return AlgorithmNumber;
    }

    public String getAlgorithmName(){
        return AlgorithmName;
    }

    public void setKey(byte[] newKey)
        throws FN_IS_RPCException
    {
        // This replaces any previous key. If parsing throws, the field keeps its old value,
        // because the assignment never happens.
        Key = new AsymKey(newKey);
    }

    /**
     * Requires a key and a non-empty input. The input may be at most the modulus byte length minus
     * 28; a 1024-bit modulus gives 128 bytes, so up to 100 bytes of cleartext.
     */
    public byte[] encrypt ( byte[] ClearText)
        throws FN_IS_RPCException
    {
        String          field   = "";
        String          METHOD  = "encrypt";
        if (Log.d_enter)
            Log.enter(CLASS, METHOD);

        if (Key == null) {
            FN_IS_RPCException  rpce    = new FN_IS_RPCException();
            Log.error("IS_SSI_8615", rpce);
            Log.debug("IS_SSI_8615", rpce);
            throw (rpce);
        }

        if ((ClearText.length == 0)){
            FN_IS_RPCException  rpce = new FN_IS_RPCException();
            Log.error("IS_SSI_8604", rpce);
            Log.debug("IS_SSI_8604", rpce);
            throw(rpce);
        }

        if (AlgorithmNumber == FN_IS_ED_Asym.ASYM_ALGORITHM_RSA)
        {
            // The Checksum's length sets the size of the checksum slot written below.
            Checksum        checksum    = new Checksum(4);
            int             checksumSize= checksum.getChecksumLength();
            byte[]          tempChecksum= new byte[checksumSize];
            int             size        = MSG_HEADER_SIZE + ClearText.length;
            // This is the modulus length rounded up to whole bytes; for example, (1024 + 7) / 8 =
            // 128. The message is padded to exactly this many bytes.
            int             total_bytes = (Key.Modulus.bitLength() + 7) / 8;

            if (size > total_bytes) {
                FN_IS_RPCException  rpce = new FN_IS_RPCException();
                Log.error("IS_SSI_8614", rpce);
                Log.debug("IS_SSI_8614", rpce);
                throw(rpce);
            }

            byte[] messageBytes;
            try{
                ByteArrayOutputStream   baos    = new ByteArrayOutputStream(size);
                DataOutputStream        dos     = new DataOutputStream(baos);
                //  First zero byte
                field = "zeroByte";
                // The leading zero keeps the message number below the modulus. The modulus needs
                // every bit of total_bytes' top byte up to its highest set bit, so a same-length
                // value starting with 0x00 is smaller.
                byte                    zeroByte = 0x00;
                dos.write(zeroByte);
                //  3 aligning salt bytes
                field = "alignSalt";
                Random                  rand        = new SecureRandom();
                byte[]                  alignSalt   = new byte[ALIGNMENT_SALT_BYTES];
                rand.nextBytes(alignSalt);
                dos.write(alignSalt);
                //  Checksum placeholder bytes
                field = "tempChecksum";
                // Zeros reserve the checksum slot at offset 4. It is filled once the whole buffer
                // exists.
                dos.write(tempChecksum);
                //  Initial 12-byte salt
                field = "salt";
                byte[]                  salt        = new byte[INITIAL_SALT_SIZE];
                rand.nextBytes(salt);
                dos.write(salt);
                //  4-byte length field
                field = "ClearText.length";
                // DataOutputStream writes both ints big-endian, four bytes each.
                dos.writeInt(ClearText.length);
                //  4-byte total byte-count field
                field = "total_bytes";
                dos.writeInt(total_bytes);
                //  Cleartext
                field = "ClearText";
                dos.write(ClearText);
                //  Ending pad salt
                field = "pad_salt";
                // This fills the rest, so the buffer is exactly total_bytes long. Because size <=
                // total_bytes was checked above, this length is never negative, and it is zero
                // when the cleartext fills all the space.
                byte[]                  pad_salt    = new byte[total_bytes - size];
                rand.nextBytes(pad_salt);
                dos.write(pad_salt);
                dos.flush();
                //  Compute the checksum of everything after the checksum field
                //  and store it after the zero byte and alignment salt
                messageBytes = baos.toByteArray();
                // With a 4-byte checksum, the offset is 4 + 1 + 3 = 8, so bytes 8 to 127 of a
                // 128-byte message are summed. The result is stored at offset 4, so it covers the
                // salt, both ints, the cleartext and the padding, but not the first 8 bytes.
                checksum.compute(messageBytes,
                                    (checksumSize + ZERO_BYTES + ALIGNMENT_SALT_BYTES),
                                    (total_bytes - (checksumSize + ZERO_BYTES + ALIGNMENT_SALT_BYTES)));
                checksum.store(messageBytes,
                                    ZERO_BYTES + ALIGNMENT_SALT_BYTES);
            } catch (Exception exception) {
                // Any exception while building the buffer, including one from Checksum, is wrapped
                // and logged with the step name.
                String              s       = "Error serializing: " + field;
                Object[]            args    = {exception.getMessage(), s};
                FN_IS_RPCException  rpce    = new FN_IS_RPCException(exception);

                Log.error("IS_SSI_8702", rpce, args);
                Log.debug("IS_SSI_8702", rpce, args);
                throw(rpce);
            }

            //  Everything should be set up now; do the encryption
            BigInteger  unencryptedMsg  =   FN_IS_RPC_Util.makeUnsignedBigInteger(messageBytes);
            // This is plain modular exponentiation, message^PubExp mod Modulus. The result is
            // below the modulus, so it fits in total_bytes apart from a possible sign byte.
            byte[]      encryptedMsg    =   (unencryptedMsg.modPow(Key.PubExp, Key.Modulus)).toByteArray();

            // If the single high bit in the first byte of the BigInteger
            // is set, there can be a leading 0 byte added to the array
            // by the BigInteger.toByteArray method which is not intended
            // for inclusion in the output array. Remove this leading zero
            // byte from the output array.
            if (encryptedMsg.length > total_bytes)
            {
                // This keeps the last total_bytes bytes, which drops the leading sign byte.
                byte[] trimEncryptedMsg = new byte[total_bytes];

                System.arraycopy(encryptedMsg, (encryptedMsg.length - total_bytes),
                        trimEncryptedMsg, 0, total_bytes);

                encryptedMsg = trimEncryptedMsg;

            }
            else if (encryptedMsg.length < total_bytes)
            {
                // A result with leading zero bytes comes out shorter, so it is right-aligned into
                // a zeroed array; for example, 127 bytes go at offset 1 of 128. Either way, the
                // returned length is total_bytes.
                byte[] padEncryptedMsg = new byte[total_bytes];

                System.arraycopy(encryptedMsg, 0, padEncryptedMsg,
                        (total_bytes - encryptedMsg.length), encryptedMsg.length);

                encryptedMsg = padEncryptedMsg;

            } // end if

            if (Log.d_enter){
                Log.exit(CLASS, METHOD);
            }
            return encryptedMsg;
        }

        // This is reached only if AlgorithmNumber is not RSA, which the constructors do not allow.
        FN_IS_RPCException  rpce = new FN_IS_RPCException();
        Log.error("IS_SSI_8602", rpce);
        Log.debug("IS_SSI_8602", rpce);
        throw(rpce);
    }

}
