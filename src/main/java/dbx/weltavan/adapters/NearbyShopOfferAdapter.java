/*
 * Shows a fixed list of three nearby-offer rows that carry no data of their own. The row count
 * comes from a constant, not from a list. The only per-row work in binding is hiding the divider
 * under the last row.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;

public class NearbyShopOfferAdapter extends RecyclerView.Adapter<NearbyShopOfferAdapter.ViewHolder> {
    /**
     * The list shows this many rows plus one; getItemCount turns 2 into 3 rows.
     */
    private static final int NEARBY_SHOP_OFFER_DISPLAY_COUNT = 2; //附近好康顯示筆數

    /**
     * Looks up each row's subviews once, when the row is inflated, so later binds reuse them
     * without searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvLocPinIcon;
        public TextView mTvShopName;
        public TextView mTvStoreName;
        public TextView mTvOfferText;
        public TextView mTvDistance;
        public View mVBottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvLocPinIcon = itemView.findViewById(R.id.iv_loc_pin_icon);
            mTvShopName = itemView.findViewById(R.id.tv_shop_name);
            mTvStoreName = itemView.findViewById(R.id.tv_store_name);
            mTvOfferText = itemView.findViewById(R.id.tv_nearby_shop_offer_text);
            mTvDistance = itemView.findViewById(R.id.tv_distance);
            mVBottomLine = itemView.findViewById(R.id.v_bottom_line);
        }
    }

    private Context mCtx;
    private LayoutInflater mInflater;

    public NearbyShopOfferAdapter(Context mCtx) {
        this.mCtx = mCtx;
        mInflater = LayoutInflater.from(mCtx);
    }

    @Override
    public NearbyShopOfferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the item root's layout_ attributes from XML are not turned into
        // layout params at this point.
        View view = mInflater.inflate(R.layout.item_nearby_shop_offer, null);
        return new NearbyShopOfferAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NearbyShopOfferAdapter.ViewHolder holder, int position) {
        // getItemCount is 3, so only position 2 hides its line, and rows 0 and 1 keep theirs. GONE
        // also frees the line's space, and the line is set on every bind because holders are
        // recycled.
        holder.mVBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The constant plus one gives 2 + 1 = 3 rows, with no data list behind them.
        return NEARBY_SHOP_OFFER_DISPLAY_COUNT + 1;
    }
}
