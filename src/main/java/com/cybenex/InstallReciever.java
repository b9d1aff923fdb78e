/*
 * Broadcast receiver that reacts to any intent it is given by calling makeAppShortCut, which
 * builds a main-action intent for the class name com.cybenex.title. makeShortCut wraps a target
 * intent, a label and an icon resource in the launcher's INSTALL_SHORTCUT broadcast and sends it.
 */
package com.cybenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context con, Intent arg) {
		makeAppShortCut(con);
	}

	private void makeAppShortCut(Context con) {
		Intent shortCutIntet = new Intent().setClassName(con, "com.cybenex.title").setAction(Intent.ACTION_MAIN);
	}

	private void makeShortCut(Context con, Intent shortCutIntent, String name, int icon) {
		Intent intent = new Intent();
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(con, icon));
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		con.sendBroadcast(intent);
	}

}
