package com.fentanix.api.action;

import com.fentanix.api.property.Properties;
import com.fentanix.apiimpl.util.classloader.CRCLHelper;

import java.io.ObjectStreamField;

/**
 * Pending action carrying the properties of a recovery.
 *
 */
public class Recover extends PendingAction
{
	/**
	 * The constructor writes and the getter reads under this one key, so both must use it.
	 */
	private static final String RECOVERY_PROPERTIES = "recoveryproperties";

	private static final long serialVersionUID = -631267983510799245L;

	public Recover(Properties recoveryProperties)
	{

		// A null or empty set stores nothing, so getRecoveryProperties returns null and never an
		// empty collection.
		if ((recoveryProperties != null) && (recoveryProperties.size() > 0))
		{
			// Copy the dirty properties and consider the properties that were
			// intentionally set to null as well
			Properties modResProps = CRCLHelper
					.copyDirtyPropertiesConsideringCrcl(recoveryProperties);
			vals.put(RECOVERY_PROPERTIES,modResProps);
		}
	}

	/**
	 * Gets the recovery properties
	 *
	 * @return The recovery properties
	 */
	public Properties getRecoveryProperties()
	{
		return ((Properties) vals.get(RECOVERY_PROPERTIES));
	}

	/**
     * No fields are serialized by default.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
}
