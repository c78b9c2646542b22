/*
 * Resolves a LocationInfo's address text to coordinates and reports the outcome through
 * GetAddressInterface. It first geocodes the address with Google and keeps results that have the
 * R.string.number text, the city and a geometry. Each kept result is rebuilt through
 * ParseAddressUtil, and an exact text match returns a new LocationInfo at once. Otherwise the
 * dispatch API's special-address query is tried. If that also yields nothing, the kept results are
 * offered for the user to pick, or failAddress is called when there are none. The file also builds
 * city and area name lists from a string-array resource and caches them in static fields.
 */
package dbx.weltavan.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.SpecialAddressRep;
import dbx.weltavan.api_dispatch.dispatch_req.SpecialAddressReq;
import dbx.weltavan.api_google_map.GetAddressRes;
import dbx.weltavan.api_google_map.GoogleAPI;
import dbx.weltavan.api_google_map.Location;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.models.Zip;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.GetAddressInterface;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GetAddressUtil {

    /**
     * The value is not used inside this file. It is passed back unchanged to each
     * GetAddressInterface call, so the caller can tell which query a reply belongs to.
     */
    public enum QueryType {
        UpAddress, //起點位置
        DownAddress, //終點位置
        Favorite
    }

    /**
     * Returns without calling anything when an argument is null. Every other path reaches one of
     * rightAddress, selectAddress, failAddress, otherError or ConnectError.
     */
    public static void getCompleteAddress(final Activity activity, final QueryType queryType, final LocationInfo locationInfo,
                                          final GetAddressInterface getAddressInterface) {
        if (activity == null || locationInfo == null || getAddressInterface == null)
            return;

        // Read once and compared later with each rebuilt geocode address, so the stored address
        // must already be in the rebuilt format to match exactly.
        final String strLocationAddress = locationInfo.getAddress();

        DispatchPostCallBack callback = new DispatchPostCallBack<GetAddressRes>() {
            @Override
            public void success(GetAddressRes rep) {
                // A reply with a null results list goes straight to the special-address query with
                // no candidates. An empty list goes through the filter instead.
                List<GetAddressRes.Result> results = rep.getResults();
                final String strNumber = activity.getString(R.string.number);
                final String strArea = activity.getString(R.string.address_area_default);
                final String strCity = locationInfo.getCity();
                final String strLocationInfoAe = locationInfo.getArea();
                if (results != null) {
                    // Observable.from with no scheduler runs filter, toList and subscribe on the
                    // calling thread, so the whole chain finishes within this success call.
                    Observable<GetAddressRes.Result> observable = Observable.from(results);
                    observable.filter(new Func1<GetAddressRes.Result, Boolean>() {
                        @Override
                        public Boolean call(GetAddressRes.Result result) {
                            String formattedAddress = result.getFormattedAddress();
                            // All three checks must pass. A result with the number text and the
                            // city but no geometry is still dropped, because later steps read its
                            // coordinates.
                            if (formattedAddress != null && formattedAddress.contains(strNumber)
                                    && formattedAddress.contains(strCity) && result.getGeometry() != null) {
                                //若有路號、縣市、座標即為有效
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }).toList().subscribe(new Action1<List<GetAddressRes.Result>>() {
                        @Override
                        public void call(List<GetAddressRes.Result> results) {
                            for (GetAddressRes.Result result : results) {
                                String[] parseAddress = ParseAddressUtil.newParse(
                                        activity, result.getFormattedAddress());
                                // The first parsed component is blanked before rebuilding, so it
                                // is left out of both the stored text and the comparison below.
                                parseAddress[0] = "";
                                String newAddress = ParseAddressUtil.getFormatAdd(parseAddress);
                                // Changing the result in place means that, when no match is found,
                                // the candidates later shown by selectAddress carry the rebuilt
                                // text rather than Google's.
                                result.setFormattedAddress(newAddress); //將老派地址更新為新地址
                                // The first exact match wins and returns at once. Later results
                                // are neither rebuilt nor considered.
                                if (strLocationAddress.equals(newAddress)) {
                                    LocationInfo info = new LocationInfo(activity,
                                            "ADDRESS",
                                            0, newAddress,
                                            result.getGeometry().getLocation().getLat(),
                                            result.getGeometry().getLocation().getLng());
                                    // The new object takes its coordinates and rebuilt address
                                    // from the geocode result. Name, memo and title are copied
                                    // from the caller's LocationInfo so they are not lost.
                                    info.setName(locationInfo.getName());
                                    info.setMemo(locationInfo.getMemo());
                                    info.setTitle(locationInfo.getTitle());
                                    getAddressInterface.rightAddress(queryType, info);
                                    return;
                                }
                            }
                            // The filtered list is passed on, possibly empty, so the fallback can
                            // still offer these candidates if the special-address query finds
                            // nothing.
                            getSpecialAddress(activity, queryType, locationInfo, getAddressInterface, results); //未符合條件，打特殊字串
                        }
                    });
                } else { //google_map_api無結果，改為打特殊字串搜尋位置
                    // With no candidate list, a failed special-address query ends in failAddress
                    // rather than selectAddress.
                    getSpecialAddress(activity, queryType, locationInfo, getAddressInterface);
                }
            }

            @Override
            public void fail(Integer statusCode, String error, GetAddressRes rep) {
                // A server-reported geocode failure skips the special-address query and goes
                // straight to otherError.
                getAddressInterface.otherError(queryType, locationInfo);
            }

            @Override
            public void error(Throwable error) {
                // These three network failures are reported as connection errors. Any other
                // Throwable is reported through otherError.
                if (error instanceof ConnectException || error instanceof SocketTimeoutException
                        || error instanceof UnknownHostException) {
                    DialogUtil.showConnectErrorDialog(activity);
                    getAddressInterface.ConnectError();
                } else {
                    getAddressInterface.otherError(queryType, locationInfo);
                }
            }
        };

        // The address text alone is sent. City and area from locationInfo are used only in the
        // filter, not in the query.
        GoogleAPI.getLocationByAddress(activity, strLocationAddress, callback);
    }

    private static void getSpecialAddress(final Activity activity, final QueryType queryType,
                                          final LocationInfo locationInfo, final GetAddressInterface getAddressInterface) {
        // Passes null as the candidate list, which resultCallback treats the same as an empty one.
        getSpecialAddress(activity, queryType, locationInfo, getAddressInterface, null);
    }

    private static void getSpecialAddress(final Activity activity, final QueryType queryType, final LocationInfo locationInfo,
                                          final GetAddressInterface getAddressInterface, final List<GetAddressRes.Result> results) {
        Map<String, String> token = PreferencesManager.get(activity, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        SpecialAddressReq specialAddressReq = new SpecialAddressReq();
        specialAddressReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT,
                String.class));
        specialAddressReq.setAccessToken(PreferencesManager.get(activity,
                PreferencesKey.AccessToken, String.class));
        specialAddressReq.setSignature(token.get(EnumUtil.DispatchType.AppApi.name()));
        // The whole caller LocationInfo is converted to the request's address object, not just its
        // address text.
        AddressObj data = new AddressObj().changeAddrObj(locationInfo);
        specialAddressReq.setData(data);

        DispatchPostCallBack callback = new DispatchPostCallBack<SpecialAddressRep>() {
            @Override
            public void success(SpecialAddressRep rep) {
                AddressObj data = rep.getData();
                // The reply counts as usable only when it is valid and both coordinates are
                // present. Otherwise control falls back to the geocode candidates.
                if (rep.isValid() && data != null && data.getLat() != null && data.getLng() != null) {
                    // Unlike the exact-match path, this changes the caller's own LocationInfo and
                    // passes that same object to rightAddress.
                    locationInfo.setLat(data.getLat());
                    locationInfo.setLng(data.getLng()); //修改座標後重新回傳
                    getAddressInterface.rightAddress(queryType, locationInfo);
                } else {
                    resultCallback(activity, queryType, locationInfo, results, getAddressInterface); //多結果查詢
                }
            }

            @Override
            public void fail(Integer statusCode, String error, SpecialAddressRep rep) {
                DispatchDialogUtil.showErrorDialog(activity, statusCode, error);
                // After the error dialog, the candidates are still offered, so the user can choose
                // an address despite the server failure.
                resultCallback(activity, queryType, locationInfo, results, getAddressInterface); //多結果查詢
            }

            @Override
            public void error(Throwable error) {
                // Any thrown error here counts as a connection error, whatever its type, unlike
                // the geocode step, which separates network errors from other errors.
                DialogUtil.showConnectErrorDialog(activity);
                getAddressInterface.ConnectError();
            }
        };

        DispatchPost.post(activity, "AppApi/SpecialAddress/Query",
                EnumUtil.DispatchType.AppApi, specialAddressReq, SpecialAddressRep.class, callback);
    }

    private static void resultCallback(Activity activity, QueryType queryType, LocationInfo locationInfo,
                                       List<GetAddressRes.Result> results, GetAddressInterface getAddressInterface) {
        // A null or empty list gives failAddress, so selectAddress is only ever called with at
        // least one choice.
        if (results == null || results.size() == 0) {
            getAddressInterface.failAddress(queryType, locationInfo);
        } else {
            List<LocationInfo> infoList = new ArrayList<>();
            for (GetAddressRes.Result result : results) {
                Location location = result.getGeometry().getLocation();
                // Every candidate gets the same title: the caller's title, or the
                // order_location_recommend string when that title is null or empty.
                infoList.add(new LocationInfo(activity,
                        StringUtil.isStrNullOrEmpty(locationInfo.getTitle()) ? activity.getString(R.string.order_location_recommend) :
                                locationInfo.getTitle(), 0,
                        result.getFormattedAddress(), location.getLat(), location.getLng()));
            }
            getAddressInterface.selectAddress(queryType, locationInfo, infoList);
        }
    }

    private static void showHintDialog(Context context, String message) {
        new Taxi55688MaterialDialog.Builder(context)
                .content(message)
                .positiveText(context.getString(R.string.alert_button_confirm))
                .show();
    }

    /**
     * Static caches shared by all callers. cityArray and zipList are filled once, on first use.
     * area is overwritten on every getArea call.
     */
    private static String[] cityArray;
    private static String[] area;
    private static List<Zip> zipList;

    public static List<Zip> getZipList(Context context) {
        // Each entry must have the form "city|area:area:...", for example "X|A:B" gives city X
        // with areas A and B. An entry with no '|' makes cityAreas[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] strArray = context.getResources().getStringArray(R.array.city_zip_mapping_str_ary);
        // This local list hides the static zipList field, so each call here builds a new list from
        // the resource, and only getCityArray stores a result in the cache.
        List<Zip> zipList = new ArrayList<>();
        for (String s : strArray) {
            // The '|' is escaped because split takes a regular expression, where a bare '|' would
            // match the empty string.
            String[] cityAreas = s.split("\\|");
            String city = cityAreas[0];
            String[] areas = cityAreas[1].split(":");
            Zip obj = new Zip();
            ArrayList<Zip.Area> areaList = new ArrayList<>();
            for (String str : areas) {
                Zip.Area areaObj = new Zip.Area();
                areaObj.setAreaName(str);
                areaList.add(areaObj);
            }
            obj.setCityName(city);
            obj.setAreaList(areaList);
            zipList.add(obj);
        }
        return zipList;
    }

    private static String[] getCityArray(Context context) {
        if (zipList == null) {
            zipList = getZipList(context);
        }
        // City names come out in the same order as the resource entries, so index i here matches
        // zipList.get(i).
        String[] city = new String[zipList.size()];
        for (int i = 0; i < zipList.size(); i++) {
            city[i] = zipList.get(i).getCityName();
        }
        return city;
    }

    private static String[] getAreaArray(List<Zip.Area> areaList) {
        String[] area = new String[areaList.size()];
        for (int i = 0; i < areaList.size(); i++) {
            area[i] = areaList.get(i).getAreaName();
        }
        return area;
    }

    public static String[] getArea(List<Zip.Area> areaList) {
        // The result also replaces the static area field, so a later call overwrites the one
        // before.
        area = getAreaArray(areaList);
        return area;
    }

    public static String[] getCity(Context context) {
        // After the first call the cached array is returned and the context is ignored, so a later
        // change in resources does not show here.
        if (cityArray == null) {
            cityArray = getCityArray(context);
        }
        return cityArray;
    }
}
