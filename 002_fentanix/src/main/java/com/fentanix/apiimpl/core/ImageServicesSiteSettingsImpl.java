/*
 * Extends site settings with one CSMCache string, stored and read under the CSMCache key in the
 * inherited property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ImageServicesSiteSettings;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class ImageServicesSiteSettingsImpl extends SiteSettingsImpl implements
		ImageServicesSiteSettings {

	private static final long serialVersionUID = -4846791583317622768L;

	protected ImageServicesSiteSettingsImpl(Connection conn, String newcn,
			ObjectReferenceBase newoa) {
		super(conn, newcn, newoa);
	}

	public String get_CSMCache() {
		// Uses the same key name as IMFixedContentDeviceImpl, but reads only this object's own
		// property collection.
		return getProperties().getStringValue("CSMCache");
	}

	public void set_CSMCache(String value) {
		getProperties().putValue("CSMCache", value);
	}

	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
}
