package com.fentanix.apiimpl.util;

public interface UniBinaryKeyGen {
    /**
     * Generate key to be used for generating an authentication token
     * @param username - user name for which we craft authentication token
     * @return key used to generate the authentication token
     */
    byte[] generateKey(String username);

    /**
     * Get the authentication token time to live
     * @return time to live of the authentication token
     */
    long getAuthTokenTTL();}
