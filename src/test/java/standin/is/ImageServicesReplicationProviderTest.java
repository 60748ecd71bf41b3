/*
 * Runs ImagingFederationExample, or a replication provider pull pass, against an
 * ImagingServerStandIn loaded from seed.json and checks the printed output. run points the SSI
 * server name and port settings at the imaging server, captures the action's output through
 * StandIns.output, and always stops the server afterwards, so each test builds a fresh one. Tests
 * vary the data either by editing the imaging server's store before running or, through pull, by
 * text replacement in the content server's seed.
 */
package standin.is;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.engine.is.ssi.SSI_PD;
import com.fentanix.engine.is.ssi.util.FN_IS_PropDesc;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.replication.provider.ReplicationProviderManifest;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;
import standin.pe.StandIns;
import standin.pe.StandIns.Action;

class ImageServicesReplicationProviderTest
{
    /** What the example prints against an imaging-server stand-in of its own. */
    private static String run(ImagingServerStandIn is, String... args) throws Exception
    {
        return run(is, () -> ImagingFederationExample.main(args));
    }

    /** What the action prints against the imaging-server stand-in. */
    private static String run(ImagingServerStandIn is, Action action) throws Exception
    {
        // These are set before the action starts so that its SSI connections reach this imaging
        // server's reported port.
        ConfigValueLookup.setValue("SSI.NCHServerName", "localhost");
        ConfigValueLookup.setValue("SSI.NCHServerPort", String.valueOf(is.getPort()));
        try
        {
            return StandIns.output(action);
        }
        finally
        {
            // Stopping in finally means a server serves exactly one run, even when the action
            // throws.
            is.stop();
        }
    }

    @Test
    void listsTheClassesPullsTheSeededDocumentsAndPushesANewOne() throws Exception
    {
        ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
        String out = run(is, "/port=0");
        // The class listing prints each index name with its type, two-space indented, one per
        // line.
        assertTrue(out.contains("IS document class Claims:\n") && out.contains("  InvoiceDate DATE\n  Amount DOUBLE\n  Region STRING\n"), out);
        assertTrue(out.contains("  InvoiceNumber = 4711\n") && out.contains("  CustomerName = Acme Tools\n"), out);
        // Both pages of document 100201 must be listed in order.
        assertTrue(out.contains("  page Imaging server StandIn 0000100201 1.txt\n  page Imaging server StandIn 0000100201 2.txt\n"), out);
        assertTrue(out.contains("  annotation ISAnnotation of {00018769-1F2C-5D3E-8A9B-0C1D2E3F4A50} page 1, Imaging server StandIn 100201 1 8001 1.xml:\n")
            && out.contains("<F_TEXT>Paid on 03/20/2024</F_TEXT>"), out);
        assertTrue(out.contains("  ClaimNumber = CL-2024-17\n") && out.contains("Push of a new document: done\n"), out);
        // Finds the pushed document in the server's store by its ClaimNumber index, CL-2024-31.
        ImagingStore.Document pushed = is.store.documents.values().stream().filter(d -> "CL-2024-31".equals(d.indexes.get("ClaimNumber"))).findFirst().get();
        assertEquals("Claims Hammer & Sons", pushed.docClass + " " + pushed.indexes.get("CustomerName"));
        // The first page's bytes are read back as ISO8859_1 text.
        assertEquals("Claim CL-2024-31: one crate lost in transit", new String(pushed.pages.get(0), "ISO8859_1"));
    }

    @Test
    void anAnnotationWithAFontNameOfOddLengthKeepsItsFont() throws Exception
    {
        ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
        FN_IS_PropDesc text = paidTextAnnotation();
        // Replaces the seeded first annotation of document 100201 with a Text annotation using
        // font Tahoma at size 14 with all four style flags off.
        text.att_F_FONT_NAME = "Tahoma";
        text.att_F_FONT_SIZE = 14;
        text.att_F_FONT_BOLD = text.att_F_FONT_ITALIC = text.att_F_FONT_UNDERLINE = text.att_F_FONT_STRIKETHROUGH = false;
        is.store.documents.get(100201L).annotations.get(0).data = text.getAnnotationData().toByteArray();
        String out = run(is, "/port=0");
        // The pulled XML must carry the font name and size attributes unchanged.
        assertTrue(out.contains(" F_FONT_NAME=\"Tahoma\" F_FONT_SIZE=\"14\" "), out);
    }

    @Test
    void anAnnotationWithoutAClassIdTagIsPulledAsTextFromItsText() throws Exception
    {
        ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
        byte[] data = paidTextAnnotation().getAnnotationData().toByteArray();
        // the class id tag: its tag byte, two length bytes and 16 id bytes
        is.store.documents.get(100201L).annotations.get(0).data = Arrays.copyOfRange(data, 19, data.length);
        // Cutting the first 19 bytes (1 + 2 + 16) drops the class id tag, yet the pulled
        // annotation must still be class Text with its text Paid.
        String out = run(is, "/port=0");
        assertTrue(out.contains(" F_CLASSNAME=\"Text\" ") && out.contains("<F_TEXT>Paid</F_TEXT>"), out);
    }

    /** A Text annotation on page 1 with the text "Paid", in the imaging store's character set. */
    private static FN_IS_PropDesc paidTextAnnotation()
    {
        FN_IS_PropDesc text = new FN_IS_PropDesc();
        text.att_F_CLASSID = ImagingStore.TEXT_ANNOTATION;
        text.att_F_PAGENUMBER = 1;
        text.element_F_TEXT = "Paid";
        text.charSetEncoding = ImagingStore.CHARSET;
        return text;
    }

    /** A pull pass read back, against a content server whose seed is ce-seed.json with its store id and each given text replaced. */
    private static String pull(String storeId, String... textBy) throws Exception
    {
        // Loads ce-seed.json as text, swaps the store id for the given one, then applies textBy as
        // (old, new) pairs in order, so it must hold an even number of strings.
        String seed = new String(ImagingFederationExample.class.getResourceAsStream("ce-seed.json").readAllBytes(), StandardCharsets.UTF_8)
            .replace("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A10}", storeId);
        for (int i = 0; i < textBy.length; i += 2)
            seed = seed.replace(textBy[i], textBy[i + 1]);
        ContentServerStandIn ce = new ContentServerStandIn(new ByteArrayInputStream(seed.getBytes(StandardCharsets.UTF_8)), 0, -1, null);
        ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
        try
        {
            // The provider is initialized before the pull and closed after readBack prints what
            // was pulled.
            return run(is, () -> {
                ImagingFederationExample host = new ImagingFederationExample("http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/", "is-standin");
                ReplicationProvider provider = ReplicationProviderManifest.getProviderInstance(host.repo);
                provider.initialize(host.repo, 1, 1, 10);
                host.pull(provider);
                host.readBack();
                provider.close();
            });
        }
        finally
        {
            // The content server is stopped here; run has already stopped the imaging server.
            ce.stop();
        }
    }

    @Test
    void anISAnnotationSubclassNamedForTheDeviceTakesTheAnnotation() throws Exception
    {
        // Adds an ISAnnotation subclass named after the device id, which the pulled annotation
        // must then be filed under.
        String out = pull("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A20}", "\"ISAnnotation\": { \"superclass\": \"Annotation\" }",
            "\"ISAnnotation\": { \"superclass\": \"Annotation\" }, \"ISAnnotation{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A50}\": { \"superclass\": \"ISAnnotation\" }");
        assertTrue(out.contains("  annotation ISAnnotation{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A50} of {00018769-1F2C-5D3E-8A9B-0C1D2E3F4A50} page 1,"), out);
    }

    @Test
    void anotherDeviceOfTheSameStoreDoesNotTakeTheFirstDevicesAnnotationSubclass() throws Exception
    {
        String isAnnot = "\"ISAnnotation\": { \"superclass\": \"Annotation\" }";
        String subclass = isAnnot + ", \"ISAnnotation{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A50}\": { \"superclass\": \"ISAnnotation\" }";
        pull("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A22}", isAnnot, subclass);
        // The first pair runs before the subclass is inserted: it renames the seed's device to end
        // in 3F4A60, then the subclass is still named for 3F4A50, so it belongs to another device
        // and the annotation must stay plain ISAnnotation.
        String out = pull("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A22}", "3F4A50}", "3F4A60}", isAnnot, subclass);
        assertTrue(out.contains("  annotation ISAnnotation of "), out);
    }

    @Test
    void aStoreWithoutAnISAnnotationClassGetsTheDocumentsWithoutTheAnnotation() throws Exception
    {
        // Renaming the class leaves the store without ISAnnotation, yet the document's indexes and
        // pages must still arrive, with no annotation in the output.
        String out = pull("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A21}", "\"ISAnnotation\"", "\"OtherAnnotation\"");
        assertTrue(out.contains("  InvoiceNumber = 4711\n") && out.contains("  page Imaging server StandIn 0000100201 2.txt\n") && !out.contains("annotation"), out);
    }

    @Test
    void aWrongPasswordIsRefusedWithTheConnectError() throws Exception
    {
        ImagingServerStandIn is = new ImagingServerStandIn(ImagingServerStandIn.class.getResourceAsStream("seed.json"), 0);
        String out = run(is, "/port=0", "/ispassword=wrong");
        // The logon error must come first in the output, with the IS_CONNECT_ERROR code.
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
        // Each pass starts a new imaging server on its own port and logs on and off with the same
        // connection parameters; the test passes only if the second logon succeeds against the new
        // server.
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
