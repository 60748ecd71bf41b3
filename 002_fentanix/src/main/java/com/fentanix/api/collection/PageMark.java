package com.fentanix.api.collection;

import java.io.Serializable;

/**
 * The collection interface for a PageMark object.
 */
public interface PageMark extends Serializable
{
}
