/*
 * Reads and writes every persisted setting of the app in one private SharedPreferences file, with
 * one getter and setter pair per key. Each key is the name of a PrefsKey constant, and each getter
 * supplies its own default when the key is absent. Setters commit synchronously, so the value is
 * on disk when they return. getApi and getMds choose between two stored server sets by the CarID
 * integer resource.
 */
package dbx.weltavan.helper;

import android.content.Context;
import android.content.SharedPreferences;

import dbx.weltavan.R;

public class PrefsHelper {

    /**
     * Name of the single preferences file; changing it orphans every value already stored.
     */
    private static final String TAXI_PREF = "WeltaVan_NewPrefs";

    /**
     * MODE_PRIVATE makes the file readable only by this app. Every accessor goes through here, so
     * all keys share one file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(TAXI_PREF, Context.MODE_PRIVATE);
    }

    /**
     * A fresh editor is made per call, so each setter writes only its own key.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.edit();
    }

    public static String getPushToken(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.pushToken.toString(), "");
    }

    public static void setPushToken(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.pushToken.toString(), value);
        // commit blocks the calling thread until the write finishes; its boolean result is ignored
        // here and in every other setter.
        editor.commit();
    }


    public static String getWeltaVanVmds(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.WeltaVanVmds.toString(), "");
    }

    public static void setWeltaVanVmds(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.WeltaVanVmds.toString(), value);
        editor.commit();
    }


    public static String getWeltaVanApi(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.WeltaVanApi.toString(), "");
    }

    public static void setWeltaVanApi(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.WeltaVanApi.toString(), value);
        editor.commit();
    }


    public static String getCityTaxiVmds(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.CityTaxiVmds.toString(), "");
    }

    public static void setCityTaxiVmds(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.CityTaxiVmds.toString(), value);
        editor.commit();
    }


    public static String getCityTaxiApi(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.CityTaxiApi.toString(), "");
    }

    public static void setCityTaxiApi(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.CityTaxiApi.toString(), value);
        editor.commit();
    }


    public static String getBonusUrl(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.BonusUrl.toString(), "");
    }

    public static void setBonusUrl(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.BonusUrl.toString(), value);
        editor.commit();
    }


    public static String getPhoneVer(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        // Defaults to the text "0" rather than an empty string, unlike most other string getters;
        // getMemberVer does the same.
        return pref.getString(PrefsKey.PhoneVer.toString(), "0");
    }

    public static void setPhoneVer(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.PhoneVer.toString(), value);
        editor.commit();
    }

    public static String getMemberVer(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.MemberVer.toString(), "0");
    }

    public static void setMemberVer(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.MemberVer.toString(), value);
        editor.commit();
    }


    public static String getTaxiInfo(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.TaxiInfo.toString(), "");
    }

    public static void setTaxiInfo(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.TaxiInfo.toString(), value);
        editor.commit();
    }

    public static String getMemberInfo(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.MemberInfo.toString(), "");
    }

    public static void setMemberInfo(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.MemberInfo.toString(), value);
        editor.commit();
    }

    /**
     * 使用者手機資料
     * @param context
     * @return
     */
    public static String getUserInfo(Context context) {
        // Holds the JSON of the user record, which DownloadStyleAndDb parses with Gson into
        // UserInfo.
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.UserInfo.toString(), "");
    }

    public static void setUserInfo(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.UserInfo.toString(), value);
        editor.commit();
    }


    /**
     * Holds the JSON array written by the package download, with each record's PicPath replaced by
     * Base64 image data.
     */
    public static String getPackagePic(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.PackagePic.toString(), "");
    }

    public static void setPackagePic(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.PackagePic.toString(), value);
        editor.commit();
    }

    public static String getLeaderPic(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        // Base64 text of the leader image bytes, empty until the first download succeeds.
        return pref.getString(PrefsKey.LeaderPic.toString(), "");
    }

    public static void setLeaderPic(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.LeaderPic.toString(), value);
        editor.commit();
    }


    /**
     * Shared default for both image versions when none is stored. A server CreateDate in seconds
     * must exceed it before the first image download happens.
     */
    private static long time = 1423041564;
    public static long getPackagePicVer(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getLong(PrefsKey.PackagePicVer.toString(), time);
    }

    /**
     * Stored as a long count of seconds; DownloadStyleAndDb writes getTime() / 1000 here.
     */
    public static void setPackagePicVer(Context context, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(PrefsKey.PackagePicVer.toString(), value);
        editor.commit();
    }


    public static long getLeaderPicVer(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getLong(PrefsKey.LeaderPicVer.toString(), time);
    }

    public static void setLeaderPicVer(Context context, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(PrefsKey.LeaderPicVer.toString(), value);
        editor.commit();
    }


    public static String getCarInfo(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.CarInfo.toString(), "");
    }

    public static void setCarInfo(Context context, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.CarInfo.toString(), value);
        editor.commit();
    }



    public static int getETCVER(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        // 0 means no database is installed yet, and DownloadStyleAndDb then copies the bundled
        // file and stores 1. Any other value is the server VER of the installed database.
        return pref.getInt(PrefsKey.ETCVER.toString(), 0);
    }

    public static void setETCVER(Context context, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(PrefsKey.ETCVER.toString(), value);
        editor.commit();
    }

    /**
     * Only ever sets true; this class offers no way to clear the flag.
     */
    public static void setFreewayDontShwo(Context context) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(PrefsKey.FreewayDontShwo.toString(), true);
        editor.commit();
    }

    public static boolean getFreewayDontShwo(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getBoolean(PrefsKey.FreewayDontShwo.toString(), false);
    }

    public static void setAppParam(Context context, String AppParam) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.AppParam.toString(), AppParam);
        editor.commit();
    }

    public static String getAppParam(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.AppParam.toString(), "");
    }

    /**
     * The flag and the Mvpn string are stored under separate keys, and the flag defaults to false.
     */
    public static void setUseMvpn(Context context, boolean useMvpn) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(PrefsKey.UseMvpn.toString(), useMvpn);
        editor.commit();
    }

    public static boolean getUseMvpn(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getBoolean(PrefsKey.UseMvpn.toString(), false);
    }

    public static void setMvpn(Context context, String Mvpn) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(PrefsKey.Mvpn.toString(), Mvpn);
        editor.commit();
    }

    public static String getMvpn(Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(PrefsKey.Mvpn.toString(), "");
    }



    public static String getApi(Context context) {
        // CarID 1 selects the WeltaVan API address and any other value the CityTaxi one, so CarID
        // 2 reads CityTaxiApi. The result is the Retrofit endpoint and also the prefix of package
        // image URLs, so it must end with a slash for "stark/images/Package/" to join correctly.
        return context.getResources().getInteger(R.integer.CarID) == 1 ? PrefsHelper.getWeltaVanApi(context)
                : PrefsHelper.getCityTaxiApi(context);
    }

    public static String getMds(Context context) {
        // Same CarID rule for the MDS address: 1 reads WeltaVanVmds, and any other value reads
        // CityTaxiVmds.
        return context.getResources().getInteger(R.integer.CarID) == 1 ? PrefsHelper.getWeltaVanVmds(context)
                : PrefsHelper.getCityTaxiVmds(context);
    }

}
