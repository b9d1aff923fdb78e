package com.cybenex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TsuribaScreen extends Activity implements Runnable {
	private Vibrator mVib;
	private String mWeatherString;
	private Bitmap bitmapbg;
	private Bitmap bitmapbgw;
	private Bitmap bitmapLure;
	private Bitmap bitmapBite1_1;
	private Bitmap bitmapWeather;
	private Bitmap bitmapRain;
	private Bitmap bitmapArrowLeft,bitmapArrowRight,bitmapPickup,bitmaphungry;
	private Bitmap bitmapprev,bitmapmenu;
	private Bitmap bitmapLureRotate;
	private boolean mLureGlow;
    private static int ini_clock,ini_vib;
	private int mCastCount,mCasDispCount,mCastDistance;
	private boolean mScroll;
	private int mScrollCount,mScrollAmount;
    private int mWeather, rainCount,castArea;
	private float night_alpha;
	private boolean clln = false;
    private float density;
	int dispw, disph ;
	private float dispSizeV;
	private int offsetX;
	private static ProgressDialog waitDialog = null;
    private boolean pickup;
    private static int hungry;
	private int mLureSpec, mLureSize, mLureHeight, mLureColorRED,
			mLureColorGREEN, mLureColorBLUE;
    private float top, left;
    private boolean fishon,casting;
    private float horizon;
    private int hitTop;
    private int lureDegree;
    public int luresinking;
    public int lureBite;
    public int lureBiteMax;
    public boolean lureBiteReachMax;
    private int fishRate;
    private int areaColor,biteColor;
    
    class MySurfaceView extends SurfaceView implements Runnable,
			SurfaceHolder.Callback {
		private boolean d;
		private int ukidisp = 0;
		private Rect src, dst,dst3,dst2,src3;
		private int adHeight = 0;
		private Paint paint = new Paint();

        void doDraw() {
			// Each frame of a scroll moves offsetX by mScrollAmount. The clamps that follow keep
			// the visible window inside bitmapbg, even if the scroll overshoots.
			if (mScroll) {
				offsetX += mScrollAmount;
				mScrollCount--;
			}
			if (offsetX < 0)
				offsetX = 0;
			if (offsetX > bitmapbg.getWidth() - dispw)
				offsetX = bitmapbg.getWidth() - dispw;
			Canvas canvas = getHolder().lockCanvas();
			
			if (canvas != null) {
				// The first frame that actually gets a canvas dismisses the loading dialog. The
				// static field is then cleared so dismiss runs only once.
				if (waitDialog != null) {
					waitDialog.dismiss();
					waitDialog = null;
				}

                src = new Rect(offsetX, 0, dispw + offsetX,
                        bitmapbg.getHeight());
                dst = new Rect(0, 0, dispw, disph);
                dst2 = new Rect(0, disph / 2, dispw, disph);
                src3 = new Rect(0, 0, bitmapLure.getWidth(),
                        bitmapLure.getHeight());
                new Rect(0, 0, bitmapBite1_1.getWidth(),
                        bitmapBite1_1.getHeight());
                canvas.drawBitmap(bitmapbg, src, dst, null);
                drawRise(canvas);
                Matrix matrix = new Matrix();
                matrix.postRotate(lureDegree);
                bitmapLureRotate = Bitmap.createBitmap(bitmapLure, 0, 0,
                        src3.right - src3.left, src3.bottom - src3.top,
                        matrix, true);
                src3 = new Rect(
                        0,
                        0,
                        bitmapLureRotate.getWidth(), bitmapLureRotate.getHeight()
                );
                // Lure size follows perspective: a smaller top gives a smaller factor scaled by
                // horizon. mLureSize is a percentage, so a value of 100 keeps the rotated bitmap
                // size.
                int scale_luresize = (int) (bitmapLureRotate.getWidth()
                        * ((castArea + 1 - (castArea - top) * horizon) / castArea) * (mLureSize / 100.0f));
                int scale_lureresize = (int) (bitmapLureRotate.getHeight()
                        * ((castArea + 1 - (castArea - top) * horizon) / castArea) * (mLureSize / 100.0f));
                // A floor of 6 dp on both sides keeps a distant lure visible and the destination
                // rect non-empty.
                if (scale_luresize < density * 6)
				{
                    scale_luresize = (int) (density * 6);
				}
                if (scale_lureresize < density * 6)
				{
                    scale_lureresize = (int) (density * 6);
				}
                dst3 = new Rect((int) (left - scale_luresize / 2),
                        (int) (top + luresinking
                                * (castArea + 1 - (castArea - top))
                                / castArea),
                        (int) (left + scale_luresize / 2),
                        (int) (top + scale_lureresize
                                * (top / castArea) - ukidisp + luresinking
                                * (castArea + 1 - (castArea - top)
                                * horizon) / castArea));
                int lureBottom = hitTop + hitTop / castArea * scale_lureresize;
                // mLureHeight is fixed from hitTop the first time and afterwards only changes if
                // something resets it to 0.
                if (mLureHeight == 0) {
                    mLureHeight = (int) (bitmapLureRotate.getHeight()
                            * ((castArea + 1.0f - ((float) castArea - hitTop)) / castArea) * (mLureSize/100.0f));
                }

                Paint p = new Paint(Color.RED);
                p.setColorFilter(new LightingColorFilter(
                        Color.argb(170, mLureColorRED, mLureColorGREEN,
                                mLureColorBLUE), 1));
                // The lure fades by 25 alpha for each bite step and is fully hidden from a
                // lureBite of 10 upward. For example, 4 gives an alpha of 155.
                if (lureBite < 10) {
                    p.setAlpha(255 - lureBite * 25);
                } else {
                    p.setAlpha(0);
                }

                if (!fishon) {
                    canvas.drawBitmap(bitmapLureRotate, src3, dst3, p);
                }

                // lure centre mapped onto the water map bitmap
                int scx = dst3.left + offsetX
                        + (dst3.right - dst3.left) / 2;
                // Screen y is converted to water-map y by dividing by disph over the map height.
                // The x value is used unscaled, so the water map is assumed to share bitmapbg's
                // width.
                int scy = (int) (dst3.top
                        / (disph / (float) bitmapbgw.getHeight())
                        + (dst3.bottom - dst3.top) / 2
                        / (disph / (float) bitmapbgw.getHeight()));
                // Clamping to the edges keeps getPixel inside the bitmap, since getPixel throws on
                // out-of-range coordinates.
                if (scx < 0)
                    scx = 0;
                if (scx > bitmapbgw.getWidth() - 1)
                    scx = bitmapbgw.getWidth() - 1;
                if (scy < 0)
                    scy = 0;
                if (scy > bitmapbgw.getHeight() - 1)
                    scy = bitmapbgw.getHeight() - 1;
                areaColor = bitmapbgw.getPixel(scx, scy);
                biteColor = bitmapbgw.getPixel(scx, scy);
                // fishRate gets higher as the water-map pixel has less green and blue, with a
                // third of mLureSpec added. A pixel of 0x000000 with a mLureSpec of 30 gives 255 +
                // 10 = 265.
                fishRate = ((255 - Color.green(biteColor) + 255 - Color
                        .blue(biteColor))/2) + mLureSpec /3;

				drawBite(canvas, scale_luresize, mLureHeight/2, dst3
						.top,lureBottom);

				drawSplash(canvas,scale_luresize,scale_lureresize);

				// Two rain layers, one offset by disph from the other, scroll down together so
				// that the wrapped band stays covered.
				if (mWeather == 1) {// 雨
					Rect src = new Rect(0, 0, bitmapRain.getWidth(),
							bitmapRain.getHeight());
					Rect dst = new Rect(0, rainCount, dispw, disph
							+ rainCount);
					rainCount++;
					canvas.drawBitmap(bitmapRain, src, dst, null);
					dst = new Rect(0, rainCount - disph, dispw, rainCount);
					canvas.drawBitmap(bitmapRain, src, dst, null);
				}

				if (rainCount > disph)
					rainCount = 0;

				night_alpha = getNightAlpha();
				paint.setARGB((int) night_alpha, 0, 0, 0x33);
				// The gradient night sky replaces the flat tint only when clln is set and
				// night_alpha is at least 100.
				if (clln == true && !(night_alpha < 100)) {
					int colors[] = { 0xD8000051, 0x33969651 };
					GradientDrawable gradation = new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM, colors);
					Rect gs = new Rect(0, 0, getWidth(), getHeight());
					gradation.setBounds(gs);
					gradation.draw(canvas);
				} else {
					canvas.drawRect(0, 0, dispw, disph, paint);

                    switch (mWeather) {
					case 1:// 雨
						paint.setARGB(30, 30, 30, 30);
						canvas.drawRect(0, 0, dispw, disph, paint);
						break;
					case 2:
						paint.setARGB(30, 30, 30, 30);
						canvas.drawRect(0, 0, dispw, disph, paint);
						break;
					}
				}

                if (mLureGlow)
                    canvas.drawBitmap(bitmapLureRotate, src3, dst3, p);
				paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
				paint.setAntiAlias(true);

                // pickup switches the bottom bar between the prev/menu buttons and the centred
                // pickup button.
                if (pickup) {
                    canvas.drawBitmap(bitmapprev, 0, disph
                            - bitmapprev.getHeight() - adHeight, null);
                }
                if (pickup) {
                    canvas.drawBitmap(bitmapmenu, dispw
							- bitmapmenu.getWidth(), disph
							- bitmapmenu.getHeight() - adHeight, null);
				}
                if (!pickup) {
                    canvas.drawBitmap(bitmapPickup, dispw / 2
                            - bitmapPickup.getWidth() / 2, disph
                            - bitmapPickup.getHeight() - adHeight, null);
				}
                // The scroll arrows are shown only when that direction can still scroll, and only
                // while idle with the line picked up.
                if (offsetX != 0 && pickup && !casting && !fishon)
					canvas.drawBitmap(bitmapArrowLeft, 0, disph / 2
							- bitmapArrowLeft.getHeight() / 2, null);
                if (offsetX != bitmapbg.getWidth() - dispw && pickup && !casting
                        && !fishon)
					canvas.drawBitmap(bitmapArrowRight, dispw
							- bitmapArrowRight.getWidth(),
							disph / 2 - bitmapArrowRight.getHeight() / 2, null);

				// 時計
				if (ini_clock > 0) {
					Date date = new Date(System.currentTimeMillis());
					SimpleDateFormat sdf = new SimpleDateFormat(
							"k':'mm':'ss");
					canvas.drawText(sdf.format(date), 20,
							20 * dispSizeV, paint);
				}
				// 天気
				paint.setTextSize(24 * dispSizeV);
				canvas.drawBitmap(bitmapWeather, bitmapWeather
						.getWidth() / 2, bitmapWeather.getHeight() / 2,
						null);
				paint.setColor(0xff000000);
				canvas.drawText(mWeatherString, 2
						+ bitmapWeather.getWidth()
						+ bitmapWeather.getWidth() / 2,
						2 + bitmapWeather.getHeight(), paint);
				paint.setColor(0xffFFFFFF);
				canvas.drawText(mWeatherString,
						bitmapWeather.getWidth()
								+ bitmapWeather.getWidth() / 2,
						bitmapWeather.getHeight(), paint);
				drawHelp(canvas);

				// Since && binds tighter than ||, this reads as mCastCount > 0 || (mCasDispCount >
				// 0 && !pickup).
				if (mCastCount > 0 || 
						mCasDispCount > 0
						&& !pickup) {
					paint.setTextSize(62 * dispSizeV);
					paint.setTextAlign(Paint.Align.RIGHT);
					paint.setColor(0xff000000);
					if (mCasDispCount > 0)
						paint.setAlpha(mCasDispCount);
					canvas.drawText(mCastDistance / 2 + "m", dispw / 2
							+ dispw / 4 + 3, disph / 3 + 3, paint);

					// mCastDistance / 2 is the distance in metres. Each metre up to 60 adds to the
					// amount subtracted from green, so the text goes from yellow at 0 m to red at
					// 60 m. For example, 30 m gives 127*0xff, which is clamped within 0 to 0xff00.
					int clr = (int) ((mCastDistance/2.0f)/60.0f*0xff)*0xff;

                    if(clr < 0)
	                    clr = 0;
                    if(clr > 0xff00)
	                    clr = 0xff00;
					clr = Color.parseColor("#ffff00") - clr;

					paint.setColor(clr);
					if (mCasDispCount > 0)
						paint.setAlpha(mCasDispCount);
					canvas.drawText(mCastDistance / 2 + "m", dispw / 2
							+ dispw / 4, disph / 3, paint);
					paint.setTextSize(24 * dispSizeV);
					paint.setTextAlign(Paint.Align.LEFT);
					paint.setAlpha(255);
					paint.setColor(0xffffffff);
				}
                if (mCasDispCount > 0 && !casting) {
					mCasDispCount -= 2;
				}

				int hungryMax = 100;

				// The hunger bar is cropped, not stretched: its width is (100 - hungry)% of the
				// bitmap, so 25 shows three quarters. A hungry value above 100 gives a negative
				// width.
				src = new Rect(
						0,
						0,
						(int) (bitmaphungry.getWidth() * ((hungryMax - hungry) / (double) hungryMax)),
						bitmaphungry.getHeight());
				dst = new Rect(dispw / 2 - bitmaphungry.getWidth()/2,disph - bitmapprev.getHeight() * 2 - adHeight,dispw/2 - bitmaphungry.getWidth()/2 + (int) (bitmaphungry.getWidth() * ((hungryMax - hungry) / (double) hungryMax)),
						disph - bitmapprev.getHeight() * 2 - adHeight + bitmaphungry.getHeight());

				canvas.drawBitmap(bitmaphungry, src, dst, null);
				
				drawDebug(canvas);
				
				getHolder().unlockCanvasAndPost(canvas);
			} else {
				Log.d("TsuribaScreen", "doDraw() canvas == null");
			}
			// Per-frame state advances after the canvas is posted and run even when lockCanvas
			// returned null, so sinking and bite timing keep counting on frames that draw nothing.
			if (luresinking > 0) {
				luresinking--;
			}
			// Bite cycle: lureBite climbs by 2 per frame until it reaches lureBiteMax, then falls
			// by 1 per frame down to 0. With lureBiteMax 150, that is about 75 frames up and 150
			// frames down.
			if (lureBite > 0) {
				if (!lureBiteReachMax) {
					lureBite += 2;
					if (lureBite >= lureBiteMax)
						lureBiteReachMax = true;
				} else {
					lureBite--;
					// Testing both 131 and 130 matters because the extra drop of 5 can step past a
					// single value. The vibration lasts 200 to 499 ms, from random(300)+200.
					if ((lureBite == 131 || lureBite == 130)
							&& lureBiteReachMax) {
						if (ini_vib == 1) {
							int pattern = Common.random(300)+200;
							mVib.vibrate(pattern);
						}
					}
					// Once lureBiteMax exceeds 100, every frame at or below 100 drops by 6 in
					// total, so the tail end of the bite shortens.
					if (lureBiteMax > 100 && lureBite <= 100
							&& lureBiteReachMax)
						lureBite -= 5;
					// Clamping keeps lureBite at 0, which also stops the outer lureBite > 0 branch
					// from running again.
					if (lureBite < 0)
						lureBite = 0;
				}
			}
		}
	}

}
