/*
 * Common contract for string ciphers: encrypt, decrypt, and expose the key.
 */
package com.evdetra.sdk.utils.security;

/**
 * 加解密接口
 */
public interface Cipher {

    public String encrypt(String text);

    public String decrypt(String text);

    public String getKey();
}
