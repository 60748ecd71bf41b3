package com.fentanix.apiimpl.transport.comm;

/**
 * StorageDeviceOpSuccess holds the result of a storage device operation that succeeded on a
 * single storage device: a Boolean, Long, Integer, String or InputStream, or null.
 */
public class StorageDeviceOpSuccess extends StorageDeviceOpResponse
{
    /**
     * Null is one of the allowed results and does not mean failure.
     */
    protected Object returnVal;

    public Object getReturnVal()
    {
        return returnVal;
    }

    public void setReturnVal(Object returnVal)
    {
        this.returnVal = returnVal;
    }
}
