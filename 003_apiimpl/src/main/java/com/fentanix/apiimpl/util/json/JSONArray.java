package com.fentanix.apiimpl.util.json;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonValue;

/**
 * A mutable list holding wrapped values; getInner rebuilds the javax.json form each time it is
 * called.
 */
public class JSONArray extends ArrayList implements JSONArtifact
{
  /**
   * Copies and wraps each element in order, so nested arrays and objects become JSONArray and
   * JSONObject.
   */
  JSONArray(JsonArray inner)
  {
    for (int i=0; i < inner.size(); i++)
    {
      add(JSON.wrap(inner.get(i)));
    }
  }
  
  
  public JSONArray()
  {
    
  }
  
  
  
  /**
   * Builds a fresh JsonArray from the current elements on every call, so later list changes show
   * in the next serialize or toString.
   */
  JsonArray getInner()
  {
    JsonArrayBuilder builder = Json.createArrayBuilder();
    
    for (int i=0; i < size(); i++)
    {
      Object uval = JSON.unwrap(get(i));
      
      // Only null, JsonObject, JsonArray, String, Integer, Long, Double and Boolean are written;
      // an element of any other type is dropped without error, so the output can have fewer
      // elements than the list.
      if (uval == null)
        builder.add(JsonValue.NULL);
      else if (uval instanceof JsonObject)
        builder.add((JsonObject)uval);
      else if (uval instanceof JsonArray)
        builder.add((JsonArray)uval);
      else if (uval instanceof String)
        builder.add((String)uval);
      else if (uval instanceof Integer)
        builder.add(((Integer)uval).intValue());
      else if (uval instanceof Long)
        builder.add(((Long)uval).longValue());
      else if (uval instanceof Double)
        builder.add(((Double)uval).doubleValue());
      else if (uval instanceof Boolean)
        builder.add(((Boolean)uval).booleanValue());
    }
    return builder.build();
  }
  
  /**
   * Parse out a JSONArray from the given string
   * @param json
   * @return just the parsed array
   * @throws IOException
   */
  public static JSONArray parse(String json)throws IOException
  {
    JsonReader rdr = Json.createReader(new StringReader(json));
    // readArray requires the top level to be an array; an object there makes the reader throw.
    return new JSONArray(rdr.readArray());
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
    // The writer uses UTF-8 and is flushed but never closed, so the stream
    // stays open for the caller.
    serialize(new OutputStreamWriter(os, StandardCharsets.UTF_8));
  }

  /**
   * @param index
   * @return null if no object exists at the given index, or
   * the string value of whatever type of object exists at that index
   */
  public String getString(int index)
  {
    // Throws IndexOutOfBoundsException for an index outside the list; a null element gives null.
    Object val = get(index);
    
    if (val == null)
      return null;
    return val.toString();
  }
  
  @Override
  public String toString()
  {
    return getInner().toString();
  }
}
