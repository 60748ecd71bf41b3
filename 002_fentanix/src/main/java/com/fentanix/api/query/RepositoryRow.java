package com.fentanix.api.query;

import com.fentanix.api.property.Properties;

import java.io.Serializable;

/**
 * One row of a query result, with its columns read through the returned Properties.
 */
public interface RepositoryRow extends Serializable
{
    /**
     * This method returns the properties of the repository row.
     * @return com.fentanix.api.property.Properties object of the repository row.
     */
    public Properties getProperties();
}
