/*
 * Exposes a read-only management class: a name, a description and three Integer retention
 * settings, with no setters.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;

public interface CmTivoliManagementClass extends IndependentlyPersistableObject
{
	String get_Name();

	String get_DescriptiveText();

	Integer get_TSMRetentionPeriod();

	Integer get_TSMRetentionInitiation();

	Integer get_TSMMinimumRetention();
}
