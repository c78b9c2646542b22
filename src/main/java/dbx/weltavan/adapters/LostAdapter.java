/*
 * Binds a list of CallTaxiDataObj records to RecyclerView rows, one item_lost_record view per
 * record. setData swaps the list and redraws everything, and setContactListener installs the
 * callback that each row's contact view fires with that row's record. onBindViewHolder first hides
 * the optional views. It then shows the pickup and drop-off addresses, a mission label and car
 * details chosen by the record's service type and car type. Both setters return the adapter so
 * calls can be chained.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_phone.PlusTaxiExtObj;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class LostAdapter extends RecyclerView.Adapter<LostAdapter.ViewHolder> {

    private Context mCtx;
    private LayoutInflater mInflater;
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder leaves the
     * row unfilled; the list is held by reference, so caller changes appear only after a redraw is
     * requested.
     */
    private List<CallTaxiDataObj> mRecordList = null;
    /**
     * Must be set before any row's contact view is tapped, because the click handler calls it
     * directly.
     */
    private OnContactListener mContactListenr;

    public interface OnContactListener {
        void onContact(CallTaxiDataObj backObj);
    }

    public LostAdapter(Context mCtx, List<CallTaxiDataObj> lostObjs) {
        this.mCtx = mCtx;
        this.mRecordList = lostObjs;
        this.mInflater = LayoutInflater.from(mCtx);
    }

    /**
     * Replaces the list reference and asks for a full redraw; passing null empties the view.
     */
    public LostAdapter setData(List<CallTaxiDataObj> lostObjs) {
        this.mRecordList = lostObjs;

        notifyDataSetChanged();
        return this;
    }

    public LostAdapter setContactListener(OnContactListener contactListener) {
        this.mContactListenr = contactListener;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_lost_record, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled holders keep the visibility of the row they showed before, so these optional
        // views are hidden here and shown again below only when the current record needs them.
        holder.tvMissionType.setVisibility(View.GONE);
        holder.tvCarNo.setVisibility(View.GONE);
        holder.tvCarNum.setVisibility(View.GONE);
        holder.tvCost.setVisibility(View.GONE);
        holder.lyDownAddress.setVisibility(View.GONE);

        if (mRecordList != null) {
            CallTaxiDataObj backObj = mRecordList.get(position);
            if (backObj != null) {

                // Both car texts are filled for every record, but the car-type switch further down
                // decides which of them actually appear.
                holder.tvCarNo.setText(mCtx.getString(R.string.my_record_no_format, backObj.getCM()));
                holder.tvCarNum.setText(mCtx.getString(R.string.my_record_num_format, backObj.getCN()));
                // Reformats the order time from the pattern with a literal T to a slash-separated
                // date with hours and minutes, dropping the seconds.
                holder.tvTime.setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", backObj.getOrderTime(), "yyyy/MM/dd HH:mm"));

                AddressObj gia = backObj.getGIA();
                AddressObj goa = backObj.getGOA();
                if (gia != null && !StringUtil.isStrNullOrEmpty(gia.getAddress())) {
                    holder.lyUpAddress.setVisibility(View.VISIBLE);
                    holder.tvUpAddress.setText(gia.getAddress());
                }

                if (goa != null && !StringUtil.isStrNullOrEmpty(goa.getAddress())) {
                    String address = goa.getAddress();
                    // When the drop-off address matches an airport, the lookup returns a display
                    // name that is shown in place of the raw address; a null result keeps the raw
                    // text.
                    String newAirPort = AirportNa.AirportValue.equalsAirportAddress(mCtx, address);

                    holder.lyDownAddress.setVisibility(View.VISIBLE);
                    holder.tvDownAddress.setText((newAirPort != null) ? newAirPort : address);
                }

                // Only TW_AIR_PORT and TW_TAXI_HELP orders get a mission label; other service
                // types leave it hidden from the reset above.
                EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(backObj.getSrvType());
                if (orderSrvType != null) {
                    switch (orderSrvType) {
                        case TW_AIR_PORT:
                            holder.tvMissionType.setVisibility(View.VISIBLE);
                            holder.tvMissionType.setText(mCtx.getString(R.string.callCarService_title_dropOff));
                            break;
                        case TW_TAXI_HELP: //代客叫車
                            holder.tvMissionType.setVisibility(View.VISIBLE);
                            holder.tvMissionType.setText(mCtx.getString(R.string.callCarService_title_help));
                            break;
                    }
                }

                // The car type picks which car texts appear and what tvCarType reads: Taxi_EX
                // shows tvCarNum with the record's service extra text, Taxi_Proxy shows tvCarNo
                // with the substitute-driver label, and Taxi shows both with the taxi label.
                RecordUtil.RecordCarType recordCarType = RecordUtil.RecordCarType.formatSrvType(backObj);
                PlusTaxiExtObj plusTaxExt = backObj.getPTE();
                switch (recordCarType) {
                    case Taxi_EX:
                        String title = "";
                        // Car type codes 2 and 3 pick the luxury and accessible tab names, while 4
                        // and any other code fall back to the snug name.
                        switch (plusTaxExt.getCarType()) {
                            case 2: //豪華
                                title = mCtx.getString(R.string.main_tabs_luxury);
                                break;

                            case 3: //無障礙
                                title = mCtx.getString(R.string.main_tabs_Accessible);
                                break;

                            case 4: //舒適
                            default: //預設舒適
                                title = mCtx.getString(R.string.main_tabs_snug);
                                break;
                        }

                        holder.tvCarNum.setVisibility(View.VISIBLE);
                        holder.tvCarType.setText(backObj.getSrvTypeExtInfo());
                        break;

                    case Taxi_Proxy:
                        holder.tvCarNo.setVisibility(View.VISIBLE);
                        holder.tvCarType.setText(mCtx.getString(R.string.main_tabs_substitute_driver));
                        break;

                    case Taxi:
                        holder.tvCarNo.setVisibility(View.VISIBLE);
                        holder.tvCarNum.setVisibility(View.VISIBLE);
                        holder.tvCarType.setText(mCtx.getString(R.string.main_tabs_taxi));
                        break;
                }

                // The listener is set again on every bind, so a recycled view reports the record
                // now at this position rather than the one it first showed.
                holder.tvCallPhone.setOnClickListener(v -> {
                    mContactListenr.onContact(backObj);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (mRecordList != null) {
            return mRecordList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Finds each row view once when the holder is created, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMissionType;
        private TextView tvCarType;
        private TextView tvCarNo;
        private TextView tvCarNum;
        private TextView tvTime;
        private TextView tvCost;
        private TextView tvUpAddress;
        private TextView tvDownAddress;
        private LinearLayout lyUpAddress;
        private LinearLayout lyDownAddress;
        private TextView tvCallPhone;

        public ViewHolder(View view) {
            super(view);

            tvMissionType = view.findViewById(R.id.tv_item_mission_type);
            tvCarType = view.findViewById(R.id.tv_item_car_type);
            tvCarNo = view.findViewById(R.id.tv_item_car_no);
            tvCarNum = view.findViewById(R.id.tv_item_car_num);
            tvTime = view.findViewById(R.id.tv_item_time);
            tvCost = view.findViewById(R.id.tv_item_cost);
            tvUpAddress = view.findViewById(R.id.item_record_meter_on);
            tvDownAddress = view.findViewById(R.id.item_record_meter_off);
            lyUpAddress = view.findViewById(R.id.item_record_meter_on_layout);
            lyDownAddress = view.findViewById(R.id.item_record_meter_off_layout);
            tvCallPhone = view.findViewById(R.id.item_record_contact);
        }
    }
}
