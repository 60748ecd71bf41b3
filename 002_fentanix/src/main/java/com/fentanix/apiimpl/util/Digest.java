/*
 * Computes message digests of files, input streams, char arrays and byte arrays with a named
 * MessageDigest algorithm, defaulting to SHA1, and a CRC-32 over a collection's items. Each
 * overload without an algorithm supplies the default and delegates. A file name is opened and
 * passed to the stream variant, and a char array is turned into bytes for the byte-array variant.
 * A checked IOException or NoSuchAlgorithmException is rethrown as EngineRuntimeException with
 * E_UNEXPECTED_EXCEPTION.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.zip.CRC32;

public class Digest
{
    /**
     * Passed to MessageDigest.getInstance, so a name the runtime does not provide surfaces as
     * EngineRuntimeException.
     */
    private static final String DEFAULT_DIGEST_ALGORITHM = "SHA1";

    public static byte[] getDigest(String fileName)
    {
        String digestAlgorithm = DEFAULT_DIGEST_ALGORITHM;

        return getDigest(fileName, digestAlgorithm);
    }

    public static byte[] getDigest(String fileName, String digestAlgorithm)
    {
        byte[] result = null;

        BufferedInputStream in;
        try
        {
            in = new BufferedInputStream(new FileInputStream(fileName));
            result = getDigest(in, digestAlgorithm);
            // The file is closed here only after the digest returns, because the stream variant
            // never closes what it reads.
            in.close();
        }
        catch (IOException ioe)
        {
            throw new EngineRuntimeException(ioe, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }

        return result;
    }

    public static byte[] getDigest(InputStream inputStream)
    {
        String digestAlgorithm = DEFAULT_DIGEST_ALGORITHM;

        return getDigest(inputStream, digestAlgorithm);
    }

    public static byte[] getDigest(InputStream inputStream, String digestAlgorithm)
    {
        byte[] result = null;

        try
        {
            // Obtain a message digest object.
            MessageDigest md = MessageDigest.getInstance(digestAlgorithm);

            // Calculate the digest over the whole stream.
            int MY_BUF_SIZE = 4096;
            byte myBuf [] = new byte [MY_BUF_SIZE];
            int cnt = 0;
            // read returns -1 at end of stream, which ends the loop. A 10000-byte input is fed as
            // 4096, 4096 and 1808 bytes, and the caller's stream is left open at its end.
            while (0 < (cnt = inputStream.read(myBuf)))
            {
                md.update(myBuf, 0, cnt);
            }

            result = md.digest();
        }
        catch (NoSuchAlgorithmException nsae)
        {
            throw new EngineRuntimeException(nsae, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        catch (IOException ioe)
        {
            throw new EngineRuntimeException(ioe, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }

        return result;
    }

    public static byte[] getDigest(char input [])
    {
        String digestAlgorithm = DEFAULT_DIGEST_ALGORITHM;

        return getDigest(input, digestAlgorithm);
    }
    
    public static byte[] getDigest(char input [], String digestAlgorithm)
    {
        // ByteBuffer is big-endian by default, so each char becomes two bytes, high byte first:
        // 'A' (0x0041) gives 0x00 0x41. The digest is therefore taken over UTF-16BE bytes, not
        // over UTF-8.
        ByteBuffer bb = ByteBuffer.allocate(input.length * 2);
        CharBuffer cb = bb.asCharBuffer();
        cb.put(input);

        byte[] result = getDigest(bb.array(), digestAlgorithm);

        return result;
    }

    public static byte[] getDigest(byte input [])
    {
        String digestAlgorithm = DEFAULT_DIGEST_ALGORITHM;

        return getDigest(input, digestAlgorithm);
    }

    public static byte[] getDigest(byte input [], String digestAlgorithm)
    {
        byte[] result = null;

        try
        {
            MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
    
            md.update(input);
    
            result = md.digest();
        }
        catch (NoSuchAlgorithmException nsae)
        {
            throw new EngineRuntimeException(nsae, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        
        return result;
    }

    /**
     * @return a CRC-32 of the items' string forms, in iteration order
     */
    public static long checksum(Collection<?> items)
    {
        CRC32 crc = new CRC32();
        for (Object item : items)
        {
            // String.valueOf turns a null item into the text null. The zero byte written after
            // each item keeps entries apart, so [ab, c] and [a, bc] feed different bytes.
            crc.update(String.valueOf(item).getBytes(StandardCharsets.UTF_8));
            crc.update(0);
        }
        // An empty collection gives 0, the value of a fresh CRC32, and the result always fits in
        // the low 32 bits.
        return crc.getValue();
    }
}
