/*
 * Stand-in for the ad service's banner view: an empty view that loads nothing. Only the Free
 * edition (string "version") adds it.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
