package com.fentanix.api.sweep;

import com.fentanix.api.constants.ThumbnailImageColor;
import com.fentanix.api.constants.ThumbnailImageFormat;
import com.fentanix.api.constants.ThumbnailImageSize;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmThumbnailRequestSweep is the Content Platform Engine
 * configuration object of a queue sweep that pre-generates
 * thumbnail images.
 */
public interface CmThumbnailRequestSweep extends RepositoryObject, CmQueueSweep
{
	/**
	 * The file format of the thumbnail.
	 */
	ThumbnailImageFormat get_ImageFormat();
	/**
	 * The output file format for generated thumbnails.
	 */
	void set_ImageFormat(ThumbnailImageFormat val);
	
	/**
	 * The size for the thumbnail, in pixels. If the image is a JPEG image,
	 * only three image sizes are supported; in this case, the option you choose
	 * is compared to the actual image size and the closest thumbnail size is
	 * created.
	 */
	ThumbnailImageSize get_ImageSize();
	/**
	 * For JPEG images, the closest of the three supported sizes is produced rather than this exact
	 * size.
	 */
	void set_ImageSize(ThumbnailImageSize val);
	
	/**
	 * The color for the thumbnail. This property is only valid when
	 * converting documents that are not image files.
	 */
	ThumbnailImageColor get_ImageColor();
	/**
	 * Applies only when converting non-image documents; it is ignored for image input.
	 */
	void set_ImageColor(ThumbnailImageColor val);

}
