/*
 * Provides MD5 hex digests of strings, and DES encryption keyed by the cipher key from the
 * EvdeTraManager builder, through one shared instance created lazily.
 */
package com.evdetra.sdk.utils.security;

import com.evdetra.sdk.EvdeTraManager;

import java.security.MessageDigest;

/**
 * 安全、加密工具
 */
public final class SecurityUtil {

    private static SecurityUtil _instance;

    private final static String KEY_DES = "DES";
    private final static String MD5 = "MD5";
    private final static String CHARSET = "UTF-8";

    public static SecurityUtil getInstance() {
        // Locking on the class lets only one thread create the instance.
        synchronized (SecurityUtil.class) {
            if (_instance == null) {
                _instance = new SecurityUtil();
            }
            return _instance;
        }
    }

    public String md5Hex(String val) {
        return md5HexByCharset(val, CHARSET);
    }

    public String md5HexByCharset(String val, String charset) {
        return doMd5(val, charset);
    }

    public String doMd5(String val, String charset) {
        try {
            byte[] btInput = val.getBytes(charset);
            MessageDigest md = MessageDigest.getInstance(MD5);
            md.update(btInput);
            byte[] md5Bytes = md.digest();
            return bytes2Hex(md5Bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public String bytes2Hex(byte[] bts) {
        String tmp = "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bts.length; i++) {
            // Each byte becomes two lowercase hex digits, so 10 gives "0a" and a 16-byte MD5
            // digest gives 32 characters.
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    public final String encrypt(String data) {
        // A new DES is built on every call and reads the key each time, so a change to the
        // builder's key takes effect on the next call.
        return new DES(
                EvdeTraManager.getInstance().getBuilder().getCipherKey()).encrypt(data);

    }

    public final String decrypt(String data) {
        return new DES(
                EvdeTraManager.getInstance().getBuilder().getCipherKey()).decrypt(data);
    }
}
