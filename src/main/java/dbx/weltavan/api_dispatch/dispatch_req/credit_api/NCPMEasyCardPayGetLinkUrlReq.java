/*
 * Request extending DispatchBaseReq with a single CallbackUrl string. The value is stored as
 * given, without any URL parsing or format check, and is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMEasyCardPayGetLinkUrlReq extends DispatchBaseReq {
    private String CallbackUrl;
    public NCPMEasyCardPayGetLinkUrlReq() {

    }

    public String getCallbackUrl() {
        return CallbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        CallbackUrl = callbackUrl;
    }
}
