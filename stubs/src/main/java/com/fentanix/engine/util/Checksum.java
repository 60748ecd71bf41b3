/* Stand-in for the content server's engine internals: the engine's checksum. Not the real one; each
   checksum type is taken as a JDK message digest (4 the first four bytes of SHA-1, 7 MD5, 9 SHA-256,
   11 SHA-512). */
package com.fentanix.engine.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Checksum
{
    private final MessageDigest m_digest;
    private final int m_length;
    private byte[] m_value;

    public Checksum(int type)
    {
        String alg = type == 4 ? "SHA-1" : type == 7 ? "MD5" : type == 9 ? "SHA-256" : "SHA-512";
        try
        {
            m_digest = MessageDigest.getInstance(alg);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
        m_length = type == 4 ? 4 : m_digest.getDigestLength();
    }

    public int getChecksumLength()
    {
        return m_length;
    }

    public void compute(byte[] data, int offset, int length)
    {
        m_digest.update(data, offset, length);
        m_value = Arrays.copyOf(m_digest.digest(), m_length);
    }

    public void store(byte[] dest, int offset)
    {
        System.arraycopy(m_value, 0, dest, offset, Math.min(m_value.length, dest.length - offset));
    }

    public boolean equals(byte[] data, int offset)
    {
        return Arrays.equals(m_value, Arrays.copyOfRange(data, offset, offset + m_value.length));
    }
}
