/*
 * Captures what VW3PTBuildStamp.main prints and checks the release and build lines. It also checks
 * that an instance, read through IVWBuildInfo, reports the same jar version as the static
 * jarVersion field.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class VW3PTBuildStampTest
{
    @Test
    void mainPrintsTheStamp()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            VW3PTBuildStamp.main(new String[0]);
        }
        finally
        {
            // Restored in finally so a throwing main does not leave later tests writing into the
            // buffer.
            System.setOut(old);
        }
        String text = out.toString();
        assertTrue(text.startsWith("Release: 5.0.0.0"));
        assertTrue(text.contains("Build line: pui460.406"));
        assertEquals(VW3PTBuildStamp.jarVersion, ((IVWBuildInfo) new VW3PTBuildStamp()).getJarVersion());
    }
}
