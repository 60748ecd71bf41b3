package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Action;

/**
  * Interface that provides the methods for interacting with a server instance of the
  * CmSearchFunctionDefinition class in the Content Engine.
 */
public interface CmSearchFunctionDefinition extends RepositoryObject, Action {

    /** Returns a setting that indicates whether this search function is enabled.
    
       @return True if it's enabled, otherwise false */
    Boolean get_IsEnabled();

    /** Sets whether this search function is enabled.
    
       @param isEnabled True to enable it, otherwise false */
    void set_IsEnabled(Boolean isEnabled);

    /** Returns a search function name.
    
       @return the search function name */
    String get_CmFunctionName();

    /** changes or sets the class of the search function instance.
    
       @param cmFunctionName the name of the class of the search function */
    void changeClass(String cmFunctionName);
}
