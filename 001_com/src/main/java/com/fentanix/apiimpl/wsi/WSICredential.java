/*
 * Holds web-service login data in a Security object, either a user name and password or an
 * impersonation token, and lets an authentication token be attached later. equals and hashCode
 * follow the same branch: an impersonation token, when present, decides both, otherwise the user
 * name (ignoring case) and the password do, so equal credentials also hash alike.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.util.AuthToken;
import com.fentanix.apiimpl.util.UniToken;

public class WSICredential {
	// This Credential class has 3 ways of authenticating,
	// therefore, the hashcode depends on which elements have been filled in.
	// eg. If the username, password is filled in, then these two values are used
	// for the hashcode generation, whereas the authtoken, set
	// after these values, does not affect the hashcode.
	private Security securityData;
	/**
	 * Cached hash where zero means not yet computed; it is filled on the first hashCode call and
	 * not reset afterwards, even if setAuthToken runs later.
	 */
	private int hash = 0;

	public WSICredential(String userName, String password) {
		securityData = new Security();
		securityData.UsernameToken = new UsernameToken();
		securityData.UsernameToken.Username = userName;
		securityData.UsernameToken.Password = password;
	}

	public WSICredential(UniToken token) {
		securityData = new Security();
		securityData.ImpersonationToken = token;
	}

	public Security getSecurityToken() {
		return this.securityData;
	}

	public String getUserName() {
		// Reads the user name token, so it applies only to credentials built from a user name and
		// password; the token constructor leaves UsernameToken null.
		return securityData.UsernameToken.Username;
	}

	public String getPassword() {
		return securityData.UsernameToken.Password;
	}

	public void setAuthToken(AuthToken authToken) {
		securityData.OpenAuthenticationToken = authToken;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof WSICredential)) {
			return false;
		}

		WSICredential base = (WSICredential) object;
		if ((base.securityData == null) || (securityData == null)) {
			return false;
		}
		else if (securityData.ImpersonationToken != null) {
			return securityData.ImpersonationToken.equals(base.securityData.ImpersonationToken);
		}
		else if ((base.securityData.UsernameToken == null) || (securityData.UsernameToken == null)) {
			return false;
		}

		if (((securityData.UsernameToken.Username != null) && (base.securityData.UsernameToken.Username == null)) || ((base.securityData.UsernameToken.Username != null) && (securityData.UsernameToken.Username == null))) {
			return false;
		}
		if (((securityData.UsernameToken.Password != null) && (base.securityData.UsernameToken.Password == null)) || ((base.securityData.UsernameToken.Password != null) && (securityData.UsernameToken.Password == null))) {
			return false;
		}

		if (securityData.UsernameToken.Username != null) {
			// User names match ignoring case, so "Admin" equals "admin", while the password below
			// must match exactly.
			if (!securityData.UsernameToken.Username.equalsIgnoreCase(base.securityData.UsernameToken.Username)) {
				return false;
			}
		}
		if (securityData.UsernameToken.Password != null) {
			if (!securityData.UsernameToken.Password.equals(base.securityData.UsernameToken.Password)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		if (hash == 0) {
			if (securityData.ImpersonationToken != null) {
				hash = securityData.ImpersonationToken.hashCode();
			}
			else {
				hash = 17;
				// The user name is lowercased to agree with the case-insensitive equals; with both
				// values null the hash is 37 * (37 * 17) = 23273.
				hash = (37 * hash) + (securityData.UsernameToken.Username != null ? securityData.UsernameToken.Username.toLowerCase().hashCode() : 0);
				hash = (37 * hash) + (securityData.UsernameToken.Password != null ? securityData.UsernameToken.Password.hashCode() : 0);
			}
		}

		return hash;
	}
	
	@Override
	public String toString() {
		// Only the user name is shown, never the password.
		if (securityData.UsernameToken != null) {
			return "WSICredential for user: " + securityData.UsernameToken.Username;
		}
		else {
			return "WSICredential for token.";
		}
	}
}
