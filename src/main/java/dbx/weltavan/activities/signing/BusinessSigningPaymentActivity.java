/*
 * Drives the business-signing resubmission screen. It reads either a scanned order
 * (CreateOrderRep) or manually entered payment data (PayEditObj) from the launching intent, shows
 * the amount and car number, and looks up driver details by car number. Tapping confirm sends the
 * scanned order through CONFIRM_ORDER or the manual data through CREATE_ORDER_BY_MOBILE, each
 * signed with an MD5 checksum built from the device UUID and account. A non-null reply forwards an
 * order to BusinessSigningFareActivity and closes this screen; failures show a hint dialog. The
 * display and the confirm action both branch on which of the two order fields is non-null.
 */
package dbx.weltavan.activities.signing;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.v9.base.model.api_object.AccountList;
import dbx.weltavan.api_signing.signing_rep.ConfirmOrderRep;
import dbx.weltavan.api_signing.signing_rep.CreateOrderRep;
import dbx.weltavan.api_signing.signing_req.ConfirmOrderReq;
import dbx.weltavan.api_signing.signing_req.CreateOrderByMobileReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.helper.SigningManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.PayEditObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.BusinessStatusCodeHelper;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SigningUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TokenUtil;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * 商務簽單 紛失簽單補簽
 */
@Deprecated
public class BusinessSigningPaymentActivity extends BaseActivity {
    //從簽單輸入頁
    public static final String SIGNING_MANUAL_DATA = "SIGNING_MANUAL_DATA";
    //從簽單QRcode
    public static final String SIGNING_SCAN_DATA = "SIGNING_SCAN_DATA";
    //是否為台灣大車隊
    public static final String IS_TAIWAN_TAXI_SIGNING = "IS_TAIWAN_TAXI_SIGNING";

    //傳進來的簽單資料
    private CreateOrderRep mCreateOrderRep;
    //手輸的簽單資料
    private PayEditObj mPayEditObj;
    /**
     * Stays true when the extra is absent; while true, init hides the transaction-number and
     * member-number inputs.
     */
    private Boolean isWeltaVanSigning = true;

    //商務簽單
    private SigningManagerHelper signingManagerHelper;
    private TextView tvCarNo;
    private TextView tvDrive;
    private LinearLayout lyDriverName;
    private LinearLayout llLicPlteNbr;
    private TextView tvLicPlteNbr;

    /**
     * Used only by CreateOrderByMobile to read the last known GPS and network fixes.
     */
    private LocationManagerHelper mLocationMgrHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Check_QR_Payment.toString());

        setContentView(R.layout.activity_business_signing_payment);

        // The two extras are read independently, so either, both or neither order source may be
        // set, and every later step checks each one on its own.
        Intent intent = getIntent();
        if(intent != null) {
            //從簽單QRcode過來
            mCreateOrderRep = (CreateOrderRep)intent.getSerializableExtra(SIGNING_SCAN_DATA);
            //從簽單手輸過來
            mPayEditObj = (PayEditObj)intent.getSerializableExtra(SIGNING_MANUAL_DATA);
            isWeltaVanSigning = intent.getBooleanExtra(IS_TAIWAN_TAXI_SIGNING, true);
        }
        signingManagerHelper = SigningManagerHelper.getInstance(this);
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);

        // Must run after the extras are read, because it fills the views and wires the confirm
        // button from mCreateOrderRep and mPayEditObj.
        init();
    }

    private void init() {
        //返回鍵
        findViewById(R.id.iv_payment_back).setOnClickListener((v) -> {
            finish();
        });

        //商務補簽單
        findViewById(R.id.btn_payment_confirm).setOnClickListener(v -> {
            //從簽單QRcode
            if (mCreateOrderRep != null) {
                // Hiding the button before the request stops a second tap from sending the same
                // order again; if both sources were set, this one tap would start both requests.
                findViewById(R.id.btn_payment_confirm).setVisibility(View.GONE);
                confirmOrder();
            }

            //從簽單手輸
            if (mPayEditObj != null) {
                findViewById(R.id.btn_payment_confirm).setVisibility(View.GONE);
                CreateOrderByMobile();
            }
        });

        tvCarNo = findViewById(R.id.tv_payment_car_no);
        tvDrive = findViewById(R.id.tv_payment_driver);
        tvLicPlteNbr = findViewById(R.id.tv_signing_payment_lic_plte_nbr);
        TextView tvAmount = findViewById(R.id.tv_payment_amount);
        EditText edTransactionNo = findViewById(R.id.ed_transaction_no);
        EditText edMemberNo = findViewById(R.id.ed_member_no);
        lyDriverName = findViewById(R.id.ly_driver_name);
        llLicPlteNbr = findViewById(R.id.ll_signing_payment_lic_plte_nbr_title);

        //從簽單QRcode
        if (mCreateOrderRep != null) {
            tvAmount.setText(mCreateOrderRep.getTf());
            // The driver name from the scanned order is shown first; the setDriverInfo reply may
            // later replace it with the looked-up name or an error text.
            tvDrive.setText(mCreateOrderRep.getDn());
            tvCarNo.setText(mCreateOrderRep.getDi());

            //以車號查詢司機資訊
            setDriverInfo(mCreateOrderRep.getDi());
        }

        //從簽單手輸
        if (mPayEditObj != null) {
            // Manual entry carries no driver name, so the driver text here comes only from the
            // setDriverInfo lookup.
            tvAmount.setText(mPayEditObj.getMoney());
            tvCarNo.setText(mPayEditObj.getCarNumber());

            //以車號查詢司機資訊
            setDriverInfo(mPayEditObj.getCarNumber());
        }

        //如果是台灣大車隊不顯示
        if (isWeltaVanSigning) {
            edTransactionNo.setVisibility(View.GONE);
            edMemberNo.setVisibility(View.GONE);
        }
    }

    /**
     * 商務簽單 補簽資訊API
     */
    private void setDriverInfo(String carNo) {
        // The progress dialog opened here is closed by finallyDo in every callback path: success,
        // fail and error.
        ShowDialogManager.Companion.showProgressDialog(this);

        Type type = new TypeToken<Map<String, String>>() {}.getType();
        // The stored token map holds request signatures keyed by DispatchType name; the DriInfo
        // entry is the one that signs this call.
        Map<String, String> info = (Map) PreferencesManager.get(this, PreferencesKey.TokenInfo, type);

        DriverInfoReq req = new DriverInfoReq();
        req.setCarNo(carNo);
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(info.get(EnumUtil.DispatchType.DriInfo.name()));
        DispatchPost.post(this, "/DriverInfo", EnumUtil.DispatchType.DriInfo, req, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
            @Override
            public void success(DriverInfoRep driverInfoRep) {
                finallyDo();
                DriverInfoObj driverInfoObj = driverInfoRep.getDriver();
                if (driverInfoObj != null) {
                    String driver = driverInfoObj.getName();
                    String licPlteNbr = driverInfoObj.getCarLicNum();

                    // An empty name hides the whole driver row instead of showing a blank value;
                    // the plate row below follows the same rule.
                    if (StringUtil.isStrNullOrEmpty(driver)) {
                        lyDriverName.setVisibility(View.GONE);
                    } else {
                        tvDrive.setText(driver);
                    }

                    if (StringUtil.isStrNullOrEmpty(licPlteNbr)) {
                        llLicPlteNbr.setVisibility(View.GONE);
                    } else {
                        tvLicPlteNbr.setText(licPlteNbr);
                    }
                } else {
                    // When no driver object comes back, the driver text becomes the formatted
                    // error with the server's result message, and the plate row is hidden.
                    tvDrive.setText(String.format(getString(R.string.way_pay_check_error), driverInfoRep.getResult().getMsg()));
                    llLicPlteNbr.setVisibility(View.GONE);
                }

            }

            @Override
            public void fail(Integer logicCode, String httpCode, DriverInfoRep driverInfoRep) {
                finallyDo();
                // Logic code 3 still carries a usable body, so it goes through success unchanged;
                // any other failure code or error leaves the views as init set them.
                if (logicCode == 3) {
                    success(driverInfoRep);
                }
            }

            @Override
            public void error(Throwable e) {
                finallyDo();
            }

            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    /**
     * 商務簽單 使用QRcode補簽API
     */
    private void confirmOrder() {

        String cpn = SigningUtil.getAccount(this);
        String companyId = signingManagerHelper.getDefaultCompanyId();
        String rd = TokenUtil.getDeviceUUID(this);
        // The order id and company id are uppercased before hashing, so the checksum covers
        // exactly the oi and ci values sent. For example, rd R1, oi ab, cpn 0912 and company c1
        // hash the text R1@@AB0912C1 followed by the fixed suffix.
        String oi = mCreateOrderRep.getOi().toUpperCase();
        companyId = companyId.toUpperCase();
        String cs = SigningUtil.MD5(rd + "@@" + oi + cpn + companyId + "yankey");

        ConfirmOrderReq req = new ConfirmOrderReq();
        req.setCpn(cpn);
        req.setRd(rd);
        req.setCs(cs);
        req.setOi(oi);
        req.setCi(companyId);
        req.setPhone(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        //交易單號
        Integer signingFactor = PreferencesManager.get(this, PreferencesKey.SIGNING_FACTOR, Integer.class);
        // The stored transaction number is attached only outside Taiwan signing and only when the
        // stored signing factor is 3 or 4; otherwise the field stays unset.
        if (!SigningUtil.isTaiwanSigning(this) &&
                (signingFactor == 3 || signingFactor == 4)) {
            req.setTransactionNo(PreferencesManager.get(this, PreferencesKey.SIGNING_TRANSACTION, String.class));
        }

        ShowDialogManager.Companion.showProgressDialog(this);

        SigningApi.signingAPIObject(this, SigningApi.CONFIRM_ORDER, req, ConfirmOrderRep.class)
                .finallyDo(ShowDialogManager.Companion::hideProgressDialog)
                .subscribe(b -> {
                    //成功
                    if (b != null) {
                        // The confirm reply supplies only status and message. They are copied into
                        // the scanned order so the fare screen receives the original order details
                        // together with the new result.
                        mCreateOrderRep.setS(b.getS());
                        mCreateOrderRep.setRmsg(b.getRmsg());

                        Intent intent = new Intent();
                        intent.setClass(this, BusinessSigningFareActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an existing fare screen in the task is
                        // reused and the activities above it are removed, instead of a second copy
                        // being stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SIGNING_FARE_DATA", mCreateOrderRep);
                        startActivity(intent);
                        finish();

                    } else {
                        BusinessStatusCodeHelper helper = new BusinessStatusCodeHelper();
                        // A null reply is treated as a failed request and shows the generic
                        // message for code 2.
                        ShowDialogManager.Companion.showHintDialog(this, helper.getMessage(2));
                    }
                }, e -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    e.printStackTrace();
                    // Connection, timeout and unknown-host failures get the network message; every
                    // other exception gets the general signing error.
                    if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                        ShowDialogManager.Companion.showHintDialog(
                                this, getResources().getString(R.string.signing_network_error));
                    } else {
                        ShowDialogManager.Companion.showHintDialog(
                                this, getResources().getString(R.string.signing_exception_error));
                    }
                });
    }

    /**
     * 商務簽單 CreateOrderByMobile
     */
    private void CreateOrderByMobile() {
        SigningManagerHelper signingHelper = SigningManagerHelper.getInstance(this);
        String cpn = SigningUtil.getAccount(this);
        String rd = TokenUtil.getDeviceUUID(this);
        // Unlike confirmOrder, this checksum covers only rd and cpn: rd R1 and cpn 0912 hash
        // R1@@0912 followed by the fixed suffix.
        String cs = SigningUtil.MD5(rd + "@@" + cpn + "yankey");
        Location loc, gpsLoc, networkLoc;
        gpsLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        networkLoc = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        loc = gpsLoc;
        // The GPS fix is preferred, and the network fix replaces it when isBetterLocation does not
        // rate GPS higher; either may be null, and a null result leaves the coordinates unset.
        if (!mLocationMgrHelper.isBetterLocation(gpsLoc, networkLoc)) {
            loc = networkLoc;
        }

        CreateOrderByMobileReq req = new CreateOrderByMobileReq();

        // Account and company ids are sent only when a default signing account exists; otherwise
        // the request goes out without them.
        if(signingHelper != null && signingHelper.getDefaultData() != null) {
            AccountList defaultData = signingHelper.getDefaultData();

            req.setAccountID(defaultData.getAccoundId());
            req.setCompanyID(defaultData.getCompanyId());
        }
        req.setCpn(cpn);
        req.setDriverID(mPayEditObj.getCarNumber());
        req.setTaxiFee(mPayEditObj.getMoney());
        // The long-distance flag is sent as the string Y or N.
        req.setSpcTaxiFee(mPayEditObj.getLongDistance() ? "Y" : "N");
        req.setPayDateTime(DateUtil.formatDate("yyyy/MM/dd HH:mm", DateUtil.getNowTime("yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm:ss"));
        req.setPhone(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        //交易單號
        Integer signingFactor = PreferencesManager.get(this, PreferencesKey.SIGNING_FACTOR, Integer.class);
        if (!SigningUtil.isTaiwanSigning(this) &&
                (signingFactor == 3 || signingFactor == 4)) {
            req.setTransactionNo(PreferencesManager.get(this, PreferencesKey.SIGNING_TRANSACTION, String.class));
        }

        /** 由App端提供JOB ID */
        Type cType = new TypeToken<Map<String, String>>(){}.getType();
        // The mission id comes from a stored map keyed by car number; if the map is missing or has
        // no entry for this car, no mission id is set.
        Map<String, String> carNoMissionMap = (Map) PreferencesManager.get(this, PreferencesKey.VEHICLE_CAR_NO_JOB_ID, cType);
        if (carNoMissionMap != null) {
            req.setMissionID(carNoMissionMap.get(mPayEditObj.getCarNumber()));
        }

        if (loc != null) {
            req.setAppEndLocLongitude(String.valueOf(loc.getLongitude()));
            req.setAppEndLocLatitude(String.valueOf(loc.getLatitude()));
        }
        req.setRd(rd);
        // The device UUID is sent twice, both as rd and as UUID.
        req.setUUID(rd);
        req.setCs(cs);

        ShowDialogManager.Companion.showProgressDialog(this);

        SigningApi.signingAPIObject(this, SigningApi.CREATE_ORDER_BY_MOBILE, req, CreateOrderRep.class)
                .finallyDo(ShowDialogManager.Companion::hideProgressDialog)
                .subscribe(b -> {
                    //成功
                    if (b != null) {
                        // The reply's fare and car number are overwritten with the values the user
                        // typed, so the fare screen shows what was entered.
                        b.setTf(mPayEditObj.getMoney());
                        b.setDi(mPayEditObj.getCarNumber());

                        Intent intent = new Intent();
                        intent.setClass(this, BusinessSigningFareActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("SIGNING_FARE_DATA", b);
                        startActivity(intent);
                        finish();

                    } else {
                        BusinessStatusCodeHelper helper = new BusinessStatusCodeHelper();
                        ShowDialogManager.Companion.showHintDialog(this, helper.getMessage(2));
                    }
                }, e -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    e.printStackTrace();
                    if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                        ShowDialogManager.Companion.showHintDialog(
                                this, getResources().getString(R.string.signing_network_error));
                    } else {
                        ShowDialogManager.Companion.showHintDialog(
                                this, getResources().getString(R.string.signing_exception_error));
                    }
                });
    }
}
