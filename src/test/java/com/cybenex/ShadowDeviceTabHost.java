package com.cybenex;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's ShadowTabHost and its ShadowTabSpec keep the tabs to themselves and add each tab's indicator
 * to the TabHost instead of its TabWidget, so the TabWidget stays empty; with these shadows the real TabHost
 * and TabSpec code runs, as on a device.
 */
@Implements(TabHost.class)
public class ShadowDeviceTabHost extends ShadowViewGroup {
    /**
     * An empty shadow of TabSpec, so its real methods run instead of Robolectric's.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
