/*
 * A card that shows one vehicle booking. It shows the pickup and drop-off addresses from the
 * vehicle's service-extension map, the car number, the estimated arrival time and a status line.
 * setVehicleRes fills the views and keeps the VehicleRes, and tapping the card hands that kept
 * object to OnClickCarViewListener.
 */
package dbx.weltavan.views.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class YamatoInfoCardLayout extends RelativeLayout  {
    private Context mCtx;
    private View mLayout;
    private VehicleRes mVehicleRes;
    private TextView mTvCarType;
    private TextView mTvOnAddress;
    private TextView mTvOffAddressTitle;
    private TextView mTvOffAddress;
    private TextView mTvCarStatus;
    private TextView mTvCarNo;
    private TextView mTvArrivalTime;

    private OnClickCarViewListener mClickCarViewListener;

    public interface OnClickCarViewListener{
        public void yamatoClickCarView(VehicleRes vRes);
    }

    public void setClickCarListener(OnClickCarViewListener listener){
        mClickCarViewListener = listener;
    }

    public YamatoInfoCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        // The layout is inflated unattached and then added, so the findViewById calls can reach
        // its views through this view.
        mLayout = LayoutInflater.from(mCtx).inflate(R.layout.view_yamato_info_card_layout, this, false);
        addView(mLayout);
        initView();
        initListener();
    }

    private void initView(){
        mTvCarType = mLayout.findViewById(R.id.booking_detail_car_type);
        mTvOnAddress = mLayout.findViewById(R.id.on_address_tv);
        mTvOffAddressTitle = mLayout.findViewById(R.id.off_car_title);
        mTvOffAddress = mLayout.findViewById(R.id.off_address_tv);
        mTvCarStatus = mLayout.findViewById(R.id.status_tv);
        mTvCarNo = mLayout.findViewById(R.id.car_no_tv);
        mTvArrivalTime = mLayout.findViewById(R.id.arrival_time_tv);
    }

    /**
     * A null argument keeps the previous vehicle and its text, and only resets the car-type label.
     * The address, car number and arrival fields are updated only when the service-extension map
     * is present. Otherwise they keep what they showed before.
     */
    public void setVehicleRes(VehicleRes vres){
        if(vres != null) {
            this.mVehicleRes = vres ;
            if(vres.getSrvTypeExt() != null){
                Map<Integer, String> map = vres.getSrvTypeExt();
                // Addresses are looked up in the map by the integer value of each YamatoSrvType
                // entry. A missing key or an empty string hides that row.
                String onAddress = map.get(EnumUtil.YamatoSrvType.ON_ADDRESS.getValue());
                String offAddress = map.get(EnumUtil.YamatoSrvType.OFF_ADDRESS.getValue());
                String carNo = map.get(EnumUtil.YamatoSrvType.CAR_NO.getValue());
                if(!StringUtil.isStrNullOrEmpty(onAddress)) {
                    mTvOnAddress.setVisibility(View.VISIBLE);
                    mTvOnAddress.setText(onAddress);
                }
                else
                    mTvOnAddress.setVisibility(View.GONE);
                if(!StringUtil.isStrNullOrEmpty(offAddress)){
                    mTvOffAddressTitle.setVisibility(View.VISIBLE);
                    mTvOffAddress.setVisibility(View.VISIBLE);
                    mTvOffAddress.setText(offAddress);
                }
                else {
                    mTvOffAddressTitle.setVisibility(View.GONE);
                    mTvOffAddress.setVisibility(View.GONE);
                }
                if(!StringUtil.isStrNullOrEmpty(vres.getCarNo())) {
                    mTvCarNo.setVisibility(View.VISIBLE);
                    mTvCarNo.setText(vres.getCarNo());
                }
                else
                    mTvCarNo.setVisibility(View.GONE);
                // The ETA is treated as epoch milliseconds and formatted in the default time zone
                // as 24-hour "HH:mm", so a quarter past two in the afternoon shows as "14:15".
                if(vres.getETATimeUTCT() != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(vres.getETATimeUTCT());
                    Locale locale = getResources().getConfiguration().locale;
                    String ret =  new SimpleDateFormat("HH:mm", locale).format(calendar.getTime());
                    mTvArrivalTime.setVisibility(View.VISIBLE);
                    mTvArrivalTime.setText(ret);
                }
                else
                    mTvArrivalTime.setVisibility(View.GONE);
            }

            // valueOf may return null, which is checked next. Only Wait_Car sets a status text, so
            // any other state leaves the status line unchanged.
            EnumUtil.CallCarStatus status = EnumUtil.CallCarStatus.valueOf(vres.getTraState());

            if(status != null){
                switch (status){
                    case Wait_Car:
                        mTvCarStatus.setText(R.string.main_yamato_status_3);
                        break;
                }
            }
        }

        mTvCarType.setText(R.string.main_tabs_taxi);
    }

    private void initListener(){
        // A tap does nothing until both a listener and a vehicle have been set.
        findViewById(R.id.ly_call_car_yamato_view).setOnClickListener(v -> {
            if( mClickCarViewListener != null && mVehicleRes != null)
                mClickCarViewListener.yamatoClickCarView(mVehicleRes);
        });
    }
}
