/*
 * Provides one section of a sectioned RecyclerView that lists saved cards (NCPMObj) under a
 * header. Each bound row asks the shared NewCreditCardManagerHelper whether the card is valid,
 * whether it is the default, and which CreditCardPromObj promotion matches it. Valid cards show
 * their promotion and a radio button, while invalid ones are greyed out with an expired label.
 * Row, promotion and radio taps are reported through CardEventListener, and the header is restyled
 * when the list holds a default card.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.View;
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

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class BoundListAdapter extends StatelessSection {
    private Context mContext;
    private List<NCPMObj> mNcpmObjList;
    private List<CreditCardPromObj> mCreditCardPromObjList;
    private CardEventListener mListener;
    private NewCreditCardManagerHelper newCreditCardManagerHelper;

    public interface CardEventListener{
        void onClickAll(NCPMObj ncpmObj);
        void onClick(CreditCardPromObj creditCardPromObj);
        void onChoice(NCPMObj ncpmObj);
    }

    public BoundListAdapter(Context context, List<NCPMObj> ncpmObjList,
                            List<CreditCardPromObj> thirdCreditCardPromList,
                            int headerResourceId, CardEventListener listener) {

        // The item layout is fixed and the header layout comes from the caller, so the same class
        // can be reused under different headers.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_credit_card_list)
                .headerResourceId(headerResourceId)
                .build());

        this.mContext = context;
        this.mNcpmObjList = ncpmObjList;
        this.mCreditCardPromObjList = thirdCreditCardPromList;
        this.mListener = listener;
        // The helper, obtained through getInstance, decides validity, default status and promotion
        // matching for every row.
        newCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(context);
    }

    /**
     * True when the helper finds a default card in the current list; used only to style the
     * header.
     */
    private boolean hasDefalutBound(){
        NCPMObj ncpmObj = newCreditCardManagerHelper.getDefaultCreditCard(this.mNcpmObjList);
        if (ncpmObj != null)
            return true;
        return false;
    }

    @Override
    public int getContentItemsTotal() {
        return mNcpmObjList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;

        NCPMObj ncpmObj = mNcpmObjList.get(position);

        // Each clickable view carries the card as its tag, so the listeners read the card from the
        // view that was tapped.
        itemHolder.radioButton.setTag(ncpmObj);
        itemHolder.view.setTag(ncpmObj);
        itemHolder.bankInfoLayout.setTag(ncpmObj);

        // Reset first, because a recycled holder may still be checked from a default card bound
        // earlier.
        itemHolder.radioButton.setChecked(false);

        itemHolder.view.setOnClickListener((v) -> {
            NCPMObj ncpmObj1 = (NCPMObj) v.getTag();
            if (mListener != null) mListener.onClickAll(ncpmObj1);
        });

        itemHolder.bankInfoLayout.setOnClickListener((v) -> {
            NCPMObj card = (NCPMObj) v.getTag();
            if (mListener != null && card != null) {
                // The tag only gates the callback; the promotion is looked up for the card
                // captured at bind time and may be null.
                CreditCardPromObj creditCardPromObj = newCreditCardManagerHelper.getCreditBound(ncpmObj, mCreditCardPromObjList);
                mListener.onClick(creditCardPromObj);
            }
        });

        if (!StringUtil.isStrNullOrEmpty(ncpmObj.getDisplayText()))
            itemHolder.cardName.setText(ncpmObj.getDisplayText());

        // Hidden by default and shown again only when a valid card has a matching promotion.
        itemHolder.bankInfoLayout.setVisibility(View.GONE);

        boolean isValid = newCreditCardManagerHelper.checkIsValidCard(ncpmObj);
        if (isValid) {
            itemHolder.cardName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            itemHolder.expiredLayout.setVisibility(View.GONE);

            // 信用卡回饋
            CreditCardPromObj creditCardPromObj = newCreditCardManagerHelper.getCreditBound(ncpmObj, mCreditCardPromObjList);
            if (creditCardPromObj != null) {
                itemHolder.bankInfoLayout.setVisibility(View.VISIBLE);
                itemHolder.bankName.setText(creditCardPromObj.getBN());
                itemHolder.bankBound.setText(String.format(mContext.getString(R.string.credit_bound_format), creditCardPromObj.getPCT()));
            }

            itemHolder.radioButton.setVisibility(View.VISIBLE);
            boolean isDefaultCard = newCreditCardManagerHelper.checkIsDefaultCard(ncpmObj);
            // The default card is checked and its radio listener removed, so tapping it sends no
            // onChoice; other valid cards report onChoice with their tagged card.
            if (isDefaultCard) {
                itemHolder.radioButton.setChecked(true);
                itemHolder.radioButton.setOnClickListener(null);
            } else {
                itemHolder.radioButton.setOnClickListener((v) -> {
                    NCPMObj ncpmObj1 = (NCPMObj) v.getTag();
                    if (mListener != null) mListener.onChoice(ncpmObj1);
                });
            }

        } else {
            itemHolder.cardName.setTextColor(ContextCompat.getColor(mContext, R.color.grey_light));
            itemHolder.expiredLayout.setVisibility(View.VISIBLE);
            itemHolder.bankInfoLayout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the radio's space, so invalid rows stay aligned
            // with valid ones.
            itemHolder.radioButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        // The header background changes only when a default card exists; otherwise the layout's
        // own background stays.
        if (hasDefalutBound()) {
            headerHolder.textView.setBackgroundResource(R.drawable.radius_bound_section_header_stoke_grey);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        RadioButton radioButton;
        TextView cardName, bankName, bankBound;
        LinearLayout bankInfoLayout, expiredLayout;

        public ViewHolder(View v) {
            super(v);
            view = v;
            radioButton = v.findViewById(R.id.item_credit_radio);
            cardName = v.findViewById(R.id.item_credit_name);
            bankName = v.findViewById(R.id.credit_bank_name);
            bankBound = v.findViewById(R.id.credit_bank_bound);
            bankInfoLayout = v.findViewById(R.id.credit_bound_layout);
            expiredLayout = v.findViewById(R.id.credit_expired_layout);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        HeaderViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.bound_section_header);
        }
    }
}
