/*
 * Shows the customer-side dialogs around a dispatched vehicle: calling the driver, showing vehicle
 * details, the arrival and boarding prompts, the problem report and cancelling the dispatch. One
 * shared instance keeps a static Activity, and most methods build their dialogs and read their
 * strings from it, so getInstance must have been given a non-null Activity first. Each boarding
 * choice goes through newCustGetIn, which posts to /IsCustGetIn and answers through a
 * PutIsInCarCallback. Not-in-car successes show a confirmation before the caller's callback runs,
 * and failures are resent or lead to a retry prompt that reopens the dialog they came from.
 * cancelJob posts to /DispatchCancel behind a wait dialog and stops job polling when it succeeds.
 */
package dbx.weltavan.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchCancelReq;
import dbx.weltavan.api_dispatch.dispatch_req.IsCustGetInReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.PutIsInCarCallback;
import dbx.weltavan.util.DialogUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetCarDialogHelper {
    /**
     * Created lazily by getInstance and kept from then on, so the dialog handle fields below are
     * shared by every caller.
     */
    private static GetCarDialogHelper sInstance;
    /**
     * Activity used by most methods to build dialogs and read strings; getInstance replaces it
     * only when given a non-null Activity, so a null argument keeps the previous one.
     */
    private static Activity sActivity;
    /**
     * Reset to zero by every getInstance call.
     */
    private static int queryCount;

    /**
     * Handle of the "cancelling" progress dialog; each cancelJob call replaces it, and
     * hideWaitCancelDialog dismisses whichever dialog it currently holds.
     */
    private Taxi55688MaterialDialog waitCancelDialog;
    private Taxi55688MaterialDialog successCancelDialog;
    /**
     * Progress dialog shown while a not-in-car report is being sent; null means none is showing,
     * which lets showNoInCarDialog avoid stacking a second one.
     */
    private Taxi55688MaterialDialog noInCarDialog;
    private Taxi55688MaterialDialog onInCarSuccessDialog;
    /**
     * Notified when the confirm button of the cancel success dialog is pressed, and only if
     * non-null; it is a separate field from the callback passed into cancelJob.
     */
    private CancelCallBack mCancelCallBack;


    /**
     * Private so the only instance comes from getInstance.
     */
    private GetCarDialogHelper() {
    }

    /**
     * Returns the shared instance, creating it on first use, and records the Activity that later
     * dialogs are built on.
     */
    public static GetCarDialogHelper getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new GetCarDialogHelper();
        }
        if (activity != null) {
            sActivity = activity;
        }
        queryCount = 0;
        return sInstance;
    }

    /**
     * 判斷顯示的電話是driver or unionTelNo
     */
    public String setPhone(String driverTel, String unionTelNo) {
        // The driver's number wins over the union number; e.g. driverTel "" and unionTelNo "123"
        // gives "123", and both null or empty leaves the result null.
        String phone = null;
        if (!StringUtil.isStrNullOrEmpty(driverTel)) {
            phone = driverTel;
        } else if (!StringUtil.isStrNullOrEmpty(unionTelNo)) {
            phone = unionTelNo;
        }
        return phone;
    }

    //撥打電話
    public void showCallDialog(final String phone) {
        // Only the confirm button places the call; the cancel button just closes the prompt.
        new Taxi55688MaterialDialog.Builder(sActivity)
                .content(R.string.call_driver)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> {
                    // ACTION_CALL dials at once and needs the call permission, so a
                    // SecurityException or a missing handler falls through to ACTION_DIAL, which
                    // only opens the dialer with the number filled in.
                    try {
                        Intent phone_intent = new Intent();
                        phone_intent.setAction(Intent.ACTION_CALL);
                        phone_intent.setData(Uri.parse("tel:" + phone));
                        sActivity.startActivity(phone_intent);
                    } catch (ActivityNotFoundException | SecurityException e) {
                        try {
                            Intent phone_intent = new Intent();
                            phone_intent.setAction(Intent.ACTION_DIAL);
                            phone_intent.setData(Uri.parse("tel:" + phone));
                            sActivity.startActivity(phone_intent);
                        } catch (ActivityNotFoundException e1) {
                            // Reached only when no app handles ACTION_DIAL either; the notice
                            // offers nothing beyond closing it.
                            new Taxi55688MaterialDialog.Builder(sActivity)
                                    .title(R.string.call_phone_fail)
                                    .content(sActivity.getString(R.string.wait_call))
                                    .positiveText(R.string.alert_button_confirm)
                                    .cancelable(false)
                                    .onPositive((dialog1, which1) -> {
                                    })
                                    .show();
                        }
                    }
                })
                .negativeText(R.string.alert_button_cancel)
                .show();
    }


    public void showMemberInfo(final DriverInfoObj taxi) {
        // Both the driver object and its extension info are required; if either is null no dialog
        // is shown.
        if (taxi == null || taxi.getExtensionInfo() == null) return;
        final DExInfoObj taxiInfo = taxi.getExtensionInfo();

        final AlertDialog memberInfoDialog = new AlertDialog
                .Builder(sActivity)
                .setView(R.layout.dialog_member_info)
                .create();
        // Not cancelable, so back press and outside taps do nothing and the close button wired at
        // the end is the only exit.
        memberInfoDialog.setCancelable(false);
        // Shown before any findViewById because an AlertDialog built with setView(layout) creates
        // its views when first shown; looking them up earlier returns null.
        memberInfoDialog.show();

        ImageView registerImg = memberInfoDialog.findViewById(R.id.member_register_img);
        // Each field is filled only when its data is present, so a missing value leaves the
        // layout's default image or text.
        if (!StringUtil.isStrNullOrEmpty(taxiInfo.getBusiRegCertData())) {
            Glide.with(sActivity).load(taxiInfo.getBusiRegCertData()).into(registerImg);
        }

        if (!StringUtil.isStrNullOrEmpty(taxi.getCarLicNum())) {
            ((TextView) memberInfoDialog.findViewById(R.id.member_num_text)).setText(taxi.getCarLicNum());
        }
        // The car type text is built in layers, brand and series first and then color with or
        // without doors, and is set only when the two-value check on brand and series passes.
        if (!StringUtil.isStrNullOrEmpty(taxiInfo.getBrand(), taxiInfo.getSeries())) {
            String carType = String.format(sActivity.getString(R.string.car_type_format)
                    , taxiInfo.getBrand(), taxiInfo.getSeries());

            if (!StringUtil.isStrNullOrEmpty(taxi.getCarColor())) {
                // Null or zero doors picks car_type_format2 with type and color; e.g. 4 doors
                // picks car_type_format1 with type, 4 and color.
                if (taxi.getCarDoors() == null || taxi.getCarDoors() == 0) {
                    carType = String.format(sActivity.getString(R.string.car_type_format2)
                            , carType, taxi.getCarColor());
                } else {
                    carType = String.format(sActivity.getString(R.string.car_type_format1)
                            , carType, taxi.getCarDoors(), taxi.getCarColor());
                }
            }
            ((TextView) memberInfoDialog.findViewById(R.id.member_car_type_text)).setText(carType);
        }
        if (!StringUtil.isStrNullOrEmpty(taxiInfo.getManufactureYM())) {
            ((TextView) memberInfoDialog.findViewById(R.id.member_year_text)).setText(taxiInfo.getManufactureYM());
        }
        memberInfoDialog.findViewById(R.id.member_close).setOnClickListener(view -> memberInfoDialog.dismiss());
    }


    /**
     * 車輛資訊
     *
     * @param driverObj - 車輛資訊
     * @return - 格式化後的字串
     */
    public String getCarInfo(DriverInfoObj driverObj) {
        // Returns the same car-type text showMemberInfo displays, or "" when driverObj or its
        // extension info is null or the brand and series check fails; formats come from sActivity.
        String formatInfo = "";
        if (driverObj != null) {
            DExInfoObj taxiInfo = driverObj.getExtensionInfo();
            if (taxiInfo != null && !StringUtil.isStrNullOrEmpty(taxiInfo.getBrand(), taxiInfo.getSeries())) {
                formatInfo = String.format(sActivity.getString(R.string.car_type_format), taxiInfo.getBrand(), taxiInfo.getSeries());
                // An empty color leaves just the brand and series text, whatever the door count.
                if (!StringUtil.isStrNullOrEmpty(driverObj.getCarColor())) {
                    if (driverObj.getCarDoors() == null || driverObj.getCarDoors() == 0) {
                        formatInfo = String.format(sActivity.getString(R.string.car_type_format2), formatInfo, driverObj.getCarColor());
                    } else {
                        formatInfo = String.format(sActivity.getString(R.string.car_type_format1)
                                , formatInfo, driverObj.getCarDoors(), driverObj.getCarColor());
                    }
                }
            }
        }
        return formatInfo;
    }

    /**
     * Shows the arrival dialog: the dialog is built on the passed activity, but its strings come
     * from sActivity.
     */
    public void onCarHintDialog(Activity activity, VehicleRes vehicleRes, GetCarDialogCallback getCarDialogCallback) {
        DriverInfoObj driverInfoObj = vehicleRes.getDriverInfo();
        // Boxed Booleans because the driver info can return null; both are null-checked before use
        // below.
        Boolean isCredit = false, isEasy = false;
        if (driverInfoObj != null) {
            isCredit = driverInfoObj.getDeviceCredit();
            isEasy = driverInfoObj.getDeviceEasyCard();
        }

        List<String> serviceList = new ArrayList<>();
        //看有沒有本機的手動刷卡
        if (NewCreditCardManagerHelper.getInstance(activity).getValidCardCount() > 0) {
            serviceList.add(sActivity.getString(R.string.manual_enter));
        }

        if (isCredit != null && isCredit)
            serviceList.add(sActivity.getString(R.string.credit));
        if (isEasy != null && isEasy)
            serviceList.add(sActivity.getString(R.string.easyCard));

        String sDeviceHint = null;
        if (serviceList.size() > 0) {
            StringBuilder sDevice = new StringBuilder();
            //取得serviceList 最後一個服務
            String sLastDevice = serviceList.get(serviceList.size() - 1);
            for (String s : serviceList) {
                sDevice.append(s);
                //最後一個服務不加、
                if (!sLastDevice.equals(s))
                    sDevice.append("、");
            }
            sDeviceHint = String.format(sActivity.getString(R.string.car_device_hint), sDevice.toString());
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_meter_on_car)
                .setCancelable(false)
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        // With no payment option the hint row is removed rather than shown empty.
        if (StringUtil.isStrNullOrEmpty(sDeviceHint)) {
            alertDialog.findViewById(R.id.dialog_dervice_hint).setVisibility(View.GONE);
        } else {
            ((TextView) alertDialog.findViewById(R.id.dialog_dervice_hint)).setText(sDeviceHint);
        }

        // The meter-on button calls positive(), and the no-on button wired at the end calls
        // negative(); each then dismisses the dialog.
        alertDialog.findViewById(R.id.dialog_meter_on).setOnClickListener(v -> {
            getCarDialogCallback.positive();
            alertDialog.dismiss();
        });

        // Plate number defaults to "" so the formats below never receive null.
        String sCarNo = "";
        //車牌
        if (!StringUtil.isStrNullOrEmpty(vehicleRes.getCarNo())) {
            sCarNo = vehicleRes.getCarNo();
        }

        // The first match picks the text: agent orders (which also relabel both buttons), then
        // ordExInfo (uses the driver's license number instead of carNo), then a jump-start special
        // order, else the taxi text with union name and plate.
        if (vehicleRes.getAgentInfo() != null) {
            ((TextView) alertDialog.findViewById(R.id.dialog_derive_context))
                    .setText(sActivity.getString(R.string.car_come_hint_agent, sCarNo));
            ((TextView) alertDialog.findViewById(R.id.dialog_no_on))
                    .setText(sActivity.getString(R.string.car_not_get_agent));
            ((TextView) alertDialog.findViewById(R.id.dialog_meter_on))
                    .setText(sActivity.getString(R.string.car_get_agent));
        } else if (vehicleRes.getOrdExInfo() != null) {
            String carNum = "";
            if (vehicleRes.getDriverInfo() != null && !StringUtil.isStrNullOrEmpty(vehicleRes.getDriverInfo().getCarLicNum())) {
                carNum = vehicleRes.getDriverInfo().getCarLicNum();
            }
            ((TextView) alertDialog.findViewById(R.id.dialog_derive_context))
                    .setText(sActivity.getString(R.string.car_come_hint_ex, carNum));
        } else if (vehicleRes.getSpecOrder().getElectricalConn()) {
            ((TextView) alertDialog.findViewById(R.id.dialog_derive_context))
                    .setText(sActivity.getString(R.string.car_come_hint_jump_start_car, sCarNo));
        } else {
            String sUnionNa = "";
            if (!StringUtil.isStrNullOrEmpty(vehicleRes.getUnionNa())) {
                sUnionNa = vehicleRes.getUnionNa();
            }
            ((TextView) alertDialog.findViewById(R.id.dialog_derive_context))
                    .setText(sActivity.getString(R.string.car_come_hint_taxi, sUnionNa, sCarNo));
        }

        alertDialog.findViewById(R.id.dialog_no_on).setOnClickListener(v -> {
            getCarDialogCallback.negative();
            alertDialog.dismiss();
        });
    }

    /**
     * 重新呼車無確認
     */
    public void showNoOnAgain(Boolean isAgent, VehicleRes vehicleRes, GetCarDialogCallback getCarDialogCallback) {
        // Asks again when boarding was not confirmed; agent orders get their own texts and no
        // leave-without-riding button.
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(sActivity);
        int content, positive, negative;
        if (isAgent) {
            content = R.string.no_show_again_agent;
            positive = R.string.car_get_agent;
            negative = R.string.dispatch_retry_agent;
        } else {
            content = R.string.no_show_again;
            positive = R.string.car_get;
            negative = R.string.takeCar_title_reCallCar;
        }

        // Positive reports boarding, neutral reports not-in-car and leads to neutral(), and the
        // negative button added below reports not-in-car and leads to negative().
        builder.content(content)
                .cancelable(false)
                .positiveText(positive)
                .neutralText(negative)
                .onPositive((dialog, which) ->
                        newCustGetIn(sActivity, true, vehicleRes, 0, new PutIsInCarCallback() {
                            // putFail simply calls putSuccess, so a failed boarding report still
                            // ends in positive() and closes the dialog, after newCustGetIn has
                            // shown any server error.
                            @Override
                            public void putSuccess() {
                               getCarDialogCallback.positive();
                               dialog.dismiss();
                            }

                            @Override
                            public void putFail(int retry, PutIsInCarCallback putIsInCarCallback) {
                                putSuccess();
                            }
                        })
                )
                .onNeutral((dialog, which) ->
                        newCustGetIn(sActivity, false, vehicleRes, 0, new PutIsInCarCallback() {
                            @Override
                            public void putSuccess() {
                                // The not-in-car confirmation runs first, and neutral() fires only
                                // once the customer confirms it.
                                noInCarSuccess(() -> {
                                    getCarDialogCallback.neutral();
                                    dialog.dismiss();
                                });
                            }
                            @Override
                            public void putFail(int rety, PutIsInCarCallback putIsInCarCallback) {
                                // The first attempt passes retry 0, and newCustGetIn hands that
                                // value back, so the first failure resends the not-in-car report
                                // once with retry 1 and a second failure shows the retry prompt.
                                if (rety == 0) newCustGetIn(sActivity, false, vehicleRes, 1, putIsInCarCallback);
                                else {
                                    showRetryFail(isAgent, vehicleRes, getCarDialogCallback);
                                }
                            }
                        }));

        // Only non-agent orders get this third button.
        if (!isAgent) {
            builder.negativeText(R.string.car_not_get)
                    //不搭車离开
                    .onNegative((dialog, which) ->
                            newCustGetIn(sActivity, false, vehicleRes, 0, new PutIsInCarCallback() {
                                @Override
                                public void putSuccess() {
                                    noInCarSuccess(() -> {
                                        getCarDialogCallback.negative();
                                        dialog.dismiss();
                                    });
                                }

                                @Override
                                public void putFail(int rety, PutIsInCarCallback putIsInCarCallback) {
                                    // Same pattern as the neutral button: the first failure
                                    // resends with retry 1, and a second failure offers the retry
                                    // prompt that reopens this dialog.
                                    if (rety == 0) {
                                        newCustGetIn(sActivity, false, vehicleRes, 1, putIsInCarCallback);
                                    } else {
                                        showRetryFail(isAgent, vehicleRes, getCarDialogCallback);
                                    }
                                }
                            })
                    );
        }

        // Built and then made non-cancelable, so the customer has to pick one of the buttons.
        Taxi55688MaterialDialog materialDialog = builder.build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    //不搭車無確認
    private void noInCarSuccess(ClickCallBack clickCallBack) {
        // Replaces the stored handle on each call; the caller's action runs only when the confirm
        // button is pressed.
        onInCarSuccessDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                .content(R.string.return_no_in_car_success)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> clickCallBack.clickConfirm())
                .build();
        onInCarSuccessDialog.setCancelable(false);
        onInCarSuccessDialog.show();
    }

    /**
     * Retry prompt for showNoOnAgain: confirm reopens it with the same arguments, while cancel
     * only closes and leaves the GetCarDialogCallback uncalled.
     */
    private void showRetryFail(Boolean isAgent, VehicleRes vehicleRes, GetCarDialogCallback getCarDialogCallback) {
        Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                .content(R.string.retry_fail)
                .negativeText(R.string.alert_button_cancel)
                .positiveText(R.string.alert_button_confirm)
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    showNoOnAgain(isAgent, vehicleRes, getCarDialogCallback);
                    dialog.dismiss();
                })
                .build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    /**
     * Overload for the problem report: confirm reopens showQuestionReport, and cancel closes
     * without calling the QuestionReportCallBack.
     */
    private void showRetryFail(Boolean isAgent, VehicleRes vehicleRes, QuestionReportCallBack questionReportCallBack) {
        Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                .content(R.string.retry_fail)
                .negativeText(R.string.alert_button_cancel)
                .positiveText(R.string.alert_button_confirm)
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    showQuestionReport(vehicleRes, questionReportCallBack);
                    dialog.dismiss();
                })
                .build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }


    /**
     * Does nothing when activity or vehicleRes is null, and in that case no callback runs at all.
     */
    private void newCustGetIn(Activity activity, boolean isGetIn, VehicleRes vehicleRes, int retry, PutIsInCarCallback putIsInCarCallback) {
        if (activity != null && vehicleRes != null) {
            // Only not-in-car reports show a progress dialog; boarding reports are sent without
            // one.
            if (!isGetIn) showNoInCarDialog();
            // The signature is read from the stored TokenInfo map under the key equal to the
            // constant name GetIn; the account and access token also come from preferences.
            Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());
            IsCustGetInReq isCustGetInReq = new IsCustGetInReq();
            isCustGetInReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            isCustGetInReq.setJobid(vehicleRes.getJobId());
            isCustGetInReq.setCarNo(vehicleRes.getCarNo());
            isCustGetInReq.setGetIn(isGetIn);
            isCustGetInReq.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
            isCustGetInReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.GetIn.name()));
            // Every outcome hides the progress dialog first. A server failure also shows its error
            // dialog, while a transport error does not, and both hand back the unchanged retry
            // value and this same callback so the caller can resend with it.
            DispatchPost.post(activity, "/IsCustGetIn", EnumUtil.DispatchType.GetIn, isCustGetInReq, BaseRep.class,
                    new DispatchPostCallBack<BaseRep>() {
                        @Override
                        public void success(BaseRep rep) {
                            hideNoInCarDialog();
                            putIsInCarCallback.putSuccess();
                        }

                        @Override
                        public void fail(Integer code, String errMsg, BaseRep rep) {
                            hideNoInCarDialog();
                            DispatchDialogUtil.showErrorDialog(activity, code, errMsg);
                            putIsInCarCallback.putFail(retry, putIsInCarCallback);
                        }

                        @Override
                        public void error(Throwable throwable) {
                            hideNoInCarDialog();
                            putIsInCarCallback.putFail(retry, putIsInCarCallback);
                        }
                    });
        }
    }

    //不叫車送出中
    private void showNoInCarDialog() {
        // While a dialog is showing no new one is made, so with overlapping sends the first reply
        // to arrive closes it.
        if (noInCarDialog == null) {
            noInCarDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                    .content(R.string.dispatch_no_in_car)
                    .build();
            noInCarDialog.setCancelable(false);
            noInCarDialog.show();
        }
    }

    private void hideNoInCarDialog() {
        if (noInCarDialog != null) {
            noInCarDialog.dismiss();
            // Cleared so the next send builds a fresh dialog.
            noInCarDialog = null;
        }
    }

    /**
     * Shortcut overloads: success dialog shown and no callback.
     */
    private void cancelJob(String jobId) {
        cancelJob(jobId, null, true, null);
    }

    private void cancelJob(final String jobId, String cause) {
        cancelJob(jobId, cause, true, null);
    }

    /**
     * 取消叫車
     *
     * @param jobId                - jobId
     * @param cause                - 取消原因
     * @param isShowSuccessDialog- 是否要顯示成功dialog
     */
    public void cancelJob(final String jobId, String cause, boolean isShowSuccessDialog, CancelCallBack cancelCallBack) {
        // A null or empty jobId returns at once, with no dialog and no callback.
        if (StringUtil.isStrNullOrEmpty(jobId)) return;
        showWaitCancelDialog();
        Map<String, String> tokenInfo = PreferencesManager.get(sActivity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchCancelReq cancelReq = new DispatchCancelReq();
        cancelReq.setUserId(PreferencesManager.get(sActivity, PreferencesKey.ACCOUNT, String.class));
        cancelReq.setJobid(jobId);
        cancelReq.setAccessToken(PreferencesManager.get(sActivity, PreferencesKey.AccessToken, String.class));
        // Signed with the TokenInfo entry keyed by the constant name Cancel; the cause is sent
        // only when non-empty.
        cancelReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.Cancel.name()));
        if (!StringUtil.isStrNullOrEmpty(cause)) {
            cancelReq.setCause(cause);
        }
        DispatchPost.post(sActivity, "/DispatchCancel", EnumUtil.DispatchType.Cancel, cancelReq, BaseRep.class,
                new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep rep) {
                        // Success order: hide the wait dialog, optionally show the success dialog,
                        // stop job polling, then call cancelSuccess at once without waiting for
                        // the dialog to be confirmed.
                        finallyDo();
                        if (isShowSuccessDialog) {
                            showCancelSuccessDialog();
                        }
                        QueryJobHelper.getInstance(sActivity).stopQueryJob();
                        if (cancelCallBack != null)
                            cancelCallBack.cancelSuccess();
                    }

                    @Override
                    public void fail(Integer code, String errMsg, BaseRep rep) {
                        //取消叫車失敗
                        DialogUtil.showHintDialog(sActivity,
                                sActivity.getString(R.string.cancel_fail),
                                errMsg, () -> {
                                });
                        if (cancelCallBack != null)
                            cancelCallBack.cancelFail();
                        finallyDo();
                    }

                    @Override
                    public void error(Throwable throwable) {
                        finallyDo();
                        // Only timeouts and refused connections offer to resend the cancel. The
                        // resend keeps the same arguments, and declining reports failure.
                        if (throwable instanceof SocketTimeoutException
                                || throwable instanceof ConnectException) {
                            new Taxi55688MaterialDialog.Builder(sActivity)
                                    .content(R.string.retry_fail)
                                    .negativeText(R.string.alert_button_cancel)
                                    .positiveText(R.string.alert_button_confirm)
                                    .cancelable(false)
                                    .onNegative((dialog, which) -> {
                                        dialog.dismiss();
                                        if (cancelCallBack != null)
                                            cancelCallBack.cancelFail();
                                    })
                                    .onPositive((dialog, which) -> {
                                        dialog.dismiss();
                                        cancelJob(jobId, cause, isShowSuccessDialog, cancelCallBack);
                                    })
                                    .show();
                        } else {
                            // Any other error shows the generic network notice and reports
                            // cancelFail, with no resend.
                            showConnectionError();
                            if (cancelCallBack != null)
                                cancelCallBack.cancelFail();
                        }
                    }

                    // Shared cleanup run by all three outcomes.
                    private void finallyDo() {
                        hideWaitCancelDialog();
                    }
                });
    }

    private void showWaitCancelDialog() {
        // Builds a new dialog on each call and replaces the field, so a resend from the retry
        // prompt shows a fresh one.
        waitCancelDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                .content(R.string.dispatch_wait_cancel)
                .build();
        waitCancelDialog.setCancelable(false);
        waitCancelDialog.show();
    }

    private void hideWaitCancelDialog() {
        // Dismisses the dialog but keeps the reference.
        if (waitCancelDialog != null) {
            waitCancelDialog.dismiss();
        }
    }

    private void showCancelSuccessDialog() {
        // Confirm closes the notice and only then notifies mCancelCallBack.
        successCancelDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                .content(R.string.cancel_success)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((materialDialog, dialogAction) -> {
                    materialDialog.dismiss();
                    if (mCancelCallBack != null)
                        mCancelCallBack.cancelSuccess();
                })
                .build();
        successCancelDialog.setCancelable(false);
        successCancelDialog.show();
    }

    /**
     * A plain message with a confirm button; unlike most dialogs here it is left cancelable.
     */
    protected void showHintDialog(String message) {
        new Taxi55688MaterialDialog.Builder(sActivity)
                .content(message)
                .positiveText(sActivity.getString(R.string.alert_button_confirm))
                .show();
    }

    /**
     * Generic network notice whose only button closes it.
     */
    private void showConnectionError() {
        Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                .content(R.string.dispatch_network_error)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> dialog.dismiss())
                .build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    //叫車問題反饋
    public void showQuestionReport(VehicleRes vehicleRes, QuestionReportCallBack questionReportCallBack) {
        // Null vehicleRes returns without showing the list.
        if (vehicleRes == null) return;
        String[] questionArray = sActivity.getResources().getStringArray(R.array.car_question_array);
        // Agent orders swap in their own question list.
        if (vehicleRes.getAgentInfo() != null) {//代客
            questionArray = sActivity.getResources().getStringArray(R.array.car_question_agent_array);
        }
        Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(sActivity)
                .title(R.string.common_title_feedback_problem)//回報問題
                .items(questionArray)
                .itemsCallback((dialogInterface, view, position, text) -> {
                    String again = sActivity.getString(R.string.car_question_again);
                    String home = sActivity.getString(R.string.car_question_home);

                    newCustGetIn(sActivity, false, vehicleRes, 0, new PutIsInCarCallback() {
                        @Override
                        public void putSuccess() {
                            noInCarSuccess(() -> {
                                // Only the item whose text equals car_question_again leads to
                                // callCarAgain; any other pick leads to backHome once the
                                // confirmation is accepted.
                                if (again.equals(text)) {
                                    questionReportCallBack.callCarAgain();
                                } else {
                                    questionReportCallBack.backHome();
                                }
                            });
                        }

                        @Override
                        public void putFail(int rety, PutIsInCarCallback putIsInCarCallback) {
                            // The first failure resends once with retry 1; a second failure offers
                            // the prompt that reopens this list.
                            if (rety == 0) {
                                newCustGetIn(sActivity, false, vehicleRes, 1, putIsInCarCallback);
                            } else {
                                showRetryFail(false, vehicleRes, questionReportCallBack);
                            }
                        }
                    });
                    dialogInterface.dismiss();
                })
                .contentColor(ContextCompat.getColor(sActivity, R.color.blue))
                .positiveText(R.string.car_question_close)
                .onPositive((dialog, which) -> {
                    questionReportCallBack.cancel();
                    dialog.dismiss();
                })
                .build();
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    /**
     * Bottom sheet asking whether the customer got in; it only calls back and sends no report
     * itself.
     */
    public void showGetIntoCarConfirmDialog(Activity activity, GetIntoCarConfirmDialogCallback getIntoCarConfirmDialogCallback) {
        BottomSheetDialog getIntoCarDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_bottom_get_into_car_confirm, null);
        TextView contentTextView = contentView.findViewById(R.id.tv_get_into_car_desc);
        Button getIntoCarButton = contentView.findViewById(R.id.btn_get_into_car_confirm);
        Button notGetIntoCarButton = contentView.findViewById(R.id.btn_not_get_into_car);

        // Html.fromHtml turns the markup in the string resource into styled text.
        contentTextView.setText(Html.fromHtml(activity.getString(R.string.take_car_alert_content_welcome_android)));
        // Both buttons dismiss the sheet first and then call back.
        getIntoCarButton.setOnClickListener(v -> {
            getIntoCarDialog.dismiss();
            getIntoCarConfirmDialogCallback.getIntoCar();
        });

        notGetIntoCarButton.setOnClickListener(v -> {
            getIntoCarDialog.dismiss();
            getIntoCarConfirmDialogCallback.notGetIntoCar();
        });

        getIntoCarDialog.setContentView(contentView);
        getIntoCarDialog.setCancelable(false);
        // The behavior comes from the content view's parent, which exists only after
        // setContentView; it is expanded after show so the sheet opens at full height rather than
        // its peek height.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        getIntoCarDialog.show();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void showNotGetIntoCarConfirmDialog(Activity activity, VehicleRes vehicleRes, NotGetIntoCarConfirmDialogCallback notGetIntoCarConfirmDialogCallback) {
        // TW_AGENT orders skip the sheet and report not-in-car right away, ending in cancelOrder
        // after the confirmation.
        if (vehicleRes.getSrvType() == EnumUtil.OrderSrvType.TW_AGENT.getValue()) {
            newCustGetIn(activity, false, vehicleRes, 0, new PutIsInCarCallback() {
                @Override
                public void putSuccess() {
                    noInCarSuccess(notGetIntoCarConfirmDialogCallback::cancelOrder);
                }

                @Override
                public void putFail(int rety, PutIsInCarCallback putIsInCarCallback) {
                    // Counts down from the given retry, and since it starts at 0 the first failure
                    // goes straight to the prompt; confirm reruns this method and sends again.
                    if (rety > 0) newCustGetIn(activity, false, vehicleRes, rety - 1, putIsInCarCallback);
                    else {
                        Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(activity)
                                .content(R.string.retry_fail)
                                .negativeText(R.string.alert_button_cancel)
                                .positiveText(R.string.alert_button_confirm)
                                .onNegative((dialog, which) -> dialog.dismiss())
                                .onPositive((dialog, which) -> {
                                    showNotGetIntoCarConfirmDialog(activity, vehicleRes, notGetIntoCarConfirmDialogCallback);
                                    dialog.dismiss();
                                })
                                .build();
                        materialDialog.setCancelable(false);
                        materialDialog.show();
                    }
                }
            });
            return;
        }

        // For other orders three buttons share one listener, and the clicked id picks both the
        // report and the next step.
        BottomSheetDialog notGetIntoCarDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_bottom_not_get_into_car_confirm, null);
        TextView contentTextView = contentView.findViewById(R.id.tv_not_get_into_car_desc);
        Button callAgainButton = contentView.findViewById(R.id.btn_call_again);
        Button cancelButton = contentView.findViewById(R.id.btn_cancel_order);
        Button getIntoCarButton = contentView.findViewById(R.id.btn_get_into_car);
        contentTextView.setText(Html.fromHtml(activity.getString(R.string.takecar_title_failtocatchtaxi)));
        View.OnClickListener onClickListener = v -> {
            // Only the get-into-car button reports boarding; call-again and cancel report
            // not-in-car.
            boolean isGetInCar = v.getId() == R.id.btn_get_into_car;
            newCustGetIn(activity, isGetInCar, vehicleRes, 0, new PutIsInCarCallback() {
                @Override
                public void putSuccess() {
                    // On success the sheet closes; not-in-car choices go through the confirmation
                    // dialog first, while boarding calls getIntoCar directly.
                    notGetIntoCarDialog.dismiss();
                    switch (v.getId()) {
                        case R.id.btn_call_again:
                            noInCarSuccess(notGetIntoCarConfirmDialogCallback::toCallCarAgain);
                            break;
                        case R.id.btn_cancel_order:
                            noInCarSuccess(notGetIntoCarConfirmDialogCallback::cancelOrder);
                            break;
                        case R.id.btn_get_into_car:
                            notGetIntoCarConfirmDialogCallback.getIntoCar();
                            break;
                    }
                }

                @Override
                public void putFail(int rety, PutIsInCarCallback putIsInCarCallback) {
                    // The sheet closes even on failure. With retry 0, not-in-car choices get the
                    // prompt whose confirm reopens the sheet, and a failed boarding report is
                    // handled as a success.
                    notGetIntoCarDialog.dismiss();
                    switch (v.getId()) {
                        case R.id.btn_call_again:
                        case R.id.btn_cancel_order:
                            if (rety > 0) {
                                newCustGetIn(activity, isGetInCar, vehicleRes, rety - 1, putIsInCarCallback);
                            } else {
                                Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(activity)
                                        .content(R.string.retry_fail)
                                        .negativeText(R.string.alert_button_cancel)
                                        .positiveText(R.string.alert_button_confirm)
                                        .onNegative((dialog, which) -> dialog.dismiss())
                                        .onPositive((dialog, which) -> {
                                            showNotGetIntoCarConfirmDialog(activity, vehicleRes, notGetIntoCarConfirmDialogCallback);
                                            dialog.dismiss();
                                        })
                                        .build();
                                materialDialog.setCancelable(false);
                                materialDialog.show();
                            }
                            break;
                        case R.id.btn_get_into_car:
                            putSuccess();
                            break;
                    }
                }
            });

        };
        // One listener for all three buttons, so a new button must also get a case in both
        // switches above.
        callAgainButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);
        getIntoCarButton.setOnClickListener(onClickListener);

        notGetIntoCarDialog.setContentView(contentView);
        // Non-cancelable; unlike the boarding sheet its state is not forced to expanded.
        notGetIntoCarDialog.setCancelable(false);
        notGetIntoCarDialog.show();
    }

    /**
     * In onCarHintDialog positive is meter-on and negative is no-on; in showNoOnAgain positive
     * follows a boarding report, neutral a re-call and negative leaving without riding.
     */
    public interface GetCarDialogCallback {
        void positive();

        void negative();

        void neutral();
    }

    /**
     * Result of cancelJob: success after the server accepts, failure on server rejection, a
     * declined resend or a non-retryable error.
     */
    public interface CancelCallBack {
        void cancelSuccess();

        void cancelFail();
    }

    /**
     * callCarAgain and backHome run after the not-in-car confirmation; cancel runs when the list
     * is closed.
     */
    public interface QuestionReportCallBack {
        void callCarAgain();

        void cancel();

        void backHome();
    }

    /**
     * Answers from the boarding bottom sheet.
     */
    public interface GetIntoCarConfirmDialogCallback {
        void getIntoCar();

        void notGetIntoCar();
    }

    /**
     * toCallCarAgain and cancelOrder run after the not-in-car confirmation; getIntoCar runs right
     * after the boarding report, whether it succeeded or failed.
     */
    public interface NotGetIntoCarConfirmDialogCallback {
        void toCallCarAgain();

        void cancelOrder();

        void getIntoCar();
    }

    /**
     * Lets noInCarSuccess hold back the caller's next step until its confirm button is pressed.
     */
    interface ClickCallBack {
        void clickConfirm();
    }
}
