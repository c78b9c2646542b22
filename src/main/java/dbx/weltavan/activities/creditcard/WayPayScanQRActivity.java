/*
 * Runs a continuous barcode scanner that turns a scanned payment code into a QRCodePayObj and
 * opens the payment query screen with it, while also showing the default bound credit card and
 * letting the user change it. Each decoded frame goes to createOrder, which accepts either a
 * prefixed Base64 JSON code or a semicolon-separated code and hands the request to toQuery. Each
 * onResume clears the onCreateOrder guard, resumes the scanner and reloads both the bound cards
 * and the promotion list. The card load then starts the ticket lookup and refreshes the
 * default-card views. mBoundList is shared by the card load, the ticket response check and the
 * card choice dialog.
 */
package dbx.weltavan.activities.creditcard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.adapters.CreditCardDefaultAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.TikListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.TikListReq;
import dbx.weltavan.api_phone.phone_req.QRCodePayObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.v9.payment.qrcode.data.WayPayObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.ToastUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.callcar.DiscountOptionsLayout;

import java.util.List;
import java.util.Map;

/**
 * 條碼掃描
 */
@Deprecated
public class WayPayScanQRActivity extends BaseActivity {
    /**
     * 條碼掃描
     */
    private DecoratedBarcodeView barcodeScannerView;
    private CaptureManager capture;
    private Bundle mSavedInstanceState;
    /**
     * Prefix that marks the Base64 JSON kind of code. Any code not starting with it is parsed as
     * the semicolon-separated kind instead.
     */
    private final String QR_CODE_FORMAT = "https://www.cab-pay.example/?";
    /**
     * Guard that is set while a scanned code is being turned into an order. Continuous decoding
     * calls back for every frame, so the guard lets a code start only one query screen. It is
     * cleared in onResume and on the parse errors that show the error toast.
     */
    boolean onCreateOrder = false;
    private Intent mIntent = null;
    /**
     * Ride data received under MANUAL_PAY_RIDE_DATA and forwarded unchanged to the manual edit
     * screen. It stays null when the extra is absent.
     */
    private VehicleRes mVehicleRes = null;
    private DiscountOptionsLayout mDiscountOptionsLayout = null;
    /**
     * Bound cards from the latest postCreditCard or setDefaultCard response. It is null until the
     * first load returns.
     */
    private List<NCPMObj> mBoundList;
    private NewCreditCardManagerHelper mNewCreditCardManagerHelper;
    private Taxi55688MaterialDialog mChoiceDialog;
    /**
     * Promotion list from getBankBound, passed to the card choice adapter. It stays null while
     * that request has not succeeded.
     */
    private List<CreditCardPromObj> mCreditCardPromObjs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Scan_QR_Payment.toString());
        Util.uploadInsTMenu(WayPayScanQRActivity.this, Constants.InsTFun.PQ);
        setContentView(R.layout.activity_waypay_scan);
        barcodeScannerView = findViewById(R.id.dbv_custom);
        // The callback fires for each decoded frame, so the same code can arrive many times in a
        // row; createOrder's guard absorbs the repeats.
        barcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                createOrder(result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
        barcodeScannerView.setStatusText(null);
        barcodeScannerView.resume();
        findViewById(R.id.waypay_scan_back).setOnClickListener(v -> backHome());

        mDiscountOptionsLayout = findViewById(R.id.layout_discountOpts);
        mIntent = getIntent();
        if (mIntent != null && mIntent.hasExtra("MANUAL_PAY_RIDE_DATA")) {
            mVehicleRes = (VehicleRes) getIntent().getSerializableExtra("MANUAL_PAY_RIDE_DATA");
        }

        // Opens the manual edit screen, forwarding the ride data only when this activity received
        // it.
        findViewById(R.id.manual_pay_edit_tv).setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.PQT);
            Intent mIntentEdit = new Intent(WayPayScanQRActivity.this, ManualPayEditActivity.class);
            if (mVehicleRes != null) {
                mIntentEdit.putExtra("MANUAL_PAY_RIDE_DATA", mVehicleRes);
            }
            startActivity(mIntentEdit);
        });

        // 隱藏統一優惠
        mDiscountOptionsLayout.showTicketOptions(null, false);

        findViewById(R.id.credit_setting_tv).setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.PQS);
            Intent creditIntent = new Intent();
            creditIntent.setClass(WayPayScanQRActivity.this, CreditCardSettingActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing settings screen in the task
            // instead of stacking a new one. The attached bundle is empty and adds no extras.
            creditIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            creditIntent.putExtras(bundle);
            startActivity(creditIntent);
        });

        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);

        // Sets PERMISSION_SHOW_CAMERA to true when the camera permission is not granted and the
        // stored flag is still false. Once the flag is true, this block no longer writes it.
        Boolean permission_camera = PreferencesManager.get(this, PreferencesKey.PERMISSION_SHOW_CAMERA, Boolean.class);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !permission_camera) {
            PreferencesManager.put(this, PreferencesKey.PERMISSION_SHOW_CAMERA, Boolean.valueOf(true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the guard so that a code scanned after returning from the query screen can start
        // a new order.
        onCreateOrder = false;
        barcodeScannerView.resume();
        // getCreditInfo shows a progress dialog, which is later hidden by its own callbacks or by
        // getTicketDate's callbacks. getBankBound runs alongside it and only stores its result.
        getCreditInfo();
        getBankBound();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeScannerView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key event; only keys it does not consume
        // reach the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    // 取得統一票劵
    private void getTicketDate() {
        // Requests the top ticket of type 2 for the stored account, signed with the Paymnt entry
        // of the stored token map. It is called only from getCreditInfo after a non-empty card
        // list, so its callbacks are what hide that call's progress dialog.
        Map map = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        TikListReq tikListReq = new TikListReq();
        tikListReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        tikListReq.setCUSTACCT(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        tikListReq.setTop(1);
        tikListReq.setNcpmType(2);
        tikListReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature is looked up by the Paymnt enum name, matching the DispatchType passed to
        // DispatchPost below.
        tikListReq.setSignature((String) map.get(EnumUtil.DispatchType.Paymnt.name()));
        DispatchPost.post(WayPayScanQRActivity.this, "Payment/TikList", EnumUtil.DispatchType.Paymnt, tikListReq, TikListRep.class, new DispatchPostCallBack<TikListRep>() {
            @Override
            public void success(TikListRep tikListRep) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The ticket option is preselected, and the other options unchecked, only when a
                // ticket came back, cards are bound and the layout exists. Otherwise the layout's
                // selections are left as they were.
                if (tikListRep.getData() != null && !tikListRep.getData().isEmpty() && mBoundList != null && !mBoundList.isEmpty()&&mDiscountOptionsLayout!=null) {
                    mDiscountOptionsLayout.setOptionsChecked(false);
                    mDiscountOptionsLayout.setTicketChecked(true);
                }

            }

            @Override
            public void fail(Integer statusCode, String otherMsg, TikListRep tikListRep) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(WayPayScanQRActivity.this, statusCode, otherMsg);
            }

            @Override
            public void error(Throwable t) {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    /**
     * Fetches the bank promotion list that the choice dialog shows. Failure and error callbacks do
     * nothing, so the previous list, or null, stays in place.
     */
    private void getBankBound() {
        mNewCreditCardManagerHelper.postBankBoundList(new DispatchPostCallBack<List<CreditCardPromObj>>() {
            @Override
            public void success(List<CreditCardPromObj> creditCardPromObjs) {
                mCreditCardPromObjs = creditCardPromObjs;
            }

            @Override
            public void fail(Integer integer, String s, List<CreditCardPromObj> creditCardPromObjs) {

            }

            @Override
            public void error(Throwable t) {

            }
        });

    }

    private void getCreditInfo() {
        // Recreates the helper if the field is null, so the card request always has a helper to
        // call.
        if (mNewCreditCardManagerHelper == null) {
            mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);
        }
        // On success with bound cards, this dialog stays up until getTicketDate's callback hides
        // it. With no bound cards, the success branch below hides it directly.
        ShowDialogManager.Companion.showProgressDialog(this);
        mNewCreditCardManagerHelper.postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> ncpmObjs) {
                mBoundList = ncpmObjs;
                if (mBoundList == null || mBoundList.isEmpty()) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    return;
                }
                getTicketDate();
                // With two or more cards the change-default link is shown; with exactly one card,
                // for example size 1, setCreditCardChoice(false) hides it.
                if (mBoundList.size() > 1) {
                    setCreditCardChoice(true);
                } else {
                    setCreditCardChoice(false);
                }
                // 判斷預設信用卡
                setDefaultCardInfo(mNewCreditCardManagerHelper.getDefaultCreditCard(mBoundList));
            }

            @Override
            public void fail(Integer statusCode, String otherMsg, List<NCPMObj> ncpmObjs) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(WayPayScanQRActivity.this, statusCode, otherMsg);
            }

            @Override
            public void error(Throwable t) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(WayPayScanQRActivity.this,t);
            }
        });
    }

    /**
     * When isChange is true, shows the change-default link and makes it open the choice dialog.
     * Otherwise the link is set to GONE, so it takes no space in the layout.
     */
    private void setCreditCardChoice(boolean isChange) {
        TextView mCreditDefaultTitle = findViewById(R.id.credit_change_default);
        if (isChange) {
            mCreditDefaultTitle.setVisibility(View.VISIBLE);
            mCreditDefaultTitle.setOnClickListener(v -> showChoiceDialog());
        } else {
            mCreditDefaultTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the card's display text only when it is non-empty, so an empty text leaves the
     * previous text shown. Both the text colour and the expired notice follow checkIsValidCard. A
     * valid card gives black text with the notice hidden; an invalid card gives light grey text
     * with the notice visible.
     */
    private void setDefaultCardInfo(NCPMObj defaultCard) {
        if (!StringUtil.isStrNullOrEmpty(defaultCard.getDisplayText())) {
            TextView creditCardView = findViewById(R.id.credit_car_default);
            creditCardView.setText(defaultCard.getDisplayText());

            if (mNewCreditCardManagerHelper.checkIsValidCard(defaultCard)) {
                creditCardView.setTextColor(ContextCompat.getColor(WayPayScanQRActivity.this, R.color.black));
            } else {
                creditCardView.setTextColor(ContextCompat.getColor(WayPayScanQRActivity.this, R.color.grey_light));
            }
        }

        TextView creditExpiredTv = findViewById(R.id.credit_expired_tv);
        if (mNewCreditCardManagerHelper.checkIsValidCard(defaultCard)) {
            creditExpiredTv.setVisibility(View.GONE);
        } else {
            creditExpiredTv.setVisibility(View.VISIBLE);
        }
    }

    private void showChoiceDialog() {
        // A new dialog is built on every call. findViewById is called after show(), once the
        // dialog's content view has been created.
        mChoiceDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.dialog_recycler_view, false)
                .build();
        mChoiceDialog.show();
        RecyclerView creditDefaultRecyclerView = mChoiceDialog.findViewById(R.id.dialog_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        creditDefaultRecyclerView.setLayoutManager(manager);

        // The return value of creditCardSort is not used. The adapter therefore shows mBoundList
        // in whatever order the helper leaves it.
        mNewCreditCardManagerHelper.creditCardSort(mBoundList);
        // All three listener events lead to defaultCreditCard with the chosen card, so each of
        // them sets that card as the default.
        CreditCardDefaultAdapter defaultAdapter = new CreditCardDefaultAdapter(this, mBoundList, mCreditCardPromObjs, new CreditCardDefaultAdapter.CardEventListener() {
            @Override
            public void onChoice(NCPMObj defaultCard) {
                defaultCreditCard(defaultCard);
            }

            @Override
            public void onClick(NCPMObj item) {
                defaultCreditCard(item);
            }

            @Override
            public void onClickAll(NCPMObj defaultCard) {
                defaultCreditCard(defaultCard);
            }
        });
        creditDefaultRecyclerView.setAdapter(defaultAdapter);
    }

    /**
     * Ignores a null card. Otherwise it closes the choice dialog before sending the request, so
     * the list cannot be tapped again while the request runs. On success it replaces mBoundList
     * with the returned list and redraws the default card.
     */
    private void defaultCreditCard(NCPMObj defaultCard) {
        if (defaultCard == null) {
            return;
        }
        hideChoiceDialog();
        ShowDialogManager.Companion.showProgressDialog(this);
        mNewCreditCardManagerHelper.setDefaultCard(defaultCard, new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> ncpmObjs) {
                ShowDialogManager.Companion.hideProgressDialog();
                mBoundList = ncpmObjs;
                NCPMObj defaultCard = mNewCreditCardManagerHelper.getDefaultCreditCard(mBoundList);
                setDefaultCardInfo(defaultCard);
            }

            @Override
            public void fail(Integer statusCode, String otherMsg, List<NCPMObj> responseObj) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The dialog was already dismissed and its field nulled at the start of
                // defaultCreditCard, so this call finds null and does nothing.
                hideChoiceDialog();
                DispatchDialogUtil.showErrorDialog(WayPayScanQRActivity.this, statusCode, otherMsg);
            }

            @Override
            public void error(Throwable t) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(WayPayScanQRActivity.this, t);
            }
        });
    }

    /**
     * The null check plus the reset to null make repeated calls harmless.
     */
    private void hideChoiceDialog() {
        if (mChoiceDialog != null) {
            mChoiceDialog.dismiss();
            mChoiceDialog = null;
        }
    }

    /**
     * Ignores empty input, and ignores any code while an order is pending. A code starting with
     * QR_CODE_FORMAT is decoded from Base64 into UTF-8 JSON and mapped into the request. Any other
     * code must be exactly three semicolon-separated fields: amount, IVENO and transaction number.
     */
    private void createOrder(String qrCode) {
        if (StringUtil.isStrNullOrEmpty(qrCode) || onCreateOrder)
            return;

        // The guard is set before parsing, so further frames are dropped while this one is
        // handled.
        onCreateOrder = true;
        if (qrCode.startsWith(QR_CODE_FORMAT)) {
            try {
                qrCode = qrCode.replaceFirst(QR_CODE_FORMAT, "");
                // Malformed Base64 throws here and is handled by the catch below.
                String json = new String(Base64.decode(qrCode, Base64.DEFAULT), "UTF-8");

                if (StringUtil.isStrNullOrEmpty(json))
                    return;

                Gson gson = new Gson();
                WayPayObj wayPayObj = gson.fromJson(json, WayPayObj.class);
                QRCodePayObj payQRCode = new QRCodePayObj();
                // If getPayment yields a non-numeric string, Integer.valueOf throws and the catch
                // shows the error toast.
                payQRCode.setPayAmt(Integer.valueOf(wayPayObj.getPayment()));
                payQRCode.setIVENO(wayPayObj.getTeam_number());
                payQRCode.setQROrderNo(wayPayObj.getSn());
                payQRCode.setJobID(wayPayObj.getMission());

                // The stored customer info is decrypted and handed to the discount layout, which
                // turns the user's current selections into the reward fields of the request. The
                // ticket flag comes straight from the layout's ticket selection.
                CustInfoObj info = PreferencesManager.getDecrypted(WayPayScanQRActivity.this, PreferencesKey.CUST_INFO, CustInfoObj.class);

                payQRCode.setUseTik(mDiscountOptionsLayout.getCheckTicket());
                payQRCode.setUseUUPON(mDiscountOptionsLayout.getUUPONInfo(info));
                payQRCode.setUseHappyGo(mDiscountOptionsLayout.getHappyGoInfoObj(info));
                payQRCode.setUseCtbcBp(mDiscountOptionsLayout.getCtbcBankInfoObj(info));


                toQuery(payQRCode);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(WayPayScanQRActivity.this, R.string.way_pay_scan_error, Toast.LENGTH_SHORT);
                onCreateOrder = false;
            }
        }
        else {
            // split drops trailing empty fields, so "120;A1;" yields two parts and is rejected. By
            // contrast, "120;A1;T9" gives amount 120, IVENO A1 and transaction T9. This kind of
            // code sets no job, order number or discount fields.
            String[] data = qrCode.split(";");

            if (data.length == 3) {
                QRCodePayObj payQRCode = new QRCodePayObj();
                try {
                    payQRCode.setPayAmt(Integer.valueOf(data[0]));
                } catch (NumberFormatException e) {
                    // 金額不是數字
                    ToastUtil.showToast(WayPayScanQRActivity.this, R.string.way_pay_scan_error, Toast.LENGTH_SHORT);
                    onCreateOrder = false;
                    return;
                }
                payQRCode.setIVENO(data[1]);
                payQRCode.setTransactionNo(data[2]);
                toQuery(payQRCode);
            } else {
                ToastUtil.showToast(WayPayScanQRActivity.this, R.string.way_pay_scan_error, Toast.LENGTH_SHORT);
                onCreateOrder = false;
            }
        }
    }

    /**
     * Passes the request to the query screen under CAR_DATA. This activity stays in the back
     * stack, and the guard remains set until onResume clears it.
     */
    private void toQuery(QRCodePayObj payQRCode) {
        Intent intent = new Intent();
        intent.setClass(WayPayScanQRActivity.this, WayPayQueryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_DATA", payQRCode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onNeverAskAgainDialog() {
        // Offers to open this app's system settings page, which is built from the package name, so
        // the permission can be granted there. Closing the dialog shows a long toast instead.
        ShowDialogManager.Companion.showTwoButtonHintDialog(
                this,
                getString(R.string.way_pay_credit_permission_never_hint),
                getString(R.string.way_pay_credit_permission_never_title),
                getString(R.string.way_pay_credit_permission_never_setting),
                getString(R.string.way_pay_credit_permission_never_close),
                new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        Toast.makeText(WayPayScanQRActivity.this, R.string.way_pay_credit_permission_never_toast, Toast.LENGTH_LONG).show();
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }
        );

    }

    private void backHome() {
        // CLEAR_TOP together with SINGLE_TOP returns to an existing home screen in the task, and
        // finish removes this screen.
        Intent homeIntent = new Intent(this, MainActivity2.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen through backHome rather than to the screen that opened this
        // one.
        backHome();
    }
}
