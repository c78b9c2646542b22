/*
 * DispatchBaseReq subclass with no fields or logic of its own beyond an empty no-argument
 * constructor.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMCreditPromReq extends DispatchBaseReq {

    public NCPMCreditPromReq() {
    }

}
