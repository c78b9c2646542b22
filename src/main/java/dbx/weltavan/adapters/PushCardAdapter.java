/*
 * Positions are shared between an optional single header and the list: headerCount is 0 or 1, and
 * every card index is shifted by it. The header exists only after setHeaderView is called while a
 * push message is present, and onCreateViewHolder reuses that one view rather than inflating. Card
 * taps pass the bound NotificationObj to whichever listener onItemClick last set.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.NotificationObj;
import dbx.weltavan.databinding.ItemPushCardBinding;
import dbx.weltavan.models.PushMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification cards of the push page: an optional header view (the push message that opened
 * the page) and then one card a notification; a tapped card goes to the click listener.
 */
public class PushCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(NotificationObj notificationObj);
    }

    /**
     * View types; position 0 is TYPE_HEADER only while a header is set.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD = 1;

    private final Context mCtx;
    private final List<NotificationObj> mList;
    private final PushMsg mPushMsg;
    private View mHeaderView;
    private OnItemClickListener mListener;

    public PushCardAdapter(Context context, List<NotificationObj> list, PushMsg pushMsg) {
        mCtx = context;
        // A null list becomes an empty one, so counting and binding never meet null.
        mList = list == null ? new ArrayList<>() : list;
        mPushMsg = pushMsg;
    }

    public void onItemClick(OnItemClickListener listener) {
        mListener = listener;
    }

    /** The header shows the opening push message; with none it is left out. */
    public void setHeaderView(View headerView) {
        // Without a push message the header view is ignored and the count is unchanged.
        if (mPushMsg == null) return;
        mHeaderView = headerView;
        ((android.widget.TextView) headerView.findViewById(R.id.push_message)).setText(mPushMsg.getMsg());
        ((android.widget.TextView) headerView.findViewById(R.id.push_time)).setText(mPushMsg.getTime());
        // Tells the RecyclerView one row was inserted at the top, shifting the existing cards down
        // by one.
        notifyItemInserted(0);
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_CARD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the single header view.
        if (viewType == TYPE_HEADER) return new RecyclerView.ViewHolder(mHeaderView) { };
        ItemPushCardBinding binding = ItemPushCardBinding.inflate(LayoutInflater.from(mCtx), parent, false);
        return new CardHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CardHolder)) return;
        // With a header, position 1 binds mList index 0; without one, position and index match.
        NotificationObj obj = mList.get(position - headerCount());
        ItemPushCardBinding b = ((CardHolder) holder).binding;
        b.tvNotifyTitle.setText(obj.getNTitle());
        b.tvNotifyType.setText(obj.getNTypeName());
        b.tvNotifySdate.setText(obj.getSDate());
        // Boolean.TRUE.equals treats a null read flag as unread, so the dot shows; only an
        // explicit true hides it.
        b.vNotifyRead.setVisibility(Boolean.TRUE.equals(obj.getRead()) ? View.INVISIBLE : View.VISIBLE);
        b.getRoot().setOnClickListener(v -> {
            if (mListener != null) mListener.onClick(obj);
        });
    }

    @Override
    public int getItemCount() {
        return headerCount() + mList.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ItemPushCardBinding binding;

        CardHolder(ItemPushCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
