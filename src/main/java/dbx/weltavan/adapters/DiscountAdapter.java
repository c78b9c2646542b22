/*
 * Binds a list of map markers to store cards showing each store's logo, names, promotion message,
 * address, two promotion icons and, optionally, the straight-line distance in meters from a
 * reference point. setData swaps the list and redraws. setIsShowDistance only stores its flag and
 * point, so it takes effect on the next bind. onCollect registers the handler that receives a
 * tapped row's marker.
 */
package dbx.weltavan.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.models.SCStoreObj;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {
    private List<GISMapMarkObj> gisMapMarkObjList;
    private Context mCtx;
    private LayoutInflater layoutInflater;
    private OnCollectListener collectListener;
    /**
     * Fixed at construction; when false, distance is never shown whatever setIsShowDistance says.
     */
    private boolean isLocation;
    private boolean isShowDistance = true;
    /**
     * Reference point for distances; stays null until setIsShowDistance supplies one, which hides
     * distances.
     */
    private LatLng latLng;

    /**
     * isLocation is unboxed into a primitive, so it must not be null.
     */
    public DiscountAdapter(Context context, List<GISMapMarkObj> list, Boolean isLocation) {
        this.mCtx = context;
        this.gisMapMarkObjList = list;
        layoutInflater = LayoutInflater.from(mCtx);
        this.isLocation = isLocation;
    }

    /**
     * Keeps the caller's list reference and redraws every row; returns this so calls can be
     * chained.
     */
    public DiscountAdapter setData(List<GISMapMarkObj> list) {
        this.gisMapMarkObjList = list;
        this.notifyDataSetChanged();
        return this;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old distance state until
     * they are rebound.
     */
    public void setIsShowDistance(boolean isShowDistance, LatLng latLng) {
        this.isShowDistance = isShowDistance;
        this.latLng = latLng;
    }

    /**
     * Must be called before any row can be tapped, since the click handler calls the listener
     * without a null check.
     */
    public DiscountAdapter onCollect(OnCollectListener collectListener) {
        this.collectListener = collectListener;
        return this;
    }

    @NonNull
    @Override
    public DiscountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_discount_collect, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull DiscountAdapter.ViewHolder viewHolder, int position) {
        GISMapMarkObj gisMapMarkObj = gisMapMarkObjList.get(position);
        // A null entry is skipped, so its row keeps whatever a recycled holder last showed.
        if (gisMapMarkObj != null) {
            SCStoreObj scStoreObj = gisMapMarkObj.getSCStoreInfo();
            RequestOptions logoimg = new RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mCtx).load(scStoreObj.getLogo1Url()).apply(logoimg).into(viewHolder.shopAvatar);

            viewHolder.shop.setText(scStoreObj.getShopNa());
            viewHolder.sub.setText(scStoreObj.getPMMsg());
            viewHolder.branch.setText(scStoreObj.getStoreNa());
            // Falls back to an empty string so a recycled row never keeps another store's address.
            viewHolder.address.setText(gisMapMarkObj.getGeocode() != null ? gisMapMarkObj.getGeocode().getAddress() : "");
            // All four conditions are needed: location mode, the show flag, a reference point and
            // the store's geocode.
            if (isLocation && isShowDistance && latLng != null && gisMapMarkObj.getGeocode() != null) {
                viewHolder.distanceLayout.setVisibility(View.VISIBLE);
                float[] result = new float[1];
                // distanceBetween writes the distance in meters into result[0].
                Location.distanceBetween(latLng.latitude, latLng.longitude, gisMapMarkObj.getGeocode().getLat(), gisMapMarkObj.getGeocode().getLng(), result);
                // The cast truncates, so 1234.7 meters shows as "1234".
                viewHolder.distance.setText(String.format("%d", (int) result[0]));
            } else {
                // Hidden explicitly because holders are recycled and may still be visible from an
                // earlier row.
                viewHolder.distanceLayout.setVisibility(View.GONE);
            }

            // Each promotion icon is set both ways for the same recycling reason.
            if (scStoreObj.getOnPromAct1()) {
                viewHolder.money.setVisibility(View.VISIBLE);
            } else {
                viewHolder.money.setVisibility(View.GONE);
            }

            if (scStoreObj.getOnPromAct2()) {
                viewHolder.creditcard.setVisibility(View.VISIBLE);
            } else {
                viewHolder.creditcard.setVisibility(View.GONE);
            }

            viewHolder.Container.setOnClickListener(view -> {
                // The lambda captures this row's marker, so the listener gets the tapped item, not
                // the position.
                collectListener.onCollect(gisMapMarkObj);
            });
        }

    }

    @Override
    public int getItemCount() {
        if (gisMapMarkObjList != null) {
            return gisMapMarkObjList.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when items are inserted or removed.
        return position;
    }

    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout Container;
        private ImageView shopAvatar;
        private TextView shop;
        private TextView branch;
        private TextView sub;
        private LinearLayout distanceLayout;
        private TextView distance;
        private TextView address;
        private ImageView money;
        private ImageView creditcard;

        public ViewHolder(View view) {
            super(view);
            Container = view.findViewById(R.id.discount_container);
            shopAvatar = view.findViewById(R.id.shop_avatar);
            shop = view.findViewById(R.id.discount_shop);
            sub = view.findViewById(R.id.discount_sub);
            branch = view.findViewById(R.id.discount_branch);
            distanceLayout = view.findViewById(R.id.discount_distance_ll);
            distance = view.findViewById(R.id.discount_distance);
            address = view.findViewById(R.id.discount_address);
            money = view.findViewById(R.id.discount_money);
            creditcard = view.findViewById(R.id.discount_creditcard);
        }
    }

    public interface OnCollectListener {
        void onCollect(GISMapMarkObj gisMapMarkObj);
    }
}
