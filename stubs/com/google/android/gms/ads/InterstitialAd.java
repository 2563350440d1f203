/*
 * Stand-in for Google Mobile Ads' interstitial: it logs each load and each show under the tag
 * "Ads". It reaches no ad service and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial " + adUnitId + " loaded");
	}

	public void show() {
		Log.i("Ads", "interstitial " + adUnitId + " shown");
	}
}
