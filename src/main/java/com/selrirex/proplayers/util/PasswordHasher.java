/*
 * Turns a password into the lowercase hex SHA-256 of its UTF-8 bytes.
 */
package com.selrirex.proplayers.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordHasher {

    public static String hash(String password) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x pads to two digits and maps negative bytes to 80–ff, so the 32 bytes always
            // make 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
