/*
 * Creates one shared instance that reads the app's version name and version code from the package
 * manager when it is constructed and keeps them for the getters. The setters can overwrite both
 * values afterwards.
 */
package dbx.weltavan.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dbx.weltavan.util.StringUtil;

public class PackageManagerHelper {
    private static PackageManagerHelper sInstance;
    private Context mCtx;

    private String mVersionName;
    private int mVersionCode = 0;

    /**
     * A null context leaves the name null and the code 0, and because the instance is cached that
     * state lasts for the process.
     */
    private PackageManagerHelper(Context context) {
        if (context == null) {
            return;
        }
        mCtx = context;
        if (StringUtil.isStrNullOrEmpty(mVersionName)) {
            try {
                PackageInfo pInfo = mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(), 0);
                if (pInfo != null) {
                    mVersionName = pInfo.versionName;
                    mVersionCode = pInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Fallback name when the package lookup fails; the version code stays 0.
                mVersionName = "0.0";
            }
        }
    }

    /**
     * Not synchronized. Only the first call's context is used, and later contexts are ignored.
     */
    public static PackageManagerHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PackageManagerHelper(context);
        }
        return sInstance;
    }

    public String getmVersionName() {
        return mVersionName;
    }

    public void setmVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    public int getmVersionCode() {
        return mVersionCode;
    }

    public void setmVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }
}
