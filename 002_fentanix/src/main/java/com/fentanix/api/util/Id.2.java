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

/** The class used to represent a GUID (128 bit binary identification number). */
public class Id implements Serializable, Comparable
{
    // Members
    private byte[] guidBytes = null;
    private String guidString = null;
    /**
     * -1 means the hash is not yet computed.
     */
    private int hashCode = -1;

    // Static Members
    private static final int GUIDByteLen        = 16;
    /**
     * 32 hex digits, 4 dashes and 2 braces.
     */
    private static final int GUIDStringLen      = 38;
    /**
     * Every digit is written from this table, so parsed and generated strings are always
     * uppercase.
     */
    private static final char [] GUIDStringDigits = "0123456789ABCDEF".toCharArray();
    /**
     * Maps the n-th byte parsed from the string to its slot in guidBytes: the first four bytes are
     * reversed, the next two pairs are swapped, and the last eight keep their order. For example,
     * "{00112233-4455-6677-8899-AABBCCDDEEFF}" is stored as 33 22 11 00 55 44 77 66 88 99 AA BB CC
     * DD EE FF. This table and GUIDStringDigits must stay declared above ZERO_ID, because
     * ZERO_ID's constructor reads them during static initialisation.
     */
    private static final byte[] guidByteOrder =
    {
        3,
        2,
        1,
        0,
        5,
        4,
        7,
        6,
        8,
        9,
        10,
        11,
        12,
        13,
        14,
        15
    };

    /** The Zero GUID.  This is the GUID equivalent of zero. */
    public static final Id ZERO_ID = new Id("{00000000-0000-0000-0000-000000000000}");

    /** Constructs a newly generated Id instance.
    */
    public static Id createId()
    {
        return IdGen.createId();
    }

    /** Constructs a new Id instance given a string representation of the ID.
        @param id The string GUID in registry format, with or without braces.
    */
    public Id( String id )
    {
        int inLen = id.length();

        // 36 is the shortest accepted form, a GUID without braces.
        if ( inLen < GUIDStringLen - 2 )
            throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );

        guidBytes = new byte[GUIDByteLen];
        // Holds the normalised braced string, so toString on a parsed Id returns it without
        // rebuilding.
        char [] outputChars = new char[ GUIDStringLen ];
        int outputPos = 0;

        int inputPos = 0;
        int outputIndex = 0;
        int prevNibble = 0;
        boolean evenNibble = false;
        boolean foundWhite = false;
        boolean hasBracket = false;
        char inchar;

        while( inputPos < inLen )
        {
            inchar = id.charAt( inputPos );

            // Whitespace may lead, and may trail once all 16 bytes are read. Whitespace inside the
            // GUID is rejected.
            if ( Character.isWhitespace( inchar ) )
            {
                if ( ( outputPos != 0 ) && ( outputIndex != GUIDByteLen ) )
                    throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );

                foundWhite = ( outputPos > 0 );
                inputPos++;
                continue;
            }

            if ( outputPos == 0 )
            {
                if ( inchar == '{' )
                {
                    hasBracket = true;
                    inputPos++;
                    inchar = id.charAt( inputPos );
                }
                // Slot 0 is always '{', whether or not the input had one. This keeps the dash
                // positions below fixed.
                outputChars[ outputPos++ ] = '{';
            }
            else
            {
                // After trailing whitespace nothing else may follow, not even '}'.
                if ( foundWhite )
                    throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );

                // Dashes sit at output positions 9, 14, 19 and 24, counting the leading brace.
                if ( ( outputPos == ( 8 + 1 ) )
                        || ( outputPos == ( 8 + 1 + 4 + 1 ) )
                        || ( outputPos == ( 8 + 1 + 4 + 1 + 4 + 1 ) )
                        || ( outputPos == ( 8 + 1 + 4 + 1 + 4 + 1 + 4 + 1 ) ) )
                {
                    if ( inchar != '-' )
                        throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );

                    outputChars[ outputPos ] = inchar;
                    outputPos++;
                    inputPos++;
                    continue;
                }
            }
            if ( inchar == '}' )
            {
                // A closing brace is accepted only if one was opened and all 16 bytes are already
                // read.
                if ( hasBracket && ( outputIndex == GUIDByteLen ) )
                {
                    outputChars[ outputPos++ ] = inchar;
                    inputPos++;
                    continue;
                }
                else
                {
                    throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );
                }
            }

            // Rejects a 33rd hex digit. Without this check, outputChars would overflow.
            if ( outputPos > ( GUIDStringLen - 2 ) )
                throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );

            int nibble = Character.digit( inchar, 16 );

            if ( nibble == -1 )
                throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );

            // Two hex digits make one byte, high nibble first.
            if ( evenNibble )
            {
                guidBytes[ guidByteOrder[ outputIndex ] ] = (byte)( ( prevNibble << 4 ) + nibble );
                outputIndex++;
                evenNibble = false;
            }
            else
            {
                evenNibble = true;
                prevNibble = nibble;
            }

            outputChars[ outputPos ] = GUIDStringDigits[ nibble ];
            outputPos++;
            inputPos++;
        }

        // We better have a complete GUID by the time we get here.  If we have GUIDStringLen or GUIDStringLen - 1 in
        // length, we buffer the outputChars array with the closing parens, as needed.  If we have found the closing
        // parens, that means that the original string was likely braces listed, such as {00000000-0000-0000-0000-000000000001}
        // so we accept it.

        if ( outputIndex != GUIDByteLen )
            throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );

        // 37 means no closing brace was read, so input without braces gets one appended.
        if ( outputPos == ( GUIDStringLen - 1 ) )
        {
            if ( hasBracket ) // an opening brace without a closing one
                throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );
            else
                outputChars[ outputPos ] = '}';
        }
        else if ( ( outputPos != GUIDStringLen ) || ( ( outputPos == GUIDStringLen ) &&
                ( outputChars[ outputPos - 1 ] != '}' ) ) )
        {
            throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id } );
        }

        guidString = new String( outputChars );
    }

    /** Constructs a new Id instance given a Byte array representation of the ID.
        @param bytes The byte array for the GUID.
    */
    public Id( byte[] bytes )
    {
        int len = bytes == null ? 0 : bytes.length;
        if ( len != GUIDByteLen )
            throw new EngineRuntimeException( ExceptionCode.E_BAD_PARAMETER, new Object[] { "bytes", Integer.toString( len ) } );
        // Keeps the caller's array itself, not a copy, so later writes to it change this Id.
        guidBytes = bytes;
    }
    
    /**
     * Used only when comparing for MSSQL. It compares the last six bytes first, then bytes 8–9,
     * 6–7 and 4–5, and bytes 0–3 last.
     */
    private static final byte[] sqlServerByteOrder = {
        10, 11, 12, 13, 14, 15, 8, 9, 6, 7, 4, 5, 0, 1, 2, 3
        };

    /** Compares the id value with the specified object and returns the comparison integer value. */
    public int compareTo( Object arg )
    {
        return compareTo( arg, null );
    }

    /** Compares the id value with the specified object and returns the comparison integer value.
     * @param arg The object to compare to.
     * @param databaseType The type of the database to compare to.
     */
    public int compareTo( Object arg, DatabaseType databaseType )
    {
        // A non-Id argument fails this cast, and a null argument fails on the first read of objId.
        Id objId = ( Id ) arg;
        int comparison;
        
        if (databaseType == DatabaseType.MSSQL)
        {
            for ( int i = 0; i < guidBytes.length; i++ )
            {
                // Masking with 0xFF compares the bytes as unsigned values. The result is reduced
                // to -1 or 1.
                comparison = ( ( guidBytes[ sqlServerByteOrder[ i ] ] & 0xFF ) - ( objId.guidBytes[ sqlServerByteOrder[ i ] ] & 0xFF ) );
                if ( comparison != 0 )
                    return comparison < 0 ? -1 : 1;
            }
        }
        else
        {
            for ( int i = 0; i < guidBytes.length; i++ )
            {
                comparison = ( ( guidBytes[ i ] & 0xFF ) - ( objId.guidBytes[ i ] & 0xFF ) );
                if ( comparison != 0 )
                    return comparison < 0 ? -1 : 1;
            }
        }

        return 0;
    }

    /** Returns true if the incoming object has the same GUID value.
        @param otherId The object to compare equality to.
        @return Whether the two objects are equal.
    */
    public boolean equals( Object otherId )
    {
        if ( otherId == this )
        {
            return true;
        }
        else if ( ( otherId instanceof Id ) == false )
        {
            return false;
        }
        else
        {
            // Equality depends only on the bytes, the same input as hashCode, so equal Ids hash
            // alike.
            return Arrays.equals( guidBytes, ( ( Id ) otherId ).guidBytes );
        }
    }

    /** Returns the byte representation of the ID.
        @return The byte array representation of the Id.
        */
    public byte[] getBytes()
    {
        // Returns a copy, so callers cannot change this Id's bytes through the result.
        byte[] outBytes = new byte[ guidBytes.length ];
        System.arraycopy( guidBytes, 0, outBytes, 0, guidBytes.length );
        return outBytes;
    }

    /** Returns the hash code value for the current Id, as internally generated through the Jenkins hash function. */
    public int hashCode()
    {
        // The Jenkins one-at-a-time hash over the 16 bytes, cached after the first call.
        if ( hashCode == -1 )
        {
            int hash = 0x17;
            for ( int i = 0; i < GUIDByteLen; i++ )
            {
                hash += ( guidBytes[ i ] & 0xFF );
                hash += ( hash << 10 );
                hash ^= ( hash >>> 6 );
            }
            hash += ( hash << 3 );
            hash ^= ( hash >>> 11 );
            hash += ( hash << 15 );

            hashCode = hash;
        }

        return hashCode;
    }

    /** Returns true if input parameter is actually an Id value.
        @param value The String to check.
        @return Whether the value string is, in fact, an Id value. A True value means that the input object is of Id format and thus can be used as the Id in a constructor.
    */
    public static boolean isId( String value )
    {
        if ( value == null )
            return false;

        boolean skipWhite = false;
        int brackets = 0;
        int valueLen = value.length();

        if ( valueLen < ( GUIDStringLen - 2 ) )
            return false;

        char eachChar;
        int guidPos = 0;

        for ( int i = 0; i < valueLen; i++ )
        {
            eachChar = value.charAt( i );

            if ( Character.isWhitespace( eachChar ) )
            {
                // Whitespace is skipped. Once any GUID character has been seen, no non-whitespace
                // may follow it.
                skipWhite = guidPos > 0;
                continue;
            }

            if ( skipWhite )
                return false;

            if ( eachChar == '{' )
            {
                if ( ( brackets != 0 ) || ( guidPos != 0 ) )
                    return false;

                brackets++;
                continue;
            }

            if ( eachChar == '}' )
            {
                if ( ( brackets != 1 ) || ( guidPos != ( GUIDStringLen - 2 ) ) )
                    return false;

                brackets++;
                continue;
            }

            // guidPos excludes braces, so the dashes sit at positions 8, 13, 18 and 23 here.
            if ( ( guidPos == 8 ) || ( guidPos == ( 8 + 4 + 1 ) ) || ( guidPos == ( 8 + 4 + 1 + 4 + 1 ) ) || ( guidPos == ( 8 + 4 + 1 + 4 + 1 + 4 + 1 ) ) )
            {
                if ( eachChar != '-' )
                    return false;

                guidPos++;
                continue;
            }

            if ( ( ( eachChar >= '0' ) && ( eachChar <= '9' ) ) || ( ( eachChar >= 'a' ) && ( eachChar <= 'f' ) ) || ( ( eachChar >= 'A' ) && ( eachChar <= 'F' ) ) )
            {
                guidPos++;
            }
            else
                return false;
        }

        // An opening brace must have been closed
        return ( guidPos == ( GUIDStringLen - 2 ) ) && ( brackets != 1 );
    }

    /** Returns the String representation of the Id in registry format.
        @see #isId
        @return The String representation of the Id.
        */
    public String toString()
    {
        generateString();
        return guidString;
    }

    private void generateString()
    {
        if ( guidString != null )
            return;

        StringBuffer result = new StringBuffer( GUIDStringLen );
        result.append( '{' );

        byte cur;

        // Reads the bytes back through guidByteOrder, the inverse of the parsing step, so the
        // string round-trips.
        for ( int i = 0; i < GUIDByteLen; i++ )
        {
            cur = guidBytes[ guidByteOrder[ i ] ];

            // Dashes go before output bytes 4, 6, 8 and 10, after 8, 12, 16 and 20 hex digits.
            if ( ( i == 4 ) || ( i == 6 ) || ( i == 8 ) || ( i == 10 ) )
                result.append( '-' );

            result.append( GUIDStringDigits[ ( 0x0F & ( cur >> 4 ) ) ] );
            result.append( GUIDStringDigits[ cur & 0x0F ] );
        }

        result.append( '}' );
        guidString = result.toString();
    }

    // For serialization
    private static final long serialVersionUID = -4124337438284514026L;
    /**
     * No fields are written by default. writeObject sends only the byte array, and guidString is
     * rebuilt on demand.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private void writeObject( ObjectOutputStream s ) throws IOException
    {
        s.writeObject( guidBytes );
    }
    private void readObject( ObjectInputStream s )
            throws IOException, ClassNotFoundException
    {
        guidBytes = ( byte[] ) s.readObject();
        // Deserialisation runs no field initialisers, so hashCode would be 0 and taken as a cached
        // hash. Resetting it to -1 forces recomputation.
        hashCode = -1;
    }
}
