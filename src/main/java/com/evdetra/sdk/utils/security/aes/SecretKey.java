/*
 * Wraps AESUtil with text handling. The plain text is encrypted as UTF-8 and the cipher bytes are
 * Base64-encoded; decode reverses these steps. Any failure comes out as an unchecked
 * RuntimeException.
 */
package com.evdetra.sdk.utils.security.aes;

import android.util.Base64;

/**
 * AES with the key string's bytes as the key; cipher text is Base64.
 */
public class SecretKey {

    private byte[] key;

    public SecretKey(String key) {
        // Uses the platform default charset. AES accepts only 16, 24 or 32 key bytes.
        this.key = key.getBytes();
    }

    public String encode(String text) {
        try {
            // NO_WRAP keeps the Base64 output on a single line with no line breaks.
            return Base64.encodeToString(AESUtil.encrypt(text.getBytes("UTF-8"), key), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String decode(String cipher) {
        try {
            return new String(AESUtil.decrypt(Base64.decode(cipher, Base64.NO_WRAP), key), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
