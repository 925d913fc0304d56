package com.google.ads;

import java.util.HashMap;

/**
 * Lookups for any key other than these five names return null.
 */
final class ae extends HashMap {
    ae() {
        this.put("banner", d.b);
        this.put("mrec", d.c);
        this.put("fullbanner", d.d);
        this.put("leaderboard", d.e);
        this.put("skyscraper", d.f);
    }
}
