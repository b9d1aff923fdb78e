/*
 * Paces a loop at 60 frames per second. Each frame's deadline is counted from the start of the
 * current 60-frame cycle, not from the previous frame. startFrame sets the deadline, and
 * checkArrival reports when it has passed and moves to the next frame.
 */
package com.cybenex;

public class FPSManager {

    public static final int FPS = 60;

    private long startMillisec = 0;				//スタートミリセク
    private long beforeMillisec;				//前回のミリセク
    private long afterMillisec;					//次回のミリセク
    private int fpsCounter = 0;					//カウンター
    /**
     * Integer division gives 1000 / 60 = 16 ms, so 60 frames take 960 ms.
     */
    private int frameDuration = 1000 / FPS;	//フレーム期間は固定

    /**
     * フレーム開始通知
     *
     * @param nowMillisec フレーム開始時刻(ミリ秒)
     */
    public void startFrame(long nowMillisec) {
        this.beforeMillisec = nowMillisec;
        if(fpsCounter==0) { startMillisec = nowMillisec; }
        // Example: with counter 2 and start 1000, the deadline is 1000 + 3 × 16 = 1048.
        afterMillisec = startMillisec + (fpsCounter + 1) * frameDuration;
    }

    public boolean checkArrival(long nowMillisec) {
    if(nowMillisec < afterMillisec) { return false; }

    fpsCounter++;
    // After 60 frames the counter resets, so the next startFrame begins a new cycle from its own
    // time.
    if(fpsCounter==FPS) { fpsCounter=0; }
    return true;
	}
}
