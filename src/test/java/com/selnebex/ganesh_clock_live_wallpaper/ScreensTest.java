/*
 * Runs the app's activities under Robolectric by clicking their views, then checks which activity
 * each click started, which drawable each preview shows and which names end up in the
 * "cube2settings" preferences. selection seeds grid positions before the selection screen starts,
 * so every test begins from a known choice. answerWallpaperDialog clicks through the confirm
 * dialog and idles the main looper before anything is checked. started and shown read Robolectric
 * shadows: the next started intent, which each read takes off the queue, and the resource a view's
 * background came from.
 */
package com.selnebex.ganesh_clock_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's screens as a user runs them, through the views that they show. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The wallpaper engine reads set_background and set_clock from this store, while grid
	 * positions go to the default preferences instead.
	 */
	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
	}

	/** Starts the selection screen after a background and a clock were chosen in the grids. */
	static SelectionActivity selection(int background, int clock) {
		// commit writes at once, so the positions are in place when the activity is set up; 0 is
		// the first item of each grid.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("background", background).putInt("clock", clock).commit();
		return Robolectric.setupActivity(SelectionActivity.class);
	}

	/** Taps a view that asks "as live wallpaper?" and answers with the given button. */
	static void answerWallpaperDialog(Activity activity, int viewId, int button) {
		activity.findViewById(viewId).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Runs anything the button's handler posted to the main looper, so the caller's checks see
		// its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The live-wallpaper preview of SunWallpaperService (the code sets the intent's action again after starting it). */
	private static void assertOpensPreview(Activity activity) {
		// Takes the next started intent off the queue; if nothing was started this throws
		// NullPointerException instead of failing the assertion.
		assertEquals(new ComponentName(activity, SunWallpaperService.class), shadowOf(activity).getNextStartedActivity()
				.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	private static int shown(Activity activity, int viewId) {
		// Compares previews by the drawable resource the view's background was loaded from, not by
		// pixels.
		return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	private static Intent started(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void startPageOpensSelectionAndBackgroundPreview() {
		StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);
		start.findViewById(R.id.butStart).performClick();
		started(start, SelectionActivity.class);
		start.findViewById(R.id.butBacks).performClick();
		started(start, BacksActivity.class);
	}

	@Test
	public void selectionShowsSavedChoicesAndBanner() {
		// Positions are zero-based, so 9 shows n10 and 5 shows c6.
		SelectionActivity selection = selection(9, 5);
		assertEquals(R.drawable.n10, shown(selection, R.id.imageSelBg));
		assertEquals(R.drawable.c6, shown(selection, R.id.imageSelClock));
		ViewGroup rrout = (ViewGroup) selection.findViewById(R.id.rrout);
		// The banner is found by type as rrout's last child, not by what it draws.
		assertTrue(rrout.getChildAt(rrout.getChildCount() - 1) instanceof AdView);
		// Opening the screen alone already leaves "back31" under set_background; the chosen names
		// are written only on a yes in the wallpaper dialog.
		assertEquals("back31", settings().getString("set_background", null));
	}

	/** Taps the button to a grid, chooses there, and finds the choice on the selection screen. */
	private static void chooseInGrid(int buttonId, Class<? extends ClockViewActivity> grid, int position,
			int previewId, int expected) {
		SelectionActivity selection = selection(0, 0);
		selection.findViewById(buttonId).performClick();
		// Builds the grid from the very intent SelectionActivity started, so whatever it carries
		// reaches the grid.
		ClockViewActivity gridScreen = Robolectric.buildActivity(grid, started(selection, grid)).setup().get();
		GridView view = (GridView) gridScreen.findViewById(R.id.grid_view);
		// An item click passes the child view, its position and id 0, and the grid saves the
		// position under its prefKey.
		view.performItemClick(view.getChildAt(position), position, 0);
		started(gridScreen, SelectionActivity.class);
		assertTrue(gridScreen.isFinishing());
		// A fresh SelectionActivity shows the choice, so it came back from preferences rather than
		// from the finished screen.
		assertEquals(expected, shown(Robolectric.setupActivity(SelectionActivity.class), previewId));
	}

	@Test
	public void backgroundGridSavesTheChoice() {
		// Position 6 is the seventh background, n7, in BgViewActivity's list.
		chooseInGrid(R.id.butSelBg, BgViewActivity.class, 6, R.id.imageSelBg, R.drawable.n7);
	}

	@Test
	public void clockGridSavesTheChoice() {
		chooseInGrid(R.id.butSelClock, ClockViewActivity.class, 4, R.id.imageSelClock, R.drawable.c5);
	}

	private static Dialog pick(SelectionActivity selection, int previewId, int position) {
		selection.findViewById(previewId).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(position), position, 0);
		assertFalse(picker.isShowing());
		return picker;
	}

	@Test
	public void pickersUpdatePreviewsAndCloseEvenWhenReopened() {
		SelectionActivity selection = selection(0, 0);
		Dialog backgrounds = pick(selection, R.id.relSelBg, 2);
		assertEquals(R.drawable.n3, shown(selection, R.id.imageSelBg));
		pick(selection, R.id.relSelClock, 4);
		assertEquals(R.drawable.c5, shown(selection, R.id.imageSelClock));
		// The background picker shows again as the same dialog, and a choice still closes it.
		assertEquals(backgrounds, pick(selection, R.id.relSelBg, 9));
		assertEquals(R.drawable.n10, shown(selection, R.id.imageSelBg));

		answerWallpaperDialog(selection, R.id.imageSetWal, DialogInterface.BUTTON_POSITIVE);
		// Each name is its prefix followed by the position plus one: background 9 gives "bg310"
		// and clock 4 gives "clock35".
		assertEquals("bg310", settings().getString("set_background", null));
		assertEquals("clock35", settings().getString("set_clock", null));
	}

	@Test
	public void setWallpaperSavesNamesAndOpensPreview() {
		SelectionActivity selection = selection(3, 1);
		answerWallpaperDialog(selection, R.id.imageSetWal, DialogInterface.BUTTON_POSITIVE);
		assertEquals("bg34", settings().getString("set_background", null));
		// Positions 3 and 1 give "bg34" and "clock32".
		assertEquals("clock32", settings().getString("set_clock", null));
		assertOpensPreview(selection);
	}

	@Test
	public void noInWallpaperDialogsSavesNothing() {
		SelectionActivity selection = selection(3, 1);
		answerWallpaperDialog(selection, R.id.imageSetWal, DialogInterface.BUTTON_NEGATIVE);
		// Answering no leaves set_background at the value that opening the screen wrote, leaves
		// set_clock unset and starts nothing.
		assertEquals("back31", settings().getString("set_background", null));
		assertNull(settings().getString("set_clock", null));
		assertNull(shadowOf(selection).getNextStartedActivity());

		BacksActivity backs = Robolectric.setupActivity(BacksActivity.class);
		// One Next click comes first, so declining on a moved preview is checked too.
		backs.findViewById(R.id.imageviewNext).performClick();
		answerWallpaperDialog(backs, R.id.imageviewSetWall, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("back31", settings().getString("set_background", null));
		assertNull(shadowOf(backs).getNextStartedActivity());
	}

	@Test
	public void shareSendsTheAppText() {
		SelectionActivity selection = selection(0, 0);
		selection.findViewById(R.id.imageShare).performClick();
		Intent chooser = shadowOf(selection).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the prefix and content strings joined with nothing between them.
		assertEquals(selection.getString(R.string.share_text_prefix) + selection.getString(R.string.share_text_content),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backStartsTheStartPageAsNewTask() {
		SelectionActivity selection = selection(0, 0);
		selection.onBackPressed();
		Intent start = started(selection, StartPageActivity.class);
		// The flags must be exactly these two, so the start page replaces the whole task.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, start.getFlags());
	}

	/** Clicks Next, then sets the wallpaper; returns the name saved. */
	private static String backsAfter(int nextClicks, int expectedShown) {
		// Each call sets up a fresh BacksActivity, so the Next count always starts from the first
		// background.
		BacksActivity backs = Robolectric.setupActivity(BacksActivity.class);
		for (int k = 0; k < nextClicks; k++) {
			backs.findViewById(R.id.imageviewNext).performClick();
		}
		assertEquals(expectedShown, shown(backs, R.id.yearbg));
		answerWallpaperDialog(backs, R.id.imageviewSetWall, DialogInterface.BUTTON_POSITIVE);
		assertOpensPreview(backs);
		return settings().getString("set_background", null);
	}

	@Test
	public void backsPreviewSetsTheBackgroundThatShows() {
		assertEquals("bg34", backsAfter(3, R.drawable.n4));
	}

	@Test
	public void backsCyclesThroughAllTenAndBackToTheFirst() {
		assertEquals("bg31", backsAfter(0, R.drawable.n1));
		assertEquals("bg310", backsAfter(9, R.drawable.n10));
		// Ten clicks wrap round to n1 and "bg31", and eleven reach n2, because the index runs
		// modulo ten.
		assertEquals("bg31", backsAfter(10, R.drawable.n1));
		assertEquals("bg32", backsAfter(11, R.drawable.n2));
	}
}
