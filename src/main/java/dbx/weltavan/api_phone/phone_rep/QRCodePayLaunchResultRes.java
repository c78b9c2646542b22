/*
 * Adds two String identifiers and an Integer price to the PhoneNewBaseRes fields.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class QRCodePayLaunchResultRes extends PhoneNewBaseRes implements Serializable {
    private String TikAID;
    private String TikTID;
    /**
     * TikPrice is a boxed Integer, so it is null when unset; unboxing it into an int, as in int p
     * = getTikPrice(), then throws NullPointerException.
     */
    private Integer TikPrice;

    public String getTikAID() {
        return TikAID;
    }

    public void setTikAID(String tikAID) {
        TikAID = tikAID;
    }

    public String getTikTID() {
        return TikTID;
    }

    public void setTikTID(String tikTID) {
        TikTID = tikTID;
    }

    public Integer getTikPrice() {
        return TikPrice;
    }

    public void setTikPrice(Integer tikPrice) {
        TikPrice = tikPrice;
    }
}
