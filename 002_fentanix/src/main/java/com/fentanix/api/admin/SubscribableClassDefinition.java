package com.fentanix.api.admin;

import com.fentanix.api.collection.AuditDefinitionList;
import com.fentanix.api.collection.CmChangePreprocessorDefinitionList;
import com.fentanix.api.core.RepositoryObject;

/**
 * The SubscribableClassDefinition interface represents a subscribable class definition.
 */
public interface SubscribableClassDefinition extends RepositoryObject, ClassDefinition {

    /**
     * Gets the auditing actions for the subscribable class.
     * @return The auditing actions for the subscribable class.
     */
    public AuditDefinitionList get_AuditDefinitions();

    /**
     *Sets the auditing actions for the subscribable class.
     *@param AuditDefinitions The auditing actions for the subscribable class.
     */
    public void set_AuditDefinitions(AuditDefinitionList AuditDefinitions);

    /**
     * Gets the change preprocessor definitions for the subscribable class.
     * @return The change preprocessor definitions for the subscribable class.
     */
    public CmChangePreprocessorDefinitionList get_ChangePreprocessorDefinitions();

    /**
     *Sets the change preprocessor definitions for the subscribable class.
     *@param ChangePreprocessorDefinitions The change preprocessor definitions for the subscribable class.
     */
    public void set_ChangePreprocessorDefinitions(CmChangePreprocessorDefinitionList ChangePreprocessorDefinitions);
}
