/*
 * Serializable BaseRep response with an ArrayList of NearbyIVEObj that starts empty, read and
 * written through getDate/setDate.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.NearbyIVEObj;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyIVERep extends BaseRep implements Serializable {

    private ArrayList<NearbyIVEObj> Data = new ArrayList<NearbyIVEObj>();

    public ArrayList<NearbyIVEObj> getDate() {
        return Data;
    }

    /**
     * Takes a raw ArrayList, so elements go unchecked until they are read as NearbyIVEObj.
     */
    public void setDate(ArrayList data) {
        Data = data;
    }
}
