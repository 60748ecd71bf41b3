/*
 * Pull-style access to XML tokens: next advances and returns the new State, and the getters
 * describe the current token. Attachments are looked up by content id, and canClone guards the
 * startCloning and stopCloning calls.
 */
package com.fentanix.apiimpl.wsi.serialization;

import java.io.InputStream;
import java.io.OutputStream;

public interface TokenReader
{
	/**
	 * The private constructor limits instances to the four constants, so states can be compared by
	 * identity.
	 */
	public class State
	{
		public static final State UNKNOWN = new State("UNKNOWN");
		public static final State START_TOKEN = new State("START_TOKEN");
		public static final State END_TOKEN = new State("END_TOKEN");
		public static final State CONTENT = new State("CONTENT");

		private State(String s)
		{
			this.s = s;
		}
		
		private final String s;
		
		/**
		 * Returns the constant's own name, such as START_TOKEN.
		 */
		public final String toString()
		{
			return this.s.toString();
		}
	}

	public String getPath();
	public State next();
	public State currentState();
	public int depth();
	
	public String getNamespace();
	public String getLocalName();
	public String getAttributeValue(String localAttributeName);
	public String getAttributeValue(String namespace, String localAttributeName);
	
	public String readContent();
	
	public InputStream referenceAttachment(String contentId);
	
	public boolean canClone();
	public void startCloning(OutputStream output);
	public void stopCloning();
}
