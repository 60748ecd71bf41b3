package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.SubscriptionSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.EventAction;

import java.io.ObjectStreamField;

/**
 * An action that can be enabled, tied to subscriptions and given a transaction timeout.
 */
public class EventActionImpl extends ActionImpl implements RepositoryObject,
		EventAction {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected EventActionImpl(Connection connection, String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	/**
	 * @return returns the value of the IsEnabled property
	 */
	public Boolean get_IsEnabled() {
		return getProperties().getBooleanValue("IsEnabled");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_IsEnabled(Boolean value) {
		getProperties().putValue("IsEnabled", value);
	}

	/**
	 * @return returns the value of the Subscriptions property
	 */
	public SubscriptionSet get_Subscriptions() {
		return (SubscriptionSet) getProperties()
				.getIndependentObjectSetValue("Subscriptions");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_Subscriptions(SubscriptionSet value) {
		getProperties().putValue("Subscriptions", value);
	}

	/**
	 * @return returns the value of the CmTransactionTimeout property
	 */
	public Integer get_CmTransactionTimeout() {
		return getProperties()
				.getInteger32Value("CmTransactionTimeout");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_CmTransactionTimeout(Integer value) {
		getProperties().putValue("CmTransactionTimeout", value);
	}

	/**
	 * The class change is handled by the shared dispatch entry, not locally.
	 */
	public void changeClass(String className) {
		DispatchEntries.ChangeClass_15(this, className);
	}

}
