/*
 * Checks how EngineRuntimeException builds its message from an exception code and a context, each
 * with its own arguments, and how it converts to and from an ErrorStack.
 */
package com.fentanix.api.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fentanix.apiimpl.exception.ExceptionContext;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class EngineRuntimeExceptionTest
{
    @Test
    void messageFillsTheTextsOfCodeAndContextAndToStringShowsTheErrorId()
    {
        EngineRuntimeException e = new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {"Long", "String"},
            ExceptionContext.API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE, new Object[] {"Port", "x1"});
        assertSame(ExceptionCode.API_INVALID_PROPERTY_TYPE, e.getExceptionCode());
        // The message is the code name, then the code's text filled with Long and String, then the
        // context's text filled with Port and x1; toString adds the class name and the error id.
        String msg = "API_INVALID_PROPERTY_TYPE: Invalid property type Long expected String. Unable to parse string value for Port: x1.";
        assertEquals(msg, e.getMessage());
        assertEquals(EngineRuntimeException.class.getName() + ": FNRCE0014: " + msg, e.toString());
    }

    @Test
    void errorStackHoldsOneRecordPerCauseAndRebuildsTheException()
    {
        EngineRuntimeException e = new EngineRuntimeException(new IOException("disk"), ExceptionCode.E_OBJECT_NOT_FOUND, (Object[]) null);
        ErrorStack stack = e.getAsErrorStack();
        ErrorRecord[] records = stack.getErrorRecords();
        // The exception and its IOException cause each give one record, in that order; rebuilding
        // from the stack restores the code and takes the first record's description as the
        // message.
        assertEquals(2, records.length);
        assertEquals("E_OBJECT_NOT_FOUND: The requested item was not found.", records[0].getDescription());
        assertEquals("E_OBJECT_NOT_FOUND", records[0].getDiagnosticTypes().get("exceptionCode"));
        assertEquals(IOException.class.getName(), records[1].getSource());
        assertEquals("disk", records[1].getDescription());
        EngineRuntimeException received = new EngineRuntimeException(stack);
        assertSame(ExceptionCode.E_OBJECT_NOT_FOUND, received.getExceptionCode());
        assertEquals(records[0].getDescription(), received.getMessage());
    }
}
