/*
 * Exposes four properties of a change preprocessor definition as typed getters and setters over
 * the property collection returned by getProperties(), which the superclass provides. Each getter
 * reads its value by name with the matching typed accessor. Each setter writes the value back
 * under the same name, so the name strings in each pair must match exactly.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmChangePreprocessorDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CmChangePreprocessorAction;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmChangePreprocessorDefinitionImpl extends EngineObjectImpl
											 	 implements RepositoryObject, CmChangePreprocessorDefinition
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmChangePreprocessorDefinitionImpl(Connection CONN, 
												 String PARENT_CLASS_NAME, 
												 ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	public Id get_Id()
	{
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id Id)
	{
		getProperties().putValue("Id", Id);
	}

	public String get_DisplayName()
	{
		return getProperties().getStringValue("DisplayName");
	}

	public void set_DisplayName(String DisplayName)
	{
		getProperties().putValue("DisplayName", DisplayName);
	}

	public Boolean get_IsEnabled()
	{
		return getProperties().getBooleanValue("IsEnabled");
	}

	public void set_IsEnabled(Boolean IsEnabled)
	{
		getProperties().putValue("IsEnabled", IsEnabled);
	}

	public CmChangePreprocessorAction get_ChangePreprocessorAction()
	{
		// The stored value comes back as a general engine object and is cast to the action type,
		// so a value of another type under this name fails here with ClassCastException.
		return (CmChangePreprocessorAction)getProperties().getEngineObjectValue("ChangePreprocessorAction");
	}

	public void set_ChangePreprocessorAction(CmChangePreprocessorAction ChangePreprocessorAction)
	{
		// The cast to EngineObjectImpl picks the engine-object overload of putValue. An action
		// implementation that is not an EngineObjectImpl throws ClassCastException, while null
		// passes through the cast.
		getProperties().putValue("ChangePreprocessorAction", (EngineObjectImpl)ChangePreprocessorAction);
	}
}
