/*
 * Splits JSON text from a Reader into tokens for the parsers. There are six single-character
 * punctuation tokens, quoted strings with their escapes resolved, and unquoted runs such as
 * numbers, true, false or null, which are kept as raw text. nextToken skips whitespace and picks
 * the token kind from the first character. The PushbackReader lets an unquoted run stop at a
 * punctuation character and give it back, so the next call returns it as its own token. Running
 * out of input wherever a token is needed throws a RuntimeException.
 */
package com.fentanix.apiimpl.util.json;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.HashMap;

class Tokenizer
{
    // Reader for the input stream, allowing one character to be pushed back
    private PushbackReader rdr;
    
    enum TokenType 
    {
        OPEN_BRACE,
        CLOSE_BRACE,
        COLON,
        OPEN_SQUARE,
        CLOSE_SQUARE,
        COMMA,
        QUOTED_STRING,
        UNQUOTED_STRING,
    }
    
    /**
     * The text is set only for the two string types; punctuation tokens carry null.
     */
    static class Token 
    {
        private TokenType tt;
        private String strVal;
        
        Token(TokenType tt, String strVal) {
            this.tt = tt;
            this.strVal = strVal;
        }

        TokenType getTokenType() {
            return tt;
        }

        String getValue() {
            return strVal;
        }
        
        /**
         * Used in parser error messages, producing for example {COMMA} or {QUOTED_STRING:abc}.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{").append(tt.toString());
            if (strVal != null) {
                sb.append(":").append(strVal);
            }
            sb.append("}");
            return sb.toString();
        }
    }
    
    // Map used to look up token type from a single character
    private static HashMap<Integer,TokenType> mapSingleCharTokens = new HashMap<Integer,TokenType>();
    
    static {
        // Keys are ints so the int returned by Reader.read can be looked up directly after boxing.
        mapSingleCharTokens.put((int)'{', TokenType.OPEN_BRACE);
        mapSingleCharTokens.put((int)'}', TokenType.CLOSE_BRACE);
        mapSingleCharTokens.put((int)':', TokenType.COLON);
        mapSingleCharTokens.put((int)'[', TokenType.OPEN_SQUARE);
        mapSingleCharTokens.put((int)']', TokenType.CLOSE_SQUARE);
        mapSingleCharTokens.put((int)',', TokenType.COMMA);
    }
    
    Tokenizer(Reader inRdr) throws IOException 
    {
        // A one-character pushback buffer is enough because at most one character is unread before
        // the next read.
        this.rdr = new PushbackReader(inRdr);
    }
    
    Token nextToken() throws IOException 
    {
        int c = skipWhitespace();
        // End of input is an error here because callers ask for a token only where one is
        // required.
        if (c == -1) {
            throw new RuntimeException("Unexpected EOF while parsing JSON");
        }
        
        // Determine token type from the character
        Token tok = null;
        
        TokenType tt = getSingleCharacterTokenType(c);
        if (tt != null)
        {
            tok = new Token(tt, null);
            return tok;
        }
        
        if (c == '"') {
            // Start of a quoted string - keep reading until end reached
            StringBuilder sb = new StringBuilder();
            while (true) {
                // Characters, including raw newlines, are copied as read; only a backslash or the
                // closing quote is treated specially.
                c = rdr.read();
                if (c == -1) {
                    throw new RuntimeException("Unexpected EOF while parsing JSON. Unmatched opening quote.");
                }
                if (c == '"') {
                    // End of quoted string
                    tok = new Token(TokenType.QUOTED_STRING, sb.toString());
                    return tok;
                }
                
                // Handle escape sequences; unknown escapes are dropped
                if (c == '\\') {
                    // Read next character in sequence
                    c = rdr.read();
                    if (c == -1) {
                        throw new RuntimeException("Unexpected EOF following escape while parsing JSON.");
                    }
                    if (c == '\\' || c == '"' || c == '/') {
                        sb.append((char)c);
                    } else if (c == 'b') {
                        sb.append('\b');
                    } else if (c == 'f') {
                        sb.append('\f');
                    } else if (c == 'n') {
                        sb.append('\n');
                    } else if (c == 'r') {
                        sb.append('\r');
                    } else if (c == 't') {
                        sb.append('\t');
                    } else if (c == 'u') {
                        // Next 4 characters are hex digits that need to be collected as a single character
                        StringBuilder ubuf = new StringBuilder();
                        for (int i = 0; i < 4; i++) {
                            ubuf.append((char)rdr.read());
                        }
                        char u = (char)Integer.parseInt(ubuf.toString(), 16);
                        sb.append(u);
                    }
                } else {
                    sb.append((char)c);
                }
            }
        } else {
            // Anything else must be an unquoted string which we'll collect until we hit a 
            // token character or whitespace
            StringBuilder sb = new StringBuilder();
            while (true) {
                // On the first pass c is the character already returned by skipWhitespace.
                sb.append((char)c);
                c = rdr.read();
                if (c == -1) {
                    // End of input ends the run normally, so a bare value such as true at the end
                    // of the text is still returned.
                    break;
                }
                if (Character.isWhitespace(c)) {
                    // The whitespace character is consumed rather than pushed back, which does no
                    // harm because the next call skips whitespace anyway.
                    break;
                } else if (isTokenCharacter(c)) {
                    // Pushing the character back lets "12," produce UNQUOTED_STRING 12 followed by
                    // a separate COMMA token.
                    rdr.unread(c);
                    break;
                }
            }
            tok = new Token(TokenType.UNQUOTED_STRING, sb.toString());
        }
        
        return tok;
    }
    
    // Skip whitespace and return the next character or -1 if end reached
    private int skipWhitespace() throws IOException
    {
        int c;
        while (true) {
            c = rdr.read();
            if (c == -1) return c;
            if (!Character.isWhitespace(c)) return c;
        }
    }
    
    private boolean isTokenCharacter(int c)
    {
        return getSingleCharacterTokenType(c) != null;
    }
    
    private TokenType getSingleCharacterTokenType(int c)
    {
        // Returns null for any character that is not one of the six punctuation characters,
        // including -1 at end of input.
        return mapSingleCharTokens.get(c);
    }
    
}
