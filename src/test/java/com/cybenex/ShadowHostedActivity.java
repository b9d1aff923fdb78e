package com.cybenex;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ShadowActivity answers getParent() from a field of its own, which stays null for the
 * screens that ParentActivity's LocalActivityManager starts; Android answers with the parent that
 * attach() was given, as this shadow does.
 */
@Implements(Activity.class)
public class ShadowHostedActivity extends ShadowActivity {
    @RealObject
    private Activity hosted;

    @Implementation
    @Override
    protected Activity getParent() {
        // Robolectric's own field wins when it is set. Otherwise the real Activity's mParent is
        // used, which attach() fills.
        Activity parent = super.getParent();
        return parent != null ? parent : ReflectionHelpers.getField(hosted, "mParent");
    }
}
