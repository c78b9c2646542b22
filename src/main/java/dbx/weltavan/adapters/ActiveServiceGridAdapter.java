/*
 * Fills a grid of service buttons: each SrvBtnObj in the supplied list becomes one cell with an
 * icon and a label, and a tap on the cell is passed to the listener set through
 * setCellItemClickListener. The icon is loaded from a server path when the object names one, taken
 * from a local resource for the "more" cell, and cleared otherwise. The list is held by reference
 * and its size drives getItemCount.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.WeltaVanApplication;

import java.util.List;

public class ActiveServiceGridAdapter extends BaseServiceGridAdapter {

    /**
     * Used for string lookups; Glide calls go through the base class's mCtx.
     */
    private Context mCxt;

    /**
     * Held by reference, not copied; null gives an empty grid.
     */
    private List<SrvBtnObj> mSrvBtmObjList;
    private ICellItemClickListener mItemClickLister;

    public interface ICellItemClickListener {
        void onCellItemClick(SrvBtnObj srvBtnObj);
    }

    public ActiveServiceGridAdapter(Context context, List<SrvBtnObj> list) {
        super(context);
        this.mCxt = context;
        this.mSrvBtmObjList = list;
    }

    @Override
    public BaseServiceGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater applies no layout params from the root of
        // item_service_cell.
        View view = mInflater.inflate(R.layout.item_service_cell, null);
        return new BaseServiceGridAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseServiceGridAdapter.ViewHolder holder, final int position) {
        // Null entries are skipped entirely: no listener, icon or text is set for them.
        final SrvBtnObj srvBtnObj = mSrvBtmObjList.get(position);

        if (srvBtnObj != null) {

            holder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so one set after binding still gets
                    // clicks; with none set, taps do nothing.
                    if (mItemClickLister != null) {
                        mItemClickLister.onCellItemClick(srvBtnObj);
                    }
                }
            });


            if (!StringUtil.isStrNullOrEmpty(srvBtnObj.getIcon())) {
                // The icon value is appended to the dispatch domain, e.g. icon "a.png" gives
                // DISGW_DOMAIN + "AppApi/Interface/PIC/a.png"; DiskCacheStrategy.ALL caches both
                // the source and the transformed image.
                String url = WeltaVanApplication.DISGW_DOMAIN + "AppApi/Interface/PIC/"
                        + srvBtnObj.getIcon();

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mCtx)
                        .load(url)
                        .apply(options)
                        .into(holder.mIvServiceCellIcon);
            } else if (mCxt.getString(R.string.service_cell_more).equals(srvBtnObj.getSIName())) {
                // 更多「...」
                holder.mIvServiceCellIcon.setImageResource(R.mipmap.icon_service_more);
            } else {
                // Reached when there is no icon and the name is not the service_cell_more string;
                // any pending Glide load into the recycled ImageView is cancelled and the image
                // blanked, so an earlier cell's picture does not show.
                Glide.with(mCtx).clear(holder.mIvServiceCellIcon);
                holder.mIvServiceCellIcon.setImageDrawable(null);
            }
            // The label is set in every branch, including the "more" cell.
            holder.mTvServiceCellTxt.setText(srvBtnObj.getSIName());
        }
    }

    /**
     * Passing null stops click forwarding.
     */
    public void setCellItemClickListener(ICellItemClickListener listener) {
        this.mItemClickLister = listener;
    }

    @Override
    public int getItemCount() {
        if (mSrvBtmObjList != null) {
            return mSrvBtmObjList.size();
        }
        return 0;
    }

    /**
     * Finds the cell's icon and label by id and keeps the root view as the click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View mLayout;

        public ImageView mIvServiceCellIcon;
        public TextView mTvServiceCellTxt;

        public ViewHolder(View view) {
            super(view);

            mLayout = view;

            mIvServiceCellIcon = view.findViewById(R.id.iv_service_cell_icon);
            mTvServiceCellTxt = view.findViewById(R.id.tv_service_cell_txt);
        }
    }
}
