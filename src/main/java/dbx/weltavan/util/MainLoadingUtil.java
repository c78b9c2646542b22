/*
 * Runs start-up checks for the app. A lazily created single instance holds the context it was
 * first given, and loading() uses it to check whether any location provider is on, offering to
 * open the location settings if none is. checkPhoneToCar shows a one-time consent dialog: agreeing
 * sends a customer-info update with showBackPhone set to true, and either button stores a
 * preference flag so later calls skip the dialog. The request's user ID, tokens and signature all
 * come from values stored earlier through PreferencesManager.
 */
package dbx.weltavan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.MemInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.CustInfoSetReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class MainLoadingUtil {
    /**
     * Context captured by the first initialize() call; later calls leave it unchanged.
     */
    private Context appContext;

    //---- Singleton ----//
    private static MainLoadingUtil INSTANCE = null;

    private MainLoadingUtil(Context context) {
        appContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; once INSTANCE exists,
     * the context argument is ignored.
     */
    public static synchronized MainLoadingUtil initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MainLoadingUtil(context);
        }
        return INSTANCE;
    }

    public static void loading(Context applicationContext) {
        MainLoadingUtil mainLoadingUtil = MainLoadingUtil.initialize(applicationContext);

        //---- 確認是否有開啟gps ----//
        mainLoadingUtil.checkGPS(applicationContext);
    }

    //---- 確認是否有開啟gps ----//
    private void checkGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is enabled, so the prompt appears only when
        // both are off.
        Boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGpsProvider) {
            Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(context);
            builder.content(R.string.gps_no_open_message)
                    .negativeText(R.string.gps_no)
                    .positiveText(R.string.gps_yes)
                    .onPositive((dialog, which) -> {
                        // Opens the system location settings screen; this method does not re-check
                        // the providers when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    });
            Taxi55688MaterialDialog gpsDialog = builder.build();
            // Set before show() so that back presses and touches outside the dialog do not close
            // it.
            gpsDialog.setCancelable(false);
            gpsDialog.show();
        }
    }

    //---- 取得裝置Id ----//
    private String getDeviceId(Context context) {
        // If anything throws after ANDROID_ID is read, the error is logged and the raw ID is
        // returned instead of its hash; a null ID is returned as null.
        String deviceId = null;
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            //---- 轉成32 char 的 MD5 ----//
            if (deviceId != null) {
                return convertToMD5ID(deviceId);
            }
        } catch (Exception e) {
            Log.e("getDeviceId", e.getMessage(), e);
        }
        return deviceId;
    }

    /**
     * Returns null if the platform has no MD5 implementation; the input is hashed from its
     * default-charset bytes.
     */
    private String convertToMD5ID(String id) {
        if (id == null) {
            return null;
        }
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input string in message digest
            digest.update(id.getBytes());

            // Converts message digest value in base 16 (hex)
            BigInteger hashInteger = new BigInteger(1, digest.digest());
            // BigInteger(1, …) reads the 16 digest bytes as a positive number, so toString(16)
            // drops leading zero digits; a digest starting with byte 0x0a gives 31 characters, and
            // the loop below adds one '0' to restore 32.
            String hashString = hashInteger.toString(16);

            // Add preceding 0s to make it 32 characters
            while ((hashString.length() < 32)) {
                hashString = "0" + hashString;
            }
            return hashString;

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Does nothing when bool is true, or when IS_PHONE_TO_CAR is already stored as true under
     * "55688"; otherwise it shows the consent dialog.
     */
    public static void checkPhoneToCar(Activity activity, Boolean bool) {
        if (!bool) {
            if (!PreferencesManager.get(activity, "55688", PreferencesKey.IS_PHONE_TO_CAR, Boolean.class)) {
                AlertDialog  phoneToCarDialog = new AlertDialog.Builder(activity)
                        .setView(R.layout.dialog_basic)
                        .create();
                phoneToCarDialog.setCancelable(false);
                phoneToCarDialog.show();
                // The findViewById calls come after show(), once the dialog_basic layout has been
                // inflated into the dialog. The stored account is inserted into the
                // phone_to_car_context format string.
                String context = String.format(activity.getString(R.string.phone_to_car_context),
                        PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
                ((TextView) phoneToCarDialog.findViewById(R.id.dialog_basic_title)).setText(activity.getString(R.string.phone_to_car_title));
                ((TextView) phoneToCarDialog.findViewById(R.id.dialog_basic_context)).setText(context);
                Button m_btnAgree = phoneToCarDialog.findViewById(R.id.credit_ok);
                Button m_btnCancel = phoneToCarDialog.findViewById(R.id.credit_cancel);
                m_btnAgree.setText(activity.getString(R.string.registerFillData_btn_agree));
                m_btnCancel.setText(activity.getString(R.string.login_button_notAgree));
                m_btnAgree.setOnClickListener(v -> {
                    // The signature is the TokenInfo map entry keyed by the AppApi enum name, the
                    // same dispatch type the request is posted with.
                    Map<String, String> token = PreferencesManager.get(activity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
                    CustInfoSetReq custInfoSetReq  = new CustInfoSetReq();
                    custInfoSetReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
                    custInfoSetReq.setKeyToken(PreferencesManager.get(activity, PreferencesKey.KEY_TOKEN, String.class));
                    custInfoSetReq.setShowBackPhone(true);
                    custInfoSetReq.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
                    custInfoSetReq.setSignature(token.get(EnumUtil.DispatchType.AppApi.name()));

                    // Posts the update asynchronously to "AppApi/CustInfo/Set" and expects a
                    // MemInfoRep reply.
                    DispatchPost.post(activity, "AppApi/CustInfo/Set", EnumUtil.DispatchType.AppApi, custInfoSetReq, MemInfoRep.class,
                            new DispatchPostCallBack<MemInfoRep>() {
                                @Override
                                public void error(Throwable t) {

                                }

                                @Override
                                public void fail(Integer errCode, String msg, MemInfoRep data) {

                                }

                                @Override
                                public void success(MemInfoRep data) {

                                }
                            }
                    );
                    // Written right after the request is dispatched, without waiting for any
                    // callback, so agreeing marks the prompt as answered whatever the request's
                    // outcome.
                    PreferencesManager.put(activity, "55688", PreferencesKey.IS_PHONE_TO_CAR, true);
                    phoneToCarDialog.dismiss();
                });
                // Declining also stores the flag, so either answer suppresses the dialog on later
                // calls.
                m_btnCancel.setOnClickListener(v -> {
                    phoneToCarDialog.dismiss();
                    PreferencesManager.put(activity, "55688", PreferencesKey.IS_PHONE_TO_CAR, true);
                });
            }
        }
    }

}
