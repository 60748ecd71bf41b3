/*
 * Exposes the settings of a Centera fixed content device as typed accessors over the property
 * collection from getProperties(). Each getter reads one key with the reader that matches its
 * return type (getStringValue, getInteger32Value or getBooleanValue), and the paired setter writes
 * the same key with putValue, so the two key strings in a pair must stay identical. Values use
 * boxed Integer and Boolean, so setters accept null, and no range or meaning is checked in this
 * class. Construction is delegated to FixedContentDeviceImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CenteraFixedContentDevice;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Centera Fixed Content Device implementation.
 */
public class CenteraFixedContentDeviceImpl extends FixedContentDeviceImpl implements CenteraFixedContentDevice
{
    /**
     * An empty array means default serialization writes no fields declared in this class, so
     * adding a field here would not make it serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    /**
     * Fixed version id for serialization; changing it makes streams written with the old value
     * fail to deserialize into this class.
     */
    private static final long serialVersionUID = -4846791583317622768L;
    
    
    /**
     * RepositoryObject - Default Constructor.
     */
    protected CenteraFixedContentDeviceImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        // Nothing device-specific happens at construction; each Centera setting is read from the
        // property collection when its accessor is called.
        super(connection, className, oa);
    }


    
	//---------------------Centera Fixed Content Device------------------------

	// Property PoolAddress

	public String get_PoolAddress() {
		// CenteraSiteSettingsImpl uses the same PoolAddress key, but this getter reads it from
		// this device object's own property collection.
		return getProperties().getStringValue("PoolAddress");
	}

	public void set_PoolAddress(String PoolAddress) {
		getProperties().putValue("PoolAddress", PoolAddress);
	}

	// Property ConcurrentReaders

	public Integer get_ConcurrentReaders() {
		// Integer settings go through getInteger32Value, so the key holds a 32-bit integer; the
		// Integer setter cannot pass a value outside int range.
		return getProperties().getInteger32Value("ConcurrentReaders");
	}

	public void set_ConcurrentReaders(Integer ConcurrentReaders) {
		getProperties().putValue("ConcurrentReaders", ConcurrentReaders);
	}

	// Property MaxReaderSemaphoreWaitTime

	public Integer get_MaxReaderSemaphoreWaitTime() {
		return getProperties().getInteger32Value("MaxReaderSemaphoreWaitTime");
	}

	public void set_MaxReaderSemaphoreWaitTime(
			Integer MaxReaderSemaphoreWaitTime) {
		// No validation happens here: whatever Integer is passed, including null or a negative
		// number, is handed to putValue unchanged.
		getProperties().putValue("MaxReaderSemaphoreWaitTime",
				MaxReaderSemaphoreWaitTime);
	}

	// Property DefaultRetentionPassThrough

	public Boolean get_DefaultRetentionPassThrough() {
		// Boolean settings use a boxed Boolean, so the setter accepts null as well as true and
		// false.
		return getProperties().getBooleanValue("DefaultRetentionPassThrough");
	}

	public void set_DefaultRetentionPassThrough(
			Boolean DefaultRetentionPassThrough) {
		getProperties().putValue("DefaultRetentionPassThrough",
				DefaultRetentionPassThrough);
	}

	// Property NeverDeleteClipsOrContent

	public Boolean get_NeverDeleteClipsOrContent() {
		return getProperties().getBooleanValue("NeverDeleteClipsOrContent");
	}

	public void set_NeverDeleteClipsOrContent(Boolean NeverDeleteClipsOrContent) {
		getProperties().putValue("NeverDeleteClipsOrContent",
				NeverDeleteClipsOrContent);
	}

	// Property BlobWriteCollisionsAvoidanceFlag

	public Integer get_BlobWriteCollisionsAvoidanceFlag() {
		// The key string is wrapped onto the next line only for layout; it must match the setter's
		// key exactly for the pair to share one property.
		return getProperties().getInteger32Value(
				"BlobWriteCollisionsAvoidanceFlag");
	}

	public void set_BlobWriteCollisionsAvoidanceFlag(
			Integer BlobWriteCollisionsAvoidanceFlag) {
		getProperties().putValue("BlobWriteCollisionsAvoidanceFlag",
				BlobWriteCollisionsAvoidanceFlag);
	}

	// Property BlobReadAheadSize

	public Integer get_BlobReadAheadSize() {
		return getProperties().getInteger32Value("BlobReadAheadSize");
	}

	public void set_BlobReadAheadSize(Integer BlobReadAheadSize) {
		getProperties().putValue("BlobReadAheadSize", BlobReadAheadSize);
	}

	// Property EmbeddedDataThreshold

	public Integer get_EmbeddedDataThreshold() {
		return getProperties().getInteger32Value("EmbeddedDataThreshold");
	}

	public void set_EmbeddedDataThreshold(Integer EmbeddedDataThreshold) {
		getProperties().putValue("EmbeddedDataThreshold", EmbeddedDataThreshold);
	}

	// Property AuditedDeletePrefix

	public String get_AuditedDeletePrefix() {
		// The prefix is a free-form string; this class neither trims nor checks it.
		return getProperties().getStringValue("AuditedDeletePrefix");
	}

	public void set_AuditedDeletePrefix(String AuditedDeletePrefix) {
		getProperties().putValue("AuditedDeletePrefix", AuditedDeletePrefix);
	}

	// Property FPPoolBufferSize

	public Integer get_FPPoolBufferSize() {
		// The FPPool settings below follow the same one-key-per-pair pattern, with no cross-checks
		// between related values such as FPPoolRetryCount and FPPoolRetrySleep.
		return getProperties().getInteger32Value("FPPoolBufferSize");
	}

	public void set_FPPoolBufferSize(Integer FPPoolBufferSize) {
		getProperties().putValue("FPPoolBufferSize", FPPoolBufferSize);
	}

	// Property FPPoolTimeout

	public Integer get_FPPoolTimeout() {
		return getProperties().getInteger32Value("FPPoolTimeout");
	}

	public void set_FPPoolTimeout(Integer FPPoolTimeout) {
		getProperties().putValue("FPPoolTimeout", FPPoolTimeout);
	}

	// Property FPPoolEnableMulticlusterFailover

	public Boolean get_FPPoolEnableMulticlusterFailover() {
		return getProperties().getBooleanValue(
				"FPPoolEnableMulticlusterFailover");
	}

	public void set_FPPoolEnableMulticlusterFailover(
			Boolean FPPoolEnableMulticlusterFailover) {
		getProperties().putValue("FPPoolEnableMulticlusterFailover",
				FPPoolEnableMulticlusterFailover);
	}

	// Property FPPoolDefaultCollisionAvoidance

	public Boolean get_FPPoolDefaultCollisionAvoidance() {
		return getProperties().getBooleanValue("FPPoolDefaultCollisionAvoidance");
	}

	public void set_FPPoolDefaultCollisionAvoidance(
			Boolean FPPoolDefaultCollisionAvoidance) {
		getProperties().putValue("FPPoolDefaultCollisionAvoidance",
				FPPoolDefaultCollisionAvoidance);
	}

	// Property FPPoolPrefetchSize

	public Integer get_FPPoolPrefetchSize() {
		return getProperties().getInteger32Value("FPPoolPrefetchSize");
	}

	public void set_FPPoolPrefetchSize(Integer FPPoolPrefetchSize) {
		getProperties().putValue("FPPoolPrefetchSize", FPPoolPrefetchSize);
	}

	// Property FPPoolMaxConnections

	public Integer get_FPPoolMaxConnections() {
		return getProperties().getInteger32Value("FPPoolMaxConnections");
	}

	public void set_FPPoolMaxConnections(Integer FPPoolMaxConnections) {
		getProperties().putValue("FPPoolMaxConnections", FPPoolMaxConnections);
	}

	// Property FPPoolRetryCount

	public Integer get_FPPoolRetryCount() {
		return getProperties().getInteger32Value("FPPoolRetryCount");
	}

	public void set_FPPoolRetryCount(Integer FPPoolRetryCount) {
		getProperties().putValue("FPPoolRetryCount", FPPoolRetryCount);
	}

	// Property FPPoolRetrySleep

	public Integer get_FPPoolRetrySleep() {
		return getProperties().getInteger32Value("FPPoolRetrySleep");
	}

	public void set_FPPoolRetrySleep(Integer FPPoolRetrySleep) {
		getProperties().putValue("FPPoolRetrySleep", FPPoolRetrySleep);
	}

	// Property FPPoolClusterNonAvailTime

	public Integer get_FPPoolClusterNonAvailTime() {
		return getProperties().getInteger32Value("FPPoolClusterNonAvailTime");
	}

	public void set_FPPoolClusterNonAvailTime(
			Integer FPPoolClusterNonAvailTime) {
		getProperties().putValue("FPPoolClusterNonAvailTime",
				FPPoolClusterNonAvailTime);
	}

	// Property FPOpenStrategy

	public Integer get_FPOpenStrategy() {
		// FPOpenStrategy and the FPPoolMulticluster strategy settings stay plain integers; no
		// enumeration converts them, unlike LifecycleOperation in ChangeStateEventImpl or
		// ChoiceType in ChoiceImpl.
		return getProperties().getInteger32Value("FPOpenStrategy");
	}

	public void set_FPOpenStrategy(Integer FPOpenStrategy) {
		getProperties().putValue("FPOpenStrategy", FPOpenStrategy);
	}

	// Property FPPoolMulticlusterReadStrategy

	public Integer get_FPPoolMulticlusterReadStrategy() {
		return getProperties()
				.getInteger32Value("FPPoolMulticlusterReadStrategy");
	}

	public void set_FPPoolMulticlusterReadStrategy(
			Integer FPPoolMulticlusterReadStrategy) {
		getProperties().putValue("FPPoolMulticlusterReadStrategy",
				FPPoolMulticlusterReadStrategy);
	}

	// Property FPPoolMulticlusterWriteStrategy

	public Integer get_FPPoolMulticlusterWriteStrategy() {
		return getProperties().getInteger32Value(
				"FPPoolMulticlusterWriteStrategy");
	}

	public void set_FPPoolMulticlusterWriteStrategy(
			Integer FPPoolMulticlusterWriteStrategy) {
		getProperties().putValue("FPPoolMulticlusterWriteStrategy",
				FPPoolMulticlusterWriteStrategy);
	}

	// Property FPPoolMulticlusterDeleteStrategy

	public Integer get_FPPoolMulticlusterDeleteStrategy() {
		return getProperties().getInteger32Value(
				"FPPoolMulticlusterDeleteStrategy");
	}

	public void set_FPPoolMulticlusterDeleteStrategy(
			Integer FPPoolMulticlusterDeleteStrategy) {
		getProperties().putValue("FPPoolMulticlusterDeleteStrategy",
				FPPoolMulticlusterDeleteStrategy);
	}

	// Property FPPoolMulticlusterExistsStrategy

	public Integer get_FPPoolMulticlusterExistsStrategy() {
		return getProperties().getInteger32Value(
				"FPPoolMulticlusterExistsStrategy");
	}

	public void set_FPPoolMulticlusterExistsStrategy(
			Integer FPPoolMulticlusterExistsStrategy) {
		getProperties().putValue("FPPoolMulticlusterExistsStrategy",
				FPPoolMulticlusterExistsStrategy);
	}

	// Property FPPoolMulticlusterQueryStrategy

	public Integer get_FPPoolMulticlusterQueryStrategy() {
		return getProperties()
				.getInteger32Value("FPPoolMulticlusterQueryStrategy");
	}

	public void set_FPPoolMulticlusterQueryStrategy(
			Integer FPPoolMulticlusterQueryStrategy) {
		getProperties().putValue("FPPoolMulticlusterQueryStrategy",
				FPPoolMulticlusterQueryStrategy);
	}

	// Property FPLogEnabled

	public Boolean get_FPLogEnabled() {
		// FPLogEnabled and FPLogConfigFile are separate keys, and setting one does not touch the
		// other.
		return getProperties().getBooleanValue("FPLogEnabled");
	}

	public void set_FPLogEnabled(Boolean FPLogEnabled) {
		getProperties().putValue("FPLogEnabled", FPLogEnabled);
	}

	// Property FPLogConfigFile

	public String get_FPLogConfigFile() {
		return getProperties().getStringValue("FPLogConfigFile");
	}

	public void set_FPLogConfigFile(String FPLogConfigFile) {
		getProperties().putValue("FPLogConfigFile", FPLogConfigFile);
	}

}
