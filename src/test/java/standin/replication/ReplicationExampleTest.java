package standin.replication;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;
import standin.pe.StandIns;

class ReplicationExampleTest
{
    @Test
    void theDestinationFollowsTheSourceAndAFailedItemIsHeldForRetry() throws Exception
    {
        ContentServerStandIn ce = ReplicationExample.start(0);
        String out;
        try
        {
            out = StandIns.output(ReplicationExample::run);
        }
        finally
        {
            ce.stop();
        }
        assertTrue(out.contains("; ArchiveOS holds 'Lease 2024', lease.txt (text/plain): The lease runs ten years.; journal entries left: false\n"), out);
        assertTrue(out.contains("changed; ArchiveOS holds 'Lease 2024 (signed)'; journal entries left: false\n"), out);
        assertTrue(out.contains("deleted; ArchiveOS holds it: false; journal entries left: false\n"), out);
        assertTrue(out.contains("failed there and held for a retry: true; pushed to the partner archive: true\n"), out);
    }
}
