/*
 * Shows the details of one booking held in a VehicleRes taken from the launching intent, marks its
 * pickup and drop-off points on a map, and lets the user cancel it. onCreate reads the VehicleRes
 * before initView fills the text fields; the map-loaded callback later reads the same field to
 * place markers and move the camera. Cancelling passes through a confirm prompt and a reason
 * picker before cancelBookingJob posts the request. While the request runs, a wait dialog tracked
 * in waitCancelDialog is shown, and a timeout resends the request once. Back, the back arrow and a
 * confirmed cancel success all lead to MainActivity2.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MarkerOptions;

import dbx.weltavan.R;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchCancelReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.helper.QueryJobHelper;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.BookingAlarmUtil;
import dbx.weltavan.util.DialogUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.callcar.CancelReasonLayout;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 接車頁
 */
public class HuaweiGetCarYamatoActivity extends BaseHuaweiMapViewActivity {

    public static final int YAMATO_REQUES_CODE = 12;
    /**
     * Extras key for the Serializable VehicleRes. A missing intent, bundle or key leaves
     * vehicleRes null, so the fields keep their layout text and no marker is drawn.
     */
    public static final String YAMATO_DATA = "YAMATO_DATA";

    /**
     * Zoom used when only one of the two points is known; with both points the camera fits their
     * bounds instead.
     */
    private  final float MAP_INIT_ZOOM_LEVEL = 17f;

    /**
     * Set by showWaitCancelDialog and cleared by hideWaitCancelDialog; while it is set, further
     * show calls do nothing.
     */
    private Taxi55688MaterialDialog waitCancelDialog;

    /**
     * True once the current cancel request has been resent after a timeout.
     */
    private boolean cancelRetried = false;

    // 取消單必要參數
    private VehicleRes vehicleRes;
    private QueryJobHelper mQueryJobHelper;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_yamato_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // This must happen before initView, which reads vehicleRes to fill the fields.
                vehicleRes = (VehicleRes) bundle.getSerializable(YAMATO_DATA);
            }
        }
        initView();
        // 地圖高度為螢幕高度的 0.281
        float[] widthHeight = Util.getDisplayPixels(this);
        // Element 1 of getDisplayPixels is used as the screen height and the map gets 28.1% of it,
        // truncated by the int cast. For example, a height of 2400 px gives 674 px.
        mapView.getLayoutParams().height = (int) ((double)widthHeight[1]*0.281);
    }

    /**
     * 初始化地圖
     */
    @Override
    protected void initHuaweiMap() {

        // Only registers the map-loaded callback; markers and camera work wait until the map
        // reports it has loaded.
        setMapDate();

    }

    /**
     * 初始化view
     */
    private void initView() {
        // The back arrow behaves like the system back and returns to MainActivity2.
        findViewById(R.id.back).setOnClickListener(view -> popBackToHome());
        //右上方 取消
        findViewById(R.id.yamato_cancel_tv).setOnClickListener(view -> cancelReasonDialog());

        // Without the extension map, nothing below runs and every field keeps its layout text.
        if(vehicleRes != null && vehicleRes.getSrvTypeExt() != null){

            // Keys are the integer values of EnumUtil.YamatoSrvType; a missing key yields null,
            // which the empty checks below skip.
            Map<Integer, String> srvTypeExtMap = vehicleRes.getSrvTypeExt();

            String onAddr = srvTypeExtMap.get(EnumUtil.YamatoSrvType.ON_ADDRESS.getValue());
            String offAddr = srvTypeExtMap.get(EnumUtil.YamatoSrvType.OFF_ADDRESS.getValue());
            String carNo = vehicleRes.getCarNo();
            String name = srvTypeExtMap.get(EnumUtil.YamatoSrvType.PASSENGER_NAME.getValue());
            String email = srvTypeExtMap.get(EnumUtil.YamatoSrvType.PASSENGER_EMAIL.getValue());
            String phone = srvTypeExtMap.get(EnumUtil.YamatoSrvType.PASSENGER_PHONE.getValue());
            String sex = srvTypeExtMap.get(EnumUtil.YamatoSrvType.PASSENGER_SEX.getValue());


            // The ETA epoch millis are formatted as 24-hour HH:mm in the default time zone with
            // the configured locale, so 2:05 pm shows as 14:05. A null ETA leaves the field as
            // laid out.
            if (vehicleRes.getETATimeUTCT() != null) {

                Calendar mCal = Calendar.getInstance();
                long etaTimeUTC = vehicleRes.getETATimeUTCT();
                mCal.setTimeInMillis(etaTimeUTC);

                Locale locale = getResources().getConfiguration().locale;
                String pattern = "HH:mm";
                SimpleDateFormat mSDF = new SimpleDateFormat(pattern, locale);
                String eTATime = mSDF.format(mCal.getTime());

                //抵達時間
                ((TextView) findViewById(R.id.yamato_arrival_tv)).setText(eTATime);
            }

            //車牌號碼
            if (!StringUtil.isStrNullOrEmpty(carNo)) {
                ((TextView) findViewById(R.id.yamato_car_no_tv)).setText(carNo);
            }

            //上車地點
            if (!StringUtil.isStrNullOrEmpty(onAddr)) {
                ((TextView) findViewById(R.id.yamato_on_address_tv)).setText(onAddr);
            }

            //下車地點
            if (!StringUtil.isStrNullOrEmpty(offAddr)) {
                // The drop-off title and value are made visible only here, so a booking without a
                // drop-off address keeps the visibility the layout gives them.
                findViewById(R.id.yamato_off_address_title_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.yamato_off_address_tv).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.yamato_off_address_tv)).setText(offAddr);
            }

            //車牌號碼
            if (!StringUtil.isStrNullOrEmpty(carNo)) {
                ((TextView) findViewById(R.id.yamato_car_no_tv)).setText(carNo);
            }

            //加入姓名
            if (!StringUtil.isStrNullOrEmpty(name)) {
                ((TextView) findViewById(R.id.yamato_name_tv)).setText(name);
            }

            //加入 email
            if (!StringUtil.isStrNullOrEmpty(email)) {
                ((TextView) findViewById(R.id.yamato_email_tv)).setText(email);
            }

            //加入 phone
            if (!StringUtil.isStrNullOrEmpty(phone)) {
                ((TextView) findViewById(R.id.yamato_phone_tv)).setText(phone);
            }

            //加入 sex
            if (!StringUtil.isStrNullOrEmpty(sex)) {
                // Only the exact value "M" selects the male text; any other non-empty value shows
                // the female text.
                if ("M".equals(sex)) {
                    ((TextView) findViewById(R.id.yamato_sex_tv)).setText(R.string.call_car_sex_man);
                }else{
                    ((TextView) findViewById(R.id.yamato_sex_tv)).setText(R.string.call_car_sex_women);
                }
            }

        }

        
    }
    /**
     * 回首頁
     */
    private void popBackToHome() {
        Intent intent = new Intent();
        intent.setClass(HuaweiGetCarYamatoActivity.this, MainActivity2.class);
        // If MainActivity2 is already in the task, it is reused and the activities above it close,
        // this page included. Otherwise a new MainActivity2 starts. The method never calls finish
        // itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 點擊手機 back 的動作
     */
    @Override
    public void onBackPressed() {
        //關閉頁面
        popBackToHome();

    }

    /**
     * 設定地圖
     */
    private void setMapDate() {

        huaweiMap.setOnMapLoadedCallback(() -> {

            huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);  //hide my location btn
            huaweiMap.getUiSettings().setMapToolbarEnabled(false); //hide map Toolbar menu

            // Same guard as initView: without the extension map no marker is added and the camera
            // is not moved.
            if(vehicleRes != null && vehicleRes.getSrvTypeExt() != null){

                Map<Integer, String> srvTypeExt = vehicleRes.getSrvTypeExt();

                String onLat = srvTypeExt.get(EnumUtil.YamatoSrvType.ON_LAT.getValue());
                String onLng = srvTypeExt.get(EnumUtil.YamatoSrvType.ON_LNG.getValue());

                String offLat = srvTypeExt.get(EnumUtil.YamatoSrvType.OFF_LAT.getValue());
                String offLng = srvTypeExt.get(EnumUtil.YamatoSrvType.OFF_LNG.getValue());

                com.huawei.hms.maps.model.LatLng onMarkerLatLng = null;
                // 上車地點
                if (!StringUtil.isStrNullOrEmpty(onLat, onLng)) {
                    double onLatDouble = Double.valueOf(onLat);
                    double onLngDouble = Double.valueOf(onLng);

                    onMarkerLatLng = new com.huawei.hms.maps.model.LatLng(onLatDouble, onLngDouble);
                    MarkerOptions onMarker = new MarkerOptions()
                            .position(onMarkerLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_position));

                    huaweiMap.addMarker(onMarker);
                }
                // 下車地點
                com.huawei.hms.maps.model.LatLng offMarkerLatLng = null;
                // The drop-off point follows the same rule as the pickup point.
                if (!StringUtil.isStrNullOrEmpty(offLat, offLng)) {
                    double offLatDouble = Double.valueOf(offLat);
                    double offLngDouble = Double.valueOf(offLng);

                    offMarkerLatLng = new LatLng(offLatDouble, offLngDouble);
                    MarkerOptions offMarker = new MarkerOptions()
                            .position(offMarkerLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_position));
                    huaweiMap.addMarker(offMarker);
                }

                // 設定 zoom size (畫面)
                if (onMarkerLatLng != null && offMarkerLatLng != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(onMarkerLatLng);
                    builder.include(offMarkerLatLng);

                    // 创建并初始化CameraUpdate对象
                    int padding = 100;
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                    // 更新地图视角
                    huaweiMap.moveCamera(mCameraUpdate);
                } else if (onMarkerLatLng != null) {
                    huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(onMarkerLatLng, MAP_INIT_ZOOM_LEVEL));
                } else if (offMarkerLatLng != null) {
                    huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(offMarkerLatLng, MAP_INIT_ZOOM_LEVEL));
                }


            }



        });

    }

    /**
     * 取消誆
     */
    private void cancelReasonDialog() {
        // First step of cancelling, which sends nothing. Its confirm button closes this prompt and
        // opens the reason picker; its cancel button only closes it.
        MaterialDialog cancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.view_cancel_car, false).contentColor(ContextCompat.getColor(this, R.color.black))
                .show();

        ((TextView) cancelDialog.findViewById(R.id.dispatch_cancel_title)).setText(R.string.cancel_hint_title_immediate);
        ((TextView) cancelDialog.findViewById(R.id.tv_confirm)).setText(R.string.dispatch_cancel);

        cancelDialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            cancelDialog.dismiss();
            showCancelReason();
        });

        cancelDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> cancelDialog.dismiss());
    }




    /**
     * 顯示取消理由
     */
    private void showCancelReason() {
        // Non-cancelable, so the picker closes only through its own confirm or cancel action.
        Dialog cancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.fragment_cancel_reason, false).show();
        cancelDialog.setCancelable(false);
        cancelDialog.show();
        CancelReasonLayout cancelReasonLayout = cancelDialog.findViewById(R.id.cancel_reason_layout);
        ((TextView) cancelReasonLayout.findViewById(R.id.cancel_title_tv)).setText(R.string.get_car_cancel_reason_title);
        ((TextView) cancelReasonLayout.findViewById(R.id.cancel_context_tv)).setText(R.string.get_car_cancel_reason_title1);
        cancelReasonLayout.setClickAction(new CancelReasonLayout.ClickAction() {
            @Override
            public void clickConfirm(String reason) {
                cancelDialog.dismiss();
                // Clearing the flag before each user-started cancel gives every new attempt its
                // own single timeout retry.
                cancelRetried = false;
                cancelBookingJob(reason, vehicleRes);
            }

            @Override
            public void clickCancel() {
                cancelDialog.dismiss();
            }
        });

        //讀取取消理由加入list
        List<JobCancelReasonObj> cancelReasonObjs = PreferencesManager.get(HuaweiGetCarYamatoActivity.this, PreferencesKey.JOB_CANCEL_REASON1, new TypeToken<List<JobCancelReasonObj>>() {
        }.getType());

        List<String> reasonList = new ArrayList<>();
        for (JobCancelReasonObj jobCancelReasonObj : cancelReasonObjs) {
            reasonList.add(jobCancelReasonObj.getCVAL());
        }

        cancelReasonLayout.setCancelReason(reasonList);

    }

    /**
     * 取消訂單(Cancel)
     */
    private void cancelBookingJob(final String reason, VehicleRes vehicleRes) {
        // A null vehicleRes or an empty job ID returns with no dialog and no request.
        if (vehicleRes != null) {
            if (!StringUtil.isStrNullOrEmpty(vehicleRes.getJobId())) {

                //show dialog
                showWaitCancelDialog();

                // The request signature is looked up in the TokenInfo map under
                // DispatchType.Cancel.name(), that is "Cancel".
                Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

                final DispatchCancelReq cancelReq = new DispatchCancelReq();
                // User id and access token come from preferences and are sent with the job ID.
                String userId = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
                cancelReq.setUserId(userId);
                cancelReq.setJobid(vehicleRes.getJobId());

                cancelReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
                cancelReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.Cancel.name()));
                // The cause stays unset when the reason is null or empty.
                if (!StringUtil.isStrNullOrEmpty(reason)) {
                    cancelReq.setCause(reason);
                }

                // The response is parsed as BaseRep. Every callback path calls finallyDo first, so
                // the wait dialog is hidden before anything else is shown.
                DispatchPost.post(this, "/DispatchCancel", EnumUtil.DispatchType.Cancel, cancelReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep baseRep) {
                        finallyDo();

                        // 有輸入的車牌
                        if (!StringUtil.isStrNullOrEmpty(vehicleRes.getCarNo())) {
                            //取消預約提醒
                            BookingAlarmUtil.cancelBookingAlarm(HuaweiGetCarYamatoActivity.this, vehicleRes);
                        }

                        // RESULT_OK is set and the page heads home only from the hint's action,
                        // after the user acknowledges the success message.
                        DialogUtil.showHintDialog(HuaweiGetCarYamatoActivity.this, "", getString(R.string.cancel_success), ()->{

                            setResult(Activity.RESULT_OK);
                            //關閉頁面
                            popBackToHome();

                        });
                    }

                    @Override
                    public void fail(Integer errorCode, String errorMsgTW, BaseRep errorObj) {
                        finallyDo();
                        // On a rejected cancel, the returned code and message are shown and the
                        // page stays open for another try.
                        DispatchDialogUtil.showErrorDialog(HuaweiGetCarYamatoActivity.this, errorCode, errorMsgTW);
                    }

                    @Override
                    public void error(Throwable t) {
                        // Hiding first clears waitCancelDialog, so the resent request's
                        // showWaitCancelDialog builds a fresh dialog instead of skipping. Trace:
                        // on the first timeout the flag is false, so it is set and the request
                        // resent; on a second timeout the flag is true, so the connection error
                        // appears.
                        finallyDo();
                        // A timeout sends the same request again and shows a new wait dialog.
                        // It is resent only once.
                        if (t instanceof SocketTimeoutException && !cancelRetried) {
                            //重打一次
                            cancelRetried = true;
                            cancelBookingJob(reason, vehicleRes);
                        } else {
                            // Reached for any non-timeout throwable and for a second timeout.
                            showConnectionError();
                        }
                    }

                    private void finallyDo() {
                        hideWaitCancelDialog();
                    }
                });
            }
        }
    }

    /**
     * 顯示等待取消 dialog
     */
    private void showWaitCancelDialog() {
        // A call made while a wait dialog is set does nothing, so at most one is built per
        // request.
        if (waitCancelDialog == null) {
            waitCancelDialog = new Taxi55688MaterialDialog.Builder(this)
                    .content(R.string.dispatch_wait_cancel)
                    .build();
            // The dialog is not cancelable, so the user cannot dismiss it while the request is
            // pending.
            waitCancelDialog.setCancelable(false);
            waitCancelDialog.show();
        }
    }

    /**
     * 隱藏等待取消 dialog
     */
    private void hideWaitCancelDialog() {
        // Dismisses the dialog and drops the reference; calling again does nothing.
        if (waitCancelDialog != null) {
            waitCancelDialog.dismiss();
            waitCancelDialog = null;
        }
    }

    /**
     * show connection error
     */
    private void showConnectionError() {
        // The confirm button of this network-error dialog pops the activity's fragment back stack.
        new Taxi55688MaterialDialog.Builder(this)
                .content(R.string.dispatch_network_error)
                .positiveText(R.string.confirm).onPositive((dialog, which) -> {

                getFragmentManager().popBackStack();
            })
                .show();
    }

    /**
     * 裝有 broadcast
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("QUERY_HELPER_VEHICLE_LIST".equals(intent.getAction())) {

                ArrayList<VehicleRes> vehicleRes = (ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST");
            }
        }
    };
}
