/*
 * Mutable holder for one replication job: group context, operation, journal data and retry state.
 */
package com.fentanix.engine.replication.provider;

import java.io.Serializable;

public class ReplicationWorkItem {
	public ReplicationGroupContext groupCtx;
	public int operation;
	public Serializable journalData;
	public int retryCount;
	public boolean leaseRetry; // retry when lease expired
}
