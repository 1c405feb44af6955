/* Stand-in for the second ad SDK's controller, which no registry serves: it serves no ads, so
 * loading and destroying an ad change nothing. */
package com.nvfxfnrpnruhzonbm;

import android.app.Activity;

public class AdController {

	public AdController(Activity activity, String adId) {
	}

	public void loadAd() {
	}

	public void destroyAd() {
	}
}
