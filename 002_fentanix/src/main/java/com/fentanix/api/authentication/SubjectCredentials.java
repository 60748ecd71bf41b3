package com.fentanix.api.authentication;

import javax.security.auth.Subject;

/**
 * Credentials made of an authenticated JAAS Subject.
 */
public class SubjectCredentials extends Credentials
{
    private Subject subject;

    /**
     * Constructs a SubjectCredentials object with the given Subject.
     * 
     *@param subject the authenticated subject
     */
    public SubjectCredentials(Subject subject)
    {
        // Null is accepted unchecked and later returned by getSubject.
        this.subject = subject;
    }

    /**
     * Retrieves the subject.
     * 
     *@return the subject
     */
    public Subject getSubject()
    {
        // Returns the very instance passed in, so changes to it are shared.
        return subject;
    }
}
