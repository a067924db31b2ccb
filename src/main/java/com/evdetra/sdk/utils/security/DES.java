/*
 * Encrypts and decrypts strings with DES, carrying the cipher text as lowercase hex. The
 * constructor turns the key string into a SecretKey once. Each call then makes a new
 * javax.crypto.Cipher with that key, and hex2byte and byte2hex convert between bytes and hex text.
 */
package com.evdetra.sdk.utils.security;

import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES implements Cipher {

    /**
     * 密钥算法
     **/
    public static final String KEY_DES = "DES";

    private SecretKey securekey;

    private String key;

    public DES(String key) {
        this.key = key;
        try {
            // DESKeySpec uses the first 8 bytes of the key and throws if there are fewer; any such
            // failure becomes a RuntimeException, so a bad key stops construction.
            DESKeySpec dks = new DESKeySpec(getKey().getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            this.securekey = keyFactory.generateSecret(dks);
        } catch (Exception e) {
            throw new RuntimeException("使用DES KEY[" + key + "]构造秘钥对时发生异常:" + e.getMessage(), e);
        }
    }

    @Override
    public String encrypt(String text) {
        // The text is turned into bytes with the platform default charset.
        return byte2hex(encrypt(text.getBytes(), getKey().getBytes()));
    }

    @Override
    public String decrypt(String cipher) {
        // Text that does not decrypt (corrupted, or made with another key) gives null.
        byte[] plain = decrypt(hex2byte(cipher.getBytes()), getKey().getBytes());
        return plain == null ? null : new String(plain);
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * Errors are printed and give null instead of being thrown.
     */
    private byte[] encrypt(byte[] data, byte[] key) {
        byte[] encryptedData = null;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(KEY_DES);
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, securekey, new SecureRandom());
            encryptedData = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    private byte[] decrypt(byte[] data, byte[] key) {
        byte[] decryptedData = null;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(KEY_DES);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, securekey, new SecureRandom());
            decryptedData = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    public byte[] hex2byte(byte[] b) {
        // Two hex characters make one byte, so odd-length input is rejected; decrypt(String)
        // passes this exception on to its caller.
        if ((b.length % 2) != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // Example: "ff" parses to 255, and the byte cast gives -1.
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }

    public String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 becomes "ff"; a one-digit
            // result such as 5 is padded to "05".
            stmp = (Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs;
    }
}
