/*
 * Shows the details of one booked ride, which arrives as a serialized VehicleRes in the launching
 * intent's extras. onCreate reads it; without it only an error hint dialog appears and nothing is
 * built, otherwise initView fills the service type, driver, times, status, fee and the two address
 * rows, and initListener wires the back button. The pickup and drop-off address strings are copied
 * into two GISGeocodeObj fields that the address rows use to mark or add favourites. Adding a
 * favourite checks the locally stored list against a stored maximum before saving through
 * FavoriteAddrUtil behind a progress dialog.
 */
package dbx.weltavan.activities.callcar.mission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.api_dispatch.AirportInfoObj;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.GetCarDialogHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.FavoriteAddrUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class BookingDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extras key under which the caller must put a Serializable VehicleRes; onCreate casts
     * whatever is stored there to VehicleRes.
     */
    public static final String BOOKING_VEHICLE = "BOOKING_VEHICLE";

    private VehicleRes vehicleRes;
    /**
     * Carry only the address text of pickup and drop-off; initView fills them, setAddress compares
     * them against favourites and addFavorite saves the same object.
     */
    private GISGeocodeObj gisGeocodeObjOnAddr = new GISGeocodeObj();
    private GISGeocodeObj gisGeocodeObjOffAddr = new GISGeocodeObj();

    /**
     * Set only when booking data exists; the driver avatar click in the Taxi_EX branch of
     * setDriver relies on it.
     */
    private GetCarDialogHelper mGetCarDialogHelper;

    //客戶姓名
    private static final int PASSENGER_NAME_KEY = 8;
    //客戶電話
    private static final int PASSENGER_PHONE_KEY = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics screen push runs before the layout is set, on every creation of the
        // activity.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Reserve_Detail.toString());
        setContentView(R.layout.activity_booking_detail);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                vehicleRes = (VehicleRes) bundle.getSerializable(BOOKING_VEHICLE);
            }
        }

        // When no booking is found, initListener is skipped too, so the back button gets no click
        // handler on this path.
        if (vehicleRes != null) {
            mGetCarDialogHelper = GetCarDialogHelper.getInstance(this);
            initView();
            initListener();
        } else {
            ShowDialogManager.Companion.showHintDialog(this, getResources().getString(R.string.data_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           // Only the back button is registered with this listener, so only its id is handled.
           case R.id.booking_detail_back:
                popBack();
                break;
        }
    }

    private void initListener() {
        findViewById(R.id.booking_detail_back).setOnClickListener(this);
    }

    /**
     * setCarType runs before setCarInfo, and both write the drop-off address and remark views, so
     * setCarInfo's values for those replace setCarType's whenever setCarInfo sets them.
     */
    private void initView() {
        setCarType(vehicleRes);
        setDriver(vehicleRes);
        setCarInfo(vehicleRes);
        setFee();
        // A missing address object leaves the geocode address null, which setAddress treats as a
        // hidden row.
        gisGeocodeObjOnAddr.setAddress(vehicleRes.getAddress() == null ? null : vehicleRes.getAddress().getAddress());
        gisGeocodeObjOffAddr.setAddress(vehicleRes.getOffAddr() == null ? null : vehicleRes.getOffAddr().getAddress());
        setAddress((TextView) findViewById(R.id.add_up), gisGeocodeObjOnAddr);
        setAddress((TextView) findViewById(R.id.add_down), gisGeocodeObjOffAddr);
    }

    /**
     * 車單類型
     */
    private void setCarType(VehicleRes data) {
        TextView  tvCarType = findViewById(R.id.booking_detail_mission_type);
        // Only the airport and help service types set a label here; any other value leaves the
        // layout's text in place.
        EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(data.getSrvType());
        if (orderSrvType != null) {
            switch (orderSrvType) {
                case TW_AIR_PORT:
                    tvCarType.setText(getString(R.string.callCarService_title_dropOff));
                    setAirport(data);
                    break;
                case TW_TAXI_HELP:
                    tvCarType.setText(getString(R.string.callCarService_title_help));
                    break;
                default:
                    break;
            }
        }

        // A null job service falls back to TAXI, so only an explicit EX value leads to the rate
        // being shown.
        EnumUtil.VehicleJobSvc vehicleJobSvc =
                data.getJobSvc() == null ? EnumUtil.VehicleJobSvc.TAXI
                        : EnumUtil.VehicleJobSvc.valueOf(data.getJobSvc());
        switch (vehicleJobSvc) {
            case EX:
                setEx(data);
                break;
        }
    }

    //叫車 / 預約 明細
    private void setCarInfo(final VehicleRes data) {
        TextView bookingDetailTime = findViewById(R.id.booking_detail_time);
        // The booking time is reparsed from the server pattern into month/day hour:minute for
        // display.
        bookingDetailTime.setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", data.getBookTime(), "MM/dd HH:mm"));
        if (data.getAddress() != null) {
            TextView tvOrderAddress = findViewById(R.id.address_up);
            tvOrderAddress.setText(data.getAddress().getAddress());
        }
        if (data.getOffAddr() != null) {
            TextView tvOrderAddress = findViewById(R.id.address_down);
            tvOrderAddress.setText(data.getOffAddr().getAddress());
        }

        TextView tvTimeUp = findViewById(R.id.address_up_time);
        TextView tvTimeDown = findViewById(R.id.address_down_time);

        View rlRemarkLayout = findViewById(R.id.booking_remark_layout);
        // An empty memo hides the whole remark block instead of showing an empty line.
        if (StringUtil.isStrNullOrEmpty(data.getMemo())) {
            rlRemarkLayout.setVisibility(View.GONE);
        } else {
            TextView tvRemark = findViewById(R.id.booking_detail_address_remark);
            tvRemark.setText(data.getMemo());
        }

        if (!StringUtil.isStrNullOrEmpty(data.getOnTime())) {
            // The boarding time is reformatted with the year, while the alighting time below is
            // shown exactly as received.
            tvTimeUp.setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", data.getOnTime(), "yyyy/MM/dd HH:mm"));
        } else {
            tvTimeUp.setVisibility(View.GONE);
        }
        if (!StringUtil.isStrNullOrEmpty(data.getOffTime())) {
            tvTimeDown.setText(data.getOffTime());
        } else {
            tvTimeDown.setVisibility(View.GONE);
        }
        //狀態
        TextView tvTime = findViewById(R.id.booking_detail_time);
        TextView timeHint = findViewById(R.id.booking_detail_time_hint);
        // This is the same view set at the top of the method; states 4 and 5 then replace the time
        // with status text.
        tvTime.setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", data.getBookTime(), "MM/dd HH:mm"));
        boolean isShow = true;
        // The hint is made visible for states 3 and 6 to 9, and hidden for states 4, 5 and any
        // other value.
        switch (data.getTraState()) {
            // 已接單
            case 3:
                // A non-empty pushCust value means the fixed on-time message is shown instead of a
                // countdown.
                if (!StringUtil.isStrNullOrEmpty(data.getPushCust())) {
                    // 準時單預設訊息
                    timeHint.setText(getString(R.string.main_booking_on_time));
                } else {
                    // 計算司機可叫車時間
                    String countDownTime = DateUtil.countDownTime(this, Calendar.getInstance().getTime(), DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", data.getBookTime()));
                    // 現在時間是否晚於司機可開始叫車的時間
                    DateUtil.DateType range = DateUtil.nowTimeAfterTarget(data.getBookTime(), 30);
                    if (range != null) {
                        switch (range) {
                            case BEFORE:
                                // 距離 ? 時 ? 分 !!
                                timeHint.setText(countDownTime);
                                break;
                            case RANGE:
                            case AFTER:
                                // In the range or after case an empty countdown falls back to the
                                // on-time message, while BEFORE shows the countdown as is.
                                if (!StringUtil.isStrNullOrEmpty(countDownTime)) {
                                    timeHint.setText(countDownTime);
                                } else {
                                    timeHint.setText(getString(R.string.main_booking_on_time));
                                }
                                break;
                        }
                    }
                }
                break;
            case 4:
                tvTime.setText(getString(R.string.main_order_status_4));
                timeHint.setText("");
                isShow = false;
                break;
            // 已成立
            case 5:
                tvTime.setText(getString(R.string.main_order_status_5));
                timeHint.setText("");
                isShow = false;
                break;
            // 業務取消
            case 6:
                timeHint.setText(getString(R.string.callCar_navTitle_missionCancel));
                break;
            // 司機取消
            case 7:
                timeHint.setText(getString(R.string.callCar_navTitle_driverCancelCission));
                break;
            //無接單
            case 8:
                timeHint.setText(getString(R.string.main_order_status_8));
                break;
            // 違規取消
            case 9:
                timeHint.setText(getString(R.string.callCar_navTitle_passengerReportNotGetIn));
                break;
            default:
                isShow = false;
                break;
        }
        if (isShow) {
            timeHint.setVisibility(View.VISIBLE);
        } else {
            timeHint.setVisibility(View.GONE);
        }
    }

    /**
     * 返回預約車單資格所需的費用
     */
    private void setFee() {
        TextView fee = findViewById(R.id.booking_detail_fee);
        Integer normalFee = vehicleRes.getNormalFee();
        // A null or zero fee hides the row; any other value, including a negative one, is
        // formatted into the fee text.
        if (normalFee == null || normalFee == 0) {
            fee.setVisibility(View.GONE);
            return;
        }
        fee.setVisibility(View.VISIBLE);
        fee.setText(getString(R.string.booking_detail_car_fee, normalFee));
    }

    /**
     * 代駕顯示費率
     */
    private void setEx(VehicleRes data) {
        OrderExInfoRes orderExInfoRes = data.getOrdExInfo();
        if (orderExInfoRes != null) {
            TextView rate = findViewById(R.id.booking_detail_rate);
            String rateStr = String.valueOf(orderExInfoRes.getRate());
            rate.setVisibility(View.VISIBLE);
            // The rate goes through String.valueOf first, so the format string receives text, not
            // a number.
            rate.setText(String.format(getString(R.string.booking_detail_format_rate), rateStr));
        }
    }

    /**
     * 機場
     */
    private void setAirport(VehicleRes data) {
        AirportInfoObj airportInfoObj = data.getAirportInfo();
        if (airportInfoObj != null) {
            TextView bookingPeopleTv = findViewById(R.id.booking_detail_people_tv);
            TextView bookingTrunkTv = findViewById(R.id.booking_detail_trunk_tv);
            TextView bookingFlightNum = findViewById(R.id.booking_detail_airport_num_tv);
            TextView bookingTime = findViewById(R.id.booking_detail_airport_time_tv);

            // The airport message is written into the same remark view that setCarInfo fills from
            // the memo.
            if (!StringUtil.isStrNullOrEmpty(airportInfoObj.getOneMsg())) {
                TextView tvRemark = findViewById(R.id.booking_detail_address_remark);
                tvRemark.setText(airportInfoObj.getOneMsg());
            }
            // People and baggage rows are only made visible for counts above zero; otherwise they
            // keep the visibility set in the layout.
            if (airportInfoObj.getPeople() > 0) {
                bookingPeopleTv.setVisibility(View.VISIBLE);
                bookingPeopleTv.setText(getString(R.string.booking_detail_people_text, airportInfoObj.getPeople()));
            }
            if (airportInfoObj.getBaggage() > 0) {
                bookingTrunkTv.setVisibility(View.VISIBLE);
                bookingTrunkTv.setText(getString(R.string.booking_detail_trunk_text, airportInfoObj.getBaggage()));
            }

            String flightNo = airportInfoObj.getFlightNo();
            String flightTime = airportInfoObj.getFlightTime();
            if (!StringUtil.isStrNullOrEmpty(flightNo)) {
                bookingFlightNum.setVisibility(View.VISIBLE);
                bookingFlightNum.setText(getString(R.string.booking_detail_airport_num_text, flightNo));
            }

            if (!StringUtil.isStrNullOrEmpty(flightTime)) {
                bookingTime.setVisibility(View.VISIBLE);
                // The flight time is converted with the same pattern pair as the booking time
                // before being formatted into its label.
                flightTime = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", flightTime, "MM/dd HH:mm");
                bookingTime.setText(getString(R.string.booking_detail_airport_time_text, flightTime));
            }

            if (data.getOffAddr() != null) {
                // When the drop-off address matches a known airport, the returned display name
                // replaces the raw address text.
                String strAirport = AirportNa.AirportValue.equalsAirportAddress(this, data.getOffAddr().getAddress());
                if (!StringUtil.isStrNullOrEmpty(strAirport)) {
                    TextView address_down = findViewById(R.id.address_down);
                    address_down.setText(strAirport);
                }
            }
        }

    }

    //司機調度資訊
    private void setDriver(VehicleRes data) {
        // Mask character used by the passenger name and phone regexes further down.
        final String STRING_SYMBOL = "*";
        DriverInfoObj infoObj = data.getDriverInfo();
        if (infoObj != null) {
            final TextView carNam = findViewById(R.id.tv_car_name);
            final TextView carType = findViewById(R.id.booking_detail_car_type);
            final TextView carNumTile = findViewById(R.id.tv_car_num_title);
            final TextView carLicnumTitle = findViewById(R.id.tv_car_num_title2);
            final TextView tvCarInfo = findViewById(R.id.tv_car_info);
            ImageView carPhoneIV = findViewById(R.id.dispatch_car_avatar);
            TextView rating = findViewById(R.id.tv_rating);

            carNam.setText(StringUtil.isStrNullOrEmpty(infoObj.getName()) ? "" : infoObj.getName());
            RecordUtil.RecordCarType recordCarType = RecordUtil.RecordCarType.formatSrvType(data);
            // The record type chooses the fields: Taxi shows car number, licence and car info;
            // Taxi_Proxy shows the car number and a substitute-driver label; Taxi_EX shows
            // licence, car number, vehicle class, car info and a tappable avatar.
            switch (recordCarType) {
                case Taxi:
                    carNumTile.setText(String.format(getString(R.string.get_car_no_taxi), StringUtil.isStrNullOrEmpty(infoObj.getCarNo()) ? "" : infoObj.getCarNo()));
                    carType.setText(getString(R.string.main_tabs_taxi));
                    carLicnumTitle.setVisibility(View.VISIBLE);
                    if (infoObj != null) {
                        String licnum = StringUtil.firstNonNullOrEmpty(infoObj.getCarLicNum(), "");
                        carLicnumTitle.setText(String.format(getString(R.string.get_car_no_taxi_licnum), licnum));
                    }
                    tvCarInfo.setVisibility(View.VISIBLE);
                    tvCarInfo.setText(getCarInfo(infoObj));
                    break;
                case Taxi_Proxy:
                    carNumTile.setText(String.format(getString(R.string.get_car_no_proxy), StringUtil.isStrNullOrEmpty(infoObj.getCarNo()) ? "" : infoObj.getCarNo()));
                    carType.setText(getString(R.string.main_tabs_substitute_driver));
                    break;
                case Taxi_EX:
                    carLicnumTitle.setText(String.format(getString(R.string.get_car_no_taxi_ex), StringUtil.isStrNullOrEmpty(infoObj.getCarLicNum()) ? "" : infoObj.getCarLicNum()));
                    carLicnumTitle.setVisibility(View.VISIBLE);
                    if (infoObj != null) {
                        String carNo = StringUtil.firstNonNullOrEmpty(infoObj.getCarNo(), "");
                        carNumTile.setText(String.format(getString(R.string.get_car_no_taxi_ex_go), carNo));
                    }
                    String truckType;
                    OrderExInfoRes orderExInfoRes = data.getOrdExInfo();
                    if (orderExInfoRes != null) {
                        // Luxury and accessible get their own labels; every other car type, and a
                        // missing order extension, is shown as snug.
                        EnumUtil.CheckProfCarType exTruckType = EnumUtil.CheckProfCarType.valueOf(orderExInfoRes.getCarType());
                        switch (exTruckType) {
                            case LUXURY:
                                truckType = getString(R.string.main_tabs_luxury);
                                break;
                            case ACCESSIBLE:
                                truckType = getString(R.string.main_tabs_Accessible);
                                break;
                            default:
                                truckType = getString(R.string.main_tabs_snug);
                                break;
                        }
                    } else {
                        truckType = getString(R.string.main_tabs_snug);
                    }
                    //判定嬰兒車
                    if (data.getSpecOrder().getBabyTeam()) {
                        truckType = getString(R.string.callCarIconBtndata_title_SPBaby);
                    }
                    carType.setText(String.format(getString(R.string.get_car_type_taxi_ex), !StringUtil.isStrNullOrEmpty(truckType) ? truckType : ""));
                    tvCarInfo.setVisibility(View.VISIBLE);
                    tvCarInfo.setText(getCarInfo(infoObj));
                    // Tapping the avatar opens the driver's member info through the helper created
                    // in onCreate.
                    carPhoneIV.setOnClickListener(v -> {
                        mGetCarDialogHelper.showMemberInfo(infoObj);
                    });

                    break;
                default:
                    break;
            }
            // Move-house and jump-start labels override any type label set above, with move-house
            // checked first.
            if (data.getSpecOrder().getMoveHouse()) {
                carType.setText(R.string.callCarService_title_microMove);
            } else if (data.getSpecOrder().getElectricalConn()) {
                carType.setText(R.string.callCarService_title_jumpStart);
            }
            if (infoObj.getExtensionInfo() != null) {
                // The rating is only replaced when extension info exists; otherwise the layout's
                // text stays.
                rating.setText(String.valueOf(infoObj.getExtensionInfo().getRate()));
            }

            // Disk caching is turned off, so the portrait is loaded again on each visit, and a
            // failed load shows the common photo.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.common_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(infoObj.getPortraitData()).apply(options).into(carPhoneIV);
        }
        final TextView customerName = findViewById(R.id.tv_passenger_name);
        final TextView customerPhone = findViewById(R.id.tv_passenger_phone);
        // Passenger name and phone come from the service-type extension map under keys 8 and 10,
        // and are shown even when there is no driver info.
        Map<Integer, String> extData = data.getSrvTypeExt();
        if (extData != null) {
            String name = extData.get(PASSENGER_NAME_KEY);
            String phone = extData.get(PASSENGER_PHONE_KEY);
            if (!StringUtil.isStrNullOrEmpty(name)) {
                // Every letter, mark, digit or connector that follows another such character is
                // replaced, so only the first character of each word stays, e.g. "abc de" becomes
                // "a** d*".
                String nameStar = name.replaceAll("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]", STRING_SYMBOL);
                String nameText = String.format(getString(R.string.get_car_passenger_name), nameStar);
                customerName.setVisibility(View.VISIBLE);
                customerName.setText(nameText);
            }
            if (!StringUtil.isStrNullOrEmpty(phone)) {
                // A digit is masked only if it has two digits before and two after it, so
                // "1234567890" becomes "12******90".
                String phoneStar = phone.replaceAll("(?<=\\d{2})\\d(?=\\d{2})", STRING_SYMBOL);
                String phoneText = String.format(getString(R.string.get_car_passenger_phone), phoneStar);
                customerPhone.setVisibility(View.VISIBLE);
                customerPhone.setText(phoneText);
            }
        }
    }

    /**
     * Returns "" when there is no driver, no extension info or the brand/series check fails; brand
     * and series alone when there is no colour; otherwise a format with doors and colour, or
     * colour only when doors are null or zero.
     */
    public String getCarInfo(DriverInfoObj data) {
        if (data != null) {
            DExInfoObj record = data.getExtensionInfo();
            if (record != null && !StringUtil.isStrNullOrEmpty(record.getBrand(), record.getSeries())) {
                String carType = String.format(getString(R.string.car_type_format), record.getBrand(), record.getSeries());
                if (!StringUtil.isStrNullOrEmpty(data.getCarColor())) {
                    String carInfo;
                    if (data.getCarDoors() != null && data.getCarDoors() != 0) {
                        carInfo = String.format(getString(R.string.car_type_format1), carType, data.getCarDoors(), data.getCarColor());
                    } else {
                        carInfo = String.format(getString(R.string.car_type_format2), carType, data.getCarColor());
                    }
                    return carInfo;
                }
                return carType;
            }
        }
        return "";
    }

    //我的最愛
    private void setAddress(final TextView addFavorText, final GISGeocodeObj geocodeObj) {
        // Rows with no address are hidden, so an empty pickup or drop-off never offers a favourite
        // action.
        if (geocodeObj != null && !StringUtil.isStrNullOrEmpty(geocodeObj.getAddress())) {
            addFavorText.setVisibility(View.VISIBLE);
            final String address = geocodeObj.getAddress();
            //判斷是否加入我的最愛
            boolean hasFavorite = false;

            // The decrypted list is iterated directly, so PreferencesManager must return a list,
            // not null, for this key.
            List<MyFavoriteAddressObj> list = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
            }.getType());

            for (MyFavoriteAddressObj m : list) {
                // Favourites are matched by exact equality of the address string only.
                if (address.equals(m.getGISGeocodeObj().getAddress())) {
                    hasFavorite = true;
                    break;
                }
            }

            // An address already in the list gets the icon_favorite_off drawable and no click
            // handler; otherwise the row gets icon_favorite_on and a click that calls addFavorite.
            if (hasFavorite) {
                addFavorText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.icon_favorite_off), null);
            } else {
                //加入我的最愛
                addFavorText.setOnClickListener(v -> addFavorite(addFavorText, geocodeObj));
                addFavorText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.icon_favorite_on), null);
            }
        } else {
            addFavorText.setVisibility(View.GONE);
        }
    }

    //加入我的最愛
    private void addFavorite(final TextView addFavorText, GISGeocodeObj geocodeObj) {

        //目前最愛數量
        List<MyFavoriteAddressObj> favoriteList = PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
        }.getType());
        // The stored maximum is unboxed into an int, so this key must hold a value.
        int maxFavoriteAddr = PreferencesManager.get(this, PreferencesKey.FAVORITE_LIST_MAX, Integer.class);

        // With a maximum of 10 and 10 saved entries the check fails and the hint shows the limit
        // 10 instead of saving.
        boolean canAddGet = favoriteList.size() < maxFavoriteAddr;
        if (canAddGet) {
            MyFavoriteAddressObj myFavoriteAddressObj = new MyFavoriteAddressObj();
            // The new entry is built with id 0 and type 99 and wraps the same geocode object shown
            // in the row.
            myFavoriteAddressObj.setId(0);
            myFavoriteAddressObj.setType(99);
            myFavoriteAddressObj.setGISGeocodeObj(geocodeObj);

            // The progress dialog opens before the save and is hidden in both callbacks.
            ShowDialogManager.Companion.showProgressDialog(this);
            FavoriteAddrUtil.editFavoriteAddr(this, myFavoriteAddressObj, new FavoriteAddrUtil.FavoriteAddrCallBack() {
                @Override
                public void success() {
                    ShowDialogManager.Companion.hideProgressDialog();
                    // On success the row switches to the already-favourite icon and drops its
                    // click handler, so the same address can't be added twice from this screen.
                    addFavorText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(addFavorText.getContext(), R.mipmap.icon_favorite_off), null);
                    addFavorText.setOnClickListener(null);
                }

                @Override
                public void fail(Throwable error) {
                    // On failure only the dialog is dismissed; the row keeps its handler so the
                    // user can tap again.
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            });
        } else {
            String content = String.format(getString(R.string.favorite_limit_hint), maxFavoriteAddr);
            ShowDialogManager.Companion.showHintDialog(this, content);
        }
    }

    /**
     * Going back just finishes this activity, returning to whatever launched it.
     */
    public void popBack() {
        finish();
    }
}
