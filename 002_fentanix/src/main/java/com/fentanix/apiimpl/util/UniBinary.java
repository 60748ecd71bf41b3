package com.fentanix.apiimpl.util;

import com.fentanix.api.util.Id;

public interface UniBinary {
    /**
	 * Get token version
	 * @return version
     */
    byte getVersion();

	/**
	 * Get timestamp encoded in token
	 */
	long getTimestamp();

	/**
	 * Get nonce encoded in token
	 */
	Id getNonce();

	/**
	 * Get user name encoded in token
	 */
	String getUsername();

    /**
     * Compare
     * @param t2 - token to compare with
     * @return - whether the tokens are the same
     */
    boolean isSame(UniBinary t2);

    /*
     * Generate binary token
     * @param key - key to generate the token with
     * @return binary token
     */
	char[] generateToken(byte[] key);
	/*
	 * Generate binary token with the given start time
	 * @param key - key to generate the token with
     * @param startTime - when the token was created
     * @return binary token
     */
	char[] generateToken(byte[] key, long startTime);
}
