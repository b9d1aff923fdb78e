package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;
import java.util.Date;

public class TsuribaScreen extends Activity implements Runnable {

	static private DBHelper_fish dbhelper;

	private int areaColor;					//着水地点の色
	int disph;
	int dispw;
	private int hitLeft;
	private int hitTop;
	private Context mContext;			//comtext
	private Context my_context;
	private int mDogwalk;
	private int mLureDurability;
	private int mLureInventoryID;
	private int mSlashPera;
	private int mSlide;
	private boolean pickup;
	private boolean casting;
	private boolean pickuping;
	private boolean rig;
	private String rigmsg;
	public int luresinking;
	private int mSplashMotion;
	private int mCastFallCount;
	Handler mLureBreakHandler;
	private float dispSizeV;
	private float dispSizeH;
	private boolean firstfish;

	//ルアー関係
	private Bitmap bitmapLure;				//ルアーのビットマップ
	private float left;					//ルアーの画面X位置
	private float top;					//ルアーの画面Y位置
	private int lureDegree;				//ルアーの向き
	private int mLureKind;					//ルアーの種類
	private int lureDirection;				//ルアーのスイミング向き
	private int lureWobbling;				//ルアーのスイミングモード
	private float horizon;

	private int fishTension;				//魚の暴れ度
	private int fishTensionDuration;			//魚がおとなしくなる間隔
	private long fishTensionDate;			//暴れっぱなしにカウント用

	private float jarkCount;		//ジャーク作動カウント
	private int mCastCount;		//アクション用カウント
	private int mCastCountMem;
	private int mCastDirection;		//飛距離の左右
	private int mCastDistance;		//飛距離
	private int castArea;				//ルアーの着水エリア(画面Y座標)

	class MySurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
		private boolean d;
		private int ukipos;

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			//画面サイズの比率(基準 480x800)
			dispSizeV = disph / 800.0f;
			dispSizeH = dispw / 480.0f;
			Log.d("TsuribaScreen", "dispSize:" + dispSizeV);
			left = width / 2;
			castArea = disph - disph / 4;
			ukipos = castArea;
			top = ukipos;
			if (!pickup){
				top += 50.0f;
			}
			luresinking = 0;
			Log.d("TsuribaScreen", "top:" + top);
			Log.d("TsuribaScreen", "castArea:" + castArea);
		}

		/*
		 *	ルアーの移動計算
		 */
		void moveLure(){
			//キャスト中
			if (mCastCount > 0){
				// Clamps the sideways speed to -7..7 so a hard swipe cannot throw the lure off the
				// side in a few frames.
				if (mCastDirection > 7){
					mCastDirection = 7;
				}
				if (mCastDirection < -7){
					mCastDirection = -7;
				}
				// Perspective scale: at top == castArea the factor is (castArea + 1) / castArea,
				// about 1, and it shrinks as top moves up when horizon > 0; the same factor scales
				// every step below, so motion slows near the far water.
				top -= (castArea + 1 - (castArea - top) * horizon) * 10.0f / castArea * dispSizeV;
				left += mCastDirection * (castArea + 1 - (castArea - top) * horizon) / (castArea * dispSizeV);
				//放物線
				float fall = (float)(Math.sin(Math.toRadians((float)mCastCount / mCastCountMem * 180.0f + 90.0f)) * 10.0
						* (castArea + 1 - (castArea - top) * horizon) / (castArea * dispSizeV));
				if (fall > 0.0f){
					top += fall;
				}
				mCastFallCount--;
				//画面の左右端で落とす
				if (left < 30.0f || left > dispw - 30){
					mCastCount = 1;
				}
				//最大飛距離
				if (mCastDistance / 2 >= 60){
					mCastCount = 1;
					Log.i("TsuribaScreen", "キャスティング\tMAX_DISTANCE");
				}
				mCastDistance++;
			}

			//着水
			if (mCastCount == 1){
				mCastFallCount = 0;
				// -16777216 is opaque black (0xFF000000) as an ARGB int; a landing on that color,
				// or with casting already false, counts as hitting land.
				if (casting && areaColor != -16777216){
					mSplashMotion = 40;
					hitLeft = (int)left;
					hitTop = (int)top;
					setFishTension(20, (int)(Math.random() * 5000.0 + 5000.0));
					luresinking = mCastCountMem / 2;
					Log.d("TsuribaScreen", "casting:着水");
				}else{
					//水以外に落ちたらルアーにダメージ
					Log.d("TsuribaScreen", "casting:" + casting + " areaColor:" + areaColor);
					// The toast, inventory update and bitmap swap are posted to the handler, so
					// they run outside this drawing thread.
					mLureBreakHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(TsuribaScreen.this.mContext, getString(R.string.lure_damage), Toast.LENGTH_LONG).show();
							dbhelper.set_inventory(mLureInventoryID, "durability", -1);
							mLureDurability--;
							Log.d("TsuribaScreen", "ルアーダメージ！！ mLureDurability:" + mLureDurability);
							if (mLureDurability <= 0){
								Toast.makeText(TsuribaScreen.this.mContext, getString(R.string.lure_break), Toast.LENGTH_LONG).show();
								Log.d("TsuribaScreen", "ルアーブレイク！！");
								pickuping = true;
								bitmapLure = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.lure_none);
								dbhelper.del_inventory(mLureInventoryID);
								rig = false;
								rigmsg = getString(R.string.toast_UkiScreen_choicebait);
							}else{
								Log.d("TsuribaScreen", "ルアーまだ生きてる:" + mLureDurability);
							}
							// The bait-choice message is set whether the lure broke or not.
							rigmsg = getString(R.string.toast_UkiScreen_choicebait);
						}
					});
				}
				if (firstfish){
					mLureBreakHandler.post(new Runnable() {
						@Override
						public void run() {
							tutorialDialog2();
						}
					});
				}
			}
			// Counted down after the landing check, so the landing branch runs once, on the frame
			// where the count is 1.
			if (mCastCount > 0){
				mCastCount--;
			}
			//魚がおとなしくなる
			if (fishTensionDate + fishTensionDuration < new Date().getTime() && fishTension > 0){
				fishTension--;
			}
			if (mCastCount == 0){
				casting = false;
			}

			//ジャーク中
			if (jarkCount > 0.0f){
				// A positive mSlashPera slows the jerk: it moves 1.5 per frame instead of 6, and
				// jarkCount falls by 0.2 instead of 1, so it lasts five times as many frames.
				float speed = mSlashPera > 0 ? 1.5f : 6.0f;
				top += speed * ((castArea + 1 - (castArea - top) * horizon) / castArea) * dispSizeV;
				switch (mLureKind){
				case 1006:
				case 1007:
				case 1008:
				case 1009:
					//首振り
					if (lureWobbling == 1){
						left += mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree -= mDogwalk / 3;
						if (lureDegree <= -mDogwalk){
							lureWobbling = 2;
						}
					}else if (lureWobbling == 2){
						left -= mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree += mDogwalk / 3;
						if (lureDegree >= mDogwalk){
							lureWobbling = 1;
						}
					}
					break;
				default:
					if (lureDirection == 1){
						left += mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree -= mDogwalk;
					}else if (lureDirection == 2){
						left -= mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree += mDogwalk;
					}
					break;
				}
				//画面中央へ寄せる
				if (left > dispw / 2){
					left -= (castArea + 1 - (castArea - top) * horizon) / castArea * dispSizeH;
				}else if (left < dispw / 2){
					left += (castArea + 1 - (castArea - top) * horizon) / castArea * dispSizeH;
				}
				if (mSlashPera > 0){
					jarkCount = jarkCount - 0.2f;
				}else{
					jarkCount--;
				}
			}
		}
	}

}
