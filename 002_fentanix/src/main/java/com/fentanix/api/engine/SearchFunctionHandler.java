package com.fentanix.api.engine;

import com.fentanix.api.admin.CmSearchFunctionDefinition;

/**
 * getFunctionName ties the handler to a search function by name; validate is called with parameter
 * types, evaluate with parameter values.
 */
public interface SearchFunctionHandler
{
    /**************************************************************************
     * Gets the name of the function that this handler evaluates.
     * @return
     *          The name of the function that this handler evaluates.
     *************************************************************************/
    String getFunctionName();
    
    /**************************************************************************
     * Gets whether functions with this handler need a transaction.
     * @return
     *          True if the evaluate method requires a transaction; 
     *          otherwise, false.
     *************************************************************************/
    boolean requiresTransaction();
    
    /**************************************************************************
     * Validates the specified parameter types for this function.
     * @param searchFunctionDefinition
     *          The CmSearchFunctionDefinition object.
     * @param paramTypes
     *          The types of the function's parameters.
     * @return
     *          The java class representing the type of the function's result.
     *************************************************************************/
    Class validate
        (CmSearchFunctionDefinition searchFunctionDefinition,
         Class[] paramTypes);
    
    /**************************************************************************
     * Evaluates the function in a search context.
     * @param searchFunctionDefinition
     *          The CmSearchFunctionDefinition object.
     * @param paramValues
     *          A java Object array representing the parameter values for the
     *          function.
     * @return
     *          The result of the function.
     ************************************************************************/
    Object evaluate
        (CmSearchFunctionDefinition searchFunctionDefinition,
         Object[] paramValues);
}
