/*
 * Stand-in for the ad SDK's ad response that ah hands to ag (the SDK is not rebuilt here). The
 * callers only pass it on, so it carries nothing.
 */
package com.google.ads;

public class ad {
}
