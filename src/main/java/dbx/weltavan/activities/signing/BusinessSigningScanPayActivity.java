/*
 * Scan-to-pay screen for business signing. The camera view decodes continuously, and an NFC reader
 * is added when the default company allows it; both pass the scanned string to createOrder.
 * createOrder builds a CreateOrderReq from the account, device UUID, company ID, last known
 * location and an MD5 check value, then sends it through SigningApi. A reply with s of 1 and tf,
 * dn and di present opens BusinessSigningPaymentActivity; any other reply shows a toast or a hint
 * dialog. The onCreateOrder flag keeps repeated decodes from sending more than one order at once.
 * SigningManagerHelper's company list and default company drive the label, both company pickers
 * and NFC availability.
 */
package dbx.weltavan.activities.signing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.adapters.SigningCompanyAdapter;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.api_signing.SigningObj.SigningObj;
import dbx.weltavan.api_signing.signing_rep.ChkMultiCompanyRep;
import dbx.weltavan.api_signing.signing_rep.CreateOrderRep;
import dbx.weltavan.api_signing.signing_req.ChkMultiCompanyReq;
import dbx.weltavan.api_signing.signing_req.CreateOrderReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.helper.SigningManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.NFCRead;
import dbx.weltavan.v9.payment.qrcode.data.WayPayObj;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SigningUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.ToastUtil;
import dbx.weltavan.util.TokenUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener for every control wired in initView; onClick switches on the
 * view ID.
 */
@Deprecated
public class BusinessSigningScanPayActivity extends BaseActivity implements View.OnClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Shared helper holding the company list, the default company and its data; every
     * company-dependent step in this screen reads from it.
     */
    private SigningManagerHelper mSigningManagerHelper;

    // QR code 掃描
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Prefix that marks QR codes whose remainder is a Base64, Big5-encoded JSON payment object;
     * any other scanned text is sent as it is.
     */
    private final String QR_CODE_FORMAT = "https://www.weltavan.com.tw/";
    // NFC ui
    private ImageView mImgNfc;
    // nfc
    private NFCRead nfcRead;
    // 是否開始建立訂單
    private boolean onCreateOrder = false;

    /**
     * Used only to pick a last known position for the order request.
     */
    private LocationManagerHelper mLocationMgrHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Scan_QR_Payment.toString());
        setContentView(R.layout.activity_business_signing_scan_pay);

        // Both helpers must be set before initMultiCompany and before the first createOrder, which
        // read them without further checks.
        mSigningManagerHelper = SigningManagerHelper.getInstance(this);
        mLocationMgrHelper = LocationManagerHelper.getInstance(this);

        initView();

        // Asks the server whether the account spans several companies. The reply is only
        // persisted; initMultiCompany below reads the helper's current company list.
        getChkMultiCompany();
        initMultiCompany();

        Boolean isShowCamera = PreferencesManager.get(this, PreferencesKey.PERMISSION_SHOW_CAMERA, Boolean.class);

        // When camera permission is not yet granted, the PERMISSION_SHOW_CAMERA preference is set
        // to true once; no permission request is made here.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!isShowCamera) {
                PreferencesManager.put(this, PreferencesKey.PERMISSION_SHOW_CAMERA, true);
            }
        }
    }

    private void initView() {
        // 掃描
        barcodeScannerView = findViewById(R.id.dbv_custom);

        // 密碼付款
        TextView tv_scan_password = findViewById(R.id.tv_scan_password);
        tv_scan_password.setOnClickListener(this);

        // 手動輸入
        TextView tv_scan_manual = findViewById(R.id.tv_scan_manual);
        tv_scan_manual.setOnClickListener(this);

        // 扣款紀錄
        TextView tv_scan_record = findViewById(R.id.tv_scan_record);
        tv_scan_record.setOnClickListener(this);

        // 上一頁
        TextView tv_scan_back = findViewById(R.id.tv_scan_back);
        tv_scan_back.setOnClickListener(this);

        // top back
        View mTopBack = findViewById(R.id.scan_pay_back);
        mTopBack.setOnClickListener(this);

        // 變更企業
        TextView tv_business_change = findViewById(R.id.tv_business_change);
        tv_business_change.setOnClickListener(this);

        mImgNfc = findViewById(R.id.img_nfc);
        mImgNfc.setOnClickListener(this);

        // 自動
        barcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // The callback fires on every decode while the camera runs, so the same code can
                // arrive many times in a row; the onCreateOrder flag in createOrder drops the
                // repeats.
                createOrder(result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) { }
        });

        // 中間不顯示文字
        barcodeScannerView.setStatusText(null);
        // onResume calls resume again; the second call follows the first in the normal lifecycle.
        barcodeScannerView.resume();

        // 密碼付款
        if (!SigningUtil.isTaiwanSigning(this)) {
            // Outside Taiwan signing, password payment is disabled and greyed out, not hidden, so
            // the button still takes space.
            tv_scan_password.setEnabled(false);
            tv_scan_password.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_grey1));
            tv_scan_password.setTextColor(ContextCompat.getColor(this, R.color.grey1));
        }
    }

    private void initMultiCompany() {
        Map companyMap = mSigningManagerHelper.getCompanyNameList();
        TextView tv_business_default = findViewById(R.id.tv_business_default);
        tv_business_default.setText(mSigningManagerHelper.getDefaultCompanyName());
        // The change-company link is shown only for two or more companies; with one or none it
        // keeps the visibility set in the layout.
        if (companyMap.size() > 1) {
            TextView tv_business_change = findViewById(R.id.tv_business_change);
            tv_business_change.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume reach the default
        // handling.
        return barcodeScannerView.onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeScannerView.resume();
        // Clearing the flag here lets a new scan through after returning from the payment screen,
        // because a successful order leaves the flag set.
        onCreateOrder = false;
        // NFC is rebuilt on every resume, so the icon follows the current device setting and the
        // current default company.
        initNFC();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeScannerView.pause();

        // disable nfc action
        if (nfcRead != null
                && nfcRead.getNfcStatus() == NFCRead.NfcStatus.NFC_ENABLE) {
            nfcRead.disableNfc();
        }
    }

    @Override
    public void onClick(View v) {

        // Password, manual and record screens open with CLEAR_TOP and SINGLE_TOP, so an instance
        // already in the task is brought forward and the activities above it are closed.
        switch (v.getId()) {
            // 密碼付款
            case R.id.tv_scan_password: {
                Intent intent = new Intent();
                intent.setClass(BusinessSigningScanPayActivity.this, BusinessSigningPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            }

            // 手動付款
            case R.id.tv_scan_manual: {
                Intent intent = new Intent();
                intent.setClass(BusinessSigningScanPayActivity.this, BusinessSigningManualPayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            }

            // 扣款紀錄
            case R.id.tv_scan_record:
                // With more than one company the user first picks whose records to view. Otherwise
                // the record screen opens without a COMPANY_ID extra.
                if (mSigningManagerHelper.getCompanyNameList().size() > 1) {
                    chooseRecordCompany();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(BusinessSigningScanPayActivity.this, BusinessSigningRecordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                break;

            // 返回
            case R.id.tv_scan_back:
                // Back starts MainActivity2 and leaves this activity to be cleared by CLEAR_TOP,
                // whereas the top close button only finishes this screen.
                popBackToHome();
                break;

            // 關閉
            case R.id.scan_pay_back:
                finish();
                break;

            // 變更企業
            case R.id.tv_business_change:
                showChangeCompany();
                break;
            case R.id.img_nfc:
                showNfcHintDialog();
                break;
        }
    }

    private void popBackToHome() {
        Intent intent = new Intent();
        intent.setClass(BusinessSigningScanPayActivity.this, MainActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void showChangeCompany() {
        // dialog
        Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.dialog_recycler_view, false)
                .build();

        TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(R.string.signing_choose_company);

        dialog.show();

        // adapter
        RecyclerView mRecyclerView = dialog.findViewById(R.id.dialog_recycler_view);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        recyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(recyclerLayoutManager);

        // The list comes from the helper's map keys, so the order follows that map; the current
        // default name is passed so the adapter can mark it.
        SigningCompanyAdapter adapter = new SigningCompanyAdapter(this,
                new ArrayList<>(mSigningManagerHelper.getCompanyHashMap().keySet()),
                mSigningManagerHelper.getDefaultCompanyName(),
                companyName -> {

                    // Picking a company makes it the default, updates the label and rebuilds NFC,
                    // because NFC use depends on the default company's isNFC flag.
                    mSigningManagerHelper.changeDefaultCompany(companyName);

                    TextView tv_business_default = findViewById(R.id.tv_business_default);
                    tv_business_default.setText(companyName);

                    initNFC();

                    dialog.dismiss();
                });

        // set adapter
        mRecyclerView.setAdapter(adapter);
    }

    private void getChkMultiCompany() {
        final String mAccountStr = SigningUtil.getAccount(this);
        final String mDeviceUUID = TokenUtil.getDeviceUUID(this);

        // The check value is the MD5 of device UUID, "@@", account and a fixed suffix joined in
        // that order. For example, UUID u and account a hash the string u@@a followed by the
        // suffix; changing the order or suffix changes cs.
        final String sEncodeStr = mDeviceUUID + "@@" + mAccountStr + "yankey";
        final String mEncodeOldStr = SigningUtil.MD5(sEncodeStr);

        ChkMultiCompanyReq req = new ChkMultiCompanyReq();
        req.setCpn(mAccountStr);
        req.setRd(mDeviceUUID);
        req.setCs(mEncodeOldStr);

        SigningApi.signingAPIObject(this,
                SigningApi.CHK_MULTI_COMPANY,
                req,
                ChkMultiCompanyRep.class)
                .subscribe(chkMultiCompanyRep -> {

                    if (chkMultiCompanyRep != null) {

                        // sign in account
                        Integer s = chkMultiCompanyRep.getS();
                        SigningObj signingAccount = PreferencesManager
                                .get(BusinessSigningScanPayActivity.this,
                                        PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);

                        // account 是否為企業帳號
                        if (signingAccount != null && s == 1) {
                            PreferencesManager.put(BusinessSigningScanPayActivity.this,
                                    PreferencesKey.SIGNING_CHK_MULTI_COMPANY, chkMultiCompanyRep);
                        }
                    }
                }, throwable -> {

                    throwable.printStackTrace();
                    // Connection, timeout and unknown-host failures get the network message; every
                    // other error gets the generic message.
                    if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_network_error));
                    } else {
                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_exception_error));
                    }
                });
    }

    // 選擇企業紀錄
    private void chooseRecordCompany() {
        Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.dialog_recycler_view, false)
                .build();

        TextView tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText(R.string.signing_choose_record_company);

        dialog.show();

        // adapter
        RecyclerView mRecyclerView = dialog.findViewById(R.id.dialog_recycler_view);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        recyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(recyclerLayoutManager);

        // set adapter
        SigningCompanyAdapter adapter = new SigningCompanyAdapter(this,
                new ArrayList<>(mSigningManagerHelper.getCompanyHashMap().keySet()),
                mSigningManagerHelper.getDefaultCompanyName(),
                companyName -> {
                    // The chosen name is mapped back to its company ID, which the record screen
                    // receives as COMPANY_ID.
                    String companyId = mSigningManagerHelper.getCompanyId(companyName);
                    Intent intent = new Intent();
                    intent.setClass(BusinessSigningScanPayActivity.this, BusinessSigningRecordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("COMPANY_ID", companyId);
                    startActivity(intent);

                    dialog.dismiss();
                });
        mRecyclerView.setAdapter(adapter);
    }

    // create signing order
    private void createOrder(@NonNull String pc) {

        // Only one order may be in flight. The flag is set before any work, so later camera or NFC
        // scans are ignored until it is cleared by a local failure, an empty or unusable reply,
        // the closing of an error dialog, or onResume.
        if (!onCreateOrder) {
            onCreateOrder = true;

            final String mAccountStr = SigningUtil.getAccount(this);
            final String mDeviceUUID = TokenUtil.getDeviceUUID(this);

            Location mLocationGps = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location mLocationNet = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Uses the GPS fix when isBetterLocation prefers it over the network fix, otherwise
            // the network fix; if the chosen one is null, no coordinates are sent.
            Location mLocationResult = mLocationMgrHelper.isBetterLocation(mLocationGps, mLocationNet) ? mLocationGps : mLocationNet;

            CreateOrderReq req = new CreateOrderReq();
            req.setCpn(mAccountStr);
            req.setRd(mDeviceUUID);
            // The device UUID is sent both as rd and as UUID.
            req.setUUID(mDeviceUUID);

            // Without default company data the request goes out with no company ID.
            if (mSigningManagerHelper != null
                    && mSigningManagerHelper.getDefaultData() != null) {
                req.setCompanyID(mSigningManagerHelper.getDefaultData().getCompanyId());
            }

            if (mLocationResult != null) {
                // 當前座標
                req.setAppEndLocLongitude(String.valueOf(mLocationResult.getLongitude()));
                req.setAppEndLocLatitude(String.valueOf(mLocationResult.getLatitude()));
            }

            // 以該URL為開頭: 其後為 Base64 (Big5) 編碼的付款資料 (車隊號碼, 支付方式)
            if (pc.startsWith(QR_CODE_FORMAT)) {
                // Removes the prefix and one optional following '?'; for example, the prefix
                // followed by ?XYZ leaves XYZ to be Base64-decoded.
                String payload = pc.replaceFirst(QR_CODE_FORMAT + "\\??", "");
                try {
                    // pc carries the whole scanned string, URL-encoded as UTF-8, not the payload.
                    // The decoded payload is only used to build cs2.
                    String uriPc = URLEncoder.encode(pc, "UTF-8");
                    String decodedPc = new String(Base64.decode(payload, Base64.NO_WRAP), "Big5");

                    // If decoding yields an empty string, neither cs2 nor pc is set, and the
                    // request is still sent.
                    if (!StringUtil.isStrNullOrEmpty(decodedPc)) {

                        WayPayObj obj = new Gson().fromJson(decodedPc, WayPayObj.class);

                        // cs2 hashes UUID, "@@", team number, payment, account and the fixed
                        // suffix, concatenated in that order.
                        final String sEncodeStr = mDeviceUUID + "@@" + obj.getTeam_number() + obj.getPayment() + mAccountStr + "yankey";
                        final String mEncodeStr = SigningUtil.MD5(sEncodeStr);

                        // 密碼
                        req.setCs2(mEncodeStr);

                        // 掃完唯一字串
                        req.setPc(uriPc);
                    }

                } catch (Exception ex) {
                    // Bad Base64, an unsupported charset or malformed JSON all end here. The order
                    // is dropped before any request and the flag is cleared, so the next scan can
                    // try again.
                    ex.printStackTrace();
                    ToastUtil.showToast(this, R.string.way_pay_scan_error, Toast.LENGTH_SHORT);
                    onCreateOrder = false;
                    return;
                }

            } else {

                // Codes without the prefix use cs instead of cs2, hashing UUID, "@@", the scanned
                // text, account and suffix; pc carries the text unencoded.
                final String sEncodeStr = mDeviceUUID + "@@" + pc + mAccountStr + "yankey";
                final String mEncodeStr = SigningUtil.MD5(sEncodeStr);

                // 密碼
                req.setCs(mEncodeStr);

                // 掃完唯一字串
                req.setPc(pc);
            }

            creatOrderToSigning(req);
        }
    }

    private void creatOrderToSigning(CreateOrderReq req) {
        // Scanning goes on under a dialog, so the order is allowed again only once the dialog is
        // closed.
        OnDialogClickListener resetOnClose = new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                onCreateOrder = false;
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                builder.dismiss();
                onCreateOrder = false;
            }
        };
        // Signing 建立訂單
        SigningApi.signingAPIObject(this,
                SigningApi.CREATE_ORDER,
                req, CreateOrderRep.class)
                .subscribe(createOrderRep -> {
                    // An empty reply clears the flag at once and shows a toast, with no dialog.
                    if (createOrderRep == null) {
                        onCreateOrder = false;
                        ToastUtil.showToast(this, R.string.way_pay_scan_error, Toast.LENGTH_SHORT);

                    } else if (createOrderRep.getS() != 1) {
                        // An s other than 1 is a server rejection. The message shows rmsg and s,
                        // and the flag is cleared only when the dialog is closed through either of
                        // its buttons.
                        ShowDialogManager.Companion.showHintDialog(
                                this,
                                getString(R.string.signing_error_rmsg,
                                        createOrderRep.getRmsg(), createOrderRep.getS()),
                                false,
                                resetOnClose);
                    } else {

                        // 掃描驗證
                        if (StringUtil.isStrNullOrEmpty(
                                createOrderRep.getTf(),
                                createOrderRep.getDn(),
                                createOrderRep.getDi())) {

                            // Even with s of 1, the reply is treated like a bad scan when the
                            // check on tf, dn and di fails.
                            onCreateOrder = false;
                            ToastUtil.showToast(this, R.string.way_pay_scan_error, Toast.LENGTH_SHORT);

                        } else {
                            // 建立訂單確認付款資料
                            Intent intent = new Intent();
                            intent.setClass(BusinessSigningScanPayActivity.this, BusinessSigningPaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The whole reply is passed as an extra, so CreateOrderRep must stay
                            // Parcelable or Serializable; the flag stays set until onResume clears
                            // it.
                            intent.putExtra("SIGNING_SCAN_DATA", createOrderRep);
                            startActivity(intent);
                        }
                    }
                }, throwable -> {
                    // Any progress dialog is hidden first. Both error messages clear the flag only
                    // when their dialog is closed.
                    ShowDialogManager.Companion.hideProgressDialog();
                    throwable.printStackTrace();

                    if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_network_error), false, resetOnClose);
                    } else {
                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_exception_error), false, resetOnClose);
                    }
                });
    }

    // ----------------------------- nfc events -----------------------------

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // resolve intent
        if (nfcRead != null
                && nfcRead.getNfcStatus() == NFCRead.NfcStatus.NFC_ENABLE) {
            // NFC tag intents arrive here and are resolved only while NFC is enabled. The reader
            // was built with createOrder as its callback.
            nfcRead.resolveIntent(intent);
        }
    }

    /**
     * <h2>initNFC</h2>
     * 初始化nfc
     **/
    public void initNFC() {

        // nfc ui
        if (mSigningManagerHelper != null
                && mSigningManagerHelper.getDefaultData() != null
                && mSigningManagerHelper.getDefaultData().isNFC()) {

            // A new reader is built on each call with createOrder as its callback, so NFC reads go
            // through the same one-order guard as camera scans.
            nfcRead = new NFCRead(this, this::createOrder);

            // resume nfc setting
            if (nfcRead.getNfcStatus() != NFCRead.NfcStatus.NFC_ENABLE) {
                mImgNfc.setImageResource(R.mipmap.icon_nfc_off);

            } else {
                mImgNfc.setImageResource(R.mipmap.icon_nfc_on);
            }
        } else {
            mImgNfc.setImageResource(R.mipmap.icon_nfc_off);
        }
    }

    private void showNfcHintDialog() {
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder.positiveText(R.string.alert_button_confirm);
        builder.onPositive((dialog, which) -> dialog.dismiss());

        // The company check comes first: without default company data, or when that company lacks
        // NFC, its message wins over the device's NFC state. If nfcRead is null, the dialog shows
        // only the confirm button.
        if (mSigningManagerHelper != null
                && (mSigningManagerHelper.getDefaultData() == null
                || !mSigningManagerHelper.getDefaultData().isNFC())) {

            builder.content(R.string.signing_nfc_status_company_not_have);

        } else if (nfcRead != null) {

            switch (nfcRead.getNfcStatus()) {

                case NOT_HAVE_NFC:
                    builder.content(R.string.signing_nfc_status_not_have);
                    break;

                case NFC_DIS_ENABLE:
                    builder.content(R.string.signing_nfc_status_not_open);
                    builder.positiveText(R.string.common_title_setting);
                    // When NFC is off on the device, the positive button opens the system NFC
                    // settings, and a cancel button is added to dismiss.
                    builder.onPositive((dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                        startActivity(intent);
                    });

                    builder.negativeText(R.string.alert_button_cancel);
                    builder.onNegative((dialog, which) -> dialog.dismiss());
                    break;

                case NFC_ENABLE:
                    builder.content(R.string.signing_nfc_status_open);
                    break;
            }
        }
        builder.build().show();
    }

    private void onNeverAskAgainDialog() {
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);

        // The dialog cannot be cancelled by back or outside touch, so one of its two buttons must
        // be used.
        builder.title(R.string.way_pay_credit_permission_never_title)
                .content(R.string.signing_permission_never_hint)
                .cancelable(false)
                .negativeColor(ContextCompat.getColor(this, R.color.grey17))
                .positiveColor(ContextCompat.getColor(this, R.color.yellow3))
                .positiveText(R.string.way_pay_credit_permission_never_setting)
                .negativeText(R.string.way_pay_credit_permission_never_close)
                .onPositive((materialDialog, dialogAction) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI with this app's package name makes the settings screen open
                    // this app's details page.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }).onNegative((materialDialog, dialogAction) -> {
            Toast.makeText(this, R.string.way_pay_credit_permission_never_toast,
                    Toast.LENGTH_LONG).show();
            materialDialog.dismiss();
        });

        Taxi55688MaterialDialog noAskAgainDialog = builder.build();
        noAskAgainDialog.setCancelable(false);
        noAskAgainDialog.show();
    }

}
