/*
 * Takes its list, default name and listener once in the constructor and never replaces them. A new
 * choice therefore means a new adapter, or changes to the same list followed by a notify call.
 * Each row's selected state comes from comparing its name to the default.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.databinding.ItemSigningCompanyBinding;

import java.util.List;

/**
 * The signing account's companies to choose from: one row a company name, the default one
 * selected; a tapped row hands its name to the listener.
 */
public class SigningCompanyAdapter extends RecyclerView.Adapter<SigningCompanyAdapter.Holder> {

    public interface OnCompanyClickListener {
        void onClick(String companyName);
    }

    private final Context mCtx;
    private final List<String> mCompanies;
    private final String mDefaultCompany;
    private final OnCompanyClickListener mListener;

    public SigningCompanyAdapter(Context context, List<String> companies, String defaultCompany, OnCompanyClickListener listener) {
        mCtx = context;
        // Kept by reference, not copied; it must be non-null for getItemCount.
        mCompanies = companies;
        mDefaultCompany = defaultCompany;
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemSigningCompanyBinding.inflate(LayoutInflater.from(mCtx), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String name = mCompanies.get(position);
        holder.binding.includeCompanyInfo.tvCompany.setText(name);
        // Compares with equals on the row's name: a null default selects no row, and two rows
        // bearing the default's name would both be selected.
        holder.binding.clItemSigning.setSelected(name.equals(mDefaultCompany));
        // Called without a null check, so a listener must be supplied.
        holder.binding.getRoot().setOnClickListener(v -> mListener.onClick(name));
    }

    @Override
    public int getItemCount() {
        return mCompanies.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemSigningCompanyBinding binding;

        Holder(ItemSigningCompanyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
