/*
 * Plain holder with public mutable fields for several security tokens and an XML string, with no
 * behaviour of its own.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.util.AuthToken;
import com.fentanix.apiimpl.util.UniToken;

public class Security
{

    public UsernameToken UsernameToken;
    public BinarySecurityToken BinarySecurityToken;
    public String XmlBlob;
    public UniToken ImpersonationToken;
    public AuthToken OpenAuthenticationToken;
}
