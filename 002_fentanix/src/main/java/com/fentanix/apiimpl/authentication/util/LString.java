package com.fentanix.apiimpl.authentication.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The LString class provides a method for the creation and use of localizable
 * human-readable text strings.
 */
public class LString implements Serializable
{
    // ==============================================
    // Constants
    // ==============================================
    private static final String RES_BASE_NAME = "res/LString";
    /**
     * Captured once at class load, so later changes to the JVM default locale do not affect
     * toString().
     */
    protected static final Locale stDefaultLocale = Locale.getDefault();
    private static final String FNAME = "[LString(Authn)] ";

    // ==============================================
    // Data Members
    // ==============================================

    /** The string identifier used in the resource bundle */
    protected String mKey;

    /** The US_English translation of the text string */
    protected String mEnglishString;
    
    // ==============================================
    // Constructors
    // ==============================================
    /**
     * Create an LString with the given text. This text will be displayed
     * by default if there is no resource bundle defined or the string
     * identifier is not recognized from the resource bundle.
     * 
     * @param englishString The US_English version of the String.
     */
    protected LString(String englishString)
	{
		mEnglishString = englishString;
	}

    /**
     * Create an LString whose subclass sets the key and English text.
     */
    protected LString()
	{
	}

    // ==============================================
    // Methods
    // ==============================================
    /**
     * Get the string identifier to look up in the resource bundle.
     */
    public String getKey()
    {
		return mKey;
	}

    /**
     * Get the string.
     */
    public String getDefaultEnglishString()
    {
		return mEnglishString;
	}

    /**
     * Return the String in the default locale
     */
    public String toString()
    {
		return toString(RES_BASE_NAME, stDefaultLocale, null);
	}

    
    /**
     * Creates a localized string based on the English string and key passed in.
     * It is assumed that the parameters are not currently localized.
     *     
     * @param englishName the default English string
     * @param key the resource key
     * @param baseName the resource bundle base name
     * @param locale the locale to use
     * @param parameters optional message parameters
     */
    public static String toString(String englishName, String key, String baseName, Locale locale, Object[] parameters)
	{
		LString lString = new LString(englishName);
		lString.setKey(key);
		return lString.toString(baseName, locale, parameters);
	}

    
    /**
     * It is assumed that the parameters are not
     * currently localized.
     * 
     * @param parameters optional message parameters
     * @return String
     */
    public String toString(Object[] parameters)
	{
		return toString(RES_BASE_NAME, stDefaultLocale, parameters);
	}

    /**
     * It is assumed that the parameters are not
     * currently localized.
     * 
     * @param parameters optional message parameters 
     */
    public synchronized String toString(String baseName, Locale locale, Object[] parameters)
	{
		// Synchronized on this instance. On a missing bundle or key, the English text is formatted
		// with Locale.US. On a formatting failure, the raw English text is returned unformatted.
		String pattern;

		try {
			ResourceBundle rb = ResourceBundle.getBundle(baseName, locale);
			pattern = rb.getString(mKey);
		} catch (MissingResourceException e) {
			// fall back to the English string
			pattern = mEnglishString;
			locale = Locale.US;
			AuthnUtil.warn(FNAME + "Missing resource file or entry for '" + mKey + "': " + e.getLocalizedMessage());
		}

		String result;
		try {
			MessageFormat mf = new MessageFormat(pattern, locale);
			// A null parameters array formats the pattern without substitution.
			result = mf.format(parameters);
		} catch (Exception e) {
			result = mEnglishString;
			AuthnUtil.error(FNAME + "Failed formating resource string:" + pattern + ": " + e.getLocalizedMessage());
		}

		return result;
	}
	

    /**
     * It is assumed that the parameters are not
     * currently localized.
     */
    public String toLogString(Object[] parameters)
	{
		// The key is appended so log lines identify the message whatever the locale.
		return toString(RES_BASE_NAME, stDefaultLocale, parameters) + " (" + mKey + ")";
	}
	
    
    /**
     * Return the base name to use locating a String resource file.
     */
    protected String getBaseName()
	{
		return RES_BASE_NAME;
	}
    
    /**
     * Set the key for this LString
     */
    protected void setKey(String key)
    {
		mKey = key;
	}

	
    // ==============================================
    // Serialization
    // ==============================================
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * An empty field list with custom writeObject/readObject: the stream holds exactly key then
	 * English string, in that order.
	 */
	private static final ObjectStreamField[] serialPersistentFields = { };

	
	private void writeObject(ObjectOutputStream s) 
    	throws IOException
	{
		s.writeObject(mKey);
		s.writeObject(mEnglishString);
	}
    
    
	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException
	{
		mKey           = (String) s.readObject();
		mEnglishString = (String) s.readObject();
	}
    
}
