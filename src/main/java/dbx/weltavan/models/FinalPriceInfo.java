/*
 * Serializable holder for one job's price figures: meter price, car level, rate, fee charge, final
 * price and a list of IVENOs strings. Nothing here computes or checks the final price; every value
 * is stored as a caller sets it.
 */
package dbx.weltavan.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FinalPriceInfo implements Serializable{
    private String JobId;
    /**
     * The Integer fields are boxed and start as null, so callers that unbox them before a setter
     * runs get NullPointerException; Rate is a primitive double and starts at 0.0.
     */
    private Integer MeterPrice;
    private Integer CarLevel;
    private double Rate;
    private Integer FeeCharge;
    private Integer FinalPrice;
    /**
     * Starts as an empty list, so the getter returns non-null until setIVENOs is given null; the
     * setter keeps the caller's list itself, and the getter hands out this same list, so adding to
     * it changes this object.
     */
    private List<String> IVENOs = new ArrayList<>();

    public List<String> getIVENOs() {
        return IVENOs;
    }

    public void setIVENOs(List<String> IVENOs) {
        this.IVENOs = IVENOs;
    }

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public Integer getMeterPrice() {
        return MeterPrice;
    }

    public void setMeterPrice(Integer meterPrice) {
        MeterPrice = meterPrice;
    }

    public Integer getCarLevel() {
        return CarLevel;
    }

    public void setCarLevel(Integer carLevel) {
        CarLevel = carLevel;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public Integer getFeeCharge() {
        return FeeCharge;
    }

    public void setFeeCharge(Integer feeCharge) {
        FeeCharge = feeCharge;
    }

    public Integer getFinalPrice() {
        return FinalPrice;
    }

    public void setFinalPrice(Integer finalPrice) {
        FinalPrice = finalPrice;
    }
}
