/*
 * Accumulates a running summary of double samples (count, sum, sum of squares, minimum and
 * maximum) and derives the average and sample standard deviation from it on demand. Every method
 * is synchronized on the instance, so one Statistic can be shared by threads, and reset returns it
 * to the empty state.
 */
package com.fentanix.apiimpl.smm;

public class Statistic {
	
	private double min, max, sum, sumSquared;
	private long iterations;
	/**
	 * False until the first sample, which seeds both min and max; without it, all-negative samples
	 * would leave max stuck at 0.
	 */
	private boolean valsSet = false;
	
	public Statistic() {
		this.reset();
	}
	
	public synchronized void reset() {
		min = max = sum = sumSquared =  0;
		iterations = 0;
		valsSet = false;
	}
	
	public synchronized void addMeasurementValue( Measurement m ) {
		addMeasurementValue( m.getMeasurementValue() );
	}
	
	public synchronized void addMeasurementValue( double val ) {
		iterations++;
		sum += val;
		sumSquared += ( val * val );
		
		if( valsSet ) {
			if( val < min )
				min = val;
			if( val > max )
				max = val;
		} else {
			min = max = val;
			valsSet = true;
		}
	}

	/**
	 * @return Returns the min.
	 */
	public synchronized double getMin() {
		return min;
	}
	
	/**
	 * @return Returns the max.
	 */
	public synchronized double getMax() {
		return max;
	}
	
	/**
	 * @return Returns the total.
	 */
	public synchronized double getTotal() {
		return sum;
	}
	
	public synchronized double getAverage() {
		double ave = 0;
		// Returns 0 when there are no samples.
		if( iterations > 0 )
			ave = sum / iterations;
		return ave;
	}
	
	public synchronized double getStdDeviation() {
		double stdDev = 0, stdSquare = 0;
		if( iterations > 1 ) {
			// Sample variance from the running sums: for samples 2 and 4, n is 2, sum is 6 and the
			// sum of squares is 20, so (2*20 - 6*6)/(2*1) = 2 and the deviation is about 1.414.
			stdSquare = ( (iterations * sumSquared) - (sum * sum) ) / (iterations * (iterations-1));
			stdDev = Math.sqrt( stdSquare );
		}
		return stdDev;
	}
	
	/**
	 * @return Returns the iterations.
	 */
	public synchronized long getIterations() {
		return iterations;
	}
}
