/*
 * A small class is compiled at run time, packed into a jar, and put into the store with
 * P8CodeModule against a ContentServerStandIn. The test then fetches the event action, follows it
 * to its code module and checks that the module's content equals the jar. Finally it loads the
 * class through CodeModuleClassLoader, which must define the class itself and yield a working
 * instance. The seeded module's content is read before the program runs, so the starting content
 * is known to differ from the jar.
 */
package com.fentanix.apiimpl.util.classloader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fentanix.api.admin.CodeModule;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import nl.lantaro.automation.P8CodeModule;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class CodeModuleClassLoaderTest
{
    @Test
    void loadsTheEventHandlerFromTheJarCheckedIntoTheCodeModule() throws Exception
    {
        Path dir = Files.createDirectories(Path.of("target", "code-module-test", "example", "invoice"));
        Files.writeString(dir.resolve("CreatedHandler.java"), "package example.invoice; public class CreatedHandler { public String toString() { return \"created\"; } }");
        // Zero is the compiler's success status. With no output directory given, the class file is
        // written next to the source.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, dir.resolve("CreatedHandler.java").toString()));
        // dir is target/code-module-test/example/invoice, so the jar lands at
        // target/code-module-test/handlers.jar.
        Path jar = dir.getParent().resolveSibling("handlers.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)))
        {
            // The entry path matches the package, so the loader can find
            // example.invoice.CreatedHandler inside the jar.
            out.putNextEntry(new JarEntry("example/invoice/CreatedHandler.class"));
            out.write(Files.readAllBytes(dir.resolve("CreatedHandler.class")));
        }
        String action = "{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A21}";
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        String url = "http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/";
        Connection conn = Factory.Connection.getConnection(url);
        // The pushed subject applies to calls from this thread and is popped in the finally block.
        UserContext.get().pushSubject(UserContext.createSubject(conn, "ceadmin", "ce-standin", null));
        try
        {
            ObjectStore os = Factory.ObjectStore.fetchInstance(Factory.Domain.fetchInstance(conn, null, null), "DevOS1", null);
            ContentTransfer seeded = (ContentTransfer) Factory.CodeModule.fetchInstance(os, new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A20}"), null).get_ContentElements().get(0);
            assertArrayEquals("PK stand-in jar".getBytes(), seeded.accessContentStream().readAllBytes());
            // Passes the connection URL, store, credentials, jar path and the module and event
            // action Ids used by this test.
            P8CodeModule.main(new String[] {url, "FileNetP8WSI", "DevOS1", "ceadmin", "ce-standin", jar.toString(), "{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A20}", action});
            // The module is reached through the event action rather than by its Id, so this also
            // checks that the action points at a module holding the new jar.
            CodeModule module = Factory.EventAction.fetchInstance(os, new Id(action), null).get_CodeModule();
            assertArrayEquals(Files.readAllBytes(jar), ((ContentTransfer) module.get_ContentElements().get(0)).accessContentStream().readAllBytes());
            ClassLoader loader = CodeModuleClassLoader.getInstance(os.get_Id(), module.get_Id(), conn, false, false, null);
            Class<?> handler = loader.loadClass("example.invoice.CreatedHandler");
            // Getting the same loader back means the class was defined from the module's jar, not
            // found by a parent loader.
            assertSame(loader, handler.getClassLoader());
            assertEquals("created", handler.getDeclaredConstructor().newInstance().toString());
        }
        finally
        {
            // Releases the subject and stops the server even when an assertion fails.
            UserContext.get().popSubject();
            ce.stop();
        }
    }
}
