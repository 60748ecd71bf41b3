/* Stand-in for the content server's engine internals: a listener told when the GCD changes. */
package com.fentanix.engine.gcd;

public interface GCDListener
{
    void gcdUpdated();
}
