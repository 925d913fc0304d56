/*
 * Stand-in for the ad SDK's ad request (the SDK is not rebuilt here). The callers only make one and
 * hand it on, so it carries nothing.
 */
package com.google.ads;

public class c_2 {
}
