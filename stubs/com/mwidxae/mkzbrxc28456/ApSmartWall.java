/* Stand-in for the ad SDK's smart-wall ad, which no registry serves: it serves no ads. Starting
 * the wall tells the listener that it shows and, as there is no ad to show, that it closed. */
package com.mwidxae.mkzbrxc28456;

import android.app.Activity;

public class ApSmartWall {

	private final AdCallbackListener listener;

	public ApSmartWall(Activity activity, AdCallbackListener listener) {
		this.listener = listener;
	}

	public void startSmartWallAd() {
		listener.onSmartWallAdShowing();
		listener.onSmartWallAdClosed();
	}
}
