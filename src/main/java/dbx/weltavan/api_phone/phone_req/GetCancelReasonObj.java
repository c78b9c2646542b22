/*
 * Carries a single String, CarID, which is null until setCarID is called.
 */
package dbx.weltavan.api_phone.phone_req;

public  class GetCancelReasonObj {
    private String CarID ;

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        this.CarID = carID;
    }
}
