/*
 * Lists written with BinaryOutputStream at stream version 15 come back from BinaryInputStream at
 * the same version, as the same typed list kinds and in write order. Both getInstance factories
 * refuse version 16 with E_UNSUPPORTED_STREAM.
 */
package com.fentanix.apiimpl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Factory;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class BinaryOutputStreamTest
{
    @Test
    void listsWrittenAtVersion15ComeBackTypedByTheirElementClass() throws Exception
    {
        StringList names = Factory.StringList.createList();
        names.add("Invoice");
        names.add("Receipt");
        Integer32List sizes = Factory.Integer32List.createList();
        sizes.add(Integer.valueOf(7));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Version 15 is accepted here, while the second test shows 16 is refused.
        BinaryOutputStream out = BinaryOutputStream.getInstance((short) 15, bytes);
        out.putObject(names);
        out.putObject(sizes);
        // Pushes any buffered bytes into the byte array before its contents are copied for
        // reading.
        out.flush();
        // The reader is built at the same version as the writer.
        BinaryInputStream in = BinaryInputStream.getInstance((short) 15, new ByteArrayInputStream(bytes.toByteArray()), null);
        Object back = in.getObject();
        assertTrue(back instanceof StringList);
        // The StringList compares equal to a plain List holding the same strings in the same
        // order.
        assertEquals(List.of("Invoice", "Receipt"), back);
        // The second object read is the Integer32List, so objects come back in the order written.
        assertTrue(in.getObject() instanceof Integer32List);
    }

    @Test
    void versionAbove15IsRefused()
    {
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class,
            () -> BinaryOutputStream.getInstance((short) 16, new ByteArrayOutputStream()));
        assertSame(ExceptionCode.E_UNSUPPORTED_STREAM, e.getExceptionCode());
        e = assertThrows(EngineRuntimeException.class,
            () -> BinaryInputStream.getInstance((short) 16, new ByteArrayInputStream(new byte[0]), null));
        assertSame(ExceptionCode.E_UNSUPPORTED_STREAM, e.getExceptionCode());
    }
}
