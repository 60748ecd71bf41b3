/* Stand-in for the SOAP stack's serialization helpers. Not the real SOAP stack. */
package com.idoox.wasp.serialization;

import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;

public final class SerializationHelper
{
    /** Moves the tokenizer past whitespace-only content to the next token and returns its type. */
    public static byte nextNonWhitespace(Tokenizer tokenizer) throws TokenizerException
    {
        byte type;
        while ((type = tokenizer.next()) == Tokenizer.CONTENT && tokenizer.readContent().trim().length() == 0)
        {
        }
        return type;
    }
}
