package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIndexJobResyncItem;
import com.fentanix.api.admin.IndexArea;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Client-side view of a resync item: every accessor reads or writes the inherited property cache
 * by the server property name, so a name here must match the server's property name exactly.
 */
public class CmIndexJobResyncItemImpl extends IndexJobItemImpl implements RepositoryObject, CmIndexJobResyncItem {

    /**
     * An empty serialPersistentFields array means default serialization writes no fields declared
     * in this class; all state lives in the inherited properties.
     */
    private final static ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

    /**
     * The same serialVersionUID is shared by the sibling implementation classes; changing it
     * breaks deserializing instances written with the current value.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for CmIndexJobResyncItem
     * 
     * @param connection the Connection object to which the object belongs.
     * @param className correct class name
     * @param oa the reference to the object on the server
     */
    protected CmIndexJobResyncItemImpl(Connection connection, String className, ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Base Properties
    // /////////////////////////////////////////////////////////////////////////

    /**
     *  This gets the "IndexArea" property value of the object.
     *  
     *  @return Specifies the index area to which the resync item
            belongs.
     */
    @Override
    public IndexArea get_IndexArea() {
        // The cast assumes the cached value is an IndexArea; a different engine object type under
        // this name throws ClassCastException here rather than at the call site.
        return (IndexArea) getProperties().getEngineObjectValue("IndexArea");
    }

    /**
     *  This sets the "IndexArea" property value of the object.
     *  
     *  @param value Specifies the index area to which the resync item
            belongs.
     */
    public void set_IndexArea(IndexArea value) {
        // The cast to EngineObjectImpl means only implementation objects can be stored; another
        // IndexArea implementation throws ClassCastException. Null passes the cast.
        getProperties().putValue("IndexArea", (EngineObjectImpl) value);
    }

    /**
     *  This gets the "IndexationId" property value of the object.
     *  
     *  @return Specifies the identifier for this resync item.
     */
    @Override
    public Id get_IndexationId() {
        return getProperties().getIdValue("IndexationId");
    }

    /**
     *  This sets the "IndexationId" property value of the object.
     *  
     *  @param value Specifies the identifier for this resync item.
     */
    @Override
    public void set_IndexationId(Id value) {
        getProperties().putValue("IndexationId", value);
    }

    /**
     *  This gets the "ResyncModificationDate" property value of the object.
     *  
     *  @return Specifies the date from which to start the search.
     */
    @Override
    public Date get_ResyncModificationDate() {
        // Returns whatever Date the cache holds; no range check is made against other dates.
        return getProperties().getDateTimeValue("ResyncModificationDate");
    }

    /**
     *  This sets the "ResyncModificationDate" property value of the object.
     *  
     *  @param value Specifies the date from which to start the search.
     */
    @Override
    public void set_ResyncModificationDate(Date value) {
        getProperties().putValue("ResyncModificationDate", value);
    }
  
 }
