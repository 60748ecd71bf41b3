package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

/**
 * 	starts and ends an impersonation on the calling thread
 */
public class Impersonation {
	
	private Impersonation(){
		// do not instantiate.
	}

	/**
	 * Any earlier impersonation on this thread is ended first, so its token key is wiped before
	 * the new credential replaces it.
	 */
	public static void begin(Id regionId, byte[] regionKey, String username){
		
		// make sure we do not accidentally leave an impersonation in progress.
		end();

		ImpersonationToken token = new ImpersonationToken(regionId, regionKey, username);
		WSICredential cred = new WSICredential(token);
		ClientOperation.setThreadCredential(cred);
	}

	/**
	 * Safe to call when nothing is in progress. Only SECURITY_INVALID_CREDENTIALS is swallowed;
	 * any other engine error is rethrown before the thread credential is cleared.
	 */
	public static void end(){
		try {
			// get old token and close it.
			WSICredential old = ClientOperation.getCredential();
			if(old!=null){
				Security sec = old.getSecurityToken();
				if(sec!=null && sec.ImpersonationToken != null){	
					sec.ImpersonationToken.destroy();
				}
			}
		} 
		// ignore invalid credentials
		catch (EngineRuntimeException ere) {
			if(ere.getExceptionCode() != ExceptionCode.SECURITY_INVALID_CREDENTIALS){
				throw ere;
			}
		}
		// we may have an invalid impersonation token in the calling thread.
		ClientOperation.setThreadCredential(null);
	}
}
