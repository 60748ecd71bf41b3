package com.fentanix.apiimpl.util.json;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.json.JsonValue;

public class JSON
{
  /**
   * Deserialize the given JSON string
   * @param json
   * @return an instance of either JSONObject or JSONArray
   * @throws IOException
   */
  public static JSONArtifact parse(String json)throws IOException
  {
    // A JSON null or scalar at the top level makes wrap return something other than a
    // JSONArtifact, and this cast then fails.
    JsonReader rdr = Json.createReader(new StringReader(json));
    return (JSONArtifact)wrap(rdr.read());
  }
  
  /**
   * Deserialize the JSON from the given stream
   * @param stream
   * @return an instance of either JSONObject or JSONArray
   * @throws IOException
   */
  public static JSONArtifact parse(InputStream stream)throws IOException
  {
    JsonReader rdr = Json.createReader(stream);
    return (JSONArtifact)wrap(rdr.read());
  }
  
  /**
   * Maps a javax.json value to a plain Java value: objects and arrays become JSONObject and
   * JSONArray, strings become String, integral numbers Long, other numbers Double, true and false
   * Boolean, and JSON null becomes Java null.
   */
  static Object wrap(Object inner)
  {
    if (inner == null)
      return null;
    
    if (inner instanceof JsonObject)
      return new JSONObject((JsonObject)inner);
    if (inner instanceof JsonArray)
      return new JSONArray((JsonArray)inner);
    if (inner instanceof JsonString)
      return ((JsonString)inner).getString();
    if (inner instanceof JsonNumber)
    {
      JsonNumber num = (JsonNumber)inner;
     
      // An integral number beyond the long range does not fit the Long returned here; 2.0 is not
      // integral, so it comes back as Double 2.0.
      if (num.isIntegral())
        return num.longValue();
      else
        return num.doubleValue();
    }
    // the remaining constants (true, false, null) are plain JsonValues
    JsonValue val = (JsonValue)inner;
    if (val.getValueType().equals(JsonValue.ValueType.TRUE))
      return Boolean.TRUE;
    else if (val.getValueType().equals(JsonValue.ValueType.FALSE))
      return Boolean.FALSE;
    else if (val.getValueType().equals(JsonValue.ValueType.NULL))
      return null;
    
    // Only reached by a JsonValue of no type checked above; it is returned as it is.
    return inner;
  }
  
  /**
   * Reverses wrap for containers only; strings, numbers, booleans and null pass through for the
   * caller to convert.
   */
  static Object unwrap(Object outer)
  {
    if (outer instanceof JSONObject)
      return ((JSONObject)outer).getInner();
    if (outer instanceof JSONArray)
      return ((JSONArray)outer).getInner();
    
    return outer;
  }
}
