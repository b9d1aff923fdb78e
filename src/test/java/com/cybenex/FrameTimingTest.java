/*
 * Plain JUnit tests with explicit timestamps for FPSManager and Splash; no Android runtime is
 * involved. The first test fixes deadlines at 16 ms per frame, counted from the cycle start: 1016,
 * then 1032, then 1048 after a start of 1000. A late frame does not shift them. The second test
 * shows a cycle of FPS frames ends, and that a later startFrame begins a new cycle from its own
 * time.
 */
package com.cybenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The fishing loop's frame gate and the splash animation that it steps. */
public class FrameTimingTest {

    @Test
    public void frameGateOpensAtEachDeadlineOfTheCycleWithoutAddingUpLateness() {
        FPSManager fps = new FPSManager();
        fps.startFrame(1000);
        assertFalse(fps.checkArrival(1015));
        assertTrue(fps.checkArrival(1016));
        // A late second frame does not move the third frame's deadline: it is measured from the cycle start.
        fps.startFrame(1030);
        assertFalse(fps.checkArrival(1031));
        assertTrue(fps.checkArrival(1032));
        fps.startFrame(1040);
        assertTrue(fps.checkArrival(1048));
    }

    @Test
    public void frameGateStartsANewCycleAfterSixtyFrames() {
        FPSManager fps = new FPSManager();
        long now = 0;
        for (int frame = 0; frame < FPSManager.FPS; frame++) {
            fps.startFrame(now);
            // Advances the clock 1 ms at a time until the gate opens, so each frame ends exactly
            // at its deadline.
            while (!fps.checkArrival(now)) {
                now++;
            }
        }
        // 60 frames at 16 ms each end at 960.
        assertEquals(960, now);
        fps.startFrame(2000);
        assertFalse(fps.checkArrival(2015));
        assertTrue(fps.checkArrival(2016));
    }

    @Test
    public void splashShowsItsFramesAsItsDurationRunsDown() {
        Splash splash = new Splash(0, 10, 20, 100, 100, 1, 50, 1);
        assertEquals(0, splash.type);
        // 22 ticks: 6 ticks of picture 1, 5 ticks each of pictures 2 to 4, then picture 0 on the
        // last tick.
        int[] frames = new int[22];
        for (int i = 0; i < frames.length; i++) {
            splash.splash();
            frames[i] = splash.pict;
        }
        int[] expected = {1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 0};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("tick " + i, expected[i], frames[i]);
        }
    }
}
