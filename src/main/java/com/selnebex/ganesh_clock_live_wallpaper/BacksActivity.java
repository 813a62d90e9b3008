/*
 * Shows a full-screen background preview that steps through ten drawables each time a "next" image
 * is tapped. On confirmation it saves the number of the image on screen as the live wallpaper
 * background. Both click listeners share clickCount: the next handler advances it, and the
 * set-wallpaper handler reads it to build the "bg3"+number preference string. After the preference
 * is committed, the same handler asks the system to open the live wallpaper screen for
 * SunWallpaperService, or the general chooser on older platforms.
 */
package com.selnebex.ganesh_clock_live_wallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class BacksActivity extends Activity {
	private LinearLayout uppermain;
	private FrameLayout upperfg;
	private ImageView imageNext, imageSetWall;
	int clickCount = 0;
	String bg, clocks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar must be turned off before setContentView adds content, so this call comes
		// before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sun_activity);
		uppermain = (LinearLayout) findViewById(R.id.yearbg);
		upperfg = (FrameLayout) findViewById(R.id.yearfg);
		imageNext = (ImageView) findViewById(R.id.imageviewNext);
		imageSetWall = (ImageView) findViewById(R.id.imageviewSetWall);

		// Reads the stored background and clock names from the shared "cube2settings" file,
		// falling back to "bg31" and "clock31" when nothing has been saved.
		SharedPreferences pref = this.getSharedPreferences("cube2settings",Context.MODE_WORLD_READABLE);
		bg = pref.getString("set_background", "bg31");
		clocks = pref.getString("set_clock", "clock31");
	
		imageNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// clickCount runs 1 to 10 here: the ninth click shows n10, the tenth shows n1
				// again and resets it to 0, so clickCount + 1 numbers the image that shows.
				clickCount++;
				switch (clickCount) {
					
				case 1:
					uppermain.setBackgroundResource(R.drawable.n2);
					break;
				case 2:
					uppermain.setBackgroundResource(R.drawable.n3);
					break;
				case 3:
					uppermain.setBackgroundResource(R.drawable.n4);
					break;
				case 4:
					uppermain.setBackgroundResource(R.drawable.n5);
					break;
				case 5:
					uppermain.setBackgroundResource(R.drawable.n6);
					break;
				case 6:
					uppermain.setBackgroundResource(R.drawable.n7);
					break;
				case 7:
					uppermain.setBackgroundResource(R.drawable.n8);
					break;
				case 8:
					uppermain.setBackgroundResource(R.drawable.n9);
					break;
				case 9:
					uppermain.setBackgroundResource(R.drawable.n10);
					break;
				case 10:
					uppermain.setBackgroundResource(R.drawable.n1);
					clickCount = 0;
					break;
				}
			}
		});
		
		
		imageSetWall.setOnClickListener(new View.OnClickListener() {

			

			@Override
			public void onClick(View v) {
				// Nothing is written until the user confirms; "No" only closes the dialog.
				AlertDialog.Builder alert=new AlertDialog.Builder(BacksActivity.this);
				alert.setTitle("Do you want set this Love Analog  Clock as live wallpaper");
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try{
							SharedPreferences pref = getSharedPreferences("cube2settings",Context.MODE_WORLD_WRITEABLE);
							SharedPreferences.Editor editor = pref.edit();
							// The shown image number is clickCount + 1, so after three taps n4 is
							// showing and "bg34" is saved.
							int num = clickCount+1;
							Log.d("BacksActivity..", "BacksActivity.."+clickCount);
							editor.putString("set_background", "bg3"+num);
							// The preference is committed before any wallpaper screen is started,
							// so the choice is kept even if launching fails below.
							editor.commit();					
							Intent intent = new Intent();
							try {
								final int sdk = android.os.Build.VERSION.SDK_INT;
								// From Jelly Bean on, the system can open the preview of one named
								// live wallpaper. A ComponentName built from this context pairs
								// the app's package with SunWallpaperService's canonical class
								// name.
								if(sdk >= android.os.Build.VERSION_CODES.JELLY_BEAN){
									intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);						
									intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(BacksActivity.this, SunWallpaperService.class.getCanonicalName()));
									startActivity(intent);
									Log.d("Service..", "Service called...");
									intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
								
								}else{
									// Before Jelly Bean only the general chooser exists, so the
									// user must pick the wallpaper from the list. A device without
									// that screen throws ActivityNotFoundException, which is
									// caught and printed.
									try {
										Intent intent1 = new Intent();
										intent1.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
										startActivity(intent1);
										Toast.makeText(getApplicationContext(), "Set Love Analog Clock", Toast.LENGTH_SHORT).show();
									
									} catch (ActivityNotFoundException e) {
										e.printStackTrace();
									}
								}
							}catch (Exception e) {
							    e.printStackTrace();
							}
							}catch (Exception e) {
								e.printStackTrace();
							}
						
					}

				});

				alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				alert.show();
			}
		});
	}
}
