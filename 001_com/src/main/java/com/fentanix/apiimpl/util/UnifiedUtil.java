/*
 * Stateless static facade in which each public method passes its arguments unchanged to the
 * matching ApiToEngineBridge method and returns its result. The only value worked out here is
 * PE_SERVER_USER, fixed once when the class initializes. The private constructor prevents
 * instances.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.util.Id;

import java.net.URI;
import java.util.HashSet;
import java.util.List;

import javax.security.auth.Subject;

public final class UnifiedUtil {

	public static final String SERVER_COMM = "#SERVERCOMM-";

	private UnifiedUtil() {
	}

	/**
	 * Runs during class initialization, so the bridge is asked only once per class load. A null
	 * name becomes "#", so PE_SERVER_USER is never null and callers can compare against it without
	 * a null check.
	 */
	private static String setUpPeServerUsername() {
		String name = ApiToEngineBridge.getPeServerUsername();
		if (name == null)
			name = "#"; // dummy
		return name;
	}

	/**
	 * Declared after SERVER_COMM, but the order does not matter because setUpPeServerUsername
	 * reads no field of this class.
	 */
	public static final String PE_SERVER_USER = setUpPeServerUsername();

	public static void beginImp(String userDomain) {
		ApiToEngineBridge.beginImp(userDomain);
	}
	
	public static void endImp() {
		ApiToEngineBridge.endImp();
	}
	
	public static UniToken renewImp(UniToken oldToken) {
		return ApiToEngineBridge.renewImp(oldToken);
	}
	
	public static Subject getPeServiceSubject() {
		return ApiToEngineBridge.getPeServiceSubject();
	}
	
	public static Subject getKrb5Subject(String userName, String krbCcachePath) {
		return ApiToEngineBridge.getKrb5Subject(userName, krbCcachePath);
	}

	public static String getCeConnectionUrl(Id tenantId) {
		return ApiToEngineBridge.getCeConnectionUrl(tenantId);
	}

	/**
	 * Returns the bridge's isInCEServer result under a different name; no check of its own is done
	 * here.
	 */
	public static boolean isAvailable() {
		return ApiToEngineBridge.isInCEServer();
	}
	
	public static byte[] getBits() {
		return ApiToEngineBridge.getBits();
	}
	
	public static boolean isUnifUsername(String name) {
		return ApiToEngineBridge.isUnifUsername(name);
	}

	public static byte[] mDec(byte[] str, Id tenantId) {
		return ApiToEngineBridge.mDec(str, tenantId);
	}
	
	public static byte[] mEnc(byte[] str, Id tenantId) {
		return ApiToEngineBridge.mEnc(str, tenantId);
	}
	
	public static UniToken newUniToken(String username) {
		return ApiToEngineBridge.newUniToken(username);
	}
	
	public static UniToken newUniToken(char[] b64Token) {
		return ApiToEngineBridge.newUniToken(b64Token);
	}

	public static UniBinary newUniBinary(String username) {
		return ApiToEngineBridge.newUniBinary(username);
	}
	
	public static UniBinary newUniBinary(char[] b64data, byte[] rawSecret) {
		return ApiToEngineBridge.newUniBinary(b64data, rawSecret);
	}

	/**
	 * Unlike the overload above, takes a UniBinaryKeyGen instead of raw secret bytes, along with
	 * an expiry value; both go to the bridge unchanged.
	 */
	public static UniBinary newUniBinary(char[] b64data, UniBinaryKeyGen secretGenerator, long expRelativeToServerTime) {
		return ApiToEngineBridge.newUniBinary(b64data, secretGenerator, expRelativeToServerTime);
	}

	public static HashSet<String> getSecurityTokenShortNames(String path, Id tenantId) {
		return ApiToEngineBridge.getSecurityTokenShortNames(path, tenantId);
	}
	
	public static List<Id> getTenantIds() {
		return ApiToEngineBridge.getTenantIds();
	}
	
	public static Id getTenantId(URI connectionUri) {
		return ApiToEngineBridge.getTenantId(connectionUri);
	}
	
	public static Id getTenantId(String tenantName) {
		return ApiToEngineBridge.getTenantId(tenantName);
	}

	public static String getMasterAdminGroupName(Id tenantId) {
		return ApiToEngineBridge.getMasterAdminGroupName(tenantId);
	}
}
