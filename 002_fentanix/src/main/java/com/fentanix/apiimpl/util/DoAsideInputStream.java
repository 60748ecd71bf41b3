package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that passes every chunk read from the inner stream to processRead as well, and
 * calls processRead once with a null buffer when the inner stream ends.
 */
public abstract class DoAsideInputStream extends InputStream
{
    private InputStream in;

    /**
     * Makes the end callback fire only once, even when reads repeat after the end.
     */
    private boolean atEnd = false;

    protected DoAsideInputStream(InputStream in)
    {
        this.in = in;
    }

    /**
     * @param buffer the bytes just read, or null at the end of the inner stream
     */
    protected abstract void processRead(byte[] buffer, int offset, int length) throws IOException;

    public int read() throws IOException
    {
        // Goes through the array read so processRead also sees single bytes.
        byte[] b = new byte[1];
        return (read(b, 0, 1) == 1) ? (b[0] & 0xff) : -1;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        int n = in.read(b, off, len);
        // Zero-byte reads are not passed to processRead.
        if (n > 0)
        {
            processRead(b, off, n);
        }
        else if ((n < 0) && !atEnd)
        {
            atEnd = true;
            processRead(null, 0, 0);
        }
        return n;
    }

    public void close() throws IOException
    {
        // Closing does not call processRead, so a stream closed before its end never gets the null
        // call.
        in.close();
    }
}
