package com.fentanix.engine.replication.provider;

import com.fentanix.api.replication.CMODRepository;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.engine.replication.provider.cmod.CMODReplicationProvider;
import com.fentanix.engine.replication.provider.is.ImageServicesReplicationProvider;

/**
 * A manifest for determining the appropriate provider implementation for each external repository.
 * <p><b>Update this manifest if a provider is added or changed.</b></p> 
 */
public class ReplicationProviderManifest {
	
	/**
	 * Read once at class load. When true, every repository gets DummyProvider, whatever its type.
	 */
	private static boolean forceDummy = ConfigValueLookup.getValueAsBoolean("com.fentanix.replication.ForceDummyProvider", false);
	
	/**
	 * Determine the correct provider instance for an external repository.
	 * @param repo The repository being replicated to/from.
	 * @return The replication provider instance.
	 */
	public static ReplicationProvider getProviderInstance(ExternalRepository repo)
	{
		ReplicationProvider replProv = null;

		Object o;
		
		// The order matters. The forceDummy flag is checked before the type tests, and any
		// unrecognised repository type gets DummyProvider, never null. DummyProvider needs no
		// repository in its constructor, but ImageServicesReplicationProvider takes one.
		if(forceDummy)
			o = new DummyProvider();		
		else if(repo instanceof CMODRepository)
			o = new CMODReplicationProvider();
		else if(repo instanceof ImageServicesRepository)
			o = new ImageServicesReplicationProvider(repo);
		else
			// any other repository type falls back to the dummy provider
			o = new DummyProvider();

		// Every branch assigns a ReplicationProvider implementation, so this cast cannot fail for
		// the providers listed here.
		replProv = (ReplicationProvider)o;
		return replProv;
	}
}
