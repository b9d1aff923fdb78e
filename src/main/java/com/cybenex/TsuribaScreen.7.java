package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

public class TsuribaScreen extends Activity implements Runnable {

	private Bitmap bitmapLure;
	private Bitmap bitmapbg;
	private Bitmap bitmapmenu;
	int dispw, disph;
	private Thread mainLoop;
	private Bitmap bitmaphelp;
	private Bitmap bitmaphelpoff;
	private float left, top;
	private int areaColor;
	private static int ini_help, disp_help;
	private int fishmode = 0;
	private boolean pickup = false, fishon = false;
	private boolean casting = false;
	private boolean pickuping = false;
	private int lureDirection = 0;
	private int lureWobbling = 0;
	private int lureDegree = 0;
	private int mLureKind = 0;

	private boolean rig = false;

	private String rigmsg;
	private int kui = 0;
	private Context my_context;
	private Toast my_toast;
	private float density;
	private int mHook;

	public int luresinking = 0;
	public int lureBite = 0;
	public boolean lureBiteReachMax = false;

	private Boolean mSplashAdd;
	private Boolean mSplashPeraAdd;
	private int mBiteMotion=0;
	private int mReach;
	private int mScrollAmount;
	private int mSlash;
	private int mSlashPera;
	private int mCastCountMem;

	private boolean deadstock = false;

	private int mCastCount = 0;
	private int mCasDispCount = 0;
	private int mCastDirection = 0;
	private int mCastDistance = 0;
	private float jarkCount = 0f;
	private static int iniOffsetX;

	private static int hungry = 0;
	private static int reelid = 0;
	private static int lureid = 0;

	private int offsetX;

	private boolean firstfish = false;

	private boolean ex_energy_saving = false;
	private float hungry_boost;

	private Bitmap bitmapPickup;

	private int beforeScroolX = 0;
	private int beforeScroolY = 0;

	private Bitmap bitmapArrowLeft;
	private Bitmap bitmapArrowRight;

	private Context mContext;

	private int castArea;

	private boolean mScroll = false;

	private float dispSizeV;

	private float dispSizeH;

	private boolean mTimeup;

	private boolean mLoading;

	// ---------------------------------------------------------------------------
	// Private class

	class MySurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
		// SurfaceHolderオブジェクト
		SurfaceHolder surfaceHolder;
		private GestureDetector gestureDetector;
		// Thread Obj
		Thread mainLoop;

		// ペイントオブジェクト
		private Paint paint = new Paint();
		private boolean d;

		private int tx, ty;

		private int adHeight = 0;

		// コンストラクタ
		public MySurfaceView(Context context) {
			super(context);

			// ビットマップを設定
			initBitmap();
			adHeight = ParentActivity.getAdHeight();

			my_context = context;

			Log.d("TsuribaScreen", "ルアーKIND" + mLureKind);

			// The view starts centred on the background. The same value is kept in iniOffsetX.
			iniOffsetX = bitmapbg.getWidth() / 2 - dispw / 2;
			offsetX = iniOffsetX;

			Matrix matrix = null;
			matrix = new Matrix();
			matrix.preScale(-1, 1);

			setFocusable(true);
			requestFocus();

			paint.setColor(Color.BLUE);
			paint.setTextSize(12);

			tx= bitmapLure.getWidth();
			ty= bitmapLure.getHeight()/2;

			// Surfacerviewに参加
			surfaceHolder = getHolder();
			surfaceHolder.addCallback(this);

			// ジェスチャー登録。
			gestureDetector = new GestureDetector(my_context,
					new GestureDetector.OnGestureListener() {
						@Override
						public boolean onDown(MotionEvent event1) {
							makeFishSize();

							if(Common.isDebugAble(mContext)){
								if(event1.getX()>0&&event1.getX()<dispSizeV*50&&event1.getY()>0&&event1.getY()<dispSizeH*50
										&&pickup&&!casting&&!fishon) {
									makeFish();
								}
							}

							if(event1.getX()>0&&event1.getX()<bitmapArrowLeft.getWidth()
									&&event1.getY()>disph / 2 - bitmapArrowLeft.getHeight() / 2
									&&event1.getY()<disph / 2 + bitmapArrowLeft.getHeight() / 2
									&&pickup&&!casting&&!fishon){

								Log.d("TsuribaScreen","←スクロール");
								mScroll=true;
								// Each arrow tap asks for a scroll of 2 units scaled to the screen
								// width.
								mScrollAmount=(int)(-2*dispSizeH);
							}
							if(event1.getX()>dispw - bitmapArrowRight.getWidth()
									&&event1.getX()<dispw
									&&event1.getY()>disph/2-bitmapArrowRight.getHeight()/2
									&&event1.getY()<disph/2+bitmapArrowLeft.getHeight()/2
									&&pickup&&!casting&&!fishon){

								Log.d("TsuribaScreen","→スクロール");
								mScroll=true;
								mScrollAmount=(int)(2*dispSizeH);
							}

							// A tap during a cast cuts the remaining flight to 1, so the lure
							// lands at once.
							if(mCastCount>1){
								mCastCount=1;
							}

							if (event1.getX() > 0 && event1.getX() < bitmapmenu.getWidth()
									&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
								System.gc();
								ParentActivity.showWorldMap();
								return true;
							} else if (event1.getX() > dispw - bitmapmenu.getWidth()
									&& event1.getX() < dispw
									&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
								System.gc();

								// mLoading makes repeated taps open the menu only once.
								if(!mLoading){
									mLoading=true;
									ParentActivity.showMenuScreen();
								}
								return true;

							} else if (event1.getX() > dispw - bitmaphelp.getWidth() * 2
									&& event1.getX() < dispw - bitmaphelp.getWidth()
									&& event1.getY() > bitmaphelpoff.getHeight() / 2
									&& event1.getY() < bitmaphelpoff.getHeight() / 2 + bitmaphelpoff.getHeight()) {
								Log.d("UkiuScreen", "help:" + ini_help);

								// The help overlay toggle works only when ini_help is 1. The new
								// state is saved to preferences, so it lasts across launches.
								if(ini_help == 1){
									SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = pref.edit();

									if (disp_help == 1) {
										disp_help = 0;
										editor.putInt("disp_help", 0);
										editor.commit();
									} else {
										disp_help = 1;
										editor.putInt("disp_help", 1);
										editor.commit();
									}

								}
								return true;
							} else if(event1.getX() > dispw / 2 -bitmapPickup.getWidth()/2
									&& event1.getX() < dispw / 2 +bitmapPickup.getWidth()/2
									&& event1.getY() > disph - bitmapPickup.getHeight() - adHeight
									&& event1.getY() < disph && !pickup && !casting && !fishon){
								System.gc();
								Log.d("TsuribaScreen", "pick up");
								pickuping = true;
								luresinking = 0;
								return true;
							}
							return false;
						}

						@Override
						public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {

							if(pickup){
								if(!casting) {
									int playerX = 0;
									// The first move of a drag has no previous point, so it
									// measures from the drag's start instead. Dividing by 10 slows
									// the panning to a tenth of the finger's travel.
									if (beforeScroolX != 0) {
										playerX = (int) ((event1.getX() - beforeScroolX) / 10);
									}

									if (beforeScroolX == 0) {
										playerX = (int) ((event1.getX() - event2.getX()) / 10);
									}

									int playerY = 0;
									if (beforeScroolY != 0) {
										playerY = (int) (event1.getY() - beforeScroolY);
									}

									if (beforeScroolY == 0) {
										playerY = (int) (event1.getY() - event2.getY());
									}

									// A mostly vertical drag, more than 190 px, does not pan the
									// view. It still moves the baseline, so the next step does not
									// jump.
									if (Math.abs(playerY) > 190) {
										beforeScroolX = (int) event2.getX();
										beforeScroolY = (int) event2.getY();
										return false;
									}

									offsetX += playerX;

									// The offset is clamped so the visible window always stays
									// inside the background bitmap.
									if (offsetX < 0) {
										offsetX = 0;
									}
									if (offsetX > bitmapbg.getWidth() - dispw) {
										offsetX = bitmapbg.getWidth() - dispw;
									}
								}
							}
							beforeScroolX = (int) event2.getX();
							beforeScroolY = (int) event2.getY();
							return false;
						}

						@Override
						public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

							// A message is shown for every flick made without a rig, before any
							// cast is judged.
							if (!rig && (!fishon) && !mTimeup) {
									my_toast = Toast.makeText(my_context, rigmsg, Toast.LENGTH_SHORT);
									my_toast.show();
							} else if (mTimeup) {
								rig = false;
							} else if (pickup) {
								Log.d("TsuribaScreen", "リグOK");
							}
							// 上フリック判定
							if (event1.getY() - event2.getY() > 200) {

								// Upward flicks that start on either bottom menu button are
								// consumed without casting.
								if (event1.getX() > 0 && event1.getX() < bitmapmenu.getWidth()
										&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
									return true;
								} else if (event1.getX() > dispw - bitmapmenu.getWidth()
										&& event1.getX() < dispw
										&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
									return true;
								} else if (velocityY < -30 && pickup && rig && !mTimeup) {
									//カウントリセット
									mCastDistance = 0;
									//飛距離バー初期化
									mCasDispCount = 254;
									//一発目の猟はステータス減少なし
									if (!firstfish) {
										//カウンター減少
										if (hungry > 0 && !ex_energy_saving) {
											// The drain is random, from 0 to just under 5 *
											// hungry_boost. The int cast truncates, so small
											// drains can leave hunger unchanged. In energy-saving
											// mode the same drain is scaled by 0.7.
											hungry = (int) (hungry - Math.random() * 5 * hungry_boost);
										}
										//カウンター減少
										if (hungry > 0 && ex_energy_saving) {
											hungry = (int) (hungry - Math.random() * 5 * hungry_boost * 0.7f);
											Log.d("TsuribaScreen", "よしお省エネ");
										}
									}

									// Hunger is kept within 0..150 before it feeds the power
									// factor.
									if (hungry < 0) hungry = 0;
									if (hungry > 150) hungry = 150;

									deadstock();

									// The cast strength is scaled by hunger. The power factor is
									// at least 50% and reaches 100% once hunger is over 100. For
									// example, hunger 40 gives (41 / 2) + 50 = 70.5, which
									// truncates to 70. A flick of 400 px at velocityY -3000 gives
									// power 40, so the distance is (3000 / 30 - 40) * 0.70 = 42.
									int powerSize;
									//フリックの距離/10を飛距離から差し引く
									int power = (int) Math.abs(event1.getY() - event2.getY()) / 10;

                                    // 50%の力を常に保証、カウンタが100を超えていれば100%
                                    powerSize = hungry <= 100 ? (int) ((hungry + 1) / 2f + 50f) : 100;


									//距離の換算 (速度/30 - フリック距離/10) x 補正値
									mCastCount = (int) ( (Math.abs(velocityY / 30f) - power) * (powerSize / 100f) );

									//飛距離の上限
									if (mCastCount > (mReach + 60)) {
										// If the cast count is over mReach + 60, it is not just
										// capped. It is replaced by the reach limit times the
										// power factor, so a hungry player's full cast also comes
										// out shorter.
										mCastCount = (int) ((mReach + 60) * (powerSize / 100f));
										Log.i("TsuribaScreen","フルキャスト!! mCastCount:"+mCastCount+" mReach:"+mReach+" hungryPowerLoss:"+powerSize);
									}

									// Every accepted cast travels at least 10, even when the
									// flick's length eats up all of its speed.
									if (mCastCount < 10) {
										mCastCount = 10;
									}

									// The full cast count is kept, because mCastCount itself
									// counts down during flight.
									mCastCountMem = mCastCount;

									// The sideways cast direction is one unit per 30 px of
									// horizontal flick.
									mCastDirection = (int) ((event2.getX() - event1.getX()) / 30);

									casting = true;
									pickup = false;
									luresinking = 0;
									Log.d("TsuribaScreen", "Cast!! mCastCount:" + mCastCount+" reelid:"+reelid+" hungry:"+hungry+" hungryPowerLoss:"+(powerSize / 100f));
									//キャスト成功 リールスキル
									checkSkillUp(reelid, 3);

									return true;
								} else if (pickup) {
									Log.d("TsuribaScreen", "キャストミス");
									Log.d("TsuribaScreen", "pickup:" + pickup);
									Log.d("TsuribaScreen", "rig:" + rig);
									Log.d("TsuribaScreen", "mTimeup:" + mTimeup);
									Log.d("TsuribaScreen", "velocityY:" + velocityY);
								}
							}

							//ジャークサイズ
							int jy = (int) (event2.getY() - event1.getY());


							Log.d("TsuribaScreen", "mCastCount:" + mCastCount +" jarkAmount:"+jy+" pickup:"+pickup);
							// A downward flick counts as a jerk only when the lure is in the water
							// and the cast animation has finished, that is, when mCastCount is 0.
							if (jy > 0 && !pickup && mCastCount == 0) {
								// Over a BLACK area colour the jerk only stops the lure's sideways
								// movement. No splash or tension is applied.
								if (areaColor == Color.BLACK) {
									lureDirection = 0;
								} else {
									if (mSlash > 0) mSplashAdd = true;
									if (mSlashPera > 0) mSplashPeraAdd = true;
									setFishTension(kui, (int) (Math.random() * 3000 + 1000));

									// Each jerk swings the lure to the opposite side, 1 or 2. From
									// rest, or from any unexpected value, the side is picked at
									// random.
									switch (lureDirection) {
										case 0:
											lureDirection = (int) Math.round(Math.random()) + 1;
											lureWobbling = lureDirection;
											break;
										case 1:
											lureDirection = 2;
											break;
										case 2:
											lureDirection = 1;
											break;
										default:
											lureDirection = (int) Math.round(Math.random()) + 1;
											break;
									}
								}

									// Once the lure has come back past castArea, it returns to the
									// player's hand, 30 px above that line and centred
									// horizontally. Its motion state is reset.
									if (top > castArea) {
										Log.d("TsuribaScreen", "ピックアップ");
										pickup = true;
										top = castArea;
										top -= 30;
										left = dispw / 2;
										lureDegree = 0;
										lureDirection = 0;
										lureWobbling = 0;
										checkSkillUp(lureid, 1);

										if (deadstock) {
											my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite1), Toast.LENGTH_SHORT);
											my_toast.show();
											my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite2), Toast.LENGTH_SHORT);
											my_toast.show();
										}
									}

									fishmode = 1;
									// Jerk strength is one step per 45 px of flick, capped at 5.
									// For example, a 300 px flick gives 6, which is capped to 5.
									jarkCount = Math.abs((int) (jy / 45));
									//アクションの上限は5なのでサイズが上回った時の補正
									if (jarkCount > 5) {
										jarkCount = 5;
									}

									lureDegree = 0;

									//ルアーの沈み時間、ジャークの移動量に対応
									if (lureBite <= 0) {
										if (mSlash <= 0) {
											luresinking = (int) (jarkCount + 5);
										}
									}

								// 合わせ
							} else if (jy < 0 && !pickup && mCastCount == 0) {
								// rnd falls in 30..99, so a hook set here needs lureBite above
								// that roll. Before that, the upward flick must be longer than a
								// quarter of the screen height. On top of that, either the bite
								// has reached its maximum, or a bite motion is running and two
								// random checks pass.
								int rnd = (int) (Math.random() * 70 + 30);
								Log.d("TsuribaScreen", "あわせ lureBite:" + lureBite + " rnd:" + rnd+" jarkAmount:"+jy);

								//合わせには画面高さの1/4を超えるフリックが必要
								if (jy < (disph / 4) * -1
										&&
										lureBiteReachMax
										||
										jy < (disph / 4) * -1
										&& mBiteMotion > 0 && lureBite > ((Math.random() * 40) + 10)
										&& Math.random() * 100 > 70) {

									if (lureBite > rnd) {
										Log.d("TsuribaScreen", "あわせ成功 lureBite:" + lureBite + " rnd:" + rnd+" jarkAmount:"+jy);

										hookset();
									} else {
										lureBite = 0;
										luresinking = 0;
									}

								} else {
									lureBite = 0;
									luresinking = 0;
								}
							}

							// Any bite still pending after the flick gets one more hook roll. Its
							// chance in percent is mHook plus 0..9, capped at 50. A failed roll
							// clears both the bite and the sinking time.
							if (lureBite > 0) {
								int fh = (int) (Math.random() * 10) + mHook;

								//フッキング確率の上限は50%
								if (fh > 50) fh = 50;

								if (Math.random() * 100 < fh) {
									hookset();

								} else {
									luresinking = 0;
									lureBite = 0;
								}

							}
							return true;
						}

						@Override
						public void onLongPress(MotionEvent arg0) {
						}

						@Override
						public boolean onSingleTapUp(MotionEvent e) {
							return false;
						}

						@Override
						public void onShowPress(MotionEvent e) {
						}

					});


		}

		// Surface生成時に呼び出される
		public void surfaceCreated(SurfaceHolder holder) {
			// Threadの作成と起動
			mainLoop = new Thread(this);

			// These scale factors assume a 480 x 800 layout. Note that dispSizeV comes from the
			// height and dispSizeH from the width.
			dispSizeV = disph / 800f;
			dispSizeH = dispw / 480f;
			density = getResources().getDisplayMetrics().density;

			Log.d("TsuribaScreen", "dispSize:" + dispSizeV);

			mainLoop.start();
		}

		/**
		 * Surface破棄時に呼び出される
		 *
		 */
		public void surfaceDestroyed(SurfaceHolder surfaceholder) {
			mainLoop = null;
			Common.getHeapSize();
			Log.d("TsuribaScreen", "surfaceDestroyed");
		}
	}

}
