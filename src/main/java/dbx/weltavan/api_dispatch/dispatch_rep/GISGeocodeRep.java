/*
 * Response holding a list of GISGeocodeObj results on top of BaseRep.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;

import java.util.ArrayList;
import java.util.List;

public class GISGeocodeRep extends BaseRep {

    /**
     * Starts empty, so it is null only if setData stores null.
     */
    private List<GISGeocodeObj> Data = new ArrayList<GISGeocodeObj>();


    public List<GISGeocodeObj> getData() {
        return Data;
    }

    public void setData(List<GISGeocodeObj> data) {
        Data = data;
    }
}
