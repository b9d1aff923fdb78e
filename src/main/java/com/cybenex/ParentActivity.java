/*
 * Hosts the game's screens as child activities inside one ActivityGroup: each show method starts a
 * named child through the LocalActivityManager, puts its decor view into the R.id.child layout,
 * and records the name in CurrentActivityName, which dispatchKeyEvent reads to decide where Back
 * goes. onCreate connects Tapjoy, opens the fish and game-data databases, sets the static purchase
 * flags from the equipped book and from billing, and then picks the first child from the
 * "activityName" intent extra. setBillingData copies those flags into every child intent. onResume
 * loads a banner into the top frame unless remove_ad is set, and several screen switches may load
 * and show an interstitial at random. The static show methods dereference me, so they work only
 * after onCreate has set it and before onDestroy clears it.
 */
package com.cybenex;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.Tapjoy;
import com.priritia.billing.BillingApplication;
import com.priritia.billing.BillingRepository;
import com.priritia.billing.ui.BillingMainActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.sqlcipher.database.SQLiteException;

/**
 * Implements TJGetCurrencyBalanceListener so that this activity can be passed to
 * Tapjoy.getCurrencyBalance after a successful connect; both callbacks below are empty.
 */
public class ParentActivity extends ActivityGroup implements TJGetCurrencyBalanceListener
{
	static final String TAG="ParentActivity";

	/**
	 * Static, so the banner outlives a single instance: onResume reloads an existing adView
	 * instead of building a new one, and only onDestroy or osouji set it back to null.
	 */
	private static AdView adView;
	private static AdRequest adRequest;

	/**
	 * Last height measured by getAdHeight; it is kept when a measurement throws and is reset to 0
	 * in onDestroy.
	 */
	private static int adHeight=0;
	/**
	 * The running instance, set in onCreate and onResume and cleared in onDestroy; every static
	 * show method calls getLocalActivityManager and findViewById on it.
	 */
	private static ActivityGroup me;
	/**
	 * Holds the same id string that was passed to LocalActivityManager.startActivity for the
	 * visible child; dispatchKeyEvent compares it with equals to choose the Back target.
	 */
	public static String CurrentActivityName="";
	private static Context mContext;
	/**
	 * Read from the FIRSTBOOT extra in onCreate; while it is true, showRandowInterstitial never
	 * loads an ad.
	 */
	public static boolean firstBoot=false;
	private static String activityName;//現在開いているアクティビティ名を保管
	private static DBHelper_fish dbhelper;
	private static TextView mTitle,mStatus;
	/**
	 * False from the start of onResume until its posted runnable ends; dispatchKeyEvent ignores
	 * every key while it is false, and getLoading exposes it.
	 */
	static boolean mLoading=false;

	/**
	 * remove_ad and the four ex_ and energy flags are only ever set to true in this class, by
	 * checkBook or checkBilling, so a true value stays for the process lifetime; premium and
	 * platinum take whatever value their LiveData reports.
	 */
	static boolean remove_ad=false;
	static boolean energy_saving=false;
	static boolean ex_stmach=false;
	static boolean ex_livewell=false;
	static boolean ex_tacklebox=false;
	static boolean premium=false;
	static boolean platinum=false;

	/**
	 * Last interstitial delivered to onAdLoaded, or null after a failed load.
	 */
	private static InterstitialAd interstitialAd;

	private View viewInterAd = null;
	/**
	 * Stays false until the Tapjoy connect callback succeeds, and it gates both
	 * Tapjoy.startSession in onResume and endSession in onPause.
	 */
	private boolean tapjoyAvailable;

	/**
	 * Context and host activity for interstitial loading and showing; onDestroy does not clear it.
	 */
	private static ParentActivity sParentActivity;


@Override
public void onCreate(Bundle savedInstanceState)
{
		super.onCreate(savedInstanceState);
		
		// Hardware volume keys adjust the music stream while this activity and its children are
		// shown.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The application context is what Tapjoy, the locale lookup and both database helpers
		// receive below.
		ParentActivity.mContext=getApplicationContext();

		me = this;
		mLoading=false;
		sParentActivity = this;
		// Options for Tapjoy.connect; the logging option is "true" for debuggable builds and
		// "false" otherwise.
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();


		if(Common.isDebuggable(ParentActivity.mContext))
		{
			connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
		}
		
		
		if(!Common.isDebuggable(ParentActivity.mContext))
		{
			Tapjoy.setDebugEnabled(true);
			connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
		}

		// The connect call is asynchronous, so an onResume that runs before onConnectSuccess skips
		// Tapjoy.startSession; on success the currency balance is requested with this activity as
		// the listener.
		Tapjoy.connect(ParentActivity.mContext, "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {
			@Override
			public void onConnectSuccess() {
				Log.d(TAG, "Tapjoy connect Success.");
				setTapjoyAvailable(true);
				//ゲーム内通貨の確認
				Tapjoy.getCurrencyBalance(ParentActivity.this);
			}

			@Override
			public void onConnectFailure() {
				setTapjoyAvailable(false);
			}
		});


		String language =Common.GetLocale(ParentActivity.mContext);

		if(language.equals("ja") || language.equals("ja_JP"))
		{
		}else
		{
			if(!remove_ad){
			}
		}



	//スクリーンのON状態を常にキープ
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The content view must be set before the findViewById calls for ad_parent_top and child
		// below, which would otherwise return null.
		setContentView(R.layout.activity_parent_top_ad);

	//ステータスバーを消去
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	//データベース初期化
		DBHelper_GameData dbhelper_gadata=DBHelper_GameData.getInstance(ParentActivity.mContext);
		dbhelper=DBHelper_fish.getInstance(ParentActivity.mContext,Common.getAccountName(ParentActivity.mContext));
		// If the fish database fails to open with an SQLiteException, a toast asks the user to
		// check the account and the activity finishes before any child starts; the return matters
		// because everything after it uses dbhelper.
		try {
			dbhelper.init();
		}
		catch (SQLiteException e){
			Toast.makeText(ParentActivity.mContext,getString(R.string.check_account), Toast.LENGTH_LONG).show();
			finish();
			return;

		}

		dbhelper_gadata.init();

		// checkBook and checkBilling run before the remove_ad test below, so the ad frame
		// collapses when either the equipped book or a purchase sets the flag.
		checkBook();


		checkBilling();
		// Collapsing the frame to height 0 and GONE removes the banner space for the children;
		// getAdHeight also returns 0 by its own remove_ad check.
		if(remove_ad)
		{
			FrameLayout fl=(FrameLayout)findViewById(R.id.ad_parent_top);
			ViewGroup.LayoutParams params=fl.getLayoutParams();
			params.height=0;
			fl.setVisibility(View.GONE);
		}


//フレームレイアウト定義
		Intent intent=this.getIntent();
		// Selects the first child; a null or unknown name reaches the final else, which shows the
		// world map or the first-fish screen.
		activityName=intent.getStringExtra("activityName");

		ParentActivity.firstBoot = intent.getBooleanExtra("FIRSTBOOT", false);
		Log.d(TAG,"activityName:"+activityName);

		LocalActivityManager lam=getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w=null;


		// Each branch stores the same id it passes to startActivity, so the Back mapping in
		// dispatchKeyEvent matches the child actually shown.
		if("ItemScreen".equals(activityName))
		{
			CurrentActivityName="ItemScreen";
			w = lam.startActivity("ItemScreen",setBillingData(new Intent(ParentActivity.this,ItemScreen.class)));
		}
		else if("ShopScreen".equals(activityName))
		{
			CurrentActivityName="ShopScreen";
			w = lam.startActivity("ShopScreen",setBillingData(new Intent(ParentActivity.this,ShopScreen.class)));
		}
		else if("ShopSpecialScreen".equals(activityName))
		{
			CurrentActivityName="ShopSpecialScreen";
			w = lam.startActivity("ShopSpecialScreen",setBillingData(new Intent(ParentActivity.this,ShopSpecialScreen.class)));
		}
		else if("TsuribaScreen".equals(activityName)){
			CurrentActivityName="TsuribaScreen";
			w = lam.startActivity("TsuribaScreen", setBillingData(new Intent(ParentActivity.this, TsuribaScreen.class)));
			boolean  tapForAdOn=false;
			// Math.random()*100 lies in [0,100), so only rolls above 95 pass, about a 5% chance:
			// 97.3 loads an interstitial, 42.0 does not.
			if( Math.random()*100 > 95){tapForAdOn=true;}
			if(tapForAdOn && remove_ad==false){createInterstitial();}
		}
		else if("MenuScreen".equals(activityName))
		{
			CurrentActivityName="MenuScreen";
			w = lam.startActivity("MenuScreen",setBillingData(new Intent(ParentActivity.this,MenuScreen.class)));
		}
		else if("FishStore".equals(activityName))
		{
			CurrentActivityName="FishStore";
			w = lam.startActivity("FishStore",setBillingData(new Intent(ParentActivity.this,FishStore.class)));
		}
		else if("CatchFish".equals(activityName))
		{
			CurrentActivityName="CatchFish";
			// Each catch extra is forwarded; a missing int extra becomes 0, and FISHDATE is null
			// when absent.
			Intent i = new Intent(ParentActivity.this,CatchFish.class);
			i.putExtra("FISHKIND", intent.getIntExtra("FISHKIND", 0));
			i.putExtra("FISHSIZE", intent.getIntExtra("FISHSIZE", 0));
			i.putExtra("FISHWEIGHT", intent.getIntExtra("FISHWEIGHT", 0));

			i.putExtra("FISHID", intent.getIntExtra("FISHID", 0));
			i.putExtra("FISHTASTE", intent.getIntExtra("FISHTASTE", 0));
			i.putExtra("FISHIMAGE",intent.getIntExtra("FISHIMAGE", 0));
			i.putExtra("FISHFIELD",intent.getIntExtra("FISHFIELD", 0));
			i.putExtra("FISHPOINT",intent.getIntExtra("FISHPOINT", 0));
			i.putExtra("FISHNBAIT",intent.getIntExtra("FISHNBAIT", 0));
			i.putExtra("FISHDATE",intent.getStringExtra("FISHDATE"));
			i.putExtra("RODID",intent.getIntExtra("RODID", 0));

			w=lam.startActivity("CatchFish", setBillingData(i));

		}
		else{//どれにも合致しない時ワールドマップ

//初回チェック
			Boolean firstFish=false;
			// First-fish case: when get_history returns null and the status value at
			// TABLE_STATUS_POWER_MAX is exactly 300, the fishing-spot screen is opened instead of
			// the world map.
			int status_int[] = dbhelper.get_status_int();
			if(( dbhelper.get_history()== null)){
				if(status_int[Consts.TABLE_STATUS_POWER_MAX]==300){
					Log.d(TAG, "初回 firstfish");
					firstFish=true;
				}
			}


			if(!firstFish){
				CurrentActivityName="WorldmapV2";

				Intent i = new Intent(ParentActivity.this,WorldmapV2.class);
				Log.d(TAG,"activityName:"+activityName);
					i=setBillingData(i);
					// FIRSTBOOT and LP are forwarded to the map, with LP defaulting to 0.
					i.putExtra("FIRSTBOOT", intent.getBooleanExtra("FIRSTBOOT",false));
					i.putExtra("LP", intent.getIntExtra("LP",0));
					w=lam.startActivity("WorldmapV2",i);

			}else{
				CurrentActivityName="TsuribaScreen";
				w = lam.startActivity("TsuribaScreen",setBillingData(new Intent(ParentActivity.this,TsuribaScreen.class)));

			}


		}

		// All branches set w, and the child container was emptied above, so the started child's
		// decor view becomes its only view.
		linearLayout.addView(w.getDecorView());

		
		
	}

	
	@Override
	public void onResume()
	{
		// Keys are ignored from here until the posted runnable sets mLoading back to true.
		mLoading=false;

		me = this;
		
		super.onResume();

		if(isTapjoyAvailable())	Tapjoy.startSession();//tapjoyマルチ広告セッション

		// Posting to the main looper runs the ad and title work after onResume returns, not inside
		// it.
		final Handler ha =new Handler();
		ha.post(new Runnable()//同期処理
		{
			@Override
			public void run()
			{
				// ad
				if (!remove_ad && adView == null)
				{

					//広告バナー表示
					MobileAds.initialize(ParentActivity.this, new OnInitializationCompleteListener() {
						@Override
						public void onInitializationComplete(InitializationStatus initializationStatus) {
						}
					});

					MobileAds.initialize(ParentActivity.this, new OnInitializationCompleteListener() {
						@Override
						public void onInitializationComplete(InitializationStatus initializationStatus) {
						}
					});
					// バナー広告ロード
					adView = (AdView)findViewById(R.id.adView);
					// A load is first requested on the layout's R.id.adView; the field is then
					// replaced by a new AdView added to ad_parent_top, and pause, destroy and
					// later reloads act on that new view.
					adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);

					Log.e(this.getClass().getSimpleName(), "Debug Build");

					if (Common.isDebugAble(ParentActivity.mContext))
					{
						adView = new AdView(ParentActivity.this);
						((FrameLayout) findViewById(R.id.ad_parent_top)).addView(adView);
					}
					else
					{
						adView = new AdView(ParentActivity.this);
						((FrameLayout) findViewById(R.id.ad_parent_top)).addView(adView);
					}
					adRequest = new AdRequest.Builder().build();

					// The unit id and size are set before loadAd, which AdView needs before a
					// request can be made; both debug branches issue the same load.
					adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
					adView.setAdSize(AdSize.BANNER);
					if (Common.isDebugAble(ParentActivity.mContext))
					{
						adView.loadAd(adRequest);
					}
					else
					{
						adView.loadAd(adRequest);
					}

					Log.d(TAG, "new adView");


				}else if(remove_ad==false &&adView != null)
				{
					// A banner kept from an earlier resume only gets a new load, reusing the
					// stored request or building one if it was cleared.
					Log.d(TAG, "adView recycle");
					if(adRequest == null) adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);

				}

				//タイトル表示

				try {
					// Runs only for a first boot with ads enabled; the inner branch only logs.
					if(!remove_ad
							&&ParentActivity.firstBoot){
						String language =Common.GetLocale(ParentActivity.mContext);

						if(language.equals("ja") || language.equals("ja_JP")|| remove_ad ){
							if(CurrentActivityName=="WorldmapV2"){
								Log.e(TAG,"[adView title]:"+false);
							}
						}

					}

		}catch (Exception e){
			e.printStackTrace();
		}
				// Set last, so keys start reaching dispatchKeyEvent only after the ad setup has
				// run.
				mLoading=true;
			}
		});


		Log.d(TAG, "onResume() CurrentActivityName:"+CurrentActivityName);

		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();

		// Tapjoy's session is ended only when connect succeeded, matching the start in onResume.
		if(isTapjoyAvailable())	Tapjoy.endSession();//Tapjoyマルチ広告セッションEND
		
		Log.i(TAG, "pause()");
		if (adView!=null)
		{
			adView.pause();

		}
	}
	


	@Override
	public void onDestroy()
	{
		// Frees the banner and then clears the static references, so the static show methods
		// cannot run until the next onCreate sets me again.
		super.onDestroy();
		Log.i(TAG, "destroy()");

		if(adView != null)
		{
			try{
				adView.destroy();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		if(adRequest != null)
		{
			adRequest=null;

		}

		
		// The purchase flags, firstBoot and sParentActivity are not cleared here and carry over to
		// the next instance.
		me=null;
		adHeight=0;
		adRequest=null;
		adView=null;
		activityName=null;
		dbhelper=null;
		mTitle=null;
		mStatus=null;
		CurrentActivityName=null;
	}


	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		Log.d(TAG, "dispatchKeyEvent()");
        // Returning false leaves the key unconsumed and not dispatched to the children while
        // onResume's runnable is pending.
        if(mLoading==false) return false;
		
		// Only ACTION_DOWN is examined; ACTION_UP and other actions go straight to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch(event.getKeyCode())
			{
				case KeyEvent.KEYCODE_MENU:
					Log.d(TAG, "dispatchKeyEvent() KEYCODE_MENU");
					showMenuScreen();
					break;
				case KeyEvent.KEYCODE_HOME:
					Log.d(TAG, "finish()");
					finish();
					break;
				// Back climbs one level: item, status, store, shop, book, setting and billing
				// screens go to MenuScreen, MenuScreen goes to TsuribaScreen, TsuribaScreen goes
				// to WorldmapV2 and GyotakuScreen goes to zukanScreen; any other name, including
				// WorldmapV2, Battle and CatchFish, quits.
				case KeyEvent.KEYCODE_BACK:
					Log.d(TAG, "dispatchKeyEvent() KEYCODE_BACK");
					
					if("ItemScreen".equals(CurrentActivityName)){
						showMenuScreen();
					}
					else if("StatusScreen".equals(CurrentActivityName)){
						showMenuScreen();
					}
					else if("ItemScreen".equals(CurrentActivityName)){
						showMenuScreen();
					}
          else if("FishStore".equals(CurrentActivityName)){
            showMenuScreen();
          }
          else if("ShopScreen".equals(CurrentActivityName)){
            showMenuScreen();
          }
          else if("ShopSpecialScreen".equals(CurrentActivityName)){
            showMenuScreen();
          }
					else if("zukanScreen".equals(CurrentActivityName)){
						showMenuScreen();
					}
					else if("setting".equals(CurrentActivityName)){
						showMenuScreen();
					}
					else if("MainActivity".equals(CurrentActivityName)){
						showMenuScreen();
					}
					else if("MenuScreen".equals(CurrentActivityName)){
						showTsuribaScreen();
					}
					else if("TsuribaScreen".equals(CurrentActivityName)){
						showWorldMap();
					}
        else if("GyotakuScreen".equals(CurrentActivityName)){
          showZukanScreen();
        }
					else{
						// The quit branch breaks out of the switch and so still reaches
						// super.dispatchKeyEvent, as the MENU and HOME cases also do.
						quitApp();
						Log.d(TAG, "finish()");
						break;
					}
					// Every Back case that changed screens consumes the event here.
					return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	


	
	/**
	 * Always accepts the developer payload of a purchase.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		
		return true;
	}
	
	/**
	 * Returns 0 when ads are removed, otherwise the measured height of the ad frame, clamped so
	 * that a value of 0 or less becomes 0; before a layout pass the measured height is 0.
	 */
	public static int getAdHeight(){
		if(remove_ad){
			return 0;
		}
		//広告エリアを取得して高さを返す

		FrameLayout fl;
		// Any exception, such as me being null, is swallowed and the previously stored adHeight is
		// returned.
		try 
		{
			fl = (FrameLayout)me.findViewById(R.id.ad_parent_top);
			// Logs the layout-params height, which can differ from the measured height used below.
			Log.d("ParentActivity", "getAdHeight():"+fl.getLayoutParams().height);
			
			adHeight=fl.getHeight();
			if(adHeight<=0){
				adHeight=0;
			}
			
		} 
		catch (Exception e) 
		{
		}
		
		return adHeight;
	}



	public static void showItemScreen(){
		CurrentActivityName="ItemScreen";
		// The show methods share these steps: take me's activity manager, empty R.id.child, start
		// the child under the stored id with the purchase flags, and add its decor view.
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("ItemScreen", setBillingData(new Intent(me,ItemScreen.class)));
		linearLayout.addView(w.getDecorView());
		// 2 means about a 2% chance of an interstitial after opening the item screen; the status,
		// store, shop, spot and setting screens use 33, 5, 25, 10 and 40.
		showRandowInterstitial(2);

	}

	public static void showStatusScreen(){
		CurrentActivityName="StatusScreen";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("StatusScreen", setBillingData(new Intent(me,StatusScreen.class)));
		linearLayout.addView(w.getDecorView());
		showRandowInterstitial(33);
	}

	public static void showFishStore(){
		CurrentActivityName="FishStore";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("FishStore", setBillingData(new Intent(me,FishStore.class)));
		linearLayout.addView(w.getDecorView());
		showRandowInterstitial(5);
	}

  public static void showShopScreen(){
    CurrentActivityName="ShopScreen";
    LocalActivityManager lam=me.getLocalActivityManager();
    LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
    linearLayout.removeAllViews();
    Window w = lam.startActivity("ShopScreen", setBillingData(new Intent(me,ShopScreen.class)));
    linearLayout.addView(w.getDecorView());
    showRandowInterstitial(25);
  }

  public static void showShopSpecialScreen(){
    CurrentActivityName="ShopSpecialScreen";
    LocalActivityManager lam=me.getLocalActivityManager();
    LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
    linearLayout.removeAllViews();
    Window w = lam.startActivity("ShopSpecialScreen", setBillingData(new Intent(me,ShopSpecialScreen.class)));
    linearLayout.addView(w.getDecorView());
  }

	public static void showOpenScreen(int stage_id){
		// Only records the name and starts no child, so a Back press with this name falls through
		// to quitting; both showEtcScreen overloads do the same.
		CurrentActivityName="OpenScreen";
	}

	public static void showBattle(String baitname,String linename,String rodname){
		CurrentActivityName="Battle";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		// The bait, line and rod names travel as extras next to the purchase flags.
		Intent intent=setBillingData(new Intent(me, Battle.class));
		intent.putExtra("BAITNAME", baitname);
		intent.putExtra("LINENAME", linename);
		intent.putExtra("RODNAME", rodname);
		Window w = lam.startActivity("Battle", intent);

		linearLayout.addView(w.getDecorView());
	}
	
	//釣り場選択
	public static void showTsuribaScreen(){
		CurrentActivityName="TsuribaScreen";
		// The only show method wrapped in try: a failure is printed, and the interstitial roll
		// still follows.
		try
		{
			LocalActivityManager lam=me.getLocalActivityManager();
			LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
			linearLayout.removeAllViews();
			Window w = lam.startActivity("TsuribaScreen",setBillingData(new Intent(me,TsuribaScreen.class)));
			linearLayout.addView(w.getDecorView());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		showRandowInterstitial(10);
	}

	public static void showCustom(){
		// Stored as "MainActivity" but starts BillingMainActivity; Back from it returns to
		// MenuScreen.
		CurrentActivityName="MainActivity";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("MainActivity",setBillingData(new Intent(me,BillingMainActivity.class)));
		linearLayout.addView(w.getDecorView());
	}

	public static void showWorldMap(){
		CurrentActivityName="WorldmapV2";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("WorldmapV2",setBillingData(new Intent(me,WorldmapV2.class)));
		linearLayout.addView(w.getDecorView());
	}
	
	public static void showZukanScreen(){
		CurrentActivityName="zukanScreen";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("zukanScreen",setBillingData(new Intent(me, zukanScreen.class)));
		linearLayout.addView(w.getDecorView());
	}
	
	public static void showGyotakuScreen(int fishid,String fishkind,int fishsize,int fishweight,int fishimage,int listpos,int listtopposy){
		CurrentActivityName="GyotakuScreen";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		// The list position extras go only to GyotakuScreen; Back starts zukanScreen with no
		// extras.
		Intent in = new Intent(me,GyotakuScreen.class);
		in.putExtra("FISHID", fishid);
		in.putExtra("FISHKIND", fishkind);
		in.putExtra("FISHSIZE", fishsize);
		in.putExtra("FISHWEIGHT", fishweight);
		in.putExtra("FISHIMAGE",fishimage);
		in.putExtra("LISTPOS",listpos);
		in.putExtra("LISTTOPPOSY",listtopposy);
		Window w = lam.startActivity("GyotakuScreen", setBillingData(in));
		linearLayout.addView(w.getDecorView());
	}
	public static void showMenuScreen(){
		CurrentActivityName="MenuScreen";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("MenuScreen", setBillingData(new Intent(me, MenuScreen.class)));
		linearLayout.addView(w.getDecorView());
	}

	
	public static void showEtcScreen(int stage_id){
		CurrentActivityName="EtcScreen";
	}
	public static void showEtcScreen(){
		CurrentActivityName="EtcScreen";
	}


	public static void showSetting(){
		CurrentActivityName="setting";
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		linearLayout.removeAllViews();
		Window w = lam.startActivity("setting", setBillingData(new Intent(me, setting.class)));
		linearLayout.addView(w.getDecorView());
		showRandowInterstitial(40);

	}

	public static void showBillingScreen(){
	}

	/**
	 * Reads the equipped item data for 11 and takes index 1 as the book id; only 700002 sets
	 * remove_ad, the other listed ids just log or do nothing, and nothing here sets the flag back
	 * to false.
	 */
	private void checkBook()
	{
		Log.d(TAG, "checkBook()");
	
	//情報を取得
		dbhelper=DBHelper_fish.getInstance(ParentActivity.mContext,Common.getAccountName(ParentActivity.mContext));
		int[] now_equip_item=dbhelper.get_now_equip_all_data(11);
		int now_equip_book=now_equip_item[1];
		
	//本により判別
		switch(now_equip_book)
		{
			case 700001:{
				break;
			}
			case 700002:{
				//釣りの極意
				remove_ad=true;
				Log.d(TAG, "釣りの極意"+now_equip_book+" remove_ad:"+remove_ad);
				break;
			}
			case 700003:{
				Log.d(TAG, "釣りの極意"+now_equip_book+" remove_ad:"+remove_ad);
				break;
			}
			case 700004:{
				Log.d(TAG, "釣りの極意"+now_equip_book+" remove_ad:"+remove_ad);
				break;
			}
		}
	}

	/**
	 * Queries the "inapp" purchases for the five listed SKUs and, for each purchase in state 1
	 * (PURCHASED in Play Billing), maps every SKU it contains to a flag; a purchase holding two
	 * SKUs sets both flags.
	 */
	private void checkBilling(){
        try {
            final BillingApplication billingApp = BillingApplication.getInstance(
                    getApplicationContext());
            final BillingRepository repo = billingApp.getRepo();

            List<Purchase> allpurchase = billingApp.getBillingDataSource().getPurchases(
                    new String[] {"energy_saving", "exlivewell01", "ex_stomach", "ex_tacklebox01", "remove_ad"},
                    "inapp");
            for (int i = 0; i < allpurchase.size(); i++) {
                //アイテム２種類買った場合のためforで拾い直してる。
                Purchase purchase = allpurchase.get(i);
                if (purchase.getPurchaseState() == 1) {
                    ArrayList<String> apurchase = purchase.getSkus();
                    for (int j = 0; j < apurchase.size(); j++) {
                        String sku = apurchase.get(j);
                        final int skuKind;

                        // SKU strings are first mapped to a kind number; any SKU not listed gets
                        // -1, which the second switch ignores.
                        switch (sku) {
                            case "remove_ad":
                                skuKind = 0;
                                break;
                            case "energy_saving":
                                skuKind = 1;
                                break;
                            case "exlivewell01":
                                skuKind = 2;
                                break;
                            case "ex_stomach":
                                skuKind = 3;
                                break;
                            case "ex_tacklebox01":
                                skuKind = 4;
                                break;
                            default:
                                skuKind = -1;
                                break;

                        }


                        switch (skuKind) {
                            case 0:
                                remove_ad = true;
                                // Buying ad removal also collapses the ad frame here, the same way
                                // onCreate does for the remove_ad flag.
                                FrameLayout fl = (FrameLayout) findViewById(R.id.ad_parent_top);
                                ViewGroup.LayoutParams params = fl.getLayoutParams();
                                params.height = 0;
                                fl.setVisibility(View.GONE);
                                Log.d(TAG, "checkBilling SKU_REMOVE_AD:" + remove_ad);

                                break;
                            case 1:
                                energy_saving = true;
                                Log.d(TAG, "checkBilling SKU_EX_ENE_SAVING:" + energy_saving);

                                break;
                            case 3:
                                ex_stmach = true;
                                Log.d(TAG, "checkBilling SKU_EX_STOMACH:" + ex_stmach);

                                break;
                            case 2:
                                ex_livewell = true;
                                Log.d(TAG, "checkBilling SKU_EX_LIVEWELL:" + ex_livewell);

                                break;
                            case 4:
                                ex_tacklebox = true;
                                Log.d(TAG, "checkBilling SKU_EX_TACKLEBOX:" + ex_tacklebox);
                                break;
                        }
                    }
                }

            }
        // The premium and platinum flags arrive through LiveData; each observer removes itself
        // after its first value, so a flag set after the first child intent was built does not
        // reach that child.
        final LiveData <Boolean> def = repo.isPurchased("premium_member");
			final MediatorLiveData<Boolean> result = new MediatorLiveData<>();
			result.addSource(def, b -> def.getValue());
			def.observeForever(new Observer<Boolean>() {
				@Override
				public void onChanged(Boolean aBoolean) {
					premium = aBoolean;
					Log.d(TAG, "checkBilling SKU_PREMIUM:" + premium);

					def.removeObserver(this);
				}
			});

			final LiveData <Boolean> def2 = repo.isPurchased("platinum_member");
			final MediatorLiveData <Boolean> result2 = new MediatorLiveData<>();
			result2.addSource(def2, b -> def2.getValue());
			def2.observeForever(new Observer<Boolean>() {
				@Override
				public void onChanged(Boolean aBoolean) {
					platinum = aBoolean;
					Log.d(TAG, "checkBilling SKU_PLATINUM:" + platinum);
					def2.removeObserver(this);
				}
			});
        }catch (Exception e){
            e.printStackTrace();
        }

	}
	
	/**
	 * Empties the child container and clears the static ad, database, view and context references;
	 * me is left set, and mContext is restored only by a later onCreate.
	 */
	static void osouji()
	{
		Log.d(TAG, "おそうじ");
		LocalActivityManager lam=me.getLocalActivityManager();
		LinearLayout linearLayout = (LinearLayout)me.findViewById(R.id.child);
		if(linearLayout!=null)linearLayout.removeAllViews();
		adRequest=null;
		adView=null;
		activityName=null;
		dbhelper=null;
		mTitle=null;
		mStatus=null;
		mContext=null;

	}
	
	/**
	 * Copies the seven flags as boolean extras keyed by their SKU names and returns the same
	 * intent so calls can nest; values are read at call time, so later flag changes do not reach
	 * children already started.
	 */
	private static Intent setBillingData(Intent i )
			{
				i.putExtra("energy_saving",energy_saving );
				i.putExtra("exlivewell01",ex_livewell );
				i.putExtra("ex_stomach",ex_stmach );
				i.putExtra("ex_tacklebox01",ex_tacklebox );
				i.putExtra("remove_ad",remove_ad );
				i.putExtra("premium_member",premium );
				i.putExtra("platinum_member",platinum );
				return i;
			}


	public static boolean getLoading(){ return mLoading;};
	

	/**
	 * Routes through onBackPressed, which finishes the activity on every path.
	 */
	public void quitApp()
	{
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		onBackPressed();

		Log.d(TAG,"finish()");
	}

	@Override
	public void onBackPressed() {
		try {
			if(Common.isDebugAble(mContext)){
				checkBook();
			}
				
				String language = Common.GetLocale(ParentActivity.mContext);

				if(language.equals("ja") || language.equals("ja_JP"))
				{

					if(remove_ad){
						finish();
						Log.d(TAG,"広告削除\t終了時広告無し");
					}else{
						finish();
					}
				}
				else{
					finish();
				}

		}catch (Exception e){
			e.printStackTrace();
			finish();
		}

	}

	/**
	 * Each call issues a new load with sParentActivity as the context, and a loaded ad is shown at
	 * once in onAdLoaded; a failed load is logged and the stored ad is set to null.
	 */
	public static void createInterstitial() {
		Log.d(TAG, "createInterstitial()");
		AdRequest adRequest2 = new AdRequest.Builder().build();

		InterstitialAd.load(
				sParentActivity,
				"ca-app-pub-3940256099942544/1033173712",
				adRequest2,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd _interstitialAd) {
						interstitialAd = _interstitialAd;
						Log.i(TAG, "onAdLoaded");
						interstitialAd.show(sParentActivity);

					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.d(TAG, loadAdError.toString());
						interstitialAd = null;
					}
				});


	}

	public static void displayInterstitial() {
	}

//rate%の確率でインタースティシャル広告を表示
	public static void   showRandowInterstitial(int rate){//10%=10
		// The roll lies in [0,100) and passes when it exceeds 100-rate: for rate 25 any roll above
		// 75 passes, about a 25% chance, and rate 0 never passes.
		double roll = Math.random()*100;
		Log.d(TAG, "showRandowInterstitial():"+roll);
			if(roll > 100-rate) {
				// Even a passing roll loads nothing during a first boot or when ads are removed.
				if (!ParentActivity.firstBoot && !remove_ad) {
					createInterstitial();
				}
			}


		}

	public boolean isTapjoyAvailable() {
		return tapjoyAvailable;
	}

	/**
	 * Called from the Tapjoy connect callbacks with true on success and false on failure.
	 */
	public void setTapjoyAvailable(boolean tapjoyAvailable) {
		this.tapjoyAvailable = tapjoyAvailable;
	}

	/**
	 * The balance requested after connecting is received here and discarded.
	 */
	@Override
	public void onGetCurrencyBalanceResponse(final String currencyName, final int balance) {

	}

	@Override
	public void onGetCurrencyBalanceResponseFailure(String error) {}

}
