/*
 * Shows exactly five rows, each inflated from the same static layout with nothing bound, so every
 * row looks alike. The holder only wraps the item view and caches no subviews.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;

public class PhotoTextCardAdapter extends RecyclerView.Adapter<PhotoTextCardAdapter.ViewHolder> {

    private Context mCtx;
    private LayoutInflater mInflater;

    public PhotoTextCardAdapter(Context context) {
        this.mCtx = context;
        mInflater = LayoutInflater.from(mCtx);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the root's layout_ attributes are dropped and the RecyclerView
        // supplies default layout params.
        View view = mInflater.inflate(R.layout.item_photo_content_info, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant count: the list always shows five rows whatever data exists.
        return 5;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }
}
