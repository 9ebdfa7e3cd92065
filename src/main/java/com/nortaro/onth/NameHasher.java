/*
 * Turns text into the lowercase hex MD5 digest of its UTF-8 bytes, which is always 32 characters
 * and the same for equal input.
 */
package com.nortaro.onth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Делает из текста стабильное шестнадцатеричное имя (MD5), например для файлов логотипов.
 */
public class NameHasher {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %x formats a negative byte as its unsigned value, so each of the 16 bytes gives
                // two digits: -1 gives "ff" and 10 gives "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
