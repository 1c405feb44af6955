/* Stand-in for the ad SDK's listener interface, which no registry serves: it serves no ads and
 * holds only the callbacks that the game's activities implement. */
package com.mwidxae.mkzbrxc28456;

public interface AdCallbackListener {

	void onAdError(String error);

	void onSDKIntegrationError(String error);

	void onSmartWallAdClosed();

	void onSmartWallAdShowing();

	/** Callbacks of the banner. */
	interface MraidCallbackListener {

		void onAdClickListener();

		void onAdExpandedListner();

		void onAdLoadedListener();

		void onAdLoadingListener();

		void onCloseListener();

		void onErrorListener(String error);
	}
}
