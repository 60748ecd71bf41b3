package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CmChangePreprocessorAction;
import com.fentanix.api.util.Id;

/**
 * Defines the properties for a change preprocessor definition object.
 * 
 */
public interface CmChangePreprocessorDefinition extends RepositoryObject, EngineObject,
        DependentObject
{
    /**
     * Gets the GUID of the change preprocessor definition object.
     * 
     * @return the current _Id value.
     */
    Id get_Id();

    /**
     * Gets the human-readable name associated with the change preprocessor
     * definition object.
     * 
     * @return the current _DisplayName value.
     */
    String get_DisplayName();

    /**
     * Sets human-readable name for the change preprocessor definition object.
     * 
     * @param displayName - the display name
     */
    void set_DisplayName( String displayName );

    /**
     * Gets a value indicating whether the change preprocessor definition object
     * is active or not.
     * 
     * @return the current _IsEnabled value.
     */
    Boolean get_IsEnabled();

    /**
     * Sets whether the change preprocessor definition object is active or not.
     * 
     * @param isEnabled - true enables
     */
    void set_IsEnabled( Boolean isEnabled );

    /**
     * Gets the change preprocessor action set for the change preprocessor
     * definition object.
     * 
     * @return the current _ChangePreprocessorAction value.
     */
    CmChangePreprocessorAction get_ChangePreprocessorAction();

    /**
     * Sets the change preprocessor action for the change preprocessor
     * definition object.
     * 
     * @param changePreprocessorAction - the action
     */
    void set_ChangePreprocessorAction( CmChangePreprocessorAction changePreprocessorAction );

}
