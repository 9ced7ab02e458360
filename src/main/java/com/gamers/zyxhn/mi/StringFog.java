package com.gamers.zyxhn.mi;

import java.nio.charset.StandardCharsets;

/**
 * Holds the code's hidden strings. The bytes are handed back as text, undecoded: no key is
 * shipped, so every hidden string reads as its bytes (empty in this tree).
 */
public final class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
