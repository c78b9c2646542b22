/*
 * Shows the freeway segments sent by Freeway as numbered rows and a toll total rounded to a whole
 * number. addView reads the "DATA" string list and splits each entry on "_" into from, to,
 * distance and toll. It inflates one row per entry and adds each toll to a running total. It then
 * shows the rounded total and scrolls to the bottom.
 */
package dbx.weltavan;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dbx.weltavan.Model.OnClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

public class FreewayResults extends RoboActivity {

    /**
     * Row counter that gives each row its label and its insert index.
     */
    private int maxView = 0;

    /**
     * Running sum of all tolls; addView runs once from onCreate, so each entry is counted once.
     */
    private double total_Price = 0.0;

    @InjectView(R.id.linearLayout)
    private LinearLayout linearLayout;
    
    @InjectView(R.id.totalPrice)
    private TextView textView;
    
    @InjectView(R.id.scrollView)
    private ScrollView scrollView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_freeway_results);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        setWindow();
        addView();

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

        right_btn.setVisibility(View.INVISIBLE);

        left_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 生成results
     */
    private void addView() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        // The extra must be present, because a null list would throw when the loop starts.
        ArrayList<String> list = getIntent().getStringArrayListExtra("DATA");
        for(String data : list){
            maxView++;
            // For "A_B_12.5_30", DATA[0] "A" is the start, DATA[1] "B" the end, DATA[2] "12.5" the
            // distance and DATA[3] "30" the toll. Fewer than four parts throws an index error.
            String[] DATA = data.split("_");
            
            RelativeLayout view = (RelativeLayout)getLayoutInflater().inflate(R.layout.item_results, null);
            TextView no = view.findViewById(R.id.no);
            no.setText(maxView+".");
            
            TextView km = view.findViewById(R.id.km);
            km.setText(DATA[2]+"Km");
            
            TextView name = view.findViewById(R.id.name);
            name.setText(getString(R.string.from)+DATA[0] + getString(R.string.to) +DATA[1]);
            
            TextView price = view.findViewById(R.id.price);
            price.setText(getString(R.string.toll)+DATA[3]);
            
            // A toll that is not a number makes parseDouble throw NumberFormatException.
            total_Price = total_Price + Double.parseDouble(DATA[3]);
     
            linearLayout.addView(view, maxView - 1, lp);
        }
        
        // Rounded half up to zero decimals: a sum of 50.9 shows 51, and 50.5 also shows 51.
        textView.setText(getString(R.string.toll)+ new BigDecimal(total_Price).setScale(0,BigDecimal.ROUND_HALF_UP));
        
        // post runs the scroll after the pending layout, so fullScroll sees the height including
        // all the rows just added.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
      
    }

}
