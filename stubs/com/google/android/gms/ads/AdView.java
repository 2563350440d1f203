/*
 * Stand-in for Google Mobile Ads' banner view: an empty View that logs each load under the tag
 * "Ads". It reaches no ad service and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner " + adUnitId + " loaded");
	}

	public void resume() {
	}

	public void pause() {
	}
}
