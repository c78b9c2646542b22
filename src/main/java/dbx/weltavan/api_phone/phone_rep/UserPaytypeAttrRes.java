/*
 * Adds carId, paidType and specOrder strings to the PhoneNewBaseRes fields, each null until its
 * setter is called.
 */
package dbx.weltavan.api_phone.phone_rep;

public class UserPaytypeAttrRes extends PhoneNewBaseRes {
    /**
     * carId is a String here, whereas CallTaxiDataDelObj and CallTaxiDataISTObj store CarID as an
     * int.
     */
    private String carId;
    private String paidType;
    private String specOrder;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getPaidType() {
        return paidType;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public String getSpecOrder() {
        return specOrder;
    }

    public void setSpecOrder(String specOrder) {
        this.specOrder = specOrder;
    }
}
