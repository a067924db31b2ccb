package com.evdetra.sdk.utils.security.aes;

import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String ALGORITHM = "AES/ecb/PKCS5Padding";

    /**
     * AES encrypt
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        final SecretKeySpec KEY_SPEC = new SecretKeySpec(key, "AES");
        final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ALGORITHM);
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, KEY_SPEC);
        return cipher.doFinal(data);
    }

    /**
     * AES decrypt
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        final SecretKeySpec KEY_SPEC = new SecretKeySpec(key, "AES");
        final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(ALGORITHM);
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, KEY_SPEC);
        return cipher.doFinal(data);
    }

}
