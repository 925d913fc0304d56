/*
 * Runs the ad work that AdmobManager queues as messages. what 1 builds the ad view from the saved
 * static parameters; what 2 applies the saved visibility.
 */
package com.solrivia.ngex.admob;

import android.os.Handler;
import android.os.Message;

final class AdmobHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			AdmobManager.doNativeInit(AdmobManager.adSize, AdmobManager.adAlignment,
					AdmobManager.publisherId);
			break;
		case 2:
			AdmobManager.doNativeSetVisible(AdmobManager.visible);
			break;
		}
	}
}
