/*
 * Shows location search results, where each item is either a block shown for items flagged
 * isGoogleImage or a row with a name and address. setSearchList swaps the list and redraws. A
 * click on a result row reads the item back from the row's tag and drops items without an address.
 * Otherwise it converts the item with convertToLocationInfo and hands it to the listener set
 * through setLocRecordClickListener.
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
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.LocationViewItem;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class PickerSearchAdapter extends RecyclerView.Adapter<PickerSearchAdapter.ViewHolder> {

    /**
     * Receives the clicked result already converted to a LocationInfo.
     */
    public interface ILocationRecordClickListener {
        void onLocationRecordClick(LocationInfo locationInfo);
    }
    
    private final Context mCtx;
    private LayoutInflater mInflater;
    /**
     * Stays null until setSearchList is called; getItemCount reports zero meanwhile.
     */
    private List<LocationViewItem> searchObjLists;

    public PickerSearchAdapter(Context context) {
        this.mCtx = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Set through setLocRecordClickListener and called from the result row's click handler.
     */
    private ILocationRecordClickListener mListener;

    public void setLocRecordClickListener(ILocationRecordClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = mInflater.inflate(R.layout.item_search_keyowrod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocationViewItem item = searchObjLists.get(position);
        // Both layouts are switched on every bind because holders are recycled: a holder that
        // showed the image block may next show a result row, and the reverse.
        if (item.isGoogleImage) {
            holder.googleImgLayout.setVisibility(View.VISIBLE);
            holder.mainLayout.setVisibility(View.GONE);
        } else {
            holder.googleImgLayout.setVisibility(View.GONE);
            holder.mainLayout.setVisibility(View.VISIBLE);

            // An empty name leaves the title's current text as it is, while an empty address
            // clears the address line below.
            if (!StringUtil.isStrNullOrEmpty(item.getName())) {
                holder.title.setText(item.getName());
            }

            if (!StringUtil.isStrNullOrEmpty(item.getAddress())) {
                holder.context.setText(item.getAddress());
            } else {
                holder.context.setText("");
            }

            // The bound item is stored as the layout's tag, so the click handler reads the item
            // shown at click time rather than one captured when the holder was made.
            holder.mainLayout.setTag(item);
            holder.mainLayout.setOnClickListener(v -> {
                if (v.getTag() != null) {
                    LocationViewItem locationViewItem = (LocationViewItem) v.getTag();
                    if (locationViewItem == null) {
                        return;
                    }
                    // A result with no address produces no callback; the click does nothing.
                    if (StringUtil.isStrNullOrEmpty(locationViewItem.getAddress())) {
                        return;
                    }
                    // The conversion needs the adapter's context.
                    mListener.onLocationRecordClick(locationViewItem.convertToLocationInfo(mCtx));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return searchObjLists != null ? searchObjLists.size() : 0;
    }

    /**
     * Replaces the list reference and redraws everything; null gives an empty list.
     */
    public void setSearchList(List<LocationViewItem> dataList) {
        this.searchObjLists = dataList;
        notifyDataSetChanged();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only caches the row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView context;
        private LinearLayout mainLayout;
        private LinearLayout googleImgLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title_description);
            context = itemView.findViewById(R.id.tv_context_address);
            mainLayout = itemView.findViewById(R.id.ly_main);
            googleImgLayout = itemView.findViewById(R.id.ly_google_img);

        }
    }
}
