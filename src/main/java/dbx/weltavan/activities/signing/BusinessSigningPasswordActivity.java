/*
 * Lets the signed-in business account change its password. Three text watchers validate the old,
 * new and confirm fields and each call checkEditData, which enables the confirm button only when
 * the fields are filled and no field shows an error. Confirm builds a ChangePwdReq with the cached
 * company id, the device UUID and an MD5 checksum, sends it through SigningApi, and shows the
 * result in a dialog; on success, acknowledging the dialog closes the screen. Every ACTION_DOWN
 * touch hides the keyboard before normal dispatch.
 */
package dbx.weltavan.activities.signing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.api_signing.signing_rep.ChangePwdRep;
import dbx.weltavan.api_signing.signing_rep.CheckAccountStatusRep;
import dbx.weltavan.api_signing.signing_req.ChangePwdReq;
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

public class BusinessSigningPasswordActivity extends BaseActivity {

    private Button btnConfirm;
    private TextInputLayout tilPwdOld;
    private TextInputLayout tilPwdNew;
    private TextInputLayout tilPwdAgain;
    private EditText etPwdOld;
    private EditText etPwdNew;
    private EditText etPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Setting_Password.toString());
        setContentView(R.layout.activity_business_signing_password);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        init();
    }

    private void init() {
        // Read once; it is both shown on screen and used as the account in the request and the
        // checksum.
        String account = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        findViewById(R.id.iv_pwd_back).setOnClickListener(view -> finish());
        RelativeLayout rlPwdLayout = findViewById(R.id.rl_pwd_layout);
        ScrollView svPwdContainer = findViewById(R.id.sv_pwd_container);
        LinearLayout llPwdContainer = findViewById(R.id.ll_pwd_container);
        TextView tvPwdPhone = findViewById(R.id.tv_pwd_phone);
        tvPwdPhone.setText(account);

        tilPwdOld = findViewById(R.id.til_pwd_old);
        tilPwdNew = findViewById(R.id.til_pwd_new);
        tilPwdAgain = findViewById(R.id.til_pwd_again);
        etPwdOld = findViewById(R.id.et_pwd_old);
        etPwdNew = findViewById(R.id.et_pwd_new);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        btnConfirm = findViewById(R.id.btn_pwd_confirm);

        etPwdOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // The old password is only checked for being non-empty.
                if (StringUtil.isStrNullOrEmpty(editable.toString())) {
                    tilPwdOld.setErrorEnabled(true);
                    tilPwdOld.setError(getString(R.string.signing_password_old_error));
                } else tilPwdOld.setErrorEnabled(false);

                checkEditData();
            }
        });

        etPwdNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // At least six characters are needed: "abcde" shows the error and "abcdef" clears
                // it.
                if (editable.toString().length() <= 5) {
                    tilPwdNew.setErrorEnabled(true);
                    tilPwdNew.setError(getString(R.string.signing_password_new_error));
                } else tilPwdNew.setErrorEnabled(false);

                String old = editable.toString();
                String _old = etPwdAgain.getText().toString();
                // The confirm field is rechecked here, so editing the new password after the
                // confirm field updates the mismatch error; an empty confirm field clears it.
                if (!StringUtil.isStrNullOrEmpty(_old) && !old.equals(_old)) {
                    tilPwdAgain.setErrorEnabled(true);
                    tilPwdAgain.setError(getString(R.string.signing_password_again_error));
                } else tilPwdAgain.setErrorEnabled(false);

                checkEditData();
            }
        });

        etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String _new = etPwdNew.getText().toString();
                String _again = editable.toString();
                // An empty confirm field against a non-empty new password shows the error, while
                // both empty count as equal.
                if (!_new.equals(_again)) {
                    tilPwdAgain.setErrorEnabled(true);
                    tilPwdAgain.setError(getString(R.string.signing_password_again_error));
                } else tilPwdAgain.setErrorEnabled(false);

                checkEditData();
            }
        });

        btnConfirm.setOnClickListener(view -> changePwd(account));
    }

    private void changePwd(String account) {
        ShowDialogManager.Companion.showProgressDialog(this);
        // The device UUID goes into the request and is also the last part of the checksum.
        String rd = TokenUtil.getDeviceUUID(this);

        CheckAccountStatusRep accountStatusRep = PreferencesManager.get(this,
                PreferencesKey.SIGNING_CHECK_ACCOUNT_STATUS, CheckAccountStatusRep.class);
        // Uses the company id of the first entry in the cached account status, so that cache must
        // exist and hold at least one entry.
        String cid = accountStatusRep.getAl().get(0).getCompanyId();

        String opwd = etPwdOld.getText().toString();
        String npwd = etPwdNew.getText().toString();

        ChangePwdReq changePwdReq = new ChangePwdReq();
        changePwdReq.setCpn(account);
        changePwdReq.setCid(cid);
        changePwdReq.setOpwd(opwd);
        changePwdReq.setNpwd(npwd);
        changePwdReq.setRd(rd);
        // The digest covers account, old password, new password and rd, in that order, joined by
        // the fixed separators shown, so changing any value or the order changes the checksum.
        changePwdReq.setCs(SigningUtil.MD5(account + "$!@" + opwd + "(^_^)?" + npwd + rd));

        SigningApi.signingAPIObject(this, SigningApi.CHANGE_PWD, changePwdReq, ChangePwdRep.class)
                .subscribe(changePwdRep -> {
                    // The progress dialog is hidden on both the success and error paths. A null
                    // response only hides it.
                    ShowDialogManager.Companion.hideProgressDialog();

                    if (changePwdRep != null) {
                        // Status 1 shows the server message and finishes on confirm. Any other
                        // status shows the message with its code, and the screen stays open.
                        if (Integer.valueOf(changePwdRep.getS()) == 1) showTimesDialog(changePwdRep.getRmsg(), true);
                        else showTimesDialog(getString(R.string.signing_error_rmsg, changePwdRep.getRmsg(), Integer.valueOf(changePwdRep.getS())), false);
                    }
                }, throwable -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    throwable.printStackTrace();

                    // Connection, timeout and unknown-host failures get the network message; every
                    // other failure gets the general error message.
                    if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_network_error));
                    } else ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_exception_error));
                });
    }

    /**
     * Not cancelable, so only the confirm button closes it, and finishIt decides whether that also
     * finishes the activity.
     */
    private void showTimesDialog(String message, Boolean finishIt) {
        new Taxi55688MaterialDialog.Builder(this)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog1, which) -> {
                    if (finishIt) finish();
                })
                .show();
    }

    private void checkEditData() {
        // Relies on the error flags the watchers set, so a field with a visible error keeps the
        // button disabled even when all three fields have text.
        if (StringUtil.isStrNullOrEmpty(etPwdOld.getText().toString(), etPwdNew.getText().toString(), etPwdAgain.getText().toString())
                || tilPwdOld.isErrorEnabled() || tilPwdNew.isErrorEnabled() || tilPwdAgain.isErrorEnabled()) {
            btnConfirm.setEnabled(false);
            btnConfirm.setBackgroundResource(R.drawable.radius_grey1);
            btnConfirm.setTextColor(ContextCompat.getColor(this, R.color.black_61));
        } else {
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.radius_primary);
            btnConfirm.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard is hidden on every press, and the event is still dispatched so taps
            // reach their views.
            TextUtil.hideKeyboard(ev, getCurrentFocus(), this);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Makes the given view focusable and moves focus to it, taking focus away from the password
     * fields.
     */
    public void inputClose(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
