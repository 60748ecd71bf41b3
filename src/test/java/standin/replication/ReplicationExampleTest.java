package standin.replication;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;
import standin.pe.StandIns;

class ReplicationExampleTest
{
    /**
     * Static because the server is made and stopped by the static class-level hooks.
     */
    private static ContentServerStandIn ce;

    @BeforeAll
    static void start() throws Exception
    {
        ce = ReplicationExample.start(0);
    }

    @AfterAll
    static void stop()
    {
        ce.stop();
    }

    @Test
    void theDestinationFollowsTheSourceAndAFailedItemIsHeldForRetry() throws Exception
    {
        // Each assertion passes the whole output as its message, so a failing check shows what was
        // actually printed.
        String out = StandIns.output(ReplicationExample::run);
        // The four lines follow one document through the replication: created with its content,
        // renamed, deleted, and finally an item that failed and stays queued while another target
        // still received it; each step ends with the journal empty.
        assertTrue(out.contains("; ArchiveOS holds 'Lease 2024', lease.txt (text/plain): The lease runs ten years.; journal entries left: false\n"), out);
        assertTrue(out.contains("changed; ArchiveOS holds 'Lease 2024 (signed)'; journal entries left: false\n"), out);
        assertTrue(out.contains("deleted; ArchiveOS holds it: false; journal entries left: false\n"), out);
        assertTrue(out.contains("failed there and held for a retry: true; pushed to the partner archive: true\n"), out);
    }

    @Test
    void theExternalIdentitiesAProviderReturnsAreRecordedForTheSourceDocument() throws Exception
    {
        String out = StandIns.output(ReplicationExample::identities);
        assertTrue(out.contains(" got an external identity as an identity object: in 'Partner archive' {"), out);
        assertTrue(out.contains(" got an external identity on the document the provider returned: in 'Partner archive' {"), out);
        // No identity the example looked up may be reported as not found.
        assertFalse(out.contains("which finds it: false"), out);
        assertTrue(out.contains(" new documents got no external identity; journal entries left: false\n"), out);
    }
}
