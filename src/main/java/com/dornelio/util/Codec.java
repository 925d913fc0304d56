package com.dornelio.util;

import android.util.Base64;

/**
 * Turns bytes into text and back: Base64 without line breaks, so an encoded record stays on one
 * line.
 */
public final class Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
