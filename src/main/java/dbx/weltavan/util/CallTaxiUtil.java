/*
 * Static helpers for ordering a ride. They sync order history from the dispatch API into
 * preferences, check the pickup point against the device's last known location, check booking
 * limits before a booking is placed, push pay type and special-needs flags to the server, and show
 * dispatch dialogs. Results come back through callback interfaces, not return values. Each request
 * goes through DispatchPost with the account, the access token and a signature taken from the
 * stored TokenInfo map under the dispatch type's name. The booking check runs bookingCheck, then
 * setDate, then sortStatus, passing the same callback along the chain.
 */
package dbx.weltavan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.AutoDispatchObj;
import dbx.weltavan.api_dispatch.dispatch_rep.CallTaxiDataRes;
import dbx.weltavan.api_dispatch.dispatch_rep.MemInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.QueryRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.CallTaxiDataGetReq;
import dbx.weltavan.api_dispatch.dispatch_req.CustInfoSetReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchQueryReq;
import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.helper.LocationManagerHelper;
import dbx.weltavan.helper.PackageManagerHelper;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.GetCarRecordInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CallTaxiUtil {


    /**
     * Parsed from the server's "0"/"1" order-type codes by getOrderType.
     */
    public enum OrderType {
        IMMEDIATE, BOOKING
    }

    /**
     * clickConfirm means the order may go ahead, clickReset means the user wants to change the
     * pickup, and onCancel fires when the dialog is cancelled rather than dismissed by a button.
     */
    public interface ConfirmDistanceInterface {
        void clickConfirm();

        void clickReset();

        void onCancel();
    }


    /**
     * Pages through the server's order records. Each successful page is merged into the stored
     * list, and the method calls itself with updateTime moved forward. It stops on the first page
     * that returns no records, then prunes, saves and calls recordOverCallBack. The same request
     * object is mutated and reused on every page, so the caller's object ends with the last
     * cursor.
     */
    public static void getCallCarRecord(final Context context, final CallTaxiDataGetReq callTaxiDataGetObj,
                                        final GetCarRecordInterface getCarRecordInterface) {

        // Map keyed by dispatch type name; the AppApi entry supplies the signature for this
        // endpoint.
        final Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        // These fields are rewritten on every recursive call, so each page carries the current
        // credentials.
        callTaxiDataGetObj.setCarID(context.getString(R.string.CarID));
        callTaxiDataGetObj.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        callTaxiDataGetObj.setContainUnfinished(true);
        callTaxiDataGetObj.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        callTaxiDataGetObj.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(context, "AppApi/CallTaxiData/Get", EnumUtil.DispatchType.AppApi, callTaxiDataGetObj, CallTaxiDataRes.class,
                new DispatchPostCallBack<CallTaxiDataRes>() {

                    @Override
                    public void success(CallTaxiDataRes callTaxiDataRes) {

                        // The stored list is re-read on each page, so it includes what the
                        // previous page saved at 105.
                        List<CallTaxiDataObj> carRecordList = PreferencesManager.get(context, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, new TypeToken<List<CallTaxiDataObj>>() {
                                }.getType());
                        if (carRecordList == null) {
                            carRecordList = new ArrayList<>();
                        }

                        List<CallTaxiDataObj> resRecord = callTaxiDataRes.getData();
                        if (resRecord != null && resRecord.size() > 0) {

                            // Remarks are cleaned before merging, so the stored copies hold the
                            // cleaned text.
                            recordReplaceString(context, resRecord);

                            RecordUtil.mergeCIList(carRecordList, resRecord);
                            // Continue fetching from the latest order time until no more records are returned
                            String lastUpdateTime = carRecordList.get(carRecordList.size() - 1).getOrderTime();
                            // Becomes the cursor sent with the next page's request.
                            callTaxiDataGetObj.setUpdateTime(lastUpdateTime);
                            // Saved before recursing so the next page's read at 90 sees this
                            // merge.
                            PreferencesManager.put(context, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, carRecordList);
                            getCallCarRecord(context, callTaxiDataGetObj, getCarRecordInterface);
                        } else {

                            // Final page: the whole stored list is pruned, its remarks cleaned
                            // again and the result written back.
                            RecordUtil.delOverRecordList(carRecordList, context);
                            recordReplaceString(context, carRecordList);
                            PreferencesManager.put(context, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, carRecordList);
                            // An empty history clears the stored update time; otherwise the last
                            // record's order time is kept as the update time.
                            if (carRecordList.isEmpty()) {
                                PreferencesManager.clearForKey(context, PreferencesKey.ORDER_CAR_RECORD_UPDTIME_8_9_2.name());
                            } else {
                                String lastUpdateTime = carRecordList.get(carRecordList.size() - 1).getOrderTime();
                                PreferencesManager.put(context, PreferencesKey.ORDER_CAR_RECORD_UPDTIME_8_9_2, lastUpdateTime);
                            }
                            // Reached only on a page with no records, so it marks the end of the
                            // sync.
                            getCarRecordInterface.recordOverCallBack();
                        }


                    }

                    @Override
                    public void fail(Integer errCode, String errMsg, CallTaxiDataRes obj) {
                        // A null error code retries the same request at once; any code is reported
                        // through recordHintDialog and ends the sync.
                        if (errCode == null) {
                            getCallCarRecord(context, callTaxiDataGetObj, getCarRecordInterface);
                        } else {
                            getCarRecordInterface.recordHintDialog(errCode, errMsg);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // Transport errors are reported once and not retried.
                        getCarRecordInterface.recordInitError(e);
                    }
                });

    }

    /**
     * Edits each object's GIA remark in place. Four app-string fragments are removed wherever they
     * occur; a fifth is removed only when the remark starts with it. Null or empty remarks are
     * left as they are.
     */
    private static void recordReplaceString(Context context, List<CallTaxiDataObj> callCarList) {

        String removeString1 = context.getString(R.string.dispatch_chang_ex_add_remark);
        String removeString2 = context.getString(R.string.dispatch_chang_ex_add_remark2);
        String removeString3 = context.getString(R.string.dispatch_gps_add_remark);
        String removeString4 = context.getString(R.string.dispatch_chang_ex_add_remark3);

        for (CallTaxiDataObj obj : callCarList) {

            String remark = obj.getGIARemark();

            if (StringUtil.isStrNullOrEmpty(remark)) {
                continue;
            }

            remark = remark.replace(removeString1, "");
            remark = remark.replace(removeString2, "");
            remark = remark.replace(removeString3, "");
            remark = remark.replace(removeString4, "");

            // Example: a remark equal to the fifth fragment followed by "A" becomes "A", while "A"
            // followed by the fragment is kept as is. Note that replaceFirst reads its argument as
            // a regular expression, while replace above matches literally.
            if (remark.length() > 0) {
                String removeString5 = context.getString(R.string.dispatch_chang_ex_add_remark4);
                if (remark.indexOf(removeString5) == 0) {
                    remark = remark.replaceFirst(removeString5, "");
                }
            }
            obj.setGIARemark(remark);
        }

    }


    /**
     * Only "1" gives BOOKING. Null, empty, "0" and any other value such as "2" all give IMMEDIATE.
     */
    public static OrderType getOrderType(String orderType) {
        if (StringUtil.isStrNullOrEmpty(orderType)) {
            return OrderType.IMMEDIATE;
        }

        if ("0".equals(orderType)) {
            return OrderType.IMMEDIATE;
        } else if ("1".equals(orderType)) {
            return OrderType.BOOKING;
        } else {
            return OrderType.IMMEDIATE;
        }
    }

    /**
     * Compares the pickup point with the device's last known position. Within the stored
     * threshold, or when either position is missing, it calls clickConfirm at once; otherwise it
     * shows a map dialog with both markers and the distance, and the user decides.
     */
    public static void showConfirmDistanceDialog(final Activity activity, final CallCarObj callCarObj,
                                                 final ConfirmDistanceInterface confirmInterface) {

        // Threshold compared against Location.distanceBetween, so it is in meters.
        int distance = ((int) PreferencesManager.get(activity, PreferencesKey.REMIND_ON_ADDR_TOO_FAR_DISTANCE, Integer.class));

        LocationManagerHelper locationManagerHelper = LocationManagerHelper.getInstance(activity);

        Location gpsLocal = locationManagerHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocal = locationManagerHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Uses the GPS fix when isBetterLocation prefers it, otherwise the network fix; either may
        // be null.
        Location newLocal = locationManagerHelper.isBetterLocation(gpsLocal, networkLocal) ? gpsLocal : networkLocal;

        if (newLocal != null) {
            LatLng currentLatLng = new LatLng(newLocal.getLatitude(), newLocal.getLongitude());

            LatLng pickUpLatLng = null;

            // Both coordinates must be present; a pickup with either one missing skips the check.
            if (callCarObj.getFormLocationInfoGis().getLat() != null && callCarObj.getFormLocationInfoGis().getLng() != null) {
                pickUpLatLng = new LatLng(callCarObj.getFormLocationInfoGis().getLat(),
                        callCarObj.getFormLocationInfoGis().getLng());
            }

            if (pickUpLatLng == null) {
                confirmInterface.clickConfirm();
                return;
            }

            // distanceBetween writes the distance in meters into element 0, so a one-element array
            // is enough.
            float[] myFloat = new float[1];
            Location.distanceBetween(pickUpLatLng.latitude, pickUpLatLng.longitude, currentLatLng.latitude, currentLatLng.longitude, myFloat);

            // Strictly less than: with a 500 threshold, 499.9 m confirms silently and 500 m shows
            // the dialog.
            if (myFloat[0] < distance) {
                confirmInterface.clickConfirm();
            } else {
                final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirm_distance, null);
                dialog.setView(view);


                MapView mv = view.findViewById(R.id.mv_confirm);

                // Initialised before BitmapDescriptorFactory is used for the marker icons in the
                // map callback.
                MapsInitializer.initialize(activity);

                // A MapView inside a dialog needs its lifecycle calls forwarded by hand, or it
                // draws no map.
                mv.onCreate(dialog.onSaveInstanceState());
                mv.onResume();

                // Effectively final copy so the lambda below can capture it.
                final LatLng finalPickUpLatLng = pickUpLatLng;
                mv.getMapAsync(googleMap -> {

                    if (currentLatLng != null) {
                        googleMap.addMarker(new MarkerOptions().position(currentLatLng)
                                .icon(BitmapDescriptorFactory.
                                        fromResource(R.mipmap.marker_current_position)));
                    }
                    if (finalPickUpLatLng != null) {
                        googleMap.addMarker(new MarkerOptions().position(finalPickUpLatLng)
                                .icon(BitmapDescriptorFactory.
                                        fromResource(R.mipmap.marker_pick_up_position)));
                    }

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(currentLatLng);
                    builder.include(finalPickUpLatLng);

                    // Fits both markers in view with 200 px padding; this runs only after the map
                    // is ready.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                });


                // Groups thousands with no decimals, so 1234.6 m shows as "1,235".
                DecimalFormat format = new DecimalFormat("##,###");
                String str = format.format(myFloat[0]);

                TextView textView_distance = view.findViewById(R.id.callCar_text_distanceFarTips);
                // The resource text is parsed as HTML after the formatted distance is put into it.
                textView_distance.setText(Html.fromHtml(activity.getString(R.string.callCar_text_distanceFarTips, str)));

                TextView reset = view.findViewById(R.id.tv_reset);
                TextView confirm = view.findViewById(R.id.tv_confirm);

                // dismiss() does not fire the cancel listener, so onCancel reports only a back
                // press or an outside touch.
                reset.setOnClickListener(view1 -> {
                    confirmInterface.clickReset();
                    dialog.dismiss();
                });

                confirm.setOnClickListener(view12 -> {
                    confirmInterface.clickConfirm();
                    dialog.dismiss();
                });

                dialog.setOnCancelListener(dialog1 -> confirmInterface.onCancel());

                dialog.show();

            }
        } else {
            // With no last known fix from either provider, the order is confirmed without a check.
            confirmInterface.clickConfirm();
        }
    }

    /**
     * clickConfirm is called when the user acknowledges a blocking hint; checkSuccess means the
     * booking may proceed.
     */
    public interface BookingLimitInterface {
        void clickConfirm();

        void checkSuccess();

        void checkFail(Throwable e);
    }

    /**
     * Fetches the user's current dispatches and hands the vehicles to setDate for the limit
     * checks. A null activity does nothing and invokes no callback.
     */
    public static void bookingCheck(final Activity activity, final CallCarObj callCarObj, final BookingLimitInterface bookingLimitInterface) {
        if (activity != null) {

            String userId = PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class);
            Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                    }.getType());

            DispatchQueryReq dispatchQueryObj = new DispatchQueryReq();

            dispatchQueryObj.setUserId(userId);
            dispatchQueryObj.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
            dispatchQueryObj.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));
            // Sent as true on every booking check.
            dispatchQueryObj.setNotConvTraState9(true);
            dispatchQueryObj.setAppversion(PackageManagerHelper.getInstance(activity).getmVersionName());

            DispatchPost.post(activity, "/DispatchQuery", EnumUtil.DispatchType.Query, dispatchQueryObj, QueryRep.class,
                    new DispatchPostCallBack<QueryRep>() {

                        @Override
                        public void success(QueryRep queryRep) {

                            List<VehicleRes> vehicles = queryRep.getVehicles();
                            setDate(activity, callCarObj, bookingLimitInterface, vehicles);

                        }

                        @Override
                        public void fail(Integer errCode, String errMsg, QueryRep queryRep) {
                            // A null error code repeats the whole check; a real code shows an
                            // error dialog and invokes no callback.
                            if (errCode == null) {
                                bookingCheck(activity, callCarObj, bookingLimitInterface);
                            } else {
                                DispatchDialogUtil.showErrorDialog(activity, errCode, errMsg);
                            }
                        }

                        @Override
                        public void error(Throwable error) {
                        }
                    });

        }

    }

    /**
     * A null vehicle list ends the check with no callback. The Rx chain has no scheduler, so it
     * runs synchronously on the calling thread and errors are only printed.
     */
    private static void setDate(Activity activity, CallCarObj callCarObj, BookingLimitInterface bookingLimitInterface, List<VehicleRes> vehicles) {
        if (vehicles != null) {

            // Keep only booking orders that are still in states 1, 3 or 4, sorted by booking time
            Observable.from(vehicles).filter(car -> "1".equals(car.getSvcType()))
                    .filter(car -> {
                                // Order states 1, 3 and 4 pass; all other states are dropped.
                                switch (car.getTraState()) {
                                    case 1:
                                    case 3:
                                    case 4:
                                        return true;
                                    default:
                                        return false;
                                }
                            }
                    )
                    .toSortedList((arg0, arg1) -> arg0.getBookTime().compareTo(arg1.getBookTime()))
                    .flatMap(Observable::from)
                    .toList()
                    .subscribe(vehicleResList -> {
                        sortStatus(activity, callCarObj, bookingLimitInterface, vehicleResList);
                    }, Throwable::printStackTrace);

        }

    }

    /**
     * Applies the limit rules to the filtered, sorted bookings. Too many bookings on the same day,
     * or too many near the requested time, block the booking with a dialog. A matching booking
     * asks the user to confirm. Otherwise the lead time is checked against server time.
     */
    private static void sortStatus(Activity activity, CallCarObj callCarObj,
                                   BookingLimitInterface bookingLimitInterface,
                                   List<VehicleRes> vehiclesStatus) {

        // Expected in "yyyy/MM/dd HH:mm" form, unlike the server's ISO times below.
        String bookingTime = callCarObj.getBookingTime();

        // Nothing to compare against, so the booking is allowed.
        if (vehiclesStatus != null && !StringUtil.isStrNullOrEmpty(bookingTime)) {

            // Date part only, used for the same-day count.
            String bookingDate = DateUtil.formatDate("yyyy/MM/dd HH:mm", bookingTime, "yyyy/MM/dd");
            Date bookingDateTimeNow = DateUtil.parse("yyyy/MM/dd HH:mm", bookingTime);

            int count = 0;
            int checkCount = 0;
            boolean checkIsSameBooking = false;

            for (VehicleRes vehicle : vehiclesStatus) {

                // Checks the whole list, not the current vehicle, so every pass gives the same
                // result. With an empty list it never runs and the flag stays false.
                if (RecordUtil.isHaveSameBooking(vehiclesStatus, bookingTime, callCarObj.getFormLocationInfoGis().getAddress())) {
                    checkIsSameBooking = true;
                }

                // Existing bookings use the ISO form with a 'T' separator.
                String date = DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss", vehicle.getBookTime(), "yyyy/MM/dd");

                Date bookingDateTime = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicle.getBookTime());

                // If the requested time doesn't parse, the method returns with no dialog and no
                // callback.
                if (bookingDate == null || bookingDateTimeNow == null) {
                    return;
                }

                if (bookingDate.equals(date)) {
                    count++;
                }

                // checkCount counts the bookings for which contrastTimeOnRange(requested,
                // existing, 60) holds.
                if (DateUtil.contrastTimeOnRange(bookingDateTimeNow, bookingDateTime, 60)) {
                    checkCount++;
                }

            }

            // Example: three same-day bookings and one inside the range still pass; a fourth
            // same-day booking, or a second one inside the range, blocks the booking.
            if (count >= 4 || checkCount >= 2) {

                Taxi55688MaterialDialog.Builder builderDialog = new Taxi55688MaterialDialog.Builder(activity);
                builderDialog.content(R.string.booking_too_much).cancelable(false)
                        .positiveText(activity.getString(R.string.alert_button_confirm))
                        .onPositive((dialog, which) -> bookingLimitInterface.clickConfirm());
                Taxi55688MaterialDialog dialog = builderDialog.build();
                dialog.setCancelable(false);
                dialog.show();

            } else {

                if (checkIsSameBooking) {

                    String date = bookingTime;


                    String from;
                    // An airport code of 0 means no airport trip, so the destination address is
                    // used; any other code is looked up as an airport name.
                    if (callCarObj.getAirportInfo().getAirportName() == 0) {
                        from = callCarObj.getToLocationInfoGis().getAddress();
                    } else {
                        from = AirportNa.AirportValue.getAirport(activity, callCarObj.getAirportInfo().getAirportName());
                    }

                    // Placeholders in order: requested booking time, pickup address, destination
                    // or airport.
                    String x = String.format(activity.getString(R.string.booking_same_hint), date, callCarObj.getFormLocationInfoGis().getAddress(), from);

                    Taxi55688MaterialDialog.Builder builderDialog = new Taxi55688MaterialDialog.Builder(activity);
                    // Cancel calls clickConfirm and does not book; the positive button accepts the
                    // duplicate with checkSuccess.
                    builderDialog.content(x).negativeText(R.string.alert_button_cancel)
                            .onNegative((dialog, which) -> {
                                bookingLimitInterface.clickConfirm();
                            })
                            .positiveText(R.string.booking_confirm_hint)
                            .onPositive((dialog, which) -> {
                                bookingLimitInterface.checkSuccess();
                            });

                    Taxi55688MaterialDialog dialog = builderDialog.build();
                    dialog.setCancelable(false);
                    dialog.show();

                } else {


                    // Uses server time, not the device clock. Fewer than 18 minutes ahead gives
                    // the too-soon hint, more than 4320 (three days) gives the too-far hint, and
                    // 18 through 4320 passes. Example: 17 fails, 18 passes, 4321 fails.
                    DateUtil.getServerTime(activity, serverTime -> {
                        Date now = DateUtil.parse("yyyy/MM/dd HH:mm:ss", serverTime);
                        Integer minutes = DateUtil.countDownMinute(now, DateUtil.parse("yyyy/MM/dd HH:mm", bookingTime));
                        if (minutes < 18) {
                            showTimeHintDialog(activity, bookingLimitInterface, true);
                        } else if (minutes > 3 * 24 * 60) {
                            showTimeHintDialog(activity, bookingLimitInterface, false);
                        } else {
                            bookingLimitInterface.checkSuccess();
                        }
                    });


                }


            }
        } else {
            bookingLimitInterface.checkSuccess();
        }

    }

    /**
     * isAfter true picks the too-soon text, false the too-far text. The only button calls
     * clickConfirm, and the dialog can't be cancelled.
     */
    public static void showTimeHintDialog(Activity activity, BookingLimitInterface bookingLimitInterface, boolean isAfter) {

        String hintMessage = isAfter ? activity.getString(R.string.booking_low_time) : activity.getString(R.string.booking_long_time);

        Taxi55688MaterialDialog.Builder builderDialog = new Taxi55688MaterialDialog.Builder(activity);
        builderDialog.content(hintMessage).cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> bookingLimitInterface.clickConfirm());
        Taxi55688MaterialDialog dialog = builderDialog.build();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Builds the special-needs tag from the stored last spec. The four flags are written at fixed
     * indexes: trunk at 0, pet at 1, wheelchair at 2 and women driver at 7. The tag and pay type
     * are then handed to setCallCar.
     */
    public static void updatePayTypeSpec(final Activity activity, final CallCarObj callCarObj) {

        Integer paidType = callCarObj.getPayType();

        // Base string that the four index updates edit.
        String needsTag = PreferencesManager.get(activity, PreferencesKey.USER_LAST_SPEC_ORDER, String.class);

        SpecOrdRes specOrdRes = callCarObj.getSpecOrdRes();

        if (specOrdRes.getPet()) {
            needsTag = StringUtil.replaceStringIndex(needsTag, 1, "1");
        } else {
            needsTag = StringUtil.replaceStringIndex(needsTag, 1, "0");
        }

        if (specOrdRes.getWheelChair()) {
            needsTag = StringUtil.replaceStringIndex(needsTag, 2, "1");
        } else {
            needsTag = StringUtil.replaceStringIndex(needsTag, 2, "0");
        }

        if (specOrdRes.getTrunk()) {
            needsTag = StringUtil.replaceStringIndex(needsTag, 0, "1");

        } else {
            needsTag = StringUtil.replaceStringIndex(needsTag, 0, "0");
        }

        if (specOrdRes.getWomenDriver()) {
            needsTag = StringUtil.replaceStringIndex(needsTag, 7, "1");
        } else {
            needsTag = StringUtil.replaceStringIndex(needsTag, 7, "0");
        }

        setCallCar(activity, paidType, needsTag);
    }

    /**
     * Posts only when pay type or spec differs from what was last saved. On success both are
     * stored as the new last values, so a repeat call with the same values sends nothing. A
     * failure stores nothing, so the next call tries again.
     */
    public static void setCallCar(final Activity activity, final Integer payType, final String spec) {

        if (isChangePayTypeNeeds(activity, payType, spec)) {

            Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            CustInfoSetReq custInfoSetObj = new CustInfoSetReq();
            custInfoSetObj.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            custInfoSetObj.setKeyToken(PreferencesManager.get(activity, PreferencesKey.KEY_TOKEN, String.class));
            custInfoSetObj.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
            custInfoSetObj.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
            custInfoSetObj.setPaidType1(payType);
            custInfoSetObj.setSpecOrder1(spec);

            DispatchPost.post(activity, "AppApi/CustInfo/Set", EnumUtil.DispatchType.AppApi, custInfoSetObj, MemInfoRep.class,
                    new DispatchPostCallBack<MemInfoRep>() {
                        @Override
                        public void success(MemInfoRep memInfoRep) {
                            PreferencesManager.put(activity, PreferencesKey.USER_LAST_PAY_TYPE, payType);
                            PreferencesManager.put(activity, PreferencesKey.USER_LAST_SPEC_ORDER, spec);
                        }

                        @Override
                        public void fail(Integer errCode, String errMsg, MemInfoRep memInfoRep) {

                        }

                        @Override
                        public void error(Throwable e) {

                        }
                    });
        }
    }

    /**
     * False when payType is null or the tag is empty. True when no last pay type is stored, or
     * when the pay type or the tag differs from the stored values.
     */
    private static boolean isChangePayTypeNeeds(Activity activity, Integer payType, String selectTag) {

        boolean isChange = false;
        if (payType != null && !StringUtil.isStrNullOrEmpty(selectTag)) {

            Integer lastPayType = PreferencesHelper.getPaidType1(activity);
            if (lastPayType == null) {
                isChange = true;
            } else {

                Integer payTypeValue = payType;

                // Compares values, not references, so two separate Integer objects holding 2 count
                // as equal.
                if (payTypeValue.compareTo(lastPayType) != 0 || !selectTag.equals(
                        PreferencesManager.get(activity, PreferencesKey.USER_LAST_SPEC_ORDER, String.class))) {
                    isChange = true;
                }
            }
        }

        return isChange;
    }

    /**
     * Shows the given text centred. The positive button opens CreditCardSettingActivity with
     * GO_TO_ADD_CREDIT set to true.
     */
    public static void showExInfoDialog(Context context, String address) {

        new Taxi55688MaterialDialog.Builder(context)
                .content(address)
                .contentGravity(GravityEnum.CENTER)
                .positiveText(context.getString(R.string.ex_info_dialog_to_credit))
                .negativeText(context.getString(R.string.ex_info_dialog_cancel))
                .onPositive((dialog, which) -> {
                    Intent toCreditCardSetting = new Intent();
                    toCreditCardSetting.setClass(context, CreditCardSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(CreditCardSettingActivity.GO_TO_ADD_CREDIT, true);
                    toCreditCardSetting.putExtras(bundle);
                    context.startActivity(toCreditCardSetting);
                    dialog.dismiss();
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();


    }

    public interface ConfirmAutoDispatchInterface {
        void onClick(Boolean isAuto);

        void onCancel();
    }

    /**
     * Shows a two-choice auto-dispatch dialog styled for taxi or the other service. The stored
     * AutoDispatchObj flag decides which option is highlighted, and the user's pick goes to
     * onClick.
     */
    public static void showConfirmAutoDispatchDialog(final Activity activity, final Boolean isTaxi, final ConfirmAutoDispatchInterface autoDispatchInterface) {
        AutoDispatchObj autoDispatchType = (AutoDispatchObj) PreferencesManager
                .get(activity, PreferencesKey.AUTO_DISPATCH_TYPE,
                        new TypeToken<AutoDispatchObj>() {
                        }.getType());

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirm_autodispatch, null);
        dialog.setView(view);
        TextView tv_dispatch_title = view.findViewById(R.id.tv_dispatch_title);
        LinearLayout ll_disagree = view.findViewById(R.id.ll_disagree);
        ImageView iv_taxi_ex = view.findViewById(R.id.iv_taxi_ex);
        TextView tv_disagree_desc = view.findViewById(R.id.tv_disagree_desc);
        LinearLayout ll_agree = view.findViewById(R.id.ll_agree);
        TextView tv_agree_desc = view.findViewById(R.id.tv_agree_desc);
        boolean isAuto;
        if (isTaxi) {
            tv_dispatch_title.setText(R.string.address_confirm_autodispatch_taxi_title);
            iv_taxi_ex.setImageResource(R.mipmap.icon_autodispatch_taxi);
            tv_disagree_desc.setText(R.string.address_confirm_autodispatch_taxi_disagree_description);
            tv_agree_desc.setText(R.string.address_confirm_autodispatch_taxi_agree_description);
            isAuto = autoDispatchType.getCallEx();
            // The shown flag is stored as soon as the dialog is built, so it is set even if the
            // user cancels.
            PreferencesManager.put(activity, PreferencesKey.IS_SHOW_CONFIRM_AUTODISPATCH_TAXI, true);
        } else {
            tv_dispatch_title.setText(R.string.address_confirm_autodispatch_ex_title);
            iv_taxi_ex.setImageResource(R.mipmap.icon_autodispatch_ex);
            tv_disagree_desc.setText(R.string.address_confirm_autodispatch_ex_disagree_description);
            tv_agree_desc.setText(R.string.address_confirm_autodispatch_ex_agree_description);
            isAuto = autoDispatchType.getCallTaxi();
            PreferencesManager.put(activity, PreferencesKey.IS_SHOW_CONFIRM_AUTODISPATCH_EX, true);
        }
        // The filled yellow background marks the preselected option: agree when isAuto is true,
        // disagree otherwise.
        if (isAuto) {
            ll_disagree.setBackgroundResource(R.drawable.radius_stoke_yellow);
            ll_agree.setBackgroundResource(R.drawable.radius_yellow);
        } else {
            ll_disagree.setBackgroundResource(R.drawable.radius_yellow);
            ll_agree.setBackgroundResource(R.drawable.radius_stoke_yellow);
        }

        // Each option reports its fixed answer and then dismisses, which does not fire onCancel.
        ll_disagree.setOnClickListener(view1 -> {
            autoDispatchInterface.onClick(false);
            dialog.dismiss();
        });

        ll_agree.setOnClickListener(view12 -> {
            autoDispatchInterface.onClick(true);
            dialog.dismiss();
        });

        dialog.setOnCancelListener(dialog1 -> autoDispatchInterface.onCancel());

        dialog.show();
    }


}
