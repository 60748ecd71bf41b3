/*
 * Describes one time window by weekday, start time and duration; the id is read-only.
 */
package com.fentanix.api.admin;

import com.fentanix.api.constants.Weekday;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

public interface CmTimeslot extends EngineObject, DependentObject
{
	Id get_Id();

	Weekday get_Weekday();

	void set_Weekday(Weekday Weekday);

	/**
	 * Start is counted in minutes after midnight, so 90 means 01:30.
	 */
	Integer get_StartMinutesPastMidnight();

	void set_StartMinutesPastMidnight(Integer StartMinutesPastMidnight);

	Integer get_Duration();

	void set_Duration(Integer Duration);
}
