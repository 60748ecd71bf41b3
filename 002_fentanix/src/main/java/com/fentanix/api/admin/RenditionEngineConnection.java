package com.fentanix.api.admin;

import com.fentanix.api.constants.DatabaseType;
import com.fentanix.api.constants.RenditionEngineState;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The RenditionEngineConnection interface represents a single rendition engine installation.
 */
public interface RenditionEngineConnection extends IndependentlyPersistableObject {
    /**
     * Gets the name of the user that created this rendition engine connection.
     *
     * @return The name of the user that created this rendition engine connection.
     */
    public String get_Creator();

    /**
     * Sets the name of the user that created this rendition engine connection.
     * @param Creator The name of the user that created this rendition engine connection.
     */
    public void set_Creator(String Creator);

    /**
     * Gets the date on which this rendition engine connection was created.
     *
     * @return The date on which this rendition engine connection was created.
     */
    public Date get_DateCreated();

    /**
     * Sets the date on which this rendition engine connection was created.
     * @param DateCreated The date on which this rendition engine connection was created.
     */
    public void set_DateCreated(Date DateCreated);

    /**
     * Gets the name of the user that last modified this rendition engine connection.
     *
     * @return The name of the user that last modified this rendition engine connection.
     */
    public String get_LastModifier();

    /**
     * Gets the date on which this rendition engine connection was last modified.
     *
     * @return The date on which this rendition engine connection was last modified.
     */
    public Date get_DateLastModified();

    /**
     * Gets the unique identifier for this rendition engine connection.
     *
     * @return The unique identifier for this rendition engine connection.
     */
    public Id get_Id();

    /**
     * Gets the display name for this rendition engine connection.
     *
     * @return The display name for this rendition engine connection.
     */
    public String get_DisplayName();

    /**
     * Sets the display name for this rendition engine connection.
     * @param DisplayName The display name for this rendition engine connection.
     */
    public void set_DisplayName(String DisplayName);

    /**
     * Gets the site object that this rendition engine connection belongs to.
     *
     * @return The site to which this rendition engine connection belongs.
     */
    public Site get_Site();

    /**
     * Sets the site object that this rendition engine connection belongs to.
     * @param Site The site that this rendition engine connection belongs to.
     */
    public void set_Site(Site Site);

    /**
     * Gets the database type on which the rendition engine installation is stored.
     *
     * @return The database type on which the rendition engine installation is stored.
     */
    public DatabaseType get_DatabaseType();

    /**
     * Sets the database type on which the rendition engine installation is stored.
     *
     * @param DatabaseType The database type on which the rendition engine
     * installation is stored.
     */
    public void set_DatabaseType(DatabaseType DatabaseType);

    /**
     * The rendition engine database server name.
     *
     * @return The rendition engine database server name.
     */
    public String get_DatabaseServerName();

    /**
     * Sets the rendition engine database server name.
     *
     * @param DatabaseServerName The rendition engine database server name.
     */
    public void set_DatabaseServerName(String DatabaseServerName);

    /**
     * The port number for the rendition engine database server.
     *
     * @return The port number for the rendition engine database server.
     */
    public Integer get_DatabaseServerPort();

    /**
     * Sets the port number for the rendition engine database server.
     *
     * @param DatabaseServerPort The port number for the rendition engine database server.
     */
    public void set_DatabaseServerPort(Integer DatabaseServerPort);

    /**
     * Gets the database name for the rendition engine database server.
     *
     * @return The database name for the rendition engine database server.
     */
    public String get_DatabaseName();

    /**
     * Sets the database name for the rendition engine database server.
     *
     * @param DatabaseName The database name for the rendition engine database server.
     */
    public void set_DatabaseName(String DatabaseName);

    /**
     * Gets the user name for the rendition engine installation.
     *
     * @return The user name for the rendition engine installation.
     */
    public String get_UserName();

    /**
     * Sets the user name for the rendition engine installation.
     * @param UserName The user name for the rendition engine installation.
     */
    public void set_UserName(String UserName);

    /**
     * Gets the password for the rendition engine installation as a byte array.
     *
     * @return The password for the rendition engine installation as a byte array.
     */
    public byte[] get_RenditionEnginePassword();

    /**
     * Sets the password for the rendition engine installation.
     * @param RenditionEnginePassword The password for the rendition engine installation,
     * in the form of a byte array.
     */
    public void set_RenditionEnginePassword(byte[] RenditionEnginePassword);

    /**
     * Gets the connection state for the rendition engine installation.
     *
     * @return The connection state for the rendition engine installation.
     */
    public RenditionEngineState get_ConnectionState();

    /**
     * Sets the connection state for the rendition engine installation.
     *
     * @param ConnectionState The connection state for the rendition
     * engine installation.
     */
    public void set_ConnectionState(RenditionEngineState ConnectionState);
}
