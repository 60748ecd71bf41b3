package com.fentanix.api.engine;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

/**
 * ExternalFailureException is a way to control the events replay behaivor from
 *  this class if we encounter a failure on external system.
 */
public class EventExternalFailureException extends EngineRuntimeException
{

	/**
	 * This is the smallest wait, in seconds, named by this class. The constructor does not apply
	 * it as its lower bound.
	 */
	public static final int MIN_WAIT_TIME_SECONDS = 30;
	/**
	 * This is one day in seconds: 24 * 60 * 60 = 86400. It is the upper bound the constructor
	 * clamps to.
	 */
	public static final int MAX_WAIT_TIME_SECONDS = 24 * 60 * 60;

	
	private int waitTime = 0;

	/**
	 * Creates the exception with the given wait time, clamped to the range
	 * from one second to MAX_WAIT_TIME_SECONDS.
	 * 
	 */
    public EventExternalFailureException(int waitTimeInSecond)
    {
		super(ExceptionCode.EVENT_EXTERNAL_FAILURE);
		// The wait time is clamped to the range 1 to MAX_WAIT_TIME_SECONDS. For example, 0 or -5
		// becomes 1, and 100000 becomes 86400. The lower bound is 1, not MIN_WAIT_TIME_SECONDS, so
		// a value of 10 stays 10.
		this.waitTime = Math.max(Math.min(waitTimeInSecond, MAX_WAIT_TIME_SECONDS), 1);
    }
    
    /**
     * The result is always between 1 and MAX_WAIT_TIME_SECONDS, because the constructor clamps the
     * value.
     */
    public int getWaitTimeInSecond() 
    {
		return waitTime;
    }
    
}
