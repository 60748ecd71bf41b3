/*
 * The security header deserializer must read a binary security token and the username token after
 * it from one Security element, filling the matching fields of the Security object.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fentanix.apiimpl.wsi.Security;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.TokenReaderNst;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class SecurityHeaderSerializationTest
{
    @Test
    void usernameTokenAfterBinarySecurityTokenIsRead() throws Exception
    {
        String ns = "http://www.fentanix.com/ns/fnce/2006/11/ws/schema";
        String xml = "<Security xmlns=\"" + ns + "\"><BinarySecurityToken ValueType=\"t\">abc</BinarySecurityToken>"
                + "<UsernameToken><Username>ceadmin</Username><Password>pw</Password></UsernameToken></Security>";
        // The reader runs over the UTF-8 bytes of the XML, and the context below is given this
        // reader before deserializing.
        TokenReaderNst tokR = new TokenReaderNst(null, new ByteArrayInputStream(xml.getBytes("UTF-8")), "Test");
        DeserializerContext ctx = new DeserializerContext(null, false, "http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/wsdl", null);
        ctx.setTokenReader(tokR);
        // Moves the reader to its first token before deserialize reads from it.
        tokR.next();
        Security security = (Security) SecurityHeaderSerialization.INSTANCE.deserialize(null, ctx);
        // The binary token's text content becomes its Value, and the username comes from the
        // element that follows it.
        assertEquals("abc", security.BinarySecurityToken.Value);
        assertEquals("ceadmin", security.UsernameToken.Username);
    }
}
