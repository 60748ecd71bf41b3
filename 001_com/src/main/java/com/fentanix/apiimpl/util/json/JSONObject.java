/*
 * Holds a JSON object as a map from key to value, built by the parse methods, which read a string,
 * Reader or InputStream with javax.json and wrap each member value through JSON.wrap. serialize
 * and toString rebuild JSON text by passing both keys and values to JSON.toJsonString, the same
 * routine JSONArray uses for its elements.
 */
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
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonValue;

// JSON object backed by a HashMap, parsed with javax.json

@SuppressWarnings({"unchecked", "rawtypes"})
public class JSONObject extends HashMap<String, Object> implements JSONArtifact
{

	JSONObject(JsonObject inner) {
		for (Map.Entry<String, JsonValue> me : inner.entrySet()) {
			put(me.getKey(), JSON.wrap(me.getValue()));
		}
	}

	public JSONObject() {
	}

	// javax.json raises an error when the text's top level is not an object, for example when it
	// is an array.
	public static JSONObject parse(String json) throws IOException {
		JsonReader rdr = Json.createReader(new StringReader(json));
		return new JSONObject(rdr.readObject());
	}

	public static JSONObject parse(Reader reader) throws IOException {
		JsonReader rdr = Json.createReader(reader);
		return new JSONObject(rdr.readObject());
	}

	public static JSONObject parse(InputStream stream) throws IOException {
		JsonReader rdr = Json.createReader(stream);
		return new JSONObject(rdr.readObject());
	}

	public String serialize() throws IOException {
		return toString();
	}

	public void serialize(Writer writer) throws IOException {
		writer.write(toString());
		writer.flush();
	}

	public void serialize(OutputStream os) throws IOException {
		serialize(new OutputStreamWriter(os, StandardCharsets.UTF_8));
	}

	// convenience methods
	public String getString(String key) {
		// A missing key and a key mapped to null both give null. Any other value gives its
		// toString form, which for a JSONObject or JSONArray value is its JSON text.
		Object val = get(key);
		if (val == null) {
			return null;
		}
		else {
			return val.toString();
		}
	}

	public @Override String toString() {
		StringBuilder sb = new StringBuilder(2048);
		toJsonString(sb);
		return sb.toString();
	}

	void toJsonString(StringBuilder sb) {
		sb.append("{");
		int count = 0;
        // Members come out in HashMap iteration order, not in the order they were parsed or put
        // in.
        for (Map.Entry<String, Object> me : entrySet()){
        	if (count > 0) {
        		sb.append(",");
        	}
            String key = me.getKey();
            JSON.toJsonString(sb, key);
            sb.append(":");
            Object value = me.getValue();
            JSON.toJsonString(sb, value);
            count++;
        }
        sb.append("}");
	}
}
