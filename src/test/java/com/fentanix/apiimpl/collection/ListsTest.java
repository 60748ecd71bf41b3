/*
 * A factory StringList refuses a non-String element with an EngineRuntimeException coded
 * E_INVALID_OBJECT_TYPE, and its contents stay as they were.
 */
package com.fentanix.apiimpl.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Factory;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.util.List;

import org.junit.jupiter.api.Test;

class ListsTest
{
    @Test
    void aListRefusesAnElementOfAnotherType()
    {
        StringList list = Factory.StringList.createList();
        list.add("Invoice");
        // The call compiles with an Integer, so the element type is checked only at run time.
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class, () -> list.add(Integer.valueOf(1)));
        assertSame(ExceptionCode.E_INVALID_OBJECT_TYPE, e.getExceptionCode());
        // The refused element was not added, and the list compares equal to a plain List holding
        // the same strings.
        assertEquals(List.of("Invoice"), list);
    }
}
