package filenet.vw.base;

/**
 * An object that is given out only until its time to live has passed.
 */
public class TTLObject
{
    private Object m_object;
    private long m_expires;

    /**
     * @param ttlPropName system property holding the time to live in seconds
     * @param defaultTTL seconds when the property is unset
     * @param minTTL the fewest seconds the property may set
     */
    public TTLObject(Object obj, String ttlPropName, long defaultTTL, long minTTL)
    {
        m_object = obj;
        // minTTL also raises the default. For example, property 5 with minimum 30 gives 30 s, and
        // unset with default 600 gives 600 s.
        long ttl = Math.max(minTTL, JVMSystemConstants.GetLongPrivilegedSystemPropertyWithDefault(ttlPropName, defaultTTL));
        m_expires = System.currentTimeMillis() + ttl * 1000L;
    }

    /**
     * The object, or null once it has expired.
     */
    public Object getObject()
    {
        // The object is only hidden after expiry, not released. A null object cannot be told apart
        // from an expired one.
        return System.currentTimeMillis() < m_expires ? m_object : null;
    }
}
