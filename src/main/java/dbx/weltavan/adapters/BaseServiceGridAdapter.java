/*
 * Base RecyclerView adapter for a grid of service cells. It inflates item_service_cell, caches
 * that layout's two icon views and text view in ViewHolder, and stores the edit-mode flag set
 * through setIsEditMode. Binding is left to subclasses, because onBindViewHolder is abstract in
 * RecyclerView.Adapter.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;

public abstract class BaseServiceGridAdapter extends RecyclerView.Adapter<BaseServiceGridAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View mLayout;
        public ImageView mIvServiceCellIcon;
        public ImageView mIvOperationIcon;
        public TextView mTvServiceCellTxt;
        public ViewHolder(View v) {
            super(v);
            mLayout = v;
            mIvServiceCellIcon = v.findViewById(R.id.iv_service_cell_icon);
            mIvOperationIcon = v.findViewById(R.id.iv_operation_icon);
            mTvServiceCellTxt = v.findViewById(R.id.tv_service_cell_txt);
        }
    }

    protected Context mCtx;
    protected LayoutInflater mInflater;
    protected boolean mIsEditMode;

    protected BaseServiceGridAdapter(Context ctx) {
        mCtx = ctx;
        mInflater = LayoutInflater.from(mCtx);
    }

    @Override
    public BaseServiceGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the cell's root view are not
        // applied.
        View v =  mInflater.inflate(R.layout.item_service_cell, null);
        return new BaseServiceGridAdapter.ViewHolder(v);
    }

    /**
     * Only stores the flag; it calls no notify method, so rows already shown are not rebound.
     */
    public void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    @Override
    public int getItemCount() {
        // Returns 0, so a subclass that does not override this shows no cells.
        return 0;
    }
}
