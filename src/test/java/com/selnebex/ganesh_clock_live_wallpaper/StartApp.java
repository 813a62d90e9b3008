/*
 * Renders the launcher's start page and one frame of the live wallpaper to PNG files with native
 * graphics, so both can be looked at outside a device.
 */
package com.selnebex.ganesh_clock_live_wallpaper;

import java.io.FileOutputStream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here (not a test: mvn test -Dtest=StartApp). The
 * launcher's activity goes to target/start-page.png, a frame of the live wallpaper to
 * target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// This is a MAIN/LAUNCHER intent, as the home screen would send.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		View window = Robolectric.buildActivity(StartPageActivity.class, launch).setup().get()
				.getWindow().getDecorView();
		// The bitmap is sized from the decor view after setup has laid it out.
		Bitmap page = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(page));
		write(page, "target/start-page.png");

		SunWallpaperService.ClockEngine engine = (SunWallpaperService.ClockEngine) Robolectric
				.setupService(SunWallpaperService.class).onCreateEngine();
		// The surface size puts the clock centre at (240, 400); the visible call then reads the
		// saved names and scales the images, which leaves a background for draw.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		engine.draw(new Canvas(frame));
		write(frame, "target/wallpaper.png");
	}

	private static void write(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
