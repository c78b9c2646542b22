/*
 * Serializable holder of an int CarType, a float Rate, the SoSweetRemind string, an int PayAmt and
 * a nullable IsCreditPaySuccess flag; it does not extend BaseRep.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class OrderExInfoRes implements Serializable {

    private int CarType; //* 是 * 車型分類。

    /**
     * The primitive fields CarType, Rate and PayAmt default to 0 when never set, so 0 cannot be
     * told apart from absent.
     */
    private float Rate;

    private String SoSweetRemind;

    private int PayAmt;

    private Boolean IsCreditPaySuccess;

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public float getRate() {
        return Rate;
    }

    public void setRate(float rate) {
        Rate = rate;
    }

    public String getSoSweetRemind() {
        return SoSweetRemind;
    }

    public void setSoSweetRemind(String soSweetRemind) {
        SoSweetRemind = soSweetRemind;
    }

    public int getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(int payAmt) {
        PayAmt = payAmt;
    }

    /**
     * Accessors named get/setCreditPaySuccess give the JavaBeans property creditPaySuccess; the
     * Boolean is null until set.
     */
    public Boolean getCreditPaySuccess() {
        return IsCreditPaySuccess;
    }

    public void setCreditPaySuccess(Boolean creditPaySuccess) {
        IsCreditPaySuccess = creditPaySuccess;
    }
}
