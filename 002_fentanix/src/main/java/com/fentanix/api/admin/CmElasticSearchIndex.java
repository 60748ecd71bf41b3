package com.fentanix.api.admin;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.IndexingStatus;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The CmElasticSearchIndex interface represents an CmElasticSearchIndex entry in a repository.
 */
public interface CmElasticSearchIndex extends RepositoryObject, EngineObject, DependentObject {

    /**
     * Gets the value of the "Id" property.
     * Type: ID
     *
     * @return Value of "Id".
     */
    Id get_Id();

    /**
     * Gets the value of the "DateCreated" property.
     * Type: DATE
     *
     * @return Value of "DateCreated".
     */
    Date get_DateCreated();

    /**
     * Gets the value of the "BaseClassIds" property.
     * Type: ID LIST
     *
     * @return Value of "BaseClassIds".
     */
    IdList get_BaseClassIds();

    /**
     * Sets the value of the "BaseClassIds" property.
     * Type: ID LIST
     *
     * @param value Value to write to "BaseClassIds".
     */
    void set_BaseClassIds(IdList value);

    /**
     * Gets the value of the "IndexName" property.
     * Type: STRING
     *
     * @return Value of "IndexName".
     */
    String get_IndexName();

    /**
     * Gets the value of the "ResourceStatus" property.
     * Type: LONG
     *
     * @return Value of "ResourceStatus".
     */
    ResourceStatus get_ResourceStatus();

    /**
     * Sets the value of the "ResourceStatus" property.
     * Type: LONG
     *
     * @param value Value to write to "ResourceStatus".
     */
    void set_ResourceStatus(ResourceStatus value);

    /**
     * Gets the value of the "IndexSizeKbytes" property.
     * Type: DOUBLE
     *
     * @return Value of "IndexSizeKbytes".
     */
    Double get_IndexSizeKbytes();

    /**
     * Gets the value of the "IndexedObjectCount" property.
     * Type: DOUBLE
     *
     * @return Value of "IndexedObjectCount".
     */
    Double get_IndexedObjectCount();

    /**
     * Gets the value of the "IndexingStatus" property.
     * Type: LONG
     *
     * @return Value of "IndexingStatus".
     */
    IndexingStatus get_IndexingStatus();

    /**
     * Gets the value of the "IndexShards" property.
     * Type: LONG
     *
     * @return Value of "IndexShards".
     */
    Integer get_IndexShards();

    /**
     * Sets the value of the "IndexShards" property.
     * Type: LONG
     *
     * @param value Value to write to "IndexShards".
     */
    void set_IndexShards(Integer value);

    /**
     * Gets the value of the "IndexReplicas" property.
     * Type: LONG
     *
     * @return Value of "IndexReplicas".
     */
    Integer get_IndexReplicas();

    /**
     * Sets the value of the "IndexReplicas" property.
     * Type: LONG
     *
     * @param value Value to write to "IndexReplicas".
     */
    void set_IndexReplicas(Integer value);

    /**
     * Gets the value of the "MaximumResultsWindow" property.
     * Type: LONG
     *
     * @return Value of "MaximumResultsWindow".
     */
    Integer get_MaximumResultsWindow();

    /**
     * Sets the value of the "MaximumResultsWindow" property.
     * Type: LONG
     *
     * @param value Value to write to "MaximumResultsWindow".
     */
    void set_MaximumResultsWindow(Integer value);

    /**
     * Gets the value of the "UpdateOperation" property.
     * Type: LONG
     *
     * @return Value of "UpdateOperation".
     */
    Integer get_UpdateOperation();

    /**
     * Gets the value of the "UpdateHeldUntilDate" property.
     * Type: DATE
     *
     * @return Value of "UpdateHeldUntilDate".
     */
    Date get_UpdateHeldUntilDate();

    /**
     * Gets the value of the "UpdateFailureDescription" property.
     * Type: STRING
     *
     * @return Value of "UpdateFailureDescription".
     */
    String get_UpdateFailureDescription();

}
