/*
 * Holds a Lat and Lng pair of boxed Doubles in a serializable request. Both start null, and each
 * getter and setter pairs with its field by name.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class DispatchOrderSrvTypeListReq  extends DispatchBaseReq implements Serializable{
    private Double Lat;
    private Double Lng;

    public Double getLat() {
        return Lat;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    public Double getLng() {
        return Lng;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }
}
