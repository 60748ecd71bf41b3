/*
 * Declares one operation, raising a custom event on the implementing object.
 */
package com.fentanix.api.core;

public interface Subscribable
{

    public void raiseEvent(com.fentanix.api.events.CustomEvent arg_event);
}
