package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * The explicit definition on whether to refresh the security inheritance rights
 * for the document and its contents.
 */
public class DefineSecurityParentage implements Serializable
{

    private boolean value;

    private String string;

    /**
     * Only the two constants below are created. There is no lookup map; getInstanceFromBoolean
     * chooses between them directly.
     */
    private DefineSecurityParentage(boolean val)
    {
        value = val;
    }

    /**
     * Returns the <code>boolean</code> value that this <code>DefineSecurityParentage</code> represents.
     * 
     * @return the <code>boolean</code> value that this <code>DefineSecurityParentage</code> represents
     */
    public boolean getValue()
    {
        return value;
    }

    /**
     * Returns the <code>java.lang.Boolean</code> value that this <code>DefineSecurityParentage</code> represents.
     * 
     * @return the <code>java.lang.Boolean</code> value that this <code>DefineSecurityParentage</code> represents
     */
    public Boolean getBooleanValue()
    {
        // Returns the shared Boolean constants rather than allocating a new Boolean.
        return (value ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * Returns the <code>DefineSecurityParentage</code> instance for the <code>boolean</code> value <code>b</code>.
     * 
     * @param b the <code>boolean</code> to start from
     * @return the <code>DefineSecurityParentage</code>
     */
    public static DefineSecurityParentage getInstanceFromBoolean(boolean b)
    {
        // Covers every boolean: true gives DEFINE_SECURITY_PARENTAGE and false gives
        // DO_NOT_DEFINE_SECURITY_PARENTAGE.
        if (b)
            return DEFINE_SECURITY_PARENTAGE;
        return DO_NOT_DEFINE_SECURITY_PARENTAGE;
    }

    /**
     * {@inheritDoc} Return a string version of this <code>DefineSecurityParentage</code> instance.
     * @return a string version of this <code>DefineSecurityParentage</code> instance
     */
    public String toString()
    {
        // Computed on first call and reused afterwards.
        if (this.string == null)
            this.string = ToString.toString(this);
        return this.string;
    }

    /**
     * Constant signifying to refresh the security inheritance rights for the document and its contents.
     */
    public static final DefineSecurityParentage DEFINE_SECURITY_PARENTAGE = new DefineSecurityParentage(
            true);

    /**
     * Constant signifying that the security inheritance rights for the document and its contents not be refreshed.
     */
    public static final DefineSecurityParentage DO_NOT_DEFINE_SECURITY_PARENTAGE = new DefineSecurityParentage(
            false);

    private static final long serialVersionUID = -4846791583317622767L;

    private static final ObjectStreamField[] serialPersistentFields =
        {};

    /**
     * Maps the boolean read from the stream back to one of the two constants, so identity
     * comparisons hold after deserialization.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromBoolean(this.value);
    }

    /**
     * The stream form is a single boolean; the cached string is not written.
     */
    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        s.writeBoolean(this.value);
    }

    private void readObject(ObjectInputStream o)
        throws IOException
    {
        this.value = o.readBoolean();
    }

}
