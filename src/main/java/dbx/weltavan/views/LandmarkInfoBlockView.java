/*
 * Shows a map landmark block with an icon, name, sub-name, address, an action button, an optional
 * call-car button and, for store marks, promotion texts, and forwards taps to an IOnClickListener.
 * The constructor inflates the layout, binds the children in initView and then wires clicks in
 * initListener; the listener setup needs the bound views, so that order matters. setLandmarkInfo
 * records the mark that every click later passes along. Callbacks therefore get the last non-null
 * mark, or null if none was set.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.models.SCStoreObj;

public class LandmarkInfoBlockView extends RelativeLayout implements View.OnClickListener {
    private Context mCtx;
    private View mLayout;

    private Button mBtnAction;
    private Button mBtnCallCar;
    private ImageView mIvIcon;
    private TextView mTvBriefMsg;
    private TextView mTvName;
    private TextView mTvSubName;
    private TextView mTvArea;
    private TextView mTvAddress;
    private TextView mTvMsg;
    private LinearLayout mLlHeader;

    private IOnClickListener mClickListener;
    private GISMapMarkObj mGisMapMarkObj;

    public LandmarkInfoBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        // Inflated without attaching and then added, so its layout params come from this
        // RelativeLayout.
        mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_landmark_info_block, this, false);
        addView(mLayout);
        initView();
        initListener();
    }

    public void setOnClickListener(IOnClickListener listener) {
        mClickListener = listener;
    }

    public void setLandmarkInfo(GISMapMarkObj gisMapMarkObj, boolean isSetupCallCarBtn) {
        // The icon is cleared even for a null mark; a null mark otherwise leaves every field, and
        // the recorded mark, as they were.
        Glide.with(this).clear(mIvIcon);
        if (gisMapMarkObj != null) {
            mGisMapMarkObj = gisMapMarkObj; // 紀錄資料
            // Both store texts start hidden and only the STORE branch below can show them again,
            // so switching to a non-store mark hides them.
            mTvBriefMsg.setVisibility(GONE);
            mTvMsg.setVisibility(GONE);
            // Converts the numeric mark type through the enum's own valueOf(int); getMarkType must
            // return non-null, since intValue is called on it.
            final GISMapMarkObj.MarkType type = GISMapMarkObj.MarkType.valueOf(gisMapMarkObj.getMarkType().intValue());
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mCtx).load(gisMapMarkObj.getBannerIcon()).apply(options).into(mIvIcon);
            mTvName.setText(gisMapMarkObj.getMarkName());
            if (!TextUtils.isEmpty(gisMapMarkObj.getSubName())) {
                mTvSubName.setVisibility(VISIBLE);
                mTvSubName.setText(gisMapMarkObj.getSubName());
            } else {
                // INVISIBLE rather than GONE keeps the sub-name's space, so the layout does not
                // shift between marks with and without one.
                mTvSubName.setVisibility(INVISIBLE);
            }

            // Without a geocode, area and address keep the text from the previous mark.
            if (gisMapMarkObj.getGeocode() != null) {
                mTvArea.setText(gisMapMarkObj.getGeocode().getRoadTitle());
                mTvAddress.setText(gisMapMarkObj.getGeocode().getRoadDetail());
            }

            // COMMON and FAVORITE each get a visible action button with their own label; other
            // types fall through untouched here.
            switch (type) {
                case COMMON:
                    mBtnAction.setVisibility(VISIBLE);
                    mBtnAction.setText(R.string.landmark_btn_action_add_favorite);
                    break;
                case FAVORITE:
                    mBtnAction.setVisibility(VISIBLE);
                    mBtnAction.setText(R.string.favoriteAdd_navTitle_edit);
                    break;
            }

            // The caller's flag alone decides the call-car button, whatever the mark type.
            if (isSetupCallCarBtn) {
                mBtnCallCar.setVisibility(VISIBLE);
            } else {
                mBtnCallCar.setVisibility(GONE);
            }
            if (type == GISMapMarkObj.MarkType.STORE) {
                // Store info is read without a null check, so STORE marks must carry it.
                SCStoreObj shopInfoObj = gisMapMarkObj.getSCStoreInfo();
                String pmMsg = shopInfoObj.getPMMsg();
                String infoBtnText = shopInfoObj.getInfoBtnText();
                boolean hasPromote = shopInfoObj.isHasPromote();
                if (!TextUtils.isEmpty(infoBtnText)) { // 按鈕文字沒值則整個不顯示
                    mTvBriefMsg.setVisibility(VISIBLE);
                    mTvBriefMsg.setText(infoBtnText);
                    // Header clicks are enabled only while the brief text shows, so onHeaderClick
                    // reaches the listener only for stores with button text.
                    mLlHeader.setEnabled(true);
                } else {
                    mTvBriefMsg.setVisibility(GONE);
                    mLlHeader.setEnabled(false);
                }
                // Action button visibility is set here for STORE marks and above for COMMON and
                // FAVORITE marks. Other types leave it as previously set.
                mBtnAction.setVisibility(TextUtils.isEmpty(pmMsg) && !hasPromote ? View.GONE : View.VISIBLE);

                // Shop types other than 1 to 3 keep the label set by the earlier branch or by a
                // previous call.
                switch (shopInfoObj.getShopType()) {
                    case 1:
                        mBtnAction.setText(R.string.order_shop_offers);
                        break;
                    case 2:
                        mBtnAction.setText(R.string.order_shop_offers_2);
                        break;
                    case 3:
                        mBtnAction.setText(R.string.order_shop_offers_3);
                        break;
                }
                // Unlike the action button, the message line depends only on pmMsg; a promotion
                // with an empty message shows the button but no message.
                if (!TextUtils.isEmpty(pmMsg)) {
                    mTvMsg.setVisibility(VISIBLE);
                    mTvMsg.setText(pmMsg);
                } else {
                    mTvMsg.setVisibility(GONE);
                }
            }
        }
    }

    private void initView() {
        mLlHeader = mLayout.findViewById(R.id.ll_header);
        mIvIcon = mLayout.findViewById(R.id.iv_mark_icon);
        mTvBriefMsg = mLayout.findViewById(R.id.tv_mark_store_brief_msg);
        mTvName = mLayout.findViewById(R.id.tv_mark_name);
        mTvSubName = mLayout.findViewById(R.id.tv_mark_subname);
        mTvArea = mLayout.findViewById(R.id.tv_mark_area);
        mTvAddress = mLayout.findViewById(R.id.tv_mark_address);
        mBtnAction = mLayout.findViewById(R.id.btn_action);
        mBtnCallCar = mLayout.findViewById(R.id.btn_call_car);
        mTvMsg = mLayout.findViewById(R.id.tv_mark_store_msg);
    }

    private void initListener() {
        mBtnAction.setOnClickListener(this);
        mBtnCallCar.setOnClickListener(this);
        mLlHeader.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set; once one is set, a tap before any
        // setLandmarkInfo call passes null.
        if (mClickListener == null) return;

        switch (v.getId()) {
            case R.id.btn_action:
                mClickListener.onActionClick(mGisMapMarkObj);
                break;
            case R.id.btn_call_car:
                mClickListener.onCallCarClick(mGisMapMarkObj);
                break;
            case R.id.ll_header:
                mClickListener.onHeaderClick(mGisMapMarkObj);
                break;
        }
    }

    public interface IOnClickListener {
        void onHeaderClick(GISMapMarkObj gisMapMarkObj);
        void onActionClick(GISMapMarkObj gisMapMarkObj);
        void onCallCarClick(GISMapMarkObj gisMapMarkObj);
    }
}
