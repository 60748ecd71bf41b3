package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.util.WeakHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Utility class for validating and normalizing locale strings.  Locale names have the form
 * xx-YY-ZZ, where xx is the language, YY is the country, and ZZ is the "vendor sub-tag".
 * Additional subtags are accepted as well.  Vendor subtags have a minimum length of 2 and a
 * maximum length of 8, so they can conflict with the country code.
 */
public class LocaleUtils 
{
    //the logger for this class
    private static final BaseLogger logger = BaseLogger.getBaseLogger(LocaleUtils.class, SubSystem.API);
    
    /**
     * You should not be able to instantiate this class.
     */
    private LocaleUtils() {}
    
    private static Pattern primaryTag = Pattern.compile("[ix]|[a-zA-Z]{2,3}");
    private static Pattern subTag = Pattern.compile("[a-zA-Z0-9]{2,8}");
    private static Pattern separator = Pattern.compile("[_-]");
    private static Map locales = new WeakHashMap();
    private static final String FALLBACK_LOCALE = "en-us";

    /**
     * Read once at class load; the static block below replaces it with a validated, normalized
     * form, so later changes to the configuration value are not seen.
     */
    private static String defaultLocaleName = ConfigValueLookup.getValue("com.fentanix.engine.init.DefaultLocale", FALLBACK_LOCALE);

    static
    {
        // This runs while defaultLocaleName is still the raw configured value, but forPersistence
        // is true, so the blank-language branch that reads defaultLocaleName is never reached
        // here.
        String[] localeParts = validateLocaleName(defaultLocaleName, true);
        // The fallback value is left exactly as written; only a configured value is checked,
        // logged and rewritten.
        if(!defaultLocaleName.equalsIgnoreCase(FALLBACK_LOCALE))
        {
            // A missing language part means the configured name did not parse, so the fallback is
            // used instead of failing class loading.
            if(localeParts == null || localeParts[0] == null || localeParts[0].length() == 0)
            {
                logger.warn("DefaultLocale value of '" + defaultLocaleName + "' is not valid.  Using '" + FALLBACK_LOCALE + "'.");
                defaultLocaleName = FALLBACK_LOCALE;
                localeParts = validateLocaleName(defaultLocaleName, true);
            }
            else
            {
                // Only language and country are kept, so "FR_ca_xyz" becomes "fr-ca" and "de"
                // stays "de"; extra subtags are dropped.
                if(localeParts[1] != null && localeParts[1].length() > 0)
                {
                    defaultLocaleName = localeParts[0] + "-" + localeParts[1];
                }
                else
                {
                    defaultLocaleName = localeParts[0];
                }
                logger.info("Using default locale value of '" + defaultLocaleName + "'.");
            }
        }
    }

    /**
     * Validates a locale name and splits it into its lower-cased language and country parts.
     *
     * @param localeName the locale name to validate
     * @param forPersistence if true, a blank language part is invalid; otherwise the default locale is used for it
     * @return a two-element array of language and country (either may be null), or null if the name is invalid
     */
    public static String[] validateLocaleName(String localeName, boolean forPersistence) 
    {
        if(localeName == null)
        {
            return null;
        }
        String[] localeParts = new String[]{null,null};
        String[] s = separator.split(localeName);

        boolean matches = true;
        
        // The loop stops at the first subtag that fails to match, leaving matches false for the
        // checks after the loop.
        for(int i = 0; i < s.length && matches; i++)
        {
            if(i == 0)
            {
                // An empty first part comes from a name that starts with a separator, such as
                // "-us" or "".
                if (s[0].length() > 0)
                {
                    matches = primaryTag.matcher(s[0]).matches();
                    
                    if (matches)
                    {
                        //natural language codes are lower-case only.
                        localeParts[0] = s[0].toLowerCase();
                    }
                }
                else
                {
                    if (forPersistence)
                    {
                        //invalid for the persisted locale to be blank.
                        matches = false;
                    }
                    else
                    {
                        // Inside the static initializer this is never reached, so
                        // defaultLocaleName is already normalized whenever it is split here.
                        if (defaultLocaleName != null)
                        {
                            // The default name holds at most language and country after
                            // initialization, so only its first two parts are needed.
                            String[] defaultParts = separator.split(defaultLocaleName);
                            localeParts[0] = defaultParts[0];
                            if (defaultParts.length > 1)
                            {
                                localeParts[1] = defaultParts[1];
                            }
                        }
                    }
                }
            }
            else
            {
                if((s[i]).length() > 0)
                {
                    // Every later subtag must match, even though only the second is kept;
                    // "en-us-toolongsubtag" fails as a whole.
                    matches = subTag.matcher(s[i]).matches();
                  
                    if(matches)
                    {
                        if(i == 1)
                        {
                            //country codes are kept lower-case.
                            localeParts[1] = s[1].toLowerCase();
                        }
                    }
                }
            }
        }//end of for

        // A language of length one can only be "i" or "x", which primaryTag accepts only as a
        // prefix for more subtags.
        if (localeParts[0] != null && 
            localeParts[0].length() == 1 && 
            localeParts[1] == null)
        {
            //a single-letter primary tag (i or x) requires a subtag.
            matches = false;
        }
        
        if(!matches)
        { 
            // The name "C" is mapped to the JVM default locale; it is checked only after normal
            // parsing fails, because "C" alone does not match primaryTag.
            if(localeName.equals("C"))
            {
                localeParts[0] = Locale.getDefault().getLanguage().toLowerCase();
                localeParts[1] = Locale.getDefault().getCountry().toLowerCase();
                matches = true;
            }
            else
            {
                //invalid locale name.
                localeParts = null;
            }
        }
        // Either null, or a two-element array whose language is lower case; the country is null
        // when no second part was given.
        return localeParts;
    }


    /**
     *  Validates a locale name and returns its parts, caching the result
     *  (including a null result for an invalid name) so that subsequent
     *  calls with the same name are a quick lookup.
     *  
     *  @param localeName the locale name to validate
     *  @return the language and country parts, or null if the name is invalid
     */
    public static String[] validateLocaleName(String localeName) 
    {
        String[] localeParts = null;

        synchronized(locales)
        {
            // containsKey is checked as well as a null check on get, because invalid names are
            // cached as null and must still be found in the cache.
            localeParts = (String[]) locales.get(localeName);
            if(localeParts != null || locales.containsKey(localeName))
            {
                return localeParts;
            }
            localeParts = validateLocaleName(localeName, false);
            // Access is locked on the map; keys are weakly held, so names no longer referenced
            // elsewhere can be dropped from the cache.
            locales.put(localeName, localeParts);
            return localeParts;
        }
    }

    /**
     * Convert a string to a Locale.  Vendor subtags are accepted, and anything
     * that is invalid is rejected.
     * 
     * @param localeString the locale name
     * @return the Locale for the name
     */
    public static Locale fromString(String localeString)
    {
        String[] localeParts = validateLocaleName(localeString);
        if(localeParts == null)
        {
            // Invalid or null names are rejected with an exception instead of returning a default
            // Locale.
            throw new EngineRuntimeException(ExceptionCode.E_INVALID_LOCALE_FORMAT, new Object[] {localeString});
        }
        Locale loc;
        if(localeParts[1] != null)
        {
            loc = new Locale(localeParts[0], localeParts[1]);
        }
        else
        {
            loc = new Locale(localeParts[0]);
        }
        return loc;
    }

    /**
     * @return The validated, default locale, in 'xx-yy' format.
     */
    public static String getDefaultLocaleName()
    {
        return defaultLocaleName;
    }
    
    /**
     * Return an XML language tag that represents this locale, made of the
     * language, country and variant joined by hyphens.
     * 
     * @param locale The Locale to convert to string
     * @return a String with the XML language tag that represents this locale. 
     */
    public static String toXmlLanguageTag(Locale locale)
    {
        if (locale == null) {
            return null;
        }
        
        String language = locale.getLanguage();
        String region = locale.getCountry(); 
        String variant = locale.getVariant();
    
        // Language is always written even if empty; region and variant are added only when
        // non-empty, for example "en", "en-US" or "en-US-POSIX".
        StringBuffer out = new StringBuffer(language);
        if (null != region && region.length() > 0) {
            out .append('-') .append(region);
        }
        if (null != variant && variant.length() > 0) {
            out .append('-') .append(variant);
        }
        return out.toString();
    }
    

}
