/*
 * Declares the build version string and a server-version check.
 */
package filenet.vw.server;

import filenet.vw.api.VWException;

public interface IVWServerVersionEx {
	public static final String buildVersion = "5.0.0.0";
	public void checkServerVersion(String clientVersion) throws VWException;
}
