package com.selnebex.ganesh_clock_live_wallpaper;

/**
 * ClockViewActivity's grid over the backgrounds: a tap saves its position under "background".
 */
public class BgViewActivity extends ClockViewActivity {

	public BgViewActivity() {
		prefKey = "background";
		// Same order as mThumbIdsBackground in SelectionActivity, which the saved position indexes.
		gridImages = new int[] { R.drawable.n1, R.drawable.n2, R.drawable.n3,
				R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7,
				R.drawable.n8, R.drawable.n9, R.drawable.n10 };
	}
}
