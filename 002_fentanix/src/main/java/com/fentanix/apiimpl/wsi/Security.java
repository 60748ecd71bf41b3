/*
 * Carries the security header data of a call: a username token, a binary token, an XML blob and an
 * impersonation token.
 */
package com.fentanix.apiimpl.wsi;

public class Security
{
//-----------------------------------------------------------
// Public Member Variables
//-----------------------------------------------------------    
    public UsernameToken    UsernameToken;
    public BinarySecurityToken  BinarySecurityToken;
    public String           XmlBlob;
    public ImpersonationToken    ImpersonationToken;
}
