/*
 * Carries one Integer CID with the base request fields. CID is null until setCID is called.
 */
package dbx.weltavan.api_dispatch.dispatch_req.interface_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class CardDeleteReq extends DispatchBaseReq {
    private Integer CID;

    public Integer getCID() {
        return CID;
    }

    public void setCID(Integer CID) {
        this.CID = CID;
    }
}
