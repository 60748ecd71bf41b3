/*
 * Exposes a content conversion action's settings as typed accessors over the property collection
 * inherited from ActionImpl. The settings are its enabled flag, output conversion definition,
 * supported and unsupported input content type lists, and priority. Changing class is not handled
 * locally but is passed to the static DispatchEntries.ChangeClass_15 entry point.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmContentConversionAction;
import com.fentanix.api.admin.CmConversionSettingsClassDefinition;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class CmContentConversionActionImpl
		extends ActionImpl
		implements RepositoryObject, CmContentConversionAction
{
	protected CmContentConversionActionImpl(Connection connection,
			String className, ObjectReferenceBase objectReference)
	{
		super(connection, className, objectReference);
	}

	@Override
	public Boolean get_IsEnabled()
	{
		return getProperties().getBooleanValue("IsEnabled");
	}

	@Override
	public void set_IsEnabled(Boolean dataValue)
	{
		getProperties().putValue("IsEnabled", dataValue);
	}

	@Override
	public CmConversionSettingsClassDefinition get_CmOutputConversion()
	{
		// Casts the engine object to CmConversionSettingsClassDefinition, so a value of another
		// type under this key throws ClassCastException.
		return (CmConversionSettingsClassDefinition) getProperties()
				.getEngineObjectValue("CmOutputConversion");
	}

	@Override
	public void set_CmOutputConversion(CmConversionSettingsClassDefinition dataValue)
	{
		// Only EngineObjectImpl-based definitions pass this cast; any other implementation throws
		// ClassCastException before putValue runs.
		getProperties().putValue("CmOutputConversion", 
				(EngineObjectImpl) dataValue);
	}

	@Override
	public StringList get_CmSupportedInputContentTypes()
	{
		// The supported and unsupported lists are kept under separate keys, and nothing here
		// checks that a content type appears in only one of them.
		return getProperties().getStringListValue(
				"CmSupportedInputContentTypes");
	}

	@Override
	public void set_CmSupportedInputContentTypes(StringList dataValue)
	{
		getProperties().putValue("CmSupportedInputContentTypes",
				dataValue);
	}

	@Override
	public StringList get_CmUnsupportedInputContentTypes()
	{
		return getProperties().getStringListValue(
				"CmUnsupportedInputContentTypes");
	}

	@Override
	public void set_CmUnsupportedInputContentTypes(StringList dataValue)
	{
		getProperties().putValue("CmUnsupportedInputContentTypes", 
				dataValue);
	}

	/**
	 * Passes this object and the requested symbolic class name unchanged to
	 * DispatchEntries.ChangeClass_15; no validation of the name happens in this method.
	 */
	@Override
	public void changeClass(String symbolicClassName)
	{
		// Invokes the DispatchEntries method call
		DispatchEntries.ChangeClass_15(this, symbolicClassName);
	}

	@Override
	public Integer get_Priority()
	{
		return getProperties().getInteger32Value("Priority");
	}

	@Override
	public void set_Priority(Integer dataValue)
	{
		getProperties().putValue("Priority", dataValue);
	}

	//****
	// Serialization
	//****
	private static final ObjectStreamField[] serialPersistentFields = {};
	/**
	 * Default serialization writes no fields of this class because the array is empty;
	 * serialVersionUID must not change.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
