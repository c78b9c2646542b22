/*
 * Lets the user build a list of freeway segments as numbered ChargeView rows and sends them to
 * FreewayResults for totaling. onCreate sets up the custom title bar, keeps the screen on, wires
 * the two buttons and adds the first row. A tip dialog is shown unless its don't-show preference
 * is already set. The views list holds the rows in the order they were added, and counting sends
 * one getItemData string per row under the "DATA" extra.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.View.ChargeView;
import dbx.weltavan.helper.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class Freeway extends RoboActivity {

    @InjectView(R.id.linearLayout)
    private LinearLayout lineralayout;

    @InjectView(R.id.btn_add)
    private Button button_add;

    @InjectView(R.id.btn_counted)
    private Button button_counted;

    /**
     * Number of rows added so far, which is also the newest row's label and the source of its
     * insert index; the first addview call raises it from 0 to 1.
     */
    private int maxView = 0;

    /**
     * Kept in the same order as the rows in the layout, so the results list matches the on-screen
     * order.
     */
    private List<ChargeView> views = new ArrayList<ChargeView>();

    private AlertDialog dialog;

    /**
     * Injected by RoboGuice and used for the rows, the tip dialog and preference access.
     */
    @Inject
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and setFeatureInt must
        // come after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_freeway);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        setWindow();
        init();
        // Adds one row so the screen opens with a row ready to fill in.
        addview();

        if (!PrefsHelper.getFreewayDontShwo(context)) {
            showDialog();
        }
    }

    /**
     * 設定視窗bar
     */
    private void setWindow() {
        TextView title = findViewById(R.id.titleBar_Text);
        Button left_btn = findViewById(R.id.left_button);
        Button right_btn = findViewById(R.id.right_button);

        // bar標題與按鈕設定
        title.setText(getString(R.string.btn_freeway));
        left_btn.setText(getString(R.string.btn_back));

        // INVISIBLE keeps the button's space in the bar, so the title stays where it is.
        right_btn.setVisibility(View.INVISIBLE);

        left_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        button_add.setOnClickListener(click);
        button_counted.setOnClickListener(click);
    }

    /**
     * 增加view
     */
    private void addview() {
        this.maxView++;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        ChargeView view = new ChargeView(context);
        view.setNo(maxView);

        // With two rows present, the third gets number 3 and index 2, placing it after the earlier
        // rows when they are the layout's first children.
        lineralayout.addView(view, maxView - 1, lp);

        views.add(view);
    }

    private void showDialog() {
        // 建立AlertDialog的Builder
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // 設定dialog
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 綁定畫面
        View customerViewSearch = factory.inflate(R.layout.alert_message, null);
        builder.setView(customerViewSearch);

        Button ok = customerViewSearch.findViewById(R.id.dialog_button_ok);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog field is assigned below before show(), so it is set by the time
                // either button can be tapped.
                dialog.dismiss();
            }
        });

        Button next = customerViewSearch.findViewById(R.id.dialog_button_next);
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Besides closing the dialog, saves the flag that onCreate checks, so the tip is
                // skipped on later visits.
                PrefsHelper.setFreewayDontShwo(context);
            }

        });

        // 跳出dialog
        dialog = builder.create();
        dialog.show();

    }

    /**
     * button listener
     */
    private OnClickListener click = new OnClickListener() {

        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add:
                    addview();
                    break;
                case R.id.btn_counted:
                    // One string per row, in row order; FreewayResults splits each one on "_".
                    ArrayList<String> list = new ArrayList<String>();
                    for (ChargeView view : views) {
                        list.add(view.getItemData());
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The "DATA" key must match the key FreewayResults reads with
                    // getStringArrayListExtra.
                    bundle.putStringArrayList("DATA", list);
                    intent.setClass(context, FreewayResults.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

            }

        }
    };
}
