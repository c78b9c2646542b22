/*
 * Screen shown after a taxi call fails. It shows the title and error text taken from the intent
 * extras and plays a failure sound once. The again button only finishes this screen, returning to
 * the caller. The title bar's right button finishes it and then goes to the main screen.
 */
package dbx.weltavan;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;

import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.helper.DoFunction;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

//叫車失敗
public class CallTaxiFail extends RoboActivity {

    @InjectView(R.id.btn_again)
    private Button again;
    @InjectView(R.id.text_error_msg)
    private TextView errorMsg;

    @Inject
    private Context context;
    /**
     * Holds the failure sound that init creates and starts.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        //===== 保持不會進入休眠模式　開始
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //===== 保持不會進入休眠模式　結束
        // 設置此頁面的layout,要放在換標題前
        setContentView(R.layout.activity_calltaxifail);
        // 換標題
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        setWindow();

        init();
    }

    private void setWindow(){

        TextView title = findViewById(R.id.titleBar_Text);
        Button left_btn = findViewById(R.id.left_button);
        Button right_btn = findViewById(R.id.right_button);

        // The left button is hidden, so leaving goes through the right button or again.
        left_btn.setVisibility(View.INVISIBLE);

        // getExtras() must be non-null; TITLE and ERROR are both read from it.
        title.setText(getIntent().getExtras().getString("TITLE"));

        right_btn.setText(getString(R.string.btn_back_to_home));

        right_btn.setOnClickListener(new OnClickListener(){
            @Override
            public void onSingleClick(View v) {
                // Finishes this screen before the main screen is opened, so it is not left behind
                // on the stack.
                finish();
                new DoFunction(context).goTo(DoFunction.Function.BackToMain);
            }
        });
    }

    private void init(){
        errorMsg.setText(getIntent().getExtras().getString("ERROR"));

        // The sound plays once as soon as the screen opens.
        player = MediaPlayer.create(context, R.raw.fail);
        player.start();

        // Try again only closes this screen, so the screen that launched it comes back.
        again.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }
}
