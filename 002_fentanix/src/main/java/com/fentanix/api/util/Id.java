package com.fentanix.api.util;

import com.fentanix.api.constants.DatabaseType;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.IdGen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.Arrays;

/**
 * The Id class supports conversions between the String and byte arrays
 * representations of IDs used by the FileNet P8 API to uniquely identify
 * engine objects.
 */
@SuppressWarnings("rawtypes")
public class Id implements Serializable, Comparable
{
	/**
	 * Creates a new ID that can be used to uniquely identify an engine object.
	 * @return an ID
	 */
	public static Id createId()
	{
		return IdGen.createId();
	}

	/**
	 * Creates a new ID that sorts after the IDs this JVM made before, in the order the given
	 * database compares IDs: a time stamp and counter in the most significant eight bytes, random
	 * bytes in the rest.
	 * @param databaseType the database type whose ID order is followed
	 * @return an ID
	 */
	public static Id createSequentialId(DatabaseType databaseType)
	{
		byte[] bytes = IdGen.createId().getBytes();
		long sequence;
		synchronized (Id.class)
		{
			lastSequence = Math.max(System.currentTimeMillis() << 16, lastSequence + 1);
			sequence = lastSequence;
		}
		for (int i = 0; i < 8; i++)
			bytes[(databaseType == DatabaseType.MSSQL) ? sqlServerByteOrder[i] : i] = (byte) (sequence >>> (56 - 8 * i));
		return new Id(bytes);
	}

	private static long lastSequence;

	/**
	 * Returns the ID that a string holds, or null when the string is not an ID.
	 * @param value a string
	 * @return an ID, or null
	 */
	public static Id asIdOrNull(String value)
	{
		return isId(value) ? new Id(value) : null;
	}

	/**
	 * Constructs an ID from a string that is a UUID.  The string must have
	 * between 36 and 38 characters in the form "{12345678-1234-1234-1234-1234567890ab}",
	 * where there are exactly 36 non-whitespace characters and if there are
	 * 38 characters, they are surrounded by brackets.
	 * @param id a UUID string
	 * @throws EngineRuntimeException if {@code id} is not in a UUID format
	 */
	public Id(String id)
	{
		final int length = id.length();
		// Strings shorter than 36 characters cannot hold a UUID; longer ones may carry surrounding
		// whitespace.
		if (length < GUIDStringLen - 2)
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
			                                 new Object[] {"id", id});

		this.guidBytes = new byte[GUIDByteLen];
		final char guidChars[] = new char[GUIDStringLen];
		int iBytes = 0;
		int iChars = 0;
		int partByte = 0;
		boolean lowerNibble = false;
		boolean trailingWhitespace = false;
		boolean expectCloseBrace = false;
		for (int iString = 0; iString < length; iString++)
		{
			char c = id.charAt(iString);
			
			if (Character.isWhitespace(c))
			{
				// Whitespace is allowed before the first character and after all 16 bytes, never
				// inside the digits.
				if ((iChars != 0) && (iBytes != GUIDByteLen))
					throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
					                                 new Object[] {"id", id});
				trailingWhitespace = (iChars > 0);
				continue;
			}
			
			if (iChars == 0)
			{
				if (c == '{')
				{
					expectCloseBrace = true;
					// Steps past the brace; with "{" as last character this throws
					// StringIndexOutOfBoundsException rather than E_BAD_PARAMETER.
					c = id.charAt(++iString);
				}
				
				// guidChars always starts with '{', whether or not the input had one, so iChars
				// counts the brace.
				guidChars[iChars++] = '{';
			}
			else
			{
				if (trailingWhitespace)
					throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
					                                 new Object[] {"id", id});
	
				// Positions count the leading brace, so hyphens sit at 9, 14, 19 and 24 of the
				// 38-character form.
				if ((iChars == 9) || (iChars == 14) || (iChars == 19) || (iChars == 24))
				{
					if (c != '-')
						throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
						                                 new Object[] {"id", id});
					
					guidChars[iChars++] = c;
					continue;
				}
			}
			
			if (c == '}')
			{
				if (!expectCloseBrace || (iBytes != GUIDByteLen))
					throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
					                                 new Object[] {"id", id});
				
				guidChars[iChars++] = c;
				continue;
			}

			// Rejects any digit beyond the 36th character, which would overrun the 16 bytes.
			if (iChars > GUIDStringLen - 2)
				throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
				                                 new Object[] {"id", id});
			
			int nibble = Character.digit(c, 16);
			if (nibble == -1)
				throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
				                                 new Object[] {"id", id});
			
			if (lowerNibble)
			{
				// Two hex digits make one byte, stored at the index guidByteOrder gives for its
				// position in the text.
				guidBytes[guidByteOrder[iBytes++]] = (byte) ((partByte << 4) + nibble);
				lowerNibble = false;
			}
			else
			{
				partByte = nibble;
				lowerNibble = true;
			}
			
			// Digits are normalized to upper case so the cached string matches generateString
			// output.
			guidChars[iChars++] = GUIDStringDigits[nibble];
		}
		
		if (iBytes != GUIDByteLen)
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
			                                 new Object[] {"id", id});

		// An input without braces ends one short; the closing brace is added, unless an opening
		// brace was seen and never closed.
		if (iChars == GUIDStringLen - 1)
		{
			if (expectCloseBrace)
				throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
				                                 new Object[] {"id", id});

			guidChars[iChars] = '}';
		}
		else if ((iChars != GUIDStringLen) || (guidChars[iChars - 1] != '}'))
		{
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
			                                 new Object[] {"id", id});
		}

		this.guidString = new String(guidChars);
	}

	/**
	 * Constructs an ID from the bytes of a byte array that contains a UUID
	 * in internal byte form.
	 * <p>
	 * Using {@link #getBytes()} to get the bytes of an ID and then
	 * constructing a new ID from those bytes will result in an ID that has
	 * the same character representation as the original ID.
	 * @param bytes a UUID byte array
	 * @throws EngineRuntimeException if {@code bytes} does not contain a UUID
	 *         in internal byte form
	 */
	public Id(byte[] bytes)
	{
		final int length = (bytes == null) ? 0 : bytes.length;
		if (length != GUIDByteLen)
			throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER,
			                                 new Object[] {"bytes", Integer.toString(length)});

		// The array is kept, not copied, so later changes by the caller alter this ID.
		this.guidBytes = bytes;
	}

	/**
	 * Compares this ID to another object.  The other object must be an ID;
	 * otherwise a ClassCastException exception is thrown.
	 * 
	 * IDs are compared byte by byte as unsigned values; the first differing
	 * byte decides the order.  IDs are considered equal if the two IDs have
	 * the same bytes.
	 * 
	 * @param other another ID to compare to this ID
	 */
	public int compareTo(Object other)
	{
		return compareTo(other, null);
	}

	/**
	 * Compares this ID to another object, using the byte order of the
	 * specified database type. The other object must be an ID; 
	 * otherwise a ClassCastException exception is thrown.
	 * 
	 * IDs are compared byte by byte as unsigned values; the first differing
	 * byte decides the order.  IDs are considered equal if the two IDs have
	 * the same bytes.
	 * 
	 * @param other another ID to compare to this ID
	 * @param databaseType the database type that determines the semantics of comparing the IDs
	 */
	public int compareTo(Object other, DatabaseType databaseType)
	{
		int cmp;
		Id o = (Id) other;
		// SQL Server orders these values by a different byte significance, starting from the last
		// six bytes.
		if (databaseType == DatabaseType.MSSQL)
		{
			for (int i = 0; i < this.guidBytes.length; i++)
				if ((cmp = (this.guidBytes[sqlServerByteOrder[i]] & 0xff) -
						   (o.guidBytes[sqlServerByteOrder[i]] & 0xff)) != 0)
					return (cmp < 0) ? -1 : 1;
			return 0;
		}

		for (int i = 0; i < this.guidBytes.length; i++)
			if ((cmp = (this.guidBytes[i] & 0xff) -
					   (o.guidBytes[i] & 0xff)) != 0)
				return (cmp < 0) ? -1 : 1;
		return 0;
	}

	/**
	 * Determines if any {@code Id} logically equals {@code this}.  Equality is
	 * here defined as being a non-null object, an instance of {@code Id},
	 * which has identical byte contents to {@code this}.
	 *
	 * @param otherId an {@code Id} to compare to {@code this}
	 * @return true if, and only if, {@code otherId} is an {@code Id} and has
	 *         identical byte contents
	 */
	public boolean equals(Object otherId)
	{
		if (otherId == this)
			return true;
		if (!(otherId instanceof Id))
			return false;

		return Arrays.equals(this.guidBytes, ((Id) otherId).guidBytes);
	}

	/**
	 * Gets a copy of the bytes of this ID in internal byte order.
	 * 
	 * @return The byte array
	 */
	public byte[] getBytes()
	{
		final byte[] outBytes = new byte[this.guidBytes.length];
		System.arraycopy(this.guidBytes, 0, outBytes, 0, this.guidBytes.length);
		return outBytes;
	}

	/**
	 * Gets a hash code for this ID, computed from its bytes and cached.
	 */
	@Override
	public int hashCode()
	{
		// -1 marks "not computed"; a real hash of -1 is just recomputed each call with the same
		// result.
		if (this.hashCode == -1)
		{
			int value = 23;
			for (int i = 0; i < GUIDByteLen; i++)
			{
				// One-at-a-time style mixing per byte, then a final avalanche over the whole
				// value.
				value += this.guidBytes[i] & 0xff;
				value += (value << 10);
				value ^= (value >>> 6);
			}
			value += (value << 3);
			value ^= (value >>> 11);
			value += (value << 15);
	
			this.hashCode =  value;
		}

		return this.hashCode;
	}

	/**
	 * Determines if a string is a UUID.  The string must have
	 * between 36 and 38 characters in the form "{12345678-1234-1234-1234-1234567890ab}",
	 * where there are exactly 36 non-whitespace characters and if there are
	 * 38 characters, they are surrounded by brackets.
	 * <p>
	 * An ID is a UUID string. 
	 * @param value a string
	 * @return {@code true} if the string is a UUID, {@code false} otherwise
	 */
	public static boolean isId(String value)
	{
		if (value == null)
			return false;
		
		final int valueLength = value.length();
		if (valueLength < GUIDStringLen - 2)
			return false;

		int length = 0;
		int brackets = 0;
		boolean whitespace = false;
		for (int i = 0; i < valueLength; i++)
		{
			char c = value.charAt(i);
			
			if (Character.isWhitespace(c))
			{
				whitespace = (length > 0);
				continue;
			}
			
			if (whitespace)
				return false;
			
			if (c == '{')
			{
				if ((brackets != 0) || (length != 0))
					return false;

				brackets++;
				continue;
			}

			if (c == '}')
			{
				if ((brackets != 1) || (length != GUIDStringLen - 2))
					return false;

				brackets++;
				continue;
			}

			// Here length does not count a brace, so hyphens fall at 8, 13, 18 and 23.
			if ((length == 8) || (length == 13) || (length == 18) || (length == 23))
			{
				if (c != '-')
					return false;

				length++;
				continue;
			}
	
			if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F')))
				return false;
	
			length++;
		}
		
		// Accepts zero or two braces; exactly one means an unclosed opening brace.
		return (length == GUIDStringLen - 2) && (brackets != 1);
	}

	/**
	 * Converts an ID to a string in upper-case character form, enclosed in braces.
	 * @return a string in upper-case character form
	 */
	public String toString()
	{
		generateString();
		return this.guidString;
	}

	private void generateString()
	{
		if (this.guidString != null)
			return;

		StringBuffer buffer = new StringBuffer(GUIDStringLen).append('{');
		for (int i = 0; i < GUIDByteLen; i++)
		{
			// Bytes are emitted in string order, reversing the first three fields, the inverse of
			// the parsing constructor.
			byte guidByte = this.guidBytes[guidByteOrder[i]];
			if ((i == 4) || (i == 6) || (i == 8) || (i == 10))
				buffer.append('-');
			// The mask drops the sign bits that the arithmetic shift of a negative byte brings in.
			buffer.append(GUIDStringDigits[0x0f & (guidByte >> 4)]);
			buffer.append(GUIDStringDigits[0x0f & guidByte]);
		}
		buffer.append('}');

		this.guidString = buffer.toString();
	}

	/**
	 * The number of bytes in an ID.
	 */
	private static final int GUIDByteLen = 16;
	private byte[] guidBytes = null;
	private String guidString = null;
	private int hashCode = -1;

	/**
	 * The length of an ID string: 32 hexadecimal digits, four hyphens and
	 * the enclosing curly braces.
	 */
	private static final int GUIDStringLen = 38;
	
	private static final char[] GUIDStringDigits = "0123456789ABCDEF".toCharArray();

	/**
	 * Maps the position of each byte in the string form to its index in the
	 * internal byte array; the first three fields are stored byte-reversed.
	 */
	private static final byte guidByteOrder[] =
	{
		3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15
	};

	/**
	 * The ID with all zero values.
	 */
	public final static Id ZERO_ID = new Id("{00000000-0000-0000-0000-000000000000}");

	/**
	 * Byte indexes in the order used when comparing IDs for SQL Server.
	 */
	private static final byte[] sqlServerByteOrder =
	{
		10, 11, 12, 13, 14, 15, 8, 9, 6, 7, 4, 5, 0, 1, 2, 3
	};
	
	private static final ObjectStreamField[] serialPersistentFields = 
		new ObjectStreamField[0];
	private static final long serialVersionUID = -4124337438284514026L;
	
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeObject(this.guidBytes);
	}

	private void readObject(ObjectInputStream s) throws IOException,
			ClassNotFoundException
	{
		// Only the bytes are serialized; the string is rebuilt lazily and the cached hash reset.
		this.guidBytes = (byte[]) s.readObject();
		this.hashCode = -1;
	}

}
