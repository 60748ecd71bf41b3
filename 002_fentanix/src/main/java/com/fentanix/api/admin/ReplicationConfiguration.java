package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * The ReplicationConfiguration interface represents the replication configuration on a particular
 * virtual server.
 */
public interface ReplicationConfiguration extends SubsystemConfiguration, DependentObject {

    /**
     * Gets whether the outbound dispatcher is enabled.
     * @return a Boolean value indicating whether the outbound dispatcher is enabled.
     */
    public Boolean get_OutboundDispatcherEnabled();

    /**
     *Sets whether the outbound dispatcher is enabled.
     *@param OutboundDispatcherEnabled Indicates whether the outbound dispatcher is enabled.
     */
    public void set_OutboundDispatcherEnabled(Boolean OutboundDispatcherEnabled);

    /**
     * Gets the number of seconds to wait when there is no work before polling the outbound LEQ
     * table again.
     * @return the number of seconds to wait when there is no work.
     */
    public Integer get_OutboundIdleWaitInterval();

    /**
     *Sets the number of seconds to wait when there is no work before polling the outbound LEQ
     * table again.
     *@param OutboundIdleWaitInterval the number of seconds to wait when there is no work.
     */
    public void set_OutboundIdleWaitInterval(Integer OutboundIdleWaitInterval);

    /**
     * Gets the number of seconds to wait when there is work before polling the outbound LEQ
     * table again.
     * @return the number of seconds to wait when there is work.
     */
    public Integer get_OutboundBusyWaitInterval();

    /**
     *Sets the number of seconds to wait when there is work before polling the outbound LEQ
     * table again.
     *@param OutboundBusyWaitInterval the number of seconds to wait when there is work.
     */
    public void set_OutboundBusyWaitInterval(Integer OutboundBusyWaitInterval);

    /**
     * Gets the maximum number of leases to request each time that the outbound LEQ table is
     * polled.
     * @return the maximum number of leases.
     */
    public Integer get_OutboundBatchSize();

    /**
     *Sets the maximum number of leases to request each time that the outbound LEQ table
     * is polled.
     *@param OutboundBatchSize the maximum number of leases.
     */
    public void set_OutboundBatchSize(Integer OutboundBatchSize);

    /**
     * Gets the maximum number of outbound workers that the outbound dispatcher can use
     * concurrently.
     * @return the maximum number of outbound workers.
     */
    public Integer get_MaxOutboundWorkers();

    /**
     *Sets the maximum number of outbound workers that the outbound dispatcher can use
     * concurrently.
     *@param MaxOutboundWorkers the maximum number of outbound workers.
     */
    public void set_MaxOutboundWorkers(Integer MaxOutboundWorkers);

    /**
     * Gets the duration of a lease in minutes.
     * @return the duration of a lease.
     */
    public Integer get_LeaseDuration();

    /**
     *Sets the duration of a lease.
     *@param LeaseDuration the duration of a lease.
     */
    public void set_LeaseDuration(Integer LeaseDuration);

    /**
     * Gets whether inbound dispatcher is enabled.
     * @return a Boolean value indicating whether the inbound dispatcher is enabled.
     */
    public Boolean get_InboundDispatcherEnabled();

    /**
     *Sets whether inbound dispatcher is enabled.
     *@param InboundDispatcherEnabled Indicates whether inbound dispatcher is enabled.
     */
    public void set_InboundDispatcherEnabled(Boolean InboundDispatcherEnabled);

    /**
     * Gets the number of seconds to wait when there is no work before polling the inbound LEQ
     * table again.
     * @return the number of seconds to wait when there is no work.
     */
    public Integer get_InboundIdleWaitInterval();

    /**
     *Sets the number of seconds to wait when there is no work before polling the inbound LEQ
     * table again.
     *@param InboundIdleWaitInterval the number of seconds to wait when there is no work.
     */
    public void set_InboundIdleWaitInterval(Integer InboundIdleWaitInterval);

    /**
     * Gets the number of seconds to wait when there is work before polling the inbound LEQ
     * table again.
     * @return the number of seconds to wait when there is work.
     */
    public Integer get_InboundBusyWaitInterval();

    /**
     *Sets the number of seconds to wait when there is work before polling the inbound LEQ
     * table again.
     *@param InboundBusyWaitInterval the number of seconds to wait when there is work.
     */
    public void set_InboundBusyWaitInterval(Integer InboundBusyWaitInterval);

    /**
     * Gets the maximum number of leases to request each time that the inbound LEQ table is
     * polled.
     * @return the maximum number of leases.
     */
    public Integer get_InboundBatchSize();

    /**
     *Sets the maximum number of leases to request each time that the inbound LEQ table
     * is polled.
     *@param InboundBatchSize the maximum number of leases.
     */
    public void set_InboundBatchSize(Integer InboundBatchSize);

    /**
     * Gets the maximum number of inbound workers that the inbound dispatcher can use
     * concurrently.
     * @return the maximum number of inbound workers.
     */
    public Integer get_MaxInboundWorkers();

    /**
     *Sets the maximum number of inbound workers that the inbound dispatcher can use
     * concurrently.
     *@param MaxInboundWorkers the maximum number of inbound workers.
     */
    public void set_MaxInboundWorkers(Integer MaxInboundWorkers);
}
