/*
 * Shows the member-registration screen, where a MemberView collects the user's data and one shared
 * click listener handles the send, back and birthday buttons. Pressing send opens a
 * non-cancellable progress dialog and then calls sendToRegister, which posts the collected fields
 * through a Retrofit interface built against the endpoint stored in PrefsHelper. The asynchronous
 * callback closes that progress dialog in both of its branches. On success it offers a dialog that
 * places a phone call. The back key and the top-left button both open Login and finish this
 * activity.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.View.MemberView;
import dbx.weltavan.helper.PrefsHelper;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboFragmentActivity;

public class Register extends RoboFragmentActivity {
    /**
     * Holds this activity. It is set in onCreate before any listener is attached, and it is used
     * for dialogs, intents and PrefsHelper lookups.
     */
    private Context        context;

    private MemberView     memberView;
    private Button         btn_send;
    /**
     * A new dialog is created on every send click; sendToRegister and its callbacks dismiss
     * whichever instance is current.
     */
    private ProgressDialog progress;

    /* 觸發按鈕 */
    private OnClickListener clcik = new OnClickListener() {

        @Override
        public void onSingleClick(View v) {

            // One listener serves the title bar's left button, the send button and MemberView's
            // birthday button, told apart by view id; any other id falls to default and is
            // ignored.
            switch (v.getId()) {

            // 送出按鈕
            case R.id.btn_send:
                // The dialog is shown before the request and cannot be cancelled, so the form
                // stays blocked until sendToRegister or its callback dismisses it.
                progress = new ProgressDialog(context);
                progress.setMessage(getString(R.string.wait));
                progress.setCancelable(false);
                progress.show();

                sendToRegister();
                break;

            // 左上按鈕
            case R.id.left_button:
                // Builds a back key-down event so the top-left button takes the same onKeyDown
                // path as the hardware back key.
                onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;

            // ---------- MemberView Object ----------
            // 生日按鈕
            case R.id.selectBirthday:
                // datePickerDialog is a static field on MemberView and is shown through the
                // support fragment manager under the tag "datepicker".
                MemberView.datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                break;

            default:
                break;
            }
        }

    };

    // ========== Activity生命週期 ==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the custom title layout is applied
        // only after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_register);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);

        context = this;

        // ========== 自定義按鈕列 ==========
        setWindow();

        // ========== 初始化 ==========
        init();
    }

    /**
     * 自定義頂部選單
     */
    private void setWindow() {
        TextView title = findViewById(R.id.titleBar_Text);
        Button left_btn = findViewById(R.id.left_button);
        Button right_btn = findViewById(R.id.right_button);

        title.setText(getString(R.string.member_registration));
        left_btn.setText(getString(R.string.btn_back));
        // The left button shares the clcik listener. The right button is made INVISIBLE rather
        // than GONE, so it still takes up its space in the title bar.
        left_btn.setOnClickListener(clcik);
        right_btn.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化
     */
    private void init() {
        btn_send = findViewById(R.id.btn_send);
        memberView = findViewById(R.id.memberview);

        btn_send.setOnClickListener(clcik);

        // Passing clcik to MemberView lets the selectBirthday case handle clicks from that view.
        memberView.setOnClickListerner(clcik);
    }

    // ========== 實現物件 ==========
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never pops to the previous screen: a new Login is started and this activity is
        // finished, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, Login.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ========== 方法實現 ==========

    /**
     * 發送會員註冊資料
     */
    private void sendToRegister() {
        // When getUserInfo returns null, only the progress dialog is closed and no request is
        // sent.
        final UserInfo userInfo = memberView.getUserInfo();

        if (userInfo == null) {
            progress.dismiss();
        } else {
            // A fresh RestAdapter is built on each send, so the endpoint is read from PrefsHelper
            // at the moment of sending.
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
            dbx.weltavan.Api.Register register = restAdapter.create(dbx.weltavan.Api.Register.class);
            // The argument order must match the dbx.weltavan.Api.Register.register signature.
            // The literals "DAP", "1" and "VOICE" are sent unchanged on every request.
            register.register("DAP", "1", 
            		userInfo.getCUSTACCCT(),		// 帳號
            		userInfo.getCUSTPIN(),			// 密碼 
            		userInfo.getCUSTNAME(),			// 會員名稱
            		userInfo.getSEX(),				// 性別
            		userInfo.getEMAIL(), 			// Email信箱
            		userInfo.getBIRTHDAY(), 		// 生日
            		userInfo.getADDRZIP(), 			// 地址郵遞區號
            		userInfo.getADDRCITY(), 		// 地址縣市
            		userInfo.getADDRDIST(), 		// 地址區域
            		userInfo.getADDRSTREET(),		// 地址街道
            		userInfo.getADDRSEG(),			// 地址段號
            		userInfo.getADDRLANE(),			// 地址巷弄
            		userInfo.getADDRALLEY(), 		// 地址弄
            		userInfo.getADDRBLK(),			// 地址號
            		"VOICE",
            		userInfo.getJob(),				// 職業
            		userInfo.getJobType(),			// 職業別
            		userInfo.getMarriage(),			// 婚姻
            		userInfo.getEducation(),		// 教育程度
            		userInfo.getSalary(),			// 收入
            		userInfo.getWishInfo(), 		// 意願資訊
            		new Callback<HttpApiResponse>() {

						@Override
						public void success(HttpApiResponse httpApiResponse, Response response) {
							// A true status leads to the confirmation dialog; a false status shows
							// a warning that carries the server's message.
							if(httpApiResponse.getStatus()){
								AlertDialog dialog;

								// The THEME_HOLO_LIGHT constructor needs API 11 or later, so older
								// versions fall back to the default builder.
								if (Build.VERSION.SDK_INT > 10) {
									dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).create();
								} else {
									dialog = new AlertDialog.Builder(context).create();
								}

								dialog.setMessage(getString(R.string.register_text));
								dialog.setCanceledOnTouchOutside(false);

								// The positive button dials the registration number with
								// ACTION_CALL, which requires the CALL_PHONE permission, and then
								// finishes this activity.
								dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.call_to_register), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_CALL);
										intent.setData(Uri.parse("tel:0200000000"));
										startActivity(intent);

										finish();
									}
								});

								// A final copy lets the anonymous negative-button listener reach
								// the dialog; dismissing it leaves the user on the form.
								final AlertDialog dialogHolder = dialog;
								dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.btn_back), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										dialogHolder.dismiss();
									}
								});

								dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
								dialog.show();
							}else{
								AlertDialog alert = new AlertDialog.Builder(context).create();
								alert.setTitle(getString(R.string.warning_title));
								// The listener is empty; the neutral button closes the alert
								// through the dialog's own default handling.
								alert.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.btn_define), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {}

								});
								alert.setMessage(httpApiResponse.getMessage());
								alert.show();
							}

							// Runs after either branch, so the progress dialog closes whether the
							// server accepted or rejected the registration.
							progress.dismiss();
						}

						@Override
						public void failure(RetrofitError error) {
			                // Network or conversion errors only close the progress dialog; nothing
			                // else is shown.
			                progress.dismiss();
						}
					});
        }
    }
}
