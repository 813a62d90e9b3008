/*
 * Shows a grid of clock face images with a banner ad above it. A tap stores the tapped position in
 * default shared preferences and hands over to SelectionActivity, which reads that index back. The
 * grid is filled by ImageAdapter, which draws each entry of gridImages in grid mode. The activity
 * finishes after the hand-off, so it is no longer on the back stack once SelectionActivity is
 * showing.
 */
package com.selnebex.ganesh_clock_live_wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ClockViewActivity extends Activity {
	AdRequest adr;
	AdView adView;
	// The key that a tap saves and the grid's images; BgViewActivity sets its own.
	String prefKey = "clock";
	int[] gridImages = ImageAdapter.images;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clockviewactivity);

		// The banner is built in code and added to the llayout container after its ad request has
		// been started.
		adr = new AdRequest.Builder().build();
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.loadAd(adr);
		LinearLayout lout = (LinearLayout) findViewById(R.id.llayout);
		lout.addView(adView);

		GridView gridview = (GridView) findViewById(R.id.grid_view);
		gridview.setAdapter(new ImageAdapter(ClockViewActivity.this, "grid", gridImages));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView adapterview, View view,
					int position, long id) {

				SharedPreferences sh = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor shEditor = sh.edit();
				// The position is stored under prefKey: 0 to 5 under "clock" here, 0 to 9 under
				// "background" in BgViewActivity. SelectionActivity uses it as an index into
				// mThumbIdsClock or mThumbIdsBackground, so clock position 2 becomes clkNum 3
				// and "clock33".
				shEditor.putInt(prefKey, position);
				shEditor.commit();
				Intent intent = new Intent(getApplicationContext(),
						SelectionActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * Static, so it needs no enclosing activity instance; the images and the drawing mode come in
	 * through the constructor.
	 */
	public static class ImageAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private String mode = "";
		private int[] items;

		// Resource Id's of drawable images for clocks

		static int[] images = { R.drawable.c1, R.drawable.c2, R.drawable.c3,
				R.drawable.c4, R.drawable.c5, R.drawable.c6, };

		/**
		 * code selects how rows are drawn: only "grid", compared ignoring case, fills in the
		 * image. items is kept by reference, not copied.
		 */
		public ImageAdapter(Context c, String code, int[] items) {
			this.items = items;

			inflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mode = code;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click listener uses the position, not the id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows are reused as they are and only their image is swapped, so each
			// position shows items[position] whichever row object it lands in.
			if (mode.equalsIgnoreCase("grid")) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.eachimg1, null);
				}

				ImageView img = (ImageView) convertView
						.findViewById(R.id.imageView4);
				img.setImageResource(items[position]);
			}

			return convertView;
		}
	}

	static Boolean from_grid = false;

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

}
