/*
 * Abstract base for any value that can be fed to Statistic, which reads it through the
 * package-private getMeasurementValue; TimerMeasurement supplies elapsed milliseconds. The nested
 * Serializer and Transport classes each hold string names for statistics plus an on/off flag.
 */
package com.fentanix.apiimpl.smm;

public abstract class Measurement {

	abstract double getMeasurementValue();
	
	public static class Serializer {
		public static final String SERIALIZE_EO_READ_CACHE_HIT = "SERIALIZE_EO_READ_CACHE_HIT";
		public static final String SERIALIZE_EO_WRITE_CACHE_HIT = "SERIALIZE_EO_WRITE_CACHE_HIT";

		/**
		 * Starts false and no method here changes it, so isEnabled() returns false as written.
		 */
		private static boolean isEnabled = false; 
		
		public static boolean isEnabled() {
			return isEnabled;
		}
	}

	public static class Transport {
		public static final String GET_OBJECT_RESPONSE_TIME = "GET_OBJECT_RESPONSE_TIME";
		public static final String GET_OBJECT_REQUEST_COUNT = "GET_OBJECT_REQUEST_COUNT";
		public static final String GET_OBJECT_BYTES_SENT = "GET_OBJECT_BYTES_SENT";
		public static final String GET_OBJECT_BYTES_RESPONSE = "GET_OBJECT_BYTES_RESPONSE";

		private static boolean isEnabled = false;
		
		public static boolean isEnabled() {
			return isEnabled;
		}
	}
}
