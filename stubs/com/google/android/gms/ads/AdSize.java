/*
 * Stand-in for the mobile-ads SDK's AdSize, which no registry here serves: the banner sizes that
 * the app names, which the stand-in AdView ignores.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
