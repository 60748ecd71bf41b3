/*
 * Checks VWSessionManager's session cache against the servers that StandIns starts. A logon at CP1
 * is cached and returned again for the same user, password, connection point and URI. A different
 * password finds nothing in the cache. An unknown connection point is refused with a fixed
 * message.
 */
package filenet.ws.listener.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import filenet.vw.api.VWException;
import filenet.vw.api.VWSession;

import org.junit.jupiter.api.Test;

import standin.pe.StandIns;

class VWSessionManagerTest
{
    @Test
    void logsOnAndFindsTheSessionInTheCacheForTheSameCredentialsOnly() throws Exception
    {
        try (StandIns s = new StandIns())
        {
            VWSession session = VWSessionManager.getVWSession("ceadmin", "ce-standin", "CP1", s.ceURI);
            assertNotNull(session);
            assertSame(session, VWSessionManager.getVWSessionFromCache("ceadmin", "ce-standin", "CP1", s.ceURI));
            // The verifying lookup also hands back the cached instance rather than a new session.
            assertSame(session, VWSessionManager.getVWSessionAndVerify("ceadmin", "ce-standin", "CP1", s.ceURI));
            assertNull(VWSessionManager.getVWSessionFromCache("ceadmin", "other", "CP1", s.ceURI));
            // The unknown connection point must fail with exactly this message.
            VWException e = assertThrows(VWException.class, () -> VWSessionManager.getVWSession("ceadmin", "ce-standin", "CP2", s.ceURI));
            assertEquals("The connection point CP2 is not found.", e.getMessage());
        }
    }
}
