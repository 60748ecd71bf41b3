/*
 * Holds a JSON array as a list, filled either by parse, which reads the text with javax.json and
 * wraps each element through JSON.wrap, or by ordinary list calls. serialize and toString write it
 * back as JSON text by handing each element to JSON.toJsonString.
 */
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
import javax.json.JsonReader;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JSONArray extends ArrayList implements JSONArtifact
{

	JSONArray(JsonArray inner) {
		for (int i=0; i<inner.size(); i++) {
			add(JSON.wrap(inner.get(i)));
		}
	}

	public JSONArray() {
	}

	public static JSONArray parse(String json) throws IOException {
		JsonReader rdr = Json.createReader(new StringReader(json));
		return new JSONArray(rdr.readArray());
	}

	public String serialize() throws IOException {
		return toString();
	}

	public void serialize(Writer writer) throws IOException {
		writer.write(toString());
		writer.flush();
	}

	public void serialize(OutputStream os) throws IOException {
		// The bytes are encoded as UTF-8, and the writer is flushed but not closed, so the stream
		// stays open for the caller.
		serialize(new OutputStreamWriter(os, StandardCharsets.UTF_8));
	}

	// convenience methods
	public String getString(int index) {
		Object val = get(index);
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
		sb.append("[");
		// A comma goes before every element but the first, so an empty list gives [] and two
		// elements give [a,b].
		for (int i=0; i<size(); i++) {
			if (i>0) {
				sb.append(",");
			}
			JSON.toJsonString(sb, get(i));
		}
		sb.append("]");
	}
}
