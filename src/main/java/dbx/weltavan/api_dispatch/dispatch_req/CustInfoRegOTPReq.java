/*
 * Request holding a CaptchaID and CaptchaCode pair along with the CompanyId and ServiceToken
 * defaults.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class CustInfoRegOTPReq extends DispatchBaseReq {

    /**
     * CompanyId starts at 1 and ServiceToken at a preset string. The setters overwrite them,
     * including with null.
     */
    private Integer CompanyId = 1;
    private String ServiceToken = "YOUR_SERVICE_TOKEN";
    private String CaptchaID;
    private String CaptchaCode;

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


    /**
     * CaptchaID and CaptchaCode are stored separately and untouched, so matching one to the other
     * is left to the caller.
     */
    public String getCaptchaID() {
        return this.CaptchaID;
    }

    public void setCaptchaID(String CaptchaID) {
        this.CaptchaID = CaptchaID;
    }

    public String getCaptchaCode() {
        return this.CaptchaCode;
    }

    public void setCaptchaCode(String CaptchaCode) {
        this.CaptchaCode = CaptchaCode;
    }

}
