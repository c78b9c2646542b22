/*
 * Shows nearby places from a Google Maps nearby-search response as item_location_info2 rows, each
 * with the place name, its vicinity text and an icon loaded by Glide. Callers fill the list with
 * clear and addItems. Neither method notifies, so callers must call notifyDataSetChanged
 * afterwards for the list view to update. Row 0 acts as a header whose place content is made
 * invisible while still taking up its space.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import dbx.weltavan.R;
import dbx.weltavan.api_google_map.GetNearbyRes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NearbyPlaceInfoAdapter extends BaseAdapter {

    private Context mCtx;
    private LayoutInflater mInflater;
    private ArrayList<GetNearbyRes.Result> mNarByPlaceList = null;

    public NearbyPlaceInfoAdapter(Context context) {
        mCtx = context;
        mInflater = LayoutInflater.from(context);
        mNarByPlaceList = new ArrayList<GetNearbyRes.Result>();
    }

    public void clear(){
        mNarByPlaceList.clear();
    }

    /**
     * Appends to the places already held, so call clear first to replace the results; a null list
     * makes addAll throw.
     */
    public void addItems(List<GetNearbyRes.Result> list){
        mNarByPlaceList.addAll(list);
    }

    @Override
    public int getCount() {
        return mNarByPlaceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNarByPlaceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        GetNearbyRes.Result result = mNarByPlaceList.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_location_info2, null);

            holder = new ViewHolder();

            holder.mRlNearbyPlaceContent = convertView.findViewById(R.id.rl_nearby_place_content);
            holder.mIvNearbyPlaceTypeIcon = convertView.findViewById(R.id.iv_loc_icon);
            holder.mTvNearbyPlaceName = convertView.findViewById(R.id.tv_loc_name);
            holder.mTvNearbyPlaceAddress = convertView.findViewById(R.id.tv_sub_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The hint view is never looked up, so it may be missing
        if (holder.mTvSelectNearbyHint != null) {
            holder.mTvSelectNearbyHint.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
        // INVISIBLE rather than GONE keeps row 0 at its normal height while hiding its content,
        // and other rows must be set back to VISIBLE because views are recycled across positions.
        holder.mRlNearbyPlaceContent.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.mTvNearbyPlaceName.setText(result.getName());
        holder.mTvNearbyPlaceAddress.setText(result.getVicinity());

        // A random signature gives each bind a new cache key, and with disk caching off the icon
        // is fetched from its URL again every time a row is drawn instead of being reused from
        // Glide's caches.
        RequestOptions options = new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))
                                                     .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mCtx).load(result.getIcon()).apply(options).into(holder.mIvNearbyPlaceTypeIcon);

        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated and stored in the view's tag for
     * reuse.
     */
    class ViewHolder {
        TextView mTvNearbyPlaceName;
        TextView mTvSelectNearbyHint;
        TextView mTvNearbyPlaceAddress;
        ImageView mIvNearbyPlaceTypeIcon;
        RelativeLayout mRlNearbyPlaceContent;
    }
}
