package com.dornelio.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    /**
     * Closes the stream, if there is one, for callers that have nothing left to do with it.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Nothing was left to read or write, so a failed close loses nothing.
            }
        }
    }
}
