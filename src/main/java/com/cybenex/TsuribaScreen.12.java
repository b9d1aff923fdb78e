package com.cybenex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import java.util.Iterator;

public class TsuribaScreen extends Activity implements Runnable {
	int dispw;

	private int offsetX;

	private float dispSizeV;

	private float dispSizeH;

	ArrayList<rise> riseList;

	private float left;

	private float top;
	
	private float horizon;

	private Bitmap bitmapRise1_1;

	private Bitmap bitmapRise1_2;

	private Bitmap bitmapRise1_3;

	private Bitmap bitmapRise1_4;

	private Bitmap bitmapSplash2_1;

	private Bitmap bitmapSplash2_2;

	private Bitmap bitmapSplash2_3;

	private Bitmap bitmapSplash2_4;

	private Bitmap bitmapbgw;

	private Bitmap bitmapBite2_1;

	private Bitmap bitmapBite2_2;

	private Bitmap bitmapBite2_3;

	private Bitmap bitmapBite2_4;

	private Bitmap bitmapBite5_1;

	private Bitmap bitmapBite5_2;

	private Bitmap bitmapBite5_3;

	private Bitmap bitmapBite5_4;

	private Bitmap bitmapBite6_1;

	private Bitmap bitmapBite6_2;

	private Bitmap bitmapBite6_3;

	private Bitmap bitmapBite6_4;

	private Bitmap bitmapWeather;

	private int castArea;

	private boolean casting;

	private boolean pickup;

	private boolean rig;

	private static int ini_help;

	private static int disp_help;

	private Bitmap bitmaphelp;

	private Bitmap bitmaphelpoff;

	private Bitmap bitmaphelppopup;

	private Bitmap bitmapMatsuri1_1;

	private Bitmap bitmapMatsuri1_2;

	private Bitmap bitmapMatsuri1_3;

	private Bitmap bitmapMatsuri1_4;

	private Bitmap bitmapMatsuri1_5;

	private Bitmap bitmapMatsuri2_1;

	private Bitmap bitmapMatsuri2_2;

	private Bitmap bitmapMatsuri2_3;

	private Bitmap bitmapMatsuri2_4;

	private Bitmap bitmapMatsuri2_5;

	class MySurfaceView extends SurfaceView implements Runnable,
			SurfaceHolder.Callback {

		private Paint paint = new Paint();

		private Paint paintFront = new Paint();

		/**
		 * riseList の演出を描画し、時間切れのものは取り除く.
		 * 
		 * @param canvas
		 *            キャンバス
		 */
		private void drawRise(Canvas canvas) {

			// 水面用
			int bitmap_h = bitmapRise1_1.getHeight();
			int bitmap_w = bitmapRise1_1.getWidth();
			Rect bitmaprect = new Rect(0, 0, bitmap_w, bitmap_h);
			// Removal goes through the Iterator because removing from riseList inside a for-each
			// loop would throw ConcurrentModificationException.
			Iterator<rise> iterator = riseList.iterator();
			while (iterator.hasNext()) {
				rise rise = iterator.next();
				// timeLeft() both ticks the counter and tests it, so every entry ages by one frame
				// per call here even when it ends up not drawn.
				if (rise.timeLeft()) {
					// The sprite is scaled by depth: (castArea + 1 - (castArea - top) * horizon) /
					// castArea. At top == castArea the factor is (castArea + 1) / castArea, a
					// little over 1; smaller top values shrink it when horizon is positive. Note
					// that bitmap_w / 2 and bitmap_h / 2 are integer divisions done before the
					// float scaling.
					Rect rect = new Rect(
							(int) (rise.left - bitmap_w / 2
									* (castArea + 1 - (castArea - rise.top) * horizon)
									/ castArea * dispSizeH)
									- offsetX,
							(int) (rise.top - bitmap_h
									/ 2
									* (castArea + 1 - (castArea - rise.top) * horizon)
									/ castArea * dispSizeV),
							rise.left - offsetX,
							(int) (rise.top + bitmap_h / 2
									* (castArea + 1 - (castArea - rise.top) * horizon)
									/ castArea * dispSizeV));
					// 画面外を除く
					if (rect.left + offsetX < 0 || rect.top < 0 || rect.right + offsetX >= bitmapbgw.getWidth()
							|| rect.bottom >= bitmapbgw.getHeight()
							|| rect.right + offsetX < 0 || rect.bottom < 0
							|| rect.left + offsetX >= bitmapbgw.getWidth()
							|| rect.top >= bitmapbgw.getHeight()) {
						// Entries skipped here or below stay in the list and keep aging, so they
						// disappear on schedule even while off screen.
						continue;
					}
					// bitmapbgw の黒い部分は範囲外とみなす
					if(bitmapbgw.getPixel(rect.left + offsetX, rect.top) == Color.BLACK ||
							bitmapbgw.getPixel(rect.left + offsetX, rect.bottom) == Color.BLACK ||
							bitmapbgw.getPixel(rect.right + offsetX, rect.top) == Color.BLACK ||
							bitmapbgw.getPixel(rect.right + offsetX, rect.bottom) == Color.BLACK) {
						// All four corners must land on non-black background pixels; otherwise the
						// effect is not drawn.
						continue;
					}
					// Types 1 to 4 start at count 20 and change frame every 5 counts; nothing is
					// drawn at count 0, although timeLeft already filters that out.
					switch (rise.type) {
					case 1:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapBite5_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapBite5_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapBite5_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapBite5_4, bitmaprect, rect, paint);							
						}
						break;
					case 2:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapBite6_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapBite6_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapBite6_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapBite6_4, bitmaprect, rect, paint);							
						}
						break;
					case 3:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapBite2_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapBite2_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapBite2_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapBite2_4, bitmaprect, rect, paint);							
						}
						break;
					case 4:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapSplash2_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapSplash2_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapSplash2_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapSplash2_4, bitmaprect, rect, paint);							
						}
						break;
					// Type 100 has five frames of 5 counts each, with reverse choosing the
					// mirrored sprite set.
					case 100:
						if (rise.count > 20) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_1, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_1, bitmaprect, rect, paint);
						} else if (rise.count > 15) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_2, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_2, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_3, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_3, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_4, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_4, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_5, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_5, bitmaprect, rect, paint);
						}
						break;						
					// The default type starts at count 50 and draws nothing once count is 10 or
					// less, leaving a short invisible tail before it is removed.
					default:
					if (rise.count > 40) {
						canvas.drawBitmap(bitmapRise1_1, bitmaprect, rect, paint);
					} else if (rise.count > 30) {
						canvas.drawBitmap(bitmapRise1_2, bitmaprect, rect, paint);
					} else if (rise.count > 20) {
						canvas.drawBitmap(bitmapRise1_3, bitmaprect, rect, paint);
					} else if (rise.count > 10) {
						canvas.drawBitmap(bitmapRise1_4, bitmaprect, rect, paint);
					}
				}
				} else {
					iterator.remove();
				}
			}
		}

		/**
		 * Help is shown only when ini_help is 1; disp_help switches between the full text popup
		 * (1) and the off icon (0).
		 */
		private void drawHelp(Canvas canvas) {
			if (ini_help == 1 && disp_help == 1) {
				bitmaphelppopup.getWidth();
				bitmaphelppopup.getHeight();
				// The popup text starts below the weather icon, at twice its height.
				int pop_top = bitmapWeather.getHeight() * 2;
				canvas.drawBitmap(bitmaphelp, dispw - bitmaphelp.getWidth() * 2,
						bitmaphelp.getHeight() / 2, null);
				// paint is also used for sprites in drawRise; setting it here leaves it black,
				// opaque and anti-aliased for those later draws too.
				paint
						.setARGB(
								255,
								0, 0, 0);
				paint.setAntiAlias(true); // アンチエイリアス
				paintFront
						.setARGB(
								255,
								255, 255, 255);
				paintFront.setAntiAlias(true); // アンチエイリアス
				paintFront.setTextSize(24 * dispSizeV);
				String text1;
				// Line spacing scales with dispSizeV; for example, dispSizeV of 1.5 gives 45px
				// between lines.
				int offset = (int) (dispSizeV * 30f);
				// The first matching branch wins, so casting takes priority over pickup whenever
				// rig is set.
				if (casting && rig) {
					text1 = getString(R.string.help_UkiScreen_casting1);
					// Every line is drawn twice: first in black at x=20, then in white 2px up and
					// to the left, which produces a drop-shadow.
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_casting2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_casting3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					
					text1 = getString(R.string.help_UkiScreen_casting1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_casting2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_casting3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);							
				} else if (pickup && rig) {
					text1 = getString(R.string.help_UkiScreen_putrig1);
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_putrig2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_putrig3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_putrig4);
					canvas.drawText(text1, 20, pop_top + offset * 3 + 40, paint);

					text1 = getString(R.string.help_UkiScreen_putrig1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_putrig2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_putrig3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_putrig4);
					canvas.drawText(text1, 18, pop_top + offset * 3 + 40 - 2, paintFront);
				} else if (!pickup && rig) {
					text1 = getString(R.string.help_UkiScreen_bite1);
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite4);
					canvas.drawText(text1, 20, pop_top + offset * 3 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite5);
					canvas.drawText(text1, 20, pop_top + offset * 4 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite4);
					canvas.drawText(text1, 18, pop_top + offset * 3 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite5);
					canvas.drawText(text1, 18, pop_top + offset * 4 + 40 - 2, paintFront);
				} else if (!rig) {
					text1 = getString(R.string.help_UkiScreen_checkrig1);
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig4);
					canvas.drawText(text1, 20, pop_top + offset * 3 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig5);
					canvas.drawText(text1, 20, pop_top + offset * 4 + 40, paint);
					
					text1 = getString(R.string.help_UkiScreen_checkrig1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig4);
					canvas.drawText(text1, 18, pop_top + offset * 3 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig5);
					canvas.drawText(text1, 18, pop_top + offset * 4 + 40 - 2, paintFront);
				}
			} else if (ini_help == 1 && disp_help == 0) {
				// The position uses bitmaphelp's width rather than bitmaphelpoff's, so both icons
				// line up on the same x.
				canvas.drawBitmap(bitmaphelpoff, dispw - bitmaphelp.getWidth()
						* 2, bitmaphelpoff.getHeight() / 2, null);
			}
		}

	}

	/**
	 * One water-surface effect at a fixed screen point; count is its remaining lifetime in frames
	 * and type picks the sprite set drawn by drawRise.
	 */
	private class rise {
		int left;
		int top;
		int count;
		int type;
		boolean reverse;

		/**
		 * Decrements count on every call, so calling it more than once per frame shortens the
		 * effect; returns false once count reaches 0, which drawRise uses to remove the entry.
		 */
		boolean timeLeft() {
			count--;
			if (count <= 0) {
				return false;
			}
			return true;
		}

		/**
		 * Random type from Common.random(15); types 1 to 4 get a 20-frame life, every other value
		 * gets 50 and is drawn with the default rise sprites.
		 */
		rise(int l, int t) {
			left = l;
			top = t;
			type = Common.random(15);
			if (type == 1 || type == 2 || type == 3 || type == 4) {
				count = 20;
			} else {
				count = 50;
			}
			if (Common.random(2) == 1) {
				reverse = true;
			} else {
				reverse = false;
			}
		}

		/**
		 * Explicit type, used for the 100 case with its five-stage animation; the fixed count of
		 * 25 matches the highest threshold checked for that type (count > 20).
		 */
		rise(int l, int t, int tp) {
			left = l;
			top = t;
			type = tp;
			count = 25;
			if (Common.random(2) == 1) {
				reverse = true;
			} else {
				reverse = false;
			}
		}
	}

}
