package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * Manages the Content Engine's CmTextIndexingPreprocessorDefinition class.
 */
public interface CmTextIndexingPreprocessorDefinition extends RepositoryObject, EngineObject, 
  DependentObject { 

    /** Returns the ID of this preprocessor definition.

      * @return the ID of this preprocessor definition */
    Id get_Id();

    /** Gets a name for this preprocessor definition.

      * @return the name of this preprocessor definition */
    String get_DisplayName();

    /** Sets a name for this preprocessor definition.

      * @param findisplayName the name for this preprocessor definition */
    void set_DisplayName(
        String findisplayName);

    /** Returns whether or not the preprocessor is enabled

      * @return True, if the preprocessor is enabled, otherwise false */
    Boolean get_IsEnabled();

    /** Sets whether or not the preprocessor is enabled

      * @param fisEnabled True, to enable the preprocessor otherwise false */
    void set_IsEnabled(
        Boolean fisEnabled);

    /** Gets the text indexing preprocessor action.

      * @return the text indexing preprocessor action */
    CmTextIndexingPreprocessorAction get_TextIndexingPreprocessorAction(); 

    /** Sets the text indexing preprocessor action, which is an instance of the class of text indexing preprocessor action.

      * @param cmTextIndexingPreprocessorAction a text indexing preprocessor action */
    void set_TextIndexingPreprocessorAction(
        CmTextIndexingPreprocessorAction cmTextIndexingPreprocessorAction); 
}
