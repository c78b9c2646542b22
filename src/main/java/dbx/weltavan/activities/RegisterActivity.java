/*
 * Drives a phone-number sign-up screen. Field watchers and focus listeners show or hide inline
 * error labels and call checkEditData, which decides whether the OTP and confirm buttons are
 * enabled. The country picker (setCountry) sets the validation region and chooses between voice
 * registration (calling code 886 with voice selected) and app SMS OTP. The SMS path runs: captcha
 * bottom sheet, then getRegisterOTP, then a 120-second countdown plus an SMS Retriever receiver
 * that fills in the OTP. The confirm button then sends the register request, and toRegister either
 * offers a phone call or returns to the login page.
 */
package dbx.weltavan.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.CountryCodeAdapter;
import dbx.weltavan.api_dispatch.DispatchApi;
import dbx.weltavan.api_dispatch.Result;
import dbx.weltavan.api_dispatch.dispatch_obj.OptionObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.CustInfoRegOTPRep;
import dbx.weltavan.api_dispatch.dispatch_req.CustInfoRegOTPReq;
import dbx.weltavan.api_dispatch.dispatch_req.CustInfoRegReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.fragment.MyBottomSheetDialogFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.PhoneUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.SHAUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.WeltaVanApplication;
import dbx.weltavan.v9.marketing.affiliate.AffiliatePrefs;
import dbx.weltavan.v9.payment.MainPageIntent;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.observables.BlockingObservable;

public class RegisterActivity extends AppCompatActivity implements MyBottomSheetDialogFragment.ActionListener {

	private static final String DEFAULT_VALUE = "WELTAVAN";
	/**
	 * Countdown length in milliseconds (120 s) before the OTP button can be pressed again.
	 */
	private static final int OTP_COUNT_DOWN = 120000;

	private EditText                 name;
	private EditText                 account;
	private EditText                 password;
	private EditText                 checkPassword;
	private EditText                 email;
	private EditText                 referCode;
	private CheckBox                 referCodeCheck;
	private ImageView                ivFlag;
	private TextView                 tvSelectedCountry;
	/**
	 * Received SMS bodies, newest first, because the receiver inserts each one at index 0.
	 */
	private List<String>             mSMSs;
	private LinearLayout             llSMSOTP;
	private LinearLayout             llVerifyCode;
	private LinearLayout             ll_verification;
	private RadioButton              rbSMS;
	private RadioButton              rbVoice;
	private EditText                 etSMSgetOTP;
	private Button                   btnSMSgetOTP;
	private TextView                 tvVerifyCode;
	private Button                   confirm;
	private List<OptionObj>          countryCodeList;
	/**
	 * Gender code sent in the request; "M" matches the male radio button that initView checks by
	 * default.
	 */
	private String                   sex                 = "M";
	/**
	 * Verify code returned by the OTP request; it is used to pick out the matching SMS among those
	 * received.
	 */
	private String                   strVerifyCode;
	/**
	 * Region code such as "TW", derived from the selected calling code and passed to phone-number
	 * validation.
	 */
	private String                   strSelectedCountry;
	private Locale                   locale;
	private PhoneNumberUtil          phoneUtil              = null;
	private CountDownTimer           getOTPCountDownTimer   = null;
	/**
	 * Result of the last account validation; it starts true and is only recomputed while the
	 * account text is non-empty.
	 */
	private boolean                  isValid                = true;
	/**
	 * True from the moment an OTP countdown starts until onFinish; while true the OTP button stays
	 * disabled.
	 */
	private boolean                  isCountDown;
	private BroadcastReceiver        mSmsListener;
	/**
	 * End index of the text most recently inserted into the password field, used to trim overflow;
	 * mCurrentEnd2 does the same for the confirmation field.
	 */
	private int                      mCurrentEnd            = 0;
	private int                      mCurrentEnd2           = 0;
	/**
	 * Password length bounds are read from preferences in initView and feed the hint, the trimming
	 * watchers and checkEditData.
	 */
	private int                      mPwdLenMax             = 0;
	private int                      mPwdLenMin             = 0;
	private final AffiliatePrefs     affiliatePrefs         = new AffiliatePrefs(this);
	/**
	 * VOICE is the default; setCountry and the verification radio group switch it, and getRegister
	 * and toRegister branch on it.
	 */
	private       RegType            regType                = RegType.VOICE;

	/**
	 * Its names are sent verbatim as the REGTYPE value of the register request.
	 */
	public enum RegType{
		VOICE,
		APPSMS
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Register.toString());
		setContentView(R.layout.activity_register);
		// Phone parsing needs this instance before initView's watchers or getCountryList can call
		// into it.
		if (phoneUtil == null)
			phoneUtil = PhoneNumberUtil.createInstance(getApplicationContext());
		locale = Locale.getDefault();
		mSMSs = new ArrayList<>();
		initView();
		// Runs after initView because setCountry writes to the flag, country label and
		// verification views looked up there.
		getCountryList();
	}

	/**
	 * Looks up every view and attaches listeners; it ends with checkEditData so both buttons start
	 * in the correct enabled state.
	 */
	private void initView() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationOnClickListener(view -> finish());

		name = findViewById(R.id.register_name);
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Hides the name error as soon as any text exists; the error is only shown again
				// when the field loses focus while empty.
				if (!StringUtil.isStrNullOrEmpty(editable.toString()) && editable.toString().length() >= 1) {
					findViewById(R.id.tv_name_error).setVisibility(View.INVISIBLE);
				}

				checkEditData();
			}
		});
		name.setOnFocusChangeListener((view, b) -> {
			if (!b) {
				String nameStr = name.getText().toString();
				if (StringUtil.isStrNullOrEmpty(nameStr) || nameStr.length() < 1)
					findViewById(R.id.tv_name_error).setVisibility(View.VISIBLE);
			}
		});

		RadioButton male = findViewById(R.id.register_male);
		male.setChecked(true);
		final TextView sexText = findViewById(R.id.register_s);
		sexText.setText(getString(R.string.common_title_male));
		RadioGroup sex_Group = findViewById(R.id.register_sex_radioGroup);
		// Keeps the sex field and its label in step with the radio group; any checked id other
		// than male counts as female.
		sex_Group.setOnCheckedChangeListener((arg0, arg1) -> {
			if (arg1 == R.id.register_male) {
				sex = "M";
				sexText.setText(getString(R.string.common_title_male));
			} else {
				sex = "F";
				sexText.setText(getString(R.string.common_title_female));
			}
		});

		account = findViewById(R.id.register_account);
		account.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String accountStr = editable.toString();
				if (!StringUtil.isStrNullOrEmpty(accountStr)) {
					// Validates against the selected region, so the same digits may pass for one
					// country and fail for another.
					isValid = PhoneUtil.checkPhoneNumber(phoneUtil, accountStr, strSelectedCountry);
					if (isValid)
						findViewById(R.id.tv_account_error).setVisibility(View.INVISIBLE);

					checkEditData();
				}
			}
		});
		account.setOnFocusChangeListener((view, b) -> {
			if (!b) {
				String accountStr = account.getText().toString();
				if (!StringUtil.isStrNullOrEmpty(accountStr)) {
					isValid = PhoneUtil.checkPhoneNumber(phoneUtil, accountStr, strSelectedCountry);
					if (!isValid)
						findViewById(R.id.tv_account_error).setVisibility(View.VISIBLE);
				}
			}
		});

		LinearLayout llCountry = findViewById(R.id.ll_country_code);
		tvSelectedCountry = findViewById(R.id.tv_selected_country);
		ivFlag = findViewById(R.id.iv_flag);
		llCountry.setOnClickListener(view -> openCountryCodeDialog());

		password = findViewById(R.id.register_password);
		checkPassword = findViewById(R.id.register_password_check);
		// A max of 0 would make the trimming loops below erase every character typed.
		mPwdLenMax = PreferencesManager.get(RegisterActivity.this, PreferencesKey.PWDLENMAX, Integer.class);
		mPwdLenMin = PreferencesManager.get(RegisterActivity.this, PreferencesKey.PWDLENMIN, Integer.class);
		password.setHint(getString(R.string.password_hint, mPwdLenMin, mPwdLenMax));
		password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// start + count is where the inserted text ends; for example, pasting 3 characters
				// at position 5 gives 8.
				mCurrentEnd = start + count;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Removes characters backward from the end of the new text until the length fits:
				// with max 12, a 12-character password and 3 characters pasted at 5, positions 7,
				// 6 and 5 are deleted, dropping exactly the pasted text.
				while (editable.length() > mPwdLenMax) {
					mCurrentEnd -= 1;
					editable.delete(mCurrentEnd, mCurrentEnd + 1);
				}
				String strPassword = editable.toString();
				String strCheckPassword = checkPassword.getText().toString();
				if (strPassword.length() >= mPwdLenMin)
					findViewById(R.id.tv_password_error).setVisibility(View.INVISIBLE);
				// Editing the first password can make it equal to the confirmation again, so the
				// mismatch label is cleared here as well.
				if (strPassword.equals(strCheckPassword))
					findViewById(R.id.tv_password2_error).setVisibility(View.INVISIBLE);
				checkEditData();
			}
		});
		password.setOnFocusChangeListener((view, b) -> {
			if (!b) {
				String passwordStr = password.getText().toString();
				if (passwordStr.length() < mPwdLenMin) {
					findViewById(R.id.tv_password_error).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.tv_password_error)).setText(getString(R.string.register_password_error, mPwdLenMin));
				}
			}
		});
		checkPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				mCurrentEnd2 = start + count;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				while (editable.length() > mPwdLenMax) {
					mCurrentEnd2 -= 1;
					editable.delete(mCurrentEnd2, mCurrentEnd2 + 1);
				}
				if (password.getText().toString().equals(editable.toString()))
					findViewById(R.id.tv_password2_error).setVisibility(View.INVISIBLE);
				checkEditData();
			}
		});
		checkPassword.setOnFocusChangeListener((view, b) -> {
			if (!b) {
				String checkPasswordStr = password.getText().toString();
				String passwordStr = checkPassword.getText().toString();
				if (!checkPasswordStr.equals(passwordStr))
					findViewById(R.id.tv_password2_error).setVisibility(View.VISIBLE);
			}
		});

		email = findViewById(R.id.register_email);
		email.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String emailStr = editable.toString();
				if (!StringUtil.isStrNullOrEmpty(emailStr)) {
					// Requires at least one character, one or more '@', then at least one more
					// character: "a@b" passes, "@b" and "ab@" do not.
					if (emailStr.matches("^.+@+.+$")) {
						findViewById(R.id.tv_email_error).setVisibility(View.INVISIBLE);
						findViewById(R.id.tv_email_hint).setVisibility(View.VISIBLE);
					}
				} else {
					// An empty email is allowed, because the address is optional and getRegister
					// only sends it when non-empty.
					findViewById(R.id.tv_email_error).setVisibility(View.INVISIBLE);
					findViewById(R.id.tv_email_hint).setVisibility(View.VISIBLE);
				}

				checkEditData();
			}
		});
		email.setOnFocusChangeListener((view, b) -> {
			if (!b) {
				String emailStr = email.getText().toString();
				if (!StringUtil.isStrNullOrEmpty(emailStr) && !emailStr.matches("^.+@+.+$")) {
					findViewById(R.id.tv_email_error).setVisibility(View.VISIBLE);
					findViewById(R.id.tv_email_hint).setVisibility(View.INVISIBLE);
				}
			}
		});
		referCodeCheck = findViewById(R.id.register_refer_code_check);
		referCode = findViewById(R.id.register_refer_code);
		// Forces referral code input to upper case as it is typed.
		referCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

		// Unchecking hides the row and clears the code, so a stale code is never sent by
		// getRegister.
		referCodeCheck.setOnCheckedChangeListener((compoundButton, b) -> {
			if (referCodeCheck.isChecked()) {
				findViewById(R.id.ll_refer_code).setVisibility(View.VISIBLE);
				findViewById(R.id.tv_refer_code_line).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_refer_code).setVisibility(View.GONE);
				findViewById(R.id.tv_refer_code_line).setVisibility(View.GONE);
				referCode.setText("");
			}
		});

		ll_verification = findViewById(R.id.ll_verification);
		RadioGroup rgVerification = findViewById(R.id.rg_verification);
		rbSMS = findViewById(R.id.rb_sms_verification);
		rbVoice = findViewById(R.id.rb_voice_verification);
		llSMSOTP = findViewById(R.id.ll_sms_otp);
		llVerifyCode = findViewById(R.id.ll_verify_code);
		etSMSgetOTP = findViewById(R.id.et_sms_otp);
		btnSMSgetOTP = findViewById(R.id.btn_sms_get_otp);
		tvVerifyCode = findViewById(R.id.tv_verify_code);

		// The choice only appears for calling code 886; SMS shows the OTP row (and the verify-code
		// row during a countdown), while voice hides both.
		rgVerification.setOnCheckedChangeListener((radioGroup, i) -> {
			if (i == R.id.rb_sms_verification){
				llSMSOTP.setVisibility(View.VISIBLE);
				if (isCountDown)
					llVerifyCode.setVisibility(View.VISIBLE);
				regType = RegType.APPSMS;
			}else{
				llSMSOTP.setVisibility(View.GONE);
				llVerifyCode.setVisibility(View.GONE);
				regType = RegType.VOICE;
			}
			checkEditData();
		});

		etSMSgetOTP.addTextChangedListener(new TextWatcher() {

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

		// The OTP request is not sent directly: the captcha sheet collects a captcha first and
		// returns it through onCTAButtonClicked.
		btnSMSgetOTP.setOnClickListener(v -> showCaptchaCodeDialog());

		// Clearing the fields fires each watcher, so checkEditData disables the buttons again.
		findViewById(R.id.register_clear).setOnClickListener(v -> {
			name.setText("");
			account.setText("");
			password.setText("");
			checkPassword.setText("");
			email.setText("");
			referCode.setText("");
			etSMSgetOTP.setText("");
		});

		confirm = findViewById(R.id.register_confirm);
		// A checked referral box with an empty code is rejected with a hint dialog instead of
		// being sent.
		confirm.setOnClickListener(v -> {
			String referCodeStr = referCode.getText().toString();
			if (referCodeCheck.isChecked() && StringUtil.isStrNullOrEmpty(referCodeStr)) {
				String message = getResources().getString(R.string.register_refer_code_unqualified);
				ShowDialogManager.Companion.showHintDialog(this, message);
			} else {
				getRegister();
			}
		});
		checkEditData();
	}

	/**
	 * Picks the starting country from the device locale; for a locale country of "TW",
	 * getCountryCodeForRegion returns 886, which drives setCountry.
	 */
	private void getCountryList() {
		setCountry(String.valueOf(phoneUtil.getCountryCodeForRegion(locale.getCountry())));
		// The selectable country list comes from preferences; openCountryCodeDialog hands it to
		// the adapter.
		countryCodeList = PreferencesManager.get(RegisterActivity.this, PreferencesKey.COUNTRY_CODE, (new TypeToken<List<OptionObj>>() {
		}).getType());
	}

	/**
	 * Shows the country list in a dialog; picking an entry applies it through setCountry and
	 * closes the dialog.
	 */
	private void openCountryCodeDialog() {
		AlertDialog dialog = new AlertDialog.Builder(RegisterActivity.this)
				.setTitle(R.string.select_country)
				.setView(R.layout.view_country_code_list)
				.create();
		// The dialog is shown before findViewById because AlertDialog only inflates the view set
		// by setView once it is shown.
		dialog.show();
		CountryCodeAdapter adapter = new CountryCodeAdapter(RegisterActivity.this, countryCodeList);
		adapter.onItemClick(optionObj -> {
			setCountry(optionObj.getOPID());
			// The account is cleared because it was validated against the previous region.
			account.setText("");
			if (dialog != null)
				dialog.dismiss();
		});
		RecyclerView rvCountry = dialog.findViewById(R.id.rv_country_code);
		LinearLayoutManager llm = new LinearLayoutManager(RegisterActivity.this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		rvCountry.setLayoutManager(llm);
		rvCountry.setAdapter(adapter);
		rvCountry.addItemDecoration(new DividerItemDecoration(RegisterActivity.this, DividerItemDecoration.VERTICAL));
	}

	/**
	 * OPID is a numeric calling code string: it builds the flag image URL, becomes the displayed
	 * code and is mapped to a region for validation; a non-numeric value makes parseInt throw.
	 */
	private void setCountry(String OPID) {
		String url = WeltaVanApplication.DISGW_DOMAIN + "/Images/CountryCode/" + OPID + ".png";
		RequestOptions options = new RequestOptions()
				.fitCenter()
				.diskCacheStrategy(DiskCacheStrategy.ALL);

		Glide.with(RegisterActivity.this)
				.load(url)
				.apply(options)
				.into(ivFlag);
		tvSelectedCountry.setText(OPID);
		strSelectedCountry = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(OPID));
		// Clears any OTP typed for the previous number.
		etSMSgetOTP.setText("");

		// Only 886 offers voice registration. It always resets to voice, and checking rbVoice
		// fires the radio group listener, which hides the OTP rows and sets VOICE. Every other
		// code forces the SMS OTP path.
		if (OPID.equals("886")) {
			ll_verification.setVisibility(View.VISIBLE);
			if (rbVoice.isChecked()){
				llSMSOTP.setVisibility(View.GONE);
				llVerifyCode.setVisibility(View.GONE);
			}else{
				rbVoice.setChecked(true);
			}
			regType = RegType.VOICE;
		} else {
			ll_verification.setVisibility(View.GONE);
			llSMSOTP.setVisibility(View.VISIBLE);
			if (isCountDown)
				llVerifyCode.setVisibility(View.VISIBLE);
			regType = RegType.APPSMS;
		}
	}

	/**
	 * Cancelling the timer stops onTick and onFinish from touching views after destruction, and
	 * the SMS receiver is released with the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (getOTPCountDownTimer != null)
			getOTPCountDownTimer.cancel();
		unregisterSMSReceiver();
	}

	/**
	 * Requests an SMS OTP for the full account number with the captcha from the bottom sheet. On
	 * success it shows any returned verify code, disables the OTP button and starts the countdown.
	 */
	private void getRegisterOTP(String captchaID, String captchaCode) {
		ShowDialogManager.Companion.showProgressDialog(this);
		String finalAccount = getFinalAccount();
		CustInfoRegOTPReq req = new CustInfoRegOTPReq();
		req.setUserId(finalAccount);
		// The signature is the SHA-1 of the request's service token followed by the full account
		// number.
		req.setSignature(SHAUtil.sha1Hash(req.getServiceToken() + finalAccount));
		req.setCaptchaID(captchaID);
		req.setCaptchaCode(captchaCode);
		// The retriever and receiver are set up before the request is sent, so an SMS that arrives
		// quickly is still caught.
		startSmsRetriever();
		registerSMSReceiver();
		DispatchApi.dispatchAPIObject(RegisterActivity.this, "AppApi/CustInfo/RegisterOTP", req, CustInfoRegOTPRep.class)
				.subscribe(rep -> {
					ShowDialogManager.Companion.hideProgressDialog();
					if (rep != null) {
						Result result = rep.getResult();
						if (result != null) {
							// State 0 is treated as success; any other state shows the server
							// message, and a null response or result is ignored silently.
							if (result.getState() == 0) {
								strVerifyCode = rep.getVerifyCode();
								if (!StringUtil.isStrNullOrEmpty(strVerifyCode)){
									llVerifyCode.setVisibility(View.VISIBLE);
									tvVerifyCode.setText(strVerifyCode);
									// Checks SMS messages already received, in case the code
									// arrived before this response.
									updateSMSVerifyCode(strVerifyCode);
								}else{
									llVerifyCode.setVisibility(View.GONE);
								}
								btnSMSgetOTP.setEnabled(false);
								btnSMSgetOTP.setTextColor(getResources().getColor(R.color.grey));
								getOTPCountDown();
							} else {
								ShowDialogManager.Companion.showHintDialog(this, result.getMsg());
							}
						}
					}
				}, e -> {
					ShowDialogManager.Companion.hideProgressDialog();
					ShowDialogManager.Companion.showError(this, e);
				});
	}

	/**
	 * Counts down 120 s in one-second ticks, showing mm:ss on the OTP button, then re-enables it
	 * and re-runs checkEditData.
	 */
	private void getOTPCountDown() {
		getOTPCountDownTimer = new CountDownTimer(OTP_COUNT_DOWN, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// For example, 95000 ms remaining gives 95 s, which displays as "01:35".
				int totalSec = (int) (millisUntilFinished / 1000);
				int min = totalSec / 60;
				int sec = totalSec % 60;
				String countDown = String.format(locale, "%02d:%02d", min, sec);
				btnSMSgetOTP.setText(getString(R.string.register_sms_otp_countdown, countDown));
				isCountDown = true;
			}

			@Override
			public void onFinish() {
				btnSMSgetOTP.setEnabled(true);
				btnSMSgetOTP.setTextColor(getResources().getColor(R.color.black));
				btnSMSgetOTP.setText(R.string.register_sms_otp_get);
				isCountDown = false;
				checkEditData();
			}
		}.start();
		// Set right away rather than waiting for the first tick, so a checkEditData call in
		// between keeps the OTP button disabled.
		isCountDown = true;
	}

	// Starts the SMS Retriever; the outcome arrives through SMSBroadcastReceiver, so the task listeners do nothing.
	private void startSmsRetriever() {
		SmsRetrieverClient client = SmsRetriever.getClient(this);
		Task<Void> task = client.startSmsRetriever();
		task.addOnSuccessListener(aVoid -> {
		});

		task.addOnFailureListener(e -> {
		});

		task.addOnCompleteListener(task1 -> {
		});

		task.addOnCanceledListener(() -> {
		});
	}

	/**
	 * Registers one receiver for SMS Retriever broadcasts; a later OTP request reuses the existing
	 * receiver.
	 */
	private void registerSMSReceiver() {
		if (mSmsListener == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
			mSmsListener = new SMSBroadcastReceiver();
			registerReceiver(mSmsListener, filter);
		}
	}

	private void unregisterSMSReceiver() {
		if (mSmsListener != null) {
			unregisterReceiver(mSmsListener);
		}
	}

	/**
	 * Called both when the verify code arrives and when an SMS arrives, so whichever comes second
	 * fills in the OTP.
	 */
	private void updateSMSVerifyCode(String strVC) {
		if (TextUtils.isEmpty(strVC))
			return;

		// Take the newest received SMS containing the verify code and pull the 6-digit OTP from it
		BlockingObservable<String> smsBlockingObservable = Observable.from(mSMSs)
				.filter(s -> s.contains(strVC))
				.toBlocking();
		String sms = smsBlockingObservable.firstOrDefault("");
		// Takes the first run of six digits: in "Code 482913 ref AB12" with verify code "AB12",
		// the OTP is "482913"; a longer digit run yields its first six digits.
		Pattern pattern = Pattern.compile("(\\d{6})");
		Matcher matcher = pattern.matcher(sms);
		String otp = "";
		if (matcher.find())
			otp = matcher.group(0);
		if (!TextUtils.isEmpty(otp))
			etSMSgetOTP.setText(otp);
		checkEditData();
	}

	/**
	 * Inner class so it can add to mSMSs and use strVerifyCode from the activity.
	 */
	public class SMSBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
				Bundle extras = intent.getExtras();
				Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

				// Status code 0 is the success code; timeouts and other statuses are ignored.
				if (status.getStatusCode() == 0) {
					// Get SMS message contents
					String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
					// Inserted at the front so the newest message is matched first.
					mSMSs.add(0, message);
					updateSMSVerifyCode(strVerifyCode);
				}
			}
		}

	}

	/**
	 * Builds and sends the register request from the form fields; on success it continues to
	 * toRegister, after a confirmation dialog when a referral code was entered.
	 */
	private void getRegister() {
		// Returns before any dialog is shown, so nothing is sent and nothing is displayed.
		if (WeltaVanApplication.PHONE_DOMAIN == null)
			return;

		ShowDialogManager.Companion.showProgressDialog(this);

		String finalAccount = getFinalAccount();
		String strPassword = password.getText().toString();
		String strVC = etSMSgetOTP.getText().toString();

		CustInfoRegReq req = new CustInfoRegReq();
		req.setUserId(finalAccount);
		req.setREGSRC(getString(R.string.MDSID));
		// The enum name ("VOICE" or "APPSMS") is sent, and only the APPSMS request carries the
		// typed OTP.
		req.setREGTYPE(regType.toString());
		if (regType == RegType.APPSMS)
			req.setOTPCode(strVC);
		req.setCUSTPIN(strPassword);
		req.setCUSTNAME(name.getText().toString());
		req.setSEX(sex);
		if (!StringUtil.isStrNullOrEmpty(email.getText().toString()))
			req.setEMAIL(email.getText().toString());
		if (referCodeCheck.isChecked() && !StringUtil.isStrNullOrEmpty(referCode.getText().toString()))
			req.setReferCode(referCode.getText().toString());
		// The signature is the SHA-1 of the service token, full account and plain password
		// concatenated in that order.
		req.setSignature(SHAUtil.sha1Hash(req.getServiceToken() + finalAccount + strPassword));

		DispatchApi.dispatchAPIObject(RegisterActivity.this, "AppApi/CustInfo/Register", req, BaseRep.class)
				.subscribe(rep -> {
					ShowDialogManager.Companion.hideProgressDialog();
					if (rep != null) {
						Result result = rep.getResult();
						if (result != null) {
							if (result.getState() == 0) {
								// With a referral code, the user must confirm the qualification
								// message before toRegister runs.
								if (referCodeCheck.isChecked()) {
									new Taxi55688MaterialDialog.Builder(RegisterActivity.this)
											.content(R.string.register_refer_code_qualified)
											.positiveText(getString(R.string.alert_button_confirm))
											.onPositive((materialDialog, dialogAction) -> toRegister())
											.show();
								} else {
									toRegister();
								}
							} else {
								ShowDialogManager.Companion.showHintDialog(this, result.getMsg());
							}
						}
					}
				}, e -> {
					ShowDialogManager.Companion.hideProgressDialog();
					ShowDialogManager.Companion.showError(this, e);
				});
	}

	/**
	 * VOICE hands off to a phone-call dialog; APPSMS is finished at once and returns to the login
	 * page. The affiliate flag is saved either way, before the voice dialog is answered.
	 */
	private void toRegister(){
		switch (regType){
			case VOICE:
				showVoiceRegister();
				break;
			case APPSMS:
				Toast.makeText(RegisterActivity.this, R.string.register_success, Toast.LENGTH_SHORT).show();
				pushGARegisterSuccessGAEvent();
				new MainPageIntent().popBackToAutoLoginPage(RegisterActivity.this);
				finish();
				break;
		}
		affiliatePrefs.saveIsRegister();
	}

	private void pushGARegisterSuccessGAEvent() {
		StringUtil.pushGAEventName(PushKey.Action.f_register_successful.toString());
	}

	/**
	 * Offers a call to the registration number. If CALL_PHONE is missing, it requests the
	 * permission and stops without calling.
	 */
	private void showVoiceRegister() {
		new Taxi55688MaterialDialog.Builder(this)
				.content(R.string.voice_content)
				.negativeText(R.string.back)
				.positiveText(R.string.voice_register)
				.cancelable(false)
				.onPositive((dialog, action) -> {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // 6.0才用動態權限
					{
						// When the permission is missing, the request is made with code 16 and
						// this click makes no call.
						if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 16);
							return;
						}
					}
					Intent intent;
					try {
						pushGARegisterSuccessGAEvent();
						intent = new Intent();
						// ACTION_CALL places the call directly; RESULT_OK is set before finishing
						// so the caller sees success.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + Constants.REGISTER_CALL));
						setResult(RESULT_OK);
						startActivity(intent);
						finish();
					} catch (final ActivityNotFoundException e) {
						try {
							// If no app handles ACTION_CALL, the dialer is opened with the number
							// instead.
							intent = new Intent();
							intent.setAction(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:" + Constants.REGISTER_CALL));
							setResult(RESULT_OK);
							startActivity(intent);
							finish();
						} catch (ActivityNotFoundException ee) {
							// If no dialer exists either, the number is shown in a message and the
							// screen closes once the message is confirmed.
							new Taxi55688MaterialDialog.Builder(this)
							.title(R.string.call_phone_fail)
							.content(String.format(getString(R.string.register_call_phone), Constants.REGISTER_CALL))
							.positiveText(R.string.alert_button_confirm)
							.cancelable(false)
							.onPositive((dialog1, which) -> {
								setResult(RESULT_OK);
								finish();
							})
							.show();
						}
					}
				})
				.show();
	}

	/**
	 * Recomputes both buttons from the current fields. Any empty required field, invalid account,
	 * password outside the length bounds, mismatched confirmation or malformed non-empty email
	 * disables both. Otherwise the OTP button follows the countdown and confirm follows the
	 * verification mode.
	 */
	private void checkEditData() {
		String strName = name.getText().toString();
		String strAccount = account.getText().toString();
		String strPassword = password.getText().toString();
		String strCheckPassword = checkPassword.getText().toString();
		String strEmail = email.getText().toString();
		String strCountryCode = tvSelectedCountry.getText().toString();
		String strVC = etSMSgetOTP.getText().toString();

		// True when the account is invalid, because it negates isValid.
		boolean accountValid = !isValid;
		boolean passwordLengthInvalid = strPassword.length() < mPwdLenMin || strPassword.length() > mPwdLenMax;
		// True when the two passwords differ.
		boolean passwordIsEmpty = !strPassword.equals(strCheckPassword);
		boolean nameLengthInvalid = 1 > strName.length();
		boolean emailInvalid = !StringUtil.isStrNullOrEmpty(strEmail) && !strEmail.matches("^.+@+.+$");

		if (StringUtil.isStrNullOrEmpty(strName, strAccount, strPassword, strCheckPassword)
				|| accountValid || passwordLengthInvalid || passwordIsEmpty
				|| nameLengthInvalid || emailInvalid) {
			confirm.setEnabled(false);
			confirm.setTextColor(getResources().getColor(R.color.grey));
			btnSMSgetOTP.setEnabled(false);
			btnSMSgetOTP.setTextColor(getResources().getColor(R.color.grey));
		} else {
			if (isCountDown){
				btnSMSgetOTP.setEnabled(false);
				btnSMSgetOTP.setTextColor(getResources().getColor(R.color.grey));
			} else {
				btnSMSgetOTP.setEnabled(true);
				btnSMSgetOTP.setTextColor(getResources().getColor(R.color.black));
			}

			// Voice on 886 needs no OTP, so confirm is enabled; every other case needs a non-empty
			// OTP field.
			if (!rbSMS.isChecked() && strCountryCode.equals("886")){
				confirm.setEnabled(true);
				confirm.setTextColor(getResources().getColor(R.color.black));
			}else if (!TextUtils.isEmpty(strVC)){
				confirm.setEnabled(true);
				confirm.setTextColor(getResources().getColor(R.color.black));
			}else{
				confirm.setEnabled(false);
				confirm.setTextColor(getResources().getColor(R.color.grey));
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Builds the account number sent to the server: 886 numbers are sent in local form, and other
	 * countries get the calling code prepended.
	 */
	private String getFinalAccount() {
		String strAccount = account.getText().toString();
		String strCountryCode = tvSelectedCountry.getText().toString();
		if (strCountryCode.equals("886")) {
			// For 886, "912345678" becomes "0912345678" while "0912345678" is kept; for 81,
			// "9012345678" becomes "819012345678".
			if (strAccount.length() == 9 && strAccount.startsWith("9"))
				strAccount = "0" + strAccount;
		} else {
			strAccount = strCountryCode + strAccount;
		}
		return strAccount;
	}

	/**
	 * Called by the captcha sheet with the captcha it collected, which continues the OTP request.
	 */
	@Override
	public void onCTAButtonClicked(String captchaID, String captchaCode) {
		getRegisterOTP(captchaID, captchaCode);
	}

	/**
	 * The sheet receives the full account number and captcha type 1. It cannot be cancelled, so it
	 * closes only through its own actions.
	 */
	private void showCaptchaCodeDialog() {
		String finalAccount = getFinalAccount();
		Bundle bundle = new Bundle();
		bundle.putString("KEY_ACCOUNT", finalAccount);
		bundle.putInt("KEY_CAPTCHA_TYPE", 1);
		MyBottomSheetDialogFragment dialogFragment = new MyBottomSheetDialogFragment();
		dialogFragment.setActionListener(RegisterActivity.this);
		dialogFragment.setArguments(bundle);
		dialogFragment.setCancelable(false);
		dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
	}
}
