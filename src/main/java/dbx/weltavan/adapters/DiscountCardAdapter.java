/*
 * Shows at most two nearby discount stores as cards, each with the shop name, promotion message
 * and distance in meters from a GPS location. Call setLocationGPS before the list is bound, since
 * binding reads that location without a null check. setDiscountList replaces the list and redraws.
 * A tapped card hands its LocationInfo to the listener given to onItemClick.
 */
package dbx.weltavan.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.SCStoreObj;

import java.util.List;

public class DiscountCardAdapter extends RecyclerView.Adapter<DiscountCardAdapter.ViewHolder> {


    private List<LocationInfo> mDiscountList;
    private LayoutInflater mInflater;
    private final Context mCtx;
    /**
     * Stays null until setLocationGPS is called; binding a row reads it directly.
     */
    private Location mLocationGPS;
    private OnItemClickListener mItemClick;

    public interface OnItemClickListener {
        void onItemClick(LocationInfo locationInfo);
    }

    public DiscountCardAdapter(Context context) {
        this.mCtx = context;
        mInflater = LayoutInflater.from(mCtx);
    }

    /**
     * Returns this for chaining; must be set before a card is tapped, since the click calls it
     * without a check.
     */
    public DiscountCardAdapter onItemClick(OnItemClickListener listener) {
        this.mItemClick = listener;
        return this;
    }

    @NonNull
    @Override
    public DiscountCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_discount_card_list, parent, false);
        return new DiscountCardAdapter.ViewHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull DiscountCardAdapter.ViewHolder holder, int position) {
        final LocationInfo locationInfo = mDiscountList.get(position);
        // Rows whose entry or shop info is null are left as the recycled holder last showed them.
        if (locationInfo != null && locationInfo.getShopInfoObj() != null) {
            SCStoreObj shopInfo = locationInfo.getShopInfoObj();
            // Name and message are joined with a full-width space.
            holder.discount.setText(shopInfo.getShopNa() + "　" + shopInfo.getPMMsg());

            float[] result = new float[1];
            Location.distanceBetween(mLocationGPS.getLatitude(), mLocationGPS.getLongitude(), locationInfo.getLat(), locationInfo.getLng(), result);
            holder.distance.setText(String.format("%d", (int) result[0]));

            // Distance is truncated to whole meters and inserted into the discount_card_distance
            // string, so 87.9 meters becomes "87".
            holder.distance.setText(mCtx.getString(R.string.discount_card_distance, String.format("%d", (int) result[0])));

            holder.itemView.setOnClickListener(view -> mItemClick.onItemClick(locationInfo));
        }
    }

    // Shows at most two discounts
    @Override
    public int getItemCount() {
        if (mDiscountList != null) {
            // A list of five entries yields 2, so only its first two entries are bound.
            if (mDiscountList.size() > 2) {
                return 2;
            } else {
                return mDiscountList.size();
            }
        } else {
            return 0;
        }
    }

    /**
     * Keeps the caller's list reference and redraws every card.
     */
    public void setDiscountList(List<LocationInfo> list) {
        mDiscountList = list;
        notifyDataSetChanged();
    }

    public void setLocationGPS(Location location) {
        mLocationGPS = location;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private TextView discount;
        private TextView distance;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            discount = view.findViewById(R.id.tv_item_discount_shop);
            distance = view.findViewById(R.id.tv_item_distance);
        }
    }
}
