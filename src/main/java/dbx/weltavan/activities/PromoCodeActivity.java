/*
 * Lets the user enter a promo or referral code and submit it to the AppApi/TikRefer/Reg endpoint.
 * Input is forced to upper case, and the confirm button is enabled only while the field has text.
 * Pressing confirm disables the button and shows a progress dialog before the request. Each
 * outcome (success, failure or error) shows a dialog and hides the progress. The confirm button
 * comes back only when the user taps that dialog's button.
 */
package dbx.weltavan.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_req.TikReferRegReq;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.lang.reflect.Type;
import java.util.Map;

@Deprecated
public class PromoCodeActivity extends BaseActivity {

    // view
    private EditText promoCode;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The analytics screen event is sent before the layout is set, once per creation.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Enter_Promocode.toString());

        setContentView(R.layout.activity_promo_code);

        init();
    }

    // 初始化介面與設定
    private void init() {
        findViewById(R.id.code_back).setOnClickListener(v -> finish());
        promoCode = findViewById(R.id.promo_code);
        // The AllCaps filter turns typed letters into upper case, so the code sent later is always
        // in upper case.
        promoCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        promoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit so that the confirm button follows the current field
                // content.
                checkEditData();
            }
        });
        confirm = findViewById(R.id.code_confirm);
        confirm.setOnClickListener(v -> {
        // Disabling first keeps a second tap from sending a duplicate request while one is
        // pending.
        setConfirmEnabled(false);
        regReferCode();
        });
        // Sets the starting state from the current text. The field starts empty, so confirm starts
        // disabled.
        checkEditData();
    }

    // check edit data
    private void checkEditData() {
        if (!StringUtil.isStrNullOrEmpty(promoCode.getText().toString())) {
            setConfirmEnabled(true);
        } else {
            setConfirmEnabled(false);
        }
    }

    /**
     * Enabled confrim btn
     * @param enabled
     */
    private void setConfirmEnabled(Boolean enabled) {

        if (enabled){
            confirm.setEnabled(true);
            confirm.setBackgroundResource(R.drawable.radius_primary);
            confirm.setTextColor(getResources().getColor(R.color.black));
        }else {
            confirm.setEnabled(false);
            confirm.setBackgroundResource(R.drawable.radius_stoke_grey1);
            confirm.setTextColor(getResources().getColor(R.color.grey2));
        }
    }

    // 綁定推薦碼
    private void regReferCode(){

        // The progress dialog is hidden again by finallyDo in each of the three callbacks.
        ShowDialogManager.Companion.showProgressDialog(this);

        // 取得 Token Info
        Type TokenInfoType = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, TokenInfoType);

        TikReferRegReq req = new TikReferRegReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        // The code is read at submit time, so it is whatever the field holds when confirm is
        // pressed.
        req.setReferStr(promoCode.getText().toString());
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature is the AppApi entry of the stored token info map, the same map other
        // screens use for their requests.
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/TikRefer/Reg", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {

            @Override
            public void success(BaseRep rep) {
                // On success the server's own result message is shown. Only the dialog button
                // re-enables confirm; the close action just dismisses the dialog, and the screen
                // stays open either way.
                ShowDialogManager.Companion.showHintDialog(
                    PromoCodeActivity.this,
                    rep.getResult().getMsg(),
                    false,
                        new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(AestheticDialog.Builder b) {
                            b.dismiss();
                            }

                            @Override
                            public void onButtonClick(AestheticDialog.Builder b) {
                            setConfirmEnabled(true);
                            b.dismiss();
                            }
                        }
                );
                // The progress dialog is hidden right after the hint dialog is requested.
                finallyDo();
            }

            @Override
            public void fail(Integer code, String msg, BaseRep rep) {
                // A null code means there is no server message to show, so a fixed localized error
                // text is used. Otherwise the server's msg is shown.
                if(code == null){
                    ShowDialogManager.Companion.showHintDialog(
                        PromoCodeActivity.this, getString(R.string.result_error_dedicated),
                        false,
                            new OnDialogClickListener() {
                                @Override
                                public void onCloseClick(AestheticDialog.Builder b) {
                                b.dismiss();
                                }

                                @Override
                                public void onButtonClick(AestheticDialog.Builder b) {
                                setConfirmEnabled(true);
                                b.dismiss();
                                }
                            }
                    );
                }else {
                    ShowDialogManager.Companion.showHintDialog(
                        PromoCodeActivity.this, msg,
                        false,
                            new OnDialogClickListener() {
                                @Override
                                public void onCloseClick(AestheticDialog.Builder b) {
                                b.dismiss();
                                }

                                @Override
                                public void onButtonClick(AestheticDialog.Builder b) {
                                setConfirmEnabled(true);
                                b.dismiss();
                                }
                            }
                    );
                }
                finallyDo();
            }

            @Override
            public void error(Throwable t) {
                // Transport or parsing errors use the shared error dialog. As on the other paths,
                // its button re-enables confirm.
                ShowDialogManager.Companion.showError(
                    PromoCodeActivity.this,
                    t,
                        new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(AestheticDialog.Builder b) {
                            b.dismiss();
                            }

                            @Override
                            public void onButtonClick(AestheticDialog.Builder b) {
                            setConfirmEnabled(true);
                            b.dismiss();
                            }
                        }
                );
                finallyDo();
            }

            // Shared by all three callbacks so that the progress dialog is hidden on every
            // outcome.
            private void finallyDo(){
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }
}
