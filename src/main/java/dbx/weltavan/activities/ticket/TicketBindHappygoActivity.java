/*
 * Binds the signed-in account to a HappyGo membership using a mobile number, an ID number and an
 * on-screen image code. CodeUtils draws the image code locally and its answer is kept in mStrCode.
 * One shared text watcher on all three fields runs checkEdit, which enables the bind button only
 * when every field reaches its minimum length. Pressing bind compares the typed code with
 * mStrCode; on a match it posts to AppApi/HappyGo/Bind, and the result code picks a success
 * dialog, the OTP screen or an inline error. Confirming the success dialog refreshes the customer
 * info, caches it encrypted and closes the screen.
 */
package dbx.weltavan.activities.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import dbx.weltavan.util.CodeUtils;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.util.Map;

public class TicketBindHappygoActivity extends BaseActivity {

    /**
     * The intent extra key under which a caller passes a HappyGoInfoObj used to prefill the phone
     * and ID fields.
     */
    public static final String HAPPY_GO_DATA = "HAPPY_GO_DATA";
    /**
     * The request code passed to startActivityForResult when the bind reply asks for OTP
     * verification.
     */
    private final int HAPPY_GO_OTP_RESULT_CODE = 5;
    private EditText mEdPhone;
    private EditText mEdId;
    private EditText mEdCode;
    private TextView mTvBind;
    private TextView mTvReloadCode;
    private TextView mTvBindErrorMsg;
    private ImageView mImgCode;

    /**
     * The answer for the image now on screen; each setImgCode call replaces it, so an earlier
     * answer no longer matches.
     */
    private String mStrCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_bind_happygo);

        mEdPhone = findViewById(R.id.tv_happygo_phone);
        mEdId = findViewById(R.id.tv_happygo_id);
        mEdCode = findViewById(R.id.tv_happygo_code);

        mTvBind = findViewById(R.id.tv_send_bind);
        mTvReloadCode = findViewById(R.id.tv_reload_code);
        mImgCode = findViewById(R.id.img_code);
        mTvBindErrorMsg = findViewById(R.id.tv_error_msg);

        mTvBind.setEnabled(false);

        // The image and its answer are set first, and checkEdit sets the grey starting state. The
        // prefill below runs after the watchers are attached, so each setText reruns checkEdit.
        // Because the code field is still empty, the button stays disabled even with phone and ID
        // prefilled.
        setImgCode();
        initListener();
        checkEdit();

        //拿到基本資料,秀入並編輯
        Intent intent = getIntent();
        if (intent != null) {
            HappyGoInfoObj data = (HappyGoInfoObj) intent.getSerializableExtra(HAPPY_GO_DATA);
            if (data != null) {
                if (!StringUtil.isStrNullOrEmpty(data.getMobile())) {
                    mEdPhone.setText(data.getMobile());
                }
                if (!StringUtil.isStrNullOrEmpty(data.getIDNo())) {
                    mEdId.setText(data.getIDNo());
                }
            }
        }

    }

    private void initListener() {
        findViewById(R.id.bind_happygo_back).setOnClickListener(v -> finish());

        mEdPhone.addTextChangedListener(textWatcher);
        mEdId.addTextChangedListener(textWatcher);
        mEdCode.addTextChangedListener(textWatcher);

        mTvBind.setOnClickListener(v -> {
            // The typed code must equal the stored answer exactly, case included. On a match the
            // old error line is hidden before the request is sent; otherwise a dialog appears
            // whose confirm draws a fresh image.
            if (!StringUtil.isStrNullOrEmpty(mEdCode.getText().toString()) && mEdCode.getText().toString().equals(mStrCode)) {
                notShowErrorMsg();
                sendBind();
            } else {
                showCodeError();
            }
        });

        mTvReloadCode.setOnClickListener(v -> setImgCode());
    }

    /**
     * All three fields share this watcher; checkEdit rereads every field, so it does not matter
     * which one changed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkEdit();
        }
    };

    private void checkEdit() {
        boolean isEditsOk = true;
        String phone = mEdPhone.getText().toString();
        String id = mEdId.getText().toString();
        String code = mEdCode.getText().toString();
        // These are minimum lengths only, with no upper limit or digit check. A 9-character phone
        // keeps the button disabled even when the ID and code are valid; a 10-character phone, a
        // 4-character ID and a 5-character code enable it.
        if (StringUtil.isStrNullOrEmpty(phone) || !(phone.length() >= 10)) {
            isEditsOk = false;
        }
        if (StringUtil.isStrNullOrEmpty(id) || !(id.length() >= 4)) {
            isEditsOk = false;
        }
        if (StringUtil.isStrNullOrEmpty(code) || !(code.length() >= 5)) {
            isEditsOk = false;
        }
        if (isEditsOk) {
            mTvBind.setEnabled(true);
            mTvBind.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_primary));
            mTvBind.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            mTvBind.setEnabled(false);
            mTvBind.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_stoke_grey1));
            mTvBind.setTextColor(ContextCompat.getColor(this, R.color.grey2));
        }
    }

    private void showCodeError() {
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder
                .content(R.string.ticket_bind_code_error)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> setImgCode());
        Taxi55688MaterialDialog materialDialog = builder.build();
        // Both the builder and the built dialog are non-cancelable, so back or an outside touch
        // cannot dismiss it; confirm is the way out, and it redraws the code.
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    /**
     * The answer is read from the shared CodeUtils instance right after the bitmap is requested,
     * and the bind click compares against it.
     */
    private void setImgCode() {
        CodeUtils code = CodeUtils.getInstance();
        mImgCode.setImageBitmap(code.createBitmap());
        mStrCode = code.getCode();
    }

    /**
     * 打 bind api
     */
    private void sendBind() {
        // The token info map comes from preferences, and its entry keyed by the AppApi enum name
        // becomes the request signature; popBack signs its request the same way.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchHappyGoReq req = new DispatchHappyGoReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        // obj holds the account and the mobile and ID as typed; it goes to the success dialog or
        // the OTP screen.
        HappyGoInfoObj obj = new HappyGoInfoObj();
        obj.setCustAcct(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        obj.setMobile(mEdPhone.getText().toString());
        obj.setIDNo(mEdId.getText().toString());

        // The three callbacks each call finallyDo first, so this progress dialog is hidden before
        // any result is handled.
        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AppApi/HappyGo/Bind", EnumUtil.DispatchType.AppApi, req, DispatchHappyGoRep.class, new DispatchPostCallBack<DispatchHappyGoRep>() {
            @Override
            public void success(DispatchHappyGoRep dispatchHappyGoRep) {
                finallyDo();
                // 5000 shows the success dialog. 5026 hands obj to TicketBindOtpActivity and
                // closes this screen. Any other code shows bindMsg in the inline error line and
                // keeps the form for another try.
                switch (dispatchHappyGoRep.getBindCode()) {
                    case 5000:
                        //綁定成功
                        showSuccess(obj);
                        break;

                    case 5026:
                        //開啟驗證
                        Intent intent = new Intent();
                        intent.setClass(TicketBindHappygoActivity.this, TicketBindOtpActivity.class);
                        intent.putExtra(TicketBindOtpActivity.HAPPY_GO_BIND_DATA, obj);
                        startActivityForResult(intent, HAPPY_GO_OTP_RESULT_CODE);
                        finish();
                        break;
                    default:
                        //綁定失敗
                        isShowErrorMsg(true, dispatchHappyGoRep.getBindMsg());
                        break;
                }

            }

            @Override
            public void fail(Integer integer, String s, DispatchHappyGoRep dispatchHappyGoRep) {
                finallyDo();
                // fail shows an error dialog with the code and message, while error below only
                // hides the progress dialog and shows nothing.
                DispatchDialogUtil.showErrorDialog(TicketBindHappygoActivity.this, integer, s);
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

    private void notShowErrorMsg() {
        isShowErrorMsg(false, null);
    }

    /**
     * Passing true shows msg; passing false hides the line with GONE, so it takes no layout space.
     */
    private void isShowErrorMsg(boolean isShow, String msg) {
        if (isShow) {
            mTvBindErrorMsg.setVisibility(View.VISIBLE);
            mTvBindErrorMsg.setText(msg);
        } else {
            mTvBindErrorMsg.setVisibility(View.GONE);
        }
    }

    private void showSuccess(HappyGoInfoObj obj) {
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder
                .customView(R.layout.dialog_happy_go, false)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> popBack());
        Taxi55688MaterialDialog materialDialog = builder.build();
        materialDialog.setCancelable(false);
        materialDialog.show();

        // The phone and ID views in the custom layout are filled after show; an empty value leaves
        // the layout's own text.
        TextView phone = materialDialog.findViewById(R.id.tv_phone_num);
        TextView id = materialDialog.findViewById(R.id.tv_id_num);

        if (!StringUtil.isStrNullOrEmpty(obj.getMobile())) {
            phone.setText(obj.getMobile());
        }
        if (!StringUtil.isStrNullOrEmpty(obj.getIDNo())) {
            id.setText(obj.getIDNo());
        }
    }

    /**
     * Runs when the success dialog is confirmed and requests the customer info with the same
     * signed request fields. The screen closes only on success. After fail the error dialog shows
     * and the screen stays open; error does nothing and also leaves it open.
     */
    private void popBack() {
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchBaseReq req = new DispatchBaseReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/CustInfo/Inquiry", EnumUtil.DispatchType.AppApi, req, MemInfoRep.class, new DispatchPostCallBack<MemInfoRep>() {
            @Override
            public void success(MemInfoRep memInfoRep) {
                CustInfoObj data = memInfoRep.getData();
                // Null data leaves the cached CUST_INFO unchanged, but the screen still closes.
                if (data != null) {
                    PreferencesManager.putEncrypted(TicketBindHappygoActivity.this, PreferencesKey.CUST_INFO, data);
                }
                finish();
            }

            @Override
            public void fail(Integer integer, String s, MemInfoRep memInfoRep) {
                DispatchDialogUtil.showErrorDialog(TicketBindHappygoActivity.this, integer, s);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });

    }


}
