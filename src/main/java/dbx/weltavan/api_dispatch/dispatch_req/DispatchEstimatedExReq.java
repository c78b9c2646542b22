/*
 * Extends DispatchEstimatedReq with a SpecOrdRes, an AirportInfoObj, a car type and a fee, all set
 * and read through plain accessors.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.AirportInfoObj;

public class DispatchEstimatedExReq extends DispatchEstimatedReq {
    /**
     * SpecOrder and AirportInfoObj stay null until set.
     */
    private SpecOrdRes SpecOrder;
    private AirportInfoObj AirportInfoObj;
    /**
     * CarType starts at 1 and Fee at 0. Both are primitive ints, so they can never be null.
     */
    private int CarType = 1;
    private int Fee = 0;

    public void setFee(int fee) {
        Fee = fee;
    }

    public int getFee() {
        return Fee;
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public SpecOrdRes getSpecOrder() {
        return SpecOrder;
    }

    public void setSpecOrder(SpecOrdRes specOrder) {
        SpecOrder = specOrder;
    }

    public dbx.weltavan.api_dispatch.AirportInfoObj getAirportInfoObj() {
        return AirportInfoObj;
    }

    public void setAirportInfoObj(AirportInfoObj airportInfoObj) {
        AirportInfoObj = airportInfoObj;
    }
}
