/*
 * Captcha request with a Type number plus the CompanyId and ServiceToken defaults also found in
 * AppLoginReq, CustInfoRegOTPReq and CustInfoRegReq.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class CaptchaGetReq extends DispatchBaseReq {
    /**
     * Type has no default and is null until setType is called.
     */
    private Integer Type;
    private Integer CompanyId = 1;
    private String ServiceToken = "YOUR_SERVICE_TOKEN";

    public Integer getCompanyId() {
        return this.CompanyId;
    }

    public void setCompanyId(Integer CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getServiceToken() {
        return this.ServiceToken;
    }

    public void setServiceToken(String ServiceToken) {
        this.ServiceToken = ServiceToken;
    }

    public Integer getType() {
        return this.Type;
    }

    public void setType(Integer type) {
        this.Type = type;
    }
}
