/*
 * Bundles a coordinate pair, an Appversion string and a NotConvTraState9 flag onto the base
 * request. Every field is boxed or a String, so each reads null until its setter runs.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class DispatchQueryReq extends DispatchBaseReq {
    private Double Lat;
    private Double Lng;
    private String Appversion;
    /**
     * Unlike the defaulted flags in other requests here, this Boolean has no starting value.
     * Callers must check it for null before unboxing.
     */
    private Boolean NotConvTraState9;

    public Boolean getNotConvTraState9() {
        return NotConvTraState9;
    }

    public void setNotConvTraState9(Boolean notConvTraState9) {
        NotConvTraState9 = notConvTraState9;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }

    public Double getLng() {
        return Lng;
    }

    public void setAppversion(String appversion) {
        Appversion = appversion;
    }

    public String getAppversion() {
        return Appversion;
    }
}
