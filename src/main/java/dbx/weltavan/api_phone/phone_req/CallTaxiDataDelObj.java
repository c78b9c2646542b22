/*
 * Pairs an int CarID, which defaults to 0, with a CTDDelListObj, so the entries sit two levels
 * down at getDelList().getDatas(), and either level may be null.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

public class CallTaxiDataDelObj implements Serializable {
    private int CarID;
    private CTDDelListObj DelList;

    public int getCarID() {
        return CarID;
    }

    public void setCarID(int carID) {
        CarID = carID;
    }

    public CTDDelListObj getDelList() {
        return DelList;
    }

    public void setDelList(CTDDelListObj delList) {
        DelList = delList;
    }
}
