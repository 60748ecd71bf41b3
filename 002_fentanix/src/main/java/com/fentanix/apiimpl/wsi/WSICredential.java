/*
 * Wraps a Security header built from either a user name and password or an impersonation token,
 * and exposes that header through getSecurityToken. Equality and hashing decide whether two
 * credentials stand for the same identity. An impersonation token on the receiving side decides
 * equality alone. Otherwise the user names are compared ignoring case and the passwords exactly.
 * The hash lower-cases the user name so that credentials equal this way hash alike, and the result
 * is cached after the first call.
 */
package com.fentanix.apiimpl.wsi;

public class WSICredential
{
//-----------------------------------------------------------
// Instance Variables
//-----------------------------------------------------------   
    private Security securityData;
    /**
     * 0 means not yet computed, so a credential whose real hash is 0 recomputes it on every call.
     */
    private int hash = 0;
//-----------------------------------------------------------
// Constructor
//-----------------------------------------------------------
    /**
     * Constructs a new credential with the given username and password
     */
    public WSICredential( String userName, String password )
    {
        // Only the username token is filled in; the impersonation token stays null.
        securityData = new Security();
        securityData.UsernameToken = new UsernameToken();
        securityData.UsernameToken.Username = userName;
        securityData.UsernameToken.Password = password;
    }

    /**
     * Constructs a new credential with the impersonation token
     */
    public WSICredential( ImpersonationToken impToken )
    {
        securityData = new Security();
        // The username token stays null, so equals treats this credential as impersonation-only.
        securityData.ImpersonationToken = impToken;
    }

//-----------------------------------------------------------
// Internal Property Accessors
//-----------------------------------------------------------
    public Security getSecurityToken()
    {
        return securityData;
    }
    
//-----------------------------------------------------------
// Object Overrides 
//-----------------------------------------------------------
    /** 
     * @param object
     * @returns true if both hold an equal impersonation token, or the same
     *          user name (ignoring case) and the same password
     */
    @Override
    public boolean equals( Object object )
    {
        if (this == object) 
        {
            return true;
        }
      
        if( !(object instanceof WSICredential)) 
        {
            return false;
        }

        WSICredential base = (WSICredential) object;
        // A null header on either side makes the credentials unequal, even to an identical copy.
        if((base.securityData == null) || (securityData == null))
        {
            return false;
        }
        
        // Impersonation token
        if( securityData.ImpersonationToken != null )
        {
            // When this side has an impersonation token, the result rests on that token alone and
            // the username tokens are ignored.
            return securityData.ImpersonationToken.equals(base.securityData.ImpersonationToken);
        }
        
        // Username token
        if( (base.securityData.UsernameToken == null) || (securityData.UsernameToken == null) )
        {
            return false;
        }
        
        // Null on one side only means unequal, while null on both sides counts as a match for that
        // field.
        if( ((securityData.UsernameToken.Username != null) && (base.securityData.UsernameToken.Username == null)) || 
            ((base.securityData.UsernameToken.Username != null) && (securityData.UsernameToken.Username == null))){
            return false;
        }
        
        if( ((securityData.UsernameToken.Password != null) && (base.securityData.UsernameToken.Password == null)) || 
            ((base.securityData.UsernameToken.Password != null) && (securityData.UsernameToken.Password == null))){
            return false;
        }
        
        if( securityData.UsernameToken.Username != null )
        {
            // User names match ignoring case, so "Alice"/"pw" equals "ALICE"/"pw". Passwords below
            // must match exactly.
            if( !securityData.UsernameToken.Username.equalsIgnoreCase(base.securityData.UsernameToken.Username))
            {
                return false;
            }
        }
        
        if( securityData.UsernameToken.Password != null )
        {
            if( !securityData.UsernameToken.Password.equals(base.securityData.UsernameToken.Password))
            {
                return false;
            }
        }

        return true;
    }
    
    /**
     * @returns a hash of the impersonation token, or of the lower-cased
     *          user name and the password; computed once and cached
     */
    @Override
    public int hashCode()
    {
        // Cached on first use, so later changes to the token fields made through getSecurityToken
        // are not reflected in the hash.
        if( hash == 0 )
        {
            // Impersonation token
            if( securityData.ImpersonationToken != null )
            {
                hash = securityData.ImpersonationToken.hashCode();
            }
            else
            {
                int result = 17;
                // Lower-casing keeps the hash consistent with the case-insensitive user name test
                // in equals. A null user name or password adds 0.
                result = 37 * result + (securityData.UsernameToken.Username != null
                                        ? securityData.UsernameToken.Username.toLowerCase().hashCode()
                                        : 0);
                result = 37 * result + (securityData.UsernameToken.Password != null
                                        ? securityData.UsernameToken.Password.hashCode()
                                        : 0);
                
                hash = result;
            }
        }
        
        return hash;
    }
}
