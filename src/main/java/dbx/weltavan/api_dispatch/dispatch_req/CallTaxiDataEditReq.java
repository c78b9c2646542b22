/*
 * Sends a single CallTaxiDataEditObj together with a car ID. Data stays null until setData is
 * called, unlike the list in CallTaxiDataDelReq.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class CallTaxiDataEditReq extends DispatchBaseReq {
    private String CarID;
    private CallTaxiDataEditObj Data;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public CallTaxiDataEditObj getData() {
        return Data;
    }

    public void setData(CallTaxiDataEditObj data) {
        Data = data;
    }
}
