/*
 * Reading a PipeAsideInputStream to its end must return the wrapped data unchanged while copying
 * each byte read into both BlockingPipe objects. Each pipe then gives back the same data and
 * reports end of stream.
 */
package com.fentanix.apiimpl.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Random;

import org.junit.jupiter.api.Test;

class PipeAsideInputStreamTest
{
    @Test
    void everyChunkReadGoesAsideToEachPipeWhichEndsWithTheStream() throws Exception
    {
        byte[] data = new byte[10000];
        new Random(3).nextBytes(data);
        BlockingPipe first = new BlockingPipe(16, 1000, 1000);
        BlockingPipe second = new BlockingPipe(16, 1000, 1000);
        InputStream in = new PipeAsideInputStream(new ByteArrayInputStream(data), new BlockingPipe[] {first, second});
        byte[] read = new byte[data.length];
        int n = 0;
        // Reads slices of at most 4096 bytes: 4096, 4096, then 1808. Once the array is full the
        // requested length is 0, the read returns 0 and the loop ends.
        for (int r; (r = in.read(read, n, Math.min(4096, read.length - n))) > 0;)
        {
            n += r;
        }
        assertEquals(-1, in.read());
        assertArrayEquals(data, read);
        assertArrayEquals(data, first.readAllBytes());
        assertArrayEquals(data, second.readAllBytes());
        assertEquals(-1, first.read());
    }
}
