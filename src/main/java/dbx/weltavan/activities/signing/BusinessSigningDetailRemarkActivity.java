/*
 * Lets the user edit five free-text fields of an OrderList passed in the intent extra OL (pickup
 * address, drop-off address, department, project and remark) and upload them. onCreate reads the
 * order, then init fills each EditText from the order's non-empty values and attaches TextWatchers
 * that all call checkEditData, which enables the save button only while at least one field has
 * text. Saving goes through updRemarkData, which posts the five values with the order id and a
 * checksum. On a status of 1 it copies the values back into the same OrderList and, when the
 * success dialog's button is tapped, returns it as the result under EXTRA_KEY_OL_DATA. Touches on
 * the background move focus off the fields and hide the soft keyboard.
 */
package dbx.weltavan.activities.signing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_signing.SigningApi;
import dbx.weltavan.v9.base.model.api_object.OrderList;
import dbx.weltavan.api_signing.signing_rep.GetOrderInfoRep;
import dbx.weltavan.api_signing.signing_req.UpdTransDatabyMobileReq;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.SigningUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.TokenUtil;

import static dbx.weltavan.util.StringUtil.isStrNullOrEmpty;

/**
 *
 * @desc
 *  bus_record remark page
 *
 */
public class BusinessSigningDetailRemarkActivity extends BaseActivity {

    /** intent by ol obj data */
    public static final String OL_REMARK_DATA = "OL";

    /**
     * Order read in onCreate; init and updRemarkData dereference it with no null check, so the OL
     * extra must be present. It is the object updated after a successful upload and returned in
     * the result.
     */
    private OrderList olObj;
    /**
     * The five fields are assigned in init and read by checkEditData, updRemarkData and the
     * success callback, so checkEditData must not run before init assigns all of them.
     */
    private EditText etUpAddr;
    private EditText etDownAddr;
    private EditText etDepartment;
    private EditText etProject;
    private EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics screen event, sent once per creation of the activity.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Record_Supplement.toString());

        setContentView(R.layout.activity_business_signing_detail_remark);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                olObj = (OrderList) bundle.getSerializable(OL_REMARK_DATA);
            }
        }

        // init looks views up by id, so it must run after setContentView.
        init();
    }

    /**
     * init
     */
    private void init() {

        // btn back
        findViewById(R.id.iv_remark_back).setOnClickListener( v -> finish());

        RelativeLayout rlLayout = findViewById(R.id.rl_remark_layout);

        ScrollView svContainer = findViewById(R.id.sv_remark_container);

        LinearLayout llContainer = findViewById(R.id.ll_remark_container);

        // up addr
        etUpAddr = findViewById(R.id.et_remark_up_addr);
        // down addr
        etDownAddr = findViewById(R.id.et_remark_down_addr);
        // department
        etDepartment = findViewById(R.id.et_remark_department);
        // project
        etProject = findViewById(R.id.et_remark_project);
        // remark
        etRemark = findViewById(R.id.et_remark_remark);

        // A touch on the scroll area moves focus onto the outer RelativeLayout rather than the
        // scroll view, then hands the event to the activity's onTouchEvent, which hides the
        // keyboard on ACTION_DOWN. The listener returns what onTouchEvent returns, and a true
        // result would skip the scroll view's own touch handling.
        svContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //只需要隐藏输入法，获取焦点就交由触摸事件处理
                inputClose(rlLayout);
                return onTouchEvent(event);
            }
        });

        // Same handling for the outer layout, which takes the focus itself.
        rlLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏输入法的同时，获取焦点
                inputClose(v);
                return onTouchEvent(event);
            }
        });

        /* up addr */
        // set up addr to edittext
        if (!isStrNullOrEmpty(olObj.getStartAddr_Emp())) {
            etUpAddr.setText(olObj.getStartAddr_Emp());
        }

        // up addr edit listener
        etUpAddr.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Every watcher runs the same check after each edit, so the button state always
            // reflects all five fields together.
            @Override public void afterTextChanged(Editable s) {
                checkEditData();
            }
        });

        /* down addr */
        // set down addr to edittext
        if (!isStrNullOrEmpty(olObj.getEndAddr_Emp())) {
            etDownAddr.setText(olObj.getEndAddr_Emp());
        }

        // down addr edit listener
        etDownAddr.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                checkEditData();
            }
        });

        /* department */
        // set department to edittext
        if (!isStrNullOrEmpty(olObj.getDepartment())) {
            etDepartment.setText(olObj.getDepartment());
        }

        // department edit listener
        etDepartment.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                checkEditData();
            }
        });

        /* project */
        // set project to edittext
        if (!isStrNullOrEmpty(olObj.getProjects())) {
            etProject.setText(olObj.getProjects());
        }

        // project edit listener
        etProject.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                checkEditData();
            }
        });

        /* remark */
        // set remark to edittext
        if (!isStrNullOrEmpty(olObj.getRemark())) {
            etRemark.setText(olObj.getRemark());
        }

        // remark edit listener
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                checkEditData();
            }
        });

        // set btn event
        findViewById(R.id.btn_remark_save).setOnClickListener(view -> {
            // The button is only enabled while some field has text, so a save always carries at
            // least one non-empty value.
            updRemarkData();
        });

        // Sets the initial button state, which the watchers missed because the prefills ran before
        // they were attached.
        checkEditData();
    }

    /**
     * check edit data
     */
    private void checkEditData() {

        // The button is looked up on each call rather than kept in a field.
        Button btEvent = findViewById(R.id.btn_remark_save);

        String strUpAddr = etUpAddr.getText().toString();
        String strDownAddr = etDownAddr.getText().toString();
        String strDepartment = etDepartment.getText().toString();
        String strProject = etProject.getText().toString();
        String strRemark = etRemark.getText().toString();

        // Disabled only when all five are empty; for example, a remark alone with the other four
        // blank leaves the button enabled.
        if (isStrNullOrEmpty(strUpAddr) &&
                isStrNullOrEmpty(strDownAddr) &&
                isStrNullOrEmpty(strDepartment) &&
                isStrNullOrEmpty(strProject) &&
                isStrNullOrEmpty(strRemark)) {
            // The disabled state also switches to a grey background and dimmed text; the enabled
            // branch restores the primary style.
            btEvent.setEnabled(false);
            btEvent.setBackgroundResource(R.drawable.radius_grey1);
            btEvent.setTextColor(ContextCompat.getColor(this, R.color.black_61));
        } else {
            btEvent.setEnabled(true);
            btEvent.setBackgroundResource(R.drawable.radius_primary);
            btEvent.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * update remark data
     */
    private void updRemarkData() {

        // The progress dialog is hidden first thing in both the response and the error callbacks.
        ShowDialogManager.Companion.showProgressDialog(this);

        String account = SigningUtil.getAccount(this);
        String rd = TokenUtil.getDeviceUUID(this);

        UpdTransDatabyMobileReq req = new UpdTransDatabyMobileReq();
        req.setCpn(account);
        req.setRd(rd);
        // The checksum is the MD5 of the device UUID, "@@", the account and a fixed suffix, in
        // that order, so all three must match what the server combines.
        req.setCs(  SigningUtil.MD5(rd + "@@" + account + "<CHECKSUM_SALT>") );
        req.setOi( olObj.getOrderId() );
        // Values come from the fields, not from olObj, so a cleared field is sent as an empty
        // string rather than left out.
        req.setStartAddr_Emp( etUpAddr.getText().toString() );
        req.setEndAddr_Emp( etDownAddr.getText().toString() );
        req.setDepartment( etDepartment.getText().toString() );
        req.setProjects( etProject.getText().toString() );
        req.setRemark( etRemark.getText().toString() );

        SigningApi
                .signingAPIObject(this, SigningApi.UP_TRANS_DATA_BY_MOBILE, req, GetOrderInfoRep.class)
                .subscribe(rep -> {
                    ShowDialogManager.Companion.hideProgressDialog();

                    // A null response only closes the progress dialog; no message is shown.
                    if (rep != null) {

                        // Status 1 means success; any other value shows the server message
                        // together with the status.
                        if (Integer.valueOf(rep.getS()) == 1) {  /** code success **/

                            // The local order is changed only after the server accepts, so a
                            // failed upload leaves olObj as it was.
                            olObj.setStartAddr_Emp( etUpAddr.getText().toString() );
                            olObj.setEndAddr_Emp( etDownAddr.getText().toString() );
                            olObj.setDepartment( etDepartment.getText().toString() );
                            olObj.setProjects( etProject.getText().toString() );
                            olObj.setRemark( etRemark.getText().toString() );

                            ShowDialogManager.Companion.showUploadSuccessDialog(this, new OnDialogClickListener() {
                                @Override
                                public void onCloseClick(AestheticDialog.Builder builder) {
                                    // Closing the dialog this way keeps the user on this page and
                                    // sets no result.
                                    builder.dismiss();
                                }
                                @Override
                                public void onButtonClick(AestheticDialog.Builder builder) {

                                    Intent data = new Intent();
                                    data.putExtra("EXTRA_KEY_OL_DATA", olObj);
                                    // The updated order travels back in the result intent under
                                    // EXTRA_KEY_OL_DATA with RESULT_OK.
                                    setResult(Activity.RESULT_OK, data);

                                    finish();
                                    builder.dismiss();
                                }
                            });
                        }
                        else { /** code error **/
                            // Formats the server's rmsg and the numeric status into one string
                            // resource.
                            String strErrMsg = getString(R.string.signing_error_rmsg, rep.getRmsg(), Integer.valueOf(rep.getS()));
                            ShowDialogManager.Companion.showHintDialog(this, strErrMsg);
                        }
                    }
                },
                throwable -> {
                    ShowDialogManager.Companion.hideProgressDialog();
                    throwable.printStackTrace();

                    // Refused connections, timeouts and unresolved hosts share the network-error
                    // text; every other throwable gets the generic exception text.
                    if ((throwable instanceof java.net.ConnectException) ||
                            (throwable instanceof java.net.SocketTimeoutException) ||
                            (throwable instanceof java.net.UnknownHostException)) {

                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_network_error));

                    } else {

                        ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.signing_exception_error));
                    }
                });
    }

    /**
     * make the view focusable and request focus
     *
     * @param view view to take the focus
     */
    public void inputClose(View view){
        // Lets a non-input view hold focus, so requestFocus pulls focus off the EditText. Hiding
        // the keyboard is left to onTouchEvent.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Acting only on ACTION_DOWN hides the keyboard once per gesture. HIDE_NOT_ALWAYS leaves
        // it open if the user explicitly forced it to show.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() !=null &&
                    getCurrentFocus().getWindowToken()!=null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The default Activity touch handling still runs after the keyboard check.
        return super.onTouchEvent(event);
    }
}
