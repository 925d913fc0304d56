/*
 * Stand-in for the TalkingData SDK's item purchases and uses (the SDK is not part of this project).
 * No event class carries them, so they are written to the log.
 */
package com.tendcloud.tenddata;

import com.tendcloud.tenddata.event.Logger;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Logger.log("TDGAItem.onPurchase " + item + " x" + itemNumber + " for " + priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        Logger.log("TDGAItem.onUse " + item + " x" + itemNumber);
    }
}
