/*
 * Lists the fish from the player's livewell and lets the player sell one for money. Each onResume
 * reloads the list, the status row and the fish table from the database helpers, then builds the
 * list and sizes it below the parent activity's top ad. Tapping a row parses its text back into
 * id, species, length and weight, then prices the fish and shows a confirm dialog. Confirming
 * deletes the fish from the database, calls set_status with the price, drops the row from the
 * adapter and refreshes the balance line.
 */
package com.cybenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class FishStore extends ListActivity{
	private final String TAG = "FishStore";
	private Activity me;
	private Context mContext;
	/**
	 * Rows from DBHelper_GameData.setFishData, which getFishKind scans to map a displayed name
	 * back to its kind.
	 */
	private int[][] fishData;
    private String[] mStrings;
    /**
     * Status row read from DBHelper_fish and indexed with Consts.TABLE_STATUS_MONEY for the
     * balance shown above the list.
     */
    private int[] mStatus;
    private ListView list;
	private AdapterView<?> adptBuff;//クロージャのための退避バッファ
    private ArrayAdapter<String> adapter;
    private GestureDetector gestureDetector;
	/**
	 * Set while a sale is being written, so a second tap on the sell button is ignored. It is
	 * cleared after the sale and on every resume.
	 */
	private boolean mLock = false;
	/**
	 * Computed in onItemClick and read later by the sell button's listener, so it always holds the
	 * price from the most recent dialog.
	 */
	private int mSellprice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		mLock = false;
		Log.d(TAG,"onResume()");
		me = this;
		mContext=FishStore.this.getApplicationContext();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//起動直後のステータスバー消去
        
        DBHelper_fish DBF = DBHelper_fish.getInstance( mContext,Common.getAccountName(mContext));
        mStrings = DBF.show_livewell(mContext);
        mStatus = DBF.get_status_int();
        fishData = DBHelper_GameData.setFishData();

        // With no fish, no content view or click listener is set up. Only the title and a toast
        // report the empty state.
        if(mStrings==null){
    		Toast.makeText(this, getString(R.string.toast_fishstore_nofish), Toast.LENGTH_SHORT).show();
			setTitle(getString(R.string.toast_fishstore_nofish));
        	return;
        }

		adapter = new ArrayAdapter<String>(this, R.layout.list_item1);
		setContentView(R.layout.list_screen);
		for (String string : mStrings) {
			adapter.add(string);
		}
		setListAdapter(adapter);
		getListView().setTextFilterEnabled(true);
		setTitle(getString(R.string.fishstore_title));

		// クリックリスナーをとりつける
		list = getListView();
		list.setOnItemClickListener(new Click_list());

		TextView text = (TextView)findViewById(R.id.textViewListScreen);
		text.setText(getString(R.string.store_money)+" : "+mStatus[Consts.TABLE_STATUS_MONEY]);
		text.setTextColor(Color.BLACK);


		// ディスプレイの解像度を取得
		Display disp = getWindowManager().getDefaultDisplay();
		int width = disp.getWidth();
		int height = disp.getHeight();


		//上の広告を考慮したparamへの設定
		//広告のサイズを取得(ParentActivityから取得)
		FrameLayout topad_parent = (FrameLayout)getParent().findViewById(R.id.ad_parent_top);
		// The list frame takes the full screen height minus the top ad's height, which is read
		// from the parent activity's layout. This activity must therefore run inside that parent.
		int adview_height = topad_parent.getLayoutParams().height;
		FrameLayout layframe = (FrameLayout)findViewById(R.id.listFrame);
		layframe.getLayoutParams().height = height-adview_height;
		list.getLayoutParams().width = width;//横幅もいっぱいに
		TextView textmeai = (TextView)findViewById(R.id.textViewListScreen);
		textmeai.getLayoutParams().width = width;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d(TAG, "dispatchKeyEvent()");
		// Back and Menu both return to the menu screen on key down and consume the event. Key up
		// and all other keys go to the default handling.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				Log.d(TAG, "dispatchKeyEvent() KEYCODE_BACK");
				ParentActivity.showMenuScreen();
				return true;
			case KeyEvent.KEYCODE_MENU:
				Log.d(TAG, "dispatchKeyEvent() KEYCODE_MENU");
				ParentActivity.showMenuScreen();
				return true;
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * Compares fishname with the name DBHelper_GameData gives for each kind, in table order.
	 * Returns the first matching kind, or 0 when none matches.
	 */
	private int getFishKind(String fishname){
		Log.d(TAG,"getFishID() fishname:"+fishname);
		for(int i=0;i<fishData.length;i++){
			if(fishname.equals(DBHelper_GameData.getFishName(mContext,fishData[i][Consts.TABLE_FISH_KIND]))){
				return fishData[i][Consts.TABLE_FISH_KIND];
			}
		}
		return 0;
	}
	class Click_list implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adpt, View view, final int position, long id) {

			// Kept in a field so the sell button's listener can later reach the ListView and its
			// adapter.
			adptBuff = adpt;


			//ダイアログを作成
			final android.app.AlertDialog.Builder AD = new android.app.AlertDialog.Builder(me);
			AD.setTitle(getString(R.string.dialog_fishstore_title));

			final TextView text = (TextView)view;
			CharSequence dlgmes = text.getText();


			// An empty row has nothing to parse, so no dialog is shown.
			if(dlgmes.length() == 0){
				return;
			}

			final String str_array[] = ((String)dlgmes).split(" ");//スペースで分割
			//表示形式: "No.17 ブラックバス 19cm 1180g"

			final int liveid = Integer.parseInt(str_array[0].replaceAll("No.", ""));
			str_array[2] =  str_array[2].replaceAll("cm", "");
			str_array[3] =  str_array[3].replaceAll("g", "");

			int fishKind = getFishKind(str_array[1]);
			int nagasa = Integer.parseInt(str_array[2]);

			DBHelper_fish.getInstance( mContext,Common.getAccountName(mContext));
			int[] fishRow = DBHelper_GameData.getInstance(mContext).get_fish_data(fishKind);

			double baseprice = fishRow[Consts.TABLE_FISH_PRICE];//魚種アイテム値段
			// Length as a percentage of the fish's min..max size span; it exceeds 100 past the max.
			int bigpercent = ((nagasa-fishRow[Consts.TABLE_FISH_SIZE_MIN])*100)/(fishRow[Consts.TABLE_FISH_SIZE_MAX]-fishRow[Consts.TABLE_FISH_SIZE_MIN]);
			Log.d(TAG,"魚種名:"+DBHelper_GameData.getFishName(mContext,fishKind)+"  でかさ率："+bigpercent);

			// Weight is divided by 100 in integer math before it is multiplied by the base price,
			// and each threshold passed stacks its multiplier. For example, 1000g at base price
			// 100 gives 10*100 = 1000. A bigpercent of 75 passes >50 and >70, giving 1000*1.2 =
			// 1200 and then 1200*1.3 = 1560. Each compound assignment truncates back to int.
			mSellprice = (Integer.parseInt(str_array[3])/100)*(int)baseprice;
			if(bigpercent>50)
				mSellprice *= 1.2;
			if(bigpercent>70)
				mSellprice *= 1.3;
			if(bigpercent > 90)
				mSellprice = mSellprice;
			if(bigpercent > 100)
				mSellprice *= 2;
			if(nagasa > 100)
				mSellprice += 1000;
			// The 50000 cap comes before the premium bonus, so a premium player can receive up to
			// 65000.
			if(mSellprice>50000)
				mSellprice = 50000;
			if(ParentActivity.premium){
				Log.d(TAG,"プレミアムメンバー	魚売却値段＋30%");
				mSellprice *= 1.3f;
			}
			// The floor of 5 is applied last, so a fish under 100g, whose weight term is 0, still
			// sells for 5.
			if(mSellprice<5){
				mSellprice = 5;
			}

			AD.setMessage(getString(R.string.dialog_fishstore_howmutch,text.getText(),mSellprice));

			// No.Buttonの設定
			AD.setNeutralButton(getString(R.string.dialog_fishstore_dontsell), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//何もしないでボタン終了
					Log.d("AlertDialog", "setNeutral which :" + which);
				}
			});
			// Yes Buttonの設定
			AD.setPositiveButton(getString(R.string.dialog_fishstore_sell), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Ignores a repeat tap while an earlier sale is still being processed.
					if(mLock)return;
					dialog.dismiss();
					mLock = true;
					//DBから泳がせ状態をはずす+お金追加
					DBHelper_fish mDBF = DBHelper_fish.getInstance(mContext,Common.getAccountName(mContext));
					// The database is updated before the row is removed from the list, so the sale
					// stands even if the list update below fails.
					mDBF.del_livewell(liveid);
					mDBF.set_status(1,"Money",mSellprice);

					// 右のボタンが押されたときの処理
					Log.d("AlertDialog", "Positive which :" + which);
					//トースト表示

					Toast.makeText(FishStore.this, 
							getString(R.string.dialog_fishstore_sold, str_array[1]),
							Toast.LENGTH_LONG).show();



					// If removing the row fails in any way, the parent activity is asked to show
					// the store again instead of the list being edited in place.
					try{
						ListView lv = (ListView) adptBuff;
						// position は選択されたitemの位置

						// これで削除
						String item = (String) lv.getItemAtPosition(position);
						ArrayAdapter<String> adapter = (ArrayAdapter<String>) lv.getAdapter();
						adapter.remove(item);

					}catch(Exception e){

						ParentActivity.showFishStore();
						e.printStackTrace();
					}
					// The balance is read back from the database rather than computed locally, so
					// the text shows whatever set_status stored.
					mStatus = mDBF.get_status_int();
					TextView textmini = (TextView)findViewById(R.id.textViewListScreen);
					textmini.setText(getString(R.string.store_money)+" : "+mStatus[Consts.TABLE_STATUS_MONEY]);
					mLock = false;
				}
			});
			AD.setCancelable(true);
			AD.create();
			AD.show();

		}
	}
}
