/*
 * Presents a marking as typed accessors over its inherited property set: an Id, a string marking
 * value, a list of access permissions and two Integer values, ConstraintMask and
 * MarkingUseGranted. Every getter reads its property by name through getProperties() and casts to
 * the declared type, and every setter stores the value under the same name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.Marking;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class MarkingImpl extends EngineObjectImpl implements Marking
{
    protected MarkingImpl(Connection conn, String className, ObjectReferenceBase reference)
    {
        super(conn, className, reference);
    }

    public Id get_Id()
    {
        return (Id)getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public String get_MarkingValue()
    {
        return (String)getProperties().getStringValue("MarkingValue");
    }

    public void set_MarkingValue(String value)
    {
        getProperties().putValue("MarkingValue", value);
    }

    /**
     * Read with the dependent-object-list getter and cast, so the stored value must be an
     * AccessPermissionList or the cast throws ClassCastException.
     */
    public AccessPermissionList get_Permissions()
    {
        return (AccessPermissionList)getProperties().getDependentObjectListValue("Permissions");
    }

    public void set_Permissions(AccessPermissionList value)
    {
        getProperties().putValue("Permissions", value);
    }

    /**
     * Read through the 32-bit integer getter, the same one get_MarkingUseGranted uses.
     */
    public Integer get_ConstraintMask()
    {
        return (Integer)getProperties().getInteger32Value("ConstraintMask");
    }

    public void set_ConstraintMask(Integer value)
    {
        getProperties().putValue("ConstraintMask", value);
    }

    public Integer get_MarkingUseGranted()
    {
        return (Integer)getProperties().getInteger32Value("MarkingUseGranted");
    }

    public void set_MarkingUseGranted(Integer value)
    {
        getProperties().putValue("MarkingUseGranted", value);
    }

    private static final ObjectStreamField[] serialPersistentFields =
    {};

    private static final long serialVersionUID = -4846791583317622768L;
}
