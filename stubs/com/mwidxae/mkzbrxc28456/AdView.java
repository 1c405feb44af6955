/* Stand-in for the ad SDK's banner view, which no registry serves: it serves no ads. It is an
 * empty view for the layout, and a click on it reaches its listener as an ad click. */
package com.mwidxae.mkzbrxc28456;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private AdCallbackListener.MraidCallbackListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAdClickListener();
				}
			}
		});
	}

	public void setAdListener(AdCallbackListener.MraidCallbackListener listener) {
		this.listener = listener;
	}
}
