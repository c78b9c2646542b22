/*
 * Request extending DispatchBaseReq that wraps one NCPMObj in its Data field; the getter hands
 * back the same reference the setter stored.
 */
package dbx.weltavan.api_dispatch.dispatch_req.credit_api;

import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

public class NCPMEditReq extends DispatchBaseReq {
    private NCPMObj Data;


    public NCPMEditReq() {

    }

    public NCPMObj getData() {
        return Data;
    }

    public void setData(NCPMObj data) {
        Data = data;
    }
}
