/*
 * Declares a named connection point with descriptive text that refers to one IsolatedRegion. It
 * also exposes the creator, creation date, last modifier, last-modified date and id.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
* Represents a Process Engine connection point.
*/
public interface PEConnectionPoint extends IndependentlyPersistableObject
{
	public String get_Creator();
	
	public void set_Creator(String _Creator);
	
	public Date get_DateCreated();
	
	public void set_DateCreated(Date _DateCreated);
	
	/**
	 * The last modifier, last-modified date and id have getters only.
	 */
	public String get_LastModifier();
	
	public Date get_DateLastModified();
	
	public Id get_Id();
	
	public String get_Name();
	
	public void set_Name(String _Name);
	
	public String get_DescriptiveText();
	
	public void set_DescriptiveText(String _DescriptiveText);
	
	/**
	 * Links this connection point to the IsolatedRegion interface declared in this package.
	 */
	public IsolatedRegion get_IsolatedRegion();
	
	public void set_IsolatedRegion(IsolatedRegion _IsolatedRegion);
}
