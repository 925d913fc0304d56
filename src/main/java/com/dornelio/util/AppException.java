/*
 * Checked exception that carries only an optional detail message.
 */
package com.dornelio.util;

public final class AppException extends Exception {

    public AppException() {
        super();
    }

    public AppException(String detailMessage) {
        super(detailMessage);
    }
}
