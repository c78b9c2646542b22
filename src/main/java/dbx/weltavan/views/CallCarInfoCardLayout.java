/*
 * Renders one ride order (a VehicleRes) as a card that shows the service label, the driver and car
 * details, the masked passenger contact, a status line and the pickup and drop-off addresses. The
 * constructor inflates the layout, caches its child views and installs click handlers.
 * setVehicleRes then fills the card. It stores the order first, fills the driver section, and
 * routes to the booking or immediate status logic according to the CardType. The click handlers
 * read the stored order and forward it to the registered OnClickCarViewListener, so clicks do
 * nothing until both a listener and an order have been set.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.persenter.HomePagePresenter;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class CallCarInfoCardLayout extends RelativeLayout {
    /**
     * Keys into the order's getSrvTypeExt() map. Entry 8 holds the passenger name and entry 10
     * holds the passenger phone, both read in setDriver.
     */
    private static final int PASSENGER_NAME_KEY = 8;
    private static final int PASSENGER_PHONE_KEY = 10;
    private final Integer MAX_DISPLAY_WAITING_TIME_IN_MINUTES = 9;
    /**
     * Constructor context, used for string and colour lookups and as the Glide request context.
     */
    private Context mCtx;
    private View mLayout;
    private TextView mMeterOnAddress;
    private LinearLayout mMeterOnLayout;
    private TextView mMeterOffAddress;
    private LinearLayout mMeterOffLayout;
    private TextView mLocation;
    private TextView mCancelBooking;
    private TextView mCallPhone;
    private TextView mCarInformation;
    private View mDriverLayout;
    private int pPaidType;
    private CallCarInfoCardLayout.OnClickCarViewListener mClickCarViewListener;
    /**
     * Order from the most recent setVehicleRes call. It is null until the first call, and the
     * click handlers skip forwarding while it is null.
     */
    private VehicleRes mVehicleRes;

    /**
     * The order of calls matters here. initView needs the inflated mLayout, and initListener needs
     * mDriverLayout, which initView assigns.
     */
    public CallCarInfoCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCtx = context;
        // Inflates with attachToRoot false and then adds the view explicitly, so the inflated root
        // becomes this layout's child while keeping the layout params built for this parent.
        mLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_booking_info_card_layout, this, false);
        addView(mLayout);

        initView();
        initListener();
    }

    /**
     * A null listener is allowed, because both click handlers check for it before forwarding.
     */
    public void setClickCarListener(CallCarInfoCardLayout.OnClickCarViewListener clickListener) {
        this.mClickCarViewListener = clickListener;
    }

    /**
     * Caches the card's child views once so that later updates do not repeat these lookups. The
     * per-order methods still look up the driver-section views on each call.
     */
    private void initView() {
        mMeterOnAddress = mLayout.findViewById(R.id.item_record_meter_on);
        mMeterOnLayout = mLayout.findViewById(R.id.item_record_meter_on_layout);
        mMeterOffAddress = mLayout.findViewById(R.id.item_record_meter_off);
        mMeterOffLayout = mLayout.findViewById(R.id.item_record_meter_off_layout);
        mCarInformation = mLayout.findViewById(R.id.item_booking_information);
        mLocation = mLayout.findViewById(R.id.item_watch_location);
        mCancelBooking = mLayout.findViewById(R.id.item_cancel_booking);
        mCallPhone = mLayout.findViewById(R.id.item_record_contact);
        mDriverLayout = mLayout.findViewById(R.id.driver_layout);
    }


    /**
     * Expects res to be non-null, because its getters are called without a check. Location, cancel
     * and call buttons are hidden on every call and the info button is shown. This resets a reused
     * card even though this method never turns those three buttons back on.
     */
    public void setVehicleRes(HomePagePresenter.CardType cardType, VehicleRes res) {
        mVehicleRes = res;

        mLocation.setVisibility(View.GONE);
        mCancelBooking.setVisibility(View.GONE);
        mCallPhone.setVisibility(View.GONE);
        mCarInformation.setVisibility(View.VISIBLE);

        setCarType(res);
        setDriver(res);

        // BOOKING_CAR uses the scheduled-ride logic, and IMMEDIATE_CAR and HELP_CAR share the
        // immediate-ride logic. Any other card type leaves the status views holding whatever the
        // previous call wrote.
        switch (cardType) {
            case BOOKING_CAR:
                setBookingCarInfo(res);
                break;
            case IMMEDIATE_CAR:
            case HELP_CAR:
                setOrderCarInfo(res);
                break;
            default:
                break;
        }


        // The pickup row is shown only when the address text is non-empty. A non-empty memo from
        // getGisFrom() is merged in through the address_with_momo format string.
        if (res.getAddress() != null) {
            String onAddress = res.getAddress().getAddress();

            if (onAddress == null || StringUtil.isStrNullOrEmpty(onAddress)) {
                mMeterOnLayout.setVisibility(GONE);
            } else {
                mMeterOnLayout.setVisibility(VISIBLE);

                GISGeocodeObj onGis = res.getGisFrom();
                if (onGis != null && !StringUtil.isStrNullOrEmpty(onGis.getMemo())) {
                    onAddress = getContext().getString(R.string.address_with_momo, onAddress, onGis.getMemo());
                }

                mMeterOnAddress.setText(onAddress);
            }
        } else {
            mMeterOnLayout.setVisibility(GONE);
        }


        if (res.getOffAddr() != null) {
            String offAddress = res.getOffAddr().getAddress();

            if (offAddress == null || StringUtil.isStrNullOrEmpty(offAddress)) {
                mMeterOffLayout.setVisibility(GONE);
            } else {
                mMeterOffLayout.setVisibility(VISIBLE);

                // The airport lookup runs on the raw address, before the memo is merged in. When
                // it returns a value, that value replaces the whole line, so any memo is not shown
                // for matched airport addresses.
                String airportValue = AirportNa.AirportValue.equalsAirportAddress(mCtx, offAddress);

                GISGeocodeObj offGis = res.getGisTo();
                if (offGis != null && !StringUtil.isStrNullOrEmpty(offGis.getMemo())) {
                    offAddress = getContext().getString(R.string.address_with_momo, offAddress, offGis.getMemo());
                }

                mMeterOffAddress.setText(airportValue != null ? airportValue : offAddress);
            }
        } else {
            mMeterOffLayout.setVisibility(GONE);
        }
    }

    private void initListener() {
        // Tapping the info area forwards the current order only when both a listener and an order
        // are set.
        findViewById(R.id.item_booking_information).setOnClickListener(v -> {
            if (mClickCarViewListener != null) {
                if (mVehicleRes != null) {
                    mClickCarViewListener.clickCarView(mVehicleRes);
                }
            }
        });

        // Routes the payment button by pay type. Orders paid with TAXI_TICKET go to
        // clickSigningManualPayView, and every other pay type goes to clickManualPayView.
        mDriverLayout.findViewById(R.id.tv_immediate_payment).setOnClickListener(v -> {
            if (mClickCarViewListener != null) {
                if (mVehicleRes != null) {
                    if (mVehicleRes.getCustPayType() != EnumUtil.PayType.TAXI_TICKET.getValue()) {
                        mClickCarViewListener.clickManualPayView(mVehicleRes);
                    } else {
                        mClickCarViewListener.clickSigningManualPayView(mVehicleRes);
                    }
                }
            }
        });
    }

    /**
     * Shows the mission-type label only for the TW_AIR_PORT and TW_TAXI_HELP service types. When
     * OrderSrvType.valueOf returns null or any other type, the label stays hidden.
     */
    private void setCarType(VehicleRes res) {
        TextView tvMissionType = mDriverLayout.findViewById(R.id.booking_detail_mission_type);
        TextView tvCarType = mDriverLayout.findViewById(R.id.booking_detail_car_type);

        tvMissionType.setVisibility(View.GONE);
        EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(res.getSrvType());
        if (orderSrvType != null) {
            switch (orderSrvType) {
                case TW_AIR_PORT:
                    // 機場接送
                    tvMissionType.setVisibility(View.VISIBLE);
                    tvMissionType.setText(mCtx.getString(R.string.callCarService_title_dropOff));
                    break;
                case TW_TAXI_HELP:
                    // 第三人叫車
                    tvMissionType.setVisibility(View.VISIBLE);
                    tvMissionType.setText(mCtx.getString(R.string.callCarService_title_help));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides every driver view first and then reveals only those that the record type and driver
     * data support, so a reused card does not keep fields from an earlier order. The passenger
     * block at the end runs even when there is no driver yet.
     */
    private void setDriver(VehicleRes res) {

        TextView tvDriverName = mDriverLayout.findViewById(R.id.tv_car_name);
        TextView tvCarType = mDriverLayout.findViewById(R.id.booking_detail_car_type);
        TextView tvCarNum = mDriverLayout.findViewById(R.id.tv_car_num_title);
        TextView tvProxyNum = mDriverLayout.findViewById(R.id.tv_car_num_title2);
        TextView tvCarInformation = mDriverLayout.findViewById(R.id.tv_car_info);
        ImageView ivDriver = mDriverLayout.findViewById(R.id.dispatch_car_avatar);
        TextView tvIncharge = mDriverLayout.findViewById(R.id.tv_rating);

        tvDriverName.setVisibility(View.GONE);
        tvCarType.setVisibility(View.GONE);
        tvCarNum.setVisibility(View.GONE);
        tvProxyNum.setVisibility(View.GONE);
        tvCarInformation.setVisibility(View.GONE);
        tvIncharge.setVisibility(View.GONE);
        ivDriver.setVisibility(View.GONE);

        DriverInfoObj driverInfo = res.getDriverInfo();
        if (driverInfo != null) {
            tvDriverName.setVisibility(View.VISIBLE);
            tvDriverName.setText(StringUtil.isStrNullOrEmpty(driverInfo.getName()) ? "" : driverInfo.getName());

            // Taxi shows the car number, type, licence number and car info. Taxi_EX shows the same
            // four fields with its own wording and a computed type. Taxi_Proxy shows only the
            // number and type. After the switch, move-house and jump-start orders overwrite only
            // the car-type text. For a record type that falls to default, that label stays hidden.
            // These lines, and the Taxi_EX branch, call getSpecOrder() without a null check, so
            // they expect it to be non-null.
            RecordUtil.RecordCarType recordCarType = RecordUtil.RecordCarType.formatSrvType(res);
            switch (recordCarType) {
                case Taxi:
                    //一般車
                    String TaxiNoString = String.format(mCtx.getString(R.string.get_car_no_taxi), StringUtil.isStrNullOrEmpty(driverInfo.getCarNo()) ? "" : driverInfo.getCarNo());
                    tvCarNum.setVisibility(View.VISIBLE);
                    tvCarNum.setText(TaxiNoString);

                    tvCarType.setVisibility(View.VISIBLE);
                    tvCarType.setText(mCtx.getString(R.string.main_tabs_taxi));

                    tvProxyNum.setVisibility(View.VISIBLE);
                    tvProxyNum.setText(String.format(mCtx.getString(R.string.get_car_no_taxi_licnum), StringUtil.firstNonNullOrEmpty(driverInfo.getCarLicNum(), "")));

                    tvCarInformation.setVisibility(View.VISIBLE);
                    tvCarInformation.setText(getCarInfo(driverInfo));

                    break;
                case Taxi_EX:
                    String TaxiExNoString = String.format(mCtx.getString(R.string.get_car_no_taxi_ex_go), StringUtil.isStrNullOrEmpty(driverInfo.getCarNo()) ? "" : driverInfo.getCarNo());
                    tvProxyNum.setVisibility(View.VISIBLE);
                    tvProxyNum.setText(String.format(mCtx.getString(R.string.get_car_no_taxi_ex), StringUtil.firstNonNullOrEmpty(driverInfo.getCarLicNum(), "")));

                    tvCarNum.setVisibility(View.VISIBLE);
                    tvCarNum.setText(TaxiExNoString);

                    // The vehicle class starts as the default "snug" string. Only LUXURY or
                    // ACCESSIBLE in the order's extra info change it. The baby-seat flag checked
                    // next overrides whichever class was picked.
                    OrderExInfoRes orderExInfoRes = res.getOrdExInfo();
                    String TaxiExTypeString = mCtx.getString(R.string.main_tabs_snug);
                    if (orderExInfoRes != null) {
                        switch (EnumUtil.CheckProfCarType.valueOf(orderExInfoRes.getCarType())) {
                            case LUXURY:
                                TaxiExTypeString = mCtx.getString(R.string.main_tabs_luxury);
                                break;
                            case ACCESSIBLE:
                                TaxiExTypeString = mCtx.getString(R.string.main_tabs_Accessible);
                                break;
                            default:
                                TaxiExTypeString = mCtx.getString(R.string.main_tabs_snug);
                                break;
                        }
                    }

                    /**
                     * 嬰兒車
                     */
                    if (res.getSpecOrder().getBabyTeam()) {
                        TaxiExTypeString = mCtx.getString(R.string.callCarIconBtndata_title_SPBaby);
                    }

                    String TaxiExTypeString2 = String.format(mCtx.getString(R.string.get_car_type_taxi_ex), !StringUtil.isStrNullOrEmpty(TaxiExTypeString) ? TaxiExTypeString : "");
                    tvCarType.setVisibility(View.VISIBLE);
                    tvCarType.setText(TaxiExTypeString2);

                    tvCarInformation.setVisibility(View.VISIBLE);
                    tvCarInformation.setText(getCarInfo(driverInfo));

                    break;
                case Taxi_Proxy:
                    String TaxiProName = String.format(mCtx.getString(R.string.get_car_no_proxy), !StringUtil.isStrNullOrEmpty(driverInfo.getCarNo()) ? driverInfo.getCarNo() : "");

                    tvCarNum.setVisibility(View.VISIBLE);
                    tvCarNum.setText(TaxiProName);
                    tvCarType.setVisibility(View.VISIBLE);
                    tvCarType.setText(mCtx.getString(R.string.get_car_type_proxy));

                    break;
                default:
                    break;

            }

            /**
             * 微型搬家OR搭電服務
             */
            if (res.getSpecOrder().getMoveHouse()) {
                //搬家
                tvCarType.setText(R.string.callCarService_title_microMove);
            } else if (res.getSpecOrder().getElectricalConn()) {
                //搭電
                tvCarType.setText(R.string.callCarService_title_jumpStart);
            }

            if (driverInfo.getExtensionInfo() != null) {
                // Converts the rating with String.valueOf, so it appears in Java's default text
                // form without rounding or localisation.
                String rate = String.valueOf(driverInfo.getExtensionInfo().getRate());

                tvIncharge.setVisibility(View.VISIBLE);
                tvIncharge.setText(rate);

            }

            // Disk caching is turned off, so the portrait is fetched again on each bind. The
            // common_photo image is shown if the load fails. The view becomes visible right away
            // while Glide loads the image asynchronously.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.common_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mCtx)
                    .load(driverInfo.getPortraitData())
                    .apply(requestOptions)
                    .into(ivDriver);
            ivDriver.setVisibility(View.VISIBLE);
        }

        // The passenger views are looked up from the whole card rather than the driver section.
        // Each stays hidden unless its map entry is non-empty.
        TextView tvPassengerName = findViewById(R.id.tv_passenger_name);
        TextView tvPassengerPhone = findViewById(R.id.tv_passenger_phone);

        tvPassengerName.setVisibility(View.GONE);
        tvPassengerPhone.setVisibility(View.GONE);

        Map<Integer, String> srvTypeExt = res.getSrvTypeExt();
        if (srvTypeExt != null) {
            String passengerName = srvTypeExt.get(PASSENGER_NAME_KEY);
            String passengerPhone = srvTypeExt.get(PASSENGER_PHONE_KEY);

            if (!StringUtil.isStrNullOrEmpty(passengerName)) {
                // Letters, marks, digits and underscore of any script count as word characters, so
                // each word keeps its first character and the rest become "*" ("Alice Wang" becomes
                // "A**** W***", "王小明" becomes "王**"); spaces and punctuation pass through.
                passengerName = passengerName.replaceAll("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]", "*");


                // The masked name is inserted into the get_car_passenger_name format string before
                // display.
                String name = String.format(mCtx.getString(R.string.get_car_passenger_name), passengerName);
                tvPassengerName.setVisibility(View.VISIBLE);
                tvPassengerName.setText(name);
            }

            if (!StringUtil.isStrNullOrEmpty(passengerPhone)) {
                // Masks each digit that has two digits directly before it and two directly after
                // it, checked against the unmasked input. For example, "0912345678" becomes
                // "09******78". Only runs of five or more consecutive digits are changed, so a
                // separator such as "-" splits a number into runs that are masked separately.
                passengerPhone = passengerPhone.replaceAll("(?<=\\d{2})\\d(?=\\d{2})", "*");


                String phone = String.format(mCtx.getString(R.string.get_car_passenger_phone), passengerPhone);
                tvPassengerPhone.setVisibility(View.VISIBLE);
                tvPassengerPhone.setText(phone);
            }
        }
    }

    /**
     * 顯示即時車資訊
     */
    private void setOrderCarInfo(VehicleRes res) {
        // Sets the title and message from getTraState(). State 1 is searching, 3 is driver
        // assigned, 4 is finished with a possible payment button, 5 has its own status text, and 6
        // to 9 are cancellation or no-show states. Any other state leaves the texts from the
        // previous call but still resets the styling and shows car info.
        TextView tvOrderTitle = mDriverLayout.findViewById(R.id.booking_detail_title);
        TextView tvOrderMsg = mDriverLayout.findViewById(R.id.booking_detail_time);
        TextView tvCarInfo = findViewById(R.id.item_booking_information);

        // The payment button starts hidden, and only state 4 can make it visible again.
        TextView tvImmediatePayment = findViewById(R.id.tv_immediate_payment);
        tvImmediatePayment.setVisibility(GONE);

        // The time hint belongs to booking cards, so immediate cards always hide it.
        mDriverLayout.findViewById(R.id.booking_detail_time_hint).setVisibility(GONE);

        boolean isMeterOff = false;
        boolean isMeterOn = false;
        // isMeterOff (states 1 and 3) controls the highlighted title style. isMeterOn (states 6 to
        // 9) hides the car-info area.
        switch (res.getTraState()) {

            case 1:
                tvOrderTitle.setText(mCtx.getString(R.string.common_title_searchingCar));
                tvOrderMsg.setText(mCtx.getString(R.string.common_title_searchingCar));
                isMeterOff = true;
                break;

            case 3:
                //  3：司機已位定
                if (!StringUtil.isStrNullOrEmpty(res.getPushCust())) {
                    String isArrived = mCtx.getString(R.string.driverMapMarker_label_isArrived);
                    tvOrderTitle.setText(isArrived);

                } else {
                    String isDriving = mCtx.getString(R.string.driverMapMarker_label_driving);
                    tvOrderTitle.setText(isDriving);
                }
                isMeterOff = true;

                break;

            case 4:
                // 行程完成
                tvOrderTitle.setText(mCtx.getString(R.string.main_order_status_4));
                tvOrderMsg.setText(mCtx.getString(R.string.main_order_status_4));


                // For BOUND, "pay now" appears only when at least one valid saved card exists and
                // the order is not a TW_TAXI_HELP service. For TAXI_TICKET, the business-payment
                // label always appears. Any other pay type hides the button.
                EnumUtil.PayType payType = EnumUtil.PayType.valueOf(res.getCustPayType());
                switch (payType) {
                    case BOUND:
                        if (NewCreditCardManagerHelper.getInstance(mCtx).getValidCardCount() > 0 && res.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                            //有信用卡才顯示
                            tvImmediatePayment.setVisibility(VISIBLE);
                            tvImmediatePayment.setText(R.string.common_title_pay_now);
                        } else {
                            tvImmediatePayment.setVisibility(GONE);
                        }

                        break;
                    case TAXI_TICKET:
                        tvImmediatePayment.setVisibility(VISIBLE);
                        tvImmediatePayment.setText(R.string.get_car_business_payment);
                        break;
                    default:
                        tvImmediatePayment.setVisibility(GONE);
                        break;

                }

                break;

            case 5:

                tvOrderTitle.setText(mCtx.getString(R.string.main_order_status_5));
                tvOrderMsg.setText(mCtx.getString(R.string.main_order_status_5));
                break;

            case 6:
                // 任務取消
                tvOrderTitle.setText(mCtx.getString(R.string.callCar_navTitle_missionCancel));
                tvOrderMsg.setText(mCtx.getString(R.string.callCar_navTitle_missionCancel));

                isMeterOn = true;
                break;
            case 7:
                // 司機取消
                tvOrderTitle.setText(mCtx.getString(R.string.callCar_navTitle_driverCancelCission));
                tvOrderMsg.setText(mCtx.getString(R.string.callCar_navTitle_driverCancelCission));
                isMeterOn = true;
                break;

            case 8:
                // 系統取消
                tvOrderTitle.setText(mCtx.getString(R.string.main_order_status_8));
                tvOrderMsg.setText(mCtx.getString(R.string.main_order_status_8));

                isMeterOn = true;
                break;
            case 9:
                // 乘客未搭乘
                tvOrderTitle.setText(mCtx.getString(R.string.callCar_navTitle_passengerReportNotGetIn));
                tvOrderMsg.setText(mCtx.getString(R.string.callCar_navTitle_passengerReportNotGetIn));
                isMeterOn = true;
                break;
        }


        if (isMeterOff) {
            // 搜尋司機及司機已位定時新增邊框和黑色文字
            tvOrderTitle.setBackgroundResource(R.drawable.shape_main_card_obvious);
            tvOrderTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.black));
        } else {
            tvOrderTitle.setBackgroundResource(R.color.white);
            tvOrderTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.call_car_rectangle_14));
        }

        if (isMeterOn) {
            // 取消狀態隱藏車資訊
            tvCarInfo.setVisibility(View.GONE);
        } else {
            tvCarInfo.setVisibility(View.VISIBLE);
        }


        // The message line is shown for every state. For state 3, its text is filled in below
        // instead of in the switch.
        tvOrderMsg.setVisibility(View.VISIBLE);

        //訂單狀態
        if (res.getTraState() == 3) {

            //  3：司機已位定
            if (!StringUtil.isStrNullOrEmpty(res.getPushCust())) {
                String isArrived = mCtx.getString(R.string.driverMapMarker_label_isArrived);
                tvOrderMsg.setText(isArrived);

            } else {

                /**
                 * 是否即將到達
                 */
                int willArriveDistance = PreferencesManager.get(mCtx, PreferencesKey.NOTICE_APPROACH_DISTANCE_A, Integer.class);
                float[] distance_OnToOff = new float[]{Float.MAX_VALUE};
                // Takes the straight-line distance in metres between the pickup address and res's
                // own coordinates. Without a pickup address the distance stays at its maximum.
                if (res.getAddress() != null) {
                    Location.distanceBetween(res.getAddress().getLat(),
                            res.getAddress().getLng(),
                            res.getLat(),
                            res.getLng(),
                            distance_OnToOff);
                }

                // The comparison is strict. For example, with a threshold of 500, a distance of
                // 320 shows "will arrive", while exactly 500 falls through to the ETA text.
                if (distance_OnToOff[0] < willArriveDistance) {
                    String willArrive = mCtx.getString(R.string.driverMapMarker_label_willArrive);
                    tvOrderMsg.setText(willArrive);
                } else {
                    // Any exception while reading or parsing the ETA, such as a null
                    // getDynamicExt() or an unparseable time, is caught. The message then falls
                    // back to the get_car_going text.
                    try {

                        //時差
                        long gapTime = PreferencesManager.get(mCtx, PreferencesKey.GAP_TIME, Long.class);

                        Date ETATime = DateUtil.parse("yyyy/MM/dd HH:mm:ss", res.getDynamicExt().getETATime());
                        Date currentTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).getTime();


                        Calendar fromDate = Calendar.getInstance();
                        fromDate.setTime(ETATime);

                        Calendar nowDate = Calendar.getInstance();
                        nowDate.setTime(currentTime);
                        nowDate.add(Calendar.MILLISECOND, (int) gapTime);
                        // Minutes are computed from the adjusted current time to the ETA, which is
                        // parsed as yyyy/MM/dd HH:mm:ss.
                        Integer passedMinutes = DateUtil.countDownMinute(nowDate.getTime(), fromDate.getTime());

                        // Any result below 1, including 0 or negative values, is shown as 1
                        // minute.
                        if (passedMinutes < 1) passedMinutes = 1;


                        // TW_AGENT orders show a contact-the-driver text instead of minutes. The
                        // ETA is still parsed first, so a bad ETA reaches the catch block for
                        // these orders too.
                        if (res.getSrvType() == EnumUtil.OrderSrvType.TW_AGENT.getValue()) {
                            String contactDriver = mCtx.getString(R.string.get_car_driver_contact_format);
                            tvOrderMsg.setText(contactDriver);

                        } else {
                            String ETAMin = mCtx.getString(R.string.main_order_format_title, passedMinutes);
                            tvOrderMsg.setText(ETAMin);
                        }
                    } catch (Exception e) {

                        String contactDriver = mCtx.getString(R.string.get_car_going);
                        tvOrderMsg.setText(contactDriver);
                    }
                }
            }
        }
    }


    /**
     * 顯示預約車資訊
     */
    private void setBookingCarInfo(VehicleRes res) {
        // The card title starts as the booking time, and only states 4 and 5 replace it with
        // status text. The time hint is visible only in states 3 and 6 to 9, as set by
        // isShowBookingMsg.
        TextView tvBookingTitle = mDriverLayout.findViewById(R.id.booking_detail_title);
        TextView tvCardTitle = mDriverLayout.findViewById(R.id.booking_detail_time);
        TextView tvBookingMsg = mDriverLayout.findViewById(R.id.booking_detail_time_hint);
        TextView tvCarInfo = findViewById(R.id.item_booking_information);

        //預約日期
        String showCardTitle = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", res.getBookTime(), "MM/dd HH:mm");
        tvCardTitle.setText(showCardTitle);

        TextView tvImmediatePayment = findViewById(R.id.tv_immediate_payment);
        tvImmediatePayment.setVisibility(GONE);


        boolean isMeterOff = false;
        boolean isMeterOn = false;
        boolean isShowBookingMsg = false;
        switch (res.getTraState()) {

            // For state 1 only the title changes, so the card keeps the booking time and the hint
            // stays hidden.
            case 1:
                // 1：搜尋司機
                tvBookingTitle.setText(mCtx.getString(R.string.common_title_searchingCar));
                break;
            case 3:
                // 3：司機已位定
                isShowBookingMsg = true;

                // When getPushCust() is non-empty, the driver is shown as arrived with the
                // highlighted title and the on-time tip, and no time comparison is made.
                if (!StringUtil.isStrNullOrEmpty(res.getPushCust())) {
                    isMeterOff = true;
                    String isArrived = mCtx.getString(R.string.driverMapMarker_label_isArrived);
                    tvBookingTitle.setText(isArrived);
                    String tip = mCtx.getString(R.string.main_booking_on_time);
                    tvBookingMsg.setText(tip);
                } else {
                    //比較預約時間
                    Date now = Calendar.getInstance().getTime();
                    Date bookTime = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", res.getBookTime());
                    // The countdown is computed from the device clock to the booking time, and
                    // each branch below decides whether to show it.
                    String countDown = DateUtil.countDownTime(mCtx, now, bookTime);

                    //30分鐘前開放上車
                    DateUtil.DateType type = DateUtil.nowTimeAfterTarget(res.getBookTime(), 30);
                    // BEFORE shows the pre-window title with the countdown. RANGE and AFTER
                    // highlight the title and show the countdown, or the on-time tip when the
                    // countdown is empty. A null type leaves the title from the previous call and
                    // the hint text unchanged.
                    if (type != null) {
                        switch (type) {
                            case BEFORE:
                                String title = mCtx.getString(R.string.main_booking_range_before);
                                tvBookingTitle.setText(title);
                                tvBookingMsg.setText(countDown);
                                break;
                            case RANGE:
                            case AFTER:
                                isMeterOff = true;
                                String bookingTitle = mCtx.getString(R.string.main_booking_range);
                                tvBookingTitle.setText(bookingTitle);
                                if (!StringUtil.isStrNullOrEmpty(countDown)) {
                                    tvBookingMsg.setText(countDown);
                                } else {

                                    String onTime = mCtx.getString(R.string.main_booking_on_time);
                                    tvBookingMsg.setText(onTime);
                                }
                                break;
                        }
                    }
                }

                break;

            // The finished state replaces the booking time in the card title. It also clears the
            // hint, which stays hidden because isShowBookingMsg is false here. The payment-button
            // rules are the same as for immediate cards.
            case 4:
                // 4：行程完成
                tvBookingTitle.setText(mCtx.getString(R.string.main_order_status_4));
                tvCardTitle.setText(mCtx.getString(R.string.main_order_status_4));
                tvBookingMsg.setText("");

                EnumUtil.PayType payType = EnumUtil.PayType.valueOf(res.getCustPayType());
                switch (payType) {
                    case BOUND:
                        if (NewCreditCardManagerHelper.getInstance(mCtx).getValidCardCount() > 0 && res.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                            //有信用卡才顯示
                            tvImmediatePayment.setVisibility(VISIBLE);
                            tvImmediatePayment.setText(R.string.common_title_pay_now);
                        } else {
                            tvImmediatePayment.setVisibility(GONE);
                        }

                        break;
                    case TAXI_TICKET:
                        tvImmediatePayment.setVisibility(VISIBLE);
                        tvImmediatePayment.setText(R.string.get_car_business_payment);
                        break;
                    default:
                        tvImmediatePayment.setVisibility(GONE);

                        break;
                }
                break;
            case 5:


                tvBookingTitle.setText(mCtx.getString(R.string.main_order_status_5));
                tvCardTitle.setText(mCtx.getString(R.string.main_order_status_5));
                tvBookingMsg.setText("");
                break;

            // States 6 to 9 keep the booking time in the card title, put the cancellation text in
            // the visible hint and hide the car-info area.
            case 6:
                // 任務取消
                tvBookingTitle.setText(mCtx.getString(R.string.callCar_navTitle_missionCancel));
                tvBookingMsg.setText(mCtx.getString(R.string.callCar_navTitle_missionCancel));
                isMeterOn = true;
                isShowBookingMsg = true;

                break;
            case 7:
                // 司機取消
                tvBookingTitle.setText(mCtx.getString(R.string.callCar_navTitle_driverCancelCission));
                tvBookingMsg.setText(mCtx.getString(R.string.callCar_navTitle_driverCancelCission));
                isMeterOn = true;
                isShowBookingMsg = true;

                break;

            case 8:
                // 系統取消
                tvBookingTitle.setText(mCtx.getString(R.string.main_order_status_8));
                tvBookingMsg.setText(mCtx.getString(R.string.main_order_status_8));
                isMeterOn = true;
                isShowBookingMsg = true;
                break;
            case 9:
                //乘客未上車
                tvBookingTitle.setText(mCtx.getString(R.string.callCar_navTitle_passengerReportNotGetIn));
                tvBookingMsg.setText(mCtx.getString(R.string.callCar_navTitle_passengerReportNotGetIn));
                isMeterOn = true;
                isShowBookingMsg = true;
                break;
        }

        // isMeterOff is set only when the driver has arrived or the booking time window is RANGE
        // or AFTER. Every other case gets the plain white title style.
        if (isMeterOff) {
            // 司機已到達或已進入上車時段時新增邊框和黑色文字
            tvBookingTitle.setBackgroundResource(R.drawable.shape_main_card_obvious);
            tvBookingTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.black));
        } else {
            tvBookingTitle.setBackgroundResource(R.color.white);
            tvBookingTitle.setTextColor(ContextCompat.getColor(mCtx, R.color.call_car_rectangle_14));
        }
        if (isMeterOn) {
            // 取消狀態隱藏車資訊
            tvCarInfo.setVisibility(View.GONE);
        } else {
            tvCarInfo.setVisibility(View.VISIBLE);
        }

        // Visibility is set once, after the switch. This lets every branch write the hint text
        // freely while only the flagged states reveal it.
        if (isShowBookingMsg) {
            tvBookingMsg.setVisibility(View.VISIBLE);
        } else {
            tvBookingMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a one-line car description. It returns "" when there is no driver or no extension
     * info. It also returns "" when StringUtil.isStrNullOrEmpty reports the brand and series as
     * empty, so the colour is never shown on its own. A non-empty colour is appended with the door
     * count when that count is non-null and non-zero (car_type_format1), and without it otherwise
     * (car_type_format2).
     */
    public String getCarInfo(DriverInfoObj driverInfo) {
        if (driverInfo != null) {

            String carInfo = "";

            DExInfoObj extensionInfo = driverInfo.getExtensionInfo();

            if (extensionInfo != null) {

                //廠牌&車款
                if (!StringUtil.isStrNullOrEmpty(extensionInfo.getBrand(), extensionInfo.getSeries())) {

                    carInfo = String.format(mCtx.getString(R.string.car_type_format), extensionInfo.getBrand(), extensionInfo.getSeries());
                } else {
                    return carInfo;
                }

                //車門&顏色
                if (!StringUtil.isStrNullOrEmpty(driverInfo.getCarColor())) {
                    if (driverInfo.getCarDoors() != null && driverInfo.getCarDoors() != 0) {
                        carInfo = String.format(mCtx.getString(R.string.car_type_format1), carInfo, driverInfo.getCarDoors(), driverInfo.getCarColor());
                    } else {
                        carInfo = String.format(mCtx.getString(R.string.car_type_format2), carInfo, driverInfo.getCarColor());
                    }
                }

                return carInfo;
            } else {
                return carInfo;
            }
        } else {
            return "";
        }
    }


    /**
     * Receives the current order when the user taps the card. clickCarView fires from the info
     * area. The two payment callbacks are chosen by pay type, with TAXI_TICKET orders going to
     * clickSigningManualPayView.
     */
    public interface OnClickCarViewListener {
        void clickCarView(VehicleRes res);

        void clickManualPayView(VehicleRes res);

        void clickSigningManualPayView(VehicleRes res);
    }


}
