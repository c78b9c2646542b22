/*
 * Binds a list of OrderList records to RecyclerView rows, one row per list element. Callers build
 * the adapter with a context and a list, can replace the list through setData and attach a click
 * handler through onDetail; both setters return the adapter, so the calls can be chained.
 * onBindViewHolder first hides the optional views of the recycled row and then shows each one only
 * when its value is present.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.model.api_object.OrderList;
import dbx.weltavan.util.StringUtil;

import java.util.List;

/**
 * Lists signing records (OrderList). Each row shows the driver number, pay time, fee and start and end
 * addresses. A click on a row goes to OnDetailListener.
 */
public class BusinessSigningRecordAdapter extends RecyclerView.Adapter<BusinessSigningRecordAdapter.ViewHolder> {

    private Context mCtx;
    /**
     * May be null, in which case getItemCount reports 0 rows and onBindViewHolder binds nothing.
     */
    private List<OrderList> olObjList;
    private OnDetailListener detailListener;

    private LayoutInflater mInflater;

    public BusinessSigningRecordAdapter(Context context, List<OrderList> olObjList){
        this.mCtx = context;
        this.olObjList = olObjList;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws every row, because notifyDataSetChanged gives no
     * finer change information; returns this so onDetail can follow in the same expression.
     */
    public BusinessSigningRecordAdapter setData(final List<OrderList> olObjList){
        this.olObjList = olObjList;
        notifyDataSetChanged();
        return this;
    }

    /**
     * The listener stored here receives the OrderList of whichever row is clicked; returns this
     * for chaining.
     */
    public BusinessSigningRecordAdapter onDetail(final OnDetailListener listener){
        this.detailListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return olObjList != null ? olObjList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public BusinessSigningRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_business_signing_record, null);
        return new BusinessSigningRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // hide
        holder.tvCarNum.setVisibility(View.GONE);
        // Holders are recycled, so these resets keep a row without a fee or an address from
        // showing the previous row's values; tvCarNum and tvCarType are hidden here and are not
        // shown again anywhere in this adapter.
        holder.tvCarType.setVisibility(View.GONE);
        holder.tvCost.setVisibility(View.GONE);
        holder.llUpAddress.setVisibility(View.GONE);
        holder.llDownAddress.setVisibility(View.GONE);

        if(olObjList != null){
            final OrderList olObj = olObjList.get(position);
            if(olObj != null){
                // The driver ID is inserted into the my_record_no_format string resource.
                holder.tvCarNo.setText(mCtx.getString(R.string.my_record_no_format, olObj.getDriverID()));

                // date time
                if(!TextUtils.isEmpty(olObj.getPayDateTime())){
                    holder.tvTime.setText(olObj.getPayDateTime());
                }

                // cost
                if(olObj.getTaxiFee() > 0){
                    // Only a strictly positive fee is shown: a fee of 0 leaves tvCost hidden by
                    // the reset above, while a fee of 120 is turned into the string "120" and
                    // formatted with my_record_cost_format.
                    holder.tvCost.setVisibility(View.VISIBLE);
                    holder.tvCost.setText(mCtx.getString(R.string.my_record_cost_format, String.valueOf(olObj.getTaxiFee())));
                }

                // up address
                if(!StringUtil.isStrNullOrEmpty(olObj.getStartAddress())){
                    // Each address block is made visible only when its address is neither null nor
                    // empty, so a record with only a start address shows just llUpAddress.
                    holder.llUpAddress.setVisibility(View.VISIBLE);
                    holder.tvUpAddress.setText(olObj.getStartAddress());
                }
                // down address
                if(!StringUtil.isStrNullOrEmpty(olObj.getEndAddress())){
                    holder.llDownAddress.setVisibility(View.VISIBLE);
                    holder.tvDownAddress.setText(olObj.getEndAddress());
                }

                // detail
                holder.itemView.setOnClickListener(view -> detailListener.onDetail(olObj));
            }
        }
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not call findViewById
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder  {

        private View itemView;
        private TextView tvCarType;
        private TextView tvCarNo;
        private TextView tvCarNum;
        private TextView tvTime;

        private TextView tvCost;
        private TextView tvUpAddress;
        private TextView tvDownAddress;
        private LinearLayout llUpAddress;
        private LinearLayout llDownAddress;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvCarType = itemView.findViewById(R.id.tv_item_car_type);
            tvCarNo = itemView.findViewById(R.id.tv_item_car_no);
            tvCarNum = itemView.findViewById(R.id.tv_item_car_num);
            tvTime = itemView.findViewById(R.id.tv_item_time);

            tvCost = itemView.findViewById(R.id.tv_item_cost);
            tvUpAddress = itemView.findViewById(R.id.tv_item_signing_up_addr);
            tvDownAddress = itemView.findViewById(R.id.tv_item_signing_down_addr);
            llUpAddress = itemView.findViewById(R.id.ll_item_record_up_addr);
            llDownAddress = itemView.findViewById(R.id.ll_item_record_down_addr);
        }
    }

    /**
     * Implemented by the screen that owns the list to open the record it receives.
     */
    public interface OnDetailListener{

        void onDetail(final OrderList obj);
    }
}
