/*
 * Fills a grid of service buttons (SrvBtnObj) in either a normal mode or an edit mode, with the
 * holder and edit flag inherited from BaseServiceGridAdapter. The adapter owns its own list:
 * setServiceData copies into it, and the add, delete and clearNotAvailData calls change it without
 * notifying, so callers must refresh the view themselves. In normal mode, taps and long presses go
 * to the cell listener. In edit mode, an available cell shows an operation icon and reports
 * onCellItemOperationClick, while an unavailable cell shows as an empty slot.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.WeltaVanApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProvidedServiceGridAdapter extends BaseServiceGridAdapter {
    /**
     * Callbacks for a normal-mode tap, a normal-mode long press, and an edit-mode tap that carries
     * the grid's isCustom flag.
     */
    public static interface ICellItemClickListener {
        void onCellItemClick(SrvBtnObj svcObj);

        void onCellItemLongClick(SrvBtnObj svcObj);

        void onCellItemOperationClick(boolean isCustom, SrvBtnObj svcObj);
    }

    /**
     * isOverMySvcMaxCount treats this many entries as full.
     */
    private static short MAX_MY_SERVICE_COUNT = 3;

    private Context mCtx;
    /**
     * When true, every available cell shows the delete icon in edit mode; when false, the icon
     * depends on the cell's isMyService flag.
     */
    private boolean mIsCustom;

    /**
     * The adapter's own list; setServiceData copies the elements in, so later adds or removes on
     * the caller's list do not change the grid.
     */
    private List<SrvBtnObj> mSvcDataList;
    private ICellItemClickListener mItemClickLister;

    public ProvidedServiceGridAdapter(Context context, boolean isCustom, boolean isEditMode) {
        super(context);
        mCtx = context;
        mIsCustom = isCustom;
        mIsEditMode = isEditMode;
        mSvcDataList = new ArrayList<>();
    }

    /**
     * Clears, then copies every element, so the previous contents are dropped.
     */
    public void setServiceData(List<SrvBtnObj> svcDataList) {
        mSvcDataList.clear();
        mSvcDataList.addAll(svcDataList);
    }

    public void addServiceData(SrvBtnObj svcData) {
        // Appending is insertion at index size, e.g. size 2 puts the new entry at index 2.
        addServiceDataAtPos(mSvcDataList.size(), svcData);
    }

    public void addServiceDataAtPos(int index, SrvBtnObj svcData) {
        // index must be between 0 and size inclusive, or ArrayList throws
        // IndexOutOfBoundsException.
        mSvcDataList.add(index, svcData);
    }

    public void clearNotAvailData() {
        // Iterator.remove lets entries be dropped while walking the list without a
        // ConcurrentModificationException; this strips every unavailable entry, including
        // placeholders.
        Iterator<SrvBtnObj> iterator = mSvcDataList.iterator();
        while (iterator.hasNext()) {
            SrvBtnObj item = iterator.next();
            if (!item.isAvailable()) {
                iterator.remove();
            }
        }
    }

    public void delServiceDataAtPos(int index) {
        // Uses the int overload, removing by position and shifting later entries down by one.
        mSvcDataList.remove(index);
    }

    public void delServiceData(SrvBtnObj svcData) {
        // Removes the first entry equal to svcData; the list is unchanged if there is none.
        mSvcDataList.remove(svcData);
    }

    public boolean isOverMySvcMaxCount() {
        // Uses >=, so size 2 gives false and size 3 gives true. Unavailable placeholder entries
        // count toward the total.
        return mSvcDataList.size() >= MAX_MY_SERVICE_COUNT;
    }

    public List<SrvBtnObj> getSvcDataList() {
        // Returns the live list, not a copy, so changes by the caller change the grid.
        return mSvcDataList;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SrvBtnObj obj = mSvcDataList.get(position);

        // The old tap handler is cleared because holders are recycled; otherwise an unavailable
        // edit-mode cell would keep a handler from its previous item.
        holder.mLayout.setOnClickListener(null);
        // The icon is reset to visible because unavailable edit-mode cells hide it below.
        holder.mIvServiceCellIcon.setVisibility(View.VISIBLE);
        if (!StringUtil.isStrNullOrEmpty(obj.getIcon())) {
            // The icon URL is DISGW_DOMAIN plus the PIC path plus the icon name; an empty icon
            // clears the cell's image.
            String url = WeltaVanApplication.DISGW_DOMAIN + "AppApi/Interface/PIC/" + obj.getIcon();
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mCtx).load(url).apply(requestOptions).into(holder.mIvServiceCellIcon);
        } else {
            Glide.with(mCtx).clear(holder.mIvServiceCellIcon);
            holder.mIvServiceCellIcon.setImageDrawable(null);
        }
        holder.mTvServiceCellTxt.setText(obj.getSIName());

        if (mIsEditMode) {
            holder.mLayout.setBackgroundResource(R.drawable.shape_service_cell_edit_mode_bg);
            // Icon choice: a custom grid always shows menu_del; otherwise a cell already in my
            // services shows menu_select and any other cell shows menu_add.
            if (obj.isAvailable()) {
                int resId = mIsCustom ? R.mipmap.menu_del :
                        obj.isMyService() ? R.mipmap.menu_select : R.mipmap.menu_add;
                holder.mIvOperationIcon.setImageResource(resId);
                holder.mIvOperationIcon.setVisibility(View.VISIBLE);
                // Passes mIsCustom along so the receiver knows whether the tap came from the
                // custom grid.
                holder.mLayout.setOnClickListener((View v)->{
                    mItemClickLister.onCellItemOperationClick(mIsCustom, obj);
                });
            } else {
                // An unavailable cell in edit mode shows neither icon, leaving an empty framed
                // slot with no tap handler.
                holder.mIvOperationIcon.setVisibility(View.GONE);
                holder.mIvServiceCellIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // Removes the edit-mode background that the edit branch sets.
            holder.mLayout.setBackgroundDrawable(null);
            holder.mLayout.setOnClickListener((View v) -> {
                mItemClickLister.onCellItemClick(obj);
            });
            holder.mLayout.setOnLongClickListener((View v) -> {
                mItemClickLister.onCellItemLongClick(obj);
                return true;
            });
            holder.mIvOperationIcon.setVisibility(View.GONE);
        }
    }

    public void setCellClickListener(ICellItemClickListener listener) {
        mItemClickLister = listener;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, placeholders included.
        return mSvcDataList.size();
    }
}
