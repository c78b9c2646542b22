/*
 * Drives a multi-step sign-in form where a company tax number, an employee number and, for some
 * companies, a transaction password are checked against the signing API before moving to the next
 * screen. Text watchers reset the form on every tax number change, and a complete 8-character
 * number triggers a company check whose returned factor (2, 3 or 4) chooses the rest of the path.
 * Factors 2 and 3 verify the employee on confirm and open the scan or simple screen. Factor 4
 * shows the password field, verifies the employee when its field loses focus, and checks the
 * password on confirm. Successful paths save the entered values to preferences, and those values
 * refill the fields on a later launch.
 */
package dbx.weltavan.activities.signing;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.api_signing.signing_rep.ChkAcctByCompEmpNoRep;
import dbx.weltavan.api_signing.signing_rep.ChkAcctByCompNoRep;
import dbx.weltavan.api_signing.signing_rep.ChkMultiCompanyRep;
import dbx.weltavan.api_signing.signing_req.ChkAcctByCompEmpNoReq;
import dbx.weltavan.api_signing.signing_req.ChkAcctByCompNoReq;
import dbx.weltavan.api_signing.signing_req.ChkTransNoReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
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
import java.util.regex.Pattern;

/**
 * The form's progress lives in mFactor, isValidTaxId and mLastCheckedTaxID, which the watchers and
 * the three API callbacks read and update on the main thread.
 */
@Deprecated
public class BusinessSigningLoginActivity extends BaseActivity {
    private Button mConfirm;
    private EditText mEdTaxId;
    private EditText mEdEmployee;
    private EditText mEdPwd;
    private TextInputLayout mTilTaxId;
    private TextInputLayout mTilEmployee;
    private TextInputLayout mTilPwd;
    private CheckBox mCkRememberTexId;

    /**
     * Set to true only by a successful company check and to false by a rejected one; checkEditData
     * will not enable confirm while it is false.
     */
    private boolean isValidTaxId = false;
    /**
     * Holds the last text seen by the tax number watcher, not only the last number sent, so that
     * an unchanged 8-character value is not re-queried.
     */
    private String mLastCheckedTaxID = "";
    /**
     * Stays null until a company check succeeds; the returned 2, 3 or 4 then selects which request
     * the confirm button sends and whether the password field is shown.
     */
    private Integer mFactor;
    /**
     * Kept from the last successful employee check so putPreferences can store it for the next
     * screen.
     */
    private ChkAcctByCompEmpNoRep mChkAcctByCompEmpNoRep;
    /**
     * Read from preferences in init before the fields are filled, so the company check callback
     * can see a remembered employee and verify it without user input.
     */
    private String mOldTaxId;
    private String mOldEmployee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Login.toString());
        setContentView(R.layout.activity_business_signing);
        init();
    }

    private void init() {
        // Going back closes the screen without saving anything.
        findViewById(R.id.iv_signing_back).setOnClickListener(v -> finish());
        mTilTaxId = findViewById(R.id.til_signing_tax_id);
        mTilEmployee = findViewById(R.id.til_signing_employee_id);
        mTilPwd = findViewById(R.id.til_signing_pwd);
        mEdTaxId = findViewById(R.id.ed_signing_tax_id);
        mEdEmployee = findViewById(R.id.ed_signing_employee_id);
        mEdPwd = findViewById(R.id.ed_signing_pwd);
        mCkRememberTexId = findViewById(R.id.cb_signing_remember_id);
        mConfirm = findViewById(R.id.btn_signing_confirm);

        mEdTaxId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String taxId = s.toString();

                // Any edit to the tax number hides the password, locks the employee field and
                // clears the password, so a changed company always has to pass a new check before
                // the later steps open again.
                mTilPwd.setVisibility(View.GONE);
                mEdEmployee.setEnabled(false);
                mEdPwd.setText("");

                if (taxId.length() == 8) {
                    // Example: if "12345678" is already checked and the same text is set again, no
                    // second request is sent.
                    if(mLastCheckedTaxID.equalsIgnoreCase(taxId)) {
                        return;
                    }

                    mTilTaxId.setError(null);
                    // The request is asynchronous; the employee field is unlocked here at once and
                    // again in the success callback, and checkEditData below still sees the old
                    // factor until the reply arrives.
                    chkAcctByCompNo();
                    mEdEmployee.setEnabled(true);
                } else if (taxId.length() > 8) {
                    mTilTaxId.setError(getString(R.string.signing_login_tax_id_error));
                    mTilTaxId.setErrorTextAppearance(R.style.TextInputError);
                } else {
                    mTilTaxId.setError(null);
                }
                // Example: "12345678" shortened to "1234567" records "1234567", so typing the 8th
                // digit again sends a fresh company check.
                mLastCheckedTaxID = taxId;
                checkEditData();
            }
        });
        mEdEmployee.addTextChangedListener(new TextWatcher() {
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
        // The employee is verified as soon as the field loses focus, but only for factor 4 and
        // only when something was typed; other factors wait for confirm.
        mEdEmployee.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus == false) {
                if (StringUtil.isStrNullOrEmpty(mEdEmployee.getText().toString())) {
                    return;
                }
                if (mFactor != null) {
                    if (mFactor == 4) {
                        chkAcctByCompEmpNo();
                    }
                }
            }
        });
        mEdPwd.addTextChangedListener(new TextWatcher() {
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

        // With mFactor still null, confirm does nothing. Factors 2 and 3 verify the employee, and
        // factor 4 checks the password, because its employee check already ran on focus loss.
        mConfirm.setOnClickListener(v -> {
            if (mFactor != null) {
                switch (mFactor) {
                    case 2:
                    case 3:
                        chkAcctByCompEmpNo();
                        break;
                    case 4:
                        chkTransNo();
                        break;
                }
            }
        });
        // This runs after all listeners are attached, so setting the saved tax number fires the
        // watcher and starts the company check just as typing would.
        if (PreferencesManager.get(this, PreferencesKey.REMEMBER_TAX_EMPLOYEE, Boolean.class)) {
            mOldTaxId = PreferencesManager.get(this, PreferencesKey.SIGNING_TAX_ID, String.class);
            mOldEmployee = PreferencesManager.get(this, PreferencesKey.SIGNING_EMPLOYEE_ID, String.class);
            if (!StringUtil.isStrNullOrEmpty(mOldTaxId)) {
                mEdTaxId.setText(mOldTaxId);
            }
            if (!StringUtil.isStrNullOrEmpty(mOldEmployee)) {
                mEdEmployee.setText(mOldEmployee);
            }
        }
    }

    private void checkEditData() {
        String taxId = mEdTaxId.getText().toString();
        String employee = mEdEmployee.getText().toString();
        String pwd = mEdPwd.getText().toString();
        // Confirm needs a checked tax number, a non-empty employee and exactly 8 characters.
        // Factor 4 also needs a non-empty password; every other case disables the button.
        if (isValidTaxId && !StringUtil.isStrNullOrEmpty(taxId, employee)
                && taxId.length() == 8) {
            if (mFactor == 4) {
                if (!StringUtil.isStrNullOrEmpty(pwd)) {
                    setConfirmEnable(true);
                    return;
                }
            } else {
                setConfirmEnable(true);
                return;
            }
        }
        setConfirmEnable(false);
    }

    /**
     * The drawable and text colour change together with the enabled flag, so the button's look
     * always matches whether it can be pressed.
     */
    private void setConfirmEnable(boolean enable) {
        if (enable) {
            mConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_primary));
            mConfirm.setTextColor(ContextCompat.getColor(this, R.color.black));
            mConfirm.setEnabled(true);
        } else {
            mConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_grey1));
            mConfirm.setTextColor(ContextCompat.getColor(this, R.color.black_61));
            mConfirm.setEnabled(false);
        }
    }

    /**
     * Accepts only 8 ASCII digits. Each digit is multiplied by the weight at the same position in
     * the weight string, and the two digits of each product are summed.
     */
    public static boolean isValidTWBID(String ID) {
        char checkSumChars[] = "12121241".toCharArray();
        boolean isSeventhCharacterIsSeven = false;
        if (!Pattern.compile("^[0-9]{8}$").matcher(ID).matches()) {
            return false;
        }
        int sum = 0;
        int productInAString;
        for (int i = 0; i < checkSumChars.length; i++) {
            productInAString = (Character.getNumericValue(ID.charAt(i)) * Character.getNumericValue(checkSumChars[i]));
            // Example: "04595257" with weights 1,2,1,2,1,2,4,1 gives products 0,8,5,18,5,4,20,7,
            // whose digit sums 0,8,5,9,5,4,2,7 total 40, and 40 % 10 is 0.
            sum += (productInAString / 10) + (productInAString % 10);
            // When the seventh digit is 7 its product is 28, whose digit sum 10 can also count as
            // 1, so a total one short of a multiple of 10 is also accepted.
            if (i == 6 && Character.getNumericValue(ID.charAt(i)) == 7) {
                isSeventhCharacterIsSeven = true;
            }
        }
        if (isSeventhCharacterIsSeven) {
            return ((sum % 10 == 0) || ((sum + 1) % 10 == 0));
        } else {
            return (sum % 10 == 0);
        }
    }

    private void chkAcctByCompNo() {
        String taxId = mEdTaxId.getText().toString();
        String employee = mEdEmployee.getText().toString();
        String uuid = TokenUtil.getDeviceUUID(this);

        ChkAcctByCompNoReq req = new ChkAcctByCompNoReq();
        req.setTaxNumber(taxId);
        req.setRd(uuid);
        // The check value is the MD5 of the device UUID followed by a fixed suffix, sent next to
        // the raw UUID in rd; the other two requests build the same pair.
        req.setCs(SigningUtil.MD5(uuid + "@@twtaxi"));

        ShowDialogManager.Companion.showProgressDialog(this);

        SigningApi.signingAPIObject(this, SigningApi.CHK_ACCT_BY_COMP_NO, req, ChkAcctByCompNoRep.class).subscribe((ChkAcctByCompNoRep s) -> {
            // The progress dialog is hidden before the null check, so a null reply leaves the form
            // unchanged with no dialog open.
            ShowDialogManager.Companion.hideProgressDialog();
            if (s != null) {
                if (s.getS() == 1) {
                    // The factor from a successful reply drives the rest of the form. Factor 4
                    // opens the password field and, if an employee was remembered, verifies it
                    // right away.
                    mFactor = s.getFactor();
                    isValidTaxId = true;
                    mEdEmployee.setEnabled(true);
                    if (mFactor == 4) {
                        mTilPwd.setVisibility(View.VISIBLE);
                        if (!StringUtil.isStrNullOrEmpty(mOldEmployee)) {
                            chkAcctByCompEmpNo();
                        }
                    } else {
                        mTilPwd.setVisibility(View.GONE);
                        mEdPwd.setText("");
                    }
                    checkEditData();
                } else {
                    // A rejected company shows the server message and code, then relocks the
                    // employee and password fields until a different tax number is entered.
                    ShowDialogManager.Companion.showHintDialog(this, getString(R.string.signing_error_rmsg, s.getRmsg(), s.getS()));
                    isValidTaxId = false;
                    mEdEmployee.setEnabled(false);
                    mTilPwd.setVisibility(View.GONE);
                    mEdPwd.setText("");
                    checkEditData();
                }
            }
        }, e -> {
            ShowDialogManager.Companion.hideProgressDialog();
            e.printStackTrace();
            // Connection, timeout and unknown-host failures get the network message; every other
            // error gets the generic one. The other two requests use the same split.
            if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_network_error));
            } else {
                ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_exception_error));
            }
        });
    }

    private void showNotHaveTaxDialog() {
        // The dialog cannot be cancelled by back or an outside tap, so its confirm button is the
        // only way to close it.
        new Taxi55688MaterialDialog.Builder(this)
                .title(R.string.signing_tax_not_have_title)
                .content(R.string.signing_tax_not_have_context)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dia, which) -> {
                    dia.dismiss();
                })
                .show();
    }

    private void chkAcctByCompEmpNo() {
        String taxId = mEdTaxId.getText().toString();
        String employee = mEdEmployee.getText().toString();
        String uuid = TokenUtil.getDeviceUUID(this);

        ChkAcctByCompEmpNoReq req = new ChkAcctByCompEmpNoReq();
        req.setTaxNumber(taxId);
        req.setEmpNumber(employee);
        req.setRd(uuid);
        req.setCs(SigningUtil.MD5(uuid + "@@twtaxi"));
        // The phone number sent comes from the stored ACCOUNT preference, not from this form.
        req.setPhone(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));

        ShowDialogManager.Companion.showProgressDialog(this);

        SigningApi.signingAPIObject(this, SigningApi.CHK_ACCT_BY_COMP_EMP_NO, req, ChkAcctByCompEmpNoRep.class).subscribe((ChkAcctByCompEmpNoRep s) -> {
            ShowDialogManager.Companion.hideProgressDialog();
            if (s != null) {
                if (Integer.valueOf(s.getS()) == 1) {
                    mChkAcctByCompEmpNoRep = s;
                    // The saved factor is cleared before branching. Factors 2 and 3 write it back
                    // through putPreferences, while factor 4 leaves it cleared until the password
                    // check succeeds.
                    PreferencesManager.clearForKey(this, PreferencesKey.SIGNING_FACTOR.name());
                    if (mFactor != null) {
                        switch (mFactor) {
                            case 2:
                                startScan();
                                putPreferences();
                                break;
                            case 3:
                                startTransaction();
                                putPreferences();
                                break;
                            // For factor 4 a valid employee does not leave the screen; it only
                            // re-evaluates confirm, which still needs the password.
                            case 4:
                                checkEditData();
                                break;
                        }
                    }
                } else {
                    // Failure keeps the user on this screen with every field as entered.
                    ShowDialogManager.Companion.showHintDialog(this, getString(R.string.signing_error_rmsg, s.getRmsg(), s.getS()), false, null);
                }
            }
        }, e -> {
            ShowDialogManager.Companion.hideProgressDialog();
            e.printStackTrace();
            if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_network_error));
            } else {
                ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_exception_error));
            }
        });
    }

    private void chkTransNo() {
        String taxId = mEdTaxId.getText().toString();
        String employee = mEdEmployee.getText().toString();
        String pwd = mEdPwd.getText().toString();
        String uuid = TokenUtil.getDeviceUUID(this);

        ChkTransNoReq req = new ChkTransNoReq();
        req.setTaxNumber(taxId);
        req.setEmpNumber(employee);
        // The password field is sent as the transaction number and saved under SIGNING_TRANSACTION
        // only after the server accepts it.
        req.setTransNumber(pwd);
        req.setRd(uuid);
        req.setCs(SigningUtil.MD5(uuid + "@@twtaxi"));

        ShowDialogManager.Companion.showProgressDialog(this);

        SigningApi.signingAPIObject(this, SigningApi.CHK_TRANS_NO, req, ChkMultiCompanyRep.class).subscribe((ChkMultiCompanyRep s) -> {
            ShowDialogManager.Companion.hideProgressDialog();
            if (s != null) {
                if (Integer.valueOf(s.getS()) == 1) {
                    // startScan is called before the values are written, but they are still saved,
                    // because finish only schedules the activity's teardown.
                    startScan();
                    putPreferences();
                    PreferencesManager.put(this, PreferencesKey.SIGNING_TRANSACTION, pwd);
                } else {
                    ShowDialogManager.Companion.showHintDialog(this, getString(R.string.signing_error_rmsg, s.getRmsg(), s.getS()));
                }
            }
        }, e -> {
            ShowDialogManager.Companion.hideProgressDialog();
            e.printStackTrace();
            if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_network_error));
            } else {
                ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_exception_error));
            }
        });
    }

    private void startScan() {
        Intent intent = new Intent();
        intent.setClass(this, BusinessSigningScanPayActivity.class);
        startActivity(intent);
        // finish removes this form from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    private void startTransaction() {
        Intent intent = new Intent();
        intent.setClass(this, BusinessSigningSimpleActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The tax number, employee, stored response and factor are saved whether or not the box is
     * checked; the checkbox value only decides whether init refills the fields next time.
     */
    private void putPreferences() {
        String taxId = mEdTaxId.getText().toString();
        String employee = mEdEmployee.getText().toString();
        boolean isRemember = mCkRememberTexId.isChecked();
        PreferencesManager.put(this, PreferencesKey.REMEMBER_TAX_EMPLOYEE, isRemember);
        PreferencesManager.put(this, PreferencesKey.SIGNING_TAX_ID, taxId);
        PreferencesManager.put(this, PreferencesKey.SIGNING_EMPLOYEE_ID, employee);
        PreferencesManager.put(this, PreferencesKey.SIGNING_CHECK_ACCOUNT_STATUS, mChkAcctByCompEmpNoRep);
        PreferencesManager.put(this, PreferencesKey.SIGNING_FACTOR, mFactor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down anywhere hides the keyboard, and the event is still passed on, so the
        // touched view gets it as normal.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            TextUtil.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
