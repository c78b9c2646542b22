/*
 * Wraps an OrderCompRes order and an AutoDispatchObj setting in one serializable request, along
 * with an ExtInfo flag.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.dispatch_obj.AutoDispatchObj;

import java.io.Serializable;

public class DispatchOrderReq extends DispatchBaseReq implements Serializable {
    private OrderCompRes Order;
    private AutoDispatchObj AutoDispatch;
    /**
     * Starts true, so getExtInfo returns true unless setExtInfo is called. Passing null makes it
     * return null, and a caller that unboxes that to boolean then throws.
     */
    private Boolean ExtInfo = true;

    public OrderCompRes getOrder() {
        return Order;
    }

    public void setOrder(OrderCompRes order) {
        Order = order;
    }

    public void setExtInfo(Boolean extInfo) {
        this.ExtInfo = extInfo;
    }

    public Boolean getExtInfo() {
        return ExtInfo;
    }

    public AutoDispatchObj getAutoDispatch() {
        return AutoDispatch;
    }

    public void setAutoDispatch(AutoDispatchObj autoDispatch) {
        AutoDispatch = autoDispatch;
    }
}
