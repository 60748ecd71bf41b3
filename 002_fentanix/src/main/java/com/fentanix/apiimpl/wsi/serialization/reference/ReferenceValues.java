/*
 * Holder for one reference's attribute values; any field may be null.
 */
package com.fentanix.apiimpl.wsi.serialization.reference;

public class ReferenceValues
{
	public String classId;
	public String objectId;
	public String objectStore;
	public String path;
    public String propertyId;
    public Integer itemIndex;
}
