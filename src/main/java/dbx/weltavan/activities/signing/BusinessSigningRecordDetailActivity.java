/*
 * Shows the detail of one signing record passed in as a serialized OrderList under OL_DATA.
 * Optional rows start hidden, and init reveals the ones the record has data for. The back button
 * closes the screen. The remark button opens BusinessSigningDetailRemarkActivity with the same
 * record, and a RESULT_OK reply replaces the held record with the one returned under
 * EXTRA_KEY_OL_DATA.
 */
package dbx.weltavan.activities.signing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.v9.base.model.api_object.OrderList;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Deprecated
public class BusinessSigningRecordDetailActivity extends BaseActivity {

    /**
     * Extra key used both to read the incoming record and to hand the record to the remark screen.
     */
    public static final String OL_DATA = "OL";

    /**
     * Extra key under which the remark screen returns the updated record.
     */
    public static final String EXTRA_KEY_OL_DATA = "EXTRA_KEY_OL_DATA";

    /**
     * Lets onActivityResult tell the remark screen's reply apart from other results.
     */
    private final int REQUEST_CODE_DETAIL_REMARK = 5;

    /**
     * Stays null when the launching intent has no extras; then only the default views show.
     */
    private OrderList olObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Business_Record_Detail.toString());
        setContentView(R.layout.activity_business_signing_record_detail);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Returns null if no value was stored under OL_DATA.
                olObj = (OrderList) bundle.getSerializable(OL_DATA);
            }
        }

        // Must run after setContentView, since init looks up views in that layout.
        init();
    }

    private void init() {
        findViewById(R.id.iv_detail_back).setOnClickListener(view -> finish());

        TextView tvItemCarType = findViewById(R.id.tv_item_car_type);
        TextView tvItemCarNo = findViewById(R.id.tv_item_car_no);
        TextView tvItemCarNum = findViewById(R.id.tv_item_car_num);
        TextView tvItemTime = findViewById(R.id.tv_item_time);
        TextView tvItemCost = findViewById(R.id.tv_item_cost);
        TextView tvDetailUpAddress = findViewById(R.id.tv_detail_up_address);
        TextView tvDetailDownAddress = findViewById(R.id.tv_detail_down_address);
        TextView tvDetailUpTime = findViewById(R.id.tv_detail_up_time);
        TextView tvDetailDownTime = findViewById(R.id.tv_detail_down_time);

        RelativeLayout rl_detail_up_address = findViewById(R.id.rl_detail_up_address);
        RelativeLayout rl_detail_down_address = findViewById(R.id.rl_detail_down_address);

        // Defaults before filling: car number and car type stay hidden always, while cost and both
        // address rows reappear below only when the record has a value for them.
        tvItemCarNum.setVisibility(View.GONE);
        tvItemCarType.setVisibility(View.GONE);
        tvItemCost.setVisibility(View.GONE);
        rl_detail_up_address.setVisibility(View.GONE);
        rl_detail_down_address.setVisibility(View.GONE);

        if (null != olObj) {
            tvItemCarNo.setText(getString(R.string.my_record_no_format, olObj.getDriverID()));

            if (!TextUtils.isEmpty(olObj.getPayDateTime())) {
                tvItemTime.setText(olObj.getPayDateTime());
            }

            // A fee of zero or less leaves the cost row hidden.
            if (olObj.getTaxiFee() > 0) {
                tvItemCost.setVisibility(View.VISIBLE);
                tvItemCost.setText(getString(R.string.my_record_cost_format, String.valueOf(olObj.getTaxiFee())));
            }

            if (!StringUtil.isStrNullOrEmpty(olObj.getStartAddress())) {
                rl_detail_up_address.setVisibility(View.VISIBLE);
                tvDetailUpAddress.setText(olObj.getStartAddress());
            }

            if (!StringUtil.isStrNullOrEmpty(olObj.getEndAddress())) {
                rl_detail_down_address.setVisibility(View.VISIBLE);
                tvDetailDownAddress.setText(olObj.getEndAddress());
            }

            // Uses GMT so epoch milliseconds print as UTC wall time; for example, 86400000 becomes
            // "1970/01/02 00:00".
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

            // One Date instance is reused for both the boarding time and the alighting time.
            Date tmpTime = new Date();
            tmpTime.setTime(olObj.getGetInTime());

            // Formatted before the check but shown only when the time is positive; zero or less
            // hides the row.
            String strUpTmpTime = formatter.format(tmpTime);

            if (olObj.getGetInTime() > 0) {
                tvDetailUpTime.setVisibility(View.VISIBLE);
                tvDetailUpTime.setText(strUpTmpTime);
            } else {
                tvDetailUpTime.setVisibility(View.GONE);
            }

            if (olObj.getGetOffTime() > 0) {
                tmpTime.setTime(olObj.getGetOffTime());
                String strDownTmpTime = formatter.format(tmpTime);
                tvDetailDownTime.setVisibility(View.VISIBLE);
                tvDetailDownTime.setText(strDownTmpTime);
            } else {
                tvDetailDownTime.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.btn_detail_remark).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(BusinessSigningRecordDetailActivity.this, BusinessSigningDetailRemarkActivity.class);
            // Sends the current field value, which may be null, read when the button is clicked.
            intent.putExtra(OL_DATA, olObj);
            startActivityForResult(intent, REQUEST_CODE_DETAIL_REMARK);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both the matching request code and RESULT_OK, so a cancelled remark screen
        // keeps the current record.
        if (requestCode == REQUEST_CODE_DETAIL_REMARK && resultCode == Activity.RESULT_OK) {
            // The new record is what the next remark click sends, because the listener reads the
            // field at click time.
            olObj = (OrderList) data.getSerializableExtra(EXTRA_KEY_OL_DATA);
        }
    }
}
