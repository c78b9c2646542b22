/*
 * Request carrying a longitude and latitude pair as Double values, on top of the inherited
 * DispatchBaseReq fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class DefaultRulesReq extends DispatchBaseReq implements Serializable {
    /**
     * Both coordinates are null until set.
     */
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
