package com.fentanix.api.sweep;

import com.fentanix.api.admin.CmAbstractQueueEntry;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmThumbnailRequest is an object of a class that
 * is a subclass of the CmAbstractQueueEntry abstract class.
 * An entry on the queue for the 
 *  CmThumbnailRequestSweep configuration object, the CmThumbnailRequest
 * represents a request to generate thumbnail images
 * for a document, or for an element of a multi-part document.
 */
public interface CmThumbnailRequest extends RepositoryObject, CmAbstractQueueEntry
{
	/**
	 * A reference to the input document that requires thumbnail generation.
	 */
	Document get_InputDocument();
	/**
	 * The document whose content the thumbnails are generated from.
	 */
	void set_InputDocument(Document val);

	/**
	 * Defines the element on the input document that requires thumbnail generation.
	 * In the case of a multi-part document, use this property to define the content element
	 * that the thumbnail is being generated for.
	 */
	Integer get_ElementSequenceNumber();
	/**
	 * Picks a single content element of a multi-part document.
	 */
	void set_ElementSequenceNumber(Integer val);
	
}
