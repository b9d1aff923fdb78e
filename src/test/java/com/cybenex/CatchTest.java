/*
 * Runs the fishing fight and the catch screen under Robolectric, with intents built the way their
 * starters build them, against a save prepared afresh before each test. A fight only runs once its
 * SurfaceView reports its surface as created, so startFight fires the fake holder's callbacks and
 * endFight fires surfaceDestroyed to stop the loop. Phone.run advances the game between inputs.
 * The catch tests then read the fish book, history, livewell and hunger back from the save.
 */
package com.cybenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The fight (Battle) and the catch (CatchFish), each started with the extras its starter puts. */
@RunWith(RobolectricTestRunner.class)
public class CatchTest {
    private Context ctx;
    private DBHelper_fish db;
    /**
     * Non-null means a fight ran, so its surface must be destroyed after the test.
     */
    private ActivityController<Battle> fight;
    /**
     * The fight's drawing surface, the first child of the content view. Keys and touches are sent
     * to it.
     */
    private SurfaceView view;

    @Before
    public void newSave() {
        // The helper returned here is how the tests read results back from the save.
        db = Phone.prepare();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void endFight() {
        // These flags are static, so they would leak into the next test if not reset.
        ParentActivity.platinum = false;
        ParentActivity.energy_saving = false;
        if (fight != null) endSurface();
    }

    /** The phone takes the surface away, which ends the fight's loop. */
    private void endSurface() {
        // Every registered callback gets surfaceDestroyed, mirroring the surfaceCreated calls in
        // startFight.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(view.getHolder());
        }
    }

    /** A fight as TsuribaScreen.hookset() starts it, with the starter rig; the first fish brings the tutorial. */
    private Battle startFight(int kind, int size, int weight, int power, boolean firstFish) {
        // Skill, taste and image come from the game data row for this kind. Size, weight and power
        // are the test's own choices.
        int[] fish = DBHelper_GameData.getInstance(ctx).get_fish_data(kind);
        // The keys show 100000, 400400 and 200000 as the bait, line and rod item ids.
        // ParentActivity.platinum is passed as well, so a test must set it before calling.
        Intent in = new Intent(ctx, Battle.class).putExtra("BAITNAME", 100000)
                .putExtra("LINENAME", DBHelper_GameData.getItemName(ctx, 400400))
                .putExtra("RODNAME", DBHelper_GameData.getItemName(ctx, 200000)).putExtra("RODID", 200000)
                .putExtra("LINESPEC", 10).putExtra("RODSPEC", 10).putExtra("FISHKIND", kind)
                .putExtra("FISHNAME", DBHelper_GameData.getFishName(ctx, kind)).putExtra("FISHSIZE", size)
                .putExtra("FISHWEIGHT", weight).putExtra("FISHSKILL", fish[Consts.TABLE_FISH_SKILL])
                .putExtra("FISHPOWER", power).putExtra("FISHTASTE", fish[Consts.TABLE_FISH_TASTE])
                .putExtra("FISHIMAGE", fish[Consts.TABLE_FISH_IMAGE]).putExtra("FIRSTFISH", firstFish)
                .putExtra("INI_SE", 1).putExtra("platinum_member", ParentActivity.platinum);
        // setup brings the activity up to resumed, but the fight still waits for its surface.
        fight = Robolectric.buildActivity(Battle.class, in).setup();
        // The phone gives the view its surface, which starts the fight's loop.
        view = (SurfaceView) ((ViewGroup) fight.get().findViewById(android.R.id.content)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return fight.get();
    }

    /** The player holds the D-pad down: the reel turns every frame until the key is let go. */
    private void reel() {
        // Only ACTION_DOWN is sent, so the key stays held for the rest of the fight.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    /** A downward fling, as the player reels with a finger. */
    private void fling() {
        long t = SystemClock.uptimeMillis();
        // The y coordinate goes 100, 300, 500 over 40 ms at x 200, a 400-pixel downward stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 500, 0));
    }

    private static Intent next(Battle battle) {
        // Advances the game in steps of Phone.run(100), up to 100 steps, until an activity start
        // is seen. It returns null if none ever comes.
        for (int i = 0; i < 100 && shadowOf(battle).peekNextStartedActivity() == null; i++) Phone.run(100);
        return shadowOf(battle).getNextStartedActivity();
    }

    @Test
    public void reelingASmallFishUpAndTouchingLandsItInTheCatchScreen() {
        // Turned on to check that the flag is passed on to the catch intent.
        ParentActivity.energy_saving = true;
        // Gill of size 5, weight 27 and power 30, a weak fish.
        Battle battle = startFight(Consts.FISH_GILL, 5, 27, 30, false);
        reel();
        // Lets the held reel run before the fling.
        Phone.run(1000);
        // A weak fish hovers past the catch point while the reel turns: a downward fling lands it.
        fling();

        assertEquals(ctx.getString(R.string.toast_Battle_catchfish), ShadowToast.getTextOfLatestToast());
        assertTrue(battle.isFinishing());
        Intent caught = next(battle);
        assertEquals(CatchFish.class.getName(), caught.getComponent().getClassName());
        // Size, weight and bait must come through unchanged from the fight's extras.
        assertEquals(Consts.FISH_GILL, caught.getIntExtra("FISHKIND", 0));
        assertEquals(5, caught.getIntExtra("FISHSIZE", 0));
        assertEquals(27, caught.getIntExtra("FISHWEIGHT", 0));
        assertEquals(2, caught.getIntExtra("FISHID", 0));
        assertEquals(Consts.FIELD_ARAKO, caught.getIntExtra("FISHFIELD", 0));
        assertEquals(Consts.POINT_ARAKO1, caught.getIntExtra("FISHPOINT", 0));
        assertEquals(100000, caught.getIntExtra("FISHNBAIT", 0));
        assertFalse(caught.getBooleanExtra("FIRSTFISH", true));
        // The purchase flags go on under their own keys.
        assertTrue(caught.getBooleanExtra("energy_saving", false));
        // The default is true, so this fails if the key is missing or set.
        assertFalse(caught.getBooleanExtra("remove_ad", true));
    }

    @Test
    public void theFirstFishFightStartsOnceTheTutorialIsDeclinedAndLandsInTheCatchScreen() {
        Battle battle = startFight(Consts.FISH_GILL, 5, 27, 30, true);
        // Two taps on the tutorial image, after which the latest dialog is the alert asking about
        // one more round.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageViewTutorial).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imageViewTutorial).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ctx.getString(R.string.tutorial_one_more), shadowOf(again).getMessage());
        // Declining is what lets the fight begin.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        reel();
        // Flings on every step because the fish must first come close. The loop stops once the
        // battle finishes, after at most 100 steps.
        for (int i = 0; i < 100 && !battle.isFinishing(); i++) {
            Phone.run(100);
            fling();
        }
        assertTrue("the fight never started", battle.isFinishing());
        Intent caught = next(battle);
        assertEquals(CatchFish.class.getName(), caught.getComponent().getClassName());
        // The first-fish flag must survive from the fight into the catch screen.
        assertTrue(caught.getBooleanExtra("FIRSTFISH", false));
    }

    @Test
    public void reelingAgainstAStrongFishBreaksTheLineAndCostsTheRigUnlessPlatinum() {
        // With platinum set, a broken line must leave the inventory at its full 11 items.
        ParentActivity.platinum = true;
        // Bass of size 60, weight 3600 and power 600 is strong enough that holding the reel breaks
        // the line.
        Battle battle = startFight(Consts.FISH_BASS, 60, 3600, 600, false);
        reel();
        Intent back = next(battle);
        assertEquals(ParentActivity.class.getName(), back.getComponent().getClassName());
        // A broken line returns to the fishing spot screen, not to the catch screen.
        assertEquals("TsuribaScreen", back.getStringExtra("activityName"));
        assertEquals(11, db.get_inventory_all().length);

        ParentActivity.platinum = false;
        // The same fight without platinum must cost the rig.
        battle = startFight(Consts.FISH_BASS, 60, 3600, 600, false);
        reel();
        assertEquals("TsuribaScreen", next(battle).getStringExtra("activityName"));
        // The line (its last one), the lure and the hook are gone; rod, reel and the rest stay.
        int[][] equipped = db.get_now_equip_all_item();
        int[] ids = new int[equipped.length];
        for (int i = 0; i < ids.length; i++) ids[i] = equipped[i][1];
        Arrays.sort(ids);
        // Only 200000, 300000 and 600001 remain equipped. The inventory drops from 11 to 8, the
        // three lost items.
        assertArrayEquals(new int[] {200000, 300000, 600001}, ids);
        assertEquals(8, db.get_inventory_all().length);
    }

    /** CatchFish as Battle.catch_fish() starts it. */
    private CatchFish startCatch(int kind, int size, int weight) {
        int[] fish = DBHelper_GameData.getInstance(ctx).get_fish_data(kind);
        // FISHID, taste and image come from the table row, so the fish book entry matches the
        // kind.
        Intent in = new Intent(ctx, CatchFish.class).putExtra("FISHKIND", kind).putExtra("FISHSIZE", size)
                .putExtra("FISHWEIGHT", weight).putExtra("FISHID", fish[Consts.TABLE_FISH_ID])
                .putExtra("FISHTASTE", fish[Consts.TABLE_FISH_TASTE]).putExtra("FISHIMAGE", fish[Consts.TABLE_FISH_IMAGE])
                .putExtra("FISHFIELD", Consts.FIELD_ARAKO).putExtra("FISHPOINT", Consts.POINT_ARAKO1)
                .putExtra("FISHNBAIT", 100000).putExtra("RODID", 200000).putExtra("FISHDATE", "2024/05/01 10:00")
                .putExtra("FIRSTFISH", false).putExtra("activityName", "CatchFish").putExtra("exlivewell01", false);
        return Robolectric.buildActivity(CatchFish.class, in).setup().get();
    }

    @Test
    public void theCatchGoesInTheFishBookAndHistoryAndIsKeptInTheLivewell() {
        CatchFish screen = startCatch(Consts.FISH_BASS, 42, 1800);
        // The screen shows the name then size and weight, here ":42cm 1800g".
        assertTrue(Phone.texts(screen.getWindow().getDecorView())
                .contains(DBHelper_GameData.getFishName(ctx, Consts.FISH_BASS) + ":42cm 1800g"));
        int[] record = db.get_zukan_data_by_kind(Consts.FISH_BASS);
        // After this first catch, the bass entry holds 1 at index 1, 42 at index 3 and 1800 at
        // index 4.
        assertEquals(1, record[1]);
        assertEquals(42, record[3]);
        assertEquals(1800, record[4]);
        // History lists just this catch.
        assertArrayEquals(new int[] {Consts.FISH_BASS}, db.get_history());

        // Keeping the fish puts one in the livewell and swaps button3 for button4.
        screen.findViewById(R.id.button3).performClick();
        assertEquals(1, db.show_livewell(ctx).length);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button4).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.button3).getVisibility());
    }

    @Test
    public void aFullLivewellRefusesTheCatchWhichCanStillBeEaten() {
        // Ten fish make the livewell full, as the refusal below confirms.
        for (int i = 0; i < 10; i++) db.add_livewell(Consts.FISH_GILL, 10, 30, 10);
        // Hunger starts at 40 so the meal's effect can be measured.
        db.set_mystatus2(1, "hungry", "40");
        CatchFish screen = startCatch(Consts.FISH_GILL, 8, 70);

        screen.findViewById(R.id.button3).performClick();
        assertEquals(ctx.getString(R.string.catchfish_livewell_full), ShadowToast.getTextOfLatestToast());
        // The refused keep leaves the count at 10 and keeps button3 shown, so the fish can still
        // be eaten.
        assertEquals(10, db.show_livewell(ctx).length);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button3).getVisibility());

        // A fish under 100 g fills the belly by 10 to 19.
        screen.findViewById(R.id.button2).performClick();
        // Index 13 of the status row is hunger: 40 plus 10 to 19 gives 50 to 59.
        int hungry = db.get_status_int()[13];
        assertTrue("hungry " + hungry, hungry >= 50 && hungry < 60);
        // Eating ends on the same button4 state as keeping.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button4).getVisibility());
    }
}
