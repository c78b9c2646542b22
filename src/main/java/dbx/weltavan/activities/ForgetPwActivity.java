/*
 * Runs a password reset screen that checks the phone account against the selected country's
 * dialing rules, sends a captcha-guarded SMS code request and then submits the new password with
 * that code. The flow is: the get-code button validates the fields and opens a captcha bottom
 * sheet; its callback requests the code and starts a 120-second countdown; the done button posts
 * the reset. Text watchers and focus listeners keep the shared validity flags and error labels
 * current and call checkEditData to enable the buttons. An SMS Retriever receiver collects
 * incoming messages, and a six-digit code is copied into the code field once a message contains
 * the server's verify code.
 */
package dbx.weltavan.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;

import dbx.weltavan.R;
import dbx.weltavan.adapters.CountryCodeAdapter;
import dbx.weltavan.api_dispatch.DispatchApi;
import dbx.weltavan.api_dispatch.Result;
import dbx.weltavan.api_dispatch.dispatch_obj.OptionObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.ForgetPwRes;
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq;
import dbx.weltavan.api_dispatch.dispatch_req.ForgetPwReq;
import dbx.weltavan.api_dispatch.dispatch_req.RePwdByTokenReq;
import dbx.weltavan.fragment.MyBottomSheetDialogFragment;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.PhoneUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SHAUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.WeltaVanApplication;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ForgetPwActivity extends AppCompatActivity implements MyBottomSheetDialogFragment.ActionListener{
    public static final String EXTRA_ACCOUNT = "extra_account";
    public static final String EXTRA_LOCALE_COUNTRY_CODE = "extra_locale_country_code";
    /**
     * Account validity for the selected region. It starts true, so an untouched account field does
     * not show an error; empty text is caught separately wherever this flag is read.
     */
    private boolean isValid = true;
    /**
     * Cursor position just after the latest insertion into the new-password field, set in
     * onTextChanged as start + count and used to trim extra characters.
     */
    private int mCurrentEnd = 0;
    /**
     * Same as mCurrentEnd, but for the password confirmation field.
     */
    private int mCurrentEnd2 = 0;
    private int mPwdLenMax = 0;
    private int mPwdLenMin = 0;
    private EditText mAccount;
    private EditText mResetPassword;
    private EditText mResetPasswordCheck;
    private View mServerVerifyCodeContainer;
    private TextView mServerVerifyCodeView;
    private EditText mSmsVerifyCode;
    private Button mDoneButton;
    private Button mGetVerifyCodeButton;
    /**
     * Code returned by the server with a successful request; it is shown on screen and used to
     * pick which received SMS holds the six-digit code.
     */
    private String mVerifyCode;
    private Subscription mCountDown;
    /**
     * True while the countdown runs, so checkEditData keeps the get-code button disabled even when
     * every field is valid.
     */
    private boolean isCountDown;
    /**
     * Received SMS bodies, newest first, because each one is inserted at index 0.
     */
    private List<String> mSMSs;
    private BroadcastReceiver mSmsListener;

    private String mExtraAccount;

    private PhoneNumberUtil phoneUtil;
    private TextView tvSelectedCountry;
    private ImageView ivFlag;
    private List<OptionObj> countryCodeList;
    /**
     * Region code (not the dialing code) derived from the selected dialing code; phone number
     * checks use it.
     */
    private String strSelectedCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialing code starts from the device locale's region and is replaced by the caller's
        // extra when one is given.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw);
        mSMSs = new ArrayList<>();

        phoneUtil = PhoneNumberUtil.createInstance(getApplicationContext());
        Locale locale = Locale.getDefault();
        int countryCode = phoneUtil.getCountryCodeForRegion(locale.getCountry());
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(EXTRA_ACCOUNT)) {
                mExtraAccount = intent.getStringExtra(EXTRA_ACCOUNT);
            }
            if (intent.hasExtra(EXTRA_LOCALE_COUNTRY_CODE)) {
                countryCode = intent.getIntExtra(EXTRA_LOCALE_COUNTRY_CODE,countryCode);
            }
        }
        // init must run before getCountryList, because setCountry writes into the flag and country
        // views that init looks up.
        init();
        getCountryList(countryCode);

        // The prefilled account is checked only after getCountryList has set strSelectedCountry,
        // since the check depends on the region.
        if (!TextUtils.isEmpty(mExtraAccount)) {
            mAccount.setText(mExtraAccount);
            isValid = PhoneUtil.checkPhoneNumber(phoneUtil, mExtraAccount, strSelectedCountry);
        }

        checkEditData();
    }

    /**
     * Binds the views and wires every listener. The password length limits are read from
     * preferences here, before the password watchers first use them.
     */
    private void init() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());

        mAccount = findViewById(R.id.forget_pw_account);
        mResetPassword = findViewById(R.id.reset_password);
        mResetPasswordCheck = findViewById(R.id.reset_password_check);
        mServerVerifyCodeContainer = findViewById(R.id.forget_server_verify_code_container);
        mServerVerifyCodeView = findViewById(R.id.forget_server_verify_code);
        mSmsVerifyCode = findViewById(R.id.forget_sms_verify_code);
        mDoneButton = findViewById(R.id.forget_pw_done);
        mGetVerifyCodeButton = findViewById(R.id.forget_get_verify_code);
        // The checks run in a fixed order and show only the first problem: empty account, invalid
        // number, too short password, then mismatched confirmation. The captcha sheet opens only
        // when all of them pass.
        mGetVerifyCodeButton.setOnClickListener(button -> {
            if (TextUtils.isEmpty(mAccount.getText().toString())) {
                ((TextView) findViewById(R.id.forget_account_error)).setText(R.string.forget_account_error);
                findViewById(R.id.forget_account_error).setVisibility(View.VISIBLE);
            } else if (!isValid) {
                ((TextView) findViewById(R.id.forget_account_error)).setText(R.string.register_account_error);
                findViewById(R.id.forget_account_error).setVisibility(View.VISIBLE);
            } else if (!isPasswordValid()){
                findViewById(R.id.reset_password_error).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.reset_password_error)).setText(getString(R.string.register_password_error, mPwdLenMin));
            } else if (!isPasswordCheckValid()){
                findViewById(R.id.reset_password_check_error).setVisibility(View.VISIBLE);
            } else {
                showCaptchaCodeDialog();
            }
        });

        // throttleFirst drops repeat taps within two seconds of the first one, so one burst of
        // taps sends a single reset request.
        RxView.clicks(mDoneButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> resetPassword());

        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Empty text leaves isValid unchanged, and an invalid number does not show an
                // error here; the error appears when focus leaves the field.
                if(!StringUtil.isStrNullOrEmpty(input)){
                    isValid = PhoneUtil.checkPhoneNumber(phoneUtil, input, strSelectedCountry);
                    if(isValid){
                        findViewById(R.id.forget_account_error).setVisibility(View.INVISIBLE);
                    }
                }

                checkEditData();
            }
        });
        mAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                String input = mAccount.getText().toString();
                if(!StringUtil.isStrNullOrEmpty(input)){
                    boolean result = PhoneUtil.checkPhoneNumber(phoneUtil, input, strSelectedCountry);
                    if(!result){
                        isValid = false;
                        ((TextView) findViewById(R.id.forget_account_error)).setText(R.string.register_account_error);
                        findViewById(R.id.forget_account_error).setVisibility(View.VISIBLE);
                    } else{
                        isValid = true;
                    }
                }
            }
        });


        mPwdLenMax = PreferencesManager.get(this, PreferencesKey.PWDLENMAX, Integer.class);
        mPwdLenMin = PreferencesManager.get(this, PreferencesKey.PWDLENMIN, Integer.class);
        // The hint shows the allowed range, for example 6 and 12 would fill both placeholders.
        mResetPassword.setHint(getString(R.string.forget_password_hint, mPwdLenMin, mPwdLenMax));
        mResetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                mCurrentEnd = start + i2;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims overlong input by deleting the characters just before mCurrentEnd, which
                // drops the tail of what was just typed or pasted. Example with a maximum of 12:
                // pasting "abc" at the end of 11 characters sets mCurrentEnd to 14; the loop
                // deletes index 13 and then index 12, leaving the original text plus "a".
                while (editable.length() > mPwdLenMax) {
                    mCurrentEnd -= 1;
                    editable.delete(mCurrentEnd, mCurrentEnd + 1);
                }
                if (isPasswordValid()){
                    findViewById(R.id.reset_password_error).setVisibility(View.INVISIBLE);
                }
                if (isPasswordCheckValid()) {
                    findViewById(R.id.reset_password_check_error).setVisibility(View.INVISIBLE);
                }
                checkEditData();
            }
        });
        mResetPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                if (!isPasswordValid()){
                    ((TextView) findViewById(R.id.reset_password_error)).setText(getString(R.string.register_password_error, mPwdLenMin));
                    findViewById(R.id.reset_password_error).setVisibility(View.VISIBLE);
                }
            }
        });
        mResetPasswordCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                mCurrentEnd2 = start + i2;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same trimming as the new-password field, using mCurrentEnd2 to track the
                // confirmation field.
                while (editable.length() > mPwdLenMax) {
                    mCurrentEnd2 -= 1;
                    editable.delete(mCurrentEnd2, mCurrentEnd2 + 1);
                }
                if (isPasswordCheckValid()) {
                    findViewById(R.id.reset_password_check_error).setVisibility(View.INVISIBLE);
                }
                checkEditData();
            }
        });
        mResetPasswordCheck.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                if (!isPasswordCheckValid()){
                    findViewById(R.id.reset_password_check_error).setVisibility(View.VISIBLE);
                }
            }
        });

        mSmsVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkEditData();
            }
        });

        View llCountryCode = findViewById(R.id.ll_country_code);
        tvSelectedCountry = findViewById(R.id.tv_selected_country);
        ivFlag = findViewById(R.id.iv_flag);
        llCountryCode.setOnClickListener(v -> openCountryCodeDialog());
    }

    /**
     * Checks only the minimum length here; the maximum is enforced by trimming in the watcher and
     * rechecked in checkEditData.
     */
    private boolean isPasswordValid(){
        return mResetPassword.getText().toString().length() >= mPwdLenMin;
    }

    /**
     * Compares the two fields exactly, so two empty fields count as matching.
     */
    private boolean isPasswordCheckValid(){
        return mResetPassword.getText().toString().equals(mResetPasswordCheck.getText().toString());
    }

    /**
     * The SMS code is sent as the reset token and the new password as the PIN. The account is the
     * same normalized value that was used when the code was requested.
     */
    private void resetPassword() {
        ShowDialogManager.Companion.showProgressDialog(this);

        String account = getFinalAccount();
        AppLoginReq appLoginReq = new AppLoginReq();
        RePwdByTokenReq req = new RePwdByTokenReq();
        // Access token is the company id and service token joined by a full-width bar character,
        // and the signature is a SHA-1 hash of company id, service token, account and the fixed
        // suffix "AppApi" concatenated.
        String accessToken = appLoginReq.getCompanyId() + "｜" + appLoginReq.getServiceToken();
        String signature = SHAUtil.sha1Hash(appLoginReq.getCompanyId() + appLoginReq.getServiceToken() + account + "AppApi");
        req.setUserId(account);
        req.setAccessToken(accessToken);
        req.setSignature(signature);

        req.setCustAcct(account);
        req.setRePwdToken(mSmsVerifyCode.getText().toString());
        req.setCustPin(mResetPassword.getText().toString());

        DispatchApi.dispatchAPIObject(this, "AppApi/CustInfo/RePwdByToken", req, BaseRep.class)
                .subscribe(rep -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    // A state of 0 means success and closes the screen. Any other state shows the
                    // server message, and a null response or result only hides the progress
                    // dialog.
                    if(rep != null) {
                        Result result = rep.getResult();
                        if (result != null && result.getState() == 0) {
                            Toast.makeText(this, R.string.forget_password_success, Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (result != null) {
                            ShowDialogManager.Companion.showHintDialog(this, result.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    ShowDialogManager.Companion.hideProgressDialog();
                    ShowDialogManager.Companion.showError(this, e);
                });
    }

    /**
     * Called from the captcha sheet callback with the captcha id and the user's answer, and
     * requests an SMS code for the normalized account.
     */
    private void getVerifyCode(String captchaID, String captchaCode) {
        ShowDialogManager.Companion.showProgressDialog(this);

        String account = getFinalAccount();

        AppLoginReq appLoginReq = new AppLoginReq();
        ForgetPwReq req = new ForgetPwReq();
        String accessToken = appLoginReq.getCompanyId() + "｜" + appLoginReq.getServiceToken();
        String signature = SHAUtil.sha1Hash(appLoginReq.getCompanyId() + appLoginReq.getServiceToken() + account + "AppApi");
        req.setUserId(account);
        req.setAccessToken(accessToken);
        req.setSignature(signature);

        // The SMS retriever and the receiver are started before the request goes out, so a message
        // that arrives before the response is still collected.
        req.setType("APPSMS");
        req.setCaptchaID(captchaID);
        req.setCaptchaCode(captchaCode);


        // 保持 SMS Retriever API 啟動
        startSmsRetriever();
        // 註冊 Broadcast Receiver
        registerSMSReceiver();

        DispatchApi.dispatchAPIObject(this, "AppApi/CustInfo/ForgetPw", req,  ForgetPwRes.class)
                .subscribe(res -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    if (res == null) return;
                    Result result = res.getResult();
                    if (result == null) return;
                    // State 0 locks the button, shows the server code and tries to fill the SMS
                    // code from messages already received. State -1 shows the not-member hint, and
                    // any other state shows the server message.
                    if (result.getState() == 0) {
                        mGetVerifyCodeButton.setEnabled(false);
                        mGetVerifyCodeButton.setTextColor(getResources().getColor(R.color.grey));
                        mServerVerifyCodeContainer.setVisibility(View.VISIBLE);
                        mVerifyCode = res.getVerifyCode();
                        mServerVerifyCodeView.setText(mVerifyCode);
                        updateSMSVerifyCode(mVerifyCode);

                        // Count Down
                        updateGetVerifyCodeButton(120);
                        // interval emits 0 to 119 once per second and the map turns them into 119
                        // down to 0, so after the initial call with 120 the button counts down and
                        // is re-enabled at 0.
                        mCountDown = Observable.interval(1, TimeUnit.SECONDS)
                                .take(120)
                                .map(aLong -> 120 - aLong - 1)
                                .map(Long::intValue)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ForgetPwActivity.this::updateGetVerifyCodeButton, Throwable::printStackTrace);
                    } else if (result.getState() == -1) {
                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.not_member_hint));
                    } else {
                        ShowDialogManager.Companion.showHintDialog(this, result.getMsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    ShowDialogManager.Companion.hideProgressDialog();
                    ShowDialogManager.Companion.showError(this, e);
                });
    }

    /**
     * The text format depends on the remaining seconds: 60 or more shows minutes and seconds (75
     * gives 1 and 15), 1 to 59 shows seconds only, and 0 or less restores the label, enables the
     * button and clears isCountDown.
     */
    private void updateGetVerifyCodeButton(int seconds) {
        if (seconds >= 60) {
            int minute = seconds / 60;
            int second = seconds % 60;
            String timeString = String.format(getString(R.string.forget_get_verify_code_again_min_sec), minute, second);
            mGetVerifyCodeButton.setText(timeString);
            mGetVerifyCodeButton.setEnabled(false);
            mGetVerifyCodeButton.setTextColor(getResources().getColor(R.color.grey));
            isCountDown = true;
        } else if (seconds > 0) {
            String timeString = String.format(getString(R.string.forget_get_verify_code_again_sec), seconds);
            mGetVerifyCodeButton.setText(timeString);
            mGetVerifyCodeButton.setEnabled(false);
            mGetVerifyCodeButton.setTextColor(getResources().getColor(R.color.grey));
            isCountDown = true;
        } else {
            mGetVerifyCodeButton.setText(R.string.forget_get_verify_code);
            mGetVerifyCodeButton.setEnabled(true);
            mGetVerifyCodeButton.setTextColor(getResources().getColor(R.color.black));
            isCountDown = false;
        }
    }


    /**
     * Each listener is empty, so a failure or cancellation of the retriever is ignored and the
     * user can still type the code by hand.
     */
    private void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failed to start retriever
            }
        });
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Task complete
            }
        });
        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                // Task canceled
            }
        });
    }

    /**
     * The null check keeps repeated code requests from registering more than one receiver.
     */
    private void registerSMSReceiver() {
        if (mSmsListener == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            mSmsListener = new SMSBroadcastReceiver();
            registerReceiver(mSmsListener, filter);
        }
    }

    /**
     * Called from onDestroy so the receiver registered during the code request does not outlive
     * the activity.
     */
    private void unregisterSMSReceiver() {
        if (mSmsListener != null) {
            unregisterReceiver(mSmsListener);
        }
    }

    /**
     * Inner class so that it can add to mSMSs and refill the code field of this activity.
     */
    public class SMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Only a successful retrieval carries a message body; other status codes are
                // ignored.
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    mSMSs.add(0, message);
                    // The newest message is placed first, so the code search in
                    // updateSMSVerifyCode prefers it.
                    updateSMSVerifyCode(mVerifyCode);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the activity is gone.
        if (mCountDown != null) {
            mCountDown.unsubscribe();
        }
        unregisterSMSReceiver();
    }

    /**
     * Sets both buttons from the current field values. A missing field, an invalid number, a
     * password outside the length range or a mismatch disables both buttons. Otherwise the
     * get-code button follows isCountDown, and the done button needs a non-empty SMS code.
     */
    private void checkEditData() {
        String account = mAccount.getText().toString();
        String password = mResetPassword.getText().toString();
        String passwordCheck = mResetPasswordCheck.getText().toString();
        String smsCode = mSmsVerifyCode.getText().toString();

        boolean phoneInvalid = !isValid;
        boolean pwdLenInvalid = password.length() < mPwdLenMin || password.length() > mPwdLenMax;
        boolean pwdCheckFail = !password.equals(passwordCheck);

        if (StringUtil.isStrNullOrEmpty(account, password, passwordCheck)
                || phoneInvalid || pwdLenInvalid || pwdCheckFail) {
            mDoneButton.setEnabled(false);
            mGetVerifyCodeButton.setEnabled(false);
            mGetVerifyCodeButton.setTextColor(getResources().getColor(R.color.grey));
        } else {

            if (isCountDown) {
                mGetVerifyCodeButton.setEnabled(false);
                mGetVerifyCodeButton.setTextColor(getResources().getColor(R.color.grey));
            } else {
                mGetVerifyCodeButton.setEnabled(true);
                mGetVerifyCodeButton.setTextColor(getResources().getColor(R.color.black));
            }

            if (!TextUtils.isEmpty(smsCode)) {
                mDoneButton.setEnabled(true);
            } else {
                mDoneButton.setEnabled(false);
            }
        }
    }

    /**
     * Finds the first stored SMS that contains the server code and copies its first run of six
     * digits into the field. For example, with a code of "XY" and a message "Code 482913 ref XY"
     * it fills 482913. With no matching message the search yields an empty string, nothing matches
     * and the field keeps its text.
     */
    private void updateSMSVerifyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            return;
        }

        // Runs synchronously over the in-memory list; toBlocking only collects the first matching
        // message.
        String sms = Observable.from(mSMSs)
                .filter(s -> s.contains(verifyCode))
                .toBlocking()
                .firstOrDefault("");

        String smsVerifyCode = "";
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher matcher = pattern.matcher(sms);
        if (matcher.find()) {
            smsVerifyCode = matcher.group(0);
        }

        if (!TextUtils.isEmpty(smsVerifyCode)) {
            mSmsVerifyCode.setText(smsVerifyCode);
        }

        // Reruns the button logic here too, since setText above only triggers it through the
        // watcher when a code is found.
        checkEditData();
    }

    /**
     * Shows the starting dialing code and loads the country list stored in preferences for the
     * picker.
     */
    private void getCountryList(int code) {
        setCountry(String.valueOf(code));
        Type type = new TypeToken<List<OptionObj>>(){}.getType();
        countryCodeList = PreferencesManager.get(this, PreferencesKey.COUNTRY_CODE, type);
    }

    /**
     * The list is looked up after dialog.show(), because the layout passed to setView is only
     * inflated once the dialog is shown.
     */
    private void openCountryCodeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_country)
                .setView(R.layout.view_country_code_list)
                .create();

        dialog.show();

        CountryCodeAdapter adapter = new CountryCodeAdapter(this, countryCodeList);
        // Selecting a country clears the account, because a number typed for the old region may
        // not be valid for the new one.
        adapter.onItemClick(obj -> {
            setCountry(obj.getOPID());
            mAccount.setText("");
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        RecyclerView rv = dialog.findViewById(R.id.rv_country_code);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * The dialing code must be decimal digits, or parseInt throws. It fixes the flag image URL,
     * the shown code and the region used by every phone number check.
     */
    private void setCountry(String countryCode){
        String url = WeltaVanApplication.DISGW_DOMAIN + "/Images/CountryCode/" + countryCode + ".png";
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(ivFlag);
        tvSelectedCountry.setText(countryCode);
        strSelectedCountry = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
    }

    /**
     * Builds the account sent to the server from the shown dialing code. With 886, a 9-digit
     * number starting with 9 gets a leading 0 ("912345678" becomes "0912345678") and other numbers
     * are left as typed. Any other code is prefixed, for example "81" and "9012345678" give
     * "819012345678".
     */
    private String getFinalAccount(){
        String account = mAccount.getText().toString();
        String countryCode = tvSelectedCountry.getText().toString();
        if (countryCode.equals("886")) {
            if (account.length() == 9 && account.startsWith("9")) {
                account = "0" + account;
            }
        } else {
            account = countryCode + account;
        }

        return account;
    }

    @Override
    public void onCTAButtonClicked(String captchaID, String captchaCode) {
        getVerifyCode(captchaID, captchaCode);
    }

    /**
     * Passes the normalized account and captcha type 2 to the sheet. It cannot be cancelled, so it
     * is closed only through the sheet's own actions.
     */
    private void showCaptchaCodeDialog(){
        String account = getFinalAccount();
        Bundle data = new Bundle();
        data.putString("KEY_ACCOUNT", account);
        data.putInt("KEY_CAPTCHA_TYPE", 2);
        MyBottomSheetDialogFragment dialog = new MyBottomSheetDialogFragment();
        dialog.setActionListener(this);
        dialog.setArguments(data);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
}
