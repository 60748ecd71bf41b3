/*
 * Declares the settings a file storage area adds to its two parent types: a directory structure, a
 * delete method and a root directory path. Each one can be read and written through a get/set
 * pair.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.constants.DirectoryStructure;
import com.fentanix.api.core.RepositoryObject;

public interface FileStorageArea extends RepositoryObject, StorageArea
{
	public DirectoryStructure get_DirectoryStructure();
	
	public void set_DirectoryStructure(DirectoryStructure dirStruct);
	
	public AreaDeleteMethod get_DeleteMethod();
	
	public void set_DeleteMethod(AreaDeleteMethod delMethod);
	
	public String get_RootDirectoryPath();
	
	public void set_RootDirectoryPath(String rootDirPath);
}
