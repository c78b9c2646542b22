/*
 * Response wrapping one OrderCompRes, imported from the request package, as Data beside the
 * inherited Result; it is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;

import java.io.Serializable;

public class DispatchOrderLastOrderInfoRep extends BaseRep implements Serializable{

    private OrderCompRes Data;

    public OrderCompRes getData() {
        return Data;
    }

    public void setData(OrderCompRes data) {
        Data = data;
    }
}
