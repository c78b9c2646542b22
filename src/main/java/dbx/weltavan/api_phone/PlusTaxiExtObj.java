/*
 * Serializable holder of car type, rate, fee and discount values, each with a plain getter and
 * setter pair.
 */
package dbx.weltavan.api_phone;

import java.io.Serializable;

public class PlusTaxiExtObj implements Serializable {
    private int CarType;
    /**
     * Rate is a boxed Double and can be null, while the int fields default to 0.
     */
    private Double Rate;
    private int Fee;
    private int Discount;

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public Double getRate() {
        return Rate;
    }

    public void setRate(Double rate) {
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
}
