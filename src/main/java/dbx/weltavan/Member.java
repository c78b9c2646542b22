/*
 * Shows the member area as a screen with three tabs: taxi records, safe service and suggestion
 * box. Each tab hosts a fragment inside R.id.realtabcontent, under a custom title bar. The title
 * bar's left button and the back key go to BackToMain through DoFunction, and its right button
 * opens Member_Modify. onCreate sets up the window and stores this activity in the static context.
 * init then starts the GpsTracker service, builds the tabs from getTabItemView indicators and
 * wires the bonus image, and setTabColor keeps the highlight in step on each tab change.
 */
package dbx.weltavan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Service.GpsTracker;
import dbx.weltavan.helper.DoFunction;

public class Member extends FragmentActivity {
    private Activity activity;
    private FragmentTabHost tabHost;
    /**
     * Public static, so other classes can reach these views; they are set in init, and since
     * onDestroy clears only tabHost they keep pointing at the views of the last created instance.
     */
    public static TextView taxiInfo;
    public static ImageView image_bonus;
    /**
     * Ids passed to getTabItemView to pick a tab's label and icon; as final fields with constant
     * initializers they are constant variables, which lets them serve as switch case labels.
     */
    private final int TAXI_RECORD = 1,EASE_SERVICE = 2,SUGGESTION_BOX = 3;
    public static Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, since requesting a feature after
        // content is set throws, and setFeatureInt must run after it, or the custom title layout
        // is not applied.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_member);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        setWindow();
        activity = this;
        // context must be set before init, which uses it at once for the service intent, the tab
        // setup and the indicator buttons; setWindow only reads it later inside click handlers.
        context = this;
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabHost = null;
    }

    private void setWindow() {
        TextView title = findViewById(R.id.titleBar_Text); // 取出標題
        Button left_btn = findViewById(R.id.left_button); // 取出左邊按鈕
        Button right_btn = findViewById(R.id.right_button); // 取出右邊按鈕
        title.setText(getString(R.string.btn_member_Area));
        left_btn.setText(getString(R.string.btn_back_to_home));
        right_btn.setText(getString(R.string.btn_member_info));
        left_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                new DoFunction(context).goTo(DoFunction.Function.BackToMain);
            }
        });
        right_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, Member_Modify.class);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and routed to BackToMain, so super.onKeyDown
        // never handles it; every other key falls through to the default handling.
        boolean RET = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new DoFunction(context).goTo(DoFunction.Function.BackToMain);
            RET = true;
        } else {
            RET = super.onKeyDown(keyCode, event);
        }
        return RET;
    }
    private void init() {
        startService(new Intent(context, GpsTracker.class));
        tabHost = findViewById(android.R.id.tabhost);
        // setup must come before addTab; tabs are added in order, so index 0 is taxi records, 1
        // safe service and 2 the suggestion box.
        tabHost.setup(context, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.addTab(tabHost.newTabSpec("taxi_record").setIndicator(getTabItemView(TAXI_RECORD)), FragmentTaxiRecord.class, null);
        tabHost.addTab(tabHost.newTabSpec("safe_service").setIndicator(getTabItemView(EASE_SERVICE)), FragmentSafe.class, null);
        tabHost.addTab(tabHost.newTabSpec("suggestion_box").setIndicator(getTabItemView(SUGGESTION_BOX)), FragmentSuggestion.class, null);
        image_bonus = findViewById(R.id.image_bonus);
        image_bonus.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                new DoFunction(context).goTo(DoFunction.Function.Bonus);
            }
        });
        taxiInfo = findViewById(R.id.taxiInfo);
        // Registered after all tabs are added, so selecting the first tab during addTab never
        // reaches it; that is why the last step of init paints the first tab by hand.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                setTabColor(tabHost);
            }
        });
        // The bonus image is hidden unless the CarID integer resource equals 1; for example, CarID
        // 2 gives GONE, so the image takes no layout space.
        if (getResources().getInteger(R.integer.CarID) != 1) image_bonus.setVisibility(View.GONE);
        // 預設打開分頁
        tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.topbar_background_pressed);
    }

    /**
     * Builds a white, centered, 16sp text button with the normal top bar background; the id picks
     * the text and a left icon, and an id outside 1 to 3 yields a button with neither.
     */
    private Button getTabItemView(int id) {
        Button indicator = new Button(context);
        indicator.setBackgroundResource(R.drawable.topbar_background);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        switch (id) {
            case TAXI_RECORD:
                indicator.setText(getString(R.string.btn_taxi_record));
                indicator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.record_tab, 0, 0, 0);
                break;
            case EASE_SERVICE:
                indicator.setText(getString(R.string.btn_ease_service));
                indicator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.safe_tab, 0, 0, 0);
                break;
            case SUGGESTION_BOX:
                indicator.setText(getString(R.string.btn_suggestion_box));
                indicator.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comments_tab, 0, 0, 0);
                break;
        }
        return indicator;
    }
    /**
     * Resets every indicator to the normal background, then marks the current one as pressed; for
     * example, with three tabs and current tab 2, tabs 0 and 1 get topbar_background and tab 2
     * gets topbar_background_pressed.
     */
    public void setTabColor(TabHost tabhost) {
        for(int i=0;i<tabhost.getTabWidget().getChildCount();i++)
        {
            tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.topbar_background);//修改背景顏色

        }
        if (tabhost.getCurrentTab() == 0) {
            tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.topbar_background_pressed);
        } else {
            tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.topbar_background_pressed);
        }
    }
}
