package com.fentanix.apiimpl.util;

import com.fentanix.api.authentication.Credentials;

import java.security.PrivilegedExceptionAction;

/**
 * ImpersonationCredentials are used internally for impersonation.
 * 
 * Unlike other credential types, this is not meant to be used in any 
 * kind of authentication. The implementation of doAs() calls
 * UnifiedUtil.beginImp() and UnifiedUtil.endImp() before and after
 * calling super.doAs(..), so the impersonated user applies to that call only.
 * 
 */
public class ImpersonationCredentials extends Credentials
{       
    private String userName;
    
    public ImpersonationCredentials(String userName) 
	{ 
    	this.userName = userName;
	}
		
    public String getUsername()
	{
		return this.userName;
	}

    public <T> T doAs(PrivilegedExceptionAction<T> action)
    {
    	try
    	{
    		// beginImp is inside the try, so endImp runs even when beginImp throws.
    		UnifiedUtil.beginImp(this.userName);
    		return super.doAs(action);
    	}
    	finally
    	{
    		UnifiedUtil.endImp();
    	}
    }
    
    public boolean equals(Object other)
    {
        // Equality and hashCode depend only on the user name; a null name makes both throw
        // NullPointerException.
        if (other != null && other instanceof ImpersonationCredentials)
        {
        	ImpersonationCredentials uc = (ImpersonationCredentials)other;
        	
        	return (this.userName.equals(uc.userName));
        }
        
        return false;
    }
    
    public int hashCode()
    {
    	return this.userName.hashCode();
    }
    
    public String toString()
    {
    	return "Imersonation credentials: username=" + userName;
    }    
}
