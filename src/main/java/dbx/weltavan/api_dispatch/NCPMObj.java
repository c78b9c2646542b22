/*
 * Every field is boxed and null when the reply leaves it out. CustomName alone has a setter, so it
 * is the only value the app can change on an object it holds.
 */
package dbx.weltavan.api_dispatch;

import java.io.Serializable;

/**
 * A payment method of the member as NCPM lists it: its id and kind (PayType "Credit" for a card,
 * else a wallet), the member's name for it, the text shown, whether it has expired, and for a card
 * its content (card type, default flag).
 */
public class NCPMObj implements Serializable {
    private Integer PaymentID;
    private String PayType;
    private String CustomName;
    private String DisplayText;
    /**
     * Boxed, so it may be null as well as true or false.
     */
    private Boolean Expired;
    private NCPMCreditCardObj Content;

    public Integer getPaymentID() { return PaymentID; }
    public String getPayType() { return PayType; }
    public String getCustomName() { return CustomName; }
    public void setCustomName(String customName) { CustomName = customName; }
    public String getDisplayText() { return DisplayText; }
    public Boolean getExpired() { return Expired; }
    public NCPMCreditCardObj getContent() { return Content; }
}
