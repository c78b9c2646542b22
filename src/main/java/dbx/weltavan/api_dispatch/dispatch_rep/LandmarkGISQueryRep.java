/*
 * BaseRep response with a list of GISGeocodeObj like GISGeocodeRep, but here Data is null until
 * setData runs.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;

import java.util.List;

public class LandmarkGISQueryRep extends BaseRep {

    private List<GISGeocodeObj> Data;

    public List<GISGeocodeObj> getData() {
        return Data;
    }

    public void setData(List<GISGeocodeObj> data) {
        this.Data = data;
    }
}
