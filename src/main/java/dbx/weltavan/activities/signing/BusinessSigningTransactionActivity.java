/*
 * Collects a transaction number for business signing, checks it with the signing server, and moves
 * on to the scan-and-pay screen if the server accepts it. onCreate inflates the layout and calls
 * init. init wires the back arrow, a text watcher that enables the confirm button only while the
 * field has text, and the confirm click that runs checkTransaction. checkTransaction builds the
 * request from the tax and employee IDs saved in preferences plus a device UUID and its checksum,
 * then shows a progress dialog. Every reply or error hides that dialog before reacting.
 */
package dbx.weltavan.activities.signing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.api_signing.signing_rep.ChkMultiCompanyRep;
import dbx.weltavan.api_signing.signing_req.ChkTransNoReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SigningUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TextUtil;
import dbx.weltavan.util.TokenUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 輸入交易代號頁
 */
public class BusinessSigningTransactionActivity extends BaseActivity {

    private TextInputLayout mTilTransaction;
    private EditText mEdTransaction;
    private Button mBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Login.toString());
        setContentView(R.layout.activity_business_signing_transaction);
        init();
    }

    private void init() {
        findViewById(R.id.iv_signing_back).setOnClickListener(v -> finish());

        mTilTransaction = findViewById(R.id.til_signing_transaction);
        mEdTransaction = findViewById(R.id.ed_signing_transaction);
        mBtnConfirm = findViewById(R.id.btn_signing_confirm);

        mEdTransaction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEditData();
            }
        });

        // Focusing the field again clears the error left by a rejected number, so an old message
        // does not sit under the text being retyped.
        mEdTransaction.setOnFocusChangeListener((View.OnFocusChangeListener) (v, hasFocus) -> {
            if (hasFocus) {
                mTilTransaction.setError(null);
            }
        });

        // 按下確認後檢查交易代號
        mBtnConfirm.setOnClickListener(v -> checkTransaction());
    }


    private void checkTransaction() {
        // The text is sent exactly as typed, with no trimming; the watcher disables the button
        // whenever the field becomes empty.
        String transNo = mEdTransaction.getText().toString();
        String deviceUUID = TokenUtil.getDeviceUUID(this);

        ChkTransNoReq chkTransNoReq = new ChkTransNoReq();
        chkTransNoReq.setTaxNumber(PreferencesManager.get(
                this, PreferencesKey.SIGNING_TAX_ID, String.class));
        chkTransNoReq.setEmpNumber(PreferencesManager.get(
                this, PreferencesKey.SIGNING_EMPLOYEE_ID, String.class));
        chkTransNoReq.setTransNumber(transNo);
        chkTransNoReq.setRd(deviceUUID);
        // The checksum is MD5 of the device UUID, "@@" and a fixed suffix; it is sent beside the
        // raw UUID in rd.
        chkTransNoReq.setCs(SigningUtil.MD5(deviceUUID + "@@" + "twtaxi"));

        ShowDialogManager.Companion.showProgressDialog(this);

        SigningApi.signingAPIObject(
                this, SigningApi.CHK_TRANS_NO, chkTransNoReq, ChkMultiCompanyRep.class)
                .subscribe(rep -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    // A null reply only dismisses the progress dialog, so nothing changes and the
                    // user can press confirm again.
                    if(rep != null) {
                        // The status 1 means the number was accepted; any other value, for example
                        // 3, is shown to the user together with the server message.
                        int s = Integer.valueOf(rep.getS()).intValue();
                        if (s == 1) {   // 成功
                            // 輸入的交易代號資料正確，跳至下個頁面
                            startScan();
                            PreferencesManager.put(BusinessSigningTransactionActivity.this,
                                    PreferencesKey.SIGNING_TRANSACTION, transNo);

                        } else { // 失敗
                            // The server's rmsg and numeric status are formatted into
                            // signing_error_rmsg, and the hint switches to the error style.
                            mTilTransaction.setErrorEnabled(true);
                            mTilTransaction.setError(getString(R.string.signing_error_rmsg, rep.getRmsg(), s));
                            mTilTransaction.setHintTextAppearance(R.style.TextInputError);
                        }
                    }
                }, e -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    e.printStackTrace();
                    // A refused connection, a timeout and an unresolved host share one network
                    // message; any other throwable gets the generic error message.
                    if (e instanceof ConnectException ||
                            e instanceof SocketTimeoutException ||
                            e instanceof UnknownHostException) {
                        ShowDialogManager.Companion.showHintDialog(
                                BusinessSigningTransactionActivity.this,
                                getResources().getString(R.string.signing_network_error));
                    } else {
                        //其他例外錯誤
                        ShowDialogManager.Companion.showHintDialog(
                                BusinessSigningTransactionActivity.this,
                                getResources().getString(R.string.signing_exception_error));
                    }
                });

    }



    /**
     * Opens the scan-and-pay screen and closes this one, so back from there does not return here.
     */
    private void startScan() {
        Intent intent = new Intent();
        intent.setClass(this, BusinessSigningScanPayActivity.class);
        this.startActivity(intent);
        finish();
    }

    /**
     * 檢查輸入欄位是否為空，若為空按鈕會反灰
     */
    private void checkEditData() {
        String tranNum = mEdTransaction.getText().toString();
        if (StringUtil.isStrNullOrEmpty(tranNum)) {
            // An empty field greys the button and disables it, so checkTransaction cannot run with
            // a blank number.
            mBtnConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_grey1));
            mBtnConfirm.setTextColor(ContextCompat.getColor(this, R.color.black_61));
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_primary));
            mBtnConfirm.setTextColor(ContextCompat.getColor(this, R.color.black));
            mBtnConfirm.setEnabled(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN hides the keyboard, using the touch and the focused view; every event
        // still goes on to super, so views keep receiving touches.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                TextUtil.hideKeyboard(ev, getCurrentFocus(), BusinessSigningTransactionActivity.this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
