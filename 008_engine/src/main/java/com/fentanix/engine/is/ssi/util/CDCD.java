package com.fentanix.engine.is.ssi.util;

import com.fentanix.engine.is.fntypes.SSI_Exception;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decompressor of compressed COLD text pages (deflate data).
 */
public class CDCD
{
    /**
     * Decompresses in[inOffset..inEnd) into out starting at outOffset, at most outMax bytes.
     *
     * @return the number of bytes written
     */
    public int decompress(byte[] in, int inOffset, int inEnd, byte[] out, int outOffset, int outMax)
            throws SSI_Exception
    {
        // A new Inflater for each call; end() in the finally frees its native memory even when the
        // data is bad.
        Inflater inflater = new Inflater();
        inflater.setInput(in, inOffset, inEnd - inOffset);
        try
        {
            // Returns the bytes produced; under Inflater's rules a zero can mean it needs more
            // input or a preset dictionary.
            return inflater.inflate(out, outOffset, outMax - outOffset);
        }
        catch (DataFormatException dfe)
        {
            throw new SSI_Exception("COLD page data is not valid compressed data: " + dfe.getMessage());
        }
        finally
        {
            inflater.end();
        }
    }
}
