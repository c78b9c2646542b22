/*
 * Response holding an ArrayList of SrvAreaObj beside the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.SrvAreaObj;

import java.io.Serializable;
import java.util.ArrayList;

public class DispatchOrderSrvListRep extends BaseRep implements Serializable {

    private ArrayList<SrvAreaObj> Data=new ArrayList<>();

    /**
     * The accessors are named getDate and setDate, but they are backed by Data, which starts as an
     * empty list rather than null.
     */
    public ArrayList<SrvAreaObj> getDate() {
        return Data;
    }

    public void setDate(ArrayList<SrvAreaObj> date) {
        Data = date;
    }


}
