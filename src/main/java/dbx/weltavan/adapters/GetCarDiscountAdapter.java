/*
 * Shows a RecyclerView of LocationInfo entries as discount rows from item_get_car_discount, each
 * with a shop logo and promotion message taken from the entry's SCStoreObj. setData swaps in a new
 * list and redraws every row. Tapping a row's get-discount area passes its entry to the
 * OnGotoListener set through onGoto, which returns the adapter for chaining.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.SCStoreObj;

import java.util.List;

public class GetCarDiscountAdapter extends RecyclerView.Adapter<GetCarDiscountAdapter.ViewHolder> {

    private Context mCtx;
    private List<LocationInfo> locationInfoList;
    private LayoutInflater layoutInflater;

    private OnGotoListener gotoListener;

    public GetCarDiscountAdapter(Context ctx, List<LocationInfo> mList) {
        mCtx = ctx;
        locationInfoList = mList;
        layoutInflater = LayoutInflater.from(ctx);
    }

    public GetCarDiscountAdapter setData(List<LocationInfo> locationInfoList) {
        this.locationInfoList = locationInfoList;
        notifyDataSetChanged();

        return this;
    }

    public GetCarDiscountAdapter onGoto(OnGotoListener listener) {
        gotoListener = listener;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_get_car_discount, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null entry is skipped, and nothing in the holder is changed.
        final LocationInfo obj = locationInfoList.get(position);
        if (obj == null)
            return;

        SCStoreObj shopInfo = obj.getShopInfoObj();
        // Without shop info, the logo and message are cleared.
        if (shopInfo != null) {
            // fitCenter scales the logo to fit inside the view without cropping, and
            // DiskCacheStrategy.NONE keeps Glide from writing the logo to its disk cache.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mCtx)
                    .load(shopInfo.getLogo1Url())
                    .apply(options)
                    .into(holder.shopAvatar);
            holder.pmmsg.setText(shopInfo.getPMMsg());
        } else {
            // Clearing the Glide request keeps a pending logo load for an earlier entry from later
            // landing in this recycled view; the image and message are then blanked.
            Glide.with(mCtx).clear(holder.shopAvatar);
            holder.shopAvatar.setImageDrawable(null);
            holder.pmmsg.setText("");
        }
        // The listener is read at tap time, so onGoto must be called before any row is tapped.
        holder.getCarDiscount.setOnClickListener(v -> gotoListener.onGoto(obj));
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from setData, yields zero rows.
        if (locationInfoList != null)
            return locationInfoList.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout getCarDiscount;
        private ImageView shopAvatar;
        private TextView pmmsg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            getCarDiscount = itemView.findViewById(R.id.ll_get_car_discount);
            shopAvatar = itemView.findViewById(R.id.shop_avatar);
            pmmsg = itemView.findViewById(R.id.discount_pmmsg);
        }
    }

    public interface OnGotoListener {
        void onGoto(LocationInfo locationInfo);
    }
}
