/*
 * Pairs a car ID with a list of CallTaxiDataEditObj entries, on top of the inherited
 * DispatchBaseReq fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.util.ArrayList;
import java.util.List;

public class CallTaxiDataDelReq extends DispatchBaseReq {

    private String CarID;
    /**
     * Starts as an empty list, so getData().add works without calling setData first.
     */
    private List<CallTaxiDataEditObj> Data = new ArrayList<>();

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public List<CallTaxiDataEditObj> getData() {
        return Data;
    }

    public void setData(List<CallTaxiDataEditObj> data) {
        Data = data;
    }

}
