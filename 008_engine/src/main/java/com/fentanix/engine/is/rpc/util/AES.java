package com.fentanix.engine.is.rpc.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES block cipher: encrypts or decrypts one 16-byte block with the key.
 */
public class AES
{
    private Cipher m_encrypt;
    private Cipher m_decrypt;

    /**
     * keyLength is passed through to reinit.
     */
    public AES(byte[] key, int keyLength) throws GeneralSecurityException
    {
        reinit(key, keyLength);
    }

    /**
     * @param keyLength the key length in bits; the key must have that many
     */
    public void reinit(byte[] key, int keyLength) throws GeneralSecurityException
    {
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        // With ECB and no padding, each block is encrypted on its own; doFinal leaves the cipher
        // ready for the next block.
        m_encrypt = Cipher.getInstance("AES/ECB/NoPadding");
        // Cipher.init rejects a key that is not 16, 24 or 32 bytes long with InvalidKeyException.
        m_encrypt.init(Cipher.ENCRYPT_MODE, spec);
        m_decrypt = Cipher.getInstance("AES/ECB/NoPadding");
        m_decrypt.init(Cipher.DECRYPT_MODE, spec);
    }

    public void encrypt(byte[] clearBlock, byte[] encryptedBlock) throws GeneralSecurityException
    {
        // Exactly the first 16 bytes are processed, so both arrays need at least 16 bytes.
        m_encrypt.doFinal(clearBlock, 0, 16, encryptedBlock, 0);
    }

    public void decrypt(byte[] encryptedBlock, byte[] clearBlock) throws GeneralSecurityException
    {
        m_decrypt.doFinal(encryptedBlock, 0, 16, clearBlock, 0);
    }
}
