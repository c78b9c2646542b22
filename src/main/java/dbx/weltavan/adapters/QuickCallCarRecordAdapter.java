/*
 * Holds its own list, filled by setDataList, and one icon shared by every row; both setters redraw
 * the whole list. Rows are bound from the list by position, and each tap hands that row's
 * CallCarAddressObj to the listener, if one is set.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.databinding.ItemQuickCallCarRecordBinding;
import dbx.weltavan.models.CallCarAddressObj;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick call-car list of the home card: one row a favourite or recent address, with the
 * default icon (a resource id, -1 for none) on its call button; a tapped row goes to the listener.
 */
public class QuickCallCarRecordAdapter extends RecyclerView.Adapter<QuickCallCarRecordAdapter.Holder> {

    public interface OnItemClickListener {
        void onClick(CallCarAddressObj item);
    }

    private final Context mCtx;
    /**
     * setDataList clears this list and adds the new items, so later changes to the caller's list
     * are not seen; null leaves it empty.
     */
    private final List<CallCarAddressObj> mList = new ArrayList<>();
    private int mDefaultIcon = -1;
    private OnItemClickListener mListener;

    public QuickCallCarRecordAdapter(Context context) {
        mCtx = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setDefaultIcon(int iconRes) {
        mDefaultIcon = iconRes;
        // Every row shows the icon, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void setDataList(List<CallCarAddressObj> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemQuickCallCarRecordBinding.inflate(LayoutInflater.from(mCtx), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CallCarAddressObj item = mList.get(position);
        // A null name falls back to the remark; an empty name is shown as is.
        holder.binding.tvRecordAddress.setText(item.getName() != null ? item.getName() : item.getRemark());
        // Resource 0 clears the left drawable, so -1 shows no icon; the other three sides are
        // always cleared.
        holder.binding.btnCallCar.setCompoundDrawablesWithIntrinsicBounds(mDefaultIcon == -1 ? 0 : mDefaultIcon, 0, 0, 0);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (mListener != null) mListener.onClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemQuickCallCarRecordBinding binding;

        Holder(ItemQuickCallCarRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
