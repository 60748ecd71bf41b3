package com.fentanix.apiimpl.util.json;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Both serialize forms emit the same text as toString.
 */
public interface JSONArtifact
{
	// these two methods are implemented identically in the two concrete classes.
	public String serialize() throws IOException;
	public void serialize(OutputStream os) throws IOException;
}
