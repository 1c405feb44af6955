/*
 * Loads help.html from the app's assets into the WebView of the help layout when the activity is
 * created.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the help page from the assets.
 */
public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		WebView webView = (WebView) findViewById(R.id.webkit);
		webView.loadUrl("file:///android_asset/help.html");
	}
}
