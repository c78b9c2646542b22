/*
 * Binds a list of push messages into rows that show an unread marker, a time and the text, and
 * passes taps and long presses to optional callbacks. The list is given to the constructor and can
 * be swapped with setData, which redraws every row. onItemClick and onDelete return the adapter so
 * registrations can be chained. Each row's handlers read the listener fields when the press
 * happens, so a listener set after binding still takes effect.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.models.PushMsg;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    class ViewHolder extends RecyclerView.ViewHolder {
        private View pushRead;
        private TextView pushTime;
        private TextView pushMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            pushRead = itemView.findViewById(R.id.push_read);
            pushTime = itemView.findViewById(R.id.push_time);
            pushMessage = itemView.findViewById(R.id.push_message);
        }
    }

    private final Context mCtx;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClick;
    private OnDeleteListener mOnDelete;
    /**
     * Held by reference and may be null; getItemCount then reports zero rows, so onBindViewHolder
     * is never reached with a null list.
     */
    private List<PushMsg> pushMsgList;

    public interface OnItemClickListener {
        void onItemClick(PushMsg pushMsg);
    }

    public interface OnDeleteListener {
        void onDelete(PushMsg pushMsg);
    }

    public NotificationAdapter(Context ctx, List<PushMsg> pushMsgList) {
        this.mCtx = ctx;
        this.mInflater = LayoutInflater.from(ctx);
        this.pushMsgList = pushMsgList;
    }

    /**
     * Returns this, so calls can be chained, e.g. new NotificationAdapter(ctx,
     * list).onItemClick(a).onDelete(b).
     */
    public NotificationAdapter onItemClick(OnItemClickListener itemClick) {
        this.mItemClick = itemClick;
        return this;
    }

    public NotificationAdapter onDelete(OnDeleteListener mOnDelete) {
        this.mOnDelete = mOnDelete;
        return this;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged so every row is rebound against the
     * new list; passing null empties the view.
     */
    public NotificationAdapter setData(List<PushMsg> pushMsgList) {
        this.pushMsgList = pushMsgList;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot is false, leaving RecyclerView to
        // attach the row itself.
        View view = mInflater.inflate(R.layout.item_push, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position is below getItemCount, so the list is non-null and the index is in range
        // here.
        final PushMsg pushMsg = pushMsgList.get(position);
        //設定是否已讀
        holder.pushRead.setVisibility(pushMsg.isRead() ? View.INVISIBLE : View.VISIBLE);
        //設定推播時間
        holder.pushTime.setText(pushMsg.getTime());
        //設定內容
        holder.pushMessage.setText(pushMsg.getMsg());
        //點擊動作
        holder.itemView.setOnClickListener((view) -> {
            // A null listener means taps do nothing.
            if (mItemClick != null) {
                mItemClick.onItemClick(pushMsg);
            }
        });
        //長按動作
        holder.itemView.setOnLongClickListener((view) -> {
            // A null listener means long presses do nothing, yet the press is still consumed
            // below.
            if (mOnDelete != null) {
                mOnDelete.onDelete(pushMsg);
            }
            // Returning true marks the long press as handled, so the same press is not also
            // treated as a tap.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return pushMsgList != null ? pushMsgList.size() : 0;
    }
}
