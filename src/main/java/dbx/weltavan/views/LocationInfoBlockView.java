/*
 * Shows one location as a composite block, filling its title, area, address, header icon and
 * shop-promotion views according to the location's type, and passes taps on to an IOnClickListener
 * together with the bound LocationInfo. The constructor inflates the layout, looks up the child
 * views and then wires their clicks. setLocationInfo stores the location and refreshes the views.
 * onClick reads the stored mLocInfo, so callbacks get whatever was last bound, or null before the
 * first setLocationInfo call.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.SCStoreObj;
import dbx.weltavan.util.StringUtil;

import me.grantland.widget.AutofitTextView;

public class LocationInfoBlockView extends RelativeLayout implements View.OnClickListener {
	//define
	private Context mCtx;
	//xml
	private View mLayout;
	//data
	private LocationInfo mLocInfo;
	//ui
	private RelativeLayout	mRlNonRecommLocInfoLayout, mRlRecommLocInfoLayout, mRlHeaderLayout;
	private TextView		mTvMainTitleName, mTvSubTitleName,
							mTvArea, mTvAddress,
							mTvShopOfferBtn, mTvShopInfoText, mTvCallCarByLocInfoBtn,
							mTvPMMsg, mTvEditAddress;
	private AutofitTextView mAtvRecommendAddr;
	private ImageView		mIvHeaderIcon, mIvVoiceInput;
	//listener
	private IOnClickListener mClickListener;


	//constructor
	public LocationInfoBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCtx = context;

		// Inflating with attachToRoot false and then calling addView keeps the inflated root as
		// the single child held in mLayout, which initView searches for every child view.
		mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_location_info_block, this, false);
		addView(mLayout);

		// initView must run before initListener, because initListener calls methods on the views
		// that initView looks up.
		initView();
		initListener();
	}

	/**
	 * Each callback receives the LocationInfo last passed to setLocationInfo.
	 */
	public interface IOnClickListener{
		void onRecommendLocInfoClick(LocationInfo mLocInfo);
		void onHeaderClick(LocationInfo mLocInfo);
		void onShopOffersClick(LocationInfo mLocInfo);
		void onCallCarByLocInfoClick(LocationInfo mLocInfo);
	}
	/**
	 * This takes a different parameter type, so it overloads rather than replaces
	 * View.setOnClickListener. Only one listener is kept: a later call replaces it, and null makes
	 * onClick return without dispatching.
	 */
	public void setOnClickListener(IOnClickListener listener) {
		mClickListener = listener;
	}

	public void setVisibilityForNonRecommLocInfo(int visibility){
		setViewAnimVisibility(mRlNonRecommLocInfoLayout, visibility);
	}
	/**
	 * Nothing happens when the view already has the requested visibility, so repeated calls don't
	 * replay the animation. VISIBLE slides in downward; GONE or INVISIBLE slides out upward.
	 */
	private void setViewAnimVisibility(View view, int visibility){
		if(visibility!=view.getVisibility()){
			startAnimation(AnimationUtils.loadAnimation(mCtx,visibility==VISIBLE?R.anim.slide_in_down:R.anim.slide_out_up_2));
			view.setVisibility(visibility);
		}
	}

	//public method
	public void setLocationInfo(LocationInfo locInfo){
		// A null argument is replaced by a placeholder LocationInfo, so the getters below and
		// later click callbacks never receive null.
		if ( locInfo == null ) {
			locInfo = new LocationInfo(mCtx, "", 1, "", -1.0, -1.0);
		}
		this.mLocInfo = locInfo;

		// location types: 1 recommended, 2 favorite, 3 used, 4 shop
		int locType = this.mLocInfo.getType();
		// Clearing cancels any pending icon load, so an earlier location's image can't appear when
		// the new type sets no icon of its own.
		Glide.with(this).clear(mIvHeaderIcon);

		mTvArea.setText(mLocInfo.getCityArea());

		mTvAddress.setText(mLocInfo.getRoadDetail());
		// The edit-address view is hidden for every location type. For a type outside 1 to 4, only
		// area and address are refreshed.
		mTvEditAddress.setVisibility(GONE);

		// When getShopInfoObj returns null, the title, offer and hint views are not touched here
		// and keep the state from an earlier call.
		if( locType == 4 ){
			//pm msg
			SCStoreObj storeObj = mLocInfo.getShopInfoObj();
			if (storeObj != null) {
				String			pmMsg = storeObj.getPMMsg();
				String shortPmMsg= storeObj.getInfoBtnText();
				boolean hasOffer = storeObj.isHasPromote();

				// Header taps are enabled only while a short info text is shown.
				if ( !StringUtil.isStrNullOrEmpty(shortPmMsg) ) {
					mTvShopInfoText.setVisibility(VISIBLE);
					mRlHeaderLayout.setEnabled(true);
					mTvShopInfoText.setText(shortPmMsg);
				} else {
					mTvShopInfoText.setVisibility(GONE);
					mRlHeaderLayout.setEnabled(false);
				}

				boolean hasPmhint = !StringUtil.isStrNullOrEmpty(pmMsg);
				// The offer button shows if either a promotion message or the promote flag is
				// present. For example, an empty pmMsg with isHasPromote true shows the button but
				// hides mTvPMMsg.
				mTvShopOfferBtn.setVisibility((hasPmhint || hasOffer) ? VISIBLE : GONE);

				// Shop types 1 to 3 choose the button label. Any other value leaves the label from
				// an earlier bind.
				switch (storeObj.getShopType()) {
					case 1:
						mTvShopOfferBtn.setText(R.string.order_shop_offers);
						break;
					case 2:
						mTvShopOfferBtn.setText(R.string.order_shop_offers_2);
						break;
					case 3:
						mTvShopOfferBtn.setText(R.string.order_shop_offers_3);
						break;
					default:
						break;
				}

				if( hasPmhint ){
					mTvPMMsg.setVisibility(VISIBLE);
					mTvPMMsg.setText(pmMsg);
				}else{
					mTvPMMsg.setVisibility(GONE);
				}
				mTvSubTitleName.setVisibility(VISIBLE);
				mTvSubTitleName.setText(storeObj.getStoreNa());

				mTvMainTitleName.setText(storeObj.getShopNa());


				// With DiskCacheStrategy.NONE, the logo is fetched again on each bind and is never
				// written to the disk cache.
				RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
				Glide.with(mCtx).load(storeObj.getLogo1Url()).apply(requestOptions).into(mIvHeaderIcon);
			}

		}else if(locType == 1 ||
				locType == 3
				|| locType == 2){
			// Views used only by shops are hidden for recommended, favorite and used locations.
			mTvShopOfferBtn.setVisibility(GONE);
			mTvSubTitleName.setVisibility(GONE);
			mTvShopInfoText.setVisibility(GONE);
			mTvPMMsg.setVisibility(GONE);

			//title name
			String title = mLocInfo.getTitle();
			// -1 means no icon to load. Type 1 keeps it, so its header icon stays cleared.
			int headIconResId = -1;
			if(locType == 2){
				// Favorites titled with the company or home shortcut name get a matching icon and
				// keep their title. Others get the favourite icon and a prefixed title: "Gym"
				// becomes favorite_title + "-Gym", and an empty title becomes just favorite_title.
				if (StringUtil.isEqual(title, mCtx.getString(R.string.favorite_shortcut_address_company_name)))
					headIconResId = R.mipmap.company;
				else if (StringUtil.isEqual(title, mCtx.getString(R.string.favorite_shortcut_address_home_name_1)))
					headIconResId = R.mipmap.home;
				else{
					headIconResId = R.mipmap.favourite;

					String t = mCtx.getString(R.string.favorite_title);
					if(!StringUtil.isStrNullOrEmpty(title)){
						t += ("-" + title);
					}
					title = t;
				}
			}else if(locType == 3){
				headIconResId = R.mipmap.record;
			}else if(locType == 1){
				// A known address is shown in black. An empty one shows a grey hint instead.
				if(!StringUtil.isStrNullOrEmpty(mLocInfo.getAddress())){
					mAtvRecommendAddr.setText(mLocInfo.getAddress());
					mAtvRecommendAddr.setTextColor(ContextCompat.getColor(mCtx, R.color.black));
				}else{
					mAtvRecommendAddr.setText(R.string.order_no_location_hint3);
					mAtvRecommendAddr.setTextColor(ContextCompat.getColor(mCtx, R.color.text_call_car_grey2));
				}
				// Collapses the non-recommended section, animating only if it is not already gone.
				setVisibilityForNonRecommLocInfo(GONE);
			}

			if(headIconResId!=-1){
				RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
				Glide.with(mCtx).load(headIconResId).apply(requestOptions).into(mIvHeaderIcon);
			}

			mTvMainTitleName.setText(title);
		}
	}

	/**
	 * isUp must not be null, because unboxing a null Boolean throws. Both branches use the same
	 * grey color and differ only in text.
	 */
	public void setRecommedDefault(Boolean isUp){
		if(isUp){
			mAtvRecommendAddr.setText(R.string.order_up_default);
			mAtvRecommendAddr.setTextColor(ContextCompat.getColor(mCtx, R.color.text_call_car_grey2));
		}else{
			mAtvRecommendAddr.setText(R.string.order_down_default);
			mAtvRecommendAddr.setTextColor(ContextCompat.getColor(mCtx, R.color.text_call_car_grey2));
		}
	}

	//private method
	private void initView(){

		mRlNonRecommLocInfoLayout	=mLayout.findViewById(R.id.rl_non_recommend_location_info_full_layout);
		mRlRecommLocInfoLayout	 	=mLayout.findViewById(R.id.rl_recommend_location_info_full_layout);
		mRlHeaderLayout				=mLayout.findViewById(R.id.rl_header_layout);
		mIvHeaderIcon			=mLayout.findViewById(R.id.civ_header_icon);
		mIvVoiceInput			=mLayout.findViewById(R.id.iv_voice_input);
		mAtvRecommendAddr		=mLayout.findViewById(R.id.atv_recommend_address);
		mTvShopInfoText			=mLayout.findViewById(R.id.tv_short_pm_msg);
		mTvMainTitleName		=mLayout.findViewById(R.id.tv_main_title);
		mTvSubTitleName			=mLayout.findViewById(R.id.tv_sub_title);
		mTvArea					=mLayout.findViewById(R.id.tv_area);
		mTvAddress				=mLayout.findViewById(R.id.tv_address);
		mTvShopOfferBtn			=mLayout.findViewById(R.id.tv_shop_offer_btn);
		mTvCallCarByLocInfoBtn	=mLayout.findViewById(R.id.tv_call_car_by_location_info_btn);
		mTvEditAddress			=mLayout.findViewById(R.id.tv_edit_address);
		mTvPMMsg				=mLayout.findViewById(R.id.tv_pmmsg);
	}
	private void initListener(){
		mTvShopOfferBtn.setOnClickListener(this);
		mTvCallCarByLocInfoBtn.setOnClickListener(this);
		mRlHeaderLayout.setOnClickListener(this);
		mTvEditAddress.setOnClickListener(this);
		mAtvRecommendAddr.setOnClickListener(this);
		mIvVoiceInput.setOnClickListener(this);
		mAtvRecommendAddr.setOnClickListener(this);
	}

	//implement
	@Override
	public void onClick(View view) {
		// Without a listener, taps are ignored.
		if(mClickListener == null)
			return;

		// Dispatch goes by view id. A view whose id has no case here produces no callback.
		switch (view.getId()) {
			case R.id.tv_call_car_by_location_info_btn:
				mClickListener.onCallCarByLocInfoClick(mLocInfo);
				break;
			case R.id.rl_header_layout:
				mClickListener.onHeaderClick(mLocInfo);
				break;
			case R.id.tv_shop_offer_btn:
				mClickListener.onShopOffersClick(mLocInfo);
				break;
			case R.id.atv_recommend_address:
				mClickListener.onRecommendLocInfoClick(mLocInfo);
				break;
		}
	}

}
