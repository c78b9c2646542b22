/*
 * A settings menu whose entries open child dialogs or the store page, plus two hidden features
 * reached by repeated taps. One click handler serves all eight registered views and branches on
 * the view id. The tap counters are fields that are never reset, so they keep counting for the
 * life of this fragment instance. Enough taps on the version row show a team credits dialog.
 * Enough taps on the test row show a numeric code prompt that can switch on test mode.
 */
package dbx.weltavan.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

public class SettingDialog extends BaseDialogFragment implements View.OnClickListener {


    public static final String TAG = "SettingDialog";
    /**
     * Tap count for the version row, kept across taps.
     */
    public int intVersionClick = 0;
    /**
     * Tap count for the test row, kept across taps.
     */
    public int intTestClick = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_System_Setting.toString());
        return inflater.inflate(R.layout.dialog_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.about_55688).setOnClickListener(this);
        view.findViewById(R.id.about_back).setOnClickListener(this);
        view.findViewById(R.id.about).setOnClickListener(this);
        view.findViewById(R.id.show_test).setOnClickListener(this);
        view.findViewById(R.id.about_notice).setOnClickListener(this);
        view.findViewById(R.id.about_background_gps).setOnClickListener(this);
        view.findViewById(R.id.about_rating).setOnClickListener(this);
        view.findViewById(R.id.about_privacy).setOnClickListener(this);
    }

    private void clickVersion() {
        // The pre-increment counts this tap before comparing: taps 1 to 29 do nothing, and tap 30
        // and every later tap each show the dialog.
        if (++intVersionClick >= 30) {
            Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(context);
            builder.title(R.string.app_team)
                    .content(R.string.app_team_list)
                    .cancelable(false)
                    .positiveText(R.string.alert_button_confirm)
                    .onPositive((materialDialog, dialogAction) -> materialDialog.dismiss());
            // The dialog is made non-cancelable on the built instance as well as in the builder,
            // so only the confirm button closes it.
            Taxi55688MaterialDialog dialog = builder.build();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void clickTest() {
        // From the 5th tap on, each tap opens a prompt that takes digits only, up to 10
        // characters; only input equal to the fixed code sets the test-mode flag and shows a
        // toast, and any other input does nothing.
        if (++intTestClick >= 5) {
            //輸入密碼
            Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(context)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .inputRange(0, 10)
                    .negativeText(R.string.alert_button_cancel)
                    .positiveText(R.string.start_test_mode)
                    .input("", "", (dialog1, input) -> {
                        //開始測試模式
                        if ("88655".equals(input.toString())) {
                            // This is a static field on Constants, so test mode stays on for the
                            // rest of the process, not just for this dialog.
                            Constants.IS_TEST_MODE = true;
                            Toast.makeText(context, R.string.start_test_mode, Toast.LENGTH_LONG).show();
                        }
                    }).build();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch that opens a child dialog first reports its InsTFun code through
        // Util.uploadInsTMenu and then shows the dialog on the same fragment manager; back only
        // closes this dialog.
        switch (v.getId()) {
            case R.id.about:
                clickVersion();
                break;
            case R.id.about_55688://點擊關於派遣
                Util.uploadInsTMenu(activity, Constants.InsTFun.IS01);
                new About55688().show(getFragmentManager(), About55688.TAG);
                break;
            case R.id.about_back:
                SettingDialog.this.dismiss();
                break;
            case R.id.about_notice:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IS03);
                new ActivityNoticeDialog().show(getFragmentManager(), ActivityNoticeDialog.TAG);
                break;
            case R.id.about_background_gps:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IS04);
                new BackgroundGPSDialog().show(getFragmentManager(), BackgroundGPSDialog.TAG);
                break;
            case R.id.about_rating:
                // Asks a store app to show this app's own package id through a market: URI.
                final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dbx.weltavan"));
                startActivity(rateIntent);
                break;
            case R.id.about_privacy:
                Util.uploadInsTMenu(activity, Constants.InsTFun.IS02);
                new PrivacyDialog().show(getFragmentManager(), PrivacyDialog.TAG);
                break;
            case R.id.show_test:
                clickTest();
                break;
        }
    }
}
