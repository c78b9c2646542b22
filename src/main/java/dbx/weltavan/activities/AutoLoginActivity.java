/*
 * Runs the launch screen. Once the phone-state permission is granted, it loads server defaults,
 * checks the app version and signs the member in again with a stored refresh token. When one of
 * those steps fails, it sends the user to login, registration, a retry dialog or the store listing
 * instead. A successful sign-in completes loginFuture, whose handler starts ten requests together
 * that cache settings, records, favorites, avatar, signing status and device data in preferences.
 * The main screen opens only after both that batch and a two-second timer have ended, carrying any
 * push intent and deep-link service id caught on the way.
 */
package dbx.weltavan.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.WeltaVan;
import dbx.weltavan.announcement.AnnouncementDialogFragment;
import dbx.weltavan.api_dispatch.AgentCarModelsObj;
import dbx.weltavan.api_dispatch.DispatchApi;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.SrvAreaObj;
import dbx.weltavan.api_dispatch.TikSysValObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.NewDataKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.OptionObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.CheckAppVersionRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DeviceInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchAgentCarModelsRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchOrderSrvListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.GetDefaultRep;
import dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api.CustPortraitGetRep;
import dbx.weltavan.api_dispatch.dispatch_rep.cust_portrait_api.CustPortraitVersionRep;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.AppLoginRes;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.AppSettingObj;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.CommonRes;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.ParamObj;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.TmpPinObj;
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq;
import dbx.weltavan.api_dispatch.dispatch_req.CallTaxiDataGetReq;
import dbx.weltavan.api_dispatch.dispatch_req.CheckAppVersionReq;
import dbx.weltavan.api_dispatch.dispatch_req.ClickReportReq;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperDataObj;
import dbx.weltavan.api_dispatch.dispatch_req.DateKeeperItemObj;
import dbx.weltavan.api_dispatch.dispatch_req.DisDateKeeperObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchOrderSrvListReq;
import dbx.weltavan.api_dispatch.dispatch_req.cust_portrait_api.CustPortraitGetReq;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoObj;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.api_signing.SigningObj.SigningObj;
import dbx.weltavan.api_signing.signing_rep.CheckAccountStatusRep;
import dbx.weltavan.api_signing.signing_req.CheckAccountStatusReq;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.bus.LocationUpdateIntent;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.exceptions.NeedUpdateException;
import dbx.weltavan.exceptions.ServerFailException;
import dbx.weltavan.exceptions.UserNotLoginException;
import dbx.weltavan.exceptions.UserRegisteringException;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.v9.analytics.base.FacebookAnalytics;
import dbx.weltavan.manager.HuaweiPushKitManager;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.AutoLoginDataObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.GetCarRecordInterface;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateKeeperUtil;
import dbx.weltavan.util.EnumUtil.DispatchType;
import dbx.weltavan.util.FavoriteAddrUtil;
import dbx.weltavan.util.InterfaceGetUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SHAUtil;
import dbx.weltavan.util.SigningUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TokenUtil;
import dbx.weltavan.util.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java9.util.concurrent.CompletableFuture;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AutoLoginActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request code for a guide screen. When a result arrives with it, onActivityResult simply
     * reruns init.
     */
    public static final int GUIDE_MAIN = 0x14;
    /**
     * Type and key strings that getDateKeeper matches against TikSysVal items. Only items of type
     * MemberRefer are read, and each of the four keys maps to its own preference.
     */
    public static final String MEMBER_REFER = "MemberRefer";
    public static final String ON_OFF = "OnOff";
    public static final String REFER_DESC = "ReferDesc";
    public static final String SHARE_INFO = "ShareInfo";
    public static final String MORE_INFO_URL = "MoreInfoUrl";
    public static final String TAG = AutoLoginActivity.class.getSimpleName();
    /**
     * Retry cap shared by getDefault, checkVersion and favoriteApi, and also passed to
     * DispatchPost for the login call. Retries stop once the attempt counter reaches it, so
     * getDefault makes at most six requests.
     */
    private final Integer MAX_NUMBER_TRY = 5;
    private AutoLoginDataObj autoLoginDataObj = new AutoLoginDataObj();
    private SeekBar mProgressBar;
    private TextView mTvVersion, mTvProgressHint;
    /**
     * Filled by getSrvList with the values of service-area entries whose type is 2, then stored as
     * I_CAR_SRV_AREA.
     */
    private List<String> iCarSrvArray;
    /**
     * Last push intent seen. setupMain uses it as the base of the main-screen intent, so the
     * push's action and extras carry over.
     */
    private Intent mGcmIntent;
    /**
     * Service id parsed from a channel deep link. It stays null when no such link arrives, and it
     * is passed as the SERVICE_ID extra either way.
     */
    private Integer mServiceId;
    /**
     * Millisecond timestamps that onBackPressed compares to detect a second back press within two
     * seconds.
     */
    private long lastBackTime = 0, currentBackTime = 0;
    /**
     * Static so that onPause can cancel the same toast that onBackPressed showed. isShowToast
     * guards the cancel until a toast has been created.
     */
    private static Toast toast;
    private boolean isShowToast = false;
    /**
     * Set when LoginActivity returns RESULT_OK. The next init then skips the refresh-token login
     * after the version check passes.
     */
    private boolean isManualLoginSuccess = false;
    /**
     * Counts retryable favorite-address failures and is reset to zero on success.
     */
    private int favoriteRetryCount = 0;
    /**
     * Replaced on every init. Completing it with true starts the data batch and the main-screen
     * timer; completing it with false does nothing further.
     */
    private CompletableFuture<Boolean> loginFuture;
    /**
     * Registered in setupMain for the local GCM_ACTION event, so a push that arrives while this
     * screen is still open is kept for the main screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GCM_ACTION")) {
                showGcmMessage(intent);
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Loading_Init_7.toString());
        setContentView(R.layout.activity_auto_login);
        mProgressBar = findViewById(R.id.progressBar);
        mTvProgressHint = findViewById(R.id.progress_hint);
        mTvVersion = findViewById(R.id.tv_app_version);

        FacebookAnalytics.INSTANCE.logActivateAppEvent(this);

        // The token fetch runs asynchronously with a listener bound to this activity, and the
        // token is saved under FCM_TOKEN. init does not wait for it.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult -> {
            String fcmToken = instanceIdResult.getToken();
            LogTool.d("FCM Refreshed token received");
            PreferencesManager.put(this, PreferencesKey.FCM_TOKEN, fcmToken);
        });
        HuaweiPushKitManager.getHuaweiToken();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnnouncementDialogFragment.setShowedDialog(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An empty stored account means nobody is signed in, so the whole startup runs again on
        // the splash layout. Otherwise the new intent is only checked for a push action and a deep
        // link, and the startup already running carries on.
        String account = PreferencesManager.getAccount(this, PreferencesKey.ACCOUNT, String.class);
        if (account.equals("")) {
            setContentView(R.layout.activity_splash);
            init();
        } else {
            if (intent != null) {
                String action = intent.getAction();
                if (!StringUtil.isStrNullOrEmpty(action)) {
                    // A push tap is saved for the main screen and reported to the server with the
                    // id parsed from its srv extra.
                    if ("GCM_ACTION".equals(action)) {
                        showGcmMessage(intent);
                        sendPushCount(intent.getStringExtra("srv"));
                    }
                }
                Uri uri = intent.getData();
                getActionDate(uri);
            }
        }
    }

    public void init() {
        // Starts the permission-gated login chain. Its result reaches loginFuture through
        // startLogin.
        AutoLoginActivityPermissionsDispatcher.startLoginWithPermissionCheck(this);
        loginFuture = new CompletableFuture<>();
        // Runs the batch only on a true result. A false result, such as after a failed version
        // check, leaves the screen to whatever dialog or activity handleException opened.
        loginFuture.whenComplete((aBoolean, throwable) -> {
            if (aBoolean) {
                // Every request below uses the stored account, the access token and the per-API
                // signatures from TokenInfo, all of which setLoginData saves during login.
                String memUID = PreferencesManager.getAccount(this, PreferencesKey.ACCOUNT, String.class);
                Map<String, String> tokenData = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
                String accessToken = PreferencesManager.get(this, PreferencesKey.AccessToken, String.class);
                String keyToken = PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class);
                DispatchBaseReq dispatchSettingsReq = new DispatchBaseReq();
                dispatchSettingsReq.setUserId(memUID);
                dispatchSettingsReq.setAccessToken(accessToken);
                dispatchSettingsReq.setSignature(tokenData.get(DispatchType.Settings.name()));

                DispatchOrderSrvListReq orderSrvListReq = new DispatchOrderSrvListReq();
                orderSrvListReq.setUserId(memUID);
                orderSrvListReq.setAccessToken(accessToken);
                // The service-list request reuses the Settings signature and asks for service type
                // 2, which is the type getSrvList keeps.
                orderSrvListReq.setSignature(tokenData.get(DispatchType.Settings.name()));
                orderSrvListReq.setSrvType(2);

                // Asks DataKeeper for these six data types in one request. getDateKeeper caches
                // each of them from the reply.
                DateKeeperDataObj.DataType[] types = new DateKeeperDataObj.DataType[]{
                        DateKeeperDataObj.DataType.EvaluateRateLabels,
                        DateKeeperDataObj.DataType.VIPLvSite,
                        DateKeeperDataObj.DataType.TikSysVal,
                        DateKeeperDataObj.DataType.JobCancelReason1,
                        DateKeeperDataObj.DataType.JobCancelReason2,
                        DateKeeperDataObj.DataType.JobCancelReason3
                };
                DisDateKeeperObj dateKeeperObj = DateKeeperUtil.getDateKeeperReq(this, types);
                CheckAccountStatusReq checkAccountStatusReq = new CheckAccountStatusReq();
                String uuid = TokenUtil.getDeviceUUID(this);
                checkAccountStatusReq.setCpn(memUID);
                checkAccountStatusReq.setRd(uuid);
                // The checksum is the MD5 of the device UUID, two @ characters, the account and a
                // fixed suffix. It is sent as cs together with the account as cpn and the UUID as
                // rd.
                checkAccountStatusReq.setCs(SigningUtil.MD5(uuid + "@@" + memUID + "CHECKSUM_SALT_PLACEHOLDER"));

                CustPortraitGetReq custPortraitGetReq = new CustPortraitGetReq();
                custPortraitGetReq.setUserId(memUID);
                // Maps the account to avatar version 0. checkAvatar later writes the cached
                // version into this same map before fetching the picture.
                Map<String, Integer> integerMap = Collections.synchronizedMap(new HashMap<>());
                integerMap.put(memUID, 0);
                custPortraitGetReq.setData(integerMap);
                custPortraitGetReq.setKeyToken(keyToken);
                custPortraitGetReq.setAccessToken(accessToken);
                custPortraitGetReq.setSignature(tokenData.get(DispatchType.AppApi.name()));

                // allOf completes once every request has finished, whether it succeeded or failed.
                // Because the handler below ignores the error, a failed step does not keep the
                // main screen from opening.
                CompletableFuture<Void> allFuture = CompletableFuture.allOf(
                        getQueryTime(dispatchSettingsReq),
                        favoriteApi(),
                        getInterface(),
                        startGetRecord(),
                        getAgentModelList(dispatchSettingsReq),
                        getSrvList(orderSrvListReq),
                        getDateKeeper(dateKeeperObj),
                        getSigningAccount(checkAccountStatusReq),
                        checkAvatar(memUID, custPortraitGetReq),
                        setDevice()
                );

                // Enforces a two-second minimum on the loading screen: whichever finishes last,
                // the timer or the batch, calls setupMain. If the batch ends at 0.8 s, the timer's
                // onFinish at 2 s sees isDone and opens the main screen. If the batch ends at 3.5
                // s, the flag is already false and the batch callback opens it. The one-element
                // array lets both callbacks share the flag.
                boolean[] isTimerRunning = new boolean[]{true};
                new CountDownTimer(2000, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        isTimerRunning[0] = true;
                    }

                    @Override
                    public void onFinish() {
                        isTimerRunning[0] = false;
                        if (allFuture.isDone()) {
                            setupMain();
                        }
                    }
                }.start();

                allFuture.whenComplete((unused, error) -> {
                    if (!isTimerRunning[0]) {
                        setupMain();
                    }
                });

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PreferencesManager.deleteForName(this, memUID);
                }
            }
        });
        // The version label shows a fixed 8.992. The switch tests the literal "pub", so the
        // release format is the one applied.
        String versionName = PackageManagerHelper.getInstance(this).getmVersionName();
        LogTool.d(versionName);
        LogTool.d("pub");
        if (!StringUtil.isStrNullOrEmpty(versionName) && mTvVersion != null) {
            // 依建置類型顯示版本
            switch ("pub") {
                case "pub":
                    mTvVersion.setText(getString(R.string.my_version_format, "8.992"));
                    break;

                case "uat":
                case "sit":
                    mTvVersion.setText(getString(R.string.my_version_dev_format, "8.992", "7dc99cc22"));
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to the generated dispatcher, which calls startLogin when the
        // permission is granted and one of the handlers below when it is not.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AutoLoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onPermissionDenied() {
        if (!StringUtil.isStrNullOrEmpty(PreferencesManager.getAccount(this, PreferencesKey.ACCOUNT, String.class))) {
            AutoLoginActivityPermissionsDispatcher.startLoginWithPermissionCheck(this);
        } else
            init();
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onNeverAskAgain() {
        if (!StringUtil.isStrNullOrEmpty(PreferencesManager.getAccount(this, PreferencesKey.ACCOUNT, String.class))) {
            AutoLoginActivityPermissionsDispatcher.startLoginWithPermissionCheck(this);
        } else {
            ShowDialogManager.Companion.showTwoButtonHintDialog(this,
                    getString(R.string.init_permission_rationale),
                    getString(R.string.notification_title), getString(R.string.confirm_go_settings), new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                            Intent home = new Intent(Intent.ACTION_MAIN);
                            home.addCategory(Intent.CATEGORY_HOME);
                            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(home);
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.setData(uri);
                            startActivity(i);
                            // The loading screen is closed while the settings page is open.
                            finish();
                        }
                    });
        }
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void onPermissionRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Routes a failure to the screen that resolves it and returns true when it did; null and any
     * other exception type return false so the caller carries on. Server failures show a retry
     * dialog that reruns the whole init. A missing login opens LoginActivity with request code 0,
     * a registering user opens RegisterActivity with code 1, and a forced update links to the
     * store listing.
     */
    private boolean handleException(@Nullable Throwable ex) {
        if (ex instanceof ServerFailException) {
            if (ex.getCause() != null) {
                ShowDialogManager.Companion.showRetryDialog(this, new ConnectException(), this::init);
            } else {
                ShowDialogManager.Companion.showRetryDialog(this, new ConnectException(), this::init);
            }
            return true;
        } else if (ex instanceof UserNotLoginException) {
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
            return true;
        } else if (ex instanceof UserRegisteringException) {
            startActivityForResult(new Intent(this, RegisterActivity.class), 1);
            return true;
        } else if (ex instanceof NeedUpdateException) {
            ShowDialogManager.Companion.showHintDialog(this, getString(R.string.init_update), false, new OnDialogClickListener() {
                @Override
                public void onCloseClick(AestheticDialog.Builder builder) {
                    builder.dismiss();
                }

                @Override
                public void onButtonClick(AestheticDialog.Builder builder) {
                    builder.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=dbx.weltavan")));
                }
            });
            return true;
        }
        return false;
    }

    @NeedsPermission({Manifest.permission.READ_PHONE_STATE})
    public void startLogin() {
        // Passes the chain's result into loginFuture, whose handler in init does the rest.
        startLoginFuture().whenComplete((aBoolean, throwable) -> loginFuture.complete(aBoolean));
    }

    public CompletableFuture<Boolean> startLoginFuture() {
        PreferencesManager.put(this, PreferencesKey.DISGW_DOMAIN, WeltaVan.DISGW_DOMAIN);
        final CompletableFuture<Boolean> future = new CompletableFuture<>();
        // The steps run strictly in order, each starting inside the previous one's callback:
        // defaults, then the version check, then the refresh-token login. When handleException
        // takes over here, the returned future is left open, and the dialog or screen it opened
        // decides what happens next.
        getDefault(0).whenComplete((res, throwable) -> {
            if (handleException(throwable)) {
                return;
            }
            getDefaultData(res);
            String loadingPageMsg = res.getParam().getLoadingPageMsg();
            if (!StringUtil.isStrNullOrEmpty(loadingPageMsg) && mTvProgressHint != null) {
                mTvProgressHint.setText(loadingPageMsg);
            }
            // An empty account opens LoginActivity through handleException. A RESULT_OK from it
            // reruns init with isManualLoginSuccess set.
            String memUID = PreferencesManager.getAccount(this, PreferencesKey.ACCOUNT, String.class);
            String version = PackageManagerHelper.getInstance(this).getmVersionName();
            if(TextUtils.isEmpty(memUID)){
                handleException( new UserNotLoginException());
                return;
            }
            checkVersion(memUID, version, 0).whenComplete((result, error) -> {
                if (handleException(error) || !result) {
                    future.complete(false);
                    return;
                }
                // After a successful manual login, the refresh-token call is skipped and the chain
                // reports success.
                if (isManualLoginSuccess) {
                    future.complete(true);
                } else {
                    // Login failures go through handleException, so a refresh token the server
                    // rejects leads to the login screen.
                    Login().whenComplete((loginRes, loginError) -> {
                        if (handleException(loginError)) {
                            future.complete(false);
                        } else {
                            mTvVersion.setText(getString(R.string.auto_app_login));
                            mTvVersion.setText(getString(R.string.auto_app_login));
                            future.complete(true);
                        }
                    });
                }
            });
        });
        return future;
    }

    /**
     * Copies the GetDefault parameters into WeltaVan.PHONE_DOMAIN and into preferences. The
     * password length bounds fall back to 6 and 11 when the server omits them. The quotation,
     * record-support and lottery links are written only when present, so an earlier value survives
     * a missing one. The other fields are written as received.
     */
    private void getDefaultData(GetDefaultRep res) {
        WeltaVan.PHONE_DOMAIN = res.getParam().getPhoneApi();
        PreferencesManager.put(this, "55688", PreferencesKey.PHONE_API_DOMAIN, WeltaVan.PHONE_DOMAIN);
        int pwdMin = res.getParam().getMemPwdLenMin() != null ? res.getParam().getMemPwdLenMin() : 6;
        int pwdMax = res.getParam().getMemPwdLenMax() != null ? res.getParam().getMemPwdLenMax() : 11;
        PreferencesManager.put(this, PreferencesKey.PWDLENMIN, pwdMin);
        PreferencesManager.put(this, PreferencesKey.PWDLENMAX, pwdMax);
        PreferencesManager.put(this, PreferencesKey.RECORD_SHOW_UNFINISHED_DAYS, res.getParam().getShowUnfinishedRecordDays());
        PreferencesManager.put(this, PreferencesKey.RECORD_SHOW_MONTHS, res.getParam().getShowRecordMonths());
        PreferencesManager.put(this, PreferencesKey.RECORD_SHOW_COUNT, res.getParam().getShowRecordQty());
        PreferencesManager.put(this, PreferencesKey.BABY_SERVICE_URL, res.getParam().getBabyTeamServiceExplainUrl());
        PreferencesManager.put(this, PreferencesKey.REMIND_ON_ADDR_TOO_FAR_DISTANCE, res.getParam().getRemindOnAddrTooFarDistance());
        PreferencesManager.put(this, PreferencesKey.WOMEN_DRIVER_SERVICE_EXPLAIN_URL, res.getParam().getWomenDriverServiceExplainUrl());
        PreferencesManager.put(this, PreferencesKey.ELECTRICAL_CONN_SERVICE_EXPLAIN_URL, res.getParam().getElectricalConnServiceExplainUrl());
        PreferencesManager.put(this, PreferencesKey.MOVE_HOUSE_SERVICE_EXPLAIN_URL, res.getParam().getMoveHouseServiceExplainUrl());
        PreferencesManager.put(this, PreferencesKey.HAPPY_GO_DISCOUNT_EXPLAIN_URL, res.getParam().getHappyGoDiscountExplainUrl());
        if (res.getParam().Quotation != null)
            PreferencesManager.put(this, PreferencesKey.QUOTATION_URL, res.getParam().Quotation);
        if (res.getParam().JobRecordSupport != null)
            PreferencesManager.put(this, PreferencesKey.RECORD_SUPPORT_URL, res.getParam().JobRecordSupport);
        if (res.getParam().Lottery != null)
            PreferencesManager.put(this, PreferencesKey.LOTTERY_EVENT_DESCRIPTION_URL, res.getParam().Lottery);
        PreferencesManager.put(this, PreferencesKey.LOADING_PAGE_MSG, res.getParam().getLoadingPageMsg());

        List<OptionObj> countryCodeList = res.getCountryCode();
        PreferencesManager.put(this, PreferencesKey.COUNTRY_CODE, countryCodeList);
        PreferencesManager.put(this, PreferencesKey.JOB_SVC_EXPLAIN_INFO_OBJ, res.getJobSvcExplainInfo());
        PreferencesManager.put(this, PreferencesKey.PRIVACY_POLICY_URL, res.getParam().getPrivacyPolicy());
    }

    //失敗時重試，超過 MAX_NUMBER_TRY 次後回報錯誤
    public CompletableFuture<GetDefaultRep> getDefault(int number) {
        // number counts the attempts already made, starting at 0, and each attempt sets the bar to
        // 10. A failure at 0 calls getDefault(1), and so on. A failure at 5 wraps the error in
        // ServerFailException, so at most six requests go out, and the innermost failure passes
        // unchanged through the outer futures.
        mProgressBar.setProgress(10);
        CompletableFuture<GetDefaultRep> future = new CompletableFuture<>();
        _getDefault().whenComplete((result, error) -> {
            if (error == null) {
                future.complete(result);
            } else {
                if (number >= MAX_NUMBER_TRY) {
                    future.completeExceptionally(new ServerFailException(error));
                } else {
                    getDefault(number + 1).whenComplete((result2, error2) -> {
                        if (error2 == null) {
                            future.complete(result2);
                        } else {
                            future.completeExceptionally(error2);
                        }
                    });
                }
            }
        });
        return future;
    }

    /**
     * Completes with the response only when its result state is 0. A non-zero state fails with the
     * server's message, a missing body or result fails with ServerFailException, and transport
     * errors pass through as they are. getDefault retries all of these.
     */
    private CompletableFuture<GetDefaultRep> _getDefault() {
        CompletableFuture<GetDefaultRep> future = new CompletableFuture<>();
        DispatchBaseReq baseReq = new DispatchBaseReq();
        DispatchApi.dispatchAPIObject(this, "Loading/GetDefault", baseReq, GetDefaultRep.class)
                .subscribe(res -> {
                    if (res != null && res.getResult() != null) {
                        if (res.getResult().getState() == 0) {
                            future.complete(res);
                        } else {
                            future.completeExceptionally(new ServerFailException(res.getResult().getMsg()));
                        }
                    } else {
                        future.completeExceptionally(new ServerFailException("phone domain is null"));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    future.completeExceptionally(throwable);
                });
        return future;
    }

    /**
     * Reads the advertising id on a background thread, as the Play services client requires. It
     * then reports the id through DataKeeper on the main thread and completes the future it was
     * given by setDevice. Holding the activity weakly lets it be collected if it closes before the
     * task ends.
     */
    private static class GetGAIDTask extends AsyncTask<Void, Integer, String> {
        private WeakReference<BaseActivity> activityReference;
        private CompletableFuture<Boolean> completableFuture;

        GetGAIDTask(BaseActivity activity, CompletableFuture<Boolean> completableFuture) {
            this.activityReference = new WeakReference<>(activity);
            this.completableFuture = completableFuture;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Each Play services failure is caught and leaves adInfo null, so the task returns a
            // null id instead of throwing.
            AdvertisingIdClient.Info adInfo = null;
            String gaid = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activityReference.get());
            } catch (IOException e) {
                // Unrecoverable error connecting to Google Play services.
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                // Google Play services is not available entirely.
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                // Encountered a recoverable error connecting to Google Play services.
                e.printStackTrace();
            }
            if (adInfo != null)
                gaid = adInfo.getId();
            return gaid;
        }

        @Override
        protected void onPostExecute(String result) {
            BaseActivity activity = activityReference.get();
            // If the activity is gone or closing, the batch future completes with false and
            // nothing is posted.
            if (!(activity instanceof AutoLoginActivity) || activity.isFinishing()) {
                completableFuture.complete(false);
                return;
            }
            // A missing id is sent as an empty string.
            String gaid = StringUtil.isStrNullOrEmpty(result) ? "" : result;
            DisDateKeeperObj dateKeeperObj = DateKeeperUtil.setDateKeeperReq(DateKeeperDataObj.DataType.DeviceInfo, gaid);
            DispatchPost.post(activity, "AppApi/DataKeeper", DispatchType.AppApi, dateKeeperObj, DateKeeperItemObj.class, new DispatchPostCallBack<DateKeeperItemObj>() {
                @Override
                public void success(DateKeeperItemObj res) {
                    List<DateKeeperDataObj> list = res.getItems();
                    NewDataKeeperDataObj obj = DateKeeperUtil.getDataKeeperRep(activity, list);
                    DeviceInfoObj deviceInfoObj = obj.getDeviceInfoObj();
                    // COUPON_VOICE is updated only when the reply carries a non-null Enable value.
                    if (deviceInfoObj != null && deviceInfoObj.getEnable() != null)
                        PreferencesManager.put(activity, "55688", PreferencesKey.COUPON_VOICE, deviceInfoObj.getEnable());
                    if (completableFuture != null)
                        completableFuture.complete(true);
                }

                @Override
                public void fail(Integer state, String msg, DateKeeperItemObj res) {
                    if (completableFuture != null)
                        completableFuture.complete(false);
                }

                @Override
                public void error(Throwable e) {
                    if (completableFuture != null)
                        completableFuture.completeExceptionally(e);
                }
            });
        }
    }

    /**
     * Only records the intent; setupMain later builds the main-screen intent from it. A null
     * intent keeps the one saved before.
     */
    private void showGcmMessage(Intent intent) {
        if (intent != null) {
            mGcmIntent = intent;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                isManualLoginSuccess = true;
                init();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                logout();
            }
        } else if (requestCode == GUIDE_MAIN) {
            init();
        }
    }

    /**
     * Decides how to sign in again. When the AUTO_LOGIN preference exists and is false, or no
     * refresh token is stored, the future fails with UserNotLoginException, which opens the login
     * screen. Otherwise the refresh-token call's future is returned in its place. A missing
     * AUTO_LOGIN key counts as true.
     */
    private CompletableFuture<AppLoginRes> Login() {
        String memUID = PreferencesManager.getAccount(this, PreferencesKey.ACCOUNT, String.class);
        String refreshToken = PreferencesManager.get(this, PreferencesKey.RefreshToken, String.class);
        String phoneUUID = TokenUtil.getUUID(this);
        boolean reLogin = true;
        if (PreferencesManager.contains(this, PreferencesKey.AUTO_LOGIN))
            reLogin = PreferencesManager.get(this, PreferencesKey.AUTO_LOGIN, Boolean.class);
        CompletableFuture<AppLoginRes> future = new CompletableFuture<>();
        if (!reLogin) {
            future.completeExceptionally(new UserNotLoginException());
        } else if (!StringUtil.isStrNullOrEmpty(refreshToken)) {
            future = refreshLogin(phoneUUID, memUID, refreshToken);
        } else {
            future.completeExceptionally(new UserNotLoginException());
        }
        return future;
    }

    /**
     * The signature is the SHA-1 of the request's service token, the device UUID and the refresh
     * token, joined in that order. Hashing runs first, so if it throws, the request is still sent
     * but without any of the fields set below.
     */
    private CompletableFuture<AppLoginRes> refreshLogin(String phoneUUID, String memUID, String refreshToken) {
        AppLoginReq req = new AppLoginReq();
        try {
            String signature = SHAUtil.sha1Hash(req.getServiceToken() + phoneUUID + refreshToken);
            req.setUDID(phoneUUID);
            req.setRefreshToken(refreshToken);
            req.setAppversion(PackageManagerHelper.getInstance(this).getmVersionName());
            req.setSignature(signature);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return _login("/DispatchAuth/RefreshToken", req, memUID);
    }

    /**
     * Sets the bar to 30 and posts with MAX_NUMBER_TRY. On success the session is saved before the
     * future completes, so the batch in init can already read the new tokens and signatures. A
     * server-side failure is classified by handleLoginResponse, and a transport error becomes
     * ServerFailException, which handleException turns into a retry dialog.
     */
    private CompletableFuture<AppLoginRes> _login(String api, AppLoginReq req, String memUID) {
        mProgressBar.setProgress(30);
        CompletableFuture<AppLoginRes> login = new CompletableFuture<>();
        DispatchPost.post(this, api, DispatchType.AppApi, req, MAX_NUMBER_TRY, null, AppLoginRes.class, new DispatchPostCallBack<AppLoginRes>() {
            @Override
            public void success(AppLoginRes returnObj) {
                setLoginData(memUID, returnObj);
                login.complete(returnObj);
            }

            @Override
            public void fail(Integer state, String msg, AppLoginRes res) {
                handleLoginResponse(state, msg, login);
            }

            @Override
            public void error(Throwable e) {
                login.completeExceptionally(new ServerFailException(e));
            }
        });
        return login;
    }

    /**
     * State -3 or 4 removes the stored refresh token before failing with UserNotLoginException, so
     * the next startup goes to the login screen instead of sending the same token again. A null
     * state or any other value fails as a server error carrying the message.
     */
    private void handleLoginResponse(Integer state, String msg, CompletableFuture<AppLoginRes> future) {
        if (state == null) {
            future.completeExceptionally(new ServerFailException());
            return;
        }
        switch (state) {
            case -3:
            case 4:
                PreferencesManager.clearForKey(AutoLoginActivity.this, PreferencesKey.RefreshToken.name());
                future.completeExceptionally(new UserNotLoginException());
                break;
            default:
                future.completeExceptionally(new ServerFailException(msg));
                break;
        }
    }

    /**
     * Writes the session and profile from the login reply into preferences. Null or empty fields
     * are skipped, so earlier values stay, with two exceptions: the pay type is removed when
     * absent, and the spec order falls back to twelve zeros.
     */
    private void setLoginData(String memUID, AppLoginRes returnObj) {
        PreferencesManager.putEncrypted(this, PreferencesKey.ACCOUNT, memUID);
        // The stored PHONE entry is removed on every successful login.
        PreferencesManager.clearForKey(AutoLoginActivity.this, "PHONE");
        TmpPinObj tmpPin = returnObj.getTmpPin();
        if (tmpPin != null) {
            if (!StringUtil.isStrNullOrEmpty(tmpPin.getTmpPin()))
                PreferencesManager.put(this, PreferencesKey.TMP_PASS_WORD, tmpPin.getTmpPin());
        }

        String refreshToken = returnObj.getRefreshToken();
        if (!StringUtil.isStrNullOrEmpty(refreshToken)) {
            PreferencesManager.put(this, PreferencesKey.RefreshToken, refreshToken);
        }

        String keyToken = returnObj.getKeyToken();
        if (!StringUtil.isStrNullOrEmpty(keyToken)) {
            PreferencesManager.put(this, PreferencesKey.KEY_TOKEN, keyToken);
        }

        // The access token, its expiry, the clock gap and the signatures are saved only inside
        // this block. A reply without AppSetting therefore leaves all of them as they were.
        AppSettingObj AppSetting = returnObj.getAppSetting();
        if (AppSetting != null) {
            if (!StringUtil.isStrNullOrEmpty(returnObj.getAccessToken())) {
                PreferencesManager.put(this, PreferencesKey.AccessToken, returnObj.getAccessToken());
            }

            if (returnObj.getExpiredUTCT() != null) {
                PreferencesManager.put(this, PreferencesKey.TokenInfo_EXPIRED, returnObj.getExpiredUTCT());
            }

            if (returnObj.getServerUTCT() != null) {
                // GAP_TIME is the server time minus the device time, in milliseconds. A server
                // time of 10,000 and a device time of 4,000 give 6,000, which means the device
                // clock is six seconds behind.
                Long sysCurrentTime = Calendar.getInstance().getTimeInMillis();
                Long gapTime = returnObj.getServerUTCT() - sysCurrentTime;
                PreferencesManager.put(this, PreferencesKey.GAP_TIME, gapTime);
            }

            Map<String, String> signature = AppSetting.getSignature();
            if (signature != null) {
                PreferencesManager.put(this, PreferencesKey.TokenInfo, signature);
            }

            if (AppSetting.getPaidType1() != null) {
                PreferencesManager.put(this, PreferencesKey.USER_LAST_PAY_TYPE, AppSetting.getPaidType1());
            } else {
                PreferencesManager.clearForKey(AutoLoginActivity.this, PreferencesKey.USER_LAST_PAY_TYPE.name());
            }

            if (StringUtil.isStrNullOrEmpty(AppSetting.getSpecOrder1())) {
                PreferencesManager.put(this, PreferencesKey.USER_LAST_SPEC_ORDER, "000000000000");
            } else {
                PreferencesManager.put(this, PreferencesKey.USER_LAST_SPEC_ORDER, AppSetting.getSpecOrder1());
            }

            if (AppSetting.getAutoDispatch() != null) {
                PreferencesManager.put(this, PreferencesKey.AUTO_DISPATCH_TYPE, AppSetting.getAutoDispatch());
            }
        }

        CustInfoObj info = returnObj.getInfo();
        if (info != null) {
            PreferencesManager.putEncrypted(this, PreferencesKey.CUST_INFO, info);
            if (!StringUtil.isStrNullOrEmpty(info.getEMAIL())) {
                PreferencesManager.putEncrypted(this, PreferencesKey.EMAIL, info.getEMAIL());
            }
            if (!StringUtil.isStrNullOrEmpty(info.getSEX())) {
                PreferencesManager.put(this, PreferencesKey.SEX, info.getSEX());
            }
            if (!StringUtil.isStrNullOrEmpty(info.getCustName())) {
                PreferencesManager.putEncrypted(this, PreferencesKey.NAME, info.getCustName());
            }
            PreferencesManager.put(this, PreferencesKey.ALLOW_SHOW_PHONE, info.isShowBackPhone());
            if (!StringUtil.isStrNullOrEmpty(info.getReferCode())) {
                PreferencesManager.put(this, PreferencesKey.REFER_CODE, info.getReferCode());
            }
            if (info.getCID() != null) {
                PreferencesManager.put(this, PreferencesKey.CID, info.getCID());
            }
            PreferencesManager.put(this, PreferencesKey.CREDIT_BANNED, info.isCreditBanned());
        }

        // When the server asks for it, the cached payment receipts and call-taxi records are
        // dropped along with their update times. The next startGetRecord then sends no update
        // time.
        if (returnObj.getCleanPayRecord()) {
            PreferencesManager.clearForKey(AutoLoginActivity.this, PreferencesKey.CREDIT_PAY_RECEIPT_8_1.name());
            PreferencesManager.clearForKey(AutoLoginActivity.this, PreferencesKey.CREDIT_PAY_RECEIPT_UPDTIME_8_1.name());
        }

        if (returnObj.getCleanCallTaxiRecord()) {
            PreferencesManager.clearForKey(AutoLoginActivity.this, PreferencesKey.ORDER_CAR_RECORD_8_9_2.name());
            PreferencesManager.clearForKey(AutoLoginActivity.this, PreferencesKey.ORDER_CAR_RECORD_UPDTIME_8_9_2.name());
        }
    }

    /**
     * Retries _checkVersion the same way getDefault retries, up to six requests in total.
     * NeedUpdateException is passed on at once, so a forced update never triggers more calls. Any
     * success completes with true.
     */
    private CompletableFuture<Boolean> checkVersion(String memUID, String version, int number) {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        _checkVersion(memUID, version).whenComplete((result, error) -> {
            if (error == null) {
                future.complete(true);
            } else {
                if (error instanceof NeedUpdateException) {
                    future.completeExceptionally(error);
                } else {
                    if (number >= MAX_NUMBER_TRY) {
                        future.completeExceptionally(new ServerFailException(error));
                    } else {
                        checkVersion(memUID, version, number + 1).whenComplete((result2, error2) -> {
                            if (error2 == null) {
                                future.complete(result2);
                            } else {
                                future.completeExceptionally(error2);
                            }
                        });
                    }
                }
            }
        });
        return future;
    }

    /**
     * Sends the account, OS version and app version with car id 1 and platform 1. With state 0,
     * IsForceUpdate true fails with NeedUpdateException, false completes with true, and a missing
     * flag counts as a server failure. Any other state fails with the server's message.
     */
    private CompletableFuture<Boolean> _checkVersion(String memUID, String version) {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        CheckAppVersionReq checkAppVersionReq = new CheckAppVersionReq();
        checkAppVersionReq.setCarID(1);
        checkAppVersionReq.setPlatform(1);
        checkAppVersionReq.setPhone(memUID);
        checkAppVersionReq.setOsversion(WeltaVan.getOsVersion());
        checkAppVersionReq.setAppversion(version);
        DispatchApi.dispatchAPIObject(this, "Loading/CheckAppVersion", checkAppVersionReq, CheckAppVersionRep.class)
                .subscribe(s -> {
                    if (s != null && s.getResult() != null) {
                        int state = s.getResult().getState();
                        if (state == 0) {
                            Boolean needForeUpdate = s.getIsForceUpdate();
                            if (needForeUpdate != null && needForeUpdate) {
                                future.completeExceptionally(new NeedUpdateException());
                            } else if (needForeUpdate != null) {
                                future.complete(true);
                            } else {
                                future.completeExceptionally(new ServerFailException());
                            }
                        } else {
                            future.completeExceptionally(new ServerFailException(s.getResult().getMsg()));
                        }
                    } else {
                        future.completeExceptionally(new ServerFailException());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    future.completeExceptionally(throwable);
                });
        return future;
    }

    /**
     * Caches polling intervals and limits from Settings/Common. On a server-side failure it writes
     * fallbacks instead: query intervals of 5, an approach distance of 200, a favorite limit of 30
     * and a completion timeout of 180. On a transport error only the dispatch interval is set to
     * 5, and the future fails.
     */
    private CompletableFuture<Boolean> getQueryTime(DispatchBaseReq req) {
        CompletableFuture completableFuture = new CompletableFuture();
        DispatchPost.post(this, "/Settings/Common", DispatchType.Settings, req, CommonRes.class, new DispatchPostCallBack<CommonRes>() {
            @Override
            public void success(CommonRes returnObj) {
                ParamObj paramObj = returnObj.getParamObj();
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.DIS_INTER_VAL, paramObj.getDispatchQuery());
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.DIS_CALL_CAR_QUERY_VAL, paramObj.getDispatchQueryState1());
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.BOOKING_JOB_ETA_TITLE, paramObj.getBookingJobETATitle());
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.ELDERLY_CARD_ON, paramObj.getElderlyCardOn());
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.NOTICE_APPROACH_DISTANCE_A, paramObj.getNoticeApproachDistanceA());
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.FAVORITE_LIST_MAX, paramObj.getMaxFavoriteAddr());
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.DIS_COMP_TIMEOUT_VAL, paramObj.getOrderCompApiTimeout());
                // A null message removes the stored my-page notice, so a stale value is not kept.
                if (paramObj.getMyTabPublishMsg() == null)
                    PreferencesManager.clearForKey(AutoLoginActivity.this, PreferencesKey.SYSTEM_MESSAGE_ON_MY_PAGE.name());
                else
                    PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.SYSTEM_MESSAGE_ON_MY_PAGE, paramObj.getMyTabPublishMsg());
                completableFuture.complete(true);
            }

            @Override
            public void fail(Integer state, String msg, CommonRes returnObj) {
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.DIS_INTER_VAL, 5);
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.DIS_CALL_CAR_QUERY_VAL, 5);
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.NOTICE_APPROACH_DISTANCE_A, 200);
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.FAVORITE_LIST_MAX, 30);
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.DIS_COMP_TIMEOUT_VAL, 180);
                completableFuture.complete(false);
            }

            @Override
            public void error(Throwable e) {
                completableFuture.completeExceptionally(e);
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.DIS_INTER_VAL, 5);
            }
        });
        return completableFuture;
    }

    /**
     * Hands its future to GetGAIDTask, which completes it after the device-info post. The task
     * runs on the AsyncTask executor.
     */
    private CompletableFuture<Boolean> setDevice() {
        CompletableFuture<Boolean> completableFuture = new CompletableFuture<>();
        new GetGAIDTask(this, completableFuture).execute();
        return completableFuture;
    }

    /**
     * Skips both calls when a base64 avatar is already cached. Otherwise it fetches the version,
     * writes it into the shared request's map under the account, and then fetches the picture.
     * Every outcome completes normally, with false on failure, so the avatar step never makes
     * allOf fail.
     */
    private CompletableFuture<Boolean> checkAvatar(String memUID, CustPortraitGetReq req) {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        String avatar = PreferencesManager.get(this, PreferencesKey.AVATAR_BASE_64, String.class);
        if (StringUtil.isStrNullOrEmpty(avatar)) {
            getAvatarVersion(memUID, req).whenComplete((result, error) -> {
                if (error == null) {
                    Integer version = PreferencesManager.get(this, PreferencesKey.AVATAR_VERSION, Integer.class);
                    req.getData().put(memUID, version);
                    getAvatar(memUID, req).whenComplete((result2, error2) -> {
                        if (error2 == null) {
                            future.complete(true);
                        } else {
                            future.complete(false);
                        }
                    });
                } else {
                    future.complete(false);
                }
            });
        } else {
            future.complete(true);
        }
        return future;
    }

    /**
     * Stores the server's version for this account when the map contains one. A server-side
     * failure completes false and a transport error completes exceptionally. checkAvatar checks
     * only for an error, so it goes on to the picture fetch even after a false result.
     */
    private CompletableFuture<Boolean> getAvatarVersion(String memUID, CustPortraitGetReq req) {
        CompletableFuture completableFuture = new CompletableFuture();
        DispatchPost.post(this, "AppApi/CustPortrait/Version", DispatchType.AppApi, req, CustPortraitVersionRep.class, new DispatchPostCallBack<CustPortraitVersionRep>() {
            @Override
            public void success(CustPortraitVersionRep returnObj) {
                Map<String, Integer> map = returnObj.getData();
                if (map.get(memUID) != null) {
                    PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.AVATAR_VERSION, map.get(memUID));
                }
                completableFuture.complete(true);
            }

            @Override
            public void fail(Integer state, String msg, CustPortraitVersionRep returnObj) {
                completableFuture.complete(false);
            }

            @Override
            public void error(Throwable e) {
                completableFuture.completeExceptionally(e);
            }
        });
        return completableFuture;
    }

    /**
     * Caches the base64 picture only when it is non-empty for this account. Once cached, the next
     * checkAvatar skips both fetches.
     */
    private CompletableFuture<Boolean> getAvatar(String memUID, CustPortraitGetReq req) {
        CompletableFuture completableFuture = new CompletableFuture();
        DispatchPost.post(this, "AppApi/CustPortrait/Get", DispatchType.AppApi, req, CustPortraitGetRep.class, new DispatchPostCallBack<CustPortraitGetRep>() {
            @Override
            public void success(CustPortraitGetRep returnObj) {
                Map<String, String> map = returnObj.getData();
                if (!StringUtil.isStrNullOrEmpty(map.get(memUID))) {
                    String userImageBase64 = map.get(memUID);
                    PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.AVATAR_BASE_64, userImageBase64);
                }
                completableFuture.complete(true);
            }

            @Override
            public void fail(Integer state, String msg, CustPortraitGetRep returnObj) {
                completableFuture.complete(false);
            }

            @Override
            public void error(Throwable e) {
                completableFuture.completeExceptionally(e);
            }
        });
        return completableFuture;
    }

    /**
     * Retryable network errors start another fetch without a dialog, up to MAX_NUMBER_TRY times
     * while the screen is open. Other errors, and the last retry's, are logged by type, with JSON
     * errors separate from the rest, and then shown. Either way this future
     * completes exceptionally, and the progress bar is set to 50 on every call.
     */
    private CompletableFuture<Boolean> favoriteApi() {
        mProgressBar.setProgress(50);
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        FavoriteAddrUtil.getFavoriteAddr(this, new FavoriteAddrUtil.FavoriteAddrCallBack() {
            @Override
            public void success() {
                favoriteRetryCount = 0;
                future.complete(true);
            }

            @Override
            public void fail(Throwable error) {
                // With post-increment, counts 0 through 4 pass the test, so at most five extra
                // fetches follow. A non-retryable error or a closing screen leaves the counter
                // untouched and goes straight to reporting.
                if(isRetry(error) && !isFinishing() && favoriteRetryCount++ < MAX_NUMBER_TRY){
                    // The retried call has its own future, which is not part of the batch in init.
                    favoriteApi();
                }else {
                    if(error instanceof JsonSyntaxException){
                        Util.uploadInsTMenu(AutoLoginActivity.this, Constants.InsTFun.ERR001);
                    }else {
                        Util.uploadInsTMenu(AutoLoginActivity.this, Constants.InsTFun.ERR002);
                    }
                    ShowDialogManager.Companion.showError(AutoLoginActivity.this, error);
                }
                future.completeExceptionally(error);
            }
        });
        return future;
    }

    /**
     * Sets the bar to 70 and fetches call-taxi records, sending the saved update time when one
     * exists. The helper's hint-dialog path counts as false and an init error as a failure.
     */
    private CompletableFuture<Boolean> startGetRecord() {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        mProgressBar.setProgress(70);
        CallTaxiDataGetReq req = new CallTaxiDataGetReq();
        String updateTime = PreferencesManager.get(this, PreferencesKey.ORDER_CAR_RECORD_UPDTIME_8_9_2, String.class);
        if (!StringUtil.isStrNullOrEmpty(updateTime)) {
            req.setUpdateTime(updateTime);
        }
        CallTaxiUtil.getCallCarRecord(this, req, new GetCarRecordInterface() {
            @Override
            public void recordOverCallBack() {
                future.complete(true);
            }

            @Override
            public void recordHintDialog(Integer overTimeInt, String recordContent) {
                future.complete(false);
            }

            @Override
            public void recordInitError(Throwable error) {
                future.completeExceptionally(error);
            }
        });
        return future;
    }

    private CompletableFuture<Boolean> getInterface() {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        // Loads every interface type through InterfaceGetUtil. The hint-dialog callback completes
        // false and a failure completes exceptionally.
        mProgressBar.setProgress(80);
        InterfaceGetUtil.getInstance().getInterface(this, InterfaceGetUtil.GetType.ALL, new InterfaceGetUtil.GetInterface() {
            @Override
            public void successCallBack() {
                future.complete(true);
            }

            @Override
            public void hintDialog(String logClose) {
                future.complete(false);
            }

            @Override
            public void failError(Throwable error) {
                future.completeExceptionally(error);
            }
        });
        return future;
    }

    public CompletableFuture<Boolean> getSrvList(DispatchOrderSrvListReq req) {
        CompletableFuture future = new CompletableFuture();
        // The list is rebuilt on every call. Entries 1/A, 2/B and 2/C store the list B, C, because
        // only service type 2 is kept. A server-side failure completes false without writing the
        // preference.
        iCarSrvArray = new ArrayList<>();
        DispatchPost.post(this, "/Settings/OrderSrvList", DispatchType.Settings, req, DispatchOrderSrvListRep.class, new DispatchPostCallBack<DispatchOrderSrvListRep>() {
            @Override
            public void success(DispatchOrderSrvListRep returnObj) {
                List<SrvAreaObj> srvAreaObjList = returnObj.getDate();
                for (SrvAreaObj srvAreaObj : srvAreaObjList) {
                    int srvType = srvAreaObj.getSrvType();
                    String value = srvAreaObj.getValue();
                    if (srvType == 2) {
                        iCarSrvArray.add(value);
                    }
                }
                PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.I_CAR_SRV_AREA, iCarSrvArray);
                future.complete(true);
            }

            @Override
            public void fail(Integer state, String msg, DispatchOrderSrvListRep returnObj) {
                future.complete(false);
            }

            @Override
            public void error(Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    private CompletableFuture<Boolean> getAgentModelList(DispatchBaseReq req) {
        CompletableFuture future = new CompletableFuture();
        DispatchPost.post(this, "/Settings/AgentCarModels", DispatchType.Settings, req, DispatchAgentCarModelsRep.class, new DispatchPostCallBack<DispatchAgentCarModelsRep>() {
            @Override
            public void success(DispatchAgentCarModelsRep returnObj) {
                // Appends each model name to the shared static Constants.AGENT_MODEL_LIST,
                // creating the list when it is null. Entries already in the list are kept.
                if (Constants.AGENT_MODEL_LIST == null) {
                    Constants.AGENT_MODEL_LIST = new ArrayList<>();
                }
                List<AgentCarModelsObj> modelsList = returnObj.getDate();
                for (AgentCarModelsObj models : modelsList) {
                    String modeName = models.getModels();
                    Constants.AGENT_MODEL_LIST.add(modeName);
                }
                future.complete(true);
            }

            @Override
            public void fail(Integer state, String msg, DispatchAgentCarModelsRep returnObj) {
                future.complete(false);
            }

            @Override
            public void error(Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    private CompletableFuture<Boolean> getDateKeeper(DisDateKeeperObj obj) {
        CompletableFuture future = new CompletableFuture();
        DispatchPost.post(this, "AppApi/DataKeeper", DispatchType.AppApi, obj, DateKeeperItemObj.class, new DispatchPostCallBack<DateKeeperItemObj>() {
            @Override
            public void success(DateKeeperItemObj res) {
                List<DateKeeperDataObj> list = res.getItems();
                // Unpacks the six data types requested in init into preferences. Each value is
                // written only when present, and rating labels only when the list is non-empty, so
                // older cached values remain otherwise.
                NewDataKeeperDataObj obj = DateKeeperUtil.getDataKeeperRep(AutoLoginActivity.this, list);

                // evaluateRateLabels
                ERLInfoObj evaluateRateLabels = obj.getEvaluateRateLabels();
                if (evaluateRateLabels != null) {
                    if (evaluateRateLabels.getItems() != null && evaluateRateLabels.getItems().size() > 0)
                        PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.RATING_CHOOSE_LIST, evaluateRateLabels.getItems());
                }

                // TikSysVal
                List<TikSysValObj> tikSysVal = obj.getTikSysVal();
                if (tikSysVal != null) {
                    for (TikSysValObj item : tikSysVal) {
                        // Items of other types, and MemberRefer items with other keys, are
                        // ignored.
                        if (item.getType().equals(MEMBER_REFER)) {
                            switch (item.getKey()) {
                                case ON_OFF:
                                    PreferencesManager.put(AutoLoginActivity.this, "55688", PreferencesKey.IS_CODE_ON_OFF, item.getVal());
                                    break;
                                case REFER_DESC:
                                    PreferencesManager.put(AutoLoginActivity.this, "55688", PreferencesKey.REFER_DESC, item.getVal());
                                    break;
                                case SHARE_INFO:
                                    PreferencesManager.put(AutoLoginActivity.this, "55688", PreferencesKey.SHARE_INFO, item.getVal());
                                    break;
                                case MORE_INFO_URL:
                                    PreferencesManager.put(AutoLoginActivity.this, "55688", PreferencesKey.MORE_INFO_URL, item.getVal());
                                    break;
                            }
                        }
                    }
                }

                // VIPLvSite
                String vipLvSite = obj.getVIPLvSite();
                if (!StringUtil.isStrNullOrEmpty(vipLvSite)) {
                    PreferencesManager.put(AutoLoginActivity.this, "55688", PreferencesKey.VIP_LV_SITE, vipLvSite);
                }

                if (obj.getJobCancelReason1() != null) {
                    PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.JOB_CANCEL_REASON1, obj.getJobCancelReason1());
                }

                if (obj.getJobCancelReason2() != null) {
                    PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.JOB_CANCEL_REASON2, obj.getJobCancelReason2());
                }

                if (obj.getJobCancelReason3() != null) {
                    PreferencesManager.put(AutoLoginActivity.this, PreferencesKey.JOB_CANCEL_REASON3, obj.getJobCancelReason3());
                }
                future.complete(true);
            }

            @Override
            public void fail(Integer state, String msg, DateKeeperItemObj res) {
                future.complete(false);
            }

            @Override
            public void error(Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    @SuppressLint("CheckResult")
    private CompletableFuture<Boolean> getSigningAccount(CheckAccountStatusReq req) {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        SigningApi.signingAPIObject(this, SigningApi.CHECK_ACCOUNT_STATUS, req, CheckAccountStatusRep.class)
                .subscribe(resp -> {
                    if (resp != null) {
                        int s = resp.getS();
                        SigningObj obj = new SigningObj();
                        // Status 1 marks the member as a signing account and keeps the full reply.
                        // Any other status stores the code as the error. Both cases complete true;
                        // only a null reply gives false, and a transport error fails.
                        if (s == 1) {
                            obj.setSigningAccount(true);
                            PreferencesManager.put(this, PreferencesKey.SIGNING_CHECK_ACCOUNT_STATUS, resp);
                        } else {
                            obj.setSigningAccount(false);
                            obj.setSigningErrorCode(s);
                        }
                        PreferencesManager.put(this, PreferencesKey.SIGNING_ACCOUNT_DATA, obj);
                        future.complete(true);
                    } else {
                        future.complete(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    future.completeExceptionally(throwable);
                });
        return future;
    }

    final void setupMain() {
        // Hands off to the main screen: it checks the launching intent for a push action and a
        // channel deep link, registers the push receiver, then opens MainActivity2 and closes this
        // screen. It is called by whichever of the timer and the batch ends last.
        Intent GCMIntent = getIntent();
        if (GCMIntent != null) {
            String action = GCMIntent.getAction();
            if (!StringUtil.isStrNullOrEmpty(action)) {
                if ("GCM_ACTION".equals(action)) {
                    showGcmMessage(GCMIntent);
                    sendPushCount(GCMIntent.getStringExtra("srv"));
                }
            }
            Uri uri = GCMIntent.getData();
            getActionDate(uri);
        }
        // Unregisters before registering so the receiver is not added twice if this runs again.
        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "GCM_ACTION", TAG);

        // A saved push intent is reused so its action and extras reach the main screen, and the
        // launch intent's data URI is copied onto it. CLEAR_TOP together with SINGLE_TOP reuses an
        // existing MainActivity2 at the top of the stack instead of creating another.
        Intent intent = mGcmIntent != null ? mGcmIntent : new Intent();
        if (getIntent() != null && getIntent().getData() != null)
            intent.setData(getIntent().getData());
        intent.setClass(AutoLoginActivity.this, MainActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // mServiceId is null here when no channel link arrived.
        intent.putExtra("SERVICE_ID", mServiceId);
        startActivity(intent);
        finish();
    }

    private void getActionDate(Uri uri) {
        // Reads the ID query parameter only from URIs whose host is channel. A link with host
        // channel and ID=12 sets mServiceId to 12, while a non-numeric ID is ignored and any
        // earlier id is kept.
        if (uri != null && !StringUtil.isStrNullOrEmpty(uri.getHost())) {
            if ("channel".equals(uri.getHost())) {
                String serviceId = uri.getQueryParameter("ID");
                if (!StringUtil.isStrNullOrEmpty(serviceId)) {
                    try {
                        mServiceId = Integer.valueOf(serviceId);
                    } catch (NumberFormatException ex) {
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows a hint and opens a two-second window. A second press within it,
        // exactly 2000 ms included, finishes the activity and kills the process. Presses at 0 and
        // 1500 ms exit, while presses at 0 and 2500 ms show the hint twice.
        currentBackTime = System.currentTimeMillis();
        if ((currentBackTime - lastBackTime) > 2000) {
            toast = Toast.makeText(this, R.string.finish_again, Toast.LENGTH_SHORT);
            toast.show();
            lastBackTime = currentBackTime;
            isShowToast = true;
        } else {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void logout() {
        // Clears all preferences, sends a location update broadcast, then restarts the app from
        // its launcher entry.
        PreferencesManager.clear(this);
        sendBroadcast(new LocationUpdateIntent(this));
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    private void sendPushCount(String serviceId) {
        String imei;
        int serID = 0;
        // The id is the number after the last underscore of srv, so "push_42" gives 42. A value
        // without an underscore is parsed whole, and anything non-numeric leaves 0.
        if (!StringUtil.isStrNullOrEmpty(serviceId)) {
            try {
                serID = Integer.valueOf(serviceId.substring(serviceId.lastIndexOf("_") + 1));
            } catch (Exception ex) {
            }
        }
        try {
            // Without READ_PHONE_STATE nothing is sent. From Android O the IMEI comes from
            // getImei, and before that from getDeviceId. An empty value or any exception puts a
            // fixed text in its place.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = phoneMgr.getImei();
            } else {
                imei = phoneMgr.getDeviceId();
            }
            if (StringUtil.isStrNullOrEmpty(imei))
                imei = "Android IMEI N/A";
        } catch (Exception ex) {
            imei = "Android IMEI N/A";
        }
        String memUID = PreferencesManager.getAccount(this, PreferencesKey.ACCOUNT, String.class);
        Map<String, String> tokenData = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
        ClickReportReq clickReportReq = new ClickReportReq();
        clickReportReq.setUserId(memUID);
        clickReportReq.setId(serID);
        clickReportReq.setIMEI(imei);
        clickReportReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        clickReportReq.setSignature(tokenData.get(DispatchType.MsgAPP.name()));
        // The report is fire-and-forget: all three callbacks ignore the result.
        DispatchPost.post(this, "MessageToAPP/ClickReport", DispatchType.MsgAPP, clickReportReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep returnObj) {
            }

            @Override
            public void fail(Integer state, String msg, BaseRep returnObj) {
            }

            @Override
            public void error(Throwable e) {
            }
        });
    }

    public boolean isRetry(Throwable error) {
        // Only connection, timeout and unknown-host failures count as retryable. Every error
        // passed in has its stack trace printed, retryable or not.
        error.printStackTrace();
        return error instanceof ConnectException ||
                error instanceof SocketTimeoutException ||
                error instanceof UnknownHostException;
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in setupMain.
        LocalEventBus.unregister(this, receiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The flag is set only after onBackPressed has created a toast.
        if (isShowToast)
            toast.cancel();
        super.onPause();
    }
}
