/*
 * Drives Application.main through standard input and opens the workbook it writes with Apache POI.
 * The input is a user name, a password, a two-line query ended by a blank line, and an output name
 * without its .xls extension. The sheet ce-output must hold a header row and the two matching
 * documents in title order. A connection.properties is written next to the test classes to point
 * Application at the server, and it is deleted afterwards.
 */
package nl.lantaro.p8export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class ApplicationTest
{
    @Test
    void writesTheRowsOfThePastedQueryToAnXls() throws Exception
    {
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        // The test classes come first on the class path, so this connection.properties is the one Application reads.
        Path props = Path.of(ApplicationTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("connection.properties");
        Files.writeString(props, "ce.url=http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/\nce.jaas=FileNetP8WSI\nce.objectstoreName=DevOS1\n");
        Path xls = Path.of("target", "p8export-test.xls");
        InputStream in = System.in;
        // The input order follows what Application reads: user, password, query lines up to the
        // empty line, then the file name, which gets .xls added.
        System.setIn(new ByteArrayInputStream(("ceadmin\nce-standin\nSELECT DocumentTitle, MimeType\nFROM Document WHERE DocumentTitle LIKE '%report'"
            + " ORDER BY DocumentTitle\n\n" + xls.toString().replace(".xls", "") + "\n").getBytes()));
        try
        {
            Application.main(new String[0]);
        }
        finally
        {
            // Restoring standard input, deleting the properties file and stopping the server all
            // happen even when main throws.
            System.setIn(in);
            Files.delete(props);
            ce.stop();
        }
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls.toFile())))
        {
            HSSFSheet sheet = book.getSheet("ce-output");
            String[][] expected = {{"DocumentTitle", "MimeType"}, {"Annual report", "application/pdf"}, {"Quarterly report", "text/plain"}};
            // getLastRowNum is zero-based, so three rows give 2.
            assertEquals(expected.length - 1, sheet.getLastRowNum());
            for (int r = 0; r < expected.length; r++)
                for (int c = 0; c < 2; c++)
                    assertEquals(expected[r][c], sheet.getRow(r).getCell(c).getStringCellValue());
        }
    }
}
