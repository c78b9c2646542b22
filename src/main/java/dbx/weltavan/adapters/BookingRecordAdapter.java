/*
 * Binds a list of VehicleRes booking records to the rows of a BaseAdapter. getView inflates or
 * reuses a row and picks which action views (watch location, cancel, call, detail) show from the
 * record's trip state. It then fills the pickup and drop-off addresses, wires the actions to an
 * OnBookingListener, and hands the row's driver_layout to setCarType, setDriver and setCarInfo.
 * Those three helpers look up their own child views on each bind and fill the service label, the
 * driver, vehicle and masked passenger details, and a status title with a booking-time hint. The
 * list and the listener live in fields and are replaced through the chainable setData and
 * onDetail.
 */
package dbx.weltavan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.dispatch_rep.DExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BookingRecordAdapter extends BaseAdapter {
    private Context context;
    private List<VehicleRes> vehicleResList;

    /**
     * Receives every row action; the click handlers set in getView call it directly, so it has to
     * be registered through onDetail before a row can be tapped.
     */
    private OnBookingListener bookingListener;
    /**
     * Fallback text for a missing or empty pickup or drop-off address, read from resources once in
     * the constructor rather than on every bind.
     */
    private String noData;
    private String carId;
    private String agent;
    /**
     * Keys into the record's srvTypeExt map; setDriver reads the passenger name and phone from
     * these two entries and shows them masked.
     */
    private final static int PASSENGER_NAME_KEY = 8;
    private final static int PASSENGER_PHONE_KEY = 10;

    /**
     * Callbacks for the four row actions; each receives the VehicleRes that was bound to the row
     * when it was last drawn.
     */
    public interface OnBookingListener {
        void onWatchLocation(VehicleRes vehicleRes);

        void onCancel(VehicleRes vehicleRes);

        void onDetail(VehicleRes vehicleRes);

        void onCallPhone(VehicleRes vehicleRes);
    }

    /**
     * Holds the row's child views in the row's tag so a recycled row skips these lookups; the
     * children of driver_layout are still looked up by the helper methods on every bind.
     */
    private class ViewHolder {
        TextView meterOnAddress;
        TextView meterOffAddress;
        TextView carInformation;
        TextView location;
        TextView cancelBooking;
        TextView callPhone;
        View driverLayout;
    }

    /**
     * Resolves the fixed strings once so getView does not read them from resources for every row;
     * the list reference is stored as given.
     */
    public BookingRecordAdapter(Context context, List<VehicleRes> object) {
        this.context = context;
        this.vehicleResList = object;
        this.noData = this.context.getString(R.string.no_data);
        this.carId = this.context.getString(R.string.record_car_num);
        this.agent = this.context.getString(R.string.record_car_agent_num);
    }

    /**
     * Swaps in a new list and asks the attached view to redraw; returns this so the call can be
     * chained with onDetail.
     */
    public BookingRecordAdapter setData(List<VehicleRes> record) {
        this.vehicleResList = record;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Registers the listener used for all four row actions (location, cancel, detail, call), not
     * only details, and returns this for chaining.
     */
    public BookingRecordAdapter onDetail(OnBookingListener bookingListener) {
        this.bookingListener = bookingListener;
        return this;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list last passed to the constructor or to setData.
        return this.vehicleResList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // 若convertView為空則載入傳進來的item，或者是convertView不為空代表滑出畫面又回來變成顯示出來。
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_booking_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.meterOnAddress = convertView.findViewById(R.id.item_record_meter_on);
            viewHolder.meterOffAddress = convertView.findViewById(R.id.item_record_meter_off);
            viewHolder.carInformation = convertView.findViewById(R.id.item_booking_information);
            viewHolder.location = convertView.findViewById(R.id.item_watch_location);
            viewHolder.cancelBooking = convertView.findViewById(R.id.item_cancel_booking);
            viewHolder.callPhone = convertView.findViewById(R.id.item_record_contact);
            viewHolder.driverLayout = convertView.findViewById(R.id.driver_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (this.vehicleResList != null) {
            final VehicleRes vehicleRes = this.vehicleResList.get(position);
            // Trip state decides which of the four action views appear: 3 shows cancel, call and
            // detail, plus location depending on time; 4 shows location and detail; 5 shows only
            // call; every other value, including 1, 2 and 6 to 9, hides all four. Visibility is
            // set explicitly in the branches because a recycled row keeps the previous record's
            // settings.
            switch (vehicleRes.getTraState()) {
                case 1: {
                    String searchingCar = this.context.getString(R.string.common_title_searchingCar);
                    viewHolder.location.setVisibility(View.GONE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                    viewHolder.carInformation.setVisibility(View.GONE);
                    break;
                }

                case 2: {
                    String noCar = this.context.getString(R.string.booking_data_no_car);
                    viewHolder.location.setVisibility(View.GONE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                    viewHolder.carInformation.setVisibility(View.GONE);
                    break;
                }

                case 3: {
                    OrderExInfoRes ordExInfo = vehicleRes.getOrdExInfo();

                    // A record without extra order info is treated as a taxi.
                    EnumUtil.CheckProfCarType carType = (ordExInfo == null) ? EnumUtil.CheckProfCarType.TAXI : EnumUtil.CheckProfCarType.valueOf(ordExInfo.getCarType());

                    // The window passed on is 15 for a taxi and 30 for any other car type. BEFORE
                    // keeps the location view hidden, AFTER and RANGE show it, and a null result
                    // skips the location change.
                    final DateUtil.DateType dateType = DateUtil.nowTimeAfterTarget(vehicleRes.getBookTime(), carType == EnumUtil.CheckProfCarType.TAXI ? 15 : 30);
                    if (dateType != null) {
                        switch (dateType) {
                            case BEFORE: {
                                viewHolder.location.setVisibility(View.GONE);
                                break;
                            }

                            case AFTER:
                            case RANGE: {
                                viewHolder.location.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }

                    viewHolder.cancelBooking.setVisibility(View.VISIBLE);
                    viewHolder.callPhone.setVisibility(View.VISIBLE);
                    viewHolder.carInformation.setVisibility(View.VISIBLE);
                    break;
                }

                case 4: {
                    viewHolder.location.setVisibility(View.VISIBLE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                    viewHolder.carInformation.setVisibility(View.VISIBLE);
                    break;
                }

                case 5: {
                    viewHolder.location.setVisibility(View.GONE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.VISIBLE);
                    viewHolder.carInformation.setVisibility(View.GONE);
                    break;
                }
                case 6:
                case 7: {
                    String cancelMission = this.context.getString(R.string.common_title_cancelAppointment);
                    viewHolder.location.setVisibility(View.GONE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                    viewHolder.carInformation.setVisibility(View.GONE);
                    break;
                }

                case 8: {
                    String noShow = this.context.getString(R.string.booking_data_no_show);
                    viewHolder.location.setVisibility(View.GONE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                    viewHolder.carInformation.setVisibility(View.GONE);
                    break;
                }

                case 9: {
                    String passengerReportNotGetIn = this.context.getString(R.string.callCar_navTitle_passengerReportNotGetIn);
                    viewHolder.location.setVisibility(View.GONE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                    viewHolder.carInformation.setVisibility(View.GONE);
                    break;
                }
                default: {
                    viewHolder.location.setVisibility(View.GONE);
                    viewHolder.cancelBooking.setVisibility(View.GONE);
                    viewHolder.callPhone.setVisibility(View.GONE);
                    viewHolder.carInformation.setVisibility(View.GONE);
                    break;

                }
            }

            // The pickup address falls back to noData when the address object is missing or its
            // text is null or empty.
            if (vehicleRes.getAddress() != null) {
                String addr = vehicleRes.getAddress().getAddress();
                if (addr != null && !StringUtil.isStrNullOrEmpty(addr)) {
                    viewHolder.meterOnAddress.setText(addr);
                } else {
                    viewHolder.meterOnAddress.setText(this.noData);
                }
            } else {
                viewHolder.meterOnAddress.setText(this.noData);
            }

            if (vehicleRes.getOffAddr() != null) {

                String addr = vehicleRes.getOffAddr().getAddress();
                if (addr != null && !StringUtil.isStrNullOrEmpty(addr)) {
                    // A drop-off address that AirportNa recognises is shown as the value it
                    // returns; otherwise the raw address text is shown.
                    String equalsAirportAddress = AirportNa.AirportValue.equalsAirportAddress(this.context, addr);
                    viewHolder.meterOffAddress.setText(equalsAirportAddress != null ? equalsAirportAddress : addr);
                } else {
                    viewHolder.meterOffAddress.setText(this.noData);
                }
            } else {
                viewHolder.meterOffAddress.setText(this.noData);
            }

            // Listeners are set on every bind, not only when the row is created, so each lambda
            // captures this row's current record; otherwise a recycled row would report the record
            // it showed before.
            viewHolder.callPhone.setOnClickListener(v -> {
                bookingListener.onCallPhone(vehicleRes);
            });

            viewHolder.location.setOnClickListener(v -> {
                bookingListener.onWatchLocation(vehicleRes);
            });

            viewHolder.carInformation.setOnClickListener(v -> {
                bookingListener.onDetail(vehicleRes);
            });

            viewHolder.cancelBooking.setOnClickListener(v -> {
                bookingListener.onCancel(vehicleRes);
            });

            // The three helpers write into the same driver_layout but touch separate child views,
            // so their order does not change the result.
            setCarType(viewHolder.driverLayout, vehicleRes);
            setDriver(viewHolder.driverLayout, vehicleRes);
            setCarInfo(viewHolder.driverLayout, vehicleRes);
        }
        return convertView;
    }

    /**
     * Shows a service label only for the airport drop-off and taxi-help service types. The label
     * is hidden first, so a recycled row does not keep one for any other type or for a null type.
     */
    private void setCarType(View driverLayout, VehicleRes vehicleRes) {
        TextView missionType = driverLayout.findViewById(R.id.booking_detail_mission_type);
        EnumUtil.OrderSrvType type = EnumUtil.OrderSrvType.valueOf(vehicleRes.getSrvType());

        missionType.setVisibility(View.GONE);

        if (type != null) {
            switch (type) {
                case TW_AIR_PORT: {
                    missionType.setVisibility(View.VISIBLE);
                    missionType.setText(this.context.getString(R.string.callCarService_title_dropOff));
                    break;
                }

                case TW_TAXI_HELP: {
                    missionType.setVisibility(View.VISIBLE);
                    missionType.setText(this.context.getString(R.string.callCarService_title_help));
                    break;
                }
            }
        }
    }

    /**
     * Fills the driver and vehicle text according to the car category that RecordUtil derives from
     * the record, and loads the driver portrait. It then shows the passenger name and phone,
     * masked, when srvTypeExt carries them.
     */
    private void setDriver(View driverLayout, VehicleRes vehicleRes) {
        // Without driver info the driver views are cleared.
        final DriverInfoObj driverInfo = vehicleRes.getDriverInfo();
        if (driverInfo != null) {
            TextView driverName = driverLayout.findViewById(R.id.tv_car_name);
            TextView carId = driverLayout.findViewById(R.id.booking_detail_car_type);

            TextView carNumTitle = driverLayout.findViewById(R.id.tv_car_num_title);
            TextView carNumTitle2 = driverLayout.findViewById(R.id.tv_car_num_title2);
            TextView carTypeTitle = driverLayout.findViewById(R.id.tv_car_info);
            ImageView driverAvatar = driverLayout.findViewById(R.id.dispatch_car_avatar);
            TextView rating = driverLayout.findViewById(R.id.tv_rating);

            driverName.setText(StringUtil.isStrNullOrEmpty(driverInfo.getName()) ? "" : driverInfo.getName());
            // Taxi shows the car number, the taxi label, the licence number and the vehicle
            // description. Taxi_EX shows the same lines but labels the car by its class.
            // Taxi_Proxy shows only the number and the substitute-driver label, and hides the
            // licence and description lines.
            RecordUtil.RecordCarType recordCarType = RecordUtil.RecordCarType.formatSrvType(vehicleRes);
            switch (recordCarType) {
                case Taxi: {
                    final String carNoTaxi = String.format(this.context.getString(R.string.get_car_no_taxi), StringUtil.isStrNullOrEmpty(driverInfo.getCarNo()) ? "" : driverInfo.getCarNo());
                    carNumTitle.setText(carNoTaxi);
                    String driver = this.context.getString(R.string.main_tabs_taxi);
                    carId.setText(driver);
                    // 駕駛證號
                    carNumTitle2.setVisibility(View.VISIBLE);
                    carNumTitle2.setText(String.format(this.context.getString(R.string.get_car_no_taxi_licnum), StringUtil.firstNonNullOrEmpty(driverInfo.getCarLicNum(), "")));
                    // 顯示車型
                    carTypeTitle.setVisibility(View.VISIBLE);
                    carTypeTitle.setText(getCarInfo(driverInfo));
                    break;
                }

                case Taxi_EX: {
                    carNumTitle2.setText(String.format(this.context.getString(R.string.get_car_no_taxi_ex), StringUtil.isStrNullOrEmpty(driverInfo.getCarLicNum()) ? "" : driverInfo.getCarLicNum()));
                    carNumTitle2.setVisibility(View.VISIBLE);

                    // 車牌號碼
                    carNumTitle.setText(String.format(this.context.getString(R.string.get_car_no_taxi_ex_go), StringUtil.firstNonNullOrEmpty(driverInfo.getCarNo(), "")));
                    // 顯示車格式
                    OrderExInfoRes ordExInfo = vehicleRes.getOrdExInfo();
                    String carNoExStr = "";
                    // The class label is luxury or accessible when the car type says so, and the
                    // snug label for anything else; a baby-team order then replaces it with the
                    // baby label.
                    switch (EnumUtil.CheckProfCarType.valueOf(ordExInfo.getCarType())) {
                        case LUXURY: {
                            carNoExStr = this.context.getString(R.string.main_tabs_luxury);
                            break;
                        }
                        case ACCESSIBLE: {
                            carNoExStr = this.context.getString(R.string.main_tabs_Accessible);
                            break;
                        }
                        default: {
                            carNoExStr = this.context.getString(R.string.main_tabs_snug);
                            break;
                        }
                    }

                    if (vehicleRes.getSpecOrder().getBabyTeam()) {
                        carNoExStr = context.getString(R.string.callCarIconBtndata_title_SPBaby);
                    }

                    carId.setText(String.format(this.context.getString(R.string.get_car_type_taxi_ex), (!StringUtil.isStrNullOrEmpty(carNoExStr) ? carNoExStr : "")));

                    // 顯示車型
                    carTypeTitle.setVisibility(View.VISIBLE);
                    carTypeTitle.setText(getCarInfo(driverInfo));
                    break;
                }

                case Taxi_Proxy: {
                    final String carNoProxy = String.format(this.context.getString(R.string.get_car_no_proxy), !StringUtil.isStrNullOrEmpty(driverInfo.getCarNo()) ? driverInfo.getCarNo() : "");
                    carNumTitle.setText(carNoProxy);
                    String driverProxy = this.context.getString(R.string.main_tabs_substitute_driver);
                    carId.setText(driverProxy);
                    carNumTitle2.setVisibility(View.GONE);
                    carTypeTitle.setVisibility(View.GONE);
                    break;
                }
            }

            // Special orders override the vehicle label chosen above, whatever the category; when
            // both flags are set, the moving label wins over jump-start.
            if (vehicleRes.getSpecOrder().getMoveHouse()) {
                carId.setText(R.string.callCarService_title_microMove);
            } else if (vehicleRes.getSpecOrder().getElectricalConn()) {
                carId.setText(R.string.callCarService_title_jumpStart);
            }

            // The rating is written only when the driver has extension info.
            if (driverInfo.getExtensionInfo() != null) {
                rating.setText(String.valueOf(driverInfo.getExtensionInfo().getRate()));
            }

            // The portrait is never written to Glide's disk cache, and a failed load shows the
            // common photo instead.
            final RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.common_photo).diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(this.context).load(driverInfo.getPortraitData()).apply(requestOptions).into(driverAvatar);
        } else {
            ImageView driverAvatar = driverLayout.findViewById(R.id.dispatch_car_avatar);
            // Clearing cancels any portrait load still running for this reused ImageView, so a
            // late result for the previous record cannot replace the default photo set next.
            Glide.with(this.context).clear(driverAvatar);
            driverAvatar.setImageResource(R.mipmap.common_photo);
            ((TextView) driverLayout.findViewById(R.id.tv_car_name)).setText("");
            ((TextView) driverLayout.findViewById(R.id.booking_detail_car_type)).setText("");
            ((TextView) driverLayout.findViewById(R.id.tv_car_num_title)).setText("");
            ((TextView) driverLayout.findViewById(R.id.tv_rating)).setText("");
            driverLayout.findViewById(R.id.tv_car_num_title2).setVisibility(View.GONE);
            driverLayout.findViewById(R.id.tv_car_info).setVisibility(View.GONE);
        }

        TextView passengerName = driverLayout.findViewById(R.id.tv_passenger_name);
        TextView passengerPhone = driverLayout.findViewById(R.id.tv_passenger_phone);
        // Both passenger lines start hidden and are shown only for a non-empty name or phone, so a
        // recycled row does not keep the previous passenger's details.
        passengerName.setVisibility(View.GONE);
        passengerPhone.setVisibility(View.GONE);

        Map<Integer, String> srvTypeExt = vehicleRes.getSrvTypeExt();
        if (srvTypeExt != null) {
            String name = srvTypeExt.get(PASSENGER_NAME_KEY);
            String phone = srvTypeExt.get(PASSENGER_PHONE_KEY);
            if (!StringUtil.isStrNullOrEmpty(name)) {
                // Replaces each word character that follows another word character, keeping the
                // first character of every word: "Ann Lee" becomes "A** L**". Letters and digits
                // of any script count, so "王小明" becomes "王**".
                String subName = name.replaceAll("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]", "*");
                String nameStr = String.format(this.context.getString(R.string.get_car_passenger_name), subName);
                passengerName.setVisibility(View.VISIBLE);
                passengerName.setText(nameStr);
            }
            if (!StringUtil.isStrNullOrEmpty(phone)) {
                // Masks every digit that has two digits on each side, keeping the first two and
                // the last two: 1234567890 becomes 12******90 and 12345 becomes 12*45. A run of
                // digits shorter than five is left unchanged.
                String subPhone = phone.replaceAll("(?<=\\d{2})\\d(?=\\d{2})", "*");
                String phoneStr = String.format(this.context.getString(R.string.get_car_passenger_phone), subPhone);
                passengerPhone.setVisibility(View.VISIBLE);
                passengerPhone.setText(phoneStr);
            }
        }
    }

    /**
     * Shows the booking time as MM/dd HH:mm and chooses the status title and hint text from the
     * trip state; the show flag decides at the end whether the hint view is visible.
     */
    private void setCarInfo(View driverLayout, VehicleRes vehicleRes) {
        TextView title = driverLayout.findViewById(R.id.booking_detail_title);
        TextView time = driverLayout.findViewById(R.id.booking_detail_time);
        TextView timeHint = driverLayout.findViewById(R.id.booking_detail_time_hint);

        String date = "yyyy-MM-dd'T'HH:mm:ss";
        // bookTime is expected in the form yyyy-MM-dd'T'HH:mm:ss; the same pattern is reused below
        // to parse it into a Date for the countdown.
        String bookTime = DateUtil.parserDate(date, vehicleRes.getBookTime(), "MM/dd HH:mm");

        time.setText(bookTime);
        boolean show = true;

        switch (vehicleRes.getTraState()) {
            case 3: {
                // 已指派行程，等待乘客上車
                if (!StringUtil.isStrNullOrEmpty(vehicleRes.getPushCust())) {
                    title.setText(this.context.getString(R.string.driverMapMarker_label_isArrived));
                    timeHint.setText(this.context.getString(R.string.main_booking_on_time));
                } else {
                    Date nowDate = Calendar.getInstance().getTime();
                    Date bookDate = DateUtil.parse(date, vehicleRes.getBookTime());

                    // Countdown text from now until the booking time; for AFTER and RANGE an empty
                    // result is replaced by the on-time text.
                    String countDowTime = DateUtil.countDownTime(this.context, nowDate, bookDate);
                    // 叫車時間30分鐘內
                    final DateUtil.DateType dateType = DateUtil.nowTimeAfterTarget(vehicleRes.getBookTime(), 30);

                    // Unlike getView, the window here is always 30, whatever the car type, so for
                    // a taxi the title and the location view can switch at different times. A null
                    // result leaves the title and hint unchanged.
                    if (dateType != null) {
                        switch (dateType) {
                            case BEFORE: {
                                title.setText(this.context.getString(R.string.main_booking_range_before));
                                timeHint.setText(countDowTime);
                                break;
                            }

                            case AFTER:
                            case RANGE: {
                                title.setText(this.context.getString(R.string.main_booking_range));
                                if (!StringUtil.isStrNullOrEmpty(countDowTime)) {
                                    timeHint.setText(countDowTime);
                                } else {
                                    timeHint.setText(this.context.getString(R.string.main_booking_on_time));
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }

            // States 1, 4, 5 and unknown values set show to false and so hide the hint; 4 and 5
            // also replace the booking time with the status text.
            case 1: {
                // 抓取預約單
                String searchingCar = this.context.getString(R.string.common_title_searchingCar);
                title.setText(searchingCar);
                show = false;
                break;
            }

            case 4: {
                // 乘客上車
                title.setText(this.context.getString(R.string.main_order_status_4));
                time.setText(this.context.getString(R.string.main_order_status_4));
                show = false;
                timeHint.setText("");
                break;
            }

            case 5: {
                // 乘客下車
                title.setText(this.context.getString(R.string.main_order_status_5));
                time.setText(this.context.getString(R.string.main_order_status_5));
                show = false;
                timeHint.setText("");
                break;
            }
            // States 6 to 9 put the same status text in both title and hint and leave show true,
            // so the hint stays visible.
            case 6: {
                // 取消指派
                title.setText(this.context.getString(R.string.callCar_navTitle_missionCancel));
                timeHint.setText(this.context.getString(R.string.callCar_navTitle_missionCancel));
                break;
            }

            case 7: {
                // 駕駛取消任務
                title.setText(this.context.getString(R.string.callCar_navTitle_driverCancelCission));
                timeHint.setText(this.context.getString(R.string.callCar_navTitle_driverCancelCission));
                break;
            }

            case 8: {
                // 乘客未出現
                title.setText(this.context.getString(R.string.main_order_status_8));
                timeHint.setText(this.context.getString(R.string.main_order_status_8));
                break;
            }

            case 9: {
                // 乘客舉報未上車
                title.setText(this.context.getString(R.string.callCar_navTitle_passengerReportNotGetIn));
                timeHint.setText(this.context.getString(R.string.callCar_navTitle_passengerReportNotGetIn));
                break;
            }

            default: {
                show = false;
                break;
            }
        }

        if (show) {
            timeHint.setVisibility(View.VISIBLE);
        } else {
            timeHint.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vehicle description from the brand and series, then appends colour and door count
     * when doors is non-null and non-zero, or colour alone otherwise. Doors are never shown
     * without a colour. Returns an empty string when the driver or its extension info is null or
     * the brand and series check fails.
     */
    public String getCarInfo(DriverInfoObj driverInfo) {
        if (driverInfo != null) {
            DExInfoObj dExInfoObj = driverInfo.getExtensionInfo();
            if (dExInfoObj != null && !StringUtil.isStrNullOrEmpty(dExInfoObj.getBrand(), dExInfoObj.getSeries())) {
                String carString = String.format(this.context.getString(R.string.car_type_format), dExInfoObj.getBrand(), dExInfoObj.getSeries());
                if (!StringUtil.isStrNullOrEmpty(driverInfo.getCarColor())) {
                    if (driverInfo.getCarDoors() != null && driverInfo.getCarDoors() != 0) {
                        carString = String.format(this.context.getString(R.string.car_type_format1), carString, driverInfo.getCarDoors(), driverInfo.getCarColor());
                    } else {
                        carString = String.format(this.context.getString(R.string.car_type_format2), carString, driverInfo.getCarColor());
                    }
                }
                return carString;
            }
        }
        return "";
    }
}
