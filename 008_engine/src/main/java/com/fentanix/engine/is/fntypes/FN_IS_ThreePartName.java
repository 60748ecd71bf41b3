/*
 * Parses, builds, writes and reads names of the form object:domain:organization. The constructors
 * fill the three parts from a colon-split string or from three FN_IS_String values.
 * getThreePartName joins the parts in object, domain, organization order, while the wire order is
 * organization, domain, object.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Name of an object in the name service, "object:domain:organization". On the wire the
 * organization, domain and object go in fixed fields of 20, 20 and 40 bytes, each preceded by
 * its size.
 */
public class FN_IS_ThreePartName
{
    private String m_object = "";
    private String m_domain = "";
    private String m_org = "";

    public FN_IS_ThreePartName()
    {
    }

    /**
     * @throws FN_IS_RPCException IS_SSI_5113 when the name does not have three parts
     */
    public FN_IS_ThreePartName(String threePartName) throws FN_IS_RPCException
    {
        // The limit -1 keeps empty parts, so "doc::org" gives three parts with an empty domain.
        // Any string with other than two colons is refused.
        String[] parts = threePartName.split(":", -1);
        if (parts.length != 3)
            throw new FN_IS_RPCException("Not a three part name: " + threePartName, "IS_SSI_5113");
        m_object = parts[0];
        m_domain = parts[1];
        m_org = parts[2];
    }

    /**
     * The arguments come in domain, org, object order, unlike the string form, which puts the
     * object first.
     */
    public FN_IS_ThreePartName(FN_IS_String domain, FN_IS_String org, FN_IS_String object)
    {
        m_domain = domain.getString();
        m_org = org.getString();
        m_object = object.getString();
    }

    public String getObject()
    {
        return m_object;
    }

    public String getDomainName()
    {
        return m_domain;
    }

    public String getOrgName()
    {
        return m_org;
    }

    public String getThreePartName()
    {
        return m_object + ":" + m_domain + ":" + m_org;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        // deSerialize reads the fields in this same organization, domain, object order.
        FN_IS_RPC_Util.writeString(dos, m_org, 20, charSetEncoding);
        FN_IS_RPC_Util.writeString(dos, m_domain, 20, charSetEncoding);
        FN_IS_RPC_Util.writeString(dos, m_object, 40, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_org = readField(dis, charSetEncoding);
        m_domain = readField(dis, charSetEncoding);
        m_object = readField(dis, charSetEncoding);
    }

    private static String readField(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        // Each field's byte count is read from the stream first, then exactly that many bytes.
        byte[] b = new byte[FN_IS_RPC_Util.readCardinal(dis)];
        try
        {
            dis.readFully(b);
        }
        catch (IOException ioe)
        {
            throw new FN_IS_RPCException(ioe);
        }
        // Text ends at the first zero byte. A 20-byte field holding S, Y, S and 17 zero bytes
        // gives "SYS", and a field with no zero byte is used whole.
        int len = 0;
        while (len < b.length && b[len] != 0)
            len++;
        try
        {
            return new String(b, 0, len, charSetEncoding);
        }
        catch (UnsupportedEncodingException use)
        {
            // An unknown encoding name falls back to the platform default charset instead of
            // failing.
            return new String(b, 0, len);
        }
    }

    public String toString()
    {
        return getThreePartName();
    }
}
