/*
 * Holds nested enum a with six constants, AD through EXCEPTION.
 */
package com.google.ads;

public final class al {

    public enum a {
        AD,
        NO_FILL,
        ERROR,
        TIMEOUT,
        NOT_FOUND,
        EXCEPTION;
    }
}
