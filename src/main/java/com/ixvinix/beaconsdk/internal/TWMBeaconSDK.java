/*
 * Validates the host app, stores the caller's settings, starts the beacon service, and then
 * decides whether to ask the user to turn Bluetooth on. init must run first, from an Activity: it
 * fills contextRef, request, testMode and scanMode, checks device and manifest requirements,
 * requests beacon info with a volley listener that is given serviceCallback, and starts
 * TWMBeaconService. The callback's startShowDialogCallBack leads into checkBluetoothSettings. That
 * method reads the saved user selection and then shows the dialog, enables Bluetooth, or does
 * nothing. Listeners are shared with other classes through AdManager keys.
 */
package com.ixvinix.beaconsdk.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixvinix.beaconsdk.listener.AdViewServiceCallback;
import com.ixvinix.beaconsdk.listener.ScanStatusChangeListener;
import com.ixvinix.beaconsdk.listener.TWMBeaconListener;
import com.ixvinix.beaconsdk.service.TWMBeaconService;
import com.ixvinix.beaconsdk.settings.BluetoothDialogSettings;
import com.ixvinix.beaconsdk.util.Utility;
import com.ixvinix.beaconsdk.util.Logger;
import com.ixvinix.beaconsdk.volleylistener.GetBeaconInfoVolleyListener;

import java.lang.ref.WeakReference;

public class TWMBeaconSDK {

    /**
     * Holds the Activity given to init weakly, so the SDK's statics do not keep it alive. Each use
     * casts get() to Context. showBluetoothDialog and checkBluetoothSettings return early when it
     * is null or cleared.
     */
    private static WeakReference contextRef;
    /**
     * Kept from init so that showBluetoothDialog can read its BluetoothDialogSettings later.
     */
    private static TWMBeaconRequest request;
    private static TWMBeaconListener adListener;

    private static boolean testMode;
    /**
     * Holds the low-power value until init overwrites it with the request's scan mode.
     */
    private static int scanMode = TWMBeaconRequest.ScanMode.SCAN_MODE_LOW_POWER.getValue();

    public static int getScanMode(){
        return scanMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * A null argument is ignored, so an earlier listener stays in place. The listener is also
     * stored under "_adlistener", where serviceCallback.noticeError reads it back.
     */
    public static void setAdListener(TWMBeaconListener listener) {
        if (listener == null) {
            return;
        }
        adListener = listener;
        AdManager.getInstance().put("_adlistener", listener);
    }

    /**
     * Stored only in AdManager under "_adlistener1". TWMRedirectActivity reads it from there to
     * report a permission denial.
     */
    public static void setScanStatusChangeListener(ScanStatusChangeListener statusChangeListener){
        if (statusChangeListener == null) {
            return;
        }
        AdManager.getInstance().put("_adlistener1", statusChangeListener);
    }

    /**
     * <p>isScanning Checks the api has started scanning.</p>
     *
     * @return Returns true when it began scanning otherwise false.
     */
    public static boolean isScanning() {
        // A missing entry counts as not scanning. The value is cast to Boolean only after the null
        // check passes.
        return (AdManager.getInstance().get("_isScanning") != null)
                && ((Boolean) AdManager.getInstance().get("_isScanning"));
    }

    /**
     * Logs the reason and passes it to adListener if one is set. It does not throw, so callers
     * return themselves after calling it.
     */
    private static void reportStartFailure(String errorLog) {
        Logger.error("TWMBeaconSDK", errorLog);

        if (adListener != null) {
            adListener.onFailedStart(errorLog);
        }
    }

    /**
     * Runs its checks in order: BLE hardware, API 21 or higher, the runtime permission through
     * Utility, manifest entries for both activities and the service, then Utility's two
     * activity-setting checks. The first failure returns false. The permission and
     * activity-setting failures return without calling reportStartFailure here.
     */
    private static boolean checkRequirements() {
        boolean isDeviceSupport = ((Context) contextRef.get()).getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

        if (!isDeviceSupport) {
            reportStartFailure("Device has no system feature PackageManager.FEATURE_BLUETOOTH_LE");
            return false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            reportStartFailure("Only support API 21 above");
            return false;
        } else if (Utility.checkPermission((Context) contextRef.get()) == false) {
            return false;
        }

        Intent intent = new Intent((Context) contextRef.get(), TWMBeaconActivity.class);
        if (!Utility.isCallable(intent, (Context) contextRef.get(), true)) {
            reportStartFailure("TWMBeaconActivity is not declare in the manifests");
            return false;
        }

        intent = new Intent((Context) contextRef.get(), TWMRedirectActivity.class);
        if (!Utility.isCallable(intent, (Context) contextRef.get(), true)) {
            reportStartFailure("TWMRedirectActivity is not declare in the manifests");
            return false;
        }

        intent = new Intent((Context) contextRef.get(), TWMBeaconService.class);
        if (!Utility.isCallable(intent, (Context) contextRef.get(), false)) {
            reportStartFailure("TWMBeaconService is not declare in the manifests");
            return false;
        }

        if (!Utility.isActivitySettingValid((Context) contextRef.get())) {
            return false;
        }

        if (!Utility.isRedirectActivitySettingValid((Context) contextRef.get())) {
            return false;
        }

        return true;
    }

    /**
     * Given to GetBeaconInfoVolleyListener in init. startScanCallback does nothing, and
     * startShowDialogCallBack forwards its type to checkBluetoothSettings.
     */
    static AdViewServiceCallback serviceCallback = new AdViewServiceCallback() {

        @Override
        public void startScanCallback() {
        }

        @Override
        public void startShowDialogCallBack(int type) {
            TWMBeaconSDK.checkBluetoothSettings(type);
        }

        @Override
        public void noticeError(TWMBeaconRequest.ErrorCode errorCode) {
            // Reloads the listener from AdManager and overwrites the static field with whatever is
            // stored there, null included.
            adListener = (TWMBeaconListener) AdManager.getInstance().get("_adlistener");
            if (adListener != null) {
                adListener.onFailedToReceiveAd(errorCode);
            }
        }
    };

    /**
     * Preconditions are a non-null Activity context, a non-empty slotId and a non-null
     * beaconRequest. Each of the first three failures is reported, and the method returns before
     * contextRef is assigned.
     */
    public static void init(Context context, String slotId, TWMBeaconRequest beaconRequest) {
        if (context == null) {
            reportStartFailure("context is null");
            return;
        }

        if (TextUtils.isEmpty(slotId)) {
            reportStartFailure("slotId isEmpty");
            return;
        }

        if (!(context instanceof Activity)) {
            reportStartFailure("Init must be called in an activity");
            return;
        }

        contextRef = new WeakReference(context);

        AdUtility.updateAdIdTask(context);

        Utility.putSmallIconId((Context) contextRef.get(), beaconRequest.getNotificationIcon());

        Utility.putSlotId((Context) contextRef.get(), slotId);

        request = beaconRequest;

        // testMode and scanMode are copied before checkRequirements runs, so they keep the new
        // values even when a requirement fails.
        testMode = beaconRequest.isTestDevice(context);

        scanMode = beaconRequest.getScanMode();

        // On any failed requirement, neither the beacon info request nor the service start
        // happens.
        if (!checkRequirements()) {
            return;
        }

        GetBeaconInfoVolleyListener listener = new GetBeaconInfoVolleyListener((Context) contextRef.get(), serviceCallback);

        // The same listener object is passed for both listener parameters.
        AdUtility.getBeaconInfo((Context) contextRef.get(), slotId, listener, listener);

        startBeaconService();
        
    }

    private static void startBeaconService(){
        Logger.debug("TWMBeaconSDK", "startService ");
        Intent service = new Intent((Context) contextRef.get(), TWMBeaconService.class);
        // The service receives an explicit intent carrying the action "startService".
        service.setAction("startService");
        ((Context) contextRef.get()).startService(service);
    }

    private static void enableBluetooth() {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // BluetoothAdapter.enable() turns the radio on directly, with no system confirmation
        // screen.
        mBluetoothAdapter.enable();
    }

    /**
     * Builds the Bluetooth prompt with the title, message and button texts from the request's
     * dialog settings, plus a check box. It resets the saved selection to "" first. The positive
     * button enables Bluetooth and saves "1". The negative button saves "3" when the box is
     * checked and "2" otherwise.
     */
    private static void showBluetoothDialog() {

        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        // User never selected option yet
        Utility.saveUserSelection((Context) contextRef.get(), "");

        final BluetoothDialogSettings dialogSettings = request.getBluetoothDialogSettings();

        final AlertDialog.Builder builder = new
                AlertDialog.Builder((Context) contextRef.get(),
                android.R.style.Theme_Material_Light_Dialog_Alert);

        LinearLayout linearlayout = new LinearLayout((Context) contextRef.get());
        // Converts 15dp to pixels. For example, a density of 2.0 gives 30 px of left padding.
        int padding = (int) (15 * (((Context) contextRef.get()).getResources().getDisplayMetrics().density));
        linearlayout.setPadding(padding, 0, 0, 0);

        final CheckBox checkBox = new CheckBox((Context) contextRef.get());
        checkBox.setText("待下次優惠活動時再提醒");
        checkBox.setTextColor(Color.BLACK);

        String resourceName = "btn_check_holo_light";
        Resources systemResources = Resources.getSystem();
        // Looks up the platform's check box drawable by name. getIdentifier returns 0 when no such
        // resource exists.
        checkBox.setButtonDrawable(systemResources.getIdentifier(resourceName, "drawable", "android"));

        linearlayout.addView(checkBox);
        builder.setView(linearlayout);

        builder.setTitle(dialogSettings.getTitle());
        builder.setMessage(dialogSettings.getMessage());
        builder.setPositiveButton(dialogSettings.getPositiveButtonText(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int start) {
                        enableBluetooth();
                        // user enable bluetooth
                        Utility.saveUserSelection((Context) contextRef.get(), "1");
                    }
                });
        builder.setNegativeButton(dialogSettings.getNegativeButtonText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String selection;
                if (checkBox.isChecked()) {
                    selection = "3";
                } else {
                    selection = "2";
                }
                Utility.saveUserSelection((Context) contextRef.get(), selection);

            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // This listener is attached after show(), because AlertDialog.getButton returns null until
        // the dialog has been created and shown.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // While the box is checked, the positive button is disabled and the negative text
                // changes, so a button press can only record "3". Unchecking restores the
                // configured negative text.
                if (checked) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("優惠時再提醒");
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(dialogSettings.getNegativeButtonText());
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        });

        // remember when the dialog was last shown
        Utility.saveLastCheckTime((Context) contextRef.get(), System.currentTimeMillis());
    }

    /**
     * Decides what to do when Bluetooth is off, using the stored selection. With "", type 1 or 2
     * shows the dialog. With "1", Bluetooth is enabled silently. With "2", type 1 or 2 shows the
     * dialog if needToShowBLEDialog allows it. With "3", only type 2 can show it. For example,
     * selection "3" with type 1 does nothing.
     */
    private static void checkBluetoothSettings(int type) {

        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        Logger.debug("TWMBeaconSDK", "checkBluetoothSettings");

        boolean isBluetoothOn = BluetoothAdapter.getDefaultAdapter().isEnabled();

        String userSelection = Utility.getUserSelection((Context) contextRef.get());

        if (!isBluetoothOn) {
            // A stored value outside "", "1", "2" and "3" matches no case, and nothing happens.
            switch (userSelection) {
                case "": {
                    Logger.debug("TWMBeaconSDK", "USER_NEVER_SELECTED");
                    if ((type == 1) || (type == 2)) {
                        showBluetoothDialog();
                    }
                    break;
                }
                case "1": {
                    Logger.debug("TWMBeaconSDK", "USER_OPEN");
                    enableBluetooth();
                    break;
                }
                case "2": {
                    Logger.debug("TWMBeaconSDK", "USER_ASK_ME_LATER");
                    if ((type == 1) || (type == 2)) {
                        if (Utility.needToShowBLEDialog((Context) contextRef.get())) {
                            showBluetoothDialog();
                        }
                    }
                    break;
                }
                case "3": {
                    Logger.debug("TWMBeaconSDK", "USER_REMINDER_WHEN_PROMOTION");
                    if (type == 2) {
                        if (Utility.needToShowBLEDialog((Context) contextRef.get())) {
                            showBluetoothDialog();
                        }
                    }
                    break;
                }
            }
        } else {
            // When Bluetooth is already on, no dialog is shown and only Utility.checkBuildVersion
            // runs.
            Utility.checkBuildVersion((Context) contextRef.get());
        }
    }

}
