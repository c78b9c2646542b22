/*
 * Panel for an order that shows the service time, the driver and car, a two-column grid of
 * selectable reasons and a free-text note, then passes the chosen reason id and the note to the
 * host through ClickCallBack.clickSend. init must run first: it stores the order data, creates the
 * grid adapter, fills in the service time, wires the buttons, and either shows the given driver or
 * fetches driver details from the dispatch DriverInfo API. setRefused supplies the reason texts
 * afterwards, because the adapter it fills is created in init. The callback has to be set before
 * init when no driver is passed, because the fetch calls showProgress at once.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.adapters.RefusedAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_phone.PlusTaxiExtObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RefusedRatingLayout extends LinearLayout {
    private Context mContent;
    /**
     * Order data kept from init; the driver fetch and setCarInfo read its car number, service type
     * and extension fields later.
     */
    private CallTaxiDataObj ciObj;
    private RecyclerView recyclerView;
    private RefusedAdapter refusedAdapter;

    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {

        void clickClose();

        void clickSend(Integer id, String data);

        void showError(Throwable error);

        void showProgress();

        void hideProgress();
    }

    public RefusedRatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;

        View v = LayoutInflater.from(context).inflate(R.layout.refused_rating_layout, this, false);
        this.removeAllViews();
        this.addView(v);
    }

    public void init(CallTaxiDataObj ciObj, DriverInfoObj driverInfoObj) {
        this.ciObj = ciObj;

        recyclerView = findViewById(R.id.rv_refused);
        refusedAdapter = new RefusedAdapter(mContent);
        refusedAdapter.setOnItemClickListener((s, position) -> {
        });
        // Reasons are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContent, 2));
        recyclerView.setAdapter(refusedAdapter);

        Button sendBtn = findViewById(R.id.rating_send_recommend);
        Button rating_driver_skip = findViewById(R.id.rating_driver_skip);
        TextView rating_close = findViewById(R.id.rating_close);
        TextView rating_time = findViewById(R.id.rating_time);

        // With a finish time, the service time is the span between order and finish worked out by
        // DateUtil.intervalTime; without one, it is just the order time as HH:mm.
        Date orderTime = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", ciObj.getOrderTime());
        String finishTime;
        if (ciObj.getFinishTime()!= null){
            Date finish = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", ciObj.getFinishTime());
            finishTime = DateUtil.intervalTime(orderTime, finish);
        } else {
            finishTime = DateUtil.formatDate("HH:mm", orderTime);
        }
        // The order day is formatted again from the same order time string as yyyy/MM/dd, then
        // combined with the time part in the service time format.
        String orderDay = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", ciObj.getOrderTime(), "yyyy/MM/dd");
        rating_time.setText(String.format(mContent.getString(R.string.rating_layout_service_time), orderDay, finishTime));

        // A toast is shown only when no reason is checked and the note is empty; otherwise either
        // part may be missing, so checked reason 2 with an empty note sends (2, "").
        sendBtn.setOnClickListener(v -> {
            Integer id = refusedAdapter.getCheck();
            EditText et = findViewById(R.id.rating_recommend_edit);
            String data = et.getText().toString();
            if (id == null && StringUtil.isStrNullOrEmpty(data)) {
                Toast.makeText(getContext(), getContext().getString(R.string.setting_refused_hint), Toast.LENGTH_LONG).show();
            } else {
                clickCallBack.clickSend(id, data);
            }
        });


        // Without a driver object, the details are fetched by the order's car number.
        if (driverInfoObj != null) {
            setDriver(driverInfoObj);
        }else{
            getMemberInfoData();
        }

        // Both the close text and the skip button end the panel the same way.
        rating_close.setOnClickListener(v -> clickCallBack.clickClose());

        rating_driver_skip.setOnClickListener(v -> clickCallBack.clickClose());
    }


    /**
     * A null map is ignored; a non-null one replaces the adapter's data, so this needs init to
     * have created refusedAdapter.
     */
    public void setRefused(HashMap<Integer, String> refusedRes) {
        if (refusedRes != null) {
            refusedAdapter.setData(refusedRes);
        }
    }

    private void setDriver(DriverInfoObj body) {
        if (body != null) {
            setCarInfo(body);
            // The portrait string is passed through the task so that the avatar load runs in
            // onPostExecute.
            new RefusedRatingLayout.CarBottomBarTask().execute(body.getPortraitData());
        }
    }

    /**
     * Fetches driver info for car ciObj.getCM(). A coded failure shows a dialog and a thrown
     * error is shown. Progress is hidden once the request completes.
     */
    private void getMemberInfoData() {
        clickCallBack.showProgress();
        final Context context = getContext();
        Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DriverInfoReq req = new DriverInfoReq();
        req.setCarNo(ciObj.getCM());
        String account = PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class);
        req.setUserId(account);
        String aToken = PreferencesManager.get(context, PreferencesKey.AccessToken, String.class);
        req.setAccessToken(aToken);
        // The signature is the token map entry keyed by the DriInfo type name, so that map must
        // already be stored.
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.DriInfo.name()));
        DispatchPost.post(context, "/DriverInfo", EnumUtil.DispatchType.DriInfo, req, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
            @Override
            public void success(DriverInfoRep body) {
                finallyDo();
                // A response without a driver leaves the name, car and avatar fields as they are
                // in the layout.
                DriverInfoObj driver = body.getDriver();
                if (driver != null) {
                    setDriver(driver);
                }

            }

            @Override
            public void fail(Integer errorCode, String message, DriverInfoRep body) {
                finallyDo();
                // A failure without a code only hides progress and shows nothing else.
                if (errorCode != null) {
                    DispatchDialogUtil.showErrorDialog(context, errorCode, message);
                }
            }

            @Override
            public void error(Throwable error) {
                finallyDo();
                ShowDialogManager.Companion.showError(context, error);
            }

            private void finallyDo() {
                clickCallBack.hideProgress();
            }
        });
    }

    /**
     * Fills the driver name, an optional mission label, the car type text and the car number from
     * both the driver and the stored order.
     */
    private void setCarInfo(DriverInfoObj body) {
        TextView rating_driver_name = findViewById(R.id.rating_driver_name);
        TextView rating_mission_type = findViewById(R.id.rating_mission_type);
        TextView rating_call_car_type = findViewById(R.id.rating_call_car_type);
        TextView rating_car_number = findViewById(R.id.rating_car_number);

        rating_driver_name.setText(body.getName());
        // The order's service type must be non-null because of intValue; only the help and airport
        // types make the mission label visible, and other types keep its layout visibility.
        EnumUtil.OrderSrvType srvType = EnumUtil.OrderSrvType.valueOf(ciObj.getSrvType().intValue());
        if (srvType != null) {
            switch (srvType) {
                case TW_TAXI_HELP:
                    rating_mission_type.setVisibility(VISIBLE);
                    rating_mission_type.setText(mContent.getString(R.string.callCarService_title_help));
                    break;
                case TW_AIR_PORT:
                    rating_mission_type.setVisibility(VISIBLE);
                    rating_mission_type.setText(mContent.getString(R.string.callCarService_title_dropOff));
                    break;
            }
        }

        // The record car type chosen from the order decides the texts: Taxi and Taxi_Proxy show
        // the order's car number with different type labels, while Taxi_EX shows the order's
        // extended service info and the driver's licence number; any other type leaves both fields
        // unchanged.
        final RecordUtil.RecordCarType recordCarType = RecordUtil.RecordCarType.formatSrvType(ciObj);
        PlusTaxiExtObj pte = ciObj.getPTE();
        switch (recordCarType) {
            case Taxi:
                rating_call_car_type.setText(mContent.getString(R.string.main_tabs_taxi));
                rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_number_car), ciObj.getCM()));
                break;
            case Taxi_EX:
                // For Taxi_EX orders the PlusTaxiExtObj must be present, because its car type is
                // read here.
                int evCarCategory = pte.getCarType();
                switch (EnumUtil.CheckProfCarType.valueOf(evCarCategory)) {
                    case ACCESSIBLE:
                        mContent.getString(R.string.main_tabs_Accessible);
                        break;
                    case LUXURY:
                        mContent.getString(R.string.main_tabs_luxury);
                        break;
                    default:
                        mContent.getString(R.string.main_tabs_snug);
                        break;
                }
                rating_call_car_type.setText(ciObj.getSrvTypeExtInfo());
                rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_ex_number_car), body.getCarLicNum()));
                break;
            case Taxi_Proxy:
                rating_call_car_type.setText(mContent.getString(R.string.rating_layout_agent_car));
                rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_number_car), ciObj.getCM()));
                break;
        }


    }

    /**
     * Same pass-through task as in RatingWayPayLayout: the background step returns the first
     * string, and onPostExecute loads it into rating_avatar with no disk cache and a default image
     * on error.
     */
    private class CarBottomBarTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            if (strings == null) return "";
            return strings[0];
        }

        @Override
        protected void onPostExecute(String data) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContent)
                    .load(data)
                    .apply(options)
                    .into((ImageView) findViewById(R.id.rating_avatar));
        }
    }
}
