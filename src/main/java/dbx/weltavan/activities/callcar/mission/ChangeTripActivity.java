/*
 * Shows the stops and quoted amount of a running job and lets the user start adding stops, while
 * QueryJobHelper polls the job. onCreate reads the VehicleObj extra, builds the trip list from its
 * pre-quota job and starts querying. onResume and onPause resume or pause that query and register
 * or unregister a receiver for "QUERY_HELPER_VEHICLE_LIST". Each broadcast converts its VehicleRes
 * entries to VehicleObj, and entries for this job either refresh the list and amount or close the
 * screen, depending on traState. On leaving, a single-vehicle update for this job, if one arrived,
 * is returned with RESULT_OK.
 */
package dbx.weltavan.activities.callcar.mission;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.callcar.ChoseAddressActivity;
import dbx.weltavan.adapters.KtChangeTripAdapter;
import dbx.weltavan.api_dispatch.dispatch_obj.TypeOfPoint;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.helper.QueryJobHelper;
import dbx.weltavan.taxi_interface.QueryFunctionInterface;
import dbx.weltavan.v9.base.model.api_object.PreQuotaJobObj;
import dbx.weltavan.v9.base.model.api_object.PreQuotaPointObj;
import dbx.weltavan.v9.base.model.api_object.VehicleObj;

import java.util.ArrayList;
import java.util.List;

public class ChangeTripActivity extends BaseActivity {
    /**
     * The same key carries the incoming VehicleObj and the outgoing VehicleRes in the result
     * intent.
     */
    public static final String EXTRA_KEY_GET_CAR_VEHICLE = "EXTRA_KEY_GET_CAR_VEHICLE";
    private QueryJobHelper mQueryJobHelper;
    /**
     * Must be non-null after onCreate, because initView dereferences it directly.
     */
    private VehicleObj mVehicleObj;
    private KtChangeTripAdapter ktChangeTripAdapter;
    private TextView tvTripAmount;
    /**
     * Set only when a broadcast list holds exactly one vehicle with this job id. While it is null,
     * no result is set on exit.
     */
    private VehicleRes mVehicleRes;

    @Override
    public void onBackPressed() {
        // returnWithUpdateRoute already calls finish. super.onBackPressed then runs its own
        // default handling on top.
        returnWithUpdateRoute();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_trip);
        Intent i = getIntent();
        if (i != null){
            mVehicleObj = (VehicleObj) i.getSerializableExtra(EXTRA_KEY_GET_CAR_VEHICLE);
        }
        initView();
        // The query starts only after the adapter and amount view exist, because switchQueryData
        // writes to both.
        startQuery(0);
    }

    private void initView() {
        findViewById(R.id.page_back).setOnClickListener((view) -> {returnWithUpdateRoute();});
        PreQuotaJobObj obj = getNewPreQuotaJobObj(mVehicleObj.getPreQuotaJob());
        RecyclerView rvTrip = findViewById(R.id.rv_trip);
        rvTrip.setLayoutManager(new LinearLayoutManager(this));
        ktChangeTripAdapter = new KtChangeTripAdapter(this, obj);
        rvTrip.setAdapter(ktChangeTripAdapter);
        // After the user confirms, ChoseAddressActivity gets request code 30, the vehicle, the
        // title and the adapter's action. It is started without asking for a result, so updated
        // trip data reaches this screen only through the receiver.
        ktChangeTripAdapter.setOnClickListener((action, title) -> {
            new Taxi55688MaterialDialog.Builder(this)
                    .content(R.string.get_car_trip_add_stops_dialog_content)
                    .positiveText(R.string.get_car_trip_add_stops_dialog_confirm)
                    .onPositive((dialog, which) -> {
                        Intent intent = new Intent();
                        intent.setClass(this, ChoseAddressActivity.class);
                        intent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", 30);
                        intent.putExtra("EXTRA_KEY_VEHICLE", mVehicleObj);
                        intent.putExtra("EXTRA_KEY_TITLE", title);
                        intent.setAction(action);
                        startActivity(intent);
                    })
                    .negativeText(R.string.alert_button_cancel)
                    .show();
        });
        tvTripAmount = findViewById(R.id.tv_trip_amount);
        // The amount is formatted into a string resource and then parsed as HTML, so the
        // resource's markup shows as styling.
        tvTripAmount.setText(Html.fromHtml(getString(R.string.get_car_trip_amount,mVehicleObj.getPreQuotaJob().getQAmount())));

        TextView tvTripDesc = findViewById(R.id.tv_trip_desc);
        tvTripDesc.setText(Html.fromHtml(getString(R.string.get_car_change_trip_desc)));
    }

    private void returnWithUpdateRoute() {
        // Without a matched VehicleRes the result is left untouched, so the caller receives its
        // default result.
        if (mVehicleRes != null){
            Intent result = new Intent();
            result.putExtra(EXTRA_KEY_GET_CAR_VEHICLE,mVehicleRes);
            setResult(Activity.RESULT_OK, result);
        }
        finish();
    }

    /**
     * Changes the given object in place and returns it, and returns null for a null job. For
     * example, points A shown, B hidden, C a shown change point, and D shown give [A index 0, C, D
     * index 1].
     */
    private PreQuotaJobObj getNewPreQuotaJobObj(PreQuotaJobObj obj){
        if (obj == null){
            return null;
        }
        ArrayList<PreQuotaPointObj> list = obj.getPoints();
        ArrayList<PreQuotaPointObj> newList = new ArrayList<>();
        int index = 0;
        for (PreQuotaPointObj preQuotaPointObj : list){
            // keep only visible points; change points get no index
            if (preQuotaPointObj.isShow()) {
                if (preQuotaPointObj.getType() != TypeOfPoint.CHANGE_POINT.getValue()) {
                    preQuotaPointObj.setIndex(index);
                    index++;
                }
                newList.add(preQuotaPointObj);
            }
        }
        obj.setPoints(newList);
        return obj;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling resumes before the receiver is registered again.
        resumeQuery();
        // Unregistering first keeps a repeated onResume from stacking a second registration.
        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "QUERY_HELPER_VEHICLE_LIST");
    }

    @Override
    protected void onPause() {
        // The receiver is removed before polling pauses, so no update touches the views while the
        // screen is paused.
        LocalEventBus.unregister(this, receiver);
        pauseQuery();
        super.onPause();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("QUERY_HELPER_VEHICLE_LIST".equals(intent.getAction())) {
                List<VehicleRes> list = (ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST");
                if (list != null) {
                    // Only a one-vehicle list for the opened job is kept as the value to return.
                    if (list.size() == 1){
                        // The Gson round trip copies fields with matching JSON names from
                        // VehicleRes into VehicleObj. Fields with no counterpart are dropped.
                        VehicleObj only = new Gson().fromJson(new Gson().toJson(list.get(0)), VehicleObj.class);
                        if (mVehicleObj != null && mVehicleObj.getJobId().equals(only.getJobId())) {
                            mVehicleRes = list.get(0);
                        }
                    }
                    // Every vehicle in the list is converted, not only the single-vehicle case, so
                    // receiveIntent can filter by job id.
                    Gson gson = new Gson();
                    List<VehicleObj> objList = new ArrayList<>();
                    for (VehicleRes res: list){
                        objList.add(gson.fromJson(gson.toJson(res),VehicleObj.class));
                    }
                    receiveIntent(objList);
                }
            }
        }
    };

    public void receiveIntent(List<VehicleObj> list) {
        if (list == null) {
            return;
        }
        for (VehicleObj vehicleObj : list) {
            // Each entry with this screen's job id is applied in list order, so the last matching
            // entry decides the final state.
            if (mVehicleObj!=null && mVehicleObj.getJobId().equals(vehicleObj.getJobId())) {
                switchQueryData(this, vehicleObj);
            }
        }
    }

    public void switchQueryData(Activity activity, VehicleObj vehicleObj) {
        if (activity != null && vehicleObj != null) {
            // States 3 and 4 redraw the trip list and amount. States 5 to 9 stop polling and call
            // finish directly, so no result is set. Any other state is ignored.
            switch (vehicleObj.getTraState()) {
                case 3:
                case 4:
                    PreQuotaJobObj obj = getNewPreQuotaJobObj(vehicleObj.getPreQuotaJob());
                    ktChangeTripAdapter.setData(obj);
                    tvTripAmount.setText(Html.fromHtml(getString(R.string.get_car_trip_amount,vehicleObj.getPreQuotaJob().getQAmount())));
                    break;
                case 6:
                case 9:
                case 7:
                case 8:
                case 5:
                    stopQuery();
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void startQuery(int queryTime) {
        // All four query wrappers go through queryDoing, so the helper exists before any of them
        // runs.
        queryDoing(() -> mQueryJobHelper.startQueryJob(queryTime));
    }

    private void stopQuery() {
        queryDoing(() -> mQueryJobHelper.stopQueryJob());
    }

    private void resumeQuery() {
        queryDoing(() -> mQueryJobHelper.resume());
    }

    private void pauseQuery() {
        queryDoing(() -> mQueryJobHelper.pause());
    }

    /**
     * The helper is fetched on first use, so any of the four wrappers may be called first.
     */
    private void queryDoing(QueryFunctionInterface function) {
        if (mQueryJobHelper == null) {
            mQueryJobHelper = QueryJobHelper.getInstance(this);
        }
        function.doing();
    }
}
