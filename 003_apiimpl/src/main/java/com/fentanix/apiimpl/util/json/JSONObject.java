package com.fentanix.apiimpl.util.json;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonReader;
import javax.json.JsonValue;

/**
 * A mutable map from keys to wrapped values; getInner rebuilds the javax.json form on every call.
 */
public class JSONObject extends HashMap<String,Object> implements JSONArtifact
{
  /**
   * Copies each member, wrapping its value, so a JSON null member is kept as a key mapped to null.
   */
  JSONObject(JsonObject inner)
  {
    for (Map.Entry<String, JsonValue> me : inner.entrySet())
    {
      put(me.getKey(),JSON.wrap(me.getValue()));
    }
  }
  
  
  public JSONObject()
  {
    
  }
  
  
  /**
   * Builds a fresh JsonObject from the current entries, so edits to this map show in the next
   * serialize or toString.
   */
  JsonObject getInner()
  {
    JsonObjectBuilder builder = Json.createObjectBuilder();
    
    for (Map.Entry<String, Object> me : entrySet())
    {
      String key = me.getKey();
      Object uval = JSON.unwrap(me.getValue());
      
      // A null value is written as JSON null, not left out; a value of any type not listed below,
      // such as Float or Short, is dropped with its key, so the output can have fewer members than
      // the map.
      if (uval == null)
        builder.add(key,JsonValue.NULL);
      else if (uval instanceof JsonObject)
        builder.add(key,(JsonObject)uval);
      else if (uval instanceof JsonArray)
        builder.add(key,(JsonArray)uval);
      else if (uval instanceof String)
        builder.add(key,(String)uval);
      else if (uval instanceof Integer)
        builder.add(key,((Integer)uval).intValue());
      else if (uval instanceof Long)
        builder.add(key,((Long)uval).longValue());
      else if (uval instanceof Double)
        builder.add(key,((Double)uval).doubleValue());
      else if (uval instanceof Boolean)
        builder.add(key,((Boolean)uval).booleanValue());
    }
    return builder.build();
  }
  
  /**
   * Parse out a JSONObject from the given string
   * @param json
   * @return just the parsed object
   * @throws IOException
   */
  public static JSONObject parse(String json)throws IOException
  {
    JsonReader rdr = Json.createReader(new StringReader(json));
    // readObject requires the top level to be an object; an array there makes the reader throw.
    return new JSONObject(rdr.readObject());
  }
  
  /**
   * Parse out a JSONObject from the given reader
   * @param reader
   * @return just the parsed object
   * @throws IOException 
   */
  public static JSONObject parse(Reader reader) throws IOException
  {
    // The reader is not closed here; it stays owned by the caller.
    JsonReader rdr = Json.createReader(reader);
    return new JSONObject(rdr.readObject());
  }
  
  /**
   * Parse out a JSONObject from the given stream
   * @param stream
   * @return just the parsed object
   * @throws IOException 
   */
  public static JSONObject parse(InputStream stream) throws IOException
  {
    JsonReader rdr = Json.createReader(stream);
    return new JSONObject(rdr.readObject());
  }
  
  /**
   * Serialize the object as a JSON string
   * 
   * @return a full JSON string
   * @throws IOException
   */
  @Override
  public String serialize() throws IOException
  {
    return getInner().toString();
  }
  
  /**
   * Serialize the object as JSON to the given writer.
   * 
   * @param writer
   * @throws IOException
   */
  public void serialize(Writer writer)throws IOException
  {
    writer.write(getInner().toString());
    writer.flush();
  }
  
  /**
   * Serialize the object as JSON to the given OutputStream
   * 
   * This method will block until all bytes have been written, or
   * the output stream is closed.
   * @param os
   * @throws IOException
   */
  @Override
  public void serialize(OutputStream os)throws IOException
  {
    // Writes UTF-8; the writer is flushed, not closed, so the stream stays
    // open for the caller.
    serialize(new OutputStreamWriter(os, StandardCharsets.UTF_8));
  }

  /**
   * @param key
   * @return null if no object exists at the given key, or
   * the string value of whatever type of object exists at that key
   */
  public String getString(String key)
  {
    // An absent key and a key mapped to null both give null.
    Object val = get(key);
    
    if (val == null)
      return null;
    // Nested containers give their JSON text, numbers and booleans their Java form, for example 5
    // becomes "5".
    return val.toString();
  }
  
  @Override
  public String toString()
  {
    return getInner().toString();
  }
}
