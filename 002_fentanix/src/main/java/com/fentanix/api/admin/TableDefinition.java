package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDefinitionSet;
import com.fentanix.api.collection.ColumnDefinitionList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * The TableDefinition interface represents a schema description for part of a custom object.
 */
public interface TableDefinition extends RepositoryObject,
        IndependentlyPersistableObject {

    /**
     * Gets the user who created this table definition.
     *
     * @return The user who created this table definition.
     */
    public String get_Creator();

    /**
     * Sets the user who created this table definition.
     * @param Creator The user who created this table definition.
     */
    public void set_Creator(String Creator);

    /**
     * Gets the date and time when the table definition was created.
     *
     * @return The date and time when the table definition was created.
     */
    public Date get_DateCreated();

    /**
     * Sets the date and time when the table definition was created.
     * @param DateCreated The date and time when the table definition was created.
     */
    public void set_DateCreated(Date DateCreated);

    /**
     * Gets the user who last modified the table definition.
     *
     * @return The user who last modified the table definition.
     */
    public String get_LastModifier();

    /**
     * Sets the user who last modified the table definition.
     * @param LastModifier The user who last modified the table definition.
     */
    public void set_LastModifier(String LastModifier);

    /**
     * Gets the date and time when the table definition was last modified.
     *
     * @return The date and time when the table definition was last modified.
     */
    public Date get_DateLastModified();

    /**
     * Sets the date and time when the table definition was last modified.
     * @param DateLastModified The date and time when the table definition was last modified.
     */
    public void set_DateLastModified(Date DateLastModified);

    /**
     * Gets the globally unique identifier (GUID) of the table definition.
     *
     * @return The globally unique identifier (GUID) of the table definition.
     */
    public Id get_Id();

    /**
     * Gets the name of the table definition.
     *
     * @return The name of the table definition.
     */
    public String get_Name();

    /**
     * Gets the user who owns the table definition.
     *
     * @return The user who owns the table definition.
     */
    public String get_Owner();

    /**
     * Sets the user who owns the table definition.
     * @param Owner The user who owns the table definition.
     */
    public void set_Owner(String Owner);

    /**
     * Gets the access control list (ACL) that represents the access restrictions for the
     * table definition.
     *
     * @return The access control list (ACL) for the table definition.
     */
    public AccessPermissionList get_Permissions();

    /**
     * Sets the access control list (ACL) that represents the access restrictions for the
     * table definition.
     * @param Permissions The access control list (ACL) for the table definition.
     */
    public void set_Permissions(AccessPermissionList Permissions);

    /**
     * Gets the name of the table in the database.
     *
     * @return The database table name.
     */
    public String get_TableName();

    /**
     * Gets the column definitions for the table definition.
     *
     * @return The collection of all of the column definitions.
     */
    public ColumnDefinitionList get_ColumnDefinitions();

    /**
     * Sets the column definitions for the table definition.
     * @param ColumnDefinitions The collection of all of the column definitions.
     */
    public void set_ColumnDefinitions(ColumnDefinitionList ColumnDefinitions);

    /**
     * Gets the list of class definitions in which this table definition is used.
     * @return The list of class definitions in which this table definition is used.
     */
    public ClassDefinitionSet get_UsedInClasses();

    /**
     * Gets the table definition that overflows from this table definition.
     * @return The table definition that overflows from this table definition.
     */
    public TableDefinition get_NextOverflowTableDefinition();
}
