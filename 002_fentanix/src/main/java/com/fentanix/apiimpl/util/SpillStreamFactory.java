package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets written data be held aside and then read back through getInputStream.
 */
public interface SpillStreamFactory
{
    /**
     * Returns a SpillStreamFactory that can be used to read and write persisted
     * streams.
     * 
     * @param logger
     */
    public SpillStreamFactory getInstance(BaseLogger logger);

    /**
     * Returns a stream whose output can be persisted.
     * 
     * @param streamIdentifier - an arbitrary label that can be associated
     * with the stream.
     * @return an output stream whose output can be persisted prior to reading
     * @throws IOException
     */
    public OutputStream getOutputStream(String streamIdentifier)
            throws IOException;

    /**
     * Returns InputStream associated with the previous calls to getOutputStream.
     *
     * @throws IOException 
     */
    public InputStream getInputStream() throws IOException;
}
