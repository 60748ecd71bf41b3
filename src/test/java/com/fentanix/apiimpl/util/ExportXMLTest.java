/*
 * Export and import run against a ContentServerStandIn seeded from seed.json. Each test signs in
 * and fetches the domain and DevOS1 store first, then pops its subject and stops the server
 * afterwards. One test exports two documents into an XML tree, writes it to a file, imports each
 * top-level node into ArchiveOS, saves and refetches each one, and compares titles and content.
 * The other passes a manifest with an escaped ampersand to importManifest and checks that the
 * error report parses as XML with the text intact.
 */
package com.fentanix.apiimpl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.util.UserContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import standin.ce.ContentServerStandIn;

class ExportXMLTest
{
    private ContentServerStandIn ce;
    private Domain domain;
    private ObjectStore os;

    @BeforeEach
    void signIn() throws Exception
    {
        ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        // The URL uses whatever port the server reports through getPort.
        Connection conn = Factory.Connection.getConnection("http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/");
        // The subject sits on this thread's UserContext stack, so calls from this thread run under
        // it until signOut pops it.
        UserContext.get().pushSubject(UserContext.createSubject(conn, "ceadmin", "ce-standin", null));
        domain = Factory.Domain.fetchInstance(conn, null, null);
        os = Factory.ObjectStore.fetchInstance(domain, "DevOS1", null);
    }

    @AfterEach
    void signOut()
    {
        // Pops the subject pushed in signIn so the thread's stack is back where it started, then
        // stops the server.
        UserContext.get().popSubject();
        ce.stop();
    }

    @Test
    void twoExportedDocumentsImportIntoTheArchiveWithTitlesAndContent() throws Exception
    {
        org.w3c.dom.Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element objects = (Element) xml.appendChild(xml.createElement("ExportObjects"));
        // Each document is fetched by its folder path and appended under ExportObjects, so the
        // import loop meets them in this order.
        for (String path : new String[] {"/Reports/Quarterly report", "/Reports/Annual report"})
            ExportXML.exportObject(domain, Factory.Document.fetchInstance(os, path, null), objects, null, null);
        File file = new File("target/export-xml-test.xml");
        // The tree is written to disk and parsed again, so the import reads what actually went
        // into the file rather than the in-memory DOM.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(xml), new StreamResult(file));
        ObjectStore archive = Factory.ObjectStore.fetchInstance(domain, "ArchiveOS", null);
        List<String> imported = new ArrayList<>();
        // Walks the root's children in document order, one imported document per child.
        for (Node n = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
        {
            Document d = (Document) new ImportXML().importObject(domain, archive, n, null);
            // Saves with refresh, then fetches again from the archive by the new Id, so title and
            // content come from the server rather than the import result.
            d.save(RefreshMode.REFRESH);
            d = Factory.Document.fetchInstance(archive, d.get_Id(), null);
            // Reads the first content element and turns its bytes into text with the default
            // charset.
            imported.add(d.getProperties().getStringValue("DocumentTitle") + ": " + new String(d.accessContentStream(0).readAllBytes()));
        }
        assertEquals(List.of("Quarterly report: Revenue went up.", "Annual report: %PDF-1.4 stand-in"), imported);
    }

    @Test
    void theImportErrorReportIsWellFormedXml() throws Exception
    {
        // The name holds an escaped ampersand, so a report that wrote the raw character back would
        // not parse.
        String manifest = "<ExportObjects><Others><Memo><MemoProperties><Name>Q&amp;A</Name></MemoProperties></Memo></Others></ExportObjects>";
        org.w3c.dom.Document errors = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        new ImportXML().importManifest(domain, os, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(manifest.getBytes())), errors, null);
        String report = ImportXML.getErrorReportString(errors, false);
        // The report is parsed as UTF-8. Getting Q&A back means the ampersand was escaped again
        // when it was written.
        Node name = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(report.getBytes("UTF-8"))).getElementsByTagName("Name").item(0);
        assertEquals("Q&A", name.getTextContent());
    }
}
