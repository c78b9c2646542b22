/*
 * Runs the car-search screen for one order, from sending it to dispatch until a result screen
 * opens or the search ends. onCreate reads the order from the intent bundle and posts it to
 * "/DispatchOrder/COMP", and a successful post starts CallCarServiceHelper polling. Poll results
 * come back as "QUERY_VEHICLE_LIST" broadcasts. receiveIntent filters them (multi-car orders) or
 * switchQueryData routes them by traState (single orders) to the wait, Yamato, more-car or booking
 * screens, or to dialogs. The flag isNeedCancel holds a user cancel until a job ID or the server's
 * wait time allows it. The static mVehicleRes holds a result that arrived while the screen was
 * hidden, and onResume replays it.
 */
package dbx.weltavan.activities.callcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.activities.callcar.mission.BookingListActivity;
import dbx.weltavan.activities.callcar.mission.MoreCarActivity;
import dbx.weltavan.api_dispatch.AirportInfoObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj;
import dbx.weltavan.api_dispatch.dispatch_obj.AutoDispatchObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CallerInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.ConfirmRuleObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchCancelRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchConfirmRuleRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchOrderRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderResultRes;
import dbx.weltavan.api_dispatch.dispatch_rep.SearchCarPicInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchCancelReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchConfirmRuleReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchOrderReq;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.CallCarServiceHelper;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.QueryFunctionInterface;
import dbx.weltavan.util.BookingAlarmUtil;
import dbx.weltavan.util.ConfirmRuleDialogUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.CustInfoUtil;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.callcar.model.NameTableConstant;
import dbx.weltavan.views.callcar.CancelReasonLayout;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;

/**
 * Holds all search state in instance flags set by network callbacks and broadcasts, which run one
 * after another on the main thread. The static mVehicleRes and mActivityVisible are shared by
 * every instance of this screen.
 */
@Deprecated
public class CallCarActivity extends BaseActivity {
    public static final String TAG = "CallCarActivity";
    /**
     * CALL_CAR_BUNDLE names the intent extra, and CALL_CAR_TYPE, CALL_CAR_OBJECT, AIRPORT_NAME and
     * IS_PRO_FRAGMENT are keys read from inside that bundle in onCreate.
     */
    public static final String CALL_CAR_BUNDLE = "CALL_CAR_BUNDLE";
    public static final String CALL_CAR_TYPE = "CALL_CAR_TYPE";
    public static final String CALL_CAR_OBJECT = "CALL_CAR_OBJECT";
    public static final String AIRPORT_NAME = "AIRPORT_NAME";
    public static final String IS_PRO_FRAGMENT = "IS_PRO_FRAGMENT";

    /**
     * A pool of one stream plays the two short samples below, and successSound and failSound are
     * the sample IDs that load returns.
     */
    private SoundPool soundPool;
    private int successSound, failSound;
    private Vibrator mVibrator;
    /**
     * Waveforms alternate off and on times in milliseconds, starting with a delay. Success waits
     * 100 ms and buzzes 500 ms twice, and failure does this once.
     */
    private final long[] SUCCESS_VIBRATOR = {100, 500, 100, 500};
    private final long[] FAIL_VIBRATOR = {100, 500};
    /**
     * On a multi-car cancel, needCancelAmount is set to the number of jobs sent for cancelling,
     * and cancelAmount counts successful replies until the two match.
     */
    private int cancelAmount = 0, needCancelAmount = 0;
    /**
     * isMoreCar is true when the order asks for more than one car. isToMoreCar is set before the
     * more-car screen is first launched from a poll or a cancel failure and is never cleared here,
     * so those paths launch it once.
     */
    private boolean isMoreCar, isToMoreCar = false;
    /**
     * True while a user-chosen cancel is waiting, either for a job ID to arrive or for the
     * server's cancel wait time to pass. The next poll result retries the cancel.
     */
    private Boolean isNeedCancel = false;
    /**
     * isGetCar keeps a car-found state from being handled twice, isShowNoCar stops repeated no-car
     * dialogs, isBookingCar marks service type "1", isLowFee comes from the order's responseNoCar
     * flag, and isOrderEx picks the cancel-reason list for Airport.
     */
    private boolean isGetCar = false, isShowNoCar = false, isBookingCar = false, isLowFee = false, isOrderEx;
    /**
     * A car result that arrived while this screen was not visible. Launching any result screen
     * clears it, and onResume hands it on.
     */
    private static VehicleRes mVehicleRes;
    private ProgressBar mProgressBar;
    /**
     * progressStart replaces this timer, and cancelTimer stops it.
     */
    private Timer mProgressTimer = new Timer();
    /**
     * The job ID of a single-car order, taken from the COMP response. It is null until then and is
     * reset to null before a retry so old poll results stop matching.
     */
    private String mJobID;
    private OrderCompRes mLastOrder;
    /**
     * orderId is the multi-car order's ID, used to filter poll results, and mCancelReason is the
     * reason the user picked, sent as the cancel cause.
     */
    private String orderId, mCancelReason;
    /**
     * A time in milliseconds from the server's code-7 cancel reply, and cancelJob defers any
     * cancel until the local clock plus GAP_TIME reaches it.
     */
    private Long mCancelWaitTime;
    /**
     * The open cancel dialog, shared by the confirm step and the reason step so that
     * hideCancelDialog and onDestroy can dismiss either one.
     */
    private Dialog cancelDialog;
    /**
     * The latest poll results that match orderId, used when cancelling every job of a multi-car
     * order.
     */
    private List<VehicleRes> moreCarList;
    private CallCarServiceHelper mCallCarServiceHelper;
    private CallCarType callCarType;
    private ConfirmRuleObj mConfirmRuleObj;
    private String mAirportName;
    /**
     * Set in onResume and cleared in onPause. The getCarTo and getMoreCar methods launch a screen
     * only while it is true and otherwise park the result.
     */
    private static boolean mActivityVisible;
    /**
     * Service types that switchQueryData sends to GetCarYamatoActivity before the booking and
     * confirm-rule checks.
     */
    private List<Integer> mYamatoSrvTypeList = new ArrayList<>(Arrays.asList(
            EnumUtil.OrderSrvType.JP_BOOKING.getValue(),
            EnumUtil.OrderSrvType.JP_NOW.getValue()
    ));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the search screen to analytics and records an entry event before the layout is
        // set.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Searching.toString());
        Util.uploadInsTMenu(this, Constants.InsTFun.SC0);
        setContentView(R.layout.activity_call_car);

        // initView runs before the bundle is read, so at this point callCarType has not been set
        // from the intent.
        initView();

        // The helper must exist before dispatchComp's success callback calls startQuery.
        mCallCarServiceHelper = CallCarServiceHelper.getInstance(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(CALL_CAR_BUNDLE);
            if (bundle != null) {
                callCarType = (CallCarType) bundle.getSerializable(CALL_CAR_TYPE);
                mAirportName = bundle.getString(AIRPORT_NAME);
                OrderCompRes orderCompRes = (OrderCompRes) bundle.getSerializable(CALL_CAR_OBJECT);
                if (orderCompRes != null) {
                    // Service type "1" marks a booking. This leads a found car to the booking
                    // dialog and makes retries check the time left before the booking.
                    isBookingCar = ("1".equals(orderCompRes.getSvcType()));
                    // With an amount above 1, the COMP success keeps only the order ID, and poll
                    // results are then filtered by that ID instead of by mJobID.
                    if (orderCompRes.getAmount() > 1) {
                        isMoreCar = true;
                    }
                    // Jps_taxi orders go straight to callCarJSPOrder without the customer fill-in.
                    // isOrderEx is read only for the other types.
                    if (callCarType == CallCarType.Jps_taxi) {
                        callCarJSPOrder(orderCompRes);
                    } else {
                        isOrderEx = bundle.getBoolean(IS_PRO_FRAGMENT);
                        callCarFront(orderCompRes);
                    }
                }
            }
        }

        // The banner loads on its own request, separate from the dispatch, and its failure does
        // not affect the search.
        getBannerAd();
    }

    /**
     * Posts an empty base request to "Loading/SearchCarPicInfo" and, on success, loads the
     * returned picture URL into the ad image with Glide. The fail and error callbacks do nothing,
     * so the image view keeps its layout state.
     */
    private void getBannerAd() {
        DispatchBaseReq dispatchBaseReq = new DispatchBaseReq();
        DispatchPost.postDispatchAPI(this, "Loading/SearchCarPicInfo", dispatchBaseReq,
                null, SearchCarPicInfoRep.class, new DispatchPostCallBack<SearchCarPicInfoRep>() {
                    @Override
                    public void success(SearchCarPicInfoRep data) {
                        ImageView iv_ad = findViewById(R.id.iv_ad);
                        String picUrl = data.getPicUrl();
                        Glide.with(CallCarActivity.this).load(picUrl).into(iv_ad);
                    }

                    @Override
                    public void fail(Integer ErrCode, String ErrMsg, SearchCarPicInfoRep data) {
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                });
    }

    private void initView() {
        // The last argument is the source quality.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        successSound = soundPool.load(this, R.raw.success, 1);
        failSound = soundPool.load(this, R.raw.fail, 1);

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        RotateAnimation mRotateR = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateR.setDuration(1000);
        mRotateR.setInterpolator(new LinearInterpolator());
        mRotateR.setRepeatCount(Integer.MAX_VALUE);

        // This bar is filled by the progress timer and reset to 0 by cancelTimer.
        mProgressBar = findViewById(R.id.progressBar_dispatch_can);

        TextView cancelDispatch = findViewById(R.id.dispatch_cancel);
        // The on-screen cancel starts the same confirm-then-reason chain as the back button.
        cancelDispatch.setOnClickListener((view) -> {
            /* 申請中取消按鈕點擊*/
            Util.uploadInsTMenu(CallCarActivity.this, Constants.InsTFun.SSC);
            showCancelConfirmDialog();
        });
        // This check runs before onCreate has read CALL_CAR_TYPE from the bundle.
        if (callCarType == CallCarType.Agent) {
            cancelDispatch.setText(R.string.common_title_cancel_help_drive);
        }
    }

    private void callCarFront(OrderCompRes orderCompRes) {
        // The retry and confirm-rule dialogs resend a Jps_taxi order the way onCreate first sent it.
        if (callCarType == CallCarType.Jps_taxi) {
            callCarJSPOrder(orderCompRes);
            return;
        }
        // Sets the bar to 30 before the order is sent. dispatchComp then calls progressStart, and
        // its cancelTimer resets the bar to 0.
        mProgressBar.setProgress(30);

        if (orderCompRes != null) {
            // A special order flagged responseNoCar sets isLowFee, so a later traState 2 shows the
            // low-fee dialog instead of asking for a confirm rule.
            if (orderCompRes.getSpecOrder() != null && orderCompRes.getSpecOrder().getResponseNoCar()) {
                isLowFee = true;
            }
            // Missing contact details are filled from preferences: the account as phone and the
            // decrypted stored name as name.
            if (StringUtil.isStrNullOrEmpty(orderCompRes.getCustPhone())) {
                String custPhone = PreferencesManager.get(CallCarActivity.this, PreferencesKey.ACCOUNT, String.class);
                orderCompRes.setCustPhone(custPhone);
            }
            if (StringUtil.isStrNullOrEmpty(orderCompRes.getCustName())) {
                String custName = PreferencesManager.getDecrypted(CallCarActivity.this, PreferencesKey.NAME, String.class);
                orderCompRes.setCustName(custName);
            }
            // Cuts the name down to the first NameTableConstant.NAME entry that it starts with.
            // For example, with a table entry "AB", the name "ABC" becomes "AB". A name that
            // matches no entry stays whole.
            String custName = orderCompRes.getCustName();
            for (int i = 0; i < NameTableConstant.NAME.length; i++) {
                if (custName.startsWith(NameTableConstant.NAME[i])) {
                    custName = NameTableConstant.NAME[i];
                    break;
                }
            }
            // TW_TAXI_HELP orders use the name plus the passenger string. Other orders append the
            // string that CustInfoUtil.calledSex returns for the stored SEX preference.
            if (orderCompRes.getJobSvc() == EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                orderCompRes.setCustTitle(String.format("%s%s", custName, getString(R.string.passenger)));
            } else {
                orderCompRes.setCustTitle(String.format("%s%s", custName, CustInfoUtil.calledSex(CallCarActivity.this, PreferencesManager.get(CallCarActivity.this, PreferencesKey.SEX, String.class))));
            }
            // Attaches the app's version name to the order as caller info.
            CallerInfoObj callerInfoObj = new CallerInfoObj();
            callerInfoObj.setAppVersion(PackageManagerHelper.getInstance(CallCarActivity.this).getmVersionName());
            orderCompRes.setCaller(callerInfoObj);

            // Immediate orders are stamped with the server time as "yyyy/MM/dd HH:mm:ss". Bookings
            // keep their own time, which the retry checks later parse as "yyyy/MM/dd HH:mm".
            if (!isBookingCar)
                orderCompRes.setBookTime(DateUtil.formatDate("yyyy/MM/dd HH:mm:ss", DateUtil.getServerTime(this)));
            callCarOrder(orderCompRes);
        }
    }

    /**
     * Builds a COMP request for Jps_taxi orders without an auto-dispatch object and with extInfo
     * off. The signature is the TokenInfo map entry under the Order key.
     */
    private void callCarJSPOrder(OrderCompRes orderCompRes) {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchOrderReq dispatchOrderReq = new DispatchOrderReq();
        dispatchOrderReq.setUserId(PreferencesManager.get(CallCarActivity.this, PreferencesKey.ACCOUNT, String.class));
        dispatchOrderReq.setOrder(orderCompRes);
        dispatchOrderReq.setAccessToken(PreferencesManager.get(CallCarActivity.this, PreferencesKey.AccessToken, String.class));
        dispatchOrderReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));
        dispatchOrderReq.setExtInfo(false);

        // The last order is kept so the retry and confirm-rule dialogs can resend it; callCarFront
        // hands a Jps_taxi order back here unchanged.
        mLastOrder = orderCompRes;
        dispatchComp(dispatchOrderReq);
    }


    /**
     * Builds the COMP request for all other types. It includes the stored AUTO_DISPATCH_TYPE
     * object, which a successful COMP reply overwrites when it carries one, so the next order
     * sends the value the server returned last.
     */
    private void callCarOrder(OrderCompRes orderCompRes) {
        AutoDispatchObj autoDispatch = PreferencesManager.get(this, PreferencesKey.AUTO_DISPATCH_TYPE, new TypeToken<AutoDispatchObj>() {
        }.getType());
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchOrderReq dispatchOrderReq = new DispatchOrderReq();
        dispatchOrderReq.setUserId(PreferencesManager.get(CallCarActivity.this, PreferencesKey.ACCOUNT, String.class));
        dispatchOrderReq.setOrder(orderCompRes);
        dispatchOrderReq.setAutoDispatch(autoDispatch);
        dispatchOrderReq.setAccessToken(PreferencesManager.get(CallCarActivity.this, PreferencesKey.AccessToken, String.class));
        dispatchOrderReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));

        mLastOrder = orderCompRes;
        dispatchComp(dispatchOrderReq);
    }

    /**
     * Starts the progress animation, then posts the order with errCode 0 and the timeout stored
     * under DIS_COMP_TIMEOUT_VAL. Only the success path starts polling.
     */
    private void dispatchComp(DispatchOrderReq dispatchOrderReq) {
        progressStart();

        DispatchPost.post(CallCarActivity.this, "/DispatchOrder/COMP", EnumUtil.DispatchType.Order, dispatchOrderReq, 0, PreferencesManager.get(CallCarActivity.this, PreferencesKey.DIS_COMP_TIMEOUT_VAL, Integer.class),
                DispatchOrderRep.class, new DispatchPostCallBack<DispatchOrderRep>() {
                    @Override
                    public void success(DispatchOrderRep data) {
                        // A multi-car reply keeps only the first job's order ID, and mJobID stays
                        // null, so receiveIntent takes its multi-car branch.
                        if (isMoreCar) {
                            List<OrderResultRes> jobs = data.getJobs();
                            if (jobs != null && jobs.size() > 0) {
                                orderId = jobs.get(0).getOrderId();
                            }
                        } else {
                            // For a single order, the first job's ID becomes mJobID, which
                            // receiveIntent compares with each polled vehicle.
                            OrderResultRes mOrderResultRes = data.getJobs().get(0);
                            String jobId = null;
                            if (mOrderResultRes != null) {
                                jobId = mOrderResultRes.getJobId();
                                mJobID = mOrderResultRes.getJobId();
                            }

                            OrderExInfoObj mOrderExInfo = data.getExtInfo();
                            // When the extra info asks for BindCardGenTik and a job ID exists, the
                            // extra info is tagged with that ID and appended to the
                            // ORDER_EX_INFO_LIST preference. An empty list is created the first
                            // time.
                            if (mOrderExInfo != null && mOrderExInfo.getBindCardGenTik()) {
                                if (!StringUtil.isStrNullOrEmpty(jobId)) {
                                    mOrderExInfo.setJobID(jobId);
                                    List<OrderExInfoObj> orderExInfoList = PreferencesManager.get(CallCarActivity.this, PreferencesKey.ORDER_EX_INFO_LIST, new TypeToken<List<OrderExInfoObj>>() {
                                    }.getType());
                                    if (orderExInfoList == null) {
                                        orderExInfoList = new ArrayList<>();
                                    }
                                    orderExInfoList.add(mOrderExInfo);
                                    PreferencesManager.put(CallCarActivity.this, PreferencesKey.ORDER_EX_INFO_LIST, orderExInfoList);
                                }
                            }
                        }

                        // Keeps the reply's pay type and auto-dispatch setting for later orders,
                        // but only when they are present.
                        if (data.getPaidType1() != null) {
                            PreferencesManager.put(CallCarActivity.this, PreferencesKey.USER_LAST_PAY_TYPE, data.getPaidType1());
                        }

                        if (data.getAutoDispatch() != null) {
                            PreferencesManager.put(CallCarActivity.this, PreferencesKey.AUTO_DISPATCH_TYPE, data.getAutoDispatch());
                        }

                        startQuery();
                    }

                    @Override
                    public void fail(Integer ErrCode, String ErrMsg, DispatchOrderRep data) {
                        // A credit error gets its own dialog. Every other error code goes to
                        // DispatchDialogUtil, and finishing the screen is its follow-up action.
                        if (DispatchDialogUtil.getStatus(ErrCode) == DispatchDialogUtil.CheckStatus.CreditError) {
                            showCreditErrorDialog();
                        } else {
                            DispatchDialogUtil.showErrorDialog(CallCarActivity.this, ErrCode, ErrMsg, () -> popBack());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Any thrown error, timeouts included, ends in the connection-error
                        // dialog. Its button leaves the screen.
                        showConnectionError();
                    }
                });
    }

    private void startQuery() {
        queryDoing(() -> mCallCarServiceHelper.startQueryJob());
    }

    /**
     * Also stops the progress timer and resets the bar to 0 through cancelTimer.
     */
    private void stopQuery() {
        queryDoing(() -> mCallCarServiceHelper.stopQueryJob());
        cancelTimer();
    }

    private void resumeQuery() {
        queryDoing(() -> mCallCarServiceHelper.resume());
    }

    private void pauseQuery() {
        queryDoing(() -> mCallCarServiceHelper.pause());
    }

    /**
     * Fetches the helper again if the field is null, so every wrapper above runs against an
     * instance.
     */
    private void queryDoing(QueryFunctionInterface qfi) {
        if (mCallCarServiceHelper == null) {
            mCallCarServiceHelper = CallCarServiceHelper.getInstance(this);
        }
        qfi.doing();
    }

    /**
     * hideCancelDialog dismisses and clears any open cancel dialog first. The null check then
     * passes, and a fresh confirm dialog is built on each tap.
     */
    private void showCancelConfirmDialog() {
        hideCancelDialog();
        if (cancelDialog == null) {
            cancelReasonDialog();
        }
    }

    /**
     * Chooses the stored reason list: REASON2 for Order_Ex and for Airport with isOrderEx, REASON3
     * for Agent, and REASON1 for every other type.
     */
    private void cancelReasonDialog() {
        List<JobCancelReasonObj> reasonObj = null;
        switch (callCarType) {
            default:
                reasonObj = PreferencesManager.get(CallCarActivity.this, PreferencesKey.JOB_CANCEL_REASON1, new TypeToken<List<JobCancelReasonObj>>() {
                }.getType());
                break;

            case Order_Ex:
                reasonObj = PreferencesManager.get(CallCarActivity.this, PreferencesKey.JOB_CANCEL_REASON2, new TypeToken<List<JobCancelReasonObj>>() {
                }.getType());
                break;

            case Airport:
                if (isOrderEx) {
                    reasonObj = PreferencesManager.get(CallCarActivity.this, PreferencesKey.JOB_CANCEL_REASON2, new TypeToken<List<JobCancelReasonObj>>() {
                    }.getType());
                } else {
                    reasonObj = PreferencesManager.get(CallCarActivity.this, PreferencesKey.JOB_CANCEL_REASON1, new TypeToken<List<JobCancelReasonObj>>() {
                    }.getType());
                }
                break;

            case Agent:
                reasonObj = PreferencesManager.get(CallCarActivity.this, PreferencesKey.JOB_CANCEL_REASON3, new TypeToken<List<JobCancelReasonObj>>() {
                }.getType());
                break;
        }

        final List<JobCancelReasonObj> finalReasonObj = reasonObj;

        // With no stored reasons, only a hint is shown. cancelDialog stays null, and the search
        // carries on.
        if (finalReasonObj == null) {
            ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.dispatch_cancel_Reason_wait));
            return;
        }
        List<String> cancelReasons = new ArrayList<>();
        for (JobCancelReasonObj cvalObj : finalReasonObj) {
            cancelReasons.add(cvalObj.getCVAL());
        }

        // The confirm dialog's button text depends on whether this is an Agent order.
        cancelDialog = new Taxi55688MaterialDialog.Builder(CallCarActivity.this)
                .customView(R.layout.view_cancel_car, false)
                .contentColor(ContextCompat.getColor(CallCarActivity.this, R.color.black))
                .show();
        if (callCarType == CallCarType.Agent) {
            ((TextView) cancelDialog.findViewById(R.id.tv_confirm)).setText(R.string.common_title_cancel_help_drive);
        } else {
            ((TextView) cancelDialog.findViewById(R.id.tv_confirm)).setText(R.string.common_title_cancelToSearch);
        }
        // Confirming opens the reason list, while declining only closes the dialog and the search
        // carries on.
        cancelDialog.findViewById(R.id.tv_confirm).setOnClickListener((view) -> {
            Util.uploadInsTMenu(CallCarActivity.this, Constants.InsTFun.SSC_s);
            cancelDialog.dismiss();
            showCancelReason(cancelReasons);
        });
        cancelDialog.findViewById(R.id.tv_cancel).setOnClickListener((view) -> {
            Util.uploadInsTMenu(CallCarActivity.this, Constants.InsTFun.SSC_x);
            cancelDialog.dismiss();
        });

    }

    /**
     * Builds the reason picker from the given list and cannot be dismissed by tapping outside or
     * back, so the user must pick a reason or cancel.
     */
    private void showCancelReason(List<String> cancelReasons) {
        cancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.fragment_cancel_reason, false)
                .show();
        cancelDialog.setCancelable(false);
        cancelDialog.show();

        CancelReasonLayout mCancelReasonLayout = cancelDialog.findViewById(R.id.cancel_reason_layout);
        mCancelReasonLayout.setClickAction(new CancelReasonLayout.ClickAction() {
            @Override
            public void clickConfirm(String reason) {
                Util.uploadInsTMenu(CallCarActivity.this, Constants.InsTFun.SSC_s_c);
                cancelDialog.dismiss();

                // The reason is stored for cancelJob, and the wait dialog stays up until a cancel
                // reply arrives or a retry fails.
                mCancelReason = reason;
                showWaitCancelDialog();
                // If no job list has been polled yet, the cancel is deferred, and receiveIntent
                // sends it when the next matching list arrives.
                if (isMoreCar) {
                    if (moreCarList == null || moreCarList.size() <= 0) {
                        isNeedCancel = true;
                        return;
                    }

                    // Sets the target count for the success counter, then cancels each job without
                    // leaving the screen per job. The screen closes once the counts match.
                    needCancelAmount = moreCarList.size();

                    for (VehicleRes mVehicleRes : moreCarList) {
                        cancelJob(CallCarActivity.this, mVehicleRes.getJobId(), false);
                    }
                } else if (mJobID != null) {
                    cancelJob(CallCarActivity.this, mJobID, true);
                } else {
                    isNeedCancel = true;
                }
            }

            @Override
            public void clickCancel() {
                cancelDialog.dismiss();
                Util.uploadInsTMenu(CallCarActivity.this, Constants.InsTFun.SSC_s_x);
            }
        });
        mCancelReasonLayout.setCancelReason(cancelReasons);
    }

    private void popBack() {
        finish();
    }

    private void hideCancelDialog() {
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
    }

    /**
     * Plays the failure sound and vibration. Closing the dialog keeps the screen open, and its
     * button finishes the screen.
     */
    private void showConnectionError() {
        soundPool.play(failSound, 1f, 1f, 0, 0, 1f);
        showVibration(false);

        ShowDialogManager.Companion.showHintDialog(this, getString(R.string.comp_network_error), false , new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                popBack();
            }
        });
    }

    /**
     * Sends a cancel with errCode 0. The error callback retries through this overload as well.
     */
    private void cancelJob(final Activity mActivity, String jobId, boolean isPopBack) {
        cancelJob(mActivity, jobId, isPopBack, 0);
    }

    /**
     * Sends one job cancel, or defers it while the server's wait time has not passed. When
     * deferred, or when the job ID is empty, no request is made, and only the deferred case sets
     * the flag that lets the next poll retry.
     */
    private void cancelJob(final Activity mActivity, final String jobId, final boolean isPopBack, int errCode) {
        // The wait check adds GAP_TIME to the local clock. For example, with GAP_TIME 2000 and a
        // clock of 1,000,000, the adjusted time is 1,002,000. A wait time of 1,005,000 defers the
        // cancel, and one of 1,001,000 lets it go.
        if (mCancelWaitTime != null) {
            long gapTime = PreferencesManager.get(this, PreferencesKey.GAP_TIME, Long.class);
            Calendar mNowCalendar = Calendar.getInstance();
            mNowCalendar.add(Calendar.MILLISECOND, (int) gapTime);

            Log.e("cancel calendar", "" + mNowCalendar.getTimeInMillis());
            Log.e("cancel mCancelWaitTime", "" + mCancelWaitTime);

            if (mNowCalendar.getTimeInMillis() < mCancelWaitTime) {
                isNeedCancel = true;
                return;
            }
        }


        if (!StringUtil.isStrNullOrEmpty(jobId)) {
            Map<String, String> tokenMap = PreferencesManager.get(CallCarActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            DispatchCancelReq dispatchCancelReq = new DispatchCancelReq();
            dispatchCancelReq.setUserId(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class));
            dispatchCancelReq.setJobid(jobId);
            dispatchCancelReq.setAccessToken(PreferencesManager.get(CallCarActivity.this, PreferencesKey.AccessToken, String.class));
            // The signature comes from the Cancel entry of TokenInfo, and the cause is sent only
            // when a reason was picked.
            dispatchCancelReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Cancel.name()));
            if (!StringUtil.isStrNullOrEmpty(mCancelReason)) {
                dispatchCancelReq.setCause(mCancelReason);
            }

            DispatchPost.post(mActivity, "/DispatchCancel", EnumUtil.DispatchType.Cancel, dispatchCancelReq, errCode, null, DispatchCancelRep.class, new DispatchPostCallBack<DispatchCancelRep>() {
                @Override
                public void success(DispatchCancelRep data) {
                    // stopQuery below runs on every successful single-car cancel. A multi-car
                    // order stops polling only once every job has been cancelled.
                    if (isPopBack) {
                        showCancelSuccessDialog();
                        hideWaitCancelDialog();
                    }

                    if (!isMoreCar) stopQuery();
                    if (isMoreCar) {
                        cancelAmount++;
                        if (needCancelAmount == cancelAmount) {
                            isNeedCancel = false;
                            stopQuery();
                            showCancelSuccessDialog();
                            hideWaitCancelDialog();
                        }
                    }
                }

                @Override
                public void fail(Integer ErrCode, String ErrMsg, DispatchCancelRep data) {
                    if (ErrCode != null) {
                        // Code 7 means the server wants a wait. Its time is stored, and the cancel
                        // is deferred for cancelJob's next attempt after a poll.
                        if (ErrCode == 7) {
                            mCancelWaitTime = data.getWTimeUTCT();
                            isNeedCancel = true;
                        } else {
                            // Any other code removes the wait dialog. A multi-car order then opens
                            // the more-car screen with the current list once, with no first car,
                            // while a single order stays on the search screen.
                            hideWaitCancelDialog();
                            if (isMoreCar && !isToMoreCar) {
                                isToMoreCar = true;
                                soundPool.play(successSound, 1f, 1f, 0, 0, 1f);
                                showVibration(true);
                                getMoreCar(moreCarList, null);
                            }
                        }
                    } else {
                        // A reply without a code shows the generic error dialog, which leaves the
                        // screen.
                        hideWaitCancelDialog();
                        DispatchDialogUtil.showErrorDialog(mActivity, ErrCode, ErrMsg, () -> popBack());
                    }
                }

                @Override
                public void error(Throwable e) {
                    hideWaitCancelDialog();
                    // Timeouts and refused connections resend the same cancel at once, with no
                    // limit. Any other error shows the connection-error dialog.
                    if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                        cancelJob(mActivity, jobId, isPopBack);
                    } else {
                        showConnectionError();
                    }
                }
            });
        }
    }

    /**
     * Handles one broadcast vehicle list. A null list is ignored.
     */
    public void receiveIntent(List<VehicleRes> vehicleResList) {
        if (vehicleResList == null) {
            return;
        }

        if (isMoreCar) {
            // The filter keeps only vehicles of this multi-car order. Without a scheduler, from,
            // filter and toList run synchronously inside this call.
            Observable.from(vehicleResList).filter((vehicleRes) -> vehicleRes.getOrderId().equals(orderId)).toList()
                    .subscribe((finalMVehicleResList) -> {
                        moreCarList = finalMVehicleResList;
                        // A deferred cancel is sent here to every filtered vehicle with a
                        // non-empty job ID. needCancelAmount counts the whole filtered list.
                        if (isNeedCancel) {
                            needCancelAmount = finalMVehicleResList.size();
                            for (VehicleRes mVehicleRes : finalMVehicleResList) {
                                if (mVehicleRes != null && !StringUtil.isStrNullOrEmpty(mVehicleRes.getJobId())) {
                                    isNeedCancel = false;
                                    cancelJob(CallCarActivity.this, mVehicleRes.getJobId(), false);
                                }
                            }
                        } else {
                            // In this loop, traState 1 is skipped without counting. States 3 and 4
                            // open the more-car screen once, with that vehicle as first car. Any
                            // other state is counted. For example, three vehicles all in state 2
                            // reach a count of 3 and show the retry dialog, but one vehicle in
                            // state 1 keeps the count at 2 and no dialog appears.
                            int count = 0;
                            for (VehicleRes mVehicleRes : finalMVehicleResList) {
                                switch (mVehicleRes.getTraState()) {
                                    case 1:
                                        break;
                                    case 3:
                                    case 4:
                                        if (!isToMoreCar) {
                                            isToMoreCar = true;
                                            soundPool.play(successSound, 1f, 1f, 0, 0, 1f);
                                            showVibration(true);
                                            getMoreCar(finalMVehicleResList, mVehicleRes);
                                        }
                                        break;
                                    default:
                                        count++;
                                        if (count == finalMVehicleResList.size() && !isShowNoCar) {
                                            showRetryCoordinateAsyncDispatchDialog(getString(R.string.dispatch_no_card));
                                        }
                                        break;
                                }
                            }
                        }
                    });
        } else {
            // A deferred single cancel fires as soon as mJobID is known, and this poll's states
            // are then not read.
            if (isNeedCancel && !StringUtil.isStrNullOrEmpty(mJobID)) {
                isNeedCancel = false;
                cancelJob(CallCarActivity.this, mJobID, true);
                return;
            }

            // Only the vehicle whose job ID equals mJobID is passed on, and the rest of the list
            // is ignored.
            for (VehicleRes vehicleRes : vehicleResList) {
                if (!StringUtil.isStrNullOrEmpty(mJobID) && mJobID.equals(vehicleRes.getJobId())) {
                    switchQueryData(this, vehicleRes);
                    break;
                }
            }
        }

    }

    /**
     * Acts on one vehicle's traState. A pending cancel comes first: polling stops and the job is
     * cancelled with the success dialog.
     */
    public void switchQueryData(Activity mActivity, VehicleRes mVehicleRes) {
        if (mVehicleRes == null) return;

        if (isNeedCancel && !StringUtil.isStrNullOrEmpty(mJobID)) {
            stopQuery();
            cancelJob(mActivity, mJobID, true);
            return;
        }

        switch (mVehicleRes.getTraState()) {
            // State 2 is handled once until a retry clears isShowNoCar. It shows the low-fee
            // dialog when isLowFee is set, otherwise it fetches the confirm rule.
            case 2:
                if (!isShowNoCar) {
                    if (isLowFee) {
                        showLowFeeDialog();
                    } else {
                        isShowNoCar = true;
                        getConfirmRule(mVehicleRes);
                    }
                }
                break;
            case 9:
                // States 9, 8 and 7 each show a message. Its button finishes the screen, while
                // closing it only dismisses it and polling goes on.
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.callCar_navTitle_passengerReportNotGetIn), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        finish();
                    }
                });
                break;

            case 8:
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.callCar_navTitle_passengerNoShow), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        finish();
                    }
                });
                break;
            case 4:
            case 3:
                // isGetCar lets only the first 3 or 4 through. The order of checks is the Yamato
                // service types, then booking, then a confirm rule ID, and last the plain wait
                // screen.
                if (!isGetCar) {
                    isGetCar = true;

                    if (mYamatoSrvTypeList.contains(mVehicleRes.getSrvType())) {
                        getCarToYamato(mVehicleRes);
                        break;
                    }

                    if (isBookingCar) {
                        getBooking(mVehicleRes);
                    } else if (mVehicleRes.getConfirmRuleId() != null) {
                        getConfirmRule(mVehicleRes);
                    } else {
                        soundPool.play(successSound, 1f, 1f, 0, 0, 1f);
                        showVibration(true);
                        getCarToWait(mVehicleRes);

                    }
                }
                break;
            case 7:
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.dispatch_status_7), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Sets two booking alarms for this vehicle through BookingAlarmUtil, with offsets 15 and 60.
     */
    private void setBookingAlarm(VehicleRes mVehicleRes) {
        BookingAlarmUtil.setBookingAlarm(this, 15, mVehicleRes);
        BookingAlarmUtil.setBookingAlarm(this, 60, mVehicleRes);
    }

    /**
     * Sets the alarms, then shows the booking dialog. Driver details come from the vehicle when
     * they include extension info, otherwise from /DriverInfo, and if no driver is returned the
     * booking list opens.
     */
    private void getBooking(VehicleRes vehicleRes) {
        setBookingAlarm(vehicleRes);
        if (vehicleRes == null) {
            return;
        }

        DriverInfoObj driverInfo = vehicleRes.getDriverInfo();
        if (driverInfo != null && driverInfo.getExtensionInfo() != null) {
            showBookingDialog(vehicleRes, driverInfo.getName(), driverInfo.getCarLicNum());
        } else {
            getMemberInfo(vehicleRes, (mDriverInfoObj) -> {
                if (mDriverInfoObj == null) {
                    getCarToBooking();
                } else {
                    showBookingDialog(vehicleRes, mDriverInfoObj.getName(), mDriverInfoObj.getCarLicNum());
                }
            });
        }
    }

    /**
     * Gets the driver from /DriverInfo, or null when the request fails or errors.
     */
    interface GetMemberInfoCallBack {
        void callBack(DriverInfoObj mDriverInfoObj);
    }

    /**
     * Asks "/DispatchOrder/ConfirmRule" for the vehicle's rule, adding the job ID only when
     * present. A reply without a code, or a thrown error, re-posts the same request at once, with
     * no limit.
     */
    private void getConfirmRule(VehicleRes vehicleRes) {
        Map<String, String> tokenMap = PreferencesManager.get(CallCarActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchConfirmRuleReq mDispatchConfirmRuleReq = new DispatchConfirmRuleReq();
        mDispatchConfirmRuleReq.setConfirmRuleId(vehicleRes.getConfirmRuleId());
        if (!StringUtil.isStrNullOrEmpty(vehicleRes.getJobId())) {
            mDispatchConfirmRuleReq.setJobId(vehicleRes.getJobId());
        }
        mDispatchConfirmRuleReq.setUserId(PreferencesManager.get(CallCarActivity.this, PreferencesKey.ACCOUNT, String.class));
        mDispatchConfirmRuleReq.setAccessToken(PreferencesManager.get(CallCarActivity.this, PreferencesKey.AccessToken, String.class));
        mDispatchConfirmRuleReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Order.name()));
        DispatchPost.post(this, "/DispatchOrder/ConfirmRule", EnumUtil.DispatchType.Order, mDispatchConfirmRuleReq,
                DispatchConfirmRuleRep.class, new DispatchPostCallBack<DispatchConfirmRuleRep>() {
                    @Override
                    public void success(DispatchConfirmRuleRep data) {
                        ConfirmRuleObj mConfirmRuleObj = data.getData();
                        showConfirmDialog(vehicleRes, mConfirmRuleObj);
                    }

                    @Override
                    public void fail(Integer ErrCode, String ErrMsg, DispatchConfirmRuleRep data) {
                        if (ErrCode == null) {
                            getConfirmRule(vehicleRes);
                        } else {
                            DispatchDialogUtil.showErrorDialog(CallCarActivity.this, ErrCode, ErrMsg, () -> popBack());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        getConfirmRule(vehicleRes);
                    }
                });
    }

    /**
     * With no rule object, no vehicle, or a vehicle in traState 2, the user gets the rule dialog.
     * Otherwise the rule is kept, and the wait screen opens with it after the success feedback.
     */
    private void showConfirmDialog(VehicleRes vehicleRes, ConfirmRuleObj mConfirmRuleObj) {
        if (mConfirmRuleObj == null || vehicleRes == null || vehicleRes.getTraState() == 2) {
            ConfirmRuleDialogUtil.showConfirmRuleDialog(this, actionType -> {
                // "BACK" leaves the screen. An action starting with "JobSvc" resends the last
                // order with that action type unless the booking is too close.
                if ("BACK".equals(actionType)) {
                    finish();
                } else if (actionType.startsWith("JobSvc")) {
                    mJobID = null;

                    Util.uploadInsTMenu(CallCarActivity.this, Constants.InsTFun.ZC3);

                    // Clearing isShowNoCar lets a later state 2 poll ask again.
                    isShowNoCar = false;

                    // When DateUtil.countDownMinute from server time to the booked time is below
                    // 18, the order is not resent. For example, a result of 15 shows the low-time
                    // dialog, and 20 resends.
                    if (isBookingCar && DateUtil.countDownMinute(DateUtil.getServerTime(this)
                            , DateUtil.parse("yyyy/MM/dd HH:mm", mLastOrder.getBookTime())) < 18) {
                        showLowTimeDialog();
                    } else {
                        mLastOrder.setActionType(actionType);
                        callCarFront(mLastOrder);
                    }
                }
            } , vehicleRes, mConfirmRuleObj);
        } else {
            this.mConfirmRuleObj = mConfirmRuleObj;
            soundPool.play(successSound, 1f, 1f, 0, 0, 1f);
            showVibration(true);
            getCarToWait(vehicleRes, mConfirmRuleObj);
        }
    }

    /**
     * Looks up the driver by car number, signed with the DriInfo entry of TokenInfo, and hands the
     * result to the callback.
     */
    private void getMemberInfo(VehicleRes vehicleRes, GetMemberInfoCallBack mGetMemberInfoCallBack) {
        Map<String, String> tokenMap = PreferencesManager.get(CallCarActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DriverInfoReq driverInfoReq = new DriverInfoReq();
        driverInfoReq.setCarNo(vehicleRes.getCarNo());
        driverInfoReq.setUserId(PreferencesManager.get(CallCarActivity.this, PreferencesKey.ACCOUNT, String.class));
        driverInfoReq.setAccessToken(PreferencesManager.get(CallCarActivity.this, PreferencesKey.AccessToken, String.class));
        driverInfoReq.setSignature(tokenMap.get(EnumUtil.DispatchType.DriInfo.name()));

        DispatchPost.post(this, "/DriverInfo", EnumUtil.DispatchType.DriInfo, driverInfoReq,
                DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
                    @Override
                    public void success(DriverInfoRep data) {
                        DriverInfoObj mDriverInfoObj = data.getDriver();
                        mGetMemberInfoCallBack.callBack(mDriverInfoObj);
                    }

                    @Override
                    public void fail(Integer ErrCode, String ErrMsg, DriverInfoRep data) {
                        // Any failure reports a null driver, which leads getBooking to the booking
                        // list.
                        mGetMemberInfoCallBack.callBack(null);
                    }

                    @Override
                    public void error(Throwable e) {
                        mGetMemberInfoCallBack.callBack(null);
                    }
                });
    }

    /**
     * Shows the booking-success dialog, which cannot be dismissed by back or outside taps. It also
     * shows the shared progress dialog, which onDestroy hides. The car fields depend on the record
     * car type.
     */
    private void showBookingDialog(VehicleRes vehicleRes, String driverName, String carNo) {
        setBookingAlarm(vehicleRes);
        if (vehicleRes == null) {
            getBooking(vehicleRes);
            return;
        }

        ShowDialogManager.Companion.showProgressDialog(this);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_booking).create();
        dialog.setCancelable(false);
        dialog.show();

        // Taxi_Proxy blanks the car number. Taxi_EX uses the ex title, a type from
        // CheckProfCarType (luxury, accessible or snug) and extra car details. Any other type
        // shows taxi and the vehicle's car number.
        RecordUtil.RecordCarType mRecordCarType = RecordUtil.RecordCarType.formatType(vehicleRes);
        String carType = "";
        String carNoTitle = getString(R.string.booking_car);
        switch (mRecordCarType) {
            case Taxi_Proxy:
                carNo = "";
                break;

            case Taxi_EX:
                carNoTitle = getString(R.string.booking_car_ex);
                OrderExInfoRes mOrdExInfo = vehicleRes.getOrdExInfo();
                if (mOrdExInfo != null) {
                    int exType = mOrdExInfo.getCarType();
                    switch (EnumUtil.CheckProfCarType.valueOf(exType)) {
                        case LUXURY:
                            carType = getString(R.string.main_tabs_luxury);
                            break;
                        case ACCESSIBLE:
                            carType = getString(R.string.main_tabs_Accessible);
                            break;
                        default:
                            carType = getString(R.string.main_tabs_snug);
                            break;
                    }
                }
                // A baby-team special order replaces whatever car type the ex info gave.
                if (vehicleRes.getSpecOrder() != null && vehicleRes.getSpecOrder().getBabyTeam()) {
                    carType = getString(R.string.callCarIconBtndata_title_SPBaby);
                }
                DriverInfoObj mDriverInfo = vehicleRes.getDriverInfo();
                if (mDriverInfo != null) {
                    DExInfoObj mDExInfo = mDriverInfo.getExtensionInfo();
                    if (mDExInfo != null) {
                        if (!StringUtil.isStrNullOrEmpty(mDExInfo.getBrand(), mDExInfo.getSeries())) {
                            String brand = String.format("%1$s %2$s", mDExInfo.getBrand(), mDExInfo.getSeries());
                            ((TextView) dialog.findViewById(R.id.booking_brand)).setText(brand);
                        }
                    }
                    if (!StringUtil.isStrNullOrEmpty(mDriverInfo.getCarColor())) {
                        String carColor = mDriverInfo.getCarColor();
                        // With a door count other than null or 0, the color goes through
                        // car_type_format3. For example, 4 doors and a color give that format
                        // filled with 4 and the color, otherwise the plain color is shown.
                        if (mDriverInfo.getCarDoors() != null && mDriverInfo.getCarDoors() != 0) {
                            carColor = String.format(getString(R.string.car_type_format3), mDriverInfo.getCarDoors(), mDriverInfo.getCarColor());
                        }
                        ((TextView) dialog.findViewById(R.id.booking_color)).setText(carColor);
                    }

                    // The ex detail layout is shown only when driver info exists.
                    dialog.findViewById(R.id.ex_layout).setVisibility(View.VISIBLE);
                }
                break;
            default:
                carType = getString(R.string.main_tabs_taxi);
                carNo = vehicleRes.getCarNo();
                break;
        }

        // An empty car type, for example from a Taxi_Proxy vehicle, falls back to the default car
        // name.
        if (StringUtil.isStrNullOrEmpty(carType)) {
            carType = getString(R.string.default_car_name);
        }
        ((TextView) dialog.findViewById(R.id.booking_day)).setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getBookTime(), "yyyy/MM/dd"));
        ((TextView) dialog.findViewById(R.id.booking_time)).setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getBookTime(), "HH:mm"));
        ((TextView) dialog.findViewById(R.id.booking_title)).setText(getString(R.string.takeCar_label_successAppointment));
        ((TextView) dialog.findViewById(R.id.booking_driver_name)).setText(driverName);
        ((TextView) dialog.findViewById(R.id.booking_car_no)).setText(carNo);
        ((TextView) dialog.findViewById(R.id.booking_car_no_title)).setText(carNoTitle);
        ((TextView) dialog.findViewById(R.id.booking_car_type)).setText(carType);

        ((TextView) dialog.findViewById(R.id.booking_from)).setText(vehicleRes.getAddress().getAddress());
        // An airport name from the bundle replaces the drop-off address. Without it, the drop-off
        // is shown only when present.
        if (StringUtil.isStrNullOrEmpty(mAirportName)) {
            if (vehicleRes.getOffAddr() != null && !StringUtil.isStrNullOrEmpty(vehicleRes.getOffAddr().getAddress())) {
                ((TextView) dialog.findViewById(R.id.booking_to)).setText(vehicleRes.getOffAddr().getAddress());
            }
        } else {
            ((TextView) dialog.findViewById(R.id.booking_to)).setText(mAirportName);
        }


        // The remark row is hidden when there is no memo.
        if (StringUtil.isStrNullOrEmpty(vehicleRes.getMemo())) {
            dialog.findViewById(R.id.remark_layout).setVisibility(View.GONE);
        } else {
            ((TextView) dialog.findViewById(R.id.booking_memo)).setText(vehicleRes.getMemo());
        }

        // "Watch" opens the booking list and leaves this screen, while "confirm" goes back to the
        // home screen.
        dialog.findViewById(R.id.booking_watch).setOnClickListener((view) -> {
            dialog.dismiss();
            getCarToBooking();
        });

        dialog.findViewById(R.id.booking_confirm).setOnClickListener((view) -> {
            dialog.dismiss();
            popBackToHome();
        });

        // The people and baggage rows appear only for counts above zero.
        AirportInfoObj mAirportInfo = vehicleRes.getAirportInfo();
        if (mAirportInfo != null) {
            Integer people = mAirportInfo.getPeople();
            Integer baggage = mAirportInfo.getBaggage();

            if (people > 0) {
                dialog.findViewById(R.id.people_layout).setVisibility(View.VISIBLE);
                ((TextView) dialog.findViewById(R.id.people_tv)).setText(String.format(
                        getString(R.string.booking_detail_people), String.valueOf(people)));
            }

            if (baggage > 0) {
                dialog.findViewById(R.id.trunk_layout).setVisibility(View.VISIBLE);
                ((TextView) dialog.findViewById(R.id.trunk_tv)).setText(String.format(
                        getString(R.string.booking_detail_trunk), String.valueOf(baggage)));
            }
        }

        // Fills the countdown once the server time arrives asynchronously.
        showBookingTimeHint(dialog, vehicleRes.getBookTime());
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing MainActivity2 in the task is brought forward and
     * the activities above it, this one included, are finished.
     */
    private void popBackToHome() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Parses the server time as "yyyy/MM/dd HH:mm:ss" and the booking as "yyyy-MM-dd'T'HH:mm:ss",
     * and writes DateUtil's countdown text into the dialog.
     */
    private void showBookingTimeHint(AlertDialog dialog, String bokTime) {
        DateUtil.getServerTime(this, (result) -> {
            String countDown = DateUtil.countDownTime(this, DateUtil.parse("yyyy/MM/dd HH:mm:ss", result), DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", bokTime));
            ((TextView) dialog.findViewById(R.id.booking_count_down)).setText(countDown);
        });
    }

    /**
     * If visible, opens the Yamato screen with the vehicle, stops polling and finishes. If hidden,
     * parks the vehicle for onResume.
     */
    private void getCarToYamato(VehicleRes mVehicleRes) {
        if (mActivityVisible) {
            CallCarActivity.mVehicleRes = null;
            Intent intent = new Intent();
            intent.setClass(this, GetCarYamatoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putSerializable("YAMATO_DATA", mVehicleRes);
            intent.putExtras(bundle);
            startActivity(intent);
            stopQuery();
            destroySelf();
        } else {
            CallCarActivity.mVehicleRes = mVehicleRes;
        }
    }

    private void getCarToWait(VehicleRes vehicleRes) {
        getCarToWait(vehicleRes, null);
    }

    /**
     * If visible, opens the status screen with the vehicle and any confirm rule, stops polling and
     * finishes. If hidden, parks both and clears isMoreCar so onResume takes the single-car
     * replay.
     */
    private void getCarToWait(VehicleRes mVehicleRes, ConfirmRuleObj mConfirmRuleObj) {
        if (mActivityVisible) {
            CallCarActivity.mVehicleRes = null;
            Intent intent = new Intent();
            intent.setClass(this, GetCarStatusActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CAR_DATA", mVehicleRes);
            if (mConfirmRuleObj != null) {
                bundle.putSerializable("TAXI_CHANGE_EX_CONFIRM_RULE", mConfirmRuleObj);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            LogTool.e(new Gson().toJson(mVehicleRes));
            stopQuery();
            destroySelf();
        } else {
            this.mConfirmRuleObj = mConfirmRuleObj;
            CallCarActivity.mVehicleRes = mVehicleRes;
            isMoreCar = false;
        }
    }

    /**
     * If visible, opens the more-car screen with the optional first car and list. If hidden, parks
     * the first car and clears isGetCar so a later state 3 or 4 can be handled again.
     */
    private void getMoreCar(List<VehicleRes> finalMVehicleResList, VehicleRes mVehicleRes) {
        if (mActivityVisible) {
            CallCarActivity.mVehicleRes = null;
            Intent intent = new Intent();
            intent.setClass(this, MoreCarActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (mVehicleRes != null) {
                intent.putExtra("FIRST_CAR", mVehicleRes);
            }
            if (finalMVehicleResList != null) {
                intent.putExtra("MORE_CAR_LIST", (Serializable) finalMVehicleResList);
            }
            startActivity(intent);
            stopQuery();
            destroySelf();
        } else {
            CallCarActivity.mVehicleRes = mVehicleRes;
            isGetCar = false;
        }
    }

    /**
     * Opens the booking list, stops polling and finishes. Unlike the other launchers, it does not
     * check visibility.
     */
    private void getCarToBooking() {
        Intent intent = new Intent();
        intent.setClass(this, BookingListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        stopQuery();
        destroySelf();
    }

    /**
     * Setting isShowNoCar stops later state 2 polls from showing this again. The button leaves the
     * screen.
     */
    private void showLowFeeDialog() {
        soundPool.play(failSound, 1f, 1f, 0, 0, 1f);
        showVibration(false);

        ShowDialogManager.Companion.showHintDialog(this, getString(R.string.dispatch_low_fee), false, new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                popBack();
            }
        });
        isShowNoCar = true;
    }

    private void showRetryCoordinateAsyncDispatchDialog(String alertText) {
        showRetryCoordinateAsyncDispatchDialog(alertText, null);
    }

    /**
     * Plays the failure feedback and offers a resend. Closing it finishes the screen. The button
     * clears mJobID and resends the last order, checking a booking against 18 minutes using the
     * server time fetched asynchronously.
     */
    private void showRetryCoordinateAsyncDispatchDialog(String alertText, String buttonText) {
        // The dialog is dismissed but the field keeps its reference, and showCancelConfirmDialog
        // clears it later.
        if (cancelDialog != null)
            cancelDialog.dismiss();

        soundPool.play(failSound, 1f, 1f, 0, 0, 1f);
        showVibration(false);

        String defaultButtonText = getString(R.string.dispatch_retry);
        if (!StringUtil.isStrNullOrEmpty(buttonText)) {
            defaultButtonText = buttonText;
        }

        ShowDialogManager.Companion.showHintDialog(this, alertText, getString(R.string.callCarNotify_alertTitle_notify), false, defaultButtonText, new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                finish();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                mJobID = null;

                Util.uploadInsTMenu(CallCarActivity.this, Constants.InsTFun.ZC3);

                if (isBookingCar) {
                    DateUtil.getServerTime(CallCarActivity.this, (result) -> {
                        if (DateUtil.countDownMinute(DateUtil.parse("yyyy/MM/dd HH:mm:ss", result)
                                , DateUtil.parse("yyyy/MM/dd HH:mm", mLastOrder.getBookTime())) < 18) {
                            showLowTimeDialog();
                        } else {
                            callCarFront(mLastOrder);
                        }
                    });
                } else {
                    callCarFront(mLastOrder);
                }

                // This runs right after the resend is started, so a no-car state from the new
                // search can show the dialog again.
                isShowNoCar = false;
            }
        });
        isShowNoCar = true;
    }

    /**
     * Tells the user the booking is too close to resend. Its button finishes the screen.
     */
    private void showLowTimeDialog() {
        ShowDialogManager.Companion.showHintDialog(this, getString(R.string.booking_low_time), false, new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                finish();
            }
        });
    }

    /**
     * Marks the screen visible, resumes polling and registers the receiver. Unregistering first
     * keeps one registration across repeated resumes. It then replays any result parked while
     * hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        mActivityVisible = true;
        resumeQuery();

        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "QUERY_VEHICLE_LIST");

        if (isMoreCar && mVehicleRes != null) {
            getMoreCar(moreCarList, mVehicleRes);
            return;
        }

        if (!isMoreCar && mVehicleRes != null) {
            if (mYamatoSrvTypeList.contains(mVehicleRes.getSrvType())) {
                getCarToYamato(mVehicleRes);
            } else {
                getCarToWait(mVehicleRes, mConfirmRuleObj);
            }
        }
    }

    /**
     * Pauses polling and marks the screen hidden, so results from here on are parked instead of
     * opening screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseQuery();
        mActivityVisible = false;
    }

    private void destroySelf() {
        finish();
    }

    /**
     * Unregisters the receiver, dismisses dialogs, stops polling and the timer, and releases the
     * helper before the superclass call.
     */
    @Override
    public void onDestroy() {
        LocalEventBus.unregister(this, receiver);
        hideCancelDialog();
        ShowDialogManager.Companion.hideProgressDialog();
        stopQuery();
        mCallCarServiceHelper.release(this);
        super.onDestroy();
    }

    /**
     * Passes each "QUERY_VEHICLE_LIST" broadcast's "VEHICLE_LIST" extra to receiveIntent, and
     * ignores a missing list.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("QUERY_VEHICLE_LIST".equals(action)) {
                    ArrayList<VehicleRes> vehicleResList = (ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST");
                    if (vehicleResList != null) {
                        receiveIntent(vehicleResList);
                    }
                }
            }
        }
    };

    /**
     * Shows the credit-error message. Its button finishes the screen, while closing keeps it open.
     */
    private void showCreditErrorDialog() {
        ShowDialogManager.Companion.showHintDialog(this, getString(R.string.credit_error), false, new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                popBack();
            }
        });
    }

    /**
     * Shown once a single cancel succeeds, or once every multi-car cancel has. Its button finishes
     * the screen.
     */
    private void showCancelSuccessDialog() {
        ShowDialogManager.Companion.showHintDialog(this, getString(R.string.cancel_success), false, new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                popBack();
            }
        });
    }

    /**
     * Shows the shared progress dialog with the wait-cancel text, and hideWaitCancelDialog hides
     * the same shared dialog.
     */
    private void showWaitCancelDialog() {
        ShowDialogManager.Companion.showProgressDialog(this, "", getString(R.string.dispatch_wait_cancel), true);
    }

    private void hideWaitCancelDialog() {
        ShowDialogManager.Companion.hideProgressDialog();
    }

    /**
     * Back does not leave the screen. It opens the cancel confirmation, as the on-screen cancel
     * does.
     */
    @Override
    public void onBackPressed() {
        showCancelConfirmDialog();
    }

    /**
     * Plays the success or failure waveform once, since repeat is -1. Android O and later use
     * VibrationEffect, older versions use the array overload.
     */
    private void showVibration(boolean isSuccess) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator.vibrate(VibrationEffect.createWaveform((isSuccess ? SUCCESS_VIBRATOR : FAIL_VIBRATOR), -1));
        } else {
            mVibrator.vibrate((isSuccess ? SUCCESS_VIBRATOR : FAIL_VIBRATOR), -1);
        }
    }

    /**
     * Restarts the fill animation: any running timer is stopped, and a new one calls
     * changeProgress every 250 ms from the start, on the timer's thread.
     */
    private void progressStart() {
        cancelTimer();

        mProgressTimer = new Timer();
        mProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                changeProgress();

            }
        }, 0, 250);
    }

    private void cancelTimer() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer.purge();
            mProgressBar.setProgress(0);
        }
    }

    /**
     * Slows the fill as it grows: 50 per tick below 6000, 25 below 8000, 10 below 9000, then 5. At
     * 4 ticks a second, 6000 takes 30 s and 10000 takes about 125 s in all, where the bar is held.
     */
    private void changeProgress() {
        int progress = mProgressBar.getProgress();
        if (progress < 10000) {
            if (progress < 6000) {
                mProgressBar.incrementProgressBy(50);
            } else if (progress < 8000) {
                mProgressBar.incrementProgressBy(25);
            } else if (progress < 9000) {
                mProgressBar.incrementProgressBy(10);
            } else {
                mProgressBar.incrementProgressBy(5);
            }
        } else {
            mProgressBar.setProgress(10000);
        }
    }

    /**
     * The kind of search. Jps_taxi takes the direct order path, Agent gets its own cancel wording
     * and reasons, and Order_Ex and Airport choose the ex reason list.
     */
    public enum CallCarType {
        Order,
        Order_Ex,
        Booking,
        Airport,
        Agent,
        Jps_taxi,
        Help
    }

}
