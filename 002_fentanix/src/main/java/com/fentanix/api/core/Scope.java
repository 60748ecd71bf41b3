package com.fentanix.api.core;

/** The base object for all kinds of object "scope". */
public interface Scope
{}
