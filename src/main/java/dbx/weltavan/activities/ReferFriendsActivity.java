/*
 * Shows the user's own referral code and a description, both read from preferences. It offers a
 * share action and a link to ReferFriendsWebActivity. Share builds a plain-text send intent from
 * the stored share info and lets the user pick a target through the system chooser. Both the share
 * and the more action log a menu event through Util.uploadInsTMenu before they act.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

public class ReferFriendsActivity extends BaseActivity {
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Invite_Code.toString());

        setContentView(R.layout.activity_refer_friends);

        init();
    }

    // 初始化介面與設定
    private void init() {
        account = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);

        findViewById(R.id.refer_back).setOnClickListener(v -> finish());
        // The code is shown exactly as stored under REFER_CODE; a missing value leaves the text
        // empty.
        String myReferCode = PreferencesManager.get(this, PreferencesKey.REFER_CODE, String.class);
        ((TextView) findViewById(R.id.refer_code)).setText(myReferCode);
        findViewById(R.id.refer_share).setOnClickListener(v -> shareReferCode());
        // The description is read from preferences and shown as stored, with no formatting.
        String referDesc = PreferencesManager.get(this, "55688", PreferencesKey.REFER_DESC, String.class);
        ((TextView) findViewById(R.id.refer_desc)).setText(referDesc);
        findViewById(R.id.refer_more).setOnClickListener(view -> {
        // The menu event is logged before the web screen is started.
        Util.uploadInsTMenu(this, Constants.InsTFun.II_m);
        startActivity(new Intent(this, ReferFriendsWebActivity.class));
        });
    }

    private void shareReferCode() {
        // The share event is logged first, so it is recorded even if the user then cancels the
        // chooser.
        Util.uploadInsTMenu(this, Constants.InsTFun.II_f);

        String shareInfo = PreferencesManager.get(this, "55688", PreferencesKey.SHARE_INFO, String.class);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // A missing share text is replaced with an empty string, so the send intent always carries
        // EXTRA_TEXT.
        if (shareInfo != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareInfo);
        } else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        }
        shareIntent.setType("text/plain");
        // The chooser is titled with the app name, and the user picks the target app on each
        // share.
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_name)));
    }
}
