package com.selnebex.ganesh_clock_live_wallpaper;

public class Player {
	
	public int x;
	public int y;
	public int img_No = 0;
	public int vx;
	public int vy;
	public int anicounter = 0;
	public int counter = 0;
	public int isDirection=0;
	public boolean isVisible = false;

	/*
	 * This method is used to update the values assigned to members of
	 * this class
	 */
	void set(int x, int y, int vx,int vy,boolean isVisible) {
		// set leaves img_No, anicounter, counter and isDirection as they are.
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy=vy;
		this.isVisible = isVisible;
	}

	void Update() {
		counter++;

		if (counter % 2 == 0) {
			// animation counter is increased every two calls, then
			// counter = 0 again
			anicounter++;
			// Resetting keeps counter at 0 or 1 between calls.
			counter = 0;
		}
	}
}
