/*
 * Serializable record of one ticket: string identifiers, a name, an account, start and end date
 * strings, an Integer price, and two string lists of conditions.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TicketObj implements Serializable {

    private String AID;
    private String TID;
    private String ANAME;
    private String CUSTACCT;
    /**
     * Both dates are kept as raw strings; nothing here parses them or checks that TSDATE comes
     * before TEDATE.
     */
    private String TSDATE;
    private String TEDATE;
    private Integer PRICE;
    /**
     * Both condition lists start empty, so a fresh ticket returns non-null lists until a setter
     * stores null.
     */
    private List<String> CondiCompType=new ArrayList<>();
    private List<String> CondiBankCode=new ArrayList<>();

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

    /**
     * Returns the live list, not a copy, so adding to it changes this ticket directly.
     */
    public List<String> getCondiCompType() {
        return CondiCompType;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show up here
     * too.
     */
    public void setCondiCompType(List<String> condiCompType) {
        CondiCompType = condiCompType;
    }

    public List<String> getCondiBankCode() {
        return CondiBankCode;
    }

    public void setCondiBankCode(List<String> condiBankCode) {
        CondiBankCode = condiBankCode;
    }

}
