package com.fentanix.api.sweep;

import com.fentanix.api.constants.DurationUnits;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmRetentionUpdatePolicy is the Content Platform Engine
 * configuration object of a policy controlled sweep that updates
 * the disposition/retention parameters of eligible objects.
 */
public interface CmRetentionUpdatePolicy extends RepositoryObject, CmSweepPolicy
{
	/**
	 * Specifies the length of time for which the objects should be retained. The
	 * unit of measurement is specified by the RetentionUnits property.
	 */
	Integer get_RetentionDurationUpdate();
	/**
	 * Counted in the units set by RetentionPeriodUnits.
	 */
	void set_RetentionDurationUpdate(Integer val);

	/**
	 * Specifies a fixed date for the expiration of retention periods that are specified
	 * as an absolute date. This property is ignored if the BaseDatePropertyName
	 * property is specified in this object.
	 */
	java.util.Date get_SpecificRetentionDate();
	/**
	 * Ignored whenever BaseDatePropertyName is set.
	 */
	void set_SpecificRetentionDate(java.util.Date val);

	/**
	 * Adds an optional base date to the specified retention period. If specified, this
	 * value overrides SpecificRetentionDate property, which is the preferred base
	 * date for calculating a retention date.
	 */
	String get_BaseDatePropertyName();
	/**
	 * When non-null, this takes precedence over SpecificRetentionDate.
	 */
	void set_BaseDatePropertyName(String val);

	/**
	 * Specifies a unit of measurement for calculating a retention date.
	 */
	DurationUnits get_RetentionPeriodUnits();
	/**
	 * Gives the unit that RetentionDurationUpdate is counted in.
	 */
	void set_RetentionPeriodUnits(DurationUnits val);

}
