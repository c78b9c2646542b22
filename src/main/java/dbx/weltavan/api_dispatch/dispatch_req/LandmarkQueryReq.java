/*
 * Holds a Keyword, String Lng and Lat, and a LocType Integer that defaults to 0, on top of the
 * base request.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class LandmarkQueryReq extends DispatchBaseReq
{
    private String Keyword;

    private String Lng;

    private String Lat;

    /**
     * Starts at 0, so getLocType returns 0 unless changed, while Keyword, Lng and Lat stay null
     * until set. Calling setLocType(null) removes the default.
     */
    private Integer LocType = 0;

    public Integer getLocType() {
        return LocType;
    }

    public void setLocType(Integer locType) {
        LocType = locType;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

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
