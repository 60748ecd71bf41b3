package standin.is;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.engine.is.ssi.SSI_PD;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ImageServicesReplicationProviderTest
{
    /** What the example prints against an imaging-server stand-in of its own. */
    private static String run(ImagingServerStandIn is, String... args) throws Exception
    {
        ConfigValueLookup.setValue("SSI.NCHServerName", "localhost");
        ConfigValueLookup.setValue("SSI.NCHServerPort", String.valueOf(is.getPort()));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(text, true));
        try
        {
            ImagingFederationExample.main(args);
        }
        finally
        {
            System.setOut(old);
            is.stop();
        }
        return text.toString();
    }

    @Test
    void listsTheClassesPullsTheSeededDocumentsAndPushesANewOne() throws Exception
    {
        ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
        String out = run(is, "/port=0");
        assertTrue(out.contains("IS document class Claims:\n") && out.contains("  InvoiceDate DATE\n  Amount DOUBLE\n  Region STRING\n"), out);
        assertTrue(out.contains("  InvoiceNumber = 4711\n") && out.contains("  CustomerName = Acme Tools\n"), out);
        assertTrue(out.contains("  page Imaging server StandIn 0000100201 1.txt\n  page Imaging server StandIn 0000100201 2.txt\n"), out);
        assertTrue(out.contains("  ClaimNumber = CL-2024-17\n") && out.contains("Push of a new document: done\n"), out);
        ImagingStore.Document pushed = is.store.documents.values().stream().filter(d -> "CL-2024-31".equals(d.indexes.get("ClaimNumber"))).findFirst().get();
        assertEquals("Claims Hammer & Sons", pushed.docClass + " " + pushed.indexes.get("CustomerName"));
        assertEquals("Claim CL-2024-31: one crate lost in transit", new String(pushed.pages.get(0), "ISO8859_1"));
    }

    @Test
    void aWrongPasswordIsRefusedWithTheConnectError() throws Exception
    {
        ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
        String out = run(is, "/port=0", "/ispassword=wrong");
        assertTrue(out.startsWith("The imaging server refused the logon: com.fentanix.engine.replication.provider.RepositoryErrorException: FNRCE1100: IS_CONNECT_ERROR"), out);
    }

    @Test
    void aPublicKeyFromAnotherServerStartIsExchangedAnew() throws Exception
    {
        ConfigValueLookup.setValue("SSI.NCHServerName", "localhost");
        SSI_ConnectionParameters cp = new SSI_ConnectionParameters();
        cp.isNCHName = "DefaultIMS:StandIn:FileNet";
        cp.userName = "SysAdmin";
        cp.password = "is-standin";
        cp.tempFileDir = System.getProperty("java.io.tmpdir");
        cp.fixedContentDeviceId = "{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A50}";
        for (int start = 0; start < 2; start++)
        {
            ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
            ConfigValueLookup.setValue("SSI.NCHServerPort", String.valueOf(is.getPort()));
            SSI_PD ssi = new SSI_PD();
            ssi.logon(cp);
            ssi.logoff();
            is.stop();
        }
    }
}
