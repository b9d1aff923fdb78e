/*
 * Shows the recorded fish as a list that is rebuilt from the database every time the screen
 * resumes. onResume joins the collection rows with the fish table by fish ID to make one text line
 * per record, sizes the list to the height left below the parent activity's ad banner and restores
 * the scroll position passed in the intent. Tapping a row parses its text back into kind, size and
 * weight, saves the row number to preferences and opens the gyotaku screen through ParentActivity.
 * The menu key leaves for MenuScreen.
 */
package com.cybenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class zukanScreen extends ListActivity {
	
	private Activity me;
	private ListView list;
	private String TAG = "zukanScreen";
	private Context mContext;
	int mSellprice;
	private String[] mStrings;
	private String[] str_items = {"見る","キャンセル"};
	/**
	 * Static, so it is shared by all instances; reloaded in onResume and read by the click
	 * listener to map a name back to a fish row.
	 */
	private static int[][] fishData;
	private int listPos;
	private int listTopPosY;
	private GestureDetector gestureDetector;
	/**
	 * Filled by the click listener from the tapped row; size and weight stay digit strings until
	 * Integer.parseInt.
	 */
	String kind;
	String size;
	String weight;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        me = this;
        super.onCreate(savedInstanceState);
        mContext = this.getApplicationContext();        
    }
	@Override
	public void onResume() {
		super.onResume();
	    Intent intent = getIntent();
	    // Both extras default to 0, which opens the list at its first row with no offset.
	    listPos = intent.getIntExtra("LISTPOS", 0);
	    listTopPosY = intent.getIntExtra("LISTTOPPOSY", 0);
		//アクティビティ再開時に内容を更新する
        DBHelper_fish DBF = DBHelper_fish.getInstance(this.mContext,Common.getAccountName(mContext));
        fishData = DBHelper_GameData.setFishData();
        String nowItemName = "";
        //図鑑のデータを取得
        int[][] zukanData = DBF.show_zukan();
        
        //データがなかった場合の処理
        if(zukanData == null){
        	// With no records no list is built; only a toast and the title count appear before
        	// returning.
        	Toast.makeText(this.getApplicationContext(),
        			this.getString(R.string.zukan_norecord), 
        			Toast.LENGTH_SHORT).show();
        	setTitle(this.getString(R.string.zukan_title)+DBF.get_zukan_kind_num()+"/"+DBHelper_GameData.setFishData().length);
        	return;
        }
        Log.d(TAG, "zukan.lenght:"+zukanData.length);
        // インスタンス作成と要素数初期化
        mStrings = new String[zukanData.length];
        //魚データリストにあるかを確認
        for(int i = 0; i < zukanData.length; i++){
        	// Linear search for the fish row with the same ID; the first match wins, and an entry
        	// with no match stays null in mStrings.
        	for(int j = 0; j < fishData.length; j++){
        		//魚IDが一致した場合
        		if(fishData[j][Consts.TABLE_FISH_ID] == zukanData[i][Consts.TABLE_ZUKAN_FISHID]){
        			nowItemName = DBHelper_GameData.getFishName(mContext,fishData[j][Consts.TABLE_FISH_KIND]);
        			// Example: the third record of a fish named Aji at 45 cm and 1200 g gives
        			// "No.3 Aji 45cm 1200g "; the click listener splits on single spaces, so the
        			// field order and spacing must stay as they are.
        			mStrings[i] = "No."+(i+1)+
        			" "+ nowItemName+
        			" "+zukanData[i][Consts.TABLE_ZUKAN_MAXSIZE]+"cm "+zukanData[i][Consts.TABLE_ZUKAN_MAXWEIGHT]+"g ";
			        break;
        		}
        	}
        }
        setListAdapter(new ArrayAdapter<String>(this.me,R.layout.list_item1,mStrings));
		setContentView(R.layout.list_screen);
        getListView().setTextFilterEnabled(true);
        setTitle(this.getString(R.string.zukan_title)+DBF.get_zukan_kind_num()+"/"+DBHelper_GameData.setFishData().length);
        // listPos and listTopPosY place a row at a pixel offset from the top, the same pair (first
        // visible position and top of child 0) that the click listener passes to
        // showGyotakuScreen.
        list = getListView();
        //リストを選択したときのリスナー登録
        list.setOnItemClickListener(new Click_list());
		//記憶したスクロール位置に直接戻す
		list.setSelectionFromTop(listPos, listTopPosY);
		
		TextView titleTextView = (TextView)findViewById(R.id.textViewListScreen);
		titleTextView.setText(this.getString(R.string.zukan_title)+
				DBF.get_zukan_kind_num()+"/"+DBHelper_GameData.setFishData().length);
		int color = Color.BLACK;
		titleTextView.setTextColor(color);
		Display disp = getWindowManager().getDefaultDisplay();
		int dispHeight = disp.getHeight();
		int screenHeight = disp.getHeight();
		//親Activityの広告バナーの高さを取得
		FrameLayout frameParentLayout = (FrameLayout) getParent().findViewById(R.id.ad_parent_top);
		// The parent activity's ad_parent_top frame height is taken as the banner height.
		ViewGroup.LayoutParams paramsFrameParent = frameParentLayout.getLayoutParams();
		int adBannerHeight = paramsFrameParent.height;
		//広告バナーの高さを引いた値が表示する画面の高さ
		int viewScreenHeight = dispHeight-adBannerHeight;		
		//子Activityで表示しているFrameLayoutは、親からリサイズ指定をしない限りは広告バナーを表示しないので、自力でリサイズする。
		FrameLayout childFrame = (FrameLayout)findViewById(R.id.listFrame);
		ViewGroup.LayoutParams paramsChildFrame = childFrame.getLayoutParams();
		// Example: a 1920 px display and a 150 px banner leave 1770 px for the child frame.
		paramsChildFrame.height = (viewScreenHeight);

		int dispWidth = disp.getWidth();
		ViewGroup.LayoutParams paramsList = list.getLayoutParams();
		paramsList.width = (dispWidth);
		TextView textDesignMyitem = (TextView)findViewById(R.id.textViewListScreen);
		ViewGroup.LayoutParams paramsTextDesignMyitem = textDesignMyitem.getLayoutParams();
		paramsTextDesignMyitem.width = (dispWidth);

	}
    public boolean dispatchKeyEvent(KeyEvent event){
    	
    	// Only the key-down MENU event is handled: MenuScreen starts, this activity finishes and
    	// the event is consumed.
    	if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU){
    	    Intent intent = new Intent(this,MenuScreen.class);
		    startActivity(intent);
		    Thread.interrupted();
    		Log.v("UkiuScreen", "Menu");
    		finish();
    		return true;
    	}
    	// 自分が処理しないようなイベントだったので、親クラスの同名のメソッドの
    	// 戻り値を返す
    	return super.dispatchKeyEvent(event);
    }
    
    private boolean specialItemUse(String itemname,int itemid){
    	
		return false;
    	
    }
	
	
    private class Click_list implements AdapterView.OnItemClickListener{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				TextView tv = (TextView)view;
				CharSequence item = tv.getText();
				
				//dialogセットアップ
				AlertDialog.Builder dialog = new AlertDialog.Builder(me);
				dialog.setTitle(item);
				if(item == ""){
					return;
				}
				String[] tmpstr = ((String) item).split(" ");
				// For "No.3" this gives 3, the 1-based row number stored under the key zukan.
				int kindNumber = Integer.parseInt(tmpstr[0].replaceAll("No.",""));
				kind = tmpstr[1].replaceAll(" ","");
				size = tmpstr[2].replaceAll("cm","");
				weight = tmpstr[3].replaceAll("g","");

				int nowKind = 0;
				String nowKindText = "";
				// Skips kind 0; the last row whose name equals the tapped name wins, and if none
				// matches nowKind stays 0, so fishData row 0 is used.
				for(int j = 0; j < fishData.length;j++){
					if(fishData[j][Consts.TABLE_FISH_KIND] == 0){
						continue;
					}
					else{
	        			String fishName = DBHelper_GameData.getFishName(mContext,fishData[j][Consts.TABLE_FISH_KIND]);
	        			if(fishName.equals(kind)){
	        				nowKind = j;
	        				nowKindText = fishName;
	        			}
					}
				}

				// Mode 0 is private; commit writes synchronously, so the number is stored before
				// the next screen opens.
				SharedPreferences pref = getSharedPreferences("pref",0);

				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("zukan",kindNumber);
				editor.commit();

				//魚拓画面を開く
				ParentActivity.showGyotakuScreen(fishData[nowKind][Consts.TABLE_FISH_ID]
						,nowKindText
						,Integer.parseInt(size)
						,Integer.parseInt(weight)
						,fishData[nowKind][Consts.TABLE_FISH_IMAGE]
						,list.getFirstVisiblePosition()
						,list.getChildAt(0).getTop());
				
			}
	}

}
