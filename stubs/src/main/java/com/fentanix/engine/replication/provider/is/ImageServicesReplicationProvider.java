/* Stand-in for the image server replication provider, which would drive engine.is's PushWorker and
   PullWorker: the project holds the workers but not the provider. See ConnectorStandIn. */
package com.fentanix.engine.replication.provider.is;

import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.engine.replication.provider.ConnectorStandIn;

public class ImageServicesReplicationProvider extends ConnectorStandIn
{
    public ImageServicesReplicationProvider(ExternalRepository repo)
    {
    }
}
