package com.fentanix.engine.replication.provider;

import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Checkout;
import com.fentanix.api.action.Create;
import com.fentanix.api.action.Delete;
import com.fentanix.api.action.Lock;
import com.fentanix.api.action.MoveContent;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.action.Unlock;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyDependentObjectList;
import com.fentanix.api.replication.ObjectStoreParticipant;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.core.ContentTransferImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.DocumentImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ListUpdate;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.core.StoragePolicyImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyUpdateList;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.content.StoragePolicyCache;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.metadatacache.ClassInfo;
import com.fentanix.engine.metadatacache.ObjectStoreCache;
import com.fentanix.engine.metadatacache.PropertyInfo;
import com.fentanix.engine.replication.provider.ReplicationSerializer.BaseData;
import com.fentanix.engine.replication.provider.ReplicationSerializer.DereplicateData;
import com.fentanix.engine.replication.provider.ReplicationSerializer.InitiateData;
import com.fentanix.engine.replication.provider.ReplicationSerializer.UpdateData;
import com.fentanix.engine.util.EngineObjectFactory;
import com.fentanix.engine.util.Logger;
import com.fentanix.engine.util.PropertyMerge;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the serializable journal data for create, update and dereplicate events on a source
 * object store. It also replays that data as a batch of saves against destination object stores.
 */
public class ObjectStoreReplicator {
	private static Logger logger = Logger.getLogger(ObjectStoreReplicator.class, com.fentanix.apiimpl.util.SubSystem.Replication);

	/**
	 * These keys tag extra values carried in the journal data. Both the writing side and the
	 * reading side of this class must use the same numbers.
	 */
	private static final Short DATE_LAST_MODIFIED = new Short((short)500);
	private static final Short LAST_MODIFIER = new Short((short)501);
	private static final Short VERSION_STATUS = new Short((short)502);
	private static final Short OBJECT_REFERENCE = new Short((short)503);
	private static final Short VERSION_SERIES_ID = new Short((short)504);
    private static final Short CHECK_OUT_LAST_MODIFIED = new Short((short)505);
    private static final Short CHECK_OUT_LAST_MODIFIER = new Short((short)506);
    private static final Short CHECK_IN_DATE = new Short((short)507);
    
    static final String tab = "\t";

	// This method processes a create-type update.
	public static Serializable getInitiateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, IndependentlyPersistableObject finalObj, boolean newSeries) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("ObjectStoreReplicator: getInitiateData()");
		}
		ReplicationUtil.validateObjectProperties(srcObjStore, finalObj, groupCtx.getReplicationGroup().get_Id(), false);

		// The serialized copy holds only replicable properties, with content streams stripped.
		// VERSION_SERIES_ID is added next because VersionSeries is filtered out of that copy.
		InitiateData ri = new InitiateData(null, makeSerializeableObject(finalObj), newSeries);
		
		// put the version series id
		if (finalObj.getProperties().isPropertyPresent("VersionSeries")) {
			Property vs = finalObj.getProperties().get("VersionSeries");
			// The series id is recorded only when the property has a VALUE or REFERENCE. Other
			// states leave VERSION_SERIES_ID unset.
			if ((vs.getState() == com.fentanix.api.constants.PropertyState.VALUE) || (vs.getState() == com.fentanix.api.constants.PropertyState.REFERENCE)) {
				ri.putValue(VERSION_SERIES_ID, vs.getIdValue());
			}
		}
		else if (finalObj instanceof DocumentImpl) {
			ri.putValue(VERSION_SERIES_ID, ((DocumentImpl)finalObj).getVersionSeriesId());
		}
        // if the document has a checkout object, carry its DateLastModified and LastModifier
		// properties so the destination can match them
        if (finalObj instanceof DocumentImpl) {
            DocumentImpl doc = (DocumentImpl)finalObj;
            // These values are later read by prepareCheckoutForCurrentTarget. When they are
            // absent, that method falls back to the destination's current date and the Creator.
            if (doc.getCheckoutObject() != null) {
                ri.putValue(CHECK_OUT_LAST_MODIFIED,((PropertiesImpl)doc.getCheckoutObject().getProperties()).getInstanceValue("DateLastModified"));
                ri.putValue(CHECK_OUT_LAST_MODIFIER,((PropertiesImpl)doc.getCheckoutObject().getProperties()).getInstanceValue("LastModifier"));
            }
        }

		return ri;
	}
	
	// This method processes an update-type change.  A change request will be initiated at the destination.
	// If nothing remains to be replicated, null is returned and the change is ignored.
	public static Serializable getUpdateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, IndependentlyPersistableObject initialObj, ChangeRequest changeRequest, IndependentlyPersistableObject finalObj, boolean finalVersion) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("ObjectStoreReplicator: getUpdateData()");
		}
		ReplicationUtil.validateObjectProperties(srcObjStore, finalObj, groupCtx.getReplicationGroup().get_Id(), true);

		// remove any lock, unlock, move content and checkout operations from the pending actions, remembering
		// whether any action (and in particular a checkout) was removed.
        boolean actionSuppressed = false;
        boolean checkoutSuppressed = false;
		PendingAction[] actions = changeRequest.getPendingActions();
		if ((actions != null) && (actions.length > 0)) {
			ArrayList newActions = new ArrayList();
			for (int lp=0; lp < actions.length; lp++) {
			    // Lock, Unlock and MoveContent actions are dropped and never forwarded, but they
			    // still count as a suppressed action.
			    if ((actions[lp] instanceof Lock) || (actions[lp] instanceof Unlock) || (actions[lp] instanceof MoveContent)) {
			    	actionSuppressed = true;
			    }
                else if (actions[lp] instanceof  Checkout) {
                    checkoutSuppressed = true;
                    actionSuppressed = true;
                }
				else {
					newActions.add(actions[lp]);
				}
			}
			// The ChangeRequest is rebuilt only when something was removed. The pruned array,
			// reference, filter, properties, correlation id and sequence number are carried over
			// unchanged.
			if (actionSuppressed) {
			    changeRequest = new ChangeRequest((PendingAction[])newActions.toArray(new PendingAction[0]), changeRequest.getObjectReference(),
			    		changeRequest.getPropertyFilter(), changeRequest.getProperties(), changeRequest.getCorrelationId(),
			    		changeRequest.getUpdateSequenceNumber());
			}
		}
		
		actions = changeRequest.getPendingActions();
		// The change is replicated if any action or property remains, or if a non-checkout action
		// was suppressed. For example, a lone Lock still yields UpdateData, while a lone Checkout
		// returns null.
		if (((actions != null) && (actions.length >= 1)) || ((changeRequest.getProperties() != null) && (changeRequest.getProperties().size() >= 1)) || (actionSuppressed && (checkoutSuppressed == false))) {
			UpdateData ud = new UpdateData(makeSerializeableObject(initialObj), changeRequest, null, finalVersion);

			// put the last modifier and date
			PropertiesImpl finalProps = (PropertiesImpl)finalObj.getProperties();
			ud.putValue(DATE_LAST_MODIFIED, finalProps.getInstanceValue("DateLastModified"));
			ud.putValue(LAST_MODIFIER, finalProps.getInstanceValue("LastModifier"));
            PropertyImpl propDCI = (PropertyImpl)finalProps.find("DateCheckedIn");
            // CHECK_IN_DATE is stored only when DateCheckedIn has a value. makeTarget(UpdateData)
            // reads it only when a Checkin action is present.
            if ((propDCI != null) && (propDCI.getInstanceValue() != null)) {
                ud.putValue(CHECK_IN_DATE, propDCI.getInstanceValue());
            }

			return ud;
		}
		else {
			// nothing to replicate, just ignore this change
			return null;
		}
	}
	
	// This method processes the removal of an object from replication.
	public static Serializable getDereplicateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, IndependentlyPersistableObject finalObj) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("ObjectStoreReplicator: getDereplicateData()");
		}

		DereplicateData ud = new DereplicateData(null);
		ud.putValue(VERSION_STATUS, ((PropertiesImpl)finalObj.getProperties()).getInstanceValue("VersionStatus"));
		ud.putValue(OBJECT_REFERENCE, finalObj.getObjectReference());
		ud.putValue(DATE_LAST_MODIFIED, ((PropertiesImpl)finalObj.getProperties()).getInstanceValue("DateLastModified"));
		ud.putValue(LAST_MODIFIER, ((PropertiesImpl)finalObj.getProperties()).getInstanceValue("LastModifier"));

		return ud;
	}

	private static IndependentlyPersistableObject makeSerializeableObject(IndependentlyPersistableObject obj) {
		IndependentlyPersistableObject nobj = copyAndPrepareContentForSerialization(obj);
		ObjectReferenceBase or = (ObjectReferenceBase)nobj.getObjectReference();
		ObjectStoreCache osc = ObjectStoreCache.getObjectStoreCache(or.getObjectStoreReference().getObjectId());
		ClassInfo ci = osc.getClassInfo(or.getClassIdentity());
		
		// remove non-persistent, calculated properties, and special properties which will be added on the target
		Iterator iter = nobj.getProperties().iterator();
		// The filtered properties go into a fresh collection that replaces the clone's own. The
		// caller's object is therefore left untouched.
		PropertiesImpl nprops = new PropertiesImpl();
		while (iter.hasNext()) {
			PropertyImpl prop = (PropertyImpl)iter.next();
			PropertyInfo pi = ci.getPropertyInfoNoError(prop.getPropertyName());
			// A property is kept only if it is known to the class, is persistent and is not an
			// ENUM. Single-valued data type 7 without a column id is also dropped, as are This,
			// StorageArea, StoragePolicy and VersionSeries.
			if ((pi != null) && (pi.getCardinality() != Cardinality.ENUM) && !((pi.getCardinality() == Cardinality.SINGLE) && 
					(pi.getDataType() == 7) && (pi.getColumnId() == null)) && (pi.isPersistentProperty()) &&
					(!pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_This)) &&
					(!pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_StorageArea)) &&
					(!pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_StoragePolicy)) &&
					(!pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_VersionSeries))) {
				nprops.put(prop);
			}
		}
		((IndependentlyPersistableObjectImpl)nobj).setProperties(nprops);
		return nobj;
	}

	// This method clones the object and checks for any content.  If content is found, the content is removed
	// from the cloned object as the contents cannot be serialized.
	private static IndependentlyPersistableObject copyAndPrepareContentForSerialization(IndependentlyPersistableObject obj) {
		// The object is cloned first, so stripping content below does not alter the caller's
		// object.
		IndependentlyPersistableObject newObj = (IndependentlyPersistableObject)((EngineObjectImpl)obj).clone();
		PropertyImpl ceProp = (PropertyImpl)newObj.getProperties().find("ContentElements");
		if (ceProp == null) {
			return newObj;
		}
	
		// if we have content, remove the content stream from each content element.  The content stream cannot
		// be serialized; the content is read from the source again when the target is built.
		DependentObjectList dol = ceProp.getDependentObjectListValue();
		if ((dol != null) && (dol.size() >= 1)) {
			for (int lp=0; lp < dol.size(); lp++) {
				EngineObject dobj = (EngineObject)dol.get(lp);
				((PropertiesImpl)dobj.getProperties()).removeFromCache("Content");
			}
			return newObj;
		}
		else {
			return newObj;
		}
	}
	
	/**
	 * Returns one entry per work item, in the same order. A null entry means success; otherwise
	 * the entry holds the failure.
	 */
	public static Object[] pushWork(ObjectStore srcObjStore, ReplicationWorkItem[] workItems) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("ObjectStoreReplicator: pushWork()");
		}
		// This array is replaced by the batch result below. The retry loop assumes that result has
		// the same length and order as workItems.
		Object[] ret = new Object[workItems.length];
		IndependentlyPersistableObject[] targetObjects = new IndependentlyPersistableObject[workItems.length];
		for (int lp=0; lp < workItems.length; lp++) {
			// Any journal data that is neither dereplicate nor update is cast to InitiateData.
			// Other BaseData types would fail with a ClassCastException.
			BaseData bd = (BaseData)workItems[lp].journalData;
			ObjectStore destination = ((ObjectStoreParticipant)workItems[lp].groupCtx.getParticipant()).get_ObjectStore();
			if (logger.isDetailTraceEnabled()) {
				logData(bd);
			}
			if (bd instanceof DereplicateData) {
				// Building a target can itself throw, for example when the checkout save inside
				// makeTarget(InitiateData) fails. Such an exception escapes pushWork for the whole
				// batch.
				targetObjects[lp] = makeTarget((DereplicateData)bd, (ObjectStoreImpl)srcObjStore, (ObjectStoreImpl)destination);
			}
			else if (bd instanceof UpdateData) {
				targetObjects[lp] = makeTarget((UpdateData)bd, (ObjectStoreImpl)srcObjStore, (ObjectStoreImpl)destination);
			}
			else {
				targetObjects[lp] = makeTarget((InitiateData)bd, (ObjectStoreImpl)srcObjStore, (ObjectStoreImpl)destination);
			}
		}

		// now do batch replication
		ret = ReplicationUtil.saveReplicationBatch(srcObjStore, targetObjects, RefreshMode.NO_REFRESH, true);

		// Make sure that all items that failed on creates are handled properly.  If creates fail with DB_NOT_UNIQUE errors,
		// then retry them as updates.
		for (int lp=0; lp < ret.length; lp++) {
			// Only failed initiates are retried. Failed updates and dereplicates are returned as
			// they are.
			if (ret[lp] instanceof EngineRuntimeException) {
				if (workItems[lp].journalData instanceof InitiateData) {
					if (((EngineRuntimeException)ret[lp]).getExceptionCode() == ExceptionCode.DB_NOT_UNIQUE) {
						// A create that collides with an existing row is retried as an update of
						// that object. The retry's result, null or exception, replaces the
						// original failure.
						ret[lp] = saveInitiateAsUpdate(srcObjStore, targetObjects[lp]);
					}
					else if (((EngineRuntimeException)ret[lp]).getExceptionCode() == ExceptionCode.E_NOT_UNIQUE) {
						InitiateData id = (InitiateData)workItems[lp].journalData;
						IndependentlyPersistableObject target = targetObjects[lp];
						PendingAction[] actions = ((IndependentlyPersistableObjectImpl)target).getPendingActions();
						// The check reads actions[0], so it relies on the Create being the first
						// pending action on the target.
						if ((actions != null) && (actions[0] instanceof com.fentanix.api.action.Create)) {
							if (id.getNewSeries() && (((com.fentanix.api.action.Create)actions[0]).getReservationType() == com.fentanix.api.constants.ReservationType.REPLICATED)) {
								// if we see "not EUnique" and this is a replicated reservation of a new series, revert to a checkout.
								ObjectStore destination = ((ObjectStoreParticipant)workItems[lp].groupCtx.getParticipant()).get_ObjectStore();
								EngineRuntimeException ert = saveReservationCreateAsCheckout((com.fentanix.api.action.Create)actions[0], target, (ObjectStoreImpl)destination, (ObjectStoreImpl)srcObjStore, id);
								if (ert == null) {
									ret[lp] = null;
								}
								else {
									// When a retry fails, the original E_NOT_UNIQUE exception
									// stays in ret and the retry's error is only logged.
									logger.error("Retry of reservation as checkout failed", ert);
								}
							}
							else {
								EngineRuntimeException ert = saveInitiateAsUpdate(srcObjStore, targetObjects[lp]);
								if (ert == null) {
									ret[lp] = null;
								}
								else {
									logger.error("Retry of create as update failed", ert);
								}
							}
						}
					}
				}
			}
		}
		return ret;
	}

	// Handle the case where a reservation for a new document series is being replicated and we get a not E Unique entry
	// in the DB.
	private static EngineRuntimeException saveReservationCreateAsCheckout(com.fentanix.api.action.Create action, IndependentlyPersistableObject target, ObjectStoreImpl destination, ObjectStoreImpl srcObjStore, InitiateData id) {
		try {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("Enter saveReservationCreateAsCheckout");
			}
			ObjectStoreCache destOSC = ObjectStoreCache.getObjectStoreCache(destination.getObjectReference().getObjectIdentity());
			ClassInfo nearestClass = destOSC.getClassInfo(action.getClassId());
			Id versionSeriesId = (Id)id.getValue(VERSION_SERIES_ID);
			Property desiredMajorVersion = ((EngineObjectImpl)target).getPropertyWithValueSet("MajorVersionNumber");
            Property desiredMinorVersion = ((EngineObjectImpl)target).getPropertyWithValueSet("MinorVersionNumber");
			IndependentlyPersistableObjectImpl destCurrent = prepareCheckoutForCurrentTarget(action.getObjectId(), target.getProperties(), nearestClass, versionSeriesId, action.getReservationType(), destination, id);
			if ((desiredMajorVersion != null) && (desiredMinorVersion != null)) {
				Property currentMajorVersion = ((EngineObjectImpl)destCurrent).getPropertyWithValueSet("MajorVersionNumber");
				Property currentMinorVersion = ((EngineObjectImpl)destCurrent).getPropertyWithValueSet("MinorVersionNumber");
				if (desiredMajorVersion.getInteger32Value().intValue() > currentMajorVersion.getInteger32Value().intValue()) {
					return new ReplicaPoisonException(com.fentanix.api.exception.ExceptionCode.REPLICATION_LATER_VERSION_EXISTS, new Object[] { desiredMajorVersion.getInteger32Value(),
	                         desiredMinorVersion.getInteger32Value(), currentMajorVersion.getInteger32Value(),
	                         currentMinorVersion.getInteger32Value() });
				}
				else if ((desiredMajorVersion.getInteger32Value().intValue() == currentMajorVersion.getInteger32Value().intValue()) &&
						(desiredMinorVersion.getInteger32Value().intValue() > currentMinorVersion.getInteger32Value().intValue())) {
					return new ReplicaPoisonException(com.fentanix.api.exception.ExceptionCode.REPLICATION_LATER_VERSION_EXISTS, new Object[] { desiredMajorVersion.getInteger32Value(),
	                         desiredMinorVersion.getInteger32Value(), currentMajorVersion.getInteger32Value(),
	                         currentMinorVersion.getInteger32Value() });
				}
			}
			// The save result is returned rather than thrown, so the caller can keep the original
			// failure.
			EngineRuntimeException[] result = ReplicationUtil.saveReplicationBatch(srcObjStore, new IndependentlyPersistableObject[] { destCurrent }, RefreshMode.NO_REFRESH, true);
		    return result[0];
		}
		catch (EngineRuntimeException ert) {
			return ert;
		}
	}

	// Handle the case where an object is being replicated for the first time and we get a not unique entry
	// in the DB.
	private static EngineRuntimeException saveInitiateAsUpdate(ObjectStore srcObjStore, IndependentlyPersistableObject target) {
		try {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("Enter saveInitiateAsUpdate");
			}
			IndependentlyPersistableObjectImpl destinationCurrent = prepareInitiateAsUpdate(srcObjStore, target);
			EngineRuntimeException[] result = ReplicationUtil.saveReplicationBatch(srcObjStore, new IndependentlyPersistableObject[] { destinationCurrent }, RefreshMode.NO_REFRESH, true);
		    return result[0];
		}
		catch (EngineRuntimeException ert) {
			return ert;
		}
	}
	
	private static IndependentlyPersistableObjectImpl prepareInitiateAsUpdate(ObjectStore srcObjStore, IndependentlyPersistableObject target) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("Enter prepareInitiateAsUpdate");
		}
		// The Create and Checkin actions are cleared so the retry becomes a plain property update
		// of the existing destination object.
		target.clearPendingActions();
		Session sess = SessionLocator.getSession(CallState.getCallContext().getConnection());
		IndependentlyPersistableObjectImpl destinationCurrent = (IndependentlyPersistableObjectImpl)sess.getObject(CallState.getCallContext().getConnection(), (ObjectReferenceBase)target.getObjectReference());
		Date destinationTimestamp = (Date)((PropertiesImpl)destinationCurrent.getProperties()).getInstanceValue("DateLastModified");
		Date dateLastModified = target.getProperties().getDateTimeValue("DateLastModified");

		// schedule the resolved properties to update the existing object.
		Properties mods = ReplicationUtil.resolveConflict(false, null, target.getProperties(), dateLastModified, destinationCurrent.getProperties(), destinationTimestamp);
		Iterator iter = mods.iterator();
		while (iter.hasNext()) {
			destinationCurrent.getPropertiesImpl().put((Property)iter.next());
		}
		return destinationCurrent;
	}
	
	// Create a new object for update to the destination.  All initial properties must be set up at the destination
	// on create, so we iterate over each property setting it on the new object.
	private static IndependentlyPersistableObject makeTarget(InitiateData id, ObjectStoreImpl source, ObjectStoreImpl destination) {
		ObjectReferenceBase or = (ObjectReferenceBase)id.getFinalObject().getObjectReference();
		ObjectStoreCache sourceOSC = ObjectStoreCache.getObjectStoreCache(source.getObjectReference().getObjectIdentity());
		ClassInfo sourceClass = sourceOSC.getClassInfo(or.getClassIdentity());

		// determine target class according to rules of replication (which allow for class changes by finding the nearest matching
		// base class in the destination object store).
		ObjectStoreCache destOSC = ObjectStoreCache.getObjectStoreCache(destination.getObjectReference().getObjectIdentity());
		ClassInfo nearestClass = destOSC.findNearestClass(sourceClass.getClassId(), sourceOSC.getSuperClassIds(sourceClass));
		// The target keeps the source object id, so the replica and the source share one identity.
		IndependentlyPersistableObjectImpl target = (IndependentlyPersistableObjectImpl)EngineObjectFactory.getInstance(nearestClass.getSymbolicClassName(), or.getObjectId(), destination);
		EngineObjectFactory.initialize(target, mapProperties(true, (ObjectReferenceBase)target.getObjectReference(),
				id.getFinalObject().getProperties(), sourceClass, nearestClass), null, null);
		PropertiesImpl targetProps = target.getPropertiesImpl();

		// feed the capture source into the content transfers for deferred access to the content without making
		// it streamable
		if (targetProps.isPropertyPresent("ContentElements")) {
			// This is required because mapProperties empties the content list on initiate. The
			// capture source supplies the bytes by reading the source's content stream during the
			// save.
			PropertyDependentObjectList targetProp = (PropertyDependentObjectList)targetProps.get("ContentElements");
			setCaptureSource(or, targetProp);
		}

		// If Versionable, set the reservation type and add checkin action.
		if (destOSC.isKindOf(nearestClass, com.fentanix.apiimpl.constants.Constants.Class_Versionable)) {
			ReservationType rt = null;
			Checkin chkAction = null;
			
			// if the version status is 3, create it as a replicated reservation
			if (id.getFinalObject().getProperties().isPropertyPresent("VersionStatus")) {
				Property vs = id.getFinalObject().getProperties().get("VersionStatus");
				// The replicated reservation type is chosen only when VersionStatus is VALUE and
				// equals 3. VersionStatus itself is then removed, so the destination sets it.
				if ((vs.getState() == com.fentanix.api.constants.PropertyState.VALUE) && (vs.getInteger32Value().intValue() == 3)) {
					rt = ReservationType.REPLICATED;
					targetProps.removeFromCache("VersionStatus");
				}
			}

			// pick the checkin flavour depending on whether the minor version number is zero
			int minorVersion = 0;
			if (id.getFinalObject().getProperties().isPropertyPresent("MinorVersionNumber") &&
					(id.getFinalObject().getProperties().get("MinorVersionNumber").getState() == com.fentanix.api.constants.PropertyState.VALUE)) {
				minorVersion = id.getFinalObject().getProperties().get("MinorVersionNumber").getInteger32Value();
			}
			// A minor version of 0, or no minor version, checks in with Checkin(FALSE, FALSE). Any
			// other value uses Checkin(FALSE, TRUE).
			if (minorVersion == 0) {
				chkAction = new Checkin(Boolean.FALSE, Boolean.FALSE);
			}
			else {
				chkAction = new Checkin(Boolean.FALSE, Boolean.TRUE);
			}
			
			// For a new series, just add a create action.  Otherwise prepare a checkout of the current version
			// at the destination.  If the replicated version is not newer than the current one, save the object
			// as an update.  If it is newer, save the checkout and continue with the resulting reservation,
			// checking it in with the replicated version numbers.
			Id versionSeriesId = (Id)id.getValue(VERSION_SERIES_ID);
			if (id.getNewSeries()) {
				target.addPendingAction(new com.fentanix.api.action.Create(nearestClass.getSymbolicClassName(), or.getObjectId().toString(), null, rt, null, (versionSeriesId!=null)?versionSeriesId.toString():null));
				// chkAction is never null at this point, so only a replicated reservation skips
				// the checkin. A reservation is not checked in, so DateCheckedIn is dropped.
				if ((chkAction != null) && (rt == null)) {
					target.addPendingAction(chkAction);
				}
				else {
					targetProps.removeFromCache("DateCheckedIn");
				}
			}
			else {
				Property propCE = targetProps.find("ContentElements");
				// Content and DateCheckedIn are taken off before the checkout is prepared. They
				// are re-applied only to the reservation produced by the checkout.
				targetProps.removeFromCache("ContentElements");
				Property propDCI = targetProps.find("DateCheckedIn");
				targetProps.removeFromCache("DateCheckedIn");
				IndependentlyPersistableObjectImpl chkOutObj = prepareCheckoutForCurrentTarget(or.getObjectId().toString(), target.getProperties(), nearestClass, versionSeriesId, rt, destination, id);
				Property currentMajorVersion = ((EngineObjectImpl)chkOutObj).getPropertyWithValueSet("MajorVersionNumber");
				Property currentMinorVersion = ((EngineObjectImpl)chkOutObj).getPropertyWithValueSet("MinorVersionNumber");
				// If the destination current version has no version numbers, no branch runs. The
				// target then goes out unchanged with no pending action.
				if ((currentMajorVersion != null) && (currentMinorVersion != null)) {
					Property desiredMajorVersion = ((EngineObjectImpl)target).getPropertyWithValueSet("MajorVersionNumber");
	                Property desiredMinorVersion = ((EngineObjectImpl)target).getPropertyWithValueSet("MinorVersionNumber");
					// Equal or older versions become an update of the existing object. Example:
					// desired 1.2 against current 1.2 updates, and desired 1.3 against current 1.2
					// checks out.
					if (desiredMajorVersion.getInteger32Value().intValue() < currentMajorVersion.getInteger32Value().intValue()) {
						target = prepareInitiateAsUpdate(source, target);
					}
					else if ((desiredMajorVersion.getInteger32Value().intValue() == currentMajorVersion.getInteger32Value().intValue()) &&
							(desiredMinorVersion.getInteger32Value().intValue() <= currentMinorVersion.getInteger32Value().intValue())) {
						target = prepareInitiateAsUpdate(source, target);
					}
					else {
						// The checkout is saved immediately with REFRESH, so get_Reservation
						// returns the new reservation. A failure is thrown rather than returned.
						EngineRuntimeException[] ret = ReplicationUtil.saveReplicationBatch(source, new IndependentlyPersistableObjectImpl[] { chkOutObj }, RefreshMode.REFRESH, true);
						if (ret[0] != null) {
							throw ret[0];
						}
						target = (DocumentImpl)(((DocumentImpl)chkOutObj).get_Reservation());
						if (propCE != null) {
							target.getPropertiesImpl().put(propCE);
						}
						if ((chkAction != null) && (rt == null)) {
							target.addPendingAction(chkAction);
							// The reservation's own modifier and date are written back as pending
							// values, and the desired version numbers replace those assigned by
							// the checkout.
							target.getProperties().putValue("DateLastModified", ((DocumentImpl)target).get_DateLastModified());
							target.getProperties().putValue("LastModifier", ((DocumentImpl)target).get_LastModifier());
							target.getProperties().putValue("MajorVersionNumber", desiredMajorVersion.getInteger32Value());
							target.getProperties().putValue("MinorVersionNumber", desiredMinorVersion.getInteger32Value());
							if (propDCI != null) {
								target.getPropertiesImpl().put(propDCI);
							}
						}
					}
				}
			}
		}
		else {
			// add the create pending action as a create with a specified ID.
			target.addPendingAction(new com.fentanix.api.action.Create(nearestClass.getSymbolicClassName(), or.getObjectId().toString(), null, null, null, null));
		}
		return target;
	}

	// This method fetches the current version of the series at the destination and adds a checkout
	// pending action to it.
	private static IndependentlyPersistableObjectImpl prepareCheckoutForCurrentTarget(String reservationId, Properties targetProperties, ClassInfo targetCI, Id versionSeriesId, ReservationType rt, ObjectStoreImpl destination, InitiateData id) {
		PropertiesImpl mods = pruneNonSettableProperties(true, targetProperties, targetCI);
		Checkout co = new Checkout(reservationId, rt, targetCI.getSymbolicClassName(), mods);
		VersionSeries vs = com.fentanix.api.core.Factory.VersionSeries.getInstance(destination, versionSeriesId);
		Property prop = vs.fetchProperty("CurrentVersion", null);
		IndependentlyPersistableObjectImpl destCurrent = (IndependentlyPersistableObjectImpl)prop.getEngineObjectValue();
		destCurrent.addPendingAction(co);

        // set the date last modified to match what we got from the source.
        Date lastModified = (Date)id.getValue(CHECK_OUT_LAST_MODIFIED);
        if (lastModified != null) {
            destCurrent.getProperties().putValue("DateLastModified", lastModified);
        }
        else {
            // explicitly mark as dirty so the current value is sent
            ((PropertyImpl)destCurrent.getProperties().get("DateLastModified")).setDirty(true);
        }
        
        // set the last modifier to match what we got from the source, falling back to the creator.
        String lastModifier = (String)id.getValue(CHECK_OUT_LAST_MODIFIER);
        if (lastModifier != null) {
            destCurrent.getProperties().putValue("LastModifier", lastModifier);
        }
        else {
            // Without a recorded modifier, the object's Creator is used as LastModifier.
            destCurrent.getProperties().putValue("LastModifier", targetProperties.getStringValue("Creator"));
        }
        return destCurrent;
	}
	
	// Apply an update to the existing destination object, resolving conflicts against its current state.
	private static IndependentlyPersistableObject makeTarget(UpdateData ud, ObjectStoreImpl source, ObjectStoreImpl destination) {
		ObjectReferenceBase or = (ObjectReferenceBase)ud.getInitialObject().getObjectReference();
		ObjectStoreCache sourceOSC = ObjectStoreCache.getObjectStoreCache(source.getObjectReference().getObjectIdentity());
		ClassInfo sourceClass = sourceOSC.getClassInfo(or.getClassIdentity());

		// determine target class according to rules of replication.  The same ID is referred to, but using
		// the class ID from the target (in case subclassing is used).
		ObjectStoreCache destOSC = ObjectStoreCache.getObjectStoreCache(destination.getObjectReference().getObjectIdentity());
		ClassInfo nearestClass = destOSC.findNearestClass(sourceClass.getClassId(), sourceOSC.getSuperClassIds(sourceClass));
		ObjectReferenceBase targetOR = new RepositoryIdentity(nearestClass.getSymbolicClassName(), destination, or.getObjectId());
		
		Properties mods = mapProperties(false, targetOR, ud.getChangeRequest().getProperties(), sourceClass, nearestClass);
		Date dateLastModified = (Date)ud.getValue(DATE_LAST_MODIFIED);
		String lastModifier = (String)ud.getValue(LAST_MODIFIER);

		// fetch the existing object at the destination
		Session sess = SessionLocator.getSession(CallState.getCallContext().getConnection());
		IndependentlyPersistableObjectImpl destinationCurrent = (IndependentlyPersistableObjectImpl)sess.getObject(CallState.getCallContext().getConnection(), targetOR);
		Date destinationTimestamp = (Date)((PropertiesImpl)destinationCurrent.getProperties()).getInstanceValue("DateLastModified");
		// Merge any PropertyUpdateList properties with the list values of the initial object.
		Iterator iter = mods.iterator();
		while (iter.hasNext()) {
			PropertyImpl prop = (PropertyImpl)iter.next();
			// List updates hold deltas. They are merged with the initial list value so the
			// destination receives a full resolved list.
			if ((prop instanceof PropertyUpdateList) && ud.getInitialObject().getProperties().isPropertyPresent(prop.getPropertyName())) {
				((PropertiesImpl)mods).put(PropertyMerge.merge((PropertyUpdateList)prop, (PropertyEngineObjectListImpl)ud.getInitialObject().getProperties().get(prop.getPropertyName())));
			}
		}

		PropertiesImpl destProps = destinationCurrent.getPropertiesImpl();
		mods = ReplicationUtil.resolveConflict(false, ud.getInitialObject().getProperties(), mods, dateLastModified, destProps, destinationTimestamp);
		// A null result from resolveConflict means no property changes are applied. Pending
		// actions and the modifier and date are still set.
		if (mods != null) {
			// feed the capture source into the content transfers for deferred access to the content without making
			// it streamable
			if (mods.isPropertyPresent("ContentElements")) {
				PropertyDependentObjectList contentElements = (PropertyDependentObjectList)mods.get("ContentElements");
				setCaptureSource(or, contentElements);
			}
	
			// set the resolved properties on the destination object
			iter = mods.iterator();
			while (iter.hasNext()) {
				Property prop = (Property)iter.next();
				destProps.put(prop);
			}
		}
		
		// add the pending actions, noting whether there is a checkin
		boolean checkin = false;
		PendingAction[] actions = ud.getChangeRequest().getPendingActions();
		// This assumes the change request's action array is not null. getUpdateData only creates
		// UpdateData when there are actions or properties.
		for (int ia=0; ia < actions.length; ia++) {
			PendingAction act = actions[ia];
			if (act instanceof Checkin) {
				checkin = true;
			}
			destinationCurrent.addPendingAction(act);
		}

		// put the last modifier and date
		destProps.putValue("LastModifier", lastModifier);
		destProps.putValue("DateLastModified", dateLastModified);
		// This is null when the source had no DateCheckedIn, so the value sent is null.
		if (checkin) {
			destProps.putValue("DateCheckedIn", (Date)ud.getValue(CHECK_IN_DATE));
		}
		return destinationCurrent;
	}
	
	// Handle a dereplicate request for a given object by setting the replication group to null and set the
	// last modifier and date last modified.  If the version status is 3, the object is deleted instead.
	private static IndependentlyPersistableObject makeTarget(DereplicateData deReplData, ObjectStoreImpl source, ObjectStoreImpl destination) {
		Integer versionStatus = (Integer)deReplData.getValue(VERSION_STATUS);
		ObjectReferenceBase or = (ObjectReferenceBase)deReplData.getValue(OBJECT_REFERENCE);
		ObjectStoreCache osc = ObjectStoreCache.getObjectStoreCache(source.getObjectReference().getObjectIdentity());
		// The class-change root class is used, so the target class does not depend on subclasses
		// at the destination.
		String rootClassName = osc.getClassChangeRootClass(osc.getClassInfo(or.getClassIdentity())).getSymbolicClassName();
		IndependentlyPersistableObjectImpl target = (IndependentlyPersistableObjectImpl)EngineObjectFactory.getInstance(rootClassName, or.getObjectId(), destination);
		// A VersionStatus of 3 deletes the replica. Any other value, or none, detaches the replica
		// from its replication group and keeps it.
		if ((versionStatus != null) && (versionStatus.intValue() == 3)) {
			target.addPendingAction(new Delete());
		}
		else {
			target.getProperties().putValue("ReplicationGroup", (EngineObject)null);
			target.getProperties().putValue("LastModifier", (java.lang.String)deReplData.getValue(LAST_MODIFIER));
			target.getProperties().putValue("DateLastModified", (Date)deReplData.getValue(DATE_LAST_MODIFIED));
		}
		return target;
	}

	// Map properties between source and destination object stores using property IDs and primary/alias rules.
	private static PropertiesImpl mapProperties(boolean isInitiateRequest, ObjectReferenceBase parent, Properties sourceProps, ClassInfo sourceCI, ClassInfo destCI) {
		PropertiesImpl destProps = new PropertiesImpl();
		Iterator iter = sourceProps.iterator();
		while (iter.hasNext()) {
			PropertyImpl prop = (PropertyImpl)iter.next();
			PropertyInfo srcPropInfo = sourceCI.getPropertyInfo(prop.getPropertyName());
			// The primary id is tried first, then each alias in order. A property with no match at
			// the destination is silently dropped.
			PropertyInfo destPropInfo = destCI.getPropertyInfo(srcPropInfo.getPrimaryId());
			if (destPropInfo == null) {
				int numAlias = srcPropInfo.getNumAliasIds();
				for (int lp=0; lp < numAlias; lp++) {
					Id aliasId = srcPropInfo.getAliasId(lp);
					destPropInfo = destCI.getPropertyInfo(aliasId);
					if (destPropInfo != null) {
						break;
					}
				}
			}
			if (destPropInfo != null) {
				if (destPropInfo.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_StoragePolicy) && 
						((prop.getState() == com.fentanix.api.constants.PropertyState.VALUE) || 
								(prop.getState() == com.fentanix.api.constants.PropertyState.REFERENCE))) {
					// A StoragePolicy value is dropped when a cache exists and does not know that
					// policy. With no cache, the value is kept.
					StoragePolicyCache spc = StoragePolicyCache.getStoragePolicyCacheForObjectStore(parent.getObjectStoreReference().getObjectId());
					if (spc != null) {
						StoragePolicyImpl spImp = spc.getStoragePolicy(prop.getIdValue());
						if (spImp == null) {
							continue;
						}
					}
				}
				PropertyImpl nProp = (PropertyImpl)prop.clone();
				nProp.setPropertyName(destPropInfo.getSymbolicPropertyName());

				// ### need to make sure alias' and primary are always in upper case in cache.
				nProp.setDirty(true);
				// The property is marked dirty with access reset, so the save sends it whatever
				// its state at the source.
				nProp.resetPropertyAccess((byte)7);
				destProps.put(nProp);

				// fix up dependent objects to reference the actual object store object and clear the cache if this
				// is an initiate.  We will be modifying existing dependent objects after initialization.
				if (nProp instanceof PropertyDependentObjectList) {
					SubListImpl dol = (SubListImpl)((PropertyDependentObjectList)nProp).getDependentObjectListValue();
					for (int lp=0; (dol != null) && (lp < dol.size()); lp++) {
						EngineObjectImpl eo = (EngineObjectImpl)dol.get(lp);
						DependentIdentity di = (DependentIdentity)eo.getObjectReference();
						// Dependent objects are re-parented to the destination object before the
						// list is used.
						di.setParentReference(parent);
					}

					// If this is an initiate, we must clear the content list as those are direct references to
					// content on the source.  We fixed up the parent above, but we can't use the existing
					// dependent objects as they also reference the source.
					if (isInitiateRequest && (dol != null)) {
						// On initiate, the list is replaced with an empty SubListImpl that wraps
						// the original dol.
						SubListImpl nVal = new SubListImpl(dol.getContainedType(), new ArrayList(), dol, new ArrayList());
						nProp.setInstanceValue(nVal);
					}
				}
			}
		}
		return destProps;
	}
	
	// Special properties (version numbers, creator, owner, modification data) are always kept.  Other
	// properties are dropped when they are only settable on create and this is not a create, or when they are read-only.
	private static PropertiesImpl pruneNonSettableProperties(boolean isCreate, Properties sourceProps, ClassInfo ci) {
		PropertiesImpl destProps = new PropertiesImpl();
		boolean canHaveContent = true;
		Iterator iter = sourceProps.iterator();
		while (iter.hasNext()) {
			Property prop = (Property)iter.next();
			PropertyInfo pi = ci.getPropertyInfoNoError(prop.getPropertyName());
			if (pi == null) {
				// unknown property, not defined in the destination class
				continue;
			}
			else if (pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_MajorVersionNumber) ||
					pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_MinorVersionNumber) ||
					pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_Creator) ||
					pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_DateCreated) ||
					pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_LastModifier) ||
					pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_DateLastModified) ||
					pi.getPrimaryId().equals(com.fentanix.apiimpl.constants.Constants.Prop_Owner)) {
				// keep for both create and update
				destProps.put(prop);
			}
			else if (((pi.getSettability() == 2) && (isCreate == false)) || (pi.isReadOnly() && (pi.getSettability() != 2))) {
				// skip as not for this operation
			}
			else {
				destProps.put(prop);
			}
		}
		return destProps;
	}

	/**
	 * The stream is marked in use and handed to the content transfer, which reads it during the
	 * save.
	 */
	private static InputStream accessContentStream(DependentIdentity di) {
		Session session = SessionLocator.getSession(CallState.getCallContext().getConnection());
		ClientInputStream ciStream = session.getContentStream(CallState.getCallContext().getConnection(), null, (ObjectReferenceBase)di.getParentReference(), null, di.getIndex(), null, null, null, null, null);
		ciStream.setInUse();
		return ciStream;
	}
	
	// walk the list and set the capture source data for any content transfer objects
	private static void setCaptureSource(ObjectReferenceBase sourceOR, PropertyDependentObjectList destContent) {
		DependentObjectList destList = destContent.getDependentObjectListValue();
		if ((destList != null) && (destList.size() >= 1)) {
			for (int lp=0; lp < destList.size(); lp++) {
				DependentObject dobj = (DependentObject)destList.get(lp);
				if (dobj instanceof ContentTransferImpl) {
					ContentTransferImpl ct = (ContentTransferImpl)dobj;
					DependentIdentity di = (DependentIdentity)ct.getObjectReference();
					// The identity points at the same index and property on the source object, so
					// element N reads the source's element N.
					InputStream is = accessContentStream(new DependentIdentity(di.getClassIdentity(), sourceOR, di.getPropertyName(), di.getIndex()));
					ContentTransferImpl destCT = (ContentTransferImpl)destList.get(lp);
						// ### need to add a check here that this is the same content
					destCT.setCaptureSource(is);
				}
			}
		}
	}

	private static void logData(BaseData bd) {
		if (bd instanceof InitiateData) {
			InitiateData data = (InitiateData)bd;
			logger.traceDetail("*** InitiateData ***");
			logger.traceDetail("finalObj=" + data.getFinalObject());
			logger.traceDetail("newSeries=" + data.getNewSeries());
			logContent(data.getFinalObject().getProperties());
		}
		else if (bd instanceof UpdateData) {
			UpdateData data = (UpdateData)bd;
			logger.traceDetail("*** UpdateData ***");
			logger.traceDetail("initialObj=" + data.getInitialObject());
			logger.traceDetail("changeRequest=" + data.getChangeRequest());
			logger.traceDetail("finalVersion=" + data.getFinalVersion());
			logger.traceDetail("dateLastModified=" + data.getValue(DATE_LAST_MODIFIED));
			logger.traceDetail("lastModifier=" + data.getValue(LAST_MODIFIER));
			logContent(data.getChangeRequest().getProperties());
		}
		else if (bd instanceof DereplicateData) {
			DereplicateData data = (DereplicateData)bd;
			logger.traceDetail("*** DereplicateData ***");
			logger.traceDetail("versionStatus=" + data.getValue(VERSION_STATUS));
			logger.traceDetail("objectReference=" + data.getValue(OBJECT_REFERENCE));
		}
	}
	
	private static void logContent(Properties props) {
		if (props.isPropertyPresent("ContentElements") == false) {
			logger.traceDetail("\t*** No content found ***");
			return;
		}
		PropertyImpl ceProp = (PropertyImpl)props.get("ContentElements");
		List contentList = (List)ceProp.getInstanceValue();
		if ((contentList == null) || (contentList.size() < 1)) {
			logger.traceDetail("\t*** No content found ***");
			return;
		}
		logger.traceDetail("\tFound " + contentList.size() + " content elements");
		Iterator iter = contentList.iterator();
		while (iter.hasNext()) {
			Object v = iter.next();
			EngineObjectImpl eo = null;
			// An element that is neither a DependentObject nor a ListUpdate is logged as a content
			// reference.
			if (v instanceof DependentObject) {
				eo = (EngineObjectImpl)v;
			}
			if (v instanceof ListUpdate) {
				eo = (EngineObjectImpl)((ListUpdate)v).getObject();
			}
			if (eo instanceof ContentTransferImpl) {
				logger.traceDetail("\t*** content transfer ***");
			}
			else {
				logger.traceDetail("\t*** content reference ***");
			}
		}
	}
}
