/*
 * Implements a property definition through typed getters and setters over named properties in the
 * inherited collection, plus four internal values kept outside that collection. Plain values use
 * the matching typed reader. The enum values (data type, cardinality, settability, persistence
 * type) are stored as integer codes and converted back with getInstanceFromInt. Engine-object
 * references are cast to EngineObjectImpl on write and to their interface on read. The internal
 * values live in the internalMembers map under the four keys declared below; when a key is absent
 * they default to false, false, null and 0. The type-specific subclasses add their default,
 * minimum and maximum values on top of this.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ChoiceList;
import com.fentanix.api.admin.PropertyDefinition;
import com.fentanix.api.admin.PropertyTemplate;
import com.fentanix.api.admin.TableDefinition;
import com.fentanix.api.collection.ExternalPropertyAliasList;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyPersistence;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class PropertyDefinitionImpl
       extends EngineObjectImpl
       implements RepositoryObject,
                  PropertyDefinition

{
	
    /**
     * This array is empty, so default serialization writes no fields declared by this class; the
     * key constants are static and are not serialized in any case.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    /**
     * Serialization compares this value when reading a stream, so changing it stops streams
     * written with the current value from being read. The subclasses in this package declare the
     * same number.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    // Keys of the values held in internalMembers
    private static final String InheritedBool = "InheritedBool";
    /**
     * Each key string equals its constant's name. A getter finds only what its setter stored under
     * the same string, so both must go through the constant.
     */
    private static final String AllowedChanges = "AllowedChanges";
    private static final String DbgDisplayName = "DbgDisplayName";
    private static final String SecurityPropagation = "SecurityPropagation";
    
    /**
     ** PropertyDefinitionImpl constructor
     */
    protected PropertyDefinitionImpl( com.fentanix.api.core.Connection conn,
                                      String className,
                                      ObjectReferenceBase objectRef )
    {
        super( conn, className, objectRef );
    }

    //--------------------------------------------------------------------------
    // PropertyDefinition MEMBERS
    //--------------------------------------------------------------------------

    public Id get_PrimaryId()
    {
        // PrimaryId and Id are separate property names, so setting one leaves the other unchanged.
        return getProperties().getIdValue("PrimaryId");
    }
    public void set_PrimaryId( Id value)
    {
        getProperties().putValue( "PrimaryId", value );
    }

    public Boolean get_IsSystemOwned()
    {
        return getProperties().getBooleanValue("IsSystemOwned");
    }
    public void set_IsSystemOwned(Boolean value)
    {
        getProperties().putValue( "IsSystemOwned", value );
    }

    public PropertyTemplate get_PropertyTemplate()
    {
        // The stored engine object is cast to PropertyTemplate, so any other type under this name
        // throws ClassCastException here; null passes through.
        return (PropertyTemplate) getProperties().getEngineObjectValue("PropertyTemplate");
    }
    public void set_PropertyTemplate( PropertyTemplate obj )
    {
        // Because of the EngineObjectImpl cast, only that implementation class or null can be
        // stored; any other PropertyTemplate implementation throws ClassCastException before
        // putValue runs.
        getProperties().putValue("PropertyTemplate", (EngineObjectImpl)obj);
    }

    public IdList get_AliasIds()
    {
        return getProperties().getIdListValue("AliasIds");
    }
    public void set_AliasIds(IdList value)
    {
        getProperties().putValue( "AliasIds", value);
    }

    /**
     * @return DisplayName value.
     */
    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }
    
    public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

    /**
     *   Descriptive information.
     */
    public String get_DescriptiveText()
    {
        return getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String value)
    {
        getProperties().putValue("DescriptiveText", value);
    }

    /**
     *   Enum value type for property
     * @return DataType value.
     */
    public TypeID get_DataType()
    {
        // A null stored value is returned as null before conversion. Any other integer code goes
        // through TypeID.getInstanceFromInt, the enum's own lookup for the code that set_DataType
        // wrote with getValue().
        Integer mt = getProperties().getInteger32Value( "DataType" );
        if ( mt == null )
            return null;
        return TypeID.getInstanceFromInt(mt);
    }

    public void set_DataType(TypeID dataType)
    {
        // Null clears the property. Casting it to Integer gives both branches the same static
        // argument type, so they resolve to one putValue overload. The non-null branch stores the
        // enum's code: for example, a value whose getValue() is 8 is stored as 8.
        if ( dataType == null )
            getProperties().putValue( "DataType", (Integer)null );
        else
            getProperties().putValue( "DataType", new Integer(dataType.getValue()) );
    }

    /**
     * @return Cardinality value.
     */
    public Cardinality get_Cardinality()
    {
        Integer mc = getProperties().getInteger32Value( "Cardinality" );
        if ( mc == null )
            return null;
        return Cardinality.getInstanceFromInt(mc);
    }

    public void set_Cardinality(Cardinality cardinality)
    {
        if ( cardinality == null )
            getProperties().putValue( "Cardinality", (Integer)null );
        else
            getProperties().putValue( "Cardinality", new Integer(cardinality.getValue()) );
    }

    /**
     * @return PropertySettability value.
     */
    public PropertySettability get_Settability()
    {
        // Settability and persistence type follow the same pattern: null stays null, and any other
        // stored code goes through that enum's getInstanceFromInt.
        Integer mc = getProperties().getInteger32Value( "Settability" );
        if ( mc == null )
            return null;
        return PropertySettability.getInstanceFromInt(mc);
    }

    public void set_Settability(PropertySettability settability)
    {
        if ( settability == null )
            getProperties().putValue( "Settability", (Integer)null );
        else
            getProperties().putValue( "Settability", new Integer(settability.getValue()) );
    }

    /**
     * @return IsValueRequired value.
     */
    public Boolean get_IsValueRequired()
    {
        return getProperties().getBooleanValue("IsValueRequired");
    }
    public void set_IsValueRequired(Boolean isValueRequired)
    {
        getProperties().putValue("IsValueRequired", isValueRequired);
    }

    /**
     * @return IsHidden value.
     */
    public Boolean get_IsHidden()
    {
        return getProperties().getBooleanValue("IsHidden");
    }
    public void set_IsHidden(Boolean isHidden)
    {
        getProperties().putValue("IsHidden", isHidden);
    }

    /**
     * @return PersistenceType value.
     */
    public PropertyPersistence get_PersistenceType()
    {
        Integer mc = getProperties().getInteger32Value( "PersistenceType" );
        if ( mc == null )
            return null;
        return PropertyPersistence.getInstanceFromInt(mc);
    }

    public void set_PersistenceType(PropertyPersistence persistenceType)
    {
        if ( persistenceType == null )
            getProperties().putValue( "PersistenceType", (Integer)null );
        else
            getProperties().putValue( "PersistenceType", new Integer(persistenceType.getValue()) );
    }

    /**
     * @return IsNameProperty value.
     */
    public Boolean get_IsNameProperty()
    {
        return getProperties().getBooleanValue("IsNameProperty");
    }
    public void set_IsNameProperty(Boolean isNameProperty)
    {
        getProperties().putValue("IsNameProperty", isNameProperty);
    }

    /**
     * @return RequiresUniqueElements value.
     */
    public Boolean get_RequiresUniqueElements()
    {
        return getProperties().getBooleanValue("RequiresUniqueElements");
    }
    public void set_RequiresUniqueElements(Boolean requiresUniqueElements)
    {
        getProperties().putValue("RequiresUniqueElements", requiresUniqueElements);
    }

    /**
     * @return ChoiceList value.
     */
    public ChoiceList get_ChoiceList()
    {
        return (ChoiceList) getProperties().getEngineObjectValue( "ChoiceList" );
    }

    public void set_ChoiceList( ChoiceList obj )
    {
        // As with the other object setters, the argument must be an EngineObjectImpl or null.
        getProperties().putValue("ChoiceList", (EngineObjectImpl)obj);
    }

    /**
     * @return TableDefinition value.
     */
    public TableDefinition get_TableDefinition()
    {
        return (TableDefinition) getProperties().getEngineObjectValue("TableDefinition");
    }

    public void set_TableDefinition( TableDefinition obj )
    {
        getProperties().putValue("TableDefinition", (EngineObjectImpl)obj);
    }

    /**
     * @return ColumnId value.
     */
    public Id get_ColumnId()
    {
        return getProperties().getIdValue("ColumnId");
    }
    public void set_ColumnId(Id columnId)
    {
        getProperties().putValue("ColumnId", columnId);
    }

    /**
     *   Symbolic name
     */
    public String get_SymbolicName()
    {
        return getProperties().getStringValue("SymbolicName");
    }
    public void set_SymbolicName(String value)
    {
        getProperties().putValue( "SymbolicName", value );
    }

    /**
     *  @return CopyToReservation value.
     */
    public Boolean get_CopyToReservation()
    {
        return getProperties().getBooleanValue("CopyToReservation");
    }
    public void set_CopyToReservation(Boolean value)
    {
        getProperties().putValue( "CopyToReservation", value );
    }

   /**
     *  property id
     */
    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }
    public void set_Id(Id value)
    {
        getProperties().putValue( "Id", value );
    }

    /**
     * @return Name value.
     */
    public String get_Name()
    {
        return getProperties().getStringValue("Name");
    }
    public void set_Name(String name)
    {
        getProperties().putValue("Name", name);
    }

    /**
     *   Modification access required
     */
    public Integer get_ModificationAccessRequired()
    {
        return getProperties().getInteger32Value("ModificationAccessRequired");
    }
    public void set_ModificationAccessRequired(Integer value)
    {
        getProperties().putValue( "ModificationAccessRequired", value );
    }

    public ExternalPropertyAliasList get_ExternalAliases()
    {
        // The value is read as a dependent-object list and cast to ExternalPropertyAliasList,
        // unlike the object references above, which use getEngineObjectValue.
        return (ExternalPropertyAliasList) getProperties().getDependentObjectListValue("ExternalAliases");
    }

    public void set_ExternalAliases(ExternalPropertyAliasList value)
    {
        getProperties().putValue( "ExternalAliases", value );
    }

    public PropertyTemplate get_AuditAs()
    {
        return (PropertyTemplate) getProperties().getEngineObjectValue("AuditAs");
    }

    public void set_AuditAs(PropertyTemplate value)
    {
        // AuditAs holds a PropertyTemplate reference, stored and read the same way as the
        // PropertyTemplate property but under its own name.
        getProperties().putValue("AuditAs", (EngineObjectImpl)value);
    }

    //--------------------------------------------------------------------------
    // Internal Property MEMBERS
    //--------------------------------------------------------------------------


    public boolean getInheritedBool()
    {
        // Returns false when the key was never set. The Boolean cast and unboxing hold because
        // setInheritedBool only ever stores an autoboxed primitive.
        boolean isInherited = false;
        if (internalMembers.containsKey(InheritedBool))
            isInherited = ((Boolean) internalMembers.get(InheritedBool)).booleanValue();
        return isInherited;
    }

    public void setInheritedBool(boolean isInherited)
    {
        // The primitive argument is autoboxed to Boolean, which is the type getInheritedBool casts
        // back to.
        internalMembers.put(InheritedBool, isInherited);
    }

    public boolean getAllowedChanges()
    {
        // Follows the same default-false rule as getInheritedBool: an absent key means changes are
        // not allowed.
        boolean changesAllowed = false;
        if (internalMembers.containsKey(AllowedChanges))
            changesAllowed = ((Boolean) internalMembers.get(AllowedChanges)).booleanValue();
        return changesAllowed;
    }

    public void setAllowedChanges(boolean changesAllowed)
    {
        internalMembers.put(AllowedChanges, changesAllowed);
    }

    public String getDbgDisplayName()
    {
        // Returns null both when the key is absent and when null was stored, because the setter
        // accepts null; callers cannot tell these two cases apart.
        String dbgDispName = null;
        if (internalMembers.containsKey(DbgDisplayName))
            dbgDispName = (String) internalMembers.get(DbgDisplayName);
        return dbgDispName;
    }

    public void setDbgDisplayName(String dbgDispName)
    {
        internalMembers.put(DbgDisplayName, dbgDispName);
    }

    public int getSecurityPropagation()
    {
        // Returns zero when the key is absent. Otherwise the stored Integer is unboxed, so after
        // setSecurityPropagation(3) this returns 3.
        int secPropagation = 0;
        if (internalMembers.containsKey(SecurityPropagation))
            secPropagation = ((Integer) internalMembers.get(SecurityPropagation)).intValue();
        return secPropagation;
    }

    public void setSecurityPropagation(int secPropagation)
    {
        // The value is stored as an Integer object because getSecurityPropagation casts the map
        // value to Integer before unboxing it.
        internalMembers.put(SecurityPropagation, new Integer(secPropagation));
    }

}
