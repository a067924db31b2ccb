package com.evdetra.sdk.utils.security.aes;

import com.evdetra.sdk.utils.security.Cipher;

/**
 * Implements Cipher by passing work to a SecretKey built from the key string; getAes creates it on
 * first use and reuses it after that.
 */
public class AES implements Cipher {

    /**
     * 密钥算法
     **/
    public static final String KEY_AES = "AES";

    private SecretKey aes;

    private String key;

    public AES(String key) {
        this.key = key;
    }

    @Override
    public String encrypt(String text) {
        return getAes().encode(text);
    }

    @Override
    public String decrypt(String cipher) {
        return getAes().decode(cipher);
    }

    @Override
    public String getKey() {
        return key;
    }

    public SecretKey getAes() {
        // No SecretKey exists until the first encrypt or decrypt call.
        if (aes == null) {
            aes = new SecretKey(getKey());
        }
        return aes;
    }

}
