/*
 * Main configuration screen: it shows the chosen background and clock as two previews and writes
 * the pair as live wallpaper preferences. The user can change either one through a picker dialog
 * or a full-screen grid activity. On creation it reads the positions "background" and "clock" from
 * default shared preferences, and bgNum and clkNum then track the current choice as one-based
 * numbers. The picker dialogs update those numbers and the previews. The set-wallpaper button
 * turns them into "bg3"+bgNum and "clock3"+clkNum in the "cube2settings" file and asks the system
 * to open SunWallpaperService's preview. Back always starts a fresh StartPageActivity.
 */
package com.selnebex.ganesh_clock_live_wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectionActivity extends Activity {
	private RelativeLayout relBackground, relClock;
	private ImageView imageSelectBg, imageSelectClck;
	private ImageView imageSetWal, imageShare;
	private Button butBackground, butClock;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	public final int CATEGORY_BG = 0;
	public final int CATEGORY_CLCK = 1;
	Dialog dialog;
	/**
	 * One-based numbers of the current background (1 to 10) and clock (1 to 6), appended to "bg3"
	 * and "clock3" when the wallpaper is set.
	 */
	int bgNum = 0, clkNum = 0;
	AdView adView;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selection_activity);

		adRequest = new AdRequest.Builder().build();
		// A medium rectangle ad is built in code and added to the rrout container.
		adView = new AdView(getApplicationContext());
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.loadAd(adRequest);
		RelativeLayout rout = (RelativeLayout) findViewById(R.id.rrout);
		rout.addView(adView);

		relBackground = (RelativeLayout) findViewById(R.id.relSelBg);
		relClock = (RelativeLayout) findViewById(R.id.relSelClock);
		imageSelectBg = (ImageView) findViewById(R.id.imageSelBg);
		butBackground = (Button) findViewById(R.id.butSelBg);
		imageSelectClck = (ImageView) findViewById(R.id.imageSelClock);
		butClock = (Button) findViewById(R.id.butSelClock);
		imageSetWal = (ImageView) findViewById(R.id.imageSetWal);
		imageShare = (ImageView) findViewById(R.id.imageShare);

		SharedPreferences sh = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Stored positions default to 0 and index straight into the thumbnail arrays. A stored
		// background of 9 shows n10 and makes bgNum 10, which is later saved as "bg310". A stored
		// value outside 0 to 9, or 0 to 5 for the clock, throws an index exception here.
		int bg = sh.getInt("background", 0);
		int clock = sh.getInt("clock", 0);
		imageSelectBg.setBackgroundResource(mThumbIdsBackground[bg]);
		bgNum = bg + 1;
		imageSelectClck.setBackgroundResource(mThumbIdsClock[clock]);
		clkNum = clock + 1;

		SharedPreferences pref = SelectionActivity.this.getSharedPreferences(
				"cube2settings", Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = pref.edit();
		// Each time this screen is created, set_background in "cube2settings" is overwritten with
		// "back31". It keeps that value until the Yes button below writes the chosen "bg3" value.
		editor.putString("set_background", "back31");
		editor.commit();

		// A tap on a preview opens its picker dialog, built by onCreateDialog.
		relBackground.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(CATEGORY_BG);
			}
		});

		relClock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(CATEGORY_CLCK);
			}
		});

		butBackground.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						BgViewActivity.class);
				startActivity(i);

			}
		});

		// ClockViewActivity saves the tapped position and starts a new SelectionActivity, so the
		// new choice shows up through the preference read in onCreate.
		butClock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						ClockViewActivity.class);
				startActivity(i);
			}
		});

		imageSetWal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						SelectionActivity.this);
				alert.setTitle("Do you want set this Ganesh Analog Clock as live wallpaper");
				alert.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@SuppressLint("ShowToast")
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// The outer try covers the preference writes. The inner one
								// catches and drops any failure to start the wallpaper screens, by
								// which time the commit has already kept the choice.
								try {
									SharedPreferences pref = SelectionActivity.this
											.getSharedPreferences(
													"cube2settings",
													Context.MODE_WORLD_WRITEABLE);

									SharedPreferences.Editor editor = pref
											.edit();
									Log.d("***SelectionActivity**", "BG...."
											+ bgNum);
									Log.d("**SelectionActivity**", "Clock.."
											+ clkNum);
									// With clkNum 3 and bgNum 1 this writes "clock33" and "bg31".
									editor.putString("set_clock", "clock3"
											+ clkNum);
									editor.putString("set_background", "bg3"
											+ bgNum);
									editor.commit();
									Intent intent;
									try {
										intent = new Intent();

										final int sdk = android.os.Build.VERSION.SDK_INT;
										// From Jelly Bean on, the named wallpaper can be opened
										// directly. The component's package comes from
										// BacksActivity's Java package, and its class from
										// SunWallpaperService's canonical name.
										if (sdk >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
											intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
											intent.putExtra(
													WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
													new ComponentName(
															BacksActivity.class
																	.getPackage()
																	.getName(),
															SunWallpaperService.class
																	.getCanonicalName()));
											startActivity(intent);
											intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

										} else {
											// Older platforms only offer the general list, so a
											// toast names the wallpaper to pick; an
											// ActivityNotFoundException is dropped silently.
											try {
												Intent intent1 = new Intent();
												intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
												startActivity(intent1);
												Toast.makeText(
														getApplicationContext(),
														"Set Ganesh Analog Clock",
														Toast.LENGTH_SHORT)
														.show();
											} catch (ActivityNotFoundException e) {
											}
										}
									} catch (Exception e) {
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				alert.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				alert.show();

			}
		});

		imageShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				shareThisApp();
			}
		});

	}

	/**
	 * Full-size background drawables, indexed both by the stored position and by the picker
	 * position. Its length of 10 sets the background grid's item count.
	 */
	private Integer[] mThumbIdsBackground = { R.drawable.n1, R.drawable.n2,
			R.drawable.n3, R.drawable.n4, R.drawable.n5, R.drawable.n6,
			R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10 };

	
	/**
	 * Clock drawables in the same order as the clock grid, so position p maps to clkNum p + 1.
	 */
	private Integer[] mThumbIdsClock = { R.drawable.c1, R.drawable.c2,
			R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6 };



	/**
	 * An inner class, so it can read mThumbIdsBackground directly. getItem returns null and every
	 * id is 0, so clicks rely only on the position.
	 */
	public class BackGroundAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;

		public BackGroundAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;
		}

		public int getCount() {
			return mThumbIdsBackground.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// A new row is inflated only when there is none to recycle. Its ImageView is kept in a
			// ViewHolder tag so that recycled rows skip the lookup.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.custom, null);

				// a android.widget.AbsListView.LayoutParams parameter is
				// required.
				convertView.setLayoutParams(new GridView.LayoutParams(
						100, 100));

				holder = new ViewHolder();
				holder.iconBG = (ImageView) convertView
						.findViewById(R.id.imageView1);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.iconBG.setAdjustViewBounds(true);
			holder.iconBG.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.iconBG.setPadding(5, 5, 5, 5);

			// Each call decodes the full drawable and scales it to a quarter of each side, so 800
			// by 1280 becomes 200 by 320. The result then fills the 100 by 100 cell with centre
			// crop.
			Bitmap bitmapBG = BitmapFactory.decodeResource(
					mContext.getResources(), mThumbIdsBackground[position]);
			Bitmap preview_bitmap = Bitmap.createScaledBitmap(bitmapBG,
					bitmapBG.getWidth() / 4, bitmapBG.getHeight() / 4, false);

			holder.iconBG.setImageBitmap(preview_bitmap);
			return convertView;
		}

		class ViewHolder {
			ImageView iconBG;
		}
	}

	/**
	 * Same as BackGroundAdapter, but over the six entries of mThumbIdsClock.
	 */
	public class ClockAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;

		public ClockAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;
		}

		public int getCount() {
			return mThumbIdsClock.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.custom, null);

				// a android.widget.AbsListView.LayoutParams parameter is
				// required.
				convertView.setLayoutParams(new GridView.LayoutParams(
						100, 100));

				holder = new ViewHolder();

				holder.iconClock = (ImageView) convertView
						.findViewById(R.id.imageView1);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.iconClock.setAdjustViewBounds(true);
			holder.iconClock.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.iconClock.setPadding(5, 5, 5, 5);

			// As in the background grid, the full clock image is decoded on every call and shrunk
			// to a quarter of its width and height.
			Bitmap bitmapClock = BitmapFactory.decodeResource(
					mContext.getResources(), mThumbIdsClock[position]);
			Bitmap preview_bitmap = Bitmap.createScaledBitmap(bitmapClock,
					bitmapClock.getWidth() / 4, bitmapClock.getHeight() / 4,
					false);

			holder.iconClock.setImageBitmap(preview_bitmap);

			return convertView;
		}

		class ViewHolder {
			ImageView iconClock;
		}
	}

	/**
	 * Runs once per id, on the first showDialog call for it; the grid, its adapter and its click
	 * listener are built here and live on with the cached dialog. Any other id yields null.
	 */
	protected Dialog onCreateDialog(int id) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.alertdialg,
				(ViewGroup) findViewById(R.id.layout_root));
		final GridView gridview = (GridView) layout.findViewById(R.id.gridview);

		switch (id) {
		case CATEGORY_BG:

			gridview.setAdapter(new BackGroundAdapter(this));

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public void onItemClick(AdapterView<?> parent,
										View view,
										int position,
										long id ) {

					imageSelectBg.setBackgroundResource(mThumbIdsBackground[position]);

					// showDialog keeps one dialog per id and reuses it, while dialog holds the last
					// one built, so the picker is dismissed by its id.
					dismissDialog(CATEGORY_BG);
					// The picked position becomes the one-based bgNum used by the Yes button;
					// nothing is written to preferences until then.
					bgNum = position + 1;
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Background's");
			builder.setView(layout);
			dialog = builder.create();
			break;

		case CATEGORY_CLCK:

			gridview.setAdapter(new ClockAdapter(this));

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView,
										View view,
										int position,
										long id) {

					imageSelectClck.setBackgroundResource(mThumbIdsClock[position]);

					dismissDialog(CATEGORY_CLCK);
					// Likewise for clkNum: position 0 gives 1, which is later saved as "clock31".
					clkNum = position + 1;
				}
			});

			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle("Clock's");
			builder1.setView(layout);
			dialog = builder1.create();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TASK together with NEW_TASK removes every activity in the task and starts
		// StartPageActivity as the new root; super then finishes this one.
		Intent i = new Intent(getApplicationContext(),
				StartPageActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		super.onBackPressed();
	}

	/**
	 * Shares plain text made of the prefix and content strings joined with no separator, through a
	 * chooser titled with this activity's title.
	 */
	private void shareThisApp() {
		String title = getString(R.string.share_title);
		String text_prefix = getString(R.string.share_text_prefix);
		String text_content = getString(R.string.share_text_content);
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, text_prefix + text_content);
		startActivity(Intent.createChooser(sharingIntent, getTitle()));
	}
}
