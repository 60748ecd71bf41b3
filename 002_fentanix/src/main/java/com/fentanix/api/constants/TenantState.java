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
* Defines values for a tenant's state with reference to the P8 object store.
*/

public final class TenantState implements Serializable
{
    private int value = 0;
	/**
	 * Needs to exist before UPGRADE_PENDING and the other constants are constructed, since each
	 * constructor writes to it.
	 */
	private static final Map instances = new HashMap();
    /**
     * Upgrade to a tenant is pending.
     */
    public static final int UPGRADE_PENDING_AS_INT = 2;
    /**
    * Upgrade to a tenant is pending.
    */
    public static final TenantState UPGRADE_PENDING = new TenantState(2);
    /**
     * The tenant is not enabled
     */
    public static final int DISABLED_AS_INT = 1;
    /**
    * The tenant is not enabled
    */
    public static final TenantState DISABLED = new TenantState(1);
    /**
     * The tenant is enabled
     */
    public static final int ACTIVE_AS_INT = 0;
    /**
    * The tenant is enabled
    */
    public static final TenantState ACTIVE = new TenantState(0);
    /**
     * Upgrade to a tenant is in progress.
     */
    public static final int UPGRADING_AS_INT = 3;
    /**
    * Upgrade to a tenant is in progress.
    */
    public static final TenantState UPGRADING = new TenantState(3);

	private String string = null;
	private TenantState(int value) {
        this.value = value;
        // Keyed by the int code. ACTIVE is 0, DISABLED 1, UPGRADE_PENDING 2 and UPGRADING 3, each
        // registered once.
        instances.put(new Integer(value), this);
    }

    /**
    * Gets the value of the TenantState.
    * @return The value of the TenantState as int.
    */
    public int getValue() {
        return value;
    }

    /**
    * Gets a TenantState instance given an integer value.
    * @param i The value of the TenantState.
    * @return A TenantState instance.
    */
    public static TenantState getInstanceFromInt(int i) {
        return (TenantState) ToInstance.toInstance(instances, i);
    }


	public String toString() {
		if (this.string == null)
			this.string = ToString.toString(this);
		return string;
	}
 
	/**
	 * Declares no serializable fields, so nothing is written by default and the custom methods
	 * below own the stream format.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException {
		s.writeInt(value);
	}

	private void readObject(ObjectInputStream s) throws IOException {
		this.value = s.readInt();
	}

	private Object readResolve() throws ObjectStreamException {
		// Returns the registered constant matching the stored code, so a deserialized state is
		// identical to ACTIVE and the others.
		return getInstanceFromInt(this.value);
	}
}
