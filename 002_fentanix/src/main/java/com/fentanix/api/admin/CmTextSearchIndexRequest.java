/*
 * Marks a text-search index request as a CmIndexRequest, adding no members of its own.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

public interface CmTextSearchIndexRequest extends RepositoryObject, CmIndexRequest
{
}
