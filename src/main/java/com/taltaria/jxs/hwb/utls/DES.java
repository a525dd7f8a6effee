/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Both directions build the key through getRawKey and use the same IV
 * constant. As a result, encode output reads back only through decode with the same key string.
 * Any exception inside encode or decode leaves the result null.
 */
package com.taltaria.jxs.hwb.utls;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES {
    private final static String IVPARAMETERSPEC = "";
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * DESKeySpec uses the first 8 bytes of the key string in the platform charset and throws when
     * there are fewer, which the callers turn into a null result.
     */
    private static Key getRawKey(String key) throws Exception {
        DESKeySpec dks = new DESKeySpec(key.getBytes());

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(dks);
    }

    public static String encode(String key, String data) {
        return encode(key, data.getBytes());
    }

    public static String encode(String key, byte[] data) {
        String s = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec(IVPARAMETERSPEC.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, getRawKey(key), iv);
            s = Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT);
        } catch (Exception e) {
        }
        return s;
    }

    public static String decode(String key, String data) {
        return decode(key, Base64.decode(data, Base64.DEFAULT));
    }

    public static String decode(String key, byte[] data) {
        String s = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec(IVPARAMETERSPEC.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, getRawKey(key), iv);
            byte[] original = cipher.doFinal(data);
            s = new String(original);
        } catch (Exception e) {
        }
        return s;
    }
}
