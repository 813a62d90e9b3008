package com.selnebex.ganesh_clock_live_wallpaper;

public class BG {
	int x;
	int y;
	int vx;

	/*
	 * This method is used to update the values assigned to members of
	 * this class
	 */
	void set(int x, int y, int vx) {
		this.x = x;
		this.y = y;
		this.vx = vx;
	}
}
