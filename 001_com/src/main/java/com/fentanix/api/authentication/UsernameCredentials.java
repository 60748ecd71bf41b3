package com.fentanix.api.authentication;

/**
 * Credentials made of a user name and a password.
 */
public class UsernameCredentials extends 
        com.fentanix.api.authentication.Credentials
{
    
    private String userName;
    private String password;    
    
    /**
     * Constructs a UsernameCredentials object with the username (Short 
     * Distinguished Name string) and password. 
     * 
     *@param userName the short name for the user
     *@param password the password for the Username
     */
    public UsernameCredentials(String userName, String password)
    {
        super();
        this.userName = userName;
        this.password = password;
    }
    
    /**
     * Retrieves the user name.
     * 
     *@return the user name
     */
    public String getUsername()
    {
        return userName;
    }
    
    /**
     * Retrieves the password.
     * 
     *@return the password
     */
    public String getPassword()
    {
        return password;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other)
    {
        if ((other == null) || (!(other instanceof UsernameCredentials)))
        {
            return false;
        }
        UsernameCredentials uc = (UsernameCredentials) other;
        // Throws NullPointerException if this object's user name or password is null.
        return (this.userName.equals(uc.userName) && 
            this.password.equals(uc.password));
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // XOR of the two hashes, so swapping user name and password gives the same hash.
        return (this.userName.hashCode() ^ this.password.hashCode());
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The password is masked so that logging this object does not expose it.
        return "Username credentials: username=" + userName + ", password=******";
    }
}
