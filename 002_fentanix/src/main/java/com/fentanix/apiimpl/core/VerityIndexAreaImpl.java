/*
 * Extends IndexAreaImpl with settings for an index area: template type, root and temp directory
 * paths, search and index server lists, and limits on collections and attached search servers. It
 * also exposes the area's own list of collections. Each value is a named entry in the inherited
 * property collection, with no fields or checks of its own.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.VerityIndexArea;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.collection.VerityCollectionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
  * This class implements the supported interface VerityIndexArea.
 * This class should not be instantiated nor extended outside of the API's implementation.
  */
public class VerityIndexAreaImpl extends IndexAreaImpl implements RepositoryObject, VerityIndexArea
{
    /**
     * An empty array tells Java default serialization to write no fields declared in this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    protected VerityIndexAreaImpl(Connection connection, String className, ObjectReferenceBase objectRef)
    {
        super(connection, className, objectRef);
    }

    public String get_TemplateType()
    {
        return getProperties().getStringValue("TemplateType");
    }

    public void set_TemplateType(String value)
    {
        getProperties().putValue("TemplateType", value);
    }

    public String get_RootDirectoryPath()
    {
        return getProperties().getStringValue("RootDirectoryPath");
    }

    public void set_RootDirectoryPath(String value)
    {
        getProperties().putValue("RootDirectoryPath", value);
    }

    public VerityCollectionList get_VerityCollections()
    {
        // The dependent object list is cast to VerityCollectionList; a list of another type under
        // VerityCollections throws ClassCastException.
        return (VerityCollectionList)getProperties().getDependentObjectListValue("VerityCollections");
    }

    public void set_VerityCollections(VerityCollectionList value)
    {
        getProperties().putValue("VerityCollections", value);
    }

    public StringList get_VeritySearchServers()
    {
        return getProperties().getStringListValue("VeritySearchServers");
    }

    public void set_VeritySearchServers(StringList value)
    {
        getProperties().putValue("VeritySearchServers", value);
    }

    public Integer get_SearchServersToAttach()
    {
        // SearchServersToAttach and MaxCollections are nullable Integers stored without bounds
        // checks; nothing here compares SearchServersToAttach with the length of
        // VeritySearchServers.
        return getProperties().getInteger32Value("SearchServersToAttach");
    }

    public void set_SearchServersToAttach(Integer value)
    {
        getProperties().putValue("SearchServersToAttach", value);
    }

    public StringList get_VerityIndexServers()
    {
        return getProperties().getStringListValue("VerityIndexServers");
    }

    public void set_VerityIndexServers(StringList value)
    {
        getProperties().putValue("VerityIndexServers", value);
    }

    public Integer get_MaxCollections()
    {
        return getProperties().getInteger32Value("MaxCollections");
    }

    public void set_MaxCollections(Integer value)
    {
        getProperties().putValue("MaxCollections", value);
    }

    public String get_TempDirectoryPath()
    {
        // TempDirectoryPath and RootDirectoryPath are stored as plain strings; no path is checked
        // for existence or normalised in this class.
        return getProperties().getStringValue("TempDirectoryPath");
    }

    public void set_TempDirectoryPath(String value)
    {
        getProperties().putValue("TempDirectoryPath", value);
    }
}
