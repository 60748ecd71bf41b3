/*
 * Holds a service's network number, host bytes, dotted address and port, either given to the
 * constructor or read from a reply. deSerialize works out the dotted address from the host bytes,
 * and the setters can later replace the address and port.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Network address of a service: network number, six host bytes whose first four are the IP
 * address, and the port.
 */
public class FN_IS_NCH_NetworkAddress
{
    private FN_IS_LongCardinal m_network = new FN_IS_LongCardinal();
    private byte[] m_host = new byte[6];
    private String m_address;
    private FN_IS_Cardinal m_port = new FN_IS_Cardinal();

    public FN_IS_NCH_NetworkAddress()
    {
    }

    public FN_IS_NCH_NetworkAddress(FN_IS_LongCardinal network, byte[] host, String address, FN_IS_Cardinal port)
    {
        m_network = network;
        // A null host keeps the default six-byte array instead of storing null.
        if (host != null)
            m_host = host;
        m_address = address;
        m_port = port;
    }

    public String getAddress()
    {
        return m_address;
    }

    public void setAddress(String address)
    {
        m_address = address;
    }

    public int getPort()
    {
        return m_port.getCardinal();
    }

    public void setPort(int port)
    {
        m_port = new FN_IS_Cardinal(port);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_network.deSerialize(dis, charSetEncoding);
        try
        {
            dis.readFully(m_host);
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
        // Masking with 0xFF turns each signed byte into 0 to 255, so byte -64 becomes 192. Only
        // the first four of the six host bytes form the address.
        m_address = (m_host[0] & 0xFF) + "." + (m_host[1] & 0xFF) + "." + (m_host[2] & 0xFF) + "." + (m_host[3] & 0xFF);
        m_port.deSerialize(dis, charSetEncoding);
    }

    public String toString()
    {
        return m_address + ":" + m_port;
    }
}
