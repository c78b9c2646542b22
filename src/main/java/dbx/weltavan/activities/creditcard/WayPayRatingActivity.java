/*
 * Shows the result of a QR credit card payment and lets the rider rate the driver. onCreate reads
 * serialized payment, driver, launch-result and ride objects from the intent extras into fields.
 * initView then fills in the amount, vehicle number, ticket, coupon, miles and ride detail rows,
 * and switches between a success layout and a failure layout. Moving the rating bar opens a
 * non-cancelable dialog that hosts a RatingWayPayLayout, which reports send, skip, close, progress
 * and errors back through callbacks. The back key is ignored, so the user leaves through the
 * dialog or the skip, other card and pay cash controls.
 */
package dbx.weltavan.activities.creditcard;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.QRCodePayLaunchResultRes;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_phone.phone_req.QRCodePayObj;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.RatingWayPayLayout;

import java.util.List;

@Deprecated
public class WayPayRatingActivity extends BaseActivity {

    /**
     * Extra keys that callers must fill. The values are read back as QRCodePayObj, DriverInfoObj,
     * QRCodePayLaunchResultRes, boolean, String and VehicleRes, so a value of another type makes
     * the cast in onCreate throw.
     */
    public static final String QR_DATA = "QR_DATA";
    public static final String MEMBER_INFO = "MEMBER_INFO";
    public static final String PAY_LAUNCH_RESULT_RES = "PAY_LAUNCH_RESULT_RES";
    public static final String IS_SUCCESS = "IS_SUCCESS";
    public static final String ERROR_MSG = "ERROR_MSG";
    public static final String MANUAL_PAY_RIDE_DATA = "MANUAL_PAY_RIDE_DATA";

    private RatingBar mRatingBar;
    /**
     * Set once in onCreate and null when the matching extra is absent. initView null-checks each
     * before display, but mQRData and mMemberInfo are passed unchecked to the rating dialog.
     */
    private QRCodePayObj mQRData;
    private DriverInfoObj mMemberInfo;
    private QRCodePayLaunchResultRes mQrCodePayLaunchResultRes;
    private VehicleRes mVehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waypay_rating);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Rating_Road.toString());
        Intent intent = getIntent();

        // These defaults apply when there is no intent or no extras, which leaves the failure
        // layout showing.
        boolean is_success = false;
        String error_msg = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mQRData = (QRCodePayObj) bundle.getSerializable(QR_DATA);
                mMemberInfo = (DriverInfoObj) bundle.getSerializable(MEMBER_INFO);
                mQrCodePayLaunchResultRes = (QRCodePayLaunchResultRes) bundle.getSerializable(PAY_LAUNCH_RESULT_RES);
                is_success = bundle.getBoolean(IS_SUCCESS, false);
                // Bundle.getString returns null when the key is missing, and that null reaches
                // initView as error_msg.
                error_msg = bundle.getString(ERROR_MSG);
                mVehicle = (VehicleRes) bundle.getSerializable(MANUAL_PAY_RIDE_DATA);
            }
        }

        // Must run after the extras are read, because initView reads the fields and both locals.
        initView(is_success, error_msg);
    }

    private void initView(boolean is_success, final String error_msg) {
        TextView tv_status = this.findViewById(R.id.rating_status);
        TextView tv_money = this.findViewById(R.id.rating_money);
        TextView tv_driver_name = this.findViewById(R.id.rating_driver_name);
        TextView tv_car_number = this.findViewById(R.id.rating_car_number);
        TextView tv_other_creditcard = this.findViewById(R.id.waypay_other_creditcard);
        TextView tv_pay_cash = this.findViewById(R.id.waypay_pay_cash);
        TextView tv_fail_errormsg = this.findViewById(R.id.pay_error_message);
        TextView tv_ticket = this.findViewById(R.id.rating_ticket_tv);
        TextView tv_ticket_offer = this.findViewById(R.id.tv_rating_ticket_offer);
        TextView tv_rating_earn_miles = this.findViewById(R.id.tv_rating_earn_miles);
        TextView tv_asia_miles_notice = this.findViewById(R.id.tv_asia_miles_notice);
        TextView tv_skip = this.findViewById(R.id.rating_skip);
        TextView tv_no_detail = this.findViewById(R.id.tv_no_detail);
        RelativeLayout rl_order_record_detail = this.findViewById(R.id.rl_record_detail);
        LinearLayout ll_time = this.findViewById(R.id.time_block);
        LinearLayout ll_meter_on = this.findViewById(R.id.meter_on_block);
        LinearLayout ll_meter_off = this.findViewById(R.id.meter_off_block);
        LinearLayout ll_remarks = this.findViewById(R.id.remarks_block);
        TextView tv_time = this.findViewById(R.id.rating_time);
        TextView tv_meter_on = this.findViewById(R.id.rating_meter_on);
        TextView tv_meter_off = this.findViewById(R.id.rating_meter_off);
        TextView tv_remarks = this.findViewById(R.id.rating_remarks);

        // Without QR data, the amount and vehicle number views keep their layout text.
        if (this.mQRData != null) {
            tv_money.setText(String.valueOf(this.mQRData.getPayAmt()));
            tv_car_number.setText(String.format(getString(R.string.rating_layout_number_car), this.mQRData.getIVENO()));

            // The null check comes first because the price is boxed, and comparing a null with 0
            // would throw on unboxing. A price of 50 shows the ticket line, while 0 or null leaves
            // it at its layout visibility.
            if (this.mQRData.getTikPrice() != null &&
                    this.mQRData.getTikPrice() > 0) {
                tv_ticket.setVisibility(View.VISIBLE);
                tv_ticket.setText(String.format(getString(R.string.rating_pay_ticket),
                        String.valueOf(this.mQRData.getTikPrice())));

                // The offer name is looked up in the extInfo map under the TICKET_OFFER_NAME key.
                // If the map is null or empty, the offer line's visibility is left untouched.
                if (mQrCodePayLaunchResultRes != null && mQrCodePayLaunchResultRes.getExtInfo() != null
                        && mQrCodePayLaunchResultRes.getExtInfo().size() > 0) {
                    String ticketOfferName = mQrCodePayLaunchResultRes.getExtInfo().get(EnumUtil.CreditPayExtType.TICKET_OFFER_NAME.getValue());

                    if (!StringUtil.isStrNullOrEmpty(ticketOfferName)) {
                        tv_ticket_offer.setVisibility(View.VISIBLE);
                        tv_ticket_offer.setText(String.format(getString(R.string.rating_pay_ticket_offer), ticketOfferName));
                    } else {
                        tv_ticket_offer.setVisibility(View.GONE);
                    }
                }
            }
        }

        // These run after the ticket price text, so they overwrite it. When both UUPON and HappyGo
        // lists qualify, the HappyGo text is the one that stays.
        if (mQrCodePayLaunchResultRes != null) {
            List<String> uuponInfo = mQrCodePayLaunchResultRes.getUseUUPONInfo();
            List<String> happyGoInfo = mQrCodePayLaunchResultRes.getUseHappyGoInfo();

            // A list needs at least two entries, because only index 1 is shown.
            if (uuponInfo != null && uuponInfo.size() >= 2) {
                tv_ticket.setVisibility(View.VISIBLE);
                tv_ticket.setText(String.format(getString(R.string.rating_pay_ticket_uupon), uuponInfo.get(1)));
            }

            if (happyGoInfo != null && happyGoInfo.size() >= 2) {
                tv_ticket.setVisibility(View.VISIBLE);
                tv_ticket.setText(String.format(getString(R.string.rating_pay_ticket_happy_go), happyGoInfo.get(1)));
            }

            // The miles line and its notice are shown or hidden together. With no extInfo, both
            // keep their layout visibility.
            if (mQrCodePayLaunchResultRes.getExtInfo() != null && mQrCodePayLaunchResultRes.getExtInfo().size() > 0) {
                String asiaMilesDistance = mQrCodePayLaunchResultRes.getExtInfo().get(EnumUtil.CreditPayExtType.ASIA_MILES_MILEAGE.getValue());
                if (!StringUtil.isStrNullOrEmpty(asiaMilesDistance)) {
                    tv_rating_earn_miles.setVisibility(View.VISIBLE);
                    tv_rating_earn_miles.setText(String.format(getString(R.string.rating_pay_asia_miles), asiaMilesDistance));
                    tv_asia_miles_notice.setVisibility(View.VISIBLE);
                } else {
                    tv_rating_earn_miles.setVisibility(View.GONE);
                    tv_asia_miles_notice.setVisibility(View.GONE);
                }
            }
        }

        // With ride data, the detail panel replaces the "no detail" text. Its rows are filled only
        // when the job id is non-empty, and otherwise they keep their layout defaults.
        if (mVehicle != null) {
            tv_no_detail.setVisibility(View.GONE);
            rl_order_record_detail.setVisibility(View.VISIBLE);

            if (!StringUtil.isStrNullOrEmpty(mVehicle.getJobId())) {
                // Reformats the booking time from the dash-and-T pattern into a slash,
                // minute-precision pattern. An empty result hides the time row.
                String strTime = DateUtil
                        .parserDate("yyyy-MM-dd'T'HH:mm:ss", mVehicle.getBookTime(), "yyyy/MM/dd HH:mm");

                if (!StringUtil.isStrNullOrEmpty(strTime)) {
                    tv_time.setText(strTime);
                    ll_time.setVisibility(View.VISIBLE);
                } else {
                    ll_time.setVisibility(View.GONE);
                }

                if (!StringUtil.isStrNullOrEmpty(mVehicle.getAddrObj().getAddress())) {
                    tv_meter_on.setText(mVehicle.getAddrObj().getAddress());
                    ll_meter_on.setVisibility(View.VISIBLE);
                } else {
                    ll_meter_on.setVisibility(View.GONE);
                }

                // The drop-off address object may be null, so it is checked before its address is
                // read.
                if (mVehicle.getOffAddr() != null
                        && !StringUtil.isStrNullOrEmpty(mVehicle.getOffAddr().getAddress())) {
                    tv_meter_off.setText(mVehicle.getOffAddr().getAddress());
                    ll_meter_off.setVisibility(View.VISIBLE);
                } else {
                    ll_meter_off.setVisibility(View.GONE);
                }

                if (!StringUtil.isStrNullOrEmpty(mVehicle.getMemo())) {
                    tv_remarks.setText(mVehicle.getMemo());
                    ll_remarks.setVisibility(View.VISIBLE);
                } else {
                    ll_remarks.setVisibility(View.GONE);
                }
            }
        } else {
            tv_no_detail.setVisibility(View.VISIBLE);
            rl_order_record_detail.setVisibility(View.GONE);
        }

        // The portrait value is passed through CarBottomBarTask so that Glide loads it on the UI
        // thread in onPostExecute.
        if (this.mMemberInfo != null) {
            tv_driver_name.setText(this.mMemberInfo.getName());
            new CarBottomBarTask().execute(this.mMemberInfo.getPortraitData());
        }
        // Only an exact empty string keeps the layout's default error text. A null message also
        // passes this test and is set on the view.
        if (!"".equals(error_msg)) {
            tv_fail_errormsg.setText(error_msg);
        }

        LinearLayout rating_driver = this.findViewById(R.id.rating_driver_layout);
        LinearLayout rating_fail = this.findViewById(R.id.rating_fail_layout);
        LinearLayout rating_prompt = this.findViewById(R.id.rating_prompt);

        // Fires on each rating change and builds and shows a new dialog each time. The chosen
        // rating is passed on to the dialog's view.
        this.mRatingBar = this.findViewById(R.id.rating_ratingBar);
        this.mRatingBar.setOnRatingBarChangeListener((arg0, rating, arg2) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(WayPayRatingActivity.this);
            // An AlertDialog installs its content view when shown, so the findViewById below only
            // finds the rating view because it comes after show().
            final AlertDialog dialog = builder.setView(R.layout.view_rating_waypay_layout).create();
            // Back and outside touches cannot dismiss the dialog, so it closes only through the
            // callbacks below.
            dialog.setCancelable(false);
            dialog.show();

            RatingWayPayLayout rating_way_pay_view = dialog.findViewById(R.id.rating_waypay_view);
            rating_way_pay_view.setClickCallBack(new RatingWayPayLayout.ClickCallBack() {
                @Override
                public void clickSend() {
                    Util.uploadInsTMenu(WayPayRatingActivity.this, Constants.InsTFun.RDR_s);
                    dialog.dismiss();
                }

                @Override
                public void clickSkip() {
                    Util.uploadInsTMenu(WayPayRatingActivity.this, Constants.InsTFun.RDR_x);
                    dialog.dismiss();
                    popBack();
                }

                @Override
                public void clickClose() {
                    Util.uploadInsTMenu(WayPayRatingActivity.this, Constants.InsTFun.RDR_x);
                    dialog.dismiss();
                    popBack();
                }

                @Override
                public void showProgress() {
                    ShowDialogManager.Companion.showProgressDialog(WayPayRatingActivity.this);
                }

                @Override
                public void hideProgress() {
                    ShowDialogManager.Companion.hideProgressDialog();
                }

                @Override
                public void showHint(String msg) {
                    // Closing the hint only dismisses it. Its button also returns to the main
                    // screen via popBack before dismissing.
                    ShowDialogManager.Companion.showHintDialog(WayPayRatingActivity.this, msg, false, new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder alertDialog) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder alertDialog) {
                            popBack();
                            alertDialog.dismiss();
                        }
                    });
                }

                @Override
                public void showError(Throwable throwable) {
                    ShowDialogManager.Companion.showError(WayPayRatingActivity.this, throwable);
                }
            });
            // Called after the callback is set, so callbacks fired during init reach this
            // activity.
            rating_way_pay_view.init(mQRData, mMemberInfo, rating);
        });

        // Success shows the status, the driver section and the rating prompt, and hides the
        // failure block. Failure does the reverse.
        if (is_success) {
            tv_status.setVisibility(View.VISIBLE);
            rating_driver.setVisibility(View.VISIBLE);
            rating_fail.setVisibility(View.GONE);
            rating_prompt.setVisibility(View.VISIBLE);
        } else {
            tv_status.setVisibility(View.GONE);
            rating_driver.setVisibility(View.GONE);
            rating_fail.setVisibility(View.VISIBLE);
            rating_prompt.setVisibility(View.GONE);
        }

        // Logs the same RDR_x code as the dialog's skip before leaving.
        tv_skip.setOnClickListener(view -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.RDR_x);
            popBack();
        });

        // Compares each running service's class name with CreditCardSettingActivity's name. With
        // no match it opens the QR scanner, and with a match it opens the card settings. Both
        // starts use CLEAR_TOP.
        tv_other_creditcard.setOnClickListener(v -> {
            String serviceClassName = CreditCardSettingActivity.class.getName();
            int isServiceRunning = 0;
            ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceInfo.service.getClassName().equals(serviceClassName)) {
                    isServiceRunning = 1;
                }
            }

            Intent intent = new Intent();

            if (isServiceRunning == 0) { //沒有
                intent.setClass(WayPayRatingActivity.this, WayPayScanQRActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else { //有
                intent.setClass(WayPayRatingActivity.this, CreditCardSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            startActivity(intent);
        });

        // SINGLE_TOP together with CLEAR_TOP reuses an existing MainActivity2 once the activities
        // above it are cleared, where popBack uses CLEAR_TOP alone.
        tv_pay_cash.setOnClickListener(V -> {
            Intent intent = new Intent(this, MainActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    /**
     * Does no real background work: doInBackground only returns the first argument, or "" when the
     * array is null. onPostExecute loads that value as the driver's portrait. As an inner class,
     * it keeps a reference to this activity.
     */
    @SuppressLint("StaticFieldLeak")
    private class CarBottomBarTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... paramArrayOfParams) {
            return (paramArrayOfParams == null) ? "" : paramArrayOfParams[0];
        }

        @Override
        protected void onPostExecute(String url) {
            // A failed load shows the default profile image. Disk caching is off, so the portrait
            // is not written to or read from the disk cache.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(WayPayRatingActivity.this)
                    .load(url)
                    .apply(options)
                    .into((ImageView) findViewById(R.id.rating_avatar));
        }
    }

    @Override
    public void onDestroy() {
        // Hides any progress dialog the rating view opened through showProgress before the
        // activity is torn down.
        ShowDialogManager.Companion.hideProgressDialog();
        super.onDestroy();
    }

    /**
     * The back key is ignored, so the screen is left only through its own controls.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Starts MainActivity2 with CLEAR_TOP, which finishes the activities above an existing
     * MainActivity2 instance in the task, this one included. Skip, close, the hint button and the
     * skip text all leave this way.
     */
    private void popBack() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
