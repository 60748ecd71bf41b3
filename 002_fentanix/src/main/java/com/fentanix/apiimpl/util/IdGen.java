package com.fentanix.apiimpl.util;

import com.fentanix.api.util.Id;

import java.security.SecureRandom;

/**
 * Generate a type 4 (random) Id.
 *
 */
public class IdGen
{

    /**
     * Per-thread random number generator.
     */
    private static final ThreadLocal tlsRandom = new ThreadLocal();

    /**
     * Make a new random UUID.
     *
     * @return a new random type 4 GUID.
     */
    public static Id createId()
    {
        byte[] bytes = new byte[16];
        // One generator per thread avoids contention on a shared SecureRandom.
        SecureRandom random = (SecureRandom) tlsRandom.get();
        if (random == null)
        {
            random = new SecureRandom();
            // Seed with nanoTime plus the thread hash so that the random
            // number streams of the threads differ.
            long seedValue = System.nanoTime() + Thread.currentThread().hashCode();
            // Warm up pump step
            random.nextInt();
            // setSeed adds to the generator's existing seed after the warm-up call, so it
            // supplements its randomness rather than replacing it.
            random.setSeed(seedValue);
            tlsRandom.set(random);
        }
        random.nextBytes(bytes);

        // The version nibble is placed in byte 7, following the byte order Id expects.
        bytes[7] &= 0x0F;//Clear the version portion in the most significant byte
        bytes[7] |= 0x40;//Set the version == 4 in the most significant byte to
        //indicate random type UUID

        bytes[8] &= 0x3F;//clear the variant section so we can set the variant
        // Bits 10xxxxxx in byte 8 mark the standard variant.
        bytes[8] |= 0x80;//Set the standard UUID variant

        Id newId = new Id(bytes);
        return newId;
    }
}
