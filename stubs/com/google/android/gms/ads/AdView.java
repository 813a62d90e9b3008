/*
 * Stand-in for the mobile-ads SDK's AdView, which no registry here serves. Ad services are not
 * rebuilt: this banner loads and shows nothing, and takes no room in its layout.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
