package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class providing crypto facilities.
 * <br>
* The purpose of this class is to encapsulate the underlying 
* Crypto APIs and provide the simplest use model possible.<br>
* <br>
* Error handling is implemented by capturing all exceptions
* and repackaging them as EngineRuntimeException objects.  
*/
public class Crypto
{
    protected static final int ITER_COUNT = 1019;
    
    private static final String SALT_DIGEST_ALG = "SHA-256";
    private static final String IV_DIGEST_ALG = "SHA-256";
    private static final String HMAC_ALG = "HMACSHA256";

    /*
     *  Crypto settings
     */
    protected String cipherParam = null; // ala javax.crypto.Cipher
    protected String algorithm = null;
    protected String mode = null;
    protected String padding = null;
    protected int keySize = -1;

    protected Key key = null;
    protected KeyPair keyPair = null;
    protected AlgorithmParameterSpec aps = null;
    protected int cipherBlockSize = 0;

    /**
     * Encrypt a sequence of bytes using the specified transformation/key and 
     * return the resulting ciphertext.
     * @param cipherParams transformation (e.g. DES/CBC/PKCS5Padding or RSA)
     * @param key secret key (or, if RSA, initialized with private key) 
     * @param plainText bytes to be encrypted
     * @return encrypted (cipher)text
     */
    static public byte[] encryptBytes(String cipherParams, Key key, byte[] plainText)
    {
        Crypto crypto = new Crypto();
        
        crypto.init(cipherParams, key);

        return crypto.cryptoBytes(Cipher.ENCRYPT_MODE, plainText);
    }
    
    /**
     * Decrypt a sequence of bytes using the specified transformation/key and 
     * return the resulting plaintext.
     * @param cipherParams transformation (e.g. DES/CBC/PKCS5Padding or RSA)
     * @param key secret key (or, if RSA, initialized with private key) 
     * @param cipherText bytes to be decrypted
     * @return decrypted (plain)text
     */
    static public byte[] decryptBytes(String cipherParams, Key key, byte[] cipherText)
    {
        Crypto crypto = new Crypto();
        
        crypto.init(cipherParams, key);

        return crypto.cryptoBytes(Cipher.DECRYPT_MODE, cipherText);
    }

    /**
     * Encrypt a sequence of bytes using the specified transformation/key and 
     * return the resulting ciphertext.  Intended for use only with symmetric
     * keys; for RSA-like use the form which takes a Key directly.
     * @param cipherParams transformation (e.g. DES/CBC/PKCS5Padding or RSA)
     * @param encodedKey encoded secret key
     * @param plainText bytes to be encrypted
     * @return encrypted (cipher)text
     */
    static public byte[] encryptBytes(String cipherParams, byte[] encodedKey, byte[] plainText)
    {
        Crypto crypto = new Crypto();
        
        crypto.init(cipherParams, encodedKey);

        return crypto.cryptoBytes(Cipher.ENCRYPT_MODE, plainText);
    }
    
    /**
     * Decrypt a sequence of bytes using the specified transformation/key and 
     * return the resulting plaintext.  Intended for use only with symmetric
     * keys; for RSA-like use the form which takes a Key directly.
     * @param cipherParams transformation (e.g. DES/CBC/PKCS5Padding or RSA)
     * @param encodedKey encoded secret key
     * @param cipherText bytes to be decrypted
     * @return decrypted (plain)text
     */
    static public byte[] decryptBytes(String cipherParams, byte[] encodedKey, byte[] cipherText)
    {
        Crypto crypto = new Crypto();
        
        crypto.init(cipherParams, encodedKey);

        return crypto.cryptoBytes(Cipher.DECRYPT_MODE, cipherText);
    }

    /**
     * Split the transformation into algorithm, mode and padding.
     */
    private void initCipherParam(String cipherParam)
    {
        String[] tokens;
        
        this.cipherParam = cipherParam;

        tokens = cipherParam.split("/");

        if (1 <= tokens.length) {
            this.algorithm = tokens[0];
        } 
        if (1 < tokens.length) {
            this.mode = tokens[1];
        } 
        if (2 < tokens.length) {
            this.padding = tokens[2];
        } 
    }
    
    /**
     * Setup for non-PKI operation, e.g. digest, HMAC, etc.
     * @param cipherParam operation parameter string
     */
    public void init(String cipherParam)
    {
        initCipherParam(cipherParam);
    }
    
    /**
     * Setup for symmetric key operation.
     * @param cipherParam cipher transformation
     * @param keySize size of key in bits
     */
    public void init(String cipherParam, int keySize)
    {
        initCipherParam(cipherParam);
        this.keySize = keySize;
    }

    /**
     * Setup for symmetric key or RSA operation given a Key.  
     * @param cipherParam cipher transformation
     * @param key for symmetric key it should be a decoded SecretKey, for RSA-like ops it
     * should be the Private Key.
     */
    public void init(String cipherParam, Key key)
    {
        initCipherParam(cipherParam);
        this.key = key;
    }
    
    /**
     * Setup for symmetric key operation given an encoded key.  
     * @param cipherParam cipher transformation
     * @param encodedKey the encoded secret key
     */
    public void init(String cipherParam, byte[] encodedKey)
    {
        initCipherParam(cipherParam);
        this.key = decodeKey(encodedKey);
    }
    
    /**
     * Setup for password-based symmetric key operation.
     * @param cipherParam cipher transformation
     * @param password password to use to generate symmetric key
     */
    public void init(String cipherParam, char[] password)
    {
        initCipherParam(cipherParam);
        generatePBEKey (password);
    }

    /**
     * @return the algorithm
     */
    public String getAlgorithm()
    {
        return algorithm;
    }

    /**
     * @return the mode
     */
    public String getMode()
    {
        return mode;
    }

    /**
     * @return the padding
     */
    public String getPadding()
    {
        return padding;
    }

    /** set key */
    public void setKey(Key key) { this.key = key; }
    public Key getKey() { return key; } 
    public PrivateKey getPrivateKey() { return keyPair.getPrivate(); } 
    public PublicKey getPublicKey() { return keyPair.getPublic(); } 

    /**
     * Generate symmetric key
     */
    public void generateSymmetricKey()
    {
        this.key = null;

        try {
            KeyGenerator keygen = KeyGenerator.getInstance(algorithm);
            if (-1 != keySize) {
                keygen.init(keySize);
            } 
            this.key = keygen.generateKey();
        } catch (Exception e) {
            throw new EngineRuntimeException(e,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }

    /**
     * Convert encoded key to a SecretKeySpec
     * @param encodedKey encoded secret key
     * @return the key
     */
    public SecretKeySpec decodeKey(byte[] encodedKey)
    {
        SecretKeySpec ks = null;
        
        try {
            ks = new SecretKeySpec (encodedKey, algorithm);
        } catch (Exception e) {
            throw new EngineRuntimeException(e,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        
        return ks;
    }
    
    /**
     * Generate password based symmetric key
     * Assumes that init() has already been called for this object.  
     */
    public void generatePBEKey(char[] password)
    {
        this.key = null;

        byte[] utf8Password = UTF8Helper.encode (password);
        byte[] utf8PwdRev = new byte [utf8Password.length];

        // use reversed password as salt for SHA-256 random salt
        for (int i = 0; i < utf8Password.length; i++) {
            utf8PwdRev[i] = utf8Password[utf8Password.length - 1 - i];
        } 
        byte[] digestSalt = Digest.getDigest (utf8PwdRev, SALT_DIGEST_ALG);

        Arrays.fill (utf8PwdRev, (byte) 0);

        // just use first 64 bits of digest for salt
        byte[] pbeSalt = new byte [8];
        System.arraycopy (digestSalt, 0, pbeSalt, 0, 8);

        this.aps = new PBEParameterSpec (pbeSalt, ITER_COUNT);

        try {
            PBEKeySpec keySpec = new PBEKeySpec (password, digestSalt, ITER_COUNT);
            SecretKeyFactory skf = SecretKeyFactory.getInstance (cipherParam);
            this.key = skf.generateSecret(keySpec);
            keySpec.clearPassword();
            Arrays.fill (password, '\0');
        } catch (Exception e) {
            throw new EngineRuntimeException(e,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }
    
    /** 
     * XOR each byte of a byte array with the matching byte of another.
     */
    private static void xor (byte [] dest, byte [] src)
    {
        for (int i = 0; i < dest.length; i++)
            dest [i] ^= src [i];
    }
    
    /** 
     * Get a block of a PKCS5 PBKDF2 derived keystream.
     * @param hmacAlgorithm one of HMACMD5, HMACSHA1, etc.
     * @param password byte array of password
     * @param salt salt bytes to use
     * @param iterationCount iteration (work) factor
     * @param blockNum which block to produce, a "block number"
     * @return the requested keystream block
     */
    private static byte[] getPkcs5Pbkdf2Block(
            String hmacAlgorithm,
            byte [] password,
            byte [] salt,
            int iterationCount, 
            int blockNum)
    {
        byte[] result = null;
        byte[] blkSalt = new byte [salt.length + 4];
        int i;
        
        // append encoded block number to salt
        for (i = 0; i < salt.length; i++)
            blkSalt[i] = salt[i];
        blkSalt [i+3] = (byte)(blockNum & 0xff);
        blockNum >>= 8;
        blkSalt [i+2] = (byte)(blockNum & 0xff);
        blockNum >>= 8;
        blkSalt [i+1] = (byte)(blockNum & 0xff);
        blockNum >>= 8;
        blkSalt [i] = (byte)(blockNum & 0xff);
        
        try {
           SecretKeySpec ks = new SecretKeySpec(password, hmacAlgorithm);
           Mac mac = Mac.getInstance(hmacAlgorithm);
           mac.init(ks);
           
           // do first iteration on blkSalt
           result = mac.doFinal(blkSalt);
           byte[] tmp = new byte [result.length];
           System.arraycopy(result, 0, tmp, 0, tmp.length);
           
           // subsequent iterations on output of previous
           for (i = 2; i <= iterationCount; i++) {
               tmp = mac.doFinal(tmp);
               Crypto.xor(result, tmp);
           }
        } catch (Exception e) {
            System.out.println("got exception: " + e);
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Generate PKCS5 PBKDF2 derived keystream bytes.
     * @param hmacAlgorithm one of HMACMD5, HMACSHA1, etc.
     * @param password byte array of password
     * @param salt salt bytes to use
     * @param iterationCount iteration (work) factor
     * @param numBytes number of keystream bytes to return
     * @return keystream bytes
     */
    public static byte[] pkcs5Pbkdf2(
            String hmacAlgorithm,
            byte [] password,
            byte [] salt,
            int iterationCount, 
            int numBytes)
    {
        byte[] block;
        byte[] result = new byte [numBytes];
        int blkNum = 1;
        
        for (int pos = 0; pos < numBytes; ) {
            block = getPkcs5Pbkdf2Block(
                    hmacAlgorithm, password, salt, iterationCount, blkNum++);
            int len = pos + block.length < numBytes ? 
                    block.length : 
                        numBytes - pos;
            System.arraycopy(block, 0, result, pos, len);
            pos += len;
        }
        
        Arrays.fill (password, (byte) 0);
        
        return result;
    }
    
    /**
     * Generate PKCS5 PBKDF2 derived keystream bytes.
     * @param password array of password
     * @param numBytes number of keystream bytes to return
     * @return keystream bytes
     */
    public static byte[] pkcs5Pbkdf2 (char[] password, int numBytes)
    {
        byte[] utf8Password = UTF8Helper.encode (password);

        // zero out password in char array
        Arrays.fill (password, '\0');

        byte[] utf8PwdRev = new byte [utf8Password.length];

        // use reversed password as salt for SHA-256 random salt
        for (int i = 0; i < utf8Password.length; i++) {
            utf8PwdRev[i] = utf8Password[utf8Password.length - 1 - i];
        } 
        byte[] digestSalt = Digest.getDigest (utf8PwdRev, SALT_DIGEST_ALG);

        Arrays.fill (utf8PwdRev, (byte) 0);

        return pkcs5Pbkdf2 (
                HMAC_ALG, utf8Password, digestSalt, ITER_COUNT, numBytes);
    }

    /**
     * Generate generic PKI keypair for RSA-like use and retain this object.
     * @param keySize key size in bits
     */
    public void genPKIKeys(int keySize)
    {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm);
            kpg.initialize(keySize);
            this.keyPair = kpg.generateKeyPair();
        } catch (Exception e) {
            throw new EngineRuntimeException(e,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }

    /**
     * Convert bytes to hex and insert into a String.
     * @param input bytes to convert
     * @return String of hex characters
     */
    protected static String hexEncode(byte[] input)
    {
        StringBuffer sb = new StringBuffer();
        int i;

        for (i = 0; i < input.length; i++) {
            String oneByte = Integer.toHexString(input[i] & 0x00ff);
            // pad to 2 digits
            if (1 == oneByte.length()) {
                sb.append('0');
            } 
            sb.append (oneByte);
        } 
        return sb.toString();
    }
    
    /**
     * Dump crypto configuration to aid in diagnosing JCE errors.
     * @param cipher Cipher object
     */
    protected void dumpState(Cipher cipher)
    {
        System.out.println("Crypto dump state: " + new Date());
        System.out.println("transform=" + (null != cipherParam ? cipherParam : "<null>"));
        if (null != cipher) {
            System.out.println("blockSize=" + cipher.getBlockSize());
        } else {
            System.out.println("cipher=<null>");
        } 

        // never print the key material itself
        if (null != key) {
            System.out.println("key=<hidden>");
        } else {
            System.out.println("key=<null>");
        } 

        if (null != aps) {
            if (aps instanceof IvParameterSpec) {
                IvParameterSpec ips = (IvParameterSpec) aps;

                System.out.println("iv=" + hexEncode(ips.getIV())); 
            } else {
                System.out.println("aps (not handled)");
            } 
        } else {
            System.out.println("aps=<null>");
        } 

        Provider[] providers = Security.getProviders();

        if (0 < providers.length) {
            System.out.println("Providers:");

            for (int i = 0; i < providers.length; i++) {
                System.out.println (i + ": " + providers [i]);
            } 
        }
    }
 
    /**
     * Create Cipher object for operation and key.
     * @param opMode cipher operation mode (encrypt, decrypt, etc.)
     * @return Cipher instance
     */
    protected Cipher getCipher(int opMode)
    {
        Cipher cipher = null;
        
        try {
        	cipher = Cipher.getInstance(cipherParam);
            // if in CBC mode, create an AlgorithmParameterSpec if needed
            if ( (null != mode) && mode.equalsIgnoreCase("CBC") &&
                 (null == aps)) {
                byte []encodedKey = key.getEncoded();
                aps = new IvParameterSpec (
                        Digest.getDigest(encodedKey, IV_DIGEST_ALG),
                            0, cipher.getBlockSize());
            } 
            cipher.init(opMode, key, aps);
        } catch (Exception e) {
            throw new EngineRuntimeException(e,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        return cipher;
    }
    
    /**
     * Helper method to copy stream
     * @param in source byte stream
     * @param out destination byte stream
     */
    protected void copyStream( InputStream in, OutputStream out)
    {
        // do it one byte at a time
        int byteRead = 0;
        
        try {
            while (-1 != (byteRead = in.read())) {
                out.write(byteRead);
            } 
            out.flush();
        } catch (IOException ioe) {
            throw new EngineRuntimeException(ioe,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }
	
	/**
	 * Create input or output stream to use mode specified
	 * @param opMode cipher operation mode
	 * @param inputStream the stream to be wrapped
	 * @return input or output stream wrapped with cipher stream
	 */
	public InputStream getCryptoInputStream(int opMode, InputStream inputStream)
	{
		return new CipherInputStream (inputStream, getCipher(opMode));
	}

	public OutputStream getCryptoOutputStream(int opMode, OutputStream outputStream)
	{
		return new CipherOutputStream (outputStream, getCipher(opMode));
	}
 
	/**
	 * Copy an input stream to an output stream via a cipher.
	 * @param opMode what to do to the stream (encrypt or decrypt)
	 * @param inputStream input stream to read
	 * @param outputStream output stream to write
	 */
    public void copyCryptoStream(
    		int opMode, 
    		InputStream inputStream, 
    		OutputStream outputStream)
    {
        Cipher cipher = getCipher(opMode);
        copyStream (inputStream, 
        		new CipherOutputStream (outputStream, cipher));
        try {
            outputStream.write(cipher.doFinal());
            outputStream.flush();
        } catch (Exception e) {
            throw new EngineRuntimeException(e,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }
    
    /**
     * Encrypt or decrypt a byte array; RSA input is processed one cipher block at a time
     * @param opMode the operation mode
     * @param input the input bytes
     * @return the en/de-crypted output
     */
    public byte[] cryptoBytes(int opMode, byte[] input)
    {
        byte[] result = null;
        Cipher cipher = getCipher(opMode);
        int inBlkSize = cipher.getBlockSize();
        int outBlkSize = cipher.getOutputSize(inBlkSize);

        try {
            if (!algorithm.equalsIgnoreCase("RSA")) {
                result = cipher.doFinal(input);
            } else {
                // the provider gives RSA no block size: a block is the key length, less the PKCS#1 padding when encrypting
                if (0 == inBlkSize) {
                    inBlkSize = outBlkSize - (Cipher.ENCRYPT_MODE == opMode ? 11 : 0);
                }
                // estimate space needed (including potential padding, etc.)
                int resultSize = (((input.length / inBlkSize) + 1) * outBlkSize) + 32;

                ByteBuffer bb = ByteBuffer.allocate(resultSize); 
                int outPos = 0;
                int inPos = 0; 

                while (inPos < input.length) {
                    int bytesToRead = (inPos + inBlkSize) > input.length ?
                            input.length - inPos : 
                                inBlkSize;

                    byte[] temp = new byte [bytesToRead];
                    System.arraycopy(input, inPos, temp, 0, bytesToRead);
                    byte[] cipherText = cipher.doFinal(temp);

                    bb.put(cipherText);
                    inPos += bytesToRead;
                    outPos += cipherText.length;
                }
                result = new byte [bb.position()];
                System.arraycopy(bb.array(), 0, result, 0, bb.position());
            }
        } catch (Exception e) {
            throw new EngineRuntimeException(e,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }

        return result;
    }

    /**
     * Encrypt or decrypt input file to output file.
     * @param opMode non/en/de-crypt
     * @param inFileName input file name
     * @param outFileName output file name
     */
    public void cryptoFile(int opMode, String inFileName, String outFileName)
    {
        try {
            InputStream in = new BufferedInputStream (new FileInputStream(inFileName));
            OutputStream out = new BufferedOutputStream (new FileOutputStream(outFileName));
            
            copyCryptoStream(opMode, in, out);
            
            in.close();
            out.close();
        } catch (IOException ioe) {
            throw new EngineRuntimeException(ioe,
                    ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }
    
    //
    // #### Encryption wrapper methods
    //
    
    public byte[] encryptBytes(byte[] input) { return cryptoBytes(Cipher.ENCRYPT_MODE, input); }

    public InputStream getEncryptedInputStream(InputStream inputStream) { return getCryptoInputStream(Cipher.ENCRYPT_MODE, inputStream); }

    public OutputStream getEncryptedOutputStream(OutputStream outputStream) { return getCryptoOutputStream(Cipher.ENCRYPT_MODE, outputStream); }

    public void encryptStream(InputStream inputStream, OutputStream outputStream) { copyCryptoStream(Cipher.ENCRYPT_MODE, inputStream, outputStream); }

    public void encryptFile(String inFileName, String outFileName) { cryptoFile(Cipher.ENCRYPT_MODE, inFileName, outFileName); }
    
    //
    // #### Decryption wrapper methods
    //
    
    public byte[] decryptBytes(byte[] input) { return cryptoBytes(Cipher.DECRYPT_MODE, input); }

    public InputStream getDecryptedInputStream(InputStream inputStream) { return getCryptoInputStream(Cipher.DECRYPT_MODE, inputStream); }

    public OutputStream getDecryptedOutputStream(OutputStream outputStream) { return getCryptoOutputStream(Cipher.DECRYPT_MODE, outputStream); }

    public void decryptStream(InputStream inputStream, OutputStream outputStream) { copyCryptoStream(Cipher.DECRYPT_MODE, inputStream, outputStream); }

    public void decryptFile(String inFileName, String outFileName) { cryptoFile(Cipher.DECRYPT_MODE, inFileName, outFileName); }
}
