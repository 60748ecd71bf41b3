/*
 * A queue item whose queued object is typed as a Document, with a setter to replace it.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;

public interface DocumentClassificationQueueItem extends RepositoryObject, QueueItem
{
	Document get_QueuedObject();

	void set_QueuedObject(Document QueuedObject);
}
