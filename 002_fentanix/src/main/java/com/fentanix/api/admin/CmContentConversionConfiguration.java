package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * <p>Represents configuration settings of the content conversion framework for a domain.</p>
 * @superclass SubsystemConfiguration
 * @interface DependentObject
 */
public interface CmContentConversionConfiguration
        extends SubsystemConfiguration, DependentObject
{
    // Property getters/setters
    /**
     * Gets the value of the TempDirectoryPath property.
     */
    String get_TempDirectoryPath();

    /**
     * Sets the value of the TempDirectoryPath property.
     * @param TempDirectoryPath TempDirectoryPath new value of the property
     */
    void set_TempDirectoryPath(String TempDirectoryPath);

    /**
     * Gets the value of the MaximumConversionWorkers property.
     */
    Integer get_MaximumConversionWorkers();

    /**
     * Sets the value of the MaximumConversionWorkers property.
     * @param MaximumConversionWorkers MaximumConversionWorkers new value of the property
     */
    void set_MaximumConversionWorkers(Integer MaximumConversionWorkers);

    /**
     * Gets the value of the ConversionWorkerIdleTimeout property.
     */
    Integer get_ConversionWorkerIdleTimeout();

    /**
     * Sets the value of the ConversionWorkerIdleTimeout property.
     * @param ConversionWorkerIdleTimeout ConversionWorkerIdleTimeout new value of the property
     */
    void set_ConversionWorkerIdleTimeout(Integer ConversionWorkerIdleTimeout);

    /**
     * Gets the value of the MaximumConversionQueueSize property.
     */
    Integer get_MaximumConversionQueueSize();

    /**
     * Sets the value of the MaximumConversionQueueSize property.
     * @param MaximumConversionQueueSize MaximumConversionQueueSize new value of the property
     */
    void set_MaximumConversionQueueSize(Integer MaximumConversionQueueSize);
}
