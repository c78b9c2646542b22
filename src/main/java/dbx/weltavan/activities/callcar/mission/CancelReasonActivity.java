/*
 * Shows the cancellation reasons for a car job and, on confirm, sends a cancel request to the
 * dispatch service. onCreate reads the VehicleRes extra, then initView sets texts by service type,
 * initListener wires the buttons and setCancelReason loads the reason list. Picking a list item
 * stores its text in the reason field and enables confirm, and cancelBookingJob reads that field
 * when it builds the request. The screen finishes with RESULT_OK after a successful cancel, and
 * with RESULT_CANCELED on back, on the keep button or after a dispatch failure dialog.
 */
package dbx.weltavan.activities.callcar.mission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.CancelReasonAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchCancelReq;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.BookingAlarmUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DialogUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancelReasonActivity extends BaseActivity {

    /**
     * Intent extra key under which callers must put a serializable VehicleRes.
     */
    public final static String VEHICLE = "VEHICLE";
    /**
     * Stays null when there is no intent or no extra. Titles then keep the layout defaults, and
     * confirm does nothing because cancelBookingJob returns early.
     */
    private VehicleRes mVehicleRes;
    private RecyclerView mRecyclerView;
    private TextView tvConfirm;
    private TextView tvCancel;
    /**
     * Null until the user clicks a reason. A later click overwrites it, so the last pick wins.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Cancel_Choose_Reason.toString());
        setContentView(R.layout.activity_cancel_reason);
        Intent i = getIntent();
        if (i!=null){
            mVehicleRes = (VehicleRes) i.getSerializableExtra(VEHICLE);
        }
        initView();
        initListener();
        setCancelReason();
    }

    private void initView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        mRecyclerView = findViewById(R.id.rv_list);
        TextView tvHintTitle = findViewById(R.id.tv_cancel_hint_title);
        TextView tvCancelContext = findViewById(R.id.tv_cancel_context);
        if (mVehicleRes!=null){
            // svcType "0" and "1" each choose their own title. Only "1" also changes the keep
            // button text. Any other value leaves the layout's texts unchanged.
            if ("0".equals(mVehicleRes.getSvcType())){
                tvHintTitle.setText(R.string.cancel_hint_title_immediate);
                tvCancelContext.setText(R.string.cancelCallCar_title_reason);
            } else if ("1".equals(mVehicleRes.getSvcType())){
                tvHintTitle.setText(R.string.cancel_hint_context);
                tvCancelContext.setText(R.string.cancelCallCar_title_reason);
                tvCancel.setText(R.string.cancel_booking_keep);
            }
        }
    }

    private void initListener() {
        findViewById(R.id.page_back).setOnClickListener((View view) -> popBackToHome());
        // Only the reason click listener in setCancelReason enables confirm and makes it opaque.
        // Its starting state comes from the layout.
        tvConfirm.setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.SCC_s_c);
            cancelBookingJob(mVehicleRes);
        });
        tvCancel.setOnClickListener(v -> {
            Util.uploadInsTMenu(this, Constants.InsTFun.SCC_s_x);
            popBackToHome();
        });
    }

    public void setCancelReason() {
        List<JobCancelReasonObj> list;
        // The car type picks the stored list: Taxi_EX reads JOB_CANCEL_REASON2, Taxi_Proxy reads
        // JOB_CANCEL_REASON3, and every other type reads JOB_CANCEL_REASON1.
        RecordUtil.RecordCarType type = RecordUtil.RecordCarType.formatType(mVehicleRes);
        switch (type) {
            case Taxi_EX:
                list = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON2, new TypeToken<List<JobCancelReasonObj>>() {
                }.getType());
                break;
            case Taxi_Proxy:
                list = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON3, new TypeToken<List<JobCancelReasonObj>>() {
                }.getType());
                break;
            default:
                list = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON1, new TypeToken<List<JobCancelReasonObj>>() {
                }.getType());
                break;
        }
        // Only the CVAL text of each reason reaches the adapter, in stored order. The chosen
        // reason sent to the server is therefore that text itself.
        List<String> reasonTexts = new ArrayList<>();
        for (JobCancelReasonObj obj : list) {
            reasonTexts.add(obj.getCVAL());
        }
        CancelReasonAdapter adapter = new CancelReasonAdapter(this, reasonTexts);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(reason -> {
            tvConfirm.setEnabled(true);
            tvConfirm.setAlpha(1);
            this.reason = reason;
        });
    }

    /**
     * Shared exit for back, the page back button, the keep button and the fail dialog. The caller
     * learns that the job was not cancelled.
     */
    private void popBackToHome(){
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        popBackToHome();
    }

    /**
     * Returns with no dialog when the vehicle is null or has no job id. Otherwise it shows a
     * progress dialog, and each of the three callbacks hides it before doing anything else.
     */
    private void cancelBookingJob(VehicleRes vehicleRes){
        if (vehicleRes != null){
            if (StringUtil.isStrNullOrEmpty(vehicleRes.getJobId())){
                return;
            }
            ShowDialogManager.Companion.showProgressDialog(this);
            // TokenInfo maps dispatch type names to signatures, and this request takes the entry
            // under the Cancel type's name.
            Map<String, String> TokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
            DispatchCancelReq request = new DispatchCancelReq();
            request.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            request.setJobid(vehicleRes.getJobId());
            request.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
            request.setSignature(TokenInfo.get(EnumUtil.DispatchType.Cancel.name()));
            // When no reason was chosen, the request is sent without a cause.
            if (!StringUtil.isStrNullOrEmpty(reason)){
                request.setCause(reason);
            }
            DispatchPost.post(this, "/DispatchCancel", EnumUtil.DispatchType.Cancel, request, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                @Override
                public void success(BaseRep data) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    // The local booking alarm is cleared only when the vehicle has a car number.
                    if (!StringUtil.isStrNullOrEmpty(vehicleRes.getCarNo())) {
                        BookingAlarmUtil.cancelBookingAlarm(CancelReasonActivity.this, vehicleRes);
                    }
                    // RESULT_OK is set and the screen closes only after the user closes the
                    // success dialog.
                    DialogUtil.showHintDialog(CancelReasonActivity.this, "", getString(R.string.cancel_success), () -> {
                        setResult(RESULT_OK);
                        finish();
                    });
                }

                @Override
                public void fail(Integer errorCode, String msg, BaseRep obj) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    DispatchDialogUtil.showErrorDialog(CancelReasonActivity.this, errorCode, msg, () -> popBackToHome());
                }

                @Override
                public void error(Throwable error) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    // On a timeout the whole request is sent again with the same vehicle and the
                    // current reason, and a new progress dialog is shown. No retry limit exists,
                    // so repeated timeouts keep resending.
                    if (error instanceof SocketTimeoutException){
                        cancelBookingJob(vehicleRes);
                    } else {
                        // For other errors the activity stays open. The dialog button pops the
                        // fragment back stack, then dismisses the dialog.
                        ShowDialogManager.Companion.showConnectErrorDialog(CancelReasonActivity.this, new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(AestheticDialog.Builder builder) {
                                builder.dismiss();
                            }

                            @Override
                            public void onButtonClick(AestheticDialog.Builder builder) {
                                getFragmentManager().popBackStack();
                                builder.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }


}
