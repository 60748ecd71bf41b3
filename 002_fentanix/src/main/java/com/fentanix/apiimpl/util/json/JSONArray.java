/*
 * Parses JSON array text into an ArrayList of decoded element values and writes the list back out
 * as JSON text. parse consumes the opening bracket itself. The protected constructor then pulls
 * tokens from the same Tokenizer, hands each element's first token to JSON.decodeToken, and
 * expects a comma or closing bracket after it. All serialization goes through toString, which
 * fills a StringBuilder via toJsonString; the Writer and OutputStream variants write that whole
 * string and flush.
 */
package com.fentanix.apiimpl.util.json;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;

/**
 * JSON array parser / serializer
 */
public class JSONArray extends ArrayList implements JSONArtifact
{
    /**
     * Constructor
     */
    public JSONArray() {
    }

    /**
     * Construct by parsing off tokens from a tokenizer until a CLOSE_SQUARE
     * is reached.
     * @param tkr
     * @throws IOException
     */
    protected JSONArray(Tokenizer tkr) throws IOException
    {
        // Each pass reads one element and its separator. "[]" returns on the first token, and a
        // comma followed directly by "]" also ends here.
        while (true)
        {
            Tokenizer.Token tok = tkr.nextToken();
            Tokenizer.TokenType tt = tok.getTokenType();
            if (tt == Tokenizer.TokenType.CLOSE_SQUARE) {
                return;
            }
            
            // Repeat until CLOSE_SQUARE reached
            Object elemVal = JSON.decodeToken(tok, tkr);
            add(elemVal);

            // Check for CLOSE_SQUARE or comma which indicates more elements
            tok = tkr.nextToken();
            tt = tok.getTokenType();
            if (tt == Tokenizer.TokenType.CLOSE_SQUARE) {
                return;
            } else if (tt == Tokenizer.TokenType.COMMA) {
                continue;
            } else {
                // For example, "[1 2]" fails here because 2 follows 1 without a comma.
                throw new RuntimeException("Unexpected token " + tok + " while parsing JSON; expecting COMMA or CLOSE_SQUARE");
            }
        }
    }

    /**
     * Parse
     * @param json
     * @return
     * @throws IOException
     */
    public static JSONArray parse(String json) throws IOException
    {
        // Only tokens up to the matching close bracket are read; anything after it in the string
        // is not examined.
        Tokenizer tkr = new Tokenizer(new StringReader(json));
        Tokenizer.Token tok = tkr.nextToken();
        if (tok.getTokenType().equals(Tokenizer.TokenType.OPEN_SQUARE))
        {
            return new JSONArray(tkr);
        }

        throw new RuntimeException("Unexpected token " + tok + " while parsing JSON array; expecting OPEN_SQUARE");
    }

    /**
     * Serialize to a string
     * @return
     * @throws IOException
     */
    public String serialize() throws IOException {
        return toString();
    }

    /**
     * Serialize direct to a writer.
     * @param writer
     * @throws IOException
     */
    public void serialize(Writer writer) throws IOException {
        writer.write(toString());
        writer.flush();
    }

    /** 
     * {@inheritDoc}
     * @see com.fentanix.apiimpl.util.json.JSONArtifact#serialize(java.io.OutputStream)
     */
    public void serialize(OutputStream os) throws IOException
    {
        OutputStreamWriter osw;
        
        try {
            // If UTF-8 cannot be used, the writer falls back to the platform default charset.
            osw = new OutputStreamWriter(os, "UTF-8");
        } catch (Throwable t) {
            osw = new OutputStreamWriter(os);
        }
        
        this.serialize(osw);
    }
    
    // ================================================================
    // Getters
    public String getString(int index) {
        // A null element gives null rather than the text "null"; any other element, such as a
        // number, gives its own toString.
        Object val = get(index);
        if (val == null) {
            return null;
        }
        return val.toString();
    }

    // ================================================================
    // Utility
    public String toString() {
        StringBuilder sb = new StringBuilder(2048);
        toJsonString(sb);
        return sb.toString();
    }
    
    void toJsonString(StringBuilder sb) {
        sb.append("[");
        for (int i = 0; i < size(); i++) {
            // The comma goes before every element except the first, so three elements give
            // "[a,b,c]" and an empty list gives "[]".
            if (i > 0) {
                sb.append(",");
            }
            
            Object o = get(i);
            // How each element is rendered, including nested arrays, is left to JSON.toJsonString.
            JSON.toJsonString(sb, o);
        }
        sb.append("]");
    }
}
