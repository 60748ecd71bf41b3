/*
 * Defines a set of named message texts, each built once as a static constant whose constructor
 * records it in a shared key-to-instance map so getLocalizableText can find it by key. Rendering
 * looks up the key in the "res/LocalizableText" resource bundle for the current thread's
 * UserContext locale. It falls back to the built-in English pattern when no bundle or key is
 * found, and it runs MessageFormat only when arguments are passed. Serialization writes just the
 * key and English text, and readResolve swaps the copy that was read for the registered constant
 * with the same key.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.util.UserContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Represents some localizable text whose text depends on the client locale.
 * Each text is a public static final instance of this class.
 * The instance can be used wherever it is appropriate to have text that is 
 * localized like an exception string or message in a log file.  As an example,
 * <PRE>
 * new RuntimeException(LocalizableText.MY_TEXT.toString());
 * logger.info(LocalizableText.MY_TEXT.toString());
 * throw new IllegalArgumentException(LocalizableText.MY_TEXT.toString());
 * </PRE>
 */
public class LocalizableText implements Serializable 
{
 
    /**
     * Used only to report a pattern that could not be formatted in toStringHelper.
     */
    private static final BaseLogger stLogger = BaseLogger.getBaseLogger(LocalizableText.class, SubSystem.API);
    
    /**
     * Filled by the constructor while the class initializes. Static fields initialize in source
     * order, so this declaration must stay above the first constant; otherwise the constructor
     * would call put on a null map. It is a plain HashMap written only during class
     * initialization, and a second constant with the same key would replace the first one's entry.
     */
    private static Map mapNameToLocalizableTextInstance = new HashMap();
    
    /**
     * Get at a specific text instance using the text name.
     * @param name - the name of the LocalizableText
     * @return the LocalizableText or null.
     */
    public static LocalizableText getLocalizableText(String name)
    {
        // Returns null for a key that no constant registered. readResolve relies on this lookup,
        // so a key missing here turns a deserialized text into null.
        return (LocalizableText) mapNameToLocalizableTextInstance.get(name);
    }
    
    protected String getBaseName() { return RES_BASE_NAME; }
    
    /**
     * Instantiation of singleton LocalizableText.
     * @param key - the index into the resource bundle of this text.
     * @param originalEnglishString - the English text of the the object.  This is also important because it is 
     *  used when the value for the ResourceBundle lookup is not found.
     */
    private LocalizableText(String key, String originalEnglishString )
    {
        // Every construction registers itself, so each new constant needs its own unique key, or
        // it hides an earlier one from lookup and deserialization.
        mKey = key;
        mEnglishString = originalEnglishString;
        mapNameToLocalizableTextInstance.put(key, this);
    }

    /**
     * Base name passed to ResourceBundle.getBundle for every lookup. It is a compile-time
     * constant, so it already has its value while the constants below are being created.
     */
    private static final String RES_BASE_NAME = "res/LocalizableText";
    
    /**
     * Captured once when the class initializes, so later changes to the JVM default locale do not
     * change this value.
     */
    public static final Locale stDefaultLocale = Locale.getDefault();
    
    /* The instances of the localizable class LocalizableText.  These describe the specific lookups into the resource bundle */
    public static final LocalizableText IMEX_MISSING_INCLUDE_OPTION = new LocalizableText("IMEX_MISSING_INCLUDE_OPTION", "Missing include options for object: {0}");
    public static final LocalizableText IMEX_EXPORT_INTERRUPTED = new LocalizableText ("IMEX_EXPORT_INTERRUPTED", "The export process was interrupted by the application.");

    public static final LocalizableText IMEX_EXPORT_CAN_NOT_FETCH = new LocalizableText ("IMEX_EXPORT_CAN_NOT_FETCH", 
            "The export process could not fetch an object that was in the export manifest file. The object will not be present in export data set and can not be imported {0}");

    public static final LocalizableText IMEX_INVALID_OBJECT_ID = new LocalizableText("IMEX_INVALID_OBJECT_ID", 
            "An invalid object id was found in the export manifest file {0} This object will not be exported.");
    
    public static final LocalizableText IMEX_UNSUPPORTED_OBJECT = new LocalizableText("IMEX_UNSUPPORTED_OBJECT", 
            "An unsupported object was found and will not be imported {0}");

    public static final LocalizableText IMEX_OBJECT_NOT_IMPORTED_FAILURE = new LocalizableText("IMEX_OBJECT_NOT_IMPORTED_FAILURE", 
            "Object has failed the import process because of an error {0}");

    public static final LocalizableText IMEX_IMPORT_PREPARING = new LocalizableText ("IMEX_IMPORT_PREPARING", "An import run is preparing to start");
    public static final LocalizableText IMEX_IMPORT_RUN_START = new LocalizableText ("IMEX_IMPORT_RUN_START", "An import run has started");
    /**
     * The args array is positional, and its elements map to {0} through {5} in order. For example,
     * the English pattern with args {"SUCCESS", 1500, 3, 6, 1, 0} under Locale.US gives "status:
     * SUCCESS, objects processed 1,500, updates 3, creates 6, failures 1, skipped 0", because
     * MessageFormat formats numbers by locale.
     */
    public static final LocalizableText IMEX_IMPORT_RUN_COMPLETE = new LocalizableText ("IMEX_IMPORT_RUN_COMPLETE", 
            "An import run has completed; status: {0}, objects processed {1}, updates {2}, creates {3}, failures {4}, skipped {5}");

    /**
     * Six positional arguments: the object's name and id, its class name and id, and the two
     * last-modified values that were compared. Callers must pass them in this order to match the
     * placeholders.
     */
    public static final LocalizableText IMEX_IMPORT_OBJECT_NOT_NEWER = new LocalizableText("IMEX_IMPORT_OBJECT_NOT_NEWER", 
            "The following object will not be imported because a newer object exists at the destination, and you set the update option to not import source objects that are older than the destination objects : objectName={0}, objectId={1}, className={2}, classId={3}, lastModifiedInDataSet={4}, lastModifiedInDestination={5}");
    
    public static final LocalizableText IMEX_IMPORT_OBJECT_NOT_NEWER_SYNC = new LocalizableText("IMEX_IMPORT_OBJECT_NOT_NEWER_SYNC", 
            "The following object will not be imported because an object exists at the destination with the same last modified date, and you set the update option to not import source objects unless they are newer : objectName={0}, objectId={1}, className={2}, classId={3}, lastModifiedInDataSet={4}, lastModifiedInDestination={5}");

    public static final LocalizableText IMEX_IMPORT_MISSING_DATE_LAST_MODIFIED = new LocalizableText("IMEX_IMPORT_MISSING_DATE_LAST_MODIFIED", "The target object can not be updated. The DateLastModified property is missing from the export data set {0}");
      
    public static final LocalizableText IMEX_IMPORT_CONTROLLER_SKIP =new LocalizableText("IMEX_IMPORT_CONTROLLER_SKIP", "The import controller has determined that an object should be skipped and not imported. {0}");
    
    public static final LocalizableText IMEX_IMPORT_RESERVATION_EXISTS = new LocalizableText("IMEX_IMPORT_RESERVATION_EXISTS",
            "An object can not be imported as a new version in the version series because a reservation already exist for this version series {0}");

    /**
     * The duplicate-handling texts below share one argument layout for name, id, class name and
     * class id. They differ in whether a fifth or sixth date argument is expected, so callers must
     * pass exactly the count each pattern numbers.
     */
    public static final LocalizableText IMEX_IMPORT_DUP_DTOK = new LocalizableText("IMEX_IMPORT_DUP_DTOK",
            "The following object will not be imported because it already exists at the destination, and you set the update option to never import existing object at the destination : objectName={0}, objectId={1}, className={2}, classId={3}, lastModifiedInDataSet={4}, lastModifiedInDestination={5}");

    public static final LocalizableText IMEX_IMPORT_DUP_OUT_OF_SYNC = new LocalizableText("IMEX_IMPORT_DUP_OUT_OF_SYNC",
            "The following object will not be imported because it already exist at the destination, and you set the update option to never import existing object at the destination. The last modified date for the source object and destination object do not match. The data for these objects may not be the same : objectName={0}, objectId={1}, className={2}, classId={3}, lastModifiedInDataSet={4}, lastModifiedInDestination={5}");

    public static final LocalizableText IMEX_IMPORT_MISSING_OBJECT = new LocalizableText("IMEX_IMPORT_MISSING_OBJECT",
            "The following object cannot be imported because one of the objects it references does not exist at the destination : objectName={0}, objectId={1}, className={2}, classId={3}, {4}");

    public static final LocalizableText IMEX_IMPORT_CONFIG_OPTION = new LocalizableText("IMEX_IMPORT_CONFIG_OPTION", "Import configuration option name: {0} value: {1}");
    public static final LocalizableText IMEX_IMPORT_OPTION_SET = new LocalizableText("IMEX_IMPORT_OPTION_SET", "Import option {0} is set");
    public static final LocalizableText IMEX_IMPORT_OPTION_NOT_SET = new LocalizableText("IMEX_IMPORT_OPTION_NOT_SET", "Import option {0} is NOT set");
    public static final LocalizableText IMEX_IMPORT_CONTROLLER = new LocalizableText("IMEX_IMPORT_CONTROLLER", "Import Controller: {0}");
    public static final LocalizableText IMEX_IMPORT_UPDATE = new LocalizableText("IMEX_IMPORT_UPDATE", "Import Update: {0}");
    public static final LocalizableText IMEX_IMPORT_OPTIONAL_STORAGE_POLICY = new LocalizableText("IMEX_IMPORT_OPTIONAL_STORAGE_POLICY", "Import optional storage policy (class[/name]): ({0})");

    public static final LocalizableText IMEX_EXPORT_PREPARING = new LocalizableText ("IMEX_EXPORT_PREPARING", "An export run is preparing to start");
    public static final LocalizableText IMEX_EXPORT_RUN_START = new LocalizableText ("IMEX_EXPORT_RUN_START", "An export run has started");
    public static final LocalizableText IMEX_EXPORT_RUN_COMPLETE = new LocalizableText ("IMEX_EXPORT_RUN_COMPLETE", "An export run has completed; status: {0}, objects processed {1} failures {2}");
    public static final LocalizableText IMEX_EXPORT_OBJECT_COUNT = new LocalizableText ("IMEX_EXPORT_OBJECT_COUNT", "Exported {0} item(s) of type {1}");
    public static final LocalizableText IMEX_EXPORT_CONFIG_OPTION = new LocalizableText ("IMEX_EXPORT_CONFIG_OPTION", "Export configuration option name: {0} value: {1}");
    public static final LocalizableText IMEX_EXPORT_OPTION_SET = new LocalizableText ("IMEX_EXPORT_OPTION_SET", "Export option {0} is set");
    public static final LocalizableText IMEX_EXPORT_OPTION_NOT_SET = new LocalizableText ("IMEX_EXPORT_OPTION_NOT_SET", "Export option {0} is NOT set");
    public static final LocalizableText IMEX_EXPORT_OBJECT_REPROCESSED = new LocalizableText ("IMEX_EXPORT_OBJECT_REPROCESSED", "Object {0} was reprocessed with more pre-requisite included due to includeOption change after it has been written out. You may want to re-arrange exporting objects with most inclusive includeOptions first.");

    public static final LocalizableText IMEX_BUILD_VERSION = new LocalizableText("IMEX_BUILD_VERSION", "Build version: {0}");

    
    public static final LocalizableText IMEX_JAVA_VERSION = new LocalizableText("IMEX_JAVA_VERSION", "Java version: {0}");
  
    public static final LocalizableText IMEX_EXPORT_CONTROLLER = new LocalizableText("IMEX_EXPORT_CONTROLLER", "Export Controller: {0}");

    public static final LocalizableText IMEX_IMPORT_STOP_ON_EXCEPTION = new LocalizableText("IMEX_IMPORT_STOP_ON_EXCEPTION", "The import process is stopping because an exception is being thrown");
    public static final LocalizableText IMEX_EXPORT_STOP_ON_EXCEPTION = new LocalizableText("IMEX_EXPORT_STOP_ON_EXCEPTION", "The export process is stopping because an exception is being thrown {0}");
    public static final LocalizableText IMEX_CAN_NOT_FIND_SUPERCLASS = new LocalizableText("IMEX_CAN_NOT_FIND_SUPERCLASS", "A class defintion can not be imported because the super class can not be located {0}");
    public static final LocalizableText IMEX_CAN_NOT_FIND_CLASS_DESCRIPTION = new LocalizableText("IMEX_CAN_NOT_FIND_CLASS_DESCRIPTION", "An object can not be imported because the class description can not be located {0}");

    public static final LocalizableText IMEX_IMPORT_SYSTEM_PROP_NO_RIGHTS = new LocalizableText("IMEX_IMPORT_SYSTEM_PROP_NO_RIGHTS", "The current import process is attempting to update system properties and the current user does not have security right to do this for object store {0}. Some or all of this import may fail until the current user is assigned the \"modify certain system properties\" right on the object store.");

    public static final LocalizableText IMEX_EXPORT_CAN_NOT_FETCH_CONTROLLER_PREREQ = new LocalizableText("IMEX_EXPORT_CAN_NOT_FETCH_CONTROLLER_PREREQ", "The export process could not fetch an object that it was given as from the calling application through the export controller. The object will not be present in export data set and can not be imported {0}");

    /**
     * Pattern made only of two placeholders joined by a space. With no arguments it renders
     * literally as "{0} {1}".
     */
    public static final LocalizableText IMEX_NO_STACK = new LocalizableText("IMEX_NO_STACK", "{0} {1}");
    public static final LocalizableText IMEX_UNRESOLVED_CIRCULAR_REFERENCE_CHAIN = new LocalizableText("IMEX_UNRESOLVED_CIRCULAR_REFERENCE_CHAIN", 
            "The following objects involved in circular reference chain can not be imported. {0}");

    public static final LocalizableText IMEX_IMPORT_DUP_NO_DLM_SOURCE_DEST_IF_NEWER = new LocalizableText("IMEX_IMPORT_DUP_NO_DLM_SOURCE_DEST_IF_NEWER",
            "The following object will not be imported because it already exists at the destination, and you set the update option to not import source objects unless they are newer. It has not been modified at the source and target object stores since it was created : objectName={0}, objectId={1}, className={2}, classId={3}");

    public static final LocalizableText IMEX_IMPORT_DUP_NO_DLM_SOURCE_IF_NEWER = new LocalizableText("IMEX_IMPORT_DUP_NO_DLM_SOURCE_IF_NEWER",
            "The following object will not be imported because it already exists at the destination, and you set the update option to not import source objects unless they are newer. It has been modified at the target object store since it was created but not at the source object store. The data for these objects may not be the same : objectName={0}, objectId={1}, className={2}, classId={3}, lastModifiedInDestination={4}");

    public static final LocalizableText IMEX_IMPORT_DUP_NO_DLM_SOURCE_DEST_NEVER = new LocalizableText("IMEX_IMPORT_DUP_NO_DLM_SOURCE_DEST_NEVER",
            "The following object will not be imported because it already exist at the destination, and you set the update option to never import existing object at the destination. It has not been modified at the source and target object stores since it was created : objectName={0}, objectId={1}, className={2}, classId={3}");

    public static final LocalizableText IMEX_IMPORT_DUP_NO_DLM_SOURCE_NEVER = new LocalizableText("IMEX_IMPORT_DUP_NO_DLM_SOURCE_NEVER",
            "The following object will not be imported because it already exist at the destination, and you set the update option to never import existing object at the destination. It has been modified at the target object store since it was created but not at the source object store. The data for these objects may not be the same : objectName={0}, objectId={1}, className={2}, classId={3}, lastModifiedInDestination={4}");

    public static final LocalizableText IMEX_IMPORT_DUP_NO_DLM_TARGET_NEVER = new LocalizableText("IMEX_IMPORT_DUP_NO_DLM_TARGET_NEVER",
            "The following object will not be imported because it already exist at the destination, and you set the update option to never import existing object at the destination. It has been modified at the source object store since it was created but not at the target object store. The data for these objects may not be the same : objectName={0}, objectId={1}, className={2}, classId={3}, lastModifiedInDataSet={4}");

    public static final LocalizableText IMEX_IMPORT_RETENTION_NO_RIGHTS = new LocalizableText("IMEX_IMPORT_RETENTION_NO_RIGHTS", "The current import process is attempting to update retention and the current user does not have security right to do this for object store {0}. Some or all of this import may fail until the current user is assigned the \"modify retention\" right on the object store.");
 
    public static final LocalizableText IMEX_IMPORT_OBJECT_RETENTION_EARLIER = new LocalizableText("IMEX_IMPORT_OBJECT_RETENTION_EARLIER", 
            "The retention date of the source object is earlier than the retention date of the target object, the retention date of the target object will be left unaltered : objectId={0}, className={1}, classId={2}, sourceRetentionDate={3}, destinationRetentionDate={4}");    

    public static final LocalizableText IMEX_SKIP_IMPORT_NON_MODIFIABLE_CD = new LocalizableText("IMEX_SKIP_IMPORT_NON_MODIFIABLE_CD", 
            "The following class definition will not be imported because it is system owned and protected against modifications : className={0}, classId={1}");

    
    /**
     * Sample localizable text.
     */
    public static final LocalizableText LT_EXAMPLE = new LocalizableText("LT_EXAMPLE", "This is some sample localizable text.");
    
    /**
     * Fixed so that streams written with the custom writeObject layout stay readable as long as
     * the field order there is unchanged.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    
    /* Private/protected */
    
    protected String mKey;
    /**
     * Both fields are set by the constructor and overwritten by readObject, which is why they are
     * not final.
     */
    protected String mEnglishString;
     
    /**
     * Get the resource bundle key of this text. 
     */
    public String getKey() { return mKey; }
    
    /**
     * Get the default English text associated with this key. 
     */
    public String getDefaultEnglishString() { return mEnglishString; }
    
    
    /**
     * Get the localized text appropriate for this thread
     * @return the text appropriate for the current thread using the format currently installed.
     */
    public String toString(Object[] args)
    {
        // The resource bundle lookup uses the locale of the current thread's UserContext.
        return toStringHelper(RES_BASE_NAME, UserContext.get().getLocale(), args);
    }

    /**
     * Get the localized text appropriate for this thread
     * @return the text appropriate for the current thread
     */
    public String toString()
    {
        // Passes null arguments, so the pattern is returned without MessageFormat and any
        // placeholders stay literal. The locale comes from the current thread's UserContext, so
        // the same constant can render differently on different threads.
        return toStringHelper(RES_BASE_NAME, UserContext.get().getLocale(), null);
    }
    /**
     * Does the double duty of looking up and formatting the resource string to return the result.
     * @param BaseName
     * @param le
     * @param args - the automatically formatted message parameters, or Null if there are none.
     * @return formatted localized message for this thread.
     */
    synchronized private String toStringHelper(String BaseName, Locale le, Object[] args)
    {

        // The helper is synchronized on the instance, so concurrent renders of the same constant
        // run one at a time. All working state lives in local variables.
        String patternString;
        try
        {
            // Any null input skips the bundle lookup and uses the English pattern directly. The
            // locale is kept as passed and is used again below if arguments are formatted.
            if (null == BaseName || null == le || null == mKey)
            {
                patternString = mEnglishString;
            }
            else
            {
                // getBundle searches from the most specific candidate locale to the base bundle
                // and throws MissingResourceException when none exists. getString throws the same
                // exception when the key is absent, so both cases reach the catch below.
                ResourceBundle bundle = ResourceBundle.getBundle(BaseName, le);
                patternString = bundle.getString(mKey);
            }
        }
        catch (MissingResourceException ex)
        {
            patternString = mEnglishString;
            // Switching to Locale.US keeps number and date formatting consistent with the English
            // fallback text. For example, 1234 formats as "1,234" instead of "1.234" under a
            // German locale.
            le = Locale.US;
        }
        
        String formattedString;
        try
        {
            // An empty array is treated like null, so a pattern is never run through MessageFormat
            // without arguments and its quotes stay untouched.
            if (null != args && args.length > 0)
            {
                // MessageFormat throws IllegalArgumentException for a malformed pattern or for an
                // argument of the wrong type, such as a string for {0,number}. Either exception is
                // caught below.
                MessageFormat form = new MessageFormat(patternString, le);
                formattedString = form.format(args);
            }
            else
            {
                formattedString = patternString;
            }
        }
        catch (Exception ex)
        {
            // Falls back to the raw English pattern, placeholders included, so a bad translation
            // or bad argument still produces readable text instead of an exception.
            formattedString = mEnglishString;
            try
            {
                // Logging is wrapped in its own try block so that a failure while reporting cannot
                // escape toString, which is often called while building exception messages.
                stLogger.error("Failed formating resource string: " + patternString, ex);            
            }
            catch (Exception exx)
            {}
        }
        return formattedString;
    }
    

    
    /**
     * An empty field list means default serialization records no fields. The stream content is
     * only what writeObject writes by hand.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]{};

    /**
     * Serialize the key and the English text.
     * 
     * @param s is the stream on which to write things.
     * 
     * @throws IOException If anything goes wrong.
     */
    private void writeObject(ObjectOutputStream s)
        throws IOException 
    {
        // Key first, then English text. readObject reads them in the same order, so the two
        // methods must change together.
        s.writeObject(mKey);
        s.writeObject(mEnglishString);
    }


    /**
     *  Reads the key and the English text written by writeObject.
     *  
     * @param s  is the stream being read from
     * 
     * @throws IOException
     * @throws ClassNotFoundException Not possible for native types, here for completeness.
     */
        private void readObject(ObjectInputStream s)
          throws IOException, ClassNotFoundException 
        {            
            // Restores the key that readResolve needs. The English text is read to consume the
            // stream even though the resolved constant carries its own.
            mKey = (String)s.readObject();
            mEnglishString = (String)s.readObject();
        }

    /**
     * Replaces the deserialized object with the registered singleton for its key.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        // Returns the registered constant for the key, so deserialized texts keep the same
        // identity as the static instances and == comparisons hold. If the receiving side has no
        // constant with that key, this returns null and the deserialized reference is null.
        return LocalizableText.getLocalizableText(mKey);
    }
}
