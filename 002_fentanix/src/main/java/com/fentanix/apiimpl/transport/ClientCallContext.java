/*
 * Holds per-call client settings, such as locale, time zone, transaction flags and client version,
 * as a map of serializable values under short string keys. putParam and getParam lower-case the
 * name, so lookups ignore case, and the typed getters supply defaults when a key is absent.
 * Serialization is done by hand: the map is transient, no default fields are persisted, and
 * writeObject and readObject write and read a count followed by key/value pairs.
 */
package com.fentanix.apiimpl.transport;

import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class ClientCallContext implements Serializable
{
    public static final String LOCALE = "loc";
    public static final String TIME_ZONE = "tz";
    public static final String IS_IN_USER_INITIATED_TRANS = "iiuit";
    public static final String IS_IN_GLOBAL_TRANS = "iigt";
    public static final String CLIENT_VERSION = "cliver";
    public static final String CLIENT_BUILD = "clibuild";
    public static final String CLIENT_TYPE = "clitype";
    public static final String PARTICIPATES_IN_TRANSACTION = "pintran";
    public static final String FORWARDING_SOURCE = "fsrc";
    public static final String IS_LICENSE_USAGE_UPDATED = "iluu";
    public static final String CLIENT_THREAD_ID = "ctid";
    public static final String IS_WSI = "wsi";
    public static final String IMP_USERNAME = "impusr";
    public static final String IMP_TOKEN = "imptok";

    public static final int VERSION_UNSPECIFIED = 0;
    public static final int VERSION_30 = 300;
    public static final int VERSION_35 = 350;
    public static final int VERSION_40 = 400;
    public static final int VERSION_50 = 500;
    public static final int VERSION_DEFAULT = VERSION_50;

    // Parameters keyed by lower-cased name; serialized by hand in writeObject/readObject
    private transient HashMap values = new HashMap();

    public void putParam(String name, Serializable val)
    {
        // A null name throws NullPointerException from toLowerCase; putParam("TZ", v) and
        // getParam("tz") share one entry.
        values.put(name.toLowerCase(), val);
    }

    public Serializable getParam(String name)
    {
        return (Serializable)values.get(name.toLowerCase());
    }

    public boolean isInUserInitiatedTrans()
    {
        Boolean b = (Boolean)getParam(IS_IN_USER_INITIATED_TRANS);
        // An absent value means false; a stored value of another type fails the cast with
        // ClassCastException.
        return b == null ? false : b.booleanValue();
    }

    public int getClientVersion()
    {
        Integer ver = (Integer)getParam(CLIENT_VERSION);
        // An absent value means VERSION_DEFAULT, which is VERSION_50 (500).
        return ver == null ? ClientCallContext.VERSION_DEFAULT : ver.intValue();
    }

    /**
     * Empty, so default serialization persists no fields and all state goes through writeObject.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
    {
    };

    private static final long serialVersionUID = -1219519587332509310L;

    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException
    {
        int size = values.size();
        s.writeInt(size);

        for(Iterator iter = values.keySet().iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            s.writeObject(key);
            s.writeObject(values.get(key));
        }
    }

    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException
    {
        // The map must be rebuilt here because the field initializer does not run during
        // deserialization, which would leave the transient field null.
        values = new HashMap();
        int size = s.readInt();

        for(int lp = 0; lp < size; lp++)
        {
            String key = (String)s.readObject();
            Object val = s.readObject();
            // Keys are stored as read; they were already lower-cased when first put.
            values.put(key, val);
        }
    }
}
