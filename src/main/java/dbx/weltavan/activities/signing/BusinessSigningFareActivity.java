/*
 * Shows the result page after a business QR signing payment, built from a CreateOrderRep under
 * SIGNING_FARE_DATA plus driver name and plate strings from the intent. A status of 1 shows the
 * success block with amount, car number and the current device time. Any other status, or a
 * missing response, shows the failure block, with the server message if one exists. On success,
 * the button and back press return to the main page through MainPageIntent; on failure they only
 * finish back to the previous screen. setDriverInfo fetches driver name and plate through
 * DispatchPost and then overwrites or hides those rows.
 */
package dbx.weltavan.activities.signing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_signing.signing_rep.CreateOrderRep;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.payment.MainPageIntent;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 *
 * @desc
 *   business fare info page
 *
 */
public class BusinessSigningFareActivity extends BaseActivity {

    /** create order rep data */
    public static final String SIGNING_FARE_DATA = "SIGNING_FARE_DATA";
    /** is taiwan taxi signing */
    public static final String IS_TAIWAN_TAXI_SIGNING = "IS_TAIWAN_TAXI_SIGNING";

    /** is Taiwan Taxi Signing flag */
    private Boolean isWeltaVanSigning = true;

    /**
     * Null when the extra is missing; every use checks for null, and a null response is treated as
     * a failure.
     */
    private CreateOrderRep mCreateOrderRep;

    // driver name
    private TextView tvDriverName;

    // driver name title
    private LinearLayout lyDriverName;

    // driver lic.
    private TextView tvLicPlteNbr;
    // driver lic. title
    private LinearLayout llLicPlteNbr;

    /**
     * The visibility of the success block decides where the back press goes.
     */
    private LinearLayout lyFareSuccess;

    private LinearLayout lyFareFail;

    // fail msg
    private TextView tvFailMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_signing_fare);

        Intent intent = getIntent();
        if (intent != null) {
            mCreateOrderRep = (CreateOrderRep) intent.getSerializableExtra(SIGNING_FARE_DATA);
            // Defaults to true when absent, which hides the order number and employee id rows in
            // init.
            isWeltaVanSigning = intent.getBooleanExtra(IS_TAIWAN_TAXI_SIGNING, true);
        }

        // Picks the analytics screen with the same status test init uses, so the event matches the
        // block that is shown.
        if (mCreateOrderRep != null &&
                mCreateOrderRep.getS() == 1) {
            StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_QR_Payment_Success.toString());
        }
        else {
            StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_QR_Payment_Fail.toString());
        }

        isWeltaVanSigning = intent.getBooleanExtra(IS_TAIWAN_TAXI_SIGNING,
                true);

        init();
    }

    /**
     * init
     */
    private void init() {

        // success back
        findViewById(R.id.btn_success_back).setOnClickListener( view -> popBackToHome() );

        // fail back
        findViewById(R.id.btn_fail_back).setOnClickListener( view -> popBackScan() );

        // fare status
        TextView tvFareStatus = findViewById(R.id.tv_fare_status);

        // fare amount
        TextView tvFareAmount = findViewById(R.id.tv_fare_amount);

        // fare car no
        TextView tvFareCarNo = findViewById(R.id.tv_fare_car_no);

        // fare driver
        tvDriverName = findViewById(R.id.tv_fare_driver);

        // driver lic.
        tvLicPlteNbr =
                findViewById(R.id.tv_signing_fare_lic_plte_nbr);

        // fare date
        TextView tvFareDate = findViewById(R.id.tv_fare_date);

        // fare order no
        TextView tvFareOrderNo = findViewById(R.id.tv_fare_order_no);

        // fare employee id
        TextView tvFareEmployeeId = findViewById(R.id.tv_fare_employee_id);

        tvFailMsg = findViewById(R.id.tv_fail_msg);

        /* order no view */
        LinearLayout lyOrderNo = findViewById(R.id.ly_order_no);

        /* employee id */
        LinearLayout lyEmployeeId = findViewById(R.id.ly_employee_id);

        lyDriverName =
                findViewById(R.id.ly_driver_name);

        this.llLicPlteNbr =
                findViewById(R.id.ll_signing_fare_lic_plte_nbr);

        lyFareSuccess = findViewById(R.id.ll_fare_success);
        lyFareFail = findViewById(R.id.ll_fare_fail);

        if (mCreateOrderRep != null) {

            tvFareAmount.setText( mCreateOrderRep.getTf() );
            tvFareCarNo.setText( mCreateOrderRep.getDi() );
            // The date is the device time when this page opens, not a time from the response.
            tvFareDate.setText( DateUtil.getNowTime( "yyyy/MM/dd HH:mm:ss" ) );
        }

        // Either extra may be absent; a null passed to TextView.setText shows empty text.
        final String strDriverName = getIntent().getStringExtra("strDriverName");
        final String strLicPlteNbr = getIntent().getStringExtra("strLicPlteNbr");

        tvDriverName.setText(strDriverName);
        tvLicPlteNbr.setText( strLicPlteNbr );

        /* is taiwan taxi signing? */
        if (isWeltaVanSigning) {
            // Order number and employee id rows are hidden only for this kind of signing.
            lyOrderNo.setVisibility(View.GONE);
            lyEmployeeId.setVisibility(View.GONE);
        }

        if (mCreateOrderRep != null &&
                mCreateOrderRep.getS() == 1) {

            // title
            tvFareStatus
                    .setText( getString(R.string.signing_fare_success) );
            // title color
            tvFareStatus.setTextColor( ContextCompat.getColor(this, R.color.green1) );

            lyFareSuccess.setVisibility(View.VISIBLE);
            lyFareFail.setVisibility(View.GONE);
        }
        else {
            tvFareStatus
                    .setText( getString(R.string.signing_fare_fail) );

            // Without a response or with an empty rmsg, tvFailMsg keeps the text from the layout.
            if (mCreateOrderRep != null) {
                if (!StringUtil.isStrNullOrEmpty(mCreateOrderRep.getRmsg())) {
                    // The server's rmsg and numeric status are formatted into one message.
                    String strErrMsg = getString(R.string.signing_error_rmsg, mCreateOrderRep.getRmsg(), mCreateOrderRep.getS());
                    tvFailMsg.setText( strErrMsg );
                }
            }

            tvFareStatus.setTextColor( ContextCompat.getColor(this, R.color.red6) );


            lyFareSuccess.setVisibility(View.GONE);
            lyFareFail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * pop back scan page
     */
    private void popBackScan() {
        // Only finishes, returning to whichever activity lies beneath this one.
        finish();
    }

    /**
     * pop back home page
     */
    private void popBackToHome() {

        // finish is passed as the callback, so this page closes when MainPageIntent invokes it.
        new MainPageIntent().popBackToMainPageForBusinessSiginingSuccess(BusinessSigningFareActivity.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                finish();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * set driver info
     *
     * @param strOrderId car no
     */
    private void setDriverInfo(String strOrderId) {

        // Every callback below calls finallyDo first, so the progress dialog closes before any
        // view changes.
        ShowDialogManager.Companion.showProgressDialog(this);

        // The request signature is taken from the stored token map, keyed by the DriInfo type
        // name.
        Map<String, String> tokenMap = PreferencesManager.get(BusinessSigningFareActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());

        DriverInfoReq req = new DriverInfoReq();
        // The parameter is sent as the car number.
        req.setCarNo(strOrderId);
        req.setUserId( PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class) );
        req.setAccessToken( PreferencesManager.get(this, PreferencesKey.AccessToken, String.class) );
        req.setSignature(tokenMap.get(EnumUtil.DispatchType.DriInfo.name()));

        DispatchPost.post(BusinessSigningFareActivity.this, "/DriverInfo", EnumUtil.DispatchType.DriInfo, req, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
            @Override
            public void success(DriverInfoRep rep) {
                finallyDo();
                DriverInfoObj driver = rep.getDriver();
                if (driver != null) {
                    String strName = driver.getName();
                    String strCar = driver.getCarLicNum();

                    // An empty name hides the whole row; a non-empty one replaces the name that
                    // came in the intent.
                    if (StringUtil.isStrNullOrEmpty(strName)) {

                        lyDriverName.setVisibility(View.GONE);
                    }
                    else {

                        tvDriverName.setText(strName);
                    }

                    // The plate follows the same rule as the name: empty hides the row, otherwise
                    // it overwrites the intent value.
                    if (StringUtil.isStrNullOrEmpty(strCar)) {

                        llLicPlteNbr.setVisibility(View.GONE);
                    }
                    else {

                        tvLicPlteNbr.setText( strCar );
                    }
                }
                else {

                    // Without a driver object, the result message is formatted into the driver
                    // name field and the plate row is hidden.
                    tvDriverName.setText(String.format(getString(R.string.way_pay_check_error), rep.getResult().getMsg() ));
                    llLicPlteNbr.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(Integer code, String message, DriverInfoRep rep) {
                finallyDo();
                // Code 3 still carries a usable response and goes through success, which calls
                // finallyDo again. Other codes and errors leave the rows as set from the intent.
                if (code == 3) {
                    success( rep );
                }
            }

            @Override
            public void error(Throwable throwable) {
                finallyDo();
            }

            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back press mirrors whichever block is visible: home after success, previous screen
        // after failure.
        if (lyFareSuccess.getVisibility() == View.VISIBLE) {
            popBackToHome();
        }
        else {
            popBackScan();
        }
    }
}
