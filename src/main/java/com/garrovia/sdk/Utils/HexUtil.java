/*
 * One helper that turns text into a 32-character hex digest string.
 */
package com.garrovia.sdk.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexUtil {

    /**
     * Lowercase hex of the MD5 digest of the UTF-8 password.
     */
    public static String getEncryptedPwd(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            // Hashing the UTF-8 bytes gives the same digest on every device for non-ASCII text. A
            // null password throws NullPointerException.
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits and prints negative bytes as unsigned, so -1
                // gives "ff". The 16-byte digest therefore yields 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be available on every Java platform, so this exception is not expected.
            throw new IllegalStateException(e);
        }
    }
}
