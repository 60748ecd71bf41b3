package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.io.UnsupportedEncodingException;

/**
 * Utility routines for converting between LDAP principal ids and Windows SIDs.  LDAP ids are
 * UTF-8 strings, e.g., 456Z1234.  Corresponding Windows SIDs have a structured format
 * which contains the raw UTF-8 bytes.
 */
public class SIDConversion
{
	/**
	 * Standard SID prefix.
	 */
	public static final String SID_PREFIX = "S-";

	/**
	 * Converts LDAP principal id to SID string.
	 *
	 * @param ldapId input LDAP id string
	 * @return corresponding SID string
	 * @throws EngineRuntimeException if ldapId value is missing or too large to represent
	 */
	public static String ldapIdToSid(String ldapId) 
	{
		byte sid[] = ldapIdStringToSidBinary(ldapId);
		return sidBinaryToSidString(sid);
	}

	/**
	 * Converts SID string to an LDAP principal id.
	 *
	 * @param sidStr input SID string
	 * @return corresponding LDAP ID string
	 * @throws EngineRuntimeException if sid is invalid or not one we understand
	 */
	public static String sidToLdapId(String sidStr) 
	{
		byte sidBinary[] = sidStringToSidBinary(sidStr);
		return sidBinaryToLdapIdString(sidBinary);
	}
	
	/**
	 * Check if a string has the general format of a SID string. Does not validate that
	 * the string is 100% as expected.
	 * @param test the string to test
	 * @return true if the string is a possible SID, else false.
	 */
	public static boolean isSid(String test)
	{
		if (	(null != test) &&
				(test.startsWith(SID_PREFIX)) &&
				(test.length() >= SID_PREFIX.length() + 1))
		{
			char split = test.charAt(SID_PREFIX.length());
			if (split == '1' || split == '{')
					return true;
		}
		return false;
	}
	
	/**
	 * Converts the passed-in ldapId to its SID Binary representation. The returned array may not be a valid SID
	 * since it may have illegal numbers of components, or such.
	 * 
	 * @param ldapIdString the source string representation of an LDAP Id from a principal object
	 * @return a byte array representing the binary portion of a SID
	 * @throws EngineRuntimeException if ldapId value is missing or too large to represent
	 */
	public static byte[] ldapIdStringToSidBinary(String ldapIdString)
	{
		if (	(null == ldapIdString) ||
				(0 == ldapIdString.length()))
			throw new EngineRuntimeException(ExceptionCode.SECURITY_MISSING_REQUIRED_LDAP_ATTRIBUTE_VALUE, null,
					ExceptionContext.SECURITY_MISSING_REQUIRED_SID_VALUE, null);
		
		// encode the LDAP id string as UTF-8 and pack those raw bytes into a SID
		byte[] ldapId = null;
		try{
			ldapId = ldapIdString.getBytes("UTF-8");
		}catch(UnsupportedEncodingException uee)
		{
			throw new RuntimeException(uee);
		}
		byte[] sidBytes = ldapIdBinaryToSid(ldapId);
		// mark this as a configurable SID by setting the low byte of the identifier
		// authority to 98 ('b'), so its string form begins with S-1-98-
		sidBytes[7] = (byte) 'b';
		return sidBytes;
	}
	
	/**
	 * Given a byte-array representing a binary portion of a SID, converts that back to the original
	 * string representation of a SID ldap ID string.
	 * 
	 * @param sidBytes byte-array representing a binary portion of a SID
	 * @return a string version of the ID portion of the SID
	 */
	public static String sidBinaryToLdapIdString(byte[] sidBytes)
	{
		// The count byte is read signed, which is fine because ldapIdBinaryToSid never writes more
		// than 127; the id's length is the covered bytes minus the padding recorded in the last
		// byte.
		int numAuthorities = sidBytes[ 1 ]; // number of sub-authorities
		int bytesPadded = sidBytes[ sidBytes.length -1 ]; // number of padding bytes, stored in the last byte
		// For "ab" (2 bytes) the count is 1 and the padding is 2, giving 1*4-2 = 2 bytes of id
		// starting at offset 8.
		int realLength = (numAuthorities * 4) - bytesPadded; // length of the LDAP id data following the 8 header bytes
		String strSid = null;
		try
		{
			strSid = new String(sidBytes, 8, realLength, "UTF-8");
		}
		catch (UnsupportedEncodingException uee)
		{
			throw new RuntimeException(uee);
		}
		// With a count of 1, every backslash in the decoded id becomes \5C, and '#', '(', ')' and
		// '*' become hex escapes.
		String escapedStrSid = escapeForSearch(strSid, 1);
		return escapedStrSid;
	}


	/**
	 * Parse a SID in string format and generate the byte array used on disk and in LDAP to represent the SID.
	 * Example SID: S-1-8-8589934619-2158447723-293369 where:
	 *     - "1" specifies the revision level
	 *     - "8" specifies the 48 bits in the identifier authority
	 *     - "8589934619-2158447723-293369" specifies one or more 32-bit subauthority values (at most 127)
	 * On disk format:
	 * index |  Field                       | Contents
	 * ------|------------------------------|-----------------------
	 * 0     | Revision Field               | 1
	 * 1     | Sub-Authority Count          | number of sub-authorities
	 * 2-7   | Identifier Authority Number  | big-endian
	 * 8-    | Sub-Authority (32-bit field) | little-endian, one per sub-authority
	 * <p/>
	 * A string that is itself an Id following the prefix is converted to the Id's bytes.
	 * @param test the SID string in standard 'S-1-1' style to convert to a byte array
	 * @return a byte array of the binary content that will be stored into a relational DB.
	 * @return <code>null</code> if passed-in SID string is not parsable.  
	 */
	public static byte[] asSidBytesOrNull(String test)
	{	
		// check for id prefix
		if(!isSid(test))
			return null;
		// remove prefix
		test = test.substring( SID_PREFIX.length() ); 
		
		// check if Id
		Id id = Id.asIdOrNull( test );
	    // A string that parses as an Id is returned as the Id's bytes, not as a SID layout, so
	    // callers can get either shape back.
	    if( id != null )
	    	return id.getBytes();
	    
		// split drops trailing empty strings, so "1-5-" would still give enough tokens; the
		// trailing '-' test below exists to reject such input.
		String[] tokens = test.split("-");
		int numTokens = tokens.length;
		if(numTokens < 3)
			return null;
		if(test.charAt( test.length() - 1 ) == '-')
			return null; // a trailing delimiter would leave an empty last component
		
		// The first two tokens are the revision and the authority; each later token is one 4-byte
		// sub-authority, so "1-8-7-9" yields 2 sub-authorities and 16 bytes.
		int numSubAuthorities = numTokens-2;
		if( numSubAuthorities > 127) // sub authority count is a byte in the array
			return null; // too long
		int byteLen = 8  + (numSubAuthorities * 4) ;	
		byte[] bytes = new byte[byteLen];
		int offset = 0;
	
		// parse revision
		long version = parseLong(tokens[0]);
		if(version != 1) // Should be 1 in a standard SID; all other numbers are reserved
			return null; // Wrong Version
		bytes[0] = (byte)version; // Revision
		
		// parse counter for number of sub-authorities	
		bytes[1] = (byte) numSubAuthorities; // Number of SubAuthorities
	
		// parse authority
		long authority = parseLong(tokens[1]);
		for (int i=7; (i >= 2); i--) {
			bytes[i] = (byte) (authority&0xff);
		    authority >>= 8;
		}
		// Any bits left over mean the value needs more than 48 bits.
		if(authority != 0)
			return null; // Authority is too big, didn't fit in 48 bits
		offset = 8;
		
		// add each sub-authority after the 8 header bytes
		for(int j = 2; j < numTokens; j++)
		{
			// An unparsable token becomes -1, which stays nonzero after four shifts and is
			// rejected, as are values of 2^32 or more.
			long subAuth = parseLong(tokens[j]);
						
			// parse subauthority, low byte first
			for (int i=0; i<4; i++) {
				bytes[offset++] = (byte) (subAuth&0xff);
			    subAuth >>= 8;
			}
			if(subAuth != 0)
				return null; // Authority is too big, didn't fit in 32 bits
		}
		
		return bytes;
	}
	
	/**
	 * Returns -1 for null, empty or non-numeric text, and also for a literal "-1"; callers depend
	 * on the leftover-bits checks to reject it.
	 */
	private static long parseLong( String str )
	{
		if(str==null || str.length()==0)
			return -1;
		
		try{
			return Long.parseLong(str);
		}catch(NumberFormatException nfe)
		{ 
			return -1;
		}
	}

	/**
	 * Convert a SID string, eg "S-1-5-21-2127521184-1604012920-1887927527-1013", to an array of
	 * bytes used to represent the SID in the directory.
	 *
	 * @param sidStr  SID string value to convert to byte array value
	 * @return  SID byte array corresponding to SID string value
	 * @throws EngineRuntimeException if the passed-in string is not convertible to a sid
	 */
	public static byte[] sidStringToSidBinary(String sidStr)
	{
		byte[] sidBinary = asSidBytesOrNull(sidStr); 
		if(sidBinary == null){
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_SID_STRING, sidStr);
		}
		return sidBinary;
	}

	/**
	 * Generic routine to return the standard SID string version from a byte-array representing a SID -- works with 
	 * any valid SID, including those from configurable Ldap ids and principal sids.
	 * <p>
	 * On-disk format:
	 * index |  Field                       | Contents
	 * ------|------------------------------|-----------------------
	 * 0     | Revision Field               | 1
	 * 1     | Sub-Authority Count          | number of sub-authorities
	 * 2-7   | Identifier Authority Number  | big-endian
	 * 8-    | Sub-Authority (32-bit field) | little-endian, one per sub-authority
	 *
	 * @param sidBytes  SID in binary form (array of bytes) 
	 * @return  SID string representation of binary form input.
	 */
	public static String sidBinaryToSidString(byte[] sidBytes)
	{
		if(16 == sidBytes.length)
		{
		}
		// This is only a starting capacity; the buffer grows if needed.
		StringBuffer buf = new StringBuffer( sidBytes.length * 3 ); // length * 3 is too big probably
		
		//
		// 1- Revision byte, always 1 (expected value); covert to string directly
		//     (unsigned for translation to string)
		buf.append( SID_PREFIX );
		// The & 0xFF masks keep bytes of 0x80 and above from printing as negative numbers.
		buf.append( Integer.toString( sidBytes[0] & 0xFF ) );
		
		//
		// 2- Number of authorities (sub authorities), integer 0-127
		//    (unsigned for translation to string)
		int subAuthCount = sidBytes[1] & 0xFF;
		
		//
		// 3- The authority value will be 48 bits so it must be constructed as a long
		long bitsToShift = 0;
		long identAuth = 0L;
		// The authority is big-endian: byte 7 is the lowest 8 bits and byte 2 the highest.
		for( int idx = 7; (idx >= 2); idx-- )
		{
			// (unsigned for translation to string)
			identAuth |= (((long)(sidBytes[ idx ]&0xFF)) << bitsToShift);
			bitsToShift += 8;
		}
		buf.append( '-' );
		buf.append( Long.toString( identAuth ) );

		//
		// 4- Append each sub authority value as shown 
		for( int subAuth = 0; subAuth < subAuthCount; subAuth++ )
		{
			buf.append( '-' );
			bitsToShift = 0;
			// building a 32 bit number stored least significant byte first
			int startIndex = (( subAuth * 4 ) + 8);
			// Masking each byte keeps values such as 0xFFFFFFFF positive at 4294967295.
			long value = 0L; // long keeps the value unsigned
			for( int idx = 0; (idx < 4); idx++ )
			{
				// (unsigned for translation to string)
				value |= (((long)(sidBytes[ startIndex + idx ]&0xFF)) << bitsToShift); // begin as bits 0-7, next bits 8-15, etc...
				bitsToShift += 8;
			}
			buf.append( Long.toString( value ) );
		}
		
		String sidString = buf.toString();
		return sidString;
	}

	/**
	 * Converts the UTF-8 bytes of an LDAP principal id to a binary SID. The layout is:
	 * byte 0 is the revision (1), byte 1 the sub-authority count, bytes 2-7 the identifier
	 * authority (zero), followed by the id bytes, zero padding to a multiple of 4 bytes, and
	 * the number of padding bytes stored in the last byte.
	 *
	 * @param ldapIdBinary as an array of UTF-8 bytes.
	 * @return binary SID
	 * @throws EngineRuntimeException if ldapId value is too large to represent
	 */
	public static byte[] ldapIdBinaryToSid(byte[] ldapIdBinary)
	{
		// This is one more than length/4, which always leaves room for 1 to 4 padding bytes. An
		// 8-byte id uses 3 sub-authorities, so an id of 504 or more bytes exceeds 127.
		int numAuthorities = (ldapIdBinary.length/4) + 1; // id bytes plus padding, in 4 byte chunks
		if(numAuthorities > 127)
		{
			// Put the raw bytes into a string for an error message.
			String svalue = null;
			try{
			svalue = new String(ldapIdBinary, "UTF-8");
			}catch(UnsupportedEncodingException uee)
			{}
			
			// the ldap ID is too long
			throw new EngineRuntimeException(ExceptionCode.SECURITY_SID_ATTRIBUTE_VALUE_SIZELIMIT_EXCEEDED,
					new Object[]{svalue,"508"});
		}
		// At least one padding byte is always added because the last byte stores the padding
		// count. A 5-byte id gets 3 padding bytes, for a total of 8 + 5 + 3 = 16.
		int bytesPadding = 4 - (ldapIdBinary.length % 4); // 1 to 4 bytes; a full 4 bytes are added when the length is a multiple of 4
		byte sid[] = new byte[8 + ldapIdBinary.length + bytesPadding];
		
		// Fill in the header according to the data layout above
		sid[0] = (byte) 1; // Revision
		sid[1] = 0; // sub-authority count, filled in below
		sid[2] = (byte) 0; // identifier authority
		sid[3] = (byte) 0;
		sid[4] = (byte) 0;
		sid[5] = (byte) 0;
		sid[6] = (byte) 0;
		sid[7] = (byte) 0;
	
		// The id bytes start right after the 8-byte header.
		System.arraycopy(ldapIdBinary, 0, sid, 8, ldapIdBinary.length);
		
		// zero the padding bytes
		int start = 8 + ldapIdBinary.length; 
		for(int i = 0; i < bytesPadding; i++)
		{
			sid[start++] = 0;
		}
		// Header now gets end length values back-tracked into it		
		sid[1] = (byte) numAuthorities; // Count of sub-authorities covering the id and its padding
		sid[sid.length -1] = (byte) bytesPadding; // number of padding bytes
		
		return sid;
	}
	
	/**
	 * Escapes the characters of a value that have special meaning in an LDAP search filter.
	 * '#', '(', ')' and '*' are replaced by their escaped hex form (\23, \28, \29, \2A);
	 * each backslash is replaced by bsCount occurrences of \5C.
	 * 
	 * @param rawString the value to escape
	 * @param bsCount number of escaped backslashes to emit for each backslash
	 * @return the escaped value, or the original one if nothing needed escaping
	 */
	public static String escapeForSearch(String rawString, int bsCount)
	{
		boolean needsEscaping = false;	

		int len = rawString.length();
		// The first pass only looks for a special character, so values with none are returned
		// unchanged without being rebuilt.
		for (int idx=0; (idx < len) && (false == needsEscaping); idx++)
		{
			switch(rawString.charAt( idx ))
			{
			case '\\':
			case '(':
			case ')':
			case '*':
			case '#':
				needsEscaping = true;
				break;
			}
		}
		
		if (true == needsEscaping)
		{
			// Each escape takes 3 characters, so 3 times the length is enough unless bsCount is
			// greater than 1.
			StringBuffer sb = new StringBuffer(rawString.length() *3);
			
			char ch;
			for(int idx=0; idx < len; idx++)
			{
				ch = rawString.charAt( idx );
				switch(ch)
				{
				case '\\':
					for(int i=0; i<bsCount; i++)
						sb.append("\\5C");
					break;
				case '(':
					sb.append("\\28");
					break;
				case ')':
					sb.append("\\29");
					break;
				case '*':
					sb.append("\\2A");
					break;
				case '#':
					sb.append("\\23");
					break;
				default:
					sb.append(ch);
				}
			}
			
			rawString = sb.toString();
		}
		
		return rawString;
	}
	
	/**
	 * check if a sid is from a configurable LDAP Id
	 * @param sid
	 * @return true if sid it from a configurable LDAP Id
	 */
	public static boolean isSidFromConfigurableString(byte[] sid)
    {
        // check length and header bytes
        if(sid == null || sid.length < 8)
            return false;
 
        if(sid[0] == 1
          && sid[2] == 0
          && sid[3] == 0
          && sid[4] == 0
          && sid[5] == 0
          && sid[6] == 0
          && sid[7] == 98)
            return true;
 
        return false;
    }
	
	/**
	 * check if a SID string starts with (S-1-98-)
	 * @param sid
	 * @return true if sid is a configurable one
	 */
	 public static boolean isSidFromConfigurableString(String sid)
     {
         if(sid == null || sid.length() < 8)
             return false;
  
         // Upper-casing lets a lower-case prefix such as "s-1-98-" match as well.
         sid = sid.toUpperCase();
         return sid.startsWith("S-1-98-");
     }
	 
	 /**
		 * check if a sid has the configurable binary authority (99)
		 * @param sid
		 * @return true if sid has authority 99
		 */
		public static boolean isSidFromConfigurableBinary(byte[] sid)
	    {
	        // check length and header bytes
	        if(sid == null || sid.length < 8)
	            return false;
	 
	        if(sid[0] == 1
	          && sid[2] == 0
	          && sid[3] == 0
	          && sid[4] == 0
	          && sid[5] == 0
	          && sid[6] == 0
	          && sid[7] == 99)
	            return true;
	 
	        return false;
	    }
		
		/**
		 * check if a SID string starts with (S-1-99-)
		 * @param sid
		 * @return true if sid is a configurable one
		 */
		 public static boolean isSidFromConfigurableBinary(String sid)
	     {
	         if(sid == null || sid.length() < 8)
	             return false;
	  
	         sid = sid.toUpperCase();
	         return sid.startsWith("S-1-99-");
	     }
	 
}
