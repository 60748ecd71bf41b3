package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream over a sequence of BufferedBlocks that the subclass hands out one at a time; the
 * stream ends after the block marked last has been read.
 */
public abstract class BlockBasedInputStream extends InputStream
{
    /**
     * A placeholder so that the first read calls fetchNextBlock. It must not be marked last, or
     * the stream would end before any fetch.
     */
    private BufferedBlock block = BufferedBlock.INITIAL_EMPTY_BLOCK;

    private int position = 0;

    /**
     * @return the next block; it may be empty, and must be marked last when no more follow
     */
    protected abstract BufferedBlock fetchNextBlock() throws IOException;

    public int read() throws IOException
    {
        // & 0xff maps a byte to 0..255, so only end of stream returns -1. Byte -1 reads as 255.
        return hasData() ? (block.getBytes()[position++] & 0xff) : -1;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        // A zero-length read returns 0 without fetching, even at the end of the stream.
        if (len == 0)
        {
            return 0;
        }
        if (!hasData())
        {
            return -1;
        }
        // Never spans blocks, so a read can return fewer than len bytes before the stream ends.
        int n = Math.min(len, block.getSize() - position);
        System.arraycopy(block.getBytes(), position, b, off, n);
        position += n;
        return n;
    }

    /**
     * Fetches blocks until one has unread bytes; false once the last block is used up.
     */
    private boolean hasData() throws IOException
    {
        // Loops so that empty blocks are skipped rather than taken as the end.
        while (position >= block.getSize())
        {
            if (block.lastBlock())
            {
                return false;
            }
            block = fetchNextBlock();
            position = 0;
        }
        return true;
    }
}
