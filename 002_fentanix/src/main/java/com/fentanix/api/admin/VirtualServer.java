package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;

/**
 * The VirtualServer interface represents a virtual server: the default configuration that the
 * server instances running on it share.
 */
public interface VirtualServer extends IndependentlyPersistableObject
{
}
