/*
 * Only inflates rows; binding and counting go to SearchAddressPresenter, so the list shows
 * whatever the presenter holds when RecyclerView asks. The adapter must be notified whenever those
 * results change.
 */
package dbx.weltavan.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.persenter.SearchAddressPresenter;
import dbx.weltavan.views.view_holoder.ChoseAddressViewHolder;

/**
 * The address search results: rows are bound and counted by SearchAddressPresenter, in the
 * address row layout. A null presenter gives an empty list.
 */
public class SearchAddressAdapter extends RecyclerView.Adapter<ChoseAddressViewHolder> {

    private final SearchAddressPresenter searchAddressPresenter;

    public SearchAddressAdapter(SearchAddressPresenter searchAddressPresenter) {
        this.searchAddressPresenter = searchAddressPresenter;
    }

    @Override
    public ChoseAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new ChoseAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_address, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoseAddressViewHolder holder, int position) {
        if (searchAddressPresenter != null) searchAddressPresenter.onBindViewAtPosition(position, holder);
    }

    @Override
    public int getItemCount() {
        return (searchAddressPresenter != null) ? searchAddressPresenter.getCount() : 0;
    }
}
