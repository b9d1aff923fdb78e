/*
 * Drives the game in Robolectric the way a player does. Each test starts from a new save made by
 * Phone.prepare, launches ParentActivity, and checks which child screen its local activity manager
 * shows. Private state on the fishing screen is read through reflection. That screen installs its
 * SurfaceView from a loading thread, so tests call surface() to poll for it before sending
 * synthetic MotionEvents. The DrawnSurface shadow gives the view a real bitmap canvas so frames
 * can be drawn. leave() runs after every test and also in the middle of tests that launch twice,
 * so one game's loop ends before the next starts.
 */
package com.cybenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priritia.billing.BillingApplication;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The fishing loop as a player runs it: start, the map, the fishing screen and a cast. */
@RunWith(RobolectricTestRunner.class)
public class FishingTest {
    private Context ctx;
    private DBHelper_fish db;
    /**
     * Set by each test that launches the game; it stays null in a test that never launches, and
     * then leave() does nothing.
     */
    private ParentActivity parent;

    @Before
    public void newSave() {
        // Each test gets a new save and fresh device settings, because prepare clears the
        // statically held save helpers.
        db = Phone.prepare();
        ctx = RuntimeEnvironment.getApplication();
    }

    /** Leaves the game as a phone does: the screens pause (dropping the tutorial dialogs) and close (ending the loop). */
    @After
    public void leave() {
        if (parent != null) {
            parent.getLocalActivityManager().dispatchPause(true);
            // The surface callbacks exist only on a fishing screen that has finished loading, so
            // other screens skip straight to destroy.
            if (Phone.shown(parent) instanceof TsuribaScreen && ReflectionHelpers.getField(Phone.shown(parent), "view") != null) {
                SurfaceView view = ReflectionHelpers.getField(Phone.shown(parent), "view");
                for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceDestroyed(view.getHolder());
                }
                // Gives the game's threads 100 ms to react to the lost surface before the screens
                // are destroyed.
                Phone.run(100);
            }
            parent.getLocalActivityManager().dispatchDestroy(true);
        }
    }

    /** Waits for the fishing screen's loading thread to install its surface view. */
    private SurfaceView surface() {
        // Polls up to 100 times at 100 ms, about ten seconds, then returns the field as it stands,
        // which is null if loading never finished.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(Phone.shown(parent), "view") == null; i++) {
            Phone.run(100);
        }
        return ReflectionHelpers.getField(Phone.shown(parent), "view");
    }

    @Test
    public void aNewSaveStartsWithTheFishingTutorialAndASaveWithACatchOnTheMap() {
        parent = Phone.launch();
        assertTrue(Phone.shown(parent) instanceof TsuribaScreen);
        // Loading is waited for before the latest dialog is looked up, so the fishing tutorial is
        // the dialog being checked.
        surface();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        assertEquals(ctx.getString(R.string.tutorial_turiba1), shadowOf(tutorial).getTitle().toString());
        // Ends the first game by hand so the second launch in this test starts with no loop
        // running; @After then tears down the second one.
        leave();

        // A single history row is enough for the next launch to open on the world map instead of
        // the fishing screen.
        db.add_history(Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 1);
        parent = Phone.launch();
        assertTrue(Phone.shown(parent) instanceof WorldmapV2);
    }

    @Test
    public void aSaveThatCannotBeOpenedIsReportedAndTheGameCloses() {
        File save = ctx.getDatabasePath(DBHelper_fish.DB_NAME);
        // A directory now sits where the save file was, so opening the save must fail when the
        // game starts.
        assertTrue(save.delete() && save.mkdir());
        parent = Phone.launch();
        assertEquals(ctx.getString(R.string.check_account), ShadowToast.getTextOfLatestToast());
        assertTrue(parent.isFinishing());
    }

    @Test
    public void resumingTheGameKeepsOneBannerAndNoBillingWatch() {
        // The banner is kept in a static field, so it is cleared here to make this launch build
        // its own banner instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(ParentActivity.class, "adView", null);
        parent = Phone.launch("activityName", "MenuScreen");
        ViewGroup banners = parent.findViewById(R.id.ad_parent_top);
        // Baseline banner count taken after launch; a pause and resume must leave it unchanged.
        int count = banners.getChildCount();
        parent.onPause();
        parent.onResume();
        Phone.run(100);
        assertEquals(count, banners.getChildCount());
        // After resuming, the purchase LiveData for premium_member must have no observers left.
        assertFalse(BillingApplication.getInstance(ctx).getRepo().isPurchased("premium_member").hasObservers());
    }

    @Test
    public void choosingAPointOnTheMapOpensTheFishingScreenThere() {
        db.add_history(Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 1);
        parent = Phone.launch();
        ListView points = ((WorldmapV2) Phone.shown(parent)).getListView();
        // The last row of the point list is the one tapped, and its text is kept for comparison.
        int last = points.getCount() - 1;
        String chosen = (String) points.getItemAtPosition(last);
        shadowOf(points).performItemClick(last);
        surface();

        int[] status = db.get_status_int();
        // A row reads as the field name, a space, and the point name. The click must store that
        // field and point in status[8] and status[11].
        assertEquals(chosen, DBHelper_GameData.getFieldName(ctx, status[8]) + " " + DBHelper_GameData.getPointName(ctx, status[11]));
        assertTrue(Phone.shown(parent) instanceof TsuribaScreen);
        assertEquals("TsuribaScreen", ParentActivity.CurrentActivityName);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = DrawnSurface.class)
    public void aCastWithTheStarterRigLandsTheLureInTheWater() {
        parent = Phone.launch();
        SurfaceView view = surface();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        // Tapping the tutorial image closes the dialog, which has to be out of the way before
        // touches reach the view.
        tutorial.findViewById(R.id.imageViewTutorial).performClick();
        assertFalse(tutorial.isShowing());
        // Under the DrawnSurface shadow this gives the loop a real canvas to draw on and the
        // screen size.
        startSurface(view);

        Activity fishing = Phone.shown(parent);
        fling(view);
        assertTrue((boolean) ReflectionHelpers.getField(fishing, "casting"));
        // Polls up to 100 times at 50 ms, about five seconds, for the cast animation counter to
        // run down to zero.
        for (int i = 0; i < 100 && (int) ReflectionHelpers.getField(fishing, "mCastCount") > 0; i++) {
            Phone.run(50);
        }
        assertFalse((boolean) ReflectionHelpers.getField(fishing, "pickup"));
        assertFalse((boolean) ReflectionHelpers.getField(fishing, "casting"));
        assertEquals(0, (int) ReflectionHelpers.getField(fishing, "mCastCount"));
        // The mask has land along the far bank; this cast falls short of it. Water sets the lure sinking, land costs durability.
        assertTrue(((TsuribaScreen) fishing).luresinking > 0);
        // The starter lure's durability, index 5 of slot 1, is still at its full 100, which shows
        // the lure did not land on land.
        assertEquals(100, db.get_now_equip_inventory_data(1)[5]);
    }

    @Test
    public void aGlowColouredLureGlowsAndADragPansTheViewATenthOfTheFingersTravel() {
        // Index 0 of the equipped slot-1 row is the inventory id, and set_inventory2 takes that
        // id.
        int lure = db.get_now_equip_inventory_data(1)[0];
        // 175/255/196 is exactly the colour that getLureColorName names as glow; changing any
        // channel, even 196 to 195, gives no name.
        db.set_inventory2(lure, "color_red", 175);
        db.set_inventory2(lure, "color_green", 255);
        db.set_inventory2(lure, "color_blue", 196);
        parent = Phone.launch();
        SurfaceView view = surface();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageViewTutorial).performClick();
        Activity fishing = Phone.shown(parent);
        assertTrue((boolean) ReflectionHelpers.getField(fishing, "mLureGlow"));

        int before = ReflectionHelpers.getField(fishing, "offsetX");
        float x = view.getResources().getDisplayMetrics().widthPixels / 2f;
        // The drag starts at 40% of the screen height, above the 70% start that fling() uses.
        float y = view.getResources().getDisplayMetrics().heightPixels * 0.4f;
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of 40 px to the left each add up to 160 px of finger travel.
        for (int i = 1; i <= 4; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x - 40 * i, y, 0));
        }
        // 160 px of travel divided by ten gives 16; a leftward drag raises offsetX.
        assertEquals(16, (int) ReflectionHelpers.getField(fishing, "offsetX") - before);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRippleOnTheWaterIsDrawnOnBothSidesOfItsPoint() throws Exception {
        parent = Phone.launch();
        SurfaceView view = surface();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Sizes the surface without creating it, so no loop draws; the ripple is drawn by a direct
        // call to drawRise.
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(0, metrics.widthPixels, metrics.heightPixels);
        Activity fishing = Phone.shown(parent);
        int offsetX = ReflectionHelpers.getField(fishing, "offsetX");
        int x = metrics.widthPixels / 2;
        // The ripple is placed at 60% of the water bitmap's height and in the middle of the screen
        // width.
        int y = ((Bitmap) ReflectionHelpers.getField(fishing, "bitmapbgw")).getHeight() * 6 / 10;
        List<Object> ripples = ReflectionHelpers.getField(fishing, "riseList");
        // Clearing the list leaves the test's ripple as the only one drawn.
        ripples.clear();
        // rise is an inner class, so its constructor takes the TsuribaScreen first. Its x is x +
        // offsetX, so drawRise is expected to draw it back at screen x.
        ripples.add(ReflectionHelpers.callConstructor(Class.forName("com.cybenex.TsuribaScreen$rise"),
                ClassParameter.from(TsuribaScreen.class, fishing), ClassParameter.from(int.class, x + offsetX),
                ClassParameter.from(int.class, y), ClassParameter.from(int.class, 1)));
        // A 2x by 2y frame puts the ripple point at the frame's centre, and the two probes sit 2
        // px to either side of it.
        Bitmap frame = Bitmap.createBitmap(x * 2, y * 2, Bitmap.Config.ARGB_8888);
        ReflectionHelpers.callInstanceMethod(view, "drawRise", ClassParameter.from(Canvas.class, new Canvas(frame)));
        assertTrue(Color.alpha(frame.getPixel(x - 2, y)) > 0);
        assertTrue(Color.alpha(frame.getPixel(x + 2, y)) > 0);
    }

    @Test
    public void withoutALureAFlingAsksForOneAndWithoutAutomaticTimeTheScreenRefuses() {
        // Setting equip to -1 on item 1 unequips the starter lure, so the fling has no lure to
        // cast.
        db.set_inventory(1, "equip", -1);
        parent = Phone.launch();
        SurfaceView view = surface();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageViewTutorial).performClick();
        fling(view);
        assertEquals(ctx.getString(R.string.toast_UkiScreen_choicebait), ShadowToast.getTextOfLatestToast());
        assertTrue((boolean) ReflectionHelpers.getField(Phone.shown(parent), "pickup"));
        leave();

        // prepare turned automatic time on; setting it to "0" makes the fishing screen refuse to
        // open.
        Settings.Global.putString(ctx.getContentResolver(), Settings.Global.AUTO_TIME, "0");
        // The activityName extra opens the fishing screen directly, skipping the history check
        // done at start.
        parent = Phone.launch("activityName", "TsuribaScreen");
        assertEquals(ctx.getString(R.string.check_autotime), ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.shown(parent).isFinishing());
    }

    /** The phone gives the view its surface: created, then sized to the screen. */
    private static void startSurface(SurfaceView view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            // The callbacks are called in a phone's order: the surface is created first, then
            // sized to the display.
            callback.surfaceCreated(view.getHolder());
        }
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(0, metrics.widthPixels, metrics.heightPixels);
    }

    /** A surface that can be drawn on, as a phone's is: the screen's frames sample the point's water mask while drawing. */
    @Implements(SurfaceView.class)
    public static class DrawnSurface extends ShadowSurfaceView {
        /**
         * Every lockCanvas wraps the same screen-sized bitmap in a new Canvas, so each frame draws
         * over the last one.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            private final Bitmap frame = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);

            @Override
            public Canvas lockCanvas() {
                return new Canvas(frame);
            }
        };

        /**
         * Routes the view's own getHolder to this holder. The callbacks the screen registers there
         * are then the ones that startSurface and leave() call through getFakeSurfaceHolder.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }
    }

    /** An upward flick from the middle of the lower screen: 250 px in 100 ms. */
    private static void fling(SurfaceView view) {
        float x = view.getResources().getDisplayMetrics().widthPixels / 2f;
        // Starts at 70% of the screen height and halfway across the width.
        float y = view.getResources().getDisplayMetrics().heightPixels * 0.7f;
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The midpoint, 125 px up after 50 ms, gives the view a velocity before the release at 250
        // px up.
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 125, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 250, 0));
    }
}
