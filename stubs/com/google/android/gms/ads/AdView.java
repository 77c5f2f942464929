// Stand-in for the ad service's banner view (not served by Maven Central): a plain View that the
// layout holds; loading a banner only logs it, as no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner loaded");
	}
}
