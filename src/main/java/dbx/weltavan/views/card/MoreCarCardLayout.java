/*
 * Shows up to four vehicles from a list as slots in an inflated card, each with an icon, a status
 * label and a car number, under a title built from the list size. setCarLayout is the entry point:
 * it stores the list, reveals one slot per vehicle and hands each vehicle with its slot's views to
 * setMoreCar, which turns the vehicle's state code into a label, icon and text colour. A tap
 * anywhere on the card reports the first stored vehicle to the listener registered through
 * setClickMoreCarListener.
 */
package dbx.weltavan.views.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.util.StringUtil;

import java.util.List;

public class MoreCarCardLayout extends RelativeLayout {
    private Context mCtx;
    private View mLayout;
    private OnClickMoreCarListener mClickCarViewListener;
    /**
     * Set only by setCarLayout when it gets a non-empty list; while it is null, the card's tap
     * handler does nothing.
     */
    private List<VehicleRes> mVehicleList;

    public MoreCarCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        // The layout is inflated without attaching and then added by hand, which makes its slot
        // views children of this layout so findViewById on this view resolves them.
        mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_more_car_card_layout, this, false);
        addView(mLayout);
    }

    public void setClickMoreCarListener(OnClickMoreCarListener clickCarViewListener) {
        mClickCarViewListener = clickCarViewListener;
    }

    public void setCarLayout(List<VehicleRes> vehicleList) {
        // The handler reads the field at tap time, not the argument, so it reports the first
        // vehicle of the latest non-empty list. It is installed even when the new list is null or
        // empty and the method then returns.
        setOnClickListener(v -> {
            if (mClickCarViewListener != null && mVehicleList != null) {
                mClickCarViewListener.clickMoreCarView(mVehicleList.get(0));
            }
        });
        if(vehicleList==null||vehicleList.size()==0){return;}
        mVehicleList = vehicleList;
        // Slots past the list size become INVISIBLE rather than GONE, so they keep their space; a
        // two-vehicle list shows slots 1 and 2 and hides 3 and 4. A size above four matches no
        // case and leaves visibility as it was.
        switch (vehicleList.size()) {
            case 1:
                (findViewById(R.id.ly_more_car_1)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_2)).setVisibility(View.INVISIBLE);
                (findViewById(R.id.ly_more_car_3)).setVisibility(View.INVISIBLE);
                (findViewById(R.id.ly_more_car_4)).setVisibility(View.INVISIBLE);
                break;
            case 2:
                (findViewById(R.id.ly_more_car_1)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_2)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_3)).setVisibility(View.INVISIBLE);
                (findViewById(R.id.ly_more_car_4)).setVisibility(View.INVISIBLE);
                break;
            case 3:
                (findViewById(R.id.ly_more_car_1)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_2)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_3)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_4)).setVisibility(View.INVISIBLE);
                break;
            case 4:
                (findViewById(R.id.ly_more_car_1)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_2)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_3)).setVisibility(View.VISIBLE);
                (findViewById(R.id.ly_more_car_4)).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The cases have no break and fall through, so a list of size n fills slots n down to 1
        // from elements n-1 down to 0; size 3 runs cases 3, 2 and 1. Sizes above four match no
        // case and fill no slot.
        switch (vehicleList.size()) {
            case 4:
                ImageView imageView4 = findViewById(R.id.image_more_car_4);
                TextView textView4 = findViewById(R.id.tv_more_car_status_4);
                TextView textView4_1 = findViewById(R.id.tv_more_car_num_4);
                setMoreCar(vehicleList.get(3), imageView4, textView4, textView4_1);
            case 3:
                ImageView imageView3 = findViewById(R.id.image_more_car_3);
                TextView textView3 = findViewById(R.id.tv_more_car_status_3);
                TextView textView3_1 = findViewById(R.id.tv_more_car_num_3);
                setMoreCar(vehicleList.get(2), imageView3, textView3, textView3_1);
            case 2:
                ImageView imageView2 = findViewById(R.id.image_more_car_2);
                TextView textView2 = findViewById(R.id.tv_more_car_status_2);
                TextView textView2_2 = findViewById(R.id.tv_more_car_num_2);
                setMoreCar(vehicleList.get(1), imageView2, textView2, textView2_2);
            case 1:
                ImageView imageView1 = findViewById(R.id.image_more_car_1);
                TextView textView1 = findViewById(R.id.tv_more_car_status_1);
                TextView textView1_1 = findViewById(R.id.tv_more_car_num_1);
                setMoreCar(vehicleList.get(0), imageView1, textView1, textView1_1);
                break;
        }

        // The title shows the full list size, even when it exceeds the four slots.
        TextView textView = findViewById(R.id.more_car_title);
        textView.setText(mCtx.getString(R.string.more_car_format, String.valueOf(vehicleList.size())));
    }

    public interface OnClickMoreCarListener {
        void clickMoreCarView(VehicleRes vehicleRes);
    }

    /**
     * Returns without touching the views when the vehicle is null. Only state 1 shows the
     * searching icon, its highlight colour and an empty number; every other state shows the
     * regular icon, dark text and the car number. A state code outside 1 to 9 leaves the status
     * text empty.
     */
    public void setMoreCar(VehicleRes vehicleRes, ImageView carImageView, TextView statusTextView, TextView noTextView) {
        String status = "";
        if (vehicleRes == null) {
            return;
        }
        boolean isFind = false;
        switch (vehicleRes.getTraState()) {
            case 1:
                isFind = true;
                status = mCtx.getString(R.string.common_title_searchingCar);//找車中
                break;
            case 2:
                status = mCtx.getString(R.string.main_order_status_2);//已指派
                break;
            case 3:
                // In state 3, a non-empty push value picks the arrived label; otherwise the
                // driving label is used.
                if(!StringUtil.isStrNullOrEmpty(vehicleRes.getPushCust())){
                    status = mCtx.getString(R.string.driverMapMarker_label_isArrived);//  "司機已到達";
                }else {
                    status = mCtx.getString(R.string.driverMapMarker_label_driving);//"司機趕來中";
                }
                break;
            case 4:
                status = mCtx.getString(R.string.main_order_status_4);
                break;
            case 5:
                status = mCtx.getString(R.string.main_order_status_5);
                break;
            case 6:
                status = mCtx.getString(R.string.callCar_navTitle_missionCancel);
                break;
            case 7:
                status = mCtx.getString(R.string.callCar_navTitle_driverCancelCission);
                break;
            case 8:
                status = mCtx.getString(R.string.main_order_status_8);
                break;
            case 9:
                status = mCtx.getString(R.string.callCar_navTitle_passengerReportNotGetIn);
                break;
        }

        if (isFind) {
            carImageView.setImageResource(R.mipmap.more_cars_find);
            statusTextView.setTextColor(ContextCompat.getColor(mCtx, R.color.call_car_rectangle_15));
            noTextView.setText("");
        } else {
            carImageView.setImageResource(R.mipmap.more_cars_icon);
            statusTextView.setTextColor(ContextCompat.getColor(mCtx, R.color.color_242424));
            noTextView.setText(vehicleRes.getCarNo());
        }
        statusTextView.setText(status);
    }
}
