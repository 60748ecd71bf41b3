package com.fentanix.apiimpl.util.json;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * JSON object parser / serializer
 */
public class JSONObject extends HashMap<String, Object> implements JSONArtifact
{
    /**
     * Create an empty JSONObject.
     */
    public JSONObject() {
    }
    
    /**
     * Construct a JSONObject by parsing off tokens from a tokenizer until
     * a CLOSE_BRACE token is reached. 
     * 
     * @param tkr the tokenizer
     * @throws IOException
     */
    protected JSONObject(Tokenizer tkr) throws IOException
    {
        // Each pass reads one name, a colon, a value, then a comma or CLOSE_BRACE. An empty object
        // "{}" returns here on the first token.
        while (true)
        {
            // Get next token
            Tokenizer.Token tok = tkr.nextToken();
            Tokenizer.TokenType tt = tok.getTokenType();
            if (tt == Tokenizer.TokenType.CLOSE_BRACE) {
                return;
            }
            
            // Expecting attribute name
            if (tt != Tokenizer.TokenType.QUOTED_STRING) {
                throw new RuntimeException("Unexpected token " + tok + " while parsing JSON; expecting QUOTED_STRING");
            }
            // The name is stored as returned by the tokenizer, with escapes already decoded.
            String attrName = tok.getValue();
            
            // Expecting a colon
            tok = tkr.nextToken();
            if (tok.getTokenType() != Tokenizer.TokenType.COLON) {
                throw new RuntimeException("Unexpected token " + tok + " while parsing JSON; expecting COLON");

            }
            
            // Expecting a value for the attribute
            tok = tkr.nextToken();
            // The value may be a nested object or array. decodeToken is given the tokenizer so it
            // can keep consuming tokens.
            Object attrVal = JSON.decodeToken(tok, tkr);
            
            // Store it in the map
            put(attrName,attrVal);
            
            // If next token is a comma, then more name-value pairs follow
            // Or we could get a close brace to terminate the object
            tok = tkr.nextToken();
            tt = tok.getTokenType();
            if (tt == Tokenizer.TokenType.CLOSE_BRACE) {
                return;
            } else if (tt == Tokenizer.TokenType.COMMA) {
                // A trailing comma before CLOSE_BRACE, as in "{\"a\":1,}", takes the loop back to
                // its top check, which accepts the CLOSE_BRACE.
                continue;
            } else {
                throw new RuntimeException("Unexpected token " + tok + " while parsing JSON; expecting COMMA or CLOSE_BRACE");
            }
        }
    }
    
    /**
     * Parse a JSON object
     * @param json the JSON string
     * @return the parsed JSONObject
     * @throws IOException
     */
    public static JSONObject parse(String json) throws IOException
    {
        return parse(new StringReader(json));
    }
    
    /**
     * Parse a JSON object
     * @param rdr the reader
     * @return the parsed JSONObject
     * @throws IOException
     */
    public static JSONObject parse(java.io.Reader rdr) throws IOException
    {
        Tokenizer tkr = new Tokenizer(rdr);
        Tokenizer.Token tok = tkr.nextToken();
        // Only the first token is checked. Input after the closing brace is never read.
        if (tok.getTokenType().equals(Tokenizer.TokenType.OPEN_BRACE))
        {
            return new JSONObject(tkr);
        }
        
        throw new RuntimeException("Unexpected token " + tok + " while parsing JSON object; expecting OPEN_BRACE");
    }
    
    /**
     * Parse a JSON object
     * @param stream
     * @return
     * @throws IOException
     */
    public static JSONObject parse(InputStream stream) throws IOException
    {
        InputStreamReader isr;
        
        try {
            // UTF-8 is tried first, with the platform default charset as the fallback.
            isr = new InputStreamReader(stream, "UTF-8");
        } catch (Throwable t) {
            isr = new InputStreamReader(stream);
        }
        
        return JSONObject.parse(isr);
    }

    /** 
     * {@inheritDoc}
     * @see com.fentanix.apiimpl.util.json.JSONArtifact#serialize()
     */
    public String serialize() throws IOException {
        return toString();
    }

    /** 
     * Serialize direct to a writer.
     * @param writer
     * @throws IOException
     */
    public void serialize(Writer writer) throws IOException
    {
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
            osw = new OutputStreamWriter(os, "UTF-8");
        } catch (Throwable t) {
            osw = new OutputStreamWriter(os);
        }
        
        this.serialize(osw);
    }
    
    /**
     * Get a string property as a String. Type conversion will be performed if necessary.
     * @param propName
     * @return property value
     */
    public String getString(String propName) {
        Object val = get(propName);
        if (val == null) {
            return null;
        }
        // Any stored value, including a nested JSONObject or JSONArray, is returned through its
        // toString. For those two types that is their JSON text.
        return val.toString();
    }
    
    // ================================================================
    // Utility
    /* (non-Javadoc)
     * @see java.util.AbstractMap#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(2048);
        toJsonString(sb);
        return sb.toString();
    }
    
    /**
     * Generate a JSON string.
     * @param sb
     */
    @SuppressWarnings("unchecked")
    void toJsonString(StringBuilder sb) {
        sb.append("{");
        
        int count = 0;
        
        // Entry order follows HashMap iteration, so the output order of names is not the input
        // order and is not stable.
        Set s = entrySet();
        Iterator siter = s.iterator();
        while (siter.hasNext())
        {
            if (count > 0) sb.append(",");
            Entry e = (Entry) siter.next();
            String key = (String) e.getKey();
            // The key is written as a JSON string, escaped the same way as string values.
            JSON.toJsonString(sb, key);
            sb.append(":");
            JSON.toJsonString(sb, e.getValue());
            count++;
        }
        
        sb.append("}");
    }
}
