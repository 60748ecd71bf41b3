/*
 * Checked exception that can carry an optional message and adds no other state.
 */
package com.fentanix.engine.is.ssi.util;

public class FN_IS_InvalidTranslatedTextException extends Exception{
    public FN_IS_InvalidTranslatedTextException(){}
    
    public FN_IS_InvalidTranslatedTextException(String mesg){
        super(mesg);
    }
}
