/*
 * Runs P8CodeModule against a content server started from seed.json. The first test passes a fresh
 * jar, a code module id and an event action id to main. Through a new connection, it checks that
 * the action now points at a major version 2 module holding the jar bytes as Java archive content,
 * and that the module fetched by the old id is superseded. The second test calls the private
 * update method by reflection with a missing jar. It checks the failure's cause and that the
 * module's version series is not left reserved.
 */
package nl.lantaro.automation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fentanix.api.admin.CodeModule;
import com.fentanix.api.constants.VersionStatus;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.events.EventAction;
import com.fentanix.api.util.Id;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class P8CodeModuleTest
{
    @Test
    void checksInTheJarAsNewVersionAndPointsTheEventActionAtIt() throws Exception
    {
        String module = "{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A20}";
        String action = "{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A21}";
        // The jar's content is arbitrary; only byte equality after upload is checked.
        Path jar = Files.createDirectories(Path.of("target", "p8codemodule-test")).resolve("handlers-2.jar");
        Files.write(jar, "PK new handlers".getBytes());
        // Unlike the TLS test, no keystore is passed here.
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        try
        {
            String url = "http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/";
            P8CodeModule.main(new String[] {url, "FileNetP8WSI", "DevOS1", "ceadmin", "ce-standin", jar.toString(), module, action});
            ObjectStore os = nl.lantaro.automation.filenet.Connection.connectToObjectStore(url, "ceadmin", "ce-standin", "FileNetP8WSI", "DevOS1");
            // The module is fetched through the action, so the version checked is the one the
            // action now references.
            CodeModule current = Factory.EventAction.fetchInstance(os, new Id(action), null).get_CodeModule();
            assertEquals(2, current.get_MajorVersionNumber());
            assertEquals("application/java-archive", ((ContentTransfer) current.get_ContentElements().get(0)).get_ContentType());
            assertArrayEquals(Files.readAllBytes(jar), current.accessContentStream(0).readAllBytes());
            // Fetching by the original module id gives the earlier version, which must now be
            // SUPERSEDED.
            assertEquals(VersionStatus.SUPERSEDED, Factory.CodeModule.fetchInstance(os, new Id(module), null).get_VersionStatus());
        }
        finally
        {
            ce.stop();
        }
    }

    @Test
    void aJarThatIsNotThereLeavesTheCodeModuleUnreserved() throws Exception
    {
        String module = "{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A20}";
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        try
        {
            String url = "http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/";
            ObjectStore os = nl.lantaro.automation.filenet.Connection.connectToObjectStore(url, "ceadmin", "ce-standin", "FileNetP8WSI", "DevOS1");
            // main ends the process on a failure, so the update it calls is run on its own here.
            Method update = P8CodeModule.class.getDeclaredMethod("updatCodeModule", ObjectStore.class, String.class, String.class);
            update.setAccessible(true);
            // Reflection wraps the thrown exception in InvocationTargetException, and the
            // FileNotFoundException sits one level deeper still, hence the double getCause.
            InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> update.invoke(null, os, module, "no-such-handlers.jar"));
            assertInstanceOf(FileNotFoundException.class, e.getCause().getCause());
            // No reservation may stay on the version series after the failed update.
            assertFalse(Factory.CodeModule.fetchInstance(os, new Id(module), null).get_VersionSeries().get_IsReserved());
        }
        finally
        {
            ce.stop();
        }
    }
}
