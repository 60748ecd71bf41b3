package com.fentanix.engine.is.rpc.util;

import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.util.Checksum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/*****************************************************************************
FN_IS_ED_Sym: 	Perform data encryption/decryption using the given symmetric
			  	encryption algorithm.
********************************************************************************
	NOTE: Once this class is instantiated:
		If changing Algorithm Number or Algorithm Name or Key Length,
			another instance of this class must be created.
		If changing Key, setKey() method must be invoked.
****************************************************************************/
public class FN_IS_ED_Sym
{
private static final String CLASS = "FN_IS_ED_Sym";

public static final int ALGORITHM_UNDEFINED 	 	= 0;
public static final int ALGORITHM_SYM_AES 	 	= 1;

public static final int AES_KEY_LEN = 256;
public static final String ALGORITHM_NAME_UNDEFINED = "Undefined";
public static final String ALGORITHM_NAME_AES 	 	= "AES";
public static final String ALGORITHM_NAME_RSA 	 	= "RSA";

private static final String m_ClassName= "FN_IS_ED_Sym";

//Constants
private static final int INITIAL_SALT_SIZE		 	= 12;
private static final int AES_DATA_BYTES			 	= 16;
private static final int MIN_TRAIL_PAD				= INITIAL_SALT_SIZE;
/**
 * The 20 header bytes are the 12-byte initial salt plus the two 4-byte ints (clear length and
 * total length) written after it.
 */
private static final int MSG_HEADER_SIZE 	     	= 20;
private static final int CHECKSUM_TYPE				= 4;

//Object Variables
private int 	AlgorithmNumber  = ALGORITHM_UNDEFINED;
private String 	AlgorithmName 	 = ALGORITHM_NAME_UNDEFINED;
private int 	KeyLength 		 = 0;

private byte[] 	Key;
private AES 	encryptAES		 = null;
private AES		decryptAES		 = null;

/*******************************************************************************
Constructor
*******************************************************************************/
public FN_IS_ED_Sym(int algNum)
   					throws FN_IS_RPCException
{
	final String METHOD = "FN_IS_ED_Sym";

	if (Log.d_enter) Log.enter(CLASS, METHOD);

	//Set algorithm number
	if (algNum == ALGORITHM_SYM_AES) {
		AlgorithmNumber = algNum;
		AlgorithmName   = ALGORITHM_NAME_AES;	
	} else {
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8602", rpce);
		Log.debug("IS_SSI_8602", rpce);
		throw rpce;
	}
	
	//Generate key  
	try {
		// AES 
		KeyLength = AES_KEY_LEN;

		//Generate
		KeyGenerator	KeyGen = KeyGenerator.getInstance(AlgorithmName);
		KeyGen.init(KeyLength);				//throws InvalidParameterException
		SecretKey SessionKey = KeyGen.generateKey();
		Key = SessionKey.getEncoded();
		// Separate AES objects are kept for each direction, both built from the same key. setKey()
		// reinitializes both of them.
		encryptAES = new AES(Key, KeyLength);
		decryptAES = new AES(Key, KeyLength);
	}
	catch (Exception exception) {
		FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
		Log.error("IS_SSI_8603", rpce);
		Log.debug("IS_SSI_8603", rpce);
		throw rpce;
	}
	
	if (Log.d_enter) Log.exit(CLASS, "FN_IS_ED_Sym");
}

/*******************************************************************************
setKey() - Set just the key of an existing symmetric instance (needs to be
			the same key length as intially specified in the constructor).
*******************************************************************************/
public void setKey (byte[] key)
					throws FN_IS_RPCException
{
	final String METHOD = "setKey";

	if (Log.d_enter) Log.enter(CLASS, METHOD);

	//Set the key if same length
	if (KeyLength != key.length*8) {
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8610", rpce);
		Log.debug("IS_SSI_8610", rpce);
		throw rpce;
	}
	
	// The caller's array is stored without copying, so later changes to it show through getKey().
	Key = key;
	
	try {
		encryptAES.reinit(Key, KeyLength);
		decryptAES.reinit(Key, KeyLength);
	}
	catch (Exception exception) {
		FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
		Log.error("IS_SSI_8603", rpce);
		Log.debug("IS_SSI_8603", rpce);
		throw rpce;
	}
	
	if (Log.d_enter) Log.exit(CLASS, "setKey");
}

/*******************************************************************************
getKey() -  return the key.
*******************************************************************************/
public byte[] getKey()
{
	// This returns the internal array itself, not a copy.
	return Key;
}

/*******************************************************************************
getKeyLen() -  return the key length (in bits)
*******************************************************************************/
public int getKeyLen()
{
	return KeyLength;
}

/*******************************************************************************
getAlgorithmNum() -  return the algorithm number
*******************************************************************************/
public int getAlgorithmNum()
{
	return AlgorithmNumber;
}

/*******************************************************************************
getAlgorithmName() -  return the algorithm name
*******************************************************************************/
public String getAlgorithmName()
{
	return AlgorithmName;
}

/*******************************************************************************
encrypt() - Encrypt data.

LAYOUT: DATA FORMAT IS CHECKSUM<INITIAL_SALT><CLEAR_LEN><TOTAL_LEN><CLEAR><TRAIL_SALT>
*******************************************************************************/
public byte[] encrypt(byte[] ClearText)
							throws FN_IS_RPCException
{
	final String METHOD = "encrypt";
	String field = "";

	if (Log.d_enter) Log.enter(CLASS, METHOD);

	// Empty clear text is rejected, while a null array throws NullPointerException at this check.
	if (ClearText.length == 0)
	{
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8604", rpce);
		Log.debug("IS_SSI_8604", rpce);
		throw rpce;
	}

	//Reserve an empty Checksum that will be used later to create the Real Checksum and check its length
	Checksum checksum = new Checksum(CHECKSUM_TYPE); 
	int checksumSize = checksum.getChecksumLength();
	byte[] tempChecksum = new byte[checksumSize];
	
	//Generate initial cipher block bytes
	Random rand = new SecureRandom();
	byte[] salt = new byte[INITIAL_SALT_SIZE];
	rand.nextBytes(salt);

	// Precompute trail salt and serialized length
	int size = checksumSize + MSG_HEADER_SIZE + ClearText.length;
	// Round size up to the next multiple of AES_DATA_BYTES, because the CBC routines only handle
	// whole 16-byte blocks. For example, a size of 45 rounds up to 48, giving a pad of 3.
	int pad = ((size + AES_DATA_BYTES - 1) / AES_DATA_BYTES) * AES_DATA_BYTES - size;
	// The random trail pad is always between MIN_TRAIL_PAD and MIN_TRAIL_PAD + 15 bytes. In the
	// example, a pad of 3 becomes 19 and the total size becomes 64.
	if(pad < MIN_TRAIL_PAD)
		pad += AES_DATA_BYTES;
	size += pad;
	
	//Serialize
	byte[] messageBytes;
	try
	{
		// size is both the buffer's initial capacity and the value written to the header, so it
		// must already include the pad here.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
		DataOutputStream dos = new DataOutputStream(baos);

		//NB: Write a temporary checksum to reserve its place; the real one is stored later
		field="tempChecksum";              dos.write(tempChecksum);
		field="salt";             	   dos.write(salt);
		field="ClearText.length";          dos.writeInt(ClearText.length);
		// The total-length field counts every serialized byte, including the checksum and trail
		// pad. decrypt() rejects a message whose decrypted length differs from it.
		field="size";           		   dos.writeInt(size);
		field="ClearText";                 dos.write(ClearText);
		field="pad_salt"; byte[] pad_salt = new byte[pad];  rand.nextBytes(pad_salt);
		
		dos.write(pad_salt);

		//Conversion in a byte array
		dos.flush();
		messageBytes = baos.toByteArray();
		
		//Compute Checksum on the serialized content (checksum length are taken in account to avoid to included checksum bytes themselves)
		checksum.compute(messageBytes, checksumSize, (size - checksumSize));
		checksum.store(messageBytes, 0);
	}
	catch (Exception exception)
	{
		String additionalInfo = "Error serializing: "+field;
        Object[] arguments =
        {
          exception.getMessage(),
          additionalInfo
        };
		FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
		Log.error("IS_SSI_8702", rpce, arguments);
		Log.debug("IS_SSI_8702", rpce, arguments);
		throw rpce;
	}

	//Encrypt using one of the ciphers
	byte[] encryptedMsg = null;
	if (AlgorithmNumber == ALGORITHM_SYM_AES) {
		
		encryptedMsg = encrypt_AES_CBC(messageBytes);
		
	} else {
		// Should not happen, the algorithm is checked by the constructor
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8602", rpce);
		Log.debug("IS_SSI_8602", rpce);
		throw rpce;
	}
	
	if (Log.d_enter) Log.exit(CLASS, "encrypt");
	return encryptedMsg;
}

/*******************************************************************************
decrypt() - Decrypt data.
*******************************************************************************/
public byte[] decrypt(byte[] encryptedMsg)
						  throws FN_IS_RPCException
{
	final String METHOD = "decrypt";
	String field = "";

	if (Log.d_enter) Log.enter(CLASS, METHOD);

	if ((encryptedMsg == null) || (encryptedMsg.length == 0))
	{
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8605", rpce);
		Log.debug("IS_SSI_8605", rpce);
		throw rpce;
	}
	
	// Any valid message is a whole number of AES blocks, so other lengths are rejected before
	// decryption.
	if ((encryptedMsg.length % AES_DATA_BYTES) != 0)
	{
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8605", rpce);
		Log.debug("IS_SSI_8605", rpce);
		throw rpce;
	}
	
	//Decrypt using one of the ciphers
	byte[] messageBytes = null;
	byte[] clearText 	= null;
	if (AlgorithmNumber == ALGORITHM_SYM_AES) {
		
		messageBytes = decrypt_AES_CBC(encryptedMsg);
						
	} else {
		// Should not happen, the algorithm is checked by the constructor
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8602", rpce);
		Log.debug("IS_SSI_8602", rpce);
		throw rpce;
	}
	
	//Verify Checksum
	Checksum checksum = new Checksum(CHECKSUM_TYPE); 
	int checksumSize = checksum.getChecksumLength();
	// The checksum is verified before any header field is read, so lengths are only parsed from
	// content whose checksum matches.
	checksum.compute(messageBytes, checksumSize, messageBytes.length - checksumSize);
	if (!checksum.equals(messageBytes, 0))
	{
		FN_IS_RPCException rpce = new FN_IS_RPCException();
		Log.error("IS_SSI_8606", rpce);
		Log.debug("IS_SSI_8606", rpce);
		throw rpce;
	}

	// Get ready for deserialization
	try
	{
		//Deserialize the message bytes to the cleartext
		ByteArrayInputStream bais = new ByteArrayInputStream(messageBytes);
		DataInputStream dis       = new DataInputStream(bais);
    	
		int n = 0;
	
		//NB: Bypass the checksum bytes
		field="initial_salt";              n = dis.skipBytes(checksumSize + INITIAL_SALT_SIZE);   
			if (n != checksumSize + INITIAL_SALT_SIZE)
			{
				String additionalInfo = "Error skipping initial salt bytes.";
		        Object[] arguments =
		        {
		          additionalInfo
		        };
				FN_IS_RPCException rpce = new FN_IS_RPCException();
				Log.error("IS_SSI_8607", rpce, arguments);
				Log.debug("IS_SSI_8607", rpce, arguments);
				throw rpce;
			}

		field="clearTextLength";
		int clearTextLength = dis.readInt();
    	                           		
		field="msgLength";
    	int msgLength = dis.readInt();
    	// This compares the total length written by encrypt() with the actual decrypted length.
    	if (msgLength != messageBytes.length)
    	{
			String additionalInfo = "Encrypted length doesn't match actual length.";
	        Object[] arguments =
	        {
	    	  additionalInfo
	        };
			FN_IS_RPCException rpce = new FN_IS_RPCException();
			Log.error("IS_SSI_8607", rpce, arguments);
			Log.debug("IS_SSI_8607", rpce, arguments);
			throw rpce;
    	}


    	field="clearText";
    	clearText = new byte[clearTextLength];
    	n = dis.read(clearText, 0, clearTextLength);
	}
	catch (IOException exception)
	{
		String additionalInfo = "Error deserializing: "+field;
        Object[] arguments =
        {
          exception.getMessage(),
          additionalInfo
        };
		FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
		Log.error("IS_SSI_8713", rpce, arguments);
		Log.debug("IS_SSI_8713", rpce, arguments);
		throw rpce;
	}

	if (Log.d_enter) Log.exit(CLASS, "decrypt");
	return clearText;
}

/*******************************************************************************
encrypt_AES_CBC() - Cipher block chain data encryption.
*******************************************************************************/
private byte[] encrypt_AES_CBC(	byte[] formattedMsg)
								throws FN_IS_RPCException
{
	// The output is exactly as long as the input, and no padding is added at this level.
	byte[] encryptedMsg = new byte[formattedMsg.length];
	byte[] clearBlock  	= new byte[AES_DATA_BYTES];
	byte[] encryptedBlock = new byte[AES_DATA_BYTES];

    //Initialize first cipher block with 0
	Arrays.fill(encryptedBlock, (byte) 0);

    //Encrypt each block using CBC
    int num_blocks = formattedMsg.length/AES_DATA_BYTES;
	for (int i=0; i<num_blocks; i++)
	{
    	//Grab clear text block at offset
    	int start = (i*AES_DATA_BYTES);
    	System.arraycopy(formattedMsg, start, clearBlock, 0, AES_DATA_BYTES);
    	
    	//Xor clear data block with previous encrypted block data
    	//to perform cipher block chaining
		for (int j=0; j< clearBlock.length; j++)
		{
			// Each clear block is XORed with the previous encrypted block before encryption. This
			// is why blocks have to be processed in order.
			clearBlock[j] ^= encryptedBlock[j];
		}

    	//Encrypt clear text block to new fixed encrypted block
		try
		{
        	//AES
        	encryptAES.encrypt(clearBlock, encryptedBlock);
		}
		catch (Exception exception)
		{
			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8609", rpce);
			Log.debug("IS_SSI_8609", rpce);
			throw rpce;
		}
		
    	//Copy the current encrypted data block to offset
    	System.arraycopy(encryptedBlock, 0, encryptedMsg, start, AES_DATA_BYTES);
	}

	return encryptedMsg;
}

/*******************************************************************************
decrypt_AES_CBC() - Cipher block chain data decryption.
*******************************************************************************/
private byte[] decrypt_AES_CBC(byte[] encryptedMsg)
						   		throws FN_IS_RPCException
{
	byte[] clearMsg  		= new byte[encryptedMsg.length];
	byte[] clearBlock  		= new byte[AES_DATA_BYTES];
	byte[] prevEncryptBlock = new byte[AES_DATA_BYTES];
	byte[] encryptedBlock 	= new byte[AES_DATA_BYTES];

    //Initialize first encrypted block the same as encryption
	Arrays.fill(prevEncryptBlock, (byte) 0);

	//Decrypt each block using CBC and then Xor clear data with previous
	//encrypted block data to perform cipher block chaining
    int num_blocks = encryptedMsg.length/AES_DATA_BYTES;
	for (int i=0; i<num_blocks; i++)
	{
    	//Grab encrypted block at offset
    	int start = (i*AES_DATA_BYTES);
    	System.arraycopy(encryptedMsg, start, encryptedBlock, 0, AES_DATA_BYTES);

    	//Decrypt encrypted block to clear text block
		try
		{
        	//AES
        	decryptAES.decrypt(encryptedBlock,clearBlock);
		}
		catch (Exception exception)
		{
			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8609", rpce);
			Log.debug("IS_SSI_8609", rpce);
			throw rpce;
		}

    	//Xor the decrypted block with the previous encrypted block
		//to complete cipher block chaining
		for (int j=0; j< clearBlock.length; j++)
		{
			clearBlock[j] ^= prevEncryptBlock[j];
		}
		
    	//Copy the current decrypted data block to offset
    	System.arraycopy(clearBlock, 0, clearMsg, start, AES_DATA_BYTES);

    	//Save the current encrypted data block as the previous for the next block
    	System.arraycopy(encryptedBlock, 0, prevEncryptBlock, 0, AES_DATA_BYTES);
	}

	return clearMsg;
}

}
