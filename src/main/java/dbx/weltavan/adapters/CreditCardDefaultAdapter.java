/*
 * Lists saved credit cards, each with a radio button for choosing one. Invalid cards are shown as
 * expired and cannot be chosen, and valid cards with a matching promotion show it underneath. The
 * selection is kept as a payment ID in radioPosition, seeded from the helper's default card. Each
 * change re-binds every row, so only rows whose payment ID matches are checked. Taps on the radio,
 * the row and the promotion block reach three separate CardEventListener callbacks.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class CreditCardDefaultAdapter extends RecyclerView.Adapter<CreditCardDefaultAdapter.ViewHolder> {
    private final String  POSITION = "POSITION";
    /**
     * Holds the selected card's payment ID, not a row index; it stays 0 unless the constructor
     * finds a default card.
     */
    private int       radioPosition = 0;

    private Context           context;
    private LayoutInflater    layoutInflater;
    private List<NCPMObj> cardList;
    private List<CreditCardPromObj> boundList;
    private CardEventListener mListener;
    private NewCreditCardManagerHelper newCreditCardManagerHelper;

    public CreditCardDefaultAdapter(Context context, List<NCPMObj> cardList, List<CreditCardPromObj> boundList, CardEventListener listener) {
        this.context = context;
        this.cardList = cardList;
        this.boundList = boundList;
        this.mListener = listener;

        newCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(context);

        NCPMObj ncpm = newCreditCardManagerHelper.getDefaultCreditCard(cardList);
        if (ncpm != null) {
            radioPosition = ncpm.getPaymentID();
        }

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CreditCardDefaultAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rowView = layoutInflater.inflate(R.layout.item_credit_card_list, viewGroup, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(CreditCardDefaultAdapter.ViewHolder holder, int i) {
        NCPMObj ncpmObj = cardList.get(i);

        // The tags carry the card so that the listeners can read it back from the view that was
        // clicked.
        holder.radioButton.setTag(ncpmObj);
        holder.view.setTag(ncpmObj);
        holder.bankInfoLayout.setTag(ncpmObj);

        // The listener is removed before setChecked so that restoring a reused row's state does
        // not fire onChoice; it is attached again afterward.
        holder.radioButton.setOnCheckedChangeListener(null);

        if (radioPosition == ncpmObj.getPaymentID())
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);

        // Only a change to checked counts; rows that are unchecked during re-binding are ignored.
        holder.radioButton.setOnCheckedChangeListener((View, isChecked) -> {
            if (isChecked) {
                NCPMObj ncpm = (NCPMObj) View.getTag();
                setRadioPosition(ncpm.getPaymentID());
                if (mListener != null)
                    mListener.onChoice(ncpm);
            }
        });

        // A tap on the row selects this card and reports it through onClickAll; the selection
        // changes even when no listener is set.
        holder.view.setOnClickListener(v -> {
            setRadioPosition(ncpmObj.getPaymentID());
            NCPMObj ncpm = (NCPMObj) v.getTag();
            if (mListener != null)
                mListener.onClickAll(ncpm);
        });

        // A tap on the promotion block also selects the card, then calls onClick only when the tag
        // holds a card.
        holder.bankInfoLayout.setOnClickListener(v -> {
            setRadioPosition(ncpmObj.getPaymentID());
            NCPMObj ncpm = (NCPMObj) v.getTag();
            if (mListener != null && ncpm != null) {
                mListener.onClick(ncpm);
            }
        });

        // Reused holders may keep the disabled state of an invalid card, so every row is reset to
        // enabled with the promotion hidden before the validity check decides.
        holder.radioButton.setEnabled(true);
        holder.bankInfoLayout.setEnabled(true);
        holder.view.setEnabled(true);
        holder.bankInfoLayout.setVisibility(View.GONE);
        if (!StringUtil.isStrNullOrEmpty(ncpmObj.getDisplayText())) {
            holder.cardName.setText(ncpmObj.getDisplayText());
        }
        if (newCreditCardManagerHelper.checkIsValidCard(ncpmObj)) {
            holder.cardName.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.expiredLayout.setVisibility(View.GONE);

            // PCT is parsed as a float and formatted with credit_bound_format, so it must be a
            // numeric string whenever a promotion is found.
            CreditCardPromObj cardBound = newCreditCardManagerHelper.getCreditBound(ncpmObj, boundList);
            if (cardBound != null) {
                holder.bankInfoLayout.setVisibility(View.VISIBLE);
                holder.bankName.setText(cardBound.getBN());
                String boundStr = String.format(context.getString(R.string.credit_bound_format), Float.valueOf(cardBound.getPCT()));
                holder.bankBound.setText(boundStr);
            }
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            // An invalid card is greyed out and shows the expired notice. Its radio is hidden but
            // keeps its space, and all three views are disabled, so the card can be neither chosen
            // nor tapped.
            holder.cardName.setTextColor(ContextCompat.getColor(context, R.color.grey_light));
            holder.expiredLayout.setVisibility(View.VISIBLE);
            holder.bankInfoLayout.setVisibility(View.GONE);

            holder.radioButton.setVisibility(View.INVISIBLE);
            holder.radioButton.setEnabled(false);
            holder.bankInfoLayout.setEnabled(false);
            holder.view.setEnabled(false);
        }
    }

    /**
     * notifyDataSetChanged re-binds every row, which clears the previously checked radio. The
     * radio listeners are removed during setChecked, so this does not loop.
     */
    private void setRadioPosition(int position) {
        this.radioPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (cardList == null) {
            return 0;
        }
        return cardList.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        RadioButton radioButton;
        TextView cardName;
        TextView bankName;
        TextView bankBound;
        LinearLayout bankInfoLayout;
        LinearLayout expiredLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.radioButton = itemView.findViewById(R.id.item_credit_radio);
            this.cardName = itemView.findViewById(R.id.item_credit_name);
            this.bankName = itemView.findViewById(R.id.credit_bank_name);
            this.bankBound = itemView.findViewById(R.id.credit_bank_bound);
            this.bankInfoLayout = itemView.findViewById(R.id.credit_bound_layout);
            this.expiredLayout = itemView.findViewById(R.id.credit_expired_layout);
        }
    }

    /**
     * onClick comes from the promotion block, onClickAll from the row, and onChoice from the radio
     * becoming checked.
     */
    public interface CardEventListener {
        void onClick(NCPMObj ncpmObj);

        void onClickAll(NCPMObj ncpmObj);

        void onChoice(NCPMObj ncpmObj);
    }
}
