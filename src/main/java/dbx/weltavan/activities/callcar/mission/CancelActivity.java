/*
 * Confirmation screen reached from a booking row. It reads the vehicle from the BOOKING_VEHICLE
 * extra and relabels its texts for svcType "1". Confirm opens CancelReasonActivity for a result
 * and closes when that screen returns OK or cancelled. The keep button and back only finish, and
 * the list screen then re-queries because it started this screen for a result.
 */
package dbx.weltavan.activities.callcar.mission;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

public class CancelActivity extends BaseActivity {
    private VehicleRes mVehicleRes;
    public static final String BOOKING_VEHICLE = "BOOKING_VEHICLE";
    
    /**
     * Request code for CancelReasonActivity, checked in onActivityResult.
     */
    private final int REQUEST_CODE_BOOKING_CANCEL = 5;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Reserve_Cancel_Check.toString());

        setContentView(R.layout.activity_booking_cancel);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, mVehicleRes stays null: the layout's default labels remain and
            // confirm passes null as "VEHICLE".
            mVehicleRes = (VehicleRes) intent.getSerializableExtra(BOOKING_VEHICLE);
        }
        initView();
    }

    private void initView() {
        // "1" is the same svcType BookingListActivity keeps, and only it switches the texts to the
        // booking wording.
        if (mVehicleRes != null && mVehicleRes.getSvcType().equals("1")) {
            ((TextView) findViewById(R.id.tv_cancel_title)).setText(R.string.cancel_booking_title);
            ((TextView) findViewById(R.id.tv_cancel_hint_title)).setText(R.string.cancel_booking_hint_title);
            ((TextView) findViewById(R.id.tv_confirm)).setText(R.string.common_title_cancelAppointment);
            ((TextView) findViewById(R.id.tv_cancel)).setText(R.string.cancel_booking_keep);
        }

        findViewById(R.id.page_back).setOnClickListener(view -> popBackToHome());

        findViewById(R.id.tv_confirm).setOnClickListener(view -> {

            Util.uploadInsTMenu(this, Constants.InsTFun.IK_D_s);

            Intent intent = new Intent();
            intent.setClass(this, CancelReasonActivity.class);
            intent.putExtra("VEHICLE", mVehicleRes);
            startActivityForResult(intent, REQUEST_CODE_BOOKING_CANCEL);
        });

        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.IK_D_x);
            popBackToHome();
        });
    }

    private void popBackToHome() {
        finish();
    }

    //////////////////////////////////////////////////////////////////////////////////////
    //
    //  Event callback
    //
    /////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both OK and CANCELED close this screen, so leaving the reason screen either way returns
        // to the list. Any other result code keeps it open.
        if (requestCode == REQUEST_CODE_BOOKING_CANCEL && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED, which
        // BookingListActivity still treats as a reason to re-query.
        popBackToHome();
    }
}
