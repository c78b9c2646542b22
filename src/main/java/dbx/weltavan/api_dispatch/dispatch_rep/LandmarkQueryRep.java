/*
 * BaseRep response with a list of GISObj entries; the list is null until setData is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.GISObj;

import java.util.List;

public class LandmarkQueryRep extends BaseRep {

    private List<GISObj> Data;

    public List<GISObj> getData() {
        return Data;
    }

    public void setData(List<GISObj> data) {
        Data = data;
    }
}
