/*
 * Shows a one-line hint banner for one of three cases: no address, a nearby saved address, or GPS
 * off. It fills the title, the hint text and an optional trailing text and icon. showSmartHint
 * makes the banner visible and, for each type, sets the root's tap action, either notifying an
 * ISmartHintClickListener or hiding the banner. hideSmartHint reverses the visibility and drops
 * that tap action. All tap handling is set inside showSmartHint, so initListener does nothing.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dbx.weltavan.R;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.util.StringUtil;

public class LocationSmartHintView extends LinearLayout{
	//define
	public enum SmartHintType {
		NO_ADDRESS_HINT, NEAR_ADDRESS_HINT, NO_GPS_HINT;
	}
	public interface ISmartHintClickListener
	{
		void onNoAddressHintClick();
		void onNoGPSHintClick();
	}

	/**
	 * A null listener is allowed, since every handler that calls it checks first.
	 */
	private ISmartHintClickListener mListener = null;
	private Context					mCtx;
	//xml
	private View mLayout;
	private LinearLayout mLlSmartHintEndLayout;
	private ImageView	mIvSmartHintIcon, mIvSmartHintEndIcon;
	private TextView	mTvSmartHintTitle, mTvSmartHint, mTvSmartHintEnd;

	//constructor
	public LocationSmartHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCtx = context;

		mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_location_smart_hint, this, false);
		addView(mLayout);

		initView();
		initListener();
	}

	//public method
	public void setSmartHintClickListener(ISmartHintClickListener listener) {
		mListener = listener;
	}

	public void hideSmartHint() {
		setVisibility(GONE);
		// Removing the root click handler stops a hidden banner from keeping an action set by an
		// earlier type.
		mLayout.setOnClickListener(null);
	}

	public void showSmartHint(SmartHintType type, LocationInfo loc) {
		setVisibility(VISIBLE);
		// The trailing views and extra handlers are reset first, so state from an earlier hint
		// type doesn't carry over. The root click handler isn't reset here because each case sets
		// its own.
		mTvSmartHintEnd.setVisibility(GONE);
		mIvSmartHintEndIcon.setVisibility(GONE);
		mIvSmartHintEndIcon.setOnClickListener(null);
		mLayout.setOnLongClickListener(null);
		switch (type) {
			case NO_ADDRESS_HINT:
				{
				mTvSmartHintTitle.setText(R.string.order_no_location);
				mTvSmartHint.setText(R.string.order_no_location_hint);

				mTvSmartHintEnd.setText(R.string.order_no_location_hint2);
				mTvSmartHintEnd.setVisibility(VISIBLE);

				mIvSmartHintEndIcon.setVisibility(VISIBLE);
				mIvSmartHintEndIcon.setBackgroundResource(R.mipmap.common_btn_into_gray);

				// The trailing icon and the whole banner both trigger the same no-address
				// callback.
				mIvSmartHintEndIcon.setOnClickListener(view -> {
					if (mListener != null)
						mListener.onNoAddressHintClick();
				});

				mLayout.setOnClickListener(view -> {
					if (mListener != null)
						mListener.onNoAddressHintClick();
				});
				break;
			}
			case NEAR_ADDRESS_HINT:
				{
				// Shows the location's title. A favorite (type 2) that is not the company or home
				// shortcut shows the generic favorite title instead, and a null loc shows an empty
				// string. The trailing views stay hidden from the reset above.
				String nearAddress ="";
				if(loc!=null)
					nearAddress = loc.getTitle();
				if (loc != null && loc.getType() ==2 && !StringUtil.isEqual(nearAddress, mCtx.getString(R.string.favorite_shortcut_address_company_name))
						&& !StringUtil.isEqual(nearAddress, mCtx.getString(R.string.favorite_shortcut_address_home_name_1)))
					nearAddress = mCtx.getString(R.string.favorite_title);
				// Here a tap dismisses the hint instead of notifying the listener.
				mLayout.setOnClickListener(view -> hideSmartHint());
				mTvSmartHintTitle.setText(R.string.order_smart_hint_title);
				mTvSmartHint.setText(nearAddress);
				break;
			}
			case NO_GPS_HINT:
				{
				// The trailing text is shown, but its icon stays hidden, and a tap reports the
				// missing GPS to the listener.
				mLayout.setOnClickListener(view -> {
					if (mListener != null)
						mListener.onNoGPSHintClick();
				});
				mTvSmartHintTitle.setText(R.string.order_no_gps_title);
				mTvSmartHint.setText(R.string.order_no_gps_hint);
				mTvSmartHintEnd.setText(R.string.order_no_gps_hint2);
				mIvSmartHintEndIcon.setVisibility(GONE);
				mTvSmartHintEnd.setVisibility(VISIBLE);
				break;
			}
		}
	}

	//private method
	private void initView(){
		mLlSmartHintEndLayout		= mLayout.findViewById(R.id.ll_smart_hint_end_layout);
		mIvSmartHintIcon			= mLayout.findViewById(R.id.iv_smart_hint_icon);
		mIvSmartHintEndIcon			= mLayout.findViewById(R.id.iv_smart_hint_end_icon);
		mTvSmartHintTitle			= mLayout.findViewById(R.id.tv_smart_hint_title);
		mTvSmartHint				= mLayout.findViewById(R.id.tv_smart_hint);
		mTvSmartHintEnd				= mLayout.findViewById(R.id.tv_smart_hint_end);
	}
	private void initListener(){}

}
