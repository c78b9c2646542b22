/*
 * Lists banks that have card promotions, showing each bank's name and, when PCT is present, a
 * formatted discount. A tap on a row passes its CreditCardPromObj to the BankEventListener given
 * to the constructor. A null list shows no rows.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

public class CreditCardBankAdapter extends RecyclerView.Adapter<CreditCardBankAdapter.ViewHolder>{
    private List<CreditCardPromObj> bankList;
    private Context context;
    private LayoutInflater layoutInflater;
    private BankEventListener mListener;

    public CreditCardBankAdapter(Context mCtx, List<CreditCardPromObj> bankList, BankEventListener mCard) {
        this.bankList = bankList;
        this.context = mCtx;
        this.mListener = mCard;
        layoutInflater = LayoutInflater.from(mCtx);
    }

    @Override
    public CreditCardBankAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rowView = layoutInflater.inflate(R.layout.item_other_bank_credit_list, viewGroup, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(CreditCardBankAdapter.ViewHolder holder, int position) {
        CreditCardPromObj bankObj = bankList.get(position);

        if (bankObj != null) {
            String bankName = bankObj.getBN();
            String bound = bankObj.getPCT();
            // The name is set only when it is non-empty.
            if (!StringUtil.isStrNullOrEmpty(bankName))
                holder.bankName.setText(bankName);

            // A null PCT hides the discount; any other PCT must parse as a float. "##.##" prints at
            // most two decimals and drops trailing zeros: "1.50" shows 1.5, "3.456" shows 3.46,
            // and "2" shows 2.
            if (bound != null) {
                holder.bound.setVisibility(View.VISIBLE);
                String boundDecimal = new DecimalFormat("##.##").format(Float.valueOf(bound));
                holder.bound.setText(context.getString(R.string.credit_bound_format_string, boundDecimal));
            } else {
                holder.bound.setVisibility(View.GONE);
            }

            // With a null listener, no click handler is attached and the row ignores taps.
            if (mListener != null) {
                holder.itemView.setOnClickListener(view -> mListener.onClick(bankObj));
            }
        }
    }

    @Override
    public int getItemCount() {

        if (bankList == null) {
            return 0;
        }
        return bankList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * bankLayout is the row's root view, and the lookups below search within it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View           bankLayout;
        TextView       bankName;
        TextView       bound;

        public ViewHolder(View itemView) {
            super(itemView);
            this.bankLayout = itemView;
            bankName = bankLayout.findViewById(R.id.item_bank_name_tv);
            bound = bankLayout.findViewById(R.id.item_bank_bound_tv);
        }
    }

    public interface BankEventListener {
        void onClick(CreditCardPromObj bankObj);
    }
}
