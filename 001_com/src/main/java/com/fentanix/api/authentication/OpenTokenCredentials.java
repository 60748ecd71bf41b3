package com.fentanix.api.authentication;

/**
 * Credentials made of a user name, an open token and the realm
 * in which the token was issued.
 */
public class OpenTokenCredentials extends
		com.fentanix.api.authentication.Credentials
{

	private String userName;
	private String token;
	private String realm;

	/**
	 * Constructs an OpenTokenCredentials object with the username (Short
	 * Distinguished Name string) and token (String).
	 * 
	 * @param userName
	 *            the short name for the user
	 * @param token
	 *            the open token for the user
	 * @param realm
	 *            the security realm in which the token was issued
	 */
	public OpenTokenCredentials(String userName, String token, String realm)
	{
		this.userName = userName;
		this.token = token;
		this.realm = realm;
	}

	/**
	 * Retrieves the user name.
	 * 
	 * @return the user name
	 */
	public String getUsername()
	{
		return userName;
	}

	/**
	 * Retrieves the Open Token.
	 * 
	 * @return the open token
	 */
	public String getToken()
	{
		return token;
	}

	/**
	 * Retrieves the security realm in which the Open Token was issued.
	 * 
	 * @return the realm
	 */
	public String getRealm()
	{
		return realm;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other)
	{
		if (other == null || !(other instanceof OpenTokenCredentials))
		{
			return false;
		}
		OpenTokenCredentials otc = (OpenTokenCredentials) other;
		// Throws NullPointerException if this token is null; the user name plays no part in
		// equality.
		if (!this.token.equals(otc.token))
		{
			return false;
		}
		// Two null realms are equal, while a null realm never equals a non-null one.
		if (this.realm == null)
		{
			return otc.realm == null;
		}
		if (otc.realm == null)
		{
			return false;
		}
		return this.realm.equals(otc.realm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Hashes on the token only, which agrees with equals since equal objects share a token.
		return this.token.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// The token is masked so that logging this object does not expose it.
		return "Open token credentials: username=" + userName + ", token=******"
				+ ((realm == null) ? "" : (", realm=" + realm));
	}
}
