/*
 * Gets a push registration token and stores it locally together with the app version code it was
 * issued for. register first checks that Google Play services are available, then reuses the
 * stored token if it is still valid. Otherwise it requests a new one from GoogleCloudMessaging on
 * a background AsyncTask. Storing the version with the token lets a later call detect an app
 * update and register again.
 */
package dbx.weltavan.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import dbx.weltavan.R;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.io.IOException;

public class GcmClient {
    private static final String TAG = "GcmClient";

    public static void register(final Context context) {
        Log.i(TAG, "start GcmClient");
        Log.e(TAG, "start GcmClient");
        Log.w(TAG, "start GcmClient");

        if (checkService(context)) {
            // check local has token
            String token = getRegistrationId(context);

            Log.i("推播", "===== 取得本地儲存的token ====");

            // A valid stored token is saved again with the current version code; no network
            // request is made.
            if (!token.isEmpty()) {
                sendRegistrationToServer(context,token);
            } else {
                // 如果本地無資料,向GCM要資料
                Log.i("推播", "===== 無本地推播，向Google註冊Token");

                // Registration blocks on the network, so it runs off the calling thread. When an
                // IOException occurs, nothing is saved and the next register call retries.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        String token = "";
                        // The sender id comes from a string resource.
                        String senderId = context.getString(R.string.sender_id);
                        try {
                            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                            token = gcm.register(senderId);

                            Log.i("推播", "===== 取得新的token ====");

                            //save to local
                            sendRegistrationToServer(context,token);

                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        return token;
                    }
                }.execute();
            }
        }
    }

    private static boolean checkService(Context context) {
        Log.i("推播","===== 檢查GooglePlayService =====" );
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        if (resultCode == ConnectionResult.SUCCESS) {
            Log.i("推播","===== 支援GooglePlayService =====" );
            return true;
        } else {
            Log.i("推播","===== 此裝置不支援GooglePlayService =====" );
            return false;
        }
    }

    private static String getRegistrationId(Context context) {
        // Returns "" when no token is stored, which makes register request a new one.
        String registrationId = PreferencesManager.get(context, PreferencesKey.GCM_TOKEN, String.class);
        if (registrationId.isEmpty()) {
            return "";
        }

        // Check if app was updated; if so, it must clear the registration ID
        // since the existing registration ID is not guaranteed to work with
        // the new app version.
        int registeredVersion = PreferencesManager.get(context, PreferencesKey.APP_VERSION, Integer.class);
        int currentVersion = getAppVersion(context);
        // A token saved under another version code counts as absent. For example, stored 41
        // against current 42 returns "" and forces a fresh registration.
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    private static int getAppVersion(Context context) {
        return PackageManagerHelper.getInstance(context).getmVersionCode();
    }

    /**
     * Despite the name, this only writes to preferences: the token, and the current version code
     * that getRegistrationId later compares against.
     */
    private static void sendRegistrationToServer(Context context,String token) {
        // save local
        PreferencesManager.put(context,"GCM",PreferencesKey.GCM_TOKEN,token);
        PreferencesManager.put(context,"APP_VERSION",PreferencesKey.APP_VERSION,getAppVersion(context));
    }
}
