/*
 * Login screen that collects a phone number and password, joins the number to the chosen country
 * calling code, and posts both to the dispatch login API. onCreate creates the phone-number
 * library first, wires the views in initView, then picks a default country from the device locale.
 * setCountry keeps the shown calling code, the flag image and the region code used for phone
 * checks in step. Pressing confirm leads to proceedLogin, which checks the stored validity flag
 * and that both fields are filled before calling login. A successful reply replaces the stored
 * preferences with the new session's tokens and profile, then the screen finishes with RESULT_OK.
 */
package dbx.weltavan.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.CountryCodeAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.OptionObj;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.AppLoginRes;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.AppSettingObj;
import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.TmpPinObj;
import dbx.weltavan.api_dispatch.dispatch_req.AppLoginReq;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DialogUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PhoneUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SHAUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TokenUtil;
import dbx.weltavan.v9.WeltaVanApplication;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 登入頁
 */
public class LoginActivity  extends BaseActivity {


    private EditText account, password;
    private Button confirm;
    private TextView tvForgetPassword, tvSelectedCountry;
    /**
     * Device default locale captured in onCreate; its country supplies the initial calling code.
     */
    private Locale locale;
    private ImageView ivFlag;
    /**
     * Region code (for example "TW") derived from the selected calling code and passed to
     * PhoneUtil.checkPhoneNumber, whereas tvSelectedCountry shows the numeric calling code.
     */
    private String strSelectedCountry;
    /**
     * Static, so it is shared across instances; it is assigned only by onBackPressed and cancelled
     * in onPause.
     */
    private static Toast toast;
    /**
     * Millisecond timestamps from System.currentTimeMillis that onBackPressed compares to detect a
     * second press within 2000 ms.
     */
    private long lastBackTime = 0, currentBackTime = 0;
    /**
     * Set once the exit toast has been shown, so onPause only cancels a toast that exists; nothing
     * here resets it.
     */
    private boolean isShowToast = false;
    private PhoneNumberUtil phoneUtil = null;
    /**
     * Result of the latest phone-number check. It starts true so an untouched field does not block
     * proceedLogin, and it keeps its last value while the field is empty.
     */
    private boolean isValid = true;

    /**
     * Calling-code options read from preferences by getCountryList and handed to the country
     * dialog's adapter.
     */
    private List<OptionObj> countryCodeList;

    private CheckBox mAutoLoginView;
    /**
     * Index just past the last inserted password character, recorded in onTextChanged and used by
     * afterTextChanged to trim over-long input.
     */
    private int mCurrentEnd = 0;
    /**
     * Maximum password length, read from preferences in initView.
     */
    private int mPwdLenMax = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Login.toString());

        setContentView(R.layout.activity_login);

        // phoneUtil must exist before getCountryList, since setCountry uses it to turn the calling
        // code into a region.
        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.createInstance(getApplicationContext());
        }

        locale = Locale.getDefault();

        // initView must run before getCountryList because setCountry writes into ivFlag and
        // tvSelectedCountry, which initView looks up.
        initView();
        getCountryList();
    }


    private void initView() {

        account = findViewById(R.id.login_account);
        password = findViewById(R.id.login_password);
        confirm = findViewById(R.id.login_confirm);
        tvForgetPassword = findViewById(R.id.login_forget);
        LinearLayout countryCodeSelector = findViewById(R.id.countryCodeSelector);
        tvSelectedCountry = findViewById(R.id.tvSelectedCountry);
        ivFlag = findViewById(R.id.ivFlag);

        // While typing, a valid number only hides the error text; showing it is left to focus loss
        // and proceedLogin, so the error does not flash up mid-entry.
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strPhoneNumber = s.toString();
                if (!StringUtil.isStrNullOrEmpty(strPhoneNumber)) {
                    isValid = PhoneUtil.checkPhoneNumber(phoneUtil, strPhoneNumber, strSelectedCountry);
                    if (isValid) {
                        findViewById(R.id.tv_login_account_error).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // On losing focus a non-empty invalid number reveals the error text; an empty field keeps
        // the previous isValid value.
        account.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String strPhoneNumber = account.getText().toString();
                if (!StringUtil.isStrNullOrEmpty(strPhoneNumber)) {
                    isValid = PhoneUtil.checkPhoneNumber(phoneUtil, strPhoneNumber, strSelectedCountry);
                    if (!isValid) {
                        findViewById(R.id.tv_login_account_error).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        countryCodeSelector.setOnClickListener(view -> openCountryCodeDialog());

        mPwdLenMax = PreferencesManager.get(this, PreferencesKey.PWDLENMAX, Integer.class);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start + count is the end of the text just inserted; for example, pasting three
                // characters at index 8 gives 11.
                mCurrentEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletes one character at a time just before mCurrentEnd, so the newest input is
                // removed and older text is kept. With a limit of 8 and that paste into 8
                // characters, length 11 drops index 10, then 9, then 8, leaving 8.
                while (s.length() > mPwdLenMax) {
                    mCurrentEnd--;
                    s.delete(mCurrentEnd, mCurrentEnd + 1);
                }
            }
        });

        password.setOnFocusChangeListener((view, isFocus) -> {
        });

        // Login waits on the stored sensitive-data agreement flag. When it is not set, the flag is
        // written and proceedLogin called only from agreeListener handed to showPrivacyDialog;
        // otherwise login proceeds at once.
        confirm.setOnClickListener(v -> {
            if (!PreferencesManager.get(v.getContext(), PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name(), PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT, Boolean.class)) {


                View.OnClickListener agreeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferencesManager.put(v.getContext(), PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT.name(), PreferencesKey.SECURE_SENSITIVE_DATA_AGREEMENT, true);
                        proceedLogin();
                    }
                };

                showPrivacyDialog(v.getContext(), agreeListener);
            } else {
                proceedLogin();
            }
        });

        tvForgetPassword.setOnClickListener(v -> forgetPassword());

        // Registration is started from agreeListener with request code 1, which onActivityResult
        // matches.
        findViewById(R.id.login_register).setOnClickListener(v -> {


            View.OnClickListener agreeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.this.startActivityForResult(new Intent(v.getContext(), RegisterActivity.class), 1);
                }
            };

            showPrivacyDialog(v.getContext(), agreeListener);


        });
        mAutoLoginView = findViewById(R.id.login_auto_check);
        // Restores the last auto-login choice; with no stored value the box defaults to checked.
        if (PreferencesManager.contains(this, PreferencesKey.AUTO_LOGIN)) {
            mAutoLoginView.setChecked(PreferencesManager.get(this, PreferencesKey.AUTO_LOGIN, Boolean.class));
        } else {
            mAutoLoginView.setChecked(true);
        }
    }

    private void showPrivacyDialog(Context context, View.OnClickListener agreeListener) {
        String mUrl = PreferencesManager.get(context, PreferencesKey.PRIVACY_POLICY_URL, String.class);
    }

    /**
     * Checks run in order: the phone-format flag first, then an empty account, then an empty
     * password. Each failure shows its own message and stops before login. The account sent is the
     * prefixed one from getFinalAccount, not the raw field text.
     */
    private void proceedLogin() {
        String strAccount = getFinalAccount();
        String strPassword = password.getText().toString();
        if(!isValid){
            findViewById(R.id.tv_login_account_error).setVisibility(View.VISIBLE);
        } else {
            if (!validateAccount()) {
                return;
            }
            if (!validatePassword()) {
                return;
            }
            login(strAccount, strPassword);
        }
    }


    private void getCountryList() {
        // Starts with the calling code of the device's region; a locale country of "TW" gives 886,
        // and libphonenumber returns 0 for an unknown region.
        setCountry(String.valueOf(phoneUtil.getCountryCodeForRegion(locale.getCountry())));

        // An anonymous TypeToken subclass keeps the generic List<OptionObj> type so Gson can
        // rebuild the stored list.
        Type listType = new TypeToken<List<OptionObj>>() {
        }.getType();
        countryCodeList = PreferencesManager.get(this,
                PreferencesKey.COUNTRY_CODE, listType);
    }


    private void openCountryCodeDialog() {
        AlertDialog countryCodeDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_country)
                .setView(R.layout.view_country_code_list)
                .create();
        // The dialog is shown before findViewById because its content view is installed when it is
        // shown; looking up rv_country_code earlier would return null.
        countryCodeDialog.show();

        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this, countryCodeList);
        // Picking a country updates the code, flag and region, then clears the number, which was
        // checked against the previous region.
        countryCodeAdapter.onItemClick(optionObj -> {
            setCountry(optionObj.getOPID());
            account.setText("");
            if (countryCodeDialog != null) {
                countryCodeDialog.dismiss();
            }
        });
        RecyclerView rvCountryCode = countryCodeDialog.findViewById(R.id.rv_country_code);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountryCode.setLayoutManager(layoutManager);
        rvCountryCode.setAdapter(countryCodeAdapter);
        rvCountryCode.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


    private void setCountry(String countryCode) {
        // The flag image is fetched from the dispatch domain by calling code, for example
        // /Images/CountryCode/886.png. Glide caches both the original and the transformed image on
        // disk.
        String url = WeltaVanApplication.DISGW_DOMAIN + "/Images/CountryCode/" + countryCode + ".png";
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(url).apply(options).into(ivFlag);
        tvSelectedCountry.setText(countryCode);
        // countryCode must be all digits or parseInt throws NumberFormatException; the region code
        // found here drives the phone checks.
        strSelectedCountry = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the registration screen started from login_register.
        switch (requestCode) {
            // 註冊成功後登入直接關閉login
            case 1:
                if (resultCode == RESULT_OK) {
                    // Returns RESULT_CANCELED to this screen's caller, unlike the RESULT_OK set
                    // after a successful login here.
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }

    private void forgetPassword() {
        Intent intent = new Intent(this, ForgetPwActivity.class);
        // Hands over the raw field text without the calling-code prefix, plus the numeric calling
        // code shown in tvSelectedCountry.
        intent.putExtra("extra_account", account.getText().toString());
        intent.putExtra("extra_locale_country_code", Integer.parseInt(tvSelectedCountry.getText().toString()));
        startActivity(intent);
    }

    private void login(String strAccount, String strPassword) {
        ShowDialogManager.Companion.showProgressDialog(this);
        // The device UUID is sent with the request and written back to preferences after they are
        // cleared on success.
        final String udid = TokenUtil.getUUID(LoginActivity.this);
        AppLoginReq appLoginReq = new AppLoginReq();
        try {
            // The signature is the SHA-1 of the request's service token followed by account and
            // password, so it uses the same account string sent as UserId. If any step in this
            // block throws, the trace is printed and the request is still posted with the fields
            // set so far.
            String signature = SHAUtil.sha1Hash(appLoginReq.getServiceToken() + strAccount + strPassword);
            appLoginReq.setUserId(strAccount);
            appLoginReq.setCUSTPIN(strPassword);
            appLoginReq.setCarID(getString(R.string.CarID));
            appLoginReq.setUDID(udid);
            appLoginReq.setNcpmType(2);
            appLoginReq.setAppversion(PackageManagerHelper.getInstance(this).getmVersionName());
            appLoginReq.setSignature(signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DispatchPost.post(this, "/DispatchAuth/AppLogin", EnumUtil.DispatchType.AppApi, appLoginReq, AppLoginRes.class, new DispatchPostCallBack<AppLoginRes>() {
            @Override
            public void success(AppLoginRes rep) {
                ShowDialogManager.Companion.hideProgressDialog();

                // Clearing first drops every value from any previous session. UUID is written back
                // straight after, and the code below fills in only what this reply carries.
                PreferencesManager.clear(LoginActivity.this);
                PreferencesManager.put(LoginActivity.this, PreferencesKey.UUID, udid);


                if (mAutoLoginView.isChecked()) {
                    //設定自動登入
                    PreferencesManager.put(LoginActivity.this, PreferencesKey.AUTO_LOGIN, true);
                } else {
                    //設定不自動登入
                    PreferencesManager.put(LoginActivity.this, PreferencesKey.AUTO_LOGIN, false);
                }

                TmpPinObj pin = rep.getTmpPin();
                if (pin != null && !StringUtil.isStrNullOrEmpty(pin.getTmpPin())) {
                    PreferencesManager.put(LoginActivity.this, PreferencesKey.TMP_PASS_WORD, pin.getTmpPin());
                }

                if (!StringUtil.isStrNullOrEmpty(rep.getRefreshToken())) {
                    PreferencesManager.put(LoginActivity.this, PreferencesKey.RefreshToken, rep.getRefreshToken());
                }

                if (!StringUtil.isStrNullOrEmpty(rep.getKeyToken())) {
                    PreferencesManager.put(LoginActivity.this, PreferencesKey.KEY_TOKEN, rep.getKeyToken());
                }

                AppSettingObj appSetting = rep.getAppSetting();
                if (appSetting != null) {
                    // Access token and expiry are saved only when the reply includes an app
                    // setting object.
                    if (!StringUtil.isStrNullOrEmpty(rep.getAccessToken())) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.AccessToken, rep.getAccessToken());
                    }
                    if (rep.getExpiredUTCT() != null) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.TokenInfo_EXPIRED, rep.getExpiredUTCT());
                    }
                    // 設定簽章的 key value 到 tokenInfo
                    Map<String, String> signature = appSetting.getSignature();
                    if (signature != null) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.TokenInfo, signature);
                    }

                    // A missing pay type removes any stored value rather than leaving an old one
                    // in place.
                    if (appSetting.getPaidType1() != null) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.USER_LAST_PAY_TYPE, appSetting.getPaidType1());
                    } else {
                        PreferencesManager.clearForKey(LoginActivity.this,PreferencesKey.USER_LAST_PAY_TYPE.name());
                    }

                    // An empty spec order falls back to a string of twelve zeros.
                    if (StringUtil.isStrNullOrEmpty(appSetting.getSpecOrder1())) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.USER_LAST_SPEC_ORDER, "000000000000");
                    } else {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.USER_LAST_SPEC_ORDER, appSetting.getSpecOrder1());
                    }

                    if (appSetting.getAutoDispatch() != null) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.AUTO_DISPATCH_TYPE, appSetting.getAutoDispatch());
                    }
                }


                CustInfoObj custInfoObj = rep.getInfo();
                if (custInfoObj != null) {
                    // The whole profile and the account, email and name go through putEncrypted;
                    // sex, referral code, CID and the two flags use plain put.
                    PreferencesManager.putEncrypted(LoginActivity.this, PreferencesKey.CUST_INFO, custInfoObj);

                    if (!StringUtil.isStrNullOrEmpty(custInfoObj.getCustAcct())) {
                        PreferencesManager.putEncrypted(LoginActivity.this, PreferencesKey.ACCOUNT, custInfoObj.getCustAcct());
                    }
                    if (!StringUtil.isStrNullOrEmpty(custInfoObj.getEMAIL())) {
                        PreferencesManager.putEncrypted(LoginActivity.this, PreferencesKey.EMAIL, custInfoObj.getEMAIL());
                    }
                    if (!StringUtil.isStrNullOrEmpty(custInfoObj.getSEX())) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.SEX, custInfoObj.getSEX());
                    }
                    if (!StringUtil.isStrNullOrEmpty(custInfoObj.getCustName())) {
                        PreferencesManager.putEncrypted(LoginActivity.this, PreferencesKey.NAME, custInfoObj.getCustName());
                    }
                    PreferencesManager.put(LoginActivity.this, PreferencesKey.ALLOW_SHOW_PHONE, custInfoObj.isShowBackPhone());

                    if (!StringUtil.isStrNullOrEmpty(custInfoObj.getReferCode())) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.REFER_CODE, custInfoObj.getReferCode());
                    }

                    if (custInfoObj.getCID() != null) {
                        PreferencesManager.put(LoginActivity.this, PreferencesKey.CID, custInfoObj.getCID());
                    }

                    PreferencesManager.put(LoginActivity.this, PreferencesKey.CREDIT_BANNED, custInfoObj.isCreditBanned());

                }
                // RESULT_OK reports the successful login to the caller before the activity closes.
                LoginActivity.this.setResult(RESULT_OK);
                LoginActivity.this.finish();
            }

            @Override
            public void fail(Integer key, String errorMsg, AppLoginRes rep) {
                // Both failure paths hide the progress dialog first so it does not stay over the
                // error dialog.
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(LoginActivity.this, key, errorMsg);
            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(LoginActivity.this, e);
            }
        });
    }

    private boolean validateAccount() {
        String strAccount = account.getText().toString();
        if (StringUtil.isStrNullOrEmpty(strAccount)) {
            ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.alert_account_enter));
            return false;
        }
        return true;
    }

    private boolean validatePassword() {
        String strPassword = password.getText().toString();
        // matches("") is true only for the empty string, so a password made of spaces passes.
        if (strPassword.matches("")) {
            ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.alert_password_empty));
            return false;
        }
        return true;
    }

    private void phoneCheckDialog() {
        // Asks for CALL_PHONE on Android 6.0 or later when it is not granted, using request code
        // 16; onRequestPermissionsResult calls this method again for that code. Once granted, or
        // on older versions, a true stored call flag picks CHECK_FAIL, otherwise MANUAL_LOGIN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 16);
        } else {
            DialogUtil.PhoneCheckType phoneCheckType = PreferencesManager.get(this, "55688", PreferencesKey.PHONE_CHECK_HAVE_CALL, Boolean.class) ? DialogUtil.PhoneCheckType.CHECK_FAIL : DialogUtil.PhoneCheckType.MANUAL_LOGIN;
            DialogUtil.showPhoneCheck(this, phoneCheckType, () -> {});
        }
    }

    private String getFinalAccount(){
        String finalAccount = account.getText().toString();
        String  countryCode = tvSelectedCountry.getText().toString();

        // For 886, a nine-digit number starting with 9 gets a leading 0, so 912345678 becomes
        // 0912345678; other 886 input is kept as typed. Any other code is prefixed without a plus
        // sign, so 81 and 9012345678 give 819012345678.
        if(countryCode.equals("886")){
            if(finalAccount.length() == 9 && finalAccount.startsWith("9")){
                finalAccount = "0" + finalAccount;
            }
        } else {
            finalAccount = countryCode + finalAccount;
        }

        return finalAccount;
    }

    @Override
    public void onBackPressed() {
        currentBackTime = System.currentTimeMillis();
        // A press more than 2000 ms after the last one only shows the toast; a second press within
        // that window finishes. For example, presses at 10000 and 11500 ms differ by 1500, so the
        // second closes the screen.
        if ((currentBackTime - lastBackTime) > 2000) {
            toast = Toast.makeText(this, R.string.finish_again, Toast.LENGTH_SHORT);
            toast.show();
            lastBackTime = currentBackTime;
            isShowToast = true;
        } else {
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 16) {
            phoneCheckDialog();
        }
    }

    @Override
    public void onPause() {
        // toast is non-null only after onBackPressed has shown it, which isShowToast records.
        if (isShowToast) {
            toast.cancel();
        }
        super.onPause();
    }
}
