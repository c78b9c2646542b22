/*
 * Extends the call-car request OrderRes with car type, reminder text, rate, fee, discount and
 * airport info. Its constructor sets defaults at both levels: CarType 1, PaidType 1 in the parent,
 * and a new empty SpecOrdRes, so getSpecOrder does not start out null on this subclass.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.AirportInfoObj;

import java.io.Serializable;

public class OrderExRes extends OrderRes implements Serializable {
    private int CarType;
    private String SoSweetRemind;
    private double Rate;
    private int Fee;
    private int Discount;
    private AirportInfoObj AirportInfo;

    public OrderExRes() {
        CarType = 1;
        // Goes through the parent's setters because PaidType and SpecOrder are private to
        // OrderRes.
        super.setPaidType(1);
        super.setSpecOrder(new SpecOrdRes());
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }


    public String getSoSweetRemind() {
        return SoSweetRemind;
    }

    public void setSoSweetRemind(String soSweetRemind) {
        SoSweetRemind = soSweetRemind;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public int getFee() {
        return Fee;
    }

    public void setFee(int fee) {
        Fee = fee;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public AirportInfoObj getAirportInfo() {
        return AirportInfo;
    }

    public void setAirportInfo(AirportInfoObj airportInfo) {
        AirportInfo = airportInfo;
    }
}
