package com.fentanix.apiimpl.util;

import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.engine.ServerInputStream;
import com.fentanix.apiimpl.engine.ServerOutputStream;
import com.fentanix.apiimpl.property.PropertyImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Makes a deep copy of an object by serializing it to a byte array and
 * then reading a new object back from those bytes.
 */
public class ObjectCloner {

    /**
     * Constructor.
     */
    private ObjectCloner() {
    }

    /**
     * Make a deep copy of the object
     *
     * @param oldObj The object to be cloned
     * @return A deep copy of the input parameter
     */
    public static Object deepCopy(Object oldObj) {
        try {
            return makeCopy(oldObj);
        } catch (IOException ioe) {
            // Either failure comes back as an unchecked EngineRuntimeException with the cause
            // attached.
            throw new EngineRuntimeException(ioe, ExceptionCode.E_OBJECT_CLONE_FAILED, null);
        } catch (ClassNotFoundException cnf) {
            throw new EngineRuntimeException(cnf, ExceptionCode.E_OBJECT_CLONE_FAILED, null);
        }
    }

    /**
     * Actual work of copying the object here.
     *
     * @param oldObj The Object to copy
     * @return newObj A deep copy of the input parameter
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private static Object makeCopy(Object oldObj) throws IOException, ClassNotFoundException {

        // A null input returns null and never reaches the streams or deepCopy's exception
        // wrapping.
        if (oldObj == null) {
            return null;
        }

        ServerOutputStream oos = null;
        ServerInputStream ois = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ServerOutputStream(bos);
            oos.putObject(oldObj);
            // Flushed before toByteArray so the byte array holds the whole serialized object and
            // not part of it.
            oos.flush();
            ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
            // The connection is handed over so that objects read back from the bytes are tied to
            // the same connection as the original.
            ois = new ServerInputStream(bin, checkForConnection(oldObj));

            // The copy is a distinct object built from the bytes, so changing it leaves oldObj
            // untouched.
            return ois.getObject();
        } finally {
            // Both streams are closed here even when writing or reading throws.
            if (oos != null) {
                oos.close();
            }
            if (ois != null) {
                ois.close();
            }
        }
    }

    /**
     * EngineObjectImpl and PropertyImpl objects have a connection object that is passed to the
     * ServerInputStream.
     *
     * @param obj - Object to check for connection
     * @return - Connection object, or null
     */
    private static Connection checkForConnection(Object obj) {
        Connection connection = null;

        if (obj instanceof EngineObjectImpl) {
            EngineObjectImpl eo = (EngineObjectImpl) obj;
            connection = eo.getConnection();
        } else if (obj instanceof PropertyImpl) {
            PropertyImpl prop = (PropertyImpl) obj;
            connection = prop.getConnection();
        }
        return connection;
    }
}
