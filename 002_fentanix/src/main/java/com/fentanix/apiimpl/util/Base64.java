package com.fentanix.apiimpl.util;

import java.util.Arrays;

/**
 * Base64 text of binary values (RFC 2045 alphabet, padded, no line breaks); decoding ignores
 * line breaks and other characters outside the alphabet.
 */
public class Base64
{
    public static String encode(byte[] data)
    {
        // Basic encoder, padded with '=': 3 bytes give 4 characters, and 4 bytes give 8 ending in
        // "==".
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static String encode(byte[] data, int offset, int length)
    {
        // Encodes data[offset] through data[offset + length - 1].
        return encode(Arrays.copyOfRange(data, offset, offset + length));
    }

    /**
     * @throws IllegalArgumentException if the text is not valid Base64
     */
    public static byte[] decode(String text)
    {
        // The MIME decoder skips characters outside the alphabet, which is how line breaks are
        // accepted.
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
