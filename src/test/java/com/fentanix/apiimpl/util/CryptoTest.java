/*
 * Checks that Crypto encrypts with an RSA private key and decrypts with the public key when the
 * text spans more than one RSA block.
 */
package com.fentanix.apiimpl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.jupiter.api.Test;

class CryptoTest
{
    @Test
    void rsaTextLongerThanOneBlockIsEncryptedAndDecryptedBack() throws Exception
    {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte RSA blocks.
        kpg.initialize(1024);
        KeyPair keys = kpg.generateKeyPair();
        String text = "The quarterly report for the claims department lists every open claim, "
            + "its customer, the date it was filed and the clerk who handles it, one claim to a line.";

        byte[] cipherText = Crypto.encryptBytes("RSA", keys.getPrivate(), text.getBytes(StandardCharsets.UTF_8));

        // The text is 157 ASCII bytes, more than one 128-byte block holds, so the cipher text is
        // two blocks: 2 × 128 = 256.
        assertEquals(256, cipherText.length);
        assertEquals(text, new String(Crypto.decryptBytes("RSA", keys.getPublic(), cipherText), StandardCharsets.UTF_8));
    }
}
