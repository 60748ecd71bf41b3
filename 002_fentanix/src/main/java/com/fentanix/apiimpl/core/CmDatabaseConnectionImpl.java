/*
 * Presents a database connection definition as typed properties: audit fields, an id, a site,
 * names, two JNDI data source strings, a database type and three sets of related objects. Each
 * getter reads a named value from the property collection inherited from
 * IndependentlyPersistableObjectImpl, and each setter overwrites that name with putValue. The
 * database type is the one property converted on the way through: it is stored as an Integer and
 * turned back into a DatabaseType instance on read. No field of this class holds state, so every
 * accessor pair meets only through the property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDatabaseConnection;
import com.fentanix.api.admin.Site;
import com.fentanix.api.collection.CmEventExportStoreSet;
import com.fentanix.api.collection.IsolatedRegionSet;
import com.fentanix.api.collection.ObjectStoreSet;
import com.fentanix.api.constants.DatabaseType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * CmDatabaseConnectionImpl
 *
 */
public class CmDatabaseConnectionImpl extends IndependentlyPersistableObjectImpl
		implements CmDatabaseConnection {
	/**
	 * Serialization writes no default fields for this class because its data lives entirely in
	 * inherited properties.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmDatabaseConnectionImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
    
    @Override
    public String get_Creator()
    {
        return this.getProperties().getStringValue("Creator");
    }
    
    @Override
    public void set_Creator(final String _creator)
    {
        // The parameter is final but only passed through, so the assignment rule it adds has no
        // effect on what is stored.
        this.getProperties().putValue("Creator", _creator);
    }

    @Override
    public Date get_DateCreated()
    {
        // Dates come back through the date-time accessor as java.util.Date, matching the Date
        // overload that set_DateCreated uses.
        return this.getProperties().getDateTimeValue("DateCreated");
    }
    
    @Override
    public void set_DateCreated(Date _dateCreated)
    {
        this.getProperties().putValue("DateCreated", _dateCreated);
    }

	@Override
	public String get_LastModifier() {
        return this.getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String _lastModifier)
    {
        this.getProperties().putValue("LastModifier", _lastModifier);
    }
    
    @Override
    public Date get_DateLastModified()
    {
        return this.getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date  _dateLastModified)
    {
        this.getProperties().putValue("DateLastModified", _dateLastModified);
    }

    @Override
    public Id get_Id()
    {
        // Returns the Id stored under Id. set_Id writes the same slot, so calling it changes what
        // this getter reports.
        return this.getProperties().getIdValue("Id");
    }
    
    public void set_Id(Id _id)
    {
        this.getProperties().putValue("Id", _id);
    }

    @Override
    public Site get_Site() {
        // The engine object stored under Site is cast to Site, so a value of another type throws
        // ClassCastException.
        return (Site)this.getProperties().getEngineObjectValue("Site");
    }

    @Override
    public void set_Site(Site _site)
    {
        // Only EngineObjectImpl instances or null pass this cast. Any other Site implementation
        // throws ClassCastException and is not stored.
        this.getProperties().putValue("Site", (EngineObjectImpl)_site);
    }

    @Override
    public String get_DisplayName()
    {
        return this.getProperties().getStringValue("DisplayName");
    }

    @Override
    public void set_DisplayName(String _displayName)
    {
        this.getProperties().putValue("DisplayName", _displayName);
    }

    @Override
    public String get_DescriptiveText()
    {
        return this.getProperties().getStringValue("DescriptiveText");
    }
    
    @Override
    public void set_DescriptiveText(String _description)
    {
        this.getProperties().putValue("DescriptiveText", _description);
    }
    
    @Override
    public String get_JNDIDataSource()
    {
        // JNDIDataSource and JNDIXADataSource are kept as two separate strings. Setting one never
        // changes the other.
        return this.getProperties().getStringValue("JNDIDataSource");
    }

    @Override
    public void set_JNDIDataSource(String _jndiDataSource)
    {
        this.getProperties().putValue("JNDIDataSource", _jndiDataSource);
    }

    @Override
    public String get_JNDIXADataSource()
    {
        return this.getProperties().getStringValue("JNDIXADataSource");
    }

    @Override
    public void set_JNDIXADataSource(String _jndiXADataSource)
    {
        this.getProperties().putValue("JNDIXADataSource", _jndiXADataSource);
    }

    @Override
    public DatabaseType get_DatabaseType()
    {
        // The database type is held as an Integer, so a missing value comes back as null, not as a
        // default constant.
        Integer databaseType = this.getProperties().getInteger32Value("DatabaseType");
        // Null is returned here so that an absent value never reaches getInstanceFromInt.
        if (databaseType == null) {
            return null;
        }
        // The stored integer is mapped back to its DatabaseType instance. For example, if
        // set_DatabaseType stored Integer 3, this call passes 3 and returns the instance that
        // getInstanceFromInt maps to 3.
        return DatabaseType.getInstanceFromInt(databaseType);
    }
    
    public void set_DatabaseType(DatabaseType _databaseType)
    {
        // A null type clears the property instead of calling getValue on null, which would throw
        // NullPointerException.
        if (_databaseType == null) {
            // The explicit Integer cast chooses the Integer overload of putValue. A bare null
            // would be ambiguous among the String, Date, Id and other overloads this class also
            // calls.
            this.getProperties().putValue("DatabaseType", (Integer)null);
        }
        else {
            // The constant's integer value is boxed and stored, so a round trip through
            // get_DatabaseType maps it back with getInstanceFromInt.
            this.getProperties().putValue("DatabaseType", Integer.valueOf(_databaseType.getValue()));
        }
    }

    @Override
    public ObjectStoreSet get_ObjectStores()
    {
        // The set is read through the independent-object-set accessor and cast to ObjectStoreSet.
        // IsolatedRegions and EventExportStores below are read the same way under their own names.
        return (ObjectStoreSet)this.getProperties().getIndependentObjectSetValue("ObjectStores");
    }

    public void set_ObjectStores(ObjectStoreSet _objectStores)
    {
        // The whole set is stored under ObjectStores and replaces any previous set; it does not
        // add to it.
        this.getProperties().putValue("ObjectStores", _objectStores);
    }

    @Override
    public IsolatedRegionSet get_IsolatedRegions()
    {
        return (IsolatedRegionSet) this.getProperties().getIndependentObjectSetValue("IsolatedRegions");
    }

    public void set_IsolatedRegions(IsolatedRegionSet _isolatedRegions)
    {
        this.getProperties().putValue("IsolatedRegions", _isolatedRegions);
    }

    @Override
    public CmEventExportStoreSet get_EventExportStores()
    {
        return (CmEventExportStoreSet) this.getProperties().getIndependentObjectSetValue("EventExportStores");
    }

    public void set_EventExportStores(CmEventExportStoreSet _eventExportStores)
    {
        this.getProperties().putValue("EventExportStores", _eventExportStores);
    }
}
