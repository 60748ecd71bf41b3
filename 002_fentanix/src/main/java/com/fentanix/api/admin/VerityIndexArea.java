/*
 * Declares an index area contract that adds template type, root and temp directory paths, search
 * and index server lists, an attach count and a collection limit to the base index area.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.collection.VerityCollectionList;
import com.fentanix.api.core.RepositoryObject;

public interface VerityIndexArea extends RepositoryObject, IndexArea
{
	public String get_TemplateType();
	public void set_TemplateType(String TemplateType);
	
	public String get_RootDirectoryPath();
	public void set_RootDirectoryPath(String RootDirectoryPath);
	
	public StringList get_VeritySearchServers();
	public void set_VeritySearchServers(StringList Servers);
	
	/**
	 * This count is an Integer kept apart from the search server list above, so nothing in the
	 * type ties it to that list's size.
	 */
	public Integer get_SearchServersToAttach();
	public void set_SearchServersToAttach(Integer NoOfServersToAttach);
	
	public StringList get_VerityIndexServers();
	public void set_VerityIndexServers(StringList Servers);
	
	public Integer get_MaxCollections();
	public void set_MaxCollections(Integer MaxCollections);
	
	public String get_TempDirectoryPath();
	public void set_TempDirectoryPath(String TemporaryDirectoryPath);
	
	/**
	 * The collection list has only a getter, so this interface cannot assign it.
	 */
	public VerityCollectionList get_VerityCollections();
}
