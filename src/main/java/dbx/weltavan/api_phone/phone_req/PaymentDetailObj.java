/*
 * Serializable holder for one detail entry of a payment: a numeric type, a title, a value,
 * reference info and a ticket vendor. All five are nullable and set through plain setters with no
 * checks. PaymentStatusObj keeps a list of these as its detail entries.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

public class PaymentDetailObj implements Serializable {
    /**
     * Integer rather than int, so an absent type stays null instead of becoming 0.
     */
    private Integer Type;
    private String Title;
    private String Value;
    private String RefInfo;

    private String TicketVendor;

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getRefInfo() {
        return RefInfo;
    }

    public void setRefInfo(String refInfo) {
        RefInfo = refInfo;
    }

    public String getTicketVendor() {
        return TicketVendor;
    }

    public void setTicketVendor(String ticketVendor) {
        TicketVendor = ticketVendor;
    }
}
