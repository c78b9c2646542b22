/*
 * Passes RecyclerView's row count and row binding on to a ChoseAddressPresenter and inflates
 * item_chose_address for each new holder. The adapter holds no data of its own; with a null
 * presenter it reports zero rows and binds nothing.
 */
package dbx.weltavan.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.persenter.ChoseAddressPresenter;
import dbx.weltavan.views.view_holoder.ChoseAddressViewHolder;

import java.util.List;

public class ChoseAddressAdapter extends RecyclerView.Adapter<ChoseAddressViewHolder> {

    private final ChoseAddressPresenter choseAddressPresenter;

    public ChoseAddressAdapter(ChoseAddressPresenter choseAddressPresenter) {
        this.choseAddressPresenter = choseAddressPresenter;
    }

    @Override
    public ChoseAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoseAddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_address, parent, false));
    }

    /**
     * RecyclerView calls the overload that takes payloads, and that overload is overridden below,
     * so this one is not reached through RecyclerView.
     */
    @Override
    public void onBindViewHolder(ChoseAddressViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(ChoseAddressViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored; the presenter binds the whole row for the given position.
        if (choseAddressPresenter != null) choseAddressPresenter.onBindViewAtPosition(position, holder);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the presenter on each call, so it reflects whatever data the
        // presenter holds at that moment.
        return (choseAddressPresenter != null)? choseAddressPresenter.getCount(): 0;
    }
}
