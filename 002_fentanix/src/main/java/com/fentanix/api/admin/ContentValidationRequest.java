package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;

/**
 * Class containing information for a content validation request.
 */
public class ContentValidationRequest
{
	private IndependentlyPersistableObject contentObject;
	/**
	 * The index is stored as given and never range-checked here, so a negative or out-of-range
	 * value only surfaces when the request is processed.
	 */
	private int contentElementIndex;
	
	/**
	 * Create content validation request object.
	 * @param contentObject The IndependentlyPersistableObject that contains content.
	 * @param contentElementIndex The index from which to select the content to validate.
	 */
	public ContentValidationRequest(IndependentlyPersistableObject contentObject, int contentElementIndex)
	{
		// The object reference is kept as passed, not copied, so later changes to that object are
		// seen by whoever reads this request.
		this.contentObject = contentObject;
		this.contentElementIndex = contentElementIndex;
	}

	/**
	 * Get the content object.
	 * @return The IndependentlyPersistableObject that contains content.
	 */
	public IndependentlyPersistableObject getContentObject()
	{
		return contentObject;
	}

	/**
	 * Get the content element index.
	 * @return The index from which to select the content to validate.
	 */
	public int getContentElementIndex()
	{
		return contentElementIndex;
	}

}
