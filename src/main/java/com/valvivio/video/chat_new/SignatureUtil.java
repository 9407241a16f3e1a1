/*
 * Turns a map of request parameters into a signature string. The keys are sorted, each value is
 * URL-encoded, and the pairs are joined as key=value separated by "&". That text is then either
 * HMAC-SHA1 signed and written as lowercase hex, or encrypted through AesUtils and flattened onto
 * one line. The keys used come from getAESKey and getHMacKey. A null or empty map, or any failure
 * along the way, gives "" rather than an exception.
 */
package com.valvivio.video.chat_new;

import android.text.TextUtils;

import com.valvivio.video.utils.AesUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtil {

    /**
     * The JCA algorithm name, used both for the SecretKeySpec and for Mac.getInstance.
     */
    private static final String HMAC_SHA1 = "HmacSHA1";
    private static final String HMAC_KEY_DEBUG = "YOUR_HMAC_DEBUG_KEY";
    private static final String HMAC_KEY_RELEASE = "YOUR_HMAC_RELEASE_KEY";
    private static final String AES_KEY_DEBUG = "YOUR_AES_DEBUG_KEY";
    private static final String AES_KEY_RELEASE = "YOUR_AES_RELEASE_KEY";

    /**
     * Writes two lowercase hex digits per byte; a 20-byte HMAC-SHA1 result becomes 40 characters.
     */
    private static String byte2hex(byte[] b) {
        StringBuilder d = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255: byte -1 becomes 255, which is
            // "ff".
            String hex = Integer.toHexString(b[i] & 0xFF);
            // Values below 16 give a single digit and get a leading zero, for example 10 gives
            // "a", which becomes "0a".
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            d.append(hex);
        }
        return d.toString();
    }

    /**
     * 将参数按key排序拼接后做AES加密，得到签名
     *
     * @param paramMapWithoutSign 签名map
     */
    public static String getAesSignature(Map<String, String> paramMapWithoutSign) {

        // Returns "" without calling AesUtils when there is nothing to sign.
        if (paramMapWithoutSign == null || paramMapWithoutSign.isEmpty()) {
            return "";
        }

        String content = getOrderedString(paramMapWithoutSign);

        String aesKey = getAESKey();

        // The same key string is passed as both of the first two arguments to AesUtils.encrypt.
        String aesSing = AesUtils.encrypt(aesKey, aesKey, content);

        if (!TextUtils.isEmpty(aesSing)) {
            // Trimming and removing "\n" keeps the encrypted text on one line; a null or empty
            // result from AesUtils becomes "".
            return aesSing.trim().replace("\n", "");
        }

        return "";
    }


    /**
     * 将参数按key排序拼接后做HmacSHA1签名
     *
     * @param paramMapWithoutSign 签名map
     */
    public static String getAppSignature(Map<String, String> paramMapWithoutSign) {

        if (paramMapWithoutSign == null || paramMapWithoutSign.isEmpty()) {
            return "";
        }

        // A null or empty map returns "" above; otherwise the sorted text is HMAC-signed, and any
        // failure there also gives "".
        String hamcKey = getHMacKey();
        String content = getOrderedString(paramMapWithoutSign);
        return getSignature(content, hamcKey);
    }

    /**
     * 将参数集合按key排序，值URL编码后拼接成的字符串
     */
    private static String getOrderedString(Map<String, String> paramMapWithoutSign) {
        if (paramMapWithoutSign == null || paramMapWithoutSign.isEmpty()) {
            return "";
        }
        try {

            // TreeMap sorts the keys in natural String order, so {b="x y", a="1"} becomes
            // "a=1&b=x+y". A null key or null value throws inside this try and yields "".
            TreeMap<String, String> treeMap = new TreeMap<>(paramMapWithoutSign);

            StringBuilder buffer = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = treeMap.entrySet().iterator();
            Map.Entry<String, String> entry;
            String value;
            while (iterator.hasNext()) {
                entry = iterator.next();
                // Only values are URL-encoded (UTF-8, space becomes "+"); keys are appended as
                // they are.
                value = URLEncoder.encode(entry.getValue(), "utf-8");

                // The "&" goes only between pairs, so the text never ends with a separator.
                if (iterator.hasNext()) {
                    buffer.append(entry.getKey()).append("=").append(value).append("&");
                } else {
                    buffer.append(entry.getKey()).append("=").append(value);
                }
            }
            return buffer.toString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Both key and content use String.getBytes() with the platform default charset. Any exception
     * leaves the result as "".
     */
    private static String getSignature(String content, String key) {
        String signResult = "";
        try {
            byte[] keyBytes = key.getBytes();
            SecretKeySpec signKey = new SecretKeySpec(keyBytes, HMAC_SHA1);
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(signKey);

            byte[] rawHmac = mac.doFinal(content.getBytes());

            signResult = byte2hex(rawHmac);
        } catch (Exception e) {

        }

        return signResult;
    }

    /**
     * 取得AES密钥
     */
    private static String getAESKey() {
        // Always returns the release constant; the AES signature depends on it.
        return AES_KEY_RELEASE;
    }


    /**
     * Always returns the release HMAC key, which getAppSignature signs with.
     */
    private static String getHMacKey() {
        return HMAC_KEY_RELEASE;
    }
}
