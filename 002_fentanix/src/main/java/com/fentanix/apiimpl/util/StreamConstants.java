/*
 * Defines short codes that tag the kind of value in a stream, 0x1 through 0xE, and the stream
 * format versions, where CURRENT_VERSION equals P8CE_430_VERSION (5) and P8CE_400_VERSION is 1.
 */
package com.fentanix.apiimpl.util;

public class StreamConstants
{
    // Stream type codes.
    public static final short INTRINSIC = 0x1;
    public static final short ENGINE_OBJECT = 0x2;
    public static final short PROPERTIES = 0x3;
    public static final short PROPERTY = 0x4;
    public static final short SET_COLLECTION = 0x5;
    public static final short LIST_COLLECTION = 0x6;
    public static final short REPOSITORY_ROW_COLLECTION = 0x7;
    public static final short ENGINE_RUNTIME_EXCEPTION = 0x8;
    public static final short OBJECT_REFERENCE = 0x9;
    public static final short PENDING_ACTIONS = 0xA;
    public static final short PROPERTY_FILTER = 0xB;
    public static final short CLIENT_INPUT_STREAM = 0xC;
    public static final short CHANGE_REQUEST = 0xD;
    public static final short REPOSITORY_STORED_SEARCH = 0xE;

    // also define the versions of the streams that are currently supported
    public static final short P8CE_400_VERSION = 0x1;           
    /**
     * Streams.getInstance(short) returns the shared instance only for this value; any other
     * version builds a new Streams.
     */
    public static final short CURRENT_VERSION = 0x5;            
    public static final short P8CE_430_VERSION = 0x5;          
    
}
