package util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class BrowseP8Test
{
    /** What the tool prints on standard output (err false) or standard error (err true). */
    static String run(boolean err, String... args)
    {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        // The stream that is about to be replaced is kept, so the finally block puts the same one
        // back.
        PrintStream old = err ? System.err : System.out;
        if (err)
            System.setErr(new PrintStream(text, true));
        else
            System.setOut(new PrintStream(text, true));
        try
        {
            BrowseP8.main(args);
        }
        finally
        {
            if (err)
                System.setErr(old);
            else
                System.setOut(old);
        }
        return text.toString();
    }

    @Test
    void printsTheSeededDomainAndRefusesAWrongPassword() throws Exception
    {
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        try
        {
            String uri = "ceuri=http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/";
            String out = run(false, uri, "username=ceadmin", "pw=ce-standin");
            // The root folder line carries its name, its id and its path, "/".
            assertTrue(out.contains("Domain: P8Domain\nObject store: DevOS1\nFolder: 'Root Folder',{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A11},/\n"), out);
            assertTrue(out.contains("\tFolder: 'Reports',") && out.contains(",/Reports\n\t\tDocument: 'Quarterly report',"), out);
            assertTrue(out.contains("\t\tFolder: 'PEP',") && out.contains("Object store: ArchiveOS\n") && out.contains("\t\tDocument: 'Lease 2019',"), out);
            String err = run(true, uri, "username=ceadmin", "pw=wrong");
            // run does not catch, so this passes only if main prints the exception with its stack
            // trace to standard error instead of letting it escape.
            assertTrue(err.startsWith("com.fentanix.api.exception.EngineRuntimeException: FNRCE1069: E_NOT_AUTHENTICATED") && err.contains("at util.BrowseP8.main"), err);
        }
        finally
        {
            ce.stop();
        }
    }
}
