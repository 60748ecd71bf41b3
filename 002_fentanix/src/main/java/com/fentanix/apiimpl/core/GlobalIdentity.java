/*
 * Identifies a repository object by its class identity plus either an Id or a name, and writes
 * itself to the delegate streams with its own format. The identity field holds an Id, a String or
 * null; the constructors and setObjectId decide which, and getObjectId, getName and isResolved
 * branch on that runtime type. equals and hashCode combine identity with the superclass state.
 * getStreamFlags, serializeValue and deserializeValue must agree on the NULL_IDENTITY and IS_ID
 * bits so that the value read back matches the one written.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectStreamField;

public class GlobalIdentity extends ObjectReferenceBase
{
    /**
     * The associated object (Id, String name).
     */
    private Object identity;

    public GlobalIdentity() {
    }

    public GlobalIdentity(String classIdentity, Id id) {
        super(classIdentity);
        this.identity = id;
    }

    public GlobalIdentity(String classIdentity, String name) {
        super(classIdentity);
        // A string that Id.isId accepts is parsed into an Id, which makes the reference resolved.
        // Any other string is kept as a name.
        if (Id.isId(name)) {
            this.identity = new Id(name);
        }
        else {
            this.identity = name;
        }
    }

    public String toString()
    {
        // Builds the text classId=<class identity>&objectId=<object identity>. A null object
        // identity appears as the text null, because StringBuffer.append prints a null String that
        // way.
        final StringBuffer strBuffer = new StringBuffer(128);
        strBuffer.append("classId=");
        strBuffer.append(this.getClassIdentity());
        strBuffer.append("&objectId=");
        strBuffer.append(this.getObjectIdentity());
        return strBuffer.toString();
    }

    public Id getObjectId()
    {
        if (identity instanceof Id)
        {
            return (Id)identity;
        }
        else
        {
            return null;
        }
    }

    public String getName()
    {
        if (identity instanceof String)
        {
            return (String)identity;
        }
        else
        {
            return null;
        }
    }

    public void setObjectId(Id objectId)
    {
        // Replaces whatever was held, including a name, so getName returns null afterwards.
        // Passing null leaves the reference with no identity at all.
        this.identity = objectId;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof GlobalIdentity))
        {
            return false;
        }
        final GlobalIdentity objectIdentity = (GlobalIdentity)other;
        // If exactly one side has a null identity, the two are unequal. If both are null, the
        // check falls through to super.equals.
        if (this.identity != null && objectIdentity.identity == null ||
            objectIdentity.identity != null && this.identity == null)
        {
            return false;
        }
        if (this.identity != null && !this.identity.equals(objectIdentity.identity))
        {
            return false;
        }
        return super.equals(other);
    }

    public int hashCode()
    {
        int result = 17;
        // Uses the same two parts as equals, the identity and the superclass state, so references
        // that are equal also get equal hash codes.
        result = 37*result + (identity != null ? identity.hashCode() : 0);
        result = 37*result + super.hashCode();
        return result;
    }

    public boolean isResolved()
    {
        // Only an Id counts as resolved; a name or a null identity gives false.
        if (identity instanceof Id)
        {
            return true;
        }
        return false;
    }

    public String getObjectIdentity()
    {
       return (identity != null) ? identity.toString() : null;
    }

    public String getObjectStoreIdentity()
    {
        // isObjectStoreReference comes from the superclass; when it is false, both this method and
        // getObjectStoreReference return null.
        if (isObjectStoreReference())
        {
            return getObjectIdentity();
        }
        return null;
    }

    public GlobalIdentity getObjectStoreReference()
    {
        if (isObjectStoreReference())
        {
            return this;
        }
        return null;
    }

    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = 5571038870140943306L;

    private static final int NULL_IDENTITY = 0x02;
    private static final int IS_ID = 0x04;

    // Default serialization writes nothing for this class.
    private void writeObject(java.io.ObjectOutputStream s)
    {

    }

    /**
     * Left empty, like writeObject. The identity is written instead by serializeValue and read
     * back by deserializeValue.
     */
    private void readObject(java.io.ObjectInputStream s)
    {

    }

    /**
     * Returns the class type corresponding to this object.
     *
     * @return the class type of this object.
     */
    public int getClassType()
    {
        return 2;
    }

    protected int getStreamFlags()
    {
        int flags = super.getStreamFlags();
        // Bit 0x02 marks a null identity and bit 0x04 an Id, and both are ORed onto the superclass
        // flags. For a name neither bit is set, which is how deserializeValue tells a name from an
        // Id.
        flags |= (identity == null) ? NULL_IDENTITY : 0;
        flags |= (identity instanceof Id) ? IS_ID : 0;
        return flags;
    }

    public void serializeValue(DelegateOutputStream s)
    throws IOException
    {
        super.serializeValue(s);
       // Nothing is written for a null identity; the NULL_IDENTITY flag tells the reader to skip
       // this part.
       if (identity != null)
       {
          if (identity instanceof Id)
          {
             s.putId((Id)identity);
          }
          else
          {
             s.writeObject(identity);
          }
       }
    }

    protected void deserializeValue(DelegateInputStream s, int flags)
    throws IOException, ClassNotFoundException
    {
        super.deserializeValue(s, flags);
        // Reads in the same order serializeValue writes: the superclass value first, then the
        // identity only when NULL_IDENTITY is clear, using getId or readObject depending on IS_ID.
        if ((flags & NULL_IDENTITY) == 0)
        {
            if ((flags & IS_ID) != 0)
            {
                identity = s.getId();
            }
            else
            {
                identity = s.readObject();
            }
        }
    }

    protected void copyValue(ObjectReferenceBase src)
    {
        super.copyValue(src);
        // The cast requires src to be a GlobalIdentity, otherwise it throws ClassCastException.
        // After the assignment both objects refer to the same identity object.
        final GlobalIdentity gid = (GlobalIdentity)src;
        this.identity = gid.identity;
    }

}
