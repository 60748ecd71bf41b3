package com.fentanix.pch;

/**
 * Class of an event counter: counted per RPC method or by the application.
 */
public enum PCHeventClass
{
    /**
     * The constant's name forms part of each event key in Container.
     */
    RPC, USER
}
