package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Each DeletionAction corresponds to a physical deletion action taken on a
 * document. All the annotations associated with this document are deleted when
 * the DeletionAction is set to <code>CASCADE</code>. If no annotations are
 * associated  with the specified document or if this DeletionAction is set
 * to <code>NONE</code> then no action is taken on the annotations associated
 * with the specified deleted document. If there is a annotations associated with
 * the document and this deletion action is set to <code>PREVENT</code> then an
 * exception is thrown.
 * @see com.fentanix.api.core.Document#processDeletion(DeletionAction)
 * @see com.fentanix.api.core.Document#delete()
 */
public final class DeletionAction implements Serializable
{

    private int value;
    private String string;
    /**
     * Integer value to instance. Declared before the constants because their constructors add to
     * it during static initialization.
     */
    private static final Map instances = new HashMap();
    /**
     * Causes a document to not be deleted when there is a annotations associated with it.
     */
    public static final int PREVENT_AS_INT = 1;
    /**
     * Causes a document to not be deleted when there is a annotations associated with it.
     */
    public static final DeletionAction PREVENT = new DeletionAction(1);
    /**
     * Causes a document and its annotations to be deleted as a unit.
     */
    public static final int CASCADE_AS_INT = 2;
    /**
     * Causes a document and its annotations to be deleted as a unit.
     */
    public static final DeletionAction CASCADE = new DeletionAction(2);
    /**
     * Anotations are not take into consideration when deleting the document.
     */
    public static final int NONE_AS_INT = 0;
    /**
     * Anotations are not take into consideration when deleting the document.
     */
    public static final DeletionAction NONE = new DeletionAction(0);

    /**
     * NONE is 0, PREVENT is 1 and CASCADE is 2. Each constant registers itself here; a repeated
     * value would replace the earlier entry.
     */
    private DeletionAction(int value)
    {
        this.value = value;
        instances.put(new Integer(value), this);
    }

    /**
     * Using the <code>DeletionAction</code> int value, returns
     * an instance of the type.
     * @param value the DeletionAction  integer value
     * @return a DeletionAction instance
     */
    public static DeletionAction getInstanceFromInt(int value)
    {
        return (DeletionAction)ToInstance.toInstance(instances, new Integer(value));
    }

    /**
     * Get the integer value.
     * @return the integer value
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * Return a string version of the java object.
     * @return a string version of the java object
     */
    public String toString()
    {
        // Built on first call and reused; it is not serialized.
        if (this.string == null)
            this.string = ToString.toString(this);
        return this.string;
    }

    /**
     * Empty, so default serialization writes nothing; the single int from writeObject is the whole
     * stream form.
     */
    private static final ObjectStreamField[] serialPersistentFields =
        {};

    /**
     * Changing this breaks reading streams written with the current value.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        s.writeInt(this.value);
    }

    private void readObject(ObjectInputStream s)
        throws IOException
    {
        this.value = s.readInt();
    }

    /**
     * Swaps the read copy for the registered constant, so callers comparing with == against
     * CASCADE or PREVENT still match.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.value);
    }

}
