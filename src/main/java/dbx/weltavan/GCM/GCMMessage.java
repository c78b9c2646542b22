/*
 * Registers the device for Google Cloud Messaging and shows local notifications for received
 * pushes. openGCM first checks Google Play services, then reads a registration id cached in the
 * activity's private preferences, which counts only if it was saved under the current versionCode;
 * otherwise a background AsyncTask registers with SENDER_ID, stores the id, and lets the optional
 * listener send it to the app server, clearing it again if that returns false. The static
 * sendLocalNotification path is separate: it shows a notification and then, when a saved user with
 * an account exists, reports the push id to the endpoint stored in preferences.
 */
package dbx.weltavan.GCM;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import dbx.weltavan.Api.PushCount;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.helper.PrefsHelper;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GCMMessage {
    /**
     * Posts a notification under notifyID, so a later call with the same id replaces the earlier
     * one; DEFAULT_ALL turns on the default sound, vibration and lights. content is read for its
     * length, so it has to be non-null.
     */
    public static void sendLocalNotification(Context context, int notifyID, int drawable, String title, String content, String info, boolean autoCancel, PendingIntent pendingIntent, String ID) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(drawable)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(autoCancel)
                .setContentInfo(info)
                .setDefaults(Notification.DEFAULT_ALL);

        // Longer texts get the expandable big-text style: a 25-character message can be expanded
        // to show in full, while a 10-character one keeps the plain layout.
        if (content.length() > 10) {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        }

        mBuilder.setContentIntent(pendingIntent);
        mNotificationManager.notify(notifyID, mBuilder.build());
        // The report runs only after notify, so the notification is already shown whatever the
        // report does.
        PushCount(context, ID);
    }

    /**
     * Reports a shown push: without a saved user or account number nothing is sent; otherwise a
     * Retrofit client is built for the stored API endpoint and the call carries 1, the numeric
     * push id, the account and the device id, with both callbacks left empty.
     */
    private static void PushCount(Context context, String ID) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gson returns null for null or empty JSON, so a missing saved user falls through the
        // check below.
        UserInfo u = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        if (u != null) {
            if (u.getCUSTACCCT() != null) {
                final String Call_Api = PrefsHelper.getApi(context);
                PushCount pushCount = new RestAdapter.Builder().setEndpoint(Call_Api).build().create(PushCount.class);
                String imeil = tm.getDeviceId();
                // Integer.parseInt runs synchronously before the request, so an ID such as "42" is
                // sent as 42 while a non-numeric one throws NumberFormatException to the caller.
                pushCount.send(1, Integer.parseInt(ID), u.getCUSTACCCT(), imeil, new Callback<HttpApiResponse>() {
                    @Override
                    public void success(HttpApiResponse httpApiResponse, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
        }
    }

    /**
     * Supplies the context for the Play services check, package info and the preferences file, so
     * every instance method needs it.
     */
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public GCMMessage(Activity activity) {
        this(activity, null);
    }

    /**
     * listener may be null, in which case the app-server step and the completion callback are both
     * skipped.
     */
    public GCMMessage(Activity activity, MagicLenGCMListener listener) {
        this.activity = activity;
        setMagicLenGCMListener(listener);
    }

    private MagicLenGCMListener listener;

    public void setMagicLenGCMListener(MagicLenGCMListener listener) {
        this.listener = listener;
    }

    /**
     * Read by the background task when it runs, so setSenderID has to be called before openGCM
     * starts a registration.
     */
    public String SENDER_ID;

    public void setSenderID(String id) {
        SENDER_ID = id;
    }

    public GCMState startGCM() {
        return openGCM();
    }

    /**
     * NEED_REGISTER is returned at once while registration is still running; the final id arrives
     * later through listener.gcmRegistered. String.isEmpty needs API level 9, hence the
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public GCMState openGCM() {
        GCMState state;
        switch (checkPlayServices()) {
            case SUPPROT:
                String regid = getRegistrationId();

                if (regid.isEmpty()) {
                    registerInBackground();
                    state = GCMState.NEED_REGISTER;
                } else {
                    state = GCMState.AVAILABLE;
                }
                break;
            case NEED_PLAY_SERVICE:
                state = GCMState.PLAY_SERVICES_NEED_PLAY_SERVICE;
                break;
            default:
                state = GCMState.PLAY_SERVICES_UNSUPPORT;
                break;
        }
        return state;
    }

    /**
     * Outcome of openGCM, covering both the Play services result and whether a usable registration
     * id already exists.
     */
    public enum GCMState {
        PLAY_SERVICES_NEED_PLAY_SERVICE, PLAY_SERVICES_UNSUPPORT, NEED_REGISTER, AVAILABLE
    }

    /**
     * Preference keys; the version is saved next to the id so an app update invalidates the cached
     * registration.
     */
    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play services error dialog so the activity can recognise that
     * dialog's result.
     */
    public final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Example: an id saved under versionCode 12 is returned while the app is still 12, but after
     * an update to 13 this gives "" and openGCM registers again; a missing version reads as
     * Integer.MIN_VALUE, which no ordinary positive versionCode matches.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public String getRegistrationId() {
        final SharedPreferences prefs = getGCMPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            return "";
        }

        return registrationId;
    }

    /**
     * The app always looks up its own package, so the lookup failing is rethrown unchecked rather
     * than handled.
     */
    public int getAppVersion() {
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * The file is named after the activity's simple class name, so an id stored through one
     * activity class is not seen by a GCMMessage built with a different one.
     */
    private SharedPreferences getGCMPreferences() {
        return activity.getSharedPreferences(activity.getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    public enum PlayServicesState {
        SUPPROT, NEED_PLAY_SERVICE, UNSUPPORT
    }

    /**
     * For a recoverable error this also shows the Play services dialog, so it has to run on the UI
     * thread.
     */
    public PlayServicesState checkPlayServices() {
        PlayServicesState state;
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
                state = PlayServicesState.NEED_PLAY_SERVICE;
            } else {
                state = PlayServicesState.UNSUPPORT;
            }
        } else {
            state = PlayServicesState.SUPPROT;
        }
        return state;
    }

    /**
     * Runs AsyncTaskRegister off the UI thread; the network registration cannot run on the main
     * thread.
     */
    private void registerInBackground() {
        new AsyncTaskRegister().execute();
    }

    /**
     * Saves the id together with the current versionCode; storing "" makes getRegistrationId
     * return "" afterwards. commit writes synchronously, which is acceptable because the only
     * caller is doInBackground.
     */
    private void storeRegistrationId(String regId) {
        final SharedPreferences prefs = getGCMPreferences();
        int appVersion = getAppVersion();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * gcmSendRegistrationIdToAppServer is called on the background thread from doInBackground and
     * may block, while gcmRegistered is called on the UI thread from onPostExecute.
     */
    public interface MagicLenGCMListener {
        public boolean gcmSendRegistrationIdToAppServer(String gcmRegid);

        public void gcmRegistered(boolean success, String regid);
    }

    /**
     * Inner class, so it reads the enclosing activity, listener and SENDER_ID when it runs.
     */
    private final class AsyncTaskRegister extends AsyncTask<Void, Void, String> {
        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        protected String doInBackground(Void... params) {
            // Stays "" when register throws IOException, which onPostExecute reports as a failure.
            String msg = "";
            GoogleCloudMessaging gcm;
            try {
                gcm = GoogleCloudMessaging.getInstance(activity);
                String regid = gcm.register(SENDER_ID);

                if (regid == null || regid.isEmpty()) {
                    return "";
                }

                // Saved before the server step, so with no listener the id is kept and reported as
                // success.
                storeRegistrationId(regid);

                // the registration is discarded when the app server rejects it
                if (listener != null) {
                    if (!listener.gcmSendRegistrationIdToAppServer(regid)) {
                        storeRegistrationId("");
                        return "";
                    }
                }

                msg = regid;

            } catch (IOException ex) {

            }
            // Either the accepted id or "" for a null, empty, rejected or failed registration.
            return msg;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        protected void onPostExecute(String msg) {
            // success is true exactly when msg is non-empty: an IOException leads to
            // gcmRegistered(false, "").
            if (listener != null) {
                listener.gcmRegistered(!msg.isEmpty(), msg.toString());
            }
        }
    }
}
