package com.cybenex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TsuribaScreen extends Activity implements Runnable {

	private Bitmap bitmapBite1_1=null;
	private Bitmap bitmapBite1_2=null;
	private Bitmap bitmapBite1_3=null;
	private Bitmap bitmapBite1_4=null;
	private Bitmap bitmapBite2_1=null;
	private Bitmap bitmapBite2_2=null;
	private Bitmap bitmapBite2_3=null;
	private Bitmap bitmapBite2_4=null;
	private Bitmap bitmapBite3_1=null;
	private Bitmap bitmapBite3_2=null;
	private Bitmap bitmapBite3_3=null;
	private Bitmap bitmapBite3_4=null;
	private Bitmap bitmapBite4_1=null;
	private Bitmap bitmapBite4_2=null;
	private Bitmap bitmapBite4_3=null;
	private Bitmap bitmapBite4_4=null;
	private Bitmap bitmapBite4_5=null;
	private Bitmap bitmapBite5_1=null;
	private Bitmap bitmapBite5_2=null;
	private Bitmap bitmapBite5_3=null;
	private Bitmap bitmapBite5_4=null;
	private Bitmap bitmapBite6_1=null;
	private Bitmap bitmapBite6_2=null;
	private Bitmap bitmapBite6_3=null;
	private Bitmap bitmapBite6_4=null;
	private Bitmap bitmapBite10_1=null;
	private Bitmap bitmapBite10_2=null;
	private Bitmap bitmapBite10_3=null;
	private Bitmap bitmapBite10_4=null;

	private static Matrix biteMat=null;
	private Boolean bitmapReverse; // ひっくり返しフラグ
	private float dispSizeH;
	private float dispSizeV;
	private int castArea; // 範囲
	private float horizon; // 画面見た目の中心線

	// 当たり判定
	private int hitLeft = 0;
	private int hitTop = 0;

	private int mBiteSize;
	private int mBiteMotion;
	private int mBiteType;
	private int mHook;

	Handler mAutoHookingHandler=null;

	class MySurfaceView extends SurfaceView implements Runnable,
			SurfaceHolder.Callback {
		private boolean ready = false;

		/**
		 * Draws one frame of the bite animation and then steps mBiteMotion down by one, so it must
		 * be called once per frame. Nothing is drawn or counted once mBiteMotion reaches zero.
		 */
		private void drawBite(Canvas c, int lureWidth, int lureHeight,
				int lureTop, int lureBottom) {
			// The source rect comes from bitmapBite1_1 for every bite type, so all bite bitmaps
			// are expected to share its size.
			int width = bitmapBite1_1.getWidth();
			int height = bitmapBite1_1.getHeight();
			Rect rectSrc = new Rect(0, 0, width, height);

			float scale = 1;

			Rect rectDst = null;

			if (mBiteMotion > 0) {

				switch (mBiteSize) {
				case 1:
					scale = 0.5f;
					break;
				case 2:
					scale = 1.0f;
					break;
				case 3:
					scale = 3.0f;
					break;
				case 4:
					scale = 6.0f;
					break;
				}

				Math.random();
				double heightD = height;
				Math.random();
				float halfWidth = width / 2;
				float halfHeight = height / 2;

				// The size factor grows with hitTop: at hitTop == castArea it is castArea + 1, and
				// lower hitTop shrinks it by horizon per step. Example: castArea 10, hitTop 6,
				// horizon 0.5 gives (11 - 4*0.5)/10 = 0.9 of half the bitmap.
				int x1 = (int) (hitLeft - (castArea + 1 - (castArea - hitTop) * horizon)
						* halfWidth / castArea * scale / 2 * dispSizeH);
				int y1 = (int) (hitTop - (castArea + 1 - (castArea - hitTop) * horizon)
						* halfHeight / castArea * scale * dispSizeV);
				int x2 = (int) (hitLeft + halfWidth * (castArea + 1 - (castArea - hitTop)
						* horizon) / castArea * scale / 2 * dispSizeH);
				// Unlike y1, y2 leaves out scale, so the bottom edge stays at the same distance
				// below hitTop for every bite size and only the top edge grows.
				int y2 = (int) (hitTop + (castArea + 1 - (castArea - hitTop) * horizon)
						* halfHeight / castArea * dispSizeV);

				rectDst = new Rect(x1, y1, x2, y2);

				// Keeps the bite image from reaching lower than one lure height below the lure.
				if (rectDst.bottom > (lureBottom + lureHeight)) {
					rectDst.bottom = lureBottom + lureHeight;
				}

				switch (mBiteType) {
				case 0:
					// Each phase lasts five frames: 40 to 36, 35 to 31, 30 to 26 and 25 to 21. At
					// 20 and below nothing is drawn until the counter runs out.
					if (mBiteMotion > 35) {
						// The flip is applied only on the first frame of each phase (40, 35, 30,
						// 25), so every bitmap is flipped once per bite. The flipped copy replaces
						// the field, so later bites start from the flipped image.
						if ((bitmapReverse == true) && (mBiteMotion == 40)) {
							bitmapBite1_1 = Bitmap.createBitmap(bitmapBite1_1, 0, 0,
									bitmapBite1_1.getWidth(), bitmapBite1_1.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						if ((bitmapReverse == true) && (mBiteMotion == 35)) {
							bitmapBite1_2 = Bitmap.createBitmap(bitmapBite1_2, 0, 0,
									bitmapBite1_2.getWidth(), bitmapBite1_2.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						if ((bitmapReverse == true) && (mBiteMotion == 30)) {
							bitmapBite1_3 = Bitmap.createBitmap(bitmapBite1_3, 0, 0,
									bitmapBite1_3.getWidth(), bitmapBite1_3.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						if ((bitmapReverse == true) && (mBiteMotion == 25)) {
							bitmapBite1_4 = Bitmap.createBitmap(bitmapBite1_4, 0, 0,
									bitmapBite1_4.getWidth(), bitmapBite1_4.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_4, rectSrc, rectDst, null);
					}
					break;
				case 1:
					if (mBiteMotion > 35) {
						c.drawBitmap(bitmapBite2_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite2_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						c.drawBitmap(bitmapBite2_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite2_4, rectSrc, rectDst, null);
					}
					break;
				case 2:
					if (mBiteMotion > 35) {
						if ((bitmapReverse == true) && (mBiteMotion == 40)) {
							bitmapBite3_1 = Bitmap.createBitmap(bitmapBite3_1, 0, 0,
									bitmapBite3_1.getWidth(), bitmapBite3_1.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						if ((bitmapReverse == true) && (mBiteMotion == 35)) {
							bitmapBite3_2 = Bitmap.createBitmap(bitmapBite3_2, 0, 0,
									bitmapBite3_2.getWidth(), bitmapBite3_2.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						if ((bitmapReverse == true) && (mBiteMotion == 30)) {
							bitmapBite3_3 = Bitmap.createBitmap(bitmapBite3_3, 0, 0,
									bitmapBite3_3.getWidth(), bitmapBite3_3.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						if ((bitmapReverse == true) && (mBiteMotion == 25)) {
							bitmapBite3_4 = Bitmap.createBitmap(bitmapBite3_4, 0, 0,
									bitmapBite3_4.getWidth(), bitmapBite3_4.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_4, rectSrc, rectDst, null);
					}
					break;
				case 3:
					// 一定の確率で別の当たり方に変わる
					if (mBiteMotion == 40) {
						// About 20% of the time, on the first frame, this type is swapped for a
						// random type from 0 to 5. The swap takes effect from the next frame, and
						// this frame still draws as type 3.
						if (Math.random() * 100 > 80) {
							mBiteType = (int) (Math.random() * 6);
						}
					}

					// Type 3 gets its own rect, twice as wide on the left side and 1.5 times as
					// tall, and it leaves out dispSizeH and dispSizeV. It also ignores the rect
					// built above.
					x1 = (int) (hitLeft - width * 2 * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea / 2 * scale / 2);
					y1 = (int) (hitTop - heightD * 1.5 * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea * scale / 2.0);
					x2 = (int) (hitLeft + width * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea * scale / 2);
					y2 = (int) (hitTop + halfHeight * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea);

					rectDst = new Rect(x1, y1, x2, y2);

					if (rectDst.bottom > (lureBottom + lureHeight)) {
						rectDst.bottom = lureBottom + lureHeight;
					}

					// This type animates all the way down to 1, in five phases that are not all
					// the same length.
					if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite4_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite4_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 15) {
						c.drawBitmap(bitmapBite4_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 10) {
						c.drawBitmap(bitmapBite4_4, rectSrc, rectDst, null);
					} else if (mBiteMotion > 0) {
						c.drawBitmap(bitmapBite4_5, rectSrc, rectDst, null);
					}
					break;
				case 4:
					if (mBiteMotion > 35) {
						c.drawBitmap(bitmapBite5_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite5_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						c.drawBitmap(bitmapBite5_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite5_4, rectSrc, rectDst, null);
					}
					break;
				case 5:
					if (mBiteMotion > 35) {
						if ((bitmapReverse == true) && (mBiteMotion == 40)) {
							bitmapBite6_1 = Bitmap.createBitmap(bitmapBite6_1, 0, 0,
									bitmapBite6_1.getWidth(), bitmapBite6_1.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						if ((bitmapReverse == true) && (mBiteMotion == 35)) {
							bitmapBite6_2 = Bitmap.createBitmap(bitmapBite6_2, 0, 0,
									bitmapBite6_2.getWidth(), bitmapBite6_2.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						if ((bitmapReverse == true) && (mBiteMotion == 30)) {
							bitmapBite6_3 = Bitmap.createBitmap(bitmapBite6_3, 0, 0,
									bitmapBite6_3.getWidth(), bitmapBite6_3.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						if ((bitmapReverse == true) && (mBiteMotion == 25)) {
							bitmapBite6_4 = Bitmap.createBitmap(bitmapBite6_4, 0, 0,
									bitmapBite6_4.getWidth(), bitmapBite6_4.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_4, rectSrc, rectDst, null);
					}
					break;
				// Type 1000 runs on phases of 20 frames, so for all four images to show,
				// mBiteMotion has to start above 80.
				case 1000:
					if (mBiteMotion > 80) {
						c.drawBitmap(bitmapBite10_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 60) {
						c.drawBitmap(bitmapBite10_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 40) {
						c.drawBitmap(bitmapBite10_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite10_4, rectSrc, rectDst, null);
					}
					break;
				default:
					if (mBiteMotion > 35) {
						c.drawBitmap(bitmapBite1_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite1_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						c.drawBitmap(bitmapBite1_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite1_4, rectSrc, rectDst, null);
					}
				}
				// The last frame, before the counter reaches zero, is the only chance for an
				// automatic hook set.
				if (mBiteMotion == 1) {
					// 向こう合わせの確率（最大20%）
					int hook = mHook;
					// mHook counts as a percentage chance, capped at 20. A value of zero or below
					// never hooks.
					if(hook>20){
						hook=20;
					}
					if (Math.random() * 100 < hook) {
						// hookset() is posted to the handler so it runs on the handler's thread
						// and not inside this draw call. mAutoHookingHandler must be set before a
						// bite reaches this frame.
						mAutoHookingHandler.post(new Runnable() {

							public void run() {
								hookset();
								Log.d("TsuribaScreen", "向こう合わせ！！");
							}
						});
					}
				}
				mBiteMotion--;
			}
		}
	}

}
