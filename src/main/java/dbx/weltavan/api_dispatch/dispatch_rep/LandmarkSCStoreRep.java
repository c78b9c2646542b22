/*
 * BaseRep response holding SCStoreObj entries in an ArrayList that starts empty and is replaced by
 * reference through setData.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.models.SCStoreObj;

import java.util.ArrayList;

public class LandmarkSCStoreRep extends BaseRep {

    private ArrayList<SCStoreObj> Data = new ArrayList<>();

    public ArrayList<SCStoreObj> getData() {
        return Data;
    }

    public void setData(ArrayList<SCStoreObj> data) {
        Data = data;
    }
}
