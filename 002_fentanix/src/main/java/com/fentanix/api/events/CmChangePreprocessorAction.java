package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmChangePreprocessorAction class is related to the CMChangePreprocessorEvent
 * class. This type of action results in a CMChnagePreprocessorEvent. 
 * CmChangePreprocessorAction is sub-classed from the Action class.
 * 
 */
public interface CmChangePreprocessorAction extends RepositoryObject, Action
{
    /**  
     * A Boolean value specifying whether the 
     * CmChangePreprocessorAction is enabled for action execution. 
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     *   
     * @return the isEnabled     
     */
    Boolean get_IsEnabled();

    /**  
     * A Boolean value specifying whether the 
     * CmChangePreprocessorAction is enabled for action execution. 
     * Possible values:
     * <ul>
     * <li>false</li>
     * <li>true</li>
     * </ul>
     *   
     * @param isEnabled the isEnabled to set     
     */
    void set_IsEnabled(Boolean isEnabled);
    
    /**  
     * Changes the action to another action class. 
     *    
     * @param newClassDisplayName specifies what 
     * action the action is changed to 
     */
    void changeClass(String newClassDisplayName);
}
