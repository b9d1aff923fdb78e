package com.cybenex;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's ShadowTabActivity answers getTabHost() with a TabHost of its own, outside the layout, and,
 * being no ShadowHostedActivity, getParent() with null. Android answers with the layout's @android:id/tabhost
 * and the hosting activity: with this shadow the real TabActivity code runs, and getParent() as on a device.
 */
@Implements(TabActivity.class)
public class ShadowDeviceTabActivity extends ShadowHostedActivity {
}
