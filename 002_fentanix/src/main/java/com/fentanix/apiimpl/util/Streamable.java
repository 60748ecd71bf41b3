package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.io.Serializable;

/**
 * Implemented by objects that can write themselves to a DelegateOutputStream.
 */
public interface Streamable extends Serializable
{
    /**
     * Get the value of the stream type; returns the appropriate value
     * from the StreamConstants class
     * 
     * @return - value of the stream type
     */
    public short getStreamType();
    
    /**
     * Write the value of the instance to the output stream.
     * @param stream - the output stream interface used 
     * @throws IOException
     */
    public void putStreamValue(DelegateOutputStream stream) throws IOException;
    
}
