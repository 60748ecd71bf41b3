/* Stand-in for the content server's engine internals: the attribute ids of GCD objects. Not the real
   list; only the attributes that the replication code reads. */
package com.fentanix.engine.gcd;

public enum GCDAttributeId
{
    DISPLAY_NAME, SYMBOLIC_NAME, FIXED_CONTENT_DEVICE, REPL_PARTICIPANT, REPL_PARTNER, INBOUND_DISPATCHER_ENABLED,
    OUTBOUND_DISPATCHER_ENABLED, INBOUND_IDLE_WAIT, INBOUND_BUSY_WAIT, OUTBOUND_IDLE_WAIT, OUTBOUND_BUSY_WAIT,
    INBOUND_BATCH_SIZE, OUTBOUND_BATCH_SIZE, MAX_INBOUND_WORKERS, MAX_OUTBOUND_WORKERS, LEASE_DURATION
}
