/*
 * Supplies a JAAS login module with credentials held here: handle walks the callbacks in order,
 * fills name and password callbacks from the constructor values, and answers text input callbacks
 * from a map keyed by prompt, filled through setText, setSPN or setURL. Text output callbacks are
 * ignored, and any other callback is handed, with the same map, to J2EEAuthnUtil.
 */
package com.fentanix.apiimpl.authentication;

import com.fentanix.apiimpl.authentication.util.J2EEAuthnUtil;

import java.io.IOException;
import java.util.HashMap;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * An application implements a CallbackHandler that allows the
 * underlying login module to communicate with the application.
 */

public class FnceCallbackHandler implements CallbackHandler {

	private String name;
	private char[] password;
	/**
	 * Prompt string to answer text; a second setText for the same prompt replaces the earlier
	 * answer.
	 */
	private HashMap textValues = new HashMap();
	
	public FnceCallbackHandler() {}

	public FnceCallbackHandler(String name, char[] password) {
		this.name = name;
		this.password = password;
	}

	/**
	 * setURL rejects a null or empty url with IllegalArgumentException, so this constructor does
	 * too.
	 */
	public FnceCallbackHandler(String name, char[] password, String url) {
		this.name = name;
		this.password = password;
		setURL(url);
	}
	
	/**
	 * Argument order is text first, then prompt; both must be non-null and non-empty.
	 */
	public void setText(String text, String prompt) {
		if (text==null || text.length()==0 || prompt==null || prompt.length()==0)
			throw new IllegalArgumentException();
		textValues.put(prompt, text);
	}

	public void setSPN(String text) {
		setText(text, "SPN");
	}

	public void setURL(String text) {
		setText(text, "URL");
	}
	
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (int i = 0; i < callbacks.length; i++) {
			if (callbacks[i] instanceof NameCallback) {
				NameCallback nc = (NameCallback)callbacks[i];
				// With the no-argument constructor, name and password stay null and are passed on
				// as null.
				nc.setName(name);
			}
			else if (callbacks[i] instanceof PasswordCallback) {
				PasswordCallback pc = (PasswordCallback)callbacks[i];
				pc.setPassword(password);
			}
			else if (callbacks[i] instanceof TextInputCallback) {
				TextInputCallback tc = (TextInputCallback)callbacks[i];
				String prompt = tc.getPrompt();
				String text = (String)textValues.get(prompt);
				// A prompt never set here, such as "SPN" when only setURL was called, falls back
				// to the callback's own default text, which may itself be null.
				if (text==null) text = tc.getDefaultText();
				tc.setText(text);
			}
			else if (callbacks[i] instanceof TextOutputCallback) {
				TextOutputCallback toc = (TextOutputCallback)callbacks[i];
				// output messages are ignored
				switch (toc.getMessageType()) {
					default:
						break;
				} 
			}
			else { // Unknown callback, it may be platform specific
				// The live map is passed, so answers stored through setText are visible there too.
				J2EEAuthnUtil.getInstance().handleCallback(callbacks[i],this.textValues);
			}
		}
	}
}
