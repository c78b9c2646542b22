/*
 * Extends DispatchEstimatedReq with an AirportName number and a CarType number.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class DispatchEstimatedAirportReq extends DispatchEstimatedReq {
    private int AirportName;
    /**
     * CarType defaults to 0 here, whereas DispatchEstimatedExReq defaults it to 1.
     */
    private int CarType = 0;

    public int getAirportName() {
        return AirportName;
    }

    public void setAirportName(int airportName) {
        AirportName = airportName;
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }
}
