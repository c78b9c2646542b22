/*
 * Shows a location block whose shop details, header and offer button are filled in from a
 * LocationInfo, and forwards taps to an IOnClickListener. The constructor inflates the layout and
 * binds the child views through initView, so setLocationInfo can be called any time after
 * construction. setLocationInfo stores the info that onClick later hands to the listener, so the
 * listener gets whatever was set last, or null before any call. Visibility changes for the block
 * and for its non-recommended info area go through setViewAnimVisibility, which plays a slide
 * animation before switching.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.util.StringUtil;

public class DiscountShopBlockView extends RelativeLayout implements View.OnClickListener {
    private Context mCtx;
    private View mLayout;

    private IOnClickListener mClickListener;
    private LocationInfo mLocInfo;
    private RelativeLayout mRlNonRecommLocInfoLayout;
    private RelativeLayout mRlHeaderLayout;
    private ImageView mIvHeaderIcon;
    private TextView mTvShopInfoText;
    private TextView mTvMainTitleName;
    private TextView mTvSubTitleName;
    private TextView mTvArea;
    private TextView mTvAddress;
    private TextView mTvShopOfferBtn;
    private TextView mTvPMMsg;

    public DiscountShopBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;

        // Inflated with attachToRoot false and then added, so the inflated root gets layout params
        // built by this RelativeLayout from its XML attributes.
        mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_discount_shop_block, this, false);
        addView(mLayout);
        initView();
    }

    @Override
    public void setVisibility(int visibility) {
        // Goes through the animated path first; that path returns early when the visibility is
        // already the same, so repeated calls play no animation.
        setViewAnimVisibility(this, visibility);
        super.setVisibility(visibility);
    }

    public void setVisibilityForNonRecommLocInfo(int visibility) {
        setViewAnimVisibility(mRlNonRecommLocInfoLayout, visibility);
    }

    private void setViewAnimVisibility(View v, int visibility) {
        // Calls that ask for the current state return here, so no animation replays. VISIBLE
        // slides in downward; INVISIBLE and GONE both slide out upward.
        if(visibility == v.getVisibility()) return;
        int animId = visibility == View.VISIBLE ? R.anim.slide_in_down : R.anim.slide_out_up_2;
        Animation animation = AnimationUtils.loadAnimation(mCtx, animId);
        startAnimation(animation);
        // For this block super.setVisibility is used, because the overridden setVisibility would
        // call back into this method.
        if (v == this) {
            super.setVisibility(visibility);
        } else {
            v.setVisibility(visibility);
        }
    }

    public void setLocationInfo(LocationInfo locInfo) {
        // A null argument is replaced with a placeholder, so mLocInfo is never null after this
        // call and listeners receive a non-null object.
        if (locInfo == null) {
            locInfo = new LocationInfo(mCtx, "", 1, "", -1.0, -1.0);
        }
        mLocInfo = locInfo;
        int type = mLocInfo.getType();

        // Clears any pending or shown icon load first, so a non-shop location or the early return
        // below does not keep the previous shop's logo.
        Glide.with(this).clear(mIvHeaderIcon);

        mTvArea.setText(mLocInfo.getCityArea());
        mTvAddress.setText(mLocInfo.getRoadDetail());
        // Only type 4 fills the shop fields; for other types the title, subtitle, message and
        // buttons keep whatever an earlier call set.
        if(type == 4) {
            SCStoreObj shopInfoObj = mLocInfo.getShopInfoObj();
            if(shopInfoObj == null) {
                // When this return skips the shop fields, area and address have already been
                // updated and the icon has been cleared.
                return;
            }
            String pmMsg = shopInfoObj.getPMMsg();
            String infoBtnText = shopInfoObj.getInfoBtnText();
            boolean hasPromote = shopInfoObj.isHasPromote();
            if (!StringUtil.isStrNullOrEmpty(infoBtnText)) { // 按鈕文字沒值則整個不顯示
                mTvShopInfoText.setVisibility(VISIBLE);
                // The header is clickable only while its text shows, so onHeaderClick fires only
                // for shops that have button text.
                mRlHeaderLayout.setEnabled(true);
                mTvShopInfoText.setText(infoBtnText);
            } else {
                mTvShopInfoText.setVisibility(GONE);
                mRlHeaderLayout.setEnabled(false);
            }

            // Hidden only when the message is empty and there is no promotion at the same time;
            // for example, an empty message with hasPromote true still shows the button.
            mTvShopOfferBtn.setVisibility(StringUtil.isStrNullOrEmpty(pmMsg) && !hasPromote ? View.GONE : View.VISIBLE);

            // Shop types outside 1 to 3 leave the button text from the previous call or from the
            // layout.
            switch (shopInfoObj.getShopType()) {
                case 1:
                    mTvShopOfferBtn.setText(R.string.order_shop_offers);
                    break;
                case 2:
                    mTvShopOfferBtn.setText(R.string.order_shop_offers_2);
                    break;
                case 3:
                    mTvShopOfferBtn.setText(R.string.order_shop_offers_3);
                    break;
            }

            mTvSubTitleName.setVisibility(VISIBLE);
            mTvMainTitleName.setText(shopInfoObj.getShopNa());
            mTvSubTitleName.setText(shopInfoObj.getStoreNa());
            mTvPMMsg.setText(pmMsg);
            // Skips Glide's disk cache, so the logo is fetched again rather than read from disk.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mCtx).load(shopInfoObj.getLogo1Url()).apply(options).into(mIvHeaderIcon);
        }
    }

    /**
     * Overloads rather than overrides View.setOnClickListener; the header and the offer button
     * keep this view as their listener and forward through onClick.
     */
    public void setOnClickListener(IOnClickListener listener) {
        mClickListener = listener;
    }

    private void initView() {
        mRlNonRecommLocInfoLayout = mLayout.findViewById(R.id.rl_non_recommend_location_info_full_layout);
        mRlHeaderLayout = mLayout.findViewById(R.id.rl_header_layout);
        mIvHeaderIcon = mLayout.findViewById(R.id.civ_header_icon);
        mTvShopInfoText = mLayout.findViewById(R.id.tv_short_pm_msg);
        mTvMainTitleName = mLayout.findViewById(R.id.tv_main_title);
        mTvSubTitleName = mLayout.findViewById(R.id.tv_sub_title);
        mTvArea = mLayout.findViewById(R.id.tv_area);
        mTvAddress = mLayout.findViewById(R.id.tv_address);
        mTvShopOfferBtn = mLayout.findViewById(R.id.tv_shop_offer_btn);
        mTvPMMsg = mLayout.findViewById(R.id.tv_pmmsg);

        mRlHeaderLayout.setOnClickListener(this);
        mTvShopOfferBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if(mClickListener == null) return;
        switch (v.getId()) {
            case R.id.rl_header_layout:
                mClickListener.onHeaderClick(mLocInfo);
                break;
            case R.id.tv_shop_offer_btn:
                mClickListener.onShopOffersClick(mLocInfo);
                break;
        }
    }

    public interface IOnClickListener {
        void onHeaderClick(LocationInfo locInfo);
        void onShopOffersClick(LocationInfo locInfo);
    }
}
