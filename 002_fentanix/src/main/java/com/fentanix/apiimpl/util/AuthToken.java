/*
 * Holds one authentication token and converts it into the form an outgoing request needs, choosing
 * the form by its TokenType. OAuth and OIDC tokens become a Bearer header value, and LTPA tokens
 * become an HTTP cookie named by cookieName. getWsiCredential builds a WSICredential from the same
 * fields. Fields are filled only through setters, so tokenType must be set before conversion;
 * while it is unset, both usesHttpAuth checks return false and the cookie and header getters
 * return null.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.apiimpl.wsi.WSICredential;

import java.net.HttpCookie;

public class AuthToken {

    /**
     * Selects which transport the token uses: header for OAUTH_TOKEN and OIDC_TOKEN, cookie for
     * LTPA_TOKEN.
     */
    public enum TokenType {
        OAUTH_TOKEN,
        OIDC_TOKEN,
        LTPA_TOKEN
    }

    private TokenType tokenType;
    private String    tokenName;
    private String    tokenValue;
    private String    principalName;
    private String    cookieName;
    private String    issuer;
    private String    realm;

    public TokenType getTokenType() {
        return tokenType;
    }

    public void setTokenType(TokenType tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    /**
     * OAuth and OIDC pair tokenName with principalName. Every other case, including LTPA and an
     * unset type, pairs tokenName with tokenValue.
     */
    public WSICredential getWsiCredential() {
        WSICredential cred = null;

        if ( tokenType == TokenType.OAUTH_TOKEN ||
             tokenType == TokenType.OIDC_TOKEN ) {
             cred = new WSICredential(getTokenName(), getPrincipalName());
        }
        else {
            cred = new WSICredential(getTokenName(), getTokenValue());
        }

        return cred;
    }

    /**
     * Agrees with getHttpAuthCookie: true exactly when that method returns a cookie.
     */
    public boolean usesHttpAuthCookie() {
        if ( tokenType == TokenType.LTPA_TOKEN )
            return true;

        return false;
    }

    /**
     * Only LTPA produces a cookie, so cookieName must be set for that type, because HttpCookie
     * throws on a null or illegal name.
     */
    public HttpCookie getHttpAuthCookie() {
        HttpCookie cookie = null;

        if ( tokenType == TokenType.LTPA_TOKEN ) {
            cookie = new HttpCookie(getCookieName(), getTokenValue());
        }

        return cookie;
    }

    /**
     * Agrees with getHttpAuthHeader: true exactly when that method returns a non-null value.
     */
    public boolean usesHttpAuthHeader() {
        if ( tokenType == TokenType.OAUTH_TOKEN ||
             tokenType == TokenType.OIDC_TOKEN )
            return true;
        
        return false;
    }

    /**
     * For example, tokenValue "abc" yields "Bearer abc". A null tokenValue yields "Bearer null"
     * through string concatenation. LTPA and an unset type return null.
     */
    public String getHttpAuthHeader() {
        String httpAuthHeader = null;

        if ( tokenType == TokenType.OAUTH_TOKEN ||
             tokenType == TokenType.OIDC_TOKEN ) {
            httpAuthHeader = "Bearer " + getTokenValue();
        }

        return httpAuthHeader;
    }

    @Override
    public String toString() {
        return "AuthToken [tokenType=" + tokenType +
                ", tokenName=" + tokenName +
                ", tokenValue=" + tokenValue +
                ", principalName=" + principalName +
                ", cookieName=" + cookieName + 
                ", issuer=" + issuer +
                ", realm=" + realm + "]";
    }
}
