/*
 * Forwards every broadcast it receives to a new campaign-tracking receiver and then to a new
 * install-referrer receiver, in that order.
 */
package com.solrivia.nge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;
import com.dornelio.receiver.InstallReferrerReceiver;

public class ngeBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        new CampaignTrackingReceiver().onReceive(context, intent);

        new InstallReferrerReceiver().onReceive(context, intent);
    }

}
