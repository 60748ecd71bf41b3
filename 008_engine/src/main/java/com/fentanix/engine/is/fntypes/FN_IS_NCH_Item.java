package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reply of a name service item lookup, kept whole: the object's name, then the item.
 */
public class FN_IS_NCH_Item
{
    private byte[] m_data = new byte[0];

    /**
     * A new stream positioned at the start of the reply.
     */
    public DataInputStream getStream()
    {
        return new DataInputStream(new ByteArrayInputStream(m_data));
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        try
        {
            // Takes everything left in the stream, so nothing after it can be read. getStream then
            // rereads the whole reply from its start.
            m_data = dis.readAllBytes();
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
    }
}
