/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: an empty request
 * made by its Builder. It reaches no ad service.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
