/*
 * Binds ride-history records into item_record rows, each showing order time, service type, driver
 * number, trip state, cost and pick-up and drop-off addresses. The list comes from the constructor
 * or from setData, and onDetail registers the listener that a row tap calls with that row's
 * record. Binding splits on service type: JP_NOW and JP_BOOKING rows are filled only from the
 * SrvTypeExt map and return early. All other rows use CM, the trip state, the payment object and
 * the GIA/GOA addresses with their geocode memos. Both binding paths set all six text colours, so
 * a recycled row does not keep another row's colours.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_phone.phone_req.PaymentStatusObj;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * Shows the user's ride history. Tapping a row passes its record to the detail listener.
 */
public class MyRecordAdapter extends RecyclerView.Adapter<MyRecordAdapter.ViewHolder> {

    /**
     * Used for string formats and colour lookups during binding; the inflater below is built from
     * it once in the constructor.
     */
    private Context mCtx = null;
    private LayoutInflater mInflater = null;
    /**
     * Rows are read with get(position). Changes made to this list elsewhere reach the screen only
     * after the adapter is notified, as setData does.
     */
    private List<CallTaxiDataObj> ciList = null;
    /**
     * Called from each row's click handler without a null check.
     */
    private OnDetailListener detailListener;

    public interface OnDetailListener {
        void onDetail(CallTaxiDataObj backObj);
    }

    /**
     * The list is held by reference. A null list is allowed and gives zero rows.
     */
    public MyRecordAdapter(Context context, List<CallTaxiDataObj> backObjs) {
        mCtx = context;
        ciList = backObjs;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference and rebinds every row through notifyDataSetChanged. Returning this
     * allows chaining, e.g. new MyRecordAdapter(ctx, null).onDetail(listener).setData(list).
     */
    public MyRecordAdapter setData(List<CallTaxiDataObj> backObjs) {
        ciList = backObjs;

        notifyDataSetChanged();
        return this;
    }

    /**
     * The listener must be set before rows are tapped, because the click handler calls it with no
     * null check.
     */
    public MyRecordAdapter onDetail(OnDetailListener detailListener) {
        this.detailListener = detailListener;
        return this;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks onBindViewHolder to bind a
        // position.
        if (ciList != null) {
            return ciList.size();
        } else {
            return 0;
        }
    }

    /**
     * Every position reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row root's layout_*
        // attributes are resolved for the RecyclerView while RecyclerView does the attaching
        // itself.
        View view = mInflater.inflate(R.layout.item_record, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * The order of the steps matters. Japanese orders return early, and for the rest the payment
     * check runs after the trip-state check, so it has the final say over whether the cost shows.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (ciList != null) {
            CallTaxiDataObj backObj = ciList.get(position);
            if (backObj != null) {
                // Set before the service-type switch, so JP rows that return early still open the
                // detail view. The lambda captures this bind's record, so a recycled holder
                // reports the record it was last bound to.
                holder.itemView.setOnClickListener(v -> {
                    detailListener.onDetail(backObj);
                });

                // Month and day have no leading zeros here, so an order at 09:30:00 on month 5,
                // day 7 shows the year followed by /5/7 09:30.
                holder.tvTime.setText(
                        DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", backObj.getOrderTime(), "yyyy/M/d HH:mm")
                );

                // A null service type skips the switch. A null result from valueOf, or any type
                // other than the two JP cases, also falls through to the general path below.
                if (backObj.getSrvType() != null) {
                    EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(backObj.getSrvType());
                    if (orderSrvType != null) {
                        switch (orderSrvType) {
                            // JP_NOW and JP_BOOKING rows take their pick-up, drop-off and driver
                            // number from the SrvTypeExt map, keyed by YamatoSrvType values.
                            // Missing entries hide their layout (GONE).
                            case JP_NOW:
                            case JP_BOOKING:
                                if (backObj.getSrvTypeExt() != null) {
                                    Map<Integer, String> srvTypeExtObj = backObj.getSrvTypeExt();

                                    String pickUpAddr = srvTypeExtObj.get(EnumUtil.YamatoSrvType.ON_ADDRESS.getValue());
                                    String dropOffAddr = srvTypeExtObj.get(EnumUtil.YamatoSrvType.OFF_ADDRESS.getValue());
                                    String driverNo = srvTypeExtObj.get(EnumUtil.YamatoSrvType.CAR_NO.getValue());

                                    // Both JP_NOW and JP_BOOKING rows get the same taxi label;
                                    // nothing here tells them apart.
                                    holder.tvSrvType.setText(mCtx.getString(R.string.main_tabs_taxi));
                                    if (!StringUtil.isStrNullOrEmpty(pickUpAddr)) {
                                        holder.llPickUpLayout.setVisibility(View.VISIBLE);
                                        holder.tvPickUpAddr.setText(pickUpAddr);
                                    } else {
                                        holder.llPickUpLayout.setVisibility(View.GONE);
                                    }

                                    if (!StringUtil.isStrNullOrEmpty(dropOffAddr)) {
                                        holder.llDropOffLayout.setVisibility(View.VISIBLE);
                                        holder.tvDropOffAddr.setText(dropOffAddr);
                                    } else {
                                        holder.llDropOffLayout.setVisibility(View.GONE);
                                    }

                                    if (!StringUtil.isStrNullOrEmpty(driverNo)) {
                                        holder.llDriverNoLayout.setVisibility(View.VISIBLE);
                                        holder.tvDriverNo.setText(driverNo);
                                    } else {
                                        holder.llDriverNoLayout.setVisibility(View.GONE);
                                    }
                                }

                                // Trip state and cost stay hidden on JP rows, even if the record
                                // carries a payment object.
                                holder.tvSrvType.setVisibility(View.VISIBLE);
                                holder.tvTraState.setVisibility(View.GONE);
                                holder.tvCost.setVisibility(View.GONE);

                                // Forcing black here matters because a recycled holder may still
                                // hold the grey colours set for an unfinished trip in the general
                                // path.
                                int jpBlackColor = mCtx.getResources().getColor(R.color.black);
                                holder.tvSrvType.setTextColor(jpBlackColor);
                                holder.tvTraState.setTextColor(jpBlackColor);
                                holder.tvPickUpAddrTitle.setTextColor(jpBlackColor);
                                holder.tvPickUpAddr.setTextColor(jpBlackColor);
                                holder.tvDropOffAddrTitle.setTextColor(jpBlackColor);
                                holder.tvDropOffAddr.setTextColor(jpBlackColor);

                                // This return is reached even when the map is null. These rows
                                // therefore never use GIA/GOA, CM, trip state or payment.
                                return;
                        }
                    }
                }

                //車號
                if (!TextUtils.isEmpty(backObj.getCM())) {
                    // TextUtils.isEmpty treats both null and "" as empty, so either hides the
                    // whole driver-number layout rather than showing a blank value.
                    holder.llDriverNoLayout.setVisibility(View.VISIBLE);
                    holder.tvDriverNo.setText(backObj.getCM());
                } else {
                    holder.llDriverNoLayout.setVisibility(View.GONE);
                }

                // The server's service description is shown as given; with no description the
                // label is hidden, not left with old text.
                if (!TextUtils.isEmpty(backObj.getSrvTypeDesc())) {
                    holder.tvSrvType.setVisibility(View.VISIBLE);
                    holder.tvSrvType.setText(backObj.getSrvTypeDesc());
                } else {
                    holder.tvSrvType.setVisibility(View.GONE);
                }

                // Both colours are read on every bind so each branch below can set all six text
                // views.
                int grey2Color = mCtx.getResources().getColor(R.color.grey2);
                int blackColor = mCtx.getResources().getColor(R.color.black);

                // A trip that is not COMPLETE and has a state description shows that description
                // in grey, with its text fields greyed too. Otherwise the state is hidden and the
                // text is black.
                if (backObj.getTraState() != EnumUtil.VehicleTraState.COMPLETE.getValue() && !TextUtils.isEmpty(backObj.getTraStateDesc())) {
                    holder.tvTraState.setVisibility(View.VISIBLE);
                    holder.tvTraState.setText(backObj.getTraStateDesc());
                    holder.tvCost.setVisibility(View.GONE);

                    holder.tvSrvType.setTextColor(grey2Color);
                    holder.tvTraState.setTextColor(grey2Color);
                    holder.tvPickUpAddrTitle.setTextColor(grey2Color);
                    holder.tvPickUpAddr.setTextColor(grey2Color);
                    holder.tvDropOffAddrTitle.setTextColor(grey2Color);
                    holder.tvDropOffAddr.setTextColor(grey2Color);
                } else {
                    // Reached for COMPLETE trips and also for unfinished trips without a state
                    // description. For example, a trip that is still running but has an empty
                    // description shows black text and no state label.
                    holder.tvTraState.setVisibility(View.GONE);
                    holder.tvCost.setVisibility(View.VISIBLE);

                    holder.tvSrvType.setTextColor(blackColor);
                    holder.tvTraState.setTextColor(blackColor);
                    holder.tvPickUpAddrTitle.setTextColor(blackColor);
                    holder.tvPickUpAddr.setTextColor(blackColor);
                    holder.tvDropOffAddrTitle.setTextColor(blackColor);
                    holder.tvDropOffAddr.setTextColor(blackColor);
                }

                // A null payment object hides the cost, as does an amount of 0 or below.
                PaymentStatusObj pso = backObj.getPST();
                // Shows the cost only when the amount is above 0. This runs after the state check,
                // so a positive amount shows the cost even on an unfinished trip.
                if (pso != null && pso.getAmount() > 0) {
                    //金額
                    holder.tvCost.setVisibility(View.VISIBLE);
                    // The amount is passed as text, so an amount of 150 fills
                    // my_record_cost_format with "150".
                    holder.tvCost.setText(mCtx.getString(R.string.my_record_cost_format, String.valueOf(pso.getAmount())));
                } else {
                    holder.tvCost.setVisibility(View.GONE);
                }

                AddressObj gia = backObj.getGIA();
                AddressObj goa = backObj.getGOA();

                // A missing pick-up uses INVISIBLE, not GONE, so the row keeps its height. If the
                // geocode has a memo, it is added through the address_with_momo format.
                if (gia != null && !StringUtil.isStrNullOrEmpty(gia.getAddress())) {
                    // Must be reset to VISIBLE because an earlier bind of this holder may have
                    // left the layout INVISIBLE.
                    holder.llPickUpLayout.setVisibility(View.VISIBLE);

                    GISGeocodeObj gisFromObj = backObj.getGisFrom();
                    if (gisFromObj == null) {
                        holder.tvPickUpAddr.setText(gia.getAddress());
                    } else {
                        // With memo "Gate 2", the text is address_with_momo filled with the
                        // address and the memo; a null or empty memo shows only the address.
                        String momoAddress = StringUtil.isStrNullOrEmpty(gisFromObj.getMemo()) ? gia.getAddress() : mCtx.getString(R.string.address_with_momo, gia.getAddress(), gisFromObj.getMemo());
                        holder.tvPickUpAddr.setText(momoAddress);
                    }
                } else {
                    holder.llPickUpLayout.setVisibility(View.INVISIBLE);
                }

                if (goa != null && !StringUtil.isStrNullOrEmpty(goa.getAddress())) {
                    GISGeocodeObj gisToObj = backObj.getGisTo();
                    // Starts as the plain address, so the null-geocode branch below leaves it
                    // unchanged.
                    String momoAddress = goa.getAddress();
                    if (gisToObj == null) {
                        momoAddress = goa.getAddress();
                    } else {
                        momoAddress = StringUtil.isStrNullOrEmpty(gisToObj.getMemo()) ? goa.getAddress() : mCtx.getString(R.string.address_with_momo, goa.getAddress(), gisToObj.getMemo());
                    }

                    // An airport name from AIREXT takes priority over the drop-off address and its
                    // memo. An empty result falls back to the address.
                    String airport = "";
                    if (backObj.getAIREXT() != null) {
                        // The airport name from AIREXT is mapped through AirportValue.getAirport;
                        // its result is used only when it is non-empty.
                        airport = AirportNa.AirportValue.getAirport(mCtx, backObj.getAIREXT().getAirportName());
                    }

                    // The layout is shown before the text is chosen, since both the airport and
                    // the address branch need it visible.
                    holder.llDropOffLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(airport)) {
                        holder.tvDropOffAddr.setText(airport);
                    } else {
                        holder.tvDropOffAddr.setText(momoAddress);
                    }
                } else {
                    // INVISIBLE rather than GONE, so a row with no drop-off keeps the same height
                    // as one with an address.
                    holder.llDropOffLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Looks up every child view once per inflated row, so binding never has to call findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Points at the same root view handed to super; the row click listener is attached to it
         * during binding.
         */
        private View itemView;
        //時間
        private TextView tvTime;

        //司機車牌號
        private LinearLayout llDriverNoLayout;
        private TextView tvDriverNo;

        //車種
        private TextView tvSrvType;
        private TextView tvCost;

        //任務狀態
        private TextView tvTraState;

        //上車點
        private LinearLayout llPickUpLayout;
        /**
         * These title views are recoloured with their addresses, so a greyed trip dims both the
         * label and the address text.
         */
        private TextView tvPickUpAddrTitle;
        private TextView tvPickUpAddr;

        //下車點
        private TextView tvDropOffAddrTitle;
        private LinearLayout llDropOffLayout;
        private TextView tvDropOffAddr;

        private ImageView ivDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            //時間
            tvTime = itemView.findViewById(R.id.tv_record_time);

            //司機車牌號
            llDriverNoLayout = itemView.findViewById(R.id.ll_record_driver_no);
            tvDriverNo = itemView.findViewById(R.id.tv_record_driver_no);

            //車種
            tvSrvType = itemView.findViewById(R.id.tv_recode_srvtype);
            tvCost = itemView.findViewById(R.id.tv_record_cost);

            //任務狀態
            tvTraState = itemView.findViewById(R.id.tv_record_trastate);

            //上車點
            llPickUpLayout = itemView.findViewById(R.id.ll_record_pick_up);
            tvPickUpAddrTitle = itemView.findViewById(R.id.tv_record_pick_up_addr_title);
            tvPickUpAddr = itemView.findViewById(R.id.tv_record_pick_up_addr);

            //下車點
            llDropOffLayout = itemView.findViewById(R.id.ll_record_drop_off);
            tvDropOffAddrTitle = itemView.findViewById(R.id.tv_record_drop_off_addr_title);
            tvDropOffAddr = itemView.findViewById(R.id.tv_record_drop_off_addr);

            ivDetail = itemView.findViewById(R.id.iv_detail);
        }
    }
}
