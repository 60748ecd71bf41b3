/*
 * Holds the user name and password that make up a username security token.
 */
package com.fentanix.apiimpl.wsi;

public class UsernameToken
{
//-----------------------------------------------------------
// Public Member Variables
//-----------------------------------------------------------    
    public String   Username;
    public String   Password;
}
