package com.fentanix.apiimpl.wsi;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.BinaryImpersonation;

import java.util.Arrays;

/**
 * token representing an impersonation by a new user.
 */
public class ImpersonationToken {
	
	/**
	 * The raw token is only set through the two-argument constructor; the client-side constructor
	 * leaves it null.
	 */
	private char[]	rawToken; 			// set by the server
	private String 	flagUsername; 		// non transient
	
	/**
	 * This holds the key after the XOR transform, never the plain key. destroy() overwrites it
	 * with zeros.
	 */
	private byte[] 				regionKey; 			// client side use
	private BinaryImpersonation binToken; 	// client side use

	private static final String IMP_PREFIX = "#IMPERSONATION(";
	private static final String IMP_SUFFIX = ")";
	
	private static final String CLASS_NAME = ImpersonationToken.class.getName();
	private static final int LEN_CLASS_NAME = CLASS_NAME.length();
	
	/**
	 * for use by client only - create an impersonation token
	 */
	public ImpersonationToken(Id regionId, byte[] regionKey, String username){
		// The key is stored transformed; getOneTimePassword applies the same XOR again to recover
		// the plain bytes only for the moment they are needed.
		this.regionKey = regenName(regionKey);
		this.binToken = new BinaryImpersonation(username);
		// For example, a region id R gives the username "#IMPERSONATION(R)", which getRegionId
		// parses back to R.
		this.flagUsername = IMP_PREFIX + regionId.toString() + IMP_SUFFIX;
	}
	
	/**
	 * for use by the client and server - create a token with only the data that should be
	 * sent back and forth
	 * 
	 * @param flagUsername the impersonation username
	 * @param rawToken the token
	 */
	public ImpersonationToken(String flagUsername, char[] rawToken) {
		// Rejects a null token, a token shorter than 52 chars, or a username without the prefix
		// and suffix form, so every token built here has both fields set.
		if(!isImpersonationUsername(flagUsername) || rawToken==null || rawToken.length<52){
			throw new IllegalArgumentException();
		}
		this.flagUsername = flagUsername;
		this.rawToken = rawToken;
	}

	/**
	 * generate a one-time password from the region key
	 */
	public char[] getOneTimePassword(){
		// The recovered key copy is zeroed straight after use so the plain key does not stay in
		// memory.
		byte[] key = regenName(this.regionKey);
		char[] ctok = binToken.generateToken(key);
		Arrays.fill(key, (byte)0);
		return ctok;
	}
	
	/**
	 * destroy this object
	 */
	public void destroy() {
		// After this call every field is null, so getOneTimePassword would throw
		// NullPointerException; the object is not meant to be used again.
		if (regionKey != null) {
			Arrays.fill(regionKey, (byte) 0);
		}
		regionKey = null;
		rawToken = null;
		binToken = null;
		flagUsername = null;		
	}


	/**
	 * get the impersonation username
	 */
	public String getImpersonationUsername() {
		return flagUsername;
	}
	
	/**
	 * quick test - return true if this is maybe an impersonator name.
	 */		
	public static boolean isImpersonationUsername(String username){
		// The length check rejects the bare "#IMPERSONATION()", so the region id part always has
		// at least one character.
		return (username!=null &&
				username.startsWith(IMP_PREFIX) &&
				username.endsWith(IMP_SUFFIX) &&
				username.length()>(IMP_PREFIX.length() + IMP_SUFFIX.length()));
	}
	
	/**
	 * parse the region id from this username
	 */		
	public static Id getRegionId(String username){
		if(isImpersonationUsername(username)){
			// Removes the prefix and suffix. The Id constructor decides whether the middle part is
			// a valid id.
			String idStr = username.substring(IMP_PREFIX.length(), (username.length()-IMP_SUFFIX.length()));
			return new Id(idStr);
		}
		return null;
	}
	
	/*
	 * XOR the key with a pattern built from the class name; applying it twice restores the key
	 */
	private static byte[] regenName(byte[] key){
		int len = key.length;
		byte[] retn = new byte[len];
		for(int i=0; i<len; i++){
			// The mask depends only on the position i: 37*i plus the class-name character at i
			// modulo its length. Because XOR is self-inverse, applying this twice gives back the
			// original key. A null key throws NullPointerException.
			retn[i] = (byte)(key[i] ^ (CONST_KEY_X*i + CLASS_NAME.charAt(i%LEN_CLASS_NAME)));
		}
		return retn;
	}
	private static final int CONST_KEY_X = 37;
	
	
	/**
	 * get the raw token. will be null in the client until it is received from the server
	 */
	public String getRawToken() {
		return (rawToken == null) ? null : new String(rawToken);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ImpersonationToken)) {
			return false;
		}
		ImpersonationToken that = (ImpersonationToken) obj;

		// Tokens must have equal raw tokens, equal bin tokens (or both null), and equal keys;
		// flagUsername is not compared.
		if (!Arrays.equals(this.rawToken, that.rawToken)) {
			return false;
		}
		// When both bin tokens are null, the region keys are not compared.
		if (this.binToken == null) {
			return that.binToken == null;
		}
		if (!this.binToken.equals(that.binToken)) {
			return false;
		}
		return Arrays.equals(this.regionKey, that.regionKey);
	}

	@Override
	public int hashCode() {
		// Since equals ignores flagUsername, two equal tokens can hash differently when their
		// usernames differ.
		int result = (this.flagUsername == null) ? 0 : this.flagUsername.hashCode();
		if (this.binToken != null) {
			result += 23*this.binToken.getUsername().hashCode();
		}
		if (this.regionKey != null) {
			for (int i=0; i<this.regionKey.length; i++) {
				result = 7*result + this.regionKey[i];
			}
		}
		return result;
	}

	
}
