package com.fentanix.engine.is.rpc.util;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * FN_IS_RPC_Util is the layer above the DataOutputStream that takes care
 * of formatting the string that get sent across to  the CE server. Its
 * functions takes care of streaming the data. It defines the methods to
 * read and write primitive data types and strings into the DataOutputStream.
 * By design, all these methods are declared as static. This is to avoid
 * instantiating the class.
 *
 */
public class FN_IS_RPC_Util {

    // sequence number counter.
    private static int m_sequence = 0;

    // synchronization lock for sequence number.
    private static Object m_sequence_lock = new Object();

    /**
     * Written big-endian as the first field of every user id buffer.
     */
    private static final int SCT_TAG11 = 11;

    /**
     * The same multiplier drives both key sequences. Changing it changes every encrypted user id
     * and password produced here.
     */
    private static final int SCT_CRYPT_FACTOR = 497428949;

    private static final int KEY = 0;

    private static final int LOCALSSN = 0;

    /**
     * The largest value that fits the two-byte cardinal written by writeCardinal.
     */
    private static final int COR_CARDINAL_MAX_VALUE = 65535;

    /**
     * The largest value that fits the four-byte cardinal written by writeLongCardinal.
     */
    private static final long COR_LONGCARDINAL_MAX_VALUE = 4294967295L;

    /**
     * Matches the pw[10] slot of the user id and the fixed output size of createEncryptedPwd.
     */
    private static final int MAX_PWD_ARRAY_LENGTH = 10;

    private static final String m_ClassName = "FN_IS_RPC_Util";
    /**
     * All day counting is done in GMT so results do not shift with the host time zone.
     */
    private static final TimeZone m_GMTtz = TimeZone.getTimeZone("GMT");
      

    // private constructor. This is class should not be instantiated.
    private FN_IS_RPC_Util()
    {

    }

    /**
     *
     * writeCardinal: takes a int value and writes it into the
     * output stream as a data type of corCardinal object.
     *
     * @param    dos                 Data Output Stream
     * @param    value               integer value
     *
     * @exception FN_IS_RPCException  I/O exception
     * 
     */
    public static void writeCardinal(DataOutputStream dos, int value)
                        throws FN_IS_RPCException
    {

        // A cardinal is 2 bytes long. Any integer value more than 65535
        // has to be converted to longCardinal 
        if (value > COR_CARDINAL_MAX_VALUE)
        {
            // log the value error
            FN_IS_RPC_Logging.writeLog(
                   "IS_SSI_5004",
                    null,
                    "FN_IS_RPC_Util : writeCardinal()");

            // construct a FileNet exception.
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                        "IS_SSI_5004",
                        null),
                    "IS_SSI_5004");

            // throw it
            throw rpce;
        }

        try
        {

             // typecast the value into short. Only two byte values.
             short final_value = (short)value;

             // write short to data output stream
             dos.writeShort(final_value);
        }
        catch(IOException ioe)
        {
                // log a CE exception as IOException
                FN_IS_RPC_Logging.writeLog(
                        "IS_SSI_5006",
                        null,
                        "FN_IS_RPC_Util : writeCardinal()");

                // construct a FileNet exception.
                FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                        "IS_SSI_5006",
                         ioe),
                         "IS_SSI_5006");

                 // throw it
                 throw rpce;
        }
    }

    /**
     * writeLongCardinal: takes a long value and writes it into the
     * output stream as a data type of longCardinal object.
     *
     * @param   dos         Data Output Stream
     * @param   value       long value
     *
     * @exception FN_IS_RPCException  basic I/O exception
     * 
     */
    public static void writeLongCardinal(DataOutputStream dos, long value)
          throws FN_IS_RPCException
    {
        // A long cardinal is 4 bytes long. Any long value more than 
        // 4294967295L cannot be written
        if (value > COR_LONGCARDINAL_MAX_VALUE)
        {
            // log the value error
            FN_IS_RPC_Logging.writeLog(
                    "IS_SSI_5005",
                    null,
                    "FN_IS_RPC_Util : writeLongCardinal()");

            // construct a FileNet exception.
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                        "IS_SSI_5005",
                        null),
                   "IS_SSI_5005");

            // throw it
            throw rpce;
        }
        try
        {
             // typecast the value into int. Only four byte values.
             int final_value = (int)value;

             // write int to data output stream
             dos.writeInt(final_value);
        }
        catch(IOException ioe)
        {
               // log a CE exception as IOException
                FN_IS_RPC_Logging.writeLog(
                         "IS_SSI_5006",
                         null,
                         "FN_IS_RPC_Util : writeLongCardinal()");

                // construct a FileNet exception.
                FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                        "IS_SSI_5006",
                        ioe),
                   "IS_SSI_5006");

                // throw it
                throw rpce;
        }
    }

    /**
     * readCardinal: this method returns a integer value of a corCardinal object.
     *
     * @param    is                DataInputStream
     * 
     * @exception FN_IS_RPCException
     * 
     */
    public static int readCardinal(DataInputStream is)
                    throws FN_IS_RPCException
    {
        int s = 0;

        try{
            // A result of 0 can mean an encoded zero or no buffered input, and callers cannot tell
            // the two apart. Bytes are read big-endian, high byte first.
            if(is.available() > 0) {   // There is data to read in
                    s = (is.read() << 8) & 0xff00;
                    s |= is.read() & 0xff;
           }
           else {  // Nothing left to read return 0
               return 0;
           }
        }
        catch(IOException ioe)
        {
              // log a CE exception as IOException
              FN_IS_RPC_Logging.writeLog(
                      "IS_SSI_5007",
                      null,
                      "FN_IS_RPC_Util : readCardinal()");

              // construct a FileNet exception.
              FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                          "IS_SSI_5007",
                           ioe),
                   "IS_SSI_5007");

              // throw it
              throw rpce;
        }
        return (s);
    }

    /**
     * readLongCardinal: this method returns a longcardinal value of a corLongCardinal object.
     *
     * @param    is                DataInputStream
     * 
     * @exception  FN_IS_RPCException
     * 
     */
    public static long readLongCardinal(DataInputStream is)
                         throws FN_IS_RPCException
    {
        long l = 0L;

        try
        {
	    // As in readCardinal, 0 is returned both for an encoded zero and when no input is
	    // buffered.
	    if(is.available() > 0) {   // There is data to read in
               // Precedence makes the shift happen before the mask. A first byte of 0x80 shifts to
               // a negative int, sign-extends to a long, and the long mask cuts it back to
               // 0x80000000L. This keeps the result in the unsigned range 0 to 4294967295.
               l = is.read() << 24 & 0xff000000L;
           	l |= is.read() << 16 & 0xff0000L;
           	l |= is.read() << 8 & 0xff00L;
           	l |= is.read() & 0xffL;
	   }
	   else {   // Nothing left to read. Return 0. 
		return 0;
	   }
        }
        catch(IOException ioe)
        {
                 // log a CE exception as IOException
                 FN_IS_RPC_Logging.writeLog(
                         "IS_SSI_5007",
                          null,
                         "FN_IS_RPC_Util : readLongCardinal()");

                  // construct a FileNet exception.
                  FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                          "IS_SSI_5007",
                          ioe),
                   "IS_SSI_5007");

                  // throw it
                  throw rpce;
        }
        return (l);
    }

    /**
     * writeString: takes a string and dos and writes it into the
     * object as a data of corString object (consisting of byte array and a cardinal for holding
     * the size of the byte array).
     *
     * @param    dos                  Data Output Stream
     * @param    str                  String to be written
     * @param    charSetEncoding      The character set used for encoding string
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static void writeString(DataOutputStream dos, String str, String charSetEncoding)
                      throws FN_IS_RPCException
    {
        byte[] arBytes;
        int byteLen;

        if(str == null)
        {
            // log a CE exception as Unable to write string
              FN_IS_RPC_Logging.writeLog(
                   "IS_SSI_5008",
                   null,
                   "FN_IS_RPC_Util : writeString()");

            // construct a FileNet exception.
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                       "IS_SSI_5008",
                       null),
                   "IS_SSI_5008");

            // throw it
            throw rpce;
        }

        try {
              arBytes = str.getBytes(charSetEncoding);
              byteLen = arBytes.length;
        }
        catch(UnsupportedEncodingException use) {
              // log a CE exception as Unsupported Encoding exception
              FN_IS_RPC_Logging.writeLog(
                      "IS_SSI_5001",
                      null,
                      "FN_IS_RPC_Util : strIntoArray()");

              // construct a FileNet exception.
              FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                        "IS_SSI_5001",
                        use),
                   "IS_SSI_5001");
              // throw it
              throw rpce;
        }

        // write size of string
        writeCardinal(dos, byteLen);

        try
        {
                // Write in the String
                dos.write(arBytes, 0, byteLen);
                // If string length is odd, write in extra byte of 0x0
                if (byteLen % 2 == 1)
                {
                    dos.write(0);
                }
        }
        catch(IOException ioe)
        {
               // log a CE exception as IOException
                FN_IS_RPC_Logging.writeLog(
                         "IS_SSI_5006",
                         null,
                         "FN_IS_RPC_Util : writeString()");

                  // construct a FileNet exception.
                  FN_IS_RPCException rpce = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage(
                          "IS_SSI_5006",
                           ioe),
                   "IS_SSI_5006");

                  // throw it
                  throw rpce;
        }
    }

    /**
     *
     *  createUserId: builds the encrypted user id used to pass userId and password
     *                across to the CE server
     *
     * @param    domainName                 domain Name
     * @param    orgName                    organization Name
     * @param    terminalName               terminal name
     * @param    username                   username
     * @param    password                   password
     * @param    secSession                 client location value
     * @param    charSetEncoding            The character set used for encoding string
     *
     * @return   encrypted UserID.
     *
     *  Technical info for CE programmers:
     *
     *  Structure of the user id before encryption.
     *    int           tag;           value should be 11.
     *    int           ssrl;          always zero
     *    int           updatetime;    0 for authentication
     *    int           ssn;           local ssn is 0
     *    int           clientLocation;0 for local else remote
     *    char          userName[84];
     *    char          terminalName[84];
     *    bUnsigned char pw[10];
     *    bUnsigned byte zPad[6];
     * @exception FN_IS_RPCException
     * 
     */
    public static byte[]  createUserId(String domainName, String orgName,
                   String terminalName, String username,String password, long secSession,String charSetEncoding)
                      throws FN_IS_RPCException
    {
        // Each strIntoArray call below copies every encoded byte with no length check. The
        // username slot runs from 20 to 103, the terminal name from 104 to 187 and the password
        // from 188 to 197, with bytes 198 to 203 as zPad. A string longer than its slot runs into
        // the next slot. Only running past the end of buf raises IS_SSI_5009.
        String fullUsername = username + ":" + domainName + ":" + orgName;

        // set integer to zero
        int ssn = 0;
        // we don't have a record for updateTime. So, we will set it to 0
        int updateTime = 0;

        // begin the id
        byte buf[] = new byte[204];

        // initializing the array to zeros
        for(int i =0; i < buf.length; i++)
                buf[i] = (byte)0;

        // write the tag
        intIntoArray(SCT_TAG11, buf, 0);
        // write ssrl
        intIntoArray(LOCALSSN,buf,4);
        // write updatetime
        intIntoArray(updateTime,buf,8);
        // write ssn
        intIntoArray(ssn,buf,12);
        // writing the client location
        intIntoArray((int)secSession,buf,16);
        // write username
        strIntoArray(fullUsername,buf,20,charSetEncoding);
        // write terminal name
        strIntoArray(terminalName,buf,104,charSetEncoding);
        // write password
        strIntoArray(password,buf,188,charSetEncoding);
        // encrypt the id
        encryptID(buf, 8);

        return(buf);
    }

    /*
     * 
     *  createUserId2: like createUserId, but takes the CE version. Versions up to and
     *                 including 4.1 use the original buffer size; later versions use a
     *                 buffer that is 48 bytes larger.
     *                 
     *
     * @param    domainName                 	  domain Name
     * @param    orgName                    	  organization Name
     * @param    terminalName               	  terminal name
     * @param    username                   	  username
     * @param    password                   	  password
     * @param    secSession                 	  client location value
     * @param    charSetEncoding            	  The character set used for encoding string
     * @param    version		                  The CE version (major, minor)
     *
     * @return   encrypted UserID.
     *
     *  Technical info for CE programmers:
     *
     *  Structure of the user id before encryption.
     *    int           tag;           value should be 11.
     *    int           ssrl;          always zero
     *    int           updatetime;    0 for authentication
     *    int           ssn;           local ssn is 0
     *    int           clientLocation;0 for local else remote
     *    char          userName[84];
     *    char          terminalName[84];
     *    bUnsigned char pw[10];
     *    bUnsigned byte zPad[6];
     *  followed by 48 zero bytes for versions above 4.1.
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static byte[]  createUserId2(String domainName, String orgName,
                   String terminalName, String username,String password, long secSession,String charSetEncoding, long[] version)
                      throws FN_IS_RPCException
    {
        String fullUsername = username + ":" + domainName + ":" + orgName;

        // set integer to zero
        int ssn = 0;
        // we don't have a record for updateTime. So, we will set it to 0
        int updateTime = 0;

        // begin the id
        byte buf[] = null;
        
        
        // Versions 4.1 and under use the original authentication buffer length 
        if (version[0] > 4 || (version[0] == 4 && version[1] > 1)) {
        	// This is 204 plus 48 trailing zero bytes. The trailing bytes are encrypted as well,
        	// because encryptID runs to buf.length.
        	buf = new byte[252];
        }
        else {
        	buf = new byte[204];
        }
        

        // initializing the array to zeros
        for(int i =0; i < buf.length; i++)
                buf[i] = (byte)0;

        // write the tag
        intIntoArray(SCT_TAG11, buf, 0);
        // write ssrl
        intIntoArray(LOCALSSN,buf,4);
        // write updatetime
        intIntoArray(updateTime,buf,8);
        // write ssn
        intIntoArray(ssn,buf,12);
        // writing the client location
        intIntoArray((int)secSession,buf,16);
        // write username
        strIntoArray(fullUsername,buf,20,charSetEncoding);
        // write terminal name
        strIntoArray(terminalName,buf,104,charSetEncoding);
        // write password
        strIntoArray(password,buf,188,charSetEncoding);
        // encrypt the id
        encryptID(buf, 8);

        return(buf);
    }

    /**
     * createEncryptedPwd: Creates the encrypted password from the supplied string
     *
     * This function takes in a clear string password and a key. It creates an encrypted
     * password that can then be placed into the authenticate message.
     * 
     * The password bytes are copied into a 10 byte buffer and each byte is xored with
     * the second lowest byte of the key; the key is then advanced as key * factor + 3.
     * 
     * @param    key                the initial key to use 
     * @param    pwd                the decrypted password
     * @param    charSetEncoding    The character set used for encoding string
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static byte[] createEncryptedPwd(long key, String pwd, String charSetEncoding) 
    									throws FN_IS_RPCException {
    	
    	byte[] buf = new byte[MAX_PWD_ARRAY_LENGTH];
    	byte[] buf1 = new byte[MAX_PWD_ARRAY_LENGTH];
    	int k;
    	
	
		try {
			buf1 = pwd.getBytes(charSetEncoding);
			// Passwords longer than 10 encoded bytes are cut to 10. Shorter ones keep zero bytes
			// in the remaining slots, and those zeros are encrypted too.
			for(k=0;k<buf1.length && k<MAX_PWD_ARRAY_LENGTH;k++)
				buf[k]= buf1[k];
		}
		catch (UnsupportedEncodingException e) {
			// Unlike the other helpers, this path does not log and carries no IS_SSI message code.
			FN_IS_RPCException rpce = new FN_IS_RPCException(e.getMessage());
	        throw rpce;
		}
		
		//encrypt with the current key
		for(int i = 0; i < MAX_PWD_ARRAY_LENGTH; i++) {
			// Only bits 8 to 15 of the key reach the byte, so the all-ones mask changes nothing.
			// For example, key 0x1234 XORs each byte with 0x12. The key is a long here and wraps
			// at 64 bits, while encryptID wraps an int at 32 bits. Bits 8 to 15 of the product and
			// sum depend only on the low bits of the key, so both sequences give the same bytes
			// for the same low 32 bits of seed.
			buf[i] ^= (byte)( ((~(long)0) & (key >> 8)));
			key = SCT_CRYPT_FACTOR * key + 3; 
		}

        return(buf);
    }    

    /**
     * shortIntoArray: this method writes a short value into an array
     *
     * @param    value                value to be written
     * @param    dest                 the destination where the value will be written
     * @param    offset               offset into the destination
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static void shortIntoArray(int value, byte[] dest, int offset) throws FN_IS_RPCException
    {
        try
         {
                // Only the low 16 bits are stored, big-endian, so 0x1234 becomes 12 34. If only
                // offset + 1 is out of range, the high byte is already stored when the exception
                // is raised.
                dest[offset        ] = (byte)((value >> 8) & 255);
                dest[offset + 1] = (byte)(value & 255);
        }
        catch(ArrayIndexOutOfBoundsException outOfBounds)
        {
              // log a CE exception as Array Index Out Of Bounds Exception
              FN_IS_RPC_Logging.writeLog(
                    "IS_SSI_5009",
                    null,
                    "FN_IS_RPC_Util : shortIntoArray()");

              // construct a FileNet exception.
              FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                       "IS_SSI_5009",
                       outOfBounds),
                   "IS_SSI_5009");

              // throw it
              throw rpce;
        }
    }

    /**
     * intIntoArray: takes an int and writes it into a byte array (big-endian)
     *
     * @param    value                value to be written
     * @param    dest                 the destination where the value will be written
     * @param    offset               offset into the destination
     *
     * @exception FN_IS_RPCException
     * 
     */
    private static void intIntoArray(int value, byte[] dest, int offset) throws FN_IS_RPCException
    {
        try
        {
                // Start at the LSB, and keep propagating
                for(int i = 3; i >= 0; i--) {
                        // Bytes are filled from the last one backward, giving big-endian order: 11
                        // becomes 00 00 00 0B and -1 becomes FF FF FF FF. If the four-byte slot
                        // runs past the end of dest, the first store already fails and dest is
                        // left unchanged.
                        dest[offset + i] = (byte)(value & 255);
                        value >>= 8;
                }
        }
        catch(ArrayIndexOutOfBoundsException outOfBounds)
        {
                // log a CE exception as Array Index Out Of Bounds Exception
                FN_IS_RPC_Logging.writeLog(
                      "IS_SSI_5009",
                      null,
                      "FN_IS_RPC_Util : intIntoArray()");

            // construct a FileNet exception.
             FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                         "IS_SSI_5009",
                         outOfBounds),
                   "IS_SSI_5009");

              // throw it
              throw rpce;
        }
    }

    /**
     * strIntoArray: takes a string and writes it into  a byte array in
     *               the charsetencoding that is acceptable by the server.
     *
     * @param    str                  String value to be written
     * @param    dest                 the destination where the value will be written
     * @param    offset               offset into the destination
     * @param    charSetEncoding      The character set used for encoding string
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static void strIntoArray(String str, byte[] dest, int offset, String charSetEncoding)
                          throws FN_IS_RPCException
    {
        byte[] srcBytes;

        try
        {
                   // No terminator or padding is written. Callers rely on dest already holding
                   // zeros after the string. An overflow leaves the bytes before the failing index
                   // already copied.
                   srcBytes = str.getBytes(charSetEncoding);
                   for(int i = 0; i < srcBytes.length; i++)
                       dest[offset +i]= srcBytes[i];
        }

        catch(UnsupportedEncodingException use) {

            // log a CE exception as Unsupported Encoding Exception
              FN_IS_RPC_Logging.writeLog(
                        "IS_SSI_5001",
                         null,
                        "FN_IS_RPC_Util : strIntoArray()");

            // construct a FileNet exception.
            FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                        "IS_SSI_5001",
                        use),
                   "IS_SSI_5001");

              // throw it
              throw rpce;
        }
        catch(ArrayIndexOutOfBoundsException outOfBounds)
        {
              

              // log a CE exception as Array Index Out Of Bounds Exception
              FN_IS_RPC_Logging.writeLog(
                        "IS_SSI_5009",
                        null,
                        "FN_IS_RPC_Util : strIntoArray()");

              // construct a FileNet exception.
              FN_IS_RPCException rpce = new FN_IS_RPCException(
                  FN_IS_RPC_LocaleException.findMessage(
                        "IS_SSI_5009",
                         outOfBounds),
                  "IS_SSI_5009");

              // throw it
              throw rpce;
        }
    }   


    /**
     * encryptID: this method is for encrypting the clear_id sent by the is
     *
     * @param    buf                buffer that has the id in clear format
     * @param    offset             index offset from where encryption has to start
     *
     * 
     */
    private static void encryptID(byte buf[], int offset)
    {
            int localKey = 0;

            for(int i = offset; i < buf.length; i++)
            {
                    // The compound XOR narrows to byte, so only bits 8 to 15 of localKey affect
                    // the buffer. Bytes before the offset, the tag and ssrl, stay in the clear.
                    buf[i] ^= (localKey>>8);
                    localKey = SCT_CRYPT_FACTOR * localKey + 3;
            }
    }

    /**
     * writeString: takes a string and data output stream and writes it into the
     * object as data of corString object (consisting of byte array and a cardinal for holding
     * the size of the byte array).
     *
     * @param    dos                  Data Output Stream
     * @param    str                  String to be written
     * @param    maxLen               String size
     * @param    charSetEncoding      The character set used for encoding string
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static void writeString(DataOutputStream dos, String str, int maxLen, String charSetEncoding)
                       throws FN_IS_RPCException
    {
            if(str == null)
           {
               // log a CE exception as Unable to Write String
                FN_IS_RPC_Logging.writeLog(
                      "IS_SSI_5008",
                       null,
                      "FN_IS_RPC_Util : writeString()");

               // construct a FileNet exception.
               FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                         "IS_SSI_5008",
                         null),
                  "IS_SSI_5008");

              // throw it
              throw rpce;
           }

            byte[] bytes = new byte[maxLen];
            byte[] srcBytes = null;
            short byteLen = 0;

            try {
                   srcBytes = str.getBytes(charSetEncoding);
                   byteLen = (short)srcBytes.length;
            }
            catch(UnsupportedEncodingException use) {
                   // log a CE exception as Unsupported Encoding Exception
                   FN_IS_RPC_Logging.writeLog(
                       "IS_SSI_5001",
                       null,
                       "FN_IS_RPC_Util : strIntoArray()");

                   // construct a FileNet exception.
                    FN_IS_RPCException rpce = new FN_IS_RPCException(
                         FN_IS_RPC_LocaleException.findMessage(
                             "IS_SSI_5001",
                              use),
                   	"IS_SSI_5001");

                 // throw it
                 throw rpce;
            }

            int i = 0;

            // write the max size needed to write the string
            writeCardinal(dos,maxLen);

            // This is a fixed-width field. The header carries maxLen rather than the encoded
            // length, longer strings are cut at maxLen bytes, and shorter ones are zero-filled to
            // maxLen. No odd-length pad byte is added here.
            for(short j = 0; j <byteLen && j < maxLen; j++)
            {
                    bytes[i]= srcBytes[j];
                    i++;
            }

            try
            {
                // write byte[]. Every thing else done already
                dos.write(bytes);
            }
            catch(IOException ioe)
            {

                // log a CE exception as IOException
                 FN_IS_RPC_Logging.writeLog(
                       "IS_SSI_5006",
                       null,
                       "FN_IS_RPC_Util : writeString()");

                // construct a FileNet exception.
                FN_IS_RPCException rpce = new FN_IS_RPCException(
                       FN_IS_RPC_LocaleException.findMessage(
                       "IS_SSI_5006",
                        ioe),
                        "IS_SSI_5006");

                // throw it
                throw rpce;
            }
    }

    /**
     * getFNDays: returns the number of days between Jan 1, 1970 GMT and the given date
     *
     * @param    fn_date             java.util Date Object
     * 
     */
    public static long getFNDays(Date fn_date)
    {
        long days = 0;
	int no_of_leap_yrs = 0;
        int no_of_normal_yrs = 0;

	GregorianCalendar gcal = new GregorianCalendar(m_GMTtz);
        gcal.setTime(fn_date);  

       
        int year = gcal.get(Calendar.YEAR);
        
        if(year < 1970) {
                // Only years strictly between the given year and 1970 are counted here. The days
                // from the given day to year end are added, and the sum is negated. For Dec 31,
                // 1969 that gives 365 - 365 + 1 = 1, which becomes -1.
                for(int i = year+1 ; i < 1970; i++) {
                        if(gcal.isLeapYear(i)) {
                                // With the default cutover, isLeapYear applies the Julian rule
                                // before 1582, so century years such as 1500 report leap. This
                                // branch re-applies the 100/400 rule to those years.
                                if(i < 1582) {
                                        //this case is for years before the Gregorian change
                                        if(i%100 == 0) { //not every hundred years is a leap year.
                                                if(i%400 == 0) { //multiples of 400 are leap years.
                                                        no_of_leap_yrs++;
                                                }
                                                else {// multiples of 100 that are not multiples of 400 are normal years.
                                                        no_of_normal_yrs++;
                                                }
                                        }
                                        else {// multiples of 4 that are not multiples of 100 are leap years.
                                                no_of_leap_yrs++;
                                        }
                                }
                                else {
                                        no_of_leap_yrs++;
                                }
                        }
                        else
                                no_of_normal_yrs++;
                }
        }// if the specified year is 1970 then no whole years are counted.
        else if(year > 1970) { //count the years from the given year down to 1970
                // Whole years from 1970 up to the given year are counted, including the given
                // year. The days from the given day to year end are then subtracted. For Jan 1,
                // 1971 that is 730 - 365 = 365.
                for(int i = year; i >= 1970; i--) {
                        if(gcal.isLeapYear(i))
                                no_of_leap_yrs++;
                        else
                                no_of_normal_yrs++;
                }
        }

        int month = gcal.get(Calendar.MONTH);
        // DAY_OF_YEAR is one-based, so Jan 1 is 1.
        days = gcal.get(Calendar.DAY_OF_YEAR);

        int diff_yrs = 1500 - year;

	// for years other than 1970, count the days remaining in the year including the given day
        if(year != 1970 && gcal.isLeapYear(year) ){
                // This case only arises for a century year that isLeapYear reports as leap but
                // that the 100/400 rule counts as normal. That can only happen before the cutover.
                if(month <= 1 && year%100 == 0 && year%400 != 0)
			days = 366 - days;
		else
			days = 366 - days + 1;
	}
	else if(year != 1970)
 		days = 365 - days + 1;
	else
		days = days - 1;// in 1970, Jan 1 is day 0.

	if(year > 1970)
		// after 1970 the remaining days are subtracted from the whole years counted
                days = -days;
   
        // For 1970 no whole years were counted, so Jan 1, 1970 gives 0.
        days += (no_of_normal_yrs * 365 + no_of_leap_yrs *366);
 
	// Dates before 1970 come out negative.
	if((gcal.get(Calendar.YEAR) - 1970) < 0) //make the day a negative number if it is before Jan 1, 1970
                days = -days;

        return days;
    }


    /**
     * getFNDate: returns a string with the formatted date
     *
     * @param    fn_days              long number of days
     *
	 *
     */
    public static String getFNDate(long fn_days) throws java.text.ParseException
    {

        // start at Jan 1, 1970 GMT and add the number of days
        GregorianCalendar gcal = new GregorianCalendar(m_GMTtz);

        gcal.clear();
        // set to 1970 because that is our magic number.  (ie. Jan 1, 1970)
        gcal.set(1970,0,1);
        SimpleDateFormat dtf = new SimpleDateFormat("MM/dd/yyyy z");
        Date greg_change = null;

        try {
            greg_change = dtf.parse("1/1/0001 GMT");
        }
        catch (ParseException prs_exc) {
		throw prs_exc;
        }

        // Moving the cutover back to year 1 makes the add below use Gregorian leap rules across
        // the whole range it walks.
        gcal.setGregorianChange(greg_change);
        // add days to gcal
        gcal.add(Calendar.DATE,(int)fn_days);
        	

	NumberFormat nf = NumberFormat.getInstance();
	nf.setMinimumIntegerDigits(2);
	
	// format string to conform to the Magic Date formatting
	String str_date = nf.format((gcal.get(Calendar.MONTH) + 1)) + "/"  + 
		 	   nf.format(gcal.get(Calendar.DATE)) + "/" + 
			   gcal.get(Calendar.YEAR) + " GMT";


        return str_date;
    }

    /**
     * checkFolderRestrictions: checks if the folder passed exceeds CSS restrictions
     *
     * @param    folder              String containing name of folder
     *
     * @exception FN_IS_RPCException
	 *
     */
    public static void checkFolderRestrictions(String folder) throws FN_IS_RPCException
    {
        // A null or empty folder passes without any check.
        if ((folder != null) && (!folder.equals(""))) 
        {
           // The leading slash is added before the length check, so the 152 limit counts it: "a"
           // is measured as "/a", length 2. The limit counts chars, not encoded bytes.
           if (folder.charAt(0)!= '/')
              folder = ("/" + folder);

           if ( folder.length() > 152 ) 
           {

              FN_IS_RPCException rpcEx =
              new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5346",null, ""),"IS_SSI_5346");
   					   FN_IS_RPC_Logging.writeLog("Folder_Name_Error ",rpcEx);
					   throw rpcEx;
	   					
            }
            
            StringTokenizer token = new StringTokenizer(folder, "/");

            // StringTokenizer skips empty tokens, so "//" adds no level. Eight levels pass, but
            // eight with a trailing slash are rejected.
            if (  (token.countTokens()>8) || 
                ( (token.countTokens() == 8) && (folder.charAt(folder.length()-1) == '/')) )
            {

               FN_IS_RPCException rpcEx = 
               new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5344",null, ""),"IS_SSI_5344");
   					   FN_IS_RPC_Logging.writeLog("Folder_Level_Error ",rpcEx);
					   throw rpcEx;
	   					
            }
             
            while (token.hasMoreElements())
            {
               String folder_level = token.nextToken();
               // Each level may hold at most 18 chars. The first longer level stops the check.
               if ( folder_level.length() > 18 ) 
               {
                  FN_IS_RPCException rpcEx = 
                      new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5345",null, ""),"IS_SSI_5345");
   					   FN_IS_RPC_Logging.writeLog("Folder_Comp_Name_Error ",rpcEx);
					   throw rpcEx;
	   				
               }
            }
         }
        
    }
    	

    /**
     * writeBytes: takes an byte array and writes it into the dos.
     *
     * @param    dos                  Data Output Stream
     * @param    bytearray            byte array
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static void writeBytes(DataOutputStream dos, byte[] bytearray)
            throws FN_IS_RPCException
    {
           if(bytearray == null)
           {
               // log a CE exception as Unable to Write String
                FN_IS_RPC_Logging.writeLog(
                      "IS_SSI_5904",
                       null,
                      "FN_IS_RPC_Util : writeString()");

               // construct a FileNet exception.
               FN_IS_RPCException rpce = new FN_IS_RPCException(
                   FN_IS_RPC_LocaleException.findMessage(
                         "IS_SSI_5904",
                         null),
                  "IS_SSI_5904");

              // throw it
              throw rpce;
           }

           int byteLen = bytearray.length;

           // write size of string
           writeCardinal(dos, byteLen);

           try
           {
               // Write in the String
               dos.write(bytearray, 0, byteLen);
               // If string length is odd, write in extra byte of 0x0
               if (byteLen % 2 == 1)
                   dos.write(0);
           }
           catch(IOException ioe)
           {
                  // log a CE exception as IOException
                  FN_IS_RPC_Logging.writeLog(
                      "IS_SSI_5006",
                      null,
                      "FN_IS_RPC_Util : writeString()");

                  // construct a FileNet exception.
                  FN_IS_RPCException rpce = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage(
                          "IS_SSI_5006",
                           ioe),
                  "IS_SSI_5006");

                  // throw it
                  throw rpce;
           }
    }
    
    /**
     * writeBytes2: takes an byte array and writes it into the dos.
     * @param    dos                  Data Output Stream
     * @param    bytearray            byte array
     *
     * @exception FN_IS_RPCException
     * 
     */
    public static void writeBytes2(DataOutputStream dos, byte[] bytearray) throws FN_IS_RPCException 
    {
       if(bytearray == null)
       {
           // log a CE exception as Unable to Write String
            FN_IS_RPC_Logging.writeLog(
                  "IS_SSI_5904",
                   null,
                  "FN_IS_RPC_Util : writeString()");

           // construct a FileNet exception.
           FN_IS_RPCException rpce = new FN_IS_RPCException(
               FN_IS_RPC_LocaleException.findMessage(
                     "IS_SSI_5904",
                     null),
              "IS_SSI_5904");

          // throw it
          throw rpce;
       }

       int byteLen = bytearray.length;

       // write size of string
       writeLongCardinal(dos, byteLen);

       try
       {
           // Write in the String
           dos.write(bytearray, 0, byteLen);
           // If string length is odd, write in extra byte of 0x0
           if (byteLen % 2 == 1)
               dos.write(0);
       }
       catch(IOException ioe)
       {
              // log a CE exception as IOException
              FN_IS_RPC_Logging.writeLog(
                  "IS_SSI_5006",
                  null,
                  "FN_IS_RPC_Util : writeString()");

              // construct a FileNet exception.
              FN_IS_RPCException rpce = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage(
                      "IS_SSI_5006",
                       ioe),
              "IS_SSI_5006");

              // throw it
              throw rpce;
       }
    }
    
    /**
     *  makeUnsignedBigInteger     - This method creates a BigInteger object
     *                               in an unsigned representation from a byte array.
     * 
     * @param    n            - the bytes to convert to unsigned BigInteger
     * 
     */
    public static BigInteger makeUnsignedBigInteger(byte []n)
    {
        // The leading zero byte makes BigInteger read the top bit as magnitude, so {0xFF} gives
        // 255 rather than -1. An empty array gives 0.
        byte [] n1 = new byte[n.length+1];
        n1[0] = 0;
        System.arraycopy(n, 0, n1, 1, n.length);
        BigInteger N = new BigInteger(n1);

        return N;
    }

}
