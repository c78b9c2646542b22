/*
 * Shows card detail items as full-width ViewPager pages, using the same item layout as the list
 * adapter. instantiateItem inflates each page fresh, fills it with title, content, button text and
 * a Glide-loaded picture, adds it to the container and returns the view itself as its key.
 * isViewFromObject therefore compares by equality, and destroyItem removes that same view. Taps go
 * to the listener passed to setClickListener, which is read at tap time, so it can be set after
 * pages exist.
 */
package dbx.weltavan.adapters.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardDetObj;
import dbx.weltavan.taxi_interface.CardClickListener;
import dbx.weltavan.v9.WeltaVanApplication;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewPagerAdapter extends PagerAdapter {

    private final Context mCtx;
    private LayoutInflater mInflater;
    private List<AppCardDetObj> mAppCardDetList = new ArrayList<>();
    private CardClickListener mClickListener;
    private boolean isHaveContent = true;

    public interface IClickListener{
        void clickAction(String clickUrl, Integer cardCID, String cardTitle);
    }

    /**
     * The given list replaces the initial empty list, so a null argument makes getCount return
     * zero.
     */
    public NotificationViewPagerAdapter(Context context, List<AppCardDetObj> AppCardDetList, boolean haveContent) {
        this.mCtx = context;
        mInflater = LayoutInflater.from(context);
        this.mAppCardDetList = AppCardDetList;
        this.isHaveContent = haveContent;
    }

    /**
     * 設置點擊事件接口
     */
    public void setClickListener(CardClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final AppCardDetObj appCardDetObj = mAppCardDetList.get(position);
        // Inflated with attachToRoot false so that container.addView below attaches it exactly
        // once; the cast requires the layout's root to be a LinearLayout.
        LinearLayout itemView = (LinearLayout) mInflater.inflate(R.layout.item_notification_card_detail_layout, container, false);
        ImageView imgPic = itemView.findViewById(R.id.img_item_card_detail_pic);
        TextView tvTitle = itemView.findViewById(R.id.tv_item_card_detail_title);
        TextView tvContent = itemView.findViewById(R.id.tv_item_card_detail_content);
        TextView tvAction = itemView.findViewById(R.id.tv_item_card_detail_action);
        RelativeLayout rlContentInfo = itemView.findViewById(R.id.ly_item_info);

        //根據傳入的資料建立出對應的圖像或文字
        tvTitle.setText(appCardDetObj.getCDTitle());
        tvContent.setText(appCardDetObj.getCDContent());
        tvAction.setText(appCardDetObj.getBtnText());

        //圖片連結
        String picUrl = WeltaVanApplication.DISGW_DOMAIN + "AppApi/Interface/PIC/" + appCardDetObj.getPIC();
        // No fitCenter is applied here, unlike the list adapter, so scaling follows the
        // ImageView's own settings.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mCtx).load(picUrl).apply(requestOptions).into(imgPic);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickListener!=null){
                    // Pages carry no card id, so null is passed in its place.
                    mClickListener.clickAction(null, appCardDetObj.getCDTitle(), appCardDetObj.getLinkType(), appCardDetObj.getLinkUrl());
                }
            }
        });

        //判斷是否需要顯示標題、描述、按鈕
        if (isHaveContent){
            rlContentInfo.setVisibility(View.VISIBLE);
        }else{
            rlContentInfo.setVisibility(View.GONE);
        }

        // The pager expects instantiateItem to add the page itself; the returned view is the key
        // later passed to isViewFromObject and destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return (mAppCardDetList!=null) ? mAppCardDetList.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // 1f makes each page span the pager's full width, so one page shows at a time.
        return 1f;
    }

}
