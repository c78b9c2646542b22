/*
 * DispatchBaseReq subclass that adds no fields of its own, only an explicit empty no-argument
 * constructor.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMCreditBannerReq extends DispatchBaseReq {
    public NCPMCreditBannerReq() {
    }
}
