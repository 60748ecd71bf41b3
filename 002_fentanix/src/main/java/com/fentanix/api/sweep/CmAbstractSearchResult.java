package com.fentanix.api.sweep;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * The CmAbstractSearchResult is an abstract class that defines the properties that are
 * common to all of the search-result classes.
 */
public interface CmAbstractSearchResult extends RepositoryObject, IndependentlyPersistableObject
{
	/**
	 * Specifies the ID of the user who created the object. (not settable)
	 */
	String get_Creator();
	/**
	 * The existing comment calls Creator not settable, yet a setter is declared; the interface
	 * itself does not enforce that restriction.
	 */
	void set_Creator(String val);

	/**
	 * Specifies the date that the object was created. (not settable)
	 */
	java.util.Date get_DateCreated();
	/**
	 * DateCreated is documented as not settable even though this setter exists.
	 */
	void set_DateCreated(java.util.Date val);

	/**
	 * Specifies the last user who modified the object. (not settable)
	 */
	String get_LastModifier();
	/**
	 * LastModifier is documented as not settable even though this setter exists.
	 */
	void set_LastModifier(String val);

	/**
	 * Specifies the date that the user last modified the object. (not settable)
	 */
	java.util.Date get_DateLastModified();
	/**
	 * DateLastModified is documented as not settable even though this setter exists.
	 */
	void set_DateLastModified(java.util.Date val);

	/**
	 * Specifies the object ID. (not settable)
	 */
	Id get_Id();

	/**
	 * Specifies the CmBackgroundSearch object containing the search criteria that
	 * generated the search results.
	 */
	CmBackgroundSearch get_BackgroundSearch();
	/**
	 * Links this result to the background search whose criteria produced it.
	 */
	void set_BackgroundSearch(CmBackgroundSearch val);
	
}
