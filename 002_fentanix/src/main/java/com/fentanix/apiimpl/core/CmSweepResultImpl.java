/*
 * Exposes the properties of a sweep result as typed getters and setters over the property
 * collection inherited from IndependentlyPersistableObjectImpl, keyed by fixed property names.
 * Each getter reads one named value through a type-specific accessor, and each setter stores a
 * value under the same name, so a getter returns what its matching setter last put. Sweep result
 * type is the one property that is converted: it is kept as a 32-bit integer and mapped to and
 * from SweepResultType.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.SweepResultType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmSweepResult;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/** implementation class for CmSweepResult */
public class CmSweepResultImpl extends IndependentlyPersistableObjectImpl implements RepositoryObject, CmSweepResult
{
    /**
     * An empty serialPersistentFields array tells Java serialization that this class adds no
     * serializable fields of its own.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Passes all three arguments to the superclass unchanged; this class keeps no state of its
     * own.
     */
    protected CmSweepResultImpl(Connection c, String p1, ObjectReferenceBase oa)
    {
        super(c, p1, oa);
    }

    @Override
    public String get_Creator()
    {
        return (String)getProperties().getStringValue("Creator");
    }

    @Override
    public void set_Creator(String p1)
    {
        getProperties().putValue("Creator", p1);
    }

    @Override
    public Date get_DateCreated()
    {
        return (Date)getProperties().getDateTimeValue("DateCreated");
    }

    @Override
    public void set_DateCreated(Date p1)
    {
        getProperties().putValue("DateCreated", p1);
    }

    @Override
    public String get_LastModifier()
    {
        return (String)getProperties().getStringValue("LastModifier");
    }

    @Override
    public void set_LastModifier(String p1)
    {
        getProperties().putValue("LastModifier", p1);
    }

    @Override
    public Date get_DateLastModified()
    {
        return (Date)getProperties().getDateTimeValue("DateLastModified");
    }

    @Override
    public void set_DateLastModified(Date p1)
    {
        getProperties().putValue("DateLastModified", p1);
    }

    @Override
    public Id get_Id()
    {
        return (Id)getProperties().getIdValue("Id");
    }

    public void set_Id(Id p1)
    {
        getProperties().putValue("Id", p1);
    }

    @Override
    public IndependentObject get_SourceObject()
    {
        return (IndependentObject)getProperties().getEngineObjectValue("SourceObject");
    }

    public void set_SourceObject(IndependentObject p1)
    {
        // The cast means a non-null argument must be an EngineObjectImpl, or a ClassCastException
        // is thrown; null passes the cast and is stored as null.
        getProperties().putValue("SourceObject", (EngineObjectImpl)p1);
    }

    @Override
    public IndependentObject get_ControllingObject()
    {
        return (IndependentObject)getProperties().getEngineObjectValue("ControllingObject");
    }

    public void set_ControllingObject(IndependentObject p1)
    {
        getProperties().putValue("ControllingObject", (EngineObjectImpl)p1);
    }

    @Override
    public String get_FailureDescription()
    {
        return (String)getProperties().getStringValue("FailureDescription");
    }

    public void set_FailureDescription(String p1)
    {
        getProperties().putValue("FailureDescription", p1);
    }

    /** @see com.fentanix.api.sweep.CmSweepResult#get_SweepResultType() */
    @Override
    public SweepResultType get_SweepResultType()
    {
    	Integer i =  getProperties().getInteger32Value("SweepResultType");
    	// A missing or null value returns null rather than being converted, so callers must handle
    	// an unset type.
    	if (i == null)
    		return null;
        return SweepResultType.getInstanceFromInt(i);
    }

    /** @see com.fentanix.api.sweep.CmSweepResult#set_SweepResultType(SweepResultType) */
    @Override
    public void set_SweepResultType(SweepResultType p1)
    {
    	// Null is stored as an Integer-typed null so that the same putValue overload is used as
    	// for a real value; otherwise the enum's integer is stored, e.g. a type whose getValue()
    	// is 2 is stored as 2 and read back through getInstanceFromInt(2).
    	if (p1 == null)
    		getProperties().putValue("SweepResultType", (Integer)null);
    	else
    		getProperties().putValue("SweepResultType", Integer.valueOf(p1.getValue()));
    }
}
