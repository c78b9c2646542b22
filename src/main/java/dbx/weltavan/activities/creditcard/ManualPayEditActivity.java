/*
 * Lets a rider enter a vehicle number and a fare and turns them into a pay request for
 * WayPayQueryActivity. onCreate fills the fields from the ride passed in the intent, or from the
 * single stored on-trip car number, and wires the listeners. onResume starts text-to-speech and
 * fetches the bound cards, the tickets and the bank promotions, which fill mBoundList and the
 * discount options. Confirm takes one of two paths: if the ride is still on and the car number is
 * unchanged, it asks the server for the final price and shows a confirmation dialog; otherwise it
 * builds the pay object from the typed values. While voice is on, each typed character goes
 * through MyHandler to the shared static speech engine.
 */
package dbx.weltavan.activities.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.CreditCardDefaultAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.PreQuotaJobObj;
import dbx.weltavan.api_dispatch.dispatch_rep.FinalPriceRep;
import dbx.weltavan.api_dispatch.dispatch_rep.TikListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.FinalPriceReq;
import dbx.weltavan.api_dispatch.dispatch_req.TikListReq;
import dbx.weltavan.api_phone.phone_req.QRCodePayObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.FinalPriceInfo;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.callcar.DiscountOptionsLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements TextToSpeech.OnInitListener so that onInit gets the result of the engine created in
 * each onResume.
 */
@Deprecated
public class ManualPayEditActivity extends BaseActivity implements TextToSpeech.OnInitListener{
    /**
     * Bundle key under which sendEditMessage passes the text to speak and MyHandler reads it back.
     */
    private static final String EDIT_NUMBER = "EDIT_NUMBER";
    /**
     * Static so the static MyHandler can reach it without holding the activity; it is replaced on
     * every onResume and shut down in onStop.
     */
    private static TextToSpeech textToSpeech;

    /**
     * Intent extra key for the ride (VehicleRes); it is read in onCreate and put again on the
     * intent to WayPayQueryActivity.
     */
    public static final String MANUAL_PAY_RIDE_DATA = "MANUAL_PAY_RIDE_DATA";
    /**
     * Extra key for the FinalPriceInfo that is forwarded only on the confirmed-final-price path.
     */
    public static final String FINAL_PRICE_DATA = "FINAL_PRICE_DATA";
    /**
     * Car number and job id the screen started with; confirm compares the edited car number to
     * tempCarNo to choose the final-price path, and that path sends tempJobID.
     */
    private String tempCarNo, tempJobID;
    /**
     * Set true only when the ticket request returns tickets and cards are bound; it is passed with
     * the car number to the discount layout on every car-number edit.
     */
    private boolean isHaveTicket = false;

    /**
     * Created in the field initializer, so it is bound to the thread that builds the activity;
     * speech requests are queued through it in the order they are sent.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * In-memory copy of the IS_VOICE_OFF preference; the checkbox updates both so sendEditMessage
     * sees the change at once.
     */
    private Boolean isVoiceOff;
    /**
     * Becomes false only when there is no ride car number and the stored on-trip list does not
     * hold exactly one entry, so confirm then always takes the direct path.
     */
    private boolean isOnMission = true; // 計程中
    private VehicleRes mVehicle;

    private Taxi55688MaterialDialog mChoiceDialog;
    /**
     * Cards returned by the card request or by setDefaultCard; it stays null until the first
     * success and is shared by the ticket check and the choice dialog.
     */
    private List<NCPMObj> mBoundList;
    /**
     * Promotion list handed to the card adapter; it is null until getBankBound succeeds.
     */
    private List<CreditCardPromObj> mCreditCardPromObjs;
    private NewCreditCardManagerHelper mNewCreditCardManagerHelper;
    /**
     * Discount options view; it supplies the ticket and other discount choices copied into the pay
     * object on both confirm paths.
     */
    private DiscountOptionsLayout mDiscountOptionsLayout = null;

    /**
     * Fills the form, sets the voice toggle and wires the field and button listeners; the card
     * helper is fetched last, before onResume uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Enter_QR_Payment.toString());

        setContentView(R.layout.activity_manual_edit);

        Intent intent = getIntent();

        if (intent != null){
            mVehicle = (VehicleRes) intent.getSerializableExtra(MANUAL_PAY_RIDE_DATA);
        }

        // On-trip car numbers saved in preferences; they are used only when the intent carries no
        // ride car number.
        List<String> carNoList = PreferencesManager.get(this, PreferencesKey.VEHICLE_CAR_NO_ON_TRIP, new TypeToken<List<String>>() {
        }.getType());

        isVoiceOff = PreferencesManager.get(this, PreferencesKey.IS_VOICE_OFF, Boolean.class);

        // Fallback job id; a ride from the intent overrides it, but the single-stored-car path
        // keeps this preference value.
        tempJobID = PreferencesManager.get(this, PreferencesKey.FINAL_PRICE_JOB_ID, String.class);

        TextView numTv = findViewById(R.id.num_tv);
        EditText edCarNumber = findViewById(R.id.waypay_car_num_edit);

        // A ride with a car number fills the field and sets both temp values, so confirming
        // without editing the number goes to the final-price path.
        if (mVehicle != null && !StringUtil.isStrNullOrEmpty(mVehicle.getCarNo())){

            edCarNumber.setText(mVehicle.getCarNo());
            tempCarNo = mVehicle.getCarNo();
            tempJobID = mVehicle.getJobId();

        }else{
            // With exactly one stored number it is filled in; with zero or two or more the screen
            // treats the ride as off and leaves the field empty.
            if (carNoList != null && carNoList.size() == 1){
                String carNo = carNoList.get(0);
                edCarNumber.setText(carNo);

                tempCarNo = carNo;
            }else{

                isOnMission = false;

            }
        }
        // Runs before the focus listener below is attached, so this focus change is not spoken.
        edCarNumber.requestFocus();
        edCarNumber.clearFocus();
        TextView moneyTv = findViewById(R.id.money_tv);
        EditText moneyEdit = findViewById(R.id.waypay_money_edit);

        if (mVehicle != null){
            PreQuotaJobObj preQuotaJob = mVehicle.getPreQuotaJob();

            if (preQuotaJob != null && moneyEdit != null){

                moneyEdit.setText(String.valueOf(preQuotaJob.getQAmount()));

                // Called by hand because the money text watcher is not attached yet, so setText
                // here would not update the button otherwise.
                changeBtnShape();

            }
        }

        TextView waypayOrderTv =findViewById(R.id.waypay_order_date);
        // Shows the current time as the order date; it is set once and not refreshed.
        waypayOrderTv.setText(DateUtil.getNowTime("yyyy/MM/dd HH:mm"));

        Button confirmBtn = findViewById(R.id.waypay_confirm_btn);
        Button cancelBtn = findViewById(R.id.waypay_cancel_btn);
        ImageView backImage = findViewById(R.id.pay_back);
        CheckBox cbVoiceOn = findViewById(R.id.cb_voice_on);

        mDiscountOptionsLayout = findViewById(R.id.layout_discountOpts);

        backImage.setOnClickListener((View v) -> {
            finish();
        });

        // The checkbox shows the opposite of the stored flag: voice off means unchecked.
        if (isVoiceOff){
            cbVoiceOn.setChecked(false);
        } else {
            cbVoiceOn.setChecked(true);
        }

        // Stores the inverted state and updates the field at once, so later keystrokes respect it
        // without re-reading preferences.
        cbVoiceOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferencesManager.put(this, PreferencesKey.IS_VOICE_OFF, !isChecked);
            isVoiceOff = !isChecked;
        });
        mDiscountOptionsLayout.showTicketOptions(null,
                                                 false);

        edCarNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before == 0 means characters were only inserted, so the substring is just the
                // new text; for example, typing 7 after AB gives start 2 and count 1, which speaks
                // "7". Deletions and replacements are not spoken.
                if (before == 0) {
                    String edit = s.toString().substring(start,(start + count));

                    sendEditMessage(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Re-checks the button and passes the current car number with the ticket flag to
                // the discount layout on every edit.
                changeBtnShape();

                String sCarNo = edCarNumber.getText().toString();

                if (mDiscountOptionsLayout != null) {
                    mDiscountOptionsLayout.setTicketForDriver(isHaveTicket,
                                                              sCarNo);
                }

            }
        });

        // On gaining focus the field's label text is spoken, if voice is on.
        edCarNumber.setOnFocusChangeListener((View view, boolean b) -> {
            if (b) {
                String s = numTv.getText().toString();

                sendEditMessage(s);
            }
        });

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (before == 0) {
                    String edit = s.toString().substring(start,(start + count));

                    sendEditMessage(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                changeBtnShape();
            }
        });

        moneyEdit.setOnFocusChangeListener((View view, boolean b) -> {
            if (b) {
                String s = moneyTv.getText().toString();

                sendEditMessage(s);
            }
        });

        // Takes the final-price path only when the ride is on and the typed car number still
        // equals tempCarNo; for example, changing ABC-123 to ABC-124 sends the input straight to
        // the pay screen instead.
        confirmBtn.setOnClickListener((View view) -> {

            if (isOnMission && edCarNumber.getText().toString().equals(tempCarNo)){
                // 向後台取得【費率，到站小費，車資】等資訊…

                Integer driPmCharge;
                // A non-numeric meter amount, such as an empty field or 12a, shows the error hint
                // and stops before any request.
                try {
                    driPmCharge = Integer.valueOf(moneyEdit.getText().toString());
                } catch (NumberFormatException e) {
                    ShowDialogManager.Companion.showHintDialog(ManualPayEditActivity.this, getString(R.string.way_pay_edit_is_error));
                    return;
                }
                getFinalPrice(driPmCharge, tempJobID);

            } else {
                Util.uploadInsTMenu(ManualPayEditActivity.this, Constants.InsTFun.PQT_y);

                String edCarNum = edCarNumber.getText().toString();
                String edMoneys = moneyEdit.getText().toString();
                int edMoneyInt = 0;

                // A parse failure leaves edMoneyInt at 0, so bad text is rejected by the zero
                // check below.
                try {
                    edMoneyInt = Integer.valueOf(edMoneys);
                } catch (NumberFormatException e) {

                    e.printStackTrace();

                }

                if (StringUtil.isStrNullOrEmpty(edCarNum)){
                    ShowDialogManager.Companion.showHintDialog(ManualPayEditActivity.this, getString(R.string.way_pay_edit_is_empty));
                } else {
                    // Rejects 0 and amounts above 99999 with the error hint; the car number is
                    // checked first, so an empty number shows the empty-field hint instead.
                    if (edMoneyInt > 99999 || edMoneyInt == 0){
                        ShowDialogManager.Companion.showHintDialog(ManualPayEditActivity.this, getString(R.string.way_pay_edit_is_error));
                    } else {
                        QRCodePayObj qrCodePayObj = new QRCodePayObj();

                        qrCodePayObj.setIVENO(edCarNum);
                        qrCodePayObj.setPayAmt(Integer.valueOf(edMoneys));

                        CustInfoObj custInfoObj = PreferencesManager.getDecrypted(ManualPayEditActivity.this, PreferencesKey.CUST_INFO, CustInfoObj.class);

                        // Discount choices are read at confirm time, so they reflect whatever the
                        // user last selected in the layout.
                        qrCodePayObj.setUseTik(mDiscountOptionsLayout.getCheckTicket());
                        qrCodePayObj.setUseUUPON(mDiscountOptionsLayout.getUUPONInfo(custInfoObj));
                        qrCodePayObj.setUseHappyGo(mDiscountOptionsLayout.getHappyGoInfoObj(custInfoObj));
                        qrCodePayObj.setUseCtbcBp(mDiscountOptionsLayout.getCtbcBankInfoObj(custInfoObj));

                        Intent intent1 = new Intent(ManualPayEditActivity.this, WayPayQueryActivity.class);
                        Bundle bundle = new Bundle();
                        // The pay object travels under the literal key CAR_DATA, alongside the
                        // ride when one exists.
                        bundle.putSerializable("CAR_DATA", qrCodePayObj);

                        if (mVehicle != null){
                            bundle.putSerializable(MANUAL_PAY_RIDE_DATA, mVehicle);
                        }

                        intent1.putExtras(bundle);
                        startActivity(intent1);
                    }
                }
            }
        });

        cancelBtn.setOnClickListener((View v) -> {
            Util.uploadInsTMenu(ManualPayEditActivity.this, Constants.InsTFun.PQT_n);
            finish();
        });

        // Assigned here so the onResume requests have a helper; getCreditInfo still creates one if
        // this is null.
        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);
    }

    /**
     * Does nothing when voice is off; otherwise the text travels in a message, so speaking happens
     * on the handler's thread in the order sent.
     */
    private void sendEditMessage(String edit){
        if (!isVoiceOff){
            Bundle bundle = new Bundle();
            bundle.putString(EDIT_NUMBER,edit);

            Message msg = mHandler.obtainMessage();
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * A new engine is built on every resume because onStop shuts the previous one down; cards and
     * promotions are refetched each time, and both requests run async.
     */
    @Override
    protected void onResume() {
        super.onResume();

        textToSpeech = new TextToSpeech(this, this);

        getCreditInfo();
        getBankBound();
    }

    /**
     * Stops any speech and releases the engine; it stays non-null, so MyHandler may still call it
     * until onResume replaces it.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (textToSpeech != null){
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }


    /**
     *  向後台取得【最後車資查詢】
     * @param driPmCharge 里程費
     * @param jobId 叫車編號
     */
    private void getFinalPrice(Integer driPmCharge, String jobId){
        // Signs the request with the token stored under the Query dispatch type name and posts it
        // to the FinalPrice query.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
        final FinalPriceReq finalPriceReq = new FinalPriceReq();
        finalPriceReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        finalPriceReq.setMeterPrice(driPmCharge);
        finalPriceReq.setJobId(jobId);
        finalPriceReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        finalPriceReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));

        DispatchPost.post(this,
                          "/DispatchQuery/FinalPrice",
                          EnumUtil.DispatchType.Query,
                          finalPriceReq,
                          FinalPriceRep.class,
                          new DispatchPostCallBack<FinalPriceRep>() {
                              @Override
                              public void success(FinalPriceRep rep) {
                                  // A success with no data does nothing, so no dialog appears and
                                  // the user stays on the form.
                                  if (rep.getData() != null){
                                      ManualPayEditActivity.this.confirmPrice(rep.getData());
                                  }
                              }

                              @Override
                              public void fail(Integer code, String response, FinalPriceRep rep) {
                                  DispatchDialogUtil.showErrorDialog(ManualPayEditActivity.this, code, response);
                              }

                              @Override
                              public void error(Throwable error) {

                              }
                          }
        );
    }

    /**
     *  彈出確認視窗，提供【里程費、費率、小費、車資】等資訊，按下OK進入付款頁面，按CANCEL可以重新輸入【計程車資】
     */
    private void confirmPrice(final FinalPriceInfo finalPriceInfo){
        // Shows the server's meter price, rate, tip and final price, with OK and Cancel buttons.
        // OK builds the pay object from the server values; Cancel only closes the dialog so the
        // amount can be re-entered.
        AlertDialog confirmDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_confirm_price).create();
        confirmDialog.setCancelable(true);
        confirmDialog.show();

        View line = confirmDialog.findViewById(R.id.confirm_price_underline);
        // Views are looked up after show(), because the dialog's content is only in place once it
        // is shown.
        line.setVisibility(View.INVISIBLE);

        TextView meterPriceTv = confirmDialog.findViewById(R.id.confirm_price_meter_price);
        TextView rateTv = confirmDialog.findViewById(R.id.confirm_price_rate);
        TextView tipTv = confirmDialog.findViewById(R.id.confirm_price_tip);
        TextView netTv = confirmDialog.findViewById(R.id.confirm_price_total);

        meterPriceTv.setText(String.format(getString(R.string.way_pay_dollar), finalPriceInfo.getMeterPrice().toString()));
        rateTv.setText("" + finalPriceInfo.getRate());
        tipTv.setText(String.format(getString(R.string.way_pay_dollar), finalPriceInfo.getFeeCharge().toString()));
        netTv.setText(String.format(getString(R.string.way_pay_dollar), finalPriceInfo.getFinalPrice().toString()));

        View confirmLayout =confirmDialog.findViewById(R.id.linearLayout_confirm_button);
        confirmLayout.setVisibility(View.VISIBLE);

        View okTv = confirmDialog.findViewById(R.id.confirm_price_ok);
        // Re-validates with the same empty and range rules as the direct path, but uses the
        // server's first vehicle number and meter price rather than the typed fields.
        okTv.setOnClickListener((View view) -> {
            Util.uploadInsTMenu(ManualPayEditActivity.this, Constants.InsTFun.PQT_y);

            List<String> result = finalPriceInfo.getIVENOs();

            // The first entry of the returned vehicle number list is used as the car number.
            String edCarNum = result.get(0);
            String edMoneys = finalPriceInfo.getMeterPrice().toString();
            int edMoneyInt = 0;

            try {
                edMoneyInt = Integer.valueOf(edMoneys);
            } catch (NumberFormatException e) {

                e.printStackTrace();

            }

            if (StringUtil.isStrNullOrEmpty(edCarNum)){
                ShowDialogManager.Companion.showHintDialog(ManualPayEditActivity.this, getString(R.string.way_pay_edit_is_empty));
            } else {
                // On either validation error the hint is shown and the dialog stays open; it is
                // dismissed only after the pay screen starts.
                if (edMoneyInt > 99999 || edMoneyInt == 0){
                    ShowDialogManager.Companion.showHintDialog(ManualPayEditActivity.this, getString(R.string.way_pay_edit_is_error));
                } else {
                    QRCodePayObj qrCodePayObj = new QRCodePayObj();

                    qrCodePayObj.setIVENO(edCarNum);
                    // The pay amount is the meter price, not the final price; the full
                    // FinalPriceInfo goes along under FINAL_PRICE_DATA.
                    qrCodePayObj.setPayAmt(Integer.valueOf(finalPriceInfo.getMeterPrice().toString()));

                    CustInfoObj custInfoObj = PreferencesManager.getDecrypted(
                            ManualPayEditActivity.this,
                            PreferencesKey.CUST_INFO,
                            CustInfoObj.class);

                    qrCodePayObj.setUseTik(mDiscountOptionsLayout.getCheckTicket());
                    qrCodePayObj.setUseUUPON(mDiscountOptionsLayout.getUUPONInfo(custInfoObj));
                    qrCodePayObj.setUseHappyGo(mDiscountOptionsLayout.getHappyGoInfoObj(custInfoObj));
                    qrCodePayObj.setUseCtbcBp(mDiscountOptionsLayout.getCtbcBankInfoObj(custInfoObj));

                    Intent intent1 = new Intent(ManualPayEditActivity.this, WayPayQueryActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("CAR_DATA", qrCodePayObj);

                    if (mVehicle != null){
                        bundle.putSerializable(MANUAL_PAY_RIDE_DATA, mVehicle);

                        // The job id is set on the pay object only when a ride came in through the
                        // intent.
                        qrCodePayObj.setJobID(mVehicle.getJobId());
                    }

                    bundle.putSerializable(FINAL_PRICE_DATA, finalPriceInfo);

                    intent1.putExtras(bundle);
                    startActivity(intent1);

                    confirmDialog.dismiss();
                }
            }

        });

        View cancelTv = confirmDialog.findViewById(R.id.confirm_price_cancel);
        cancelTv.setOnClickListener((View view) -> {
            confirmDialog.dismiss();
        });
    }

    /**
     *  取得票券資訊
     */
    private void getTicketDate() {
        // Asks the Payment TikList endpoint for tickets; it is started from getCreditInfo, and its
        // callbacks hide the progress dialog that getCreditInfo opened.
        Map<String, String> tokenInfo = PreferencesManager.get(
                this,
                PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        final TikListReq tikListReq = new TikListReq();

        tikListReq.setUserId(PreferencesManager.get(
                this,
                PreferencesKey.ACCOUNT,
                String.class));

        tikListReq.setCUSTACCT(PreferencesManager.get(
                this,
                PreferencesKey.ACCOUNT,
                String.class));

        tikListReq.setTop(1);
        tikListReq.setNcpmType(2);
        tikListReq.setAccessToken(PreferencesManager.get(
                this,
                PreferencesKey.AccessToken,
                String.class));

        // Signed with the token stored under the Paymnt dispatch type name.
        tikListReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.Paymnt.name()));

        DispatchPost.post(
                this,
                "Payment/TikList",
                EnumUtil.DispatchType.Paymnt,
                tikListReq,
                TikListRep.class,
                new DispatchPostCallBack<TikListRep>() {
                    @Override
                    public void success(TikListRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // Tickets count only when cards are also bound; then the ticket option is
                        // checked and the other discount options are unchecked.
                        if ((rep.getData() != null) && (!rep.getData().isEmpty()) &&
                            (mBoundList != null) && (!mBoundList.isEmpty())) {

                            isHaveTicket = true;

                            if (mDiscountOptionsLayout != null) {
                                mDiscountOptionsLayout.setOptionsChecked(false);
                                mDiscountOptionsLayout.setTicketChecked(true);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }

                    @Override
                    public void fail(Integer code, String response, TikListRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(ManualPayEditActivity.this, code, response);
                    }
                });
    }

    /**
     *  判斷是否顯示刷卡選擇按鈕
     */
    private void setCreditCardChoice(boolean b){
        // Shows the change-card link, which opens the card choice dialog, or hides it.
        TextView change = findViewById(R.id.credit_change_default);
        if (b == true){
            change.setVisibility(View.VISIBLE);
            change.setOnClickListener((View v) -> {
                showChoiceDialog();
            });
        } else {
            change.setVisibility(View.GONE);
        }
    }

    /**
     *  當前預設信用卡顯示資訊
     */
    private void setDefaultCardInfo(NCPMObj defaultNcpmObj){
        // Card text is updated only when the display text is non-empty; valid cards are shown in
        // black, others in light grey with the expired label visible.
        if (!StringUtil.isStrNullOrEmpty(defaultNcpmObj.getDisplayText())){
            TextView defTv = findViewById(R.id.credit_car_default);
            defTv.setText(defaultNcpmObj.getDisplayText());

            if (mNewCreditCardManagerHelper.checkIsValidCard(defaultNcpmObj)){
                defTv.setTextColor(ContextCompat.getColor(this,R.color.black));
            } else {
                defTv.setTextColor(ContextCompat.getColor(this,R.color.grey_light));
            }
        }

        TextView expiredTv = findViewById(R.id.credit_expired_tv);
        if (mNewCreditCardManagerHelper.checkIsValidCard(defaultNcpmObj)){
            expiredTv.setVisibility(View.GONE);
        } else {
            expiredTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 主動取得信用卡資訊
     */
    private void getCreditInfo() {

        // Opens a progress dialog that stays up through the ticket request when cards exist. With
        // no cards it is closed here and no ticket request is made.
        if (mNewCreditCardManagerHelper == null) {
            mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(ManualPayEditActivity.this);
        }

        ShowDialogManager.Companion.showProgressDialog(ManualPayEditActivity.this);
        mNewCreditCardManagerHelper.postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> rep) {
                mBoundList = rep;

                if (mBoundList != null && !mBoundList.isEmpty()) {
                    getTicketDate();

                    // The change-card link appears only with two or more cards, since one card
                    // leaves nothing to choose.
                    if (mBoundList.size() > 1) {
                        setCreditCardChoice(true);
                    } else {
                        setCreditCardChoice(false);
                    }

                    NCPMObj defaultCard = mNewCreditCardManagerHelper.getDefaultCreditCard(mBoundList);
                    setDefaultCardInfo(defaultCard);
                } else {
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            }

            @Override
            public void error(Throwable error) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(ManualPayEditActivity.this, error);
            }

            @Override
            public void fail(Integer code, String response, List<NCPMObj> rep) {
                ShowDialogManager.Companion.hideProgressDialog();

                DispatchDialogUtil.showErrorDialog(ManualPayEditActivity.this, code, response);
            }
        });
    }

    private void getBankBound() {

        // Stores the promotion list only on success; failures are ignored, leaving any earlier
        // list in place.
        mNewCreditCardManagerHelper.postBankBoundList(new DispatchPostCallBack<List<CreditCardPromObj>>() {
            @Override
            public void success(List<CreditCardPromObj> rep) {
                mCreditCardPromObjs = rep;
            }

            @Override
            public void error(Throwable error) {
            }

            @Override
            public void fail(Integer code, String response, List<CreditCardPromObj> rep) {
            }
        });
    }

    /**
     * Dismisses the dialog and clears the reference so a second call does nothing.
     */
    private void hideChoiceDialog() {
        if (mChoiceDialog != null){

            mChoiceDialog.dismiss();
            mChoiceDialog = null;

        }
    }

    /**
     * Builds a dialog holding a vertical list of mBoundList; every adapter event sets the tapped
     * card as default through defaultCreditCard.
     */
    private void showChoiceDialog(){

        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.dialog_recycler_view, false);

        mChoiceDialog = builder.build();
        mChoiceDialog.show();

        RecyclerView choiceRecyclerView = mChoiceDialog.findViewById(R.id.dialog_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        choiceRecyclerView.setLayoutManager(linearLayoutManager);


        mNewCreditCardManagerHelper.getDefaultCreditCard(mBoundList);

        // creditCardSort is applied to mBoundList before that same list goes to the adapter, so
        // the dialog shows the list as the helper leaves it.
        mNewCreditCardManagerHelper.creditCardSort(mBoundList);

        CreditCardDefaultAdapter choiceCardAdapter = new CreditCardDefaultAdapter(this, mBoundList, mCreditCardPromObjs, new CreditCardDefaultAdapter.CardEventListener() {
            @Override
            public void onChoice(NCPMObj noCardObj) {
                defaultCreditCard(noCardObj);
            }

            @Override
            public void onClick(NCPMObj noCardObj) {
                defaultCreditCard(noCardObj);
            }

            @Override
            public void onClickAll(NCPMObj noCardObj) {
                defaultCreditCard(noCardObj);
            }
        });

        choiceRecyclerView.setAdapter(choiceCardAdapter);
    }

    /**
     *  設定預設信用卡並更新顯示資訊
     */
    private void defaultCreditCard(NCPMObj newNCPMObj){
        // A null card is ignored. Otherwise the dialog closes before the request, and on success
        // the returned list replaces mBoundList and the default card is shown again.
        if (newNCPMObj == null){
            return;
        }

        hideChoiceDialog();

        ShowDialogManager.Companion.showProgressDialog(ManualPayEditActivity.this);
        mNewCreditCardManagerHelper.setDefaultCard(newNCPMObj, new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> rep) {
                ShowDialogManager.Companion.hideProgressDialog();

                mBoundList = rep;

                NCPMObj defaultObj = mNewCreditCardManagerHelper.getDefaultCreditCard(mBoundList);

                setDefaultCardInfo(defaultObj);
            }

            @Override
            public void error(Throwable error) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(ManualPayEditActivity.this, error);
            }

            @Override
            public void fail(Integer code, String response, List<NCPMObj> rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                hideChoiceDialog();
                DispatchDialogUtil.showErrorDialog(ManualPayEditActivity.this, code, response);
            }
        });
    }

    /**
     *  根據輸入內容改變確認按鈕狀態
     */
    private void changeBtnShape(){
        // The confirm button is enabled and highlighted only when both the car number and the
        // amount are non-empty; otherwise it is greyed and disabled.
        EditText carNum = findViewById(R.id.waypay_car_num_edit);
        EditText moneys = findViewById(R.id.waypay_money_edit);

        String edCar = carNum.getText().toString();
        String edMon = moneys.getText().toString();

        Button confirmBtn = findViewById(R.id.waypay_confirm_btn);

        if (StringUtil.isStrNullOrEmpty(edCar) || StringUtil.isStrNullOrEmpty(edMon)){
            confirmBtn.setBackgroundResource(R.drawable.shape_manual_confirm);
            confirmBtn.setTextColor(ContextCompat.getColor(this,R.color.grey));
            confirmBtn.setEnabled(false);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.radius_primary);
            confirmBtn.setTextColor(ContextCompat.getColor(this,R.color.black));
            confirmBtn.setEnabled(true);
        }
    }

    @Override
    public void onInit(int i) {
        // Sets Taiwan Chinese as the speech locale only after a successful init; on failure the
        // engine is left as created.
        if (i == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.TAIWAN);
        }
    }

    /**
     * Static, holding the activity weakly, so queued messages do not keep a finished activity
     * alive; each message is spoken only while the activity is still a live ManualPayEditActivity.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;
        /**
         * Pending texts; if the engine is null they stay here and are spoken with the next message
         * that arrives.
         */
        private List<String> toSpeechList = new ArrayList<>();

        public MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = mActivity.get();
            Bundle bundle = msg.getData();

            if (activity instanceof ManualPayEditActivity) {

                if (bundle != null) {
                    String editNumber = bundle.getString(EDIT_NUMBER);
                    if (!StringUtil.isStrNullOrEmpty(editNumber)) {

                        toSpeechList.add(editNumber);

                        // Each pending text is queued behind current speech at normal pitch and
                        // double rate, then removed, so the list is empty after a successful pass.
                        if (textToSpeech != null && !toSpeechList.isEmpty()) {

                            Iterator<String> iterator = toSpeechList.iterator();

                            while (iterator.hasNext()) {
                                String txt = iterator.next();

                                textToSpeech.setPitch(1.0f);
                                textToSpeech.setSpeechRate(2.0f);
                                textToSpeech.speak(txt, TextToSpeech.QUEUE_ADD, null);

                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

}
