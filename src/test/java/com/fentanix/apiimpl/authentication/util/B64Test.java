/*
 * B64.decodeToBytes must accept text made of several Base64 chunks, each encoded on its own and
 * ended by CRLF, some of them carrying padding in the middle of the text. B64's own encode and
 * decode must also round-trip the same bytes.
 */
package com.fentanix.apiimpl.authentication.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.apiimpl.util.Base64;
import com.fentanix.apiimpl.util.ImportExportUtil;

import java.util.Random;

import org.junit.jupiter.api.Test;

class B64Test
{
    @Test
    void decodesContentExportedInSeparatelyEncodedChunks()
    {
        byte[] content = new byte[ImportExportUtil.BUFFER_SIZE * 2 + 100];
        new Random(7).nextBytes(content);
        StringBuilder text = new StringBuilder();
        for (int off = 0, len, i = 0; off < content.length; off += len)
        {
            // Chunk lengths alternate between 1000 and 1001 bytes. 1000 leaves one byte over a
            // multiple of three, so that chunk ends in two '=' and 1001 ends in one, which the
            // next assert relies on.
            len = Math.min(1000 + i++ % 2, content.length - off);
            text.append(Base64.encode(content, off, len)).append("\r\n");
        }
        assertTrue(text.indexOf("=\r\n") > 0);
        assertArrayEquals(content, B64.decodeToBytes(text.toString()));
        assertArrayEquals(content, B64.decodeToBytes(B64.encodeToChars(content)));
    }
}
