package com.fentanix.api.sweep;

import com.fentanix.api.constants.DurationUnits;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmRetentionUpdateJob is the Content Platform Engine
 * configuration object of an object sweep job that updates
 * the disposition/retention parameters of eligible objects.
 */
public interface CmRetentionUpdateJob extends RepositoryObject, CmSweepJob
{
	/**
	 * Specifies the length of time for which the objects should be retained. The
	 * unit of measurement is specified by the RetentionUnits property.
	 */
	Integer get_RetentionDurationUpdate();
	/**
	 * Counted in the units set by RetentionPeriodUnits; the same number means different spans
	 * under different units.
	 */
	void set_RetentionDurationUpdate(Integer val);

	/**
	 * Specifies a fixed date for the expiration of retention periods that are specified
	 * as an absolute date. This property is ignored if the BaseDatePropertyName
	 * property is specified in this object.
	 */
	java.util.Date get_SpecificRetentionDate();
	/**
	 * Ignored whenever BaseDatePropertyName is set, because the property name takes precedence.
	 */
	void set_SpecificRetentionDate(java.util.Date val);

	/**
	 * Adds an optional base date to the specified retention period. If specified, this
	 * value overrides SpecificRetentionDate property, which is the preferred base
	 * date for calculating a retention date.
	 */
	String get_BaseDatePropertyName();
	/**
	 * When non-null, this overrides SpecificRetentionDate. Clear it to make the fixed date apply.
	 */
	void set_BaseDatePropertyName(String val);

	/**
	 * Specifies a unit of measurement for calculating a retention date.
	 */
	DurationUnits get_RetentionPeriodUnits();
	/**
	 * Must be read together with RetentionDurationUpdate; for example, 7 means 7 days or 7 years
	 * depending on the unit.
	 */
	void set_RetentionPeriodUnits(DurationUnits val);

	/**
	 * True if the new retention date can be earlier than the current retention date.
	 */
	Boolean get_AllowRetentionReduction();

}
