/*
 * MtomInputStreamManager gets small multipart bodies with boundary B and root part <root>. A part
 * header with no space after its colon must still be matched. Asking for a content part that is
 * absent from the message must fail with an EngineRuntimeException whose message names that part's
 * id.
 */
package com.fentanix.apiimpl.wsi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.exception.EngineRuntimeException;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class MtomInputStreamManagerTest
{
    private static MtomInputStreamManager manager(String body)
    {
        // The content type names the boundary and the start part that getRootInputStream returns.
        return new MtomInputStreamManager("multipart/related; boundary=B; start=\"<root>\"",
                new ByteArrayInputStream(body.getBytes()), 16384, null);
    }

    @Test
    void partHeaderWithoutSpaceAfterColonIsRead() throws Exception
    {
        MtomInputStreamManager mgr = manager("--B\r\nContent-ID:<root>\r\n\r\n<x/>\r\n--B--\r\n");
        assertEquals("<x/>", new String(mgr.getRootInputStream().readAllBytes()));
    }

    @Test
    void partMissingFromMessageIsReportedAsMissing() throws Exception
    {
        MtomInputStreamManager mgr = manager("--B\r\nContent-ID: <root>\r\n\r\n<x/>\r\n--B--\r\n");
        assertEquals("<x/>", new String(mgr.getRootInputStream().readAllBytes()));
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class,
                () -> mgr.instantiateContentInputStream("<att>").read());
        assertTrue(e.getMessage().contains("<att>"), e.getMessage());
    }
}
