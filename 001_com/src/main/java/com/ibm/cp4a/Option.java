/*
 * Selects which directory-update branch the command-line entry point runs.
 */
package com.ibm.cp4a;

public enum Option {
	SCIMENABLED,
	POSTUPGRADE,
	PREUPGRADE
}
