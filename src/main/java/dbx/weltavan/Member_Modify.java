/*
 * Lets the member edit their profile and two local settings, a use-MVPN toggle and an MVPN text,
 * on a screen with two panels that btn_member and btn_other switch between. RoboGuice fills the
 * annotated view fields and the context, which init and the handlers then use. init loads the MVPN
 * settings from PrefsHelper and gives the buttons and MemberView one shared click listener, and
 * onDestroy writes the settings back. The update button sends the MemberView data through the
 * Retrofit UpdateUser service when CheckNetwork allows it, and on a true status stores that data
 * as the saved user info.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.UpdateUser;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.View.MemberView;
import dbx.weltavan.helper.PrefsHelper;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboFragmentActivity;
import roboguice.inject.InjectView;

public class Member_Modify extends RoboFragmentActivity {
    @InjectView(R.id.memberview)
    MemberView memberView;
    @InjectView(R.id.member_setting)
    LinearLayout member_setting;
    @InjectView(R.id.other_setting)
    LinearLayout other_setting;
    @InjectView(R.id.btn_member)
    Button member;
    /**
     * Bound to btn_other despite its name; it is the button that shows the other-settings panel.
     */
    @InjectView(R.id.btn_other)
    Button ensure_send;
    @InjectView(R.id.btn_userinfo_updata)
    Button userinfo_updata;

    @InjectView(R.id.use_mvpn)
    ToggleButton use_mvpn;
    @InjectView(R.id.edit_mvpn)
    EditText mvpn;

    @Inject
    private Context context;
    /**
     * One listener for all clickable views, dispatched on view id; the two panel cases swap
     * visibility and backgrounds so that the button of the visible panel shows member_bg and the
     * other shows other_setting_bg.
     */
    private OnClickListener click = new OnClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_userinfo_updata:
                    // The update is sent only when CheckNetwork's showToast returns true;
                    // otherwise nothing is sent.
                    if(new CheckNetwork().showToast(context))
                    {
                        updateUser();
                    }
                    break;
                case R.id.selectBirthday:
                    // Shows MemberView's static date picker through this activity's fragment
                    // manager.
                    MemberView.datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                    break;
                case R.id.btn_other:
                    member_setting.setVisibility(View.GONE);
                    other_setting.setVisibility(View.VISIBLE);
                    member.setBackgroundResource(R.drawable.other_setting_bg);
                    ensure_send.setBackgroundResource(R.drawable.member_bg);
                    break;
                case R.id.btn_member:
                    member_setting.setVisibility(View.VISIBLE);
                    other_setting.setVisibility(View.GONE);
                    member.setBackgroundResource(R.drawable.member_bg);
                    ensure_send.setBackgroundResource(R.drawable.other_setting_bg);
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_member_modify);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        setWindow();
        init();
    }

    private void setWindow() {
        TextView title = findViewById(R.id.titleBar_Text); // 取出標題
        Button left_btn = findViewById(R.id.left_button); // 取出左邊按鈕
        Button right_btn = findViewById(R.id.right_button); // 取出右邊按鈕
        right_btn.setVisibility(View.INVISIBLE);
        title.setText(getString(R.string.btn_member_Area));
        left_btn.setText(getString(R.string.btn_back));
        left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

    }
    private void init() {
        member.setOnClickListener(click);
        userinfo_updata.setOnClickListener(click);
        ensure_send.setOnClickListener(click);
        // Fills the MVPN controls from saved preferences; they are written back only in onDestroy,
        // so edits persist when the screen closes, with no separate save step.
        use_mvpn.setChecked(PrefsHelper.getUseMvpn(context));
        mvpn.setText(PrefsHelper.getMvpn(context));
        memberView.setOnClickListerner(click);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving here covers every path that destroys the activity, including the title bar's
        // finish and the back key.
        PrefsHelper.setUseMvpn(context,use_mvpn.isChecked());
        PrefsHelper.setMvpn(context,mvpn.getText().toString());
    }

    private void updateUser() {

        // Stops when MemberView has no user info to send; the info is fetched again below, so the
        // object sent comes from the second call.
        if(memberView.getUserInfo()==null)
            return;
        // The saved user info, stored as JSON in preferences, supplies only the current PIN, sent
        // as the old PIN next to the new PIN; every other field comes from the MemberView data.
        final UserInfo userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        final UserInfo new_userInfo = memberView.getUserInfo();

        // A fresh RestAdapter is built for each update, using the API base address from
        // preferences.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(PrefsHelper.getApi(context)).build();
        final UpdateUser update = restAdapter.create(UpdateUser.class);
        // The first two arguments are fixed values; Retrofit delivers the callback on the main
        // thread on Android, so both branches can touch the UI directly.
        update.register("DAP", "1", new_userInfo.getCUSTACCCT(), userInfo.getCUSTPIN(), new_userInfo.getCUSTPIN(), new_userInfo.getCUSTNAME(), new_userInfo.getSEX(), new_userInfo.getEMAIL(), new_userInfo.getBIRTHDAY(), new_userInfo.getADDRZIP(), new_userInfo.getADDRCITY(), new_userInfo.getADDRDIST(), new_userInfo.getADDRSTREET(), new_userInfo.getADDRSEG(), new_userInfo.getADDRLANE(), new_userInfo.getADDRALLEY(), new_userInfo.getADDRBLK(), new_userInfo.getJob(), new_userInfo.getJobType(), new_userInfo.getMarriage(),new_userInfo.getEducation(), new_userInfo.getSalary(), new_userInfo.getWishInfo(), new Callback<HttpApiResponse>() {
            @Override
            public void success(HttpApiResponse httpApiResponse, Response response) {
                // A reply can arrive yet report failure, and only a true status saves the new
                // info; that JSON is what the next update reads, so its PIN is sent as the old PIN
                // next time.
                if (httpApiResponse.getStatus()) {
                    PrefsHelper.setUserInfo(context, new Gson().toJson(new_userInfo));
                    Toast.makeText(context, getString(R.string.userinfo_updata_ok), Toast.LENGTH_SHORT).show();
                }
                else {
                    // Otherwise the server's message is shown in a dialog whose only button does
                    // nothing beyond the dialog's default dismissal.
                    AlertDialog alert = new AlertDialog.Builder(context).create();
                    alert.setTitle(getString(R.string.warning_title));
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL,getString(R.string.btn_define), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.setMessage(httpApiResponse.getMessage());
                    alert.show();
                }
            }

            // On a transport failure nothing is saved and the error is shown in a dialog.
            @Override
            public void failure(RetrofitError error) {
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setTitle(getString(R.string.warning_title));
                alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.btn_define), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alert.setMessage(error.getMessage());
                alert.show();
            }
        });

    }

}
