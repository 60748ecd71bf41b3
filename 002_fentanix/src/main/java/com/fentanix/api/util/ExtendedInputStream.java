package com.fentanix.api.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream of content that knows its size and can move to a position.
 */
public abstract class ExtendedInputStream extends InputStream
{
    /**
     * Returns the number of bytes read (or skipped) so far.
     */
    public abstract long position() throws IOException;

    /**
     * Moves to the given byte offset; the next read starts there.
     */
    public abstract void position(long newPosition) throws IOException;

    public abstract boolean sizeSupported();

    public abstract long size() throws IOException;
}
