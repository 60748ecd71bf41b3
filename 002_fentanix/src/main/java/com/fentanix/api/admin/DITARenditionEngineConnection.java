/*
 * Describes a connection to a DITA rendition engine at a Site: home and working directories, a
 * database timeout and JVM arguments, all settable, plus a display name and audit fields.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface DITARenditionEngineConnection extends IndependentlyPersistableObject
{
	String get_Creator();

	void set_Creator(String Creator);

	Date get_DateCreated();

	void set_DateCreated(Date DateCreated);

	/**
	 * Unlike creator and creation date, last modifier and last modified date have no setters here.
	 */
	String get_LastModifier();

	Date get_DateLastModified();

	Id get_Id();

	String get_DisplayName();

	void set_DisplayName(String DisplayName);

	Site get_Site();

	void set_Site(Site Site);

	String get_DITAHome();

	void set_DITAHome(String DITAHome);

	String get_DITAWorkingDirectory();

	void set_DITAWorkingDirectory(String DITAWorkingDirectory);

	Integer get_DITADatabaseTimeout();

	void set_DITADatabaseTimeout(Integer DITADatabaseTimeout);

	String get_DITAJVMArguments();

	void set_DITAJVMArguments(String DITAJVMArguments);
}
