package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import java.util.Calendar;
import java.util.Random;

public class TsuribaScreen extends Activity implements Runnable {

    private Context mContext;

	//ゲームデータDB
	private static DBHelper_GameData dbhelperGD;

	//魚データ用配列
	private int [] fish_data;
	private int [] field_fish_data;
	private String fish_name;
	private static int lureid; 

	private int kui;	//食いの良さ

	private int mBiteSize;
	public int lureBite;
	private int baitname;
	private int mBiteMotion;

	//魚の実データ
	private int fishid; 
	private int fishkind; 
	private int fishsize; 
	private int fishpower; 
	private int fishweight; 
	private int maxfishpower; 
	private int fishtaste; 
	private int fishPrice; //魚価値
	private int fishSkill; //魚特性
	private int fishimage;

	private String field;
	private int field_minsize;
	private int field_maxsize;

	private boolean mMatsuri;
	private int mWeather;

	private static int[] status;
	private boolean firstfish;

	private float night_alpha;//0.0f（昼）～216.0f（夜）



	//食いの良さ
	private void setLureColorBiteOffset(Context con, int r, int g, int b)
	{
		String lureColor = DBHelper_GameData.getLureColorName(con, r, g, b);

		Log.d("TsuribaScreen", "night_alpha:"+ night_alpha);
		Log.d("TsuribaScreen", "mWeather:"+ mWeather);
		Log.d("TsuribaScreen", "lureColor:"+DBHelper_GameData.getLureColorName(con, r, g, b));

		//アユは琵琶湖のみ食いが良い
		if(lureColor.equals(getString(R.string.color_ayu))){
			if(field.equals(getString(R.string.field_biwako))){
				kui = kui + 15;
			}

		//グロウ・夜光は暗い所で良い
		}else if(lureColor.equals(getString(R.string.color_glow)) || lureColor.equals(getString(R.string.color_night))){
			// Only full darkness counts, since getNightAlpha clamps at 216.
			if(night_alpha >= 216.0f){
				kui = kui + 10;
			}

		//ワカサギ・モロコ・REDは天気3の明るい時に良い
		}else if(lureColor.equals(getString(R.string.color_wakasagi)) || lureColor.equals(getString(R.string.color_moroko)) || lureColor.equals(getString(R.string.color_red))){
			if(mWeather == 3 && night_alpha == 0.0f){
				kui = kui + 10;
			}

		//チャートは天気2で良い
		}else if(lureColor.equals(getString(R.string.color_chart))){
			if(mWeather == 2){
				kui = kui + 10;
			}
		}

		Log.i("TsuribaScreen", "setLureColorBiteOffset:"+kui);
	}

	private float getNightAlpha()
	{
		float tint = 0.0f;
		float season_alpha = 0.0f;
		float time_alpha = 0.0f;
	
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH)+1;
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
	
		//季節による補正
		if(month <= 7){
			// Month is counted as 30 days, so day-of-year is approximated as month*30+day before
			// halving.
			season_alpha = (float)(3 - ((double)((month*30 + cal.get(Calendar.DAY_OF_MONTH))*(1.0/2.0)) / (double)30)); 
		}else if(month <= 7){
			season_alpha = (float)(0);
		}else{
			season_alpha = (float)(((double)((month*30 + cal.get(Calendar.DAY_OF_MONTH))*(1.0/2.0)) / (double)30) - 3); 
		}

		int fullmin = hour*60 + minute;

		if(fullmin <= 720){
			// 216/2 is integer division, so each hour shifts alpha by 108. Example: 1 January
			// gives season_alpha about 2.48, so 06:00 gives (-6+4.5+2.48)*108 ≈ 106, and noon goes
			// negative and is clamped to 0.
			time_alpha = (float)((-(float)fullmin/(float)60) + 4.5 + season_alpha) * (float)(216/2);

		}else if(fullmin > 720){//正午（12：０）より後
			time_alpha = (float)(((float)fullmin/(float)60) - 18 + season_alpha) * (float)(216/2);
		}

		// Keep the result within 0 (day) to 216 (night), the range setLureColorBiteOffset compares
		// against.
		if(time_alpha > (float)216){
			time_alpha = (float)216;
		}
		if(time_alpha < 0){
			time_alpha = 0;
		}
		tint = time_alpha;

		return tint;
	}

	public void makeFish() {
		//マップ関連
		int area = status[8]; 
		int spot = status[11]; 

		int a = (int) getNightAlpha();

		// The cut is 200, below the 216 maximum, so late dusk already uses the night table.
		if(a < 200)
		{	//昼の魚データ
			Log.d("TsuribaScreen", "昼の魚");
			field_fish_data = dbhelperGD.get_field_fish_data(area,spot,baitname,mMatsuri);


		}else
		{	//夜の魚データ
			Log.d("TsuribaScreen", "夜の魚");
			field_fish_data = dbhelperGD.get_field_fish_data_night(area, spot, baitname, mMatsuri);
		}

		fish_name = DBHelper_GameData.getFishName(mContext, field_fish_data[1]);
		if(fish_name == ""){
			fish_name = "";   
		}
		Log.d("fish", fish_name);

		field_minsize = field_fish_data[13];
		field_maxsize = field_fish_data[14];

		fish_data = dbhelperGD.get_fish_data(field_fish_data[1]);

		//データ取得
		if(field_minsize == 0){
			field_minsize = fish_data[2];
		}
		if(field_maxsize == 0){
			field_maxsize = fish_data[3];
		}

		fishid = fish_data[0];
		fishkind = fish_data[1];
		fishSkill = fish_data[10];
		fishPrice = fish_data[5]; //魚の価値をセット

	}

	private void makeFishSize() {
		// Size is only rolled while no bite is in progress, so an active fish keeps its values.
		if(mBiteMotion <= 0 && lureBite <= 0){
			int stdFMin = field_minsize;
			int stdFMax = field_maxsize;

			//大き目のオフセット設定
			if(lureid == 100800 || lureid == 100801 || lureid == 100802)
			{
				Log.d("TsuribaScreen", "でかルアーオフセット");
				// Big lures raise the minimum by a quarter of the range. Example: 20 to 60 becomes
				// 30 to 60.
				stdFMin += ((stdFMax-stdFMin)/4);
				if(stdFMin > stdFMax){
					stdFMin = stdFMax;
				}
			}

			//魚 参照データ設定
			int foffset = fish_data[4];
			int pcbonus = fish_data[6];
			fishtaste = fish_data[7]; //魚の味
			fishimage = fish_data[9];

			//魚のサイズ決定 正規乱数
			fishsize = stdFMin + (int)(Math.abs((new Random().nextGaussian())) * (stdFMax - stdFMin) / 3.0);

			//釣り始めは釣れる魚
			if(firstfish)
			{
				// The first fish is capped at 20 and its kui is raised, to make an early catch
				// easier.
				if(fishsize > 20)
				{
					fishsize = 20;
				}
				kui = kui + 20;
			}

			//魚の引き設定
			fishpower = pcbonus * fishsize;

			//魚の重さ決定
			fishweight = ((fishsize * fishsize) * foffset) + (int)(Math.random() * fishsize);

			maxfishpower = fishpower;


			//バイトサイズ設定
			if(fishsize > 100){
				mBiteSize = 4;
			}else if(fishsize > 60){
				mBiteSize = 3;
			}else if(fishsize > 30){
				mBiteSize = 2;
			}else if(fishsize > 10){
				mBiteSize = 1;
			}
		}
	}


}
