/*
 * Holds the same fields as Splash. splash() picks frame 1 for a duration of 75 or more, frames 2,
 * 3 and 4 for each lower band of 25, and frame 0 once the duration is negative, then lowers the
 * duration by 5. The stored type is one less than the argument.
 */
package com.cybenex;

public class SplashRear {

	public int id;
	public int x, y, size, duration, type;
	public int pict;
	public int alpha;
	public int amount;

	public SplashRear(int id, int x, int y, int size, int duration, int type, int alpha, int amount) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.size = size;
		this.duration = duration;
		this.alpha = alpha;
		this.amount = amount;
		pict = 1;
		this.type = type - 1;
	}

	public void splash() {

		if (this.duration >= 100) {
			pict = 1;
		} else if (this.duration < 100 && this.duration >= 75) {
			pict = 1;
		} else if (this.duration < 75 && this.duration >= 50) {
			pict = 2;
		} else if (this.duration < 50 && this.duration >= 25) {
			pict = 3;
		} else if (this.duration < 25 && this.duration >= 0) {
			pict = 4;
		} else if (this.duration < 0) {
			pict = 0;
		}
		this.duration = this.duration - 5;
	}

}
