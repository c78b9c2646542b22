/*
 * setData flattens the map into two index-aligned lists, ids and reasons, and clears the choice.
 * Tapping a row makes it the single chosen one and redraws all rows so the previous radio button
 * unchecks. It then reports the reason text and position to the listener.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reasons to refuse a driver (reason id to text), one of which can be chosen; getCheck gives
 * the chosen reason's id, or null while none is chosen.
 */
public class RefusedAdapter extends RecyclerView.Adapter<RefusedAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String reason, int position);
    }

    private final Context context;
    /**
     * ids and reasons share indexes: position 2 is ids.get(2), with the text reasons.get(2).
     */
    private final List<Integer> ids = new ArrayList<>();
    private final List<String> reasons = new ArrayList<>();
    /**
     * -1 means nothing chosen; otherwise it is an index into both lists.
     */
    private int checkPosition = -1;
    private OnItemClickListener onItemClickListener;

    public RefusedAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the reasons in the map's order; the choice starts empty again. */
    public void setData(Map<Integer, String> refused) {
        ids.clear();
        reasons.clear();
        // refused must not be null; it is iterated directly.
        for (Map.Entry<Integer, String> entry : refused.entrySet()) {
            ids.add(entry.getKey());
            reasons.add(entry.getValue());
        }
        checkPosition = -1;
        notifyDataSetChanged();
    }

    public Integer getCheck() {
        return checkPosition < 0 ? null : ids.get(checkPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare RadioButton made in code, with no layout file.
        return new ViewHolder(new RadioButton(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.button.setText(reasons.get(position));
        // Set on every bind so a recycled button does not keep an old row's check.
        holder.button.setChecked(position == checkPosition);
        holder.button.setOnClickListener(v -> {
            // Read at click time, since the row may have moved after binding; it is NO_POSITION
            // while the row is being removed, and the tap is then ignored.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            checkPosition = clicked;
            notifyDataSetChanged();
            if (onItemClickListener != null) onItemClickListener.onItemClick(reasons.get(clicked), clicked);
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton button;

        ViewHolder(RadioButton button) {
            super(button);
            this.button = button;
        }
    }
}
