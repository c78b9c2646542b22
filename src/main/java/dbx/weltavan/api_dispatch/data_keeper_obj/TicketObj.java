/*
 * Holds one ticket record: text codes, names, an account, start and end date strings and an
 * Integer price. Its plain accessors neither parse nor validate.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

/**
 * 配合GetTicketPriority
 */
public class TicketObj
{
    private String AID;//廠商代號
    private String TID;//兌換券序號
    private String ANAME;//廠商名稱
    private String CUSTACCT;//使用者帳號
    /**
     * The dates stay as strings; nothing here parses them or checks that TSDATE comes before
     * TEDATE.
     */
    private String TSDATE;//開始時間
    private String TEDATE;//結束時間
    /**
     * Integer wrapper, null when unset, so unboxing it for arithmetic would then throw
     * NullPointerException.
     */
    private Integer PRICE;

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

    public Integer getPRICE() {
        return PRICE;
    }

    public void setPRICE(Integer PRICE) {
        this.PRICE = PRICE;
    }
}
