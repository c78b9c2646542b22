/*
 * Feeds a draggable set of service cells, each an icon resource and a name held at the same index
 * of two parallel lists. getView fills a recycled item_service_cell view and, in edit mode, adds
 * the edit background and the operation button. reOrder, called through DragAdapterInterface,
 * moves one entry in both lists together and then redraws.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.views.drag.DragAdapterInterface;

import java.util.ArrayList;

public class MyServiceAdapter extends BaseAdapter implements DragAdapterInterface {

    private final Context mCtx;
    private boolean mIsEditMode = false;
    private LayoutInflater mInflater;
    /**
     * Must stay the same length and order as mSvcNameList; getCount takes its size from this list
     * alone, and getView reads both lists at the same position.
     */
    private ArrayList<Integer> mSvcIconResIdList = new ArrayList<Integer>();
    private ArrayList<String> mSvcNameList = new ArrayList<String>();

    public MyServiceAdapter(Context context) {
        mCtx = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.mSvcIconResIdList.size();
    }

    /**
     * Does not request a redraw, so cells already on screen change their look only after the
     * caller notifies the adapter or the view rebinds.
     */
    public void setIsEditMode(boolean isEdit) {
        this.mIsEditMode = isEdit;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_service_cell, null);

            holder = new ViewHolder();
            holder.mRlCellContentLayout = convertView.findViewById(R.id.rl_cell_content_full_layout);
            holder.mIvOperationBtn = convertView.findViewById(R.id.iv_operation_icon);
            holder.mIvSericeCellIcon = convertView.findViewById(R.id.iv_service_cell_icon);
            holder.mTvServiceCellTxt = convertView.findViewById(R.id.tv_service_cell_txt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background is cleared and the button hidden first, because a recycled view may come
        // from a cell that was drawn in edit mode.
        convertView.setBackgroundDrawable(null);
        holder.mIvOperationBtn.setVisibility(View.GONE);
        if (mIsEditMode) {
            convertView.setBackgroundResource(R.drawable.shape_service_cell_edit_mode_bg);
            holder.mIvOperationBtn.setVisibility(View.VISIBLE);
        }

        holder.mIvSericeCellIcon.setImageResource(mSvcIconResIdList.get(position));
        holder.mTvServiceCellTxt.setText(mSvcNameList.get(position));

        return convertView;
    }

    @Override
    public void reOrder(int startPosition, int endPosition) {
        // Removes before inserting, so endPosition indexes the shortened list: with A,B,C,D,
        // reOrder(0, 2) removes A to leave B,C,D, then inserts it at 2 to give B,C,A,D.
        Integer svcCellType = mSvcIconResIdList.remove(startPosition);
        String svcCellTits = mSvcNameList.remove(startPosition);

        mSvcIconResIdList.add(endPosition, svcCellType);
        mSvcNameList.add(endPosition, svcCellTits);

        notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView mIvSericeCellIcon;
        public ImageView mIvOperationBtn;
        public RelativeLayout mRlCellContentLayout;
        public TextView mTvServiceCellTxt;
    }
}
