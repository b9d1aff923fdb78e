package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import java.util.Calendar;
import java.util.Date;

public class TsuribaScreen extends Activity implements Runnable {

    private Context mContext;

    private static DBHelper_fish dbhelper;
    private static DBHelper_GameData dbhelperGD;
    private boolean mCllnBreak;
    private int mLureInventoryID;
    private int mLureDurability;
    private int mLureSize;
    private int mReach;
    private int mLureSpec;
    private int mLureHook;
    private int mLureDistance;
    private int mLureKind;
    //仕掛けid
    private static int rodid,lineid,reelid,lureid;

    private static int stock,pointStock;
    private static int[] status;
    private String rodname,linename,reelname;
    private int esaid,baitname;
    private int mWeather;
    private String rigmsg;
    private boolean rig;
    private float hungry_boost;
    private int interval;
    private boolean mMatsuri;
    private int kui;
    private int kui_base;
    private int id;
    private int fishTension;
    private int fishTensionDuration;
    private int mHook;
    private long fishTensionDate;
    public int luresinking;
    private boolean deadstock;
    private boolean clln;
    private static int hungry;
    private boolean debugHide;

    public void rigcheck() {


        int[][] itemdata = DBHelper_GameData.setItemData();




        dbhelper.get_inventory_all();
        int kind=1;
        int[] equip = dbhelper.get_now_equip_inventory_data(kind);
        Log.d("TsuribaScreen", "inventory_id:" + equip[0] + "item_id:" + equip[1]);

        int tempid = equip[1];
        mLureDurability = equip[5];
        mLureInventoryID = equip[0];
        // This turns the equipped item id into its row index in itemdata. If no row matches,
        // tempid keeps the raw item id and is still used as an index below.
        for (int i = 0; i < itemdata.length; i++) {
            if (itemdata[i][1] == tempid){
                Log.d("TsuribaScreen", "itemID:" + tempid);
                tempid = i;
                break;
            }
        }
        int lure_equip;
        // A zero in equip[7] means the slot is empty. The slots are checked in the order lure,
        // line, rod, reel, and rigmsg names the first missing piece.
        if (equip[7] == 0) {//化け防止

            rig=false;
            rigmsg=getString(R.string.toast_UkiScreen_choicebait);
            lure_equip = 0;
            Log.d("TsuribaScreen", "rigcheck ルアー無し");

        }else{
            //---------------------------------------
            //　色・サイズの設定
            //---------------------------------------

            // ルアーの種類による釣れる確率の補正
            setLureBiteOffset(equip[3]);
            // ルアーの色による釣れる確率の補正
            setLureColorBiteOffset(mContext, equip[10], equip[12], equip[11]);

            mLureKind = itemdata[tempid][3];
            mLureSize = itemdata[tempid][6];
            lureid = itemdata[tempid][1];


            mLureSpec = itemdata[tempid][11];

            mLureDistance = itemdata[tempid][17];
            mLureHook = itemdata[tempid][18];

            // This must run after mLureSpec, mLureDistance and mLureHook are read from the item
            // row, because it scales those values in place.
            getLureRareOffset(equip, itemdata[tempid]);
            esaid = itemdata[tempid][0];
            baitname = itemdata[tempid][1];
            Log.d("TsuribaScreen", "ルアーid:" + esaid + " ルアー名："
                    + DBHelper_GameData.getItemName(mContext,baitname) + " ルアー種別:" + mLureKind);

            lure_equip=1;

        }


        kind=4;
        equip=dbhelper.get_now_equip_inventory_data_by_kind(kind);
        Log.d("TsuribaScreen", "inventory_id:" + equip[0] + "item_id:" + equip[1]);

        tempid=equip[1];
        for (int i=0;i<itemdata.length;i++){
            if (itemdata[i][1] == tempid){
                Log.d("TsuribaScreen","itemID:"+tempid);
                tempid = i;
                break;
            }

        }

        if(equip[7]==0){//化け防止
            rig=false;
            if(lure_equip==1){
                rigmsg=getString(R.string.toast_UkiScreen_choiceline);
                Log.d("TsuribaScreen","rigcheck ライン無し");
            }else{
                rigmsg=getString(R.string.toast_UkiScreen_choicebaitandline);
                Log.d("TsuribaScreen","rigcheck ルアー＆ライン無し");
            }

        }else{
            // A line is equipped but the lure is not, so the lure message is shown instead of
            // going on to check the rod.
            if(lure_equip==0){//化け防止
                rig=false;
                rigmsg=getString(R.string.toast_UkiScreen_choicebait);
                Log.d("TsuribaScreen","rigcheck ルアー無し");
            }else{
                linename=getString(itemdata[tempid][4]);
                lineid=itemdata[tempid][1];
                Log.d("TsuribaScreen", "ラインid:"+lineid+" ライン名："+linename);


                kind=2;
                equip=dbhelper.get_now_equip_inventory_data_by_kind(kind);
                Log.d("TsuribaScreen", "inventory_id:"+equip[0]+"item_id:"+equip[1]);

                tempid=equip[1];
                for (int i=0;i<itemdata.length;i++){
                    if (itemdata[i][1] == tempid){
                        Log.d("TsuribaScreen","itemID:"+tempid);
                        tempid = i;
                        break;
                    }
                }

                if(equip[7]==0){//化け防止
                    rig=false;
                    rigmsg=getString(R.string.toast_UkiScreen_choicerod);

                }else{
                    rodname=getString(itemdata[tempid][4]);
                    rodid=itemdata[tempid][1];
                    Log.d("TsuribaScreen", "ロッドid:" + rodid+" ロッド名："+rodname);




                    kind=3;
                    equip=dbhelper.get_now_equip_inventory_data_by_kind(kind);
                    Log.d("TsuribaScreen", "inventory_id:"+equip[0]+"item_id:"+equip[1]);

                    tempid = equip[1];
                    for (int i=0;i<itemdata.length;i++){
                        if (itemdata[i][1] == tempid){
                            Log.d("TsuribaScreen","itemID:"+tempid);
                            tempid = i;
                            break;
                        }
                    }


                    if(equip[7]==0){//化け防止
                        rig=false;
                        rigmsg=getString(R.string.toast_UkiScreen_choicereel);

                    }else{

                        reelname=getString(itemdata[tempid][4]);
                        reelid = itemdata[tempid][1];
                        Log.d("TsuribaScreen", "リールid:"+reelid+" リール名："+reelname);

                        luresinking=0;


                        // rig becomes true only here, when lure, line, rod and reel are all
                        // equipped. Every earlier branch leaves it false.
                        rig=true;
                    }
                }

            }
        }

    }

    private void getLureRareOffset(int[] equip, int[] itemdata) {
        // レアリティを考慮したルアースペックの補正値を計算
        float offset;
        switch (equip[9]) {
            case 2:
                offset = 1.1f;
                break;
            case 3:
                offset = 1.3f;
                break;
            case 4:
                offset = 1.5f;
                break;
            case 5:
                offset = 2.0f;
                break;
            default:
                offset = 1.0f;
                break;
        }
        // The compound assignment truncates the float product back to int, so 10 with rarity 3
        // becomes 13, and 7 with rarity 2 becomes 7 (7.7 truncated).
        mLureSpec *= offset;
        // Only the bonus from rarity is added onto mHook, not the whole hook value. For example,
        // hook 7 at offset 1.5 gives (int)10.5 = 10, so mHook grows by 3.
        mHook += (int) (mLureHook * offset) - mLureHook;
        // Same bonus-only rule for reach. For example, distance 20 at offset 1.3 gives 26, so
        // mReach grows by 6.
        mReach += (int) (mLureDistance * offset) - mLureDistance;
    }


    public static boolean isWifiConnected(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();



        // getActiveNetworkInfo returns null when there is no active network, so this returns false
        // then.
        return info != null &&

                info.getType() == ConnectivityManager.TYPE_WIFI &&

                info.isConnected();

    }


    public static boolean is3gConnected(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();



        // Only an active, connected mobile network counts. When Wi-Fi is active, this returns
        // false.
        return info != null &&

                info.getType() == ConnectivityManager.TYPE_MOBILE &&

                info.isConnected();

    }

    public void deadstock() {
        Calendar c = Calendar.getInstance();
        c = Calendar.getInstance();
        // The window starts interval minutes before now. The fields below are zero-padded so the
        // query gets strings like 2024-03-05 and 08:07:09.
        c.add(Calendar.MINUTE, -interval);
        String date = "", time = "", year, month, day, hour, minute, second;
        year = String.valueOf(c.get(Calendar.YEAR));
        if ((c.get(Calendar.MONTH) + 1) < 10) {
            month = "0" + String.valueOf((c.get(Calendar.MONTH) + 1));
        } else if ((c.get(Calendar.MONTH) + 1) >= 10) {
            month = String.valueOf((c.get(Calendar.MONTH) + 1));
        } else month = null;
        if ((c.get(Calendar.DATE)) < 10) {
            day = "0" + String.valueOf((c.get(Calendar.DATE)));
        } else if ((c.get(Calendar.DATE)) >= 10) {
            day = String.valueOf((c.get(Calendar.DATE)));
        } else day = null;
        if (c.get(Calendar.HOUR_OF_DAY) < 10) {
            hour = "0" + String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        } else if (c.get(Calendar.HOUR_OF_DAY) >= 10) {
            hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        } else hour = null;
        if (c.get(Calendar.MINUTE) < 10) {
            minute = "0" + String.valueOf(c.get(Calendar.MINUTE));
        } else if (c.get(Calendar.MINUTE) >= 10) {
            minute = String.valueOf(c.get(Calendar.MINUTE));
        } else minute = null;


        if (c.get(Calendar.SECOND) < 10) {
            second = "0" + String.valueOf(c.get(Calendar.SECOND));
        } else if (c.get(Calendar.SECOND) >= 10) {
            second = String.valueOf(c.get(Calendar.SECOND));
        } else second = null;
        date = year + "-" + month + "-" + day;
        time = hour + ":" + minute + ":" + second;

        stock = dbhelper.get_fishstock(status[8], status[11], date, time);
        Log.d("TsuribaScreen","最近ここで釣った魚:"+stock+"　"+date+" "+time);

        // This is the catch limit for point id, taken from the game data helper.
        pointStock=dbhelperGD.get_point_stock(id);

        // With mMatsuri set, the limit doubles before the comparison. For example, a limit of 5
        // becomes 10.
        if(mMatsuri){
            pointStock=pointStock*2;
        }

        // Once the catches in the window reach the limit, the point counts as deadstock.
        if(stock>=pointStock){deadstock=true;
            Log.d("TsuribaScreen",stock+"■■■deadstock■■■"+pointStock);}
        else{deadstock=false;
            Log.d("TsuribaScreen",stock+"○○○stock○○○"+pointStock);}

        // For these three bait ids, a single catch in the window is enough to set deadstock,
        // whatever the limit is.
        if((baitname==101000 || baitname==101001 || baitname==101002) && stock>=1){deadstock=true;
            Log.d("TsuribaScreen",stock+"■■■deadstock■■■"+pointStock);}
    }

    public void checkClln() {
        int[] equip = dbhelper.get_now_equip_all_data(9);
        int equip_id = equip[0];
        int item_id = equip[1];


        // An equip id of 0 means nothing is in slot 9, so clln keeps its previous value.
        if (equip_id != 0) {
            switch (item_id) {

                // クリリン（夜間に耐久値を消耗）
                case 600000:
                case 600001:
                case 600002:
                    clln = true;

                    // Durability is used up only when getNightAlpha() is above 200. Otherwise,
                    // being equipped is enough to set clln.
                    if (getNightAlpha() > 200) {

                        dbhelper.set_inventory(equip_id, "durability", -1);

                        // The remaining value is the stored durability after the decrement, minus
                        // one more.
                        int leftoverDurability = dbhelper.get_inventory_durability(equip_id) - 1;

                        Log.d("TsuribaScreen", "クリリン消耗:" + leftoverDurability);

                        mCllnBreak= false;
                        // At zero or below, one unit of a stack is used up and its durability is
                        // written again. A single item has its inventory row deleted instead, and
                        // mCllnBreak tells the caller it is gone.
                        if (leftoverDurability <= 0) {
                            if (dbhelper.get_inventory_quantity(equip_id) > 1) {
                                dbhelper.set_inventory(equip_id, "quantity", -1);
                                dbhelper.set_inventory(equip_id, "durability", leftoverDurability);
                            } else {
                                dbhelper.del_inventory(equip_id);
                            }

                            Log.d("TsuribaScreen","クリリン消滅");
                            clln=false;
                            mCllnBreak = true;

                        }
                    }


                    break;
                // 耐久値を消耗しないクリリン
                case 600003:
                case 600006:
                    clln = true;
                    break;
                default:
                    break;
            }
        }
    }

    private void checkBook() {
        Log.d("TsuribaScreen","checkBook()");
        int[] equip = dbhelper.get_now_equip_all_data(11);
        int equip_id = equip[0];
        int item_id = equip[1];
        switch (item_id) {
            case 700000:
                hungry_boost = 1.5f;
                break;
            case 700001:
                hungry_boost = 2.0f;
                break;
            case 700002:
                // Each status value is raised to a floor and never lowered. Values already above
                // the floor stay as they are.
                if(status[3] < 4000) {
                    status[3] = 4000;
                }
                if(status[14] < 2000) {
                    status[14] = 2000;
                }
                if(status[4] < 100000000) {
                    status[4] = 100000000;
                }
                hungry = 100;
                debugHide = true;
                break;
            // This case does not assign hungry_boost, so it keeps whatever value it held before.
            case 700003:
                kui += 200;
                if (item_id == 700003) {
                    mWeather = 1;
                }
                debugHide = false;
                break;
            case 700004:
                Log.d("TsuribaScreen", "釣りの極意" + item_id);
                // A boost of zero is set here, in contrast to the default of 1.0 below.
                hungry_boost = 0.0f;
                debugHide = true;
                break;
            default:
                // Any unlisted id, including an empty slot, resets the boost to 1.0.
                hungry_boost = 1.0f;
                break;
        }
    }

    /***
     * ファイトの振動・バーの設定
     */
    private void setFishTension(int time, int power) {
        Date now = new Date();
        fishTensionDate = now.getTime();
        fishTension = time;

        // This compares the previous fishTensionDuration with the new power, so the assignment at
        // the end must stay after this check. Then a 15% roll (random above 85) may add one to
        // kui.
        if (fishTensionDuration > power - 500) {
            if (kui_base < kui * 1.5 && Math.random() * 100 > 85) {
                // kui stops growing at 70 and never grows while the point is deadstock.
                // Globals.kui_plus counts every increase.
                if (kui < 70 && !deadstock) {
                    kui++;
                    Globals.kui_plus++;
                }
            }
        }

        fishTensionDuration = power;
    }
}
