package util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class AddDocumentsFromLocalFileOrFolderTest
{
    @Test
    void filesEachFileOfTheFolderThatBrowseP8ThenLists() throws Exception
    {
        // createDirectories and writeString succeed on reruns too, reusing the folder and
        // overwriting the files.
        Path dir = Files.createDirectories(Path.of("target", "add-documents-test", "in"));
        Files.writeString(dir.resolve("invoice-1.txt"), "first");
        Files.writeString(dir.resolve("invoice-2.txt"), "second");
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        try
        {
            // The server's real port goes into the URI, so the tool reaches this instance.
            String uri = "ceuri=http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/";
            // resolveSibling puts add.properties next to the input folder, in
            // target/add-documents-test, and not among the files to be added.
            Path input = Files.writeString(dir.resolveSibling("add.properties"), "username=ceadmin\npw=ce-standin\nCEOS=DevOS1\nCEFolder=/SampleUser/PEP\n"
                + "contentType=text/plain\ndocClass=Document\n");
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            PrintStream old = System.out;
            // Standard output is swapped to capture the tool's report, and the finally block
            // restores it even if main throws.
            System.setOut(new PrintStream(text, true));
            try
            {
                AddDocumentsFromLocalFileOrFolder.main(new String[] {uri, "/inputfile=" + input, "filename=" + dir});
            }
            finally
            {
                System.setOut(old);
            }
            for (String name : new String[] {"invoice-1.txt", "invoice-2.txt"})
            {
                assertTrue(text.toString().contains("Document '" + name + "', vsid={"), text.toString());
                // Three tabs is the depth of a document inside /SampleUser/PEP: Root Folder has
                // none, SampleUser one and PEP two.
                assertTrue(BrowseP8Test.run(false, uri, "username=ceadmin", "pw=ce-standin").contains("\t\t\tDocument: '" + name + "',"));
            }
        }
        finally
        {
            // Stopped in finally so the server ends even when an assertion fails.
            ce.stop();
        }
    }
}
