/*
 * Holds the fields of a login request on top of the caller and token fields inherited from
 * DispatchBaseReq. Callers fill it through setters and read it back through getters, with no
 * checks or conversion in between.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class AppLoginReq extends DispatchBaseReq {
    private String CUSTPIN;
    private String CarID;
    private String UDID;
    private Integer NcpmType;
    private String RefreshToken;
    /**
     * CompanyId starts at 1 and ServiceToken at a preset string, so a request built without
     * calling their setters still carries both. Passing null to either setter clears it.
     */
    private Integer CompanyId = 1;
    private String ServiceToken = "YOUR_SERVICE_TOKEN";
    /**
     * Appversion has no default and stays null until setAppversion is called.
     */
    private String Appversion;

    public Integer getCompanyId() {
        return this.CompanyId;
    }

    public void setCompanyId(Integer companyId) {
        this.CompanyId = companyId;
    }

    public String getServiceToken() {
        return this.ServiceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.ServiceToken = serviceToken;
    }

    public String getCUSTPIN() {
        return this.CUSTPIN;
    }

    public void setCUSTPIN(String cUSTPIN) {
        this.CUSTPIN = cUSTPIN;
    }

    public String getCarID() {
        return this.CarID;
    }

    public void setCarID(String CarID) {
        this.CarID = CarID;
    }

    public String getUDID() {
        return this.UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public Integer getNcpmType() {
        return this.NcpmType;
    }

    public void setNcpmType(Integer NcpmType) {
        this.NcpmType = NcpmType;
    }

    public String getRefreshToken() {
        return this.RefreshToken;
    }

    public void setRefreshToken(String RefreshToken) {
        this.RefreshToken = RefreshToken;
    }

    public void setAppversion(String appversion) {
        Appversion = appversion;
    }

    public String getAppversion() {
        return Appversion;
    }
}
