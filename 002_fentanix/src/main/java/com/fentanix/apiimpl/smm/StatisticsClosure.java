/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.fentanix.apiimpl.smm;

class StatisticsClosure {}
