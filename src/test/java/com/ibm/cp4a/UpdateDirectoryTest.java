/*
 * Runs UpdateDirectory.main twice against a content server started from seed.json with a TLS port.
 * The first run uses SCIMENABLED to report the directory and the second uses POSTUPGRADE to
 * rewrite the SCIM directory settings. The test checks both the printed lines and the stored
 * configuration. Standard output is captured across both runs. The trust store properties point at
 * the keystore file given to the server, so the TLS connection is accepted. The configuration is
 * then read back over the plain HTTP port as ceadmin.
 */
package com.ibm.cp4a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.admin.CmDirectoryConfigurationSCIM;
import com.fentanix.api.admin.DirectoryConfiguration;
import com.fentanix.api.collection.DirectoryConfigurationList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Factory;
import com.fentanix.api.util.UserContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class UpdateDirectoryTest
{
    @Test
    void reportsTheScimDirectoryOverTlsAndRewritesIt() throws Exception
    {
        File keystore = new File("target/standin-ce-test.p12");
        ContentServerStandIn ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, 0, keystore);
        // These must be set before main opens its first TLS connection, because the JVM's default
        // SSL context reads them once, when it is first built.
        System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush is on, so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(text, true));
        try
        {
            String port = String.valueOf(ce.getTlsPort());
            UpdateDirectory.main(new String[] {"SCIMENABLED", "localhost", port, "ceadmin", "ce-standin", "demo"});
            UpdateDirectory.main(new String[] {"POSTUPGRADE", "localhost", port, "ceadmin", "ce-standin", "demo", "icp-management-ingress", "icp-management-ingress"});
            // Restored before the assert so a failure message goes to the real console; the
            // finally block restores it again for paths that throw earlier.
            System.setOut(old);
            assertEquals("TRUE : The p8domain is configured with a scim directory\nSuccessfully updated scim configuration\n", text.toString());
            Connection conn = Factory.Connection.getConnection("http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/");
            // The subject pushed here is popped in the finally block so it does not outlive the
            // test.
            UserContext.get().pushSubject(UserContext.createSubject(conn, "ceadmin", "ce-standin", null));
            DirectoryConfigurationList dirs = Factory.Domain.fetchInstance(conn, null, null).get_DirectoryConfigurations();
            CmDirectoryConfigurationSCIM scim = (CmDirectoryConfigurationSCIM) dirs.get(0);
            assertEquals("platform-identity-management.demo.svc", scim.get_DirectoryServerHost());
            assertEquals("https://platform-identity-provider.demo.svc:4300/v1/auth/token", scim.get_SCIMAuthenticationURL());
            assertEquals("identity/api/v1/scim/", scim.get_SCIMContextPath());
            // The second directory keeps its host and the count stays at two, so the rewrite left
            // the other entry alone.
            assertTrue(dirs.size() == 2 && "ad.example.com".equals(((DirectoryConfiguration) dirs.get(1)).get_DirectoryServerHost()));
        }
        finally
        {
            System.setOut(old);
            UserContext.get().popSubject();
            ce.stop();
        }
    }
}
