/*
 * Holds an authentication token's fields, filled in through setters, and turns them into whatever
 * a caller needs to send it. The token type decides the form: LTPA tokens go out as an HTTP
 * cookie, and OAuth or OIDC tokens go out as a Bearer header. A WSICredential can be built for any
 * type. getPrincipalName may strip a realm prefix before the name reaches the credential.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.apiimpl.wsi.WSICredential;

import java.net.HttpCookie;

/**
 * AuthToken
 * AuthToken encapsulates an authentication token and its information.
 * It can be converted to a WSICredential object, or supply an HTTP auth cookie or header.
 */
public class AuthToken 
{
	private static final BaseLogger logger = BaseLogger.getBaseLogger(AuthToken.class, SubSystem.API);
	
	/**
	 * The type picks the transport in the methods below. LTPA uses the cookie; OAUTH and OIDC use
	 * the Authorization header.
	 */
	public enum TokenType {OAUTH_TOKEN, OIDC_TOKEN, LTPA_TOKEN};
	
	private TokenType tokenType; 
	private String tokenName;
	private String tokenValue;
	private String principalName;
	private String cookieName;
	private String issuer;
	private String realm;
	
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
	
	/**
	 * Strips the prefix only when getAppServerType() is 3. For example, realm "R" and principal
	 * "R\alice" give substring(2), which is "alice". The +1 skips the one-character separator.
	 */
	public String getPrincipalName() {
		// Remove the realm name prefix if present (app server type 3 only)
		if ((J2EEUtil.getAppServerType() == 3) && !isEmpty(realm) && !isEmpty(principalName) &&
				(principalName.startsWith(realm + "\\") || principalName.startsWith(realm + "/"))) {
			String noRealmPrincipalName = principalName.substring(realm.length() + 1, principalName.length());
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("AuthToken.getPrincipalName(): Removed realm from principalName ["+principalName+"]; updated ["+noRealmPrincipalName+"]");
			return noRealmPrincipalName ;
		}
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
	public WSICredential getWsiCredential() {
		
		WSICredential cred;
		// For OAuth and OIDC, the credential's value slot carries the principal name, with realm
		// stripping applied, instead of the token. A null tokenType falls to the else branch.
		if ((tokenType == TokenType.OAUTH_TOKEN) || (tokenType == TokenType.OIDC_TOKEN)) {
			// Use the TokenValue property to store the principalName.
			cred = new WSICredential(getTokenName(), getPrincipalName());
		} else {
			cred = new WSICredential(getTokenName(), getTokenValue());			
		}
		cred.setAuthToken(this);
		return cred;
	}
	
	public boolean usesHttpAuthCookie()
	{
		if (tokenType == TokenType.LTPA_TOKEN)
		{
			return true;
		}
		return false;
	}
	
	public HttpCookie getHttpAuthCookie() 
	{
		// Stays null for any type other than LTPA, so callers should check usesHttpAuthCookie
		// first.
		HttpCookie cookie = null;
		if (tokenType == TokenType.LTPA_TOKEN)
		{
			cookie = new HttpCookie(getCookieName(), getTokenValue()); 
		}
		return cookie; 
	}
	
	public boolean usesHttpAuthHeader()
	{
		if ((tokenType == TokenType.OAUTH_TOKEN) || 
				(tokenType == TokenType.OIDC_TOKEN))
		{
			return true;
		}
		return false;
	}

	public String getHttpAuthHeader() {
		// Stays null for LTPA or a null type. A token value of "abc" yields "Bearer abc".
		String httpAuthHeader = null;
		if ((tokenType == TokenType.OAUTH_TOKEN) || 
				(tokenType == TokenType.OIDC_TOKEN))
		{
			httpAuthHeader = "Bearer " + getTokenValue();
		}
		return httpAuthHeader;		
	}
	
	@Override
	public String toString() {
		return "AuthToken [tokenType=" + tokenType + ", tokenName=" + tokenName
				+ ", tokenValue=" + tokenValue + ", principalName="
				+ principalName + ", cookieName=" + cookieName + ", issuer=" + issuer
				+ ", realm=" + realm + "]";
	}
	
	/**
	 * Treats null and "" alike, so getPrincipalName leaves the name unchanged when the realm or
	 * principal is missing.
	 */
	private boolean isEmpty(String str)
	{
		return ((str == null) || (str.length() == 0));
	}
}
