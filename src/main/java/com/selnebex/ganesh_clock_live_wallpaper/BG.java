package com.selnebex.ganesh_clock_live_wallpaper;

public class BG {
	int x;
	int y;
	int vx;

	/*
	 * This method is used to update the values assigned to members of
	 * this class
	 */
	void set(int x, int y, int ax) {
		this.x = x;
		this.y = y;
		// The third argument ax is stored as the horizontal step vx.
		this.vx = ax;
	}
}
