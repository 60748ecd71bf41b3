package com.fentanix.engine.is.pd;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.constants.AccessType;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.engine.is.ssi.util.FN_IS_PropDesc;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converts a CE annotation's XML (its PropDesc element and the F_TEXT, F_POINTS and
 * F_CUSTOM_BYTES elements in it) to the IS annotation's tagged bytes, and maps a CE annotation's
 * permissions to the IS read, write and execute/append security names.
 */
public class AnnotUtil
{
    /**
     * Largest IS annotation, in bytes.
     */
    private static final int MAX_ANNOT_SIZE = 800;

    // The access masks that PullWorker grants for IS read, write and execute/append.
    private static final int READ_MASK = 131209 - 8;
    private static final int WRITE_MASK = 262402;
    private static final int AX_MASK = 589824;

    private InputStream m_xml;
    private String m_annotIdStr;
    private String m_charSetEncoding;

    public AnnotUtil(InputStream xml, String annotIdStr, String charSetEncoding)
    {
        m_xml = xml;
        m_annotIdStr = annotIdStr;
        m_charSetEncoding = charSetEncoding;
    }

    /**
     * @return the tagged bytes of the annotation
     * @throws ReplicaPoisonException for an unknown attribute, an F_ANNOTATEDID other than the
     *             annotation's id, or text that is badly encoded or not in the IS character set
     * @throws java.nio.BufferOverflowException when the bytes exceed the IS maximum
     */
    public byte[] convertXMLToBinary()
    {
        Element propDesc;
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // With DOCTYPE declarations disallowed, a document that has one fails to parse and
            // comes out as IS_OUTBOUND_REPL_ERROR.
            dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Only the first PropDesc element anywhere in the document is converted; any others
            // are ignored.
            propDesc = (Element) dbf.newDocumentBuilder().parse(m_xml).getElementsByTagName("PropDesc").item(0);
        }
        catch (Exception e)
        {
            throw new EngineRuntimeException(e, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null);
        }
        if (propDesc == null)
            throw new EngineRuntimeException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null);

        FN_IS_PropDesc desc = new FN_IS_PropDesc();
        desc.charSetEncoding = m_charSetEncoding;
        NamedNodeMap attrs = propDesc.getAttributes();
        // An attribute X must match a public field att_X of FN_IS_PropDesc; setField makes an
        // unknown name or a value that cannot be parsed a poison error.
        for (int i = 0; i < attrs.getLength(); i++)
            setField(desc, "att_" + attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        // The ids are compared without regard to case.
        if (!m_annotIdStr.equalsIgnoreCase(desc.att_F_ANNOTATEDID))
            throw poison(ExceptionContext.IS_UNEXPECTED_ANNOT_ATTR, "F_ANNOTATEDID");

        NodeList children = propDesc.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            String name = child.getNodeName();
            // Text and comment nodes between the elements are skipped; only elements are checked
            // against the three allowed names.
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if (!name.equals("F_TEXT") && !name.equals("F_POINTS") && !name.equals("F_CUSTOM_BYTES"))
                throw poison(ExceptionContext.IS_UNEXPECTED_ANNOT_ATTR, name);
            String value = child.getTextContent();
            if (name.equals("F_TEXT"))
            {
                // Without an Encoding attribute the text is taken as it stands, and it is still
                // checked against the IS character set.
                desc.att_F_TEXT_Encoding = ((Element) child).hasAttribute("Encoding")
                        ? ((Element) child).getAttribute("Encoding") : null;
                value = decodeText(desc.att_F_TEXT_Encoding, value);
            }
            setField(desc, "element_" + name, value);
        }

        byte[] data;
        try
        {
            // Any failure while building the bytes is reported as an outbound error, not as
            // poison.
            data = desc.getAnnotationData().toByteArray();
        }
        catch (Exception e)
        {
            throw new EngineRuntimeException(e, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null);
        }
        // fails with BufferOverflowException past the IS maximum
        ByteBuffer.allocate(MAX_ANNOT_SIZE).put(data);
        return data;
    }

    /**
     * Text with the "unicode" encoding is written as four hex digits per UTF-16 character; the
     * text must be writable in the IS character set.
     */
    private String decodeText(String encoding, String text)
    {
        if (encoding != null)
        {
            // Trimmed so that whitespace around the hex digits in the XML does not count toward
            // the length.
            text = text.trim();
            if (!encoding.equalsIgnoreCase("unicode"))
                throw poison(ExceptionContext.IS_UNEXPECTED_ANNOT_ENCODING, encoding);
            // For example, "00410042" is 8 digits and gives the two characters 0x0041 and 0x0042,
            // "AB".
            if (text.length() % 4 != 0)
                throw poison(ExceptionContext.IS_UNEXPECTED_ANNOT_TEXT_LEN, Integer.toString(text.length()));
            StringBuilder sb = new StringBuilder();
            try
            {
                for (int i = 0; i < text.length(); i += 4)
                    sb.append((char) Integer.parseInt(text.substring(i, i + 4), 16));
            }
            catch (NumberFormatException nfe)
            {
                throw poison(ExceptionContext.IS_UNEXPECTED_ANNOT_ENCODING, encoding);
            }
            text = sb.toString();
        }
        // Applied to every F_TEXT; any character the IS set cannot encode makes the annotation
        // poison.
        if (!Charset.forName(m_charSetEncoding).newEncoder().canEncode(text))
            throw poison(ExceptionContext.IS_ANNOT_ENCODING_ERR, m_charSetEncoding);
        return text;
    }

    private void setField(FN_IS_PropDesc desc, String fieldName, String value)
    {
        try
        {
            Field f = FN_IS_PropDesc.class.getField(fieldName);
            Class<?> t = f.getType();
            // Integer, Long, Double and Boolean fields are parsed and any other type gets the
            // string. Boolean.valueOf never fails: anything but "true" in any case becomes false.
            f.set(desc, t == Integer.class ? Integer.valueOf(value) : t == Long.class ? Long.valueOf(value)
                    : t == Double.class ? Double.valueOf(value) : t == Boolean.class ? Boolean.valueOf(value) : value);
        }
        catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e)
        {
            // The name reported drops everything up to the first underscore, e.g. "att_F_TEXT" is
            // reported as "F_TEXT".
            throw new ReplicaPoisonException(e, ExceptionCode.IS_OUTBOUND_REPL_ERROR, null,
                    ExceptionContext.IS_UNEXPECTED_ANNOT_ATTR,
                    new Object[] { fieldName.substring(fieldName.indexOf('_') + 1) });
        }
    }

    private static ReplicaPoisonException poison(ExceptionContext ctx, String arg)
    {
        return new ReplicaPoisonException(ExceptionCode.IS_OUTBOUND_REPL_ERROR, null, ctx, new Object[] { arg });
    }

    /**
     * Maps the allowed grants of the permissions, other than the two administrators', to the IS
     * read, write and execute/append names by their access masks; authenticated users become
     * "(ANYONE)", as does every right when annotation security is off.
     *
     * @throws EngineRuntimeException IS_ANNOT_PERM_ERR when a grant fits none of the three rights
     */
    public static String[] mapDN(AccessPermissionList perms, String dnSysAdmin, String dnSysAdminG,
            String annotIdStr, boolean annotSec)
    {
        // In the order read, write, execute/append; each one stays "(ANYONE)" unless a grant sets
        // it.
        String[] dns = { "(ANYONE)", "(ANYONE)", "(ANYONE)" };
        if (!annotSec)
            return dns;
        for (Iterator it = perms.iterator(); it.hasNext();)
        {
            AccessPermission ap = (AccessPermission) it.next();
            String grantee = ap.get_GranteeName();
            // Deny entries and the two administrator names never take part in the mapping.
            if (ap.get_AccessType() != AccessType.ALLOW || grantee.equals(dnSysAdmin) || grantee.equals(dnSysAdminG))
                continue;
            String name = grantee.equals("#AUTHENTICATED-USERS") ? "(ANYONE)" : grantee;
            int mask = ap.get_AccessMask().intValue();
            // Checked from the widest right down, so a grant that holds the execute/append bits
            // sets only that name even if it also covers write and read. A later grant for the
            // same right overwrites an earlier one.
            if ((mask & AX_MASK) == AX_MASK)
                dns[2] = name;
            else if ((mask & WRITE_MASK) == WRITE_MASK)
                dns[1] = name;
            else if ((mask & READ_MASK) == READ_MASK)
                dns[0] = name;
            else
                throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_PERM_ERR, new Object[] { annotIdStr });
        }
        return dns;
    }
}
