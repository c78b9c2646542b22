/*
 * Holds one payment being edited: account id, pay time, car number, money amount, a long-distance
 * flag and alDataArray, as Serializable data with no logic.
 */
package dbx.weltavan.models;

import java.io.Serializable;

public class PayEditObj implements Serializable {
    private String accountId = "";
    private String payTime = "";
    private String carNumber = "";
    /**
     * Money is kept as a String that starts empty, so no numeric check happens here.
     */
    private String money = "";
    /**
     * Boxed Boolean starting false; setLongDistance accepts null, and the getter then returns
     * null.
     */
    private Boolean isLongDistance = false;
    /**
     * alDataArray is a single String with no initializer, so it is null until set.
     */
    private String alDataArray;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Boolean getLongDistance() {
        return isLongDistance;
    }

    public void setLongDistance(Boolean longDistance) {
        isLongDistance = longDistance;
    }

    public String getAlDataArray() {
        return alDataArray;
    }

    public void setAlDataArray(String alDataArray) {
        this.alDataArray = alDataArray;
    }
}
