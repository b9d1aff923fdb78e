/*
 * Static helpers for a fishing game on Android, grouped around a few jobs: reading app and device
 * facts (debug flag, network, memory, storage, auto-time setting, accounts, locale), copying the
 * save database and two other database files between the app's private folders and shared storage,
 * masking bitmaps, and talking to the game server. The server calls form-encode the same device
 * and account fields, block the calling thread until the reply or a timeout, and turn any failure
 * into 0, null or false instead of throwing. The only state is the cached account name, which is
 * lazily filled from the "pref" preferences file; that same file also holds the advertising id
 * written by the ADID helpers.
 */
package com.cybenex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使いまわされるクラス
 */
public class Common {
    /**
     * Log tag used by getString, getIMEI, export_decrypted_tapjoylog and the ADID thread; most
     * other methods pass the literal "Common" instead.
     */
    static final String TAG = "Common";
    /**
     * Account-name cache shared by setAccountName and getAccountName; the empty string means "not
     * loaded yet", so getAccountName goes back to preferences whenever it still holds "".
     */
    private static String mAccountName = "";

    /**
     * Reads this package's own ApplicationInfo and tests its debuggable flag; if the package
     * lookup fails the answer is false rather than an exception.
     */
    public static boolean isDebugAble(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // A non-zero result of the bitwise AND means the debuggable bit is set; no other flag bits
        // affect the result.
        return 0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * Same lookup and flag test as isDebugAble, so both methods always return the same value for
     * the same context.
     */
    public static boolean isDebuggable(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return 0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * The answer depends only on whether an active NetworkInfo exists: Wi-Fi, mobile and every
     * other type all lead to true, and only a null active network gives false.
     */
    public static boolean isNetConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            // 接続の種類
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                // WIFI
                return true;
            } else {
                if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // 3G
                    return true;
                } else {
                    // その他
                    return true;
                }
            }
        } else {
            return false;
        }

    }

    // アプリ言語対応：文字列取得
    public static String getString(Context context, int id) {

        // The fallback is the four-letter text "null", not a null reference, so callers always get
        // a printable string even when the resource id is unknown.
        String sRet = "null";
        try {
            sRet = context.getResources().getString(id);
        } catch (Exception e) {
            Log.e(TAG, "getString(): " + id);
        }
        return sRet;
    }

    // ヒープサイズの確認
    @SuppressLint("DefaultLocale")
    public static void getHeapSize() {
        // Logs total, free, used and maximum heap at error level, each converted from bytes to
        // megabytes with up to three decimals.
        Runtime rt = Runtime.getRuntime();
        DecimalFormat format = new DecimalFormat("#######.###");

        // Dividing by 1024 twice turns bytes into megabytes as a float; for example 67108864 bytes
        // gives 64.0.
        float totalMemory = rt.totalMemory() / 1024f / 1024f;
        Log.e("Runtime", "totalMemory[MB] = " + format.format(totalMemory));

        float freeMemory = rt.freeMemory() / 1024f / 1024f;
        Log.e("Runtime", "freeMemory[MB] = " + format.format(freeMemory));

        // Used memory is total minus free at the moment of the two reads; with total 64 MB and
        // free 16 MB this logs 48.
        float usedMemory = (rt.totalMemory() - rt.freeMemory()) / 1024f / 1024f;
        Log.e("Runtime", "usedMemory[MB] = " + format.format(usedMemory));

        float maxMemory = rt.maxMemory() / 1024f / 1024f;
        Log.e("Runtime", "maxMemory[MB] = " + format.format(maxMemory));
    }

    public static int getVMHeap() {
        // Returns the VM's maximum heap in whole megabytes and also logs it.
        Runtime rt = Runtime.getRuntime();
        DecimalFormat format = new DecimalFormat("#######.###");

        // The cast truncates: 201326592 bytes is 192.0 MB and returns 192, while 268959744 bytes
        // (256.5 MB) returns 256.
        int maxMemory = (int) (rt.maxMemory() / 1024f / 1024f);
        Log.e("Runtime", "maxMemory[MB] = " + format.format(maxMemory));

        return maxMemory;

    }

    /**
     * Copies the save database (DBHelper_fish.DB_NAME) to a "savedata" file in a folder named
     * after the package on external storage, creating that folder first, then shows a long toast
     * with the target path.
     */
    public static void export_ticket(Context context) {
        // 送信に必要なものを用意
        final File dataDir = Environment.getDataDirectory();
        // The folder is always on external storage here, whatever the Android version.
        final String sPath = Environment.getExternalStorageDirectory()
                .toString() + "/" + context.getPackageName();
        Log.d("Common", "send_ticket sPath:" + sPath);

        // 現在のターミナルのSDカードにディレクトリを作成
        File dir = new File(sPath);
        try {
            // Only the last path element is created, and only a SecurityException is caught;
            // mkdir's own boolean result is not consulted.
            if (!dir.exists()) {
                dir.mkdir();
                Log.i("Error", "dir.mkdir:Success:" + sPath);
            }
        } catch (SecurityException e) {
            Log.i("Error", "dir.mkdir:Failed");
        }

        // セーブファイルを所定のフォルダにコピー
        String from = context.getDatabasePath(DBHelper_fish.DB_NAME).toString();
        String to = sPath + "/savedata";

        FileManager.copyFile(from, to);
        // The toast is shown after the copy call returns; nothing in this method inspects a result
        // from FileManager.copyFile.
        Toast.makeText(context,
                context.getString(R.string.menu_export_complete) + " " + to,
                Toast.LENGTH_LONG).show();

    }

    /**
     * Same copy of the save database to a "savedata" file as export_ticket, without a toast and
     * with a different target folder on newer systems.
     */
    public static void export_ticket_no_toast(Context context) {
        // 送信に必要なものを用意

        String sPath = Environment.getExternalStorageDirectory()
                .toString() + "/" + context.getPackageName();

        // Android 11以降はアプリ内部のフォルダを使う
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API level 30 (Android 11) the target folder becomes the app's private files
            // directory, so the copy ends at getFilesDir()/savedata; that folder normally exists
            // already, which skips the mkdir branch.
            sPath = context.getFilesDir().toString();
        }

        Log.d("Common", "send_ticket sPath:" + sPath);

        // 現在のターミナルのSDカードにディレクトリを作成
        File dir = new File(sPath);
        try {
            if (!dir.exists()) {
                // Runs only when the folder is missing; a SecurityException from the existence
                // check or the mkdir is logged and the copy is still attempted.
                dir.mkdir();
                Log.i("Error", "dir.mkdir:Success");
            }
        } catch (SecurityException e) {
            Log.i("Error", "dir.mkdir:Failed");
        }

        // セーブファイルを所定のフォルダにコピー
        String from = context.getDatabasePath(DBHelper_fish.DB_NAME).toString();
        String to = sPath + "/savedata";

        FileManager.copyFile(from, to);

    }

    // return false if access is denied, otherwise true.
    public static boolean import_ticket(Context context) {

        // Copies a "savedata" file from the package-named folder on external storage over the save
        // database path, reporting the outcome with toasts.
        boolean ret = true;
        // The source is always the external-storage folder, on every Android version.
        final String sPath = Environment.getExternalStorageDirectory()
                .toString() + "/" + context.getPackageName();
        final String from = sPath + "/savedata";
        final String to = context.getDatabasePath(DBHelper_fish.DB_NAME)
                .toString();

        try {
            File f = new File(from);
            // A missing source file is not an error: the user gets a toast naming the looked-up
            // path and the method still returns true.
            if (f.exists()) {
                FileManager.copyFile(from, to);
                Toast.makeText(context,
                        context.getString(R.string.menu_import_complete),
                        Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(context,
                        from + " " + context.getString(R.string.menu_import_no_data),
                        Toast.LENGTH_LONG).show();

            }
        } catch (java.lang.SecurityException e) {
            Toast.makeText(context,
                    context.getString(R.string.menu_import_cant),
                    Toast.LENGTH_LONG).show();
            Log.i("Error", "dir.mkdir:Failed");
            return false;
        }

        // ret is not reassigned anywhere, so this path always returns true; the only false comes
        // from the SecurityException branch.
        return ret;

    }

    /**
     * Copies a file from the app's databases folder to a "support" file in the package-named
     * folder on external storage and returns the target path so the caller can use it.
     */
    public static String export_tapjoylog(Context context) {
        // 送信に必要なものを用意
        final String sPath = Environment.getExternalStorageDirectory().toString() + "/"
                + context.getPackageName();
        Log.d("Common", "send_ticket sPath:" + sPath);

        // 現在のターミナルのSDカードにディレクトリを作成
        File dir = new File(sPath);
        try {
            if (!dir.exists()) {
                dir.mkdir();
                Log.i("Error", "dir.mkdir:Success");
            }
        } catch (SecurityException e) {
            Log.i("Error", "dir.mkdir:Failed");
        }

        // セーブファイルを所定のフォルダにコピー
        String from = "/data/data/" + context.getPackageName() + "/databases/";
        String to = sPath + "/support";

        FileManager.copyFile(from + "tapjoylog", to);

        // The target path is returned whether or not the copy produced a file there.
        return to;

    }

    /**
     * Reverse of export_tapjoylog: copies the "support" file from external storage back into the
     * app's databases folder when it exists.
     */
    public static boolean import_tapjoylogt(Context context) {

        boolean ret = true;
        final String sPath = Environment.getExternalStorageDirectory().toString() + "/"
                + context.getPackageName();
        final String from = sPath + "/support";
        final String to = "/data/data/" + context.getPackageName() + "/databases/tapjoylog";

        try {
            File f = new File(from);
            // If the source is absent nothing is copied and no toast is shown; the method still
            // returns true.
            if (f.exists()) {
                Log.i("import_tapjoylog() ", from + "->" + to);
                FileManager.copyFile(from, to);
            }
        } catch (java.lang.SecurityException e) {
            Toast.makeText(context,
                    context.getString(R.string.menu_import_cant),
                    Toast.LENGTH_LONG).show();
            Log.i("Error", "dir.mkdir:Failed");
            // Only a SecurityException sets the result to false, after showing the "can't import"
            // toast.
            ret = false;
        }

        // This existence check only writes a log line; a file already present from before also
        // passes it, and it does not change the return value.
        File f = new File(to);
        if (f.exists()) {
            Log.i("Common", "import_tapjoylogt SUCCESS " + f.getPath());
        }
        return ret;

    }

    // マスク画像で指定色の部分を透過したビットマップを生成する関数
    public static Bitmap createTransparentBitmap(Bitmap source,
                                                 Bitmap mask, int eliminate_color) {
        // Builds a new ARGB_8888 bitmap in which every pixel whose mask pixel equals
        // eliminate_color becomes fully transparent and every other pixel keeps the source colour;
        // the inputs are only read.
        Bitmap transparent = null;

        // Either bitmap being null makes the result null instead of throwing.
        if ((source == null)
                || (mask == null)) {
            return null;
        }
        final int width = source.getWidth();
        final int height = source.getHeight();

        // The mask must match the source size exactly; a 100x100 source with a 100x99 mask returns
        // null.
        if ((width != mask.getWidth())
                || (height != mask.getHeight())) {
            return null;
        }
        // Three full-size int buffers are allocated, one ARGB value per pixel; a 100x100 image
        // needs 10000 ints in each.
        final int[] color = new int[width * height];
        final int[] alpha = new int[width * height];
        final int[] pixels = new int[width * height];

        // 元画像を配列で取得
        source.getPixels(color, 0, width, 0, 0, width, height);

        // マスク画像を配列で取得
        mask.getPixels(alpha, 0, width, 0, 0, width, height);

        for (int i = 0; i < color.length; i++) {
            // The match is an exact comparison of the whole 32-bit ARGB value, alpha included:
            // with eliminate_color 0xFF000000 an opaque black mask pixel is cleared, but
            // 0xFE000000 is not and keeps the source pixel.
            pixels[i] = (alpha[i] == eliminate_color) ? 0x00000000 : color[i]; // 背景色以外は元画像のピクセルを適用する
        }

        // 合成し、透過ビットマップを生成
        transparent = Bitmap.createBitmap(pixels, width, height,
                Bitmap.Config.ARGB_8888);

        return transparent;
    }

    /**
     * 通話状態の変化をログに出力する
     */

    public void onCall(Context context, final String tag) {

        // Unlike the rest of the class this is an instance method, so it needs a Common object;
        // each call registers another listener, so calling it twice logs every call-state change
        // twice under the given tag.
        final TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        telManager.listen(new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Only the idle, off-hook and ringing states produce a log line; any other state
                // value is ignored.
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:

                        Log.d(tag, "終了");

                        break;

                    case TelephonyManager.CALL_STATE_OFFHOOK:

                        Log.d(tag, "通話開始");

                        break;

                    case TelephonyManager.CALL_STATE_RINGING:

                        Log.d(tag, "着信中");

                        break;

                }

            }

        }, PhoneStateListener.LISTEN_CALL_STATE);

    }

    public static int random(int max) {

        // A new Random is made per call; max must be positive, since nextInt throws
        // IllegalArgumentException for zero or negative bounds, and random(1) always returns 0.
        Random rnd = new Random();
        return rnd.nextInt(max); // 0～max-1まで生成

    }

    // ラジアンをdegに直す
    public static int radianToDegree(float radian) {
        // Converts to degrees and rounds toward negative infinity: 1.0 radian is 57.29 degrees and
        // gives 57, while -0.01 radian is -0.57 degrees and gives -1.
        double angle = Math.toDegrees(radian);

        return (int) Math.floor(angle);
    }


    public static boolean getAutoState17(Context context) {
        // Reads the global automatic-time setting as text.
        String autoTime = Settings.Global.getString(context.getContentResolver(),
                Settings.Global.AUTO_TIME);
        Log.d("Common", "getAutoState17 str:" + autoTime);

        // Only the exact text "0" (case-insensitive) counts as manual time; "1" or any other text
        // returns true.
        if ((autoTime.equalsIgnoreCase("0"))) {

            return false;

        } else {

            return true;
        }
    }

    public static boolean getAutoState(Context context) {

        // 設定が見つからない場合は自動とみなす
        int status = 1;
        try {
            // Reads the automatic-time value as an int; when the setting is missing the default 1
            // set above is kept.
            status = Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.AUTO_TIME);
        } catch (Settings.SettingNotFoundException e) {

        }
        // Any positive value means automatic time: 1 returns true, while 0 or a negative value
        // returns false.
        if (0 < status) {

            return true;
        } else {

            return false;
        }

    }

    public static String getTips(Context context) {
        // Picks a uniformly random index into the DBHelper_GameData.tips resource-id array and
        // resolves it to text; an empty array makes random(0) throw.
        int rand = random(DBHelper_GameData.tips.length);
        return context.getString(DBHelper_GameData.tips[rand]);
    }

    public static boolean IsFileExist(String file) {
        File f = new File(file);

        return f.exists();
    }

    @SuppressLint("SdCardPath")
    public static boolean canUseExternalMemory() {

        // Only the fully mounted state counts; a read-only mount or any other state gives false.
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 外部ストレージにアクセスできる
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns the external storage root when it is mounted, otherwise null.
     */
    public static File getExternalMemoryMoutedPath() {

        if (canUseExternalMemory()) {
            return Environment.getExternalStorageDirectory();
        }

        return null;
    }

    /**
     * Free space in bytes on external storage, or -1 when it is not mounted.
     */
    public static long getExteranlMemoryAvailableSize() {

        if (canUseExternalMemory()) {

            File file = getExternalMemoryMoutedPath();

            if (file != null) {

                StatFs f = new StatFs(file.getPath());
                int blocks = f.getAvailableBlocks();
                int blockSize = f.getBlockSize();

                // Both factors are widened to long before multiplying, because the product easily
                // exceeds int: 2000000 blocks of 4096 bytes is 8192000000, far above 2147483647.
                return (long) blocks * (long) blockSize;
            }

        }

        return -1;

    }

    /**
     * Free space in bytes on the internal data partition, computed the same way as for external
     * storage, with -1 kept for a null directory.
     */
    public static long getInternalMemoryAvailableSize() {

        File file = Environment.getDataDirectory();

        if (file != null) {

            StatFs f = new StatFs(file.getPath());
            int blocks = f.getAvailableBlocks();
            int blockSize = f.getBlockSize();

            return (long) blocks * (long) blockSize;
        }

        return -1;

    }

    /**
     * Collects the names of accounts whose type contains "com.google", in the order AccountManager
     * returns them; with no matching accounts the result is an empty array, not null.
     */
    public static String[] getAccountsName(Context context) {

        ArrayList<String> list = new ArrayList<>();
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccounts();
        for (Account account : accounts) {
            String name = account.name;
            String type = account.type;
            account.describeContents();
            account.hashCode();
            // This is a substring test, so any type containing "com.google", not only the exact
            // text, is accepted.
            if (type.indexOf("com.google") >= 0) {
                list.add(name);
            }
        }
        String[] lists = new String[list.size()];

        list.toArray(lists);

        return lists;

    }

    public static void setAccountName(String account_name) {
        // Only the in-memory cache is set; nothing is written to preferences, so the value is lost
        // when the process ends.
        mAccountName = account_name;

    }

    public static String getAccountName(Context context) {
        // Loads the cached name from the "pref" file under "ini_account_name" only while the cache
        // is empty; if preferences also hold nothing, every call reads them again and returns "".
        if (mAccountName.equals("")) {
            SharedPreferences pref = context.getSharedPreferences("pref",
                    Context.MODE_PRIVATE);

            mAccountName = pref.getString("ini_account_name", "");
        }
        Log.d("Common", "getAccountName():" + mAccountName);

        return mAccountName;

    }

    public static String GetLocale(Context context) {

        // Returns the bare language code of the current configuration, such as "ja" or "en"; the
        // "en" test has no effect on the result.
        String lang = context.getResources().getConfiguration().locale
                .getLanguage();

        if (lang.equals("en")) {

        }

        return lang;
    }

    /**
     * Posts device and player fields to the daily-reward endpoint and returns the integer the
     * server sends back; any failure returns 0, so a reward of 0 and a failed call look the same
     * to the caller.
     */
    public static int getDailyReward(Context mContext, int[] status,
                                     String accountName) {
        // 通信周りの定義
        HttpClient myClient = new DefaultHttpClient();
        HttpParams myParams = myClient.getParams();

        // タイムアウトの設定
        HttpConnectionParams.setConnectionTimeout(myParams, 2000);
        HttpConnectionParams.setSoTimeout(myParams, 2000);
        HttpPost myPost;

        try {
            myPost = new HttpPost(
                    "https://game-api.example/nushi_lure/daily_reward.php");
        } catch (Exception e1) {
            return 0;
        }
        HttpResponse getServerResponse = null;

        // The ANDROID_ID value is what gets sent under the "imei" key.
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 送信パッケージ
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // The 1 is only an initial capacity; the list grows to hold all ten pairs added below.
        ArrayList<NameValuePair> param = new ArrayList<>(1);
        param.add(new BasicNameValuePair("name", "com.cybenex"));
        param.add(new BasicNameValuePair("imei", deviceId));
        param.add(new BasicNameValuePair("os", android.os.Build.VERSION.RELEASE));
        param.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        param.add(new BasicNameValuePair("ver", packageInfo.versionName));
        param.add(new BasicNameValuePair("google_account", accountName));

        // status must have at least 15 entries; indices 3, 12, 4 and 14 are sent as power, lp,
        // money and nushi, and these reads sit outside the try, so a shorter array throws to the
        // caller.
        param.add(new BasicNameValuePair("power", String.valueOf(status[3])));
        param.add(new BasicNameValuePair("lp", String.valueOf(status[12])));
        param.add(new BasicNameValuePair("money", String.valueOf(status[4])));
        param.add(new BasicNameValuePair("nushi", String.valueOf(status[14])));

        try {


            myPost.setEntity(new UrlEncodedFormEntity(param));
            // The request runs synchronously on the calling thread, so this method blocks for up
            // to the timeouts above.
            getServerResponse = myClient.execute(myPost);

            // ステータスコードの取得
            int status_code = getServerResponse.getStatusLine().getStatusCode();

            // 200 parses the body; 404 and every other status throw a RuntimeException that the
            // catch below turns into 0.
            switch (status_code) {
                case HttpStatus.SC_OK:
                    Log.e("Common", "getDailyReward seccess ");
                    // サーバーからの応答を文字列に変換
                    String result = EntityUtils.toString(getServerResponse.getEntity(), "UTF-8");
                    // parseInt does not trim: a body of "30" returns 30, but " 30" or "30\n"
                    // throws NumberFormatException and the method returns 0.
                    return Integer.parseInt(result);
                case HttpStatus.SC_NOT_FOUND:
                    throw new RuntimeException("データないよ！");
                default:
                    throw new RuntimeException("なんか通信エラーでた");
            }

        } catch (Exception e) {
            Log.e("Common", "getDailyReward faild");
            // エラーのときの処理
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Posts the same fields as getDailyReward to the tournament endpoint and maps the first JSON
     * object of the reply into a String array laid out by Consts indices; any failure, an empty
     * body included, gives null.
     */
    public static String[] getTaikai(Context mContext, int[] status, String accountName) {
        // 通信周りの定義
        HttpClient myClient = new DefaultHttpClient();
        HttpParams myParams = myClient.getParams();
        String[] ret = null;

        // タイムアウトの設定
        HttpConnectionParams.setConnectionTimeout(myParams, 2000);
        HttpConnectionParams.setSoTimeout(myParams, 2000);
        HttpPost myPost;

        try {
            myPost = new HttpPost(
                    "https://game-api.example/nushi_lure/taikai/taikai_get.php");
        } catch (Exception e1) {
            return null;
        }
        HttpResponse getServerResponse = null;

        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 送信パッケージ
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        ArrayList<NameValuePair> param = new ArrayList<>(1);
        param.add(new BasicNameValuePair("name", "com.cybenex"));
        param.add(new BasicNameValuePair("imei", deviceId));
        param.add(new BasicNameValuePair("os", android.os.Build.VERSION.RELEASE));
        param.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        param.add(new BasicNameValuePair("ver", packageInfo.versionName));
        param.add(new BasicNameValuePair("google_account", accountName));

        // As in getDailyReward, status needs at least 15 entries and these reads happen before the
        // try.
        param.add(new BasicNameValuePair("power", String.valueOf(status[3])));
        param.add(new BasicNameValuePair("lp", String.valueOf(status[12])));
        param.add(new BasicNameValuePair("money", String.valueOf(status[4])));
        param.add(new BasicNameValuePair("nushi", String.valueOf(status[14])));

        try {

            myPost.setEntity(new UrlEncodedFormEntity(param));
            getServerResponse = myClient.execute(myPost);
            Log.e("Common", "getTaikai  " + getServerResponse.getStatusLine().getStatusCode());

            // ステータスコードの取得
            int status_code = getServerResponse.getStatusLine().getStatusCode();
            switch (status_code) {
                case HttpStatus.SC_OK:
                    Log.e("Common", "getTaikai success ");

                    // サーバーからの応答を文字列に変換
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    getServerResponse.getEntity().writeTo(baos);
                    // ByteArrayOutputStream.toString decodes with the platform default charset.
                    String result = baos.toString();
                    // An empty reply means no tournament data and returns null.
                    if (result.length() == 0) {
                        return null;
                    }

                    // 文字列をJSON化
                    JSONArray ja = new JSONArray(result);
                    Log.d("Common", ja.toString());

                    // Every field must be present: optJSONObject(0) is null for an empty array and
                    // getString throws for a missing key, and both cases fall into the catch,
                    // leaving ret null.
                    String name = ja.optJSONObject(0).getString("taikai_name");
                    String start = ja.optJSONObject(0).getString("start");
                    String end = ja.optJSONObject(0).getString("end");
                    String target = ja.optJSONObject(0).getString("target");
                    String limit = ja.optJSONObject(0).getString("limit");
                    String area = ja.optJSONObject(0).getString("area");
                    String field = ja.optJSONObject(0).getString("field");
                    String reward_id = ja.optJSONObject(0).getString("reward_id");
                    String reward_1st = ja.optJSONObject(0).getString("reward_1st");
                    String reward_2nd = ja.optJSONObject(0).getString("reward_2nd");
                    String reward_3rd = ja.optJSONObject(0).getString("reward_3rd");
                    String reward_4_10th = ja.optJSONObject(0).getString("reward_4_10th");
                    String reward_participation = ja.optJSONObject(0).getString("reward_participation");
                    String open = ja.optJSONObject(0).getString("open");
                    Log.d("Common", name
                            + start
                            + end
                            + target
                            + limit
                            + area
                            + field
                            + reward_id);

                    // The array length comes from Consts; any slot not assigned below stays null.
                    ret = new String[Consts.JSON_TAIKAI_COLUMN_COUNT];
                    ret[Consts.JSON_TAIKAI_TAIKAI_NAME] = name;
                    ret[Consts.JSON_TAIKAI_START] = start;
                    ret[Consts.JSON_TAIKAI_END] = end;
                    ret[Consts.JSON_TAIKAI_TARGET] = target;
                    ret[Consts.JSON_TAIKAI_LIMIT] = limit;
                    ret[Consts.JSON_TAIKAI_AREA] = area;
                    ret[Consts.JSON_TAIKAI_FIELD] = field;
                    ret[Consts.JSON_TAIKAI_REWARD_ID] = reward_id;
                    ret[Consts.JSON_TAIKAI_REWARD_1ST] = reward_1st;
                    ret[Consts.JSON_TAIKAI_REWARD_2ND] = reward_2nd;
                    ret[Consts.JSON_TAIKAI_REWARD_3RD] = reward_3rd;
                    ret[Consts.JSON_TAIKAI_REWARD_4_10TH] = reward_4_10th;
                    ret[Consts.JSON_TAIKAI_REWARD_PARTICIPATION] = reward_participation;
                    ret[Consts.JSON_TAIKAI_OPEN] = open;
                    Log.d("Common", reward_1st + "\n" +
                            reward_1st + "\n" +
                            reward_2nd + "\n" +
                            reward_3rd + "\n" +
                            reward_4_10th + "\n" +
                            reward_participation + "\n"
                    );

                    break;
                case HttpStatus.SC_NOT_FOUND:
                    throw new RuntimeException("データないよ！");
                default:
                    throw new RuntimeException("なんか通信エラーでた");
            }

        } catch (Exception e) {
            Log.e("Common", "getTaikai faild");
            // エラーのときの処理
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Posts a caught fish's kind (sent as "target") and weight and returns the player's tournament
     * status as ints indexed by Consts; every failure returns null.
     */
    public static int[] postTaikai(Context mContext, int fish_kind, int fish_weight, String accountName) {
        Log.e("Common", "postTaikai  ");

        // 通信周りの定義
        HttpClient myClient = new DefaultHttpClient();
        HttpParams myParams = myClient.getParams();

        // タイムアウトの設定
        HttpConnectionParams.setConnectionTimeout(myParams, 10000);
        HttpConnectionParams.setSoTimeout(myParams, 10000);
        HttpPost myPost;

        try {
            myPost = new HttpPost(
                    "https://game-api.example/nushi_lure/taikai/taikai_post.php");
        } catch (Exception e1) {
            return null;
        }
        HttpResponse getServerResponse = null;

        // Allocated before the request, so score slots not filled below keep their default 0.
        int[] ret = new int[Consts.JSON_TAIKAI_PERSONAL_STATUS_COLUMN_COUNT];
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 送信パッケージ
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        ArrayList<NameValuePair> param = new ArrayList<>(1);
        param.add(new BasicNameValuePair("name", "com.cybenex"));
        param.add(new BasicNameValuePair("imei", deviceId));
        param.add(new BasicNameValuePair("os", android.os.Build.VERSION.RELEASE));
        param.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        param.add(new BasicNameValuePair("ver", packageInfo.versionName));
        param.add(new BasicNameValuePair("google_account", accountName));

        param.add(new BasicNameValuePair("target", String.valueOf(fish_kind)));
        param.add(new BasicNameValuePair("fish_weight", String.valueOf(fish_weight)));

        try {

            myPost.setEntity(new UrlEncodedFormEntity(param));
            getServerResponse = myClient.execute(myPost);
            Log.e("Common", "postTaikai  " + getServerResponse.getStatusLine().getStatusCode());
            // ステータスコードの取得
            int status_code = getServerResponse.getStatusLine().getStatusCode();
            switch (status_code) {
                case HttpStatus.SC_OK:
                    Log.e("Common", "postTaikai success ");

                    // サーバーからの応答を文字列に変換
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    getServerResponse.getEntity().writeTo(baos);
                    String result = baos.toString();
                    Log.d("Common", result);
                    // 文字列をJSON化
                    JSONArray ja = new JSONArray(result);
                    Log.d("Common", ja.toString());

                    // limit decides how many per-attempt scores are read: with limit 3, score_1 to
                    // score_3 are filled and score_4 and score_5 stay 0; score_1, ranking and
                    // score_sum are read for any limit, even 0.
                    int limit = ja.optJSONObject(0).getInt("limit");
                    ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_LIMIT] = limit;
                    ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_RANING] = ja.optJSONObject(0).getInt("ranking");
                    ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_SCORE_1] = ja.optJSONObject(0).getInt("score_1");
                    if (1 < limit) {
                        ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_SCORE_2] = ja.optJSONObject(0).getInt("score_2");
                    }
                    if (2 < limit) {
                        ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_SCORE_3] = ja.optJSONObject(0).getInt("score_3");
                    }
                    if (3 < limit) {
                        ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_SCORE_4] = ja.optJSONObject(0).getInt("score_4");
                    }
                    if (4 < limit) {
                        ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_SCORE_5] = ja.optJSONObject(0).getInt("score_5");
                    }
                    // A missing key or an empty array anywhere in this block throws, and the catch
                    // then discards the partly filled array and returns null.
                    ret[Consts.JSON_TAIKAI_PERSONAL_STATUS_SCORE_SUM] = ja.optJSONObject(0).getInt("score_sum");

                    break;
                case HttpStatus.SC_NOT_FOUND:
                    throw new RuntimeException("データないよ！");
                default:
                    throw new RuntimeException("なんか通信エラーでた");
            }

        } catch (Exception e) {
            Log.e("Common", "postTaikai faild");
            // エラーのときの処理
            e.printStackTrace();
            return null;
        }
        return ret;

    }

    /**
     * Asks the server which reward ids the player may claim; the reply is a comma-separated list
     * of integers, returned as an int array, with null for an empty reply or any failure.
     */
    public static int[] getReward(Context mContext, String accountName) {
        // 通信周りの定義
        HttpClient myClient = new DefaultHttpClient();
        HttpParams myParams = myClient.getParams();
        // タイムアウトの設定
        HttpConnectionParams.setConnectionTimeout(myParams, 10000);
        HttpConnectionParams.setSoTimeout(myParams, 10000);
        HttpPost myPost;

        try {
            myPost = new HttpPost(
                    "https://game-api.example/nushi_lure/taikai/taikai_get_reward.php");
        } catch (Exception e1) {
            return null;
        }
        HttpResponse getServerResponse = null;

        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 送信パッケージ
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        ArrayList<NameValuePair> param = new ArrayList<>(1);
        param.add(new BasicNameValuePair("name", "com.cybenex"));
        param.add(new BasicNameValuePair("imei", deviceId));
        param.add(new BasicNameValuePair("os", android.os.Build.VERSION.RELEASE));
        param.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        param.add(new BasicNameValuePair("ver", packageInfo.versionName));
        param.add(new BasicNameValuePair("google_account", accountName));


        // Logs the account and device id that were just put in the request.
        Log.d("Common", "getReward() google_account:" + accountName + " deviceId:" + deviceId);

        try {

            myPost.setEntity(new UrlEncodedFormEntity(param));
            getServerResponse = myClient.execute(myPost);
            Log.e("Common", "getReward  " + getServerResponse.getStatusLine().getStatusCode());
            // ステータスコードの取得
            int status_code = getServerResponse.getStatusLine().getStatusCode();
            switch (status_code) {
                case HttpStatus.SC_OK:
                    Log.e("Common", "getReward success ");

                    // サーバーからの応答を文字列に変換
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    getServerResponse.getEntity().writeTo(baos);
                    String result = baos.toString();
                    Log.d("Common", "getReward() data:" + result);

                    // An empty body means nothing to claim and returns null rather than an empty
                    // array.
                    if (result == null || result.length() <= 0) {
                        return null;
                    }

                    // カンマ区切りの報酬IDを数値化
                    String[] idStrings = result.split(",");
                    int[] reward_id = new int[idStrings.length];

                    for (int i = 0; i < idStrings.length; i++) {
                        reward_id[i] = Integer.parseInt(idStrings[i]);
                        // The item-name lookup only feeds this log line; it does not change the
                        // returned ids.
                        Log.d("Common", "getReward :" +
                                DBHelper_GameData.getItemName(mContext, reward_id[i]));

                    }
                    return reward_id;

                case HttpStatus.SC_NOT_FOUND:
                    throw new RuntimeException("データないよ！");
                default:
                    throw new RuntimeException("なんか通信エラーでた");
            }

        } catch (Exception e) {
            Log.e("Common", "postTaikai faild");
            // エラーのときの処理
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Asks the server to clear the player's pending rewards; returns true only for status 200 with
     * a body of exactly "OK".
     */
    public static boolean removeReward(Context mContext, String accountName) {

        // 通信周りの定義
        HttpClient myClient = new DefaultHttpClient();
        HttpParams myParams = myClient.getParams();
        // タイムアウトの設定
        HttpConnectionParams.setConnectionTimeout(myParams, 10000);
        HttpConnectionParams.setSoTimeout(myParams, 10000);
        HttpPost myPost;

        try {
            myPost = new HttpPost(
                    "https://game-api.example/nushi_lure/taikai/taikai_remove_reward.php");
        } catch (Exception e1) {
            return false;
        }
        HttpResponse getServerResponse = null;

        // Boxed Boolean, unboxed when returned; it stays false unless the exact reply matches.
        Boolean isRemoved = false;

        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 送信パッケージ
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        ArrayList<NameValuePair> param = new ArrayList<>(1);
        param.add(new BasicNameValuePair("name", "com.cybenex"));
        param.add(new BasicNameValuePair("imei", deviceId));
        param.add(new BasicNameValuePair("os", android.os.Build.VERSION.RELEASE));
        param.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        param.add(new BasicNameValuePair("ver", packageInfo.versionName));
        param.add(new BasicNameValuePair("google_account", accountName));

        try {

            myPost.setEntity(new UrlEncodedFormEntity(param));
            getServerResponse = myClient.execute(myPost);
            Log.e("Common", "getReward  " + getServerResponse.getStatusLine().getStatusCode());
            // ステータスコードの取得
            int status_code = getServerResponse.getStatusLine().getStatusCode();
            switch (status_code) {
                case HttpStatus.SC_OK:
                    Log.e("Common", "getReward success ");

                    // サーバーからの応答を文字列に変換
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    getServerResponse.getEntity().writeTo(baos);
                    String result = baos.toString();

                    // The comparison is exact and case-sensitive, so "OK\n" or "ok" leaves the
                    // result false.
                    if ("OK".equals(result)) {
                        isRemoved = true;
                    }

                    break;
                case HttpStatus.SC_NOT_FOUND:
                    throw new RuntimeException("データないよ！");
                default:
                    throw new RuntimeException("なんか通信エラーでた");
            }

        } catch (Exception e) {
            Log.e("Common", "postTaikai faild");
            // エラーのときの処理
            e.printStackTrace();
            return false;
        }

        return isRemoved;
    }

    /**
     * Fetches the current festival event and returns six strings in a fixed order; null when the
     * reply is empty, a key is missing, or the request fails.
     */
    public static String[] getMatsuri(Context mContext, String accountName) {
        // 通信周りの定義
        HttpClient myClient = new DefaultHttpClient();
        HttpParams myParams = myClient.getParams();

        // タイムアウトの設定
        HttpConnectionParams.setConnectionTimeout(myParams, 10000);
        HttpConnectionParams.setSoTimeout(myParams, 10000);
        HttpPost myPost;

        try {
            myPost = new HttpPost(
                    "https://game-api.example/nushi_lure/gcm/get_nushi_matsuri.php");
        } catch (Exception e1) {
            return null;
        }
        HttpResponse getServerResponse = null;

        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 送信パッケージ
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        ArrayList<NameValuePair> param = new ArrayList<>(1);
        param.add(new BasicNameValuePair("name", "com.cybenex"));
        param.add(new BasicNameValuePair("imei", deviceId));
        param.add(new BasicNameValuePair("os", android.os.Build.VERSION.RELEASE));
        param.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        param.add(new BasicNameValuePair("ver", packageInfo.versionName));
        param.add(new BasicNameValuePair("google_account", accountName));

        try {

            myPost.setEntity(new UrlEncodedFormEntity(param));
            getServerResponse = myClient.execute(myPost);
            Log.e("Common", "getMatsuri  " + getServerResponse.getStatusLine().getStatusCode());

            // ステータスコードの取得
            int status_code = getServerResponse.getStatusLine().getStatusCode();
            switch (status_code) {
                case HttpStatus.SC_OK:
                    Log.e("Common", "getMatsuri success ");

                    // サーバーからの応答を文字列に変換
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    getServerResponse.getEntity().writeTo(baos);
                    String result = baos.toString();
                    // An empty reply means no event and returns null.
                    if (result.length() == 0) {
                        return null;
                    }

                    // 文字列をJSON化
                    JSONArray ja = new JSONArray(result);
                    Log.d("Common", "getMatsuri" + ja.toString());

                    String type = ja.optJSONObject(0).getString("type");
                    String start = ja.optJSONObject(0).getString("start");
                    String end = ja.optJSONObject(0).getString("end");
                    String field = ja.optJSONObject(0).getString("field");
                    String point = ja.optJSONObject(0).getString("point");
                    // The server key "day" is stored as heavy_fish_day.
                    String heavy_fish_day = ja.optJSONObject(0).getString("day");
                    Log.d("Common", type + start
                            + end
                            + field
                            + point
                            + heavy_fish_day
                    );

                    // Callers read by position: index 0 type, 1 start, 2 end, 3 field, 4 point, 5
                    // the "day" value.
                    String[] ret = {type, start, end, field, point, heavy_fish_day};
                    Log.d("Common", type + "\n" +
                            start + "\n" +
                            end + "\n" +
                            field + "\n" +
                            point + "\n" +
                            heavy_fish_day + "\n"
                    );
                    return ret;
                case HttpStatus.SC_NOT_FOUND:
                    throw new RuntimeException("データないよ！");
                default:
                    throw new RuntimeException("なんか通信エラーでた");
            }

        } catch (Exception e) {
            Log.e("Common", "getMatsuri faild");
            // エラーのときの処理
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GET with the cached account name and the pin as query parameters and returns the
     * whole reply parsed as a JSONObject, or null if anything fails.
     */
    public static JSONObject getSaveDataDetail(final Context mContext, String
            accountName, String pin) {
        URL mUrl;
        final StringBuilder total = new StringBuilder();
        JSONObject jsonResult = null;

        HttpURLConnection httpCon = null;
        try {

            // The gmail value comes from getAccountName, that is the cache or preferences; both
            // values are URL-encoded as UTF-8, and a null pin is sent as the text "null" because
            // String.valueOf turns null into that word.
            String aUrl = "https://game-api.example/nushi_lure/check_savedata.php?gmail=" +
                    URLEncoder.encode(String.valueOf(getAccountName(mContext)), "UTF-8") +
                    "&pin=" + URLEncoder.encode(String.valueOf(pin), "UTF-8");
            mUrl = new java.net.URL(aUrl);
            httpCon = (HttpURLConnection) mUrl.openConnection();


            InputStream isBr = httpCon.getInputStream();

            // Reads the body in chunks of up to 1024 bytes until read reports end of stream (-1)
            // or returns 0, appending each decoded chunk.
            while (true) {
                byte[] buffer = new byte[1024];
                int size = isBr.read(buffer);
                if (size <= 0) {
                    break;
                }
                total.append(new String(buffer, 0, size, "utf-8"));

            }


            // Json文字列をJsonObject変換
            jsonResult = new JSONObject(total.toString());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 接続を閉じる
            httpCon.disconnect();
        }

        return jsonResult;
    }

    public static String getAndroidID(Context context) {
        // This is the same ANDROID_ID value that the server calls send under "imei".
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return ANDROID_ID;

    }

    public static String getIMEI(Context context) {
        String imei;
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = "IMEI";
            Log.i(TAG, "imei:" + imei);

        } catch (Exception e) {
            Log.d(TAG, "getIMEI: ." + e);
            return "error";
        }
        return imei;
    }

    public static String export_decrypted_tapjoylog(Context context) {
        // 送信に必要なものを用意
        final String sPath = Environment.getExternalStorageDirectory().toString() + "/" + context.getPackageName();
        Log.d(TAG, "send_ticket sPath:" + sPath);

        // 現在のターミナルのSDカードにディレクトリを作成
        File dir = new File(sPath);
        try {
            if (!dir.exists()) {
                dir.mkdir();
                Log.i("Error", "dir.mkdir:Success");
            }
        } catch (SecurityException e) {
            Log.i("Error", "dir.mkdir:Failed");
        }

        // 復号済みファイルを所定のフォルダにコピーして元を削除
        String from = "/data/data/" + context.getPackageName() + "/databases/";
        String to = sPath + "/decripted_tapjoylog";
        // Copy first, delete second: after the call the source no longer exists in the databases
        // folder.
        FileManager.copyFile(from + "plaintext.db", to);

        FileManager.delFile(from + "plaintext.db");

        return to;
    }

    // ADIDを取得して保存
    public static void getADID(final Context mContext) {

        // The advertising-id lookup runs on a new thread because getAdvertisingIdInfo blocks and
        // may not be called on the main thread; this method returns at once, so readADID called
        // right after may still see the old value or "".
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                    // If getAdvertisingIdInfo fails, the exception is only printed and the stored
                    // value is left as it was.
                    final String id = adInfo.getId();
                    final boolean isLAT = adInfo.isLimitAdTrackingEnabled();

                    // With limit-ad-tracking off the real id is stored; with it on, the text "Not
                    // available" is stored in its place.
                    if (!isLAT) {
                        //  ユーザがOpt Outにチェックしていない場合
                        writeADID(mContext, id);
                        Log.d(TAG, "AndroidAdID : " + id);
                        Log.d(TAG, "OptoutFlag : " + String.valueOf(isLAT));
                    } else {
                        writeADID(mContext, "Not available");
                        Log.d(TAG, "AndroidAdID : " + "Not available");
                        Log.d(TAG, "OptoutFlag : " + String.valueOf(isLAT));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    // ADID保存
    public static void writeADID(final Context mContext, final String adid) {
        // Stores the id under "ADID" in the same "pref" file that holds the account name; commit
        // writes synchronously before returning.
        SharedPreferences mPreferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.putString("ADID", adid);
        mEditor.commit();
    }

    // ADID読み込み
    public static String readADID(final Context mContext) {
        // Returns "" when no ADID has ever been stored.
        SharedPreferences mPreferences = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return mPreferences.getString("ADID", "");
    }

    // Sizes a screen's area to the display height less the host's ad bar (no host: the whole height).
    public static void fitUnderAd(Activity activity, View area) {
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        // A parent activity exists only when this screen is hosted inside another activity; in
        // that case the host's ad_parent_top view must exist, or findViewById returns null.
        if (activity.getParent() != null) {
            // Example: a display 1280 pixels tall with a 100-pixel ad bar in the host leaves 1180
            // for the area.
            height -= activity.getParent().findViewById(R.id.ad_parent_top).getLayoutParams().height;
        }
        // The new height is written into the existing layout params; it takes effect on the view's
        // next layout pass.
        area.getLayoutParams().height = height;
    }

}
