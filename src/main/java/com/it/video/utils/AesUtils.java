/*
 * Turns a Base64 string into plaintext. decryptBase64 rejects empty input, decodeBase64 turns the
 * text into bytes, and decrypt runs AES in CBC mode with PKCS5 padding, using a 16-byte key
 * derived from the key string and a fixed IV.
 */
package com.it.video.utils;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static String DEFAULT_KEY = "123456789";

    // 解密方法
    public static String decrypt(byte[] src, String keyStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = buildKey(keyStr);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec("1234567890123456".getBytes()));
        // A wrong key or damaged data usually surfaces here as BadPaddingException.
        byte[] out = cipher.doFinal(src);
        // The bytes become text in the platform default charset.
        return new String(out);
    }


    /**
     * Copies the key string's bytes into a 16-byte array: a 20-byte key is cut to its first 16
     * bytes, and a 5-byte key is followed by 11 zero bytes, giving an AES-128 key either way.
     */
    private static SecretKeySpec buildKey(String keyStr) {
        byte[] keyBytes = keyStr.getBytes();
        byte[] data = new byte[16];
        for (int i = 0; i < keyBytes.length && i < data.length; i++)
            data[i] = keyBytes[i];
        return new SecretKeySpec(data, "AES");
    }

    //解密base64编码的字符串
    public static byte[] decodeBase64(String decodeStr) {
        // Empty input returns null instead of being decoded.
        if (decodeStr.isEmpty()) return null;
        return Base64.decode(decodeStr, Base64.DEFAULT);
    }

    public static String decryptBase64(String decodeStr, String keyStr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (decodeStr.isEmpty()) return null;
        byte[] dist = decodeBase64(decodeStr);
        return decrypt(dist, keyStr);
    }
}
