/*
 * Adds a Lng and Lat coordinate pair to the base request. Both are boxed Doubles that stay null
 * until their setters run.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class DispatchNearByIVEReq extends DispatchBaseReq implements Serializable {
    private Double Lng;
    private Double Lat;

    public Double getLng() {
        return Lng;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }
}
