/*
 * Shows a credit-card QR payment for the rider to confirm, then launches it and polls for its
 * result. onCreate reads the serialized payment request and an optional final price from the
 * intent extras. initView fills in the amount, the ticket hint and the optional price breakdown,
 * then starts the driver lookup by car number, whose reply decides whether confirm is enabled.
 * Confirm sends the launch request, and a returned transaction number starts getPaymentDetail,
 * which re-posts itself through a main-thread handler and shares one attempt counter across calls.
 * Every request shows the shared progress dialog and each of its callbacks hides it, while payment
 * failures show dialogs that lead back through popBack.
 */
package dbx.weltavan.activities.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.NcpmTranNoContentObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.QrCodePayLaunchRes;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMTranNoContentRep;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_phone.phone_req.QRCodePayObj;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.FinalPriceInfo;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 刷卡結帳 啟動後畫面
 * Deprecated
 */
@Deprecated
public class WayPayQueryActivity extends BaseActivity {
    /**
     * Extra key for the QRCodePayObj payment request. The extra is required: initView reads its
     * car number and amount outside any null check.
     */
    public static final String CAR_DATA = "CAR_DATA";
    /**
     * Extra key for a VehicleRes, read into mVehicle.
     */
    public static final String MANUAL_PAY_RIDE_DATA = "MANUAL_PAY_RIDE_DATA";


    /**
     * Payment request being confirmed. Its amount may be replaced by the final price, and
     * sendPayAPI fills in account, token, signature and then the transaction number on this same
     * object before polling reads it.
     */
    private QRCodePayObj mCarData;
    private DriverInfoObj mDriverInfo;
    private VehicleRes mVehicle;

    private TextView tvDriverName;
    private TextView tvLicenseNum;

    private TextView btnConfirm;

    private String errorMessage = "";

    /**
     * Set only when the intent carries FINAL_PRICE_DATA. initView then shows the meter price,
     * rate, fee and total taken from finalPriceData.
     */
    private boolean isConfirmPrice = false;
    private FinalPriceInfo finalPriceData;

    /**
     * The payment result is queried two seconds apart, at most MAX_NUMBER_TRY times.
     */
    private final Integer MAX_NUMBER_TRY = 5;
    /**
     * Attempts made so far by getPaymentDetail. Nothing here resets it, so the query limit covers
     * the whole life of the screen.
     */
    private int queryCount = 0;
    /**
     * Bound to the main looper, so each delayed query starts on the UI thread. onDestroy clears
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Check_QR_Payment.toString());

        setContentView(R.layout.activity_waypay_check_query);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                mCarData = (QRCodePayObj) args.getSerializable(CAR_DATA);
                mVehicle = (VehicleRes) args.getSerializable(MANUAL_PAY_RIDE_DATA);

                // The final price switches the screen to confirm-price mode and overwrites the
                // request amount. The range check in initView and the launch request then both use
                // the final price instead of the original amount.
                if (intent.getExtras().containsKey("FINAL_PRICE_DATA")) {
                    isConfirmPrice = true;
                    finalPriceData = (FinalPriceInfo) args.getSerializable("FINAL_PRICE_DATA");
                    mCarData.setPayAmt(finalPriceData.getFinalPrice());
                }
            }
        }

        initView();
    }

    private void initView() {
        if (isConfirmPrice) {
            LinearLayout confirmPriceLayout = findViewById(R.id.linearLayout_confirm_price);
            confirmPriceLayout.setVisibility(View.VISIBLE);
            TextView meterPrice = findViewById(R.id.confirm_price_meter_price);
            TextView rate = findViewById(R.id.confirm_price_rate);
            TextView tip = findViewById(R.id.confirm_price_tip);
            TextView total = findViewById(R.id.confirm_price_total);

            // way_pay_dollar is filled with the value's text. The rate is shown as its plain
            // string form, without that format.
            meterPrice.setText(String.format(getString(R.string.way_pay_dollar), finalPriceData.getMeterPrice().toString()));
            rate.setText(finalPriceData.getRate() + "");
            tip.setText(String.format(getString(R.string.way_pay_dollar), finalPriceData.getFeeCharge().toString()));
            total.setText(String.format(getString(R.string.way_pay_dollar), finalPriceData.getFinalPrice().toString()));
        }

        TextView carNum = findViewById(R.id.waypay_car_num);
        tvDriverName = findViewById(R.id.waypay_check_driver_name);
        TextView money = findViewById(R.id.waypay_check_money);
        TextView ticketTv = findViewById(R.id.waypay_ticket_tv);
        ImageView back = findViewById(R.id.pay_back);
        tvLicenseNum = findViewById(R.id.waypay_check_license_num);

        back.setOnClickListener(v -> finish());

        //應用票券
        if (mCarData != null) {
            // Collects one display name per applied discount. HappyGo picks the limited name only
            // when its discount type equals the HAPPY_GO_LIMITED value.
            List<String> ticketList = new ArrayList<>();
            String ticketName = "";

            if (mCarData.getUseTik()) {
                ticketList.add(EnumUtil.TicketType.TICKET.getTypeName());
            }
            if (mCarData.getUseUUPON() != null) {
                ticketList.add(EnumUtil.TicketType.UUPON.getTypeName());
            }
            if (mCarData.getUseHappyGo() != null) {
                if (mCarData.getUseHappyGo().getDiscountType() == EnumUtil.TicketType.HAPPY_GO_LIMITED.getValue()) {
                    ticketList.add(EnumUtil.TicketType.HAPPY_GO_LIMITED.getTypeName());
                } else {
                    ticketList.add(EnumUtil.TicketType.HAPPY_GO.getTypeName());
                }
            }

            // For example, a ticket plus UUPON gives two entries and the shared "multiple" label,
            // while a limited HappyGo alone shows its own name. With no entries the name stays
            // empty and the hint view is left as the layout has it.
            if (ticketList.size() > 1) { //票券不只一種
                ticketName = getString(R.string.way_pay_ticket_multiple);
            } else if (ticketList.size() == 1) { //只有一種票券
                ticketName = ticketList.get(0);
            }

            if (!TextUtils.isEmpty(ticketName)) {
                ticketTv.setVisibility(View.VISIBLE);
                ticketTv.setText(getString(R.string.way_pay_ticket_hint, ticketName));
            }
        }

        // Reads mCarData outside the null check above, so a missing CAR_DATA extra fails here.
        carNum.setText(getString(R.string.way_pay_check_driver_no) + mCarData.getIVENO());

        btnConfirm = findViewById(R.id.waypay_confirm_btn);
        TextView btnCancel = findViewById(R.id.waypay_cancel_btn);
        TextView msg = findViewById(R.id.waypay_check_transaction);
        LinearLayout btnLayout = findViewById(R.id.waypay_btn_layout);

        // For example, 100000 and 0 both show the amount error and disable confirm, while 250 is
        // shown as "250". Alpha 1.0 keeps the disabled button fully opaque.
        if (mCarData.getPayAmt() > 99999 || mCarData.getPayAmt() == 0) {    // 金額大於99999或為0時顯示錯誤提示
            money.setText(R.string.way_pay_check_amount_error);

            btnConfirm.setEnabled(false);
            btnConfirm.setAlpha(1.0f);
            btnConfirm.setClickable(false);
        } else {
            money.setText(String.valueOf(mCarData.getPayAmt()));
        }

        // Confirm hides both buttons and shows the transaction message before sending, so a second
        // tap cannot launch twice. The buttons stay hidden afterwards, and failures leave through
        // the dialogs that call popBack.
        btnConfirm.setOnClickListener(v -> {
            Util.uploadInsTMenu(WayPayQueryActivity.this, Constants.InsTFun.PPY_y);
            if (mCarData != null) {
                btnLayout.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
                sendPayAPI(mCarData);
            }
        });

        btnCancel.setOnClickListener(v -> {
            Util.uploadInsTMenu(WayPayQueryActivity.this, Constants.InsTFun.PPY_n);
            finish();
        });

        // The driver lookup starts as soon as the view is filled. Its reply enables or disables
        // confirm.
        setMember(mCarData);
    }

    // 送出付款請求
    private void sendPayAPI(QRCodePayObj carData) {
        // Tokens are read from preferences at send time. The signature comes from the TokenInfo
        // map under the AppApi key, the same map setMember reads under the DriInfo key.
        ShowDialogManager.Companion.showProgressDialog(this);

        Map<String, String> tokenInfo = PreferencesManager.get(WayPayQueryActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        carData.setUserId(PreferencesManager.get(WayPayQueryActivity.this, PreferencesKey.ACCOUNT, String.class));
        carData.setKeyToken(PreferencesManager.get(WayPayQueryActivity.this, PreferencesKey.KEY_TOKEN, String.class));
        carData.setAccessToken(PreferencesManager.get(WayPayQueryActivity.this, PreferencesKey.AccessToken, String.class));
        carData.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        String url = "AppApi/Credit/QRCodePayLaunch";
        DispatchPost.post(WayPayQueryActivity.this, url, EnumUtil.DispatchType.AppApi, carData, QrCodePayLaunchRes.class, new DispatchPostCallBack<QrCodePayLaunchRes>() {
            @Override
            public void success(QrCodePayLaunchRes rep) {
                finallyDo();

                // Only a non-empty transaction number starts polling. Otherwise the server's
                // result message is shown, where close just dismisses and the button goes back
                // through popBack.
                String transactionNo = rep.getTransactionNo();

                if (!StringUtil.isStrNullOrEmpty(transactionNo)) {
                    mCarData.setTransactionNo(transactionNo);
                    getPaymentDetail(mCarData);

                } else {
                    ShowDialogManager.Companion.showHintDialog(WayPayQueryActivity.this, rep.getResult().getMsg(), false, new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            popBack();
                            builder.dismiss();
                        }
                    });
                }
            }

            @Override
            public void fail(Integer value, String hintMessage, QrCodePayLaunchRes rep) {
                finallyDo();
                DispatchDialogUtil.showErrorDialog(WayPayQueryActivity.this, value, hintMessage, WayPayQueryActivity.this::popBack);
            }

            @Override
            public void error(Throwable e) {
                finallyDo();
                ShowDialogManager.Companion.showError(WayPayQueryActivity.this, e, new OnDialogClickListener() {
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

            // Each callback calls this first, so the progress dialog is hidden before a result
            // dialog or the first payment query shows its own.
            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    /**
     * 查詢支付結果
     *
     * @param carData
     */
    private void getPaymentDetail(QRCodePayObj carData) {
        // A reply that comes after the screen is closed queries no more. After MAX_NUMBER_TRY
        // queries without a result, the failure is shown and confirming it goes back.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Traced: calls with queryCount 0 to 4 pass and leave it at 1 to 5. The sixth call sees 5,
        // skips the query and shows the error dialog with a null code and message.
        if (queryCount++ >= MAX_NUMBER_TRY) {
            DispatchDialogUtil.showErrorDialog(WayPayQueryActivity.this, null, null, WayPayQueryActivity.this::popBack);
            return;
        }
        // The progress dialog is shown before the two-second wait, so it stays visible during the
        // delay. Each callback of the query hides it again.
        ShowDialogManager.Companion.showProgressDialog(this);
        // 延遲兩秒後再查詢支付結果 (posted, so the screen is not held while waiting)
        mHandler.postDelayed(() -> NewCreditCardManagerHelper.getInstance(this).getPaymentDetail(
                carData.getTransactionNo(),
                new DispatchPostCallBack<NCPMTranNoContentRep>() {
                    @Override
                    public void success(NCPMTranNoContentRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();

                        NcpmTranNoContentObj noContentObj = rep.getData();
                        if (noContentObj != null) {
                            // A pay result of 0, or no data at all, queries again through the same
                            // guard and counter. Any other result ends polling without another
                            // query.
                            int result = noContentObj.getPayResult();
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            if (result == 0) {//交易失敗

                                getPaymentDetail(carData);
                            }
                        } else {
                            getPaymentDetail(carData);
                        }
                    }

                    @Override
                    public void fail(Integer value, String hintMessage, NCPMTranNoContentRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // A failed query is not retried. The error dialog's confirm goes back
                        // through popBack.
                        DispatchDialogUtil.showErrorDialog(WayPayQueryActivity.this, value, hintMessage, WayPayQueryActivity.this::popBack);
                    }

                    @Override
                    public void error(Throwable e) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(WayPayQueryActivity.this, e, new OnDialogClickListener() {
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
                }), 2000);

    }

    /**
     * 信用卡收款, 查詢車牌資訊
     *
     * @param carData
     */
    private void setMember(QRCodePayObj carData) {
        // Looks up the driver by the request's car number (IVENO). The signature is taken under
        // the DriInfo key.
        ShowDialogManager.Companion.showProgressDialog(this);

        Map<String, String> tokenInfo = PreferencesManager.get(WayPayQueryActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DriverInfoReq req = new DriverInfoReq();
        req.setCarNo(carData.getIVENO());
        req.setUserId(PreferencesManager.get(WayPayQueryActivity.this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(WayPayQueryActivity.this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.DriInfo.name()));

        String url = "/DriverInfo";
        DispatchPost.post(WayPayQueryActivity.this, url, EnumUtil.DispatchType.DriInfo, req, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
            @Override
            public void success(DriverInfoRep rep) {
                finallyDo();

                DriverInfoObj driver = rep.getDriver();

                // Stored even when null. The result is only read back into this field.
                mDriverInfo = driver;
                String name = "";
                String carLicNum = "";

                // A returned driver enables confirm, unless the amount is out of range. An empty
                // name or licence number hides that line instead of showing a blank value.
                if (driver != null) {
                    name = driver.getName();
                    carLicNum = driver.getCarLicNum();

                    // Uses the same range as initView, so a found driver still leaves confirm
                    // disabled for an amount of 0 or above 99999.
                    btnConfirm.setEnabled(mCarData.getPayAmt() <= 99999 && mCarData.getPayAmt() != 0);
                    btnConfirm.setAlpha(1.0f);

                    if (StringUtil.isStrNullOrEmpty(name)) {
                        tvDriverName.setVisibility(View.GONE);
                    } else {
                        tvDriverName.setText(String.format(getString(R.string.way_pay_check_driver_name), name));
                    }

                    if (StringUtil.isStrNullOrEmpty(carLicNum)) {
                        tvLicenseNum.setVisibility(View.GONE);
                    } else {
                        tvLicenseNum.setText(String.format(getString(R.string.way_pay_check_License_num), carLicNum));
                    }
                } else {
                    btnConfirm.setEnabled(false);
                    // With no driver, the server's message replaces the driver name line and the
                    // licence line is hidden.
                    tvDriverName.setText(String.format(getString(R.string.way_pay_check_error), rep.getResult().getMsg()));
                    tvLicenseNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(Integer value, String hintMessage, DriverInfoRep rep) {
                finallyDo();
                // Any failure code other than 3, or none, shows the error. Code 3 is handed to
                // success(), which disables confirm and shows the server message when the response
                // carries no driver.
                if (value == null || value != 3) {
                    // This dialog has no callback, so the screen stays open with confirm
                    // unchanged.
                    DispatchDialogUtil.showErrorDialog(WayPayQueryActivity.this, value, hintMessage);
                } else {
                    success(rep);
                }
            }

            @Override
            public void error(Throwable e) {
                finallyDo();
                // 發生例外時顯示錯誤
                ShowDialogManager.Companion.showError(WayPayQueryActivity.this, e);
            }

            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // A request may still be pending, so its progress dialog is hidden before the activity
        // goes away, and a payment query still waiting to be sent is dropped.
        ShowDialogManager.Companion.hideProgressDialog();
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity2 in the task,
     * this screen among them. popBack itself does not call finish().
     */
    private void popBack() {
        Intent mIntent = new Intent();
        mIntent.setClass(WayPayQueryActivity.this, MainActivity2.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }
}
