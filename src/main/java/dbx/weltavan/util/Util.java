/*
 * Static helpers for several jobs: logging a menu-use event with account, app version and
 * timestamp, converting a LocationInfo into an AddressObj, exact double comparison and MD5 hex
 * hashing. They also find the current process name and convert between dp, sp and pixel units
 * using display metrics. Each method works from its arguments and the Context, and latLng and time
 * are public static fields shared across the app.
 */
package dbx.weltavan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.maps.model.LatLng;

import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_stark.StarkApi;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.models.LocationInfo;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Util {

    public static LatLng latLng;
    public static int time = 0;

    public interface MergeQueryCallBack{
        void addVehicleList(List<VehicleRes> vehicles);
        void vehicleStatusChange(VehicleRes vehicle);
    }

    public static void uploadInsTMenu(Context context, Constants.InsTFun MAIN_FUN){
        // A null menu item or context skips the upload; otherwise the enum constant's name is sent
        // as the function string.
        if (MAIN_FUN != null && context != null) {
            uploadInsTMenu(context, MAIN_FUN.name());
        }
    }

    public static void uploadInsTMenu(Context context , final String FUN) {
        if (FUN != null && context != null) {
            // The timestamp is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone;
            // a new SimpleDateFormat per call avoids sharing that non-thread-safe class.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String account = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class);
            // Both handlers are empty, so the response and any error are discarded.
            StarkApi.InsTMainMenuFun(context, PackageManagerHelper.getInstance(context).getmVersionName(), account, FUN, sdf.format(Calendar.getInstance().getTime()))
                    .subscribe(starkBaseRes -> {}, e -> {});
        }
    }

    public static AddressObj changeAddrObj(LocationInfo locationInfo) {
        // Null in gives null out. Otherwise the fields are passed in constructor order (city,
        // area, road, section, lane, alley, number), then lat and lng through Double.valueOf.
        if (locationInfo == null) {
            return null;
        } else {
            return new AddressObj(locationInfo.getCity(),
                    locationInfo.getArea(),
                    locationInfo.getRoad(),
                    locationInfo.getSection(),
                    locationInfo.getLane(),
                    locationInfo.getAlley(),
                    locationInfo.getNumber(),
                    Double.valueOf(locationInfo.getLat()),
                    Double.valueOf(locationInfo.getLng()));
        }
    }

    public static int compareDouble(Double doubleA,Double doubleB){
        // new BigDecimal(double) keeps the exact binary value, so the result is -1, 0 or 1 with no
        // tolerance: 0.1 and 0.1000000001 differ, while 0.0 and -0.0 compare equal. NaN or
        // infinite input throws NumberFormatException, and a null argument throws
        // NullPointerException on unboxing.
        BigDecimal bigDecimalA = new BigDecimal(doubleA);
        BigDecimal bigDecimalB = new BigDecimal(doubleB);
        return bigDecimalA.compareTo(bigDecimalB);
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // it.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length << 1);
            for (int i = 0; i < messageDigest.length; i++) {
                // Each byte becomes two lowercase hex digits, high nibble first. Masking with 0xf0
                // before the shift drops sign extension, so byte -1 gives "ff", and a 16-byte
                // digest yields 32 characters.
                hexString.append(Character.forDigit((messageDigest[i] & 0xf0) >> 4, 16));
                hexString.append(Character.forDigit(messageDigest[i] & 0x0f, 16));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return null;
    }


    public static String getProcessName(Context context)
    {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        // Finds this process by matching its pid; null means no running entry matched.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static int convertDpToPixel(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Computes densityDpi over DENSITY_DEFAULT (160) times dp, truncated toward zero. 1dp at
        // 420 dpi is 2.625 and gives 2, while dp2px rounds the same value to 3.
        return (int) ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT * dp);
    }

    public static float[] getDisplayPixels(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Metrics come from the default display through WindowManager rather than from resources;
        // result[0] is the width and result[1] the height.
        win.getDefaultDisplay().getMetrics(displayMetrics);

        float[] result = new float[]{displayMetrics.widthPixels, displayMetrics.heightPixels};

        return result;
    }

    /**
     * 設備信息
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 將dip或dp值轉換為px值，保證尺寸大小不變
     */
    public static float dp2px(Context context, float dpValue) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // Math.round returns an int that is widened back to float, so the result is always a whole
        // number: 10dp at density 2.75 is 27.5 and becomes 28.
        return Math.round(dpValue * dm.density);
    }

    /**
     * 將px值轉換為dip或dp值，保證尺寸大小不變
     */
    public static float px2dp(Context context, float pxValue) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // Also rounded: 100px at density 2.75 is 36.36 and gives 36.
        return Math.round(pxValue / dm.density);
    }

    /**
     * 將sp值轉換為px值，保證文字大小不變
     */
    public static float sp2px(Context context, float spValue) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // scaledDensity includes the user's font-size setting, so text sized this way follows it.
        return Math.round(spValue * dm.scaledDensity);
    }

    /**
     * 將px值轉換為sp值，保證文字大小不變
     */
    public static float px2sp(Context context, float pxValue) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return Math.round(pxValue / dm.scaledDensity);
    }

    /**
     * 取得螢幕寬度
     */
    public static int getScreenWidthPx(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.widthPixels;
    }

    /**
     * 取得螢幕高度
     */
    public static int getScreenHeightPx(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.heightPixels;
    }

}
