/*
 * Lists saved favorite addresses (MyFavoriteAddressObj) in a RecyclerView using the item_favorite
 * layout. Each bind fills the title, area, address and memo, hides or blanks views whose data is
 * missing, and picks an icon from the object's type. Types 1 and 2 with no geocode are shown as
 * unset shortcuts that offer an add action instead of edit, with delete hidden. setData, onEdit
 * and onDelete return the adapter so calls can be chained, and taps reach the edit or delete
 * listener only once one has been set.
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

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private List<MyFavoriteAddressObj> favoriteAddrObjList;
    private LayoutInflater layoutInflater;

    /**
     * Used only to format the add-address prompt for unset shortcuts.
     */
    private Context mCtx;

    private OnEditListener editListener;
    private OnDeleteListener deleteListener;

    public FavoriteAdapter(Context ctx, List<MyFavoriteAddressObj> mAddrObjList) {
        mCtx = ctx;
        favoriteAddrObjList = mAddrObjList;
        layoutInflater = LayoutInflater.from(ctx);

    }

    /**
     * Replaces the list reference and redraws every row; a null list yields zero rows through
     * getItemCount.
     */
    public FavoriteAdapter setData(List<MyFavoriteAddressObj> favoriteAddrObjList) {
        this.favoriteAddrObjList = favoriteAddrObjList;
        notifyDataSetChanged();

        return this;
    }

    public FavoriteAdapter onEdit(OnEditListener listener) {
        this.editListener = listener;
        return this;
    }

    public FavoriteAdapter onDelete(OnDeleteListener listener) {
        this.deleteListener = listener;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final MyFavoriteAddressObj obj = favoriteAddrObjList.get(position);

        holder.container.setVisibility(View.VISIBLE);

        String name = obj.getName();
        if (!StringUtil.isStrNullOrEmpty(name)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(name);
        } else
            holder.title.setVisibility(View.GONE);

        // With a geocode, area gets the road title and address gets the road detail; without one,
        // address turns INVISIBLE, keeping its space, and area is blanked.
        if (obj.getGISGeocodeObj() != null) {
            holder.address.setVisibility(View.VISIBLE);
            holder.area.setText(obj.getGISGeocodeObj().getRoadTitle());
            holder.address.setText(obj.getGISGeocodeObj().getRoadDetail());
        } else {
            holder.address.setVisibility(View.INVISIBLE);
            holder.area.setText("");
        }

        if (!StringUtil.isStrNullOrEmpty(obj.getMemo())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(obj.getMemo());
        } else
            holder.description.setVisibility(View.GONE);

        // type 1: home, type 2: company, others: normal favorite
        switch (obj.getType()){
            case 1:
                holder.mIvFavIcon.setImageResource(R.mipmap.favorite_home);
                break;
            case 2:
                holder.mIvFavIcon.setImageResource(R.mipmap.favorite_company);
                break;
            default:
                holder.mIvFavIcon.setImageResource(R.mipmap.favorite_favorite);
                break;
        }

        // Home or company shortcut without an address yet: offer to add one
        if ((1 == obj.getType()
                || 2 == obj.getType())
                && obj.getGISGeocodeObj() == null) {
            // Area is reused for a prompt formatted with the shortcut's name, overwriting the
            // blank set above, and edit becomes an add action; for example, a type 2 entry with no
            // geocode shows the add label and no delete.
            holder.title.setText(name);
            holder.area.setText(mCtx.getString(R.string.setting_no_shortcut_address_title, name));
            holder.edit.setText(R.string.order_add);
            holder.delete.setVisibility(View.GONE);
        } else {
            // All other entries, including types 1 and 2 that have an address, get the edit label
            // and a visible delete; setting both states on every bind keeps recycled rows from
            // showing the other state.
            holder.edit.setText(R.string.life_navButton_edit);
            holder.delete.setVisibility(View.VISIBLE);
        }


        // Listeners are read at tap time, so ones set after binding still apply; obj is captured
        // per bind, so a tap reports the item last bound to this holder.
        holder.edit.setOnClickListener(v -> {
            if (editListener != null)
                editListener.onEdit(obj);
        });

        holder.delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDelete(obj);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (favoriteAddrObjList != null)
            return favoriteAddrObjList.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;
        private TextView title, area, address, description;
        private TextView edit, delete;
        private ImageView mIvFavIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.favor_container);
            title = itemView.findViewById(R.id.favor_title);
            area = itemView.findViewById(R.id.favor_area);
            address = itemView.findViewById(R.id.favor_address);
            description = itemView.findViewById(R.id.favor_description);
            edit = itemView.findViewById(R.id.favor_edit);
            delete = itemView.findViewById(R.id.favor_delete);
            mIvFavIcon = itemView.findViewById(R.id.iv_fav_icon);
        }
    }

    public interface OnDeleteListener {
        void onDelete(MyFavoriteAddressObj obj);
    }

    public interface OnEditListener {
        void onEdit(MyFavoriteAddressObj obj);
    }
}
