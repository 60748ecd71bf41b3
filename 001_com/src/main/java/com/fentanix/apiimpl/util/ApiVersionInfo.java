package com.fentanix.apiimpl.util;

/**
 * Static version constants. The fields are public and non-final, so any code can reassign them at
 * runtime.
 */
public class ApiVersionInfo
{
	// CE API version number
	public static int API_VERSION = 23010;

	// CE API build label
	public static String BUILD_LABEL = "content-engine-23.0.1-0-80";
}
