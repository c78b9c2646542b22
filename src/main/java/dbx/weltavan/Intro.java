/*
 * Runs the splash screen's startup chain as a series of ThreadStage messages handled on the
 * main-thread Handler ThreadManager. Each stage posts the next one: network check, push token
 * registration, server config fetch, app-setting sync, version check, then Done. Done waits out
 * the rest of a two-second minimum display before opening Login or Main. A daemon Timer adds 100
 * ms to TIME so Done can work out the remaining display time, and a 45-second timeout runnable
 * ends the chain with an alert that closes the activity. The flag stopRetry, set by that timeout
 * or by onDestroy, stops the 500 ms retry loops of the network stages.
 */
package dbx.weltavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import dbx.weltavan.Api.AppSetting;
import dbx.weltavan.Api.Proxy;
import dbx.weltavan.Api_Stark.GetVersion;
import dbx.weltavan.GCM.GCMMessage;
import dbx.weltavan.Image.ImageMaker;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.AppSettingResponse;
import dbx.weltavan.Model.ConfigResponse;
import dbx.weltavan.Options.Constants;
import dbx.weltavan.Options.ThreadStage;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.helper.PrefsHelper;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_intro)
public class Intro extends RoboActivity {

    /**
     * Sets the timing constants and builds the handler and timeout runnable; both use the injected
     * context and activity only when they run, which is after onCreate has started the chain.
     */
    public Intro() {
        TIMEOUT = 45000;
        TNTRO_SHOW_TIME = 2000;
        TIME = 0;

        // The no-argument Handler binds to the constructing thread's looper, the main thread for
        // activities, so every stage and every Retrofit callback that posts here ends up running
        // on the UI thread.
        ThreadManager = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Dispatch uses only msg.obj, not msg.what, so every message sent here must carry
                // a ThreadStage; a null obj would throw when switched on.
                ThreadStage stage = (ThreadStage) msg.obj;
                switch (stage) {
                    case CheckNetwork:
                        // Without a network the chain stops here: showAlet cancels the timeout and
                        // its button opens wireless settings, then finishes this screen.
                        if (new CheckNetwork().isNetworkAvailable(context)) {
                            Message message = this.obtainMessage(ThreadStage.GetGCMToken.getCode(),
                                    ThreadStage.GetGCMToken);
                            this.sendMessage(message);
                        } else {
                            showAlet(getString(R.string.network_disable),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            context.startActivity(new Intent(
                                                    Settings.ACTION_WIRELESS_SETTINGS));
                                            finish();
                                        }
                                    });
                        }
                        break;
                    case GetGCMToken:
                        getGCM();
                        break;
                    case GetApi:
                        getApi();
                        break;
                    case SendAppSetting:
                        sendAppSetting();
                        break;
                    case CheckUpDate:
                        checkUpDate();
                        break;
                    // Done is the one normal exit of the chain and disarms the timeout so it
                    // cannot fire while the splash is still waiting.
                    case Done:
                        removeCallbacks(timeOutError);
                        // Remaining display time, e.g. TIME 1300 gives showTime 700 and
                        // StartActivity runs 700 ms later; TIME 2500 skips the wait, and TIME
                        // exactly 2000 posts with a 0 ms delay.
                        final int showTime = TNTRO_SHOW_TIME - TIME;
                        if (TIME > TNTRO_SHOW_TIME) {
                            StartActivity();
                        } else {
                            this.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    StartActivity();
                                }
                            }, showTime);
                        }
                        break;
                }
            }
        };

        // Setting stopRetry first makes any later failure callback return instead of scheduling
        // another retry, so the alert is the last thing this screen does before finishing.
        timeOutError = new Runnable() {
            @Override
            public void run() {
                stopRetry = true;
                showAlet(getString(R.string.timeout_error),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            }
        };
    }

    /**
     * Elapsed milliseconds since onCreate, written on the Timer thread and read by the Done stage
     * on the main thread.
     */
    private int TIME;
    private Timer timer;
    /**
     * Whole-chain limit in milliseconds, armed in onCreate.
     */
    private final int TIMEOUT;
    /**
     * Minimum time in milliseconds the splash stays visible before StartActivity.
     */
    private final int TNTRO_SHOW_TIME;
    private Runnable timeOutError;
    /**
     * True once the timeout fired or the activity is destroyed; checked by the retry paths of
     * getApi and sendAppSetting.
     */
    private boolean stopRetry;

    @InjectView(R.id.introImage)
    private ImageView intoImage;
    @InjectView(R.id.verNumber)
    private TextView verNumber;

    @Inject
    private Context context;
    @Inject
    private Activity activity;

    private Handler ThreadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before the version text, image and chain so failures in them
        // are reported.
        Crashlytics.start(this);
        setVerNumber();

        // counts the elapsed time in steps of 100 ms
        timer = new Timer(true);
        // The daemon Timer does not keep the process alive; ticks start after 100 ms, so TIME lags
        // real time by up to one tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TIME += 100;
            }
        }, 100, 100);

        // The timeout is armed before the first stage, so it covers the whole chain including
        // every retry.
        ThreadManager.postDelayed(timeOutError, TIMEOUT);
        // what is 0 here rather than a stage code; this is harmless because dispatch reads obj
        // only.
        Message message = ThreadManager.obtainMessage(
                0, ThreadStage.CheckNetwork);
        ThreadManager.sendMessage(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;

        // The back key is consumed so the user cannot leave while the chain is running; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blocks rescheduling from in-flight callbacks, then drops every pending stage, retry,
        // timeout and delayed StartActivity, and stops the tick timer.
        stopRetry = true;
        ThreadManager.removeCallbacksAndMessages(null);
        timer.cancel();
    }

    /**
     * Shows the version name and the splash image. If no image string is stored yet, it seeds
     * preferences with a default string resource chosen by CarID (1 picks the weltavan default),
     * then decodes the stored string as base64 through ImageMaker. The local getVersion holds that
     * image string, not a version.
     */
    private void setVerNumber() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            verNumber.setText("Ver:" + pInfo.versionName);

            String getVersion = PrefsHelper.getLeaderPic(context);
            if (getVersion.isEmpty()) {
                getVersion = getString(
                        getResources().getInteger(R.integer.CarID) == 1 ? R.string.weltavan_default
                                : R.string.citytaxi_default
                );
                PrefsHelper.setLeaderPic(context, getVersion);
            }

            intoImage.setImageBitmap(
                    new ImageMaker(this.context).bade64ToBitmap(
                            PrefsHelper.getLeaderPic(this.context)
                    )
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Gson returns null for missing or empty stored JSON, so no stored user or an empty CUSTPIN
     * goes to Login with SHOW true. Otherwise it opens Main with login false and passes on this
     * activity's own launch extras. finish keeps the splash out of the back stack.
     */
    private void StartActivity() {
        Intent intent = new Intent();

        UserInfo userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);

        if (userInfo == null) {
            intent.setClass(context, Login.class);
            intent.putExtra("SHOW", true);
        } else if (userInfo.getCUSTPIN().isEmpty()) {
            intent.setClass(context, Login.class);
            intent.putExtra("SHOW", true);
        } else {
            intent.putExtra("login", false);
            intent.setClass(context, Main.class);

            if (getIntent().getExtras() != null)
                intent.putExtras(getIntent().getExtras());
        }

        context.startActivity(intent);
        finish();
    }

    /**
     * Starts push registration. The listener stores a non-empty registration ID and returns false
     * for an empty one. The chain does not wait for registration: GetApi is always scheduled 1000
     * ms later.
     */
    private void getGCM() {
        GCMMessage GCMmessage = new GCMMessage(activity, new GCMMessage.MagicLenGCMListener() {
            @Override
            public void gcmRegistered(boolean successfull, String regID) {

            }

            @Override
            public boolean gcmSendRegistrationIdToAppServer(String regID) {
                boolean flag = true;
                if (!regID.isEmpty())
                    PrefsHelper.setPushToken(context, regID);
                else
                    flag = false;
                return flag;
            }
        });
        GCMmessage.setSenderID(getSenderId());
        GCMmessage.startGCM();

        Message message = ThreadManager.obtainMessage(
                ThreadStage.GetApi.getCode(),
                ThreadStage.GetApi);
        ThreadManager.sendMessageDelayed(message, 1000);
    }

    /**
     * The sender ID is picked by comparing the CarID resource with the WeltaVan constant's code;
     * any other CarID gets the city taxi ID.
     */
    private String getSenderId() {
        return (getResources().getInteger(R.integer.CarID) == Constants.WeltaVan.getCode()) ?
                "WELTAVAN_GCM_SENDER_ID" : "CITYTAXI_GCM_SENDER_ID";
    }

    /**
     * Fetches the service configuration from a fixed endpoint and stores the API and MDS URLs for
     * both services plus the bonus URL, then posts SendAppSetting. A response whose reason is not
     * "OK" goes through the same retry path as a transport error. Retries every 500 ms have no
     * count limit and end only through stopRetry, finishing, or the timeout.
     */
    private void getApi() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://203.0.113.10")
                .build();

        Proxy proxty = restAdapter.create(Proxy.class);

        proxty.getConfig(1, new retrofit.Callback<ConfigResponse>() {
            @Override
            public void success(ConfigResponse configResponse, Response response) {
                if (response.getReason().equals("OK")) {
                    PrefsHelper.setWeltaVanApi(context, configResponse.getAPI());
                    PrefsHelper.setWeltaVanVmds(context, configResponse.getMDS());
                    PrefsHelper.setCityTaxiApi(context, configResponse.getAPI_CITY());
                    PrefsHelper.setCityTaxiVmds(context, configResponse.getMDS_CITY());
                    PrefsHelper.setBonusUrl(context, configResponse.getBONUS_API());

                    Message message = ThreadManager.obtainMessage(
                            ThreadStage.SendAppSetting.getCode(),
                            ThreadStage.SendAppSetting);
                    ThreadManager.sendMessage(message);
                } else
                    failure(null);
            }

            @Override
            public void failure(RetrofitError error) {
                // Stops the loop once the timeout or onDestroy has set stopRetry, or the activity
                // is closing, so no request is sent for a screen that is going away.
                if (stopRetry || isFinishing())
                    return;
                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getApi();
                    }
                }, 500);
            }
        });
    }

    /**
     * Reads its endpoint from preferences, and the chain calls it only after getApi has succeeded
     * and stored the config URLs. It sends CarID together with the stored phone and member
     * versions.
     */
    private void sendAppSetting() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(PrefsHelper.getApi(context))
                .build();

        AppSetting appSetting = restAdapter.create(AppSetting.class);
        appSetting.send(getResources().getInteger(R.integer.CarID),
                1, PrefsHelper.getPhoneVer(context),
                PrefsHelper.getMemberVer(context), new retrofit.Callback<AppSettingResponse>() {
                    @Override
                    public void success(AppSettingResponse appSettingResponse, Response response) {
                        // A false status is retried like a transport error. For each section, only
                        // a code of "0" overwrites the stored version and data; any other code
                        // keeps the stored copy, and the chain moves on either way.
                        if (appSettingResponse.getStatus()) {
                            if ("0".equals(appSettingResponse.getMemberCode())) {
                                PrefsHelper.setMemberVer(context,
                                        appSettingResponse.getMemberVer());
                                PrefsHelper.setMemberInfo(context,
                                        appSettingResponse.getMember());
                            }
                            if ("0".equals(appSettingResponse.getPhoneCode())) {
                                PrefsHelper.setPhoneVer(context,
                                        appSettingResponse.getPhoneVer());
                                PrefsHelper.setTaxiInfo(context,
                                        appSettingResponse.getPhone());
                            }

                            // what carries the SendAppSetting code, but obj is CheckUpDate, and
                            // obj alone decides the next stage.
                            Message message = ThreadManager.obtainMessage(
                                    ThreadStage.SendAppSetting.getCode(),
                                    ThreadStage.CheckUpDate);
                            ThreadManager.sendMessage(message);
                        } else
                            failure(null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (stopRetry || isFinishing())
                            return;
                        ThreadManager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendAppSetting();
                            }
                        }, 500);
                    }
                });
    }

    /**
     * Asks the server for the current version using the stored account number, or "" when no user
     * is stored. Every outcome except a newer version leads to Done: a failed request, a status
     * other than "6000", or a parse error. So this check never blocks startup.
     */
    private void checkUpDate() {
        try {
            UserInfo userInfo = new Gson().fromJson(
                    PrefsHelper.getUserInfo(context), UserInfo.class);

            String phonenum = userInfo == null ? "" : userInfo.getCUSTACCCT();

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(PrefsHelper.getApi(context))
                    .build();

            GetVersion getVersion = restAdapter.create(GetVersion.class);
            getVersion.send(phonenum, "A",
                    context.getResources().getInteger(R.integer.CarID),
                    new retrofit.Callback<AppRes>() {
                        @Override
                        public void success(AppRes appRes, Response response) {
                            if (appRes.getStatus().equals("6000")) {
                                try {
                                    PackageInfo pInfo = getPackageManager().
                                            getPackageInfo(getPackageName(), 0);
                                    // Versions are compared as doubles, e.g. server 1.3 against
                                    // installed 1.2 shows the update dialog. A versionName such as
                                    // "1.2.1" fails Double.parseDouble, is caught below, and sends
                                    // Done.
                                    double version = new JSONObject(
                                            appRes.getData()).getDouble("Version");
                                    double nowversion = Double.parseDouble(pInfo.versionName);

                                    // With a newer version the chain stops here: Done is never
                                    // sent and the timeout is removed, so the modal dialog stays
                                    // until its button opens the store page and finishes.
                                    if (version > nowversion) {
                                        AlertDialog alertDialog
                                                = new AlertDialog.Builder(context).create();
                                        alertDialog.setTitle("版本更新");
                                        alertDialog.setMessage("請安裝新版本。");
                                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                                                getString(R.string.btn_define),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        toGooglePlay();
                                                        activity.finish();
                                                    }
                                                });
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.show();
                                        ThreadManager.removeCallbacks(timeOutError);
                                    } else {
                                        Message message = ThreadManager.obtainMessage(
                                                ThreadStage.Done.getCode(),
                                                ThreadStage.Done);
                                        ThreadManager.sendMessage(message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Message message = ThreadManager.obtainMessage(
                                            ThreadStage.Done.getCode(),
                                            ThreadStage.Done);
                                    ThreadManager.sendMessage(message);
                                }
                            } else
                                failure(null);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Message message = ThreadManager.obtainMessage(
                                    ThreadStage.Done.getCode(),
                                    ThreadStage.Done);
                            ThreadManager.sendMessage(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store details page of the package that matches the CarID resource.
     */
    private void toGooglePlay() {
        if (getResources().getInteger(R.integer.CarID) == Constants.WeltaVan.getCode()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=dbx.weltavan")));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=dbx.citytaxi")));
        }
    }

    /**
     * Removing the timeout first keeps a second alert from appearing over this one. The single
     * neutral button runs the caller's listener, and the dialog is skipped if the activity is
     * already finishing.
     */
    private void showAlet(String Message,
                          DialogInterface.OnClickListener clickListener) {
        ThreadManager.removeCallbacks(timeOutError);

        AlertDialog alertDialog
                = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(Message);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                getString(R.string.btn_define), clickListener);
        if (!isFinishing())
            alertDialog.show();
    }
}
