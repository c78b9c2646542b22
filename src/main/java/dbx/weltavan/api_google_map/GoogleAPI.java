/*
 * Turns coordinates into addresses, and addresses into geocoding results, by posting a
 * GoogleGeocodingReq to the dispatch endpoint /DispatchOrder/GoogleGeocoding instead of calling
 * Google's URLs directly. Both methods build the request from stored preferences: the account as
 * user id, the access token, and a signature taken from the stored token map. On success the
 * reply's embedded Google JSON string is parsed into GetAddressRes. getAddressByLocation then
 * keeps only ROOFTOP results as LocationInfo objects, while getLocationByAddress hands back the
 * parsed response whole. Failures and errors from the post are forwarded to the caller's callback,
 * with the typed reply body dropped.
 */
package dbx.weltavan.api_google_map;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.GoogleGeocodingRep;
import dbx.weltavan.api_dispatch.dispatch_req.GoogleGeocodingReq;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.network.TaxiOkHttpHelper;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoogleAPI {
    /**
     * 根據經緯度取得地址
     */
    public static final String GOOGLE_GET_ADDRESS_BY_LOCATION = "https://maps.google.com/maps/api/geocode/json";
    /**
     * 自動完成地址
     */
    public static final String GOOGLE_AUTO_COMPLETE = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    /**
     * Google Map
     */
    public static final String GOOGLE_MAP = "https://maps.google.com/maps/api";
    /**
     * Google APIS
     */
    public static final String GOOGLE_APIS = "https://maps.googleapis.com/maps/api";

    // 取得路線
    public static final String GOOGLE_GET_DIRECTIONS = "https://maps.google.com/maps/api/directions/json";
    // 取得附近地址
    public static final String GOOGLE_GET_NEAR_BY_LOCATION = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";
    // 取得靜態地圖
    public static final String GOOGLE_STATIC_MAP = "https://maps.googleapis.com/maps/api/staticmap";
    // 取得景點描述
    public static final String GOOGLE_PLACE_DETAIL = "https://maps.googleapis.com/maps/api/place/details/json";

    private static final String GOOGLE_STREET_IMAGE = "https://maps.googleapis.com/maps/api/streetview";
    private static final String GOOGLE_PLACE_PHOTO = "https://maps.googleapis.com/maps/api/place/photo";

    /**
     * Reads the whole body as a string after logging the response at error level; if reading
     * throws IOException the trace is printed and result keeps its initial value, so callers never
     * see the exception.
     */
    public static String handleResponse(Response response) {
        String result = "";

        try {
            Log.e("Response", response.toString());
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 根據經緯度取得地址
     *
     * @param context   context
     * @param latitude  example 25.033496342334523
     * @param longitude example 121.56541354209185
     * @param dispatchPostCallBack receives the rooftop results as LocationInfo list
     */
    public static void getAddressByLocation(final Context context, double latitude, double longitude, final DispatchPostCallBack<List<LocationInfo>> dispatchPostCallBack) {
        // A TypeToken supplies the full Map<String, String> type, which a Class literal cannot
        // carry because of generic erasure; the map holds signatures keyed by dispatch type name.
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> token = PreferencesManager.get(context, PreferencesKey.TokenInfo, type);

        GoogleGeocodingReq req = new GoogleGeocodingReq();
        req.setUserId(PreferencesManager.get(context,PreferencesKey.ACCOUNT,String.class));
        // X takes the longitude and Y the latitude, so for the documented example X is
        // 121.56541354209185 and Y is 25.033496342334523.
        req.setX(longitude);
        req.setY(latitude);
        req.setAccessToken(PreferencesManager.get(context,PreferencesKey.AccessToken,String.class));
        // The signature is the map entry keyed by the enum constant name, which is the string
        // Order for EnumUtil.DispatchType.Order, matching the dispatch type passed to the post.
        req.setSignature(token.get(EnumUtil.DispatchType.Order.name()));

        DispatchPost.post(context, "/DispatchOrder/GoogleGeocoding", EnumUtil.DispatchType.Order, req, GoogleGeocodingRep.class, new DispatchPostCallBack<GoogleGeocodingRep>() {
            @Override
            public void success(GoogleGeocodingRep googleGeocodingRep) {
                GetAddressRes Res = null;
                // Parsing is attempted only when the reply exists and carries a non-empty Google
                // JSON string; otherwise Res stays null and the caller gets fail with all
                // arguments null.
                if(googleGeocodingRep != null && !StringUtil.isStrNullOrEmpty(googleGeocodingRep.getGoogleJson()))
                    Res = TaxiOkHttpHelper.toResponse(googleGeocodingRep.getGoogleJson(), GetAddressRes.class);

                if(Res != null){
                    List<LocationInfo> result = new ArrayList<>();

                    for(GetAddressRes.Result lresult:Res.getResults()){
                        // Only results whose geometry exists and whose location type is ROOFTOP
                        // are kept; putting the constant first in equals also tolerates a null
                        // location type. If every result is dropped, success still fires with an
                        // empty list.
                        if(lresult.getGeometry() != null && "ROOFTOP".equals(lresult.getGeometry().getLocationType())){
                            LocationInfo locationInfo = new LocationInfo(
                                    context,
                                    context.getString(R.string.order_location_recommend),
                                    1,
                                    lresult.getFormattedAddress(),
                                    lresult.getGeometry().getLocation().getLat(),
                                    lresult.getGeometry().getLocation().getLng());

                            // The place id is not a constructor argument, so it is copied onto
                            // each kept LocationInfo separately.
                            locationInfo.setPlaceId(lresult.getPlaceId());
                            result.add(locationInfo);
                        }
                    }

                    dispatchPostCallBack.success(result);
                } else
                    dispatchPostCallBack.fail(null, null, null);
            }

            // The dispatch failure code and message are passed on, but the reply object is
            // replaced by null because the caller's callback is typed for a List<LocationInfo>.
            @Override
            public void fail(Integer s, String s2, GoogleGeocodingRep googleGeocodingRep) {dispatchPostCallBack.fail(s, s2, null);}

            @Override
            public void error(Throwable throwable) {dispatchPostCallBack.error(throwable);}
        });
    }

    /**
     * 根據地址取得經緯度
     *
     * @param context context
     * @param address 地址
     * @param dispatchPostCallBack receives the parsed geocoding response
     */
    public static void getLocationByAddress(final Context context, String address, final DispatchPostCallBack<GetAddressRes> dispatchPostCallBack) {
        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> token = PreferencesManager.get(context, PreferencesKey.TokenInfo, type);

        GoogleGeocodingReq req = new GoogleGeocodingReq();
        req.setUserId(PreferencesManager.get(context,PreferencesKey.ACCOUNT,String.class));
        req.setAddr(address);
        req.setAccessToken(PreferencesManager.get(context,PreferencesKey.AccessToken,String.class));
        req.setSignature(token.get(EnumUtil.DispatchType.Order.name()));

        DispatchPost.post(context, "/DispatchOrder/GoogleGeocoding", EnumUtil.DispatchType.Order, req, GoogleGeocodingRep.class, new DispatchPostCallBack<GoogleGeocodingRep>() {
            @Override
            public void success(GoogleGeocodingRep googleGeocodingRep) {
                GetAddressRes Res = null;
                if(googleGeocodingRep != null && !StringUtil.isStrNullOrEmpty(googleGeocodingRep.getGoogleJson()))
                    Res = TaxiOkHttpHelper.toResponse(googleGeocodingRep.getGoogleJson(), GetAddressRes.class);

                // Unlike the coordinate lookup, no results are filtered here.
                if(Res != null){
                    dispatchPostCallBack.success(Res);
                } else
                    dispatchPostCallBack.fail(null, null, null);
            }

            @Override
            public void fail(Integer s, String s2, GoogleGeocodingRep googleGeocodingRep) {dispatchPostCallBack.fail(s, s2, null);}

            @Override
            public void error(Throwable throwable) {dispatchPostCallBack.error(throwable);}
        });
    }

}
