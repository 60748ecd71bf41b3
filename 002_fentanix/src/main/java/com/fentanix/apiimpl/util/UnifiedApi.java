/*
 * Declares operations for starting and ending impersonation, setting service credentials, checking
 * user names, and building token and binary objects from names, passwords, paths or buffers.
 */
package com.fentanix.apiimpl.util;

import javax.security.auth.Subject;

public interface UnifiedApi
{
    public static final String CE_CONNECTION_URL = "/FileNet/Engine";

    // Begin impersonation of the given identity
    public void beginImp(String uid);

    // Conclude impersonation
    public void endImp();

    public Subject getPeServiceSubject();

    public void setServiceCreds(String id, String pwd);

    public String getPeServerUsername();

    public boolean isUnifUsername(String seUser);

    /**
     * Overloads are chosen by argument type: a String picks the user-name form and a char[] picks
     * the password form.
     */
    public UniToken newUniToken(String username);
    public UniToken newUniToken(char[] password);
    public UniBinary newUniBinary(String path);
    public UniBinary newUniBinary(char[] header, byte[] buffer);

    public byte[] getBits();
 }
