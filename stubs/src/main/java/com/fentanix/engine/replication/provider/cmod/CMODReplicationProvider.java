/* Stand-in for the CMOD replication provider: the project holds no CMOD connector. See
   ConnectorStandIn. */
package com.fentanix.engine.replication.provider.cmod;

import com.fentanix.engine.replication.provider.ConnectorStandIn;

public class CMODReplicationProvider extends ConnectorStandIn
{
}
