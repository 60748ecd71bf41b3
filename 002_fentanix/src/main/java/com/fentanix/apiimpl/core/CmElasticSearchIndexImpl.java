/*
 * Maps each CmElasticSearchIndex property onto the property collection inherited from
 * EngineObjectImpl, keyed by symbolic name. Plain values pass straight through typed accessors.
 * ResourceStatus and IndexingStatus are stored as 32-bit integers and converted to and from their
 * constant types on every call. Setters that the interface does not declare, such as set_IndexName
 * or set_UpdateOperation, are reachable only through this class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmElasticSearchIndex;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.IndexingStatus;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Represents an individual entry of the CmElasticSearchIndex class
 */
public class CmElasticSearchIndexImpl extends EngineObjectImpl implements RepositoryObject, CmElasticSearchIndex {

    /**
     * Empty, so Java serialization writes no fields declared by this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = { };
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for this impl class
     * @param connection Connection to use
     * @param className The class symbolic name.
     * @param oa The object reference for this object
     */
	protected CmElasticSearchIndexImpl(Connection connection,
			String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	@Override
	public Id get_Id() {
		return getProperties().getIdValue("Id");
    }

	public void set_Id(Id value) {
		getProperties().putValue("Id", value);
    }

	@Override
	public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated");
    }

	public void set_DateCreated(Date value) {
		getProperties().putValue("DateCreated", value);
    }

	@Override
	public IdList get_BaseClassIds() {
		return getProperties().getIdListValue("BaseClassIds");
    }

	@Override
	public void set_BaseClassIds(IdList value) {
		getProperties().putValue("BaseClassIds", value);
    }

	@Override
	public String get_IndexName() {
		return getProperties().getStringValue("IndexName");
    }

	public void set_IndexName(String value) {
		getProperties().putValue("IndexName", value);
    }

	@Override
	public ResourceStatus get_ResourceStatus() {
		// The stored form is an Integer code. A missing value returns null before it reaches
		// getInstanceFromInt, so an unset status reads as null rather than being converted.
		Integer i = getProperties().getInteger32Value("ResourceStatus");
        if (i == null)
            return null;

        return ResourceStatus.getInstanceFromInt(i);
	}
	@Override
	public void set_ResourceStatus(ResourceStatus value) {
		// The (Integer) cast picks the Integer overload of putValue, which an untyped null would
		// not single out among the several overloads; a null code is stored.
		if( value == null) {
			 getProperties().putValue("ResourceStatus", (Integer) null);
		}
		else {
			 // Stores the constant's numeric code. For example, a status whose getValue() returns
			 // 3 is written as Integer 3 and is read back by get_ResourceStatus through
			 // getInstanceFromInt(3).
			 getProperties().putValue("ResourceStatus", Integer.valueOf(value.getValue()));
		}
	}

	@Override
	public Double get_IndexSizeKbytes() {
		return getProperties().getFloat64Value("IndexSizeKbytes");
    }

	public void set_IndexSizeKbytes(Double value) {
		getProperties().putValue("IndexSizeKbytes", value);
    }

	@Override
	public Double get_IndexedObjectCount() {
		// Read as a 64-bit floating-point property even though it holds a count, so callers get a
		// Double rather than an integer type.
		return getProperties().getFloat64Value("IndexedObjectCount");
    }

	public void set_IndexedObjectCount(Double value) {
		getProperties().putValue("IndexedObjectCount", value);
    }

	@Override
	public IndexingStatus get_IndexingStatus() {
		// Uses the same null-guarded conversion as get_ResourceStatus, with IndexingStatus codes.
		Integer i = getProperties().getInteger32Value("IndexingStatus");
        if (i == null)
            return null;

        return IndexingStatus.getInstanceFromInt(i);
	}
	/**
	 * The interface exposes IndexingStatus as read-only; this setter writes the status as its
	 * integer code, or as a typed null.
	 */
	public void set_IndexingStatus(IndexingStatus value) {
		if( value == null) {
			 getProperties().putValue("IndexingStatus", (Integer) null);
		}
		else {
			 getProperties().putValue("IndexingStatus", Integer.valueOf(value.getValue()));
		}
	}


	/**
	 * Shard, replica and result-window values pass through as boxed Integer, so null is stored and
	 * returned unchanged and no range check is applied.
	 */
	@Override
	public Integer get_IndexShards() {
		return getProperties().getInteger32Value("IndexShards");
    }
	@Override
	public void set_IndexShards(Integer value) {
		 getProperties().putValue("IndexShards", value);
	}

	@Override
	public Integer get_IndexReplicas() {
		return getProperties().getInteger32Value("IndexReplicas");
    }
	@Override
	public void set_IndexReplicas(Integer value) {
		 getProperties().putValue("IndexReplicas", value);
	}

	@Override
	public Integer get_MaximumResultsWindow() {
		return getProperties().getInteger32Value("MaximumResultsWindow");
    }
	@Override
	public void set_MaximumResultsWindow(Integer value) {
		 getProperties().putValue("MaximumResultsWindow", value);
	}

	@Override
	public Integer get_UpdateOperation() {
		return getProperties().getInteger32Value("UpdateOperation");
    }

	public void set_UpdateOperation(Integer value) {
		getProperties().putValue("UpdateOperation", value);
    }

	@Override
	public Date get_UpdateHeldUntilDate() {
		return getProperties().getDateTimeValue("UpdateHeldUntilDate");
    }

	public void set_UpdateHeldUntilDate(Date value) {
		getProperties().putValue("UpdateHeldUntilDate", value);
    }

	@Override
	public String get_UpdateFailureDescription() {
		return getProperties().getStringValue("UpdateFailureDescription");
    }

	public void set_UpdateFailureDescription(String value) {
		getProperties().putValue("UpdateFailureDescription", value);
    }

}
