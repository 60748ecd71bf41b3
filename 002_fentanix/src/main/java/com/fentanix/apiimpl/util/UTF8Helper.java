/*
 * Converts between Java chars and UTF-8 bytes with the standard Charset encoder and decoder.
 * Malformed or unmappable input is replaced rather than reported, because Charset.encode and
 * decode use the replace action.
 */
package com.fentanix.apiimpl.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class UTF8Helper
{
    public static byte[] encode(char[] input)
    {
        ByteBuffer bb = Charset.forName("UTF-8").encode(CharBuffer.wrap(input));
        // The encoder's buffer can hold more capacity than content, so the array is sized to limit
        // and filled from position 0; for example "é" yields a two-byte array.
        byte[] result = new byte[bb.limit()];
        bb.rewind();
        bb.get(result);
        return result;
    }
    
    public static byte[] encode(String input)
    {
        ByteBuffer bb = Charset.forName("UTF-8").encode(input);
        byte[] result = new byte[bb.limit()];
        bb.rewind();
        bb.get(result);
        return result;
    }
    
    public static String decodeString(byte[] input)
    {
        return Charset.forName("UTF-8").decode(ByteBuffer.wrap(input)).toString();
    }
    
    public static char[] decodeChars(byte[] input)
    {
        CharBuffer cb = Charset.forName("UTF-8").decode(ByteBuffer.wrap(input));
        // Same sizing as encode: the array takes only the decoded chars up to limit, not the
        // buffer's spare capacity.
        char[] result = new char[cb.limit()];
        cb.rewind();
        cb.get(result);
        return result;
    }
}
