// Stand-in for the ad service's AdListener (not served by Maven Central): told when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
