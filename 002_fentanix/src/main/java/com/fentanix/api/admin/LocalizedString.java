/*
 * Pairs a locale name with its localized text as a dependent object; both can be written, while
 * the id is read-only.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

public interface LocalizedString extends RepositoryObject, EngineObject, DependentObject
{
	public String get_LocaleName();
	
	public void set_LocaleName(String _LocaleName);
	
	public String get_LocalizedText();
	
	public void set_LocalizedText(String _LocalizedText);

	public Id get_Id();
}
