/*
 * Computes the MD5 digest of a string's UTF-8 bytes and writes each digest byte as two lowercase
 * hex characters, giving 32 characters.
 */
package com.quavanor.mobile.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 字符串(UTF-8)的MD5，32位小写十六进制
     */
    public static String md5Hex(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(data.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask removes sign extension from the shift: byte 0xAB (-85) gives high
                // nibble 0xA and low nibble 0xB, written as "ab".
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
