package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.DependentObject;

/**
 * Represents the configuration for a Verity search server.
 */
public interface VerityServerConfiguration
    extends SubsystemConfiguration, DependentObject {
  /**
   * Gets the wait interval for the Verity dispatcher.
   * @return The wait interval for the Verity dispatcher.
   */
  public Integer get_DispatcherWaitInterval();

  /**
   * Sets the wait interval for the Verity dispatcher.
   * @param dispatcherWaitInterval The wait interval for the Verity dispatcher.
   */
  public void set_DispatcherWaitInterval(Integer dispatcherWaitInterval);

  /**
   * Gets the dispatcher enablement for the Verity search server.
   * @return The dispatcher enablement.
   * true  = dispatcher enabled
   * false = dispatcher disabled
   */
  public Boolean get_DispatcherEnabled();

  /**
   * Sets the dispatcher enablement for the Verity search server.
   * @param dispatcherEnabled The dispatcher enablement.
   * true  = dispatcher enabled
   * false = dispatcher disabled
   */
  public void set_DispatcherEnabled(Boolean dispatcherEnabled);

  /**
   * Gets the number of threads for the Verity search thread pool.
   * @return The number of threads for the Verity search thread pool.
   */
  public Integer get_ThreadCount();

  /**
   * Sets the number of threads for the Verity search thread pool.
   * @param threadCount The number of threads for the Verity search thread pool.
   */
  public void set_ThreadCount(Integer threadCount);

  /**
   * Gets the maximum batch size.
   * @return The maximum batch size.
   */
  public Integer get_MaxBatchSize();

  /**
   * Sets the maximum batch size.
   * @param maxBatchSize The maximum batch size.
   */
  public void set_MaxBatchSize(Integer maxBatchSize);

  /**
   * Gets the lease duration.
   * @return The lease duration.
   */
  public Integer get_LeaseDuration();

  /**
   * Sets the lease duration.
   * @param leaseDuration The lease duration.
   */
  public void set_LeaseDuration(Integer leaseDuration);

  /**
   * Gets the list of Verity brokers associated with this server.
   * @return The list of Verity brokers associated with this server.
   */
  public StringList get_VerityBrokerNames();

  /**
   * Set the list of Verity brokers associated with this server.
   * @param brokers The Verity brokers to associate with this server.
   */
  public void set_VerityBrokerNames(StringList brokers);

  /**
   * Gets the maximum number of objects in a collection.
   * @return The maximum number of objects in a collection.
   */
  public Integer get_MaxObjectsPerCollection();

  /**
   * Sets the maximum number of objects to have in a collection.
   * @param objectsPerCollection The maximum number of objects to have
   *                             in a collection.
   */
  public void set_MaxObjectsPerCollection(Integer objectsPerCollection);

  /**
   * Gets the optimization interval of the Verity server.
   * @return The optimization interval of the Verity server.
   */
  public Integer get_OptimizationInterval();

  /**
   * Sets the optimization interval of the Verity server.
   * @param interval The optimization interval of the Verity server.
   */
  public void set_OptimizationInterval(Integer interval);

}
