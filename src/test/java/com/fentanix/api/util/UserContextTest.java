/*
 * UserContext.get gives each thread its own context. A subject stack and locale set on the test
 * thread are not visible from an executor thread, and what the worker pushes or sets there does
 * not reach the test thread. Afterwards the test thread still holds the same context object. It
 * pops its two subjects in reverse push order and then gets null, and UserContext.set(null) makes
 * the next get return a different context.
 */
package com.fentanix.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.security.auth.Subject;

import org.junit.jupiter.api.Test;

class UserContextTest
{
    @Test
    void subjectStackAndLocaleBelongToTheThread() throws Exception
    {
        Subject alice = new Subject();
        Subject bob = new Subject();
        // Clears any context left on this thread, so the get below starts from a new one.
        UserContext.set(null);
        UserContext uc = UserContext.get();
        uc.pushSubject(alice);
        uc.pushSubject(bob);
        uc.setLocale(Locale.GERMANY);
        ExecutorService other = Executors.newSingleThreadExecutor();
        try
        {
            Object[] seen = CompletableFuture.supplyAsync(() -> {
                UserContext own = UserContext.get();
                Object[] r = {own.getSubject(), own.getLocale()};
                own.pushSubject(new Subject());
                own.setLocale(Locale.JAPAN);
                return r;
            }, other).get();
            assertNull(seen[0]);
            // The worker's context starts with no subject and the JVM default locale, not the
            // values set here.
            assertEquals(Locale.getDefault(), seen[1]);
        }
        finally
        {
            other.shutdown();
        }
        assertSame(uc, UserContext.get());
        assertEquals(Locale.GERMANY, uc.getLocale());
        assertSame(bob, uc.popSubject());
        assertSame(alice, uc.getSubject());
        assertSame(alice, uc.popSubject());
        assertNull(uc.popSubject());
        UserContext.set(null);
        assertNotSame(uc, UserContext.get());
    }
}
