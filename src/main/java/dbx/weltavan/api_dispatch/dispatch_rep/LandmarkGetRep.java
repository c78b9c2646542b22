/*
 * BaseRep response holding LandMarksInfo entries in a concrete ArrayList that starts empty, so
 * setData must be given an ArrayList.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.models.LandMarksInfo;

import java.util.ArrayList;

public class LandmarkGetRep extends BaseRep {

    private ArrayList<LandMarksInfo> Data = new ArrayList<>();

    public ArrayList<LandMarksInfo> getData() {
        return Data;
    }

    public void setData(ArrayList<LandMarksInfo> data) {
        Data = data;
    }
}
