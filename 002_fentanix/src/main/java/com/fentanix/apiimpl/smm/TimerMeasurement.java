/*
 * Measures elapsed milliseconds between start and stop, as a value to feed into Statistic. A
 * static initializer looks up the JDK's sun.misc.Perf high-resolution counter by reflection. If
 * that lookup or a later read fails, gTimer becomes null and every later reading falls back to
 * System.currentTimeMillis.
 */
package com.fentanix.apiimpl.smm;

import java.lang.reflect.Method;

public class TimerMeasurement extends Measurement {

	private long startTicks;
	private long stopTicks;
	private static long ticksPerSecond;
	private static Object gTimer;
	private static Method highResCounter;
	
	private static void init() {
		try {
			Class perf = Class.forName("sun.misc.Perf");
			Method highRes = perf.getMethod("getPerf",null);
			gTimer = highRes.invoke(null, null);

			Method highResFrequency = gTimer.getClass().getMethod("highResFrequency", null);
			Object o = highResFrequency.invoke(gTimer, null);
			if( o instanceof Long )
				ticksPerSecond = (((Long)o).longValue() );
			
			highResCounter = gTimer.getClass().getMethod("highResCounter", null);
		} catch( Throwable t ) {
			gTimer = null;
		}
	}
	
	private static long getCurrentMillisValue() {
		if( gTimer != null ) {
			try {
				Object o = highResCounter.invoke(gTimer, null);
				if( o instanceof Long ) {
					long millis = ((Long)o).longValue();
					// Converts counter ticks to milliseconds: with 1,000,000 ticks per second, a
					// count of 5,000,000 gives 5000. A zero frequency makes this division throw,
					// and the catch turns that into the fallback.
					return ((millis * 1000) / ticksPerSecond);
				}
			} catch( Throwable t ) {
				gTimer = null;
			}
		}
		return System.currentTimeMillis();
	}
	
	public static long getMicros() {
		// Scales the millisecond value, so the result only changes in steps of 1000.
		return ( getCurrentMillisValue() * 1000 );
	}

	public static long getMillis() {
		return ( getCurrentMillisValue() );
	}
	
	public TimerMeasurement() {
		reset();
	}

	public void reset() {
		stopTicks = startTicks = 0;
	}

	public void start() {
		startTicks = TimerMeasurement.getCurrentMillisValue();
	}

	public void stop() {
		stopTicks = TimerMeasurement.getCurrentMillisValue();
	}

	public double getMeasurementValue() {
		return getElapsedMillis();
	}
	
	public long getElapsedMillis() {
		// Returns 0 when stop has not moved past start, for example before either is called or
		// when start was called after stop.
		return ( (stopTicks > startTicks) ? (stopTicks - startTicks) : 0);
	}

	static {
		init();
	}
	
}
