/*
 * Holds CUSTACCT, CUSTPIN, MDSID and VER, exchanged through plain accessors with no validation.
 */
package dbx.weltavan.api_phone.phone_req;

public class LoginReq {
    private String CUSTACCT;
    private String CUSTPIN;
    private String MDSID;
    /**
     * VER is a boxed Integer, so it is null until set; unboxing it into an int, as in int v =
     * getVER(), then throws NullPointerException.
     */
    private Integer VER;

    public String getMDSID() {
        return MDSID;
    }

    public void setMDSID(String mdsid) {
        MDSID = mdsid;
    }

    public Integer getVER() {
        return VER;
    }

    public void setVER(Integer VER) {
        this.VER = VER;
    }

    public String getCUSTACCT() {
        return CUSTACCT;
    }

    public void setCUSTACCT(String CUSTACCT) {
        this.CUSTACCT = CUSTACCT;
    }

    public String getCUSTPIN() {
        return CUSTPIN;
    }

    public void setCUSTPIN(String CUSTPIN) {
        this.CUSTPIN = CUSTPIN;
    }
}
