/*
 * Holds build identification in public static non-final fields, which any code can reassign.
 */
package com.fentanix.apiimpl.util;

public class ApiVersionInfo
{
    public static int    API_VERSION      = 5600;
    public static String BUILD_LABEL      = "content-engine-5.6.0-0-108";
    public static String DOCUMENTATION_URL = "https://www.ibm.com/docs/SSNW2F_5.5.12/";
}
