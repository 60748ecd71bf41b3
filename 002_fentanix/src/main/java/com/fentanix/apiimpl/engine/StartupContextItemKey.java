/*
 * Defines public string constants whose values are fixed, human-readable labels, with a group of
 * build-prefixed labels at the end.
 */
package com.fentanix.apiimpl.engine;

/**
 * The class has only constants and no instance state, so creating an instance gains nothing; refer
 * to the fields through the class name.
 */
public class StartupContextItemKey
{
    /**
     * Each field is a compile-time constant String, so Java copies its value into every class that
     * reads it; after changing a value, recompile those classes too or they keep the old text.
     */
    public final static String SITE="Site";
    public final static String VIRTUAL_SERVER="Virtual Server";
    /**
     * The braces are plain characters in this value; nothing in this class substitutes or formats
     * them.
     */
    public final static String SERVER_INSTANCES="Server Instance{s}";
    public final static String JDBC_DRIVER="JDBC Driver";
    public final static String HAS_TENANTS="Has Tenants";
    public final static String P8_DOMAIN="P8 Domain";
    /**
     * The text here differs from the constant's name, so a search by value must use this text.
     */
    public final static String VBR_API_VERSION="Content Integrator API Version";
    public final static String TSM_API_VERSION="TSM API Version";
    public final static String CONTENT_SEARCH_SERVICES_CLIENT_VERSION="Content Search Services Client Version";
    public final static String PCH_LISTENER="PCH Listener";
    public final static String PE_CLIENT_BUILD="PE Client Build";
    public final static String LOG_FILE_LOCATION="Log File Location";
    public final static String LOG4J_CONFIGURATION="Log4j Configuration";
    public final static String AVAILABLE_PROCESSORS="Available Processors";
    public final static String LOCAL_HOST="Local Host";
    public final static String SERVER_STARTUP_CONTEXT="Server Startup Context";
    public final static String CLASSPATH="Classpath";
    public final static String WORKING_DIRECTORY="Working Directory";
    public final static String OPERATING_SYSTEM="Operating System";
    public final static String J2EE_UTIL="J2EEUtil";
    public final static String START_TIME="Start Time";
    public final static String STARTUP_MESSAGE="Startup Message";
    public final static String BUILD_VERSION="Build Version";
    public final static String PRODUCT_NAME="Product Name";
    public final static String CONFIG_VALUES="Config Values";
    public final static String INSO_VERSION="INSO Version";
    public final static String JVM="JVM";
    /**
     * Unlike the others, this value is all lowercase, which matters to any case-sensitive
     * comparison or lookup.
     */
    public final static String EXCEPTION="exception";
    //build components
    public final static String BUILD_COMPONENTS="Build Components";
    /**
     * These labels share the BUILD_ prefix with BUILD_COMPONENTS, but their values have no common
     * prefix, so only the constant names group them.
     */
    public final static String BUILD_CONTENT_ENGINE="Content Engine";
    public final static String BUILD_PROCESS_ENGINE="Process Engine";
    public final static String BUILD_ACCE="ACCE";
    public final static String BUILD_DOT_NET=".Net API";
    public final static String BUILD_FDM="Deployment Manager";
    public final static String BUILD_REST_PROVISION="REST Provision";
    public final static String BUILD_CLIENT_DOWNLOAD="Client Download";
    public final static String BUILD_REST_REGISTRATION="REST Registration";
}
