/*
 * Static helpers for a beacon SDK: they check that the host app's manifest grants the required
 * permissions and declares the two internal activities with the expected attributes, persist SDK
 * state and timing values in one private SharedPreferences file named "_tamedia_beacon", and
 * convert values (MD5 hex ids, JSON arrays, byte arrays, image URLs). Validation failures are
 * logged and, when AdManager holds a TWMBeaconListener under "_adlistener", also passed to its
 * onFailedStart. The preference getters return a default (empty string, 0, false or -1) when
 * nothing was saved, so they work before any matching put. needToShowBLEDialog combines the stored
 * user selection, intervals and last check time to decide whether to prompt for Bluetooth.
 * checkBuildVersion either routes through TWMRedirectActivity to ask for location permission or
 * starts a beacon list fetch through TWMBeaconServiceConnection.
 */
package com.ixvinix.beaconsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvinix.beaconsdk.internal.AdManager;
import com.ixvinix.beaconsdk.internal.ScanStatus;
import com.ixvinix.beaconsdk.internal.TWMBeaconActivity;
import com.ixvinix.beaconsdk.internal.TWMBeaconServiceConnection;
import com.ixvinix.beaconsdk.internal.TWMRedirectActivity;
import com.ixvinix.beaconsdk.listener.ScanStatusChangeListener;
import com.ixvinix.beaconsdk.listener.TWMBeaconListener;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * beacon相關支援utility
 *
 */
public class Utility {

    /**
     * Returns true only when every entry of RequiredPermissions.permissions is granted. It stops
     * at the first missing permission, logs it, reports it to the stored listener and returns
     * false. Any exception inside, including a failed cast of the stored "_adlistener" object,
     * also yields false.
     */
    public static boolean checkPermission(Context context) {
        try {
            TWMBeaconListener listener = null;
            // The listener is optional; without it, a missing permission is only logged.
            if (AdManager.getInstance().get("_adlistener") != null)
                listener = (TWMBeaconListener) AdManager.getInstance().get("_adlistener");

            for (String permission : RequiredPermissions.permissions) {
                // checkCallingOrSelfPermission passes if either the calling process or this app
                // holds the permission.
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    Logger.logError(Utility.class.getSimpleName(), "You must have " + permission + " permission in AndroidManifest.xml.");
                    if (listener != null) {
                        listener.onFailedStart("You must have " + permission + " permission in AndroidManifest.xml.");
                    }
                    return false;
                }
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * The local flag is true when the screen is off, so an off or non-interactive screen yields
     * "0" and an on screen yields "1".
     */
    public static String checkScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        // isInteractive exists from API 20; older releases fall back to the deprecated isScreenOn,
        // which answers the same question.
        if (Build.VERSION.SDK_INT >= 20)//API level 20
        {
            isScreenOn = !pm.isInteractive();
        } else {
            isScreenOn = !pm.isScreenOn();
        }

        if(isScreenOn)
            return "0";
        else
            return "1";
    }

    /**
     * 儲存SlotId
     *
     * @param c    the c
     * @param slot the slot
     */
    public static void putSlotId(Context c, String slot) {
        Logger.logDebug(Utility.class.getSimpleName() ,"putSlotId invoked!!");
        // apply() writes to disk asynchronously, but the new value is visible to reads in this
        // process at once.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putString("_slotId", slot).apply();
    }

    /**
     * 取得slotId
     *
     * @param context the context
     * @return String slot id
     */
    public static String getSlotId(Context context) {
        Logger.logDebug(Utility.class.getSimpleName() ,"getSlotId invoked!!");
        // Returns an empty string when no slot id has been saved.
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getString("_slotId", "");
    }

    /**
     * 儲存AdId
     *
     * @param c     the c
     * @param adid the adid
     */
    public static void putAdId(Context c, String adid) {
        // Overwrites any previously stored ad id under the same key.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putString("_adid", adid).apply();
    }

    /**
     * 取得AdId
     *
     * @param context the context
     * @return String String adid
     */
    public static String getAdId(Context context) {
        Logger.logDebug(Utility.class.getSimpleName() ,"getAdId invoked!!");
        return context.getSharedPreferences("_tamedia_beacon",  Context.MODE_PRIVATE).getString("_adid", "");
    }

    /**
     * Stored flag read back by getIsLimitAdTrackingEnabled; false until first saved.
     */
    public static void putIsLimitAdTrackingEnabled(Context c, boolean limit) {
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putBoolean("_IsLimitAdTrackingEnabled", limit).apply();
    }

    public static boolean getIsLimitAdTrackingEnabled(Context c) {
        Logger.logDebug(Utility.class.getSimpleName() ,"getIsLimitAdTrackingEnabled invoked!!");
        return c.getSharedPreferences("_tamedia_beacon",  Context.MODE_PRIVATE).getBoolean("_IsLimitAdTrackingEnabled", false);
    }

    /**
     * Stores the user's answer to the Bluetooth prompt; needToShowBLEDialog treats "2" and "3"
     * specially and any other value, including the empty default, as a plain wait.
     */
    public static void saveUserSelection(Context c, String selection) {
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putString("_userSelection", selection).apply();
    }

    public static String getUserSelection(Context c){
        return c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getString("_userSelection", "");
    }

    /**
     * Plain int status; its meaning is set by callers, and the getter reads 0 when unset.
     */
    public static void saveBleInfoStatus(Context c, int status) {
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putInt("_bleInfoStatus", status).apply();
    }

    public static int getBleInfoStatus(Context c){
        return c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getInt("_bleInfoStatus", 0);
    }

    /**
     * 儲存beaconlist
     *
     * @param c          the c
     * @param beaconlist the beaconlist
     */
    public static void saveBeaconList(Context c, String beaconlist) {
        // The three beacon lists use separate keys ("_beaconlist", "_beaconlist1",
        // "_beaconlist2"), so saving one never touches the others.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putString("_beaconlist", beaconlist).apply();
    }

    /**
     * 取得beaconlist
     *
     * @param context the context
     * @return String string beaconlist
     */
    public static String getBeaconList(Context context) {
        return context.getSharedPreferences("_tamedia_beacon",  Context.MODE_PRIVATE).getString("_beaconlist", "");
    }

    /**
     * 儲存beaconlist1
     *
     * @param c the c
     * @param beaconlist the beaconlist
     */
    public static void saveBeaconList1(Context c, String beaconlist) {
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putString("_beaconlist1", beaconlist).apply();
    }

    /**
     * 取得beaconlist1
     *
     * @param context  the context
     * @return String string beaconlist1
     */
    public static String getBeaconList1(Context context) {
        return context.getSharedPreferences("_tamedia_beacon",  Context.MODE_PRIVATE).getString("_beaconlist1", "");
    }

    /**
     * 儲存beaconlist2
     *
     * @param c the c
     * @param beaconlist2 the beaconlist2
     */
    public static void saveBeaconList2(Context c, String beaconlist2) {
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putString("_beaconlist2", beaconlist2).apply();
    }

    /**
     * 取得beaconlist2
     *
     * @param context  the context
     * @return String beaconlist2
     */
    public static String getBeaconList2(Context context) {
        return context.getSharedPreferences("_tamedia_beacon",  Context.MODE_PRIVATE).getString("_beaconlist2", "");
    }

    /**
     * 取得指定key之時間
     * @param context
     * @param key
     * @return 如果沒有儲存值,則回傳0
     */
    public static Long getPowerTimePreference(Context context,String key) {
        // The key comes from the caller and shares this file with the fixed keys here, so callers
        // must avoid names such as "_lastCheckTime" or they overwrite that value. Returns 0 for an
        // unknown key.
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * 儲存指定key之時間
     * @param context
     * @param key
     * @param time
     */
    public static void savePowerTimePreference(Context context, String key, Long time){
        Logger.logDebug(Utility.class.getSimpleName(),"saveWaitTimePreference invoked, key = " + key);
        context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong(key, time).apply();
    }

    /**
     * 儲存最近一次檢查時間
     * @param context
     * @param curretztime
     */
    public static void saveLastCheckTime(Context context, Long curretztime) {
        // needToShowBLEDialog reads this value; 0, the default, means no check was ever recorded
        // and lets the prompt show.
        context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_lastCheckTime", curretztime).apply();
    }

    /**
     * 取得最近一次檢查時間
     * @param context
     * @return Long lastCheckTime
     */
    public static Long getLastCheckTime(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_lastCheckTime", 0L);
    }

    /**
     * Save bluetooth reset interval.
     *
     * @param c the c
     * @param bluetoothResetInterval the bluetoothResetInterval
     */
    public static void saveBluetoothResetInterval(Context c, Long bluetoothResetInterval) {
        // Read as milliseconds by needToShowBLEDialog when the stored user selection is "3".
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_bluetoothResetInterval", bluetoothResetInterval).apply();
    }

    /**
     * Get bluetooth reset interval.
     *
     * @param context the context
     * @return Long bluetooth reset interval
     */
    public static Long getBluetoothResetInterval(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_bluetoothResetInterval", 0L);
    }

    /**
     * 儲存 藍芽檢查之間隔時間
     * @param c the c
     * @param bluetoothCheckInterval the bluetoothCheckInterval
     */
    public static void saveBluetoothCheckInterval(Context c, Long bluetoothCheckInterval) {
        // Read as milliseconds by needToShowBLEDialog when the stored user selection is "2".
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_bluetoothCheckInterval", bluetoothCheckInterval).apply();
    }

    /**
     * Gets bluetooth check interval.
     *
     * @param context the context
     * @return Long bluetooth check interval
     */
    public static Long getBluetoothCheckInterval(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_bluetoothCheckInterval", 0L);
    }

    /**
     * Save expire time.
     *
     * @param c the c
     * @param expireTime the expireTime
     */
    public static void saveExpireTime(Context c, Long expireTime) {
        // Stored as given; the getter returns 0 when none was saved.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_expireTime", expireTime).apply();
    }

    /**
     * Get expire time.
     *
     * @param context the context
     * @return Long expire time
     */
    public static Long getExpireTime(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_expireTime", 0L);
    }

    /**
     * 儲存最後一次觸發beacon時間
     * @param c
     * @param lastTriggerTime
     */
    public static void saveLastTriggerTime(Context c, Long lastTriggerTime) {
        // Stored as given; the getter returns 0 when no trigger has been recorded.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_lastTriggerTime", lastTriggerTime).apply();
    }

    /**
     * 取得最後一次觸發beacon時間
     * @param context
     * @return 如果沒有儲存值,則回傳0
     */
    public static Long getLastTriggerTime(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_lastTriggerTime", 0L);
    }

    /**
     * Save beacon wait time.
     *
     * @param c the c
     * @param waitTime the waitTime
     */
    public static void saveBeaconWaitTime(Context c, Long waitTime) {
        // Stored as given; the getter returns 0 when unset.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_beaconWaitTime", waitTime).apply();
    }

    /**
     * Gets beacon wait time.
     *
     * @param context the context
     * @return Long wait time
     */
    public static Long getBeaconWaitTime(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_beaconWaitTime", 0L);
    }

    /**
     * Sets play cycle.
     *
     * @param c         the c
     * @param playCycle the play cycle
     */
    public static void savePlayCycle(Context c, Long playCycle) {
        // Stored as given; the getter returns 0 when unset.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_playCycle", playCycle).apply();
    }

    /**
     * Gets play cycle.
     *
     * @param context the context
     * @return Long play cycle
     */
    public static Long getPlayCycle(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_playCycle", 0L);
    }

    /**
     * Sets delay time.
     *
     * @param c         the c
     * @param delayTime the delay time
     */
    public static void saveDelayTime(Context c, Long delayTime) {
        // Stored as given; the getter returns 0 when unset.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putLong("_delayTime", delayTime).apply();
    }

    /**
     * Gets delay time.
     *
     * @param context the context
     * @return Long delay time
     */
    public static Long getDelayTime(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getLong("_delayTime", 0L);
    }

    /**
     * 儲存通知栏小圖圖示
     * @param c
     * @param resourceId
     */
    public static void putSmallIconId(Context c, int resourceId) {
        // Stores a drawable resource id; the getter returns -1 when nothing was saved, so callers
        // can tell unset apart from a stored id.
        c.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putInt("_smallIcon", resourceId).apply();
    }

    /**
     * 取得通知栏小圖圖示
     * @param context
     * @return int resourceId
     */
    public static int getSmallIconId(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getInt("_smallIcon", -1);
    }

    /**
     * Only ever sets the flag to true; no method here clears it. checkBuildVersion reads it to
     * stop re-asking for location permission.
     */
    public static void savePermissionNeverAskFlag(Context context) {
        context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).edit().putBoolean("_permission_neverask", true).apply();
    }

    public static boolean getPermissionNeverAskFlag(Context context) {
        return context.getSharedPreferences("_tamedia_beacon", Context.MODE_PRIVATE).getBoolean("_permission_neverask", false);
    }

    /**
     * 是否需要顯示開啟藍芽對話框
     * @param context
     * @return true or false
     */
    public static boolean needToShowBLEDialog(Context context){
        // A null context answers false, so no dialog is shown.
        if(context == null)
            return false;

        Long lastTime = Utility.getLastCheckTime(context);
        Logger.logDebug(Utility.class.getSimpleName(),"lastTime CheckTime" + lastTime);

        //藍芽開啟狀態, 顯示狀態
        String mBluetoothOpenPromptInterval = Utility.getUserSelection(context);

        Long tempTime = 0L;
        // Picks the wait interval from the stored selection: "2" uses the check interval, "3" the
        // reset interval, and anything else leaves 0.
        switch (mBluetoothOpenPromptInterval) {
            case "2":
                //忽略狀態;
                tempTime = Utility.getBluetoothCheckInterval(context);
                break;
            case "3":
                //重置狀態;
                tempTime = Utility.getBluetoothResetInterval(context);
                break;
            default:
                break;
        }

        // A stored interval of 0 cannot be told apart from an unset one; both fall back to 259200
        // s, that is 72 hours or 259,200,000 ms.
        if (tempTime == 0)
            tempTime = TimeUnit.SECONDS.toMillis(259200); //預設3天時間 單位: 毫秒

        // Example: with selection "2", a check interval of 3,600,000 ms and a last check at time
        // T, this returns false until T + 3,600,000 ms and true afterwards. A last check time of 0
        // always returns true.
        if ((lastTime != 0) && (lastTime + tempTime) > System.currentTimeMillis()) {
            Logger.logDebug(Utility.class.getSimpleName(), " still need to wait to prompt open bluetooth dialog!!");
            return false;
        }
        return true;
    }


    /**
     * Gets android id.
     *
     * @param c the c
     * @return the android id
     */
    public static String getAndroidId(Context c){
        Logger.logDebug(Utility.class.getSimpleName(), "getAndroidId invoked!!");
        String android_id = "";
        try {
            // Settings.Secure.getString returns null when the value is absent; getEncodedAndroidId
            // handles that null.
            android_id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // On an exception the empty initial value is returned instead.
            Logger.logError(Utility.class.getSimpleName(), e.getMessage(), e);
        }

        return android_id;
    }

    /**
     * Get encoded android id string.
     *
     * @return String encoded android id
     */
    public static String getEncodedAndroidId(Context context) {

        // A null id gives "", while an empty id is still hashed.
        String id = Utility.getAndroidId(context);
        if (id != null) {
            return Utility.convertToMD5ID(id);
        } else return "";
    }

    /**
     * Convert to MD5ID
     *
     * @param idStr the id str
     * @return String converted md 5 id
     */
    public static String convertToMD5ID(String idStr) {
        Logger.logDebug(Utility.class.getSimpleName(), "convertToMD5ID invoked!!");

        MessageDigest md;
        if (idStr == null) return "";
        try {
            // MD5 is a required algorithm on Android, so the catch below is not expected to run
            // there.
            md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash depends on that encoding
            // for non-ASCII ids.
            md.update(idStr.getBytes());

            byte[] byteArray = md.digest();
            // Signum 1 keeps the number non-negative so toString(16) gives lowercase hex with no
            // minus sign, but leading zero bytes are lost.
            BigInteger bigInt = new BigInteger(1, byteArray);
            String md5ID = bigInt.toString(16);

            //Padding to 32 chars
            while (md5ID.length() < 32) {
                // Restores dropped leading zeros: a digest starting with byte 0x0a prints as 31
                // characters beginning "a" and is padded to 32 beginning "0a".
                md5ID = "0" + md5ID;
            }
            return md5ID;
        } catch (NoSuchAlgorithmException e) {
            Logger.logError("MD5", e.getMessage());
        }
        return "";
    }

    /**
     * Returns null for null or empty input and for JSON that fails to parse; otherwise one String
     * per array element, in order. "[]" yields an empty array, not null.
     */
    public static String[] jsonArrayStrToStrArray(String jsonArrayStr) {
        Logger.logDebug(Utility.class.getSimpleName(), "jsonArrayStrToStrArray invoked!!");

        String strArray[] = null;

        if (jsonArrayStr == null || jsonArrayStr.length() == 0) {
            Logger.logDebug(Utility.class.getSimpleName(), "jsonString is null!!");
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayStr);
            // only handed out once every element was read
            String[] parsed = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); ++i) {
                parsed[i] = jsonArray.getString(i);
            }
            strArray = parsed;
        } catch (JSONException e) {
            Logger.logError(Utility.class.getSimpleName(), e.getMessage());

            e.printStackTrace();
        }

        return strArray;
    }

    /**
     * 透過圖片位址，取得圖片
     *
     * @param src the src
     * @return bitmap from url
     */
    public static Bitmap getBitmapFromURL(String src) {
        // Opens an HTTP connection synchronously, so it must run off the main thread. Returns null
        // when the URL is malformed, the connection fails, or BitmapFactory cannot decode the
        // stream.
        Logger.logDebug(Utility.class.getSimpleName(), "getBitmapFromURL invoked!!");

            HttpURLConnection conn;
            Bitmap myBitmap = null;
            try {
                URL url = new URL(src);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                final InputStream inputStream = conn.getInputStream();
                myBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                Logger.logError(Utility.class.getSimpleName(), e.toString());

                e.printStackTrace();
            }

            return myBitmap;
    }

    /**
     * Check action can call boolean.
     *
     * @param intent     the intent
     * @param context    the context
     * @param isActivity the is activity
     * @return the boolean
     */
    public static boolean isCallable(Intent intent, Context context, boolean isActivity) {
        // Returns true when at least one activity (isActivity true) or service (false) matches the
        // intent. MATCH_DEFAULT_ONLY limits activity matches to those declaring CATEGORY_DEFAULT.
        List<ResolveInfo> list;

        if (isActivity)
            list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        else
            list = context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() > 0;
    }

    /**
     * Resolves the manifest entry for TWMBeaconActivity and checks its attributes in a fixed
     * order, returning false at the first one that fails. It needs all of these configChanges
     * bits, launchMode singleTop, the fixed taskAffinity, the Theme.Translucent theme and
     * excludeFromRecents.
     */
    public static boolean isActivitySettingValid(Context context) {
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(new Intent(context, TWMBeaconActivity.class),PackageManager.MATCH_DEFAULT_ONLY);
        TWMBeaconListener listener = null;
        if(null != AdManager.getInstance().get("_adlistener")){
            listener = (TWMBeaconListener) AdManager.getInstance().get("_adlistener");
        }

        if (resolveInfo != null && resolveInfo.activityInfo != null) {

            // The orientation and keyboard checks only log, while the other failures also call
            // onFailedStart when a listener is stored.
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_ORIENTATION) != ActivityInfo.CONFIG_ORIENTATION) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_ORIENTATION");
                return false;
            }
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_KEYBOARD_HIDDEN) != ActivityInfo.CONFIG_KEYBOARD_HIDDEN) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_KEYBOARD_HIDDEN");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity configChanges error, please add CONFIG_KEYBOARD_HIDDEN");
                return false;
            }
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_NAVIGATION) != ActivityInfo.CONFIG_NAVIGATION) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_NAVIGATION");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity configChanges error, please add CONFIG_NAVIGATION");
                return false;
            }
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_KEYBOARD) != ActivityInfo.CONFIG_KEYBOARD) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_KEYBOARD");
                return false;
            }
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_SCREEN_LAYOUT) != ActivityInfo.CONFIG_SCREEN_LAYOUT) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_SCREEN_LAYOUT");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity configChanges error, please add CONFIG_SCREEN_LAYOUT");
                return false;
            }
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_UI_MODE) != ActivityInfo.CONFIG_UI_MODE) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_UI_MODE");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity configChanges error, please add CONFIG_UI_MODE");
                return false;
            }
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_SCREEN_SIZE) != ActivityInfo.CONFIG_SCREEN_SIZE) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_SCREEN_SIZE");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity configChanges error, please add CONFIG_SCREEN_SIZE");
                return false;
            }
            if ((resolveInfo.activityInfo.configChanges & ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE) != ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE) {
                Logger.logError("TAMedia", "TWMBeaconActivity configChanges error, please add CONFIG_SMALLEST_SCREEN_SIZE");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity configChanges error, please add CONFIG_SMALLEST_SCREEN_SIZE");
                return false;
            }

            // Any other launch mode, including the default standard, fails.
            if(resolveInfo.activityInfo.launchMode != ActivityInfo.LAUNCH_SINGLE_TOP)
            {
                Logger.logError("TAMedia", "TWMBeaconActivity launchMode error, please set launchMode=\"singleTop\" ");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity launchMode error, please set launchMode=\"singleTop\" ");
                return false;
            }

            // TextUtils.equals accepts a null affinity and treats it as unequal here.
            if(!TextUtils.equals(resolveInfo.activityInfo.taskAffinity, "com.ixvinix.beaconsdk.internal.TWMBeaconActivity"))
            {
                Logger.logError("TAMedia", "TWMBeaconActivity taskAffinity error, please set taskAffinity=\"com.ixvinix.beaconsdk.internal.TWMBeaconActivity\" ");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity taskAffinity error, please set taskAffinity=\"com.ixvinix.beaconsdk.internal.TWMBeaconActivity\" ");
                return false;
            }

            // The theme is compared by resource id, so a custom theme that only inherits from
            // Theme.Translucent fails this check.
            if (resolveInfo.activityInfo.theme != android.R.style.Theme_Translucent) {
                Logger.logError("TAMedia", "TWMBeaconActivity theme error, please set theme=\"@android:style/Theme.Translucent\"");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity theme error, please set theme=\"@android:style/Theme.Translucent\"");
                return false;
            }

            // Set by android:excludeFromRecents="true" in the manifest.
            if ((resolveInfo.activityInfo.flags & ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS) != ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS) {
                Logger.logError("TAMedia", "TWMBeaconActivity flag error, please add FLAG_EXCLUDE_FROM_RECENTS = TRUE");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity flag error, please add FLAG_EXCLUDE_FROM_RECENTS = TRUE");
                return false;
            }

        } else {
            // resolveActivity found no matching entry, meaning the activity is not declared for
            // this package.
            Logger.logError("TAMedia", "Could not find com.ixvinix.beaconsdk.internal.TWMBeaconActivity, please make sure it is registered in AndroidManifest.xml.");
            if(listener!=null)
                listener.onFailedStart("Could not find com.ixvinix.beaconsdk.internal.TWMBeaconActivity, please make sure it is registered in AndroidManifest.xml.");
            return false;
        }

        return true;
    }

    /**
     * Checks TWMRedirectActivity's manifest entry: it must share TWMBeaconActivity's task affinity
     * and be excluded from recents. Like isActivitySettingValid, it logs, notifies the stored
     * listener and returns false at the first failure.
     */
    public static boolean isRedirectActivitySettingValid(Context context) {
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(new Intent(context, TWMRedirectActivity.class),PackageManager.MATCH_DEFAULT_ONLY);
        TWMBeaconListener listener = null;
        if(null != AdManager.getInstance().get("_adlistener")){
            listener = (TWMBeaconListener) AdManager.getInstance().get("_adlistener");
        }

        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            if(!resolveInfo.activityInfo.taskAffinity.equals("com.ixvinix.beaconsdk.internal.TWMBeaconActivity"))
            {
                Logger.logError("TAMedia", "TWMBeaconActivity taskAffinity error, please set taskAffinity=\"com.ixvinix.beaconsdk.internal.TWMBeaconActivity\" ");
                if(listener!=null)
                    listener.onFailedStart("TWMBeaconActivity taskAffinity error, please set taskAffinity=\"com.ixvinix.beaconsdk.internal.TWMBeaconActivity\" ");
                return false;
            }

            // Same exclude-from-recents requirement as for TWMBeaconActivity.
            if ((resolveInfo.activityInfo.flags & ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS) != ActivityInfo.FLAG_EXCLUDE_FROM_RECENTS) {
                Logger.logError("TAMedia", "TWMRedirectActivity flag error, please add FLAG_EXCLUDE_FROM_RECENTS = TRUE");
                if(listener!=null)
                    listener.onFailedStart("TWMRedirectActivity flag error, please add FLAG_EXCLUDE_FROM_RECENTS = TRUE");
                return false;
            }

        } else {
            Logger.logError("TAMedia", "Could not find com.ixvinix.beaconsdk.internal.TWMRedirectActivity, please make sure it is registered in AndroidManifest.xml.");
            if(listener!=null)
                listener.onFailedStart("Could not find com.ixvinix.beaconsdk.internal.TWMRedirectActivity, please make sure it is registered in AndroidManifest.xml.");
            return false;
        }

        return true;
    }

    /**
     * From API 23, when coarse location is not granted, either reports STOPPED_PERMISSION_REQUIRED
     * to the "_adlistener1" listener (once the never-ask flag is set) or launches
     * TWMRedirectActivity to request the permission. With the permission granted or on older
     * releases, it starts a beacon list fetch.
     */
    public static void checkBuildVersion(Context context) {
        if (context == null)
            return;

        // Build.VERSION is checked first, so checkSelfPermission, which only exists from API 23,
        // runs only on releases that have it.
        if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (Utility.getPermissionNeverAskFlag(context)) {
                    ScanStatusChangeListener scanStatusChangeListener;
                    // The stored object is cast without a type check, so anything other than a
                    // ScanStatusChangeListener under "_adlistener1" throws ClassCastException.
                    scanStatusChangeListener =  (ScanStatusChangeListener) AdManager.getInstance().get("_adlistener1");
                    if (scanStatusChangeListener != null) {
                        scanStatusChangeListener.onScanStatusChange(ScanStatus.STOPPED_PERMISSION_REQUIRED);
                    }
                } else {
                    Intent startIntent = new Intent(context, TWMRedirectActivity.class);
                    // NEW_TASK is needed to start an activity from a non-Activity context, and
                    // CLEAR_TASK only takes effect together with it, clearing any existing task
                    // for that activity first.
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The extra tells the redirect activity that it was opened to ask for
                    // permission.
                    startIntent.putExtra("permissionFlag", true);
                    context.startActivity(startIntent);
                }
        } else {
            final TWMBeaconServiceConnection client = new TWMBeaconServiceConnection(context);
            // Set before getBeaconList, so the connection is configured before the fetch begins.
            client.setAutoBindAndDestroy(true);
            client.getBeaconList();
        }
    }

    /**
     * Uppercase digits, unlike the lowercase output of convertToMD5ID.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Writes two hex characters per byte, high nibble first: {0x0A, -1} gives "0AFF". An empty
     * array yields "" and a null array throws NullPointerException.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF undoes sign extension; without it byte -1 becomes int -1, and v
            // >>> 4 would index far past the 16-entry table.
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
