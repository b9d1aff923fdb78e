package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class TsuribaScreen extends Activity implements Runnable {
	ArrayList<rise> riseList;
	FPSManager fpsManager;
	
	int dispw;
	
	//deviceinfo
	private float dispSizeV;
	private float dispSizeH;
	
	MediaPlayer biteSE1;
	MediaPlayer biteSE2;
	MediaPlayer biteSE3;
	MediaPlayer biteSE4;

	private Context mContext;
	private Context my_context;
	private Toast my_toast;
	
	private float top;
	private float left;
	private float horizon;
	private boolean mMatsuri;
	private int fishmode;
	private int areaColor;
	private int castArea;
	private int fishkind;
	private String fish_name;
	private int fishsize;
	private int fishweight;
	private int fishSkill;
	private int fishPrice;
	private int fishTension;
	private int fishRate;
	private int fishpower;
	private boolean fishon;
	private int fishtaste;
	private int fishimage;
	
	private int baitname;
	private String linename;
	private String rodname;
	private static int rodid;
	private int mLineSpec;
	private int mRodSpec;
	private int mReach;
	private int mLureSpec;
	private int esapower; //エサの威力

	private static int hungry; //腹具合
	private static int stock; //残弾数（残影時累積可能値）
	private static int pointStock;  //残弾数（絶対値）

	private int mSlide;
	private int mDogwalk;
	private int mSlash;
	private int mSlashPera;
	private int mCastDistance;
	private boolean casting;
	
	private int mCastCount;
	private boolean pickuping;
	private boolean pickup;
	private boolean deadstock;
	private int kui;
	private int mHook;
	private int mBiteSize;
	private int mBiteMotion;
	private int mBiteType;
	private boolean mScroll;
	private int mLureHeight;
	private int hitTop;
	private int hitLeft;
	
	private int field_minsize;
	private int field_maxsize;
	private int lureDegree;
	private int lureDirection;
	private int lureWobbling;
	private int skillOffsetDistance; //スキルによる遠投補正
	private int skillOffsetLureSpec; //スキルによるルアー性能補正
	private int offsetX;
	
	private Boolean bitmapReverse;
	private Bitmap bitmapbgw;
	
	private Thread mainLoop;
	
	public int lureBite;
	public int lureBiteMax;
	public boolean lureBiteReachMax; //ルアーの噛み付きが強制的にMAXにされたとき真
	public int luresinking;
	
	private boolean firstfish;
	
	private boolean debugHide; //デバッグ表示を隠す
	
	private static int ini_se; //サウンド設定
	private static int disp_help;
	
	class MySurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
		private boolean d;
		private boolean l;
		Thread mainLoop;
		private int ukipos;
		private Paint paint = new Paint();
		private int line = 0;
		private int frame = 0;
		private GestureDetector gestureDetector;

		// デバッグ情報の描画
		private void drawDebug(Canvas canvas) {
			//----- debug display bg
			if(debugHide){
				return;
				// デバッグ表示を隠す
			}
		    	
			if (Common.isDebuggable(TsuribaScreen.this.mContext) && disp_help != 1) {
				Rect debug_bg = new Rect(0, 100, 200, 650);
				paint.setColor(Color.BLACK);
				paint.setAlpha(50);
				canvas.drawRect(debug_bg, paint);
				paint.setColor(Color.WHITE);
				paint.setAlpha(255);
				paint.setTextSize(14*dispSizeH);
				if (!deadstock) {
					canvas.drawText("魚喰い："+kui+"(offset:"+Globals.kui_plus+")", 20, 150, paint);
				} else {
					canvas.drawText("魚喰い："+kui+"(offset:"+Globals.kui_plus+") "+" → "+(kui/4f), 20, 150, paint);
				}
				canvas.drawText("魚テンション："+fishTension, 20, 170, paint);
				canvas.drawText("魚影："+fishRate, 20, 190, paint);
				canvas.drawText("slide："+mSlide, 20, 210, paint);
				canvas.drawText("dogwalk："+mDogwalk, 20, 230, paint);
				canvas.drawText("splash："+mSlash, 20, 250, paint);
				canvas.drawText("pera splash："+mSlashPera, 20, 270, paint);
				canvas.drawText("distance："+mCastDistance, 20, 300, paint);
				canvas.drawText("LureBite："+lureBite, 20, 320, paint);
				canvas.drawText("pointStock："+stock+" / "+pointStock, 20, 340, paint);
				canvas.drawText("Reach："+"60 + "+mReach+"( skill offset:"+skillOffsetDistance+")", 20, 360, paint);
				canvas.drawText("mCastCount："+mCastCount, 20, 380, paint);
				canvas.drawText("mLureSpec："+mLureSpec+"("+skillOffsetLureSpec+")", 20, 400, paint);
				canvas.drawText("areaColor："+areaColor, 20, 420, paint);
				canvas.drawText("Hungry："+hungry, 20, 440, paint);
				canvas.drawText("FishName："+fish_name, 20, 460, paint);
				canvas.drawText("field_minsize："+field_minsize, 20, 480, paint);
				canvas.drawText("field_maxsize："+field_maxsize, 20, 500, paint);
				canvas.drawText("FishSize："+fishsize, 20, 520, paint);
				canvas.drawText("FishWeight："+fishweight, 20, 540, paint);
				canvas.drawText("Horizon："+horizon, 20, 560, paint);
				float kui_tmp = kui;
				if (deadstock) {
					kui_tmp /= 4f;
				}
				// This mirrors the bite score from fishFight, so the debug hit rate matches the
				// real roll.
				int _hit = (int)(kui_tmp * (fishTension + mLureSpec) / 100);
				canvas.drawText("Hit："+_hit, 20, 580, paint);
				int _gyoei = (fishRate) * 100;
				canvas.drawText("Gyoei：0~"+_gyoei, 20, 600, paint);
				DecimalFormat df = new DecimalFormat("###.####%");
				String rate = String.valueOf(((float)_hit / (float)_gyoei) * 100f);
				// The percentage string is cut to 5 characters for display only.
				if (rate.length() > 6) {
					rate = rate.substring(0, 5);
				}
				canvas.drawText("HitRate："+ rate + "%", 20, 620, paint);
				canvas.drawText("Rise："+riseList.size(), 20, 640, paint);
				canvas.drawText("mHook："+mHook, 20, 660, paint);
				// Example: weight 4000 and taste 20 give 2*2+5=9, halved to 4, plus 3 gives 7.
				// Values 21–25 after halving all become 25, giving 28.
				int _newUp = (int)(Math.ceil(fishweight/2000f) * Math.ceil(fishtaste/10f) + (fishtaste / 4));
				_newUp = _newUp / 2;
				if (_newUp > 20) {
					_newUp = 25;
				}
				if (_newUp < 1) {
					_newUp = 1;
				}
				_newUp += 3;
				canvas.drawText("up："+_newUp, 20, 680, paint);
				canvas.drawText("Horizon："+horizon, 20, 700, paint);
				// The price shown is the per-100 price times the weight.
				canvas.drawText("Price："+((fishPrice * fishweight) / 100) , 20, 720, paint);
				
				paint.setTextSize(24*dispSizeV);
			}
		}

		public boolean onTouchEvent(MotionEvent event) {
		 try {
			 gestureDetector.onTouchEvent(event);
			 // Scrolling ends when the finger lifts. Any gesture exception is swallowed so a touch
			 // never stops input handling.
			 if (event.getAction() == MotionEvent.ACTION_UP && mScroll) {
				 mScroll = false;
			 }
		 } catch (Exception e) {
		 }

			return true;
		}

		public void hookset() {
			Log.d("TsuribaScreen","hookset()");

			my_toast = Toast.makeText(my_context,getString(R.string.toast_UkiScreen_fiiiiiiiiiiiiiiish), Toast.LENGTH_SHORT);
			my_toast.show();
			luresinking = 300;
			lureBite = 128;

			System.gc();
			//--activity name--//    
			ParentActivity.CurrentActivityName="Battle";

			Intent intent = new Intent(TsuribaScreen.this, Battle.class);// 次の画面
			intent.putExtra("BAITNAME",baitname);
			intent.putExtra("LINENAME",linename);
			intent.putExtra("RODNAME",rodname);
			intent.putExtra("RODID", rodid);
			intent.putExtra("LINESPEC", mLineSpec);
			intent.putExtra("RODSPEC", mRodSpec);
			intent.putExtra("FISHKIND", fishkind);
			intent.putExtra("FISHNAME", fish_name);
			intent.putExtra("FISHSIZE", fishsize);
			intent.putExtra("FISHWEIGHT", fishweight);
			intent.putExtra("FISHSKILL", fishSkill);
			intent.putExtra("FISHPOWER", fishpower);
			intent.putExtra("FISHTASTE", fishtaste);
			intent.putExtra("FISHIMAGE", fishimage);
			intent.putExtra("FIRSTFISH", firstfish);
			
			intent.putExtra("INI_SE", ini_se); //サウンド設定
			intent.putExtra("ex_tacklebox01",ParentActivity.ex_tacklebox);
			intent.putExtra("exlivewell01",ParentActivity.ex_livewell);
			intent.putExtra("ex_stomach",ParentActivity.ex_stmach);
			intent.putExtra("remove_ad",ParentActivity.remove_ad);
			intent.putExtra("premium_member",ParentActivity.premium);
			intent.putExtra("platinum_member",ParentActivity.platinum);
			
			Log.i("TsuribaScreen",
					"課金状況 ex_tacklebox:"+ParentActivity.ex_tacklebox
					+" ex_livewell:"+ParentActivity.ex_livewell
					+" ex_stomach:"+ParentActivity.ex_stmach
					+" remove_ad:"+ParentActivity.remove_ad
					+" premium:"+ParentActivity.premium
					+" platinum:"+ParentActivity.platinum);

			Log.d("TsuribaScreen","baitname:"+baitname);
			// fishon guards against launching the battle twice. Once set, the run loop condition
			// ends the drawing thread.
			if (!fishon) {
				startActivity(intent);
				fishmode = 0;
				fishon = true;
				Thread.interrupted();
				TsuribaScreen.this.finish(); 
			}
		}
			

		void myFight() {
		 	return;
		}

		// 魚の動き（波紋・アタリ）の処理
		void fishFight() {
			int _kui = kui;
			if (deadstock) {
				// With deadstock, kui is quartered and capped at 20. The compound assignment
				// truncates back to int, so kui 90 becomes 22, then 20.
				_kui /= 4f;
				if (_kui > 20) {
					_kui = 20;
				}
			}
			switch (fishmode) {
			// FishMode1 通常時
			case 1:
				// Under deadstock the already quartered value is quartered again for ripples, so
				// kui 90 gives 20 here and then 5.
				int _rise = deadstock ? (int)(_kui / 4f) : _kui;
				// Each frame spawns a ripple with chance _rise/40. For example, _rise 10 gives a
				// 25% chance.
				if (Math.random() * 20 * 2 < _rise) {
					int pX = (int)(Math.random() * dispw + offsetX);
					int pY = (int)(Math.random() * bitmapbgw.getHeight());
					// getPixel は幅・高さ未満の座標のみ受け付ける
					if (pX >= bitmapbgw.getWidth()) {
						pX = bitmapbgw.getWidth() - 1;
					}
					if (pY >= bitmapbgw.getHeight()) {
						pY = bitmapbgw.getHeight() - 1;
					}
					int pixel = bitmapbgw.getPixel(pX, pY);
					if (mMatsuri) {
						rise poltergeist = new rise(pX, pY, 100);
						int count = 0;
						for(rise r : riseList) {
							if (r.type == 100) {
							count++;
							}
						}
						// Type-100 ripples are limited to _kui/100 at a time, counted separately
						// from the general cap.
						if (count < _kui / 100) {
						riseList.add(poltergeist);
						}
					}
					if (pixel != Color.BLACK) {
					rise r = new rise(pX, pY);
					// The number of live ripples is capped at _kui/40, so kui below 40 never adds
					// normal ripples.
					if (riseList.size() < _kui / 40) {
					riseList.add(r);
					}
					}
				}
						
				int _size = (int)(_kui * (fishTension + mLureSpec) / 100f);
				if (deadstock) {
					_size /= 4f;
				}
				// Bites are only rolled while the lure is settled in the water: not picking up,
				// not casting, on a non-black area, and with no bite motion still running.
				if (!pickup && !casting && mCastCount == 0 && areaColor != Color.BLACK && !fishon && mBiteMotion <= 0) {
					// A bite fires when random*100*(256-fishRate) < _size, so a higher fishRate
					// raises the odds. With fishRate 156 and _size 50, the chance is 50/10000, or
					// 0.5% per frame.
					if ((Math.random() * 100) * (256 - fishRate) < _size && mBiteMotion == 0 && lureBite == 0) {
						//アタリ
						fishmode = 2;
						// About 70% of bites get a long bite ramp toward 130–199. The rest get a
						// short one capped at 50–59 and flagged as forced to max.
						if (Math.random() * 10 >= 3) {
							lureBite = (int)(Math.random()*50) + 10;
							lureBiteMax = (int)(Math.random()*70) + 130;
							lureBiteReachMax = false;
						} else {
							lureBite = (int)(Math.random()*50) + 5;
							lureBiteMax = (int)(Math.random()*10) + 50;
							lureBiteReachMax = true;
						}
						// Sinking starts from the bite value, and height resets so the bite
						// animation starts from the surface.
						luresinking = lureBite;
						mLureHeight = 0;
						Log.d("TsuribaScreen", "HIT!!  lureBite:" + lureBite);

						if (Common.random(2) == 0) {
							bitmapReverse = true;
							Log.d("TsuribaScreen", "bitmapReverse");
						} else {
							bitmapReverse = false;
						}
					}
				}
				break;
							
			// FishMode2 アタリ（アタリが出た後）   
			case 2: 
				hitTop = (int)top;
				hitLeft = (int)left;
				// 40 frames of bite motion. While mBiteMotion is nonzero, mode 1 will not roll
				// another bite.
				mBiteMotion = 40; //足切り用
							
				Random biteRnd = new Random();
				mBiteType = biteRnd.nextInt(6);
							   
				// Stereo pan follows the horizontal hit position. hitLeft 0 gives left 1.0 and
				// right 0.0, and hitLeft dispw gives the reverse.
				float leftVolume = (float)(dispw-hitLeft) / (float)dispw;
				float rightVolume = (float)hitLeft / (float)dispw;
							   
				// Both channels are then scaled by depth, using castArea and horizon, so bites
				// farther up the screen sound quieter.
				Log.d("TsuribaScreen", "bite!! leftVolume:"+leftVolume+ " rightVolume:"+rightVolume);

				// 奥行きに応じて音量を下げる
				leftVolume = leftVolume * ((castArea+1-(castArea-top)*horizon)/castArea);
				rightVolume = rightVolume * ((castArea+1-(castArea-top)*horizon)/castArea);
							  
				if (ini_se == 1) { 
					switch (mBiteType) {
							
					case 1:
						biteSE4.setVolume(leftVolume, rightVolume);
						biteSE4.start();
						break;
					case 2:
						biteSE1.setVolume(leftVolume, rightVolume);
						biteSE1.start();
						break;
					case 3:
						biteSE3.setVolume(leftVolume, rightVolume);
						biteSE3.start();
						break;
									
					default:
						biteSE2.setVolume(leftVolume, rightVolume);
						biteSE2.start();
						break;
					}
				}
							
							
				// A 1 in 10000 special bite is only used for these two fish kinds, and it holds
				// the motion for 100 frames.
				if (biteRnd.nextInt(10000) == 1) {
					if (fishkind == 100025 || fishkind == 100041) {
						mBiteType = 1000;
						mBiteMotion = 100;
					}	
				}

				// The bite is one-shot: the next frame is back in normal mode with the bite state
				// left running.
				fishmode = 1;
							
				Log.d("TsuribaScreen", "mBiteType:"+mBiteType + "biteSize:" + mBiteSize);
				break;
							
							
			// FishMode3 積極的アタック
			case 3 :
				if (luresinking >= 5) {
					if ((Math.random()*100) >	(80 + (esapower/10))) {
						//寄った魚は戻る
						fishmode = 4;
					}
				} else {
					//離れる
					fishmode = 4;
				}
							
				break;
							
							
			// FishMode4 Tail Shake!!　帰る
			case 4 :
				if(!pickup){
					top--;
					luresinking--;
				}
				// In mode 4 the lure climbs back until it reaches 50 px below the float position,
				// then the fish state resets.
				if (top <= ukipos+50) {
					fishmode = 1;
					luresinking = 0;
								//最初からやり直し
				}
				break;
							
			default:
				break;

			}
		}
			
	 @Override
		public void run() {
			fpsManager = new FPSManager();
			while (fishon == false && mainLoop != null) {
				
				fpsManager.startFrame(System.currentTimeMillis());
				Long start = new Date().getTime();
				
				if (pickuping) {//ダブルタップでルアー上げイベントを発行し、アニメで回収する
					// Once the lure is back at castArea, it is parked 30 px above it, centred,
					// with all bite and motion state cleared.
					if (top >= castArea) {
						pickup = true;
						luresinking = 0;
						lureBite = 0;
						lureDegree = 0;
						Log.d("TsuribaScreen", "ピックアップ");
						top = castArea;
						top -= 30;
						left = dispw / 2;
						lureDirection = 0;
						lureWobbling = 0;
						try {
						doDraw();
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
						pickuping = false;
						continue;
					}
					// The retrieve step is 30*(top+1)/castArea scaled by screen size, so it speeds
					// up near the bottom. With castArea 600 and top 299, the step is 15*dispSizeV.
					top += (((30 * (castArea + 1 - (castArea - top)))) / castArea) * dispSizeV;
					doDraw();
					continue;
				}
				try {
					fishFight();//一般魚ルーチン
					myFight();	 //主人公操作
					if (!fishon) {
						moveLure();
					}
					doDraw();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				// Reaching 100 lines ends the whole process, not just this screen.
				if (line >= 100) {
					finish();
					System.exit(-1);
					break;
				}
				
				Long end = new Date().getTime();
				// The sleep pads each frame to about 16 ms, roughly 60 fps, before the FPS manager
				// gate.
				if (end - start < 16) {       
					try {
						Thread.sleep(16 - (end - start));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
						
				// This busy-waits in 1 ms steps until FPSManager allows the next frame.
				while (fpsManager.checkArrival(System.currentTimeMillis()) == false) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					   
				}  

				frame++;
			}   

		}
	}
	
	private class rise {
		int left;
		int top;
		int type;
		int count;
		boolean reverse;
		
		rise(int pLeft, int pTop){
			left = pLeft;
			top = pTop;
			// Types 1–4 fade after 20 ticks. All other types last 50.
			type = Common.random(15);
			switch(type){
			case 1:
			case 2:
			case 3:
			case 4:
				count = 20;
				break;
			default:
				count = 50;
			}

			if (Common.random(2) == 1) {
				reverse = true;
			} else {
				reverse = false;
			}
		}
		/**
		 * This constructor sets the type explicitly. Type 100 is used for festival ripples.
		 */
		rise(int pLeft, int pTop,int testType){
			left = pLeft;
			top = pTop;
			type = testType;
			count = 25;
			if (Common.random(2) == 1) {
				reverse = true;
			} else {
				reverse = false;
			}
		}
		/**
		 * The counter is decremented before the test, so count 20 returns true 19 times.
		 */
		boolean timeLeft() {
			count--;
			if (count <= 0) {
				return false;
			} else {
				return true;
			}
		}
	}

}
