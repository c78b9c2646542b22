/*
 * Delegates all XML parsing to HuaweiKml.readXML and copies each point, in order, into a Google
 * LatLng.
 */
package dbx.weltavan.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip's trace for the Google map screens: {@link HuaweiKml}'s reading, its points as Google
 * map positions.
 */
public class Kml {
    /**
     * Filled only by readXML; getLatLngList returns this list itself, so a caller's changes show
     * in the Kml.
     */
    private final List<LatLng> latLngList = new ArrayList<>();

    public List<LatLng> getLatLngList() {
        return latLngList;
    }

    /** Null where HuaweiKml.readXML gives null (malformed XML). */
    public static Kml readXML(String strKml) {
        HuaweiKml huaweiKml = HuaweiKml.readXML(strKml);
        if (huaweiKml == null) return null;
        Kml kml = new Kml();
        for (com.huawei.hms.maps.model.LatLng latLng : huaweiKml.getLatLngList()) {
            kml.latLngList.add(new LatLng(latLng.latitude, latLng.longitude));
        }
        return kml;
    }
}
