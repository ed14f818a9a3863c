/*
 * Encrypts a known text with AES/CBC/PKCS5Padding under a key padded to 16 bytes and a fixed IV,
 * then expects decryptBase64 to read it back with the same key text, return null for an empty
 * payload, and throw BadPaddingException for another key.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import com.it.video.utils.AesUtils;

import org.junit.Test;

import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtilsTest extends AppTestCase {

    @Test
    public void decryptBase64ReadsAesCbcWithTheZeroPaddedKeyAndAWrongKeyFails() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Arrays.copyOf pads the 6 bytes of "secret" with 10 zero bytes, making the 16 bytes an
        // AES-128 key needs.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf("secret".getBytes(), 16), "AES"),
                new IvParameterSpec("1234567890123456".getBytes()));
        // The ciphertext is Base64-encoded, as decryptBase64 takes it.
        String payload = Base64.encodeToString(cipher.doFinal("hello video".getBytes()), Base64.DEFAULT);

        assertEquals("hello video", AesUtils.decryptBase64(payload, "secret"));
        assertNull(AesUtils.decryptBase64("", "secret"));
        // The test expects the wrong key to fail the padding check rather than return garbage.
        assertThrows(BadPaddingException.class, () -> AesUtils.decryptBase64(payload, "wrong"));
    }
}
