/*
 * Shows card detail items in a RecyclerView. Each row gets a Glide-loaded picture, whose URL is
 * the application's domain plus the item's picture name, and the item's title, content and button
 * text. The item list, card id and content flag come in through the constructor and can be
 * replaced with setAppCardData. setSquareImage switches rows between a square picture, three
 * quarters of the display width on a side, and a full-width picture at its natural height. A row
 * tap sends the card id and the item's title, link type and link URL to the supplied listener.
 */
package dbx.weltavan.adapters.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardDetObj;
import dbx.weltavan.taxi_interface.CardClickListener;
import dbx.weltavan.util.InterfaceGetUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.WeltaVanApplication;

import java.util.List;

public class NotificationRVAdapter extends RecyclerView.Adapter<NotificationRVAdapter.ViewHolder> {
    private InterfaceGetUtil interfaceGetUtil = InterfaceGetUtil.getInstance();

    private final Context mCtx;
    private LayoutInflater mInflater;
    private List<AppCardDetObj> mAppCardDetViewList;
    private CardClickListener mClickListener;
    private CardClickListener mIClickListener;
    private Integer mAppCardCID;
    private boolean isHaveContent = true;
    private float width;
    private int padding;
    private boolean isSquareImage = false;


    public NotificationRVAdapter(Context context, Integer cardCID, List<AppCardDetObj> appCardDetViewList, boolean isHaveContent, CardClickListener clickListener) {
        this.mCtx = context;
        this.mAppCardCID = cardCID;
        this.mInflater = LayoutInflater.from(context);
        this.mAppCardDetViewList = appCardDetViewList;
        this.isHaveContent = isHaveContent;
        this.width = Util.getDisplayPixels(mCtx)[0];
        float height = Util.getDisplayPixels(mCtx)[1];
        // Side length in pixels for square pictures, three quarters of the first display
        // dimension; the width is cast to int before the integer arithmetic, so a width of 1080
        // gives 1080*3/4 = 810.
        this.padding = ((int)this.width)*3/4;
        this.mClickListener = clickListener;
    }

    @Override
    public NotificationRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_notification_card_detail_layout, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(NotificationRVAdapter.ViewHolder holder, int position) {
        final AppCardDetObj appCardDetObj = mAppCardDetViewList.get(position);
        //根據傳入的資料建立出對應的圖像或文字
        holder.tvTitle.setText(appCardDetObj.getCDTitle());
        holder.tvContent.setText(appCardDetObj.getCDContent());
        holder.tvAction.setText(appCardDetObj.getBtnText());

        // Both sets of layout params are rewritten on every bind because holders are reused, and a
        // holder last bound in the other mode would otherwise keep its old size.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = holder.imgPic.getLayoutParams();

        if (isSquareImage){
            //正方形圖片
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = padding;
            layoutParams1.width = padding;
        }else{
            //原尺寸(圖片)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        holder.itemView.setLayoutParams(layoutParams);
        holder.imgPic.setLayoutParams(layoutParams1);
        holder.imgPic.requestLayout();

        //圖片連結
        String picUrl = WeltaVanApplication.DISGW_DOMAIN + "AppApi/Interface/PIC/" + appCardDetObj.getPIC();
        // fitCenter scales the picture to fit inside the ImageView's bounds, and
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk.
        RequestOptions requestOptions = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loading through the application context ties the request to the application rather than
        // to a screen's lifecycle.
        Glide.with(((mCtx).getApplicationContext())).load(picUrl).apply(requestOptions).into(holder.imgPic);

        // The listener reads mAppCardCID at tap time, so after setAppCardData it reports the new
        // card id, while the item is the one captured at bind time; with no listener a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickListener!=null){
                    mClickListener.clickAction(mAppCardCID, appCardDetObj.getCDTitle(), appCardDetObj.getLinkType(), appCardDetObj.getLinkUrl());
                }
            }
        });

        //判斷是否需要顯示標題、描述、按鈕
        if (isHaveContent){
            holder.rlContentInfo.setVisibility(View.VISIBLE);
        }else{
            holder.rlContentInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return (mAppCardDetViewList != null) ? mAppCardDetViewList.size() : 0;
    }

    /**
     * 更新資料以及通知資料變化
     */
    public void setAppCardData(Integer cardCID, List<AppCardDetObj> appCardDetViewList, boolean isHaveContent) {

        this.mAppCardCID = cardCID;
        this.mAppCardDetViewList = appCardDetViewList;
        this.isHaveContent = isHaveContent;
        // notifyDataSetChanged rebinds every visible row, so the new content flag and card id take
        // effect at once.
        notifyDataSetChanged();
    }

    /**
     * 用來區分是否要將圖片調整為正方形
     */
    public void setSquareImage(boolean is_square){
        //有修改需要通知dataset改變
        if (this.isSquareImage!=is_square){
            this.isSquareImage = is_square;
            notifyDataSetChanged();
        }
    }



    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView imgPic;
        TextView tvTitle, tvContent, tvAction;
        RelativeLayout rlContentInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            imgPic = itemView.findViewById(R.id.img_item_card_detail_pic);
            tvTitle = itemView.findViewById(R.id.tv_item_card_detail_title);
            tvContent = itemView.findViewById(R.id.tv_item_card_detail_content);
            tvAction = itemView.findViewById(R.id.tv_item_card_detail_action);
            rlContentInfo = itemView.findViewById(R.id.ly_item_info);

        }
    }

}
