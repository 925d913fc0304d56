/*
 * Maps five lowercase size keywords to the AdSize fields b through f when constructed.
 */
package com.google.ads;

import java.util.HashMap;

final class ae extends HashMap {
    ae() {
        this.put("banner", AdSize.b);
        this.put("mrec", AdSize.c);
        this.put("fullbanner", AdSize.d);
        this.put("leaderboard", AdSize.e);
        this.put("skyscraper", AdSize.f);
    }
}
