/*
 * Encrypts caller data with the domain's public key. Each static encrypt call builds a new
 * instance, whose constructor fetches the Domain over the object's connection with only PublicKey
 * and EncryptionAlgorithm and turns the X.509-encoded key into a Key. The instance encrypt then
 * runs a Cipher with the full algorithm string. Plain-text buffers are overwritten after use,
 * except the caller's byte array, which is cloned first.
 */
package com.fentanix.api.util;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.util.UTF8Helper;

import javax.crypto.Cipher;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

public class Encryption
{
	protected Key key = null;
	protected String encryptionAlgorithm = null;
	
	protected Encryption(EngineObject eo)
	{
		Domain domain = getDomain(eo);
		getEncryptionProperties(domain);
	}
	
	protected Domain getDomain(EngineObject eo)
	{
		Connection conn = eo.getConnection();
		
		PropertyFilter pf = new PropertyFilter();
		pf.addIncludeProperty(0, null, null, "PublicKey EncryptionAlgorithm", null);
		Domain domain = Factory.Domain.fetchInstance(conn, null, pf);
		return (domain);
	}
	
	protected void getEncryptionProperties(Domain domain)
	{
		byte[] publicKey = domain.get_PublicKey();
		encryptionAlgorithm = domain.get_EncryptionAlgorithm();
		
		// Both properties must be non-empty; an absent or empty value stops construction before
		// any key parsing.
		if (null == publicKey || 0 == publicKey.length)
			throw new EngineRuntimeException(ExceptionCode.SECURITY_DOMAIN_ENCRYPTION_UNDEFINED, "PublicKey");
		
		if (null == encryptionAlgorithm || 0 == encryptionAlgorithm.length())
			throw new EngineRuntimeException(ExceptionCode.SECURITY_DOMAIN_ENCRYPTION_UNDEFINED, "EncryptionAlgorithm");
		
		try
		{
			KeySpec ks = new X509EncodedKeySpec(publicKey);
			// Only the part before the first slash names the key algorithm; for example
			// "RSA/ECB/PKCS1Padding" gives "RSA" for KeyFactory, while encrypt passes the whole
			// string to Cipher.
			String[] algorithmParts = encryptionAlgorithm.split("/");
			String algorithm = algorithmParts[0];
			KeyFactory kf = KeyFactory.getInstance(algorithm);
			key = kf.generatePublic(ks);
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}
	
	protected byte[] encrypt(byte[] plainText)
	{
		try
		{
			Cipher cipher = Cipher.getInstance(encryptionAlgorithm);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] cipherText = cipher.doFinal(plainText);
			return(cipherText);
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
		finally
		{
			// Runs on success or failure, so the bytes handed in are wiped with 0xff even when
			// encryption throws.
			Arrays.fill(plainText, (byte)0xff);
		}
	}
	
	public static byte[] encrypt(EngineObject eo, String plainText)
	{
		return(encrypt(eo, plainText.toCharArray()));
	}
	
	public static byte[] encrypt(EngineObject eo, char[] plainText)
	{
		byte[] cipherText = null;
		
		// A null input gives a null result without fetching the domain.
		if (null != plainText)
		{
			byte[] plainBytes = UTF8Helper.encode(plainText);
			// The caller's chars are blanked as soon as they are encoded, before encryption runs.
			Arrays.fill(plainText, ' ');
			cipherText = new Encryption(eo).encrypt(plainBytes);
		}
		
		return(cipherText);
	}
	
	public static byte[] encrypt(EngineObject eo, byte[] plainText)
	{
		byte[] cipherText = null;
		
		if (null != plainText)
			cipherText = new Encryption(eo).encrypt(plainText.clone());
		
		return(cipherText);
	}
}
