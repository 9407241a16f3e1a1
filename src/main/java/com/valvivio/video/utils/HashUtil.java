package com.valvivio.video.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A stable id of a text: its MD5 in hex.
 */
public class HashUtil {

    public static String hash(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        return String.format("%032x", new BigInteger(1, digest.digest(text.getBytes())));
    }
}
