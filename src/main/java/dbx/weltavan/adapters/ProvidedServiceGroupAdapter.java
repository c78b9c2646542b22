/*
 * Builds a vertical list of service groups. Each row has a title and a nested four-column grid run
 * by its own ProvidedServiceGridAdapter, and rows after the first also have an ad block. Position
 * 0 is treated as the user's own services. In edit mode a blank unavailable cell is appended to
 * that grid during binding, and setIsEditMode and operation clicks strip such cells out. This
 * adapter is the cell listener for every grid: taps go to ClickActionInterface, long presses open
 * an intro dialog, and operation clicks move a service into or out of the first grid, then redraw
 * all rows.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnClassObj;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.SrvBtnObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.WeltaVanApplication;
import dbx.weltavan.views.GridItemSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProvidedServiceGroupAdapter extends RecyclerView.Adapter<ProvidedServiceGroupAdapter.ViewHolder> implements ProvidedServiceGridAdapter.ICellItemClickListener {
    /**
     * Receives the SrvBtnObj of a normal-mode tap in any group's grid.
     */
    public interface ClickActionInterface {
        void clickAction(SrvBtnObj obj);
    }

    /**
     * An inner class so it can read mCtx; the nested grid is configured once per holder, not on
     * each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvSvcGroupTitle;
        RecyclerView mRvProvidedServiceList;
        View mVShadowBottom;
        RelativeLayout mRlAdLayout;
        ImageView mIvAdIcon;
        TextView mTvAdTitle;
        TextView mTvAdContent;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvSvcGroupTitle = itemView.findViewById(R.id.tv_service_group_title);
            mRvProvidedServiceList = itemView.findViewById(R.id.rv_service_cells);
            mVShadowBottom = itemView.findViewById(R.id.v_shadow_bottom);
            mRlAdLayout = itemView.findViewById(R.id.rl_service_ad_layout);
            mIvAdIcon = itemView.findViewById(R.id.iv_ad_icon);
            mTvAdTitle = itemView.findViewById(R.id.tv_ad_title);
            mTvAdContent = itemView.findViewById(R.id.tv_ad_content);

            // Four columns; the spacing decoration is given the same count of 4, so the two must
            // change together.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 4);
            // With nested scrolling off, the inner grid does not scroll by itself inside the outer
            // list.
            mRvProvidedServiceList.setHasFixedSize(true);
            mRvProvidedServiceList.setLayoutManager(gridLayoutManager);
            mRvProvidedServiceList.setNestedScrollingEnabled(false);
            mRvProvidedServiceList.addItemDecoration(new GridItemSpaceDecoration(4, mCtx.getResources().getDimensionPixelSize(R.dimen.gap_025x), true));
        }
    }

    private ClickActionInterface clickActionInterface;

    private final Context mCtx;
    private LayoutInflater mInflater;
    private List<SrvBtnClassObj> mSrvBtnClassObjList;
    /**
     * Runs in parallel with mSrvBtnClassObjList: index i of both lists is the same group, and
     * onBindViewHolder reads both with one position.
     */
    private List<ProvidedServiceGridAdapter> mSvcGridAdapterList;
    /**
     * Starts false; every grid is built in non-edit mode, and onBindViewHolder pushes this flag
     * into each grid.
     */
    private boolean mIsEditMode = false;

    public ProvidedServiceGroupAdapter(Context ctx, List<SrvBtnClassObj> svcBtnObjList) {
        mCtx = ctx;
        mInflater = LayoutInflater.from(ctx);
        mSvcGridAdapterList = new ArrayList<>();
        mSrvBtnClassObjList = svcBtnObjList;
        for (SrvBtnClassObj delta : svcBtnObjList) {
            // A group whose name equals the "my service" title resource becomes a custom grid, so
            // it shows delete icons in edit mode.
            boolean isMyService = mCtx.getString(R.string.service_cell_config_my_service_title).equals(delta.getSICName());
            ProvidedServiceGridAdapter adapter = new ProvidedServiceGridAdapter(ctx, isMyService, false);
            // The grid copies the group's buttons, so moves made later through the grid do not
            // alter the group object's own list.
            adapter.setServiceData(delta.getSrvBtnObjList());
            mSvcGridAdapterList.add(adapter);
        }
    }

    public void setClickActionListener(ClickActionInterface clickActionInterface) {
        this.clickActionInterface = clickActionInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row root's layout_ attributes from XML are not applied at
        // this point.
        View view = mInflater.inflate(R.layout.item_service_group, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProvidedServiceGridAdapter svcGridAdapter = mSvcGridAdapterList.get(position);
        SrvBtnClassObj svcBtnClsObj = mSrvBtnClassObjList.get(position);

        // A null group returns before the grid is attached, so the holder keeps whatever it last
        // showed.
        if (svcBtnClsObj == null) {
            return;
        }

        // Position 0 is treated as the my-services group regardless of its name: it gets no ad
        // block, and its bottom shadow shows only in edit mode.
        if (position == 0) { //我的服務
            holder.mTvSvcGroupTitle.setText(svcBtnClsObj.getSICName());
            holder.mRlAdLayout.setVisibility(View.GONE);
            holder.mVShadowBottom.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            // While the first grid has fewer than three entries, an unavailable blank cell is
            // appended on each bind. Placeholders count toward that cap and are stripped again by
            // clearNotAvailData.
            if (mIsEditMode && !svcGridAdapter.isOverMySvcMaxCount()) {//增加保留空cell給新增事件響應
                SrvBtnObj blankSvc = new SrvBtnObj();
                blankSvc.setAvailable(false);
                svcGridAdapter.addServiceDataAtPos(svcGridAdapter.getItemCount(), blankSvc);
            }
        } else { //其他服務
            holder.mTvSvcGroupTitle.setText(svcBtnClsObj.getSICName());

            //隨機顯示廣告內文
            int randomIdx = (int) (Math.random() * svcBtnClsObj.getSrvBtnObjList().size());
            // randomIdx is a whole number in [0, size); for example, size 4 gives 0 to 3. On an
            // empty list the index is 0 and no get is made.
            SrvBtnObj srvBtnObj = svcBtnClsObj.getSrvBtnObjList().isEmpty() ? null : svcBtnClsObj.getSrvBtnObjList().get(randomIdx);
            if (srvBtnObj != null) {
                String adTitle = srvBtnObj.getSIName();
                String adContent = srvBtnObj.getPubText();
                // With no pubText the ad block is hidden even though a button was picked.
                if (StringUtil.isStrNullOrEmpty(adContent)) {
                    holder.mRlAdLayout.setVisibility(View.GONE);
                } else {
                    holder.mRlAdLayout.setVisibility(View.VISIBLE);
                    holder.mTvAdTitle.setText(adTitle);
                    holder.mTvAdContent.setText(adContent);
                    // An empty icon leaves the ad image view unchanged.
                    if (!StringUtil.isStrNullOrEmpty(srvBtnObj.getIcon())) {
                        String url = WeltaVanApplication.DISGW_DOMAIN + "AppApi/Interface/PIC/" + srvBtnObj.getIcon();
                        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(mCtx).load(url).apply(requestOptions).into(holder.mIvAdIcon);
                    }
                }
            }

        }

        // The edit flag and listener are pushed into the grid before it is attached, so its cells
        // bind in the current mode. The grid is reattached on every bind.
        svcGridAdapter.setIsEditMode(mIsEditMode);
        svcGridAdapter.setCellClickListener(this);
        holder.mRvProvidedServiceList.setAdapter(svcGridAdapter);
    }

    /**
     * Sets the flag and strips placeholders from the first grid but does not notify, so rows only
     * change when the list is next redrawn. At least one group must exist for index 0.
     */
    public void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;

        //清除所有本次增加非有效的服務按鈕
        ProvidedServiceGridAdapter svcGridAdapter = mSvcGridAdapterList.get(0);
        svcGridAdapter.clearNotAvailData();
    }

    @Override
    public int getItemCount() {
        return mSvcGridAdapterList.size();
    }

    public List<SrvBtnClassObj> getSrvBtnClassObjList() {
        return mSrvBtnClassObjList;
    }

    @Override
    public void onCellItemClick(SrvBtnObj svcObj) {
        // Forwards the tapped button to the callback from setClickActionListener.
        clickActionInterface.clickAction(svcObj);
    }

    @Override
    public void onCellItemLongClick(SrvBtnObj svcObj) {
        // A null button opens no dialog.
        if (svcObj == null) {
            return;
        }

        View content = mInflater.inflate(R.layout.view_float_service_intro_info_layout, null);
        // The dialog is shown before its views are looked up; this works because the content view
        // is still held in content.
        Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(mCtx)
                .title(null)
                .customView(content, false)
                .autoDismiss(true)
                .show();

        TextView tvContent = content.findViewById(R.id.tv_service_intro_info_txt);
        ImageView ivImg = content.findViewById(R.id.iv_service_intro_info_img);
        ImageView ivClose = content.findViewById(R.id.iv_service_intro_info_close);

        // Fields with empty values keep the layout's defaults.
        if (!StringUtil.isStrNullOrEmpty(svcObj.getIcon())) {
            String url = WeltaVanApplication.DISGW_DOMAIN + "AppApi/Interface/PIC/" + svcObj.getIcon();
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mCtx).load(url).apply(requestOptions).into(ivImg);
        }
        if (!StringUtil.isStrNullOrEmpty(svcObj.getIntro())) {
            tvContent.setText(svcObj.getIntro());
        }
        // The close icon dismisses the same dialog that was shown above.
        ivClose.setOnClickListener((View view)->{
            dialog.dismiss();
        });
    }

    @Override
    public void onCellItemOperationClick(boolean isCustom, SrvBtnObj svcObj) {
        // A tap on a button that is already in my services, coming from a non-custom grid, is
        // ignored, so only the custom grid can remove a service.
        if (!isCustom && svcObj.isMyService()) {
            return;
        }

        ProvidedServiceGridAdapter svcGridAdapter = mSvcGridAdapterList.get(0);
        // Placeholders are stripped first, so they neither count toward the cap of three nor stay
        // in the list after the move.
        svcGridAdapter.clearNotAvailData();
        if (svcObj.isMyService()) {
            svcGridAdapter.delServiceData(svcObj);
        } else {
            // With three services already present the add is ignored, and the isMyService flag
            // below is not flipped.
            if (svcGridAdapter.isOverMySvcMaxCount()) {
                return;
            }
            svcGridAdapter.addServiceData(svcObj);
        }

        // The flag flips only after a successful move; notifyDataSetChanged then rebinds every
        // group, so icons in the other grids update as well.
        svcObj.setMyService(!svcObj.isMyService());
        //内部调整两个标签内数据
        notifyDataSetChanged();
    }

    /**
     * Collects the SIIDs of every entry in the first grid, in display order; with no groups the
     * list is empty.
     */
    public List<Integer> getCustomList() {
        List<Integer> customList = new ArrayList<>();
        if (mSvcGridAdapterList != null && mSvcGridAdapterList.size() > 0) {
            List<SrvBtnObj> srvBtnObjList = mSvcGridAdapterList.get(0).getSvcDataList();
            if (srvBtnObjList != null) {
                for (SrvBtnObj srvBtnObj : srvBtnObjList) {
                    customList.add(srvBtnObj.getSIID());
                }
            }
        }
        return customList;
    }

}
