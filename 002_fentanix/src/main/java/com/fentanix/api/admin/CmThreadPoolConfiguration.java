/*
 * Holds thread-pool settings as two pairs, one for dispatcher threads and one for worker threads,
 * each a maximum count and an idle timeout, all settable Integers.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface CmThreadPoolConfiguration extends SubsystemConfiguration, DependentObject
{
	Integer get_MaxDispatcherThreads();

	void set_MaxDispatcherThreads(Integer MaxDispatcherThreads);

	Integer get_DispatcherThreadIdleTimeout();

	void set_DispatcherThreadIdleTimeout(Integer DispatcherThreadIdleTimeout);

	Integer get_MaxWorkerThreads();

	void set_MaxWorkerThreads(Integer MaxWorkerThreads);

	Integer get_WorkerThreadIdleTimeout();

	void set_WorkerThreadIdleTimeout(Integer WorkerThreadIdleTimeout);
}
