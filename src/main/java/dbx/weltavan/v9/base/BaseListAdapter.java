/*
 * A RecyclerView adapter for a single view type. onCreateViewHolder inflates the subclass's layout
 * into the subclass's holder and remembers the parent's context. onBindViewHolder casts the holder
 * back and asks it to bind the position, and the holder, as an inner class, can read the items
 * through getItem. The final items list belongs to the adapter and is only cleared or refilled,
 * never replaced.
 */
package dbx.weltavan.v9.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items: a subclass names the row layout and its holder, and the
 * holder binds a position. reset() replaces the items and redraws.
 */
public abstract class BaseListAdapter<T, VH extends BaseListAdapter<T, VH>.BaseViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> items = new ArrayList<>();

    /**
     * Stays null until the first holder is created, so getContext returns null before then.
     */
    private Context context;

    public abstract int getItemViewLayout();

    public abstract VH getItemViewHolder(View itemView);

    /** The adapter's own list; changes to it show after a notify call. */
    public List<T> getItem() {
        return items;
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return items.get(position);
    }

    /** The number of items, which a subclass may show as more or fewer rows. */
    public int getContentItemCount() {
        return items.size();
    }

    public Context getContext() {
        return context;
    }

    /** Drops every item and redraws. */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Inserts an item at a position and shows it there. */
    public void addByPosition(int position, T data) {
        items.add(position, data);
        notifyItemInserted(position);
    }

    public void reset(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return getItemViewHolder(LayoutInflater.from(context).inflate(getItemViewLayout(), parent, false));
    }

    /**
     * The cast holds because every holder comes from getItemViewHolder, whose type is bounded by
     * BaseViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }
}
