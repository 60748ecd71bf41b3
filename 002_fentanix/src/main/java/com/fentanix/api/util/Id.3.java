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
 * An object identifier. The Id class is used for identifying persistent FileNet P8 objects,
 * such as documents. The toString() method returns a string based representation, however this
 * class can also create, and validate byte array identifiers. A byte array identifier is obtained
 * by using the getBytes() method. To create an Id from byte array, use the constructor which accepts
 * the byte array.
 * <p>
 * <b>Comparison Notes:</b>
 * <p>
 * The compareTo(..) method compares the 16 bytes of the Id as unsigned values, in byte array
 * order. A different form of the compareTo method, listed below, compares the bytes in a
 * different order when the database type is MS SQL Server.
 *
 */

public class Id implements Serializable, Comparable // NOPMD
{

    /** guid bytes (16) */
    private byte[] guidBytes = null;

    /** guid string (38) */
    private String guidString = null;

    /** cached hashcode */
    private int hashCode = -1;

    /** The expected byte length of a GUID byte array (16) */
    private static final int GUIDByteLen = 16;

    /** The expected length of a GUID string array (38) */
    private static final int GUIDStringLen = 38;

    /** The character array containing the hexadecimal representation of the GUID.
     *  <br/>Equals: 0123456789ABCDEF */
    private static final char[] GUIDStringDigits = "0123456789ABCDEF".toCharArray();

    /** The byte position order of the GUID. */
    private static final byte[] guidByteOrder = {3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * The zero Id.
     */
    public static final Id ZERO_ID = new Id("{00000000-0000-0000-0000-000000000000}");

    /**
     * Generate an ID
     *
     * @return an Id
     */
    public static Id createId() {
      return IdGen.createId();
    }

    /**
     * Construct an object from the characters of a GUID string.
     * <br/>
     * No brace characters are required, just the 32 characters in the hex notation.
     * <br/>
     * <code>
     * aaaaaaaa-bbbb-cccc-dddd-eeeeffffffff
     * </code>
     *
     * @param id
     *            the string character representation of a GUID
     *
     * @throws EngineRuntimeException
     *             when the string value is malformed
     */
    public Id(final String id) {
      // check the argument for validity
      if (!isId(id)) {
        throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, new Object[] { "id", id });
      }

      // wrap in braces
      this.guidString = id.trim().toUpperCase();
      // isId accepts either 36 characters without braces or 38 with braces, so only the unbraced
      // form is wrapped here.
      if (this.guidString.length() != GUIDStringLen) {
        this.guidString = new StringBuffer(GUIDStringLen).append('{').append(this.guidString).append('}').toString();
      }
    }

    /**
     * Construct an Object from the bytes of a GUID.
     *
     * @param bytes
     *            the bytes representing the 16-byte GUID
     */
    public Id(final byte[] bytes) {
      final int bytesLength;
      if (bytes == null)
        bytesLength = 0;
      else
        bytesLength = bytes.length;

      if (bytesLength != GUIDByteLen) {
        throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, new Object[] { "bytes",
            Integer.toString(bytesLength) });
      }
      else
        this.guidBytes = bytes;
    }

    /**
     * Compare this Id to another Id.
     *
     * @param arg
     *            the other Id
     *
     * @return a value < 0 when this sorts before the arg Id, and a value > 0 when
     *         this sorts after the other Id, and zero when equal
     *
     * @throws ClassCastException
     *             when the other Id is the wrong type
     */
    public int compareTo(final Object arg) {
      return compareTo(arg, null);
    }

    /** byte order used for comparison when the database type is MS SQL Server */
    private static final byte[] sqlServerByteOrder = {10, 11, 12, 13, 14, 15, 8, 9, 6, 7, 4, 5, 0, 1, 2, 3 };

    /**
     * Compare this Id to another Id, taking the database type into account.
     * <p>
     * &nbsp;&nbsp;When the database type is MS SQL Server, the bytes are compared in
     * <br/>the order given by sqlServerByteOrder; otherwise in byte array order.
     * <p>
     * &nbsp;&nbsp;<b>Parameters:</b>
     * <br/>arg - the other Id
     * <br/>dbType - the database type, or null
     *
     * @return a value < 0 when this sorts before the arg Id, and a value > 0 when
     *         this sorts after the other Id, and zero when equal
     *
     * @throws ClassCastException
     *             when the other Id is the wrong type
     */
    public int compareTo (final Object arg, final DatabaseType dbType) {

      final Id argId = (Id) arg;

      argId.generateBytes ();
      this.generateBytes ();

      // bytes are compared as unsigned values; MS SQL uses its own byte order
      if (dbType == DatabaseType.MSSQL) {

        for (int ii = 0; ii < this.guidBytes.length; ii++) {

          // For MSSQL the last six bytes are compared first, then the groups before them, each
          // pair in ascending byte order, as sqlServerByteOrder lists.
          final int diff = (this.guidBytes[sqlServerByteOrder[ii]] & 0xFF) - (argId.guidBytes[sqlServerByteOrder[ii]] & 0xFF);
          if (diff != 0) {
            // normalize the result to -1 or 1
            return (diff < 0) ? -1 : 1;
          }
        }

      } // if MS SQL
      else {

        for (int ii = 0; ii < this.guidBytes.length; ii++) {

          // Masking with 0xFF compares bytes as unsigned; for example, 0x80 sorts after 0x7F.
          final int diff = (this.guidBytes[ii] & 0xFF) - (argId.guidBytes[ii] & 0xFF);
          if (diff != 0) {
            // normalize the result to -1 or 1
            return (diff < 0) ? -1 : 1;
          }
        }

      } // else other

      // length equal and elements equal, the Ids are equal
      return 0;
    }

    /**
     * Indicate if this Id is equal to the other Id.
     *
     * @param otherId
     *            the other Id
     *
     * @return <code>true</code> if the Ids are equal, <code>false</code> otherwise
     *
     */
    public boolean equals(final Object otherId) {
      if (otherId == this) {
        // equal if same object
        return true;
      }

      else if (!(otherId instanceof Id)) {
        // not equal if wrong type
        return false;
      }

      else if (this.guidBytes != null && ((Id) otherId).guidBytes != null) {
        // compare the bytes, when both are available
        return Arrays.equals(this.guidBytes, ((Id) otherId).guidBytes);
      }

      else {
        // compare the string when a byte array isn't available
        //  for either or both
        this.generateString();

        // This falls back to comparing uppercase braced strings, which toString always produces on
        // both sides, so an Id built from bytes equals one built from a string.
        return this.guidString.equals(((Id) otherId).toString());
      }
    }

    /**
     * Return the bytes of this Id.
     *
     * @return a byte array representing this Id.
     */
    public byte[] getBytes() {
      this.generateBytes();

      // A copy is returned so callers cannot change the internal bytes that equals and hashCode
      // rely on.
      final byte[] outBytes = new byte[this.guidBytes.length];
      System.arraycopy(this.guidBytes, 0, outBytes, 0, this.guidBytes.length);

      return outBytes;
    }

    /**
     * Get a hash code for this Id.
     *
     * @return the hash code
     */
    public int hashCode() {
      // The hash comes from the string form so that Ids built from bytes and from strings hash the
      // same way; -1 means not yet computed.
      if (this.hashCode == -1){
        this.generateString();
        this.hashCode = this.guidString.hashCode();
      }

      return this.hashCode;
    }

    /**
     * Check the validity of a string, given its length, character composition, delimiters,
     * and placement.
     *
     * @param value
     *            the string to validate
     *
     * @return <code>true</code> if the string is valid, <code>false</code> otherwise
     */
    public static boolean isId(final String value) {
      // check for value
      if (value == null) {
        return false;
      }

      // check the length
      final int valueLength = value.length();
      // The 36-character minimum counts the 32 hex digits and 4 dashes; braces and surrounding
      // whitespace can only make the string longer.
      if (valueLength < 36) {
        return false;
      }

      int hexCount = 0;
      boolean space = false;
      int braceCount = 0;

      // check optional braces, character content, and delimiter placement
      for (int ii = 0; ii < valueLength; ii++) {
        final char character = value.charAt(ii);

        if (Character.isWhitespace(character)) {
          // Whitespace before any hex digit is ignored; whitespace after one marks the end, and
          // any later non-space character fails the check.
          space = hexCount > 0;
        }
        else if (space) {
          // can't have anything but space after ends
          return false;
        }
        else if (character == '{') {
          if (braceCount != 0 || hexCount != 0) {
            return false;
          }
          braceCount += 1;
        }
        else if (character == '}') {
          if (braceCount != 1 || hexCount != GUIDStringLen - 2) {
            return false;
          }
          braceCount += 1;
        }
        else if (hexCount == 8 || hexCount == 13 || hexCount == 18 || hexCount == 23) {
          if (character != '-') {
            return false;
          }
          hexCount += 1;
        }
        else if ((character < '0' || character > '9') && (character < 'a' || character > 'f')
            && (character < 'A' || character > 'F')) {
          return false;
        }
        else {
          hexCount += 1;
        }
      }

      // check count or braces, check if no braces, and entire Id
      return hexCount == GUIDStringLen - 2 && braceCount != 1;
    }

    /**
     * Return a formatted string representation of this Id.
     *
     * @return a formatted string representation of this Id.
     */
    public String toString() {
      generateString();

      return this.guidString;
    }

    /**
     * Generate the string representation when it has not been generated
     * and must be generated.
     */
    private synchronized void generateString() {
      if (this.guidString != null) {
        return;
      }

      // generate a string, with delimiters
      final StringBuffer buffer = new StringBuffer(GUIDStringLen).append('{');
      for (int ii = 0; ii < GUIDByteLen; ii += 1) {
        // get the byte for this position
        final byte value = this.guidBytes[guidByteOrder[ii]];

        // add delimiters at appropriate places
        if (ii == 4 || ii == 6 || ii == 8 || ii == 10) {
          buffer.append('-');
        }

        // mask to get effect of unsigned and add character
        buffer.append(Id.GUIDStringDigits[(value >> 4) & 0x0F]);
        buffer.append(Id.GUIDStringDigits[(value) & 0x0F]);
      }

      // add closing brace
      buffer.append('}');

      // set generated string as the one
      this.guidString = buffer.toString();
    }

    /**
     * Generate the byte representation when 1) it has not been generated
     * and must be generated or 2) the byte generation has been requested
     * and the string representation already exists but the byte array does
     * not.
     */
    private synchronized void generateBytes() {

      // check if already generated and not the case when instance created from bytes
      if (this.guidBytes != null) {
        return;
      }

      // generate bytes
      this.guidBytes = new byte[GUIDByteLen];

      // generate guid byte array for API/COS internal representation
      for(int guidPos = 1, ii = 0; ii < GUIDByteLen; ii += 1 ) {

        // skip the delimiters
        if (ii == 4 || ii == 6 || ii == 8 || ii == 10) {
          guidPos++;
        }

        // Each pair of hex digits becomes one byte, placed at the position guidByteOrder gives;
        // this reverses generateString and assumes guidString is the 38-character braced form.
        this.guidBytes[guidByteOrder[ii]] = (byte) ( ( Character.digit( this.guidString.charAt( guidPos++ ), 16 ) << 4 ) +
            Character.digit( this.guidString.charAt( guidPos++ ), 16 ) );
      } // end of for( )

    }

    /** @serial */
    private static final long serialVersionUID = -4124337438284514026L;

    /** @serial */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
     * Write the guid bytes to an {@link ObjectOutputStream}.
     *
     * @param out
     *            the output stream to which the object is serialized
     *
     * @throws IOException
     *             indicating a stream I/O error
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // provide the bytes needed in this class
        out.writeObject(getBytes());
    }

    /**
     * Read the guid bytes from an {@link ObjectInputStream}.
     *
     * @param in
     *            the input stream from which the object is de-serialized
     *
     * @throws ClassNotFoundException
     * @throws IOException
     *             indicating a stream I/O error
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        // initialize the byte array and reset the hashcode
        this.guidBytes = (byte[]) in.readObject();
        // The hash is reset because -1 marks it as not yet computed; the string is rebuilt from
        // the bytes when needed.
        this.hashCode = -1;
    }

}
