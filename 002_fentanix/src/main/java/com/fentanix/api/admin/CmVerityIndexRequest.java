/*
 * Extends the generic index request with a read-only element sequence number and retrieval name
 * extension.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

public interface CmVerityIndexRequest extends RepositoryObject, CmIndexRequest
{
	Integer get_ElementSequenceNumber();

	String get_RetrievalNameExtension();
}
