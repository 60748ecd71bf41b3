/*
 * SQLException subtype that adds no state; the message constructor passes its text straight to
 * SQLException.
 */
package com.fentanix.engine.is.ssi.util;

import java.sql.SQLException;

public class FN_IS_ResultSetException extends SQLException {
    public FN_IS_ResultSetException(){
    }

    public FN_IS_ResultSetException(String exception){
        super(exception);
    }
}
