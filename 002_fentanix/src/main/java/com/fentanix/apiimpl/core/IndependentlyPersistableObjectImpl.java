package com.fentanix.apiimpl.core;

import com.fentanix.api.action.Create;
import com.fentanix.api.action.Delete;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.SessionLocator;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Object that can be created, saved and deleted on its own; the create and delete calls only queue
 * pending actions, and save sends the queued changes through the session.
 */
public class IndependentlyPersistableObjectImpl extends IndependentObjectImpl
		implements IndependentlyPersistableObject {

	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -2059768931716857892L;

	private static final String ACTIVE_SECURITY = "activeSecurity";
	private static final String LockSid = "LockSid";
	private static final String PreloadedObject = "PreloadedObject";

	// Common internal member keys
	private static final String INTRNL_IGNORE_REFLECTIVE_PREVENT_ACTION = "IgnoreReflectivePreventAction";
	private static final String INTRNL_STORAGE_AREA_ID = "StorageAreaId";
	private static final String INTRNL_STORAGE_LOCATION = "StorageLocation";
	private static final String INTRNL_NEXT_CONTENT_UNIQUE_ID = "NextContentUniqueId";
	private static final String INTRNL_CREATE_DATE = "CreateDate";

	// Referrals
	private static final String INTRNL_REFERRAL_BLOB = "ReferralBlob";

	// Retention
	private static final String INTRNL_RETENTION_DATE = "RetentionDate";
	private static final String INTRNL_DATE_CONTENT_LAST_ACCESSED = "DateContentLastAccessed";

	protected IndependentlyPersistableObjectImpl(Connection conn,
			String newcn, ObjectReferenceBase newoa) {
		super(conn, newcn, newoa);
	}

	public Boolean isCurrent() {
		return DispatchEntries.IsCurrent_34(this);
	}

	/**
	 * Only queues the deletion; nothing reaches the server until save is called.
	 */
	public final void delete() {
		// this will throw an exception if the object has been modified locally
		validateChangePreprocessingOperation("delete");

		// Add the delete with no changes.
		addPendingAction(new Delete());
	}

	/**
	 * Saves this object with the given refresh mode and no property filter.
	 * 
	 * @param refreshMode
	 *            Permits updating or refreshing of an object after commit.
	 */
	public final void save(RefreshMode refreshMode) {
		// A null filter means no property filter is used when refreshing after the commit.
		save(refreshMode, null);
	}

	/**
	 * Saves an object to the Server with optional refresh specifications.
	 * 
	 * @param refreshMode
	 *            Permits updating or refreshing of an object after commit.
	 * @param filter
	 *            The property filter used when refreshing; may be null.
	 */
	public void save(RefreshMode refreshMode, PropertyFilter filter) {
		// this will throw an exception if the object has been modified locally
		validateChangePreprocessingOperation("save");

		Session session = SessionLocator.getSession(getConnection());
		session.executeChange(this, filter, refreshMode);
	}

	/**
	 * Adds a create pending action to an IndependentlyPersistableObjectImpl.
	 * 
	 * @param ip
	 *            The object
	 * @return IndependentlyPersistableObject
	 */
	public static IndependentlyPersistableObject addCreatePendingAction(
			IndependentlyPersistableObjectImpl ip) {
		return addCreatePendingAction(ip, null, null, null, null, null);
	}

	/**
	 * Adds a create pending action to an IndependentlyPersistableObjectImpl.
	 * 
	 * @param ip
	 *            The object
	 * @param objectId
	 *            id
	 * @return IndependentlyPersistableObject
	 */
	public static IndependentlyPersistableObject addCreatePendingAction(
			IndependentlyPersistableObjectImpl ip, Id objectId) {
		return addCreatePendingAction(ip, objectId, null, null, null, null);
	}

	/**
	 * Applies a create pending action to an IndependentlyPersistableObjectImpl.
	 * 
	 * @param ip
	 *            The object
	 * @param objectId
	 *            Id; the object's own id or a new one is used when null
	 * @param autoUniqueContainmentName
	 *            Boolean
	 * @param reservationType
	 *            com.fentanix.api.constants.ReservationType
	 * @param defineSecurityParentage
	 *            Boolean
	 * @param versionSeriesId
	 *            Id
	 * @return IndependentlyPersistableObject
	 */
	public static IndependentlyPersistableObject addCreatePendingAction(
			IndependentlyPersistableObjectImpl ip, Id objectId,
			Boolean autoUniqueContainmentName,
			ReservationType reservationType, Boolean defineSecurityParentage,
			Id versionSeriesId) {
		String objIdStr;
		// Picks the id in this order: the explicit argument, then the object's existing id, then a
		// newly generated one.
		if ((objectId == null) && ((objectId = ip.getObjectId()) == null))
			objectId = Id.createId();
		objIdStr = objectId.toString();

		String verSerIdStr = (versionSeriesId == null) ? null : versionSeriesId
				.toString();

		// The id and version series id go into the action as strings; a null version series id
		// stays null.
		Create c = new Create(ip.getClassName(), objIdStr,
				autoUniqueContainmentName, reservationType,
				defineSecurityParentage, verSerIdStr);
		ip.addPendingAction(c);
		return ip;
	}

	// Make Integer value to return
	public Integer getAccessAllowed() {
		// Unboxing throws NullPointerException if the internal access value is null.
		Integer access = this.getInternalAccessAllowed();
		int a = access.intValue();

		// if the 0x1 bit is not set but the 0x80000 bit is,
		// then set the access value to include the 0x1 bit.
		if ((a & 1) == 0 && (a & 0x80000) != 0) {
			access = a | 1;
		}

		return access;
	}

	public String getIgnoreReflectivePreventAction() {
		String returnValue = (String) internalMembers.get(INTRNL_IGNORE_REFLECTIVE_PREVENT_ACTION);
		return returnValue;
	}

	public void setIgnoreReflectivePreventAction(String propertyName) {
		internalMembers
				.put(INTRNL_IGNORE_REFLECTIVE_PREVENT_ACTION, propertyName);
	}

	public void setActiveSecurity(Object activeSecurity) {
		internalMembers.put(ACTIVE_SECURITY, activeSecurity);
	}

	public Object getActiveSecurity() {
		return internalMembers.get(ACTIVE_SECURITY);
	}

	/**
	 * Returns null when the key is absent; a stored null also comes back as null.
	 */
	public byte[] getLockSid() {
		byte[] lockSid = null;
		if (internalMembers.containsKey(LockSid)) {
			lockSid = (byte[]) internalMembers.get(LockSid);
		}

		return lockSid;
	}

	public void setLockSid(byte[] lockSid) {
		internalMembers.put(LockSid, lockSid);
	}

	public IndependentlyPersistableObjectImpl getPreloadedObject() {
		IndependentlyPersistableObjectImpl preloadedObject = null;
		if (internalMembers.containsKey(PreloadedObject)) {
			preloadedObject = (IndependentlyPersistableObjectImpl) internalMembers
					.get(PreloadedObject);
		}

		return preloadedObject;
	}

	public void setPreloadedObject(
			IndependentlyPersistableObjectImpl preloadedObject) {
		internalMembers.put(PreloadedObject, preloadedObject);
	}

	/**
	 * Marks this object as its own preloaded copy, so it is used as loaded.
	 */
	public void markAsPreloaded() {
		setPreloadedObject(this);
	}

	//
	// Common properties kept in the internal members map.
	//

	public Id getInternalStorageAreaId() {
		// These getters return null when the stored value has the wrong type instead of throwing
		// ClassCastException.
		Object v = internalMembers.get(INTRNL_STORAGE_AREA_ID);
		return (v instanceof Id) ? (Id) v : null;
	}

	public void setInternalStorageAreaId(Id id) {
		internalMembers.put(INTRNL_STORAGE_AREA_ID, id);
	}

	public String getInternalStorageLocation() {
		Object v = internalMembers.get(INTRNL_STORAGE_LOCATION);
		return (v instanceof String) ? (String) v : null;
	}

	public void setInternalStorageLocation(String storageLocation) {
		internalMembers.put(INTRNL_STORAGE_LOCATION, storageLocation);
	}

	public Integer getInternalNextContentUniqueId() {
		Object v = internalMembers.get(INTRNL_NEXT_CONTENT_UNIQUE_ID);
		return (v instanceof Integer) ? (Integer) v : null;
	}

	public void setInternalNextContentUniqueId(Integer value) {
		internalMembers.put(INTRNL_NEXT_CONTENT_UNIQUE_ID, value);
	}

	public java.util.Date getInternalCreateDate() {
		Object v = internalMembers.get(INTRNL_CREATE_DATE);
		return (v instanceof java.util.Date) ? (java.util.Date) v : null;
	}

	public void setInternalCreateDate(java.util.Date dt) {
		internalMembers.put(INTRNL_CREATE_DATE, dt);
	}

	public byte[] getInternalReferralBlob() {
		Object v = internalMembers.get(INTRNL_REFERRAL_BLOB);
		return (v instanceof byte[]) ? (byte[]) v : null;
	}

	public void setInternalReferralBlob(byte[] value) {
		internalMembers.put(INTRNL_REFERRAL_BLOB, value);
	}

	public java.util.Date getInternalRetentionDate() {
		Object v = internalMembers.get(INTRNL_RETENTION_DATE);
		return (v instanceof java.util.Date) ? (java.util.Date) v : null;
	}

	public void setInternalRetentionDate(java.util.Date dt) {
		internalMembers.put(INTRNL_RETENTION_DATE, dt);
	}

	public java.util.Date getInternalDateContentLastAccessed() {
		// Unlike its siblings, this getter casts directly, so a non-Date value under this key
		// throws ClassCastException.
		return (Date) internalMembers.get(INTRNL_DATE_CONTENT_LAST_ACCESSED);
	}

	public void setInternalDateContentLastAccessed(java.util.Date dt) {
		internalMembers.put(INTRNL_DATE_CONTENT_LAST_ACCESSED, dt);
	}
}
