/*
 * Sets the wallpaper through the selection screen, then drives a ClockEngine by hand on a 480 by
 * 800 surface. Pixels of its frames are compared with the chosen drawables to check the picture
 * itself, its scrolling with wrap-round, and a reload after the wallpaper is hidden and shown
 * again.
 */
package com.selnebex.ganesh_clock_live_wallpaper;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The live wallpaper draws what the app saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SunWallpaperServiceTest {
	private final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	/**
	 * Reads one pixel of the unscaled drawable, so the checks hold only where the picture has that
	 * colour at the sampled spots.
	 */
	private static int colour(int drawable) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable)
				.getPixel(100, 100);
	}

	/** Chooses a background and a clock on the selection screen and sets the wallpaper. */
	private static void choose(int background, int clock) {
		SelectionActivity selection = ScreensTest.selection(background, clock);
		ScreensTest.answerWallpaperDialog(selection, R.id.imageSetWal, DialogInterface.BUTTON_POSITIVE);
	}

	private SunWallpaperService.ClockEngine showEngine() {
		SunWallpaperService.ClockEngine engine = (SunWallpaperService.ClockEngine) Robolectric
				.setupService(SunWallpaperService.class).onCreateEngine();
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Draws a frame; checks the background at the corners and the face just inside its rim, above the centre. */
	private void assertDraws(SunWallpaperService.ClockEngine engine, int background, int clock) {
		engine.draw(new Canvas(frame));
		assertEquals(colour(background), frame.getPixel(0, 0));
		assertEquals(colour(background), frame.getPixel(479, 799));
		// The face is 480 * 3 / 4 = 360 wide with radius 180, centred at (240, 400); y 230 is 170
		// above the centre, inside the rim and past the second hand's reach of 162.
		assertEquals(colour(clock), frame.getPixel(240, 400 - 170));
	}

	@Test
	public void drawsTheChosenBackgroundAndClock() {
		choose(4, 2);
		assertDraws(showEngine(), R.drawable.n5, R.drawable.c3);
	}

	@Test
	public void backgroundScrollsAndWrapsWithoutGap() {
		choose(6, 0);
		SunWallpaperService.ClockEngine engine = showEngine();
		for (int k = 0; k < 490; k++) {
			assertDraws(engine, R.drawable.n7, R.drawable.c1);
			// x is (k + 1) mod 480 after k + 1 draws, so the scaled background is 480 wide, and
			// draw 480 wraps x to 0 while the corners still show background.
			assertEquals((k + 1) % 480, engine.bgPos.x);
		}
	}

	@Test
	public void showingAgainReloadsAChangedChoice() {
		choose(1, 1);
		SunWallpaperService.ClockEngine engine = showEngine();
		assertDraws(engine, R.drawable.n2, R.drawable.c2);
		// Hiding stops the redraw loop, and showing again reads the changed names from
		// preferences.
		engine.onVisibilityChanged(false);
		choose(8, 5);
		engine.onVisibilityChanged(true);
		assertDraws(engine, R.drawable.n9, R.drawable.c6);
	}
}
