/*
 * Keeps named Statistic accumulators in a map and prints them as a tab-separated table. The static
 * methods go through getStatistics, which returns one shared instance, or, after
 * useThreadLocal(true), a separate instance per thread created on first use. addMeasurementValue
 * and getStatistic look a name up and create an empty Statistic when it is missing, so callers
 * never register names first. print sorts the entries by name, then writes a header and one row
 * per statistic.
 */
package com.fentanix.apiimpl.smm;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Statistics {

	/**
	 * Shared instance used when thread local tracking is off
	 */
	private static Statistics statsVal;
	
	/**
	 * Cached or local instance reference, primarily for thread local support
	 */
	private static ThreadLocal cache;
	
	static {
		statsVal = new Statistics();
		cache = null;
	}
	

	/**
	 * There are cases where it is useful to track the metrics at the level of a
	 * thread.  Setting this flag to true enables that level to be applied.
	 * @param useThreadLocal
	 */
	public static void useThreadLocal(boolean useThreadLocal) {
		if( useThreadLocal ) {
			// Each call with true installs a new ThreadLocal, so instances built under an earlier
			// one are no longer returned; false sends every caller back to the shared statsVal.
			cache = new ThreadLocal();
		} else {
			cache = null;
		}
	}
	
	/**
	 * Retrieve the statistics object.
	 */
	public static Statistics getStatistics() {
		if( cache != null ) {
			Statistics sc = (Statistics)cache.get();
			if( sc == null) {
				sc = new Statistics();
				cache.set(sc);
			}
			return sc;
		} else
			return statsVal;
	}
	
	/**
	 * Clears only this instance's map; with thread-local tracking on, other threads' instances are
	 * untouched.
	 */
	public void flush() {
		stats.clear();
	}

	private DecimalFormat tmFormat;
	private ConcurrentHashMap stats;
	
	public Statistics() {
		tmFormat = getTimeFormatter();
		stats = new ConcurrentHashMap();
	}
	
	public ConcurrentHashMap getMeasurements() {
		return stats;
	}
	
	public static void addMeasurementValue( String name, Measurement m ) {
		Statistic s = Statistics.getStatistic( name );
		s.addMeasurementValue( m );
	}

	public static void addMeasurementValue( String name, double val ) {
		Statistic s = Statistics.getStatistic( name );
		s.addMeasurementValue( val );
	}
	
	public static Statistic getStatistic(String name) {
		Statistics sc = getStatistics();;
		
		Statistic s = (Statistic)sc.stats.get(name);
		if( s == null ) {
			s = new Statistic();
			sc.stats.put( name, s );
		}
		return s;
	}

	public void print( Writer pw ) {
		// Entries are copied to an array and sorted by name, so the row order does not depend on
		// the map's iteration order.
		Map.Entry[] ents = (Map.Entry[])stats.entrySet().toArray( new Map.Entry[0] );
		Arrays.sort(ents, new StatComparator() );
		// With no statistics nothing is written, not even the header or a flush.
		if( ( ents == null ) || (ents.length < 1) )
			return;
		
		printHeader( pw );
		
		Map.Entry ent;
		
		for( int lp = 0; lp < ents.length; lp++ ) {
			ent = ents[ lp ];
			printResult( pw, (String)ent.getKey(),  (Statistic)ent.getValue() );			
		}
		
		try {
			pw.flush();
		} catch( IOException ioe ) {
			ioe.printStackTrace();
		}
	}
	
	private void printHeader( Writer pw ) {
		try {
			pw.write("\n");
			pw.write("                               \t          \t         \t         \t         \t         \tStd. \n");
			pw.write("   Name                        \tIterations\tTotal    \tAvg      \tMin      \tMax      \tDev.\n");
			pw.write("   ----------------------------\t----------\t---------\t---------\t---------\t---------\t---------\n");
		} catch( IOException ioe ) {
			ioe.printStackTrace();
		}
	} 
	
	private void printResult( Writer pw, String name, Statistic stats ) {
		// Print the max length name
		StringBuffer pName = new StringBuffer(32);
		// Names are fitted to a 28-character column: longer ones are cut and shorter ones padded
		// with spaces, so "abc" gets 25 trailing spaces.
		if( name.length() > 28 )
			pName.append( name.substring(0,28) );
		else {
			pName.append( name );
			while( pName.length() < 28 )
				pName.append(" ");
		}
		
		// Every number, including the long iteration count, goes through tmFormat, so 5 iterations
		// prints as 000005.00.
		String strLog = MessageFormat.format("   {0}\t{1}\t{2}\t{3}\t{4}\t{5}\t{6}", pName.toString(),
											tmFormat.format(stats.getIterations()),
											tmFormat.format(stats.getTotal()),
											tmFormat.format(stats.getAverage()),
											tmFormat.format(stats.getMin()),
											tmFormat.format(stats.getMax()),
											tmFormat.format(stats.getStdDeviation()) );
		// Write failures are printed to the error stream and swallowed, so print keeps going row
		// by row.
		try {	
			pw.write( strLog );
			pw.write("\n");
		} catch( IOException ioe ) {
			ioe.printStackTrace();
		}
	}
	
	private DecimalFormat getTimeFormatter() {
		DecimalFormat tmFormat = new DecimalFormat();
		tmFormat.setMinimumFractionDigits(2);
		tmFormat.setMaximumFractionDigits(2);
		tmFormat.setMinimumIntegerDigits(6);
		// With the settings above, values print with at least six integer digits and exactly two
		// decimals, so 3.5 becomes 000003.50.
		tmFormat.setMaximumIntegerDigits(30); // something huge
		tmFormat.setGroupingUsed(false);
		return tmFormat;
	}

	private DecimalFormat getIntFormatter() {
		DecimalFormat intFormat = new DecimalFormat();
		intFormat.setMaximumFractionDigits(0);
		intFormat.setMinimumIntegerDigits(6);
		intFormat.setGroupingUsed(false);
		return intFormat;
	}
	
	private static class StatComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Map.Entry ent1 = (Map.Entry)o1;
			Map.Entry ent2 = (Map.Entry)o2;
			// Orders entries by key with String.compareTo, so keys must be Strings, and upper-case
			// letters sort before lower-case.
			return ((String)ent1.getKey()).compareTo( (String)ent2.getKey() );
		}

		public boolean equals(Object obj) {
			return (obj instanceof StatComparator );
		}
	}
}
