/*
 * Stand-in for the mobile-ads SDK's AdRequest, which no registry here serves. Ad services are not
 * rebuilt: a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
