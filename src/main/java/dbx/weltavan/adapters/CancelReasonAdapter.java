/*
 * Shows cancel reasons as a single-choice list of radio buttons. The index of the chosen row is
 * kept in checkPosition, and each bind checks only the button at that index. A click stores the
 * new index, redraws every row so that the earlier choice is cleared, and passes the reason text
 * to the listener set through setClickListener, if one has been set.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class CancelReasonAdapter extends RecyclerView.Adapter<CancelReasonAdapter.ViewHolder> {

    private Context mCtx;
    private List<String> mReasonList;
    private OnClickListener mOnClickListener;
    /**
     * -1 matches no row position, so at first no reason is checked.
     */
    private int checkPosition     = -1;;

    private LayoutInflater mInflater;

    public CancelReasonAdapter(Context context, List<String> reasonList){
        this.mCtx = context;
        this.mReasonList = reasonList;
        this.mInflater = LayoutInflater.from(context);
    }

    public interface OnClickListener{
        void clickReason(String data);
    }

    /**
     * Returns this so the listener can be attached in the same expression that builds the adapter.
     */
    public CancelReasonAdapter setClickListener(final OnClickListener listener){
        this.mOnClickListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return mReasonList != null ? mReasonList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public CancelReasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_cancel_reason, null);
        return new CancelReasonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CancelReasonAdapter.ViewHolder holder, int position) {
        final String reason = mReasonList.get(position);
        if(!StringUtil.isStrNullOrEmpty(reason)){
            holder.rbCancelReason.setText(reason);

        }
        // The checked state is set on every bind, in both branches, because a recycled button
        // could otherwise keep the check mark of the row it showed before.
        if(checkPosition == position){
            holder.rbCancelReason.setChecked(true);

        }else{
            holder.rbCancelReason.setChecked(false);
        }

        // click reason
        holder.rbCancelReason.setOnClickListener(view -> {
            // The row position captured at bind time becomes the selection; for example, tapping
            // row 2 while row 0 is checked sets checkPosition to 2, and the full redraw then
            // unchecks row 0.
            checkPosition = position;
            notifyDataSetChanged();
            if(mOnClickListener != null){
                mOnClickListener.clickReason(reason);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder  {

        private RadioButton rbCancelReason;

        public ViewHolder(View view) {
            super(view);
            rbCancelReason = view.findViewById(R.id.rb_cancel_reason);
        }
    }
}
