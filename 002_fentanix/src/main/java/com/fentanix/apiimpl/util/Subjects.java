/*
 * Finds the JAAS Subject for the current caller and copies Subjects. getCurrent checks the
 * UserContext first, then falls back to J2EEUtil, and by default throws when neither has one.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.exception.ExceptionContext;

import javax.security.auth.Subject;

/**
 * Utilities for handling JAAS Subjects.
 */
public class Subjects
{
   public static Subject getCurrent()
   {
      return getCurrent(true);
   }

   public static Subject getCurrent(boolean required)
   {
      Subject subject = UserContext.get().getSubject();
      if (subject == null)
      {
         subject = J2EEUtil.getInstance().getCurrentSubject();
         // With required false, a missing subject yields null instead of the
         // SECURITY_INVALID_CREDENTIALS exception.
         if (required && subject == null)
         {
            throw new EngineRuntimeException(
                  ExceptionCode.SECURITY_INVALID_CREDENTIALS,
                  (Object[]) null,
                  ExceptionContext.SECURITY_NO_SECURITY_CONTEXT,
                  (Object[]) null);
         }
      }

      return subject;
   }

   public static Subject clone(final Subject subject)
   {
      return clone(subject, subject.isReadOnly());
   }

   public static Subject clone(final Subject subject, final boolean readOnly)
   {
      // The Subject constructor copies the three sets it is given, so adding or removing
      // principals or credentials on the copy leaves the original unchanged, though the credential
      // objects themselves are shared.
      return new Subject(readOnly, subject.getPrincipals(),
            subject.getPublicCredentials(), subject.getPrivateCredentials());
   }
}
