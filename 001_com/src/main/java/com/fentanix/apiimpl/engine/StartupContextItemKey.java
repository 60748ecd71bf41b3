/*
 * Defines public string constants whose values are the readable labels for items of startup
 * information, from server, driver and API version details to environment, build and configuration
 * data.
 */
package com.fentanix.apiimpl.engine;

public class StartupContextItemKey {

  public static final String SITE = "Site";
  public static final String VIRTUAL_SERVER = "Virtual Server";
  /**
   * The curly braces are literal characters of the label; if this value were ever used as a
   * MessageFormat pattern, {s} would be rejected as an argument placeholder.
   */
  public static final String SERVER_INSTANCES = "Server Instance{s}";
  public static final String JDBC_DRIVER = "JDBC Driver";
  public static final String HAS_TENANTS = "Has Tenants";
  public static final String P8_DOMAIN = "P8 Domain";
  /**
   * The constant name and its string value differ, so any text match has to use "Content
   * Integrator API Version".
   */
  public static final String VBR_API_VERSION = "Content Integrator API Version";
  public static final String TSM_API_VERSION = "TSM API Version";
  public static final String CONTENT_SEARCH_SERVICES_CLIENT_VERSION = "Content Search Services Client Version";
  public static final String PCH_LISTENER = "PCH Listener";
  public static final String PE_CLIENT_BUILD = "PE Client Build";
  public static final String LOG_FILE_LOCATION = "Log File Location";
  public static final String AVAILABLE_PROCESSORS = "Available Processors";
  public static final String LOCAL_HOST = "Local Host";
  public static final String SERVER_STARTUP_CONTEXT = "Server Startup Context";

  public static final String CLASSPATH = "Classpath";
  public static final String WORKING_DIRECTORY = "Working Directory";
  public static final String OPERATING_SYSTEM = "Operating System";
  public static final String J2EE_UTIL = "J2EEUtil";
  public static final String START_TIME = "Start Time";
  public static final String STARTUP_MESSAGE = "Startup Message";
  public static final String BUILD_VERSION = "Build Version";
  public static final String PRODUCT_NAME = "Product Name";
  public static final String CONFIG_VALUES = "Config Values";
  public static final String INSO_VERSION = "INSO Version";
  public static final String JVM = "JVM";
  /**
   * This value is lower case, unlike the others, so a case-sensitive lookup must use it exactly as
   * written.
   */
  public static final String EXCEPTION = "exception";

  /**
   * BUILD_COMPONENTS labels the group as a whole, and each BUILD_ key below it holds the name of
   * one component.
   */
  public static final String BUILD_COMPONENTS = "Build Components";
  public static final String BUILD_CONTENT_ENGINE = "Content Engine";
  public static final String BUILD_PROCESS_ENGINE = "Process Engine";
  public static final String BUILD_ACCE = "ACCE";
  public static final String BUILD_DOT_NET = ".Net API";
  public static final String BUILD_FDM = "Deployment Manager";
  public static final String BUILD_REST_PROVISION = "REST Provision";
  public static final String BUILD_CLIENT_DOWNLOAD = "Client Download";
  public static final String BUILD_REST_REGISTRATION = "REST Registration";
}
