/*
 * Holds seven String properties on top of PhoneNewBaseRes, exposed through getters and setters; it
 * is marked Deprecated, so the compiler warns wherever it is still used.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

@Deprecated
public class TicketObj extends PhoneNewBaseRes implements Serializable {
    private String AID;
    private String TID;
    private String ANAME;
    private String CUSTACCT;
    /**
     * TSDATE and TEDATE are plain Strings, so nothing enforces a date format or that one precedes
     * the other; callers that compare them must parse them first.
     */
    private String TSDATE;
    private String TEDATE;
    /**
     * PRICE is a String here, while QRCodePayLaunchResultRes keeps TikPrice as an Integer; code
     * that moves a value between the two must convert it and handle null or non-numeric text.
     */
    private String PRICE;

    public String getAID() {
        return AID;
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public String getANAME() {
        return ANAME;
    }

    public void setANAME(String ANAME) {
        this.ANAME = ANAME;
    }

    public String getCUSTACCT() {
        return CUSTACCT;
    }

    public void setCUSTACCT(String CUSTACCT) {
        this.CUSTACCT = CUSTACCT;
    }

    public String getTSDATE() {
        return TSDATE;
    }

    public void setTSDATE(String TSDATE) {
        this.TSDATE = TSDATE;
    }

    public String getTEDATE() {
        return TEDATE;
    }

    public void setTEDATE(String TEDATE) {
        this.TEDATE = TEDATE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }
}
