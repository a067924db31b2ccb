package com.evdetra.sdk.utils.security.aes;

import java.util.Arrays;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String ALGORITHM = "AES/GCM/NoPadding";

    /**
     * AES encrypt: a fresh random IV for each call leads the cipher text, which carries its tag.
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        final SecretKeySpec KEY_SPEC = new SecretKeySpec(key, "AES");
        final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ALGORITHM);
        // With no IV given, the provider makes a random 12-byte IV. The output is the IV, then the
        // cipher text, then a 16-byte tag; for example 5 bytes of data give 12 + 5 + 16 = 33
        // bytes.
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, KEY_SPEC);
        final byte[] iv = cipher.getIV();
        final byte[] encrypted = cipher.doFinal(data);
        final byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
        return result;
    }

    /**
     * AES decrypt: reads the IV that encrypt put first and checks the tag.
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        final SecretKeySpec KEY_SPEC = new SecretKeySpec(key, "AES");
        final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ALGORITHM);
        // This expects the encrypt layout: a 12-byte IV first and a 128-bit tag. A wrong key or
        // changed data throws AEADBadTagException instead of returning bytes.
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, KEY_SPEC, new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }

}
