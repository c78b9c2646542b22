/*
 * Common superclass of the request holders. It holds seven string fields that each subclass
 * inherits next to its own fields. Fields that are never set stay null.
 */
package dbx.weltavan.api_signing.signing_req;

public class SigningBaseReq {
    private String ci;
    private String cid;
    private String cpn;
    private String cs;
    private String cs2;
    private String oi;
    private String rd;

    /**
     * None of these accessors copies, trims or validates, so a null that is set here comes back as
     * null.
     */
    public String getCpn() {
        return cpn;
    }

    public void setCpn(String cpn) {
        this.cpn = cpn;
    }


    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getCs2() {
        return cs2;
    }

    public void setCs2(String cs2) {
        this.cs2 = cs2;
    }

    public String getOi() {
        return oi;
    }

    public void setOi(String oi) {
        this.oi = oi;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
