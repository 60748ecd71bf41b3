package com.fentanix.apiimpl.smm;

import com.fentanix.apiimpl.util.ConfigValueLookup;

/**
 * Timing class that leverages the nanoTime method (the most accurate timer) where possible.  
 * Some JVMs do not fully support nanoTime, and may return negative or highly skewed results.	
 * If a negative value is calculated or the nano and millisecond timings differ by more than 120 ms, 
 * getElapsedNanoTime() falls back to the millisecond result and, unless nano mode is forced, 
 * switches the timer mode to milliseconds.  
 */
public class PerformanceTimer 
{    
    private static             int    timerMode  = ConfigValueLookup.getValueAsInt("com.fentanix.apiimpl.smm.timerMode", 1);
    private static      final  int    TIMER_MODE_DUAL                 = 1;
    private static      final  int    TIMER_MODE_MILLIS               = 2;  
    private static      final  int    TIMER_MODE_NANOS                = 3;  
 
    private             long   startNanoTicks                         = 0;
    private             long   stopNanoTicks                          = 0;
    private             long   startMilliTicks                        = 0;
    private             long   stopMilliTicks                         = 0;
    
    /**
     * Nano time accessor.
     * 
     * @return long value containing the current time, with potential accuracy of nanoseconds
     */
    private static long getNanoTime()
    {
       return System.nanoTime();
    }
    
    /**
     * Millisecond accuracy time accessor
     * 
     * @return long value containing current millisecond value
     */    
    private static long getCurrentTimeMillis()
    {
       return System.currentTimeMillis(); 
    }
    
    /**
     * Calculates and returns a double value for the elapsed time in milliseconds, measured with the 
     * nano timer, or with the millisecond timer if the nano result is negative or skewed 
     * 
     * @return a Double containing the calculated elapsed time.
     */
    private double getElapsedNanoTime()
    {
        double elapsedTime = ((stopNanoTicks - startNanoTicks) / 1000000.0D);
        double elapsedTimeMillis = getElapsedCurrentTimeMillis();
        
        // Falls back to the wall-clock result when the nano result is negative, or differs from it
        // by more than 120 ms. For example, nano 500.0 against millis 300 falls back to 300.
        if (elapsedTime < 0 || Math.abs(elapsedTimeMillis - elapsedTime) > 120.0d)
        {
            elapsedTime = elapsedTimeMillis;
            
            // If mode 3 was configured, it stays in nano mode after a bad reading. Any other mode
            // switches for the whole JVM, and the switch is never reversed.
            if (timerMode != TIMER_MODE_NANOS)
            {
            	// The mode is static and shared, so one skewed reading changes how all timers,
            	// including TimerMeasurement, read the clock from then on.
            	timerMode   = TIMER_MODE_MILLIS;
            	System.out.println("com.fentanix.apiimpl.smm.PerformanceTimer - getElapsedNanoTime() encountered negative or skewed time, switching to millisecond accuracy.");
            }
        }
     
       	return elapsedTime;
    }
    
    /**
     * Calculates and returns a double value for the elapsed time between two points
     * in milliseconds
     * 
     * @return a Double containing the calculated elapsed time.
     */    
    private double getElapsedCurrentTimeMillis()
    {
    	// A stop that is not after the start, such as a clock set back or a stop never called,
    	// gives 0 rather than a negative value.
    	if (stopMilliTicks > startMilliTicks)
        {
    		return stopMilliTicks - startMilliTicks;
        }
        
        return 0;
    }
    
    /**
     * Static convenience method for getting the current millisecond timer
     * 
     * @return  a long value containing the current millisecond representation of the time
     */
    protected static long getMillis()
    {
        // In the modes other than 2, this value comes from nanoTime. It only works as a difference
        // between two calls, never as a wall-clock date.
        if (timerMode == TIMER_MODE_MILLIS) 
            return PerformanceTimer.getCurrentTimeMillis();
        else        
            return getNanoTime() / 1000000;
    }
    
    /** 
     * Constructor allowing immediate start of measurement if desired
     * 
     * @param startTimer    a boolean value specifying whether the timer should start automatically. 
     */
    public PerformanceTimer(boolean startTimer) 
    {
        if (startTimer)
            start();
    }
    
    /**
     * Sets the start time for this measurement
     */
    public void start() 
    {
        // Wall-clock ticks are always taken, even in nano mode, so that getElapsedNanoTime can
        // cross-check the result and fall back to them.
        if (timerMode != TIMER_MODE_MILLIS)
            startNanoTicks = getNanoTime();

        startMilliTicks = getCurrentTimeMillis();
    }
    
    /**
     * Sets the stop time for this measurement
     */
    public void stop() 
    {
        if (timerMode != TIMER_MODE_MILLIS)
            stopNanoTicks = getNanoTime();
        
        stopMilliTicks = getCurrentTimeMillis();
    }

    /**
     * Returns a double value representing the elapsed time for this action in milliseconds
     * @return a double value containing the elapsed time in milliseconds
     */
    public double getElapsedTime(boolean stopTimer) 
    {        
        if (stopTimer)
            stop();
                        
        // If the mode switched between start and stop, the nano ticks may be stale. In that case
        // the millisecond result is used.
        if (timerMode == TIMER_MODE_MILLIS)
        {
            return getElapsedCurrentTimeMillis();
        }
        else
        {
            return getElapsedNanoTime();
        }
    }     
}
