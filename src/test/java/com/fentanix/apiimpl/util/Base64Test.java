/*
 * The WSI serialization Util encodes bytes to padded Base64 text and decodes text containing a
 * CRLF back to the same bytes. It refuses the truncated text with TRANSPORT_WSI_MALFORMED_VALUE.
 */
package com.fentanix.apiimpl.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.wsi.serialization.Util;

import org.junit.jupiter.api.Test;

class Base64Test
{
    @Test
    void binaryValuesRoundTripThroughTheWsiTextAndBadTextIsRefused()
    {
        byte[] value = {0, -1, 42, 7, -128};
        String text = Util.toBase64BinaryString(value);
        // Five bytes fill one group of three plus two bytes of the next, so the eight characters
        // end in a single '='.
        assertEquals("AP8qB4A=", text);
        assertArrayEquals(value, Util.parseBase64Binary("AP8q\r\nB4A="));
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class, () -> Util.parseBase64Binary("AP8qB"));
        assertSame(ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, e.getExceptionCode());
    }
}
