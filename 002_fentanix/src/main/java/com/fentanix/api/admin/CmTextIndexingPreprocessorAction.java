package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Action;

/**
  * Interface that provides a set of methods for interacting with a server instance of the
  * CmTextIndexingPreprocessorAction class in the Content Engine.
 */
public interface CmTextIndexingPreprocessorAction extends RepositoryObject, Action {

    /** Gets the content type of the output.
    
       @return the content type of the output */
    String get_CmOutputContentType();

    /** Changes the specific action inherited from CmTextIndexingPreprocessorAction.
    
       @param outputType the name of the class to change to */
    void changeClass(String outputType);
}
