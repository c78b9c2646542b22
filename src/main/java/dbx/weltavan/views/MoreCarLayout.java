/*
 * Shows one row per vehicle in a vertical list and redraws each row's panels, texts and buttons
 * from that vehicle's trip state. setListVehicleRes inflates the rows and keeps a ViewHolder in
 * each row's tag. changeListVehicleRes and setCancelJob find rows by VehicleRes equality and
 * redraw them through switchStatus, which picks the visible panel and status line. Three lists are
 * shared across calls: cancelled vehicles, vehicles whose portrait was already requested, and the
 * rows themselves. A callback must be set before any row button is clicked, because the click
 * handlers call it without a check.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MoreCarLayout extends LinearLayout {

    private Context mContext;
    private OnClickCallBack onClickCallBack;
    /**
     * Vehicles marked cancelled through setCancelJob; switchStatus forces traState 6 on any of
     * them, including on later refreshes.
     */
    private List<VehicleRes> cancelList = new ArrayList<>();
    /**
     * Vehicles whose portrait load has already started, matched by equals, so each portrait is
     * requested at most once.
     */
    private List<VehicleRes> loadIconList = new ArrayList<>();
    /**
     * Rows in the order they were added; the update methods walk this list to find the row for a
     * vehicle.
     */
    private List<View> viewList = new ArrayList<>();

    public MoreCarLayout(Context context, AttributeSet set) {
        super(context, set);
        mContext = context;
    }

    /**
     * Returns this so the call can be chained after inflation.
     */
    public MoreCarLayout setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
        return this;
    }

    /**
     * Appends rows after any already present and removes none, so a second call adds a second set
     * of rows.
     */
    public void setListVehicleRes(List<VehicleRes> vehicleResList) {
        setCarLayout(vehicleResList);
    }

    /**
     * For each row, indexOf looks up the row's vehicle in the new list by equals, swaps in the
     * list's object and redraws the row. Rows whose vehicle is not in the list keep their old
     * content, and vehicles without a row get none.
     */
    public void changeListVehicleRes(List<VehicleRes> vehicleResList) {
        if (vehicleResList != null && viewList != null) {
            for (View view : viewList) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder != null) {
                    int index = vehicleResList.indexOf(holder.vehicleRes);
                    if (index >= 0) {
                        holder.vehicleRes = vehicleResList.get(index);
                        view.setTag(holder);
                        switchStatus(holder,vehicleResList.get(index));
                    }
                }
            }
        }
    }

    private void setCarLayout(List<VehicleRes> vehicleResList) {
        for (VehicleRes vehicleRes : vehicleResList) {
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_car, null);
            // The third argument is the LinearLayout weight, so rows take only their own wrapped
            // height.
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
            // The tag holds the same holder object filled below, so click handlers that read it
            // later see every field.
            view.setTag(holder);
            holder.vehicleRes = vehicleRes;
            holder.name = view.findViewById(R.id.more_car_name);
            holder.carNum = view.findViewById(R.id.more_car_number);
            holder.callPhone = view.findViewById(R.id.more_Car_call_phone);
            holder.cancel = view.findViewById(R.id.more_car_cancel_tv);
            holder.watch = view.findViewById(R.id.more_car_watch_tv);
            holder.infoLayout = view.findViewById(R.id.more_car_info_layout);
            holder.driverInfoLayout = view.findViewById(R.id.more_car_driver);
            holder.ratingLayout = view.findViewById(R.id.more_car_rating);
            holder.cancelNoDataLayout = view.findViewById(R.id.more_car_cancel_no_data);
            holder.searchLayout = view.findViewById(R.id.more_car_search_layout);
            holder.noCarLayout = view.findViewById(R.id.more_car_no_car_layout);
            holder.btnLayout = view.findViewById(R.id.more_car_btn_layout);
            holder.ratingBar = view.findViewById(R.id.more_car_ratingBar);
            holder.iconView = view.findViewById(R.id.more_car_avatar);
            holder.status = view.findViewById(R.id.more_car_status);
            holder.time = view.findViewById(R.id.more_car_time);
            switchStatus(holder, vehicleRes);
            setIcon(holder, vehicleRes);
            // Handlers read the holder from the tag at click time rather than capturing
            // vehicleRes, so they pass the object most recently swapped in by
            // changeListVehicleRes.
            holder.cancel.setOnClickListener((v) -> {
                ViewHolder holder1 = (ViewHolder) view.getTag();
                onClickCallBack.onCancelJob(holder1.vehicleRes);
            });
            holder.callPhone.setOnClickListener((v) -> {
                ViewHolder holder1 = (ViewHolder) view.getTag();
                onClickCallBack.onCallPhone(holder1.vehicleRes);
            });
            holder.watch.setOnClickListener((v) -> {
                ViewHolder holder1 = (ViewHolder) view.getTag();
                onClickCallBack.onWatchLocation(holder1.vehicleRes);
            });
            viewList.add(view);
            addView(view);
        }
    }

    /**
     * State 1 shows the searching panel, 2 the no-car panel, 3 the driver panel with call and
     * action buttons plus an arrival estimate, and 4 to 9 the driver panel with a final status and
     * those buttons hidden. Any other state touches no panel, so the row keeps its previous look.
     */
    private void switchStatus(ViewHolder holder, VehicleRes vehicleRes) {
        // This changes the passed object itself, so the caller's VehicleRes also reads state 6
        // afterwards.
        if (cancelList.contains(vehicleRes))
            vehicleRes.setTraState(6);
        setDriverInfo(holder, vehicleRes);
        setIcon(holder, vehicleRes);
        switch (vehicleRes.getTraState()) {
            case 1:
                showLayout(holder, ShowType.Search);
                break;
            case 2:
                showLayout(holder, ShowType.NoCar);
                overStatus(holder, null);
                break;
            case 3:
                showLayout(holder, ShowType.Info);
                holder.btnLayout.setVisibility(VISIBLE);
                holder.callPhone.setVisibility(VISIBLE);
                setProgress(mContext, holder.status, holder.time, vehicleRes);
                break;
            case 4:
                showLayout(holder, ShowType.Info);
                overStatus(holder, R.string.more_car_in_car);
                break;
            case 5:
                showLayout(holder, ShowType.Info);
                overStatus(holder, R.string.more_car_meter_off);
                break;
            case 6:
                showLayout(holder, ShowType.Info);
                // A cancelled trip with no car number has no driver yet, so the no-data panel
                // replaces the driver and rating panels.
                if (StringUtil.isStrNullOrEmpty(vehicleRes.getCarNo())) {
                    holder.cancelNoDataLayout.setVisibility(VISIBLE);
                    holder.driverInfoLayout.setVisibility(GONE);
                    holder.ratingLayout.setVisibility(GONE);
                }
                overStatus(holder, R.string.more_car_mission_cancel);
                break;
            case 7:
                showLayout(holder, ShowType.Info);
                overStatus(holder, R.string.more_car_driver_cancel);
                break;
            case 8:
                showLayout(holder, ShowType.Info);
                overStatus(holder, R.string.more_car_no_show);
                break;
            case 9:
                showLayout(holder, ShowType.Info);
                overStatus(holder, R.string.callCar_navTitle_passengerReportNotGetIn);
                break;
        }
    }

    /**
     * With no driver info, the name and rating keep whatever they showed before; the car number is
     * written every time.
     */
    private void setDriverInfo(ViewHolder holder, VehicleRes vehicleRes) {
        DriverInfoObj driverInfo = vehicleRes.getDriverInfo();
        if (driverInfo != null) {
            holder.name.setText(driverInfo.getName());
            holder.ratingBar.setRating(driverInfo.getExtensionInfo().getRate());
        }
        holder.carNum.setText(vehicleRes.getCarNo());
    }

    /**
     * Only a non-empty portrait string is loaded and recorded, so a vehicle without one is checked
     * again on each redraw. A failed load shows common_photo, and disk caching is off for these
     * images.
     */
    private void setIcon(ViewHolder holder, VehicleRes vehicleRes) {
        if (!loadIconList.contains(vehicleRes)) {
            DriverInfoObj driverInfo = vehicleRes.getDriverInfo();
            if (driverInfo != null && !StringUtil.isStrNullOrEmpty(driverInfo.getPortraitData())) {
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.common_photo)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(getContext())
                        .load(driverInfo.getPortraitData())
                        .apply(requestOptions)
                        .into(holder.iconView);
                loadIconList.add(vehicleRes);
            }
        }
    }

    /**
     * A null id, as state 2 passes, leaves the status text unchanged; in each case the buttons,
     * time and call button are hidden.
     */
    private void overStatus(ViewHolder holder, Integer stringId) {
        if (stringId != null)
            holder.status.setText(getContext().getString(stringId));
        holder.btnLayout.setVisibility(GONE);
        holder.time.setVisibility(GONE);
        holder.callPhone.setVisibility(GONE);
    }

    private enum ShowType {
        Info, Search, NoCar, Cancel_NoData
    }

    /**
     * For Info, Search and NoCar exactly one of the three panels is visible, and the watch button
     * shows in every case but Search.
     */
    private void showLayout(ViewHolder holder, ShowType showType) {
        holder.infoLayout.setVisibility(showType == ShowType.Info ? VISIBLE : GONE);
        holder.searchLayout.setVisibility(showType == ShowType.Search ? VISIBLE : GONE);
        holder.watch.setVisibility(showType == ShowType.Search ? GONE : VISIBLE);
        holder.noCarLayout.setVisibility(showType == ShowType.NoCar ? VISIBLE : GONE);
    }

    /**
     * The checks run in order: a non-empty pushCust means arrived; otherwise, a driver closer to
     * the pickup address than the saved approach distance means about to arrive; otherwise,
     * minutes to the ETA are shown. Any exception while working out the ETA shows the driving
     * label.
     */
    private void setProgress(Context mContext, TextView status, TextView time, VehicleRes vehicleRes) {
        if (!StringUtil.isStrNullOrEmpty(vehicleRes.getPushCust())) {
            status.setText(R.string.driverMapMarker_label_isArrived);
            time.setVisibility(GONE);
            return;
        }
        int APPROACH_DISTANCE = PreferencesManager.get(mContext, PreferencesKey.NOTICE_APPROACH_DISTANCE_A, Integer.class);
        float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0], so the saved threshold is
        // compared as metres.
        Location.distanceBetween(vehicleRes.getAddress().getLat(), vehicleRes.getAddress().getLng(),
                vehicleRes.getLat(),
                vehicleRes.getLng(), results);
        if (results[0] < APPROACH_DISTANCE) {
            status.setText(R.string.driverMapMarker_label_willArrive);
            time.setVisibility(GONE);
        } else {
            try {
                long timeDiff = PreferencesManager.get(mContext, PreferencesKey.GAP_TIME,
                        Long.class);
                Date eta = DateUtil.parse("yyyy/MM/dd HH:mm:ss", vehicleRes.getDynamicExt().getETATime());
                // getTime returns the current instant; the time zone given to the Calendar does
                // not change that value.
                Date currentDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).getTime();

                Calendar etaCal = Calendar.getInstance();
                etaCal.setTime(eta);


                Calendar diffTime = Calendar.getInstance();
                diffTime.setTime(currentDate);
                // The saved gap shifts now by that many milliseconds before the countdown; the int
                // cast keeps only offsets within the int range, about 24.8 days.
                diffTime.add(Calendar.MILLISECOND, (int) timeDiff);
                Date diffDate = diffTime.getTime();

                Integer eatTime = DateUtil.countDownMinute(diffDate, etaCal.getTime());
                // Only a count of 2 or more shows minutes and the time view; 1 or less reads as
                // about to arrive.
                if (eatTime > 1) {
                    status.setText(mContext.getString(R.string.main_order_format_title, eatTime));
                    time.setVisibility(VISIBLE);
                } else {
                    status.setText(R.string.driverMapMarker_label_willArrive);
                    time.setVisibility(GONE);
                }
            } catch (Exception e) {
                status.setText(R.string.driverMapMarker_label_driving);
                time.setVisibility(GONE);
            }
        }
    }

    /**
     * Views of one row plus the vehicle it shows; vehicleRes is what the click handlers pass to
     * the callback.
     */
    private class ViewHolder {
        VehicleRes vehicleRes;
        TextView status;
        TextView time;
        TextView name;
        TextView carNum;
        TextView callPhone;
        LinearLayout infoLayout;
        LinearLayout driverInfoLayout;
        LinearLayout ratingLayout;
        LinearLayout cancelNoDataLayout;
        LinearLayout searchLayout;
        LinearLayout btnLayout;
        LinearLayout noCarLayout;
        TextView cancel;
        TextView watch;
        RatingBar ratingBar;
        CircleImageView iconView;
    }

    /**
     * The vehicle stays in cancelList, so every later redraw of a matching row shows it as
     * cancelled.
     */
    public void setCancelJob(VehicleRes vehicleRes) {
        cancelList.add(vehicleRes);
        for (View view : viewList) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null && holder.vehicleRes.equals(vehicleRes)) {
                switchStatus(holder, vehicleRes);
            }
        }
    }

    /**
     * Called from a row's cancel, call and watch buttons with that row's current vehicle.
     */
    public interface OnClickCallBack {
        void onCancelJob(VehicleRes vehicleRes);

        void onCallPhone(VehicleRes vehicleRes);

        void onWatchLocation(VehicleRes vehicleRes);
    }
}
