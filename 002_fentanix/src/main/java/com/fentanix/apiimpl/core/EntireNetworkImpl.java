package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.RealmSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EntireNetwork;
import com.fentanix.api.security.Realm;
import com.fentanix.api.security.User;

import java.io.ObjectStreamField;

/**
 * Holds properties that reach across all domains: every realm, the caller's realm and user, and
 * the local domain.
 */
public class EntireNetworkImpl extends IndependentObjectImpl implements
		EntireNetwork {

	/**
	 * An empty field list means default serialization writes no fields of this class; its state
	 * lives in the inherited properties.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	protected EntireNetworkImpl(Connection connection, String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	/**
	 * @return returns the value of the AllRealms property
	 */
	public RealmSet get_AllRealms() {
		return (RealmSet) getProperties().getIndependentObjectSetValue(
				"AllRealms");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_AllRealms(RealmSet value) {
		getProperties().putValue("AllRealms", value);
	}

	/**
	 * @return returns the value of the MyRealm property
	 */
	public Realm get_MyRealm() {
		return (Realm) getProperties().getEngineObjectValue(
				"MyRealm");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_MyRealm(Realm value) {
		// The value must be an EngineObjectImpl, or the cast throws ClassCastException.
		getProperties().putValue("MyRealm",
				(EngineObjectImpl) value);
	}

	/**
	 * @return returns the value of the CurrentUser property
	 */
	public User get_CurrentUser() {
		return (User) getProperties().getEngineObjectValue(
				"CurrentUser");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_CurrentUser(User value) {
		getProperties().putValue("CurrentUser",
				(EngineObjectImpl) value);
	}

	/**
	 * @return returns the value of the LocalDomain property
	 */
	public Domain get_LocalDomain() {
		return (Domain) getProperties().getEngineObjectValue(
				"LocalDomain");
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void set_LocalDomain(Domain value) {
		getProperties().putValue("LocalDomain",
				(EngineObjectImpl) value);
	}
}
