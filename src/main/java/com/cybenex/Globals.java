/*
 * Holds static flags shared across the process; init resets only kui_plus.
 */
package com.cybenex;

import android.app.Application;

public class Globals extends Application {
	static boolean isSingInGooglePlayGames = false;
	static int kui_plus = 0;

	public void init() {
		kui_plus = 0;
	}
}
