/*
 * Collects a one-time code to bind the card data handed in under HAPPY_GO_BIND_DATA, then confirms
 * it with the server. onCreate wires the views, sets the confirm button from the still-empty field
 * and starts a 60-second countdown that keeps the resend link locked. Confirm posts the code to
 * AppApi/HappyGo/OTPConfirm. A bindCode of 5000 opens a success dialog, whose confirm refreshes
 * the stored customer info from AppApi/CustInfo/Inquiry and closes the screen; any other code
 * shows the server message under the field. Resend posts AppApi/HappyGo/Bind and restarts the
 * countdown on success. Every request carries the stored account, key token, access token and the
 * AppApi entry of the stored token map.
 */
package dbx.weltavan.activities.ticket;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchHappyGoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.MemInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchHappyGoReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.Map;

public class TicketBindOtpActivity extends BaseActivity {
    private EditText mEdPromoCode;
    private TextView mTvCodeConfirm, mTvResendOTP, mTvOTPErrorMsg;
    private CountDownTimer countDownTimer;
    /**
     * Intent extra key under which the caller puts a serializable HappyGoInfoObj; onCreate reads
     * it back with getSerializableExtra.
     */
    public static String HAPPY_GO_BIND_DATA = "HAPPY_GO_BIND_DATA";

    /**
     * Set only in onCreate from the intent extra, then shown in the success dialog and passed back
     * under HAPPY_GO_DATA when returning to the bind screen.
     */
    private HappyGoInfoObj mHappyGoInfoObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_bind_otp);
        Intent intent = getIntent();
        if (intent != null) {
            mHappyGoInfoObj = (HappyGoInfoObj) intent.getSerializableExtra(HAPPY_GO_BIND_DATA);
        }
        mEdPromoCode = findViewById(R.id.ed_otp_code);
        mTvCodeConfirm = findViewById(R.id.code_confirm);
        mTvResendOTP = findViewById(R.id.tv_otp_resend);
        mTvOTPErrorMsg = findViewById(R.id.tv_otp_error_msg);

        initListener();
        // Runs once before any typing so the confirm button starts disabled for the empty field;
        // the text watcher only fires on later edits.
        checkEdit();
        // Resend starts locked, so the user cannot ask for another code during the first 60
        // seconds on this screen.
        waitEnabledResend();
    }

    private void initListener() {

        // Both the back button and the edit-phone link go to toBindHappyGo, which returns to the
        // bind screen with the same data instead of only finishing.
        findViewById(R.id.bind_otp_back).setOnClickListener(v -> {
            toBindHappyGo();
        });

        findViewById(R.id.tv_edit_phone).setOnClickListener(v -> {
            toBindHappyGo();
        });

        mTvResendOTP.setOnClickListener(v -> {
            // Clearing the old error before a new request keeps a stale message from sitting
            // beside the new result.
            notShowErrorMsg();
            resendOTP();
        });

        mTvCodeConfirm.setOnClickListener(v -> {
            notShowErrorMsg();
            sendOTPBind();
        });

        mEdPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputing the button state after every edit keeps it in step with the field,
                // including when the user deletes all text.
                checkEdit();
            }
        });
    }

    /**
     * 等待60秒可以重新發送
     */
    private void waitEnabledResend() {
        setResendBtn(false);
        // 60000 ms in total with a tick every 1000 ms. The label shows whole seconds left by
        // integer division: 45300 ms left gives 45, so the resend text is followed by (00:45). The
        // format has a fixed 00 minutes field, which fits because the total stays under one
        // minute.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                mTvResendOTP.setText(String.format("%s(00:%02d)", getString(R.string.ticket_bind_otp_resend), millisUntilFinished / 1000));
            }

            public void onFinish() {
                // Re-enables the link and restores the plain label, dropping the countdown suffix.
                setResendBtn(true);
                mTvResendOTP.setText(R.string.ticket_bind_otp_resend);
            }
        }.start();
    }

    /**
     * A disabled view does not fire its click listener, so setEnabled(false) is what actually
     * blocks resend during the countdown; the colors only reflect that state.
     */
    private void setResendBtn(boolean enabled) {
        mTvResendOTP.setEnabled(enabled);
        if (enabled) {
            mTvResendOTP.setTextColor(ContextCompat.getColor(this, R.color.blue_1582e2));

            mTvResendOTP.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下底線
        } else {
            mTvResendOTP.setTextColor(ContextCompat.getColor(this, R.color.grey2));
        }
    }

    /**
     * 確認按鈕是否有解，是否可輸入
     */
    private void checkEdit() {
        // Any non-empty text enables the button; no length or digit check is made here.
        if (!StringUtil.isStrNullOrEmpty(mEdPromoCode.getText().toString())) {
            mTvCodeConfirm.setEnabled(true);
            mTvCodeConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_primary));
            mTvCodeConfirm.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            mTvCodeConfirm.setEnabled(false);
            mTvCodeConfirm.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_stoke_grey1));
            mTvCodeConfirm.setTextColor(ContextCompat.getColor(this, R.color.grey2));
        }
    }

    private void sendOTPBind() {
        // Stored map of per-service signatures; the entry keyed by the AppApi enum name becomes
        // the request signature.
        Map<String, String> tokenInfo = PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchHappyGoReq req = new DispatchHappyGoReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        // The code is sent exactly as typed, without trimming.
        req.setOtpCode(mEdPromoCode.getText().toString());

        // All three callbacks below call finallyDo to hide this progress dialog, so it closes on
        // success, server failure and transport error alike.
        ShowDialogManager.Companion.showProgressDialog(this);

        DispatchPost.post(this, "AppApi/HappyGo/OTPConfirm", EnumUtil.DispatchType.AppApi, req, DispatchHappyGoRep.class, new DispatchPostCallBack<DispatchHappyGoRep>() {
            @Override
            public void success(DispatchHappyGoRep rep) {
                finallyDo();
                // 5000 is the only bind code treated as success. Any other value shows the
                // server's bindMsg inline and leaves the screen open for another attempt.
                if (rep.getBindCode() == 5000) {
                    showSuccess();
                } else {
                    isShowErrorMsg(true, rep.getBindMsg());
                }
            }

            @Override
            public void fail(Integer code, String message, DispatchHappyGoRep rep) {
                finallyDo();

                // Server-side failures go to a dialog rather than to the inline error line.
                DispatchDialogUtil.showErrorDialog(TicketBindOtpActivity.this, code, message);
            }

            @Override
            public void error(Throwable throwable) {
                // A transport error only closes the progress dialog; nothing else is shown.
                finallyDo();
            }

            private void finallyDo() {
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

    private void notShowErrorMsg() {
        isShowErrorMsg(false, null);
    }

    /**
     * show=false uses GONE, so the hidden error line takes no layout space.
     */
    private void isShowErrorMsg(boolean show, String msg) {
        if (show) {
            mTvOTPErrorMsg.setVisibility(View.VISIBLE);
            mTvOTPErrorMsg.setText(msg);
        } else {
            mTvOTPErrorMsg.setVisibility(View.GONE);
        }
    }

    /**
     * 未收到，重新發送
     */
    private void resendOTP() {
        // Builds the same credentials as sendOTPBind but with no OTP code, and posts them to the
        // bind endpoint.
        Map<String, String> tokenInfo = PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchHappyGoReq req = new DispatchHappyGoReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AppApi/HappyGo/Bind", EnumUtil.DispatchType.AppApi, req, DispatchHappyGoRep.class, new DispatchPostCallBack<DispatchHappyGoRep>() {
            @Override
            public void success(DispatchHappyGoRep rep) {
                finallyDo();
                // Locks resend again for another 60 seconds. A failed request leaves the link
                // enabled so the user can retry at once.
                waitEnabledResend();
            }

            @Override
            public void fail(Integer code, String message, DispatchHappyGoRep rep) {
                finallyDo();

                DispatchDialogUtil.showErrorDialog(TicketBindOtpActivity.this, code, message);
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

    private void showSuccess() {
        // The dialog is made non-cancelable both on the builder and on the built dialog, so back
        // or an outside touch cannot dismiss it and its confirm button is the only way on.
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder
                .customView(R.layout.dialog_happy_go, false)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> {
                    // Customer info is fetched again so that TicketDiscountActivity, which reads
                    // CUST_INFO in onResume, shows the new binding when this screen closes.
                    Map<String, String> tokenInfo = PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                    }.getType());

                    DispatchBaseReq req = new DispatchBaseReq();
                    req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
                    req.setKeyToken(PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.KEY_TOKEN, String.class));
                    req.setAccessToken(PreferencesManager.get(TicketBindOtpActivity.this, PreferencesKey.AccessToken, String.class));
                    req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

                    DispatchPost.post(this, "AppApi/CustInfo/Inquiry", EnumUtil.DispatchType.AppApi, req, MemInfoRep.class, new DispatchPostCallBack<MemInfoRep>() {
                        @Override
                        public void success(MemInfoRep rep) {
                            // Only a non-null result overwrites the encrypted copy; the screen
                            // finishes on any successful response either way.
                            CustInfoObj custInfoObj = rep.getData();
                            if (custInfoObj != null) {
                                PreferencesManager.putEncrypted(TicketBindOtpActivity.this, PreferencesKey.CUST_INFO, custInfoObj);
                            }
                            finish();
                        }

                        @Override
                        public void fail(Integer code, String message, MemInfoRep rep) {

                            // On failure the screen stays open behind the error dialog.
                            DispatchDialogUtil.showErrorDialog(TicketBindOtpActivity.this, code, message);
                        }

                        @Override
                        public void error(Throwable throwable) {

                        }
                    });
                });

        Taxi55688MaterialDialog materialDialog = builder.build();
        materialDialog.setCancelable(false);
        materialDialog.show();

        TextView mTvPhone = materialDialog.findViewById(R.id.tv_phone_num);
        TextView mTvIDCard = materialDialog.findViewById(R.id.tv_id_num);

        // Empty values leave the layout's own text in the dialog's phone and ID fields.
        if (!StringUtil.isStrNullOrEmpty(mHappyGoInfoObj.getMobile())) {
            mTvPhone.setText(mHappyGoInfoObj.getMobile());
        }
        if (!StringUtil.isStrNullOrEmpty(mHappyGoInfoObj.getIDNo())) {
            mTvIDCard.setText(mHappyGoInfoObj.getIDNo());
        }
    }

    private void toBindHappyGo() {
        Intent intent = new Intent();
        intent.setClass(this, TicketBindHappygoActivity.class);
        intent.putExtra("HAPPY_GO_DATA", mHappyGoInfoObj);
        // CLEAR_TOP with SINGLE_TOP reuses an existing bind screen in the back stack. It delivers
        // this intent to that screen and removes the activities above it, rather than stacking a
        // new copy; finish() then drops this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

}
