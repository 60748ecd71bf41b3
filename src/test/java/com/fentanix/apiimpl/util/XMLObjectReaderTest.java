/*
 * An upload program runs against a ContentServerStandIn with the tracing logger at DEBUG, and the
 * tracing and error loggers write into one captured string. The trace must hold a
 * putContentRequest and an ExecuteChanges request and response, and must not contain
 * E_UNEXPECTED_EXCEPTION. The finally block restores logger level, additivity and appenders
 * whether or not the upload throws.
 */
package com.fentanix.apiimpl.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;
import util.AddDocumentsFromLocalFileOrFolder;

class XMLObjectReaderTest
{
    @Test
    void aTracedUploadLogsItsRequestsAndResponsesWithoutAnError() throws Exception
    {
        // Writes a small text file under target to be uploaded.
        Path file = Files.writeString(Files.createDirectories(Path.of("target", "trace-test")).resolve("traced.txt"), "traced");
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new PatternLayout("%p %c - %m%n"), log);
        Logger tracing = Logger.getLogger("filenet_tracing");
        Logger errors = Logger.getLogger("filenet_error");
        tracing.setLevel(Level.DEBUG);
        // With additivity off, trace output skips parent appenders and lands only in the captured
        // writer.
        tracing.setAdditivity(false);
        tracing.addAppender(appender);
        errors.addAppender(appender);
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        try
        {
            // A logger looks at its level again only after two seconds.
            Thread.sleep(2100);
            // Runs the upload as its command line would, with connection, credentials, store,
            // folder, content type, class and file given as name=value arguments.
            AddDocumentsFromLocalFileOrFolder.main(new String[] {"ceuri=http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/", "username=ceadmin",
                "pw=ce-standin", "CEOS=DevOS1", "CEFolder=/SampleUser/PEP", "contentType=text/plain", "docClass=Document", "filename=" + file});
        }
        finally
        {
            ce.stop();
            // A null level makes the logger inherit its parent's level again.
            tracing.setLevel(null);
            tracing.setAdditivity(true);
            tracing.removeAppender(appender);
            errors.removeAppender(appender);
        }
        String trace = log.toString();
        assertTrue(trace.contains("<putContentRequest") && trace.contains("<ExecuteChangesRequest") && trace.contains("<ExecuteChangesResponse"));
        // On failure, the message shows the trace from the first error code onward.
        assertFalse(trace.contains("E_UNEXPECTED_EXCEPTION"), () -> trace.substring(trace.indexOf("E_UNEXPECTED_EXCEPTION")));
    }
}
