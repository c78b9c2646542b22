/*
 * Builds a card from one inflated layout and sets its list up to show nearby shop offers. The
 * constructor inflates the layout into this view, finds the child views in it, then gives the list
 * a LinearLayoutManager and a NearbyShopOfferAdapter. The order matters: the views must be found
 * before init uses the list.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.adapters.NearbyShopOfferAdapter;

public class NearbyShopOfferCardLayout extends RelativeLayout {

    private Context mCtx;
    private View mLayout;

    // view
    private TextView mTvTargetTitle;
    private TextView mTvMainTitle;
    private TextView mTvMoreOfferHint;
    private RecyclerView mRvNearbyShopOfferList;
    private ImageView mIvNearbyShopLocStaticMap;


    public NearbyShopOfferCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        // Inflating with this as parent but not attached gives the root layout params from this
        // view; addView then attaches it.
        mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_nearby_shop_offer_info_layout, this, false);
        addView(mLayout);
        initView();
        initListener();
        init();
    }

    private void initView() {
        mTvTargetTitle = mLayout.findViewById(R.id.tv_target_title);
        mTvMainTitle = mLayout.findViewById(R.id.tv_main_title);
        mTvMoreOfferHint = mLayout.findViewById(R.id.tv_more_offer_hint);
        mRvNearbyShopOfferList = mLayout.findViewById(R.id.rv_nearby_shop_offer_list);
        mIvNearbyShopLocStaticMap = mLayout.findViewById(R.id.iv_nearby_shops_location_static_map);
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);

        // Tells the RecyclerView that adapter changes do not change its own size.
        mRvNearbyShopOfferList.setHasFixedSize(true);
        mRvNearbyShopOfferList.setLayoutManager(linearLayoutManager);

        NearbyShopOfferAdapter adapter = new NearbyShopOfferAdapter(mCtx);
        mRvNearbyShopOfferList.setAdapter(adapter);
    }

    private void initListener() {

    }
}
