/*
 * Holds Lat, Lng, MapSize and Mode as Strings; nothing here parses Lat, Lng or MapSize, so their
 * format is whatever the caller supplied.
 */
package dbx.weltavan.api_phone.phone_req;

public class GetLandMarksObj {
    private String Lat;
    private String Lng;
    private String MapSize;
    /**
     * The explicit null matches the default for a field, so Mode reads null until setMode is
     * called.
     */
    private String Mode = null;

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getMapSize() {
        return MapSize;
    }

    public void setMapSize(String mapSize) {
        MapSize = mapSize;
    }
}
