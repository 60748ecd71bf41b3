package com.fentanix.apiimpl.authentication.util;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

/**
 * Base64 (RFC 2045 alphabet, padded) for tokens and binary values. Decoding skips characters
 * outside the alphabet, such as line breaks, and accepts padding inside the text, as in text
 * made of separately encoded chunks.
 */
public class B64
{
    /**
     * A character's index here is its 6-bit value; '=' is left out and handled separately.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static String encodeToString(byte[] data)
    {
        return Base64.getEncoder().encodeToString(data);
    }

    public static char[] encodeToChars(byte[] data)
    {
        byte[] encoded = Base64.getEncoder().encode(data);
        char[] out = new char[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            out[i] = (char) encoded[i];
        }
        return out;
    }

    public static byte[] decodeToBytes(String text)
    {
        return decodeToBytes(text.toCharArray());
    }

    public static byte[] decodeToBytes(char[] text)
    {
        // This is only a size hint; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length * 3 / 4);
        int bits = 0;
        int count = 0;
        for (int i = 0; i < text.length; i++)
        {
            int v = ALPHABET.indexOf(text[i]);
            if (v >= 0)
            {
                // Four characters fill 24 bits. For example, "TWFu" gives 19, 22, 5, 46, which
                // become bytes 0x4D 0x61 0x6E; write keeps only the low 8 bits of each.
                bits = bits << 6 | v;
                if (++count == 4)
                {
                    out.write(bits >> 16);
                    out.write(bits >> 8);
                    out.write(bits);
                    bits = count = 0;
                }
            }
            else if (text[i] == '=' && count > 1)
            {
                // padding ends the group: 2 characters give 1 byte, 3 give 2
                if (count == 2)
                {
                    // Two characters hold 12 bits; the byte is the top 8 of them.
                    out.write(bits >> 4);
                }
                else
                {
                    // Three characters hold 18 bits; the two bytes are the top 16 of them.
                    out.write(bits >> 10);
                    out.write(bits >> 2);
                }
                bits = count = 0;
            }
        }
        // A '=' after fewer than two characters is ignored, and trailing characters that never
        // complete a group are dropped.
        return out.toByteArray();
    }
}
