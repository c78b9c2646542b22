/*
 * Collects a car number and an amount for a manual signing payment, then hands them, with the
 * current time, to BusinessSigningPaymentActivity. onCreate reads an optional vehicle from the
 * intent, wires the views in init, loads the company names through SigningManagerHelper, and sets
 * the confirm button's first state. Text watchers and focus listeners pass typed characters or
 * field hints to a Handler, which speaks them through a static TextToSpeech engine that is created
 * in onResume and shut down in onStop, unless voice is turned off by a persisted checkbox. Touches
 * outside the fields move focus to the root layout and hide the keyboard.
 */
package dbx.weltavan.activities.signing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.SigningCompanyAdapter;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.SigningManagerHelper;
import dbx.weltavan.models.PayEditObj;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Deprecated
public class BusinessSigningManualPayActivity extends BaseActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * Extra key for a serialized VehicleRes; a non-empty car number in it takes precedence over
     * the stored on-trip car list.
     */
    public static final String SIGNING_MANUAL_PAY_RIDE_DATA = "MANUAL_PAY_RIDE_DATA";
    /**
     * Bundle key that sendEditMessage writes and MyHandler reads the text to speak from.
     */
    private static final String EDIT_NUMBER = "EDIT_NUMBER";

    private Button mBtnConfirm;
    private EditText edCarNo;
    private EditText edAmount;

    private VehicleRes mVehicle;
    private SigningManagerHelper mSigningManagerHelper;

    // Text-To-Speech
    private static TextToSpeech textToSpeech;
    /**
     * Built with the no-argument Handler constructor while the activity is created, so messages
     * run on the main thread's looper after the current callback returns.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Checked by sendEditMessage before anything is queued, and kept equal to the stored
     * preference by the checkbox listener.
     */
    private Boolean isSigningVoiceOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Enter_QR_Payment.toString());
        setContentView(R.layout.activity_business_signing_manual_pay);

        Intent prevIntent = getIntent();
        if (prevIntent != null) {
            mVehicle  = (VehicleRes) prevIntent.getSerializableExtra(SIGNING_MANUAL_PAY_RIDE_DATA);
        }

        // init must run before checkEdit because it assigns the edit texts and the button, and the
        // helper must exist before initMultiCompany reads companies from it.
        init();
        mSigningManagerHelper = SigningManagerHelper.getInstance(this);
        initMultiCompany();
        // The prefill in init happens before the watchers are attached, so this call sets the
        // button state for any prefilled text.
        checkEdit();
    }

    private void init() {
        findViewById(R.id.iv_manual_back).setOnClickListener(this);
        findViewById(R.id.btn_manual_cancel).setOnClickListener(this);
        findViewById(R.id.tv_manual_biz_change).setOnClickListener(this);
        TextView nowTimeText = findViewById(R.id.tv_manual_date);
        nowTimeText.setText(DateUtil.getNowTime("yyyy/MM/dd HH:mm"));
        mBtnConfirm = findViewById(R.id.btn_manual_confirm);
        mBtnConfirm.setOnClickListener(this);
        TextInputLayout tilCarNo = findViewById(R.id.til_manual_car_no);
        edCarNo = findViewById(R.id.ed_car_no);
        TextInputLayout tilAmount = findViewById(R.id.til_manual_amount);
        edAmount = findViewById(R.id.ed_amount);

        Type type = new TypeToken<List<String>>() {}.getType();
        List<String> carNoList = PreferencesManager.get(this, PreferencesKey.VEHICLE_CAR_NO_ON_TRIP, type);
        // The intent vehicle wins when it has a car number; otherwise a stored list of exactly one
        // car prefills it; an empty list or two or more cars leave the field blank.
        if (mVehicle != null && !StringUtil.isStrNullOrEmpty(mVehicle.getCarNo())) {
            edCarNo.setText(mVehicle.getCarNo());
        } else {
            // Only prefill when exactly one car is on trip
            if (carNoList != null && carNoList.size() == 1) {
                String onlyCar = carNoList.get(0);
                edCarNo.setText(onlyCar);
            }
        }

        // One shared watcher serves both fields, so typing in either one is spoken and rechecks
        // the button.
        edCarNo.addTextChangedListener(textWatcher);
        edCarNo.setOnFocusChangeListener((view, hasFocus) -> {
            // Gaining focus speaks the field's hint, announcing which field is now active.
            if (hasFocus) sendEditMessage(tilCarNo.getHint().toString());
        });

        edAmount.addTextChangedListener(textWatcher);
        edAmount.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) sendEditMessage(tilAmount.getHint().toString());
        });

        isSigningVoiceOff = PreferencesManager.get(
                this, PreferencesKey.IS_SIGNING_VOICE_OFF, Boolean.class);
        CheckBox cbSigningVoice = findViewById(R.id.cb_signing_voice_on);
        // The box shows the inverse of the stored flag: checked means voice on.
        if (isSigningVoiceOff) {
            cbSigningVoice.setChecked(false);
        } else {
            cbSigningVoice.setChecked(true);
        }
        cbSigningVoice.setOnCheckedChangeListener((compoundButton, isOnVoice) -> {
            // The inverse of the check state is stored, so the next launch starts with the same
            // choice.
            PreferencesManager.put(this, PreferencesKey.IS_SIGNING_VOICE_OFF, !isOnVoice);
            isSigningVoiceOff = !isOnVoice;
        });

        RelativeLayout rlLayout = findViewById(R.id.rl_manual_layout);
        ScrollView svContainer = findViewById(R.id.sv_manual_container);
        LinearLayout llContainer = findViewById(R.id.ll_manual_container);

        // Touching the scroll view moves focus off the edit texts onto the root layout, then
        // onTouchEvent hides the keyboard on ACTION_DOWN.
        svContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                inputClose(rlLayout);
                return onTouchEvent(motionEvent);
            }
        });

        rlLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                inputClose(view);
                return onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Only emptiness is checked, not whether the amount is numeric; car "ABC-123" with an empty
     * amount gives a grey, disabled button.
     */
    private void checkEdit() {
        String carNo = edCarNo.getText().toString();
        String amount = edAmount.getText().toString();

        if (StringUtil.isStrNullOrEmpty(carNo) || StringUtil.isStrNullOrEmpty(amount)) {
            mBtnConfirm.setBackgroundResource(R.drawable.radius_grey1);
            mBtnConfirm.setTextColor(ContextCompat.getColor(this, R.color.grey));
            mBtnConfirm.setEnabled(false);
        } else {
            mBtnConfirm.setBackgroundResource(R.drawable.radius_primary);
            mBtnConfirm.setTextColor(ContextCompat.getColor(this, R.color.black));
            mBtnConfirm.setEnabled(true);
        }
    }

    private void initMultiCompany() {
        // Only the map's size matters here: the change link is shown when there is more than one
        // company and otherwise keeps its layout visibility.
        Map<String, String> companyHash = mSigningManagerHelper.getCompanyNameList();

        TextView tvBizName = findViewById(R.id.tv_manual_biz_name);
        tvBizName.setText(mSigningManagerHelper.getDefaultCompanyName());

        if (companyHash.size() > 1) {
            View viewChangeBiz = findViewById(R.id.tv_manual_biz_change);
            viewChangeBiz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the payment object and opens the payment screen; any exception is printed and
     * swallowed, leaving the user on this form.
     */
    private void confirm(String carNo, String money) {
        try {
            PayEditObj obj = new PayEditObj();
            obj.setCarNumber(carNo);
            obj.setMoney(money);
            // The current time is read at minute precision and passed through DateUtil.formatDate
            // with the pattern yyyy/MM/dd HH:mm:ss.
            obj.setPayTime(DateUtil.formatDate(
                    "yyyy/MM/dd HH:mm",
                    DateUtil.getNowTime("yyyy/MM/dd HH:mm"),
                    "yyyy/MM/dd HH:mm:ss"
            ));

            Intent intent = new Intent();
            intent.setClass(this, BusinessSigningPaymentActivity.class);
            // If BusinessSigningPaymentActivity is already in the task, the activities above it,
            // this one included, are cleared and that instance receives the intent instead of a
            // new one being made.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SIGNING_MANUAL_DATA", obj);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown first and its list filled afterwards. Company names come from the
     * helper's map keys in the map's order, and choosing one sets the helper's default, updates
     * the label and closes the dialog.
     */
    private void showChangeCompany() {
        Taxi55688MaterialDialog materialDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.dialog_recycler_view, false)
                .build();

        TextView tvDialogTitle = materialDialog.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(R.string.signing_choose_company);
        materialDialog.show();

        RecyclerView companyRecyclerView = materialDialog.findViewById(R.id.dialog_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        companyRecyclerView.setLayoutManager(manager);

        ArrayList<String> companyList = new ArrayList<>(mSigningManagerHelper.getCompanyHashMap().keySet());
        SigningCompanyAdapter companyAdapter = new SigningCompanyAdapter(
                this,
                companyList,
                mSigningManagerHelper.getDefaultCompanyName(),
                companyTag -> {
                    mSigningManagerHelper.changeDefaultCompany(companyTag);
                    TextView tvBizName = findViewById(R.id.tv_manual_biz_name);
                    tvBizName.setText(companyTag);
                    materialDialog.dismiss();
                });

        companyRecyclerView.setAdapter(companyAdapter);
    }

    /**
     * Nothing is queued while voice is off; otherwise the text is posted, so speech happens after
     * the current text or focus callback returns.
     */
    private void sendEditMessage(String text) {
        if (!isSigningVoiceOff) {
            Bundle bundle = new Bundle();
            bundle.putString(EDIT_NUMBER, text);
            Message message = mHandler.obtainMessage();
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Makes the given view focusable and moves focus to it, taking focus away from the edit texts.
     */
    public void inputClose(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new engine is made on each resume, because onStop shuts the previous one down; onInit
        // then sets its language.
        textToSpeech = new TextToSpeech(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN hides the keyboard, and only when a focused view with a window token
        // exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Back and cancel both close the form without sending anything.
        switch (v.getId()) {
            case R.id.btn_manual_confirm:
                confirm(edCarNo.getText().toString(), edAmount.getText().toString());
                break;
            case R.id.btn_manual_cancel:
            case R.id.iv_manual_back:
                finish();
                break;
            case R.id.tv_manual_biz_change:
                showChangeCompany();
                break;
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is set only after a successful init.
            textToSpeech.setLanguage(Locale.TAIWAN);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // before == 0 means characters were only inserted, so substring(start, start + count)
            // is exactly the new text: typing "7" after "12" gives start 2, count 1 and speaks
            // "7". Pasting "ABC" into an empty field speaks "ABC". Deletions and replacements are
            // not spoken.
            if (before == 0) {
                String speech = s.toString().substring(start, count + start);
                sendEditMessage(speech);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change to either field, so the button always matches the current
            // contents.
            checkEdit();
        }
    };

    /**
     * Static, with a weak reference, so queued messages do not keep the activity alive. If the
     * activity has been collected, get() returns null, the instanceof test fails and the message
     * is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;
        private List<String> toSpeechList = new ArrayList<>();

        public MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mActivity.get();
            Bundle bundle = msg.getData();

            if (activity instanceof BusinessSigningManualPayActivity && bundle != null) {
                String speech = bundle.getString(EDIT_NUMBER);

                if (!StringUtil.isStrNullOrEmpty(speech)) {
                    // Texts collect in the list and are spoken in order with QUEUE_ADD at pitch 1
                    // and rate 2. Each one is removed through the iterator once queued. If no
                    // engine exists yet, texts stay in the list and are spoken with the next
                    // message.
                    toSpeechList.add(speech);

                    if (textToSpeech != null && !toSpeechList.isEmpty()) {
                        Iterator<String> iterator = toSpeechList.iterator();
                        while (iterator.hasNext()) {
                            String _speech = iterator.next();
                            textToSpeech.setPitch(1);
                            textToSpeech.setSpeechRate(2);
                            textToSpeech.speak(_speech, TextToSpeech.QUEUE_ADD, null);
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }
}
