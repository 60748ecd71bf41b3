package com.fentanix.apiimpl.constants;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Represents the character sets used for encoding and decoding.
 */
public class Charsets {

    /**
     * US-ASCII Charset.
     */
    public static final Charset CHARSET_US_ASCII;

    /**
     * ISO-8859-1 Charset.
     */
    public static final Charset CHARSET_ISO_8859_1;

    /**
     * UTF-8 Charset.
     */
    public static final Charset CHARSET_UTF_8;

    /**
     * UTF-16BE Charset.
     */
    public static final Charset CHARSET_UTF_16BE;

    /**
     * UTF-16LE Charset.
     */
    public static final Charset CHARSET_UTF_16LE;

    /**
     * UTF-16 Charset.
     */
    public static final Charset CHARSET_UTF_16;

    /**
     * Return the byte set representation of this string based on the given
     * charset.
     * @param string string to be converted
     * @param ch desired charset
     * @return byte array for the parameter string
     */
    public static byte[] getBytes(String string, Charset ch) {
        // Looking up by name turns the checked UnsupportedEncodingException into an unchecked
        // exception.
        try {
            return string.getBytes(ch.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Convert a string to a byte array using UTF-8 encoding
     * @param string string to be converted
     * @return byte array for the parameter string
     */
    public static byte[] getBytes(String string) {
        return getBytes(string, Charsets.CHARSET_UTF_8);
    }

    /**
     * Return the string representation of this byte array based on the given
     * charset.
     * @param bytes byte array to be converted
     * @param ch desired charset
     * @return String for the parameter byte array
     */
    public static String getString(byte[] bytes, Charset ch) {
        try {
            return new String(bytes, ch.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Convert a byte array to a string using UTF8 encoding
     * @param bytes byte array to be converted
     * @return String for the parameter byte array
     */
    public static String getString(byte[] bytes) {
        // Decoding bytes that are not valid UTF-8 yields replacement characters, not an exception.
        return getString(bytes, Charsets.CHARSET_UTF_8);
    }

    /**
     * Get a UTF-8 encoding if supported. Otherwise default system encoding
     * @return charset for UTF-8, or default if not supported
     */
    public static Charset getUTF8Encoding() {
        // Initial check for whether the character set UTF-8 is supported.
        if (!Charset.isSupported("UTF-8")) {
            // UTF-8 is not supported on the current platform
            // default to logical default charset
            return Charset.defaultCharset();
        }
        return Charsets.CHARSET_UTF_8;
    }


    /** Static initializers */
    static {
        // initialize US-ASCII
        CHARSET_US_ASCII = Charset.forName("US-ASCII");
        
        // initialize ISO-8859-1
        CHARSET_ISO_8859_1 = Charset.forName("ISO-8859-1");
        
        // initialize UTF-8
        CHARSET_UTF_8 = Charset.forName("UTF-8");

        // initialize UTF-16BE
        CHARSET_UTF_16BE = Charset.forName("UTF-16BE");

        // initialize UTF-16LE
        CHARSET_UTF_16LE = Charset.forName("UTF-16LE");

        // initialize UTF-16
        CHARSET_UTF_16 = Charset.forName("UTF-16");

    }

}
