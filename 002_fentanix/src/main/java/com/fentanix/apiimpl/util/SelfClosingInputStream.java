/*
 * Wraps another input stream and closes it once any read reports end of stream. After that, reads
 * return -1, available and skip return 0, and further closes do nothing. The public read, skip,
 * available and close methods synchronize on this wrapper, so a null check and its delegated call
 * cannot interleave with a concurrent close.
 */
package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream wrapper that closes itself after returning its last byte.
 * It is then exhausted, just as though it had been closed normally already.
 */
public class SelfClosingInputStream extends InputStream {
    /**
     * Set to null on close; each method checks it first, so null means exhausted.
     */
    protected InputStream is;

    // -----------

    public SelfClosingInputStream(InputStream is) {
        this.is = is;
    }

    // -----------

    public synchronized void close()
            throws IOException {
        if (is != null) {
            is.close();
            is = null;
        }
    }

    public synchronized int available()
            throws IOException {
        return (is == null) ? 0 : is.available();
    }

    public synchronized int read()
            throws IOException {
        return (is == null) ? -1 : read(is.read());
    }

    public synchronized int read(byte[] b, int off, int len)
            throws IOException {
        return (is == null) ? -1 : read(is.read(b, off, len));
    }

    public synchronized int read(byte[] b)
            throws IOException {
        return (is == null) ? -1 : read(is.read(b));
    }

    /**
     * Passes a read's count through unchanged, and only -1 triggers close. A zero-length array
     * read returns 0 and leaves the stream open. The public read methods call this while holding
     * this object's lock.
     */
    protected int read(int count)
            throws IOException {
        if (count == -1) close();
        return count;
    }

    // -----------

    public synchronized long skip(long n)
            throws IOException {
        return (is == null) ? 0L : is.skip(n);
    }

    public boolean markSupported() {
        return false;
    }

    public void mark(int readlimit) {
    }

    public void reset() {
    }
}
