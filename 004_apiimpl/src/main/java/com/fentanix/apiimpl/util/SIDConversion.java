package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.io.UnsupportedEncodingException;

/**
 * The utilities used to convert, parse, and prepare SID data.
 */
public class SIDConversion {
	
	public static final String SID_PREFIX = "S-";

	/**
	 * Converts Ldap user id to SID string
	 *
	 * @param ldapId
	 * @return sid
	 */
	public static String ldapIdToSid(String ldapId) {
		// The result uses a zero identifier authority except for the 0x62 marker, and one
		// sub-authority per four bytes of padded UTF-8.
		byte[] sidBinary = ldapIdStringToSidBinary(ldapId);
		return sidBinaryToSidString(sidBinary);
	}

	/**
	 * Converts SID string to Ldap user ID.
	 *
	 * @param sid
	 * @return ldapId
	 */
	public static String sidToLdapId(String sid) {
		byte[] sidBinary = sidStringToSidBinary(sid);
		return sidBinaryToLdapIdString(sidBinary);
	}

	/**
	 * Determines whether the given security principal name is SID or not
	 *
	 * @param value
	 *            security principal name
	 * @return true if the given security principal name is SID
	 */
	public static boolean isSid(String value) {
		// Needs at least one character after "S-". That character must be '1' for a numeric SID or
		// '{' for an Id form. "S-" on its own and "S-2-..." are rejected.
		if ((null != value) && value.startsWith(SID_PREFIX)
				&& (value.length() >= (SID_PREFIX.length() + 1))) {
			char c = value.charAt(SID_PREFIX.length());
			return (('1' == c) || ('{' == c));
		}
		return false;
	}

	public static byte[] ldapIdStringToSidBinary(String ldapIdString) {
		if ((ldapIdString == null) || (ldapIdString.length() == 0)) {
			throw new EngineRuntimeException(
					ExceptionCode.SECURITY_MISSING_REQUIRED_LDAP_ATTRIBUTE_VALUE,
					null,
					ExceptionContext.SECURITY_MISSING_REQUIRED_SID_VALUE, null);
		}

		byte[] subauths = null;
        try {
            // UTF-8 is always supported by the JVM, so the catch block below is not expected to
            // run.
            subauths = ldapIdString.getBytes("UTF-8");   // We encode SID as UTF-8 encoded byte array
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
		byte[] sid = ldapIdBinaryToSid(subauths);

		// Mark the last authority byte with 'b' (0x62)
		sid[7] = 0x62;

		return sid;
	}

	/**
	 * Reverses ldapIdStringToSidBinary. It expects the layout written by ldapIdBinaryToSid and is
	 * not meant for ordinary SIDs. For "abc", the count is 1 and the padding is 1, so 4 - 1 = 3
	 * bytes are decoded starting at offset 8.
	 */
	public static String sidBinaryToLdapIdString(byte[] sid) {

		// The byte at position 1 is the sub-authority count
		int subAuthCount = sid[1];
		// The last byte indicates how auth-bytes was padded
		int bytesPadded = sid[sid.length - 1];
		// The LDAP id starts after the first 8 bytes
		int length = (subAuthCount * 4) - bytesPadded;
		String strSid = null;
        try {
            strSid = new String(sid, 8, length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

		// escape the ldap id string, if required.
		String escapedStrSid = escapeForSearch(strSid, 0);
		return escapedStrSid;
	}

	/**
	 * Converts an SID string into a byte array representation
	 *
	 * @param sidString
	 *            the SID string
	 * @return an array of bytes representing the SID
	 */
	public static byte[] sidStringToSidBinary(String sidString) {
		if (false == isSid(sidString)) {
			throw new EngineRuntimeException(
					ExceptionCode.SECURITY_INVALID_SID_STRING, sidString);
		}

		// Trim off the leading S- characters
		String sid = sidString.substring(SID_PREFIX.length());

		// First try parsing as an ID
		Id id = Id.asIdOrNull(sid);
		if (null != id) {
			return id.getBytes();
		}

		// It is not an ID, so parse it as a numeric SID string.
		// The holder is sized generously and trimmed below.
		int sidlen = sidString.length();
		// Each number takes at least two characters including its dash, so twice the string length
		// plus the 8-byte header leaves room for every sub-authority.
		byte[] holder = new byte[10 + (sidlen * 2)];

		int offset = 0;
		int endNext = getNumberOffset(sid, offset);

		int revision = (int) convertNumber(sid, offset, endNext);
		holder[0] = (byte) revision;
		offset = endNext;

		endNext = getNumberOffset(sid, offset);
		// Only the low 48 bits are stored, in big-endian order across bytes 2 to 7.
		long identifierAuthority = convertNumber(sid, offset, endNext);

		holder[2] = (byte) ((identifierAuthority >> 40) & 0xff);
		holder[3] = (byte) ((identifierAuthority >> 32) & 0xff);
		holder[4] = (byte) ((identifierAuthority >> 24) & 0xff);
		holder[5] = (byte) ((identifierAuthority >> 16) & 0xff);
		holder[6] = (byte) ((identifierAuthority >> 8) & 0xff);
		holder[7] = (byte) (identifierAuthority & 0xff);

		int byteOffset = 8;
		int subAuthorityCount = 0;
		// Stops when getNumberOffset no longer advances, which happens at the end of the string.
		do {
			offset = endNext;
			endNext = getNumberOffset(sid, offset);
			if (endNext > offset) {
				// Values above Integer.MAX_VALUE are narrowed to int. The low 32 bits are kept, so
				// unsigned sub-authorities still round-trip.
				int value = (int) convertNumber(sid, offset, endNext);
				appendInt(holder, byteOffset, value);
				byteOffset += 4;
				subAuthorityCount++;
			}
		} while (endNext > offset);

		holder[1] = (byte) subAuthorityCount;

		// Array needs to be sized correctly
		int validLength = 8 + (subAuthorityCount * 4);
		byte[] bytes = new byte[validLength];
		System.arraycopy(holder, 0, bytes, 0, validLength);

		return bytes;

	}

	/**
	 * Convert a binary SID into a textual SID representation.
	 *
	 * @param sidBytes
	 *            the Sid represented as a byte array.
	 * @return the Sid as a string
	 */
	public static String sidBinaryToSidString(byte[] sidBytes) {
		if (16 == sidBytes.length) {
		}

		StringBuffer buf = new StringBuffer(sidBytes.length * 3);
		buf.append(SID_PREFIX);

		// The revision is the byte at position 0
		buf.append(Integer.toString(sidBytes[0] & 0xFF));
		buf.append('-');

		// The number of subauthorities is the byte at position 1
		int subAuthCount = sidBytes[1] & 0xFF;

		// The identifier authority is a 48-bit big-endian long starting at byte
		// 2
		long identAuth = 0;
		long bitsToShift = 0;
		for (int idx = 7; idx >= 2; idx--) {
			// The int shift is done before widening to long. At a 32 or 40 bit shift this wraps,
			// so only authorities that fit in the low 32 bits decode correctly.
			identAuth |= (sidBytes[idx] & 0xFF) << bitsToShift;
			bitsToShift += 8;
		}
		buf.append(Long.toString(identAuth));

		// The sub-authorities are 32-bit little-endian longs starting at byte 8
		for (int subAuth = 0; subAuth < subAuthCount; subAuth++) {
			buf.append('-');
			bitsToShift = 0;
			// Each sub-authority is four bytes wide, so sub-authority n starts at 8 + 4n.
			int startIndex = 8 + (subAuth * 4);
			long value = 0;
			for (int idx = 0; idx < 4; idx++) {
				value |= ((long) (sidBytes[startIndex + idx] & 0xFF))
						<< bitsToShift;
				bitsToShift += 8;
			}
			buf.append(Long.toString(value));
		}
		String sidString = buf.toString();

		return sidString;
	}

	public static byte[] ldapIdBinaryToSid(byte[] ldapIdBinary) {

		// One sub-authority per 4 bytes, plus one to cover the padding
		int subAuthCount = (ldapIdBinary.length / 4) + 1;

		// The check happens after the extra padding sub-authority is counted, so the input can be
		// at most 504 bytes.
		if (subAuthCount > 127) {
			// SID has a 127 sub-auth limit
			String svalue = null;
            try {
                svalue = new String(ldapIdBinary, "UTF-8");
            } catch (UnsupportedEncodingException ignore) {
                // The value is only used in the exception message
            }
			throw new EngineRuntimeException(
					ExceptionCode.SECURITY_SID_ATTRIBUTE_VALUE_SIZELIMIT_EXCEEDED,
					new Object[] { svalue, "508" });
		}

		// Add some padding to make sure we're aligned
		int bytesPadded = 4 - (ldapIdBinary.length % 4);

		byte[] sid = new byte[8 + ldapIdBinary.length + bytesPadded];

		int offset = 0;

		// Type turns out not to matter much
		sid[offset++] = 1;

		// Sub-authority count, set below
		sid[offset++] = 0;

		// And for the six authority bytes...
		sid[offset++] = 0;
		sid[offset++] = 0;
		sid[offset++] = 0;
		sid[offset++] = 0;
		sid[offset++] = 0;
		sid[offset++] = 0;

		// Now we transfer the LDAP Id into the next set of bytes
		System.arraycopy(ldapIdBinary, 0, sid, offset, ldapIdBinary.length);
		offset += ldapIdBinary.length;

		// Insert padding, if needed
		for (int i = 0; i < bytesPadded; i++) {
			sid[offset++] = 0;
		}

		// The count is written after the copy loop. The pad count in the last byte is written
		// last, so it overwrites one of the zero padding bytes.
		sid[1] = (byte) subAuthCount;
		// The last byte writes the padded bytes
		sid[sid.length - 1] = (byte) bytesPadded;

		return sid;
	}

	/**
	 * Escape a string to make sure that no chars in it could match elements in
	 * a search expression.
	 *
	 * @param search
	 *            The basic string to make safe to search for
	 * @param bsCount
	 *            The number of extra baskslashes to add per baskslash in the
	 *            input (used to escape escaped strings)
	 * @return The string with any unsafe chars replace by an escape equivalent
	 */
	public static String escapeForSearch(String search, int bsCount) {
		boolean needsEscaping = false;
		int len = search.length();
		// The first pass only detects special characters, so most strings are returned unchanged
		// without being rebuilt.
		for (int idx = 0; (idx < len) && !needsEscaping; idx++) {
			char ch = search.charAt(idx);
			switch (ch) {
			case '(':
			case ')':
			case '*':
			case '\\':
			case '#':
				needsEscaping = true;
				break;
			default:
				break;
			}
		}
		if (needsEscaping) {
			StringBuffer sb = new StringBuffer(search.length() * 3);
			for (int idx = 0; idx < len; idx++) {
				char ch = search.charAt(idx);
				switch (ch) {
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
				case '\\':
					for (int i = 0; i <= bsCount; i++) {
						sb.append("\\5C");
					}
					break;
				default:
					sb.append(ch);
					break;
				}
			}
			search = sb.toString();
		}

		return search;
	}

	/**
	 * Returns the index of the next dash after start, or the string length at the end of the
	 * string. Past the end it returns length - 1, which is less than start and stops the caller's
	 * loop.
	 */
	private static int getNumberOffset(String sid, int start) {
		if (start >= sid.length()) {
			return sid.length() - 1;
		}

		int end = start;
		if ('-' == sid.charAt(end)) {
			++end;
		}

		for (; (end < sid.length()) && ('-' != sid.charAt(end)); end += 1) {
			;
		}

		return end;
	}

	private static long convertNumber(String sid, int start, int end) {
		// Skips the separating dash. An empty number is treated as 0, and a non-numeric one throws
		// NumberFormatException.
		if ('-' == sid.charAt(start)) {
			++start;
		}

		String sub = sid.substring(start, end);
		if (0 == sub.length()) {
			return 0;
		}

		return Long.parseLong(sub);
	}

	private static void appendInt(byte[] bytes, int offset, int value) {
		// Convert into special windows format. NT is little-endian
		bytes[offset] = (byte) (value & 0xFF);
		bytes[offset + 1] = (byte) ((value >> 8) & 0xFF);
		bytes[offset + 2] = (byte) ((value >> 16) & 0xFF);
		bytes[offset + 3] = (byte) ((value >> 24) & 0xFF);
	}
}
