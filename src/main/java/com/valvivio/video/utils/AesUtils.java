/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text.
 */
package com.valvivio.video.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * 加密
     *
     * @param seed      加密密钥
     * @param vi        加密向量
     * @param cleartext 要加密的明文
     * @return 加密后的密文（Base64），失败时返回 null
     */
    public static String encrypt(String seed, String vi, String cleartext) {
        try {
            byte[] clear = cleartext.getBytes(StandardCharsets.UTF_8);
            // The UTF-8 bytes are used directly as key and IV, so the key must encode to 16, 24 or
            // 32 bytes and the IV to 16, or init throws and the catch turns it into null.
            byte[] rawKey = seed.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(vi.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher. getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher. ENCRYPT_MODE, skeySpec, iv);
            byte[] result = cipher.doFinal(clear);
            // Base64.DEFAULT wraps lines and ends with a newline; a 5-byte text pads to one
            // 16-byte block, which encodes to 24 characters plus that newline.
            return new String(Base64.encode(result, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
