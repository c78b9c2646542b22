/*
 * Carries only a Lng and Lat pair, both as Strings with no parsing or validation, on top of the
 * base request.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class LandmarkGetReq extends DispatchBaseReq {
    private String Lng;

    private String Lat;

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
}
