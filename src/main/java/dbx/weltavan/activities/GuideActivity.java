/*
 * Help menu that opens WelcomeActivity for one of seven topics, logging a menu code for each
 * choice.
 */
package dbx.weltavan.activities;

import android.content.Intent;
import android.os.Bundle;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

public class GuideActivity extends BaseActivity{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // APP 教學片
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Teach_First.toString());

        setContentView(R.layout.activity_guide);

        findViewById(R.id.setting_back).setOnClickListener(v ->finish());

        // Each of the seven buttons logs its own IT code and then passes its topic number, 1 to 7,
        // to openWelcomeActivity.
        findViewById(R.id.guide_question_1).setOnClickListener(v->{
            Util.uploadInsTMenu(GuideActivity.this, Constants.InsTFun.IT01);
            openWelcomeActivity(1);

        });
        findViewById(R.id.guide_question_2).setOnClickListener(v->{
            Util.uploadInsTMenu(GuideActivity.this, Constants.InsTFun.IT02);
            openWelcomeActivity(2);

        });
        findViewById(R.id.guide_question_3).setOnClickListener(v->{
            Util.uploadInsTMenu(GuideActivity.this, Constants.InsTFun.IT03);
            openWelcomeActivity(3);

        });
        findViewById(R.id.guide_question_4).setOnClickListener(v->{
            Util.uploadInsTMenu(GuideActivity.this, Constants.InsTFun.IT04);
            openWelcomeActivity(4);

        });
        findViewById(R.id.guide_question_5).setOnClickListener(v->{
            Util.uploadInsTMenu(GuideActivity.this, Constants.InsTFun.IT05);
            openWelcomeActivity(5);

        });
        findViewById(R.id.guide_question_6).setOnClickListener(v->{
            Util.uploadInsTMenu(GuideActivity.this, Constants.InsTFun.IT06);
            openWelcomeActivity(6);

        });
        findViewById(R.id.guide_question_7).setOnClickListener(v->{
            Util.uploadInsTMenu(GuideActivity.this, Constants.InsTFun.IT07);
            openWelcomeActivity(7);

        });

    }

    private void openWelcomeActivity(int id) {
        Intent intent = new Intent(GuideActivity.this, WelcomeActivity.class);
        // The topic number is sent as the int extra "id".
        intent.putExtra("id",id);
        startActivity(intent);
    }
}
