/*
 * Lets the user bind one membership card number to the account, view it, and unbind it, using
 * three dispatch API calls. The card list is cached in preferences under ASIA_MILES_DATA, and
 * refreshAsiaBindView reads that cache to switch between input mode and bound mode. Binding posts
 * AsiaMiles/Bind and, on success, calls getAsiaData, which posts AsiaMiles/Get, caches a non-empty
 * result and refreshes the view. Unbinding asks for confirmation, posts AsiaMiles/Delete, clears
 * the cache and refreshes. A progress dialog is shown before each post and hidden in every
 * callback branch and again in onDestroy.
 */
package dbx.weltavan.activities.my.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.AsiaMilesCardInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.AsiaMilesGetRep;
import dbx.weltavan.api_dispatch.dispatch_req.AsiaMilesCardReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TextUtil;

import java.util.List;
import java.util.Map;

public class AsiaMilesActivity extends BaseActivity {
    /**
     * Wraps the number input; bindAsiaData's fail path puts server messages here as the field
     * error.
     */
    private TextInputLayout mTilNum;
    private EditText mEdNum;
    /**
     * Shown only in bound mode, where mTvNum holds the cached card number.
     */
    private TextView mTvNumHint, mTvNum;
    private Button mBtnBind, mBtnUnBind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asia_miles);


        findViewById(R.id.asia_miles_back_img).setOnClickListener(v -> finish());
        mTilNum = findViewById(R.id.asia_miles_num_til);
        mEdNum = findViewById(R.id.asia_miles_bind_num_ed);
        mTvNumHint = findViewById(R.id.asia_miles_num_hint_tv);
        mTvNum = findViewById(R.id.asia_miles_num_tv);
        mBtnBind = findViewById(R.id.asia_miles_bind_btn);
        mBtnUnBind = findViewById(R.id.asia_miles_un_bind_btn);

        Button btnNotice = findViewById(R.id.btn_asia_miles_notice);


        // refreshAsiaBindView's setText("") also fires this watcher, so returning to input mode
        // leaves the bind button disabled until the user types again.
        mEdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bind button is only enabled while a card number is entered
                if (StringUtil.isStrNullOrEmpty(s.toString())) {
                    mBtnBind.setEnabled(false);
                    mBtnBind.setBackground(ContextCompat.getDrawable(AsiaMilesActivity.this, R.drawable.radius_grey1));
                    mBtnBind.setTextColor(ContextCompat.getColor(AsiaMilesActivity.this, R.color.gallery_15));
                } else {
                    mBtnBind.setEnabled(true);
                    mBtnBind.setBackground(ContextCompat.getDrawable(AsiaMilesActivity.this, R.drawable.radius_primary));
                    mBtnBind.setTextColor(ContextCompat.getColor(AsiaMilesActivity.this, R.color.black));
                }
            }
        });
        // Clears an error left by a failed bind as soon as the user goes back to the field.
        mEdNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTilNum.setError(null);
            }
        });
        // The text is sent exactly as typed, with no trimming, so a number with spaces reaches the
        // server unchanged.
        mBtnBind.setOnClickListener(v -> {
            TextUtil.hideKeyboard(this);
            bindAsiaData(mEdNum.getText().toString());
        });
        // The delete request starts only from the dialog's button; closing the dialog just
        // dismisses it and keeps the binding.
        mBtnUnBind.setOnClickListener(v -> {
            ShowDialogManager.Companion.showTwoButtonHintDialog(AsiaMilesActivity.this,getString(R.string.asia_miles_del_context),getString(R.string.asia_miles_del_title), new OnDialogClickListener() {
                @Override
                public void onCloseClick(AestheticDialog.Builder builder) {
                    builder.dismiss();
                }

                @Override
                public void onButtonClick(AestheticDialog.Builder builder) {
                    delAsiaData();
                    builder.dismiss();
                }
            });
        });

        btnNotice.setOnClickListener(v -> {
            goNoticePage();
        });

        // Opening the screen uses only the cached list and makes no server call; in this class
        // getAsiaData runs only after a successful bind.
        refreshAsiaBindView();
    }

    private void goNoticePage() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void refreshAsiaBindView() {
        // A null result, meaning nothing is cached, is handled the same as an empty list below.
        List<AsiaMilesCardInfoObj> list = PreferencesManager.get(this, PreferencesKey.ASIA_MILES_DATA, new TypeToken<List<AsiaMilesCardInfoObj>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            mBtnBind.setVisibility(View.VISIBLE);
            mTilNum.setVisibility(View.VISIBLE);
            mBtnUnBind.setVisibility(View.GONE);
            mTvNumHint.setVisibility(View.INVISIBLE);
            mTvNum.setVisibility(View.INVISIBLE);
            // Clearing the field also triggers the text watcher, which disables the bind button.
            mEdNum.setText("");
        } else {
            mBtnBind.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of these views reserved in the layout, so
            // switching modes does not shift the other views.
            mTilNum.setVisibility(View.INVISIBLE);
            mBtnUnBind.setVisibility(View.VISIBLE);
            mTvNumHint.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.VISIBLE);
            // Only the first cached entry is shown; with two cached cards, only list.get(0)'s
            // number appears.
            mTvNum.setText(list.get(0).getAMCardNum());
        }
    }


    private void getAsiaData() {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        AsiaMilesCardReq req = new AsiaMilesCardReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        // The signature comes from the stored TokenInfo map under the AppApi key; the other
        // request builders in this class fill the same four credential fields the same way.
        req.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));

        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AsiaMiles/Get", EnumUtil.DispatchType.AppApi, req, AsiaMilesGetRep.class, new DispatchPostCallBack<AsiaMilesGetRep>() {
            @Override
            public void success(AsiaMilesGetRep res) {
                ShowDialogManager.Companion.hideProgressDialog();
                List<AsiaMilesCardInfoObj> list = res.getData();
                // An empty or null response leaves the cache as it was, so if nothing was cached
                // before, refreshAsiaBindView keeps the screen in input mode.
                if (list != null && !list.isEmpty()) {
                    PreferencesManager.put(AsiaMilesActivity.this, PreferencesKey.ASIA_MILES_DATA, list);
                }
                refreshAsiaBindView();
            }

            @Override
            public void fail(Integer code, String message, AsiaMilesGetRep res) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(AsiaMilesActivity.this, code, message);
            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(AsiaMilesActivity.this, e);
            }
        });
    }

    /**
     * Asks for confirmation with an explicit confirm label and runs delAsiaData only from the
     * dialog's button.
     */
    private void delDialog() {
        ShowDialogManager.Companion.showTwoButtonHintDialog(AsiaMilesActivity.this,getString(R.string.asia_miles_del_title),getString(R.string.asia_miles_del_context) ,getString(R.string.alert_button_confirm), new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                    builder.dismiss();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                delAsiaData();
                builder.dismiss();
            }

        });
    }

    private void delAsiaData() {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        // The delete request carries only the credentials, with no card data, so it acts on the
        // account as a whole.
        DispatchBaseReq req = new DispatchBaseReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        ShowDialogManager.Companion.showProgressDialog(AsiaMilesActivity.this);
        DispatchPost.post(this, "AsiaMiles/Delete", EnumUtil.DispatchType.AppApi, req, AsiaMilesGetRep.class, new DispatchPostCallBack<AsiaMilesGetRep>() {
            @Override
            public void success(AsiaMilesGetRep res) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The cache is cleared by the key's name string, so the refresh that follows finds
                // no list and returns to input mode with an empty field.
                PreferencesManager.clearForKey(AsiaMilesActivity.this, PreferencesKey.ASIA_MILES_DATA.name());
                refreshAsiaBindView();
                Toast.makeText(AsiaMilesActivity.this, R.string.asia_miles_del_success, Toast.LENGTH_LONG).show();
            }

            @Override
            public void fail(Integer code, String message, AsiaMilesGetRep res) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(AsiaMilesActivity.this, code, message);
            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(AsiaMilesActivity.this, e);
            }
        });
    }


    private void bindAsiaData(String inputTxt) {
        Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        AsiaMilesCardReq req = new AsiaMilesCardReq();
        // The request body uses a different AsiaMilesCardInfoObj class from the one cached in
        // preferences, so it is written with its full package name.
        dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj infoObj = new dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj();
        infoObj.setAmCardNum(inputTxt);
        // The stored account is sent both as the card's customer account and as the request's user
        // id.
        infoObj.setCustAcct(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setData(infoObj);
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        ShowDialogManager.Companion.showProgressDialog(this);
        DispatchPost.post(this, "AsiaMiles/Bind", EnumUtil.DispatchType.AppApi, req, AsiaMilesGetRep.class, new DispatchPostCallBack<AsiaMilesGetRep>() {
            @Override
            public void success(AsiaMilesGetRep res) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The response is not cached here; getAsiaData fetches the list again so that the
                // cache matches the server, and it shows its own progress dialog.
                getAsiaData();
            }

            @Override
            public void fail(Integer code, String message, AsiaMilesGetRep res) {
                ShowDialogManager.Companion.hideProgressDialog();
                // Errors with a code are shown on the input field instead of a dialog
                if (code == null) {
                    DispatchDialogUtil.showErrorDialog(AsiaMilesActivity.this, code, message);
                } else {
                    mTilNum.setError(message);
                    // The error style is applied after the message is set, so it takes effect on
                    // the error that is already showing.
                    mTilNum.setErrorTextAppearance(R.style.AsisMilesTextInputError);
                }

            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(AsiaMilesActivity.this, e);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any progress dialog that is still showing if the screen closes while a request is
        // running.
        ShowDialogManager.Companion.hideProgressDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On every finger lift, TextUtil decides from the event and the focused view whether to
        // hide the keyboard, and the event is always passed on so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            TextUtil.hideKeyboard(ev, getCurrentFocus(), this);
        }

        return super.dispatchTouchEvent(ev);
    }
}
