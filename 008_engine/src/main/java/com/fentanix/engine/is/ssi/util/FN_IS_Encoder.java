package com.fentanix.engine.is.ssi.util;

import java.io.UnsupportedEncodingException;

/**
 * Turns text bytes of an annotation into a string.
 */
public class FN_IS_Encoder
{
    private static final FN_IS_Encoder INSTANCE = new FN_IS_Encoder();

    public static FN_IS_Encoder getInstance()
    {
        return INSTANCE;
    }

    /**
     * @param withTerminator false to stop at the first zero byte, the text's terminator
     */
    public String convertToString(String charSetEncoding, byte[] data, boolean withTerminator)
            throws UnsupportedEncodingException
    {
        int len = 0;
        // With withTerminator true the whole array is decoded, zeros included. With false it stops
        // before the first zero, e.g. bytes 65, 0, 66 give "A" in an ASCII-based set.
        while (len < data.length && (withTerminator || data[len] != 0))
            len++;
        // An unknown charset name throws UnsupportedEncodingException.
        return new String(data, 0, len, charSetEncoding);
    }
}
