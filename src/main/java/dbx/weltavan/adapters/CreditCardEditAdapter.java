/*
 * Feeds a RecyclerView of NCPMObj cards for an edit screen, one item_credit_card_edit row per
 * card. The constructor and swapListDate both pass each incoming list through the helper's
 * creditCardSort before storing it, so rows are bound in sorted order. On each bind, the helper's
 * checkIsValidCard decides the row's look: cards that pass show a fix button, and the others are
 * greyed with an expired label. Fix and delete taps hand the bound card back to the
 * EditEventListener given at construction.
 */
package dbx.weltavan.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class CreditCardEditAdapter extends RecyclerView.Adapter<CreditCardEditAdapter.ViewHolder> {
    private Context context;
    private EditEventListener mListener;
    private NewCreditCardManagerHelper newCreditCardManagerHelper;
    /**
     * The caller's list object itself is kept, not a copy, so the clear() in swapListDate on an
     * empty update also empties the list the caller handed in.
     */
    private List<NCPMObj> cardList;
    private LayoutInflater layoutInflater;

    public CreditCardEditAdapter(Context context, List<NCPMObj> NCPMObjList, EditEventListener listener) {
        this.context = context;
        mListener = listener;
        newCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(context);
        // Sorting happens before the list is stored, so the positions bound in onBindViewHolder
        // follow the helper's order.
        newCreditCardManagerHelper.creditCardSort(NCPMObjList);
        cardList = NCPMObjList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_credit_card_edit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        NCPMObj card = cardList.get(position);
        if (!StringUtil.isStrNullOrEmpty(card.getDisplayText())) {
            holder.cardName.setText(card.getDisplayText());
        }
        if (newCreditCardManagerHelper.checkIsValidCard(card)) {
            holder.cardName.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.fix.setVisibility(View.VISIBLE);
            // The card travels in the view tag and the click reads it back, so a recycled holder
            // reports the card bound to it last rather than the one seen at its first bind.
            holder.fix.setTag(card);
            holder.fix.setOnClickListener(view -> {
                NCPMObj obj = (NCPMObj) view.getTag();
                mListener.onFix(obj);
            });
            holder.expired.setVisibility(View.GONE);
        } else {
            holder.cardName.setTextColor(ContextCompat.getColor(context, R.color.grey_light));
            holder.fix.setVisibility(View.GONE);
            holder.expired.setVisibility(View.VISIBLE);
        }
        holder.del.setTag(card);
        holder.del.setOnClickListener(view -> {
            NCPMObj obj = (NCPMObj) view.getTag();
            mListener.onDel(obj);
        });
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }

    /**
     * Null or empty input clears the current list in place, while anything else is sorted and
     * adopted as the new list; either way every row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void swapListDate(List<NCPMObj> list){
        if (list == null || list.isEmpty())
            cardList.clear();
        else {
            newCreditCardManagerHelper.creditCardSort(list);
            cardList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView cardName, fix, del, expired;

        public ViewHolder(View itemView) {
            super(itemView);
            cardName = itemView.findViewById(R.id.item_credit_name);
            fix = itemView.findViewById(R.id.credit_edit_fix);
            del = itemView.findViewById(R.id.credit_edit_del);
            expired = itemView.findViewById(R.id.credit_edit_expired);
        }
    }

    public interface EditEventListener {
        void onFix(NCPMObj card);
        void onDel(NCPMObj card);
    }
}
