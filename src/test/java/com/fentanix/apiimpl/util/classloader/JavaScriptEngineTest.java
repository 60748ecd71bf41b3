/*
 * Loads three script functions into one JavaScriptEngine, then calls each by name with an Object[]
 * of arguments, checking which Java classes a script may reach.
 */
package com.fentanix.apiimpl.util.classloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fentanix.api.exception.EngineRuntimeException;

import org.junit.jupiter.api.Test;

class JavaScriptEngineTest
{
    @Test
    void scriptsUseApiAndJavaUtilClassesButNotReflectionOrRuntime()
    {
        JavaScriptEngine engine = new JavaScriptEngine();
        engine.initialize("function describe(s) { var l = new java.util.ArrayList(); l.add(new java.lang.String(s).toUpperCase());"
                + " return l.get(0) + ' ' + new com.fentanix.api.util.Id('{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A20}'); }\n"
                + "function className() { return new java.util.ArrayList().getClass().getName(); }\n"
                + "function processors() { return java.lang.Runtime.getRuntime().availableProcessors(); }\n");
        // describe puts the upper-cased argument into a java.util.ArrayList and appends an Id
        // built from the braced GUID, so "invoice" comes back as INVOICE followed by that GUID.
        assertEquals("INVOICE {6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A20}", engine.execute("describe", new Object[] {"invoice"}));
        // Calling getClass from a script must fail with EngineRuntimeException.
        assertThrows(EngineRuntimeException.class, () -> engine.execute("className", new Object[0]));
        // Reaching java.lang.Runtime must fail with a RuntimeException.
        assertThrows(RuntimeException.class, () -> engine.execute("processors", new Object[0]));
    }
}
