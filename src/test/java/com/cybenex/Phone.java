package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.List;

/** The device as a phone has it (automatic time on, media that plays) and the game started as a phone starts it. */
final class Phone {
    private Phone() {
    }

    /** A new save on a phone: the save helpers keep their first instance in a static field, which outlives Robolectric's per-test app. */
    static DBHelper_fish prepare() {
        // Cleared so getInstance builds helpers on this test's app instead of returning the
        // previous test's.
        ReflectionHelpers.setStaticField(DBHelper_fish.class, "mDatabaseHelper", null);
        ReflectionHelpers.setStaticField(DBHelperTapjoyLog.class, "mDatabaseHelper", null);
        // Each test starts with no Tapjoy currency.
        Tapjoy.setCurrencyBalanceForTest(0);
        Context app = RuntimeEnvironment.getApplication();
        // The fishing screen refuses to run without automatic time.
        Settings.Global.putString(app.getContentResolver(), Settings.Global.AUTO_TIME, "1");
        // Every media source reports a 1000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DBHelper_fish save = DBHelper_fish.getInstance(app, Common.getAccountName(app));
        save.init();
        return save;
    }

    /** Starts ParentActivity with the launcher intent, plus the extras given as name/value pairs. */
    static ParentActivity launch(String... extras) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cybenex");
        // Extras are name/value pairs; an odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() runs create through resume; 1.5 s more lets the first screen load.
        ActivityController<ParentActivity> controller = Robolectric.buildActivity(ParentActivity.class, intent).setup();
        run(1500);
        return controller.get();
    }

    /** Lets the game's threads and the main looper run for about the given time. */
    static void run(long millis) {
        // Each 50 ms step advances the main looper's clock and sleeps the same real time, so the
        // game's own threads keep pace; 1500 ms is 30 steps.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Runs whatever is due at the final clock.
        ShadowLooper.idleMainLooper();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only visible, non-empty TextViews, Buttons included. Only the view's own visibility is
        // checked, so text inside a hidden parent still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The screen ParentActivity shows now. */
    static Activity shown(ParentActivity parent) {
        // Null until the parent has started a screen.
        return parent.getLocalActivityManager().getCurrentActivity();
    }
}
