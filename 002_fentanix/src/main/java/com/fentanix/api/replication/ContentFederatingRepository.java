package com.fentanix.api.replication;

import com.fentanix.api.admin.FixedContentDevice;

/**
 * A repository whose content replicas are stored on the fixed content device returned by
 * get_FixedContentDevice.
 */
public interface ContentFederatingRepository extends ExternalRepository
{

	/** Gets the target fixed content device.
	 *
	 * @return the fixed content device to be used for storing replicas of content
	 */
	public FixedContentDevice get_FixedContentDevice();

	/** Sets the target fixed content device.
	 *
	 * @param fixedContentDevice a fixed content device to be used for storing replicas of content
	 */
	public void set_FixedContentDevice(FixedContentDevice fixedContentDevice);

}
