/*
 * Shows the start_page layout and wires its two buttons: butStart opens SelectionActivity and
 * butBacks opens BacksActivity, each by an explicit intent on the application context.
 */
package com.selnebex.ganesh_clock_live_wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher's screen: one button opens SelectionActivity, the other BacksActivity.
 */
public class StartPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first, because before it both findViewById calls return null
		// and setting a listener throws.
		setContentView(R.layout.start_page);

		findViewById(R.id.butStart).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), SelectionActivity.class));
			}
		});

		findViewById(R.id.butBacks).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), BacksActivity.class));
			}
		});
	}
}
