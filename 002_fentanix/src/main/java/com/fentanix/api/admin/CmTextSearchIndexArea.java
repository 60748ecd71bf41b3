/*
 * Describes an index area that places text-search indexes under a root directory and caps them by
 * number of indexes, objects per index and kilobytes per index; every property here can be read
 * and set.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.CmTextSearchIndexList;
import com.fentanix.api.core.RepositoryObject;

public interface CmTextSearchIndexArea extends RepositoryObject, IndexArea
{
	String get_RootDirectoryPath();

	void set_RootDirectoryPath(String RootDirectoryPath);

	CmTextSearchIndexList get_TextSearchIndexes();

	void set_TextSearchIndexes(CmTextSearchIndexList TextSearchIndexes);

	Integer get_MaxIndexes();

	void set_MaxIndexes(Integer MaxIndexes);

	Double get_MaxObjectsPerIndex();

	void set_MaxObjectsPerIndex(Double MaxObjectsPerIndex);

	Double get_MaxSizePerIndexKbytes();

	void set_MaxSizePerIndexKbytes(Double MaxSizePerIndexKbytes);
}
