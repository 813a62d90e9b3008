package com.selnebex.ganesh_clock_live_wallpaper;

import java.util.Calendar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: the background named by set_background scrolls sideways behind the clock
 * face named by set_clock, whose hands show the current time.
 */
public class SunWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BG bgPos = new BG();
		Player clockPos = new Player();
		private Bitmap bgImage, clockImage, background, clock;
		private int width, height;
		private boolean visible;

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				// Read the choice again, so a new one shows when the home screen shows.
				SharedPreferences pref = getSharedPreferences("cube2settings", MODE_PRIVATE);
				bgImage = decode(pref.getString("set_background", "bg31"));
				clockImage = decode(pref.getString("set_clock", "clock31"));
				scale();
				drawFrame();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			this.height = height;
			clockPos.set(width / 2, height / 2, 0, 0, true);
			scale();
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawRunner);
		}

		private Bitmap decode(String name) {
			return BitmapFactory.decodeResource(getResources(),
					getResources().getIdentifier(name, "drawable", getPackageName()));
		}

		/** Scales the background to cover the surface, and the clock face to 3/4 of its width. */
		private void scale() {
			if (bgImage == null || width == 0) {
				return;
			}
			float f = Math.max((float) width / bgImage.getWidth(), (float) height / bgImage.getHeight());
			background = Bitmap.createScaledBitmap(bgImage, Math.round(bgImage.getWidth() * f),
					Math.round(bgImage.getHeight() * f), true);
			int size = width * 3 / 4;
			clock = Bitmap.createScaledBitmap(clockImage, size, size, true);
			bgPos.set(0, 0, 1);
		}

		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, 40);
			}
		}

		/** Draws one frame and moves the background on by one step. */
		void draw(Canvas canvas) {
			if (background == null) {
				return;
			}
			// Drawn twice side by side, so no gap shows while x wraps after one image width.
			bgPos.x = (bgPos.x + bgPos.vx) % background.getWidth();
			canvas.drawBitmap(background, bgPos.x - background.getWidth(), bgPos.y, null);
			canvas.drawBitmap(background, bgPos.x, bgPos.y, null);
			if (!clockPos.isVisible) {
				return;
			}
			int r = clock.getWidth() / 2;
			canvas.drawBitmap(clock, clockPos.x - r, clockPos.y - r, null);
			Calendar now = Calendar.getInstance();
			float minutes = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
			paint.setColor(Color.BLACK);
			hand(canvas, (now.get(Calendar.HOUR) + minutes / 60) * 30, r * 0.5f, r / 12f);
			hand(canvas, minutes * 6, r * 0.75f, r / 20f);
			paint.setColor(Color.RED);
			hand(canvas, now.get(Calendar.SECOND) * 6, r * 0.9f, r / 40f);
		}

		/** A hand from the face's centre, at degrees clockwise from twelve. */
		private void hand(Canvas canvas, float degrees, float length, float thickness) {
			double a = Math.toRadians(degrees);
			paint.setStrokeWidth(thickness);
			canvas.drawLine(clockPos.x, clockPos.y, clockPos.x + (float) (length * Math.sin(a)),
					clockPos.y - (float) (length * Math.cos(a)), paint);
		}
	}
}
