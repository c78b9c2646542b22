/*
 * Bundles String Lng and Lat, a RespAddrGisInfo Boolean, and MapSize and Top ints onto the base
 * request.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class LandmarkSCStoreReq extends DispatchBaseReq {
    private String Lng;

    private String Lat;

    /**
     * Boxed and with no default, so it is null unless setRespAddrGisInfo is called.
     */
    private Boolean RespAddrGisInfo;

    /**
     * MapSize and Top are primitive ints, so an unset value reads 0 rather than null. An explicit
     * 0 cannot be told apart from an unset one.
     */
    private int MapSize;

    private int Top;


    public int getMapSize() {
        return MapSize;
    }

    public void setMapSize(int mapSize) {
        MapSize = mapSize;
    }

    public int getTop() {
        return Top;
    }

    public void setTop(int top) {
        Top = top;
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

    public Boolean getRespAddrGisInfo() {
        return RespAddrGisInfo;
    }

    public void setRespAddrGisInfo(Boolean respAddrGisInfo) {
        RespAddrGisInfo = respAddrGisInfo;
    }
}
