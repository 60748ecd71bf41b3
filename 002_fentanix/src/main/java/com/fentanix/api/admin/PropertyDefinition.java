/*
 * Declares the definition of one property on a class as a dependent object that names its
 * PropertyTemplate; the typed subinterfaces here add defaults and limits per data type. Identity,
 * data type, cardinality, persistence type, display name, description, table and column are
 * read-only. Settability, value-required, hidden, name-property, choice list, aliases, reservation
 * copy, access mask, external aliases and audit template can be set.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.ExternalPropertyAliasList;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertyPersistence;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

public interface PropertyDefinition extends RepositoryObject, EngineObject, DependentObject
{
	public Id get_PrimaryId();
	
	public Boolean get_IsSystemOwned();
	
	/**
	 * PropertyTemplate.createClassProperty returns a PropertyDefinition, and this getter leads
	 * from such a definition back to a template.
	 */
	public PropertyTemplate get_PropertyTemplate();
	
	public IdList get_AliasIds();
	
	public void set_AliasIds(IdList _AliasIds);
	
	public String get_DisplayName();
	
	public String get_DescriptiveText();
	
	public TypeID get_DataType();
	
	public Cardinality get_Cardinality();
	
	public PropertySettability get_Settability();
	
	public void set_Settability(PropertySettability _Settability);
	
	public Boolean get_IsValueRequired(); 
	
	public void set_IsValueRequired(Boolean _IsValueRequired);
	
	public Boolean get_IsHidden(); 
	
	public void set_IsHidden(Boolean _IsHidden);
	
	public PropertyPersistence get_PersistenceType();
	
	public Boolean get_IsNameProperty(); 
	
	public void set_IsNameProperty(Boolean _IsNameProperty);
	
	public Boolean get_RequiresUniqueElements(); 	
	
	public ChoiceList get_ChoiceList();
	
	public void set_ChoiceList(ChoiceList _ChoiceList);
	
	public TableDefinition get_TableDefinition();
	
	public Id get_ColumnId();
	
	public String get_SymbolicName();
	
	public Boolean get_CopyToReservation();
	
	public void set_CopyToReservation(Boolean _CopyToReservation);

	public Id get_Id();

	public String get_Name();
	
	/**
	 * The access mask is a boxed Integer, so null is possible when it is unset.
	 */
	public Integer get_ModificationAccessRequired();
	
	public void set_ModificationAccessRequired(Integer _ModificationAccessRequired);
	
	public ExternalPropertyAliasList get_ExternalAliases();
	
	public void set_ExternalAliases(ExternalPropertyAliasList _ExternalAliases);
	
	/**
	 * The audit target is a PropertyTemplate, not another PropertyDefinition.
	 */
	public PropertyTemplate get_AuditAs();
	
	public void set_AuditAs(PropertyTemplate _AuditAs);

}
