package com.fentanix.api.sweep;

import com.fentanix.api.collection.CmSweepRelationshipSet;
import com.fentanix.api.core.RepositoryObject;

/**
 * The CmPolicyControlledSweep is an abstract class
 * representing a subscription-based object sweep.
 */
public interface CmPolicyControlledSweep extends RepositoryObject, CmSweep
{
	/**
	 * Specifies a CmSweepRelationship object (not settable).
	 */
	CmSweepRelationshipSet get_SweepSubscribers();

	/**
	 * Specifies the minimum delay in milliseconds between successive
	 * CmPolicyControlledSweep object batches. Increasing this value reduces the
	 * CmPolicyControlledSweep frequency and average CPU consumption. If this
	 * value is not set, the CmPolicyControlledSweep uses the value set on the
	 * Content Platform Engine that is requested.
	 */
	Integer get_InterSweepDelay();
	/**
	 * In milliseconds; when null, the server-wide value applies. Larger values trade throughput
	 * for lower CPU load.
	 */
	void set_InterSweepDelay(Integer val);

	/**
	 * Specifies the number of objects that each CmPolicyControlledSweep object
	 * processes for every iteration. This value cannot exceed the value that is
	 * set on the Content Platform Engine.
	 */
	Integer get_SweepBatchSize();
	/**
	 * Objects handled per iteration. The server caps this value, so values above its limit gain
	 * nothing.
	 */
	void set_SweepBatchSize(Integer val);

	/**
	 * Specifies the next time that the CmPolicyControlledSweep object performs
	 * its object sweep (not settable).
	 */
	java.util.Date get_NextStartTime();
	
	/**
	 * Specifies the number of objects examined during the current iteration. This number
	 * increases as the CmPolicyControlledSweep object examines more objects (not settable).
	 */
	Double get_CurrentExaminedObjectCount();

	/**
	 * Specifies the number of objects that were successfully processed during the
	 * current iteration. This number increases as the CmPolicyControlledSweep
	 * object processes more objects (not settable).
	 */
	Double get_CurrentProcessedObjectCount();

	/**
	 * Specifies the number of objects that could not be processed during the current
	 * iteration. This value increases as the CmPolicyControlledSweep object processes
	 * objects (not settable).
	 */
	Double get_CurrentFailedObjectCount();

	/**
	 * Specifies the number of iterations that the CmPolicyControlledSweep
	 * completed (not settable).
	 */
	Integer get_CompletedIterations();

	
	/**
	 * Specifies the maximum amount of time in milliseconds that the following filtered queries can consume:
	 * 	• CE_Sweep_Single_Pass_Query_1 filtered query 
	 * 	• CE_Sweep_Iteration_Query_2 filtered query that is used for policy-controlled sweeps
	 * A query on a repository has a limited amount of time to return data before it terminates with a timeout
	 * error. The FilteredQueryTimeout property defines the maximum amount of time to wait before Content
	 * Engine returns a result before it invokes a second query.
	 * Overrides the default filtered query timeout that is stored on the SweepConfiguration object.
	 * The SweepConfiguration FilteredQueryTimeout property only applies to sweeps that require a filtered
	 * query where a filtered query can be the CE_Sweep_Single_Pass_Query_1 filtered query (object sweeps) or
	 * the CE_Sweep_Iteration_Query_2 filtered query (policy-controlled sweeps).
	 * 
	 * Valid values are 0 - 525949, where 0 means no timeouts are returned, and the value of this property
	 * ignores the FilteredQueryTimeout property that is specified on the SweepConfiguration object.
	 */
	Integer get_FilteredQueryTimeout();
	/**
	 * In milliseconds, valid from 0 to 525949. 0 disables the timeout; any set value overrides the
	 * SweepConfiguration default.
	 */
	void set_FilteredQueryTimeout(Integer val);
	
}
