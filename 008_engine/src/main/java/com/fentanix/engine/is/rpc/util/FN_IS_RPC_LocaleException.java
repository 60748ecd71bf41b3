/*
 * Turns message keys into text from the FN_IS_RPC_Messages resource bundle, which is loaded once
 * for the default locale when the class initializes. The findMessage variants use an Exception's
 * own message in place of the bundle text when given one. customMessage fills the bundle pattern's
 * placeholders with MessageFormat and puts the method name in front.
 */
package com.fentanix.engine.is.rpc.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class FN_IS_RPC_LocaleException
{
    private static ResourceBundle m_bundle = null;

    static
    {
        try
        {
            Locale currentLocale = Locale.getDefault();
            m_bundle = ResourceBundle.getBundle("com.fentanix.engine.is.rpc.util.FN_IS_RPC_Messages", currentLocale);
        }
        catch (MissingResourceException mrex)
        {
            // If loading fails, the stack trace is printed and m_bundle stays null.
            mrex.printStackTrace();
        }
    }

    private FN_IS_RPC_LocaleException()
    {
    }

    public static String findMessage(String key, Object object, String methodName)
    {
        String messageWithObject = "";
        if (methodName != null)
            messageWithObject = methodName;

        // An Exception replaces the bundle text. For example, method "open()" with an exception
        // whose message is "refused" gives "open(): refused". A non-exception object gives
        // "open()" followed directly by the bundle text, with no separator.
        if (object != null && object instanceof Exception)
            messageWithObject = messageWithObject + ": " + ((Exception) object).getMessage();
        else
            messageWithObject = messageWithObject + m_bundle.getString(key);

        return messageWithObject;
    }

    public static String findMessage(String key, Object object)
    {
        String message = "";
        if (object != null && object instanceof Exception)
            message = message + ((Exception) object).getMessage();
        else
            message = message + m_bundle.getString(key);

        return message;
    }

    public static String findMessage(String key)
    {
        String message = "";
        message = message + m_bundle.getString(key);

        return message;
    }

    public static String customMessage(String key, Object object, String methodName, Object[] arr)
    {
        String customMessage = null;
        String messageValue = m_bundle.getString(key);
        // The elements of arr fill the {0}, {1} placeholders of the pattern. For example, pattern
        // "Port {0} failed" with arr {"80"} yields "Port 80 failed". A null methodName becomes the
        // text "null" in the concatenation.
        customMessage = MessageFormat.format(messageValue, arr);

        String messageWithObject = new String("");

        if (object != null && object instanceof Exception)
            messageWithObject = messageWithObject + methodName + ": " + customMessage + ": " + ((Exception) object).getMessage();
        else
            messageWithObject = messageWithObject + methodName + ": " + customMessage;

        return messageWithObject;
    }
}
