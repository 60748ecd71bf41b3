/*
 * Describes a text-search server tied to a Site: audit fields, display name and description, host
 * and port, a credential, mode, status, a shutdown-on-disable flag, supported languages and three
 * SSL switches. Every property except the id and the supported-language list has a setter.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.constants.TextSearchServerMode;
import com.fentanix.api.constants.TextSearchServerStatus;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface CmTextSearchServer extends IndependentlyPersistableObject
{
	String get_Creator();

	void set_Creator(String Creator);

	Date get_DateCreated();

	void set_DateCreated(Date DateCreated);

	String get_LastModifier();

	void set_LastModifier(String LastModifier);

	Date get_DateLastModified();

	void set_DateLastModified(Date DateLastModified);

	Id get_Id();

	Site get_Site();

	void set_Site(Site Site);

	String get_DisplayName();

	void set_DisplayName(String DisplayName);

	String get_DescriptiveText();

	void set_DescriptiveText(String DescriptiveText);

	String get_TextSearchServerHost();

	void set_TextSearchServerHost(String TextSearchServerHost);

	Integer get_TextSearchServerPort();

	void set_TextSearchServerPort(Integer TextSearchServerPort);

	/**
	 * The credential travels as a raw byte array rather than a String.
	 */
	byte[] get_TextSearchCredential();

	void set_TextSearchCredential(byte[] TextSearchCredential);

	TextSearchServerMode get_TextSearchServerMode();

	void set_TextSearchServerMode(TextSearchServerMode TextSearchServerMode);

	TextSearchServerStatus get_TextSearchServerStatus();

	void set_TextSearchServerStatus(TextSearchServerStatus TextSearchServerStatus);

	Boolean get_TextSearchServerShutdownOnDisable();

	void set_TextSearchServerShutdownOnDisable(Boolean TextSearchServerShutdownOnDisable);

	/**
	 * Supported languages have no setter, so callers can only read this list through this
	 * interface.
	 */
	StringList get_SupportedLanguages();

	/**
	 * SSL enablement, server certificate validation and certificate host validation are three
	 * separate Boolean flags, each settable on its own.
	 */
	Boolean get_IsSSLEnabled();

	void set_IsSSLEnabled(Boolean IsSSLEnabled);

	Boolean get_ValidateServerCertificate();

	void set_ValidateServerCertificate(Boolean ValidateServerCertificate);

	Boolean get_ValidateCertificateHost();

	void set_ValidateCertificateHost(Boolean ValidateCertificateHost);
}
