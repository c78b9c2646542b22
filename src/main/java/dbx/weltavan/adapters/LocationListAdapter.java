/*
 * Displays picked-location rows (LocationViewItem) in a RecyclerView from item_location_info, with
 * a title, subtitle and icon per row. The item type chooses the text: type 3 splits the stored
 * address through ParseAddressUtil into a main title and the remainder, and other types show the
 * name and address as given. The icon is loaded by Glide from the item's image URL, with a
 * type-chosen drawable as placeholder. A tap converts the item to a LocationInfo for the
 * ILocationRecordClickListener, first filling a memo from shop info for type 4.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.util.ParseAddressUtil;
import dbx.weltavan.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.ViewHolder> {

    private ILocationRecordClickListener mListener;
    /**
     * addData copies items into this list, so later changes to the caller's list do not alter the
     * rows.
     */
    private List<LocationViewItem> mViewItemList;
    private LayoutInflater mInflater;
    private Context mCtx;

    public LocationListAdapter(Context ctx) {
        mCtx = ctx;
        mInflater = LayoutInflater.from(mCtx);
        mViewItemList = new ArrayList<>();
    }

    /**
     * Clears before adding, so each call replaces all rows instead of appending; the argument must
     * not be null.
     */
    public void addData(List<LocationViewItem> item) {
        mViewItemList.clear();
        mViewItemList.addAll(item);
        this.notifyDataSetChanged();
    }

    public void setLocRecordClickListener(ILocationRecordClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater applies none of the row root's layout_
        // attributes.
        View view = mInflater.inflate(R.layout.item_location_info, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationViewItem item = mViewItemList.get(position);
        String favoriteName = item.getName();
        String favoriteAddress = item.getAddress();
        int locType = item.getType();
        int resId;

        // type 3: location record, type 2: favorite
        if (locType == 3) {
            // Parts 1 and 2 of the parsed address, joined, form the main title, so newParse must
            // return at least three entries.
            String parseAddr[] = ParseAddressUtil.newParse(mCtx, item.getAddress());
            String mainTitle = parseAddr[1] + parseAddr[2];
            holder.mTvMainTitle.setText(mainTitle);
            // The subtitle is whatever follows the first occurrence of the main title in the full
            // address; for example, address "ABCDE" with main title "BC" gives "DE".
            holder.mTvSubTitle.setText(favoriteAddress.substring(favoriteAddress.indexOf(mainTitle) + mainTitle.length()));
            resId = R.mipmap.picker_record;
        } else {
            if (locType == 2) {
                // Type 2 icons are matched by name: the company string gets the company icon, the
                // first home string gets the home icon, and any other name gets the favorite icon;
                // types other than 2 and 3 use the position icon.
                if (StringUtil.isEqual(favoriteName, mCtx.getString(R.string.favorite_shortcut_address_company_name)))
                    resId = R.mipmap.picker_company;
                else if (StringUtil.isEqual(favoriteName, mCtx.getString(R.string.favorite_shortcut_address_home_name_1)))
                    resId = R.mipmap.picker_home;
                else
                    resId = R.mipmap.picker_favorite;
            } else
                resId = R.mipmap.position;
            holder.mTvMainTitle.setText(favoriteName);
            holder.mTvSubTitle.setText(favoriteAddress);
        }
        holder.mLayout.setOnClickListener(v -> {
            // The listener is checked at tap time, and with none set the tap does nothing.
            if (mListener == null)
                return;
            // type 4 items carry shop info used as the memo
            if (item.getType() == 4)
                item.setMemo(item.getShopInfo().getShopNa() + " " + item.getShopInfo().getStoreNa());
            mListener.onLocationRecordClick(item.convertToLocationInfo(mCtx));
        });
        // Clearing the image first keeps a recycled row from showing the previous row's icon; the
        // placeholder shows resId until the URL image arrives.
        holder.mIvLocIcon.setImageBitmap(null);
        RequestOptions options = new RequestOptions()
                .placeholder(resId)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mCtx)
                .asBitmap()
                .load(item.getImgUrl())
                .apply(options)
                .into(holder.mIvLocIcon);
    }

    @Override
    public int getItemCount() {
        return mViewItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View mLayout;
        ImageView mIvLocIcon;
        TextView mTvMainTitle, mTvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = itemView;
            mIvLocIcon = mLayout.findViewById(R.id.iv_loc_icon);
            mTvMainTitle = mLayout.findViewById(R.id.tv_main_title);
            mTvSubTitle = mLayout.findViewById(R.id.tv_sub_title);
        }
    }

    public interface ILocationRecordClickListener {
        void onLocationRecordClick(LocationInfo locationInfo);
    }
}
