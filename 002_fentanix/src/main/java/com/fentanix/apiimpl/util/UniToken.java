package com.fentanix.apiimpl.util;

/**
 * UniToken interface encapsulating a one time password (OTP) and related token data.
 */
public interface UniToken
{
    /**
     * Get the one time password for this token
     */
    char[] getOneTimePassword();
    
    /**
     * Get the username encoded into the token
     */
    String getUsername();
    
    /**
     * Obliterate sensitive information held by the token
     */
    void destroy();
    
    /**
     * Return the username using the unified (i.e. standardized) username format.
     */
    String getUnifUsername(); 
    
    /**
     * Returns String form of the raw token
     */
    String getRawToken();
    
    /**
     * Return a textual representation of the UniToken.
     */
    @Override
    String toString();
    
    /**
     * Compare
     * @param t2 - token to compare with
     * @return - whether the tokens are the same
     */
    boolean isSame(UniToken t2);

    /**
     * Return a renewed token.
     */
    UniToken renew();
}
